/*
 * Holds _t, a price string and a nested CodeBean carrying result_code. price stays text, so amount
 * checks and rounding have to be done by the code that reads it.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;

public class WithdrawParams implements Serializable {
    private String _t;
    private String price;
    private CodeBean code;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public CodeBean getCode() {
        return code;
    }

    public void setCode(CodeBean code) {
        this.code = code;
    }

    /**
     * Reached only through getCode(), so getCode().getResult_code() throws NullPointerException
     * when setCode was never called.
     */
    public static class CodeBean implements Serializable {
        private String result_code;

        public String getResult_code() {
            return result_code;
        }

        public void setResult_code(String result_code) {
            this.result_code = result_code;
        }
    }
}
