/*
 * Runs a sale-price lookup screen: the user enters a code and starts a search with the search
 * button or the Enter key. The code must not be empty, and then an AsyncTask queries
 * ProductCommunication in the background with today's request date and that code. On the UI thread
 * the task either fills the result views from the first returned product, or clears them and shows
 * an error dialog. The clear button empties the input and every result view, and touching the
 * scroll view hides the soft keyboard.
 */
package com.zalnetor.eoseob.ui.salepricecheck;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.response.ProductResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.network.communication.ProductCommunication;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 特売価格検索画面のActivity
 */
public class SalePriceCheckActivity extends BaseActivity implements View.OnTouchListener, TextView.OnEditorActionListener {

    /** ベーススクロールビュー */
    private ScrollView baseScrollView;

    /** コード検索入力エリア */
    private EditText code;

    /** 検索結果：商品コード */
    private TextView resultProductCode;

    /** 検索結果：JANPOSコード */
    private TextView resultJanPosCode;

    /** 商品名 */
    private TextView productName;

    /** 規格 */
    private TextView standard;

    /** 特売価格 */
    private TextView salePrice;

    /** 通常価格 */
    private TextView usualPrice;

    /**
     * 生成処理
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When getDisplaySize returns 7, orientation is locked to portrait before the layout id is
        // set; any other value leaves orientation unchanged.
        if (getDisplaySize() == 7) {
            // 画面が大きい場合
            // 強制的に縦向きとする
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 画面設定
        setLayoutXmlId(R.layout.sale_price_check);
        // The layout id is set before super.onCreate, and view lookup and listener wiring happen
        // only after it.
        super.onCreate(savedInstanceState);
        // setView must run before setListener, because setListener dereferences the code and
        // baseScrollView fields that setView assigns.
        setView();
        setListener();
    }

    /**
     * 画面項目設定
     */
    private void setView() {
        this.code = (EditText) findViewById(R.id.sale_price_check_code);
        this.resultProductCode = (TextView) findViewById(R.id.sale_price_check_result_product_code);
        this.resultJanPosCode = (TextView) findViewById(R.id.sale_price_check_result_janpos_code);
        this.productName = (TextView) findViewById(R.id.sale_price_check_product_name);
        this.standard = (TextView) findViewById(R.id.sale_price_check_standard);
        this.salePrice = (TextView) findViewById(R.id.sale_price_check_sale_price);
        this.usualPrice = (TextView) findViewById(R.id.sale_price_check_usual_price);
        this.baseScrollView = (ScrollView) findViewById(R.id.sale_price_check_base_scrollview);
    }

    /**
     * リスナー設定
     */
    private void setListener() {
        this.code.setOnEditorActionListener(this);
        this.baseScrollView.setOnTouchListener(this);
    }

    /**
     * 検索ボタン押下処理
     *
     * @param view View
     */
    public void onClickSearchButton(View view) {
        search();
    }

