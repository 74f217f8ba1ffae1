/*
 * Drives an inventory-check screen where a scanned or typed code is looked up in a product master
 * chosen by the section spinner, the product's details and a counted quantity are shown, and each
 * confirmed entry is stored as an InventoryMemo row in a local database. search fills the product
 * fields and the shared price strings, the two TextWatchers recompute the cost and total labels
 * from them, and addData saves the row, clears the fields and redraws the table through
 * displayList. register sends every stored memo of the login user and store to the server in one
 * JSON request, and deletes them locally only after the server accepts them. isPossibleAllSave is
 * refreshed from displayList's result after every change and decides whether the all-save button
 * is enabled.
 */
package com.zalnetor.eoseob.ui.inventorycheck;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.InventoryCheckRegistrationBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.PriceCheckFilter;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.EosOtherSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.InventoryMemoDao;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dao.OtherSectionProductMasterDataDao;
import com.zalnetor.eoseob.db.dao.ProductMasterDataDao;
import com.zalnetor.eoseob.db.dao.SelectSectionProductMasterDataDao;
import com.zalnetor.eoseob.db.dto.InventoryMemo;
import com.zalnetor.eoseob.db.dto.ProductMasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 在庫確認画面
 */
public class InventoryCheckActivity extends BaseActivity implements OnEditorActionListener {

    /** フレッシュチャージ時の数量初期値 */
    private final static String FRESHCHARGE_DEFAULT_ITEM_COUNT = "1";

    private TextView today;
    private ListView memoList;
    private Spinner sectionSpinner;
    private EditText rackNo;
    private EditText code;
    private EditText editItemCnt;
    /**
     * Read-only stock count taken from the master at search time, kept apart from editItemCnt,
     * where the counted quantity is typed.
     */
    private TextView itemCnt;
    private TextView productName;
    private TextView standard;
    private TextView cost;
    /**
     * Per-unit cost of the product on screen as a plain number string, which watchHandler
     * multiplies by the typed count. clear resets it to "0", and search overwrites it only when
     * the master cost is not empty.
     */
    private String costString = "0";
    /**
     * Shows unit price times count. Both watchers write it, and search seeds it with the
     * single-unit price.
     */
    private TextView totalUnitPriceText;
    private EditText unitPrice;
    /**
     * Unit price from the master, or from a non-P code, at search time. It is used for the total
     * and for saving when the section is not fresh-charge and the code is not a book code, because
     * in that case the unitPrice field is hidden and not edited.
     */
    private String unitPriceString = "0";
    private TextView unitPriceLabel;
    private Button addButton;
    /**
     * Product code of the current search result. A non-blank value tells search that a
     * fresh-charge product is still on screen and must be added before the next lookup.
     */
    private TextView resultProductCode;
    /**
     * JAN/POS code of the current result. isBooksFlg tests its prefix to decide whether the typed
     * unit price is required and saved.
     */
    private TextView resultJanPosCode;
    /**
     * Set to "0" when the looked-up input was a product code and "1" otherwise, then copied into
     * each saved memo and sent to the server. It is null while no product is shown.
     */
    private String resultProductSearchType;
    private Button allSaveButton;
    private LinearLayout parentLinearLayout;
    private ScrollView rightScroll;

    /** 在庫確認登録可否フラグ True：登録可、False：登録不可 */
    private boolean isPossibleAllSave;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is locked to portrait only when getDisplaySize returns 7. Other sizes
        // keep the default orientation.
        if (7 == getDisplaySize()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The layout id is handed over before super.onCreate runs, and setView, which looks up
        // views from that layout, is called only afterward.
        setLayoutXmlId(R.layout.inventory_check);
        super.onCreate(savedInstanceState);
        this.setView();
        this.setSpinner();
        this.setListener();
        // Each input field gets one filter: the count field a CountCheckFilter built with these
        // flags, and the unit price field a PriceCheckFilter. setFilters replaces any filters
        // declared in the layout.
        this.editItemCnt.setFilters(new InputFilter[] { new CountCheckFilter(false, false, false, true) });
        this.unitPrice.setFilters(new InputFilter[] { new PriceCheckFilter() });
        this.today.setText(DateUtils.getTodayStringZeroTrim());
        // 在庫メモ一時登録データが存在するかをチェック
        isPossibleAllSave = displayList(false);
        // displayList also fills the table with at least 20 rows. Its return value is the only
        // source for isPossibleAllSave, so the all-save button starts disabled when no memo is
        // stored for this user and store.
        if (isPossibleAllSave) {
            allSaveButton.setEnabled(true);
        } else {
            allSaveButton.setEnabled(false);
        }

        // A long press on a table row goes to onCreateContextMenu, which asks for delete
        // confirmation through a dialog instead of adding menu items.
        registerForContextMenu(memoList);
    }

    /**
     * レイアウトxmlファイルの項目とこのクラスの変数とのバインドを実施します。
     */
    private void setView() {
        today = (TextView) findViewById(R.id.inventory_check_date);
        memoList = (ListView) findViewById(R.id.inventory_check_list);
        sectionSpinner = (Spinner) findViewById(R.id.inventory_check_section_spinner);
        rackNo = (EditText) findViewById(R.id.inventory_check_rack_no);
        code = (EditText) findViewById(R.id.inventory_check_code);
        editItemCnt = (EditText) findViewById(R.id.inventory_check_productcount);
        itemCnt = (TextView) findViewById(R.id.inventory_check_result_productcount);
        productName = (TextView) findViewById(R.id.inventory_check_product_name);
        standard = (TextView) findViewById(R.id.inventory_check_standard);
        cost = (TextView) findViewById(R.id.inventory_check_cost);
        totalUnitPriceText = (TextView) findViewById(R.id.inventory_check_totalunitprice);
        unitPriceLabel = (TextView) findViewById(R.id.inventory_check_unitpirce_label);
        unitPrice = (EditText) findViewById(R.id.inventory_check_unitprice);
        addButton = (Button) findViewById(R.id.inventory_check_add_button);
        resultProductCode = (TextView) findViewById(R.id.inventory_check_result_productcode);
        resultJanPosCode = (TextView) findViewById(R.id.inventory_check_result_janpos);
        allSaveButton = (Button) findViewById(R.id.inventory_check_all_save_button);
        parentLinearLayout = (LinearLayout) findViewById(R.id.inventory_check_linear_layout);
        rightScroll = (ScrollView) findViewById(R.id.inventory_check_right_scroll);
    }

