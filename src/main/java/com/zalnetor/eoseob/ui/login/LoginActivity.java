/*
 * Runs the login screen. It reads the store code, section, user id and password, posts a login
 * request on a background AsyncTask and, on success, downloads master data, stores the login in
 * the "preference" SharedPreferences and opens AnnouncementActivity. onCreate builds the view,
 * creates the local database on a first login and seeds the connection settings; onClickOkButton
 * validates the input, saves any edited connection settings and starts the task. doInBackground
 * returns a String[] whose element 0 is a result code, which onPostExecute turns into a message,
 * an update prompt or the next screen. The exeBean field set by the login step is reused by the
 * later downloads and by the error report.
 */
package com.zalnetor.eoseob.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ErrorReportRegistrationBean;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.LoginBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.LoginResponseBean;
import com.zalnetor.eoseob.bean.response.MainMenuBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.ErrorReporter;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.EosDatabaseOpenHelper;
import com.zalnetor.eoseob.db.EosSelectSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.InventoryMemoDao;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dao.MissingCheckDao;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.emergency.ui.login.EmergencyLoginActivity;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.NetworkManager;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.network.communication.LoginCommunication;
import com.zalnetor.eoseob.network.download.AwaitInvoker;
import com.zalnetor.eoseob.network.download.Download;
import com.zalnetor.eoseob.service.AutoUploadService;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

/**
 * The activity is itself the touch, editor action, radio group and long click listener for its
 * views (wired in setListener), so each handler switches on the view or checked id it receives.
 * The result codes declared next are one-character strings placed in element 0 of the array the
 * login task returns. Code 5 adds the server message; codes 6 and 7 add a download URL and a file
 * name. The two negative day counts are offsets that deleteOldData hands to DateUtils.
 */
public class LoginActivity extends BaseActivity implements View.OnTouchListener, TextView.OnEditorActionListener, RadioGroup.OnCheckedChangeListener, View.OnLongClickListener {
    
    /** ログイン結果【成功】. */
    private static final String LOGIN_RESULT_SUCCESS = "1";

    /** ログイン結果【失敗：通信失敗】. */
    private static final String LOGIN_RESULT_FAILURE_COMMUNICATION_FAILURE = "2";
    
    /** ログイン結果【失敗：レスポンス結果False】. */
    private static final String LOGIN_RESULT_FAILURE_RESPONSE_RESULT_FALSE = "3";
    
    /** ログイン結果【失敗：レスポンスデータなし】. */
    private static final String LOGIN_RESULT_FAILURE_RESPONSE_NO_DATA = "4";
    
    /** ログイン結果【失敗：レスポンスデータなし（サーバメッセージあり）】. */
    private static final String LOGIN_RESULT_FAILURE_RESPONSE_NO_DATA_SERVERMESSAGE = "5";
    
    /** ログイン結果【失敗：EOB古いバージョン】. */
    private static final String LOGIN_RESULT_FAILURE_EOB_OLD_VERSION = "6";
    
    /** ログイン結果【失敗：IME古いバージョン】. */
    private static final String LOGIN_RESULT_FAILURE_IME_OLD_VERSION = "7";
    
    /** ログイン結果【失敗：マスタデータ取得失敗】. */
    private static final String LOGIN_RESULT_FAILURE_GET_MASTER_DATA = "8";
    
    /** ログイン結果【失敗：選択部門商品マスタ取得失敗】. */
    private static final String LOGIN_RESULT_FAILURE_GET_SELECT_SECTION_PRODUCT_MASTER_DATA = "9";
    
    /** ログイン結果【失敗：日付不正】. */
    private static final String LOGIN_RESULT_FAILURE_DIFFERENCE_DATE = "A";
    
    /** ログイン結果【失敗：地域コードなし】. */
    private static final String LOGIN_RESULT_FAILURE_NO_AREA_CD = "B";
    
    /** 棚卸メモ・欠品チェック削除対象日数. */
    private static final int SQLITE_DELETE_TARGET = -8;

    /** 商品発注削除対象日数. */
    private static final int SQLITE_DELETE_TARGET_PRODUCT_ORDER = -15;

    /** EOSforAndroid the ログイン TOPレイアウト. */
    private LinearLayout baseLinearLayout;

    /** EOSforAndroid the Spinner 部門選択. */
    private Spinner sectionSpinner;

    /** EOSforAndroid the EditText ユーザID. */
    private EditText userIdEditText;

    /** EOSforAndroid the EditText パスワード. */
    private EditText passwordEditText;

    /** EOSforAndroid the TextView エラーメッセージ. */
    private TextView loginErrorMessage;

    /** EOSforAndroid the Button OKボタン. */
    private Button okButton;

    /** EOSforAndroid the Button キャンセルボタン. */
    private Button cancelButton;

    /** EOSforAndroid the ImageView Eoseobロゴ. */
    private ImageView eosLogo;

    /** EOSforAndroid the Button 店舗変更ボタン. */
    private Button storeChangeButton;

    /** EOSforAndroid the EditText 店舗コード. */
    private EditText storeCode;

    /** EOSforAndroid the TextView 所属店舗. */
    private TextView storeName;

    /** EOSforAndroid the LinearLayout 所属店舗名エリア. */
    private LinearLayout storeNameArea;

    /** EOSforAndroid the LinearLayout 店舗コードエリア. */
    private LinearLayout storeCodeArea;

    /** EOSforAndroid the LinearLayout IPアドレス変更エリア. */
    private LinearLayout ipaddressArea;

    /** EOSforAndroid the LinearLayout IPアドレス設定変更ボタンエリア. */
    private LinearLayout ipaddressChangeButtonArea;

    /** EOSforAndroid the EditText サーバー IPアドレス1. */
    private EditText serverIPAddress1;

    /** EOSforAndroid the EditText サーバー IPアドレス2. */
    private EditText serverIPAddress2;

    /** EOSforAndroid the EditText サーバー IPアドレス3. */
    private EditText serverIPAddress3;

    /** EOSforAndroid the EditText サーバー IPアドレス4. */
    private EditText serverIPAddress4;

    /** EOSforAndroid the EditText サーバー ポート番号. */
    private EditText serverPortNo;

    /** EOSforAndroid the EditText サーバー ドメイン名. */
    private EditText serverDomainName;

    /** EOSforAndroid the EditText サーバー ドメイン ポート番号. */
    private EditText serverDomainPort;

    /** EOSforAndroid the RadioGroup 接続モード. */
    private RadioGroup connectModeRadioGroup;
    
    /** EOSforAndroid the RadioButton 接続モード テスト環境. */
    private RadioButton connectModeSingleTest;

    /** EOSforAndroid the RadioButton 接続モード 導入環境. */
    private RadioButton connectModeMulti;

    /** EOSforAndroid マスタデータダウンロード. */
    private CheckBox masterDownloadFlg = null;

    /** 店舗コード修正フラグ. */
    private boolean isStoreCodeChange;

    /** 接続設定変更フラグ. */
    private boolean isIpaddressChange;

    /** データベースヘルパー. */
    private EosDatabaseOpenHelper mDbHelper;

    /** データベースオブジェクト. */
    private SQLiteDatabase db;

    /** 初回ログインフラグ. */
    private boolean isFirstLogin;

    /** 【引数用】実行情報Bean. */
    private ExecutionBean exeBean;

    /** ロングタッチ フラグ Eoseobロゴ. */
    private boolean isLongTouchEosLogo;
    
    /** ロングタッチ フラグ キャンセルボタン. */
    private boolean isLongTouchCancelButton;
    
    /** ロングタッチ フラグ OKボタン. */
    private boolean isLongTouchOkButton;
    
    /** ロングタッチ フラグ 店舗名ラベル. */
    private boolean isLongTouchStoreName;

    /** エオセブ最新ＡＰＫダウンロード結果. */
    private boolean apkDownloadResult;

    /** IME最新ＡＰＫダウンロード結果. */
    private boolean imeApkDownloadResult;
    
    /** マスタ情報ダウンロード結果. */
    private boolean masterDataDownloadResult;
    
    /** 選択部門商品マスタ情報ダウンロード結果. */
    private boolean selectedMasterDataDownloadResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title bar flag and the layout id are set before super.onCreate is called, and every
        // findViewById in setView comes after that call, so this order has to stay.
        this.setIsDisplayTitlebar(false);
        this.setLayoutXmlId(R.layout.login);
        super.onCreate(savedInstanceState);
        // 画面部品の取得
        setView();
        // リスナー登録
        setListener();
        // バージョン情報
        final TextView loginVersionName = (TextView) findViewById(R.id.login_version_name);
        // getVersionName returns an empty string when the package lookup fails, so the label is
        // then blank rather than null.
        loginVersionName.setText(getVersionName());
        // 英数字以外の文字を入力させない処理
        userIdEditText.setFilters(new InputFilter[] {new MyFilter()});

