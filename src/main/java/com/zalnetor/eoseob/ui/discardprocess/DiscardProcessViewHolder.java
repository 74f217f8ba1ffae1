/*
 * Looks up the discard screen's views by id and holds them, passing the four product-result text
 * views to BaseViewHolder. The activity is registered as the editor-action listener of the code
 * and price fields and as the touch listener of the scroll view. The activity reads field text
 * through the getters here and uses the no-input and two-digit checks to decide whether a count or
 * price was entered and whether registration needs confirmation.
 */
package com.zalnetor.eoseob.ui.discardprocess;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.BaseViewHolder;

import org.apache.commons.lang3.StringUtils;

/**
 * 廃棄処理画面で使う項目を保持する
 */
public class DiscardProcessViewHolder extends BaseViewHolder {

    // 開催日textview：システム日付
    public TextView date;
    
    // コードedittext
    public EditText code;
    
    // オーダー数edittext
    public EditText productCount;
    
    // 定価textview：検索結果に応じた定価
    public TextView cost;
    
    // 単価edittext
    public EditText unitPrice;
    
    // 合計金額textview
    public TextView totalUnitPrice;
    
    // 実行button
    public Button executionButton;
    
    //　スクロールビュー内View
    public ScrollView baseScrollView;

    /**
     * ViewHolderクラスのインスタンスを作成
     * @param act　
     */
    public DiscardProcessViewHolder(DiscardProcessActivity act) {
        // The four result text views are handed to the base class, which the activity fills
        // through setProductResponseBeanValue and clears through setProductBaseInfoAllTextNull.
        super(
        		(TextView)act.findViewById(R.id.discard_process_result_product_code),
        		(TextView)act.findViewById(R.id.discard_process_result_janpos),
        		(TextView)act.findViewById(R.id.discard_process_productname),
        		(TextView)act.findViewById(R.id.discard_process_standard)
        );
        date = (TextView)act.findViewById(R.id.discard_process_date);
        code = (EditText)act.findViewById(R.id.discard_process_code);
        productCount = (EditText)act.findViewById(R.id.discard_process_product_count);
        cost = (TextView)act.findViewById(R.id.discard_process_cost);
        unitPrice = (EditText)act.findViewById(R.id.discard_process_unitprice);
        totalUnitPrice = (TextView)act.findViewById(R.id.discard_process_totalunitprice);
        executionButton = (Button)act.findViewById(R.id.discard_process_execution_button); 
        baseScrollView = (ScrollView)act.findViewById(R.id.discard_process_base_scrollview);
        // Listeners are set last, once every view they attach to has been found.
        setListener(act);
    }

    @Override
    public void setSpinner(Activity activity) {
        // 除外対象なのでブランク
    }
    
    /**
     * リスナーをセットします。
     * @param activity アクティビティ
     */
    @Override
    public void setListener(BaseActivity activity) {
        // The cast ties this holder to DiscardProcessActivity. The count field gets no editor
        // listener, so Enter there is not handled by onEditorAction.
        DiscardProcessActivity act = ((DiscardProcessActivity)activity);
        unitPrice.setOnEditorActionListener(act);
        baseScrollView.setOnTouchListener(act);
        code.setOnEditorActionListener(act);
    }
    
    /**
     * 日付textviewの日付を返す
     * @return 日付textviewの日付
     */
    public String getDateText() {
        return date.getText().toString();
    }
    
    /**
     * コードedittextのコードを返す
     * @return コードedittextのコード
     */
    public String getCodeText() {
        return code.getText().toString();
    }
    
    /**
     * オーダー数edittextの値を返す
     * @return オーダー数edittextの値
     */
    public String getProductCountText() {
        return productCount.getText().toString();
    }
    
    /**
     * 单価edittextの値を返す
     * @return 单価edittextの値
     */
    public String getUnitPriceText() {
        return unitPrice.getText().toString();
    }
    
    /**
     * 商品・JANPOSコードedittextに空文字が格納されているかのチェック
     * @return
     */
    public boolean isBlankCode() {
        // Text made only of whitespace also counts as blank.
        return StringUtils.isBlank(getCodeText());
    }
    /**
     * オーダー数入力がないとみなすか
     * @return true-> 空文字列、または"-"の場合
     */
    public boolean isNoInputNumProductCount() {
        // Text with no digit, such as a lone "-", "." or "-.", counts as no input, like blank or
        // whitespace-only text.
        return !getProductCountText().matches(".*\\d.*");
    }
    /**
     * オーダー数の2桁以上チェック
     * @return
     */
    public boolean isOverTwoDigitProductCount() {
        // The activity calls this only after isNoInputNumProductCount is false. Counts of 12 or
        // -10 return true, and 9.99 returns false.
        Float productCountFloat = Float.parseFloat(getProductCountText());
        return (productCountFloat >= 10.f || productCountFloat <= -10.f);
    }
    /**
     * 単価入力がないとみなすか
     * @return true-> 空文字列、または"-"の場合
     */
    public boolean isNoInputNumUnitPrice() {
        // Here only blank text and a lone "-" count as no input.
        return StringUtils.isBlank(getUnitPriceText()) || "-".equals(getUnitPriceText());
    }
    
    /**
     * オーダー数edittextを入力可能にする
     */
    public void setEnabledProductCount() {
        // Enabling and disabling both defer to the EditText helpers in BaseViewHolder.
        super.setEnabledEditText(productCount);
    }
    /**
     * オーダー数edittextを入力不可にする
     */
    public void setDisabledProductCount() {
        super.setDisabledEditText(productCount);
    }
    /**
     * 单価edittextを入力可にする
     */
    public void setEnabledUnitPrice() {
        super.setEnabledEditText(unitPrice);
    }
    /**
     * 单価edittextを入力不可にする
     */
    public void setDisabledUnitPrice() {
        super.setDisabledEditText(unitPrice);
    }
}
