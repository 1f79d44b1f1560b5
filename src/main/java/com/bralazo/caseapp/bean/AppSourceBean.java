/*
 * Serializable group of three ints named os, gp and other, set together at construction and
 * changeable one at a time through setters.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class AppSourceBean implements Serializable {
    private int os;
    private int gp;
    private int other;

    /**
     * There is no no-argument constructor, so every instance must be built with all three values
     * supplied.
     */
    public AppSourceBean(int os, int gp, int other) {
        this.os = os;
        this.gp = gp;
        this.other = other;
    }

    public int getGp() {
        return gp;
    }

    public int getOs() {
        return os;
    }

    public int getOther() {
        return other;
    }

    public void setGp(int gp) {
        this.gp = gp;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOther(int other) {
        this.other = other;
    }
}
