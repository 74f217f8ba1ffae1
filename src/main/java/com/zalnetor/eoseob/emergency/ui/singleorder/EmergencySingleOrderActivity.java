/*
 * Runs a landscape screen for entering emergency single-item orders: the user picks the section,
 * division and second-division spinners, scans or types a product or JAN code, and the screen
 * looks the code up in the product master and in saved orders, then fills in name, standard,
 * quantity and delivery date. save(View) checks quantity and dates and may ask for confirmation,
 * then save(code, ...) inserts or updates one order row inside a SQLite transaction. Every search
 * after the first saves the item still on screen before looking up the new code, so
 * isFirstSearchFlg, vCodeHid, vOrderId and vDeleteFlg carry state from one search to the next
 * save. When the intent carries an order id, the screen loads that order, locks the code field and
 * spinners, and sets orderListFlg so that spinner changes do not clear it.
 */
package com.zalnetor.eoseob.emergency.ui.singleorder;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.EosEmergencyDatabaseOpenHelper;
import com.zalnetor.eoseob.db.EosEmergencyOrdersDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.EmergencyMasterDatas;
import com.zalnetor.eoseob.db.dao.EmergencyOrders;
import com.zalnetor.eoseob.db.dao.EmergencyProductMasterDatas;
import com.zalnetor.eoseob.emergency.ui.BaseEmergencyActivity;
import com.zalnetor.eoseob.emergency.ui.orderlist.EmergencyOrderListActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * [緊急用マスタメンテ]単品オーダー入力のActiviy
 */
public class EmergencySingleOrderActivity extends BaseEmergencyActivity implements TextView.OnEditorActionListener {

    /** 数字のフォーマット */
    private static final DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /** 自店名欄 */
    private TextView vStoreName = null;
    /** 商品・ＪＡＮＰＯＳ欄 */
    private TextView vCode = null;
    /** 計画納品No欄 */
    private TextView vSaleNo = null;
    /** 計画納品No表示用欄 */
    private TextView vSaleNoForLabel = null;
    /** 発注日欄 */
    private TextView vOrderDate = null;
    /** EOSコード欄 */
    private TextView vEosCd = null;
    /** JANPOSコード欄 */
    private TextView vJanCd = null;
    /** 商品名欄 */
    private TextView vProductName = null;
    /** 規格欄 */
    private TextView vStandard = null;
    /** 数量欄 */
    private EditText vOrderCount = null;
    /** 登録ボタン */
    private Button vSaveButton = null;
    /** 初回検索かどうかのフラグ */
    private boolean isFirstSearchFlg = true;
    /** 納品日欄 */
    private EditText vDeliveryDate = null;
    /** 納品日ピッカー */
    private DatePickerDialog deliveryDatePicker;
    /** 発注残照会画面から渡された発注ID */
    private TextView vOrderId = null;
    /** 商品・ＪＡＮＰＯＳ欄（隠しコード） */
    private TextView vCodeHid = null;
    /** 在庫引落しフラグ */
    private TextView vDeleteFlg = null;
    /** 発注残画面から遷移してきた場合のフラグ（フラグがtrue場合、部門連動は行わない） */
    private boolean orderListFlg = false;

    /** [部門]と[部門2]のマスタデータ */
    List<EmergencyMasterDatas> masterDataForSections = null;

