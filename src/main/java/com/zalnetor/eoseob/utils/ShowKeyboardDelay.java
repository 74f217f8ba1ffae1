/*
 * Runnable that, when run, asks the input method service of the stored Activity to show the soft
 * keyboard for the stored EditText, doing nothing if that EditText is null; it can be queued so
 * the request happens after construction.
 */
package com.zalnetor.eoseob.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShowKeyboardDelay implements Runnable {

    private Activity activity = null;
    private EditText edText = null;

    public ShowKeyboardDelay(Activity argActivity, EditText argED) {
        activity = argActivity;
        edText = argED;
    }

    public void run() {
        if (edText != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edText, 0);
        }
    }

}
