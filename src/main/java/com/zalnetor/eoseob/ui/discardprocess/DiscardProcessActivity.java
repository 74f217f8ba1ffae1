/*
 * Runs the discard-processing screen: a product or JANPOS code is searched in the background for
 * the shown date, and the first result fills the view holder and unlocks the count and unit-price
 * fields. The execution button then posts a registration built from those fields and the search
 * state. Two text watchers recompute the cost and total fields from the count, the unit price and
 * the saved costString whenever either input changes. costString and resultProductSearchType are
 * set by a successful search and reset by afterSearchClear, so register depends on a search having
 * filled them. Search and registration each show progress dialog 0 before their work and remove it
 * afterwards.
 */
package com.zalnetor.eoseob.ui.discardprocess;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.ProductRegistrationBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.ProductResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.PriceCheckFilter;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.network.communication.ProductCommunication;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * 廃棄処理画面の処理を行う
 *
 */
public class DiscardProcessActivity extends BaseActivity implements TextView.OnEditorActionListener {

    // 画面のviewをまとめて管理するクラス
    private DiscardProcessViewHolder viewHolder;
    
    // 登録時に利用する「定価」
    private String costString;
    
    // 登録時に利用する下記2種類の種別を保持する。
    // 1に相当：自部門商品⇒結果の「JANPOSコード」を保持
    // 0に相当：品目商品、EO特集商品⇒結果の「商品コード」を保持
    private String resultProductSearchType;
    
