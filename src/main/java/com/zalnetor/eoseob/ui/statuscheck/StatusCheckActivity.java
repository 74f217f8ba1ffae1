/*
 * Lets a user pick a check process, date, section, user and status, sends a status-check search to
 * the server, and lists the returned rows with totals and per-process columns. Every server call
 * builds a request bean, wraps it in a RequestBean and ExecutionBean, and posts it as JSON through
 * ServletAccess inside an AsyncTask. onPostExecute then handles the reply as a communication
 * failure, a failed session check, a business error, an empty result or data. searchStatusCheck
 * keeps the last request, process code and search type, and setSearchData keeps the last result.
 * Deletion and bulk status change read that stored result by position, so they depend on a search
 * having displayed data first.
 */
package com.zalnetor.eoseob.ui.statuscheck;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.request.StatusCheckDeleteBean;
import com.zalnetor.eoseob.bean.request.StatusCheckRegistrationBean;
import com.zalnetor.eoseob.bean.request.StatusCheckRequestBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.bean.response.StatusCheckResponseBean;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.ui.detailorder.DetailOrderActivity;
import com.zalnetor.eoseob.ui.orderinfolist.OrderInfoListActivity;
import com.zalnetor.eoseob.ui.singleorder.SingleOrderActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Besides the two interfaces named here, the activity passes itself as click, item-selected and
 * touch listener in setListener, so those listener types come through BaseActivity. onClick and
 * onItemSelected are overridden below and still call super first.
 */
public class StatusCheckActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnLongClickListener {

    
    /**
     * Three minutes in milliseconds (3 × 60 × 1000 = 180000). Only the search post in
     * searchStatusCheck passes it; deleteProductOrder and statusChange post without a timeout
     * argument.
     */
    private static final int READTIMEOUT = 3 * 60 * 1000;
    
    /**
     * Search-condition widgets. Every spinner holds Pair<String, String> items whose first value
     * is the code sent to the server and whose second value is the text shown.
     */
    private Spinner targetDateTypeSpinner;
    private Spinner targetSectionSpinner;
    private Spinner statusSpinner;
    private Spinner orderStatusCheckTypeSpinner;
    private EditText targetDateEdit;
    private DatePickerDialog targetDatePicker;
    private RadioGroup targetUserIdRadioGroup;
    private RadioButton orderUserId;
    private RadioButton inputUserId;
    private EditText userIdEdit;
    private TextView userIdLabel;
    
    private Button printButton;
    private Button changeStatusButton;
    
    /**
     * Summary-row widgets. setSearchData shows, hides and fills them per check process; init never
     * touches them, so they keep the last process's visibility until the next setSearchData.
     */
    private TextView orderTitleText;
    private TextView orderTotalCostTitle;
    private TextView orderTotalPriceTitle;
    private TextView orderTotalCost;
    private TextView orderTotalPrice;
    
    private HorizontalScrollView searchAreaHorizontalScrollView;
    private HorizontalScrollView listAreaHorizontalScrollView;

    /**
     * One header or sub-table per list kind. init hides them all, and each display path makes
     * exactly the ones it needs visible again.
     */
    private LinearLayout errorSubTable;
    private LinearLayout errorCheckHeader;
    private LinearLayout orderSubTable;
    private LinearLayout orderCheckHeader;
    private LinearLayout pcCheckHeader;
    private LinearLayout discardCheckHeader;
    private LinearLayout inventoryReportCheckHeader;
    private ListView statusSubView;
    
    /**
     * Last request built by searchStatusCheck. A print request (FA1003) copies its fields instead
     * of reading the screen, so printing reproduces the most recent search even if the inputs were
     * edited afterwards.
     */
    private StatusCheckRequestBean requestData;
    /**
     * Last non-empty search result. It is assigned only in setSearchData and is not cleared by
     * init, so deleteProductOrder and statusChange index the data that was last listed.
     */
    private ResultBean resultBeanData;
    /**
     * Check-process code read from the spinner at the start of every searchStatusCheck, which runs
     * in doInBackground. The UI-thread code in search, setSearchData and
     * OrderStatusAdapter.getView reads it afterwards to choose headers, totals and row layouts.
     */
    private String targetProcess;
    /**
     * Copy of targetProcess taken once a request is complete. statusChange sends it as the process
     * id of the FA1002 request.
     */
    private String searchType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setLayoutXmlId(R.layout.status_check);
        super.onCreate(savedInstanceState);
        
        // setView must run first, because setSpinners, setListener and init dereference the view
        // fields it assigns. init then hides every list area before the empty list or a search
        // fills it.
        this.setView();
        this.setSpinners();
        this.setListener();
        this.init();
        this.targetDateEdit.setText(DateUtils.getTodayStringZeroTrim());
        
        // 入力担当者判定
        this.targetSectionSpinner.setSelection(this.getSelectedSectionRanking() + 1);
        // The login user is the default person for the search. setSelection puts the cursor after
        // the last character so typing appends to the id.
        String loginUserId = super.getLoginUserId();
        this.userIdEdit.setText(loginUserId);
        this.userIdEdit.setSelection(loginUserId.length());
        
        // Opening from SingleOrderActivity or OrderInfoListActivity selects the first check
        // process, selects status index 1 (the first real entry after the blank one) and searches
        // at once. Without a "from" extra, 20 blank rows are shown. A "from" value naming any
        // other class leads to neither branch.
        final String fromDisplayName = this.getIntent().getStringExtra("from");
        if (StringUtils.isNotEmpty(fromDisplayName)) {
            if (fromDisplayName.equals(SingleOrderActivity.class.getName())||
            		fromDisplayName.equals(OrderInfoListActivity.class.getName())) {
                this.orderStatusCheckTypeSpinner .setSelection(0);
            	this.statusSpinner.setSelection(1);
                this.search();
            }
        }else{
        	this.displayEmptyList();
        }
        
