/*
 * Supplies a TextView subclass whose three-argument constructor presets 20sp black text with the
 * given gravity and a fixed width in pixels, while the one-argument constructor keeps plain
 * TextView defaults.
 */
package com.zalnetor.eoseob.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 自作TextView
 *
 */
public class CustomTextView extends TextView {

    /**
     * CustomTextView
     *
     * @param context
     */
    public CustomTextView(Context context) {

        super(context);
    }

    /**
     * CustomTextView
     *
     * @param context
     * @param gravity
     * @param width
     */
    public CustomTextView(Context context, int gravity, int width) {

        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setTextColor(Color.BLACK);
        setGravity(gravity);
        setWidth(width);
    }

}