    /**
     * オーダー数と単価変更時の処理実装ロジック
     */
    private TextWatcher watchHandler = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, 
                int count) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit of the count field. An empty count or a lone "-" skips the
            // arithmetic and shows the unmultiplied cost and unit price instead.
            String productCount = editable.toString();
            String unitPriceText = viewHolder.getUnitPriceText();
            if (StringUtils.isNotEmpty(productCount) && !productCount.equals("-")) {
                // The "0.##" pattern keeps at most two decimals and drops trailing zeros, so a
                // count of 3 and a cost of 120.50 show 361.5.
                NumberFormat nf = new DecimalFormat("0.##");
                BigDecimal pc;
                try {
                    // Text that BigDecimal cannot parse, such as "." or "-.", returns early and
                    // leaves both totals as they were.
                    pc = new BigDecimal(productCount);
                } catch (NumberFormatException e) {
                    // 小数点のみ等が入力された場合の考慮
                    return;
                }
                // With no cost from the search there is nothing to multiply, so the cost field
                // keeps the stored value as it is.
                if (StringUtils.isEmpty(costString) || "-".equals(costString)) {
                    viewHolder.cost.setText(OriginalStringUtils.addComma(costString));
                } else {
                    // costString holds the cost saved by the last search; a count of 2 and a cost
                    // of 150 show 300.
                    BigDecimal c = new BigDecimal(costString);
                    String total = nf.format(pc.multiply(c)).toString();
                    viewHolder.cost.setText(OriginalStringUtils.addComma(total));
                }
                if (viewHolder.isNoInputNumUnitPrice()) {
                    viewHolder.totalUnitPrice.setText(OriginalStringUtils.addComma(unitPriceText));
                } else {
                    // The total is the count times the price currently typed in the price field,
                    // so a count of 4 and a price of 98.5 show 394.
                    BigDecimal s = new BigDecimal(unitPriceText);
                    String total = nf.format(pc.multiply(s)).toString();
                    viewHolder.totalUnitPrice.setText(OriginalStringUtils.addComma(total));
                }
            } else {
                // An empty or "-" count puts the stored per-unit cost back and shows the plain
                // unit price as the total.
                viewHolder.cost.setText(costString);
                viewHolder.totalUnitPrice.setText(OriginalStringUtils.addComma(unitPriceText));
            }
        }
    };
    
    /**
     * オーダー数と単価変更時の処理実装ロジック
     */
    private TextWatcher unitPriceWatchHandler = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, 
                int count) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            // Mirrors watchHandler for edits of the unit-price field. A lone "-" price fails to
            // parse and returns early.
            String productCountText = viewHolder.getProductCountText();
            String unitPriceText = editable.toString();
            if (StringUtils.isNotEmpty(unitPriceText)) {
                NumberFormat nf = new DecimalFormat("0.##");
                BigDecimal up;
                try {
                    up = new BigDecimal(unitPriceText);
                } catch (NumberFormatException e) {
                    // 小数点のみ等が入力された場合の考慮
                    return;
                }
                // With no usable count, the count field is rewritten with its own text passed
                // through addComma, which fires watchHandler, and the total is not changed here.
                if (viewHolder.isNoInputNumProductCount()) {
                    viewHolder.productCount.setText(OriginalStringUtils.addComma(productCountText));
                } else {
                    // A count of 5 and a price of 1.2 show a total of 6.
                    BigDecimal pc = new BigDecimal(productCountText);
                    String total = nf.format(pc.multiply(up)).toString();
                    viewHolder.totalUnitPrice.setText(OriginalStringUtils.addComma(total));
                }
            } else {
                // An emptied price field passes its empty text to the total.
                viewHolder.totalUnitPrice.setText(OriginalStringUtils.addComma(unitPriceText));
            }
        }
    };

    /**
     * onCreate処理
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 画面の向きを設定
        if (getDisplaySize() == 7) {
            // Screens for which getDisplaySize() returns 7 are locked to portrait before the
            // layout is set.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setLayoutXmlId(R.layout.discard_process);
        super.onCreate(savedInstanceState);
        // The view holder is built after super.onCreate so that its findViewById lookups see the
        // layout chosen above.
        viewHolder = new DiscardProcessViewHolder(this);
        // setFilters replaces any filters from the layout, so each field ends up with exactly one
        // filter.
        viewHolder.productCount.setFilters(new InputFilter[]{
                new CountCheckFilter(true, false)});
        viewHolder.unitPrice.setFilters(new InputFilter[]{
                new PriceCheckFilter()});
        // The watchers are attached here, so the later setText calls in search and
        // afterSearchClear also recompute the totals.
        viewHolder.productCount.addTextChangedListener(watchHandler);
        viewHolder.unitPrice.addTextChangedListener(unitPriceWatchHandler);
        // 開催日にシステム日付をセットする
        viewHolder.date.setText(DateUtils.getTodayStringZeroTrim());
    }

    /**
     * 検索ボタン押下時処理
     * @param view
     */
    public void onClickSearchButton(View view) {
        search();
    }
    
    /**
     * 検索処理
     */
    private void search() {
        // The background search starts only when validation passes; otherwise validation has
        // already shown its error dialog.
        if (validation()) {
            // onPreExecute resolves the code on the UI thread, doInBackground queries the server,
            // and onPostExecute fills the screen.
            new AsyncTask<Object, Object, ResultBean>() {
                /** 入力されたコード */
                private final String inputCode = viewHolder.getCodeText();
                /** 実際に利用するコード(品目コードなら上記と同一) */
                private String useCode;
                
                /** NONPコード判定フラグ */
                private boolean isNonPCode;
                /** 品目コード判定：trueなら品目コード、falseならJANPOSコードで処理 */
                private boolean isProductCode;
                
                // バックグラウンド処理前処理
                @Override
                protected void onPreExecute() {
                    // 品目コードでない場合、13桁に変換
                    isProductCode = isProductCode(inputCode);

                    // isNonPCode is decided on the padded code, so it has to be computed after
                    // useCode is set.
                    useCode = isProductCode ? inputCode 
                            : OriginalStringUtils.addZeroBeforeJanPos(inputCode);
                    isNonPCode = OriginalStringUtils.isNonPCode(useCode);
                    // Dialog 0 is the progress dialog that closeDialog removes in onPostExecute.
                    showDialog(0);
                }
        
                /**
                 * バックグランド処理を行う。
                 */
                @Override
                protected ResultBean doInBackground(Object... params) {
                    // non-P処理
                    String s = isNonPCode ? OriginalStringUtils.nonPCodeToSearchCd(useCode)[0] : null;

                    // サーバアクセス処理
                    String processDate = DateUtils.stringToRequestStringDate(viewHolder.getDateText());
                    // A NON-P code is sent as the first element returned by nonPCodeToSearchCd;
                    // any other code is sent as useCode. The date text is read on the background
                    // thread.
                    ProductCommunication pc = new ProductCommunication(getApplicationContext()); 
                    ResultBean result = pc.getProductDataFromDiscardProcess(
                            processDate, !isNonPCode ? 
                            useCode : s, (MyApplication)getApplication());
                    // A null result is handled in onPostExecute as a communication failure.
                    return result;
                }
                
                /**
                 * バックグラウンド処理の終了後処理
                 */
                @Override
                protected void onPostExecute(ResultBean resultBean) {
                    // The dialog is removed before branching, so no outcome below leaves the
                    // progress dialog open.
                    closeDialog();
                    // プロセスに異常があった場合はnullがセットされる
                    if (resultBean == null) {
                        // Clears the earlier product so a failed search cannot leave it ready for
                        // registration.
                        afterSearchClear();
                        showFailureServerCommunicationNonGotoLoginAlertDialog();
                    } else if (sessionCheck(resultBean)) {
                        // A business error leaves whatever product was shown before unchanged.
                        if (!resultBean.getResponse().isResult()) {
                            // json内にエラーがあればメッセージを表示
                            showBusinessErrorAlertDialog();
                        } else if (resultBean.getResponse().getData().length == 0){
                            // An empty data array clears the screen and reports that nothing was
                            // found.
                            afterSearchClear();
                            showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
                        } else {
                            // 商品データ表示準備
                            ProductResponseBean resultProduct = 
                                    (ProductResponseBean)resultBean.getResponse().getData()[0];
                            // Only the first returned item is used. The code field is emptied so
                            // the next code can be typed.
                            viewHolder.code.setText(null);
                            
                            // 登録処理に必要な部分を保持
                            viewHolder.setProductResponseBeanValue(resultProduct);
                            // Records how the product was found, "0" for a product code and "1"
                            // otherwise; register sends this together with both result codes.
                            resultProductSearchType = isProductCode ? "0" : "1";
                            viewHolder.cost.setText(
                                    OriginalStringUtils.trimDecimalPointZero(
                                            resultProduct.getCost()));
                            // costString is updated only when the result carries a cost.
                            if(StringUtils.isNotEmpty(resultProduct.getCost())) {
                                costString = OriginalStringUtils
                                        .trimDecimalPointZero(resultProduct.getCost());
                            }
                            String up;
                            // For NON-P codes the unit price comes from the second element of
                            // nonPCodeToSearchCd rather than from the server result.
                            if (isNonPCode) {
                                // ローカル側でJANPOSコードから作った商品コードと参照機能より单価を得る
                                String[] nonPConversionResult = 
                                        OriginalStringUtils.nonPCodeToSearchCd(useCode);
                                up = OriginalStringUtils.trimDecimalPointZero(nonPConversionResult[1]);
                            } else {
                                up = OriginalStringUtils.trimDecimalPointZero(resultProduct.getUsualPrice());
                            }
                            // 一旦表示
                            viewHolder.totalUnitPrice.setText(up);
                            
                            // 初回入力値セット
                            if (StringUtils.isNotEmpty(up)) {
                                // Setting the price fires unitPriceWatchHandler. Emptying the
                                // count just below then fires watchHandler, which resets the total
                                // to the plain unit price.
                                viewHolder.unitPrice.setText(
                                        OriginalStringUtils.trimDecimalPointZero(up));
                                // Puts the cursor at the end of the price, so further typing
                                // appends to it.
                                viewHolder.unitPrice.setSelection(viewHolder.unitPrice.length());
                            }
                            viewHolder.setEnabledUnitPrice();
                            viewHolder.productCount.setText(null);
                            viewHolder.setEnabledProductCount();
                            viewHolder.executionButton.setEnabled(true);
                            
                            // Moves focus to the count and toggles the soft keyboard so the count
                            // can be typed at once.
                            viewHolder.productCount.requestFocus();
                            InputMethodManager manager =
                                    (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 
                                    InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
                /**
                 * プログレスダイアログを閉じる
                 */
                protected void closeDialog() {
                    // 通信後の画面遷移によりすでにダイアログが閉じれているケースを考慮
                    try {
                        // If the dialog is already gone, removeDialog throws
                        // IllegalArgumentException; ignoring it lets onPostExecute carry on.
                        removeDialog(0);
                    } catch (IllegalArgumentException e) {
                        // do nothing...
                    }
                }
            }.execute();
        }
    }
    
    /**
     * 検索ボタン押下時の入力チェック
     * @return
     */
    private boolean validation() {
        boolean valid = false;
        // Blank codes are rejected first, then codes made only of zeros, which are reported as not
        // found. valid stays false unless both checks pass.
        if (viewHolder.isBlankCode()) {
            // 「JANPOSコード」が未入力の場合にエラーメッセージを表示
            showErrorMessageDialog(getMessage(getString(R.string.no_productcode_janpos)));
        } else if (isJanPosAllZero(viewHolder.getCodeText())) {
            // 「JANPOSコード」には"0"以外の値が入力されている必要があること
            showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
        } else {
            valid = true;
        }
        return valid;
    }
    
    /**
     * 検索毎に違う情報であるproductResponseBeanの中身を消す
     */
    private void afterSearchClear() {
        // costString is cleared before the fields are emptied, so the watcher fired by emptying
        // the count shows an empty cost. Both inputs become unfocusable, and execution stays
        // disabled until the next successful search.
        costString = null;
        viewHolder.setProductBaseInfoAllTextNull();
        resultProductSearchType = null;
        viewHolder.cost.setText(null);
        viewHolder.totalUnitPrice.setText(null);
        viewHolder.productCount.setText(null);
        viewHolder.productCount.setFocusable(false);
        viewHolder.unitPrice.setText(null);
        viewHolder.unitPrice.setFocusable(false);
        viewHolder.executionButton.setEnabled(false);
        // Focus goes back to the code field for the next search.
        viewHolder.code.requestFocus();
    }
    
    /**
     * クリアボタン押下時の処理
     * @param view
     */
    public void onClickClearButton(View view) {
        init();
    }
    
    /**
     * 画面内のすべての値をクリア
     */
    private void init() {
        // init also empties the code field, which afterSearchClear leaves as typed.
        viewHolder.code.setText(null);
        afterSearchClear();
    }

    /**
     * 実行ボタン押下時の処理
     * @param view
     */
    public void onClickExecutionButton(View view) {
        // Checks run in order: a missing count, then a missing price, then range warnings that
        // need confirmation.
        if (viewHolder.isNoInputNumProductCount()) {
            showErrorMessageDialog(getMessage(getString(R.string.no_ordervalue)));
        } else if (viewHolder.isNoInputNumUnitPrice()) {
            // 単価が空欄の場合は「単価を入力して下さい」
            String msg = OriginalStringUtils.getReplaceMessage(getMessage(getString(
                    R.string.input_required)), new String[]{getString(R.string.usual_price)});
            showErrorMessageDialog(msg);
        } else {
            StringBuilder msg = new StringBuilder();
            
            // A count of 10 or more, or of -10 or less, adds a warning line; a count of 9.5 does
            // not.
            if (viewHolder.isOverTwoDigitProductCount()) {
                msg = OriginalStringUtils.appendNewLineCode(msg, 
                        getMessage(getString(R.string.discard_process_count)));
            }
            String mPrice = viewHolder.getUnitPriceText();
            // The price is parsed as a float. Prices of 1000, 1200 or -1000 add a warning line,
            // and 999.99 does not.
            Float mPriceFloat = Float.parseFloat(mPrice);
            if (mPriceFloat >= 1000 || mPriceFloat <= -1000) {
                msg = OriginalStringUtils.appendNewLineCode(msg, 
                        getMessage(getString(R.string.discard_process_price)));
            }
            // With no warnings the registration runs at once. Otherwise a yes/no dialog lists the
            // warnings, and only its first button registers.
            if (msg.length() == 0) {
                // 登録通信処理：メソッドとして外だし
                viewHolder.executionButton.setEnabled(false);
                // The button is disabled before register, so it cannot be tapped again while the
                // post is in flight.
                register();
            } else {
            	CustomAlertDialog cadExe = createYesNoCustomAlertDialog(
            	        getString(R.string.discard_process_check_title), msg.toString());
                cadExe.getBtn1().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	viewHolder.executionButton.setEnabled(false);
                    	// 登録通信処理：メソッドとして外だし
                    	register();
                    	cadExe.dismiss();
                    }
                });
                // The second button only cancels, leaving the screen and the button as they were.
                cadExe.setBtn2OnClickCancel();
                cadExe.show();
            }
        }
    }
    
    /**
     * 登録通信
     */
    private void register() {
        // Builds one ProductRegistrationBean from the view holder and the search state, wraps it
        // in the ExecutionBean's request and posts it as JSON. The reply is parsed on the UI
        // thread.
        new AsyncTask<Object, Object, String>() {
            @Override
            protected void onPreExecute() {
                showDialog(0);
            }

            @Override
            protected String doInBackground(Object... params) {
                // jsonデータの作成処理
                ExecutionBean eb = createExecutionBean(
                        "FA1202", "FA1202");
                
                // サーバ登録処理
                String processDate = DateUtils.stringToRequestStringDate(viewHolder.getDateText());
                // Both the JANPOS code and the product code are sent, with resultProductSearchType
                // saying which one the search used. The count and price are sent as the raw field
                // text, and markUpDownNo is always null.
                ProductRegistrationBean prb = new ProductRegistrationBean();
                prb.setProcessDate(processDate);
                prb.setJanPosCd(viewHolder.getResultJanPosCodeText());
                prb.setProductCd(viewHolder.getResultProductCodeText());
                prb.setProductSearchType(resultProductSearchType);
                prb.setCount(viewHolder.getProductCountText());
                prb.setUsualPrice(viewHolder.getUnitPriceText());
                prb.setMarkUpDownNo(null);
                IRequestBean[] requestArray = new IRequestBean[]{prb};
                RequestBean rb = new RequestBean();
                rb.setClassName(ProductRegistrationBean.class.getName());
                rb.setData(requestArray);
                eb.setRequest(rb);
                String jsonResponse = 
                        ServletAccess.postJsonData(getApplicationContext(), JsonConv.beanConv(eb));
                return jsonResponse;
            }
            
            @Override
            protected void onPostExecute(String jsonResponse) {
                closeDialog();
                // プロセスに異常があった場合はnullがセットされる
                if (StringUtils.isEmpty(jsonResponse)) {
                    showFailureServerCommunicationNonGotoLoginAlertDialog();
                } else {
                    // A null parse result gets the same communication-failure dialog as an empty
                    // reply.
                    ResultBean result = JsonConv.jsonConv(jsonResponse);

                    if (result == null){
                        showFailureServerCommunicationNonGotoLoginAlertDialog();
                    } else if (sessionCheck(result)) {
                        // On a business error the entered data stays on screen.
                        if (!result.getResponse().isResult()) {
                            // json内にエラーがあればメッセージを表示
                            showBusinessErrorAlertDialog(result);
                        } else {
                            // On success, init clears the whole screen, ready for the next code.
                            showCustomToast(getMessage(getString(R.string.save_finish)));
                            init();
                            InputMethodManager manager =
                                    (InputMethodManager)getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 
                                    InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
            }
            /**
             * プログレスダイアログを閉じる
             */
            protected void closeDialog() {
                // 通信後の画面遷移によりすでにダイアログが閉じれているケースを考慮
                try {
                    removeDialog(0);
                } catch (IllegalArgumentException e) {
                    // do nothing...
                }
            }
        }.execute();
    }
    
    /**
     * スクロールビュー内のEdittextに対しキーを押下した際
     */
    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
        // Only key events with Enter act here. Enter in the code field searches, and Enter in the
        // price field runs the same checks as the execution button.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            switch(textview.getId()) {
                case R.id.discard_process_code:
                    search();
                    break;
                case R.id.discard_process_unitprice:
                    onClickExecutionButton(textview);
                    break;
                default:
            }
        }
        // Returning false leaves the event to the editor's default handling.
        return false;
    }
}
