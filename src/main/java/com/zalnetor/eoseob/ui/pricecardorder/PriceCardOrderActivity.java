/*
 * Runs an order screen in two steps: look up one product by code, then register an order for it.
 * search() checks the code, then fetches product data on a background AsyncTask and shows the
 * first match. It also stores the search type ("0" or "1") and the order ID from that result, and
 * enables the count field and order button. onClickOrderButton() checks the count and asks for
 * confirmation, then register() posts a JSON request built from the screen and those stored
 * fields. Enter in the code field starts a search, and Enter in the count field acts as the order
 * button.
 */
package com.zalnetor.eoseob.ui.pricecardorder;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.ProductRegistrationBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.ProductResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.network.communication.ProductCommunication;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 店Pサービス発注画面Activity
 *
 */
public class PriceCardOrderActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /** 画面表示関係 */
    private PriceCardViewHolder viewHolder;

    /** 商品検索結果：検索種別 */
    private String resultProductSearchType;

    /**
     * Set from the first product of the latest search that found data, and sent unchanged by
     * register(); neither afterSearchClear() nor init() resets it.
     */
    private String orderId;

    /*
     * (非 Javadoc)
     *
     * @see com.zalnetor.eoseob.ui.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only a display size of 7 locks the screen to portrait; any other size keeps the default
        // orientation handling.
        if (getDisplaySize() == 7) {

            /* 画面向き縦固定 */
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setLayoutXmlId(R.layout.price_card_order);

        super.onCreate(savedInstanceState);

        // Built only after super.onCreate, because the holder's constructor finds every widget
        // with findViewById and attaches this activity as their listener.
        viewHolder = new PriceCardViewHolder(PriceCardOrderActivity.this);

        /* 業務日付 本日の日付を設定 */
        viewHolder.date.setText(DateUtils.getTodayStringZeroTrim());
    }

    /**
     * 検索ボタン押下処理
     *
     * @param view
     */
    public void onClickSearchButton(View view) {
        // Same path as pressing Enter in the code field, which onEditorAction routes here.
        search();
    }

    /**
     * それぞれの条件から商品情報を取得する
     *
     */
    private void search() {

        /* バリデーション・チェック */
        if (validation() == false) {
            // validation() has already shown its own error dialog, so no request is sent and the
            // previously shown product stays on screen.
            return;
        }

        // The anonymous task's field initializers run here, on the UI thread, when the task is
        // created; the date, code and type are read from the views before doInBackground runs on a
        // worker thread.
        new AsyncTask<Object, Object, ResultBean>() {
            /** 引数．date */
            final String _processDate = DateUtils.stringToRequestStringDate(viewHolder.getDateText());

            /** 引数．code */
            final String _code = viewHolder.getCodeText();

            /** 引数．type selectedNo */
            final String _type = viewHolder.getSelectedTypeCode();

            @Override
            protected void onPreExecute() {
                // Progress dialog id 0, removed again by closeDialog() in onPostExecute.
                showDialog(0);
            }

            @Override
            protected ResultBean doInBackground(Object... params) {
                // The background step uses only the three captured strings, so later edits to the
                // code field do not affect this request.
                ProductCommunication pc = new ProductCommunication(getApplicationContext());

                return pc.getProductDataFromPriceCard(_processDate, _code, _type, (MyApplication) getApplication());
            }

            @Override
            protected void onPostExecute(ResultBean resultBean) {
                closeDialog();

                // A null result means the server gave no usable response. The product area is
                // cleared first, which also disables the order button, so no order can follow a
                // failed lookup.
                if (resultBean == null) {

                    /* 通信エラー（了解ボタン押下時、ログイン画面へ強制遷移しない） */
                    afterSearchClear();
                    showFailureServerCommunicationNonGotoLoginAlertDialog();

                } else {
                    /* セッションチェック */
                    if (sessionCheck(resultBean) == false) {
                        // When the session check fails, any further handling is left to
                        // sessionCheck, and this screen is not touched.
                        return;
                    }

                    /* 業務エラー処理 */
                    if (resultBean.getResponse().isResult() == false) {
                        // A business error leaves the previous product, the count and the order
                        // button state as they were.
                        showBusinessErrorAlertDialog();

                    } else {

                        /* 該当データ有無チェック */
                        if (resultBean.getResponse().getData().length == 0) {

                            /* 「データが取得出来ませんでした。」 */
                            afterSearchClear();
                            showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));

                        } else {

                            /* 先頭の１件を使用する */
                            ProductResponseBean resultProduct = (ProductResponseBean)resultBean.getResponse().getData()[0];

                            /* 商品情報を画面に表示する */
                            viewHolder.setProductResponseBeanValue(resultProduct);

                            /* 検索種別設定 */
                            resultProductSearchType = isProductCode(_code) ? "0" : "1";

                            /* 発注数 ※必須項目、入力可 */
                            viewHolder.productCount.setText(OriginalStringUtils.trimDecimalPointZero(resultProduct.getCount()));
                            // Puts the cursor at the end of the trimmed count, and only when the
                            // response carries a count, so the user can type straight after it.
                            if (StringUtils.isNotEmpty(resultProduct.getCount())) {
                                viewHolder.productCount.setSelection(OriginalStringUtils.trimDecimalPointZero(resultProduct.getCount()).length());
                            }

                            /* 受注ID */
                            orderId = resultProduct.getOrderId();

                            /* 「発注ボタン」有効 */
                            viewHolder.orderButton.setEnabled(true);

                            /* 発注数 有効化 */
                            viewHolder.setEnabledProductCount();

                            /* Code */
                            viewHolder.code.setText(null);

                            /* 商品の発注数へカーソル移動 */
                            viewHolder.productCount.requestFocus();
                        }
                    }
                }
            }

            // removeDialog throws IllegalArgumentException when dialog 0 is not showing.
            // Swallowing it lets the result be handled either way.
            protected void closeDialog() {
                try {
                    removeDialog(0);
                } catch (IllegalArgumentException e) {
                    /* ダイアログ未表示の場合は無視 */
                }
            }
        }.execute();
    }

    /**
     * バーコードフリーコード必須バリデーション
     *
     * ※バーコードフリーコード必須、全てゼロ不可
     *
     * @return
     */
    private boolean validation() {

        /* 戻り値 */
        boolean valid = false;

        /* バーコードフリーコード必須バリデーション */
        if (viewHolder.isBlankCode()) {

            /* 「JANコード・商品コードを入力してください」 */
            showErrorMessageDialog(getMessage(getString(R.string.no_productcode_janpos)));

        } else {

            /* バーコードフリーコード全てゼロバリデーション */
            if (isJanPosAllZero(viewHolder.getCodeText())) {

                /* 「データが取得出来ませんでした」 */
                showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));

            } else {
                /* 正常 */
                valid = true;
            }
        }

        // True only when the code is not blank and isJanPosAllZero rejects it. Each false path has
        // already shown exactly one error dialog.
        return valid;
    }

    /**
     * 初期化ボタン押下処理
     *
     * @param view
     */
    public void onClickClearButton(View view) {

        /* ボタン押下後処理 */
        init();
    }

    /**
     * 各種検索ボタン押下後処理
     */
    private void afterSearchClear() {

        /* 取得情報画面表示項目、クリア */
        viewHolder.setProductBaseInfoAllTextNull();

        /* 検索結果項目 商品検索結果：検索種別 */
        resultProductSearchType = null;

        /* 発注数、非アクティブ・クリア */
        viewHolder.productCount.setText(null);
        // The count field can no longer take focus until a later successful search calls
        // setEnabledProductCount() again.
        viewHolder.productCount.setFocusable(false);

        /* 「発注ボタン」非活性化 */
        viewHolder.orderButton.setEnabled(false);

        /* プルダウン初期表示 */
        viewHolder.typeSpinner.setSelection(0);
    }

    /**
     * 初期化処理
     */
    private void init() {

        /* ボタン押下後処理 */
        afterSearchClear();

        /* Code、 クリア */
        viewHolder.code.setText(null);
        // Focus returns to the code field, ready for the next code entry.
        viewHolder.code.requestFocus();
    }

    /**
     * 発注ボタン押下処理
     *
     * @param view
     */
    public void onClickOrderButton(View view) {

        /* 発注数 未入力チェック */
        if (viewHolder.isBlankProductCount()) {

            /* エラーダイアログ表示 */
            showErrorMessageDialog(getMessage(getString(R.string.no_count_check)));

        } else {

            /* メッセージ */
            StringBuilder msg = new StringBuilder();

            /* メッセージ作成 */
            if (viewHolder.isOverTwoDigitProductCount()) {

                /* 発注数 桁数上限 */
                String digit = String.valueOf(Const.TWO_DIGIT);

                /* 「文字数が{0}を超えています。項目「{1}」を見直し後、入力してください。」 */
                msg.append(OriginalStringUtils.getReplaceMessage(getMessage(getString(R.string.digit_check)), new String[] { String.valueOf(digit.length()),
                        getString(R.string.price_card_order) }));
            } else {

                /* 「指定された商品を発注しますか？」 */
                msg.append(getMessage(getString(R.string.pricecard_order_check)));
            }
            // Counts of 10 or more get the digit-limit text, where {0} is the number of characters
            // of Const.TWO_DIGIT written in decimal. Any other count gets the plain order
            // question. Either text is shown in this yes/no dialog.
            final CustomAlertDialog cadExe = createYesNoCustomAlertDialog(getString(R.string.order_check_title), msg.toString());
            cadExe.getBtn1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AsyncTask<Object, Object, ResultBean>() {
                        @Override
                        protected void onPreExecute() {
                            // The confirmation dialog is closed before the progress dialog opens,
                            // so the two are never shown together.
                            cadExe.dismiss();
                            showDialog(0);
                        }

                        @Override
                        protected ResultBean doInBackground(Object... params) {

                            // register() reads the screen values and does the network post here,
                            // on the worker thread.
                            return register();
                        }

                        @Override
                        protected void onPostExecute(ResultBean resultBean) {

                            // The progress dialog is removed before any result dialog or toast
                            // appears.
                            closeDialog();

                            // On a communication failure the product and count are kept, unlike in
                            // search, so the user can press order again.
                            if (resultBean == null) {

                                /* 通信エラー（了解ボタン押下時、ログイン画面へ強制遷移しない） */
                                showFailureServerCommunicationNonGotoLoginAlertDialog();

                            } else {

                                /* セッションチェック */
                                if (sessionCheck(resultBean) == false) {
                                    return;
                                }

                                /* 業務エラー処理 */
                                if (resultBean.getResponse().isResult() == false) {
                                    // Unlike the search path, the business error dialog here
                                    // receives the full result bean.
                                    showBusinessErrorAlertDialog(resultBean);

                                } else {
                                    /* 初期化ボタン押下後処理 */
                                    init();

                                    /* 登録完了トースト */
                                    /* 「登録完了しました」 */
                                    showCustomToast(getMessage(getString(R.string.save_finish)));
                                }
                            }
                        }

                        protected void closeDialog() {
                            try {
                                removeDialog(0);
                            } catch (IllegalArgumentException e) {
                                /* ダイアログ未表示の場合は無視 */
                            }
                        }
                    }.execute();
                }
            });
            cadExe.setBtn2OnClickCancel();
            cadExe.show();
        }
    }

    /**
     * 店Pサービス発注登録通信
     *
     * @return
     */
    private ResultBean register() {

        /* 実行ID */
        ExecutionBean eb = createExecutionBean("FA1102", "FA1102");

        /* 日付：リクエスト用の形式に変換 */
        String processDate = DateUtils.stringToRequestStringDate(viewHolder.getDateText());

        /* 送信するリクエスト */
        ProductRegistrationBean prb = new ProductRegistrationBean();

        /* 業務日付 */
        prb.setProcessDate(processDate);

        /* JANPOSコード */
        prb.setJanPosCd(viewHolder.getResultJanPosCodeText());

        /* 商品コード */
        prb.setProductCd(viewHolder.getResultProductCodeText());

        /* 検索種別 */
        prb.setProductSearchType(resultProductSearchType);

        /* 発注種別 */
        prb.setType(viewHolder.getSelectedTypeCode());

        /* 発注数 */
        prb.setCount(viewHolder.getProductCountText());

        /* 受注ID */
        prb.setOrderId(orderId);

        /* パラメータ設定 */
        IRequestBean[] requestArray = { prb };

        /* リクエスト */
        RequestBean rb = new RequestBean();

        /* 送信する JavaBeanクラス名 */
        rb.setClassName(ProductRegistrationBean.class.getName());

        /* リクエストデータ設定 */
        rb.setData(requestArray);

        /* 実行ID パラメータ 設定 */
        eb.setRequest(rb);

        /* JSON文字列へ変換して送信 */
        String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), JsonConv.beanConv(eb));

        // StringUtils.isEmpty treats null and "" alike, so an empty reply becomes null. Both
        // AsyncTask callers show that as a communication error.
        return StringUtils.isEmpty(jsonResponse) ? null : JsonConv.jsonConv(jsonResponse);
    }

    /*
     * (非 Javadoc)
     *
     * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
     */
    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {

        // Editor actions that come without a KeyEvent are ignored here; only hardware-style Enter
        // key events are handled.
        if (event != null) {

            /* 押されたキーは"Enter"か? */
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                // The same listener serves the code field and the count field, so the view id
                // chooses the action.
                switch (textview.getId()) {
                    /* 店Pサービス発注 バーコードフリーコード */
                case R.id.price_card_order_code:

                    search();
                    break;

                    /* 店Pサービス発注 発注数 ⇒ 「発注」ボタン押下 */
                case R.id.price_card_order_product_count:

                    // The text view is passed only to fill the View parameter; onClickOrderButton
                    // does not use it.
                    onClickOrderButton(textview);
                    break;

                default:
                    break;
                }
            }
        }
        // Returning false leaves the event unconsumed, so the widget's default editor handling
        // still runs.
        return false;
    }
}
