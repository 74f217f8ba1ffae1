/*
 * Runs an inventory correction screen in which the user picks a process, looks up one product by
 * code, types a stock change count with a mark-up/down number and a difference, and sends the
 * correction to the server. search checks the code, fetches the product on a background task and
 * fills the view holder, and it stores the unit cost and usual price in costString and
 * usualPriceString. The text watcher multiplies those stored unit values by the typed count to
 * show totals. onClickCorrectionButton validates the input and may ask the user to confirm large
 * values, and then register posts the correction and resets the screen on success. searchAfterInit
 * is the shared reset for failed searches, process changes and clears.
 */
package com.zalnetor.eoseob.ui.inventoryreport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.network.communication.ProductCommunication;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class InventoryReportActivity extends BaseActivity implements TextView.OnEditorActionListener,
android.widget.AdapterView.OnItemSelectedListener {

    /**
     * Unit cost of the last product found, with trailing decimal zeros trimmed, or null when there
     * is none. The watcher multiplies it by the count.
     */
    private String costString;

    /**
     * Unit usual price of the last product found, kept the same way as costString and used the
     * same way by the watcher.
     */
    private String usualPriceString;

    /**
     * "0" when the searched code passed isProductCode, "1" otherwise, and null after any reset.
     * register sends it as the product search type.
     */
    private String resultProductSearchType;

    private InventoryReportViewHolder viewHolder;

    /**
     * Process list loaded once in onCreate. validateCorrection and onItemSelected both read it.
     */
    private ArrayList<MasterData> upDowns = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is locked to portrait only when getDisplaySize returns 7.
        if (getDisplaySize() == 7) {
            //縦固定
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setLayoutXmlId(R.layout.inventory_report);
        super.onCreate(savedInstanceState);
        // The view holder is built only after super.onCreate, once the layout id has been set.
        viewHolder = new InventoryReportViewHolder(this);
        // The process date starts as today's date.
        viewHolder.processDate.setText(DateUtils.getTodayStringZeroTrim());
        // From here on, every change to the count recomputes the cost and usual price fields.
        viewHolder.productCount.addTextChangedListener(watchHandler);

        MasterDataDao dao = new MasterDataDao(getApplicationContext());
        upDowns = dao.getAllInventoryReportProcessList();

    }

    public void onClickSearchButton(View view) {
        search();
    }
    private Button searchButton = null;
    private void search() {
        if (validation()) {
            // The date, code and process are read into final fields when the task is created on
            // the UI thread, so edits made while the request runs do not change what is sent.
            new AsyncTask<Object, Object, ResultBean>() {
                final String _processDate = DateUtils.stringToRequestStringDate(viewHolder.getProcessDateText());
                final String _code = viewHolder.getCodeText();
                final String _process = viewHolder.getSelectedProcessCode();

                @Override
                protected void onPreExecute() {
                    showDialog(0);
                }

                @Override
                protected ResultBean doInBackground(Object... params) {
                    ProductCommunication pc = new ProductCommunication(getApplicationContext());
                    ResultBean result = pc.getProductDataFromInventoryReport("FA1701", _processDate, _code, (MyApplication)getApplication());
                    return result;
                }

                @Override
                protected void onPostExecute(ResultBean resultBean) {
                    // A null result means communication failed. The product fields are reset so
                    // that stale data cannot be corrected.
                    if (resultBean == null) {
                        searchAfterInit();
                        removeDialog(0);
                        showFailureServerCommunicationNonGotoLoginAlertDialog();
                    } else if (!sessionCheck(resultBean)) {
                    } else if (!resultBean.getResponse().isResult()) {
                        removeDialog(0);
                        showBusinessErrorAlertDialog();
                    } else if (resultBean.getResponse().getData().length == 0) {
                        searchAfterInit();
                        removeDialog(0);
                        showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
                    } else {
                        resultProductSearchType = BaseActivity.isProductCode(_code) ? "0" : "1";
                        ProductResponseBean resultProduct = (ProductResponseBean)resultBean.getResponse().getData()[0];
                        viewHolder.setProductResponseBeanValue(resultProduct);
                        viewHolder.originalProductCount.setText(OriginalStringUtils.trimDecimalPointZero(resultProduct.getStockCount()));
                        viewHolder.cost.setText(OriginalStringUtils.trimDecimalPointZero(resultProduct.getCost()));
                        viewHolder.usualPrice.setText(OriginalStringUtils.trimDecimalPointZero(resultProduct.getUsualPrice()));

                        // An empty cost or price is stored as null, so the watcher has no unit
                        // value to multiply and shows that null value instead.
                        if (StringUtils.isNotEmpty(resultProduct.getCost())) {
                            costString = OriginalStringUtils.trimDecimalPointZero(resultProduct.getCost());
                        } else {
                            costString = null;
                        }
                        if (StringUtils.isNotEmpty(resultProduct.getUsualPrice())) {
                            usualPriceString = OriginalStringUtils.trimDecimalPointZero(resultProduct.getUsualPrice());
                        } else {
                            usualPriceString = null;
                        }
                        // Clearing the count also fires the watcher. A new product therefore
                        // starts with no count, and the difference field is reset only when it is
                        // visible.
                        viewHolder.productCount.setText(null);
                        viewHolder.setEnabledProductCount();
                        viewHolder.correctionButton.setEnabled(true);
                        if (viewHolder.difference.isShown()) {
                            viewHolder.difference.setText(null);
                            viewHolder.setEnabledDifference();
                        }
                        // The code field is emptied for the next scan while focus and the soft
                        // keyboard move to the count.
                        viewHolder.code.setText(null);
                        viewHolder.productCount.requestFocus();
                        InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        removeDialog(0);
                    }
                }
            }.execute();
        }
    }

    /**
     * Returns false after showing the message for the first failed check. A code that is all zeros
     * is rejected as not found without contacting the server.
     */
    private boolean validation() {
        boolean isValid = false;
        if (viewHolder.isBlankCode()) {
            showErrorMessageDialog(getMessage(getString(R.string.no_productcode_janpos)));
        } else if (isJanPosAllZero(viewHolder.getCodeText())) {
            showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void onClickClearButton(View view) {
        clear(true);
    }

    /**
     * Resets the product state kept between search and register. Count and difference become
     * non-focusable and correction is disabled until a later successful search turns them back on.
     */
    private void searchAfterInit() {
        resultProductSearchType = null;
        usualPriceString = null;
        costString = null;
        viewHolder.setProductBaseInfoAllTextNull();
        viewHolder.originalProductCount.setText(null);
        viewHolder.cost.setText(null);
        viewHolder.usualPrice.setText(null);
        viewHolder.correctionButton.setEnabled(false);
        viewHolder.difference.setText(null);
        viewHolder.difference.setFocusable(false);
        viewHolder.productCount.setText(null);
        viewHolder.productCount.setFocusable(false);
    }

    /**
     * Adds to searchAfterInit by emptying and focusing the code field. When isProcessInit is true
     * it also reapplies setUsualPriceDifference. The clear button passes true.
     */
    private void clear(boolean isProcessInit) {
        searchAfterInit();
        viewHolder.code.setText(null);
        viewHolder.code.requestFocus();
        if (isProcessInit) {
            viewHolder.setUsualPriceDifference();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own message. The
     * mark-up/down number must be exactly 5 characters. Its first character must match the first
     * character of value_2 for the selected process. The difference must parse as a float. The
     * count must parse as a float too, so neither an empty count nor a lone "-" passes.
     */
    private boolean validateCorrection() {
        String _markUpDownNo = viewHolder.getMarkUpDownNoText();
        String _productCount = viewHolder.getProductCountText();
        String _difference = viewHolder.getDifferenceText();

        String process = viewHolder.getSelectedProcessCode();

        // isBlank is checked first, so length is never called on a null value.
        if (StringUtils.isBlank(_markUpDownNo) || (_markUpDownNo.length() != Const.MARKUP_DOWN_NO_DIGIT)) {
            showErrorMessageDialog(getString(R.string.markup_down_no) + getString(R.string.space) + String.valueOf(Const.MARKUP_DOWN_NO_DIGIT) + getMessage(getString(R.string.markupdownno_error)));
            return false;
        }

        //マークアップNo.と一致していたらtrue、そうでなかったらfalse
        boolean isOk = false;
        // The first entry whose key matches the selected process ends the loop whether or not the
        // first characters match. If no entry matches, isOk stays false. For example, when that
        // entry's value_2 starts with "A", only a number that starts with "A" passes.
        for(int i = 0;i < upDowns.size(); i++){
            if (upDowns.get(i).getKey_id().equals(process)) {
                //処理区分のupDownNoの頭と入力したマークアップNo.の頭が異なっていたらエラー
                String markUpDownNoFirst = _markUpDownNo.substring(0,1);
                String checkFirst= upDowns.get(i).getValue_2().substring(0,1);
                if (markUpDownNoFirst.equals(checkFirst)) {
                    isOk =true;
                }
                break;
            }
        }
        if (!isOk) {
            // The message key is passed directly here instead of being read from string resources.
            showErrorMessageDialog(getMessage("MSG_W_0075"));
            return false;
        }

        boolean isDifferenceError = false;
        if (StringUtils.isBlank(_difference)) {
            isDifferenceError = true;
        } else {
            try {
                // The parse is only a check, and the parsed value is thrown away.
                Float.valueOf(_difference);
            } catch (NumberFormatException e) {
                isDifferenceError = true;
            }
        }
        if (isDifferenceError) {
            showErrorMessageDialog(getMessage(getString(R.string.non_difference)));
            return false;
        }
        // The empty and "-" cases are caught before isParsableFloat, so a half-typed negative
        // number produces the count message.
        if (StringUtils.isEmpty(_productCount) || _productCount.equals("-")
                || !OriginalStringUtils.isParsableFloat(_productCount)) {
            showErrorMessageDialog(getMessage(getString(R.string.no_ordervalue)));
            return false;
        }

        return true;
    }

    public void onClickCorrectionButton(View view) {
        if (validateCorrection()) {
            String _productCount = viewHolder.getProductCountText();
            StringBuilder msg = new StringBuilder();
            //在庫変動の入力値が3桁以上の場合、注意メッセージを表示する
            Float _productCountFloat = Float.parseFloat(_productCount);
            // Absolute values of 100 or more add a warning. For example, 150 and -100 warn, but
            // 99.9 does not.
            if ((_productCountFloat >= 100) || (_productCountFloat <= -100)) {
                msg.append(getMessage(getString(R.string.inventory_check_three_digit_number)));
            }
            String processCd = viewHolder.getSelectedProcessCode();
            // The difference warning applies only to processes 211 and 221, and only at absolute
            // values of 1000 or more. The warning text is appended on a new line after any count
            // warning.
            if ("211".equals(processCd) || "221".equals(processCd)) {
                //処理区分が211・221の場合のみ、差異の入力値が4桁以上の場合、注意メッセージを表示する
                String _difference = viewHolder.getDifferenceText();
                Float _differenceFloat = Float.parseFloat(_difference);
                if ((_differenceFloat >= 1000) || (_differenceFloat <= -1000)) {
                   msg = OriginalStringUtils.appendNewLineCode(msg, getMessage(getString(R.string.difference_four_digit_number)));
                }
            }
            // With no warnings the correction is sent at once. The button is disabled first, so a
            // second tap cannot send the same correction while the request runs.
            if (msg.length() == 0) {
                viewHolder.correctionButton.setEnabled(false);
                register();
            } else {
                final CustomAlertDialog cad = createYesNoCustomAlertDialog(getString(R.string.entry_check_title), msg.toString());
                cad.getBtn1().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cad.dismiss();
                        viewHolder.correctionButton.setEnabled(false);
                        register();
                    }
                });
                // Cancelling the confirmation leaves the button enabled, so the user can edit the
                // values and try again.
                cad.setBtn2OnClickCancel();
                cad.show();
            }

            // These steps run whether or not the confirmation dialog was opened, and they do not
            // wait for its answer.
            InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            removeDialog(0);

        }
    }

    private void register() {
        new AsyncTask<Object, Object, String>() {
            // A ProgressDialog is created here and shown alongside the one from showDialog(0), so
            // each exit path below closes both.
            ProgressDialog dialog = onCreateDialog(0);

            @Override
            protected void onPreExecute() {
                showDialog(0);
                dialog.show();
            }

            @Override
            protected String doInBackground(Object... params) {
                // The selected process code goes into the execution bean together with the fixed
                // request identifier.
                ExecutionBean eb = createExecutionBean("FA1702", viewHolder.getSelectedProcessCode());

                ProductRegistrationBean prb = new ProductRegistrationBean();
                prb.setProcessDate(DateUtils.stringToRequestStringDate(viewHolder.getProcessDateText()));
                prb.setProductSearchType(resultProductSearchType);
                // The JAN/POS and product codes come from the displayed result, not from the code
                // field, which search emptied after a successful lookup.
                prb.setJanPosCd(viewHolder.getResultJanPosCodeText());
                prb.setProductCd(viewHolder.getResultProductCodeText());
                prb.setCount(viewHolder.getProductCountText());
                prb.setMarkUpDownNo(viewHolder.getMarkUpDownNoText());
                prb.setDifference(viewHolder.getDifferenceText());

                // A single registration bean is wrapped in a one-element array. The class name
                // tells the receiving side how to read the data.
                IRequestBean requestArray[] = {prb};
                RequestBean rb = new RequestBean();
                rb.setClassName(ProductRegistrationBean.class.getName());
                rb.setData(requestArray);
                eb.setRequest(rb);

                String  jsonResponse = ServletAccess.postJsonData(getApplicationContext(), JsonConv.beanConv(eb));

                return jsonResponse;
            }

            @Override
            protected void onPostExecute(String jsonResponse) {
                // An empty response and a response that cannot be converted are both handled as
                // communication failures.
                if (StringUtils.isEmpty(jsonResponse)) {
                    removeDialog(0);
                    dialog.cancel();
                    showFailureServerCommunicationNonGotoLoginAlertDialog();
                } else {
                    ResultBean result = JsonConv.jsonConv(jsonResponse);
                    if (result == null) {
                        removeDialog(0);
                        dialog.cancel();
                        showFailureServerCommunicationNonGotoLoginAlertDialog();
                    } else if (!sessionCheck(result)) {
                        removeDialog(0);
                        dialog.cancel();
                    } else if (!result.getResponse().isResult()) {
                        removeDialog(0);
                        showBusinessErrorAlertDialog(result);
                        removeDialog(0);
                        dialog.cancel();

                        viewHolder.correctionButton.setEnabled(true);
                    } else {
                        showCustomToast(getMessage(getString(R.string.entry_check_finish)));

                        resultProductSearchType = null;
                        costString = null;
                        usualPriceString = null;
                        viewHolder.code.setText(null);
                        viewHolder.code.requestFocus();
                        viewHolder.setProductBaseInfoAllTextNull();
                        viewHolder.originalProductCount.setText(null);
                        viewHolder.cost.setText(null);
                        viewHolder.usualPrice.setText(null);
                        viewHolder.difference.setText(null);
                        viewHolder.difference.setFocusable(false);
                        viewHolder.productCount.setText(null);
                        viewHolder.productCount.setFocusable(false);

                        viewHolder.correctionButton.setEnabled(false);

                        InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        removeDialog(0);
                        dialog.cancel();
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // クリック処理
        switch (view.getId()) {
        // Tapping the date field opens a date picker bound to the process date.
        case R.id.inventory_report_date:
            showDatePickerDialog(viewHolder.processDatePicker, viewHolder.processDate);
            break;
        default:
            // 処理なし
            break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
        // Only Enter key events are handled. Editor actions that arrive without a key event are
        // ignored.
        if ((null == event) || (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        switch (textview.getId()) {
        case R.id.inventory_report_code:
            search();
            break;
        case R.id.inventory_report_product_count:
            // When the difference field is enabled, Enter in the count does nothing here, so the
            // user can still fill in the difference before submitting.
            if (!viewHolder.difference.isEnabled()) {
                onClickCorrectionButton(textview);
            }
            break;
        case R.id.inventory_report_difference:
            onClickCorrectionButton(textview);
            break;
        default:
            //処理なし
            break;
        }
        // It always returns false, so the default editor handling still runs.
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the process spinner is handled. A blank process hides search and blocks code entry.
        if (parent.getId() == R.id.inventory_report_process_spinner) {
            searchButton = (Button)findViewById(R.id.inventory_report_search_button);
            if (StringUtils.isBlank(viewHolder.getSelectedProcessCode())) {
                searchButton.setVisibility(View.INVISIBLE);
                viewHolder.code.setEnabled(false);
            } else {
                searchButton.setVisibility(View.VISIBLE);
                viewHolder.code.setEnabled(true);
            }
            // 処理区分が変更される度に内容初期化
            searchAfterInit();
            viewHolder.setUsualPriceDifference();
            //先に取得したupDownsをviewHolderのMarkUpDownNoにセットする
            viewHolder.setMarkUpDownNo(upDowns);
        }
    }

    private TextWatcher watchHandler = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 処理なし
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 処理なし
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // When the count is not accepted as numeric, the unscaled unit values are shown. A
            // numeric check that BigDecimal still rejects leaves the fields unchanged.
            String productCount = editable.toString();
            if (viewHolder.isInputNumProductCount()) {
                // "0.##" uses no grouping and keeps at most two fraction digits with half-even
                // rounding. For example, a count of 3 and a cost of "33.333" give 99.999, which is
                // formatted as "100".
                NumberFormat nf = new DecimalFormat("0.##");
                /** 在庫変動値 */
                BigDecimal pc;
                try {
                    pc = new BigDecimal(productCount);
                } catch (NumberFormatException e) {
                    return;
                }
                if (!StringUtils.isEmpty(costString) && !"-".equals(costString)) {
                    /** 原価 */
                    BigDecimal c = new BigDecimal(costString);
                    // This local shadows the field, so the stored unit cost stays unscaled for the
                    // next keystroke.
                    String costString = (nf.format(pc.multiply(c))).toString();
                    viewHolder.cost.setText(OriginalStringUtils.addComma(costString));
                } else {
                    viewHolder.cost.setText(costString);
                }
                if (!StringUtils.isEmpty(usualPriceString) && !"-".equals(usualPriceString)) {
                    /** 通常価格 */
                    BigDecimal s = new BigDecimal(usualPriceString);
                    String usualPriceString = (nf.format(pc.multiply(s))).toString();
                    viewHolder.usualPrice.setText(OriginalStringUtils.addComma(usualPriceString));
                } else {
                    viewHolder.usualPrice.setText(usualPriceString);
                }
            } else {
                // Here the unit values are shown unmultiplied, passed through addComma.
                viewHolder.cost.setText(OriginalStringUtils.addComma(costString));
                viewHolder.usualPrice.setText(OriginalStringUtils.addComma(usualPriceString));
            }
        }
    };
}
