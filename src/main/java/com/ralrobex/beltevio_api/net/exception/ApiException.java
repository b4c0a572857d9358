package com.ralrobex.beltevio_api.net.exception;

/** The API server's error answer: its code and message. */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
