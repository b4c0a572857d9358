/*
 * Carries a server error message from toSubscribe to the onError callbacks.
 */
package com.ralrobex.beltevio_api.net.exception;

/** The API server's error answer, with its message. */
public class ApiException extends RuntimeException {

    public ApiException(String msg) {
        super(msg);
    }
}