    /*
     * (非 Javadoc)
     *
     * @see
     * com.zalnetor.eoseob.emergency.ui.BaseEmergencyActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 画面を横向きに設定
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The layout id and the three spinner ids are stored before super.onCreate runs, so the
        // base activity has them in place when it builds the screen and fills sectionSpinner,
        // divisionSpinner and divisionSecondSpinner.
        setLayoutXmlId(R.layout.emergency_masteruse_single_order);
        setSectionSpinnerXmlId(R.id.masteruse_single_order_section_spinner);
        setDivisionSpinnerXmlId(R.id.masteruse_single_order_division_spinner);
        setDivisionSecondSpinnerXmlId(R.id.masteruse_single_order_division_second_spinner);

        super.onCreate(savedInstanceState);

        // The views can only be looked up after super.onCreate, which is where the layout stored
        // above is applied.
        vStoreName = (TextView) findViewById(R.id.masteruse_single_order_storename);
        vCode = (TextView) findViewById(R.id.masteruse_single_order_code);
        vSaleNo = (TextView) findViewById(R.id.masteruse_single_order_saleplanno);
        vOrderDate = (TextView) findViewById(R.id.masteruse_single_order_orderdate);
        vEosCd = (TextView) findViewById(R.id.masteruse_single_order_resultproductcode);
        vJanCd = (TextView) findViewById(R.id.masteruse_single_order_resultjanpos);
        vProductName = (TextView) findViewById(R.id.masteruse_single_order_productname);
        vStandard = (TextView) findViewById(R.id.masteruse_single_order_standard);
        vOrderCount = (EditText) findViewById(R.id.masteruse_single_order_ordercount);
        vSaveButton = (Button) findViewById(R.id.masteruse_single_order_save_button);
        vDeliveryDate = (EditText) findViewById(R.id.masteruse_single_order_deliverydate);
        // The text of vOrderId is what save(code, ...) later parses as the row id: an empty value
        // or one that is not a number means insert, and a positive number means update of that
        // row.
        vOrderId = (TextView) findViewById(R.id.order_id);
        vSaleNoForLabel = (TextView) findViewById(R.id.masteruse_single_order_resultsaleplanno);
        // vCodeHid keeps the last searched code after vCode is cleared at the end of a search, and
        // it is the code that save(View) uses for the lookup and for the code-kind decision.
        vCodeHid = (TextView) findViewById(R.id.masteruse_single_order_code_hid);
        // vDeleteFlg carries the searched product's delete flag until the next save; a value of
        // "9" makes save(View) skip the write.
        vDeleteFlg = (TextView) findViewById(R.id.delete_flg);

        // 入力制限
        vOrderCount.setFilters(new InputFilter[] { new CountCheckFilter(false, false) });

        // Pressing Enter in the code field or the quantity field goes through onEditorAction,
        // which starts a search or a save.
        vCode.setOnEditorActionListener(this);
        vOrderCount.setOnEditorActionListener(this);

        // 画面初期表示時:部門の初期選択設定
        sectionSpinner.setSelection(getSelectedSectionRanking());
        // The listener is attached only after the first selection is set; from then on every
        // spinner change goes through onItemSelected, which may reset the fields.
        sectionSpinner.setOnItemSelectedListener(this);

        // 自店名
        vStoreName.setText(super.getLoginUserStoreName());

        //発注残照会画面からの遷移の場合、渡されたID値から発注データを取得する
        Intent intent = getIntent();
        // An intent extra "id" of 0, or no extra at all, means fresh entry. A nonzero id whose
        // order cannot be found skips both the loading block and the fresh-entry defaults below.
        int rowid = 0;
        if (intent != null) {
            rowid = intent.getIntExtra("id", 0);
            if (rowid != 0) { //発注残からのオーダーの場合、発注残照会画面からデータを取得
                EmergencyOrders order = null;
                EosEmergencyOrdersDatabaseOpenHelper dbhelper = new EosEmergencyOrdersDatabaseOpenHelper(this.getApplicationContext());
                try {
                    // The order helper is closed in finally whether or not the lookup throws; a
                    // failed lookup leaves order null, so nothing is loaded.
                    order = EmergencyOrders.search(dbhelper, rowid);
                } catch (Exception e) {
                    Log.e(null, null, e);
                } finally {
                    if (dbhelper != null) {
                        dbhelper.close();
                    }
                }

                if (order != null) {
                    // note03, note04 and note05 hold the section, division and second-division
                    // codes that save(code, ...) writes, so they come back here as the passed
                    // codes.
                    this.passedSectionCode = order.getNote03();
                    int sectionCdRank = this.getSelectedSectionRanking();
                    try {
                        // The spinner position is taken as the numeric section code minus one; for
                        // example, note03 "03" selects position 2. A null or non-numeric code
                        // throws inside the try and leaves the ranking from
                        // getSelectedSectionRanking in place.
                        sectionCdRank = Integer.valueOf(this.passedSectionCode).intValue() - 1;
                    } catch (Exception e) {
                        //セクションコードの不正（数値変換できない）は無視
                    }
                    sectionSpinner.setSelection(sectionCdRank);

                    // These two passed codes, together with passedSectionCode, are what
                    // onItemSelected checks to decide whether to leave the plan-number field
                    // alone.
                    this.passedClassification1Code = order.getNote04();
                    this.passedClassification2Code = order.getNote05();

                    // With the code field and all three spinners disabled, the loaded order's code
                    // and classification cannot be changed; only the quantity and delivery date
                    // remain editable.
                    vCode.setEnabled(false);
                    vCode.setFocusable(false);
                    sectionSpinner.setEnabled(false);
                    divisionSpinner.setEnabled(false);
                    divisionSecondSpinner.setEnabled(false);

                    // productCd
                    vEosCd.setText(order.getEosCd());
                    // janPos
                    vJanCd.setText(order.getJanCd());
                    // productName
                    vProductName.setText(order.getNote01());
                    // standardName
                    vStandard.setText(order.getNote02());
                    // orderCnt
                    String suryou = df.format(order.getSuryou());
                    // The "0.00" pattern with US symbols always gives a dot and two decimals, and
                    // removing ".00" shows whole counts without decimals: 12 becomes "12.00" and
                    // then "12", while 12.5 stays "12.50".
                    this.vOrderCount.setText(suryou.replaceAll("\\.00", ""));

                    // saleNo
                    if (!StringUtils.isBlank(order.getSaleNo())) {
                        // A saved plan number is shown only in the label, and the typed field is
                        // made non-focusable; save(code, ...) reads the plan number from the
                        // label.
                        this.vSaleNoForLabel.setText(order.getSaleNo());
                        this.vSaleNo.setFocusable(false);
                        this.vSaleNo.setFocusableInTouchMode(false);

                    }
                    // orderDate
                    String orderDate = DateUtils.string2format(order.getHattyuYmd(), "yyyy/M/d");
                    // Order and delivery dates are shown in "yyyy/M/d" form. The search later
                    // reformats the order date to "yyyy/MM/dd" for its query, and the date picker
                    // splits the delivery date on "/".
                    this.vOrderDate.setText(orderDate);
                    // deliveryDate
                    String deliveryDate = DateUtils.string2format(order.getNouhinbi(), "yyyy/M/d");
                    this.vDeliveryDate.setText(deliveryDate);

                    this.vDeliveryDate.setEnabled(true);
                    this.vOrderCount.setEnabled(true);
                    this.vOrderCount.setFocusable(true);
                    this.vOrderCount.setFocusableInTouchMode(true);
                    // Filling vOrderId here makes the next save an update of this row rather than
                    // a new insert.
                    this.vOrderId.setText(String.valueOf(order.getId()));
                    // A code kind of "0" means the order was saved from a 7-character EOS code, so
                    // the hidden code gets the EOS code; any other value, or null, uses the JAN
                    // code. This matches the rule save(code, ...) uses when it sets the code kind.
                    if(order.getCodeKbn() != null && order.getCodeKbn().equals("0")){
                        this.vCodeHid.setText(order.getEosCd());
                    } else {
                        this.vCodeHid.setText(order.getJanCd());
                    }
                    this.vOrderCount.requestFocus();
                    this.vSaveButton.setEnabled(true);
                    // orderListFlg stops onItemSelected from calling initial while the loaded
                    // order is on screen; initial sets it back to false.
                    this.orderListFlg = true;
                }
            }
        }

        // 発注残からの遷移ではない場合、初期化項目をセット
        if (rowid == 0) {
            // 発注日
            this.vOrderDate.setText(DateUtils.getTodayStringZeroTrim());
            // 売価変更計画NO（表示用）
            this.vSaleNoForLabel.setText(null);

            // 商品・JANPOSコード欄にフォーカスを与える
            this.vCode.requestFocus();

            // ソフトキーボードを表示する
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // With isFirstSearchFlg true, the first search does not try to save an earlier item first.
        isFirstSearchFlg = true;

        // [部門]と[部門2]のマスタ情報取得(LIST_SECTION)
        EosEmergencyDatabaseOpenHelper daoHelper = new EosEmergencyDatabaseOpenHelper(getApplicationContext());
        // The LIST_SECTION rows are kept for the section check in onClickSearchButton. If the load
        // throws, onCreate returns with the list still null, and each later search for a product
        // found in the master then fails that check.
        try {
            // マスタ情報を全て取得
            this.masterDataForSections = EmergencyMasterDatas.search(daoHelper, "LIST_SECTION");
        } catch (Exception e) {
            // 発生しないはず・・・
            return;
        } finally {
            // The close has its own try, so an exception while closing is ignored and does not
            // escape onCreate.
            try {
                if (daoHelper != null) {
                    daoHelper.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 検索ボタン押下時の処理
     *
     * @param view
     */
    public void onClickSearchButton(View view) {

        // 商品・JANPOSコード
        String code = vCode.getText().toString();

        // 入力チェック
        if (!this.validateOfSearch()) {
            // validateOfSearch has already shown its error dialog, so the search simply stops.
            return;
        }

        // 初回検索ではない場合、値チェックを行う
        if (!isFirstSearchFlg) {
            // A search after the first one saves the item still on screen before the new lookup.
            // If save(View) returns false, because a check failed or a confirmation dialog is
            // waiting, the new search does not run and the user has to search again.
            if (!this.save(view)) {
                return;
            }
        }

        // The order helper is created in only one of the two branches below, so finally closes it
        // only when it was opened.
        EosEmergencyOrdersDatabaseOpenHelper dbhelper = null;
        try {
            /**
             * 指定されたマスターテーブルの商品コードでガイドテーブルを検索
             */

            /* 商品・JANPOSマスターを検索 */
            EmergencyProductMasterDatas productData = getEmergencyMasterData(code);

            // A product found in the master must belong to the selected section; a code that is
            // not in the master takes the else branch, which has its own rules.
            if (productData != null) {
                // 該当部門に属する大分類値(value03)と一致する対象商品ではない場合
                boolean okFlg = false;
                // okFlg stays false when the section list is null, when no row matches the
                // selected section, or when that row's value03 is null, so each of those cases
                // ends in the not-applicable error.
                if (masterDataForSections != null) {
                    // 選択部門
                    String selectedSectionCode = getSelectedSectionCode();

                    // 大分類情報
                    String[] value03word = null;
                    // Only the first LIST_SECTION row whose key equals the selected section code
                    // is used; the break stops the scan there.
                    for (EmergencyMasterDatas md : masterDataForSections) {

                        if (md.getKeyId().equals(selectedSectionCode)) {
                            // A null value03 throws inside split, and the empty catch leaves
                            // value03word null.
                            try {
                                // mstからカンマ区切りの複数個情報を取得
                                value03word = md.getValue03().split(",");
                            } catch (Exception e) {
                                //
                            }
                            break;
                        }
                    }

                    if (value03word != null) {
                        // カンマ区切りで保有する情報から配列を生成
                        for (String value03 : value03word) {
                            // The product's major division must equal one of the comma-separated
                            // values exactly. For example, value03 "11,12" accepts major division
                            // "12", but not "12 " or "1".
                            if (value03.equals(productData.getMajorDivision())) {
                                okFlg = true;
                            }
                        }
                    }
                }
                // Failing the section check stops the search before any field, the hidden code or
                // isFirstSearchFlg is changed.
                if (!okFlg) {
                    //エラー
                    showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
                    return;
                }

                // 在庫引落しフラグの状態を画面に設定する
                vDeleteFlg.setText(productData.getDeleteFlg());

                // 削除商品の場合は、メッセージを表示する
                boolean isDeleteFlg = false;
                // A delete flag of "9" shows a notice, and further down the quantity is cleared
                // and both the quantity field and the save button are disabled. The stored flag
                // makes the next save(View) return true without writing anything.
                if ("9".equals(productData.getDeleteFlg())) {
                    isDeleteFlg = true;
                    // 削除済み商品です。
                    final CustomAlertDialog cad = new CustomAlertDialog(this,
                            this.getString(R.string.confirmation),
                            this.getString(R.string.delete_product), null, null);
                    cad.show();
                }

                // 削除商品でない場合
                if (!isDeleteFlg) {
                    // The handling-end check applies only to products without the "9" flag. It
                    // only shows a warning, so the search goes on and the item can still be
                    // ordered.
                    Date today = DateUtils.getTodayDate();
                    Date handlingEndDateDate = null;
                    if (StringUtils.isNotBlank(productData.getHandingEndDate())) {
                        handlingEndDateDate = DateUtils.stringToRequestDate(productData
                                .getHandingEndDate());
                    }
                    // The warning appears only when today compares after the parsed end date; a
                    // blank end date, or one that parses to null, skips it.
                    if (handlingEndDateDate != null
                            && today.compareTo(handlingEndDateDate) > 0) {

                        // 【終売】発注日が終売開始日を超えた
                        final CustomAlertDialog cad = new CustomAlertDialog(this,
                                this.getString(R.string.confirmation),
                                getMessage(getString(R.string.over_handling_end_date_for_emergency)), null, null);
                        cad.show();
                    }
                }

                /* 発注データの取得 */
                dbhelper = new EosEmergencyOrdersDatabaseOpenHelper(this.getApplicationContext());

                // The lookup key for an existing order is the code, all three classification
                // codes, the plan number, the order date and the login store code, so the same
                // code under a different second division is treated as a separate order.
                String sectionCd = this.getSelectedSectionCode();
                String class1Cd = this.getSelectedDivisionCode();
                // The plan number typed for this search takes priority; when it is blank, the
                // number kept in the label from an earlier search is used.
                String _saleNo = this.vSaleNo.getText().toString();
                if(StringUtils.isBlank(_saleNo)){
                    _saleNo = this.vSaleNoForLabel.getText().toString();
                }
                String class2Cd = this.getSelectedDivisionSecondCode();

                // 発注日、店舗コードも検索条件に加える
                EmergencyOrders order = EmergencyOrders.searchForCode(dbhelper,
                        code, sectionCd, class1Cd, class2Cd, _saleNo,
                        DateUtils.string2format(this.vOrderDate.getText().toString(),
                                "yyyy/MM/dd"), getLoginUserStoreCode());

                // 発注データがある場合
                if (order != null) {

                    // productCd
                    this.vEosCd.setText(order.getEosCd());
                    // janPos
                    this.vJanCd.setText(order.getJanCd());
                    // productName
                    this.vProductName.setText(order.getNote01());
                    // standardName
                    this.vStandard.setText(order.getNote02());
                    // orderCnt
                    String suryou = df.format(order.getSuryou());
                    // An existing order's quantity is shown with its trailing ".00" removed, the
                    // same formatting used when the screen is opened from the order list.
                    this.vOrderCount.setText(suryou.replaceAll("\\.00", ""));

                    // deliveryDate
                    String deliveryDate = DateUtils.string2format(order.getNouhinbi(), "yyyy/M/d");
                    this.vDeliveryDate.setText(deliveryDate);
                    this.vOrderCount.setEnabled(true);

                    // orderId
                    this.vOrderId.setText(String.valueOf(order.getId()));

                    // The quantity field is made focusable again because initial and the
                    // delete-flag path turn its focus off.
                    this.vOrderCount.setFocusable(true);
                    this.vOrderCount.setFocusableInTouchMode(true);

                    // In continuous-scanning mode focus goes back to the code field, so the next
                    // scan saves this item with its shown quantity; otherwise the user edits the
                    // quantity first.
                    if (isContinuousScanning()) {
                        this.vCode.setFocusable(true);
                        this.vCode.setFocusableInTouchMode(true);
                        this.vCode.requestFocus();
                    } else {
                        this.vOrderCount.requestFocus();
                    }
                } else { // 発注データが未登録の場合
                    // Clearing vOrderId makes the next save insert a new row.
                    this.vOrderId.setText(null);

                    // productCd
                    this.vEosCd.setText(productData.getEosCd());
                    // janPos
                    this.vJanCd.setText(productData.getJanCd());
                    // productName
                    this.vProductName.setText(productData.getProductName());
                    // standardName
                    this.vStandard.setText(productData.getStandard());

                    // deliveryDate
                    this.vDeliveryDate.setText(getDeliveryDate(class2Cd));

                    // 在庫引落しの商品の場合、数量欄を未入力とする
                    if (isDeleteFlg) {
                        // For a product with the "9" flag, focus returns to the code field and no
                        // default quantity is filled in.
                        this.vCode.setFocusable(true);
                        this.vCode.setFocusableInTouchMode(true);
                        this.vCode.requestFocus();
                    } else {
                        // 発注数デフォルト値取得
                        String seq16 = this.getSelectedSectionDefaultOrderCount();
                        // If the selected section has a default order count, it is filled in and
                        // focus goes to the code field, so scanning the next code saves this item
                        // with that count. With no default, the quantity is left empty and gets
                        // focus.
                        if (StringUtils.isNotEmpty(seq16)) {
                            // orderCnt
                            this.vOrderCount.setText(seq16);
                            this.vOrderCount.setFocusable(true);
                            this.vOrderCount.setFocusableInTouchMode(true);
                            this.vCode.setFocusable(true);
                            this.vCode.setFocusableInTouchMode(true);
                            this.vCode.requestFocus();
                        } else {
                            this.vOrderCount.setText(null);
                            this.vOrderCount.setFocusable(true);
                            this.vOrderCount.setFocusableInTouchMode(true);
                            this.vOrderCount.requestFocus();
                        }
                    }
                }

                // The delivery date is re-enabled here because initial(view, true) disables it.
                this.vDeliveryDate.setEnabled(true);
                // This block runs after both branches above, so a product with the "9" flag ends
                // up with an empty, disabled quantity and a disabled save button even when an
                // earlier order was found.
                if (isDeleteFlg) { // 在庫引落としの商品の場合は、数量欄をクリアし、かつ編集不可とする
                    this.vOrderCount.setText(null);
                    this.vOrderCount.setEnabled(false);
                    this.vOrderCount.setFocusable(false);
                    this.vSaveButton.setEnabled(false);
                } else {
                    this.vOrderCount.setEnabled(true);
                    this.vSaveButton.setEnabled(true);
                }

                // A typed plan number moves into the label and the typed field is cleared. Later
                // searches and saves then reuse the label value until it is cleared or replaced.
                if (!StringUtils.isBlank(vSaleNo.getText())) {
                    this.vSaleNoForLabel.setText(this.vSaleNo.getText());
                    this.vSaleNo.setText(null);
                }

                // The code field is emptied for the next scan, while vCodeHid keeps this code for
                // the save that the next search or the save button will do.
                vCode.setText(null);
                vCodeHid.setText(code);
                this.isFirstSearchFlg = false;
            } else { // 商品マスタに存在しない場合

                // 大分類のチェック
                String selectSectionCd = getSelectedSectionCode();
                // Codes that are not in the master are checked only for section "10". There, a
                // 7-character code for which is7DigitsTabacoJANCode returns false must start with
                // "20" or "23"; for example, "2012345" passes this check, but "1512345" is
                // rejected.
                if (selectSectionCd != null && selectSectionCd.equals("10")) { // 【嗜好品】の場合
                    // 7桁のコードで嗜好品ＪＡＮコードでない場合
                    if (code.length() == 7
                            && !OriginalStringUtils.is7DigitsTabacoJANCode(code)) {

                        String code2nd = code.substring(0, 2);

                        if (!code2nd.equals("20") && !code2nd.equals("23")) {
                            // 対象外商品
                            this.showErrorMessageDialog(this
                                    .getMessage(this
                                            .getString(R.string.not_applicable_section)));
                            return;
                        }
                    }
                }

                /* 発注データの取得 */
                dbhelper = new EosEmergencyOrdersDatabaseOpenHelper(this.getApplicationContext());

                // The order lookup for an unknown code uses the same key fields and plan-number
                // fallback as the branch for known products.
                String sectionCd = this.getSelectedSectionCode();
                String class1Cd = this.getSelectedDivisionCode();
                String _saleNo = this.vSaleNo.getText().toString();
                if(StringUtils.isBlank(_saleNo)){
                    _saleNo = this.vSaleNoForLabel.getText().toString();
                }
                String class2Cd = this.getSelectedDivisionSecondCode();

                // 発注日、店舗コードも検索条件に加える
                EmergencyOrders order = EmergencyOrders.searchForCode(dbhelper,
                        code, sectionCd, class1Cd, class2Cd, _saleNo,
                        DateUtils.string2format(this.vOrderDate.getText().toString(),
                                "yyyy/MM/dd"), getLoginUserStoreCode());
                // A saved order for a code that is not in the master fills the fields from the
                // order itself, including the name and standard saved in note01 and note02.
                if (order != null) {
                    // productCd
                    this.vEosCd.setText(order.getEosCd());
                    // janPos
                    this.vJanCd.setText(order.getJanCd());
                    // productName
                    this.vProductName.setText(order.getNote01());
                    // standardName
                    this.vStandard.setText(order.getNote02());
                    // orderCnt
                    String suryou = df.format(order.getSuryou());
                    this.vOrderCount.setText(suryou.replaceAll("\\.00", ""));

                    // deliveryDate
                    String deliveryDate = DateUtils.string2format(order.getNouhinbi(), "yyyy/M/d");
                    this.vDeliveryDate.setText(deliveryDate);
                    this.vOrderCount.setEnabled(true);

                    // orderId
                    this.vOrderId.setText(String.valueOf(order.getId()));

                    // As in the other branch, continuous scanning sends focus back to the code
                    // field; otherwise the quantity field gets focus.
                    if (isContinuousScanning()) {
                        this.vCode.setFocusable(true);
                        this.vCode.setFocusableInTouchMode(true);
                        this.vCode.requestFocus();
                    } else {
                        this.vOrderCount.setFocusable(true);
                        this.vOrderCount.setFocusableInTouchMode(true);
                        this.vOrderCount.requestFocus();
                    }
                } else {
                    // 未発注の商品・JANPOSコードの場合
                    if(code.length() == 7 && !OriginalStringUtils.is7DigitsTabacoJANCode(code)){
                        // An unsaved 7-character code for which is7DigitsTabacoJANCode returns
                        // false is shown as an EOS code with no JAN code. Any other code is shown
                        // as a JAN code: 13 characters are used as they are, and other lengths go
                        // through addZeroBeforeJanPos.
                        vEosCd.setText(code);
                        this.vJanCd.setText(null);
                    } else {
                        this.vEosCd.setText(null);
                        if (code.length() == 13) {
                            this.vJanCd.setText(code);
                        } else {
                            this.vJanCd.setText(OriginalStringUtils.addZeroBeforeJanPos(code));
                        }
                    }
                    // The delivery date is computed from the lead time of the selected second
                    // division; see getDeliveryDate.
                    this.vDeliveryDate.setText(this.getDeliveryDate(this.getSelectedDivisionSecondCode()));
                    this.vProductName.setText(null);
                    this.vStandard.setText(null);
                    this.vOrderCount.setEnabled(true);
                    this.vOrderId.setText(null);

                    // 発注数デフォルト値取得
                    String seq16 = this.getSelectedSectionDefaultOrderCount();
                    // The section's default count is handled as for known products: when it is
                    // present, focus moves to the code field for the next scan; otherwise the
                    // quantity field gets focus.
                    if (StringUtils.isNotEmpty(seq16)) {
                        // orderCnt
                        this.vOrderCount.setText(seq16);
                        this.vOrderCount.setFocusable(true);
                        this.vOrderCount.setFocusableInTouchMode(true);

                        this.vCode.setFocusable(true);
                        this.vCode.setFocusableInTouchMode(true);
                        this.vCode.requestFocus();
                    } else {
                        this.vOrderCount.setText(null);
                        this.vOrderCount.setFocusable(true);
                        this.vOrderCount.setFocusableInTouchMode(true);

                        this.vOrderCount.requestFocus();
                    }
                }

                // Without a master record there is no "9" flag to check, so quantity and saving
                // are always enabled in this branch.
                this.vDeliveryDate.setEnabled(true);
                this.vOrderCount.setEnabled(true);
                this.vSaveButton.setEnabled(true);
                // The typed plan number moves into the label here as well, so later items reuse
                // it.
                if (!StringUtils.isBlank(this.vSaleNo.getText())) {
                    this.vSaleNoForLabel.setText(this.vSaleNo.getText());
                    this.vSaleNo.setText(null);
                }

                // This branch ends like the one for known products, leaving the code in vCodeHid
                // and marking the first search as done.
                this.vCode.setText(null);
                this.vCodeHid.setText(code);
                this.isFirstSearchFlg = false;
            }

        } catch (Exception e) {
            // Any exception from the master or order lookups, or from getDeliveryDate, ends the
            // search after logging and leaves the fields as far as they were updated.
            Log.e(null, null, e);
            return;
        } finally {
            // The order helper is closed here on success, on an early return and after an
            // exception alike.
            if (dbhelper != null) {
                dbhelper.close();
            }
        }
    }

