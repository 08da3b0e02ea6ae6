/*
 * Message what codes that AlipayHandler switches on: start a payment, or handle the SDK's result.
 */
package com.obveren.radish.ui.pay.alipay;

public class AlipayFlag {
    public final static int SDK_PAY_FLAG = 1;
    public final static int START_PAY_FLAG = 2;
}
