/*
 * Lets view holders attach their listeners through a BaseActivity and set up their spinners
 * through an Activity.
 */
package com.zalnetor.eoseob.ui.common;

import android.app.Activity;

import com.zalnetor.eoseob.ui.BaseActivity;

/**
 * ビューホルダーを制御するインターフェースです。
 */
public interface IViewHolder {

    void setListener(BaseActivity categoryActivity);

    void setSpinner(Activity categoryActivity);
}