        // On a first login setDatabase runs createEmptyDatabase before setSpinnerMasterData reads
        // the section list through MasterDataDao. Swapping these two steps would read the sections
        // before the database is created.
        isFirstLogin = isFirstLogin();
        if (isFirstLogin) {
            setDatabase();
        }

        setSpinnerMasterData();

        // A first login shows only the store code entry. Later logins hide that entry, show the
        // stored store name and preselect the spinner position that getSelectedSectionRanking
        // returns.
        if (isFirstLogin) {
            storeNameArea.setVisibility(View.GONE);
        } else {
            storeCodeArea.setVisibility(View.GONE);
            storeName.setText(getLoginUserStoreName());
            sectionSpinner.setSelection(getSelectedSectionRanking());
        }

        // 接続方法の初期化設定
        this.connectModeSingleTest.setChecked(false);

        // 接続方法の情報を取得
        this.connectModeMulti.setChecked(!connectModeSingleTest.isChecked());

        // 本番アクセス情報を取得　(Application)
        String domainName = null;
        String domainPortNo = null;
        String ipAddress = null;
        String ipAddressNo = null;
        // Test mode was unchecked two statements earlier and multi mode checked, so this branch
        // always runs and reads the domain and IP settings from the master data. The values are
        // then checked in pairs for null below.
        if (!connectModeSingleTest.isChecked()) {
            final MasterDataDao dao = new MasterDataDao(getApplicationContext());
            domainName = dao.getDomainName();
            domainPortNo = dao.getDomainPortNo();
            ipAddress = dao.getIpAddress();
            ipAddressNo = dao.getIpAddressPortNo();
        }
        // 本番アクセス情報保存領域
        final SharedPreferences settings = this.getSharedPreferences("preference", 0);
        // 接続情報未設定時の初期設定
        if (settings == null || StringUtils.isEmpty(settings.getString("secondIpAddress", ""))
                || StringUtils.isEmpty(settings.getString("secondPortNo", ""))) {
            // Seeding happens only when either secondary server key is empty. Once both hold
            // values, later launches keep whatever was last stored, including useDomainName or
            // useIpAddress left false by a failed login retry or by the connection edit.
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("secondIpAddress", Const.SECOND_SERVER_IP);
            editor.putString("secondPortNo", String.valueOf(Const.SECOND_SERVER_PORT));
            editor.putBoolean("modeTypeTest", connectModeSingleTest.isChecked());
            // Each pair from the master data is used only when both halves are non-null; otherwise
            // a built-in host or Const.SERVER_IP and a Const port are stored. Every branch sets
            // the matching use flag to true, so only the stored values differ.
            if (domainName != null && domainPortNo != null) {
                editor.putBoolean("useDomainName", true);
                editor.putString("domainName", domainName);
                editor.putString("domainPort", domainPortNo);
            } else {
                editor.putBoolean("useDomainName", true);
                editor.putString("domainName", "order-server.example");
                editor.putString("domainPort", String.valueOf(Const.SERVER_DOMAIN_PORT));
            }
            if (ipAddress != null && ipAddressNo != null) {
                editor.putBoolean("useIpAddress", true);
                editor.putString("ipAddress", ipAddress);
                editor.putString("portNo", ipAddressNo);
            } else {
                editor.putBoolean("useIpAddress", true);
                editor.putString("ipAddress", Const.SERVER_IP);
                editor.putString("portNo", String.valueOf(Const.SERVER_PORT));
            }
            // commit writes synchronously, so the seeded values are in place before any later read
            // in this activity.
            editor.commit();
        }
        // The master download box starts checked on every launch. Unchecking it before OK skips
        // only the section product master download in the login task, never the main master data.
        masterDownloadFlg.setChecked(true);
        //---------------------------------------------
        // エラーレポート送信処理
        //---------------------------------------------
        ErrorReporter.bugreport(this);
    }

    /**
     * レイアウトのViewをフィールドに設定します。
     */
    private void setView() {
        // These fields are filled once and are used by every handler below. setView therefore has
        // to run before setListener and before any field is read.
        this.baseLinearLayout = (LinearLayout) this.findViewById(R.id.login_top);
        this.ipaddressArea = (LinearLayout) this.findViewById(R.id.login_ipaddress_area);
        this.connectModeRadioGroup = (RadioGroup) this.findViewById(R.id.login_connect_mode_group);
        this.connectModeSingleTest = (RadioButton) this.findViewById(R.id.login_single_connect_test_mode);
        this.connectModeMulti = (RadioButton) this.findViewById(R.id.login_multi_connect_mode);
        this.serverDomainName = (EditText) this.findViewById(R.id.login_domain);
        this.serverDomainPort = (EditText) this.findViewById(R.id.login_domain_portno);
        this.serverIPAddress1 = (EditText) this.findViewById(R.id.login_ipaddress_1);
        this.serverIPAddress2 = (EditText) this.findViewById(R.id.login_ipaddress_2);
        this.serverIPAddress3 = (EditText) this.findViewById(R.id.login_ipaddress_3);
        this.serverIPAddress4 = (EditText) this.findViewById(R.id.login_ipaddress_4);
        this.serverPortNo = (EditText) this.findViewById(R.id.login_portno);
        this.ipaddressChangeButtonArea = (LinearLayout) this.findViewById(R.id.login_ipaddress_changebutton_area);
        this.storeCodeArea = (LinearLayout) this.findViewById(R.id.login_store_code_area);
        this.storeCode = (EditText) this.findViewById(R.id.login_store_code);
        this.storeNameArea = (LinearLayout) this.findViewById(R.id.login_store_name_area);
        this.storeName = (TextView) this.findViewById(R.id.login_store_name);
        this.storeChangeButton = (Button) this.findViewById(R.id.login_store_code_change_button);
        this.sectionSpinner = (Spinner) this.findViewById(R.id.login_section_spinner);
        this.userIdEditText = (EditText) this.findViewById(R.id.login_userid);
        this.passwordEditText = (EditText) this.findViewById(R.id.login_password);
        this.loginErrorMessage = (TextView) this.findViewById(R.id.login_error_message);
        this.okButton = (Button) this.findViewById(R.id.login_ok);
        this.cancelButton = (Button) this.findViewById(R.id.login_cancel);
        this.eosLogo = (ImageView) this.findViewById(R.id.login_eos_logo);
        this.masterDownloadFlg = (CheckBox)this.findViewById(R.id.master_download_flg);
    }

    /**
     * 各コントロールにリスナーを登録します。
     */
    private void setListener() {
        // The base layout gets both the touch listener, which hides the keyboard, and the long
        // click listener, whose default branch clears the long press sequence. Only the password
        // field reports editor actions. OK, cancel, the logo and the store name report long
        // presses for the hidden gestures in onLongClick.
        this.connectModeRadioGroup.setOnCheckedChangeListener(this);
        this.baseLinearLayout.setOnTouchListener(this);
        this.baseLinearLayout.setOnLongClickListener(this);
        this.passwordEditText.setOnEditorActionListener(this);
        this.okButton.setOnLongClickListener(this);
        this.cancelButton.setOnLongClickListener(this);
        this.eosLogo.setOnLongClickListener(this);
        this.storeName.setOnLongClickListener(this);
    }

    /**
     * スピナーのマスタデータを設定します。
     */
    private void setSpinnerMasterData() {
        // Each spinner item is a Pair built from the master section list. getSelectedSectionCd
        // later reads its first value as the section code that is sent to the server.
        final MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
        final KeyValueArrayAdapter<Pair<String, String>> sectionAdapter = KeyValueArrayAdapter
                .createKeyValueArrayAdapterAddKeyIdValue1(this, dao.getAllSectionList());
        this.sectionSpinner.setAdapter(sectionAdapter);
        this.sectionSpinner.setPrompt(this.getString(R.string.section_prompt));
    }

    /**
     * 【ログイン】OKボタン押下時処理
     * (ログイン成功時はお知らせ画面へ遷移する)
     * 
     * @param view 表示情報.
     */
    public void onClickOkButton(View view) {
        // ソフトキーボード強制非表示
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden and the old message cleared first, so a failed check or a failed
        // login shows only the newest text.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // エラーメッセージクリア
        this.loginErrorMessage.setText(null);

        // 画面入力チェック
        final String errorMessage = this.validation();
        // validation returns null when every check passes, and isNotEmpty treats null as no error.
        if (StringUtils.isNotEmpty(errorMessage)) {
            this.loginErrorMessage.setText(errorMessage);
        } else {
            // ログイン処理
            final String userId = this.userIdEditText.getText().toString();
            final String password = this.passwordEditText.getText().toString();
            // The store code comes from the entry field only while that field is in use, that is
            // on a first login or after the store change button. Otherwise the code stored by the
            // last successful login is sent.
            final String storeCode;
            // 初回ログイン、または店舗コード変更ボタンを押した場合
            if (isFirstLogin || isStoreCodeChange) {
                // 画面の店舗コード
                storeCode = this.storeCode.getText().toString();
            } else {
                // Preferences
                storeCode = getLoginUserStoreCode();
            }
            // 店舗名取得
            final MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
            // The store name and area code are read from the local master before any download. On
            // a first login the master may not yet hold the store, so doInBackground looks up an
            // empty area code again after getMasterData. The store name is not looked up again.
            final String _storeName = dao.getStoreName(storeCode);
            final String _areaCode = dao.getAreaCodeFromStoreCode(storeCode);
            // Read here on the UI thread and captured by the task, so the background code never
            // queries the spinner.
            final String sectionCode = this.getSelectedSectionCd();

            // 本番アクセス情報をPreferencesに設定
            if (isIpaddressChange) {
                // Edited connection settings are saved before any request is sent, so they stay in
                // preferences even when the login then fails.
                final SharedPreferences settings = getSharedPreferences("preference", 0);
                final SharedPreferences.Editor editor = settings.edit();
                // The four octet fields are joined with the period string resource, so fields a,
                // b, c and d become a.b.c.d.
                final StringBuilder sb = new StringBuilder();
                sb.append(this.serverIPAddress1.getText().toString());
                sb.append(this.getString(R.string.period));
                sb.append(this.serverIPAddress2.getText().toString());
                sb.append(this.getString(R.string.period));
                sb.append(this.serverIPAddress3.getText().toString());
                sb.append(this.getString(R.string.period));
                sb.append(this.serverIPAddress4.getText().toString());
                editor.putBoolean("modeTypeTest", this.connectModeSingleTest.isChecked());
                // The domain is used only when both its name and its port are filled. Otherwise
                // useDomainName is stored as false and both strings are emptied.
                if (StringUtils.isNotEmpty(this.serverDomainName.getText().toString())
                        && StringUtils.isNotEmpty(this.serverDomainPort.getText().toString())) {
                    editor.putBoolean("useDomainName", true);
                    editor.putString("domainName", this.serverDomainName.getText().toString());
                    editor.putString("domainPort", this.serverDomainPort.getText().toString());
                } else {
                    editor.putBoolean("useDomainName", false);
                    editor.putString("domainName", "");
                    editor.putString("domainPort", "");
                }
                // The IP path likewise needs all four octets and the port. A single empty field
                // stores useIpAddress as false with empty strings, so the assembled address is
                // discarded. The test mode flag is stored either way.
                if (StringUtils.isNotEmpty(this.serverIPAddress1.getText().toString())
                        && StringUtils.isNotEmpty(this.serverIPAddress2.getText().toString())
                        && StringUtils.isNotEmpty(this.serverIPAddress3.getText().toString())
                        && StringUtils.isNotEmpty(this.serverIPAddress4.getText().toString())
                        && StringUtils.isNotEmpty(this.serverPortNo.getText().toString())) {
                    editor.putBoolean("useIpAddress", true);
                    editor.putString("ipAddress", sb.toString());
                    editor.putString("portNo", this.serverPortNo.getText().toString());
                } else {
                    editor.putBoolean("useIpAddress", false);
                    editor.putString("ipAddress", "");
                    editor.putString("portNo", "");
                }
                editor.commit();
            }

            final String storeCodeCopy = storeCode;
            // The task takes no parameters and returns the result code array. Its progress values
            // are increments added to the dialog, not absolute positions.
            final AsyncTask<Object, Integer, String[]> loginTask = new AsyncTask<Object, Integer, String[]>() {

                // The dialog belongs to this task instance; it is created in onPreExecute and
                // cleared by closeDialog.
                private ProgressDialog progressDialog;

                @Override
                protected void onPreExecute() {
                    // The horizontal dialog runs from 0 to 100 and cannot be cancelled, so the
                    // user waits until onPostExecute closes it.
                    progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.setTitle(getString(R.string.wait_title));
                    progressDialog.setMessage(getString(R.string.login_now_login));
                    progressDialog.setIndeterminate(false);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setProgress(0);
                    progressDialog.setMax(100);
                    progressDialog.incrementProgressBy(0);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }

                // Runs off the UI thread. Apart from the master download checkbox read further
                // down, everything it needs from the views was read before execute.
                @Override
                protected String[] doInBackground(final Object... args) {
                    // 任意のサーバーURLに接続し、JSON形式のデータをPOST送信して、サーバーから送られてきたJSONデータをStringで取得

                    String[] statusResult;

                    // 【引数】実行情報Bean(ログイン処理)
                    final ExecutionBean eb = new ExecutionBean();
                    // This bean carries the login request together with the user, section, store
                    // and area codes. On a first login the area code may still be empty here.
                    eb.setVersion("1.0"); // システムバージョン
                    eb.setFunctionId("FA0101"); // 機能ID
                    eb.setProcess("FA0101"); // 処理
                    // 社員コード
                    eb.setUserId(userId);
                    // 部門コード
                    eb.setSectionCd(sectionCode);
                    // 店舗コード
                    eb.setStoreCd(storeCodeCopy);
                    // 地域コード
                    eb.setAreaCd(_areaCode);
                    // IPアドレス
                    eb.setIpAddress(NetworkManager.getIpAddress(getApplicationContext()));
                    // Stored on the activity so getMasterData, getSelectedSectionProductMasterData
                    // and getLatestAPK send the same bean with their downloads.
                    // transmissionErrorInfo later changes this same object, which is why it runs
                    // only after both master downloads.
                    LoginActivity.this.exeBean = eb;

                    // 請求画面情報Bean
                    final LoginBean lb = new LoginBean();
                    lb.setUserId(userId);
                    lb.setPassword(password);
                    lb.setStoreCd(storeCodeCopy);
                    lb.setSectionCd(sectionCode);
                    // IPアドレス
                    lb.setIpAddress(NetworkManager.getIpAddress(getApplicationContext()));

                    // 【引数】請求画面情報Bean
                    final IRequestBean[] requestArray = new IRequestBean[1];
                    // The request holds exactly one LoginBean, and the class name sent alongside
                    // names the type of that single element.
                    final LoginBean[] loginBeans = {lb};
                    requestArray[0] = loginBeans[0];

                    // 【引数】リクエスト情報リスト
                    final RequestBean rb = new RequestBean();
                    rb.setClassName(LoginBean.class.getName()); // リクエストクラス名
                    rb.setData(requestArray); // 画面情報リスト
                    eb.setRequest(rb);

                    // サーバにリクエスト送信
                    String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), JsonConv.beanConv(eb));
                    // Along the success path the increments add up to 10 here, then 20 after a
                    // valid response, 30 after deleteOldData, 50 after the master data, 90 before
                    // the error report and 100 at the end. These totals match the cases in
                    // onProgressUpdate.
                    publishProgress(10);

                    // ログイン(1回目)
                    if (StringUtils.isEmpty(jsonResponse)) {
                        // An empty response starts the fallbacks, and test mode has none.
                        // Otherwise, when useDomainName is set it is cleared and the same bean is
                        // posted again; if that also fails and useIpAddress is set, it is cleared
                        // and a third post is made. With no domain flag, only the IP flag is
                        // cleared and a single retry is made. Cleared flags stay false in
                        // preferences after the task ends.
                        final SharedPreferences settings = getSharedPreferences("preference", 0);
                        if (settings.getBoolean("modeTypeTest", false)) {
                            statusResult = new String[] {LOGIN_RESULT_FAILURE_COMMUNICATION_FAILURE};
                            return statusResult;
                        }

                        if (settings.getBoolean("useDomainName", false)) {
                            final SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("useDomainName", false);
                            editor.commit();
                            // ログイン(2回目)
                            jsonResponse = ServletAccess.postJsonData(getApplicationContext(), JsonConv.beanConv(eb));
                            if (StringUtils.isEmpty(jsonResponse)) {
                                if (!settings.getBoolean("useIpAddress", false)) {
                                    statusResult = new String[] {LOGIN_RESULT_FAILURE_COMMUNICATION_FAILURE};
                                    return statusResult;
                                }
                                // The editor from the domain step is reused, so this commit also
                                // keeps useDomainName false.
                                editor.putBoolean("useIpAddress", false);
                                editor.commit();
                                // ログイン(3回目)
                                jsonResponse = ServletAccess.postJsonData(getApplicationContext(), JsonConv
                                        .beanConv(eb));
                                if (StringUtils.isEmpty(jsonResponse)) {
                                    statusResult = new String[] {LOGIN_RESULT_FAILURE_COMMUNICATION_FAILURE};
                                    return statusResult;
                                }
                            }
                        } else {
                            // The domain flag is already false on this path, so one retry remains,
                            // and only while useIpAddress is still true.
                            if (!settings.getBoolean("useIpAddress", false)) {
                                statusResult = new String[] {LOGIN_RESULT_FAILURE_COMMUNICATION_FAILURE};
                                return statusResult;
                            }
                            final SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("useIpAddress", false);
                            editor.commit();
                            // ログイン(2回目)
                            jsonResponse = ServletAccess.postJsonData(getApplicationContext(), JsonConv.beanConv(eb));
                            if (StringUtils.isEmpty(jsonResponse)) {
                                statusResult = new String[] {LOGIN_RESULT_FAILURE_COMMUNICATION_FAILURE};
                                return statusResult;
                            }
                        }
                    }

                    // レスポンスデータをDto(ResultBean)に変換
                    final ResultBean resultBean = JsonConv.jsonConv(jsonResponse);
 
                    // The checks run in order: an unreadable response, a result marked false, an
                    // empty data array, and then the version checks on the first data element.
                    if (resultBean == null) {
                        statusResult = new String[] {LOGIN_RESULT_FAILURE_COMMUNICATION_FAILURE};
                    } else if (!resultBean.getResponse().isResult()) {
                        statusResult = new String[] {LOGIN_RESULT_FAILURE_RESPONSE_RESULT_FALSE};
                    } else if (resultBean.getResponse().getData().length == 0) {
                        // An empty data array means the login was refused. A non-empty server
                        // message is passed through in element 1 so onPostExecute shows it as it
                        // is; otherwise a fixed mismatch message is used.
                        if (StringUtils.isEmpty(resultBean.getResponse().getMessage())) {
                            statusResult = new String[] {LOGIN_RESULT_FAILURE_RESPONSE_NO_DATA};
                        } else {
                            statusResult = new String[] {LOGIN_RESULT_FAILURE_RESPONSE_NO_DATA_SERVERMESSAGE,
                                    resultBean.getResponse().getMessage()};
                        }
                    } else {
                        publishProgress(10);
                        // Only element 0 of the data array is read, cast to LoginResponseBean.
                        final LoginResponseBean lrb = (LoginResponseBean) resultBean.getResponse().getData()[0];
                        // The app version must equal the server value exactly. The IME is checked
                        // only when the server sends a non-empty IME version. Either mismatch
                        // returns the download URL and file name for the update dialog before any
                        // data is deleted or downloaded.
                        if (!versionCheck(lrb.getVersion())) {
                            statusResult = new String[] {LOGIN_RESULT_FAILURE_EOB_OLD_VERSION, lrb.getDownloadUrl(),
                                    lrb.getDownloadFile()};
                        } else if (StringUtils.isNotEmpty(lrb.getImeVersion())
                                && !isImeVersionCheck(lrb.getImeVersion())) {
                            statusResult = new String[] {LOGIN_RESULT_FAILURE_IME_OLD_VERSION,
                                    lrb.getImeDownloadUrl(), lrb.getImeDownloadFile()};
                        } else {
                            // 旧データ削除
                            deleteOldData();

                            publishProgress(10);

                            // パーセントオーバー時対処用
                            progressDialog.setSecondaryProgress(90);
                            
                            // The checkbox is read once, before the downloads. When it is
                            // unchecked, or the section code is 13 or 14, the section product
                            // master is not fetched and the login goes on.
                            final boolean isMasterDownloadFlg = masterDownloadFlg.isChecked();
                            
                            // A failed main master download ends the login with code 8. A failed
                            // section product download returns code 9 at once, so the error report
                            // and the date check are skipped.
                            if (!getMasterData()) {
                                statusResult = new String[] {LOGIN_RESULT_FAILURE_GET_MASTER_DATA};
                            } else {
                                publishProgress(20);
                                if (isMasterDownloadFlg 
                                        && !"13".equals(sectionCode) && !"14".equals(sectionCode)) {
                                    // 部門13、14は部門商品マスタのダウンロード対象外
                                    if (!getSelectedSectionProductMasterData()) {
                                        statusResult = new String[] {LOGIN_RESULT_FAILURE_GET_SELECT_SECTION_PRODUCT_MASTER_DATA};
                                        return statusResult;
                                    }
                                }

                                
                                // The error report is sent after both downloads because it
                                // overwrites exeBean. The login continues whatever the report
                                // returns.
                                publishProgress(40);

                                // トランザクションエラー送信
                                transmissionErrorInfo();
                                
                                // 日付比較チェック
                                final String serverDate = lrb.getServerDate();
                                // A missing server date skips the check. Otherwise the device date
                                // is formatted as a four-digit year and two-digit month and day,
                                // with no separators, and compared ignoring case. Any difference
                                // returns code A even though the master data is already
                                // downloaded.
                                if (serverDate != null) {
                                    final Calendar androidDateCal = Calendar.getInstance();
                                    final String androidDate = String.format("%tY%tm%td",androidDateCal,androidDateCal,androidDateCal);
                                    if (!serverDate.equalsIgnoreCase(androidDate)) {
                                        return new String[] {LOGIN_RESULT_FAILURE_DIFFERENCE_DATE};
                                    }
                                }

                                String areaCode = _areaCode;
                                // A null or empty area code from before the download is looked up
                                // again in the master just fetched. A blank result, including one
                                // of spaces only, fails with code B.
                                if (_areaCode == null || (_areaCode != null && _areaCode.length() == 0)) {
                                    // 地域コード未取得の場合はマスタダウンロード後に再取得
                                    final MasterDataDao dao = new MasterDataDao(getApplicationContext());
                                    areaCode = dao.getAreaCodeFromStoreCode(storeCodeCopy);
                                }

                                if (StringUtils.isBlank(areaCode)) {
                                    statusResult = new String[] {LOGIN_RESULT_FAILURE_NO_AREA_CD};
                                } else {
                                    // Login details are stored only now, after every check has
                                    // passed, so a failed login leaves the previous values in
                                    // place. setDisplayMenuButton then makes a further request for
                                    // the menu settings, and its result does not change the
                                    // outcome.
                                    setLoginInfoPreferences$Application(userId, storeCodeCopy, areaCode, sectionCode,
                                            _storeName);
                                    setDisplayMenuButton();
                                    publishProgress(10);

                                    statusResult = new String[] {LOGIN_RESULT_SUCCESS};
                                    Log.d("EosForAndroid", "ログイン成功");
                                }
                            }

                        }
                    }
                    return statusResult;
                }

                @Override
                protected void onPostExecute(final String[] result) {
                    // プログレスダイアログ停止
                    closeDialog();
                    // Each code in element 0 selects one message or action. Every code the task
                    // returns is matched below except code 1, which falls to the last branch: it
                    // starts AutoUploadService and opens AnnouncementActivity.
                    if (LOGIN_RESULT_FAILURE_COMMUNICATION_FAILURE.equals(result[0])) {
                        // 通信失敗
                        if (NetworkManager.isOffline(getApplicationContext())) {
                            loginErrorMessage.setText(getText(R.string.failure_network));
                        } else {
                            loginErrorMessage.setText(getText(R.string.failure_server_communication));
                        }
                    } else if (LOGIN_RESULT_FAILURE_RESPONSE_RESULT_FALSE.equals(result[0])) {
                        // レスポンス結果False
                        loginErrorMessage.setText(getText(R.string.login_failed));
                    } else if (LOGIN_RESULT_FAILURE_RESPONSE_NO_DATA.equals(result[0])) {
                        // レスポンスデータなし
                        loginErrorMessage.setText(getText(R.string.login_mismatch_userid_password));
                    } else if (LOGIN_RESULT_FAILURE_RESPONSE_NO_DATA_SERVERMESSAGE.equals(result[0])) {
                        // レスポンスデータなし（サーバメッセージあり）
                        loginErrorMessage.setText(result[1]);
                    } else if (LOGIN_RESULT_FAILURE_EOB_OLD_VERSION.equals(result[0])) {
                        // 【エオセブ】古いバージョン
                        final String downloadUrl = result[1];
                        // Element 1 is the download URL and element 2 the file name, both taken
                        // from the login response.
                        final String downloadFile = result[2];
                        final CustomAlertDialog cad = LoginActivity.this.createYesNoCustomAlertDialog(getString(R.string.menu_announcement), getString(R.string.login_new_version));
                        // The first button closes the dialog, fetches the APK with getLatestAPK
                        // and, on success, hands the saved file to installAPK. The second button
                        // is wired by setBtn2OnClickCancel.
                        cad.getBtn1().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                cad.dismiss();
                                final boolean isResult = getLatestAPK(true, downloadUrl, downloadFile);
                                if (isResult) {
                                    installAPK(downloadFile);
                                } else {
                                    loginErrorMessage.setText(getText(R.string.login_failed_latest_apk));
                                }
                            }
                        });
                        cad.setBtn2OnClickCancel();
                        cad.show();
                    } else if (LOGIN_RESULT_FAILURE_IME_OLD_VERSION.equals(result[0])) {
                        // 【IME】古いバージョン
                        final String imeDownloadUrl = result[1];
                        final String imeDownloadFile = result[2];
                        final CustomAlertDialog cad = LoginActivity.this.createYesNoCustomAlertDialog(getString(R.string.menu_announcement), getString(R.string.ime_new_version));
                        cad.getBtn1().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                cad.dismiss();
                                // false selects the IME download and stores its outcome in
                                // imeApkDownloadResult rather than apkDownloadResult.
                                final boolean isResult = getLatestAPK(false, imeDownloadUrl, imeDownloadFile);
                                if (isResult) {
                                    installAPK(imeDownloadFile);
                                } else {
                                    loginErrorMessage.setText(getText(R.string.ime_failed_latest_apk));
                                }
                            }
                        });
                        cad.setBtn2OnClickCancel();
                        cad.show();

                    } else if (LOGIN_RESULT_FAILURE_GET_MASTER_DATA.equals(result[0])) {
                        // マスタデータ取得失敗
                        loginErrorMessage.setText(getString(R.string.login_failure_master_data));

                    } else if (LOGIN_RESULT_FAILURE_GET_SELECT_SECTION_PRODUCT_MASTER_DATA.equals(result[0])) {
                        loginErrorMessage.setText(getString(R.string.login_failure_product_master_data));
                        
                    } else if (LOGIN_RESULT_FAILURE_DIFFERENCE_DATE.equals(result[0])) {
                         // 日付不正
                        
                        final Calendar now = Calendar.getInstance();
                        String message = null;
                        // The text is first fetched from MyApplication, keyed by the resource
                        // string. Any exception leaves it null, and then the local string resource
                        // is used instead. Both versions replace the $$REPLACE$$ marker with the
                        // device date as year/month/day.
                        try{
                            MyApplication application = (MyApplication)getApplication();
                            message = application.getMessage(getString(R.string.login_failure_difference_date));
                        }catch(Exception e){
                            
                        }
                        if(message != null){
                            loginErrorMessage.setText(message.replace("$$REPLACE$$", String.format("%tY/%tm/%td", now, now, now)));
                        }else{
                            loginErrorMessage.setText(getString(R.string.login_failure_difference_date_local).replace("$$REPLACE$$", String.format("%tY/%tm/%td", now, now, now)));
                        }

                    } else if(LOGIN_RESULT_FAILURE_NO_AREA_CD.equals(result[0])) {
                        loginErrorMessage.setText(getString(R.string.login_no_areacode));
                    } else {
                        // Logged in: the saved orders are sent in the background from now on.
                        startService(new Intent(LoginActivity.this, AutoUploadService.class));
                        // 【正常】お知らせ画面へ
                        final Intent intent = new Intent(LoginActivity.this, AnnouncementActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                protected void onProgressUpdate(final Integer... progress) {
                    // progress[0] is added to the current value, and the message is chosen from
                    // the new total; totals that are not listed fall back to the logging-in text.
                    // The null check covers updates that arrive after closeDialog has cleared the
                    // field.
                    if (progressDialog != null) {
                        final int progressRate = progress[0];
                        progressDialog.incrementProgressBy(progressRate);
                        final int nowProgress = progressDialog.getProgress();
                        String msg;
                        switch (nowProgress) {
                        case 10:
                            msg = getString(R.string.login_now_login);
                            break;
                        case 20:
                            msg = getString(R.string.login_version_check);
                            break;
                        case 30:
                            msg = getString(R.string.login_get_masterdata);
                            break;
                        case 50:
                            msg = getString(R.string.login_get_masterdata);
                            break;
                        case 90:
                            msg = getString(R.string.login_information_deployment);
                            break;
                        case 100:
                            msg = getString(R.string.login_success);
                            break;
                        default:
                            msg = getString(R.string.login_now_login);
                            break;
                        }
                        progressDialog.setMessage(msg);
                    }
                }

                /**
                 * プログレスダイアログを閉じる.
                 */
                protected void closeDialog() {
                    // The field is set to null after dismissal, so a second call finds nothing to
                    // close and onProgressUpdate stops updating the dialog.
                    if ((progressDialog != null) && progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (final IllegalArgumentException e) {
                            // not attachedエラー
                        }
                        progressDialog = null;
                    }
                }

            };
            // execute is called with no arguments. doInBackground ignores its parameter and uses
            // the captured user id, password, store code, area code, section code and store name.
            loginTask.execute();
        }
    }

    /**
     * 画面入力チェックを行います。
     * 
     * @return エラーメッセージ(エラーがない場合は、null)
     */
    private String validation() {

        // Messages are collected rather than returned at the first failure, so one press shows
        // every problem. The store code message is appended directly; the others go through
        // appendNewLineCode, which receives the builder with whatever it already holds.
        StringBuilder error = new StringBuilder();
        
        // 店舗コード
        // 初回ログイン、または店舗コード変更ボタンを押下し、店舗コード未入力の場合
        if ((isFirstLogin || isStoreCodeChange)) {
            if (StringUtils.isEmpty(this.storeCode.getText().toString())) {
                error.append(this.getString(R.string.no_storecode));
            }
        }

        // 本番アクセス情報
        if (isIpaddressChange) {
            // Domain and port are required only while the connection fields are open and test mode
            // is selected. Multi mode passes even with every connection field empty, because
            // onClickOkButton then stores both use flags as false.
            if (connectModeSingleTest.isChecked()) {
                if (StringUtils.isEmpty(this.serverDomainName.getText().toString())
                        || StringUtils.isEmpty(this.serverDomainPort.getText().toString())) {
                    error = OriginalStringUtils.appendNewLineCode(error, this.getString(R.string.login_testmode_no_domain));
                }                
            }
        }

        // ユーザID
        if (StringUtils.isEmpty(this.userIdEditText.getText().toString())) {
            error = OriginalStringUtils.appendNewLineCode(error, this.getString(R.string.login_no_userid));
        }
        // パスワード
        if (StringUtils.isEmpty(this.passwordEditText.getText().toString())) {
            error = OriginalStringUtils.appendNewLineCode(error, this.getString(R.string.login_no_password));
        }
        // An empty builder yields null, never an empty string.
        return error.length() != 0 ? error.toString() : null;
    }

    /**
     * キャンセル押下
     * @param view
     */
    public void onClickCancelButton(View view) {
        this.finish();
    }
    
    /**
     * 非常用ログイン画面遷移ボタン押下
     * @param view
     */
    public void onClickEmergencyLoginButton(View view) {
        // The activity is finished before the emergency login screen starts, so going back does
        // not return here.
        this.finish();
        final Intent intent = new Intent(LoginActivity.this, EmergencyLoginActivity.class);
        startActivity(intent);
    }

    /* (非 Javadoc)
     * @see com.zalnetor.eoseob.ui.BaseActivity#onDestroy()
     */
    @Override
    public void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
        cleanupView(this.findViewById(R.id.login_top));
    }

    /**
     * 店舗コード変更ボタンタップ時処理
     * 
     * @param view the view
     */
    public void onClickStoreCodeChangeButton(View view) {
        // The flag makes validation require a store code and makes onClickOkButton send the typed
        // code instead of the stored one. Nothing in this activity resets it, so it lasts until
        // the activity is recreated.
        isStoreCodeChange = true;
        storeNameArea.setVisibility(View.GONE);
        storeCodeArea.setVisibility(View.VISIBLE);

        // 店舗コードエリアに初期値設定
        final SharedPreferences settings = getSharedPreferences("preference", 0);
        if (settings != null) {
            // The entry starts with the code saved by the last successful login, or empty when
            // none is stored.
            storeCode.setText(settings.getString("storeCode", ""));
        }
    }
    
    /**
     * IPアドレス設定変更ボタン押下時処理
     *
     * @param view
     */
    public void onClickIpaddressChangeButton(View view) {
        // Opens the connection fields and sets the flag that makes validation check them and
        // onClickOkButton save them. Like the store flag, it is never cleared here.
        isIpaddressChange = true;
        ipaddressChangeButtonArea.setVisibility(View.GONE);
        ipaddressArea.setVisibility(View.VISIBLE);

        // Preferences情報から設定
        final SharedPreferences settings = getSharedPreferences("preference", 0);
        if (settings != null) {
            final String ipAddress = settings.getString("ipAddress", "");
            // The port defaults are the string "0", so an address stored without a port shows 0,
            // and the domain port works the same way.
            final String portNo = settings.getString("portNo", "0");
            final String domainName = settings.getString("domainName", "");
            final String domainPportNo = settings.getString("domainPort", "0");
            // Setting the radio buttons fires onCheckedChanged, which enables or disables the IP
            // fields to match the stored mode.
            this.connectModeSingleTest.setChecked(settings.getBoolean("modeTypeTest", false));
            this.connectModeMulti.setChecked(!this.connectModeSingleTest.isChecked());
            if(StringUtils.isNotEmpty(ipAddress)){
                // The stored address is split on literal periods and its first four parts fill the
                // octet fields, which expects the four-part form that onClickOkButton stores. The
                // port is filled only together with the address. An empty stored address leaves
                // the fields as they are.
                final String[] ipAddresses = ipAddress.split("\\.");
                serverIPAddress1.setText(ipAddresses[0]);
                serverIPAddress2.setText(ipAddresses[1]);
                serverIPAddress3.setText(ipAddresses[2]);
                serverIPAddress4.setText(ipAddresses[3]);
                serverPortNo.setText(portNo);
            }
            // The domain is filled only when the stored name is not blank, so an empty or
            // space-only name leaves the domain fields untouched.
            if(StringUtils.isNotBlank(domainName)){
                serverDomainName.setText(domainName);
                serverDomainPort.setText(domainPportNo);
            }
        }
    }
    
    /**
     * メニューボタンの表示設定をサーバから取得してPreferencesに保存
     */
    private boolean setDisplayMenuButton() {
        // Fetches the menu settings with LoginCommunication and records, for each button code,
        // whether that menu button is hidden. These go to the default shared preferences, not the
        // "preference" file used for the login values.
        boolean result = false;
        final LoginCommunication lc = new LoginCommunication(getApplicationContext());
        final ResultBean resultBean = lc.getMenuData((MyApplication)getApplication());
        if(resultBean != null && resultBean.getResponse().isResult()){
            for (int i = 0; i < resultBean.getResponse().getData().length; i++) {
                final MainMenuBean mmb = (MainMenuBean) resultBean.getResponse().getData()[i];
                if (mmb != null) {
                    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
                    final SharedPreferences.Editor editor = settings.edit();
                    
                    // An enabled flag of "1" stores false, meaning shown; any other value,
                    // including null, stores true. Codes not listed below are ignored, and each
                    // item gets its own commit.
                    boolean isHide;
                    if("1".equals(mmb.getEnabledFlag())){
                        isHide = false;
                    } else {
                        isHide = true;
                    }
                    if ("BUTTON_001".equals(mmb.getButtonCd())) {
                        editor.putBoolean("singleOrderButton", isHide);
                    } else if ("BUTTON_002".equals(mmb.getButtonCd())) {
                        editor.putBoolean("detailOrderButton", isHide);
                    } else if ("BUTTON_003".equals(mmb.getButtonCd())) {
                        editor.putBoolean("listOrderButton", isHide);
                    } else if ("BUTTON_004".equals(mmb.getButtonCd())) {
                        editor.putBoolean("statusCheckButton", isHide);
                    } else if ("BUTTON_005".equals(mmb.getButtonCd())) {
                        editor.putBoolean("performanceComparisonButton", isHide);
                    } else if ("BUTTON_006".equals(mmb.getButtonCd())) {
                        editor.putBoolean("saleInfoButton", isHide);
                    } else if ("BUTTON_007".equals(mmb.getButtonCd())) {
                        editor.putBoolean("priceCardOrderButton", isHide);
                    } else if ("BUTTON_008".equals(mmb.getButtonCd())) {
                        editor.putBoolean("discardProcessButton", isHide);
                    } else if ("BUTTON_009".equals(mmb.getButtonCd())) {
                        editor.putBoolean("inventoryCheckButton", isHide);
                    } else if ("BUTTON_010".equals(mmb.getButtonCd())) {
                        editor.putBoolean("updownReportButton", isHide);
                    } else if ("BUTTON_011".equals(mmb.getButtonCd())) {
                        editor.putBoolean("salePriceCheckButton", isHide);
                    } else if ("BUTTON_012".equals(mmb.getButtonCd())) {
                        editor.putBoolean("missingCheckButton", isHide);
                    } else if ("BUTTON_013".equals(mmb.getButtonCd())) {
                        editor.putBoolean("salePeriodManagementButton", isHide);
                    } else if ("BUTTON_014".equals(mmb.getButtonCd())) {
                        editor.putBoolean("infoListPrintButton", isHide);
                    } else if ("BUTTON_016".equals(mmb.getButtonCd())) {
                        editor.putBoolean("orderStatusListPrintButton", isHide);
                    } else if ("BUTTON_018".equals(mmb.getButtonCd())) {
                        editor.putBoolean("getOtherSectionProductMasterButton", isHide); 
                    } else if ("BUTTON_019".equals(mmb.getButtonCd())) {
                        editor.putBoolean("saleOrderButton", isHide);
                    } else if ("BUTTON_020".equals(mmb.getButtonCd())) {
                        editor.putBoolean("quantityReportButton", isHide);
                    }

                    if ("BUTTON_101".equals(mmb.getButtonCd())) {
                        editor.putBoolean("agriculturalOrderButton", isHide);
                    } else if ("BUTTON_102".equals(mmb.getButtonCd())) {
                        editor.putBoolean("iSuppleButton", isHide);
                    } else if ("BUTTON_103".equals(mmb.getButtonCd())) {
                        editor.putBoolean("automaticOrderButton", isHide);
                    } else if ("BUTTON_104".equals(mmb.getButtonCd())) {
                        editor.putBoolean("perishableInventoryButton", isHide);
                    } else if ("BUTTON_106".equals(mmb.getButtonCd())) {
                        editor.putBoolean("suppliesGoodsNitoriWebButton", isHide);
                    } else if ("BUTTON_107".equals(mmb.getButtonCd())) {
                        editor.putBoolean("gForumButton", isHide);
                    }
                    
                    if ("BUTTON_201".equals(mmb.getButtonCd())) {
                        editor.putBoolean("callPocketCloudButton", isHide);
                    } 
                    editor.commit();
                }
            }
            // Returns true once the response is present and marked successful, even when the data
            // is empty or no item matched a known code.
            result = true;
        }
        return result;
    }

    /**
     * ログイン情報をPreferencesとMyApplicationに設定
     */
    private void setLoginInfoPreferences$Application(final String userId, final String storeCode, final String areaCode,
            final String sectionCode, final String storeName) {
        // 設定情報保存領域
        final SharedPreferences settings = this.getSharedPreferences("preference", 0);
        // Storing first-login as 0 makes isFirstLogin return false on the next start. After one
        // success the store code entry is therefore hidden and the stored store name is shown.
        final SharedPreferences.Editor editor = settings.edit();
        editor.putLong("logged-in", 1L);
        editor.putLong("first-login", 0L);
        editor.putString("userId", userId);
        editor.putString("storeCode", storeCode);
        editor.putString("storeName", storeName);
        editor.putString("areaCode", areaCode);
        editor.putString("sectionCode", sectionCode);
        editor.commit();

        Log.d("EosForAndroid", "LoginAcitivty#setLoginInfoPreferences$Application " + "userId[" + getLoginUserId()
                + "]" + "storeCode[" + getLoginUserStoreCode() + "]" + "storeName[" + getLoginUserStoreName() + "]"
                + "areaCode[" + getLoginUserAreaCode() + "]" + "sectionCode[" + getLoginSectionCode() + "]");
        // The log reads the values back through the base class getters.
        // setLoginUserInfoToMyApplication is called only after the commit.
        this.setLoginUserInfoToMyApplication();
    }

    /**
     * 初回ログイン判定
     * 
     * @return true:初回ログイン、false:2回目以降
     */
    private boolean isFirstLogin() {
        // The first-login key defaults to 1 when absent, so a fresh install counts as a first
        // login. Any stored value other than 1, such as the 0 written after a successful login,
        // marks a later login. The long is cast to int before the comparison.
        boolean result = true;
        // 設定情報保存領域
        final SharedPreferences settings = this.getSharedPreferences("preference", 0);
        if (settings != null) {
            final int firstLoginFlag = (int) settings.getLong("first-login", 1);
            // 2回目以降ログイン(1回ログインしている場合、falseを返す)
            if (firstLoginFlag != 1) {
                result = false;
            }
        }
        return result;
    }

    /*
     * (非 Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ソフトキーボード強制非表示
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returning false leaves the touch unconsumed, so the base layout's long click can still
        // fire.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }

    /**
     * Accepts an inserted chunk only when every character is in the allowed class; otherwise the
     * whole chunk is dropped, not just the offending characters. Typing one letter keeps it, while
     * pasting text that contains a space inserts nothing. A deletion passes an empty source, which
     * fails the pattern and returns "", the same as the deletion itself, so deleting still works.
     */
    private class MyFilter implements InputFilter {
        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest,
                final int dstart, final int dend) {
            // 英数字、アンダースコア、ピリオド、ハイフン、¥以外を含む入力は除外
            String replacedSource = source.toString().matches("^[a-zA-Z0-9_¥.¥-]+$") ? source.toString() : "";
            // This match repeats the first one on text that already passed it, so the outcome
            // equals a single check.
            if (replacedSource.matches("^[a-zA-Z0-9_¥.¥-]+$")) {
                return source;
            } else {
                return "";
            }
        }
    }

    /**
     * マスタデータの取得を行う
     */
    private boolean getMasterData() {

        // The download runs inside a Runnable given to AwaitInvoker.invokeAndWait along with a
        // Handler on the main looper. The Runnable writes masterDataDownloadResult, which is read
        // after the call returns; any exception from the call sets it to false.
        final Activity activity = LoginActivity.this;

        // 別スレッドで取得したい処理
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // master data download.
                final Download download = new Download(activity);
                // Uses exeBean from the login step, so this has to follow the login post that sets
                // it.
                LoginActivity.this.masterDataDownloadResult = download.getMasterData(LoginActivity.this.exeBean);

                if (LoginActivity.this.masterDataDownloadResult) {

                    // ダウンロードしたデータベースを開けるか確認する
                    EosDatabaseOpenHelper oh = null;
                    // A download counts only if EosDatabaseOpenHelper can then open the database.
                    // An exception while opening turns the result false, and the helper is closed
                    // in the finally block.
                    try {
                        // データベース作成
                        oh = new EosDatabaseOpenHelper(getApplicationContext());
                        // データベースオープン
                        oh.openDatabase();
                    } catch (final Exception e) {
                        LoginActivity.this.masterDataDownloadResult = false;
                    } finally {
                        if (oh != null) {
                            oh.close();
                        }
                    }
                }
            }
        };

        final Handler handler = new Handler(getMainLooper());
        final AwaitInvoker invoker = new AwaitInvoker();
        try {
            invoker.invokeAndWait(handler, runnable);
        } catch (final Exception e) {
            e.printStackTrace();
            masterDataDownloadResult = false;
        }

        return masterDataDownloadResult;
    }

    /**
     * 選択した部門の部門商品マスタ情報をサーバより取得保存する
     */
    private boolean getSelectedSectionProductMasterData() {

        // Same flow as getMasterData, but for the section product master: it writes
        // selectedMasterDataDownloadResult and checks the file with
        // EosSelectSectionProductDatabaseOpenHelper.
        final Activity activity = LoginActivity.this;

        // 別スレッドで取得したい処理
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // master data download.
                final Download download = new Download(activity);
                LoginActivity.this.selectedMasterDataDownloadResult =
                        download.getSelectSectionProductMasterData(LoginActivity.this.exeBean);

                if (LoginActivity.this.selectedMasterDataDownloadResult) {

                    // ダウンロードしたデータベースを開けるか確認する
                    EosSelectSectionProductDatabaseOpenHelper oh = null;
                    try {
                        // データベース作成
                        oh = new EosSelectSectionProductDatabaseOpenHelper(getApplicationContext());
                        // データベースオープン
                        oh.openDatabase();
                    } catch (final Exception e) {
                        LoginActivity.this.selectedMasterDataDownloadResult = false;
                    } finally {
                        if (oh != null) {
                            oh.close();
                        }
                    }
                }
            }
        };

        final Handler handler = new Handler(getMainLooper());
        final AwaitInvoker invoker = new AwaitInvoker();
        try {
            invoker.invokeAndWait(handler, runnable);
        } catch (final Exception e) {
            e.printStackTrace();
            selectedMasterDataDownloadResult = false;
        }

        return selectedMasterDataDownloadResult;
    }

    
    
    /**
     * 最新APKをダウンロード
     */
    private boolean getLatestAPK(final boolean isEoseobApk,final String downloadUrl, final String downloadFile) {
        // The calling thread's StrictMode thread policy is replaced with one that permits
        // everything, and it stays so after this method returns.
        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        final Activity activity = LoginActivity.this;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final Download download = new Download(activity);
                // isEoseobApk chooses which result field receives the outcome and is also passed
                // to Download.getLatestApk.
                if (isEoseobApk) {
                    apkDownloadResult = download.getLatestApk(isEoseobApk, exeBean, downloadUrl, downloadFile);
                } else {
                    imeApkDownloadResult = download.getLatestApk(isEoseobApk, exeBean, downloadUrl, downloadFile);
                }
            }
        };

        final Handler handler = new Handler(getMainLooper());
        final AwaitInvoker invoker = new AwaitInvoker();
        try {
            invoker.invokeAndWait(handler, runnable);
        } catch (final InterruptedException e) {
            e.printStackTrace();
            if (isEoseobApk) {
                apkDownloadResult = false;
            } else {
                imeApkDownloadResult = false;
            }
        }
        return isEoseobApk ? apkDownloadResult : imeApkDownloadResult;
    }

    /**
     * APKをインストール
     */
    private void installAPK(final String downloadFile) {
        // インストール処理
        final String filePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/"
                + getPackageName() + Environment.getDownloadCacheDirectory().getPath();
        // The path is the external storage directory, then /Android/data/ and the package name,
        // then the download cache directory path, then the file name from the login response. A
        // file URI to it is opened with the package archive MIME type so the system installer
        // handles it.
        final String fileName = downloadFile;
        final String file = filePath + "/" + fileName;

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file:///" + file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 選択部門商品マスタをローカルから削除する.
     *
     * @return true:成功、false:失敗
     */
    private boolean deleteOtherSectionProductMaster() {
        // Returns true when the file is absent or was deleted, and false only when a present file
        // could not be removed.
        final String filePath = "/data/data/com.zalnetor.eoseob/databases/eos_othersection_productmaster.db";
        final File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }
    
    /**
     * 初回データベース生成
     */
    private void setDatabase() {
        // An IOException from createEmptyDatabase becomes an Error, which is unchecked and ends
        // onCreate. An SQLException is rethrown unchanged.
        mDbHelper = new EosDatabaseOpenHelper(this);

        try {
            mDbHelper.createEmptyDatabase();
        } catch (final IOException ioe) {
            throw new Error("Unable to create database");
        } catch (final SQLException sqle) {
            throw sqle;
        }
    }

    /**
     * 旧データの削除処理 棚卸メモ、欠品チェック、商品発注 対象日数前のDBデータ(SQLiteのデータ)を削除する
     */
    private void deleteOldData() {
        //DB対象日付前のデータを削除
        final InventoryMemoDao imDao = new InventoryMemoDao(getApplicationContext());
        // The inventory memo and missing check cut-off is 8 days back and the product order
        // cut-off is 15 days back. The cut-offs come from two different DateUtils formats; product
        // orders use the one without slashes. This runs only after both version checks pass.
        final MissingCheckDao mcDao = new MissingCheckDao(getApplicationContext());
        final ProductOrderDao poDao = new ProductOrderDao(getApplicationContext());
        //棚卸メモ、欠品チェックは対象日数より前のデータを削除
        final int imResult = imDao.deleteBeforeTargetDate(DateUtils.getCalculationDateSQLiteFormat(SQLITE_DELETE_TARGET));
        final int mcResult = mcDao.deleteBeforeTargetDate(DateUtils.getCalculationDateSQLiteFormat(SQLITE_DELETE_TARGET));
        //商品発注は対象日数より前のデータを削除
        final int poResult = poDao.deleteBeforeTargetDate(DateUtils.getCalculationDateNonSlash(SQLITE_DELETE_TARGET_PRODUCT_ORDER));
        // The counts returned by the three deletes are only logged.
        Log.d("EosForAndroid", "LoginActivity#deleteOldData 棚卸メモ : " + imResult);
        Log.d("EosForAndroid", "LoginActivity#deleteOldData 欠品チェック : " + mcResult);
        Log.d("EosForAndroid", "LoginActivity#deleteOldData 商品発注 : " + poResult);
        
        // The section product master file is removed on every login that passes the version
        // checks, before getSelectedSectionProductMasterData may fetch a fresh one. With the box
        // unchecked, or section 13 or 14, the login finishes without that file.
        deleteOtherSectionProductMaster();
    }

    /**
     * バージョンチェック
     * 
     * @param version バージョン
     * @return true:同じ、false:異る
     */
    private boolean versionCheck(final String version) {
        boolean verCheck = false;
        try {
            // Compares the installed versionCode, as a decimal string, with the server value. The
            // match is exact, so a server value of 12 fails against an installed 13 as well as
            // against 11. A lookup failure also returns false and leads to the update prompt.
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (String.valueOf(packageInfo.versionCode).equals(version)) {
                verCheck = true;
            }
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCheck;
    }

    /**
     * バージョン名取得
     * 
     * @return バージョン名
     */
    private String getVersionName() {
        String versionName = "";
        try {
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * IMEバージョンチェック
     *
     * @param latestImeVersionCode 最新IMEバージョン
     * @return true:同じ、false:異る
     */
    private boolean isImeVersionCheck(final String latestImeVersionCode) {
        boolean verCheck = false;
        try {
            // When the IME package is not installed, the lookup throws NameNotFoundException and
            // the check returns false, so the IME update prompt appears. The caller passes only
            // non-empty version strings.
            final String imePackageName = "com.zalnetor.eoseob.ime"; // IME
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(imePackageName,
                    PackageManager.GET_META_DATA);
            final int versionCode = packageInfo.versionCode;
            if (latestImeVersionCode.equals(String.valueOf(versionCode))) {
                verCheck = true;
            }
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCheck;
    }

    /**
     * トランザクションエラー情報を送信
     */
    private boolean transmissionErrorInfo() {
        // Returns true when there is nothing to send. Otherwise the login bean's request and
        // function id are replaced on the shared exeBean. The user, store, area and section codes
        // come from the base class getters, which the login task calls before it stores this
        // login's values.
        boolean result = true;

        // エラー情報取得
        final String errorText = ErrorReporter.stringBugreport(this);
        if (!StringUtils.isEmpty(errorText)) {

            // 【引数】実行情報Bean(エラー情報送信処理)
            ExecutionBean eb = new ExecutionBean();
            // eb is pointed at the shared exeBean right after being created, so every setter below
            // changes the object that the master download methods use.
            eb = this.exeBean;
            eb.setVersion("1.0"); // システムバージョン
            eb.setFunctionId("FA0102"); // 機能ID
            eb.setProcess("FA0102");
            eb.setUserId(this.getLoginUserId()); // 社員コード
            eb.setStoreCd(this.getLoginUserStoreCode()); // 店舗コード
            eb.setAreaCd(this.getLoginUserAreaCode()); // 地区コード
            eb.setSectionCd(this.getLoginSectionCode()); // 部門コード
            eb.setIpAddress(NetworkManager.getIpAddress(getApplicationContext())); // IPアドレス
            // 【引数】請求画面情報Bean
            final IRequestBean[] requestArray = new IRequestBean[1];
            final ErrorReportRegistrationBean errb = new ErrorReportRegistrationBean();
            errb.setErrorReport(errorText);
            requestArray[0] = errb;

            // 【引数】リクエスト情報リスト
            final RequestBean rb = new RequestBean();
            // As with the login, one bean is sent, and the class name names its type.
            rb.setClassName(ErrorReportRegistrationBean.class.getName()); // リクエストクラス名
            rb.setData(requestArray); // 画面情報リスト
            eb.setRequest(rb);

            // サーバにリクエスト送信
            final String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), JsonConv.beanConv(eb));
            // An empty response, an unreadable response or a result marked false each yields
            // false.
            if (StringUtils.isEmpty(jsonResponse)) {
                result = false;
            } else {
                // レスポンスデータをDto(ResultBean)に変換
                final ResultBean resultBean = JsonConv.jsonConv(jsonResponse);
                if (resultBean == null) {
                    result = false;
                } else if (!resultBean.getResponse().isResult()) {
                    result = false;
                }
            }
        }
        return result;
    }

    /* (非 Javadoc)
     * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
     */
    @Override
    public boolean onEditorAction(final TextView textview, final int view, final KeyEvent event) {
        // Only a key event carrying the Enter key code moves focus; an action with a null event
        // does nothing here. OK gets focus but is not clicked, so the user still presses it to log
        // in. Returning false lets the default handling run as well.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            okButton.setFocusable(true);
            okButton.setFocusableInTouchMode(true);
            if (!okButton.requestFocus()) {
                okButton.requestFocusFromTouch();
            }
        }
        return false;
    }
    
    /* (非 Javadoc)
     * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
     */
    @Override
    public boolean onLongClick(final View view) {
        // Two hidden gestures are tracked with four flags. A long press on the store name and then
        // on OK shows the store change button; a long press on the logo and then on cancel shows
        // the connection change button area. The first press of each pair clears the other flags.
        // A second press without its partner, or a long press on any other view such as the base
        // layout, clears all four.
        switch (view.getId()) {
        case R.id.login_eos_logo:
            isLongTouchEosLogo = true;
            isLongTouchCancelButton = false;
            isLongTouchOkButton = false;
            isLongTouchStoreName = false;
            break;
        case R.id.login_store_name:
            isLongTouchStoreName = true;
            isLongTouchEosLogo = false;
            isLongTouchCancelButton = false;
            isLongTouchOkButton = false;
            break;
        case R.id.login_ok:
            isLongTouchOkButton = true;
            // isLongTouchOkButton was just set, so only the store name flag decides. On success
            // the flags are left set, so another long press on OK keeps the button visible.
            if (isLongTouchStoreName && isLongTouchOkButton) {
                if (storeChangeButton.getVisibility() != View.VISIBLE) {
                    storeChangeButton.setVisibility(View.VISIBLE);
                }
            } else {
                isLongTouchEosLogo = false;
                isLongTouchCancelButton = false;
                isLongTouchOkButton = false;
                isLongTouchStoreName = false;
            }
            break;
        case R.id.login_cancel:
            isLongTouchCancelButton = true;
            // Mirrors the OK case: the logo flag decides, and the change button area is shown only
            // while the connection fields are still hidden, so it does not reappear after they are
            // opened.
            if (isLongTouchEosLogo && isLongTouchCancelButton) {
                if (ipaddressArea.getVisibility() != View.VISIBLE) {
                    ipaddressChangeButtonArea.setVisibility(View.VISIBLE);
                }
            } else {
                isLongTouchEosLogo = false;
                isLongTouchCancelButton = false;
                isLongTouchOkButton = false;
                isLongTouchStoreName = false;
            }
            break;
        default:
            isLongTouchEosLogo = false;
            isLongTouchCancelButton = false;
            isLongTouchOkButton = false;
            isLongTouchStoreName = false;
            break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 選択中の部門コードを取得
     *
     * @return 部門コード
     */
    private String getSelectedSectionCd() {
        // The spinner must have a selected item; its first value is the section code.
        @SuppressWarnings("unchecked")
        final Pair<String, String> item = (Pair<String, String>) sectionSpinner.getSelectedItem();
        return item.first;
    }
    
    /* (非 Javadoc)
     * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
     */
    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Test mode disables the IP and port fields and makes them unfocusable, and multi mode
        // restores both. The domain fields stay editable in either mode, in line with validation,
        // which requires them only in test mode.
        switch (checkedId) {
        case R.id.login_single_connect_test_mode:
            serverIPAddress1.setEnabled(false);
            serverIPAddress2.setEnabled(false);
            serverIPAddress3.setEnabled(false);
            serverIPAddress4.setEnabled(false);
            serverPortNo.setEnabled(false);
            serverIPAddress1.setFocusable(false);
            serverIPAddress1.setFocusableInTouchMode(false);
            serverIPAddress2.setFocusable(false);
            serverIPAddress2.setFocusableInTouchMode(false);
            serverIPAddress3.setFocusable(false);
            serverIPAddress3.setFocusableInTouchMode(false);
            serverIPAddress4.setFocusable(false);
            serverIPAddress4.setFocusableInTouchMode(false);
            serverPortNo.setFocusable(false);
            serverPortNo.setFocusableInTouchMode(false);
            break;
        case R.id.login_multi_connect_mode:
            serverIPAddress1.setEnabled(true);
            serverIPAddress2.setEnabled(true);
            serverIPAddress3.setEnabled(true);
            serverIPAddress4.setEnabled(true);
            serverPortNo.setEnabled(true);
            serverIPAddress1.setFocusable(true);
            serverIPAddress1.setFocusableInTouchMode(true);
            serverIPAddress2.setFocusable(true);
            serverIPAddress2.setFocusableInTouchMode(true);
            serverIPAddress3.setFocusable(true);
            serverIPAddress3.setFocusableInTouchMode(true);
            serverIPAddress4.setFocusable(true);
            serverIPAddress4.setFocusableInTouchMode(true);
            serverPortNo.setFocusable(true);
            serverPortNo.setFocusableInTouchMode(true);
            break;
        }
    }
}
