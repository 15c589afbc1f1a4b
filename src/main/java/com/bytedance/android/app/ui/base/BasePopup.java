package com.bytedance.android.app.ui.base;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog over its activity whose content is getLayoutId(), set in the constructor so that
 * subclasses can look up their views right after super().
 */
public abstract class BasePopup extends Dialog {
    protected final Activity mActivity;

    public BasePopup(Activity activity) {
        super(activity);
        mActivity = activity;
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();
}
