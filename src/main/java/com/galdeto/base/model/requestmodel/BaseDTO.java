package com.galdeto.base.model.requestmodel;

/**
 * Envelope shared by the server replies: code ("200" on success) and msg.
 */
public class BaseDTO {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
