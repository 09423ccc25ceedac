/*
 * Outcome of a request: code 200 with data after setData, otherwise code 0 with a message.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

public final class Result {
    private Object data;
    private String message = "";
    private int code = 1;


    /**
     * A new Result has code 0, because the constructor overrides the field's initial value of 1.
     */
    public Result() {
        super();
        code = 0;
        message = "No error message";

    }

    public final String getMessage() {
        return message;
    }

    public final void setData(Object arg) {
        data = arg;
        code = 200;
    }

    public final void setError(String arg) {
        message = arg;
        code = 0;
    }

    public final int getCode() {
        return code;
    }

    public final void setErrorMessage(String arg) {
        message = arg;
        code = 0;
    }

    public final Object getData() {
        return data;
    }

}
