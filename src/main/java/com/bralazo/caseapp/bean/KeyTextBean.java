/*
 * Serializable bean bundling three strings, key, target and color, set either all at once through
 * the three-argument constructor or one by one after the empty constructor.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class KeyTextBean implements Serializable {
    private String key;
    private String target;
    private String color;

    /**
     * Leaves every field null, so an instance made here needs its setters called before the
     * getters return anything.
     */
    public KeyTextBean(){

    }

    public KeyTextBean(String key, String target, String color) {
        this.key = key;
        this.target = target;
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public String getKey() {
        return key;
    }

    public String getTarget() {
        return target;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
