/*
 * Shows one store's quantity report records in a list fetched from a server, and lets the user
 * search, print, delete one record, or send the listed records with a chosen process date. Each
 * action builds a request bean from the screen fields, wraps it in an ExecutionBean with a
 * function id, turns it into JSON and posts it from an AsyncTask background thread. Each
 * onPostExecute checks in turn for an empty reply, the session and the server's result flag, and
 * closes progress dialog 0 on every path. Search rebuilds the list adapter from the reply and
 * records the conditions it used; delete reuses the recorded process date, and send gathers the
 * pkey of every row whose pkey is not blank. onCreate finds the views, wires listeners and
 * spinners, fills fields from the Intent, and then runs a first search.
 */
package com.zalnetor.eoseob.ui.quantityreportlist;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.QuantityListSearchBean;
import com.zalnetor.eoseob.bean.request.QuantityReportSendBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.request.StatusCheckDeleteBean;
import com.zalnetor.eoseob.bean.response.QuantityReportListResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.common.view.TouchChanger;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements OnLongClickListener so that a long press on the user id label can fill in the login
 * user id. setListener registers this activity as the click and touch listener, so the base class
 * must supply those interfaces; onClick overrides the base handler and calls it first.
 */
public class QuantityReportListPrintActivity extends BaseActivity implements
	View.OnLongClickListener {

	/** 処理日Key*/
	public static final String PROCESS_DATE = "PROCESS_DATE";
	/** ユーザーIDKey*/
	public static final String USER_ID = "USER_ID";
	
	/** リストの空行用デフォルト値 */
	private static HashMap<String,String> MAP = new HashMap<String,String>();
	
	/** リストのカラム名*/
	private static String[] INVENTORY_COLUMNS = {
		"no",
		"productCd",
		"janPosCd",
		"productNm",
		"standard",
		"stockCount",
		"unitPrice",
		"rackNo",
		"userId",
		"registDate",
		"orderStatus",
		"processDate",
		"pkey",
		"orderStatusCd"
	};
	/** リストに表示するIDリスト*/
	private static int[] INVENTORY_COLUMN_IDS = {
		R.id.quantity_report_no,
		R.id.quantity_report_product_code,
		R.id.quantity_report_jan_pos_code,
		R.id.quantity_report_product_name,
		R.id.quantity_report_standard,
		R.id.quantity_report_stock_count,
		R.id.quantity_report_unit_price,
		R.id.quantity_report_rack_no,
		R.id.quantity_report_userid,
		R.id.quantity_report_regist_date,
		R.id.quantity_report_order_status,
		R.id.quantity_report_process_date,
		R.id.quantity_report_pkey,
		R.id.quantity_report_order_status_cd
	};

	/** 検索種別Spinner */
	private Spinner searchTypeSpinner;
	/** 処理日 */
	private EditText infoListPrintSearchDate;
	/** 処理日ピッカー */
	private DatePickerDialog datePicker;
	/** ユーザーIDラベル */
	private TextView userIdLabel;
	/** ユーザーID */
	private EditText userId;
	/** ラックNo*/
	private EditText rackNo;
	/** 部門種別Spinner */
	private Spinner majorDivisionSpinner;
	/** ステータス*/
	private Spinner statusSpinner;

	/** クリアボタン */
	private Button clearButton;
	/** 印刷ボタン */
	private Button printButton;

	/** 検索件数 */
	private TextView displaySearchCount;
	/** 合計金額 */
	private TextView totalAmountText;
	/** ヘッダ部 */
	private LinearLayout inventoryMemoTableHeader;
	/** リスト */
	private ListView infoList;
	/** 検索部スクロールビュー */
	private HorizontalScrollView searchAreaHorizontalScrollView;
	/** リスト部スクロールビュー		 */
	private HorizontalScrollView listAreaHorizontalScrollView;

	/** 合計金額 */
	private BigDecimal totalAmount = new BigDecimal("0.00");
	/** 合計原価合計 */
	private BigDecimal totalCostPrice = new BigDecimal("0.00");
	/** 消費税率 */
	private BigDecimal consumptionTaxRate = new BigDecimal("0.00");

	/** 検索時の条件 (処理日・ユーザーID・ラックNo・部門種別) */
	private String searchDate;
	/**
	 * Conditions of the last search. saveSearchCondition sets them after each search request and
	 * Clear sets them back to null; delete sends searchDate as its process date.
	 */
	private String searchUserId;
	private String searchRackNo;
	private String searchMajorDivision;

	/** 処理日(送信用)*/
	private EditText edFixDate;
	/** Fixボタン*/
	private Button btnFix;
	/** 送信ボタン*/
	private Button btnSend;
	/** 処理日・送信Layout*/
	private LinearLayout lloSend;
	
	static {
		// Every column key maps to a single space, so a row built from MAP shows blank cells and
		// has a blank pkey, which both the send loop and the context menu skip. All blank rows in
		// every list share this one map instance.
		for (String column : INVENTORY_COLUMNS) {
			MAP.put(column, " ");
		}
	}

	/**
	 * 
	 * @see com.zalnetor.eoseob.ui.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		/** 画面IDを設定 */
		setLayoutXmlId(R.layout.info_list_print_quantity);

		super.onCreate(savedInstanceState);

		// 画面項目を取得
		setView();
		// ボタンにイベントリスナーを選択
		setListener();
		// スピンナー設定
		setSpinner();

		// ヘッダ部を非表示
		inventoryMemoTableHeader.setVisibility(View.GONE);
		// データリストを非表示
		infoList.setVisibility(View.GONE);

		// One TouchChanger is captured by the listener below and receives every touch event on the
		// list.
		final TouchChanger changer = new TouchChanger();
		// A view keeps one touch listener, so this one replaces the listener that setListener put
		// on the list just before.
		infoList.setOnTouchListener(
			new View.OnTouchListener() {
	
				public boolean onTouch(View v, MotionEvent event) {
					InputMethodManager inputMethodManager = (InputMethodManager)QuantityReportListPrintActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the soft keyboard whenever the list is touched, so it does not stay
					// over the rows.
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					changer.setOnTouch(event);
					// Returning false leaves the event unconsumed, so the list still scrolls and
					// reacts to long presses for the context menu.
					return false;
				}
			}
		);

		// A missing extra leaves the field empty.
		Intent intent = getIntent();
		// 処理日
		this.infoListPrintSearchDate.setText(intent.getStringExtra(PROCESS_DATE));
		// ユーザーID
		this.userId.setText(intent.getStringExtra(USER_ID));

		// 消費税率を設定
		MasterDataDao masterDataDao = new MasterDataDao(
			getApplicationContext());
		// The default rate comes from master data as text.
		String defaultConsumptionTaxRate = masterDataDao
			.getDefaultConsumptionTaxRate();
		// The BigDecimal constructor throws NumberFormatException if that text is not a decimal
		// number, which would end onCreate here.
		consumptionTaxRate = new BigDecimal(defaultConsumptionTaxRate);

		// コンテキストメニューを表示する
		registerForContextMenu(infoList);

		// 種別(処理状態)選択
		this.searchTypeSpinner.setVisibility(View.GONE);
		// Fix and the send area stay hidden until a search with results decides whether Fix may be
		// used.
		this.btnFix.setVisibility(View.GONE);
		this.lloSend.setVisibility(View.GONE);
		// Index 0 of the status spinner is the blank pair added in setSpinner, so index 1 picks
		// the first status from master data for the first search.
		this.statusSpinner.setSelection(1);

		// 検索
		searchInventoryMemo();
	}

	/**
	 * 画面項目を設定
	 */
	private void setView() {
		// 種別(処理状態)選択Spinner
		this.searchTypeSpinner = (Spinner)findViewById(R.id.info_list_print_search_type_spinner);
		// 処理日
		this.infoListPrintSearchDate = (EditText)findViewById(R.id.info_list_print_search_date);
		// ユーザーIDラベル
		this.userIdLabel = (TextView)findViewById(R.id.info_list_print_userid_label);
		// ユーザーID
		this.userId = (EditText)findViewById(R.id.info_list_print_userid);
		// ラックNo
		this.rackNo = (EditText) findViewById(R.id.info_list_print_rackno);
		// 部門種別Spinner
		this.majorDivisionSpinner = (Spinner) findViewById(R.id.info_list_print_division_spinner);
		// クリアボタン
		this.clearButton = (Button)findViewById(R.id.info_list_print_clear_button);
		// 印刷ボタン
		this.printButton = (Button)findViewById(R.id.info_list_print_print_button);
		// 検索件数
		this.displaySearchCount = (TextView)findViewById(R.id.info_list_print_display_search_count);
		// 合計金額
		this.totalAmountText = (TextView)findViewById(R.id.info_list_print_display_search_total_amount);
		// ヘッダ部
		this.inventoryMemoTableHeader = (LinearLayout)findViewById(R.id.info_list_print_inventory_memo_header);
		// リスト
		this.infoList = (ListView)findViewById(R.id.info_list_print_list);
		// 検索部スクロールビュー
		this.searchAreaHorizontalScrollView = (HorizontalScrollView)findViewById(R.id.info_list_print_searcharea_horizontalscrollview);
		// リスト部スクロールビュー
		this.listAreaHorizontalScrollView = (HorizontalScrollView)findViewById(R.id.info_list_print_listarea_horizontalscrollview);
		// ステータス
		this.statusSpinner = (Spinner)findViewById(R.id.status_check_status_spinner);
		// 処理日(送信用)
		edFixDate = (EditText) findViewById(R.id.info_list_fix_date);
		// Fixボタン
		btnFix = (Button) findViewById (R.id.btn_fix);
		// 送信ボタン
		btnSend = (Button) findViewById (R.id.btn_send);
		// 処理日・送信Layout
		lloSend = (LinearLayout)findViewById(R.id.llo_send);
	}

	/**
	 * ボタン等にイベントリスナーを選択
	 */
	private void setListener() {

		// ユーザーIDラベル
		this.userIdLabel.setOnLongClickListener(this);
		// 処理日
		this.infoListPrintSearchDate.setOnClickListener(this);
		
		// クリアボタン
		this.clearButton.setOnClickListener(this);
		// 印刷ボタン
		this.printButton.setOnClickListener(this);

		// リスト
		this.infoList.setOnTouchListener(this);
		// 検索部スクロールビュー
		this.searchAreaHorizontalScrollView.setOnTouchListener(this);
		// リスト部スクロールビュー
		this.listAreaHorizontalScrollView.setOnTouchListener(this);
		// 処理日(送信用)
		this.edFixDate.setOnClickListener(this);

		// Fixボタン
		this.btnFix.setOnClickListener(this);
		// 送信ボタン
		this.btnSend.setOnClickListener(this);
	}

	/**
	 * スピンナー設定
	 */
	private void setSpinner() {
		// スピナー用データ作成
		MasterDataDao dao = new MasterDataDao(getApplicationContext());

		// 種別(処理状態)選択
		KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1(this, dao.getAllListInfoOut());

		// 部門種別
		ArrayList<MasterData> majorDivisionList = dao.getAllMajorDivisionList();
		// ArrayAdapterオブジェクトを生成
		ArrayAdapter<String> divisionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
		// Drop-down rows use their own layout; the closed spinner uses spinner_item.
		divisionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		// Index 0 is a single space, so getSelectedMajorDivision returns " " when no division is
		// chosen, and StringUtils.isNotBlank treats that as no selection.
		divisionAdapter.add(" "); // 未選択
		// Items are the division key ids, not display names, so the selected text can go straight
		// into the request.
		for (MasterData division : majorDivisionList) {
			divisionAdapter.add(division.getKey_id());
		}
		// Adapterを設定
		this.majorDivisionSpinner.setAdapter(divisionAdapter);
		// Spinner のプロンプト
		this.majorDivisionSpinner.setPrompt(getString(R.string.majordivision_prompt));

		// ステータス
		KeyValueArrayAdapter<Pair<String,String>> statusAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
		// マスタデータ作成
		ArrayList<MasterData> statusList = dao.getAllQuantityStatusCheckStatusList();
		// The blank pair at index 0 lets Clear reset the status; its empty key is then sent as the
		// status filter.
		statusAdapter.add(new Pair<String,String>("",""));	// 未選択
		for (MasterData md : statusList) {
			// Each pair holds the key id, read back through Pair.first when a request is built,
			// and value_1.
			statusAdapter.add(new Pair<String,String>(md.getKey_id(),md.getValue_1()));
		}
		// アダプターを設定
		this.statusSpinner.setAdapter(statusAdapter);
		// Spinner のプロンプト
		this.statusSpinner.setPrompt(getString(R.string.orderstatus_prompt));
	}

	@Override
	public void onClick(View view) {

		// 親クラスのonClick()を行う
		super.onClick(view);

		// Dispatch by view id; ids not listed fall to default and do nothing beyond the base
		// handler.
		switch (view.getId()) {
		// 処理日の設定
		case R.id.info_list_print_search_date:
			// 処理日の選択ダイアログ表示
			showDatePickerDialog(this.datePicker, this.infoListPrintSearchDate);
			break;

		// 印刷
		case R.id.info_list_print_print_button: {
			// Printing asks for confirmation first; the request is only sent from the Yes button's
			// listener.
			CustomAlertDialog cad = createYesNoCustomAlertDialog(
				getString(R.string.print_out_check_title),
				getMessage(getString(R.string.info_list_print_out_check))
			);

			// OKボタンが選択された場合の処理を実装
			cad
				.getBtn1()
				.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Print request, run with the function id passed to execute, which
							// doInBackground reads as functionId[0].
							new AsyncTask<String,Object,String>() {
								@Override
								protected void onPreExecute() {
									// Dialog 0 is the progress dialog; every branch of
									// onPostExecute removes it again.
									QuantityReportListPrintActivity.this.showDialog(0);
								}
	
								@Override
								protected String doInBackground(String... functionId) {
	
									// ExecutionBeanを作成
									ExecutionBean eb = createExecutionBean(functionId[0],functionId[0]);
	
									// The date field text is turned into the request date form by
									// DateUtils before sending.
									String orderDate = DateUtils.stringToRequestStringDate(infoListPrintSearchDate.getText().toString());
									// The cast holds because statusSpinner's adapter holds
									// Pair<String,String> items; first is the status key id.
									String quantityStatus = ((Pair<String,String>)statusSpinner.getSelectedItem()).first;
	
									QuantityListSearchBean psb = new QuantityListSearchBean();
									psb.setOrderDate(orderDate);
									psb.setUserId(userId.getText().toString());
									psb.setRackNo(rackNo.getText().toString());
									psb.setMajorDivision(getSelectedMajorDivision());
									psb.setOrderStatus(quantityStatus);
									// The store code of the logged-in user limits the print to
									// that store.
									psb.setTargetStoreCd(getLoginUserStoreCode());
	
									// IRequestBeanの内容を設定
									IRequestBean[] requestArray = {psb};
	
									// RequestBeanを作成
									RequestBean rb = new RequestBean();
									// The class name travels with the data so the receiving side
									// knows which bean type the array holds.
									rb.setClassName(QuantityListSearchBean.class.getName());
									rb.setData(requestArray);
									// ExecutionBeanに設定
									eb.setRequest(rb);
	
									// JsonDataに変換
									String requestJsonData = JsonConv.beanConv(eb);
	
									// Json実行
									String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);
	
									// An empty or null reply is handled in onPostExecute as a
									// communication failure.
									return jsonResponse;
								}
	
								// Print changes nothing on screen on success; it only shows a
								// toast.
								@Override
								protected void onPostExecute(String jsonResponse) {
	
									//nullチェック
									if (StringUtils.isEmpty(jsonResponse)) {
										// ダイアログはクローズ
										QuantityReportListPrintActivity.this.removeDialog(0);
										// 通信失敗時のメッセージを表示
										showFailureServerCommunicationNonGotoLoginAlertDialog();
									} else {
										// Json->Java変換
										ResultBean result = JsonConv.jsonConv(jsonResponse);
										// セッションチェック
										if(!sessionCheck(result)) {
											// ダイアログはクローズ
											QuantityReportListPrintActivity.this.removeDialog(0);
										}
										// エラーがないか
										else if(!result.getResponse().isResult()) {
											// ダイアログはクローズ
											QuantityReportListPrintActivity.this.removeDialog(0);
											// アラートダイアログを表示
											showBusinessErrorAlertDialog();
										}
										// 正常終了の場合
										else {
											// ダイアログはクローズ
											QuantityReportListPrintActivity.this.removeDialog(0);
											// 無条件でカスタムトースト表示
											showCustomToast(getMessage(getString(R.string.info_list_print_out_result)));
										}
									}
								}
							}.execute("FA1607");
							// CustomAlertDialogを非表示に
							cad.dismiss();
					}
				}
				);
			// キャンセルボタンが選択された場合の処理を実装(キャンセルボタンを押してもダイアログを閉じるだけ)
			cad.setBtn2OnClickCancel();

			// CustomAlertDialogを表示モードに
			cad.show();
			// Cancel only closes the dialog, so no request is sent.
			break;
		}
		// クリア
		case R.id.info_list_print_clear_button:
			// 印刷ボタンを不活性とする
			printButton.setEnabled(false);
			// 検索条件部を非表示にする
			inventoryMemoTableHeader.setVisibility(View.GONE);
			// データリストを非表示にする
			infoList.setVisibility(View.GONE);
			// 入力項目をクリア
			// 処理日
			this.infoListPrintSearchDate.setText(DateUtils.getTodayStringZeroTrim());
			// 部門種別Spinner
			this.majorDivisionSpinner.setSelection(0);
			// ステータス
			this.statusSpinner.setSelection(0);
			// ユーザーID
			this.userId.setText(null);
			// ラックNo
			this.rackNo.setText(null);
			// 処理日
			this.edFixDate.setText(null);
			// Fixボタンを非表示にする
			this.btnFix.setVisibility(View.GONE);
			// 処理日・送信Layoutを非表示にする
			this.lloSend.setVisibility(View.GONE);
			// *処理日・ユーザーID・ラックNo・部門種別をNULLクリアする
			searchDate = null;
			// Clearing the saved conditions means a later delete sends a null process date until
			// the next search.
			searchUserId = null;
			searchRackNo = null;
			searchMajorDivision = null;
			// リストクリア
			displayEmptyList();
			// displayEmptyList shows the header and a list of blank rows, so the table area stays
			// visible after Clear.
			break;
		
		// Fixボタン
		case R.id.btn_fix:
			// 処理日・送信Layoutを表示
			this.lloSend.setVisibility(View.VISIBLE);
			// Fix only reveals the process date and send area; nothing is sent until the send
			// button is pressed.
			break;

		// 処理日
		case R.id.info_list_fix_date:
			// The picker writes the chosen date into the send date field, not the search date.
			showDatePickerDialog(this.datePicker, this.edFixDate);
			break;

		// 送信ボタン
		case R.id.btn_send:
			// 処理日チェック
			if (StringUtils.isBlank(this.edFixDate.getText())) {
				// With no process date to send, an error message is built instead of a request.
				String errorMessage = getMessage("MSG_W_0054");
					if (StringUtils.isNotBlank(errorMessage)) {
						// replaceAll takes a regular expression, so each dollar sign is escaped to
						// match the literal placeholder text.
						errorMessage = errorMessage.replaceAll(
							"\\$\\$REPLACE\\$\\$",
							"処理日");
					}
				// エラーメッセージ表示
				CustomAlertDialog cad = createCustomAlertDialogErrorMessage(errorMessage);
				// Nothing is sent in this branch.
				cad.show();
			} else {
			// 送信データ作成
				List<String> tmps = null;
				// The list adapter is always a SimpleAdapter here, set by displayEmptyList or
				// searchInventoryMemo.
				SimpleAdapter adapter = (SimpleAdapter) infoList.getAdapter();
				int length = adapter.getCount();
				// Walks every row, including the trailing blank row that search adds after the
				// records.
				for (int i=0; i<length; i++) {
					String key = null;
					// キー
					try {
						@SuppressWarnings("unchecked")
						HashMap<String, String> item =
							(HashMap<String, String>) adapter.getItem(i);
						// A row whose item cannot be read as a map leaves key null and the
						// exception is dropped, so that row is skipped.
						key = item.get("pkey");
					} catch (Exception e) {
					}
					// Blank rows carry " " as pkey, which isNotBlank rejects, so only record rows
					// are collected. For three records plus the blank row, keys holds three
					// entries.
					if (StringUtils.isNotBlank(key)) {
						if (tmps == null) {
							tmps = new ArrayList<String>();
						}
						tmps.add(key);
					}
				}
				// The list is copied into a final variable so the anonymous task below can read
				// it.
				final List<String> keys = tmps;

				// 通信
				new AsyncTask<String,Object,String>() {
					@Override
					protected void onPreExecute() {
						QuantityReportListPrintActivity.this.showDialog(0);
					}

					@Override
					protected String doInBackground(String... functionId) {

						// ExecutionBeanを作成
						ExecutionBean eb = createExecutionBean(functionId[0], functionId[0]);

						// RequestBeanを作成
						RequestBean rb = new RequestBean();
						rb.setClassName(QuantityReportSendBean.class.getName());

						// One send bean per collected key, in list order.
						IRequestBean[] beans = new IRequestBean[keys.size()];
						for (int i=0; i<keys.size(); i++) {

							QuantityReportSendBean psb = new QuantityReportSendBean();

							// Every bean carries the same process date, read from the send date
							// field and converted by DateUtils.
							psb.setProcessDate(DateUtils.stringToRequestStringDate(edFixDate.getText().toString()));
							psb.setKey(keys.get(i));

							// IRequestBeanの内容を設定
							beans[i] = psb;
						}

						// 送信データ設定
						rb.setData(beans);

						// ExecutionBeanに設定
						eb.setRequest(rb);

						// JsonDataに変換
						String requestJsonData = JsonConv.beanConv(eb);

						// Json実行
						String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);

						return jsonResponse;
					}

					@Override
					protected void onPostExecute(String jsonResponse) {
						// Same empty, session and result checks as the other requests.
						if (StringUtils.isEmpty(jsonResponse)) {
							// ダイアログはクローズ
							QuantityReportListPrintActivity.this.removeDialog(0);
							// 通信失敗時のメッセージを表示
							showFailureServerCommunicationNonGotoLoginAlertDialog();					
						} else {
							// Json->Java変換
							ResultBean result = JsonConv.jsonConv(jsonResponse);

							// セッションチェック
							if(!sessionCheck(result)) {
								// ダイアログはクローズ
								QuantityReportListPrintActivity.this.removeDialog(0);
							}
							// エラーがないか
							else if(!result.getResponse().isResult()) {
								// ダイアログはクローズ
								QuantityReportListPrintActivity.this.removeDialog(0);
								// アラートダイアログを表示
								showBusinessErrorAlertDialog();
							}
							// 正常終了の場合
							else {
								// ダイアログはクローズ
								QuantityReportListPrintActivity.this.removeDialog(0);

								// 無条件でカスタムトースト表示
								showCustomToast(getMessage(getString(R.string.quantity_send_finish)));

								// 一覧画面の再表示
								searchInventoryMemo();
							}
						}
					}
				}.execute("FA1606");
			}
			// The send task runs on its own; the list refresh comes from its onPostExecute on
			// success.
			break;
		default:
			break;
		}
	}

	/**
	 * 検索ボタン
	 * 
	 * @param view
	 */
	public void onClickSearchButton(View view) {
		// 検索
		searchInventoryMemo();
	}

	/**
	 * リストを空にして表示する。
	 */
	private void displayEmptyList() {
		// 検索件数は空にする
		displaySearchCount.setText("");
		// 合計金額は空にする
		totalAmountText.setText("");

		// 検索情報テーブル表示
		inventoryMemoTableHeader.setVisibility(View.VISIBLE);

		// 空のリストを表示
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// Adds one blank row per column name, so the empty list shows 14 blank rows, the length of
		// INVENTORY_COLUMNS.
		for (int i = 0; i < INVENTORY_COLUMNS.length; i++) {
			list.add(MAP);
		}
		// INVENTORY_COLUMNS and INVENTORY_COLUMN_IDS are parallel: the value under the key at
		// index i is shown in the view with the id at index i, so both arrays must keep the same
		// length and order.
		SimpleAdapter adapter = new SimpleAdapter(this, list,
			R.layout.info_list_print_quantity_report_item,
			INVENTORY_COLUMNS,
			INVENTORY_COLUMN_IDS);
		// Replacing the adapter drops any rows from an earlier search.
		infoList.setAdapter(adapter);
		infoList.setVisibility(View.VISIBLE);
	}

	/**
	 * 在庫状態一覧表検索
	 */
	private void searchInventoryMemo() {

		// Search request: reads the current field values, posts them, and rebuilds the list,
		// count, total and Fix state from the reply.
		new AsyncTask<Object, Object, String>() {
			@Override
			protected void onPreExecute() {
				QuantityReportListPrintActivity.this.showDialog(0);
			}

			@Override
			protected String doInBackground(Object... params) {

				// ExecutionBeanを作成
				ExecutionBean eb = createExecutionBean("FA1604", "FA1604");

				// Same request fields as printing, so print and search match for the same screen
				// state.
				String orderDate = DateUtils.stringToRequestStringDate(
					infoListPrintSearchDate.getText().toString());
				// The cast relies on the status adapter holding Pair items; first is the key id,
				// empty for the blank entry.
				String quantityStatus = ((Pair<String,String>)statusSpinner.getSelectedItem()).first;

				QuantityListSearchBean psb = new QuantityListSearchBean();
				psb.setOrderDate(orderDate);
				psb.setUserId(userId.getText().toString());
				// ラックNo
				psb.setRackNo(rackNo.getText().toString());
				// The division is " " when none is chosen; it is sent as it is.
				psb.setMajorDivision(getSelectedMajorDivision());
				psb.setOrderStatus(quantityStatus);
				psb.setTargetStoreCd(getLoginUserStoreCode());

				// IRequestBeanの内容を設定
				IRequestBean[] requestArray = { psb };

				// RequestBeanを作成
				RequestBean rb = new RequestBean();
				// The class name tells the receiver how to read the data array.
				rb.setClassName(QuantityListSearchBean.class.getName());
				rb.setData(requestArray);

				// ExecutionBeanに設定
				eb.setRequest(rb);

				// JsonDataに変換
				String requestJsonData = JsonConv.beanConv(eb);

				// Jsonデータを実行
				String jsonResponse = ServletAccess.postJsonData(
					getApplicationContext(), requestJsonData);

				// 検索時の項目を退避(検索ボタン押下時に変動する可能性があるもののみ)
				saveSearchCondition();

				// saveSearchCondition runs only after the post has returned, so the saved values
				// are the field values at that moment.
				return jsonResponse;
			}

			// The header and total stay visible in every branch; only their contents change.
			@Override
			protected void onPostExecute(String jsonResponse) {
				// 検索条件部を表示します
				inventoryMemoTableHeader.setVisibility(View.VISIBLE);
				// 合計金額を表示します
				totalAmountText.setVisibility(View.VISIBLE);
				// nullチェック
				if (StringUtils.isEmpty(jsonResponse)) {
					// 印刷ボタンを不活性とする
					printButton.setEnabled(false);

					// 検索件数のクリア
					displaySearchCount.setText(null);
					// 合計金額のクリア
					totalAmountText.setText(null);
					// Fixボタンを非表示とする
					btnFix.setVisibility(View.GONE);
					// 処理日・送信Layoutを非表示とする
					lloSend.setVisibility(View.GONE);

					// リストを空にして表示
					List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
					// A communication failure shows the same 14 blank rows as displayEmptyList,
					// with print disabled and Fix hidden.
					for (int i = 0; i < INVENTORY_COLUMNS.length; i++) {
						list.add(MAP);
					}
					SimpleAdapter adapter = new SimpleAdapter(
						QuantityReportListPrintActivity.this, list,
						R.layout.info_list_print_quantity_report_item,
						INVENTORY_COLUMNS, INVENTORY_COLUMN_IDS);
					infoList.setAdapter(adapter);
					infoList.setVisibility(View.VISIBLE);
					// ダイアログはクローズ
					QuantityReportListPrintActivity.this.removeDialog(0);
					// 通信失敗時のメッセージを表示
					showFailureServerCommunicationNonGotoLoginAlertDialog();
				} else {
					// Json->Java変換
					ResultBean result = JsonConv.jsonConv(jsonResponse);
					// A reply that JsonConv cannot turn into a ResultBean is treated like a
					// communication failure.
					if (result == null) {
						// 印刷ボタンを不活性とする
						printButton.setEnabled(false);

						// 検索件数のクリア
						displaySearchCount.setText(null);
						// 合計金額のクリア
						totalAmountText.setText(null);
						// Fixボタンを非表示とする
						btnFix.setVisibility(View.GONE);
						// 処理日・送信Layoutを非表示とする
						lloSend.setVisibility(View.GONE);

						// リストを空にして表示する。
						List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
						for (int i = 0; i < INVENTORY_COLUMNS.length; i++) {
							list.add(MAP);
						}
						SimpleAdapter adapter;
						adapter = new SimpleAdapter(QuantityReportListPrintActivity.this,
							list,
							R.layout.info_list_print_quantity_report_item,
							INVENTORY_COLUMNS,
							INVENTORY_COLUMN_IDS);
						infoList.setAdapter(adapter);
						infoList.setVisibility(View.VISIBLE);
						// ダイアログはクローズ
						QuantityReportListPrintActivity.this.removeDialog(0);
						// 通信失敗時のメッセージを表示
						showFailureServerCommunicationNonGotoLoginAlertDialog();
					} else {
						// セッションチェック
						if(!sessionCheck(result)) {
							// ダイアログはクローズ
							QuantityReportListPrintActivity.this.removeDialog(0);
						}
						// エラーがないか
						else if(!result.getResponse().isResult()) {
							// ダイアログはクローズ
							QuantityReportListPrintActivity.this.removeDialog(0);
							// アラートダイアログを表示
							showBusinessErrorAlertDialog();
						} else {
							// 対象の在庫が存在するか
							int listSize = result.getResponse().getData().length;
							// A reply with records fills the list; zero records shows a not-found
							// message and blank rows.
							if (listSize != 0) {
								// 印刷ボタンを活性とする
								printButton.setEnabled(true);

								// 在庫状態一覧
								List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
								// The total is shown with at most two decimals and no trailing
								// zeros, so 360 shows as "360" and 12.5 as "12.5".
								NumberFormat nf = new DecimalFormat("0.##");
								// Running sum of stock count times unit price over all rows.
								BigDecimal totalPrice = new BigDecimal("0.00");
								// Rows keep the reply's order; "no" is the 1-based position, so
								// the third record shows 3.
								for (int i = 0; i < result.getResponse().getData().length; i++) {
									// The cast assumes every data entry of this reply is a
									// QuantityReportListResponseBean.
									QuantityReportListResponseBean arb = (QuantityReportListResponseBean) result
										.getResponse().getData()[i];
									HashMap<String, String> map = new HashMap<String, String>();

									// 一覧リストに表示用データを設定
									// 連番
									map.put("no", String.valueOf(i + 1));
									// 商品コード
									map.put("productCd", arb.getProductCd());
									// JANコード
									map.put("janPosCd", arb.getJanPosCd());
									// 製品名
									map.put("productNm", arb.getProductName());
									// 規格
									map.put("standard", arb.getStandard());
									// 在庫量
									map.put("stockCount",
										StringUtils.isEmpty(arb
											.getStockCount()) ? " "
											: OriginalStringUtils
												.trimDecimalPointZero(arb
													.getStockCount()));
									// 単価
									map.put("unitPrice",
										StringUtils.isEmpty(arb.getUnitPrice()) ? " "
											: OriginalStringUtils.addComma(arb.getUnitPrice()));
									// ラックNo
									map.put("rackNo",
										StringUtils.isEmpty(arb.getRackNo()) ? " "
											: arb.getRackNo());
									// ユーザーID
									map.put("userId", arb.getUserId());
									// 登録日
									map.put("registDate", DateUtils.stringToAddSlash(arb.getRegistDate()));
									// 発注ステータス
									map.put("orderStatusCd", arb.getOrderStatus());
									// Maps the row's status code to its value_1 name from master
									// data; a fresh DAO and status list are fetched for each row.
									String quantiryStatusName = null;
									MasterDataDao masterDataDao = new MasterDataDao(QuantityReportListPrintActivity.this.getApplicationContext());
									for (MasterData status : masterDataDao.getAllQuantityStatusCheckStatusList()) {
										if (status.getKey_id().equals(arb.getOrderStatus())) {
											quantiryStatusName = status.getValue_1();
											break;
										}
									}
									// A code with no match in master data is shown with a fixed
									// label instead of an empty cell.
									if (quantiryStatusName == null) {
										quantiryStatusName = "未定義";
									}
									// Both the status name and the raw code are kept, since the
									// context menu reads orderStatusCd to decide whether deletion
									// is offered.
									map.put("orderStatus", quantiryStatusName);
									// 処理日
									String processDate = arb.getProcessDate();
									// A null or blank process date shows as an empty cell;
									// otherwise DateUtils adds slashes.
									if (processDate != null && processDate.trim().length() > 0) {
										processDate = DateUtils.stringToAddSlash(processDate);
									} else {
										processDate = "";
									}
									map.put("processDate", processDate);
									// pkey is the row key sent by send and by delete.
									map.put("pkey", arb.getPkey());

									// 在庫量×単価を合計に加算
									String stockCount = arb.getStockCount();
									// A missing stock count counts as zero, so that row adds
									// nothing to the total.
									if (StringUtils.isEmpty(stockCount)) {
										stockCount = "0";
									}

									// The BigDecimal constructor throws NumberFormatException if
									// the trimmed text is not a number.
									BigDecimal stock = new BigDecimal(
										OriginalStringUtils.trimDecimalPointZero(stockCount));
									String unitPrice = arb.getUnitPrice();
									if (StringUtils.isEmpty(unitPrice)) {
										unitPrice = "0";
									}
									BigDecimal usual = new BigDecimal(
										OriginalStringUtils.trimDecimalPointZero(unitPrice));

									// Example: stock 3 and unit price 120 add 360 to the total.
									totalPrice = totalPrice.add(stock.multiply(usual));

									// The trailing blank MAP row is added after the loop and does
									// not count in the displayed total of records.
									list.add(map);
								}
								// 合計金額
								totalAmount = totalPrice;

								// 合計原価合計
								totalCostPrice = totalPrice;

								// 合計レコードを追加
								list.add(MAP);
								// リストに一覧を表示
								SimpleAdapter adapter;
								// The list has one row per record plus the blank row, bound with
								// the same column arrays.
								adapter = new SimpleAdapter(
									QuantityReportListPrintActivity.this,
									list,
									R.layout.info_list_print_quantity_report_item,
									INVENTORY_COLUMNS,
									INVENTORY_COLUMN_IDS);

								infoList.setAdapter(adapter);
								infoList.setVisibility(View.VISIBLE);
								// 件数を表示
								displaySearchCount.setText(getText(R.string.search_count)
									+ String.valueOf(result.getResponse()
										.getData().length)
									+ getText(R.string.cases));

								// A new DAO is used to read the status list for the Fix decision
								// below.
								MasterDataDao masterDataDao = new MasterDataDao(getApplicationContext());

								// 合計金額
								totalAmountText.setText(getString(R.string.total_amount) + getString(R.string.double_space) + OriginalStringUtils.addCommaYen(nf.format(totalAmount)));

								// The status is read from the spinner when the reply arrives, not
								// from the saved conditions.
								String quantityStatus = ((Pair<String,String>)statusSpinner.getSelectedItem()).first;
								ArrayList<MasterData> statusList = masterDataDao.getAllQuantityStatusCheckStatusList();
								boolean isDisplay = false;
								for (MasterData md : statusList) {
									// Fix is allowed only for a status whose master value_2 is
									// "1".
									if (md.getKey_id().equals(quantityStatus) && md.getValue_2().equals("1")) {
										isDisplay = true;
										break;
									}
								}

								// Example: with a division chosen and a status whose value_2 is
								// "1", Fix is enabled; with the blank division " " it is shown but
								// disabled.
								if (StringUtils.isNotBlank(getSelectedMajorDivision()) && isDisplay) {
									// Fixボタンを活性とする
									btnFix.setVisibility(View.VISIBLE);
									btnFix.setEnabled(true);
									btnFix.setAlpha(1.0f);
									// 処理日・送信Layoutを非表示とする
									lloSend.setVisibility(View.GONE);
								} else {
									// Fixボタンを不活性とする
									btnFix.setVisibility(View.VISIBLE);
									// A disabled Fix is dimmed to 0.6 alpha but stays visible,
									// while the send area stays hidden.
									btnFix.setEnabled(false);
									btnFix.setAlpha(0.6f);
									// 処理日・送信Layoutを非表示とする
									lloSend.setVisibility(View.GONE);
								}
							} else {
								// エラーメッセージ
								showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));

								// 印刷ボタンを不活性とする
								printButton.setEnabled(false);

								// 検索件数のクリア
								displaySearchCount.setText(null);
								// 合計金額のクリア
								totalAmountText.setText(null);
								// Fixボタンを非表示とする
								btnFix.setVisibility(View.GONE);
								// 処理日・送信Layoutを非表示とする
								lloSend.setVisibility(View.GONE);

								// リストを空にして表示する
								List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
								// No records gives the same 14 blank rows as displayEmptyList.
								for (int i = 0; i < INVENTORY_COLUMNS.length; i++) {
									list.add(MAP);
								}
								SimpleAdapter adapter;
								adapter = new SimpleAdapter(
									QuantityReportListPrintActivity.this,
									list,
									R.layout.info_list_print_quantity_report_item,
									INVENTORY_COLUMNS,
									INVENTORY_COLUMN_IDS);
								infoList.setAdapter(adapter);
								infoList.setVisibility(View.VISIBLE);
							}
							// ダイアログはクローズ
							QuantityReportListPrintActivity.this.removeDialog(0);
						}
					}
				}
			}
		}.execute();
	}

	/**
	 * 検索時の条件を退避します。
	 * 
	 */
	private void saveSearchCondition() {
		// Stored in the request date form, which is what delete sends as its process date.
		this.searchDate = DateUtils.stringToRequestStringDate(this.infoListPrintSearchDate.getText().toString());
		this.searchUserId = this.userId.getText().toString();
		this.searchRackNo = this.rackNo.getText().toString();
		// Holds " " when no division is chosen.
		this.searchMajorDivision = getSelectedMajorDivision();
	}

	/**
	 * Long press on the user id label copies the login user id into the user id field.
	 */
	@Override
	public boolean onLongClick(View view) {
		// ロングクリック時の処理
		switch (view.getId()) {

		// ユーザID
		case R.id.info_list_print_userid_label:
			// ユーザID入力有効時のみ
			if (this.userId.isEnabled()) {
				// ログインしているユーザへの更新を可能とする
				String loginUserId = super.getLoginUserId();
				// Only when the field is enabled, so a locked field keeps its value.
				this.userId.setText(loginUserId);
				// Puts the cursor after the inserted text.
				this.userId.setSelection(loginUserId.length());
			}
			break;

		default:
			break;
			
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}

	/**
	 * 部門種別Spinnerで選択されている部門種別を取得します。
	 * 
	 * @return 選択されている部門種別
	 */
	private String getSelectedMajorDivision() {
		// Returns the selected key id, or " " for the blank first entry; the spinner always has
		// that entry, so getSelectedItem has an item.
		return this.majorDivisionSpinner.getSelectedItem().toString();
	}

	/*
	 * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
	 */
	@Override
	public void onCreateContextMenu(
		ContextMenu menu,
		View view,
		ContextMenu.ContextMenuInfo menuInfo
	) {
		// The menu is registered on the list in onCreate, so view is the ListView and menuInfo
		// holds the pressed position.
		super.onCreateContextMenu(menu, view, menuInfo);

		// 選択アイテムを取得
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Each item is one of the row maps in the adapter, record or blank.
		ListView listView = (ListView) view;

		// 選択したアイテムを取得
		@SuppressWarnings("unchecked")
		HashMap<String, String> data = 
			(HashMap<String, String>) listView.getItemAtPosition(info.position);
		// 行データーから削除Keyを取得
		final String deleteKey = data.get("pkey");
		// Blank rows carry " " as pkey, so a long press on them shows no dialog.
		if (StringUtils.isNotBlank(deleteKey)) {
			// 行データーから商品名を取得
			final String productName = data.get("productNm");

			// 行データーから発注ステータスを取得
			String orderStatusCdStr = data.get("orderStatusCd");
			// A status code above 1 stops here with no dialog; a code that fails to parse stays 0
			// and still allows deletion.
			if (StringUtils.isNotBlank(orderStatusCdStr)) {
				int orderStatusCd = 0;
				try {
					orderStatusCd = Integer.parseInt(orderStatusCdStr);
				} catch (Exception e) {
				}
				if (orderStatusCd > 1) {
					return;
				}
			}

			// CustomAlertDialogを作成
			CustomAlertDialog cad = createYesNoCustomAlertDialog(
				getString(R.string.delete_check_title),
				getMessage(getString(R.string.info_list_delete)).replace(
					"$$REPLACE$$",
					productName)
				);

			// OKボタンが選択された場合の処理を実装
			cad.getBtn1().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Function id passed to execute and read back as functionId[0].
					final String functionId = "FA1605";

					new AsyncTask<String,Object,String>() {
						@Override
						protected void onPreExecute() {
							QuantityReportListPrintActivity.this.showDialog(0);
						}
	
						@Override
						protected String doInBackground(String... functionId) {
							// ExecutionBeanを作成
							ExecutionBean eb =
								createExecutionBean(functionId[0], functionId[0]);
							// 送信電文
							StatusCheckDeleteBean[] sdbs = new StatusCheckDeleteBean[1];
							sdbs[0] = new StatusCheckDeleteBean();
							// Uses the date saved by the last search, which is null after Clear.
							sdbs[0].setProcessDate(searchDate);
							sdbs[0].setOrderId(deleteKey);
							// RequestBeanを作成
							RequestBean rb = new RequestBean();
							rb.setClassName(StatusCheckDeleteBean.class.getName());
							rb.setData(sdbs);
							// ExecutionBeanに設定
							eb.setRequest(rb);
							
							// JsonDataに変換
							String requestJsonData = JsonConv.beanConv(eb);
							
							// Json実行
							String jsonResponse =
								ServletAccess.postJsonData(
									getApplicationContext(), requestJsonData);
	
							return jsonResponse;
						}
	
						@Override
						protected void onPostExecute(String jsonResponse) {
							if (StringUtils.isEmpty(jsonResponse)) {
								// ダイアログはクローズ
								QuantityReportListPrintActivity.this.removeDialog(0);
								// 通信失敗時のメッセージを表示
								showFailureServerCommunicationNonGotoLoginAlertDialog();
							} else {
								// Json->Java変換
								ResultBean result = JsonConv.jsonConv(jsonResponse);
								// セッションチェック
								if(!sessionCheck(result)) {
									// ダイアログはクローズ
									QuantityReportListPrintActivity.this.removeDialog(0);
								}
								// エラーがないか
								else if(!result.getResponse().isResult()) {
									// ダイアログはクローズ
									QuantityReportListPrintActivity.this.removeDialog(0);
									// アラートダイアログを表示
									showBusinessErrorAlertDialog();
								} else {
									// ダイアログはクローズ
									QuantityReportListPrintActivity.this.removeDialog(0);
									// 無条件でカスタムトースト表示
									showCustomToast(getMessage(getString(R.string.info_list_delete_ok)));
								}
							}
						}
					}.execute(functionId);
	
					// The dialog closes and the refresh search starts right after the delete task
					// is started, not from the delete task's onPostExecute.
					cad.dismiss();
					
					// 画面を更新
					searchInventoryMemo();
				}
			});
	
			// キャンセルボタンが選択された場合の処理を実装(キャンセルボタンを押してもダイアログを閉じるだけ)
			cad.setBtn2OnClickCancel();
			
			// CustomAlertDialogを表示モードに
			cad.show();
		}
	}

	/*
	 * DatePickerDialog表示メソッド。 表示に使用するDatePickerDialogと、値反映対象のEditTextを引数として受け取る。
	 * @param datePickerDialog 表示に使用するDatePickerDialog
	 * @param et DatePickerDialogでの選択日付を反映するEditText
	 */
	@Override
	protected void showDatePickerDialog(DatePickerDialog datePickerDialog, EditText et) {
		// DatePickerDialogの生成
		DatePickerDialog dialog;
		// Splits the field text on slashes; at least three parts are read as year, month and day.
		String[] dateParts = et.getText().toString().split("/");
		// The month is reduced by one because DatePickerDialog counts months from 0;
		// Integer.valueOf throws NumberFormatException on parts that are not numbers.
		if (dateParts != null && dateParts.length >= 3) {
			// EditTextに数値が設定されている場合 → 設定されている日付値をデフォルトにして生成
			dialog = new DatePickerDialog(
				this,
				createDateSetListener(et),
				Integer.valueOf(dateParts[0]),
				Integer.valueOf(dateParts[1]) - 1,
				Integer.valueOf(dateParts[2]));
		} else {
			// EditTextに数値が設定されていない場合 → 本日日付をデフォルトにして生成
			Calendar today = Calendar.getInstance();
			// A field without three slash parts, such as an empty one, opens the picker on today's
			// date.
			dialog = new DatePickerDialog(
				this,
				createDateSetListener(et),
				today.get(Calendar.YEAR),
				today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH));
		}
		
		dialog.show();
	}

	/*
	 * 指定IDを持つビューの文字列を取得する。
	 */
	private String getValue(View view, int id) {

		// 戻り値
		String ret = null;

		// ListView
		if (view instanceof ListView) {

			// 検索
			ListView lv = (ListView)view;
			// In the ListView branch the method calls itself with the same view; a match ends the
			// loop.
			for (int i=0; i<lv.getCount(); i++) {
				// 再帰
				ret = getValue(lv, id);
				if (ret != null) {
					break;
				}
			}

		// TableLayout
		} else if ( view instanceof TableLayout) {

			// 検索
			TableLayout tl = (TableLayout)view;
			// In the TableLayout branch each direct child is cast to TableRow, so any other child
			// type throws ClassCastException.
			for (int i=0; i<tl.getChildCount(); i++) {
				TableRow row = (TableRow)tl.getChildAt(i);
				for (int j=0; j<row.getChildCount(); j++) {
					View v = row.getChildAt(j);
					// The first child whose id matches is read as a TextView, and the search stops
					// at that row.
					if (v.getId() == id) {
						ret = ((TextView)v).getText().toString();
						break;
					}
				}
				if (ret != null) {
					break;
				}
			}
		}

		// Null when no child matches or when the view is neither a ListView nor a TableLayout.
		return ret;
	}
}
