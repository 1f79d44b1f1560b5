package com.bralazo.caseapp.bean;

import java.io.Serializable;

/**
 * The envelope of every backend answer: a result code and a message.
 */
public class BaseModel implements Serializable {
    /**
     * Code and message as the backend sends them; subclasses add the payload.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
