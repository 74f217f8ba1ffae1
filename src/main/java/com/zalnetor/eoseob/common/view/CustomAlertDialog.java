/*
 * Wraps an AlertDialog around an inflated custom layout whose title, message and two buttons are
 * filled in by the constructor, each part being hidden when its text is null. Callers then either
 * take the buttons through the getters to attach their own listeners or use the two cancel
 * helpers, and may append further views to the content panel. All of these act on the same
 * inflated view held in dialog.
 */
package com.zalnetor.eoseob.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetor.eoseob.R;

/**
 * 自作AlertDialog
 *
 */
public class CustomAlertDialog extends AlertDialog {

    private Button btn1;
    private Button btn2;
    /**
     * Inflated by the field initializer, which runs after super(context) returns, so the inherited
     * layout inflater is usable before the constructor body calls setView.
     */
    private View dialog = getLayoutInflater().
            inflate(R.layout.alert_dialog, null);

    /**
     * CustomAlertDialog
     * @param context
     * @param title タイトル（nullの場合は非表示）
     * @param msg メッセージ（nullの場合は非表示）
     * @param Btn1 ボタン1の文言（nullの場合は非表示）
     * @param Btn2 ボタン2の文言（nullの場合は非表示）
     */
    public CustomAlertDialog(Context context, String title, String msg, String Btn1, String Btn2) {

        super(context);
        this.setView(dialog);
        TextView tvTitle = (TextView) this.dialog.findViewById(R.id.alertTitle);
        TextView tvMessage = (TextView) this.dialog.findViewById(R.id.message);
        this.btn1 = (Button) this.dialog.findViewById(R.id.button1);
        this.btn2 = (Button) this.dialog.findViewById(R.id.button2);

        if(title != null) {
            tvTitle.setText(title);
        } else {
            // A null title hides the whole top panel rather than leaving an empty title text in
            // it.
            LinearLayout tp = (LinearLayout) this.dialog.findViewById(R.id.topPanel);
            tp.setVisibility(View.GONE);
        }

        if(msg != null) {
            tvMessage.setText(msg);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        if(Btn1 != null) {
            btn1.setText(Btn1);
        } else {
            btn1.setVisibility(View.GONE);
        }

        if(Btn2 != null) {
            btn2.setText(Btn2);
        } else {
            btn2.setVisibility(View.GONE);
        }

        // With both button texts null, e.g. new CustomAlertDialog(ctx, "T", "M", null, null), the
        // enclosing button panel is hidden as well as each button.
        if(Btn2 == null && Btn1 == null) {
            LinearLayout bp = (LinearLayout) this.dialog.findViewById(R.id.buttonPanel);
            bp.setVisibility(View.GONE);
        }
    }

    /**
     * getBtn1
     *
     * @return btn1
     */
    public Button getBtn1() {

        return this.btn1;
    }

    /**
     * getBtn2
     *
     * @return btn2
     */
    public Button getBtn2() {

        return this.btn2;
    }

    /**
     * setBtn1OnClickCancel
     *
     */
    public void setBtn1OnClickCancel() {

        // cancel() notifies any cancel listener before dismissing; setting this listener replaces
        // any click listener attached earlier through getBtn1.
        this.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * setBtn2OnClickCancel
     *
     */
    public void setBtn2OnClickCancel() {

        this.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * setLayoutView
     *
     * @param v contentPanelに追加するView
     */
    public void setLayoutView(View v) {

        LinearLayout cp = (LinearLayout) this.dialog.findViewById(R.id.contentPanel);
        cp.addView(v);
    }

}
