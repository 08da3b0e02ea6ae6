/*
 * Declares a one-method callback, onBottom, with no arguments or result.
 */
package com.obveren.radish.utils;

public interface OnBottomListener {
    public void onBottom();
}