    /**
     * クリアボタン押下時の処理
     *
     * @param view
     */
    public void onClickClearButton(View view) {
        // Passing true also clears and disables the delivery date; clearing the label drops the
        // plan number kept from earlier searches, which initial alone leaves in place.
        initial(view, true); // 納品日もクリアする
        this.vSaleNoForLabel.setText(null);
    }

    /**
     * 保存ボタン押下時の処理
     *
     * @param view
     */
    public void onClickSaveButton(View view) {

        // 保存完了後、入力項目を初期化する
        if(save(view)){
            // After a direct save the screen is reset but the delivery date is kept for the next
            // item. When save(View) shows a confirmation dialog instead, it returns false here,
            // and the dialog's own listener resets the screen once the save succeeds.
            initial(view, false);
        }
    }

    /**
     * カレンダーアイコン押下時の処理
     *
     * @param view
     */
    public void onClickDeliveryDateEditText(View view) {
        // The picker needs year, month and day taken from a slash-separated string; the
        // Integer.valueOf calls throw if the text has fewer than three parts or parts that are not
        // numbers.
        String[] deliveryDates;
        if (StringUtils.isEmpty(this.vDeliveryDate.getText().toString())) {
            // When no date has been entered, the string from DateUtils.getCalculationDate(2) is
            // split instead.
            deliveryDates = DateUtils.getCalculationDate(2).split("/");
        } else {
            // 入力済みの納品日を初期値とする
            deliveryDates = this.vDeliveryDate.getText().toString().split("/");
        }

        // DatePickerDialog months are zero-based, so a shown month "5" is passed as 4; the chosen
        // date is written back to vDeliveryDate by createDateSetListener.
        this.deliveryDatePicker = new DatePickerDialog(this,
                createDateSetListener(this.vDeliveryDate), Integer.valueOf(deliveryDates[0])
                        .intValue(), Integer.valueOf(deliveryDates[1]).intValue() - 1, Integer.valueOf(
                        deliveryDates[2]).intValue());
        this.deliveryDatePicker.show();
    }