    /**
     * 検索処理
     */
    private void search() {
        // 入力チェック
        if (!this.validation()) {
            // On failed validation the error dialog has already been shown by validation, so no
            // task is created.
            return;
        }
        // The field initializers run when the task is constructed on the UI thread, so the date
        // and code are captured before execute and later edits to the input do not change the
        // request.
        final class SearchTask extends AsyncTask<Object, Object, ResultBean> {
            /** 処理日付 */
            final String _processDate = DateUtils.stringToRequestStringDate(DateUtils.getTodayStringZeroTrim());
            /** 検索コード */
            final String _code = code.getText().toString();

            /**
             * 処理中ダイアログ表示
             */
            @Override
            protected void onPreExecute() {
                // Dialog id 0 is shown here and removed with the same id at the start of
                // onPostExecute.
                showDialog(0);
            }

            /**
             * バックグラウンド処理
             *
             * @param params Object
             * @return ResultBean
             */
            @Override
            protected ResultBean doInBackground(Object... params) {
                ProductCommunication pc = new ProductCommunication(getApplicationContext());

                // Runs off the UI thread; a null result is treated in onPostExecute as a server
                // communication failure.
                final ResultBean result = pc.getProductDataFromSalePriceCheck(_processDate, _code, (MyApplication) getApplication());

                return result;
            }

            /**
             * 取得処理
             *
             * @param result ResultBean
             */
            @Override
            protected void onPostExecute(ResultBean result) {
                // ダイアログを閉じる
                removeDialog(0);
                // Branch order matters: null clears and shows a communication error; a failed
                // sessionCheck does nothing further here; a false result flag shows a business
                // error without clearing the previous results; empty data clears and shows
                // not-found; otherwise the product is shown.
                if (result == null) {
                    // サーバ通信エラー
                    searchAfterClear();
                    showFailureServerCommunicationNonGotoLoginAlertDialog();
                } else if (sessionCheck(result)) {
                    if (!result.getResponse().isResult()) {
                        showBusinessErrorAlertDialog();
                    } else if (result.getResponse().getData().length == 0) {
                        searchAfterClear();
                        // 0件の場合
                        showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));

                    } else {
                        // Only the first element is displayed even when several are returned, and
                        // it is cast to ProductResponseBean.
                        ProductResponseBean productResponse = (ProductResponseBean) result.getResponse().getData()[0];

                        resultProductCode.setText(productResponse.getProductCd());
                        resultJanPosCode.setText(productResponse.getJanPosCd());
                        // The input is emptied after a hit and focus is returned to it below, so
                        // the next code can be entered straight away.
                        code.setText(null);
                        productName.setText(productResponse.getProductName());
                        standard.setText(productResponse.getStandard());
                        // Both prices pass through trimDecimalPointZero before display.
                        usualPrice.setText(OriginalStringUtils.trimDecimalPointZero(productResponse.getUsualPrice()));
                        salePrice.setText(OriginalStringUtils.trimDecimalPointZero(productResponse.getSalePrice()));
                        code.requestFocus();
                    }
                }
            }
        }
        // A fresh task instance is created per search because an AsyncTask can be executed only
        // once.
        new SearchTask().execute();
    }

    /**
     * 入力チェック
     *
     * @return boolean
     */
    private boolean validation() {
        boolean result = true;
        // StringUtils.isEmpty treats only an empty string as empty, so whitespace-only input
        // passes this check and is sent as the code.
        if (StringUtils.isEmpty(this.code.getText().toString())) {
            // コード未入力
            this.showErrorMessageDialog(getMessage(getString(R.string.no_productcode_janpos)));
            result = false;
        }
        return result;
    }

    /**
     * 検索結果クリア
     */
    private void searchAfterClear() {
        // Unlike onClickClearButton, this keeps the entered code and does not move focus.
        resultProductCode.setText(null);
        resultJanPosCode.setText(null);
        productName.setText(null);
        standard.setText(null);
        usualPrice.setText(null);
        salePrice.setText(null);
    }

    /**
     * クリアボタン押下
     *
     * @param view View
     */
    public void onClickClearButton(View view) {
        // Clears the input as well as every result view, then returns focus to the input.
        this.code.setText(null);
        this.resultProductCode.setText(null);
        this.resultJanPosCode.setText(null);
        this.productName.setText(null);
        this.standard.setText(null);
        this.salePrice.setText(null);
        this.usualPrice.setText(null);
        this.code.requestFocus();
    }

    /**
     * コードエディットビュー：エンター押下処理
     *
     * @param v TextView
     * @param actionId int
     * @param event KeyEvent
     * @return boolean
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only actions that carry a KeyEvent with KEYCODE_ENTER search; a null event, as from an
        // IME action with no key event, does nothing.
        if (event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // エンターキー押下
                search();
            }
        }
        // Returning false leaves the action unconsumed, so default editor handling still runs.
        return false;
    }

    /**
     * タッチリスナー処理
     *
     * @param view View
     * @param motionEvent MotionEvent
     * @return boolean
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the soft keyboard on any touch of the scroll view.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Returning false lets the ScrollView still handle the touch, so scrolling keeps working.
        return false;
    }
}
