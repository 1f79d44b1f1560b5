/*
 * Callback that reports only a success or failure flag.
 */
package ad.web;

public interface BoolCallback {
    void onResult(boolean success);
}
