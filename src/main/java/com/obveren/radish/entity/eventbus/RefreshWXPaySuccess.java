/*
 * Carries one int code, which reads 0 until setCode is called.
 */
package com.obveren.radish.entity.eventbus;

public class RefreshWXPaySuccess {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
