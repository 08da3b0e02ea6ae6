/*
 * Callback for AlipayHandler's final outcomes: payComplete after status 9000, payError for any
 * status other than 9000 or 8000.
 */
package com.obveren.radish.ui.pay.alipay;

public interface OnPayCompleteListener {
    void payComplete();
    void payError();
}