        // Registering the list makes a long press on a row call onCreateContextMenu, where the
        // delete confirmation is opened.
        this.registerForContextMenu(this.statusSubView);//コンテキストメニュー
        
    }
    
    /**
     * Binds every widget field to its view in the status_check layout. Any id missing from that
     * layout would leave a null field for later calls.
     */
    private void setView() {
        this.targetDateTypeSpinner = (Spinner)this.findViewById(R.id.status_check_targetdatetype_spinner);
        this.targetSectionSpinner = (Spinner)this.findViewById(R.id.status_check_section_spinner);
        this.statusSpinner = (Spinner)this.findViewById(R.id.status_check_status_spinner);
        this.orderStatusCheckTypeSpinner = (Spinner)this.findViewById(R.id.status_check_order_status_check_type_spinner);
        this.targetUserIdRadioGroup = (RadioGroup)this.findViewById(R.id.status_check_targetuseridtype_radiogroup);
        this.orderUserId = (RadioButton)this.findViewById(R.id.status_check_orderuserid);
        this.inputUserId = (RadioButton)this.findViewById(R.id.status_check_inputuserid);
        this.printButton = (Button)this.findViewById(R.id.status_check_print_button);
        this.changeStatusButton = (Button)this.findViewById(R.id.status_check_change_status);
        this.targetDateEdit = (EditText)this.findViewById(R.id.status_check_target_date);
        this.userIdEdit = (EditText)this.findViewById(R.id.status_check_user_id);
        this.userIdLabel = (TextView)this.findViewById(R.id.status_check_userid_label);
        
        this.orderTitleText = (TextView)this.findViewById(R.id.order_titleText);
        this.orderTotalCostTitle = (TextView)this.findViewById(R.id.order_total_cost_title);
        this.orderTotalPriceTitle = (TextView)this.findViewById(R.id.order_total_price_title);
        this.orderTotalCost = (TextView)this.findViewById(R.id.order_total_cost);
        this.orderTotalPrice = (TextView)this.findViewById(R.id.order_total_price);
        
        this.searchAreaHorizontalScrollView = (HorizontalScrollView)this.findViewById(R.id.status_check_searcharea_horizontalscrollview);
        this.listAreaHorizontalScrollView = (HorizontalScrollView)this.findViewById(R.id.status_check_listarea_horizontalscrollview);
        
        this.errorSubTable = (LinearLayout)this.findViewById(R.id.error_sub_table);
        this.errorCheckHeader = (LinearLayout)this.findViewById(R.id.error_check_header);
        this.orderSubTable = (LinearLayout)this.findViewById(R.id.order_sub_table);
        this.orderCheckHeader = (LinearLayout)this.findViewById(R.id.order_check_header);
        this.pcCheckHeader = (LinearLayout)this.findViewById(R.id.pc_order_check_header);
        this.discardCheckHeader = (LinearLayout)this.findViewById(R.id.discard_order_check_header);
        this.inventoryReportCheckHeader = (LinearLayout)this.findViewById(R.id.inventoryreport_order_check_header);
        
        this.statusSubView = (ListView)this.findViewById(R.id.status_SublistView);
    }
    
    /**
     * Fills the four condition spinners from MasterDataDao. The date-type and check-process
     * spinners take the master rows as they are. The section and status spinners get a blank first
     * entry, so index 0 means "no selection". That is why section selections use ranking + 1, and
     * why status index 1 is the first real status.
     */
    @SuppressWarnings("unchecked")
    private void setSpinners() {
        MasterDataDao dao = new MasterDataDao(this.getApplicationContext());

        // 対象日区分
        KeyValueArrayAdapter<Pair<String, String>> targetDateAdapter = KeyValueArrayAdapter.<Pair<String, String>>createKeyValueArrayAdapterAddKeyIdValue1(this,
                dao.getAllSearchDateType());
        this.targetDateTypeSpinner.setAdapter(targetDateAdapter);
        this.targetDateTypeSpinner.setPrompt(this.getString(R.string.statuscheck_searchdatetype_prompt));//指定日
        
        // 自店舗配下セクションリスト
        KeyValueArrayAdapter<Pair<String, String>> sectionAdapter = KeyValueArrayAdapter.<Pair<String, String>>createKeyValueArrayAdapter(this);
        ArrayList<MasterData> sectionList = dao.getAllSectionList();
        // The blank section's key is a single space. searchStatusCheck sends a section only when
        // isNotBlank holds, so this entry adds no section condition to the request.
        sectionAdapter.add(new Pair(" ", " "));
        for (MasterData md : sectionList) {
            sectionAdapter.add(new Pair(md.getKey_id(), md.getValue_1()));
        }
        this.targetSectionSpinner.setAdapter(sectionAdapter);
        this.targetSectionSpinner.setPrompt(this.getString(R.string.section_prompt));//セクション
        
        // ステータスリスト
        KeyValueArrayAdapter<Pair<String, String>> statusAdapter = KeyValueArrayAdapter.<Pair<String, String>>createKeyValueArrayAdapter(this);
        ArrayList<MasterData> statusList = dao.getAllStatusCheckStatusList();
        // The blank status's key is an empty string, and getSelectedStatusCode returns it
        // unchanged. The search therefore sends "" as order status when nothing is chosen.
        statusAdapter.add(new Pair("", " "));
        for (MasterData md : statusList) {
            statusAdapter.add(new Pair(md.getKey_id(), md.getValue_1()));
        }
        this.statusSpinner.setAdapter(statusAdapter);
        this.statusSpinner.setPrompt(this.getString(R.string.orderstatus_prompt));//在庫状況
        
        //  確認処理リスト CheckProcesskbn
        KeyValueArrayAdapter<Pair<String, String>> checkTypeAdapter = KeyValueArrayAdapter.<Pair<String, String>>createKeyValueArrayAdapterAddKeyIdValue1(this,
                dao.getAllStatusCheckProcessList());
        this.orderStatusCheckTypeSpinner.setAdapter(checkTypeAdapter);
        this.orderStatusCheckTypeSpinner.setPrompt(this.getString(R.string.orderstatus_checktype_prompt));//発注状況
        this.orderStatusCheckTypeSpinner.setSelection(0);
        
    }
    
    /**
     * The date field opens a picker through onClick. The check-process spinner rebuilds the status
     * list through onItemSelected. Long clicks on the date-type spinner and the user-id controls
     * are handled in onLongClick.
     */
    private void setListener() {
        this.targetDateTypeSpinner.setOnLongClickListener(this);
        this.targetUserIdRadioGroup.setOnCheckedChangeListener(this);
        this.orderUserId.setOnLongClickListener(this);
        this.inputUserId.setOnLongClickListener(this);
        this.userIdLabel.setOnLongClickListener(this);
        this.targetDateEdit.setOnClickListener(this);
        this.orderStatusCheckTypeSpinner.setOnItemSelectedListener(this);
        this.searchAreaHorizontalScrollView.setOnTouchListener(this);
        this.listAreaHorizontalScrollView.setOnTouchListener(this);
        this.statusSubView.setOnTouchListener(this);
        
    }
    
    
    /**
     * 呼び出し先画面から戻ったときの処理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1) {
            this.search();
        }
    }
    
    
    /**
     * プルダウンを選択したときのイベント処理
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        super.onItemSelected(parent, view, position, id);
        if (parent.getId() == R.id.status_check_order_status_check_type_spinner) {
            // Rows are inflated with a layout that depends on the process, so earlier results are
            // discarded before the process changes.
            this.init();
            this.displayEmptyList();
            KeyValueArrayAdapter<Pair<String, String>> statusAdapter = KeyValueArrayAdapter.<Pair<String, String>>createKeyValueArrayAdapter(this);
            MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
            ArrayList<MasterData> statusList = dao.getAllStatusCheckStatusList();
            statusAdapter.add(new Pair("", " "));
            String selectedOrderStatusCheckType = this.getSelectedOrderStatusCheckTypeCode();
            for (MasterData md : statusList) {
                // Skips master status "1" for every check process other than "1".
                if ("1".equals(md.getKey_id()) && !"1".equals(selectedOrderStatusCheckType)) {
                    continue;
                }
                statusAdapter.add(new Pair(md.getKey_id(), md.getValue_1()));
            }
            statusSpinner.setAdapter(statusAdapter);
            statusSpinner.setPrompt(this.getString(R.string.orderstatus_prompt));//在庫状況
            if (!"1".equals(selectedOrderStatusCheckType)) {
                this.statusSpinner.setSelection(0);
            }else{
            	statusSpinner.setSelection(1);
            }
            
            // 選択した「確認処理」によって画面制御
            if ("1".equals(selectedOrderStatusCheckType)) {
                this.targetUserIdRadioGroup.setVisibility(View.VISIBLE);
                this.userIdLabel.setVisibility(View.GONE);
                this.targetDateTypeSpinner.setEnabled(true);
                this.targetDateTypeSpinner.setSelection(0);
                this.targetSectionSpinner.setEnabled(true);
                this.targetSectionSpinner.setSelection(this.getSelectedSectionRanking() + 1);
            } else {
                this.targetUserIdRadioGroup.setVisibility(View.GONE);
                this.userIdLabel.setVisibility(View.VISIBLE);
                this.targetDateTypeSpinner.setEnabled(false);
                this.targetDateTypeSpinner.setSelection(3);
                this.targetSectionSpinner.setEnabled(false);
                this.targetSectionSpinner.setSelection(0);
            }
        }
    }
    
    /**
     * Asks for confirmation, then sends a print request (FA1003) in the background with the stored
     * last search conditions. On success it only shows a toast and leaves the list unchanged. The
     * print button is enabled only by setSearchData, so a search has normally filled requestData
     * first.
     */
    public void onClickPrintButton(View view) {
        CustomAlertDialog cad = this.createYesNoCustomAlertDialog(this.getString(R.string.print_out_check_title), this.getMessage(this.getString(R.string
                .info_list_print_out_check)));//印刷確認
        cad.getBtn1().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                new AsyncTask<Object, Object, ResultBean>() {
                    
                    @Override
                    protected void onPreExecute() {
                        StatusCheckActivity.this.showDialog(0);
                    }
                    
                    @Override
                    protected ResultBean doInBackground(Object... params) {
                        // searchStatusCheck also reassigns targetProcess, requestData and
                        // searchType during this call, even though the request copies the earlier
                        // conditions.
                        return StatusCheckActivity.this.searchStatusCheck("FA1003");
                    }
                    
                    @Override
                    protected void onPostExecute(ResultBean resultBean) {
                        // Replies are checked in a fixed order: null means no response body
                        // (communication failure); then sessionCheck must pass; then the
                        // response's result flag decides between business error and success. When
                        // sessionCheck returns false, nothing more is done here.
                        this.closeDialog();
                        if (resultBean == null) {
                            StatusCheckActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
                        } else {
                            if (StatusCheckActivity.this.sessionCheck(resultBean)) {
                                if (!resultBean.getResponse().isResult()) {
                                    StatusCheckActivity.this.showBusinessErrorAlertDialog();
                                } else {
                                    StatusCheckActivity.this.showCustomToast(StatusCheckActivity.this.getMessage(StatusCheckActivity.this
                                            .getString(R.string.info_list_print_out_result)));//tostをしばらく表示
                                }
                            }
                        }
                    }
                    
                    // Removes progress dialog 0 opened in onPreExecute. An
                    // IllegalArgumentException is swallowed so that a dialog that is already gone
                    // cannot crash the callback.
                    protected void closeDialog() {
                        try {
                            StatusCheckActivity.this.removeDialog(0);
                        } catch (IllegalArgumentException e) {
                            // NOP
                        }
                    }
                }.execute();
                // The task is already started, so the confirmation closes at once instead of
                // waiting for the reply.
                cad.dismiss();
            }
        });
        cad.setBtn2OnClickCancel();
        cad.show();
        
    }
    
    /**
     * Asks for confirmation, then sends every order id of the last listed result in one
     * status-update request (FA1002). On success the list is reset to blank rows, so the same
     * orders cannot be sent twice from the screen. On failure the list and the button stay as they
     * are.
     */
    public void onClickChangeStatusButton(View view) {
        CustomAlertDialog cad = this.createYesNoCustomAlertDialog(this.getString(R.string.confirmation), this.getMessage(this.getString(R.string
                .status_check_change_status)));//確認チェック処理済ステータスへ変更しますか？
        cad.getBtn1().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                new AsyncTask<Object, Object, ResultBean>() {
                    
                    @Override
                    protected void onPreExecute() {
                        StatusCheckActivity.this.showDialog(0);
                    }
                    
                    @Override
                    protected ResultBean doInBackground(Object... params) {
                        return StatusCheckActivity.this.statusChange();
                    }
                    
                    @Override
                    protected void onPostExecute(ResultBean resultBean) {
                        this.closeDialog();
                        if (resultBean == null) {
                            StatusCheckActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
                        } else {
                            if (StatusCheckActivity.this.sessionCheck(resultBean)) {
                                if (!resultBean.getResponse().isResult()) {
                                    // This variant receives the result bean, unlike the search
                                    // paths, which call the no-argument form.
                                    StatusCheckActivity.this.showBusinessErrorAlertDialog(resultBean);
                                } else {
                                    // init hides the list again anyway, and displayEmptyList then
                                    // makes it visible with blank rows. The order matters: init
                                    // must run before displayEmptyList, or the blank rows would be
                                    // removed.
                                    StatusCheckActivity.this.statusSubView.setVisibility(View.GONE);
                                	StatusCheckActivity.this.init();
                                	StatusCheckActivity.this.displayEmptyList();
                                	
                                	StatusCheckActivity.this.showCustomToast(StatusCheckActivity.this.getMessage(StatusCheckActivity.this
                                            .getString(R.string.status_check_entry_change_status)));//更新完了メッセージ
                                }
                            }
                        }
                    }
                    
                    protected void closeDialog() {
                        try {
                            StatusCheckActivity.this.removeDialog(0);
                        } catch (IllegalArgumentException e) {
                            // NOP
                        }
                    }
                }.execute();
                cad.dismiss();
            }
        });
        cad.setBtn2OnClickCancel();
        cad.show();
    }
    
    /**
     * Shows the error-check header with 20 rows of single spaces, giving the screen an empty
     * table. It hides nothing itself, so callers run init first to clear other headers. Each map
     * key is bound to the view id at the same index in the two arrays below.
     */
    private void displayEmptyList() {
        
        this.errorCheckHeader.setVisibility(View.VISIBLE);
        ArrayList<HashMap<String, Object>> erroroutputArray = new ArrayList<HashMap<String, Object>>();
        
        for (int i = 1; i <= 20; i++) {
            HashMap<String, Object> erroritem = new HashMap<String, Object>();
            erroritem.put("errorNo", " ");//No.
            erroritem.put("errorSp", " ");//支
            erroritem.put("errorItemcode", " ");//商品コード
            erroritem.put("errorJanpos", " ");//登録JANコード
            erroritem.put("errorItemname", " ");//商品名
            erroritem.put("errorOrderStatus", " ");//状態確認
            erroroutputArray.add(erroritem);
        }
        SimpleAdapter errormyAdapter = new SimpleAdapter(this, erroroutputArray, R.layout.status_check_error_check, new String[] { "errorNo", "errorSp",
                "errorItemcode", "errorJanpos", "errorItemname", "errorOrderStatus" }, new int[] { R.id.error_no, R.id.error_sp, R.id.error_itemcode,
                R.id.error_janpos, R.id.error_itemname, R.id.error_errorcoment });
        this.statusSubView.setAdapter(errormyAdapter);
        
        this.statusSubView.setVisibility(View.VISIBLE);
    }
    
    /**
     * The date field has no keyboard entry path here. A click opens the date picker, which writes
     * the chosen date back into targetDateEdit.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.status_check_target_date:
        	this.showDatePickerDialog(this.targetDatePicker, this.targetDateEdit);
            break;
        default:
            break;
        }
    }
    
    /**
     * Hides the soft keyboard using the pressed button's window token, then runs the error check
     * (FA0901) with the current conditions. For this function the process id sent equals the
     * function id. A non-empty reply lists each error row numbered from 1.
     */
    public void onClickErrorCheckButton(View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        new AsyncTask<Object, Object, ResultBean>() {
            
            @Override
            protected void onPreExecute() {
                StatusCheckActivity.this.showDialog(0);
            }
            
            @Override
            protected ResultBean doInBackground(Object... params) {
                ResultBean result = StatusCheckActivity.this.searchStatusCheck("FA0901");
                return result;
            }
            
            @Override
            protected void onPostExecute(ResultBean resultBean) {
                this.closeDialog();
                // 通信エラーの場合
                if (resultBean == null) {
                	// A communication failure replaces whatever was listed with the blank error
                	// table before showing the alert.
                	StatusCheckActivity.this.init();
                	StatusCheckActivity.this.displayEmptyList();
                    StatusCheckActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
                }//セッションチェック
                else if (StatusCheckActivity.this.sessionCheck(resultBean)) {
                    // 業務エラーの場合
                    if (!resultBean.getResponse().isResult()) {
                        StatusCheckActivity.this.showBusinessErrorAlertDialog();
                    } else if (resultBean.getResponse().getData().length == 0) {
                        // 該当データなしの場合
                    	StatusCheckActivity.this.init();
                    	StatusCheckActivity.this.displayEmptyList();
                    	StatusCheckActivity.this.showErrorMessageDialog(StatusCheckActivity.this.getMessage(StatusCheckActivity.this.getString(R.string.not_found_data)));
                    }else{
                    	
                    	// The error count is written as the plain array length, without the comma
                    	// formatting setSearchData applies to order_count.
                    	StatusCheckActivity.this.init();
                    	TextView errorCount = (TextView)StatusCheckActivity.this.findViewById(R.id.error_count);
                        errorCount.setText(String.valueOf(resultBean.getResponse().getData().length));
                        
                        StatusCheckActivity.this.errorSubTable.setVisibility(View.VISIBLE);
                        StatusCheckActivity.this.errorCheckHeader.setVisibility(View.VISIBLE);
                        
                        ArrayList<HashMap<String, Object>> erroroutputArray = new ArrayList<HashMap<String, Object>>();

                        // Each data element is cast to StatusCheckResponseBean. The row number is
                        // an Integer, which SimpleAdapter writes as text. The branch column is
                        // always a space.
                        for (int i = 0; i < resultBean.getResponse().getData().length; i++) {
                            StatusCheckResponseBean resultData = new StatusCheckResponseBean();
                            resultData = (StatusCheckResponseBean)resultBean.getResponse().getData()[i];
                            
                            HashMap<String, Object> erroritem = new HashMap<String, Object>();
                            erroritem.put("errorNo", i + 1);//No.
                            erroritem.put("errorSp", " ");//支
                            erroritem.put("errorItemcode", resultData.getProductCd());//商品コード
                            erroritem.put("errorJanpos", resultData.getJanPosCd());//登録JANコード
                            erroritem.put("errorItemname", resultData.getProductName());//商品名
                            erroritem.put("errorErrorComment", resultData.getErrorComment());//エラーコメント
                            erroroutputArray.add(erroritem);
                        }
                        // One blank row is appended after the results. With three errors the list
                        // holds rows 1 to 3 plus one empty row.
                        HashMap<String, Object> erroritem = new HashMap<String, Object>();
                        erroritem.put("errorNo", " ");//No.
                        erroritem.put("errorSp", " ");//支
                        erroritem.put("errorItemcode", " ");//商品コード
                        erroritem.put("errorJanpos", " ");//登録JANコード
                        erroritem.put("errorItemname", " ");//商品名
                        erroritem.put("errorErrorComment", " ");//エラーコメント
                        erroroutputArray.add(erroritem);
                        
                        SimpleAdapter errormyAdapter = new SimpleAdapter(StatusCheckActivity.this, erroroutputArray, R.layout.status_check_error_check,
                                new String[] { "errorNo", "errorSp", "errorItemcode", "errorJanpos", "errorItemname", "errorErrorComment" }, new int[] {
                                        R.id.error_no, R.id.error_sp, R.id.error_itemcode, R.id.error_janpos, R.id.error_itemname, R.id.error_errorcoment });
                        StatusCheckActivity.this.statusSubView.setAdapter(errormyAdapter);

                        StatusCheckActivity.this.statusSubView.setVisibility(View.VISIBLE);
                    	
                    }
                }
            }
            
            protected void closeDialog() {
                try {
                    StatusCheckActivity.this.removeDialog(0);
                } catch (IllegalArgumentException e) {
                    // NOP
                }
            }
        }.execute();
    }
    
    /**
     * Closes the keyboard before searching so it does not cover the list that is about to be
     * filled.
     */
    public void onClickSearchButton(View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        
        this.search();
    }
    
    /**
     * Runs the main search (FA1001). On communication failure or an empty result it shows the
     * header for the searched process and 20 blank OrderStatus rows. On success it hands the reply
     * to setSearchData. On a business error it leaves the current list untouched.
     */
    private void search() {
        new AsyncTask<Object, Object, ResultBean>() {
            
            @Override
            protected void onPreExecute() {
                StatusCheckActivity.this.showDialog(0);
            }
            
            @Override
            protected ResultBean doInBackground(Object... params) {
                ResultBean result = StatusCheckActivity.this.searchStatusCheck("FA1001");
                return result;
            }
            
            @Override
            protected void onPostExecute(ResultBean resultBean) {
                this.closeDialog();
                
                if (resultBean == null) {//通信エラー
                    StatusCheckActivity.this.init();
                    // The header choice mirrors the layout choice in OrderStatusAdapter.getView: 1
                    // order, 2 PC, 4 discard, 5 to 8 inventory. A process code outside these gets
                    // no header here.
                    if ("1".equals(StatusCheckActivity.this.targetProcess)) {
                    
                        StatusCheckActivity.this.orderCheckHeader.setVisibility(View.VISIBLE);
                        
                    } else if ("2".equals(StatusCheckActivity.this.targetProcess)) {
                        StatusCheckActivity.this.pcCheckHeader.setVisibility(View.VISIBLE);
                        
                    } else if ("4".equals(StatusCheckActivity.this.targetProcess)) {
                        StatusCheckActivity.this.discardCheckHeader.setVisibility(View.VISIBLE);
                        
                    } else if ("5".equals(StatusCheckActivity.this.targetProcess)||
                    		"6".equals(StatusCheckActivity.this.targetProcess)||
                    		"7".equals(StatusCheckActivity.this.targetProcess)||
                    		"8".equals(StatusCheckActivity.this.targetProcess)) {
                        StatusCheckActivity.this.inventoryReportCheckHeader.setVisibility(View.VISIBLE);
                    }
                    
                    // Blank OrderStatus objects go through the same adapter as real rows, so the
                    // empty table keeps the column layout of the searched process.
                    ArrayList<OrderStatus> orderStatusList = new ArrayList<OrderStatus>();
                    for (int i = 1; i <= 20; i++) {
                        OrderStatus os = new OrderStatus();
                        orderStatusList.add(os);
                    }

                    StatusCheckActivity.OrderStatusAdapter adapter = StatusCheckActivity.this.new OrderStatusAdapter(StatusCheckActivity.this, orderStatusList);
                    StatusCheckActivity.this.statusSubView.setAdapter(adapter);
                    StatusCheckActivity.this.statusSubView.setVisibility(View.VISIBLE);
                    
                    StatusCheckActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
                } else {
                    if (StatusCheckActivity.this.sessionCheck(resultBean)) {
                        if (!resultBean.getResponse().isResult()) {
                            StatusCheckActivity.this.showBusinessErrorAlertDialog();
                        } else if (resultBean.getResponse().getData().length == 0) {
                            StatusCheckActivity.this.init();
                            if ("1".equals(StatusCheckActivity.this.targetProcess)) {
                                // 発注確認の場合
                                StatusCheckActivity.this.orderCheckHeader.setVisibility(View.VISIBLE);
                            } else if ("2".equals(StatusCheckActivity.this.targetProcess)) {
                                // PC処理確認の場合
                                StatusCheckActivity.this.pcCheckHeader.setVisibility(View.VISIBLE);
                            } else if ("4".equals(StatusCheckActivity.this.targetProcess)) {
                                // 廃棄確認の場合
                                StatusCheckActivity.this.discardCheckHeader.setVisibility(View.VISIBLE);
                            } else if ("5".equals(StatusCheckActivity.this.targetProcess)||
                            		"6".equals(StatusCheckActivity.this.targetProcess)||
                            		"7".equals(StatusCheckActivity.this.targetProcess)||
                            		"8".equals(StatusCheckActivity.this.targetProcess)) {
                                // 棚卸エラー一覧の場合
                                StatusCheckActivity.this.inventoryReportCheckHeader.setVisibility(View.VISIBLE);
                            }
                            
                            ArrayList<OrderStatus> orderStatusList = new ArrayList<OrderStatus>();
                            for (int i = 1; i <= 20; i++) {
                                OrderStatus os = new OrderStatus();
                                orderStatusList.add(os);
                            }

                            StatusCheckActivity.OrderStatusAdapter adapter = StatusCheckActivity.this.new OrderStatusAdapter(StatusCheckActivity.this, orderStatusList);
                            StatusCheckActivity.this.statusSubView.setAdapter(adapter);
                            StatusCheckActivity.this.statusSubView.setVisibility(View.VISIBLE);
                            
                            StatusCheckActivity.this.showErrorMessageDialog(StatusCheckActivity.this.getMessage(StatusCheckActivity.this.getString(R.string.not_found_data)));
                            //該当データなし
                        } else {
                            StatusCheckActivity.this.setSearchData(resultBean);
                        }
                    }
                }
            }
            
            protected void closeDialog() {
                try {
                    StatusCheckActivity.this.removeDialog(0);
                } catch (IllegalArgumentException e) {
                    // NOP
                }
            }
        }.execute();
    }
    
    /**
     * Restores every condition to its start state and shows the blank error table. Selecting check
     * process index 0 can fire onItemSelected, which rebuilds the status spinner. The status index
     * 1 chosen here then applies to whichever adapter is current.
     */
    public void onClickClearButton(View view) {
        // 対象日区分を「指定日」に
        this.targetDateTypeSpinner.setSelection(0);
        // 対象日を初期値に
        this.targetDateEdit.setText(DateUtils.getTodayStringZeroTrim());
        // 対象セクションを自配下に
        this.targetSectionSpinner.setEnabled(true);
        // +1 skips the blank first entry added in setSpinners.
        this.targetSectionSpinner.setSelection(this.getSelectedSectionRanking() + 1);
        // 担当者欄を選択
        this.orderUserId.setChecked(true);
        // ユーザIDを空へ
        this.userIdEdit.setText(null);
        // 印刷ボタン
        this.printButton.setEnabled(false);
        // ステータス変更でのボタン活性化
        this.changeStatusButton.setEnabled(false);
        // 確認処理を発注確認に
        this.orderStatusCheckTypeSpinner.setSelection(0);
        // 対象ステータスを注文履歴へ
        this.statusSpinner.setSelection(1);

        //表示非表示
        this.targetUserIdRadioGroup.setVisibility(View.VISIBLE);
        // This visibility matches process "1", the process this method selects.
        this.userIdLabel.setVisibility(View.GONE);
        
        this.init();
        this.displayEmptyList();
        // Moves the list area back to its left edge so the first columns of the blank table are
        // visible.
        this.listAreaHorizontalScrollView.scrollTo(0, 0);
        
        
    }
    
    /**
     * Hides every header and the list and disables print and the status-change button. Only
     * setSearchData enables the status-change button again.
     */
    private void init() {
        this.errorSubTable.setVisibility(View.GONE);
        this.errorCheckHeader.setVisibility(View.GONE);
        this.orderSubTable.setVisibility(View.GONE);
        this.orderCheckHeader.setVisibility(View.GONE);
        this.pcCheckHeader.setVisibility(View.GONE);
        this.discardCheckHeader.setVisibility(View.GONE);
        this.inventoryReportCheckHeader.setVisibility(View.GONE);
        // A null adapter empties the list at once. A caller attaching a new adapter also drops
        // rows recycled from a previous layout.
        this.statusSubView.setAdapter(null);
        this.statusSubView.setVisibility(View.GONE);
        this.printButton.setEnabled(false);
        this.changeStatusButton.setEnabled(false);
    }
    
    
    /*
     * (非 Javadoc) コンテキストメニュー
     * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
     */
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        
        super.onCreateContextMenu(menu, view, info);
        
        AdapterView.AdapterContextMenuInfo adapterInfo = (AdapterView.AdapterContextMenuInfo)info;
        ListView listView = (ListView)view;
        OrderStatus os;
        
        try {
            os = (OrderStatus)listView.getItemAtPosition(adapterInfo.position);
        } catch (ClassCastException e) {
            return;
        }
        
        String _no = os.getNo();
        String _productCode = os.getProductCode();
        String _productName = os.getProductName();
        // ステータス1、またはステータス2かつ所定の分類コードの場合のみ削除可能
        String _orderStatus = os.getOrderStatus();
        String _kbn = os.getOrderClassificationNo();
        if (("1".equals(_orderStatus) ||
        		(("211".equals(_kbn) ||
        				"221".equals(_kbn) ||
        				"212".equals(_kbn) ||
        				"214".equals(_kbn) ||
        				"222".equals(_kbn) ||
        				"224".equals(_kbn)) &&
        		 "2".equals(_orderStatus))) && StringUtils.isNotBlank(_productCode)) {
        	
        	// The placeholder in the message becomes "No.<row number>:【<product name>】", for
        	// example No.3:【Milk】.
        	CustomAlertDialog cad = this.createYesNoCustomAlertDialog(this.getString(R.string.delete_check_title), this
        			.getMessage(this.getString(R.string.info_list_delete)).replace("$$REPLACE$$", String.format("No.%s:【%s】", _no, _productName)));//削除チェック//選択内容の商品「$$REPLACE$$」を削除します
        		    cad.getBtn1().setOnClickListener(new View.OnClickListener() {
        		            
        		            @Override
        		            public void onClick(View v) {
        		                new AsyncTask<Object, Object, ResultBean>() {
        		                            
        		                            @Override
        		                    protected void onPreExecute() {
        		                                StatusCheckActivity.this.showDialog(0);
        		                            }
        		                            
        		                            @Override
        		                    protected ResultBean doInBackground(Object... params) {
        		                        // The list position is used as an index into
        		                        // resultBeanData. This works because setSearchData adds
        		                        // rows in the same order as the data array and appends its
        		                        // extra row only at the end.
        		                        return StatusCheckActivity.this.deleteProductOrder(adapterInfo.position);
        		                            }
        		                            
        		                            @Override
        		                    protected void onPostExecute(ResultBean resultBean) {
        		                                this.closeDialog();
        		                                if (resultBean == null) {
        		                                    StatusCheckActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
        		                                } else {
        		                                    if (StatusCheckActivity.this.sessionCheck(resultBean)) {
        		                                        if (!resultBean.getResponse().isResult()) {
        		                                            StatusCheckActivity.this.showBusinessErrorAlertDialog(resultBean);
        		                                        } else {
        		                                            // The repeated search reads the current screen
        		                                            // conditions and runs in the background, so the
        		                                            // toast appears before the refreshed list does.
        		                                            StatusCheckActivity.this.search();
        		                                            StatusCheckActivity.this.showCustomToast(StatusCheckActivity.this.getString(R.string.status_check_productorder_delete));
        		                                            // 商品発注を削除しました
        		                                        }
        		                                    }
        		                                }
        		                            }
        		                            
        		                            protected void closeDialog() {
        		                                try {
        		                                    StatusCheckActivity.this.removeDialog(0);
        		                                } catch (IllegalArgumentException e) {
        		                                    // NOP
        		                                }
        		                            }
        		                        }.execute();
        		                cad.dismiss();
        		                    }
        		                });
        		    cad.setBtn2OnClickCancel();
        		    cad.show();
        }
        
        
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        
        switch (item.getItemId()) {
        case 1:
            new AsyncTask<Object, Object, ResultBean>() {
                
                @Override
                protected void onPreExecute() {
                    StatusCheckActivity.this.showDialog(0);
                }
                
                @Override
                protected ResultBean doInBackground(Object... params) {
                    return StatusCheckActivity.this.deleteProductOrder(info.position);
                }
                
                @Override
                protected void onPostExecute(ResultBean resultBean) {
                    this.closeDialog();
                    if (resultBean == null) {
                        StatusCheckActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();//通信エラー
                    } else {
                        if (StatusCheckActivity.this.sessionCheck(resultBean)) {
                            if (!resultBean.getResponse().isResult()) {
                                StatusCheckActivity.this.showBusinessErrorAlertDialog(resultBean);//業務エラー
                            } else {
                                StatusCheckActivity.this.search();
                                StatusCheckActivity.this.showCustomToast(StatusCheckActivity.this.getString(R.string.status_check_productorder_delete));
                                //tostをしばらく表示
                            }
                        }
                    }
                }
                
                protected void closeDialog() {
                    try {
                        StatusCheckActivity.this.removeDialog(0);
                    } catch (IllegalArgumentException e) {
                        // NOP
                    }
                }
            }.execute();
            return true;
        default:
            return super.onContextItemSelected(item);
        }
    }
    
    /**
     * 商品発注を削除
     * @param position リスト番号
     */
    private ResultBean deleteProductOrder(int position) {
        // リクエスト生成
        ExecutionBean eb = this.createExecutionBean("FA1004", "FA1004");
        
        // プロパティの設定
        StatusCheckResponseBean resultData = new StatusCheckResponseBean();
        resultData = (StatusCheckResponseBean)this.resultBeanData.getResponse().getData()[position];
        // 削除項目のBound paramを取得
        StatusCheckDeleteBean scdb = new StatusCheckDeleteBean();
        scdb.setOrderId(resultData.getOrderId());
        
        // JSON変換
        IRequestBean[] requestArray = new IRequestBean[] { scdb };
        RequestBean rb = new RequestBean();
        rb.setClassName(StatusCheckDeleteBean.class.getName());
        rb.setData(requestArray);
        
        eb.setRequest(rb);
        String jsonResponse = ServletAccess.postJsonData(this.getApplicationContext(), JsonConv.beanConv(eb));
        // A null or empty reply becomes null, which every caller reports as a communication
        // failure.
        return StringUtils.isEmpty(jsonResponse) ? null : JsonConv.<ResultBean> jsonConv(jsonResponse);
    }
    
    /**
     * ステータス確認
     * @param functionId
     */
    private ResultBean searchStatusCheck(String functionId) {
        
        this.targetProcess = this.getSelectedOrderStatusCheckTypeCode();
        // For the error check the process id is the function id itself; every other function sends
        // the selected check-process code.
        String process = functionId == "FA0901" ? functionId : this.targetProcess;
        // リクエスト生成
        ExecutionBean eb = this.createExecutionBean(functionId, process);
        // プロパティの設定
        StatusCheckRequestBean scrb = new StatusCheckRequestBean();
        if (functionId == "FA1003") {
            scrb.setSearchDateType(this.requestData.getSearchDateType());
            scrb.setSearchDateFrom(this.requestData.getSearchDateFrom());
            scrb.setSearchDateTo(this.requestData.getSearchDateTo());
            scrb.setSearchSectionCd(this.requestData.getSearchSectionCd());
            scrb.setSearchUserIdType(this.requestData.getSearchUserIdType());
            scrb.setSearchUserId(this.requestData.getSearchUserId());
            scrb.setOrderStatus(this.requestData.getOrderStatus());
        } else {
            // The single date in the field becomes both ends of the range, so a search always
            // covers exactly one day.
            String targetDate = DateUtils.stringToRequestStringDate(this.targetDateEdit.getText().toString());
            scrb.setSearchDateFrom(targetDate);
            scrb.setSearchDateTo(targetDate);
            
            String targetSectionCd = this.getSelectedTargetSectionCode();
            if (StringUtils.isNotBlank(targetSectionCd)) {
                scrb.setSearchSectionCd(targetSectionCd);
            }
            
            // Only the main search with process "1" uses the date-type spinner and the radio
            // group. The order-person button sends "0" and the input-person button sends "1". All
            // other cases send person type "1" and date type "3", matching the locked spinner from
            // onItemSelected.
            if (functionId == "FA1001" && "1".equals(this.targetProcess)) {
            	//発注履歴リスト表示処理の場合
                @SuppressWarnings("unchecked")
                Pair<String, String> targetDateType = (Pair<String, String>)this.targetDateTypeSpinner.getSelectedItem();
                scrb.setSearchDateType(targetDateType.first);
                if (R.id.status_check_orderuserid == this.targetUserIdRadioGroup.getCheckedRadioButtonId()) {
                    scrb.setSearchUserIdType("0");
                } else {
                    scrb.setSearchUserIdType("1");
                }
            } else {
            	//上記以外は入力担当者に固定
                scrb.setSearchUserIdType("1");
                scrb.setSearchDateType("3");
            }
            // The user id is sent exactly as typed and may be empty, for example after the clear
            // button.
            scrb.setSearchUserId(this.userIdEdit.getText().toString());
            
            scrb.setOrderStatus(this.getSelectedStatusCode());
        }
        // JSON変換
        IRequestBean[] requestArray = new IRequestBean[] { scrb };
        RequestBean rb = new RequestBean();
        rb.setClassName(StatusCheckRequestBean.class.getName());
        rb.setData(requestArray);
        
        eb.setRequest(rb);
        // Stored before posting, so a failed request still replaces the conditions that a later
        // print would copy.
        this.requestData = scrb;
        this.searchType = this.targetProcess;
        
        String jsonResponse = ServletAccess.postJsonData(this.getApplicationContext(), JsonConv.beanConv(eb), READTIMEOUT);
        return StringUtils.isEmpty(jsonResponse) ? null : JsonConv.<ResultBean> jsonConv(jsonResponse);
    }
    
    /**
     * ステータス更新
     */
    private ResultBean statusChange() {
        // リクエスト生成
        ExecutionBean eb = this.createExecutionBean("FA1002", this.searchType);
        
        // プロパティの設定
        int resultBeanResponseDataLength = this.resultBeanData.getResponse().getData().length;
        IRequestBean[] requestArray = new IRequestBean[resultBeanResponseDataLength];
        for (int i = 0; i < resultBeanResponseDataLength; i++) {
            StatusCheckRegistrationBean scrb = new StatusCheckRegistrationBean();
            StatusCheckResponseBean resultData = new StatusCheckResponseBean();
            resultData = (StatusCheckResponseBean)this.resultBeanData.getResponse().getData()[i];
            
            scrb.setOrderId(resultData.getOrderId());
            
            requestArray[i] = scrb;
        }
        
        // JSON変換
        RequestBean rb = new RequestBean();
        rb.setClassName(StatusCheckRegistrationBean.class.getName());
        rb.setData(requestArray);
        
        eb.setRequest(rb);
        String jsonResponse = ServletAccess.postJsonData(this.getApplicationContext(), JsonConv.beanConv(eb));
        return StringUtils.isEmpty(jsonResponse) ? null : JsonConv.<ResultBean> jsonConv(jsonResponse);
    }
    
    /**
     * 検索結果をリストに表示する
     * @param resultBean 検索結果
     */
    private void setSearchData(ResultBean resultBean) {

        this.resultBeanData = resultBean;

        int resultResponseDataLength = resultBean.getResponse().getData().length;
        // 確認処理ごとにリスト項目の表示要否
        this.init();

        TextView orderCount = (TextView)this.findViewById(R.id.order_count);
        orderCount.setText(OriginalStringUtils.addComma(String.valueOf(resultResponseDataLength)));
        // 共通項目
        this.orderSubTable.setVisibility(View.VISIBLE);
        // 発注履歴リスト表示処理の場合
        if ("1".equals(this.targetProcess)) {
            // Order check: each row adds unit count × net quantity × price. Rows whose section
            // isFreshCharge accepts add cost to the cost total. Rows with sale info "1" or "2" add
            // the sale price to the price total, and all others add the usual price. A fresh row
            // never adds to the price total.
            this.orderCheckHeader.setVisibility(View.VISIBLE);
            
            this.orderTotalCostTitle.setVisibility(View.VISIBLE);
            this.orderTotalPriceTitle.setVisibility(View.VISIBLE);
            this.orderTotalCost.setVisibility(View.VISIBLE);
            this.orderTotalPrice.setVisibility(View.VISIBLE);

            this.orderTitleText.setText(this.getString(R.string.order_info_count));
            this.printButton.setEnabled(true);
            // "0.##" keeps at most two decimals and drops trailing zeros without grouping, so
            // 3600.00 prints as 3600 and 12.50 as 12.5. addCommaYen then decorates that text.
            NumberFormat nf = new DecimalFormat("0.##");
            BigDecimal totalCostPrice = new BigDecimal("0.00");
            BigDecimal totalPrice = new BigDecimal("0.00");
            for (int i = 0; i < resultResponseDataLength; i++) {
                StatusCheckResponseBean resultData = new StatusCheckResponseBean();
                resultData = (StatusCheckResponseBean)resultBean.getResponse().getData()[i];
                String orderCnt = resultData.getCount();
                orderCnt = OriginalStringUtils.trimDecimalPointZero(orderCnt);
                String costPrice = resultData.getCost();
                costPrice = OriginalStringUtils.trimDecimalPointZero(costPrice);
                String usualPrice = resultData.getUsualPrice();
                usualPrice = OriginalStringUtils.trimDecimalPointZero(usualPrice);
                String salePrice = resultData.getSalePrice();
                salePrice = OriginalStringUtils.trimDecimalPointZero(salePrice);
                String sendProductFlag = resultData.getSendProductFlag();
                String buyerOrderCount = resultData.getBuyerOrderCount();
                String quantityPerCarton = resultData.getQuantityPerCarton();
                String unitCount = resultData.getPcsPerOrder();
                // The unit count falls back from pieces-per-order, when empty or zero, to quantity
                // per carton, and then to 1. pcsPerOrder "0" with carton "6" gives 6; both empty
                // gives 1.
                if (OriginalStringUtils.isEmptyOrZero(unitCount)) {
                    if (StringUtils.isEmpty(quantityPerCarton)) {
                        unitCount = "1";
                    } else {
                        unitCount = quantityPerCarton;
                    }
                }
                BigDecimal uc = new BigDecimal(unitCount);
                // An empty quantity counts as zero, so that row adds nothing to either total.
                orderCnt = StringUtils.isEmpty(orderCnt) ? "0" : orderCnt;
                BigDecimal cnt = new BigDecimal(orderCnt);
                
                // When the send-product flag is "1" and a buyer count exists, that count is
                // subtracted. Example: quantity 10, buyer count 4, unit count 6, non-fresh, no
                // sale info, usual price 100 gives 6 × 6 × 100 = 3600 added to the price total.
                if (StringUtils.isNotEmpty(sendProductFlag) && sendProductFlag.equals("1") && StringUtils.isNotEmpty(buyerOrderCount)) {
                    BigDecimal buyerCnt = new BigDecimal(buyerOrderCount);
                    cnt = cnt.subtract(buyerCnt);
                }
                // セクションの生鮮品判定
                if (this.isFreshCharge(resultData.getOrderSectionCd())) {
                    if (StringUtils.isEmpty(costPrice)) {
                        costPrice = "0";
                    }
                    BigDecimal cost = new BigDecimal(costPrice);
                    totalCostPrice = totalCostPrice.add(uc.multiply(cnt.multiply(cost)));
                } else if (resultData.getSaleInfo() != null && (resultData.getSaleInfo().equals("1") || resultData.getSaleInfo().equals("2"))) {
                    if (StringUtils.isEmpty(salePrice)) {
                        salePrice = "0";
                    }
                    BigDecimal sale = new BigDecimal(salePrice);
                    totalPrice = totalPrice.add(uc.multiply(cnt.multiply(sale)));
                } else {
                    if (StringUtils.isEmpty(usualPrice)) {
                        usualPrice = "0";
                    }
                    BigDecimal usual = new BigDecimal(usualPrice);
                    totalPrice = totalPrice.add(uc.multiply(cnt.multiply(usual)));
                }
            }
            this.orderTotalCostTitle.setText(this.getString(R.string.total_cost));
            this.orderTotalPriceTitle.setText(this.getString(R.string.total_price));
            this.orderTotalCost.setText(OriginalStringUtils.addCommaYen(nf.format(totalCostPrice)));
            this.orderTotalPrice.setText(OriginalStringUtils.addCommaYen(nf.format(totalPrice)));
            
        } // PC処理リスト表示処理の場合
        else if ("2".equals(this.targetProcess)) {
            this.pcCheckHeader.setVisibility(View.VISIBLE);
            
            this.orderTotalCostTitle.setVisibility(View.GONE);
            this.orderTotalPriceTitle.setVisibility(View.GONE);
            this.orderTotalCost.setVisibility(View.GONE);
            this.orderTotalPrice.setVisibility(View.GONE);

            this.orderTitleText.setText(this.getString(R.string.order_info_count));
            this.printButton.setEnabled(false);
        } // 廃棄リスト表示処理の場合
        else if ("4".equals(this.targetProcess)) {
            this.discardCheckHeader.setVisibility(View.VISIBLE);
            
            this.orderTotalCostTitle.setVisibility(View.GONE);
            this.orderTotalPriceTitle.setVisibility(View.VISIBLE);
            this.orderTotalCost.setVisibility(View.GONE);
            this.orderTotalPrice.setVisibility(View.VISIBLE);
            
            this.orderTitleText.setText(this.getString(R.string.discard_info_count));
            this.printButton.setEnabled(false);
            NumberFormat nf = new DecimalFormat("0.##");
            BigDecimal totalPrice = new BigDecimal("0.00");
            for (int i = 0; i < resultResponseDataLength; i++) {
                StatusCheckResponseBean resultData = new StatusCheckResponseBean();
                resultData = (StatusCheckResponseBean)resultBean.getResponse().getData()[i];
                String orderPrice = resultData.getOrderPrice();
                orderPrice = OriginalStringUtils.trimDecimalPointZero(orderPrice);
                if (StringUtils.isNotEmpty(orderPrice)) {
                    BigDecimal price = new BigDecimal(orderPrice);
                    totalPrice = totalPrice.add(price);
                }
            }
            this.orderTotalPriceTitle.setText(this.getString(R.string.total_discard_price));
            this.orderTotalPrice.setText(OriginalStringUtils.addCommaYen(nf.format(totalPrice)));
            //合計（廃棄金額）を表示します
        } // 棚卸リスト表示処理（棚卸在庫報告確認）の場合
        else if ("5".equals(this.targetProcess)) {
            this.inventoryReportCheckHeader.setVisibility(View.VISIBLE);
            this.orderTotalCostTitle.setVisibility(View.GONE);
            this.orderTotalPriceTitle.setVisibility(View.GONE);
            this.orderTotalCost.setVisibility(View.GONE);
            this.orderTotalPrice.setVisibility(View.GONE);

            this.orderTitleText.setText(this.getString(R.string.inventoryreport_info_count));
            this.printButton.setEnabled(false);
        } 
       // 棚卸リスト表示処理（棚卸明細）の場合
        else if ("7".equals(this.targetProcess)||
        	"8".equals(this.targetProcess)||	
        	"6".equals(this.targetProcess)) {
            this.inventoryReportCheckHeader.setVisibility(View.VISIBLE);
            this.orderTotalCostTitle.setVisibility(View.GONE);
            this.orderTotalPriceTitle.setVisibility(View.GONE);
            this.orderTotalCost.setVisibility(View.GONE);
            this.orderTotalPrice.setVisibility(View.GONE);

            this.orderTitleText.setText(this.getString(R.string.inventoryreport_info_count));
            this.printButton.setEnabled(true);
        } 
        ArrayList<OrderStatus> orderStatusList = new ArrayList<OrderStatus>();
        for (int i = 0; i < resultResponseDataLength; i++) {
            StatusCheckResponseBean resultData = new StatusCheckResponseBean();
            resultData = (StatusCheckResponseBean)resultBean.getResponse().getData()[i];
            
            // Display fields are formatted here once, so getView only copies text. Empty standard,
            // sale price, mark-up and mark-up number become a single space.
            OrderStatus os = new OrderStatus(this.getApplicationContext());
            os.setNo(String.valueOf(i + 1));
            os.setProductCode(resultData.getProductCd());
            os.setJanPos(resultData.getJanPosCd());
            os.setProductName(resultData.getProductName());
            os.setStandard(StringUtils.isNotEmpty(resultData.getStandard()) ? resultData.getStandard() : " ");
            os.setOrderCount(OriginalStringUtils.trimDecimalPointZero(resultData.getCount()));
            os.setOrderPrice(OriginalStringUtils.addComma(OriginalStringUtils.trimDecimalPointZero(resultData.getOrderPrice())));
            // The order date is stored already converted for display, and the adapter passes that
            // converted value as the "orderDate" extra. The delivery date is kept both converted
            // for display and raw, as targetDeliveryDate, for the order screen.
            os.setOrderDate(DateUtils.requestStringDatestringTostring(resultData.getOrderDate()));
            
            os.setDeliveryDate(DateUtils.requestStringDatestringTostring(resultData.getDeliveryDate()));
            os.setTargetDeliveryDate(resultData.getDeliveryDate());
            os.setUserId(resultData.getOrderUserId());
            
            os.setOrderStatus(resultData.getOrderStatus());
            
            // 伝票詳細照会用のパラメータ
            os.setPartnerStoreCd(resultData.getPartnerStoreCd());
            os.setOrderSectionCd(resultData.getOrderSectionCd());
            os.setOrderClassification1(resultData.getOrderClassification1());
            os.setOrderClassification2(resultData.getOrderClassification2());
            // 棚卸在庫報告追加パラメータ
            os.setCost(OriginalStringUtils.addComma(OriginalStringUtils.trimDecimalPointZero(resultData.getCost())));
            os.setUsualPrice(OriginalStringUtils.addComma(OriginalStringUtils.trimDecimalPointZero(resultData.getUsualPrice())));
            os.setDifference(OriginalStringUtils.addComma(OriginalStringUtils.trimDecimalPointZero(resultData.getDifference())));
            os.setSaleInfo(resultData.getSaleInfo());
            os.setSalePrice(StringUtils.isNotEmpty(resultData.getSalePrice()) ? OriginalStringUtils.addComma(OriginalStringUtils
                    .trimDecimalPointZero(resultData.getSalePrice())) : " ");
            os.setMarkUp(StringUtils.isNotEmpty(resultData.getMarkUp()) ? resultData.getMarkUp() : " ");
            os.setMarkUpDownNo(StringUtils.isNotEmpty(resultData.getMarkUpDownNo()) ? resultData.getMarkUpDownNo() : " ");
            os.setProductSearchType(resultData.getProductSearchType());
            os.setSalePlanNo(resultData.getSalePlanCd());
            os.setOrderClassificationNo(resultData.getOrderClassificationNo());
            
            orderStatusList.add(os);
        }
        //リストの最後にダミーデータを挿入
        OrderStatus os = new OrderStatus();
        orderStatusList.add(os);
        
        StatusCheckActivity.OrderStatusAdapter adapter = new OrderStatusAdapter(this, orderStatusList);
        this.statusSubView.setAdapter(adapter);

        this.statusSubView.setVisibility(View.VISIBLE);

        // Uses the status and section selected now, not those of the request. The button is
        // enabled only for status "1" and a section that MasterDataDao allows. Choosing another
        // status before setSearchData runs changes the outcome.
        boolean isChangeStatus = false;
        if("1".equals(this.getSelectedStatusCode())){
            MasterDataDao mdDao = new MasterDataDao(this.getApplicationContext());
            if (mdDao.isEnabledStatusChange(this.getSelectedTargetSectionCode())) {
                isChangeStatus = true;
            }
        }
        this.changeStatusButton.setEnabled(isChangeStatus);
    }
    
    /**
     * Returns the code of the selected check process. The three getters cast the selected item to
     * Pair and return its first value.
     */
    private String getSelectedOrderStatusCheckTypeCode() {
        @SuppressWarnings("unchecked")
        Pair<String, String> item = (Pair<String, String>)this.orderStatusCheckTypeSpinner.getSelectedItem();
        return item.first;
    }
    
    /**
     * Returns "" when the blank status entry is selected.
     */
    private String getSelectedStatusCode() {
        @SuppressWarnings("unchecked")
        Pair<String, String> item = (Pair<String, String>)this.statusSpinner.getSelectedItem();
        return item.first;
    }
    
    /**
     * Returns a single space when the blank section entry is selected; callers test it with
     * isNotBlank.
     */
    private String getSelectedTargetSectionCode() {
        @SuppressWarnings("unchecked")
        Pair<String, String> section = (Pair<String, String>)this.targetSectionSpinner.getSelectedItem();
        return section.first;
    }
    
    /**
     * Both buttons deliberately do nothing on change. searchStatusCheck reads the checked button
     * when it builds the request.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        
        switch (checkedId) {
        case R.id.status_check_orderuserid:
        case R.id.status_check_inputuserid:
            break;
        default:
            break;
        }
    }
    
    /**
     * A long press on the date-type spinner opens an explanation dialog whose one button closes
     * it. A long press on either person button or the user-id label puts the login user's id back
     * into the field. Returning false in both cases leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
        case R.id.status_check_targetdatetype_spinner:
        	//検索日区分
            LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);

            final CustomAlertDialog cad = new CustomAlertDialog(this, this.getString(R.string.search_date_type_announce), null, this
                    .getString(R.string.close), null);
            View layout = inflater.inflate(R.layout.custom_dialog_search_date_type, null);
            cad.setLayoutView(layout);
            cad.getBtn1().setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    cad.dismiss();
                }
            });
            cad.show();
            break;
        case R.id.status_check_orderuserid:
        case R.id.status_check_inputuserid:
        case R.id.status_check_userid_label:
        	//入力担当者
            String loginUserId = super.getLoginUserId();
            this.userIdEdit.setText(loginUserId);
            this.userIdEdit.setSelection(loginUserId.length());
            return false;
        default:
            break;
        }
        return false;
    }
    
    /**
     * 発注ステータス一覧を表示するアダプタ
     *
     */
    private class OrderStatusAdapter extends ArrayAdapter<OrderStatus> {
        
        /**
         * Taken from the context given to the constructor and used only to inflate row layouts in
         * getView.
         */
        private LayoutInflater mInflater;
        
        /**
         * アダプタを構成します。
         * @param context 一覧を表示するActivity
         * @param objects 発注ステータスの配列
         */
        private OrderStatusAdapter(Context context, ArrayList<OrderStatus> objects) {
            super(context, 0, objects);
            this.mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        
        /**
         * 配列の位置でアイテムの表示内容を取得して該当するViewを返します。
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View v = convertView;
            // Views are looked up only at inflation time, and the holder keeps null for columns
            // the layout lacks. The conditions for looking up views here and for setting text
            // below must stay identical, or setText would be called on a null holder field.
            if (v == null) {
                if ("1".equals(StatusCheckActivity.this.targetProcess)) {
                    v = this.mInflater.inflate(R.layout.status_check_order_check, null);
                } else if ("2".equals(StatusCheckActivity.this.targetProcess)) {
                    v = this.mInflater.inflate(R.layout.status_check_pricecard_check, null);
                } else if ("4".equals(StatusCheckActivity.this.targetProcess)) {
                    v = this.mInflater.inflate(R.layout.status_check_discard_check, null);
                } else if ("5".equals(StatusCheckActivity.this.targetProcess)||
                		"6".equals(StatusCheckActivity.this.targetProcess)||
                		"7".equals(StatusCheckActivity.this.targetProcess)||
                		"8".equals(StatusCheckActivity.this.targetProcess)) {
                    v = this.mInflater.inflate(R.layout.status_check_inventoryreport_check, null);
                }
                TextView no = null;
                TextView productCode = null;
                TextView janPos = null;
                TextView productName = null;
                TextView standard = null;
                TextView orderCount = null;
                TextView orderDate = null;
                TextView orderPrice = null;
                TextView deliveryDate = null;
                TextView orderStatus = null;
                TextView userId = null;
                TextView cost = null;
                TextView usualPrice = null;
                TextView difference = null;
                TextView salePrice = null;
                TextView markUp = null;
                TextView markUpDownNo = null;
                TextView salePlanNo = null;
                TextView classificationNo = null;
                
                no = (TextView)v.findViewById(R.id.status_check_order_check_no);
                productCode = (TextView)v.findViewById(R.id.status_check_order_check_product_code);
                janPos = (TextView)v.findViewById(R.id.status_check_order_check_janpos);
                productName = (TextView)v.findViewById(R.id.status_check_order_check_product_name);
                standard = (TextView)v.findViewById(R.id.status_check_order_check_standard);
                orderCount = (TextView)v.findViewById(R.id.status_check_order_check_order_count);
                orderDate = (TextView)v.findViewById(R.id.status_check_order_check_order_date);

                // Only processes "1" and "4" have an order-price column.
                if (!"2".equals(StatusCheckActivity.this.targetProcess)
                		&& !"5".equals(StatusCheckActivity.this.targetProcess)
                		&& !"6".equals(StatusCheckActivity.this.targetProcess)
                		&& !"7".equals(StatusCheckActivity.this.targetProcess)
                		&& !"8".equals(StatusCheckActivity.this.targetProcess)) {
                    orderPrice = (TextView)v.findViewById(R.id.status_check_order_check_order_price);
                }
                // 発注確認の場合
                if (StatusCheckActivity.this.targetProcess.equals("1")) {
                    deliveryDate = (TextView)v.findViewById(R.id.status_check_order_check_delivery_date);
                    cost = (TextView)v.findViewById(R.id.status_check_order_check_cost_price);
                    usualPrice = (TextView)v.findViewById(R.id.status_check_order_check_usual_price);
                    salePrice = (TextView)v.findViewById(R.id.status_check_order_check_sale_price);
                    markUp = (TextView)v.findViewById(R.id.status_check_order_check_mark_up);
                    salePlanNo = (TextView)v.findViewById(R.id.status_check_order_sale_plan_no);
                    classificationNo = (TextView)v.findViewById(R.id.status_check_order_classification_no);
                }
                // 棚卸・棚卸在庫報告確認の場合
                if ("5".equals(StatusCheckActivity.this.targetProcess)||
                		"6".equals(StatusCheckActivity.this.targetProcess)||
                		"7".equals(StatusCheckActivity.this.targetProcess)||
                		"8".equals(StatusCheckActivity.this.targetProcess)) {
                    cost = (TextView)v.findViewById(R.id.status_check_order_check_cost_price);
                    usualPrice = (TextView)v.findViewById(R.id.status_check_order_check_usual_price);
                    difference = (TextView)v.findViewById(R.id.status_check_order_check_difference);
                    markUpDownNo = (TextView)v.findViewById(R.id.status_check_order_check_markupdownno);
                }

                orderStatus = (TextView)v.findViewById(R.id.status_check_order_check_status);
                userId = (TextView)v.findViewById(R.id.status_check_order_check_userid);
                
                holder = new ViewHolder();
                holder.no = no;
                holder.productCode = productCode;
                holder.janPos = janPos;
                holder.productName = productName;
                holder.standard = standard;
                holder.orderCount = orderCount;
                holder.orderDate = orderDate;
                holder.orderPrice = orderPrice;
                holder.deliveryDate = deliveryDate;
                holder.cost = cost;
                holder.usualPrice = usualPrice;
                holder.difference = difference;
                holder.salePrice = salePrice;
                holder.markUp = markUp;
                holder.markUpDownNo = markUpDownNo;
                holder.salePlanNo = salePlanNo;
                holder.classificationNo = classificationNo;
                holder.orderStatus = orderStatus;
                holder.userId = userId;
                
                v.setTag(holder);
            } else {
                holder = (ViewHolder)v.getTag();
            }
            
            // Blank rows and the final empty row pass through here too, so their text comes from
            // whatever the no-argument OrderStatus getters return.
            final OrderStatus os = this.getItem(position);
            if (os != null) {
                holder.no.setText(os.getNo());
                final String _productCode = os.getProductCode();
                final String _janPos = os.getJanPos();
                final String _productName = os.getProductName();
                holder.productName.setText(_productName);
                final String _standard = os.getStandard();
                holder.standard.setText(_standard);
                holder.orderCount.setText(OriginalStringUtils.addComma(os.getOrderCount()));
                if (!"2".equals(StatusCheckActivity.this.targetProcess)
                		&& !"5".equals(StatusCheckActivity.this.targetProcess)
                		&& !"6".equals(StatusCheckActivity.this.targetProcess)
                		&& !"7".equals(StatusCheckActivity.this.targetProcess)
                		&& !"8".equals(StatusCheckActivity.this.targetProcess)) {
                    holder.orderPrice.setText(os.getOrderPrice());
                }
                holder.orderDate.setText(os.getOrderDate());
                if (StatusCheckActivity.this.targetProcess.equals("1")) {
                    holder.deliveryDate.setText(os.getDeliveryDate());
                    holder.cost.setText(os.getCost());
                    holder.usualPrice.setText(os.getUsualPrice());
                    holder.salePrice.setText(os.getSalePrice());
                    holder.markUp.setText(os.getMarkUp());
                    holder.salePlanNo.setText(os.getSalePlanNo());
                    holder.classificationNo.setText(os.getOrderClassificationNo());
                }
                
                if ("5".equals(StatusCheckActivity.this.targetProcess)||
                		"6".equals(StatusCheckActivity.this.targetProcess)||
                		"7".equals(StatusCheckActivity.this.targetProcess)||
                		"8".equals(StatusCheckActivity.this.targetProcess)) {
                    holder.cost.setText(os.getCost());
                    holder.usualPrice.setText(os.getUsualPrice());
                    holder.difference.setText(os.getDifference());
                    holder.markUpDownNo.setText(os.getMarkUpDownNo());
                }

                holder.orderStatus.setText(os.getStatusMessage());
                holder.userId.setText(os.getUserId());

                // 追加情報
                final String _productSearchType = os.getProductSearchType(); // 商品検索区分
                final String _sectionCd = os.getOrderSectionCd(); // セクションコード
                final String _classification1 = os.getOrderClassification1(); // 発注伝票分類1
                final String _classification2 = os.getOrderClassification2(); // 発注伝票分類2
                final String _salePlanNo = os.getSalePlanNo(); // 販売企画No
                final String _deliveryDate = os.getTargetDeliveryDate(); // 確定納品日 ※パースしてないもの
                final String _orderDate = os.getOrderDate(); // 注文日
                // Only order-check rows with order status "1" or "2" get an underlined, clickable
                // product code. Classification 1 "04" opens DetailOrderActivity and every other
                // value opens SingleOrderActivity. Request code 0 ties the returned result to
                // onActivityResult, and the "from" extra names this screen.
                if (StatusCheckActivity.this.targetProcess.equals("1") && ("1".equals(os.getOrderStatus()) || "2".equals(os.getOrderStatus()))) {
                    // Html.fromHtml applies the markup held in the two string resources around the
                    // product code to underline it.
                    holder.productCode.setText(Html.fromHtml(StatusCheckActivity.this.getString(R.string.underline_tag_start)+_productCode+ StatusCheckActivity.this.getString(R.string.underline_tag_end)));
                    holder.janPos.setText(_janPos);
                    holder.productCode.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            if ("04".equals(_classification1)) {
                                intent = new Intent(StatusCheckActivity.this.getApplicationContext(), DetailOrderActivity.class);
                            } else {
                                intent = new Intent(StatusCheckActivity.this.getApplicationContext(), SingleOrderActivity.class);
                            }
                            intent.putExtra("productSearchType", _productSearchType);
                            intent.putExtra("productCd", _productCode);
                            intent.putExtra("janPosCd", _janPos);
                            intent.putExtra("sectionCd", _sectionCd);
                            intent.putExtra("classification1", _classification1);
                            intent.putExtra("classification2", _classification2);
                            intent.putExtra("salePlanNo", _salePlanNo);
                            intent.putExtra("deliveryDate", _deliveryDate);
                            intent.putExtra("orderDate", _orderDate);
                            intent.putExtra("from", StatusCheckActivity.class.getName());
                            StatusCheckActivity.this.startActivityForResult(intent, 0);
                        }
                    });
                } // それ以外の場合
                else {
                    holder.productCode.setText(_productCode);
                    // Removing the listener matters because row views are recycled. Otherwise a
                    // row reused from a clickable order would still open that earlier order.
                    holder.productCode.setOnClickListener(null);
                    holder.janPos.setText(_janPos);
                }
                
            }
            
            return v;
        }
    }
    
    /**
     * リストのセルホルダ
     *
     */
    static class ViewHolder {
        
        private TextView no;
        private TextView productCode;
        private TextView janPos;
        private TextView productName;
        private TextView standard;
        private TextView orderCount;
        private TextView orderDate;
        private TextView orderPrice;
        private TextView deliveryDate;
        private TextView orderStatus;
        private TextView userId;
        private TextView markUp;
        private TextView salePlanNo;
        private TextView classificationNo;
        
        private TextView cost;
        private TextView usualPrice;
        private TextView salePrice;
        private TextView markUpDownNo;
        private TextView difference;
        
    }
}
