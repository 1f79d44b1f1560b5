/*
 * Serializable holder for an alert's title, content text and a list of KeyTextBean entries,
 * written and read through plain getters and setters that do no checks.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertInfoBean implements Serializable {

    private String title;
    private String content;
    /**
     * Stays null until setKeyTexts is called; the list is stored as passed, so getKeyTexts hands
     * back that same list object.
     */
    private ArrayList<KeyTextBean> keyTexts;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<KeyTextBean> getKeyTexts() {
        return keyTexts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKeyTexts(ArrayList<KeyTextBean> keyTexts) {
        this.keyTexts = keyTexts;
    }

}
