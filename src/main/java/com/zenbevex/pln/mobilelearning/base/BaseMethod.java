/*
 * Init hooks that BaseActivity and BaseFragment implement as empty defaults for subclasses.
 */
package com.zenbevex.pln.mobilelearning.base;

import android.view.View;

public interface BaseMethod {
    void initIntent();
    void initUI();
    void initUI(View view);
    void initProcess();
    void initLib();
    void initRequest();
    void initEvent();
}
