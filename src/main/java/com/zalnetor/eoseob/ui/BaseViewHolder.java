package com.zalnetor.eoseob.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.zalnetor.eoseob.ui.common.IViewHolder;
import com.zalnetor.eoseob.ui.common.ProductBaseInfo;

/**
 * ViewHolderクラスの親クラスです。
 */
public abstract class BaseViewHolder extends ProductBaseInfo implements IViewHolder {

    /**
     * コンストラクタです。
     * @param resultProductCode 商品コード
     * @param resultJanPosCode JANコード
     * @param productName 商品名
     * @param standard 規格
     */
    public BaseViewHolder(TextView resultProductCode, TextView resultJanPosCode, TextView productName, TextView standard) {
        super(resultProductCode, resultJanPosCode, productName, standard);
    }

    /**
     * EditTextを編集可に変更します。
     * @param editText EditTextクラス
     */
    protected void setEnabledEditText(EditText editText) {
        // Touch-mode focus must be set again, because setFocusable(false) in setDisabledEditText
        // also turns it off.
        editText.setEnabled(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    /**
     * EditTextを編集不可に変更します。<br>
     * #Textをnullにして入力不可とします。
     * @param editText EditTextクラス
     */
    protected void setDisabledEditText(EditText editText) {
        // Text is cleared before disabling, so a disabled field never shows an earlier value.
        editText.setText(null);
        editText.setEnabled(false);
        editText.setFocusable(false);
    }

}
