package com.bralazo.caseapp.presenter;

/**
 * A screen's presenter, attached to its view while the screen lives.
 */
public class XPresent<V> {
    private V view;

    /**
     * The view is held until detachV, so the screen must detach when it is destroyed.
     */
    public void attachV(V view) {
        this.view = view;
    }

    public void detachV() {
        view = null;
    }

    /** The attached view, or null once the screen is gone. */
    public V getV() {
        return view;
    }
}