    /**
     * 部門・部門2が変更された時の処理を呼び出す
     *
     * @param adapter
     * @param view
     * @param dontCare
     * @param dontCare2
     */
    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int dontCare,
            long dontCare2) {
        // 部門又は部門2の場合
        if (adapter.getId() == R.id.masteruse_single_order_section_spinner
                || adapter.getId() == R.id.masteruse_single_order_division_spinner
                || adapter.getId() == R.id.masteruse_single_order_division_second_spinner) {

            // By default every spinner change resets the plan-number field; this flag turns that
            // off for a screen opened from the order list.
            boolean isEnabledSalePlanNo = true;

            // 発注残照会画面から渡された部門情報がある場合は計画和売の入力制御を行わない
            if (StringUtils.isNotEmpty(this.passedSectionCode)
                    && StringUtils.isNotEmpty(this.passedClassification1Code)
                    && StringUtils.isNotEmpty(this.passedClassification2Code)) {
                // When all three passed codes are present, the plan-number field is not reset, so
                // a plan number loaded from the order stays in the label.
                isEnabledSalePlanNo = false;
                String selectSectionCode = this.getSelectedSectionCode();
                String selectClassification1 = this.getSelectedDivisionCode();
                String selectClassification2 = this.getSelectedDivisionSecondCode();
                if (selectSectionCode.equals(this.passedSectionCode)
                        && selectClassification1.equals(this.passedClassification1Code)
                        && !selectClassification2.equals(this.passedClassification2Code)) {
                }
            }

            // 親クラスの処理を呼び出す
            super.onItemSelected(adapter, view, dontCare, dontCare2);
            // 発注残照会画面から遷移してきた場合、画面制御を行わない（初期化クリアしない）
            if(!this.orderListFlg){
                // When the screen was opened from the order list, orderListFlg keeps the loaded
                // order on screen; otherwise every spinner change clears the entry fields and the
                // delivery date.
                this.initial(view, true); // 納品日もクリアする
            }
            // enabledSalePlanNo clears both plan-number views, so a change of any spinner drops
            // the kept plan number unless the passed codes are present.
            if (isEnabledSalePlanNo) {
                enabledSalePlanNo(this.getSelectedDivisionSecondCode());
            }
        }
    }

    /**
     * Enterを押した時の処理
     *
     * @param v
     * @param actionId
     * @param event
     * @return
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event skips all handling, so only actions that come with a key event start a
        // search or a save.
        if (event != null) {
            // Enterキーの場合
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Enter in the code field runs the same path as the search button, and Enter in
                // the quantity field runs the same path as the save button; other views are
                // ignored.
                switch (v.getId()) {
                case R.id.masteruse_single_order_code:
                    this.onClickSearchButton(v);
                    break;
                case R.id.masteruse_single_order_ordercount:
                    this.onClickSaveButton(v);
                    break;
                default:
                }
            }
        }
        // Returning false leaves the action unconsumed, so the view's default Enter handling still
        // runs.
        return false;
    }

    /**
     * オーダー入力済リストボタン押下時の処理
     *
     * @param view
     */
    public void onClickSaveListButton(View view) {
        // Finishing this activity after starting the list means returning from the list does not
        // come back to this screen instance.
        Intent intent = new Intent(this, EmergencyOrderListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 計画和売の入力可否の制御を行う
     *
     * @param division2Cd 部門コード２
     */
    private void enabledSalePlanNo(String division2Cd) {
        // For a plan-order second division the plan number becomes editable and takes focus;
        // otherwise it is disabled and focus goes to the code field. Both paths clear the typed
        // number and the kept label.
        if (isPlanOrder(division2Cd)) {// 該当の場合、売価変更計画NOを入力必須とする
            vSaleNo.setText(null);
            vSaleNoForLabel.setText(null);
            vSaleNo.setEnabled(true);
            vSaleNo.setFocusable(true);
            vSaleNo.setFocusableInTouchMode(true);
            vSaleNo.requestFocus();
        } else {
            vSaleNo.setText(null);
            vSaleNoForLabel.setText(null);
            vSaleNo.setEnabled(false);
            vSaleNo.setFocusable(false);
            vSaleNo.setFocusableInTouchMode(false);
            vCode.requestFocus();
        }
    }

    /**
     * 検索時確認チェック
     *
     * @return
     */
    private boolean validateOfSearch() {
        // The result stays false unless every check passes, and each failure shows its own dialog
        // before returning.
        boolean result = false;
        String code = vCode.getText().toString();
        // An empty code field stops the search before any plan-number check.
        if (StringUtils.isEmpty(code)) {

            // 商品・JANPOSコードが入力されていない場合
            this.showErrorMessageDialog(getMessage(getString(R.string.no_productcode_janpos)));

        } else {

            // 計画納品Noの入力チェック（部門コード２によって入力条件を判定する）
            if (isPlanOrder(this.getSelectedDivisionSecondCode())) {
                // 計画納品No
                String _saleNo = vSaleNo.getText().toString();
                // Before the length check, a blank typed plan number falls back to the number kept
                // in the label.
                if (StringUtils.isBlank(_saleNo)) {
                    _saleNo = vSaleNoForLabel.getText().toString();
                }
                // A typed plan number must have 5 characters. Once a number is kept in the label,
                // the typed field may be blank.
                if (StringUtils.isEmpty(_saleNo)
                        || _saleNo.length() != Const.SALE_PLAN_NO_DIGIT) {
                    // The error is skipped only when the label already holds a number and the
                    // typed field is blank. For example, typing a number of the wrong length is
                    // always rejected, and an empty typed field with an empty label is rejected
                    // too.
                    if(StringUtils.isEmpty(this.vSaleNoForLabel.getText().toString())
                            || StringUtils.isNotBlank(vSaleNo.getText().toString())){
                        this.showErrorMessageDialog(getString(R.string.sale_plan_no) + getString(R.string.space) + String.valueOf(Const.SALE_PLAN_NO_DIGIT)
                                + getMessage(getString(R.string.markupdownno_error)));
                        return result;
                    }
                }
            }
            // For a second division that is not a plan order, a non-empty code alone is enough.
            result = true;
        }
        return result;
    }

    /**
     * 保存処理
     *
     * @param view ビュー
     * @return true 成功 false 失敗
     */
    private boolean save(View view) {
        // 0.引落商品チェック…引落商品の場合、DBに保存しない
        // 在庫引落しの場合
        boolean result = false;
        // A delete flag of "9" from the last search means nothing is saved; the flag is cleared
        // and true is returned, so the search that called this goes on to the new code.
        if (!StringUtils.isEmpty(vDeleteFlg.getText().toString())
                && "9".equals(vDeleteFlg.getText().toString())) {
            vDeleteFlg.setText(null);
            return true;
        }

        // The code comes from vCodeHid, which still holds the searched code after the visible code
        // field was cleared.
        final String code = vCodeHid.getText().toString();
        final String sectionCd = this.getSelectedSectionCode();
        final String class1Cd = this.getSelectedDivisionCode();
        final String class2Cd = this.getSelectedDivisionSecondCode();
        BigDecimal _suryou = new BigDecimal("0.00");
        // An empty quantity is an error. Text that BigDecimal cannot parse is treated as 0.00
        // rather than rejected.
        if (StringUtils.isEmpty(vOrderCount.getText().toString())) {
            // 発注値が入力されていない場合
            this.showErrorMessageDialog(getMessage(getString(R.string.no_ordervalue)));
            return result;
        } else {
            try {
                _suryou = new BigDecimal(vOrderCount.getText().toString());
            } catch (java.lang.Exception e) {
                _suryou = new BigDecimal("0.00");
            }
        }
        // The final copy lets the confirmation listener below use the parsed quantity.
        final BigDecimal suryou = _suryou;

        // The quantity limits use intValue, which drops the fraction. For second division "00",
        // 100 or more is rejected, so 99.9 passes as 99.
        if ("00".equals(class2Cd)) {
            if (suryou.intValue() >= 100) {
                String msg = getString(R.string.this_classification) + "100"
                                + getString(R.string.over)
                                + getMessage(getString(R.string.productcount_error));

                this.showErrorMessageDialog(msg);
                return result;
            }
        } else if ("01".equals(class2Cd)) {
            // For second division "01", whole parts from 1 to 99 are rejected, while 0 (including
            // 0.5) and 100 or more are accepted.
            if (suryou.intValue() > 0 && suryou.intValue() < 100 ) {
                String msg = getString(R.string.this_classification) + "100"
                                + getString(R.string.under)
                                + getMessage(getString(R.string.productcount_error));

                this.showErrorMessageDialog(msg);
                return result;
            }
        }
        // 入力された納品日が当日以前の場合、警告
        if (StringUtils.isEmpty(vDeliveryDate.getText().toString())) {
            // A missing delivery date shows an error and skips the else branch, so the method
            // returns false.
            this.showErrorMessageDialog(getMessage(getString(R.string.no_deliverydate)));
        } else {
            // A delivery date that compares equal to or earlier than today's date is rejected;
            // only a date after today passes.
            Date _deliveryDate = DateUtils.stringToDate(vDeliveryDate.getText().toString());
            Date now = DateUtils.getTodayDate();
            if(now.compareTo(_deliveryDate) >= 0){
                this.showErrorMessageDialog(getMessage(getString(R.string.single_order_failure_deliverydate)));
                return result;
            }

            // 既に発注済の商品の場合、警告
            StringBuffer buf = null;
            // A filled vOrderId means the search found an existing order, so a warning that the
            // item is already ordered is added to the confirmation text.
            if(this.vOrderId != null && StringUtils.isNotEmpty(this.vOrderId.getText().toString())){
                if(buf == null){
                    buf = new StringBuffer();
                }
                buf.append(getMessage(getString(R.string.single_order_already_check)));
            }
            // ３桁以上の入力と「その他」以外の分類以外
            if(suryou.intValue() >= 100 && !"01".equals(this.getSelectedDivisionSecondCode())){
                if(buf == null){
                    buf = new StringBuffer();
                } else {
                    buf.append("\n");
                }
                buf.append(getMessage(getString(R.string.three_digit_number)));
            }

            // When both warnings apply, they are joined by a line break into one dialog. The save
            // then happens only in the first button's listener, and this method returns false
            // while the dialog is open.
            if(buf != null && buf.length() > 0){
                final CustomAlertDialog cad = createYesNoCustomAlertDialog(
                        getString(R.string.order_check_title), buf.toString());
                cad.getBtn1().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener saves with the values checked above, resets the screen
                        // while keeping the delivery date, and then dismisses the dialog, whether
                        // or not the save succeeded.
                        if (save(code, sectionCd, class1Cd, class2Cd, suryou)){
                            initial(v, false);
                        }
                        cad.dismiss();
                    }
                });
                // The second button is wired by setBtn2OnClickCancel; the only save call is in the
                // first button's listener.
                cad.setBtn2OnClickCancel();
                cad.show();
            } else {
                // With no warnings, the result of the database save is returned directly.
                result = save(code, sectionCd, class1Cd, class2Cd, suryou);
            }
        }
        return result;
    }

    /**
     * 保存処理（画面入力チェックを行わない）
     * @param code コード
     * @param sectionCd 部門コード
     * @param class1Cd 分類名コード
     * @param class2Cd 部門コード２
     * @param suryou 発注値
     * @return true 成功 false 失敗
     */
    private boolean save(String code, String sectionCd, String class1Cd, String class2Cd, BigDecimal suryou) {
        // All database work is done in one transaction on a writable database, and ret stays false
        // unless the insert or update reports success.
        boolean ret = false;
        EosEmergencyOrdersDatabaseOpenHelper daoHelper = null;
        SQLiteDatabase db = null;
        final Calendar now = Calendar.getInstance();
        try {
            /* 発注データ保存処理 */
            daoHelper = new EosEmergencyOrdersDatabaseOpenHelper(this.getApplicationContext());
            db = daoHelper.getWritableDatabase();
            // The lookup below runs on this same database object, so it reads inside the
            // transaction that the write then uses.
            db.beginTransaction();

            String orderDate = DateUtils.string2format(this.vOrderDate.getText().toString(),
                    "yyyy/MM/dd");
            // The existing row is looked up with the label's plan number, the same plan number
            // that is then written to the row.
            EmergencyOrders order = EmergencyOrders.searchForCode(db,
                    code, sectionCd, class1Cd, class2Cd, this.vSaleNoForLabel.getText().toString(),
                    orderDate, getLoginUserStoreCode());
            // A new row gets the registration user, date and time, while a row found by the lookup
            // keeps its own. Both get the update fields set below.
            if (order == null) {
                // 登録担当者ＩＤ
                order = new EmergencyOrders();
                order.setTourokuUserid(this.getLoginUserId());
                // 登録日
                order.setTourokuYmd(DateUtils.getTodayString());
                // 登録時間
                order.setTourokuTime(String.format("%tT", now));
            }

            // 発注日
            order.setHattyuYmd(orderDate);
            // 店舗コード
            order.setTenCd(this.getLoginUserStoreCode());
            // 区分
            order.setKbn(this.getKbn(class2Cd));
            // 計画納品番号
            order.setSaleNo(this.vSaleNoForLabel.getText().toString());
            // EOSコード
            order.setEosCd(this.vEosCd.getText().toString());
            // JANコード
            order.setJanCd(this.vJanCd.getText().toString());

            //コード区分
            if(StringUtils.isEmpty(code)){
                // コードなし
            } else if (code.length() == 7
                        && !OriginalStringUtils.is7DigitsTabacoJANCode(code)) {
                // The code kind records how the code was entered: "0" for a 7-character code for
                // which is7DigitsTabacoJANCode returns false, "1" for any other non-empty code. An
                // empty code leaves the kind as the row already has it.
                order.setCodeKbn("0");
            } else {
                order.setCodeKbn("1");
            }

            // 発注数量
            order.setSuryou(suryou);
            // 納品日
            order.setNouhinbi(DateUtils.string2format(this.vDeliveryDate.getText().toString(),
                    "yyMMdd"));
            // 日付
            if ("121".equals(order.getKbn()) || "122".equals(order.getKbn())
                    || "123".equals(order.getKbn())) {
                // For kinds "121", "122" and "123" the date field copies the delivery date in
                // yyMMdd form; for other kinds it is today in the same six-digit two-digit year,
                // month and day form.
                order.setHiduke(order.getNouhinbi());
            } else {
                order.setHiduke(String.format("%ty%tm%td", now, now, now));
            }

            /*
             * 商品マスタのデータから発注データ登録用の情報を設定する
             */
            EmergencyProductMasterDatas productData = this.getEmergencyMasterData(code);
            // Case quantity and order unit come from the product master and are left unset when
            // the code is not found there.
            if (productData != null) {
                // 入数
                order.setIrisu(productData.getIrisu());
                // オーダー単位
                order.setOrderUnit(productData.getOrderUnit());
            }
            // 備考１
            order.setNote01(this.vProductName.getText().toString());
            // 備考２
            order.setNote02(this.vStandard.getText().toString());
            // 備考３：セクションコード
            order.setNote03(this.getSelectedSectionCode());
            // 備考４：部門コード
            order.setNote04(this.getSelectedDivisionCode());
            // 備考５：分類コード
            order.setNote05(this.getSelectedDivisionSecondCode());
            // 更新担当者ＩＤ
            order.setHenkouUserid(this.getLoginUserId());
            // 更新日
            order.setHenkouYmd(DateUtils.getTodayString());
            // 更新時間
            order.setHenkouTime(String.format("%tT", now));

            // The row id comes from the text of vOrderId; empty or non-numeric text leaves 0,
            // which selects insert.
            long result = 0L;
            int orderId = 0;
            try {
                orderId = Integer.parseInt(this.vOrderId.getText().toString());
            }catch(Exception e){
                //数値変換エラーの場合、IDは未設定
            }
            // A positive id updates that row even when the lookup above found no row; otherwise a
            // new row is inserted.
            if (orderId > 0) { // UPDATE
                order.setId(orderId);
                result = order.update(daoHelper, db);
            } else { // INSERT
                result = order.insert(daoHelper, db);
            }

            // A negative insert result, or an update that touched no row, means failure, and the
            // transaction is rolled back.
            if (result <= 0L) { // 登録エラー:ロールバック
                ret = false;
            } else { // 登録成功:コミット
                // Only this call marks the transaction to be committed when endTransaction runs.
                db.setTransactionSuccessful();
                ret = true;
            }

        } catch (Exception e) {
            Log.e(null, null, e);
        } finally {
            if (db != null) {
                // endTransaction also runs after an exception was logged; without
                // setTransactionSuccessful the writes are rolled back and ret stays false.
                db.endTransaction();
                db.close();
            }

            // The helper is closed after the database, on every path.
            if (daoHelper != null) {
                daoHelper.close();
            }
        }

        return ret;
    }

    /**
     * 商品・JANPOSマスターから商品情報を取得
     *
     * @param code 商品・JANPOSコード
     * @return 商品マスタデータ
     * @throws Exception 発生しないはず
     */
    private EmergencyProductMasterDatas getEmergencyMasterData(String code) throws Exception {

        EmergencyProductMasterDatas productData = null;
        EosEmergencyDatabaseOpenHelper daoHelper = null;
        try {
            // 商品検索（EOS or JANPOS）
            daoHelper = new EosEmergencyDatabaseOpenHelper(this.getApplicationContext());
            // The search matches on the code given; when it returns more than one product, only
            // the first is used, and an empty or null result gives null.
            List<EmergencyProductMasterDatas> productDatas = EmergencyProductMasterDatas.search(daoHelper, code);
            if (productDatas != null && productDatas.size() > 0) {
                productData = productDatas.get(0);
            }
        } catch (Exception e) {
            // Exceptions are rethrown so that the caller's catch decides what to do; the helper is
            // still closed in finally.
            throw e; // エラーは呼び出し元で行う
        } finally {
            if (daoHelper != null) {
                daoHelper.close();
            }
        }

        return productData;
    }

    /**
     * 区分情報を取得
     *
     * @param division2Cd 部門コード２
     * @return 区分
     * @throws Exception 発生しないはず
     */
    private String getKbn(String division2Cd) throws Exception {

        String kbn = null;
        EosEmergencyDatabaseOpenHelper daoHelper = null;
        try {
            // マスタ情報を取得
            daoHelper = new EosEmergencyDatabaseOpenHelper(this.getApplicationContext());
            // The order kind is value02 of the first LIST_CLASSIFICATION2 row for the given
            // second-division code, or null when no row exists.
            List<EmergencyMasterDatas> masterDatas = EmergencyMasterDatas.search(daoHelper, "LIST_CLASSIFICATION2", division2Cd);
            if (masterDatas != null && masterDatas.size() > 0) {
                kbn = masterDatas.get(0).getValue02();
            }
        } catch (Exception e) {
            throw e; // エラーは呼び出し元で行う
        } finally {
            if (daoHelper != null) {
                daoHelper.close();
            }
        }
        return kbn;
    }

    /**
     * 日付情報を取得（システム日付＋リードタイム）
     *
     * @param division2Cd 部門コード２
     * @return 日付
     * @throws Exception 発生しないはず
     */
    private String getDeliveryDate(String division2Cd) throws Exception {

        int diff = 0;
        EosEmergencyDatabaseOpenHelper daoHelper = null;
        try {
            // マスタ情報を取得
            daoHelper = new EosEmergencyDatabaseOpenHelper(this.getApplicationContext());
            // The lead time is value03 of the first LIST_CLASSIFICATION2 row for the code. With no
            // row the offset stays 0; with a row whose value03 is not an integer it is 1; for
            // example, value03 "3" gives 3.
            List<EmergencyMasterDatas> masterDatas = EmergencyMasterDatas.search(daoHelper, "LIST_CLASSIFICATION2", division2Cd);
            if (masterDatas != null && masterDatas.size() > 0) {
                diff = 1;
                try {
                    diff = Integer.parseInt(masterDatas.get(0).getValue03());
                } catch (Exception e) {
                    // 数値変換できない場合は1日とする
                }
            }
        } catch (Exception e) {
            throw e; // エラーは呼び出し元で行う
        } finally {
            if (daoHelper != null) {
                daoHelper.close();
            }
        }
        // The day offset is passed to DateUtils.getCalculationDateNonSlash, and the result is
        // reformatted by requestStringDatestringTostring for the delivery-date field.
        return DateUtils.requestStringDatestringTostring(DateUtils.getCalculationDateNonSlash(diff));
    }

    /**
     * 画面情報を初期化
     *
     * @param view
     * @param isDeliveryDateClearFlg 納品日をクリアするかどうか（Trueの場合、クリアを行う）
     */
    private void initial(View view, boolean isDeliveryDateClearFlg) {
        // Resetting the code field and the spinners to enabled undoes the locks set when the
        // screen was opened from the order list.
        this.vCode.setEnabled(true);
        this.vCode.setFocusable(true);
        this.vCode.setFocusableInTouchMode(true);
        this.vCode.setText(null); // 商品・JANPOSコード欄
        this.vEosCd.setText(null); // EOSコード欄
        this.vJanCd.setText(null); // JANPOSコード欄

        this.sectionSpinner.setEnabled(true);
        this.divisionSpinner.setEnabled(true);
        this.divisionSecondSpinner.setEnabled(true);
        // The save button stays disabled until the next successful search enables it.
        this.vSaveButton.setEnabled(false);

        // For a plan-order second division, focus goes to the code field when the label already
        // holds a plan number; otherwise the typed field is cleared and gets focus.
        if (isPlanOrder(this.getSelectedDivisionSecondCode())) {// 該当の場合、売価変更計画NOを入力必須とする
            this.vSaleNo.setEnabled(true);
            this.vSaleNo.setFocusable(true);
            this.vSaleNo.setFocusableInTouchMode(true);

            if(StringUtils.isNotBlank(vSaleNoForLabel.getText().toString())){
                this.vCode.requestFocus();
            } else {
                this.vSaleNo.requestFocus();
                this.vSaleNo.setText(null); // 計画納品No欄
            }

        } else {
            this.vCode.requestFocus();
        }

        this.vOrderCount.setText(null); // 数量欄
        // The quantity field is disabled and cannot take focus until a search enables it again.
        this.vOrderCount.setEnabled(false);
        this.vOrderCount.setFocusable(false);
        // The delivery date is cleared only on clear and spinner changes. After a save it is kept,
        // so the next item reuses the same date.
        if (isDeliveryDateClearFlg) {
            this.vDeliveryDate.setText(null); // 納品日
            this.vDeliveryDate.setEnabled(false);
        }
        this.vProductName.setText(null); // 商品名
        this.vStandard.setText(null); // 規格
        this.vOrderId.setText(null); // orderID
        this.vDeleteFlg.setText(null); // deleteFlg
        // Resetting these two flags means the next search will not save first, and later spinner
        // changes will clear the screen again.
        this.isFirstSearchFlg = true;

        // 発注残照会画面から遷移してきた場合、画面制御を行わない（初期化クリアしない）
        this.orderListFlg = false;
    }

    /**
     * ログアウトボタン押下時の処理
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.titlebar_logout_button) {

            // 発注データがサーバー未送信の場合
            if (EosEmergencyOrdersDatabaseOpenHelper.isExists(this)) {

                // ログアウトすると緊急発注のデータが削除されます。よろしいですか？
                final CustomAlertDialog dialog = createYesNoCustomAlertDialog(
                        getString(R.string.emergency_logout),
                        getMessage(getString(R.string.exist_emergency_order_data_for_logout)));
                // Confirming logs out via goToLogin.
                dialog.getBtn1().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goToLogin();
                    }
                });
                // The second button does not just close the dialog; it opens the order list and
                // finishes this screen.
                dialog.getBtn2().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onClickSaveListButton(v);
                    }
                });
                dialog.show();
            } else { // 発注データがサーバー未送信データが無い場合
                // With no unsent order data, logout goes to login without asking.
                goToLogin();
            }
        } else {
            // Clicks on any view other than the logout button are passed to the base activity.
            super.onClick(view);
        }
    }
}