    /**
     * セクションを保持しているスピナーの設定を行います。
     */
    private void setSpinner() {
        // The spinner holds key/value pairs built from the master data list.
        // getSelectedSectionCode reads the key of the selected pair, so every lookup and price
        // rule on this screen follows this spinner. The starting index comes from the stored
        // section ranking.
        MasterDataDao dao = new MasterDataDao(getApplicationContext());
        KeyValueArrayAdapter<Pair<String, String>> sectionAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1(
            this,
            dao.getNonFoodDistributionCenterFeriaeSectioinList());
        sectionSpinner.setAdapter(sectionAdapter);
        sectionSpinner.setPrompt(getString(R.string.section_prompt));
        sectionSpinner.setSelection(getNonFoodDistributionCenterFeriaeSelectedSectionRanking());
    }

    /**
     * Recomputes the cost and total labels each time the count field changes. For example, count
     * "2.5" and costString "120" set the cost label to the formatted product "300". DecimalFormat
     * "0.##" keeps at most two decimals, so 1.333 times 3 shows "4". In a fresh-charge section the
     * total uses the editable unitPrice text; otherwise it uses unitPriceString from the last
     * search.
     */
    private TextWatcher watchHandler = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            final String productCount = editable.toString();
            if (StringUtils.isNotEmpty(productCount)) {
                NumberFormat nf = new DecimalFormat("0.##");
                BigDecimal pc;
                try {
                    pc = new BigDecimal(productCount);
                } catch (NumberFormatException e) {
                    // Text that BigDecimal rejects, such as a lone ".", leaves both labels as they
                    // were until the count becomes a number again.
                    return;
                }
                // An empty or "-" cost cannot be multiplied, so it is shown as it is. Only a
                // numeric cost is multiplied by the count.
                if (StringUtils.isEmpty(costString) || "-".equals(costString)) {
                    cost.setText(OriginalStringUtils.addComma(costString));
                } else {
                    BigDecimal c = new BigDecimal(costString);
                    cost.setText(OriginalStringUtils.addComma(nf.format(pc.multiply(c)).toString()));
                }
                if (isFreshCharge(getSelectedSectionCode())) {
                    // The same empty-or-dash rule applies to the price. In fresh-charge sections
                    // the price is read live from the field, so an edited sale price is reflected
                    // here.
                    if (StringUtils.isEmpty(unitPrice.getText().toString()) || "-".equals(unitPrice.getText().toString())) {
                        totalUnitPriceText.setText(OriginalStringUtils.addComma(unitPrice.getText().toString()));
                    } else {
                        BigDecimal s = new BigDecimal(unitPrice.getText().toString());
                        totalUnitPriceText.setText(OriginalStringUtils.addComma(nf.format(pc.multiply(s)).toString()));
                    }
                } else {
                    if (StringUtils.isEmpty(unitPriceString) || "-".equals(unitPriceString)) {
                        totalUnitPriceText.setText(OriginalStringUtils.addComma(unitPriceString));
                    } else {
                        BigDecimal s = new BigDecimal(unitPriceString);
                        totalUnitPriceText.setText(OriginalStringUtils.addComma(nf.format(pc.multiply(s)).toString()));
                    }
                }
            } else {
                // With the count field emptied, the labels fall back to the per-unit cost and unit
                // price, as if the count were one.
                cost.setText(costString);
                if (isFreshCharge(getSelectedSectionCode())) {
                    totalUnitPriceText.setText(OriginalStringUtils.addComma(unitPrice.getText().toString()));
                } else {
                    totalUnitPriceText.setText(OriginalStringUtils.addComma(unitPriceString));
                }
            }
        }
    };

    /**
     * Recomputes the total when the unit price field is edited: typed price times count. For
     * example, price "150" and count "4" give "600". With no count the price itself is shown, and
     * an emptied price clears the total. Unparsable price or count text leaves the total
     * unchanged.
     */
    private TextWatcher unitPriceWatchHandler = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            final String usualPrice = editable.toString();
            if (StringUtils.isNotEmpty(usualPrice)) {
                NumberFormat nf = new DecimalFormat("0.##");
                BigDecimal up;
                try {
                    up = new BigDecimal(usualPrice);
                } catch (NumberFormatException e) {
                    return;
                }
                if (StringUtils.isEmpty(editItemCnt.getText().toString())) {
                    totalUnitPriceText.setText(OriginalStringUtils.addComma(usualPrice));
                } else {
                    BigDecimal c;
                    try {
                        c = new BigDecimal(editItemCnt.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    totalUnitPriceText.setText(OriginalStringUtils.addComma(nf.format(c.multiply(up)).toString()));
                }
            } else {
                totalUnitPriceText.setText(null);
            }
        }
    };

    /**
     * イベントリスナの設定を行います。
     */
    private void setListener() {
        // The activity handles section selection and Enter keys itself. The touch listeners on the
        // layout, list and scroll view use the onTouch inherited from BaseActivity, since this
        // class does not define one.
        sectionSpinner.setOnItemSelectedListener(this);
        code.setOnEditorActionListener(this);
        parentLinearLayout.setOnTouchListener(this);
        memoList.setOnTouchListener(this);
        // Each watcher is attached to a field it reads, so typing refreshes the labels at once.
        // The setText calls in search and addData fire these watchers too.
        editItemCnt.addTextChangedListener(this.watchHandler);
        editItemCnt.setOnEditorActionListener(this);
        unitPrice.addTextChangedListener(this.unitPriceWatchHandler);
        unitPrice.setOnEditorActionListener(this);
        rightScroll.setOnTouchListener(this);
    }

    /**
     * 「明細登録」を押下された時に呼び出されるイベントです。
     *
     * @param view
     *            viewオブジェクト
     */
    public void onClickAddButton(View view) {

        String eic = editItemCnt.getText().toString();

        // Nothing is parsed or saved unless validateOfSave passes, so eic is a parsable count
        // past this point.
        if (validateOfSave()) {

            // The float value is used only for the size check. A count of 100 or more needs
            // confirmation: "150" opens the yes/no dialog, while "99.5" is added at once.
            Float _productCountFloat = Float.parseFloat(eic);

            if (_productCountFloat >= 100) {
                // The message template is filled with the character count of Const.THREE_DIGIT's
                // string form and the add-action label. The yes button adds and then closes the
                // dialog; the no button only cancels.
                String msg = this.getMessage(getString(R.string.digit_check));
                String digit = String.valueOf(Const.THREE_DIGIT);
                msg = OriginalStringUtils.getReplaceMessage(msg, new String[] { String.valueOf(digit.length()),
                    this.getString(R.string.add) });
                final CustomAlertDialog cadExe = this.createYesNoCustomAlertDialog(this.getString(R.string.process_check_title),
                    msg);
                cadExe.getBtn1().setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        addData();
                        cadExe.dismiss();
                    }
                });
                cadExe.setBtn2OnClickCancel();
                cadExe.show();
            } else {
                addData();
            }
        }
    }

    /**
     * 一時登録の各項目のバリデーションを行います。
     *
     * @return true:エラー無し　false:エラーが存在する
     */
    private boolean validateOfSave() {
        // Checks run in order and only the first failure is reported: a missing or non-numeric
        // count, then a blank price in a fresh-charge section, then a blank price for a book code.
        // Both price checks read the editable unitPrice field, which is the one shown in those two
        // cases.
        boolean valid = false;

        String eic = editItemCnt.getText().toString();
        String up = unitPrice.getText().toString();

        // 数量チェック
        if (StringUtils.isEmpty(eic) || !OriginalStringUtils.isParsableFloat(eic)) {
            showErrorMessageDialog(getMessage(this.getString(R.string.no_ordervalue)));
            // 売価チェック
        } else if (isFreshCharge(getSelectedSectionCode()) && StringUtils.isBlank(up)) {
            showErrorMessageDialog(getString(R.string.no_saleprice));
            // 単価チェック
        } else if (isBooksFlg(resultJanPosCode.getText().toString()) && StringUtils.isBlank(up)) {
            showErrorMessageDialog(getString(R.string.no_saleprice));
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * 「全行登録」ボタンを押下した際に呼び出されるイベントです。
     *
     * @param view
     *            viewオブジェクト
     */
    public void onClickAllSaveButton(View view) {
        // 登録確認ダイアログを表示
        final CustomAlertDialog cad = this.createYesNoCustomAlertDialog(this.getString(R.string.entry_check_title),
            this.getMessage(this.getString(R.string.entry_check)));
        // Registration starts only from the yes button. The dialog closes as soon as register()
        // has started the background task, not when the upload ends.
        cad.getBtn1().setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                register();
                cad.dismiss();
            }
        });
        cad.setBtn2OnClickCancel();
        cad.show();
    }

    /**
     * 入力された情報をサーバーに登録します。
     */
    private void register() {
        // Network access runs in doInBackground, off the UI thread. Progress dialog id 0 is shown
        // first and removed on every branch of onPostExecute.
        new AsyncTask<Object, Object, String>() {
            @Override
            protected void onPreExecute() {
                showDialog(0);
            }

            @Override
            protected String doInBackground(Object... params) {
                // 在庫確認情報を取得
                InventoryMemoDao dao = new InventoryMemoDao(getApplicationContext());
                ArrayList<InventoryMemo> inventoryMemoList = new ArrayList<InventoryMemo>();
                // All memos of the login user and store are sent together, one
                // InventoryCheckRegistrationBean per memo in list order. An empty list produces a
                // zero-length request array.
                inventoryMemoList = dao.getInventoryMemoList(getLoginUserId(), getLoginUserStoreCode());
                int inventoryMemoListSize = inventoryMemoList.size();
                // リクエストデータ作成
                ExecutionBean eb = createExecutionBean("FA1602", "FA1602");
                IRequestBean[] requestArray = new IRequestBean[inventoryMemoListSize];
                for (int i = 0; i < inventoryMemoListSize; i++) {
                    InventoryMemo im = inventoryMemoList.get(i);
                    InventoryCheckRegistrationBean icrb = new InventoryCheckRegistrationBean();
                    icrb.setProductCd(im.getProductCode());
                    icrb.setJanPosCd(im.getJanPosCode());
                    icrb.setProductSearchType(im.getProductSearchType());
                    icrb.setProductName(im.getProductName());
                    icrb.setStandard(im.getStandard());
                    icrb.setStockCount(im.getStockCount());
                    icrb.setRackNo(im.getRackNo());
                    icrb.setUnitPrice(im.getUnitPrice());
                    requestArray[i] = icrb;
                }
                // The wrapper records the element class name next to the array. The whole
                // ExecutionBean is then serialized to JSON and posted, and the raw reply string is
                // handed to onPostExecute.
                RequestBean rb = new RequestBean();
                rb.setClassName(InventoryCheckRegistrationBean.class.getName());
                rb.setData(requestArray);
                eb.setRequest(rb);
                String requestJsonData = JsonConv.beanConv(eb);
                String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);

                return jsonResponse;
            }

            @Override
            protected void onPostExecute(String jsonResponse) {
                // Failures are handled in order: an empty reply or unparsable JSON shows a
                // communication error, a failed session check just stops, and a false result shows
                // the business error. Local memos are kept in all these cases, so the same data
                // can be sent again.
                if (StringUtils.isEmpty(jsonResponse)) {
                    removeDialog(0);
                    showFailureServerCommunicationNonGotoLoginAlertDialog();
                } else {
                    ResultBean result = JsonConv.jsonConv(jsonResponse);
                    if (null == result) {
                        removeDialog(0);
                        showFailureServerCommunicationNonGotoLoginAlertDialog();
                    } else {
                        // セッションチェック
                        if (!sessionCheck(result)) {
                            removeDialog(0);
                            return;
                        }
                        // 業務エラーが発生している場合、エラーダイアログを表示
                        if (!result.getResponse().isResult()) {
                            removeDialog(0);
                            showBusinessErrorAlertDialog(result);
                        } else {
                            // ログインユーザーの在庫確認情報を削除する。
                            InventoryMemoDao dao = new InventoryMemoDao(getApplicationContext());
                            // Local memos are deleted only after the server accepted them. init()
                            // here also clears the rack number, unlike the clear button, and
                            // displayList then reports an empty table, which disables all-save.
                            dao.deleteAllUserData(getLoginUserId(), getLoginUserStoreCode());
                            init();
                            // 登録データ表示更新
                            isPossibleAllSave = displayList(false);
                            // 全行登録ボタン更新
                            if (isPossibleAllSave) {
                                allSaveButton.setEnabled(true);
                            } else {
                                allSaveButton.setEnabled(false);
                            }
                            // プログレスダイアログ削除
                            removeDialog(0);
                            // 完了メッセージ
                            showCustomToast(getMessage(getString(R.string.entry_check_finish)));
                        }
                    }
                }
            }

        }.execute();
    }

    /**
     * 「商品検索」を押下された際に呼び出されるイベントです。
     * 
     * @param view
     *            viewオブジェクト
     */
    public void onClickSearchButton(View view) {
        // Looks up the typed code, then keeps the soft keyboard visible so the next code can be
        // entered without tapping the field.
        this.search();
        // ソフトキーボードを常に表示する
        this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * マスタから商品情報を検索します。
     */
    private void search() {
        // 必須チェック
        if (this.validation()) {
            // Only a non-empty code reaches this point. A code that isProductCode rejects is
            // treated as JAN/POS and padded by addZeroBeforeJanPos before any lookup, and
            // resultProductSearchType is later derived from this padded code.
            String _code = code.getText().toString();
            if (!isProductCode(_code)) {
                // JANコードの場合補正を以下の順番で行う
                // 1.20桁→13桁に最初０抜き
                // 2.先頭0の付与で13桁を満たす
                // 3.先頭0の付与で9桁または10けたを満たす
                _code = OriginalStringUtils.addZeroBeforeJanPos(_code);
            }
            // 非Ｐシールかチェック
            final boolean isNonPCode = OriginalStringUtils.isNonPCode(_code);
            // For a non-P seal code, nonPCodeToSearchCd yields the code to search with at index 0
            // and a price at index 1. That price later replaces the master price that is shown and
            // saved.
            String _conversionCode = null;
            String _price = null;
            if (isNonPCode) {
                // 非Ｐシールの場合変換
                final String[] nonPConversionResult = OriginalStringUtils.nonPCodeToSearchCd(_code);
                _conversionCode = nonPConversionResult[0];
                _price = nonPConversionResult[1];
            }

            // In a fresh-charge section, a product still on screen is saved before the new lookup,
            // so items scanned one after another are each recorded with their count, preset to 1,
            // without pressing add. If that pending entry fails validation, the search stops and
            // the pending product stays on screen.
            if (isFreshCharge(getSelectedSectionCode())) {
                // 次の商品があれば自動追加
                if (StringUtils.isNotBlank(resultProductCode.getText().toString())) {
                    if (validateOfSave()) {
                        // 検索結果があれば自動で追加する
                        this.addData();
                    } else {
                        return;
                    }
                }
            }
            // The master to search depends on the spinner: a section other than the login section
            // is read after opening the other-section database, and the login section uses the
            // select-section master. If the other-section database cannot be opened, the fields
            // are cleared and a missing-master message is shown.
            ProductMasterDataDao dao;
            // 選択セクションが自セクションと違う場合
            if (getSelectedSectionCode().equals(getLoginSectionCode()) == false) {
                // 他セクション商品マスタデータベースを開く
                EosOtherSectionProductDatabaseOpenHelper eosOtherSecDbHelper = null;
                try {
                    try {
                        eosOtherSecDbHelper = new EosOtherSectionProductDatabaseOpenHelper(getApplicationContext());
                        eosOtherSecDbHelper.openDatabase();
                    } catch (Exception e) {
                        clear();
                        // [メッセージ] 該当商品マスタが存在しません。
                        showErrorMessageDialog(getMessage(getString(R.string.no_other_section_product_master)));
                        return;
                    }
                    // DAOを生成する
                    dao = new OtherSectionProductMasterDataDao(getApplicationContext());
                } finally {
                    // データベースを閉じる
                    if (eosOtherSecDbHelper != null) {
                        eosOtherSecDbHelper.close();
                    }
                }
            } else {
                // 自セクション商品マスタ
                dao = new SelectSectionProductMasterDataDao(getApplicationContext());
            }
            ArrayList<ProductMasterData> productList;
            if (isNonPCode) {
                // 非Ｐコードの場合
                productList = dao.getProductData(_conversionCode);
            } else {
                productList = dao.getProductData(_code);
            }
            ProductMasterData pmd;
            // Only the first match is used. Its major division must appear in the comma-separated
            // list that the master data holds for the selected section; for example, a list
            // "10,11" accepts division "11" but rejects "12".
            if (!productList.isEmpty()) {
                pmd = productList.get(0);

                final String majorDevision = pmd.getMajorDevision();

                MasterDataDao masterDataDao = new MasterDataDao(getApplicationContext());
                String enabledMajorDivisions = masterDataDao.getSectionMajorDivision(getSelectedSectionCode());
                String[] enabledMajorDevisions = enabledMajorDivisions.split(",");
                boolean isEnabledMajorDevision = false;
                for (int i = 0; i < enabledMajorDevisions.length; i++) {
                    if (enabledMajorDevisions[i].equals(majorDevision)) {
                        isEnabledMajorDevision = true;
                        break;
                    }
                }
                if (!isEnabledMajorDevision) {
                    clear();
                    // [メッセージ] 商品マスタにデータが存在するが、該当セクションの商品ではありません。
                    showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
                    return;
                }
                // 削除された商品の場合
                if (pmd.getDeleteFlg().equals("9")) {
                    clear();
                    // [メッセージ] この商品は削除されました。
                    showErrorMessageDialog(getString(R.string.delete_product));
                    return;
                }// 通常商品の場合
                // Fills the result area. addData reads these views and the shared strings when
                // saving, so they must be set together here.
                resultJanPosCode.setText(pmd.getJanPos());
                resultProductCode.setText(pmd.getProductCode());
                resultProductSearchType = isProductCode(_code) ? "0" : "1";
                productName.setText(pmd.getProductName());
                standard.setText(pmd.getStandard2());
                cost.setText(OriginalStringUtils.trimDecimalPointZero(pmd.getCost()));
                // The price is the non-P code's own price if there is one, otherwise the usual
                // price. In a fresh-charge section with a major division present, the sale price
                // is used instead. The chosen value seeds the total label, the editable field and
                // unitPriceString alike.
                String up = OriginalStringUtils.trimDecimalPointZero(isNonPCode ? _price : pmd.getUsualPrice());
                if (majorDevision != null && isFreshCharge(getSelectedSectionCode())) {
                    up = OriginalStringUtils.trimDecimalPointZero(isNonPCode ? _price : pmd.getSalePrice());
                }
                totalUnitPriceText.setText(up);
                unitPrice.setText(up);
                unitPriceString = up;
                // Moves the cursor to the end of the prefilled price, so typing appends instead of
                // inserting in front of it.
                if (StringUtils.isNotEmpty(up)) {
                    unitPrice.setSelection(unitPrice.length());
                }
                // An empty master cost leaves costString at its previous value.
                if (StringUtils.isNotEmpty(pmd.getCost())) {
                    costString = OriginalStringUtils.trimDecimalPointZero(pmd.getCost());
                }
                itemCnt.setText(OriginalStringUtils.trimDecimalPointZero(pmd.getStockCount()));
                // Clearing the code field prepares for the next scan. This does not start another
                // search, because search runs only on Enter or the search button.
                code.setText(null);

                // Count entry and the add button are enabled only after a successful lookup. clear
                // and addData disable them again, so the add button cannot be pressed without a
                // product on screen.
                editItemCnt.setEnabled(true);
                editItemCnt.setFocusable(true);
                editItemCnt.setFocusableInTouchMode(true);
                addButton.setEnabled(true);
                // Fresh-charge presets the count to 1, which fires watchHandler and fills the
                // totals, and unlocks the price field. Other sections move focus to the count
                // field for typing.
                if (isFreshCharge(getSelectedSectionCode())) {
                    // 数量に1を入れる
                    editItemCnt.setText(FRESHCHARGE_DEFAULT_ITEM_COUNT);
                    unitPrice.setEnabled(true);
                    unitPrice.setFocusable(true);
                    unitPrice.setFocusableInTouchMode(true);
                } else {
                    editItemCnt.requestFocus();
                }
                // Book codes always get a visible, editable price field, even in sections where
                // onItemSelected had hidden it. The code field's next focus is set to itself.
                if (isBooksFlg(pmd.getJanPos())) {
                    code.setNextFocusDownId(R.id.inventory_check_code);
                    unitPrice.setVisibility(View.VISIBLE);
                    unitPriceLabel.setText(getString(R.string.usual_price));
                    unitPrice.setEnabled(true);
                    unitPrice.setFocusable(true);
                    unitPrice.setFocusableInTouchMode(true);
                }
                return;
            }
            // 検索したマスタ以外の商品マスタに同一コードの商品データが存在するかチェックする。
            if (!("13".equals(getLoginSectionCode()) || "14".equals(getLoginSectionCode()))) {
                ProductMasterDataDao dao2;
                // 選択セクションが自セクションと同じ場合
                if (getSelectedSectionCode().equals(getLoginSectionCode())) {
                    // 他セクション商品マスタデータベースを開く
                    EosOtherSectionProductDatabaseOpenHelper eosOtherSecDbHelper = null;
                    try {
                        try {
                            eosOtherSecDbHelper = new EosOtherSectionProductDatabaseOpenHelper(getApplicationContext());
                            eosOtherSecDbHelper.openDatabase();
                        } catch (Exception e) {
                            clear();
                            showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
                            return;
                        }
                        // DAOを生成する
                        dao2 = new OtherSectionProductMasterDataDao(getApplicationContext());
                    } finally {
                        // データベースを閉じる
                        if (eosOtherSecDbHelper != null) {
                            eosOtherSecDbHelper.close();
                        }
                    }
                } else {
                    // 選択セクション商品マスタ
                    dao2 = new SelectSectionProductMasterDataDao(getApplicationContext());
                }
                // Uses the same code as the first lookup, converted for non-P codes. Any hit means
                // the product exists but not for this section.
                productList = dao2.getProductData(isNonPCode ? _conversionCode : _code);
                if (!productList.isEmpty()) {
                    // 商品データが存在する場合、該当セクションの商品ではないとのメッセージ表示
                    clear();
                    showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
                } else {
                    // 商品が存在しない
                    clear();
                    showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
                }

            } else {
                // 商品が存在しない
                clear();
                showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
            }
        }

    }

    /**
     * バリデーションを行います。
     * 
     * @return true:エラー無し　false:エラーが存在する
     */
    private boolean validation() {
        // 必須チェック
        boolean valid;
        // 商品コード(jan/pos)のエラー
        String _code = code.getText().toString();
        // Only emptiness is checked here. Format and existence are left to the lookup in search.
        if (StringUtils.isEmpty(_code)) {
            showErrorMessageDialog(getMessage(getString(R.string.no_productcode_janpos)));
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 「商品リスト」ボタン押下された時に呼び出されるイベント。
     * 
     * @param view
     *            viewオブジェクト
     */
    public void onClickListButton(View view) {
        // Opens the product list screen and passes this class name in the "from" extra.
        Intent intent = new Intent(this, InfoListPrintActivity.class);
        intent.putExtra("from", InventoryCheckActivity.class.getName());
        this.startActivity(intent);
    }

    /**
     * 「クリア」ボタン押下された時に呼び出されるイベント。
     * 
     * @param view
     *            viewオブジェクト
     */
    public void onClickClearButton(View view) {
        // Clears the product area and the code but keeps the rack number, so counting can continue
        // on the same rack.
        this.init(false);
    }

    /**
     * 商品情報部分をすべてクリアします。
     */
    private void clear() {
        // Resets every product-derived field, sets both shared price strings back to "0", and
        // disables count, price and add so a stale product cannot be saved. Focus returns to the
        // code field for the next scan.
        resultProductCode.setText(null);
        resultJanPosCode.setText(null);
        resultProductSearchType = null;
        editItemCnt.setText(null);
        editItemCnt.setEnabled(false);
        editItemCnt.setFocusable(false);
        itemCnt.setText(null);
        productName.setText(null);
        standard.setText(null);
        cost.setText(null);
        costString = "0";
        unitPriceString = "0";
        totalUnitPriceText.setText(null);
        unitPrice.setText(null);
        unitPrice.setEnabled(false);
        unitPrice.setFocusable(false);
        addButton.setEnabled(false);

        code.requestFocus();
    }

    /**
     * 入力内容の消去を行う。
     */
    private void init() {
        // The no-argument form also clears the rack number. It is used after a successful
        // registration and on a section change.
        init(true);
    }

    /**
     * 入力内容の消去を行う。
     * 
     * @param isDelRackNo
     *            棚Noをクリアする場合はtrue ( default = true )
     */
    private void init(boolean isDelRackNo) {
        this.clear();
        if (isDelRackNo) {
            rackNo.setText(null);
        }
        code.setText(null);
    }

    /**
     * 入力された情報をListに表示します。
     * 
     * @param isScrollToListButton
     *            スクロール時にリストの一番下に表示する場合にtrue
     * @return 在庫メモがある場合はtrue：ない場合はfalse
     */
    private boolean displayList(boolean isScrollToListButton) {
        // Returns whether any memo exists. Every caller stores the result in isPossibleAllSave and
        // enables the all-save button from it.
        boolean hasData;
        InventoryMemoDao dao = new InventoryMemoDao(getApplicationContext());
        // ログインユーザーの在庫確認情報を取得する。
        ArrayList<InventoryMemo> inventoryMemoList = new ArrayList<InventoryMemo>();
        inventoryMemoList = dao.getInventoryMemoList(getLoginUserId(), getLoginUserStoreCode());

        ArrayList<InventoryMemo> dataList = new ArrayList<InventoryMemo>();
        // データが存在する場合
        // 最低20行表示
        if (inventoryMemoList != null && inventoryMemoList.size() != 0) {
            // Rows are padded with blank memos to at least 20: 3 stored memos give 3 real rows
            // plus 17 blank ones, while 25 memos give exactly 25 rows. Blank rows hold a single
            // space in each field, which getView and onCreateContextMenu treat as empty because
            // they test with isNotBlank.
            int listSize = 20;
            if (inventoryMemoList.size() > listSize) {
                listSize = inventoryMemoList.size();
            }
            for (int i = 0; i < listSize; i++) {
                InventoryMemo im;
                if (inventoryMemoList.size() > i) {
                    im = inventoryMemoList.get(i);
                } else {
                    im = new InventoryMemo();
                    im.setProductCode(" ");
                    im.setJanPosCode(" ");
                    im.setProductName(" ");
                    im.setStandard(" ");
                    im.setRackNo(" ");
                    im.setStockCount(" ");
                    im.setUnitPrice(" ");
                }
                dataList.add(im);
            }
            dataSet(dataList, isScrollToListButton);
            hasData = true;
        } else {// 表示する情報がない場合、白紙の表を20行表示させる
            // With nothing stored, 20 blank rows still draw an empty grid, and false is returned.
            for (int i = 0; i < 20; i++) {
                InventoryMemo im = new InventoryMemo();
                im.setProductCode(" ");
                im.setJanPosCode(" ");
                im.setProductName(" ");
                im.setStandard(" ");
                im.setRackNo(" ");
                im.setStockCount(" ");
                im.setUnitPrice(" ");
                dataList.add(im);
            }
            dataSet(dataList, isScrollToListButton);
            hasData = false;
        }

        return hasData;
    }

    /**
     * アダプタのセットを行います。
     * 
     * @param inventoryList
     *            表示するInventoryMemoのListを渡して下さい。
     * @param isScrollToListBottom
     *            trueでスクロール時にリストの一番下を表示します。
     */
    private void dataSet(ArrayList<InventoryMemo> inventoryList, boolean isScrollToListBottom) {
        // Adapterのセット
        InventoryCheckAdapter adapter = new InventoryCheckAdapter(this, inventoryList);
        // A new adapter is built on every refresh, so the table reflects the database after each
        // insert or delete.
        memoList.setAdapter(adapter);
        // スクロールセット
        if (isScrollToListBottom) {
            // The scroll rule counts only stored memos, not padding. With more than 7 memos, the
            // last real row is selected, at size minus one, so 10 memos select index 9. With 7 or
            // fewer, no scroll is requested.
            InventoryMemoDao dao = new InventoryMemoDao(getApplicationContext());
            int listSize = dao.getInventoryMemoList(getLoginUserId(), getLoginUserStoreCode()).size();
            if (listSize > 7) {
                memoList.setSelection(listSize - 1);
            }
        }

    }

    /**
     * listのロングクリック時に呼び出させる処理です。
     * 
     * @param menu
     *            メニューオブジェクト
     * @param view
     *            viewオブジェクト
     * @param menuInfo
     *            その他Menuオブジェクト情報
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, final ContextMenuInfo menuInfo) {
        // The pressed row's position also serves as the index into a freshly read memo list. This
        // works because the real memos fill the first rows in the DAO's order. Blank padding rows
        // are filtered out by the isNotBlank test and get no dialog.
        super.onCreateContextMenu(menu, view, menuInfo);
        AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
        ListView listView = (ListView) view;
        InventoryMemo im = (InventoryMemo) listView.getItemAtPosition(info.position);
        final int position = info.position;
        // 削除対象のリスト情報
        final String _productCode = im.getProductCode();
        // The dialog text replaces the $$REPLACE$$ marker with the one-based row number and the
        // product name, so the third row reads "No.3 【name】".
        final String _no = String.valueOf((info.position + 1));
        final String _productName = im.getProductName();

        if (StringUtils.isNotBlank(_productCode)) {
            final CustomAlertDialog cad = this.createYesNoCustomAlertDialog(this.getString(R.string.delete_check_title),
                this.getMessage(this.getString(R.string.info_list_delete)).replace("$$REPLACE$$",
                    String.format("No.%s 【%s】", _no, _productName)));
            cad.getBtn1().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The memo list is read again when yes is pressed, so the row is taken from
                    // the stored data at that moment. After the delete, the table and the all-save
                    // button are refreshed.
                    InventoryMemoDao dao = new InventoryMemoDao(getApplicationContext());
                    ArrayList<InventoryMemo> list = new ArrayList<InventoryMemo>();
                    list = dao.getInventoryMemoList(getLoginUserId(), getLoginUserStoreCode());
                    InventoryMemo im = list.get(position);
                    int result = dao.delete(im);
                    Log.d("EosForAndroid", "InventoryCheckActivity#onContextItemSelected delete result : " + result);
                    cad.dismiss();
                    // 表更新
                    isPossibleAllSave = displayList(false);
                    // 全行登録ボタン更新
                    if (isPossibleAllSave) {
                        allSaveButton.setEnabled(true);
                    } else {
                        allSaveButton.setEnabled(false);
                    }

                }
            });
            cad.setBtn2OnClickCancel();
            cad.show();
        }

    }

    /**
     * contextMenuのアイテムが選択された場合に呼び出させる処理です。
     * 
     * @param item
     *            メニューオブジェクト
     * @return true:処理が成功する false:メニュー選択処理に移行する
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // A menu item with id 1 deletes the memo at the pressed row and refreshes the table and
        // button. Other ids go to the default handling.
        AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
        case 1:
            InventoryMemoDao dao = new InventoryMemoDao(getApplicationContext());
            ArrayList<InventoryMemo> list = new ArrayList<InventoryMemo>();
            list = dao.getInventoryMemoList(getLoginUserId(), getLoginUserStoreCode());
            InventoryMemo im = list.get(info.position);
            int result = dao.delete(im);
            Log.d("EosForAndroid", "InventoryCheckActivity#onContextItemSelected delete result : " + result);
            // 表更新
            isPossibleAllSave = displayList(false);
            // 全行登録ボタン更新
            if (isPossibleAllSave) {
                allSaveButton.setEnabled(true);
            } else {
                allSaveButton.setEnabled(false);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * セクションが選択された時に呼び出されるイベントです。
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A section change discards any product on screen, including the rack number, because the
        // code must be looked up again under the new section's rules. Fresh-charge sections show
        // the editable sale price and keep the code field as its own next focus. Other sections
        // hide the price and move from code to count.
        switch (parent.getId()) {
        case R.id.inventory_check_section_spinner:
            this.init();
            if (isFreshCharge(getSelectedSectionCode())) {
                code.setNextFocusDownId(R.id.inventory_check_code);
                unitPrice.setVisibility(View.VISIBLE);
                unitPriceLabel.setText(getString(R.string.sale_price));
            } else {
                code.setNextFocusDownId(R.id.inventory_check_productcount);
                unitPrice.setVisibility(View.GONE);
                unitPriceLabel.setText(getString(R.string.usual_price_en));
            }
            break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textview, final int actionId, KeyEvent event) {
        // Only the Enter key is handled. Both its down and up events are consumed by returning
        // true, but the action runs only on ACTION_UP, so one press triggers one search or add.
        // Enter in the count or price field acts like the add button. Editor actions without a key
        // event, and other keys, return false for default handling.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            switch (textview.getId()) {
            case R.id.inventory_check_code:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    this.search();
                    // ソフトキーボードを常に表示する
                    getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                return true;
            case R.id.inventory_check_productcount:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onClickAddButton(textview);
                }
                return true;
            case R.id.inventory_check_unitprice:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onClickAddButton(textview);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * DBに対して追加登録を行います。
     */
    private void addData() {
        // Reads what search put on screen. The saved price is the typed field for fresh-charge
        // sections and book codes, and the master-derived unitPriceString otherwise, matching
        // which field is editable.
        String pc = resultProductCode.getText().toString();
        String jpc = resultJanPosCode.getText().toString();
        String pt = resultProductSearchType;
        String pn = productName.getText().toString();
        String st = standard.getText().toString();
        String eic = editItemCnt.getText().toString();
        String rn = rackNo.getText().toString();
        String up;
        if (isFreshCharge(getSelectedSectionCode())) {
            up = unitPrice.getText().toString();
        } else if (isBooksFlg(jpc)) {
            up = unitPrice.getText().toString();
        } else {
            up = unitPriceString;
        }
        // DBに登録
        InventoryMemo addInventory = new InventoryMemo();
        addInventory.setProductCode(pc);
        addInventory.setJanPosCode(jpc);
        addInventory.setProductSearchType(pt);
        addInventory.setProductName(pn);
        addInventory.setStandard(st);
        // 在庫数整形
        DecimalFormat format = new DecimalFormat("###.##");
        // The count is reformatted, so "2.50" becomes "2.5" and "007" becomes "7". Both callers of
        // addData run validateOfSave first, so parseFloat receives a parsable count.
        addInventory.setStockCount(format.format(Float.parseFloat(eic)));
        addInventory.setRackNo(rn);
        // 整数に変換する。小数は切り捨て、空や「-」など数値でない価格は空で登録する。
        addInventory.setUnitPrice(
                OriginalStringUtils.isParsableFloat(up) ? String.valueOf(new BigDecimal(up).intValue()) : "");
        // The memo is tied to the login store and user and stamped with today's date.
        // getInventoryMemoList and deleteAllUserData select rows by the same user and store.
        addInventory.setRegisterStoreCode(getLoginUserStoreCode());
        addInventory.setRegisterUserId(getLoginUserId());
        addInventory.setRegisterDate(DateUtils.getTodayStringSQLiteFormat());
        InventoryMemoDao dao = new InventoryMemoDao(getApplicationContext());
        long result = dao.insert(addInventory);
        // The insert result is only logged. The table is redrawn from the database afterward in
        // either case.
        Log.d("EosForAndroid", "InventoryCheckActivity#onClickAddButton add result :" + result);
        // カーソルをバーコード入力欄にセット
        code.requestFocus();
        code.setText(null);
        // 入力情報をクリア 棚Noはクリアしない
        resultProductCode.setText(null);
        resultJanPosCode.setText(null);
        resultProductSearchType = null;
        editItemCnt.setText(null);
        editItemCnt.setEnabled(false);
        editItemCnt.setFocusable(false);
        itemCnt.setText(null);
        productName.setText(null);
        standard.setText(null);
        cost.setText(null);
        totalUnitPriceText.setText(null);
        unitPrice.setText(null);
        unitPrice.setEnabled(false);
        unitPrice.setFocusable(false);
        addButton.setEnabled(false);

        // 表更新
        isPossibleAllSave = displayList(true);
        // 全行登録ボタン更新
        allSaveButton.setEnabled(isPossibleAllSave);
    }

    /**
     * 選択されているセクションコードを返します。
     */
    @Override
    public String getSelectedSectionCode() {
        // Returns the key of the selected spinner pair, which relies on setSpinner having filled
        // the adapter with Pair entries.
        Pair<String, String> pair = (Pair<String, String>) this.sectionSpinner.getSelectedItem();
        return pair.first;
    }

    /**
     * 入力されたコードがブックコードかどうか。
     * 
     * @param code
     *            入力されたコード
     * @return true:ブックコードの場合 false:それ以外
     */
    private boolean isBooksFlg(String code) {
        boolean ret = false;
        try {
            // A code counts as a book code when its first four characters are "4910" or "4915".
            // Null gives false, and so does a code shorter than four characters, because the
            // substring exception is caught.
            if (code != null && (code.substring(0, 4).equals("4910") || code.substring(0, 4).equals("4915"))) {
                ret = true;
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * 在庫確認画面のリストにセットするAdapterです。
     */
    private class InventoryCheckAdapter extends ArrayAdapter<InventoryMemo> {
        /** LayoutInflaterクラスのインスタンス */
        private LayoutInflater mInflater;

        /**
         * コンストラクタ
         * 
         * @param context
         *            Contextオブジェクト
         * @param objects
         *            List objects
         */
        private InventoryCheckAdapter(Context context, ArrayList<InventoryMemo> objects) {
            // Resource id 0 is passed because getView inflates its own row layout and never uses
            // the ArrayAdapter's default view creation.
            super(context, 0, objects);
            this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Listのレイアウトを生成、設定します。
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled. A new row is inflated and its TextViews cached in a
            // ViewHolder tag only when convertView is null; otherwise the cached holder is reused.
            View v = convertView;
            ViewHolder holder;
            if (v == null) {
                v = this.mInflater.inflate(R.layout.inventory_check_memo_list, null);
                holder = new ViewHolder();
                holder.no = (TextView) v.findViewById(R.id.inventory_list_no);
                holder.productCode = (TextView) v.findViewById(R.id.inventory_list_product_code);
                holder.janPos = (TextView) v.findViewById(R.id.inventory_list_janpos_code);
                holder.productName = (TextView) v.findViewById(R.id.inventory_list_product_name);
                holder.standard = (TextView) v.findViewById(R.id.inventory_list_standard);
                holder.rackNo = (TextView) v.findViewById(R.id.inventory_list_rack_no);
                holder.stockCount = (TextView) v.findViewById(R.id.inventory_list_stock_count);
                holder.unitPrice = (TextView) v.findViewById(R.id.inventory_list_unit_price);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            // リスト項目と項目を結びつける
            InventoryMemo im = getItem(position);
            // Only rows with a product code get a one-based number. Padding rows show a blank
            // number, while their other cells show the single spaces they hold.
            if (im != null) {
                // データが存在する場合
                if (StringUtils.isNotBlank(im.getProductCode())) {
                    // 連番
                    holder.no.setText(String.valueOf(position + 1));
                    // データが存在しない場合
                } else {
                    // 表示する情報がない場合、空行を設定
                    holder.no.setText(" ");
                }
                // 商品コード
                holder.productCode.setText(im.getProductCode());
                // ＪＡＮ／ＰＯＳコード
                holder.janPos.setText(im.getJanPosCode());
                // 商品名
                holder.productName.setText(im.getProductName());
                // 規格
                holder.standard.setText(im.getStandard());
                // 棚No
                holder.rackNo.setText(im.getRackNo());
                // 在庫数
                holder.stockCount.setText(im.getStockCount());
                // 単価
                holder.unitPrice.setText(OriginalStringUtils.addComma(im.getUnitPrice()));
                // 背景色設定
                if (0 == position % 2) { // 正常時表示背景色（白）
                    // Even positions, which are the first, third and so on, are white; odd
                    // positions use announce_bg_text_color. Every cell is set on each call because
                    // recycled views keep the previous row's color.
                    holder.no.setBackgroundColor(Color.WHITE);
                    holder.productCode.setBackgroundColor(Color.WHITE);
                    holder.janPos.setBackgroundColor(Color.WHITE);
                    holder.productName.setBackgroundColor(Color.WHITE);
                    holder.standard.setBackgroundColor(Color.WHITE);
                    holder.rackNo.setBackgroundColor(Color.WHITE);
                    holder.stockCount.setBackgroundColor(Color.WHITE);
                    holder.unitPrice.setBackgroundColor(Color.WHITE);
                } else {
                    holder.no.setBackgroundColor(getResources().getColor(R.color.announce_bg_text_color));
                    holder.productCode.setBackgroundColor(getResources().getColor(R.color.announce_bg_text_color));
                    holder.janPos.setBackgroundColor(getResources().getColor(R.color.announce_bg_text_color));
                    holder.productName.setBackgroundColor(getResources().getColor(R.color.announce_bg_text_color));
                    holder.standard.setBackgroundColor(getResources().getColor(R.color.announce_bg_text_color));
                    holder.rackNo.setBackgroundColor(getResources().getColor(R.color.announce_bg_text_color));
                    holder.stockCount.setBackgroundColor(getResources().getColor(R.color.announce_bg_text_color));
                    holder.unitPrice.setBackgroundColor(getResources().getColor(R.color.announce_bg_text_color));
                }
            }
            return v;
        }
    }

    /**
     * InventoryCheckAdapterのViewHolderです。
     */
    static class ViewHolder {
        /** TextView no */
        private TextView no;
        /** TextView productCode */
        private TextView productCode;
        /** TextView janPos */
        private TextView janPos;
        /** TextView productName */
        private TextView productName;
        /** TextView standard */
        private TextView standard;
        /** TextView rackNo */
        private TextView rackNo;
        /** TextView stockCount */
        private TextView stockCount;
        /** TextView unitPrice */
        private TextView unitPrice;
    }
}
