/*
 * Adds one message string to the retcode inherited from BaseRetcodeResponse.
 */
package com.jf.woyo.model.response;

/**
 * retcode 加上一条可展示给用户的 message
 */
public class BaseRetcodeMsgResponse extends BaseRetcodeResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
