/*
 * Callback with no arguments, signalling that a page load failed.
 */
package ad.web;

public interface LoadFailListener {
    void onFailed();
}
