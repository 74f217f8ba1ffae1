/*
 * Runs a single-product order screen. The user enters a product or JAN code, and a plan number
 * when required; search then posts a ProductSearchBean in the background and fills the product
 * fields, the order amount and a list of per-day rows from the first item of the response. The
 * order button validates the count and delivery date, may ask for confirmation, then register
 * posts a SingleOrderRegistrationBean and re-runs the product search to refresh the screen. Each
 * search sets shared fields (orderUnitPrice, unitCount, sendProductFlag, buyerOrderCount,
 * orderIdMap, isExistProductCountMap) that the amount watcher and the order path read later, so a
 * search has to complete before an order. Extras in the launching Intent lock the search
 * conditions and start a search straight from onCreate.
 */
package com.zalnetor.eoseob.ui.singleorder;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.ProductSearchBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.request.SingleOrderRegistrationBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.bean.response.SingleOrderInfoResponseBean;
import com.zalnetor.eoseob.bean.response.SingleOrderResponseBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.dto.SingleOrder;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.performancecomparison.PerformanceComparisonActivity;
import com.zalnetor.eoseob.ui.statuscheck.StatusCheckActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;
import com.zalnetor.eoseob.utils.ShowKeyboardDelay;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 発注画面.
 */
public class SingleOrderActivity extends BaseActivity implements
        TextView.OnEditorActionListener {

    /** 発注日付.(1) */
    private TextView orderDate;

    /** 希望入荷日.(2) */
    private EditText deliveryDateEdit;

    /** 固定checkbox.(3) */
    private CheckBox deliveryDateFix;

    /** 商品コード／JANコード.(8) */
    private EditText code;

    /** 更新結果の商品コード.(10) */
    private TextView resultProductCode;
    /** 更新結果のJANコード.(11) */
    private TextView resultJanPos;
    /**
     * Plan number accepted by the last search. Once it is non-empty, getProductData sends it in
     * place of the salePlanNo input, and getSingleOrderRegistrationData always sends it as the
     * plan code.
     */
    private TextView resultSalePlanNo;
    /** 商品名.(12) */
    private TextView productName;
    /** 規格.(13) */
    private TextView standard;
    /** 注文締時刻.(14) */
    private TextView orderLimitDate;

    /** 発注数.(15) */
    private EditText productCount;

    /** 計画番号 (17)*/
    private EditText salePlanNo;

    /** 契約金額.(18) */
    private TextView orderValue;

    /** SEOB比較ボタン.(21) */
    private Button performanceComparisonButton;

    /** 発注ボタン.(22) */
    private Button orderButton;

    /** 発注一覧.(24) */
    private ListView orderList;

    /** 右側スクロール */
    private ScrollView rightScroll;

    /** 横スクロール */
    private HorizontalScrollView baseView;

    /** 発注一覧の初期選択位置 */
    private static final int ORDERLIST_SELECTION = 10;

    /** レスポンス商品検索タイプ */
    private String resultProductSearchType;

    /** アダプタ */
    private OrderAdapter adapter;

    /** 希望入荷日．クリア後にデフォルト設定で利用*/
    String deliveryDateForNotClear = null;

    /**ファーストオーダーフラグ*/
    boolean freshOrderFlg = false;

    /** 注文金額.Calc用 */
    private String orderUnitPrice = "0";

    /** デフォルト選択判定 */
    private boolean isDefalutSelection = true;

    /** 注文単位数.Calc用 */
    private String unitCount = "1";
    /** 引き渡し商品フラグ */
    private String sendProductFlag;
    /** 買主発注数 */
    private String buyerOrderCount;

    /** 注文締日超過フラグ */
    private boolean isOverOrderLimitDate;

    /** 取扱い終了日 */
    private String handlingEndDate;

    /** 注文Idマップ */
    private HashMap<String, String> orderIdMap;

    // 遷移元から渡された希望入荷日
    private String passedDliverySchedule;

    // 納品日ごとの発注済み有無
    private HashMap<String, Boolean> isExistProductCountMap;

    // 希望入荷日用DatePickerDialog
    private DatePickerDialog deliveryDatePicker;

    /** 発注数変更時に発注金額を再計算する */
    private TextWatcher watchHandler = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            // Do nothing.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Do nothing.
        }

        // Recomputes the amount label after every edit of the count as unitCount × orderUnitPrice
        // × count, where count is reduced by buyerOrderCount when sendProductFlag is "1". For
        // example, unit price "120", count "5", unit count "6" and buyer count "2" give 6 × 120 ×
        // 3 = 2160 before formatting. The three shared fields are whatever the last search left in
        // them.
        @Override
        public void afterTextChanged(Editable s) {
            final String productCount = s.toString();

            final String totalMsg;
            // The label prefix is chosen with isFreshCharge on the selected section, the same test
            // search uses when it picks the price source, so the prefix and the price stay
            // consistent.
            if (isFreshCharge(getSelectedSectionCode())) {
                totalMsg = getString(R.string.cost_price_first_half);
            } else {
                totalMsg = getString(R.string.order_price_first_half);
            }

            // 発注数が存在する場合に再計算する
            if (StringUtils.isNotEmpty(productCount)) {

                // The "0.##" pattern keeps at most two decimals and drops trailing zeros, so
                // 2160.00 prints as "2160" and 12.50 as "12.5".
                NumberFormat nf = new DecimalFormat("0.##");
                BigDecimal op = null;
                BigDecimal oc = null;
                BigDecimal qpc = null;

                try {
                    op = new BigDecimal(orderUnitPrice);
                    oc = new BigDecimal(productCount);
                    qpc = new BigDecimal(unitCount);
                } catch (NumberFormatException e) {
                    // If any of the three strings cannot be parsed, for example a lone "." typed
                    // into the count, the label keeps its previous text instead of the watcher
                    // throwing.
                    return;
                }

                // 引き渡し商品フラグ＝“1：ON”かつ、買主発注数が存在するかチェック
                if (StringUtils.isNotEmpty(sendProductFlag)
                        && sendProductFlag.equals("1")
                        && StringUtils.isNotEmpty(buyerOrderCount)) {
                    // When the typed count is below the buyer count, the subtraction gives a
                    // negative amount on the label; onClickOrderButton rejects such a count before
                    // anything is sent.
                    BigDecimal buyerCnt = new BigDecimal(buyerOrderCount);
                    oc = oc.subtract(buyerCnt);
                }

                orderValue.setText(totalMsg
                        + OriginalStringUtils.addComma(nf.format(qpc.multiply((op.multiply(oc))))) // 発注金額計算
                        + getString(R.string.order_price_second_half));

            } else {
                // With the count field empty, the label shows orderUnitPrice, the price of one
                // unit, rather than a total.
                orderValue.setText(totalMsg
                        + OriginalStringUtils.addComma(orderUnitPrice)
                        + getString(R.string.order_price_second_half));
            }
        }
    };

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.zalnetor.eoseob.ui.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The orientation is requested before super.onCreate. A getDisplaySize result of 7 locks
        // portrait, and any other result locks landscape.
        if (getDisplaySize() == 7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // overrides super methods.
        setLayoutXmlId(R.layout.single_order);

        // 部門／分類１／分類２のプルダウンIDの変更
        setSectionSpinnerXmlId(R.id.single_order_department_spinner);
        // The spinner and colour-notice ids are handed over before super.onCreate is called;
        // sectionSpinner, divisionSpinner and divisionSecondSpinner used below are inherited
        // fields, not declared here.
        setDivisionSpinnerXmlId(R.id.single_order_division_spinner);
        setDivisionSecondSpinnerXmlId(R.id.single_order_division_second_spinner);
        setColorAnnounceXmlId(R.id.color_announce);

        // setView must run before setListener, because setListener attaches listeners to the view
        // fields that setView binds.
        super.onCreate(savedInstanceState);

        setView();

        setListener();

        // This is the default count filter. search and register later swap in the four-argument
        // CountCheckFilter for sections where isFoodDistributionFeriae holds.
        productCount.setFilters(new InputFilter[] { new CountCheckFilter(false,
                false) });

        // 店舗名
        ((TextView) findViewById(R.id.single_order_store_name)).setText(
                super.getLoginUserStoreName());

        // パラメータ受取
        Intent intent = getIntent();
        // If any of the eight listed extras is non-blank, the passed codes are stored, the
        // spinners are positioned and locked, the code and delivery date are locked, and a search
        // starts at once. The extras salePlanNo and from on their own do not take this path.
        if (intent != null) {
            String _sectionCd = intent.getStringExtra("sectionCd");
            String _classification1 = intent.getStringExtra("classification1");
            String _classification2 = intent.getStringExtra("classification2");
            String _productCd = intent.getStringExtra("productCd");
            String _janPosCd = intent.getStringExtra("janPosCd");
            String _salePlanNo = intent.getStringExtra("salePlanNo");
            String _productSearchType = intent.getStringExtra("productSearchType");
            String _deliveryDate = intent.getStringExtra("deliveryDate");
            String _orderDate = intent.getStringExtra("orderDate");
            String _from = intent.getStringExtra("from");

            // パラメータが存在する場合は自動検索まで行う
            if (StringUtils.isNotBlank(_sectionCd)
                    || StringUtils.isNotBlank(_classification1)
                    || StringUtils.isNotBlank(_classification2)
                    || StringUtils.isNotBlank(_productCd)
                    || StringUtils.isNotBlank(_janPosCd)
                    || StringUtils.isNotBlank(_productSearchType)
                    || StringUtils.isNotBlank(_deliveryDate)
                    || StringUtils.isNotBlank(_orderDate)) {

                // 発注日取得
                this.orderDate.setText(_orderDate);

                // 部門取得
                passedSectionCode = _sectionCd;
                // 部門コード取得
                passedClassification1Code = _classification1;
                // 分類コード取得
                passedClassification2Code = _classification2;

                // 希望入荷日取得
                passedDliverySchedule = _deliveryDate;
                
                // 注文状況確認から遷移した場合
                if (StringUtils.isNotEmpty(_from)
                        && StatusCheckActivity.class.getName().equals(_from)) {
                    ((MyApplication) getApplication()).setFromStatusCheck(true);
                }

                // 部門リスト初期選択
                sectionSpinner.setSelection(getSectionSelectionNo());
                // The spinner positions come from the inherited selection helpers, which are
                // called after the passed codes have been stored in the fields above.
                divisionSpinner.setSelection(getClassification1SelectionNo());
                divisionSecondSpinner.setSelection(getClassification2SelectionNo());

                // A productSearchType of "0" puts the product code into the code field. Any other
                // value, including a missing extra, puts the JAN code there instead.
                code.setText("0".equals(_productSearchType) ? _productCd
                        : _janPosCd);

                // A passed plan number goes straight into resultSalePlanNo so that getProductData
                // sends it, and the plan input is locked against editing.
                if (StringUtils.isNotBlank(_salePlanNo)) {
                    this.resultSalePlanNo.setText(_salePlanNo);
                    salePlanNo.setEnabled(false);
                    salePlanNo.setFocusable(false);
                }
                sectionSpinner.setEnabled(false);
                divisionSpinner.setEnabled(false);
                divisionSecondSpinner.setEnabled(false);

                code.setEnabled(false);
                code.setFocusable(false);

                // Delivery date editing stays off. search later fills the field from
                // passedDliverySchedule and keeps it disabled.
                this.deliveryDateEdit.setEnabled(false);
                
                // 自動検索まで発生させる
                search();
                
                // 遷移元から渡された条件で表示した場合は希望入荷日を確認済みとする
                deliveryDateUpdateAsfirstOrder = true;
                // Setting deliveryDateUpdateAsfirstOrder suppresses the unconfirmed-date warning
                // in onClickOrderButton, and moveListDisplay stops onItemSelected from resetting
                // that flag. The search above runs asynchronously, so these assignments happen
                // before its result is shown. The return skips today's date and the empty list.
                moveListDisplay = true;
                return;
            }
                    
        }

        // Without usable extras, the order date is today and the list shows empty day rows until a
        // search succeeds.
        orderDate.setText(DateUtils.getTodayStringZeroTrim());

        // 初期リスト
        displayEmptyList();

    }

    /**
     * 画面部品とメンバ変数を紐付ける.
     */
    private void setView() {
        // Prepare components.

        // 日付
        // 発注日
        orderDate = (TextView) findViewById(R.id.single_order_order_date);
        // 希望入荷日
        deliveryDateEdit = (EditText) findViewById(R.id.single_order_delivery_date_edit);

        // 固定チェックbox
        deliveryDateFix = (CheckBox) findViewById(R.id.delivery_date_fix_checkbox);

        // 更新結果
        // 商品コード
        resultProductCode = (TextView) findViewById(R.id.single_order_result_product_code);
        // ＪＡＮコード
        resultJanPos = (TextView) findViewById(R.id.single_order_result_jan_pos);

        // 発注数
        productCount = (EditText) findViewById(R.id.single_order_productcount);

        // Shows the order limit date in parentheses after a search. It is cleared by init and
        // searchAfterClear.
        orderLimitDate = (TextView) findViewById(R.id.single_order_orderlimitdate);

        // 商品名
        productName = (TextView) findViewById(R.id.single_order_product_name);

        // 規格
        standard = (TextView) findViewById(R.id.single_order_standard);

        // 計画番号
        salePlanNo = (EditText) findViewById(R.id.single_order_sale_plan_no);

        // 計画番号
        resultSalePlanNo = (TextView) findViewById(R.id.single_order_result_sale_plan_no);

        // 注文金額
        orderValue = (TextView) findViewById(R.id.single_order_ordervalue);

        // SEOB比較ボタン
        performanceComparisonButton = (Button) findViewById(R.id.single_order_performance_comparison_button);

        // 発注ボタン
        orderButton = (Button) findViewById(R.id.single_order_order_button);

        // 発注一覧
        orderList = (ListView) findViewById(R.id.single_order_list);

        // 右側スクロール
        rightScroll = (ScrollView) findViewById(R.id.single_order_right_scroll);

        // 横スクロール
        baseView = (HorizontalScrollView) findViewById(R.id.single_order_base_horizontal_sroll);

        // 商品コード／JANコード
        code = (EditText) findViewById(R.id.single_order_code);

    }

    /**
     * Add listeners for view.
     */
    private void setListener() {
        // 希望入荷日
        deliveryDateEdit.setOnClickListener(this);

        // 金額再計算のため追加
        productCount.setFocusable(false); // 検索後に有効にする
        // The watcher is attached only here. Every setText on productCount, including those made
        // by search and register, fires it and rewrites orderValue from the current shared fields.
        productCount.addTextChangedListener(watchHandler);
        // リスナーを設定しておく
        productCount.setOnEditorActionListener(this);
        // 商品コード／JANコード
        code.setOnEditorActionListener(this);

        // スクロール
        orderList.setOnTouchListener(this);// ScrollViewとSpinnerの競合を回避
        // The list and the right-hand scroll view both send touch events to this activity's
        // inherited onTouch handler.
        rightScroll.setOnTouchListener(this);

    }

    /**
     * 注文状況確認画面へ戻る.<br>
     * 
     * @param view 
     */
    public void onClickOrderStatusListButton(View view) {
        // When the screen was opened from StatusCheckActivity (the flag is set in onCreate), it
        // returns result code 1 to that caller and clears the flag. Otherwise it finishes and
        // starts a new StatusCheckActivity, passing this class name as "from".
        MyApplication myApp = (MyApplication) getApplication();
        if (myApp.isFromStatusCheck()) {
            Intent i = new Intent();
            this.setResult(1, i);
            myApp.setFromStatusCheck(false);
            finish();
        } else {
            finish();
            Intent intent = new Intent(this, StatusCheckActivity.class);
            intent.putExtra("from", SingleOrderActivity.class.getName());
            startActivity(intent);
        }

    }

    /** 
     * SEOB
     * @param view
     * @see com.zalnetor.eoseob.ui.performancecomparison.PerformanceComparisonActivity
     */
    public void onClickPerformanceComparisonButton(View view) {
        // Sends values from the last successful search, not from the inputs; the button is enabled
        // only after such a search. The section code is read from the spinner at click time.
        Intent intent = new Intent(this, PerformanceComparisonActivity.class);
        intent.putExtra("sectionCode", getSelectedSectionCode());
        intent.putExtra("productSearchType", resultProductSearchType);
        intent.putExtra("productCode", resultProductCode.getText().toString());
        intent.putExtra("janPos", resultJanPos.getText().toString());

        startActivity(intent);
    }

    /**
     * Search item by given conditions.<br>
     *
     * Service onClick search button.
     */
    public void onClickSearchButton(View view) {
        // search returns as soon as its checks pass and its background task starts, so the
        // keyboard toggle below runs without waiting for the result.
        search();

        InputMethodManager manager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than simply hiding it. ENTER
        // in the code field makes the same pair of calls.
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /** 
     * ネットワーク経由で商品情報を取得する.
     */
    private void search() {
        // 入力のチェック
        // チェック１
        String _code = code.getText().toString();
        // The checks run in order. The first failure shows one dialog and returns before any
        // filter change or network call.
        if (StringUtils.isEmpty(_code)) {
            showErrorMessageDialog(getMessage(getString(R.string.no_productcode_janpos)));
            return;
        }

        // ＪＡＮコード用
        if (isJanPosAllZero(_code)) {
            // A code that isJanPosAllZero accepts is reported as not found without contacting the
            // server.
            showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
            return;
        }

        // チェック２
        // 発注区分が計画の場合、必須チェック
        String classification2Code = super.getSelectedDivisionSecondCode();

        // When isPlanOrder holds for classification 2, a plan number is required. Either the input
        // holds exactly Const.SALE_PLAN_NO_DIGIT characters, or resultSalePlanNo already holds one
        // from an earlier search or from the Intent.
        if (isPlanOrder(classification2Code)) {
            String _salePlanNo = salePlanNo.getText().toString();
            if ((StringUtils.isEmpty(_salePlanNo) || _salePlanNo.length() != Const.SALE_PLAN_NO_DIGIT) // 発注時/更新モードの２度め
                    && StringUtils.isEmpty(resultSalePlanNo.getText().toString())) // 更新モードの１度目
            {
                showErrorMessageDialog(getString(R.string.sale_plan_no)
                        + getString(R.string.space) + Const.SALE_PLAN_NO_DIGIT + getMessage(getString(R.string.markupdownno_error)));
                return;
            }
        }
        
        final String _sectionCd = getSelectedSectionCode(); 
        // The count filter is chosen per section before every search. register repeats the same
        // choice before its refresh.
        if (isFoodDistributionFeriae(_sectionCd)) {    
            productCount.setFilters(new InputFilter[] { new CountCheckFilter(false,
                    false, true, false) });
        } else {
            productCount.setFilters(new InputFilter[] { new CountCheckFilter(false,
                    false) });
        }
        
        // Clearing the count fires the watcher at once, so orderValue shows the previous search's
        // unit price until the response arrives.
        productCount.setText(null);

        // Progress dialog 0 is opened in onPreExecute, and closeDialog removes it on every exit
        // path of onPostExecute. getProductData runs in doInBackground, and the response is
        // applied on the UI thread.
        new AsyncTask<Object, Object, ResultBean>() {

            @Override
            protected void onPreExecute() {
                showDialog(0);
            }

            @Override
            protected ResultBean doInBackground(Object... params) {
                return getProductData("FA0402");
            }

            @Override
            protected void onPostExecute(ResultBean singleOrderResponse) {

                Calendar start = Calendar.getInstance();
                start.setTime(DateUtils.stringToDate(orderDate.getText()
                        .toString()));
                // 過去２週分の日付をセット
                start.add(Calendar.DATE, -14);

                // A null result means getProductData received an empty response string. The screen
                // is cleared back to empty rows and the communication failure dialog is shown.
                if (null == singleOrderResponse) { // 同期処理のエラー
                    displayEmptyList();
                    searchAfterClear();
                    closeDialog();
                    showFailureServerCommunicationNonGotoLoginAlertDialog();
                    return;
                }

                // On a failed session check, only the progress dialog is closed here; the screen
                // keeps its current content.
                if (!sessionCheck(singleOrderResponse)) {
                    closeDialog();
                    return;
                }
                // レスポンスのチェック
                if (!singleOrderResponse.getResponse().isResult()) {
                    // The request reached the server but was not successful. The screen is not
                    // cleared in this case.
                    closeDialog();
                    showBusinessErrorAlertDialog();
                    return;
                }

                // No data items count as not found. The fields are cleared, but the code and plan
                // inputs are kept for another try.
                if (singleOrderResponse.getResponse().getData().length == 0) {
                    displayEmptyList();
                    searchAfterClear();

                    closeDialog();
                    // エラーメッセージを表示
                    showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
                } else {

                    // Only the first data item is read. Any further items in the response are
                    // ignored.
                    SingleOrderResponseBean sorb = 
                            (SingleOrderResponseBean)singleOrderResponse
                            .getResponse().getData()[0];

                    // A response with an empty delivery schedule is treated as a section outside
                    // the service; the screen is cleared as in the not-found case.
                    if (StringUtils.isEmpty(sorb.getDeliverySchedule())) {
                        displayEmptyList();
                        searchAfterClear();

                        closeDialog();
                        // 対象外部門です。
                        // エラーメッセージを表示
                        showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
                    } else {
                        // 商品検索タイプ
                        resultProductSearchType = sorb.getProductSearchType();

                        // 商品コード／JANコード
                        resultProductCode.setText(sorb.getProductCd());

                        // resultProductSearchType, stored just above, decides after registration
                        // whether the code field is refilled from resultProductCode (type "0") or
                        // from resultJanPos.
                        resultJanPos.setText(sorb.getJanPosCd());

                        // A typed plan number replaces resultSalePlanNo only when it is non-empty.
                        // A number taken from the Intent or an earlier search is otherwise kept;
                        // the input itself is cleared at the end of this method.
                        if (StringUtils.isNotEmpty(salePlanNo.getText()
                                .toString())) {
                            resultSalePlanNo.setText(salePlanNo.getText()
                                    .toString());
                        }

                        // 商品名
                        productName.setText(sorb.getProductName());

                        // 規格
                        standard.setText(sorb.getStandard());

                        // 希望入荷日
                        deliveryDateEdit.setEnabled(true);

                        // 希望入荷日が渡されている場合は希望入荷日を固定する
                        if (StringUtils.isNotBlank(passedDliverySchedule)) {
                            // A date passed by the caller always wins. The field shows it, and
                            // both the field and the fix checkbox are disabled.
                            deliveryDateFix.setEnabled(false);
                            deliveryDateEdit.setEnabled(false);
                            deliveryDateEdit.setText(DateUtils
                                    .requestStringDatestringTostring(passedDliverySchedule));
                        } else {
                            // Without a passed date, a date kept over a clear comes first.
                            // Otherwise the response schedule is used unless the fix box is
                            // checked. For example, with the box checked and the field blank, a
                            // fresh order still gets the response date, while other orders leave
                            // the field blank.
                            deliveryDateFix.setEnabled(true);
                            // 希望入荷
                            deliveryDateEdit.setEnabled(true);
                            // クリア時点で日付ありの場合
                            if (StringUtils.isNotBlank(deliveryDateForNotClear)) {
                                deliveryDateEdit.setText(deliveryDateForNotClear);
                            } else {
                                if (!deliveryDateFix.isChecked()) {
                                    deliveryDateEdit.setText(DateUtils.requestStringDatestringTostring(
                                            sorb.getDeliverySchedule())); // 希望入荷日
                                }
                                // 最初の注文ではレスポンスの納品日を代表として表示する
                                if (StringUtils.isBlank(deliveryDateEdit.getText().toString()) && freshOrderFlg) {
                                    deliveryDateEdit.setText(DateUtils.requestStringDatestringTostring(
                                            sorb.getDeliverySchedule())); // 希望入荷日
                                }
                            }
                            // The kept date is used by at most one search and is then dropped.
                            deliveryDateForNotClear = null;
                        }

                        // 注文単位数
                        orderIdMap = new HashMap<String, String>();
                        // The order unit count comes from pcsPerOrder. An empty value or "0" falls
                        // back to quantityPerCarton, and then to "1". For example, "0" with a
                        // carton quantity of "12" gives 12 for the amount formula.
                        unitCount = sorb.getPcsPerOrder();
                        // 注文単位数が0の場合、入数を取得する
                        if (StringUtils.isEmpty(unitCount) || unitCount.equals("0")) {
                            if (StringUtils.isNotEmpty(sorb.getQuantityPerCarton())){
                                unitCount = sorb.getQuantityPerCarton();
                            } else {
                                unitCount = "1";                                
                            }
                        }

                        // 納品日ごとの発注情報を処理する
                        boolean isOrderPossible = true;
                        // Rebuilt on every search. A date maps to true when that day's order count
                        // is non-empty after trimDecimalPointZero; onClickOrderButton reads it for
                        // the already-ordered warning.
                        isExistProductCountMap = new HashMap<String, Boolean>();

                        // 取扱い終了日
                        handlingEndDate = sorb.getHandlingEndDate();

                        ArrayList<SingleOrder> singleOrderList = new ArrayList<SingleOrder>();
                        // Each response row becomes one list row. Only the row whose delivery date
                        // equals the target date drives the count field, the price, the flags and
                        // the order button state.
                        for (int i = 0; i < sorb
                                .getSingleOrderInfoResponseList().size();
                                i++) {

                            // 一単位分のレスポンスデータを取得し、配列領域にセットする
                            SingleOrderInfoResponseBean sirb = new SingleOrderInfoResponseBean();
                            // The list element replaces the bean constructed on the line above.
                            sirb = (SingleOrderInfoResponseBean) sorb
                                    .getSingleOrderInfoResponseList().get(i);

                            // 金額用
                            String deliverySchedule;
                            // The target date is the passed date when present, otherwise the
                            // response schedule. It is not the date shown in deliveryDateEdit,
                            // which may have come from deliveryDateForNotClear.
                            if (StringUtils.isNotBlank(passedDliverySchedule)) {
                                deliverySchedule = passedDliverySchedule;
                            } else {
                                deliverySchedule = sorb.getDeliverySchedule(); // 希望入荷日
                            }

                            // 日付
                            String singleOrderResponseDate = sirb.getDeliveryDate();

                            // 注文ID
                            orderIdMap.put(sirb.getDeliveryDate(), sirb.getOrderId());

                            // orderIdMap and isExistProductCountMap use the raw response delivery
                            // date string as their key.
                            String _oc = OriginalStringUtils.trimDecimalPointZero(sirb.getOrderCount());
                            isExistProductCountMap.put(singleOrderResponseDate,
                                    !StringUtils.isEmpty(_oc));

                            // 入荷日の場合、商品数や金額に反映させる
                            if (deliverySchedule.equals(singleOrderResponseDate)) {
                                // 発注変更不可またはロック中は発注不可
                                if ("9".equals(sirb.getOrderChangeFlag())) {
                                    // An order change flag of "9" or any non-empty lock flag
                                    // blocks ordering. Nothing in the loop sets isOrderPossible
                                    // back to true once it is false.
                                    isOrderPossible = false;
                                }
                                if (StringUtils.isNotEmpty(sirb.getOrderLockFlag())) {
                                    isOrderPossible = false;
                                }

                                // Reset only inside the matching row. If no row matches the target
                                // date, the value from an earlier search stays in place.
                                isOverOrderLimitDate = false;
                                // 納品日が注文締日を過ぎている場合
                                if (StringUtils.isNotEmpty(sorb.getOrderLimitDate())
                                        && Integer.parseInt(sirb.getDeliveryDate()) // 希望入荷日
                                        > Integer.parseInt(sorb.getOrderLimitDate())) {
                                    // The selected item of the classification 1 spinner is a Pair
                                    // whose first element is the code; the same cast is used for
                                    // classification 2 in onClickOrderButton.
                                    Pair<String, String> division = (Pair<String, String>) divisionSpinner
                                            .getSelectedItem();
                                    String classificationCode = division.first;
                                    // 分類１が03の場合のみ確認の上で発注可能
                                    if ("03".equals(classificationCode)) {
                                        isOverOrderLimitDate = true;
                                        // Classification1 "03" leaves isOrderPossible as the
                                        // change flag and the lock flag above set it. When the
                                        // order is allowed, onClickOrderButton asks for
                                        // confirmation through isOverOrderLimitDate. Every other
                                        // classification blocks ordering once the limit date has
                                        // passed.
                                    } else {
                                        isOrderPossible = false;

                                    }

                                }

                                // 注文締時間
                                if (StringUtils.isNotEmpty(sorb.getOrderLimitDate())) {
                                    // The order limit date is shown only when the response has
                                    // one. Otherwise the text left by init or searchAfterClear
                                    // remains.
                                    orderLimitDate.setText("("
                                            + DateUtils.requestStringDatestringTostring(sorb.getOrderLimitDate())
                                            + ")");
                                }

                                // 契約金額計算用
                                orderUnitPrice = "0";

                                // Empty when no order exists yet for the target date, which the
                                // branch below relies on.
                                String orderCount = OriginalStringUtils.trimDecimalPointZero(sirb
                                        .getOrderCount());

                                // 表示用文字列
                                final String totalMsg;

                                // 調達の場合、調達金額を取得
                                if (isFreshCharge(getSelectedSectionCode())) {
                                    // The price source is chosen in this order: when isFreshCharge
                                    // holds, orderPrice; otherwise salePrice when saleInfo is "1"
                                    // or "2"; otherwise usualPrice.
                                    orderUnitPrice = OriginalStringUtils.trimDecimalPointZero(
                                            sirb.getOrderPrice());
                                    totalMsg = getString(R.string.cost_price_first_half);
                                } else {
                                   if (sirb.getSaleInfo() != null
                                           && (sirb.getSaleInfo().equals("1") 
                                                   || sirb.getSaleInfo().equals("2"))) {
                                       orderUnitPrice = OriginalStringUtils.trimDecimalPointZero(sirb.getSalePrice());
                                   } else {
                                       orderUnitPrice = OriginalStringUtils.trimDecimalPointZero(sirb.getUsualPrice());
                                   }
                                   totalMsg = getString(R.string.order_price_first_half);
                                }
                                // 発注数が存在しないなら
                                // カーソルを発注数に合わせる
                                // オーダー不可ロック
                                if (StringUtils.isEmpty(orderCount)) {
                                    // 金額計算
                                    orderCount = "0";
                                    // デフォルト発注数を取得
                                    String defaultOrderCount = getSelectedSectionDefaultOrderCount();
                                    // With no existing order, the count field is prefilled with
                                    // the section default when there is one. It is enabled even
                                    // when isOrderPossible is false, and the amount below is
                                    // computed from "0".
                                    if (StringUtils.isNotEmpty(defaultOrderCount)) {
                                        productCount.setText(defaultOrderCount);
                                        // 発注数を選択状態にする
                                        productCount.setSelection(defaultOrderCount.length());
                                        // setSelection followed by selectAll leaves the whole
                                        // count selected, so typing replaces it.
                                        productCount.selectAll();
                                    }
                                    productCount.setEnabled(true);
                                    productCount.setFocusable(true);
                                    productCount.setFocusableInTouchMode(true);                                  
                                } else if (isOrderPossible) {
                                    // An existing order that may still be changed is shown, fully
                                    // selected and editable.
                                    productCount.setText(orderCount);
                                    // 発注数を選択状態にする
                                    productCount.setSelection(orderCount.length());
                                    productCount.selectAll();
                                    productCount.setEnabled(true);
                                    productCount.setFocusable(true);
                                    productCount.setFocusableInTouchMode(true);
                                } else {
                                    // When ordering is blocked, the existing count is shown only
                                    // if the change flag is "9". A count that is locked by the
                                    // lock flag alone is blanked.
                                    if ("9".equals(sirb.getOrderChangeFlag())) {
                                        productCount.setText(orderCount);
                                    } else {
                                        productCount.setText(null);
                                    }
                                    productCount.setEnabled(false);
                                    productCount.setFocusable(false);
                                    productCount.setFocusableInTouchMode(false);                                  
                                }

                                // The amount uses the stored count ("0" when there is none), less
                                // the buyer count when the send product flag is "1". This mirrors
                                // the watcher's formula.
                                BigDecimal oc = new BigDecimal(orderCount);

                                // 引き渡し商品フラグ＝“1：ON”かつ、買主発注数が存在するかチェック
                                if (StringUtils.isNotEmpty(sirb.getSendProductFlag())
                                    && sirb.getSendProductFlag().equals("1")
                                    && StringUtils.isNotEmpty(sirb.getBuyerOrderCount())) {
                                    BigDecimal buyerCnt = new BigDecimal(sirb.getBuyerOrderCount());
                                    oc = oc.subtract(buyerCnt);
                                }

                                NumberFormat nf;
                                BigDecimal op;
                                BigDecimal uc;

                                // 注文金額の表示
                                if (StringUtils.isEmpty(orderUnitPrice)) {
                                    // With an empty price, orderUnitPrice becomes "0" and the
                                    // label keeps whatever the watcher last wrote.
                                    orderUnitPrice = "0";

                                } else {
                                    nf = new DecimalFormat("0.##");

                                    op = new BigDecimal(orderUnitPrice);
                                    uc = new BigDecimal(unitCount);

                                    // A count of "0" shows the unit price alone. Otherwise the
                                    // total is shown; for example, count 3, price 250 and unit
                                    // count 1 give 750.
                                    if (orderCount.equals("0")) {
                                        orderValue.setText(totalMsg
                                                + OriginalStringUtils.addComma(orderUnitPrice)
                                                + getString(R.string.order_price_second_half));
                                    } else {
                                        // This setText runs after the count field's setText above
                                        // and replaces what the watcher wrote. With a prefilled
                                        // default count, the label therefore shows the unit price
                                        // until the count is edited.
                                        orderValue
                                        .setText(totalMsg
                                                + OriginalStringUtils.addComma(nf
                                                        .format(uc.multiply((op
                                                                .multiply(oc)))))
                                                                + getString(R.string.order_price_second_half));

                                    }
                                }
                                // 引き渡し商品フラグ
                                sendProductFlag = sirb.getSendProductFlag();
                                // 買主発注数
                                buyerOrderCount = sirb.getBuyerOrderCount();
                                // 買主発注数が存在する場合は赤で表示
                                if (StringUtils.isNotEmpty(buyerOrderCount)) {
                                    // 数量表示　赤
                                    productCount.setTextColor(Color.RED);
                                } else {
                                    // 数量表示　黒
                                    productCount.setTextColor(Color.BLACK);
                                }
                            }

                            // 受注データを生成
                            SingleOrder so = new SingleOrder(
                                    getApplicationContext());
                            // Every row carries the same target date as its schedule, and its own
                            // delivery date as the order date. Both are converted with
                            // stringToAddSlash.
                            so.setDeliverySchedule(DateUtils.stringToAddSlash(deliverySchedule));
                            so.setOrderDate(DateUtils.stringToAddSlash(singleOrderResponseDate));
                            so.setOrderCount(OriginalStringUtils.trimDecimalPointZero(sirb.getOrderCount()));
                            so.setDeliveryCount(OriginalStringUtils.trimDecimalPointZero(sirb.getDeliveryCount()));
                            so.setSaleCount(OriginalStringUtils.trimDecimalPointZero(sirb.getTotalSaleCount()));
                            so.setWeather(OriginalStringUtils.trimDecimalPointZero(sirb.getWeather()));
                            so.setMinTemperature(OriginalStringUtils.trimDecimalPointZero(sirb.getMinTemperature()));
                            so.setMaxTemperature(OriginalStringUtils.trimDecimalPointZero(sirb.getMaxTemperature()));
                            so.setSalePrice(OriginalStringUtils.trimDecimalPointZero(sirb.getSalePrice()));
                            so.setSaleInfo(sirb.getSaleInfo());
                            so.setSendProductFlag(sirb.getSendProductFlag());
                            so.setBuyerOrderCount(sirb.getBuyerOrderCount());
                            so.setOrderChangeFlag(sirb.getOrderChangeFlag());
                            so.setOrderLockFlag(sirb.getOrderLockFlag());

                            // Rows keep the order of the response list; no sorting is done here.
                            singleOrderList.add(so);
                            
                            // 翌日の準備
                            start.add(Calendar.DATE, 1);
                        }

                        // The progress dialog closes before the delete check, so the
                        // deleted-product dialog appears on its own.
                        closeDialog();

                        // 削除商品
                        if ("9".equals(sorb.getDeleteFlag())) {
                            // A delete flag of "9" overrides everything above. The count is
                            // blanked and disabled, the order button stays off, and a notice is
                            // shown.
                            isOrderPossible = false;
                            productCount.setText(null);
                            productCount.setEnabled(false);
                            productCount.setFocusable(false);
                            productCount.setFocusableInTouchMode(false);
                            new CustomAlertDialog(SingleOrderActivity.this,
                                    getString(R.string.confirmation),
                                    getString(R.string.delete_product),
                                    null, null).show();
                        } else {
                            // Unless the product is deleted, this re-enables the count field even
                            // when the matching row disabled it above. Whether ordering is allowed
                            // is carried by orderButton below, which follows isOrderPossible; ENTER
                            // in the count field orders only while that button is enabled.
                            productCount.selectAll();
                            productCount.setEnabled(true);
                            productCount.setFocusable(true);
                            productCount.setFocusableInTouchMode(true);                         

                        }

                        // ListView item & adapter.
                        adapter = new OrderAdapter(SingleOrderActivity.this,
                                singleOrderList, getResources());

                        // The field adapter now holds the new rows; displayEmptyList uses its own
                        // local adapter instead.
                        orderList.setAdapter(adapter);

                        // 表示イチオシの項目.
                        orderList.setSelection(ORDERLIST_SELECTION);

                        performanceComparisonButton.setEnabled(true);
                        // The order button follows isOrderPossible, which combines the matching
                        // row's flags, the limit-date rule and the delete flag. ENTER in the count
                        // field checks this same state.
                        orderButton.setEnabled(isOrderPossible);

                        // The plan input is cleared and disabled and the code is cleared, so the
                        // next search needs new input, while resultSalePlanNo keeps the plan for
                        // getProductData.
                        salePlanNo.setText(null);
                        salePlanNo.setEnabled(false);
                        code.setText(null);

                        productCount.requestFocus();
                        // From now on, spinner changes reset the screen in onItemSelected. Before
                        // the first successful search, they do not.
                        isDefalutSelection = false;
                    }
                }
            }

            // Any IllegalArgumentException from removeDialog is ignored, so a close on an already
            // closed dialog does no harm.
            protected void closeDialog() {
                try {
                    removeDialog(0);
                } catch (IllegalArgumentException e) {
                    // already closed dialog.
                }
            }

        }.execute();
    }

    /*
     * 商品情報を取得する。
     */
    private ResultBean getProductData(String functionId) {

        // Builds an ExecutionBean holding a RequestBean (class name plus one ProductSearchBean),
        // turns it into JSON with JsonConv.beanConv and posts it with ServletAccess.postJsonData.
        // Empty responses return null. It runs in doInBackground.
        ExecutionBean eb = createExecutionBean(functionId, functionId);
        ProductSearchBean lb = new ProductSearchBean();

        String _code;
        // A code that is7DigitsTabacoJANCode accepts is sent after addZeroBeforeJanPos; any other
        // code is sent as typed.
        if (OriginalStringUtils.is7DigitsTabacoJANCode(
                SingleOrderActivity.this.code.getText().toString())) {
            _code = OriginalStringUtils.addZeroBeforeJanPos(
                    SingleOrderActivity.this.code.getText().toString());
        } else {
            _code = code.getText().toString();
        }
        String jsonResponse;

        // 商品コード;
        lb.setCode(_code);

        // 部門
        // 遷移元から渡された条件がある場合はそれを使用する
        if (StringUtils.isNotEmpty(passedSectionCode)
                && StringUtils.isNotEmpty(passedClassification1Code)
                && StringUtils.isNotEmpty(passedClassification2Code)) {
            // The passed codes are used only when all three are non-empty; init clears them.
            // Otherwise the current spinner selections are sent.
            lb.setSectionCd(passedSectionCode);
            lb.setClassification1(passedClassification1Code);
            lb.setClassification2(passedClassification2Code);
        } else {
            lb.setSectionCd(getSelectedSectionCode());
            lb.setClassification1(getSelectedDivisionCode());
            lb.setClassification2(getSelectedDivisionSecondCode());
        }

        // 発注日
        lb.setOrderDate(DateUtils.stringToRequestStringDate(orderDate.getText()
            .toString()));

        // 計画番号
        if (StringUtils.isEmpty(resultSalePlanNo.getText().toString())) {
            // １度目
            lb.setSalePlanCd(salePlanNo.getText().toString());
        } else {
            // 発注画面表示直後
            lb.setSalePlanCd(resultSalePlanNo.getText().toString());
        }

        // 商品検索タイプ
        if (isProductCode(code.getText().toString())) {
            // The search type is decided by isProductCode on the code as typed, before any
            // padding: "0" when it holds, "1" otherwise.
            lb.setProductSearchType("0");
        } else {
            lb.setProductSearchType("1");
        }

        IRequestBean[] requestArray = { lb };

        // RequestBeanに情報を設定
        RequestBean rb = new RequestBean();
        // The server receives the fully qualified class name of the request bean together with the
        // data array.
        rb.setClassName(ProductSearchBean.class.getName());
        rb.setData(requestArray);

        // ExecutionBeanにRequestBeanを設定
        eb.setRequest(rb);

        // サーバにJSONデータを送信
        jsonResponse = ServletAccess.postJsonData(
                getApplicationContext(), JsonConv.beanConv(eb));

        // An empty or null response body gives null, which every caller treats as a communication
        // failure.
        return StringUtils.isEmpty(jsonResponse) ? null : JsonConv.jsonConv(jsonResponse);
    }

    /**
     * 発注日の２週間前から22日分の空のリストを表示する
     */
    private void displayEmptyList() {
        // Builds 22 placeholder rows from 14 days before the order date to 7 days after it. Index
        // 14 is the order date, and index 10, used by setSelection, is 4 days before it.
        Calendar start = Calendar.getInstance();
        start.setTime(DateUtils.stringToDate(orderDate.getText().toString()));
        // 過去２週分の日付をセット
        start.add(Calendar.DATE, -14);

        ArrayList<SingleOrder> list = new ArrayList<SingleOrder>();
        // 表示範囲の初めから最後まで画面表示用のレコードを生成する
        for (int i = 0; i < 22; i++) {
            SingleOrder so = new SingleOrder(getApplicationContext());
            // Only the date column is filled. Sale info and schedule are set to empty strings.
            so.setOrderDate(DateUtils.dateToString(start.getTime()));
            so.setSaleInfo("");
            so.setDeliverySchedule("");
            list.add(so);
            // 翌日の準備
            start.add(Calendar.DATE, 1);
        }
        // ListViewにArrayListを設定
        OrderAdapter adapter = new OrderAdapter(this, list, getResources());
        // The local adapter shadows the field, so the field still refers to the last search's
        // adapter.
        orderList.setAdapter(adapter);
        // 表示イチオシの項目.
        orderList.setSelection(ORDERLIST_SELECTION);
    }

    /** ファーストオーダー時に希望入荷日が確認済みかどうか */
    private boolean deliveryDateUpdateAsfirstOrder = false;

    /** 他画面から渡された条件で表示したかどうか */
    private boolean moveListDisplay = false;

    /**
     * View##OnClick
     * 
     * @param view
     * @see Button#OnClick
     */
    public void onClickClearButton(View view) {
        // A shown delivery date is kept in deliveryDateForNotClear so that the next search refills
        // it. For fresh orders, the fix box state survives init, and an unchecked box drops the
        // kept date. For other orders, the box ends unchecked but the kept date survives.
        if (StringUtils.isNotBlank(deliveryDateEdit.getText())) {
            deliveryDateForNotClear = deliveryDateEdit.getText().toString();
        }
        boolean fixedDeliveryDate = deliveryDateFix.isChecked();
        init();
        if (freshOrderFlg) {
            deliveryDateFix.setChecked(fixedDeliveryDate);
            if (!fixedDeliveryDate) {
                deliveryDateForNotClear = null;
            }
        }
        
        // Clearing moveListDisplay lets the next spinner event reset the delivery-date
        // confirmation.
        moveListDisplay = false;
        displayEmptyList();
    }

    /**
     * 検索結果の表示をクリアする. <br>
     */
    private void searchAfterClear() {
        // Used after a failed search. A fresh order keeps the current date, which may be an empty
        // string that the next search ignores, and keeps the fix box as it is. Other orders
        // uncheck the box. The code and plan inputs remain, unlike in init.
        if (!freshOrderFlg) {// ファーストオーダーではない場合
            deliveryDateFix.setChecked(false);
        } else {
            deliveryDateForNotClear = deliveryDateEdit.getText().toString();
        }
        deliveryDateEdit.setText(null);

        deliveryDateEdit.setEnabled(false);
        deliveryDateFix.setEnabled(false);
        
        orderButton.setEnabled(false);
        productCount.setEnabled(false);
        productCount.setFocusable(false);
        productCount.setText(null);
        productName.setText(null);
        standard.setText(null);
        orderLimitDate.setText(null);
        resultProductCode.setText(null);
        resultJanPos.setText(null);
        resultSalePlanNo.setText(null);
        performanceComparisonButton.setEnabled(false);
        orderValue.setText(getString(R.string.order_price_0));

        // Runs last so that focus ends on the plan input or the code field, depending on
        // classification 2.
        enabledSalePlanNo(getSelectedDivisionSecondCode());
    }

    /**
     * 初期化.
     */
    private void init() {
        // ここで部門等の情報を初期化することで検索用のパラメータを渡さない
        passedSectionCode = null;
        // With the passed codes cleared, getProductData uses the spinners and onItemSelected stops
        // comparing against them.
        passedClassification1Code = null;
        passedClassification2Code = null;
        passedDliverySchedule = null;

        // Undoes the locks that onCreate set for a launch with extras: the spinners here and the
        // code field below.
        sectionSpinner.setEnabled(true);
        divisionSpinner.setEnabled(true);
        divisionSecondSpinner.setEnabled(true);
        // The order date goes back to today, which moves the day range of displayEmptyList as
        // well.
        orderDate.setText(DateUtils.getTodayStringZeroTrim());

        // クリア　希望入荷日を消す
        deliveryDateEdit.setText(null);
        deliveryDateEdit.setEnabled(false);
        deliveryDateFix.setEnabled(false);

        // チェックも外す
        deliveryDateFix.setChecked(false);

        orderButton.setEnabled(false);
        productCount.setEnabled(false);
        productCount.setFocusable(false);
        code.setFocusable(true);
        code.setFocusableInTouchMode(true);
        code.setEnabled(true);

        code.setText(null);
        salePlanNo.setText(null);
        productCount.setText(null);
        productName.setText(null);
        standard.setText(null);
        orderLimitDate.setText(null);
        resultProductCode.setText(null);
        resultJanPos.setText(null);
        resultSalePlanNo.setText(null);
        performanceComparisonButton.setEnabled(false);

        orderValue.setText(getString(R.string.order_price_0));

        // Focus moves to the plan input or the code field, whichever enabledSalePlanNo chooses.
        enabledSalePlanNo(getSelectedDivisionSecondCode());
    }

    /**
     * Order item by conditions.<br>
     * 
     * View##OnClick.
     * 
     * @param view
     * @see Button#OnClick 
     */
    public void onClickOrderButton(View view) {
        // Blocking errors are collected and shown together: an empty count or a lone "."; no
        // delivery date; a delivery date today or earlier; a delivery date more than 10 days after
        // the order date. With an order date on the 1st, the 11th passes and the 12th is rejected.
        StringBuilder msg = new StringBuilder();
        if (StringUtils.isEmpty(productCount.getText().toString()) || ".".equals(productCount.getText().toString())) {
            msg.append(getMessage(getString(R.string.no_ordervalue)));
        }

        // 希望入荷日
        final Date _orderDate = DateUtils.stringToDate(orderDate.getText()
                .toString());
        // A delivery date text that stringToDate turns into null is reported as missing.
        final Date _deliveryDate = DateUtils.stringToDate(deliveryDateEdit
                .getText().toString());
        if (_deliveryDate == null) {
            msg = OriginalStringUtils.appendNewLineCode(msg,
                    getMessage(getString(R.string.no_deliverydate)));
        } else {
            // A compareTo result of 0 or more means delivery is on or before today, which is
            // rejected.
            final Date now = DateUtils.getTodayDate();
            // ①日付チェック　当日以前は不可
            if (now.compareTo(_deliveryDate) >= 0) {
                msg = OriginalStringUtils.appendNewLineCode(msg,
                        getMessage(getString(R.string.single_order_failure_deliverydate)));

            } else {
                // ②日付チェック　発注日＋１０日より後は不可
                Calendar orderDate7Aft = Calendar.getInstance();
                // The limit is the order date plus 10 days; a delivery date later than that adds
                // the over-date message.
                orderDate7Aft.setTime(_orderDate);
                orderDate7Aft.add(Calendar.DATE, 10);
                if (_deliveryDate.compareTo(orderDate7Aft.getTime()) > 0) {
                    msg = OriginalStringUtils.appendNewLineCode(msg,
                            getString(R.string.single_order_over_deliverydate));
                }
            }
        }
        if (msg.length() != 0) {
            showErrorMessageDialog(msg.toString());
            return;
        }

        // 引き渡し商品の場合、買主発注数未満の発注数は不可
        Float _productCount = Float.parseFloat(productCount.getText().toString());
        // For a send product with a buyer count, a count below the buyer count is rejected. For
        // example, buyer count 5 and count 3 give an error that begins with "5".
        if ("1".equals(sendProductFlag)
                && StringUtils.isNotBlank(buyerOrderCount)
                && Float.parseFloat(buyerOrderCount) > _productCount) {
            showErrorMessageDialog(buyerOrderCount + getMessage(getString(R.string.buyer_rder_count_error)));
            return;
        }

        // Classification 2 "00" rejects counts of 100 or more, and "01" rejects counts strictly
        // between 0 and 100. So 150 fails under "00", 50 fails under "01", and 0 passes both.
        Pair<String, String> item =
                (Pair<String, String>) divisionSecondSpinner.getSelectedItem();
        String classification2Code = item.first;
        if ("00".equals(classification2Code)) {
            if (_productCount >= 100.0f) { // TODO magic number
                showErrorMessageDialog(getString(R.string.this_classification)
                        + 100 // TODO magic number
                        + getString(R.string.over)
                        + getMessage(getString(R.string.productcount_error)));
                return;
            }
        } else if ("01".equals(classification2Code)) {
            if (0.0f < _productCount && _productCount < 100.0f) { // TODO magic number
                showErrorMessageDialog(getString(R.string.this_classification)
                        + 100 // TODO magic number
                        + getString(R.string.under)
                        + getMessage(getString(R.string.productcount_error)));
                return;
            }
        }

        // The remaining checks are warnings only. They are joined into one yes/no dialog, and with
        // no warnings the order is registered directly.
        StringBuilder sb = new StringBuilder();

        // 注文締日超過チェック
        if (isOverOrderLimitDate) {
            sb.append(getMessage(getString(R.string.over_order_limit_date)));
        }

        // 取扱い終了日チェック
        final Date _handlingEndDate = DateUtils.stringToRequestDate(handlingEndDate);
        // The handling end date is compared with the order date, not the delivery date. A later
        // order date adds a warning.
        if (StringUtils.isNotBlank(handlingEndDate)
                && _orderDate.compareTo(_handlingEndDate) > 0) {
            sb = OriginalStringUtils.appendNewLineCode(sb,
                    getString(R.string.over_handling_end_date));
        }

        // 発注数が100以上の場合は確認する
        if (_productCount >= 100.0f
                && !"01".equals(classification2Code)) { // TODO magic number
            // Counts of 100 or more ask for confirmation unless classification 2 is "01". Under
            // "00" such counts were already rejected above.
            sb = OriginalStringUtils.appendNewLineCode(sb,
                    getMessage(getString(R.string.three_digit_number)));
        }

        // 選択中の希望入荷日に発注済みかどうか
        Boolean isExistProductCount =
                isExistProductCountMap.get(DateUtils
                        .stringToRequestStringDate(deliveryDateEdit.getText()
                                .toString()));
        // 入荷日の発注数が存在する場合
        if (isExistProductCount != null && isExistProductCount) {
            // The lookup key is the delivery date converted by stringToRequestStringDate; true
            // there adds the already-ordered warning.
            sb = OriginalStringUtils.appendNewLineCode(sb,
                    getMessage(getString(R.string.single_order_already_check)));
        }
        
        // ファーストオーダーで未発注の入荷日を確認していない場合は注意表示
        if ((isExistProductCount == null || !isExistProductCount)
                && freshOrderFlg && !deliveryDateUpdateAsfirstOrder) {
            // Fresh orders warn while deliveryDateUpdateAsfirstOrder is false. Opening the date
            // picker, a launch with extras, or answering yes here sets it.
            sb = OriginalStringUtils.appendNewLineCode(sb,
                    getMessage(getString(R.string.no_update_delivery_date)));
        }

        if (sb.length() != 0) {
            String message = sb.toString();
            final CustomAlertDialog cad =
                    createYesNoCustomAlertDialog(getString(R.string.order_check_title), message);
            // Yes registers the order, marks the date as confirmed and, for fresh orders, keeps
            // the date so that a later clear or search refills it.
            cad.getBtn1().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    register();
                    // はい、の場合はtrue.
                    deliveryDateUpdateAsfirstOrder = true;
                    if (freshOrderFlg) {
                        deliveryDateForNotClear = deliveryDateEdit.getText().toString();
                    }
                    cad.dismiss();
                }
            });
            // The second button closes the dialog without registering.
            cad.setBtn2OnClickCancel();
            cad.show();
        } else {
            register();
        }
    }

    /**
     * 発注処理.
     * {@link #getSingleOrderRegistrationData} and {@link #getProductData}.
     */
    private void register() {

        // Posts the registration. On success, a nested task repeats the product search to refresh
        // the screen. Dialog 0 opens once here, and this task's closeDialog closes it on every
        // exit path of both tasks.
        new AsyncTask<Object, Object, ResultBean>() {
            @Override
            protected void onPreExecute() {
                showDialog(0);
            }

            @Override
            protected ResultBean doInBackground(Object... params) {
                // getSingleOrderRegistrationData also returns null when a required field is blank,
                // and that case is shown below as a communication failure.
                return getSingleOrderRegistrationData("FA0401");
            }

            @Override
            protected void onPostExecute(ResultBean resultBean) {

                final Calendar start = Calendar.getInstance();
                start.setTime(DateUtils.stringToDate(orderDate.getText()
                        .toString()));
                // 過去２週分の日付をセット
                start.add(Calendar.DATE, -14);

                if (null == resultBean) { // 同期処理のエラー
                    closeDialog();
                    showFailureServerCommunicationNonGotoLoginAlertDialog();
                    return;
                }

                if (!sessionCheck(resultBean)) {
                    closeDialog();
                    return;
                }
                // レスポンスのチェック
                if (!resultBean.getResponse().isResult()) {
                    // error dialog
                    closeDialog();
                    // Unlike the search paths, this business error dialog is given the result
                    // bean.
                    showBusinessErrorAlertDialog(resultBean);
                    return;
                }

                // The code field is refilled from the last search result so that the nested search
                // finds the same product. This reads resultProductSearchType, which only a
                // successful search sets.
                if (resultProductSearchType.equals("0")) {
                    code.setText(resultProductCode.getText().toString());
                } else {
                    code.setText(resultJanPos.getText().toString());
                }
                
                // The count filter is chosen again for the selected section, as in search.
                final String _sectionCd = getSelectedSectionCode(); 
                if (isFoodDistributionFeriae(_sectionCd)) {    
                    productCount.setFilters(new InputFilter[] { new CountCheckFilter(false,
                            false, true, false) });
                } else {
                    productCount.setFilters(new InputFilter[] { new CountCheckFilter(false,
                            false) });
                }

                // 登録後の商品情報を再取得する
                new AsyncTask<Object, Object, ResultBean>() {
                @Override
                protected ResultBean doInBackground(Object... params) {
                    // The refresh uses the current spinners or passed codes and resultSalePlanNo,
                    // just as search does.
                    return getProductData("FA0402");
                }

                @Override
                protected void onPostExecute(ResultBean singleOrderResponse) {
                // 同期処理のエラー
                if (null == singleOrderResponse) {
                    // The registration has already succeeded at this point; only the refresh
                    // failed, and the screen is left as it was.
                    closeDialog();
                    showFailureServerCommunicationNonGotoLoginAlertDialog();
                    return;
                }

                if (!sessionCheck(singleOrderResponse)) {
                    closeDialog();
                    return;
                }
                // レスポンスのチェック
                if (!singleOrderResponse.getResponse().isResult()) {
                    // error dialog
                    closeDialog();
                    showBusinessErrorAlertDialog();
                    return;
                }

                if (singleOrderResponse.getResponse().getData().length == 0) {
                    displayEmptyList();
                    searchAfterClear();

                    closeDialog();
                    // エラーメッセージを表示
                    showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));

                } else {

                    // Handled as in search, except that flags, limit dates and the delete flag are
                    // not checked, the delivery date is not refilled, and resultProductSearchType
                    // is not updated.
                    SingleOrderResponseBean sorb = (SingleOrderResponseBean)singleOrderResponse
                            .getResponse().getData()[0];

                    if (StringUtils.isEmpty(sorb.getDeliverySchedule())) {
                        displayEmptyList();
                        searchAfterClear();

                        closeDialog();
                        // 対象外部門です。
                        // エラーメッセージを表示
                        showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
                    } else {

                        // 商品コード／JANコード
                        resultProductCode.setText(sorb.getProductCd());
                        resultJanPos.setText(sorb.getJanPosCd());

                        // 商品名
                        productName.setText(sorb.getProductName());

                        // 規格
                        standard.setText(sorb.getStandard());

                        // 注文単位数のセット
                        orderIdMap = new HashMap<String, String>();
                        // The same fallback as in search, but with
                        // OriginalStringUtils.isEmptyOrZero as the test for a missing unit count.
                        unitCount = sorb.getPcsPerOrder();
                        // 注文単位数が0の場合、入数を取得する
                        if (OriginalStringUtils.isEmptyOrZero(unitCount)) {
                            if (StringUtils.isNotEmpty(sorb.getQuantityPerCarton())) {
                                unitCount = sorb.getQuantityPerCarton();
                            } else {
                                unitCount = "1";                                
                            }
                        }

                        // 納品日ごとの発注情報を処理する
                        isExistProductCountMap = new HashMap<String, Boolean>();
                        ArrayList<SingleOrder> singleOrderList = new ArrayList<SingleOrder>();

                        for (int i = 0; i < sorb
                                .getSingleOrderInfoResponseList().size();
                                i++) {

                            // 一単位分のレスポンスデータを取得し、配列領域にセットする
                            SingleOrderInfoResponseBean sirb = new SingleOrderInfoResponseBean();

                            sirb = (SingleOrderInfoResponseBean) sorb
                                    .getSingleOrderInfoResponseList().get(i);
                            final String deliverySchedule;
                            // The target date is chosen the same way as in search: the passed date
                            // first, otherwise the response schedule.
                            if (StringUtils.isNotBlank(passedDliverySchedule)) {
                                deliverySchedule = passedDliverySchedule;
                            } else {
                                deliverySchedule = sorb.getDeliverySchedule(); // 希望入荷日
                            }

                            // 日付
                            String singleOrderResponseDate = sirb
                                    .getDeliveryDate();

                            // 注文ID
                            orderIdMap.put(sirb.getDeliveryDate(),
                                    sirb.getOrderId());

                            // Same rule as in search: true when the trimmed order count is
                            // non-empty.
                            String _oc = OriginalStringUtils.trimDecimalPointZero(sirb.getOrderCount());
                            if (StringUtils.isEmpty(_oc)) {
                                isExistProductCountMap.put(
                                        singleOrderResponseDate, false);
                            } else {
                                isExistProductCountMap.put(
                                        singleOrderResponseDate, true);
                            }

                            // 入荷日の場合、商品数や金額に反映させる
                            if (deliverySchedule.equals(singleOrderResponseDate)) {
                                // 注文制限時間
                                if (StringUtils.isNotEmpty(sorb.getOrderLimitDate())) {
                                    orderLimitDate.setText("("
                                            + DateUtils.requestStringDatestringTostring(sorb.getOrderLimitDate())
                                            + ")");
                                }

                                // 契約金額計算用
                                orderUnitPrice = "0";
                                String orderCount = OriginalStringUtils.trimDecimalPointZero(sirb
                                        .getOrderCount());
                                // 表示用文字列
                                final String totalMsg;

                                if (isFreshCharge(getSelectedSectionCode())) {
                                    orderUnitPrice = OriginalStringUtils.trimDecimalPointZero(sirb
                                            .getOrderPrice());
                                    totalMsg = getString(R.string.cost_price_first_half);
                                } else {
                                    if (sirb.getSaleInfo() != null
                                            && (sirb.getSaleInfo().equals("1") || sirb
                                                    .getSaleInfo().equals("2"))) {
                                        orderUnitPrice = OriginalStringUtils.trimDecimalPointZero(sirb
                                                .getSalePrice());
                                    } else {
                                        orderUnitPrice = OriginalStringUtils.trimDecimalPointZero(sirb
                                                .getUsualPrice());
                                    }
                                    totalMsg = getString(R.string.order_price_first_half);
                                }

                                if (StringUtils.isEmpty(orderCount)) {
                                    // 金額計算
                                    orderCount = "0";

                                } else {
                                    // The count set here fires the watcher, but the field is
                                    // cleared again after the loop, so it ends empty.
                                    productCount.setText(orderCount);
                                    // 発注数を選択状態にする
                                    productCount.setSelection(orderCount
                                            .length());
                                    productCount.selectAll();
                                }

                                BigDecimal oc = new BigDecimal(orderCount);
                                // 引き渡し商品フラグ＝“1：ON”かつ、買主発注数が存在するかチェック
                                if (StringUtils.isNotEmpty(sirb
                                        .getSendProductFlag())
                                        && sirb.getSendProductFlag()
                                        .equals("1")
                                        && StringUtils.isNotEmpty(sirb
                                                .getBuyerOrderCount())) {
                                    BigDecimal buyerCnt = new BigDecimal(sirb
                                            .getBuyerOrderCount());
                                    oc = oc.subtract(buyerCnt);
                                }

                                NumberFormat nf;
                                BigDecimal op;
                                BigDecimal uc;

                                // 注文金額の表示
                                if (StringUtils.isEmpty(orderUnitPrice)) {
                                    // 金額計算
                                    orderUnitPrice = "0";

                                } else {
                                    // 数量計算
                                    nf = new DecimalFormat("0.##");

                                    op = new BigDecimal(orderUnitPrice);
                                    uc = new BigDecimal(unitCount);

                                    // A count of "0" shows the bare orderUnitPrice string after
                                    // the prefix.
                                    if (orderCount.equals("0")) {

                                        orderValue
                                            .setText(totalMsg
                                                    + orderUnitPrice
                                                    + getString(R.string.order_price_second_half));
                                    } else {

                                        // Same formula as the watcher. For example, unit count 2,
                                        // price 100 and count 4 give 800.
                                        orderValue
                                            .setText(totalMsg
                                                    + OriginalStringUtils.addComma(nf.format(uc.multiply((op.multiply(oc)))))
                                                    + getString(R.string.order_price_second_half));

                                    }

                                }
                                // 引き渡し商品フラグ
                                sendProductFlag = sirb.getSendProductFlag();
                                // 買主発注数
                                buyerOrderCount = sirb.getBuyerOrderCount();
                                // 買主発注数が存在する場合は赤で表示
                                if (StringUtils.isNotEmpty(buyerOrderCount)) {
                                    // 数量表示　赤
                                    productCount.setTextColor(Color.RED);
                                } else {
                                    // 数量表示　黒
                                    productCount.setTextColor(Color.BLACK);
                                }
                            }

                            // Rows are built exactly as in search.
                            SingleOrder so = new SingleOrder(
                                    getApplicationContext());

                            so.setDeliverySchedule(DateUtils.stringToAddSlash(deliverySchedule));
                            so.setOrderDate(DateUtils.stringToAddSlash(singleOrderResponseDate));
                            so.setOrderCount(OriginalStringUtils.trimDecimalPointZero(sirb.getOrderCount()));
                            so.setDeliveryCount(OriginalStringUtils.trimDecimalPointZero(sirb.getDeliveryCount()));
                            so.setSaleCount(OriginalStringUtils.trimDecimalPointZero(sirb.getTotalSaleCount()));
                            so.setWeather(OriginalStringUtils.trimDecimalPointZero(sirb.getWeather()));
                            so.setMinTemperature(OriginalStringUtils.trimDecimalPointZero(sirb.getMinTemperature()));
                            so.setMaxTemperature(OriginalStringUtils.trimDecimalPointZero(sirb.getMaxTemperature()));
                            so.setSalePrice(OriginalStringUtils.trimDecimalPointZero(sirb.getSalePrice()));
                            so.setSaleInfo(sirb.getSaleInfo());
                            so.setSendProductFlag(sirb.getSendProductFlag());
                            so.setBuyerOrderCount(sirb.getBuyerOrderCount());
                            so.setOrderChangeFlag(sirb.getOrderChangeFlag());
                            so.setOrderLockFlag(sirb.getOrderLockFlag());

                            // 配列に新しい受注表示領域アドレス格納
                            singleOrderList.add(so);

                            // 翌日の準備
                            start.add(Calendar.DATE, 1);
                        }

                        // The refreshed rows replace the list and become the field adapter.
                        adapter = new OrderAdapter(SingleOrderActivity.this,
                                singleOrderList, getResources());

                        orderList.setAdapter(adapter);

                        // 表示イチオシの項目.
                        orderList.setSelection(ORDERLIST_SELECTION);

                        performanceComparisonButton.setEnabled(true);
                        // After a successful registration, the order button and the count field
                        // are enabled regardless of the row flags.
                        orderButton.setEnabled(true);
                        // 発注済みの時は無条件に変更可
                        productCount.setEnabled(true);
                        // Focusability in touch mode is restored along with enabling, so the count
                        // field can be tapped again.
                        productCount.setFocusableInTouchMode(true);

                        // 計画番号
                        salePlanNo.setText(null);

                        // 商品コード／JANコード
                        code.setText(null);

                        // 発注数
                        productCount.setText(null);

                        // The toast is shown and the progress dialog closed before focus is moved.
                        showCustomToast(getMessage(getString(R.string.save_finish)));
                        closeDialog();
                        // A kept plan number is put back into a re-enabled input. Focus then moves
                        // on to the code field.
                        if (StringUtils.isNotEmpty(resultSalePlanNo.getText()
                                .toString())) {
                            salePlanNo.setEnabled(true);
                            salePlanNo.setText(resultSalePlanNo.getText()
                                    .toString());
                            salePlanNo.requestFocus();
                        }
                        code.requestFocus();
                    }
                }
                }
                }.execute();
            }

            // The outer task's closeDialog is also called from the nested refresh task.
            protected void closeDialog() {
                try {
                    removeDialog(0);
                } catch (IllegalArgumentException e) {
                    // already closed dialog.
                }
            }

        }.execute();
    }

    /**
     * 発注処理.
     * 
     * @param functionId function number
     */
    private ResultBean getSingleOrderRegistrationData(String functionId) {

        // Reads all view text first. A blank product code, delivery date, order date or count
        // returns null without a network call.
        ResultBean bean = null;
        ExecutionBean eb;
        SingleOrderRegistrationBean lb;
        RequestBean rb;
        IRequestBean[] requestArray;
        String jsonResponse;
        String requestJsonData;

        String resultJanPosString = resultJanPos.getText().toString();
        String resultProductCodeString = resultProductCode.getText().toString();
        String deliveryDateEditString = deliveryDateEdit.getText().toString();
        String orderDateString = orderDate.getText().toString();
        String productCountString = productCount.getText().toString();

        if (StringUtils.isBlank(resultProductCodeString)
                || StringUtils.isBlank(deliveryDateEditString)
                || StringUtils.isBlank(orderDateString)
                || StringUtils.isBlank(productCountString)) {
            // Do nothing.
            return null;
        }
        eb = createExecutionBean(functionId, functionId);
        lb = new SingleOrderRegistrationBean();

        // ＪＡＮコード
        lb.setJanPosCd(resultJanPosString);
        lb.setProductCd(resultProductCodeString);
        lb.setSectionCd(getSelectedSectionCode());
        lb.setClassification1(getSelectedDivisionCode());
        lb.setClassification2(getSelectedDivisionSecondCode());
        // The order id for the chosen delivery date comes from the last search's orderIdMap. It is
        // null when no row had that date.
        lb.setOrderId(orderIdMap.get(DateUtils
                .stringToRequestStringDate(deliveryDateEditString)));

        // 商品検索タイプ
        lb.setProductSearchType(resultProductSearchType);

        // 受注日
        lb.setOrderDate(DateUtils.stringToRequestStringDate(orderDateString));

        // 納品日
        lb.setDeliveryDate(DateUtils
                .stringToRequestStringDate(deliveryDateEditString));

        // 発注数
        DecimalFormat format = new DecimalFormat("###.##");
        // The count goes through Float and the "###.##" pattern, so "12.50" is sent as "12.5" and
        // "3" as "3".
        lb.setOrderCount(String.valueOf(format.format(Float
                .parseFloat(productCountString))));

        // 計画番号
        lb.setSalePlanCd(resultSalePlanNo.getText().toString());

        // The request holds exactly one registration bean, wrapped the same way as the search
        // request.
        requestArray = new IRequestBean[] { lb };

        // RequestBeanに情報を設定
        rb = new RequestBean();
        rb.setClassName(SingleOrderRegistrationBean.class.getName());
        rb.setData(requestArray);

        // ExecutionBeanにRequestBeanを設定
        eb.setRequest(rb);

        // サーバにJSONデータを送信
        requestJsonData = JsonConv.beanConv(eb);
        // The post runs inside register's doInBackground; an empty reply gives null below.
        jsonResponse =
                ServletAccess.postJsonData(getApplicationContext(),
                        requestJsonData);

        bean = StringUtils.isEmpty(jsonResponse) ? null : JsonConv.jsonConv(jsonResponse);

        return bean;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time the window gains focus, the horizontal view scrolls to x = 1280. If the count
        // field has focus, the keyboard is shown through ShowKeyboardDelay after 10 ms.
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            baseView.smoothScrollTo(1280, 0);
        }

        if (hasFocus && productCount == getCurrentFocus()) {
            new Handler().postDelayed(new ShowKeyboardDelay(
                    SingleOrderActivity.this, productCount), 10);
        }
    }

    /**
     * After the first successful search, changing a spinner clears the screen, unless passed codes
     * exist and all three still match the selection. It then updates the plan input, the date
     * confirmation and the fresh-order flag.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // 部門／分類１／分類２プルダウン
        if (parent.getId() == R.id.single_order_department_spinner
                || parent.getId() == R.id.single_order_division_spinner
                || parent.getId() == R.id.single_order_division_second_spinner) {
            // 初回の描画時に画面項目を初期化しない。
            if (!isDefalutSelection) {
                // 遷移元から渡された条件がある場合
                if (StringUtils.isNotEmpty(passedSectionCode)
                        && StringUtils.isNotEmpty(passedClassification1Code)
                        && StringUtils.isNotEmpty(passedClassification2Code)) {

                    String selectSectionCode = getSelectedSectionCode();
                    String selectClassification1 = getSelectedDivisionCode();
                    String selectClassification2 = getSelectedDivisionSecondCode();

                    // A selection that still matches all three passed codes leaves the result on
                    // screen; any difference resets it.
                    if (!selectSectionCode.equals(passedSectionCode)
                            || !selectClassification1.equals(passedClassification1Code)
                            || !selectClassification2.equals(passedClassification2Code)) {

                        init();
                        displayEmptyList();
                    }
                } else {
                    // Without passed codes, the kept delivery date is dropped before the reset, so
                    // the next search does not reuse it.
                    deliveryDateForNotClear = null;
                    init();
                    displayEmptyList();
                }
            }

            // The inherited handler runs after the reset, before the plan and fresh-order settings
            // below.
            super.onItemSelected(parent, view, position, id);

            // 発注区分が計画の場合、計画番号に初期フォーカスを合わせる
            enabledSalePlanNo(getSelectedDivisionSecondCode());
            // Unless the screen was opened with extras, any spinner change makes the fresh-order
            // date unconfirmed again.
            if(!moveListDisplay) {
                deliveryDateUpdateAsfirstOrder = false;
            }
            String classification1 = super.getSelectedDivisionCode();
            // ファーストオーダー
            if ("01".equals(classification1)) {
                // Classification 1 "01" marks a fresh order and checks the fix box on every such
                // selection, even after the user unchecked it. Other codes leave the box as it is.
                freshOrderFlg = true;
                //ファーストオーダーの場合日付をデフォルト設定
                deliveryDateFix.setChecked(true);
            } else {
                freshOrderFlg = false;
            }
        }
    }

    /**
     * 計画番号を使用可能にするかどうかを設定する.
     * @param divisionSecondCode プルダウンから得られた値
     */
    private void enabledSalePlanNo(String divisionSecondCode) {
        // 発注区分が計画の場合、計画番号に初期フォーカスを合わせる
        if (isPlanOrder(divisionSecondCode)) {
            // In both branches focus moves: to the plan input for plan orders, otherwise to the
            // code field. The plan text is cleared when it is not needed.
            salePlanNo.setEnabled(true);
            salePlanNo.setFocusable(true);
            salePlanNo.setFocusableInTouchMode(true);
            salePlanNo.requestFocus();
        } else {
            salePlanNo.setText(null);
            salePlanNo.setEnabled(false);
            salePlanNo.setFocusable(false);
            salePlanNo.setFocusableInTouchMode(false);
            code.requestFocus();
        }
    }

    // 商品コード/JANコード
    // 発注数
    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
        // Reacts only to key events whose key code is ENTER; callbacks with a null event are
        // ignored. It returns false, so default editor handling still runs.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            switch (textview.getId()) {
                case R.id.single_order_code:
                    search();

                    InputMethodManager manager =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                    break;
                case R.id.single_order_productcount:
                    // ENTER in the count field orders as the order button does, and only while
                    // that button is enabled.
                    if (orderButton.isEnabled()) {
                        onClickOrderButton(textview);
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The inherited click handling runs first. A tap on the delivery date opens the picker and
        // marks the date as confirmed as soon as the picker is opened, before any date is chosen.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.single_order_delivery_date_edit:
                // 希望入荷日を選択したら確認済みとする
                showDatePickerDialog(deliveryDatePicker, deliveryDateEdit);
                deliveryDateUpdateAsfirstOrder = true;
                break;
            default:
                // Do nothing.
                break;
        }
    }
}
