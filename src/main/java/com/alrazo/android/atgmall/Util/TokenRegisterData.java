/*
 * Gson fills code and message from same-named JSON keys in the reply.
 */
package com.alrazo.android.atgmall.Util;

public class TokenRegisterData {
    private String code,message;

    public String getCode() { return code; }

    public String getMessage() { return message; }
}
