/*
 * Single-method callback fired when a countdown reaches its end.
 */
package com.zenbevex.pln.mobilelearning.util;

public interface OnCountDownFinish {
    void onCountdownFinish();
}
