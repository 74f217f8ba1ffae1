/*
 * Looks up and configures the widgets of the order screen and gives PriceCardOrderActivity text
 * getters and checks. The four product-result TextViews are passed to the base holder, and the
 * date, type spinner, code, count, order button and layout are kept as public fields. The
 * constructor must receive the activity whose layout is already inflated. It then adds the count
 * input filter, fills the type spinner from MasterDataDao, and makes the activity the
 * editor-action and touch listener. The activity reads the screen values through the getters and
 * isBlank... / isOver... checks before searching and ordering.
 */
package com.zalnetor.eoseob.ui.pricecardorder;

import android.app.Activity;
import android.text.InputFilter;
import android.util.Pair;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.BaseViewHolder;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;

import org.apache.commons.lang3.StringUtils;

public class PriceCardViewHolder extends BaseViewHolder {

    /** 画面表示関係 */
    /** 日付 */
    public TextView date;

    /** 種別 */
    public Spinner typeSpinner;

    /** バーコードフリーコード */
    public EditText code;

    /** 発注数 */
    public EditText productCount;

    /** 発注ボタン */
    public Button orderButton;

    /** 商品基本情報 */
    public LinearLayout baseLinearLayout;

    /**
     * コンストラクタ
     *
     * @param act
     */
    public PriceCardViewHolder(PriceCardOrderActivity act) {
        // The product code, JAN/POS, product name and standard views go to the base class rather
        // than to fields declared here.
        super((TextView)act.findViewById(R.id.price_card_order_result_product_code),
                (TextView)act.findViewById(R.id.price_card_order_result_janpos),
                (TextView)act.findViewById(R.id.price_card_order_product_name),
                (TextView)act.findViewById(R.id.price_card_order_standard));

        /* 日付 */
        date = (TextView)act.findViewById(R.id.price_card_order_date);

        /* 種別 */
        typeSpinner = (Spinner)act.findViewById(R.id.price_card_order_type_spinner);

        /* バーコードフリーコード */
        code = (EditText)act.findViewById(R.id.price_card_order_code);

        /* 発注数 */
        productCount = (EditText)act.findViewById(R.id.price_card_order_product_count);

        /* 発注ボタン */
        orderButton = (Button)act.findViewById(R.id.price_card_order_order_button);

        /* 商品基本情報 */
        baseLinearLayout = (LinearLayout)act.findViewById(R.id.price_card_order_base_linearlayout);

        /* 画面項目に初期値セット */
        /* 発注数 */
        productCount.setFilters(new InputFilter[] {
            new CountCheckFilter(false, false)
        });

        /* 種別 */
        setSpinner(act);

        /* リスナ */
        setListener(act);
    }

    /*
     * (非 Javadoc)
     *
     * @see
     * com.zalnetor.eoseob.ui.BaseViewHolder#setSpinner(android.app.Activity)
     */
    @Override
    public void setSpinner(Activity act) {

        // Loads the order-type list from the local master data each time the spinner is set up.
        MasterDataDao dao = new MasterDataDao(act.getApplicationContext());

        /* 種別 */
        KeyValueArrayAdapter<Pair<String, String>> adapter = KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1(act, dao.getAllPriceCardOderTypeList());
        // Each item is a Pair; getSelectedTypeCode() later returns its first element as the code
        // sent in search and registration requests.
        typeSpinner.setAdapter(adapter);

        /* スピナに表示するプロンプトを設定 */
        typeSpinner.setPrompt(act.getString(R.string.pricecardtype_prompt));
    }

    /*
     * (非 Javadoc)
     *
     * @see com.zalnetor.eoseob.ui.BaseViewHolder#setListener(com.zalnetor.eoseob.ui.BaseActivity)
     */
    @Override
    public void setListener(BaseActivity activity) {
        // The cast holds because the constructor only passes a PriceCardOrderActivity; any other
        // BaseActivity would throw ClassCastException here.
        PriceCardOrderActivity act = (PriceCardOrderActivity)activity;

        /* バーコードフリーコード */
        code.setOnEditorActionListener(act);

        /* 発注数 */
        productCount.setOnEditorActionListener(act);

        /* タッチリスナ */
        baseLinearLayout.setOnTouchListener(act);
    }

    /**
     * 日付 TextViewの文字列を返却する
     *
     * @return
     */
    public String getDateText() {
        // The date text is whatever the activity set in onCreate; callers turn it into the request
        // date format themselves.
        return date.getText().toString();
    }

    /**
     * バーコードフリーコード EditTextの文字列を返却する
     *
     * @return
     */
    public String getCodeText() {
        return code.getText().toString();
    }

    /**
     * 発注数 EditTextの文字列を返却する
     *
     * @return
     */
    public String getProductCountText() {
        return productCount.getText().toString();
    }

    /**
     * バーコードフリーコードが未設定かチェックする
     *
     * @return
     */
    public boolean isBlankCode() {
        // Uses isBlank, so a code of only spaces is rejected as missing by validation().
        return StringUtils.isBlank(getCodeText());
    }

    /**
     * 発注数が未設定かチェックする
     *
     * @return
     */
    public boolean isBlankProductCount() {
        // Whitespace-only input or a lone "." counts as blank, so onClickOrderButton shows the
        // missing-count error.
        return StringUtils.isBlank(getProductCountText()) || ".".equals(getProductCountText());
    }

    /**
     * 発注数が10以上かチェックする
     *
     * @return
     */
    public boolean isOverTwoDigitProductCount() {
        /* 条件分岐判定用 */
        Float productCountFloat = Float.parseFloat(getProductCountText());

        // The parsed value is unboxed for the comparison: "9.9" gives false, while "10" and "10.0"
        // give true. onClickOrderButton calls this only after isBlankProductCount() is false, so
        // empty text and a lone "." never reach parseFloat.
        return productCountFloat >= 10.0F;
    }

    /**
     * 発注数 有効化
     */
    public void setEnabledProductCount() {
        // Called after a successful search to make the count field editable again after
        // afterSearchClear() set it unfocusable.
        super.setEnabledEditText(productCount);
    }

    /**
     * 発注数 非活性化
     */
    public void setDisabledProductCount() {
        super.setDisabledEditText(productCount);
    }

    /**
     * Spinnerのコード値を取得する
     *
     * @return
     */
    public String getSelectedTypeCode() {
        // Needs the spinner to have a selected item; the key (first) is returned and the label
        // (second) is ignored.
        Pair<String, String> item = (Pair<String, String>)typeSpinner.getSelectedItem();
        return item.first;
    }
}
