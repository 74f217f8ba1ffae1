/*
 * Drives the per-product order screen: it looks up one product for one store over a run of days
 * around a base date, shows each day's history and order-count inputs as two tables, and sends the
 * entered counts back to the server. At startup it reads intent extras and may lock the filter
 * spinners and start a search at once; otherwise it shows an empty eight-day grid. search
 * validates the inputs, runs searchDetailOrder on an AsyncTask and, back on the UI thread,
 * rebuilds the tables and four maps keyed by delivery date. onClickOrderButton then reads those
 * maps and the EditTexts whose ids are dates, validates, totals and confirms, and runs
 * registration followed by a refresh search. searchDate, orderDate, size, unitCount and the maps
 * are shared state that only a successful search fills, so the order button depends on one having
 * run.
 */
package com.zalnetor.eoseob.ui.detailorder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.DetailOrderInfoRegistrationBean;
import com.zalnetor.eoseob.bean.request.DetailOrderRegistrationBean;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.ProductSearchBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.DetailOrderInfoResponseBean;
import com.zalnetor.eoseob.bean.response.DetailOrderResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.performancecomparison.PerformanceComparisonActivity;
import com.zalnetor.eoseob.ui.statuscheck.StatusCheckActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品詳細発注画面のActivityクラス
 */
public class DetailOrderActivity extends BaseActivity implements TextView.OnEditorActionListener {
	
	/** 正常に終了した場合の商品詳細発注画面の登録状態 */
	private static final String REGISTRATION_RESULT_SUCCESS = "1";
	/** 通信障害が発生した場合の商品詳細発注画面の登録状態 */
	private static final String REGISTRATION_RESULT_FAILURE_COMMUNICATIONFAILURE = "2";
	/** 業務エラーが発生した場合の商品詳細発注画面の登録状態 */
	private static final String REGISTRATION_RESULT_FAILURE_BUSINESSERROR = "3";
	
	/** 商品詳細発注画面のルートレイアウト */
	private LinearLayout baseLinearLayout;
	/** 店コード入力テキストボックス */
	private EditText storeCode;
	/** 店名表示テキストビュー */
	private TextView storeName;
	/** 商品を特定するコード（商品コード, JANPOSコード）の入力テキストボックス */
	private EditText code;
	/** 発注期限日の表示テキストビュー */
	private TextView orderLimitDate;
	/** 検索し表示に使用した商品コードの表示テキストビュー */
	private TextView resultProductCode;
	/** 検索し表示に使用したJANPOSコードの表示テキストビュー */
	private TextView resultJanPos;
	/** 検索し表示に使用した企画No.の表示テキストビュー */
	private TextView resultSalePlanNo;
	/** 商品名の表示テキストビュー */
	private TextView productName;
	/** 規格の表示テキストビュー */
	private TextView standard;
	/** 企画No.の入力テキストボックス */
	private EditText salePlanNo;
	/** 前週ボタン */
	private Button backWeekButton;
	/** 次週ボタン */
	private Button nextWeekButton;
	/** 実績比較ボタン */
	private Button performanceComparisonButton;
	/** 発注ボタン */
	private Button orderButton;
	/** 表示・非表示ボタン */
	private Button displayButton;
	/** 絞込条件入力エリアのルートレイアウト */
	private LinearLayout searchAreaLinearLayout;
	/** 日付一覧表のルートレイアウト */
	private TableLayout dateListLayout;
	/** 発注一覧表のルートレイアウト */
	private TableLayout listLayout;
	/** 絞込条件入力エリアの横スクロール制御レイアウト */
	private HorizontalScrollView searchHorizontalScrollView;
	/** 商品詳細発注画面のラベル列縦スクロール制御レイアウト */
	private ScrollView labelScrollView;
	/** 商品詳細発注画面の発注列縦スクロール制御レイアウト */
	private ScrollView orderInfoScrollView;
	/** 売り情報ホットスポット */
	private TextView saleInfo;
	/** 売価行 */
	private TableRow salePriceRow;
	/** 売上個数行 */
	private TableRow saleCountRow;
	/** 商品詳細発注画面の横スクロール制御レイアウト */
	private HorizontalScrollView orderDetailHorizontalScrollView;
	
	/** 商品詳細発注画面の発注一覧横スクロールの右端位置 */
	private static final int ORDERDETAIL_SCROLL_RIGHTEND = 1900;
	
	/** 各日の発注IDを保持するマップ */
	private HashMap<String, String> orderIdMap;
	/** 各日の送品フラグを保持するマップ */
	private HashMap<String, String> sendProductFlagMap;
	/** 各日の共同購入BHK個数を保持するマップ */
	private HashMap<String, String> buyerOrderCountMap;
	/** 各日の発注用乗算値を保持するマップ */
	private HashMap<String, String> multiplyValueMap;
	/** 絞込条件の初回検索フラグ */
	private boolean isDefalutSelection = true;
	/** 発注日 */
	private String orderDate;
	/** 販売終了日 */
	private String handlingEndDate;
	/** 発注単位の入数 */
	private String unitCount = "1";
	/** 表示日数 */
	private int size = 0;
	/** 今日を含む基準日（表示する商品情報の14日後の日付） */
	private Date searchDate;
	/** ステータス照会画面から受け取った発注日 */
	private String orderDateFromStatusCheck;
	/** 発注日用の変数 */
	private String passedOrderDate;
	/** 商品コードJAN,POS検索区分 */
	private String searchProductSearchType;
	/** 絞込条件入力エリアが表示状態か否かを表すフラグ */
	private boolean isSearchAreaDisplay;
	/** 絞込条件の部門に生鮮が選ばれているか否かを表すフラグ */
	private boolean isSearchSectionFreshCharge;
	/** 発注期限日を超えているか否かを表すフラグ */
	private boolean isOverOrderLimitDate;
	/** 売り情報が表示状態か否かを表すフラグ */
	private boolean isSaleInfoOpen;
	/** 合計金額 */
	private String totalPrice;
	
	/**
	 * Startup takes one of two paths. If the caller sends any of section, classification 1 or 2,
	 * product code, JAN/POS code or delivery date, the filters are locked and a search starts at
	 * once. Otherwise only the empty grid around today is shown. A sale plan number or a store
	 * code on its own does not trigger the first path.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The layout id, the three filter spinner ids and the colour legend id are registered with
		// BaseActivity before super.onCreate is called, so keep these calls ahead of it.
		setLayoutXmlId(R.layout.detail_order);
		setSectionSpinnerXmlId(R.id.detail_order_department_spinner);
		setDivisionSpinnerXmlId(R.id.detail_order_division_spinner);
		setDivisionSecondSpinnerXmlId(R.id.detail_order_division_second_spinner);
		setColorAnnounceXmlId(R.id.color_announce);
		
		super.onCreate(savedInstanceState);
		
		// レイアウトオブジェクト設定
		setView();
		
		// リスナー設定
		setListener();
		
		// 店コード、店名にログイン店舗を表示
		storeCode.setText(super.getLoginUserStoreCode());
		storeName.setText(super.getLoginUserStoreName());
		// 絞込条件エリアを表示状態に設定
		isSearchAreaDisplay = true;
		// 売り情報を表示状態に設定
		isSaleInfoOpen = true;
		
		// インテントを取得
		Intent intent = getIntent();
		
		// インテントが存在する場合、前画面から遷移
		if (intent != null) {
			
			// 前画面から送られた情報を取得
			String _sectionCd = intent.getStringExtra("sectionCd");
			// Each extra is read as a string and is null when absent; the StringUtils checks below
			// treat null the same as empty.
			String _storeCode = intent.getStringExtra("targetStoreCd");
			String _classification1 = intent.getStringExtra("classification1");
			String _classification2 = intent.getStringExtra("classification2");
			String _productCd = intent.getStringExtra("productCd");
			String _janPosCd = intent.getStringExtra("janPosCd");
			String _salePlanNo = intent.getStringExtra("salePlanNo");
			// A productSearchType of "0" puts the product code into the code field; any other
			// value, null included, puts the JAN/POS code there.
			String _productSearchType = intent.getStringExtra("productSearchType");
			String _deliveryDate = intent.getStringExtra("deliveryDate");	// 発注日
			// from carries a class name, and only the status check screen's class name is matched
			// exactly.
			String _from = intent.getStringExtra("from");
			
			// 部門、分類1、分類2、商品コード、JANPOSコード、発注日のいずれかが送られてきた場合
			if (StringUtils.isNotBlank(_sectionCd)
					|| StringUtils.isNotBlank(_classification1)
					|| StringUtils.isNotBlank(_classification2)
					|| StringUtils.isNotEmpty(_productCd)
					|| StringUtils.isNotEmpty(_janPosCd)
					|| StringUtils.isNotBlank(_deliveryDate)) {
				
				// 部門、品種、品種2を控えとして保持
				passedSectionCode = _sectionCd;
				// These passed codes stay set until init clears them. While all three are
				// non-empty, searchDetailOrder sends them instead of the spinner selections, and
				// onItemSelected snaps the spinners back to them.
				passedClassification1Code = _classification1;
				passedClassification2Code = _classification2;
				// 基準日に当日を設定
				searchDate = new Date();
				// 品種が'04'の場合は次週火曜日を基準日に設定
				if ("04".equals(passedClassification1Code)) {
					// For classification 1 "04" the base date becomes
					// DateUtils.getNextWeekTuesday() instead of today. The search button and the
					// Enter key apply the same rule, so each entry path fetches the same window.
					searchDate = DateUtils.getNextWeekTuesday();
				}
				
				// 検索区分が商品コードの場合は商品コード、それ以外はJANPOSコードを画面表示
				if ("0".equals(_productSearchType)) {
					// The code field shows the code the caller searched by, so the first search
					// sends it as typed input.
					code.setText(_productCd);
				} else {
					code.setText(_janPosCd);
				}
				
				// 企画No.が指定された場合には企画No.を画面表示
				if (StringUtils.isNotBlank(_salePlanNo)) {
					
					// The sale plan number goes into the result field, not the input. search's
					// plan-order check accepts an empty input while this field is filled, and
					// searchDetailOrder falls back to this field.
					resultSalePlanNo.setText(_salePlanNo);
					// 表示用エリアに表示しているので、入力エリアを非活性化
					salePlanNo.setEnabled(false);
					salePlanNo.setFocusable(false);
				}
				
				// 部門・品種・品種2が引き渡された場合、選択状態を切り替え違う絞込条件で検索をしたものを表示しないようにする
				sectionSpinner.setSelection(this.getSectionSelectionNo());
				divisionSpinner.setSelection(this.getClassification1SelectionNo());
				divisionSecondSpinner.setSelection(this.getClassification2SelectionNo());
				
				// 品種が'04'の場合
				if ("04".equals(passedClassification1Code)) {
					
					// 受け取った発注日はフォーカス位置として使用
					orderDateFromStatusCheck = null;
					// For "04" the delivery date only chooses the focus: after the search it is
					// parsed as the id of the order-count EditText to focus. orderDate still comes
					// from the response's delivery schedule.
					passedOrderDate = _deliveryDate;
					
				} else {
					
					// その他の品種は発注日パラメータを有効にする
					orderDateFromStatusCheck = _deliveryDate;
					// For other classifications the delivery date replaces the response's delivery
					// schedule as orderDate. That date picks the single EditText the order button
					// reads and registration sends.
					passedOrderDate = null;
				}
				
				// The filters and the code field stay locked until init re-enables them, so every
				// later search keeps using the passed values.
				sectionSpinner.setEnabled(false);
				divisionSpinner.setEnabled(false);
				divisionSecondSpinner.setEnabled(false);
				code.setEnabled(false);
				code.setFocusable(false);
				
				// When from is empty, the store code stays the login store. A caller other than
				// the status check screen overrides it with targetStoreCd; if that differs from
				// the login store, other-store mode is turned on and the order button stays
				// disabled. The empty grid is drawn next because search only starts an AsyncTask,
				// whose result later replaces both tables.
				if (StringUtils.isNotEmpty(_from)) {
					
					// 画面遷移元がステータス照会画面の場合、ステータスフラグを更新
					if (StatusCheckActivity.class.getName().equals(_from)) {
						((MyApplication) getApplication()).setFromStatusCheck(true);
					} else {
						// ステータス照会画面以外の場合、受け取った店舗コードを代入
						storeCode.setText(_storeCode);
					}
				}
				// 商品一覧を表示
				displayEmptyList();
				// 商品検索
				search(false);
				// 処理の流れを終了
				return;
			}
		}
		
		// インテントが存在しない、または前画面から意味のある値が送られなかった場合
		
		// 基準日は当日を設定
		searchDate = new Date();
		
		// 商品一覧を表示
		displayEmptyList();
	}
	
	/**
	 * レイアウトオブジェクトを設定し表示する。
	 */
	private void setView() {
		
		// コントロールオブジェクトを設定
		storeCode = (EditText) findViewById(R.id.detail_order_store_code);
		// Each control is bound once here and cast to the type the handlers expect; a view of
		// another type under one of these ids would fail with a ClassCastException here.
		storeName = (TextView) findViewById(R.id.detail_order_store_name);
		code = (EditText) findViewById(R.id.detail_order_code);
		orderLimitDate = (TextView) findViewById(R.id.detail_order_orderlimitdate);
		resultProductCode = (TextView) findViewById(R.id.detail_order_result_product_code);
		resultJanPos = (TextView) findViewById(R.id.detail_order_result_janpos);
		resultSalePlanNo = (TextView) findViewById(R.id.detail_order_result_sale_plan_no);
		productName = (TextView) findViewById(R.id.detail_order_product_name);
		standard = (TextView) findViewById(R.id.detail_order_standard);
		salePlanNo = (EditText) findViewById(R.id.detail_order_sale_plan_no);
		backWeekButton = (Button) findViewById(R.id.detail_order_back_week_button);
		nextWeekButton = (Button) findViewById(R.id.detail_order_next_week_button);
		performanceComparisonButton = (Button) findViewById(R.id.detail_order_performance_comparison_button);
		orderButton = (Button) findViewById(R.id.detail_order_order_button);
		displayButton = (Button) findViewById(R.id.detail_order_display_button);
		searchAreaLinearLayout = (LinearLayout) findViewById(R.id.detail_order_search_area_linear_layout);
		// dateListLayout and listLayout each hold one child, which every search or clear replaces.
		// saleInfoOpenClose relies on listLayout's child at index 0 being the current OrderTable.
		dateListLayout = (TableLayout) findViewById(R.id.detail_order_date_list);
		listLayout = (TableLayout) findViewById(R.id.detail_order_list);
		baseLinearLayout = (LinearLayout) findViewById(R.id.detail_order_top);
		searchHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.detail_order_search_area_scroll);
		// The label column and the order column scroll vertically in separate ScrollViews; onTouch
		// and onClickSaleInfoOpenClose keep their offsets equal.
		labelScrollView = (ScrollView) findViewById(R.id.detail_order_label_scroll);
		orderInfoScrollView = (ScrollView)findViewById(R.id.detail_order_orderinfo_scroll);
		saleInfo = (TextView) findViewById(R.id.detail_order_sale_info);
		salePriceRow = (TableRow) findViewById(R.id.detail_order_sale_price_row);
		saleCountRow = (TableRow) findViewById(R.id.detail_order_sale_count_row);
		// This is the horizontal scroller that the "04" focus logic moves to x =
		// ORDERDETAIL_SCROLL_RIGHTEND after a search.
		orderDetailHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.detail_order_horizontalscroll);
		
	}
	
	/**
	 * リスナーを設定する。
	 */
	private void setListener() {
		
		// コードのキーイベント
		code.setOnEditorActionListener(this);
		
		//画面全体をタッチされたときのリスナを設定
		searchHorizontalScrollView.setOnTouchListener(this);
		// The activity itself is the touch listener, so touches on these four views pass through
		// the scroll synchronisation in onTouch before reaching BaseActivity.onTouch.
		baseLinearLayout.setOnTouchListener(this);
		labelScrollView.setOnTouchListener(this);
		orderInfoScrollView.setOnTouchListener(this);
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// cleanupView receives the root layout after the base class has run its own onDestroy.
		cleanupView(findViewById(R.id.detail_order_top));
	}
	
	/**
	 * 検索ボタン押下時の処理を実施する。
	 * @param view View
	 */
	public void onClickSearchButton(View view) {
		
		// The search button starts a first search with the typed code. The base date resets to
		// today, or to next week's Tuesday for "04", so any earlier week navigation is discarded.
		Log.d("EosForAndroid", "DetailOrderActivity#onClickSearchButton start");
		
		// 基準日は当日を設定
		searchDate = new Date();
		
		String divisionCd = super.getSelectedDivisionCode();
		// 品種が'04'の場合は次週火曜日を基準日に設定
		if ("04".equals(divisionCd)) {
			searchDate = DateUtils.getNextWeekTuesday();
		}
		
		// 絞込条件の初回検索として検索
		search(false);
		
		Log.d("EosForAndroid", "DetailOrderActivity#onClickSearchButton end");
	}
	
	/**
	 * 店舗コードや商品コード等の入力値から商品情報を検索する。
	 * @param isResultData true: 絞込条件の再検索、false: 絞込条件の初回検索
	 */
	private void search(boolean isResultData) {
		
		// 店舗コードの入力チェック
		String _storeCode = storeCode.getText().toString();
		// The store code must be non-empty and known to the local master data; if either check
		// fails, an error dialog is shown and no request is sent.
		if (StringUtils.isEmpty(_storeCode)) {
			showErrorMessageDialog(this.getString(R.string.no_storecode));
			return;
		}
		// 入力された店舗コードから店舗名を取得
		MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
		// The store name is read from the local database through MasterDataDao, and a blank name
		// counts as an unknown store.
		String _storeName = dao.getStoreName(_storeCode);
		// 店舗コードが存在しない場合
		if (StringUtils.isBlank(_storeName)) {
			showErrorMessageDialog(this.getMessage(this.getString(R.string.notexist_storecode)));
			return;
		}
		
		// The store name is refreshed before the product checks, so it updates even when a later
		// check stops the search.
		storeName.setText(_storeName);
		
		// 商品を特定するコードのチェック
		String _code = code.getText().toString();
		// The result fields hold the codes from the previous successful search. Week navigation
		// runs with an empty code input and relies on them, so the search is refused only when all
		// three are empty.
		String _resultProductCode = resultProductCode.getText().toString();
		String _resultJanPos = resultJanPos.getText().toString();
		// 商品コード, JANPOSコード, 入力コードが"全て"空の場合
		if (StringUtils.isEmpty(_resultProductCode)
				&& StringUtils.isEmpty(_resultJanPos)
				&& StringUtils.isEmpty(_code)) {
			this.showErrorMessageDialog(this.getMessage(this.getString(R.string.no_productcode_janpos)));
			return;
		}
		
		// JANPOSコードがすべて0の場合
		if (isJanPosAllZero(_code)) {
			// A code that isJanPosAllZero flags gets the not-found message without any request
			// being made.
			this.showErrorMessageDialog(this.getMessage(this.getString(R.string.not_found_data)));
			return;
		}
		
		// When the caller passed classification 2, that value is used for the plan-order check,
		// because the spinner is then locked to it.
		String classification2Code;
		// 品種チェック
		if (StringUtils.isNotEmpty(passedClassification2Code)) {
			// 前画面から品種の値が送られた場合、その値を使用
			classification2Code = passedClassification2Code;
		} else {
			// 前画面から送られてきていない場合、選択している品種の値を使用
			classification2Code = super.getSelectedDivisionSecondCode();
		}
		
		if(super.isPlanOrder(classification2Code)) {
			
			// 企画Noチェック
			// 5桁でない場合
			String _salePlanNo = salePlanNo.getText().toString();
			// The check fails only when the typed number is empty or not Const.SALE_PLAN_NO_DIGIT
			// long, and the result field is also empty. For example, a typed "123" with an empty
			// result field is rejected. The same input with a number already shown passes, and
			// searchDetailOrder still sends "123" because a typed value wins.
			if (	(StringUtils.isEmpty(_salePlanNo) || _salePlanNo.length() != Const.SALE_PLAN_NO_DIGIT)
					&& StringUtils.isEmpty(resultSalePlanNo.getText().toString()) ) {
				this.showErrorMessageDialog(
						this.getString(R.string.sale_plan_no) + this.getString(R.string.space)
								+ String.valueOf(Const.SALE_PLAN_NO_DIGIT) + this.getMessage(this.getString(R.string.markupdownno_error)));
				return;
			}
		}
		
		// AsyncTask作成
		new AsyncTask<Object, Object, ResultBean>() {
			
			// Dialog id 0 is the progress dialog for the whole request; closeDialog removes it
			// before any result handling.
			@Override
			protected void onPreExecute() {
				
				DetailOrderActivity.this.showDialog(0);
			}
			
			@Override
			protected ResultBean doInBackground(Object... params) {
				
				// The network call runs off the UI thread. Its ResultBean is null when the server
				// returned an empty body.
				return DetailOrderActivity.this.searchDetailOrder(isResultData);
			}
			
			// Result handling in order. A null result is a communication failure and clears the
			// screen. A failed sessionCheck skips every branch. A business error shows a dialog
			// but keeps the previous display. Zero rows, or a missing delivery schedule, clear the
			// screen with a message. Otherwise the first data element is shown.
			@Override
			protected void onPostExecute(ResultBean result) {
				
				// ダイアログを閉じる
				closeDialog();
				
				// nullチェック
				if (result == null) {
					// 通信障害
					searchAfterClear();
					DetailOrderActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
				}
				else if (DetailOrderActivity.this.sessionCheck(result)) {
					// セッションの正常チェック
					
					if(result.getResponse().isResult() == false) {
						DetailOrderActivity.this.showBusinessErrorAlertDialog();
					}
					else if (result.getResponse().getData().length == 0) {
						// 0件
						searchAfterClear();
						DetailOrderActivity.this.showErrorMessageDialog(
								DetailOrderActivity.this.getMessage(DetailOrderActivity.this.getString(R.string.not_found_data)));
					}
					else {
						// 取得したデータを表示
						DetailOrderResponseBean resultData = (DetailOrderResponseBean)result.getResponse().getData()[0];
						
						// 納品予定日がある商品情報だけを扱う
						if (StringUtils.isEmpty(resultData.getDeliverySchedule())) {
							
							// A response without a delivery schedule is treated as not applicable,
							// because orderDate below falls back to that schedule.
							searchAfterClear();
							DetailOrderActivity.this.showErrorMessageDialog(
									DetailOrderActivity.this.getMessage(DetailOrderActivity.this.getString(R.string.not_applicable_section)));
							
						} else {
							// 発注期限日
							if(StringUtils.isNotEmpty(resultData.getOrderLimitDate())) {
								// The limit date is shown in parentheses after conversion by
								// DateUtils; when the response has none, the field keeps its
								// previous text.
								orderLimitDate.setText( "(" + DateUtils.requestStringDatestringTostring(resultData.getOrderLimitDate() ) + ")" );
							}
							// 商品コード、JANPOSコード、商品名、規格
							// 商品コードJAN,POS検索区分
							searchProductSearchType = resultData.getProductSearchType();
							// 商品コード
							resultProductCode.setText(resultData.getProductCd());
							// JANPOSコード
							resultJanPos.setText(resultData.getJanPosCd());
							// 企画No.が設定されている場合
							if (StringUtils.isNotEmpty((salePlanNo.getText().toString()))) {
								// A typed sale plan number moves into the result field.
								// Re-searches and registration read it there after the input is
								// cleared below.
								resultSalePlanNo.setText(salePlanNo.getText().toString());
							}
							// 商品名
							productName.setText(resultData.getProductName());
							// 規格
							standard.setText(resultData.getStandard());
							// 販売終了日
							handlingEndDate = resultData.getHandlingEndDate();
							
							// 商品詳細一覧を準備
							orderIdMap = new HashMap<String, String>();
							// The four maps are rebuilt on each successful search and keyed by
							// each row's delivery date string. The order button and registration
							// look them up with DateUtils.dateToRequestDate strings, so a lookup
							// only hits when both formats match. If a delivery date repeats, the
							// last row's values win.
							sendProductFlagMap = new HashMap<String, String>();
							buyerOrderCountMap = new HashMap<String, String>();
							multiplyValueMap = new HashMap<String, String>();
							
							// 発注日
							if (StringUtils.isNotBlank(orderDateFromStatusCheck)) {

								// For a non-"04" classification, a delivery date passed by the
								// caller overrides the server's schedule as orderDate.
								orderDate = orderDateFromStatusCheck;
								
							} else {
								
								orderDate = resultData.getDeliverySchedule();
							}
							
							// PCS個口
							unitCount = resultData.getPcsPerOrder();
							// PCS個口が空または"0"の場合はBHK個口を使用、それも空の場合は"1"にする。
							if (StringUtils.isEmpty(unitCount) || unitCount.equals("0")) {
								
								// unitCount falls back from pieces per order, to quantity per
								// carton, to "1" whenever the first is empty or exactly "0". For
								// example, "0" with a carton value of "12" gives "12", and both
								// empty gives "1". It multiplies each day's amount in the order
								// total.
								if (StringUtils.isNotEmpty(resultData.getQuantityPerCarton())) {
									
									unitCount = resultData.getQuantityPerCarton();
									
								} else {
									
									unitCount = "1";
								}
							}
							
							// 部門が生鮮か否かを判定
							isSearchSectionFreshCharge = isFreshCharge(getSelectedSectionCode());
							
							// 今日の日付
							Calendar cal = Calendar.getInstance();
							// 基準日を入力
							cal.setTime(searchDate);
							// 基準日の14日前の日付を設定
							cal.add(Calendar.DATE, -14);
							
							// 詳細表示データをリストに追加
							ArrayList<DetailOrder> detailOrderList = new ArrayList<DetailOrder>();
							// ログイン店舗と同一か否かを保持するフラグ
							boolean isOtherStoreMode = false;
							// 別店同居モード判定処理
							if (DetailOrderActivity.this.getLoginUserStoreCode().equals(storeCode.getText().toString())) {
								// ログインユーザの店舗コードと入力された店舗コードが同一の場合
								
								// フラグをセットせず、通常処理とする。
								
							} else {
								// 入力された店舗コードとログイン店舗が違う場合
								
								// フラグを設定
								isOtherStoreMode = true;
							}
							
							// size records how many day rows came back. The order button and
							// registration walk that many days from searchDate minus 14 to find
							// the EditTexts.
							size = resultData.getDetailOrderInfoResponseList().size();
							
							// Row i is dated searchDate minus 14 plus i days, so with a base date
							// on the 20th the first row is the 6th. The shown date comes from the
							// calendar, not from the row's delivery date.
							for(int i = 0; i < size; i++) {
								// 詳細表示データを作成
								DetailOrder d = new DetailOrder(getApplicationContext());
								DetailOrderInfoResponseBean irBean = new DetailOrderInfoResponseBean();
								// Empty numeric fields become a single space so their cells render
								// blank; other values pass through trimDecimalPointZero. Discount
								// and disposal counts go to trimDecimalPointZero without the empty
								// check.
								irBean = (DetailOrderInfoResponseBean) resultData.getDetailOrderInfoResponseList().get(i);
								// 日付列用の基準日を含む前14日の日付
								d.setDate(cal.getTime());
								// 実績納品個数
								d.setDeliveryCount((StringUtils.isEmpty(irBean.getDeliveryCount())) ?
										" " : OriginalStringUtils.trimDecimalPointZero(irBean.getDeliveryCount()));
								// 発注個数
								d.setOrderCount((StringUtils.isEmpty(irBean.getOrderCount())) ?
										" " : OriginalStringUtils.trimDecimalPointZero(irBean.getOrderCount()));
								// 販売個数
								d.setTotalSaleCount((StringUtils.isEmpty(irBean.getTotalSaleCount())) ?
										" " : OriginalStringUtils.trimDecimalPointZero(irBean.getTotalSaleCount()));
								// 客数
								d.setCustomerCount((StringUtils.isEmpty(irBean.getCustomerCount())) ? " " : irBean.getCustomerCount());
								// 値引個数
								d.setDiscountCount(OriginalStringUtils.trimDecimalPointZero(irBean.getDiscountCount()));
								// 処分個数
								d.setDisposalCount(OriginalStringUtils.trimDecimalPointZero(irBean.getDisposalCount()));
								// 非特売個数
								d.setNetPriceSaleCount((StringUtils.isEmpty(irBean.getUsualPriceCount())) ? " " : OriginalStringUtils.trimDecimalPointZero(irBean.getUsualPriceCount()));
								// 非特売価格
								d.setNetPrice((StringUtils.isEmpty(irBean.getUsualPrice())) ?
										" " : OriginalStringUtils.trimDecimalPointZero(irBean.getUsualPrice()));
								// 売り情報
								d.setSaleInfo(irBean.getSaleInfo());
								// 売り情報名称
								d.setSaleInfoName((StringUtils.isEmpty(irBean.getSaleInfoName())) ? " " : irBean.getSaleInfoName());
								// 特売売価
								d.setSaleSalePrice((StringUtils.isEmpty(irBean.getSalePrice())) ?
										" " : OriginalStringUtils.trimDecimalPointZero(irBean.getSalePrice()));
								// 特売個数
								d.setSaleSaleCount((StringUtils.isEmpty(irBean.getSaleCount())) ?
										" " : OriginalStringUtils.trimDecimalPointZero(irBean.getSaleCount()));
								// 在庫個数
								d.setStockCount((StringUtils.isEmpty(irBean.getStockCount())) ?
										" " : OriginalStringUtils.trimDecimalPointZero(irBean.getStockCount()));
								// 天候
								d.setWeather(irBean.getWeather());
								// 最高気温
								if(StringUtils.isEmpty(irBean.getMaxTempe()) || irBean.getMaxTempe().equalsIgnoreCase("--")){
									// An empty maximum temperature, or "--" in any letter case,
									// shows the no-weather announcement text instead; the minimum
									// temperature below follows the same rule.
									d.setMaxTemperature(getString(R.string.announcement_no_weather));
								} else {
									d.setMaxTemperature(irBean.getMaxTempe());
								}
								//最低気温
								if(StringUtils.isEmpty(irBean.getMinTempe()) || irBean.getMinTempe().equalsIgnoreCase("--")){
									d.setMinTemperature(getString(R.string.announcement_no_weather));
								} else {
									d.setMinTemperature(irBean.getMinTempe());
								}
								// 前画面から分類1コードを受け取った場合はその値を使用する。
								if (StringUtils.isNotEmpty(passedClassification1Code)) {
									
									// 分類1
									d.setClassification1(passedClassification1Code);
									
								} else {
									
									// 分類1
									d.setClassification1(DetailOrderActivity.super.getSelectedDivisionCode());
								}
								// 送品フラグ
								d.setSendProductFlag(irBean.getSendProductFlag());
								// 共同購入BHK個数
								d.setBuyerOrderCount(irBean.getBuyerOrderCount());
								// 発注変更フラグ
								d.setOrderChangeFlag(irBean.getOrderChangeFlag());
								//発注ロックフラグ
								d.setOrderLockFlag(irBean.getOrderLockFlag());
								// 発注期限日
								d.setOrderLimitDate(resultData.getOrderLimitDate());
								// 発注日
								d.setDeliverySchedule(orderDate);
								// 別店同居モード判定フラグ
								d.setOtherStoreMode(isOtherStoreMode);
								// リストに登録
								detailOrderList.add(d);
								
								// 発注IDをマップに登録
								orderIdMap.put(irBean.getDeliveryDate(), irBean.getOrderId());
								// 送品フラグをマップに登録
								sendProductFlagMap.put(irBean.getDeliveryDate(), irBean.getSendProductFlag());
								// 共同購入BHK個数をマップに登録
								buyerOrderCountMap.put(irBean.getDeliveryDate(), irBean.getBuyerOrderCount());
								
								// 発注金額計算用数値を設定（部門が生鮮の場合の処理）
								if (isSearchSectionFreshCharge) {
									
									// 部門が生鮮の場合は原価を乗算値に設定
									multiplyValueMap.put(irBean.getDeliveryDate(), OriginalStringUtils.trimDecimalPointZero(irBean.getCost()));
									
								} else {
									
									// 部門が生鮮以外の場合の処理
									
									// 売り情報が"1"または"2"の場合
									if ("1".equals(irBean.getSaleInfo()) ||
											"2".equals(irBean.getSaleInfo())) {
										
										// 特売売価を乗算値に設定
										multiplyValueMap.put(irBean.getDeliveryDate(), OriginalStringUtils.trimDecimalPointZero(irBean.getSalePrice()));
										
									} else {
										
										// それ以外の場合は通常価格を乗算値に設定
										multiplyValueMap.put(irBean.getDeliveryDate(), OriginalStringUtils.trimDecimalPointZero(irBean.getUsualPrice()));
									}
								}
								
								// １日進める
								cal.add(Calendar.DATE, 1);
							}
							
							// The typed code is cleared but stays editable, so another code can be
							// searched; week navigation reads the result fields instead.
							code.setText(null);
							// 企画Noの入力エリアをクリアし、非活性化する。
							salePlanNo.setText(null);
							// The sale plan input stays disabled until a clear, a spinner change,
							// or a successful order refresh with a shown number re-enables it.
							salePlanNo.setEnabled(false);
							// From here on isDefalutSelection is false, so later spinner changes
							// in onItemSelected either reset the screen or snap back to the passed
							// codes.
							salePlanNo.setFocusable(false);
							// 初回フラグをオフにする
							isDefalutSelection = false;
							
							// 日付一覧表作成
							DateTable dateTable = new DateTable(DetailOrderActivity.this);
							// DateTable builds the date column from the same list that OrderTable
							// shows as rows. Both containers are emptied first, so only the newest
							// tables remain as child 0.
							dateTable.createDateTable(detailOrderList);
							// 日付一覧表を表示
							dateListLayout.removeAllViews();
							dateListLayout.addView(dateTable);

							// 発注一覧表作成
							OrderTable orderTable = new OrderTable(DetailOrderActivity.this, isFoodDistributionFeriae(getSelectedSectionCode()), resultData.getDeleteFlag());
							// OrderTable receives the isFoodDistributionFeriae result for the
							// selected section and the response's delete flag. It then reports
							// whether any order-count EditText was created, the id of the first
							// one, and whether the limit date has passed.
							orderTable.createOrderTable(detailOrderList);
							// 発注個数の入力欄が存在するか否か
							boolean isExistOrderEditText = orderTable.isExistOrderEditText();
							// 発注期限日を超えているか否かを保持
							isOverOrderLimitDate = orderTable.isOverOrderLimitDate();
							//　表示
							listLayout.removeAllViews();
							listLayout.addView(orderTable);
							
							//　前週、次週ボタン有効化
							backWeekButton.setEnabled(true);
							// The week and comparison buttons become usable only after a
							// successful search; init and searchAfterClear disable them again.
							nextWeekButton.setEnabled(true);
							// 実績比較ボタン
							performanceComparisonButton.setEnabled(true);
							// 店舗コードエリアを非活性化
							storeCode.setEnabled(false);
							// The store code locks after a successful search so the maps and
							// tables keep matching the searched store; only init makes it editable
							// again.
							storeCode.setFocusable(false);
							
							// 発注ボタン有効化
							if (isExistOrderEditText) {
								
								// The order button is enabled only when the table has an input and
								// the searched store is the login store, so another store's data
								// can be viewed but not ordered from here.
								String _storeCode = storeCode.getText().toString();
								
								if (_storeCode.equals(DetailOrderActivity.this.getLoginUserStoreCode())) {
									// ログインユーザの店舗コードと入力された店舗コードが同一の場合
									orderButton.setEnabled(true);
								} else {
									// 入力された店舗コードとログイン店舗が違う場合
									// 発注ボタン無効化
									orderButton.setEnabled(false);
								}
								
								// フォーカス設定
								if(orderTable.getFirstOrderCountEditTextId() != 0) {
									
									// フォーカス位置を変更
									if ("04".equals(DetailOrderActivity.this.getSelectedDivisionCode())) {
										
										// For "04" the focus target id is the passed order date
										// parsed as an integer, or next week's Wednesday in
										// request format. findViewById returns null when no view
										// carries that id, and focus then stays where it is.
										int _editTextId;
										
										// 発注日パラメータがある場合は受け取った発注日をidの値とする
										if (StringUtils.isNotBlank(passedOrderDate)) {
											
											_editTextId = Integer.parseInt(passedOrderDate);
											
										} else {
											
											// その他の場合は次回水曜日をidの値とする
											Date deliverySchedule = DateUtils.getNextWeekWednesday();
											_editTextId = Integer.parseInt(DateUtils.dateToRequestDate(deliverySchedule));
										}
										
										//　対象日のIDのデータの位置にカーソルを移動する
										EditText et = (EditText) findViewById(_editTextId);
										
										if (et != null) {
											
											et.requestFocus();
										}
										
										// スクロール位置を強制移動
										orderDetailHorizontalScrollView.post(new Runnable() {

											// Posting runs the scroll later from the UI thread's
											// message queue instead of inside this handler, after
											// the new table has been attached. The scroll goes to
											// x = ORDERDETAIL_SCROLL_RIGHTEND, y = 0.
											public void run() {
												orderDetailHorizontalScrollView.scrollTo(ORDERDETAIL_SCROLL_RIGHTEND, 0);
											}
										});
										
									} else {
										
										// Other classifications focus the first order-count
										// EditText that OrderTable created.
										EditText et = (EditText) findViewById(orderTable.getFirstOrderCountEditTextId());
										et.requestFocus();
										
									}
								}

							} else {
								//発注ボタンを無効化
								orderButton.setEnabled(false);
							}
							//商品コード削除メッセージの表示
							if( "9".equals(resultData.getDeleteFlag()) ) {
								
								// A delete flag of "9" in the response adds a confirmation dialog
								// on top of the displayed data. The sale info visibility is then
								// reapplied to the new table.
								new CustomAlertDialog(
										DetailOrderActivity.this,
										DetailOrderActivity.this.getString(R.string.confirmation),
										DetailOrderActivity.this.getString(R.string.delete_product),
										null,
										null
									).show();
							}
							
							// 売り情報エリアの開閉を保持
							DetailOrderActivity.this.retentionSaleInfoOpenClose();
						}
					}
				}
			}
			
			// removeDialog can throw IllegalArgumentException for a dialog id that is not managed;
			// the exception is swallowed so result handling goes on.
			protected void closeDialog() {
				
				try {
					DetailOrderActivity.this.removeDialog(0);
				}
				catch (IllegalArgumentException ex) {
					// non-op
				}
			}
			
		}.execute();
	}
	
	/**
	 * 発注ボタンクリック時の処理を実施する。
	 * @param view View
	 */
	public void onClickOrderButton(View view) {
		
		// The order button validates in three passes over the same days, each restarting at
		// searchDate minus 14 and running for size days. For "04", only days whose date, as an
		// integer, is not before orderDate are checked; other classifications check only the
		// EditText whose id is orderDate. Any failure shows a dialog and returns before the
		// confirmation appears.
		Log.d("EosForAndroid", "DetailOrderActivity#onClickSearchButton start");
		
		// 2週間の日付を取得
		Calendar startCal = Calendar.getInstance();
		startCal.setTime(searchDate);
		startCal.add(Calendar.DATE, -14);
		
		// lastDay copies size from the last search, so this handler depends on a successful search
		// having run.
		int lastDay = size;
		//品種を保持
		String classification1 = super.getSelectedDivisionCode();
		// The selected division is captured here as classification1 and later given to each
		// refreshed row, so the refresh uses the classification active when the order was
		// confirmed.
		if(super.getSelectedDivisionCode().equals("04")){
			// 発注日
			int orderid = Integer.parseInt(orderDate);
			// allBrankFlg stays true until some day from orderDate onwards has text; a lone "." in
			// any such field is rejected at once.
			boolean allBrankFlg = true;
			for (int i = 0; i < lastDay; i++) {
				//カレンダーの日付をフォーマットする
				String startDate = DateUtils.dateToRequestDate(startCal.getTime());
				//ID値と日付を比較
				if(orderid <= Integer.parseInt(startDate)){
					//日付ID値のテキストを取得
					EditText orderCount = (EditText) findViewById(Integer.parseInt(startDate));
					// Days with no EditText of that id are skipped.
					if(orderCount != null){
						if(StringUtils.isNotEmpty(orderCount.getText().toString())) {
							allBrankFlg = false;
						}
						if(".".equals(orderCount.getText().toString())) {
							this.showErrorMessageDialog(this.getMessage(this.getString(R.string.no_ordervalue)));
							return;
						}
					}
				}
				//１日進める
				startCal.add(Calendar.DATE, 1);
			}
			//数量をまったく入れてない場合
			if(allBrankFlg){
				this.showErrorMessageDialog(this.getMessage(this.getString(R.string.no_ordervalue)));
				return;
			}
		//品種が'04'以外の場合
		}else {
			// For other classifications the single field must contain something other than nothing
			// or a lone ".".
			EditText orderCount = (EditText) findViewById(Integer.parseInt(orderDate));
			if(StringUtils.isEmpty(orderCount.getText().toString()) || ".".equals(orderCount.getText().toString())) {
				this.showErrorMessageDialog(this.getMessage(this.getString(R.string.no_ordervalue)));
				return;
			}
		}
		
		// 2週間の日付を取得
		startCal = Calendar.getInstance();
		startCal.setTime(searchDate);
		startCal.add(Calendar.DATE, -14);
		//品種が'04'か否かをチェック
		if(super.getSelectedDivisionCode().equals("04")) {
			// 発注日
			int orderid = Integer.parseInt(orderDate);
			for (int i = 0; i < lastDay; i++) {
				//カレンダーよりフォーマットする
				String startDate = DateUtils.dateToRequestDate(startCal.getTime());
				//発注日以降の日付のみ実行する
				if(orderid <= Integer.parseInt(startDate)){
					//発注個数のIDをとってくる。
					EditText orderCount = (EditText) findViewById(Integer.parseInt(startDate));
					//送品フラグ加工
					//共同BHK個数が入っているか否かを判定
					if(sendProductFlagMap.get( String.valueOf(startDate) ) != null &&
							sendProductFlagMap.get(startDate).equals("1")){
						// When a day's send-product flag is "1", the entered count may not be
						// below that day's joint purchase count. For example, a buyer count of "3"
						// with "2" entered shows the error and resets the field to "3". An empty
						// field with that flag is handled the same way.
						Float buyerOrderCount = Float.parseFloat(buyerOrderCountMap.get(startDate));
						//発注個数
						if( orderCount != null && StringUtils.isNotEmpty(orderCount.getText().toString()) ){
							Float productCount = Float.parseFloat(orderCount.getText().toString());
							
							//入力された数が共同購入BHK個数よりも下回っている場合
							if(buyerOrderCount > productCount) {
								this.showErrorMessageDialog(buyerOrderCountMap.get(startDate) + this.getMessage(this.getString(R.string.buyer_rder_count_error)));
								// The field is reset to the buyer count and the handler returns,
								// so the user has to press the order button again.
								orderCount.setText(buyerOrderCountMap.get(startDate));
								return;
							}
						} else {
							//発注個数は空だが、共同購入BHKに数字が入っている場合
							this.showErrorMessageDialog(buyerOrderCountMap.get(startDate) + this.getMessage(this.getString(R.string.buyer_rder_count_error)));
							if (orderCount != null) {
								orderCount.setText(buyerOrderCountMap.get(startDate));
							}
							return;
						}
					}
				}
				//比較日を上げていく
				startCal.add(Calendar.DATE, 1);
			}
		}else{
			// The same joint-purchase rule is applied to the single orderDate field of other
			// classifications.
			EditText orderCount = (EditText) findViewById(Integer.parseInt(orderDate));
			//送品フラグ加工
			//共同BHK個数が入っているか否かを判定
			if(sendProductFlagMap.get( orderDate ) != null &&
					sendProductFlagMap.get( orderDate ).equals("1")){
				Float buyerOrderCount = Float.parseFloat(buyerOrderCountMap.get(orderDate) );
				if( StringUtils.isNotEmpty(orderCount.getText().toString()) ){
					//共同BHK個数と入力された数を比較
					Float productCount = Float.parseFloat(orderCount.getText().toString());
					//入力された数が共同購入BHK個数よりも下回っている場合
					if(buyerOrderCount > productCount) {
						this.showErrorMessageDialog(buyerOrderCountMap.get(orderDate) + this.getMessage(this.getString(R.string.buyer_rder_count_error)));
						orderCount.setText(buyerOrderCountMap.get(orderDate));
						return;
					}
				} else {
					//発注個数が空の場合、共同購入BHK個数を表示する
					this.showErrorMessageDialog(buyerOrderCountMap.get(String.valueOf(orderDate) ) + this.getMessage(this.getString(R.string.buyer_rder_count_error)));
					orderCount.setText(buyerOrderCountMap.get(orderDate));
					return;
				}
			}

		}
		
		// 基準日からカレンダーを取得し、初期値を代入
		startCal = Calendar.getInstance();
		startCal.setTime(searchDate);
		startCal.add(Calendar.DATE, -14);
		
		
		// message collects warnings that do not stop the order: three-digit counts, a passed order
		// limit and a passed handling end date. It becomes the confirmation dialog's text.
		StringBuilder message = new StringBuilder();
		int i;
		
		if(super.getSelectedDivisionCode().equals("04")){
			// 発注日
			int orderid = Integer.parseInt(orderDate);
			
			for (i = 0; i < lastDay; i++) {
				//基準日の14日前からのデータを取得する
				String startDate = DateUtils.dateToRequestDate(startCal.getTime());
				//IDとカレンダーの日付を比較
				if(orderid <= Integer.parseInt(startDate)){
					//各日のIDからテキストボックスを取得
					EditText orderCount = (EditText) findViewById(Integer.parseInt(startDate));
					//入力された数が100以上の場合
					if( orderCount != null && StringUtils.isNotEmpty( orderCount.getText().toString() ) ){
						//ID内のテキストボックスの文言を取得する
						float text = Float.parseFloat( orderCount.getText().toString() );
						// For "04", the first day with 100 or more adds one warning and ends the
						// scan, so several large days still give a single line.
						if(text >= 100.0F){
							message.append( this.getMessage( this.getString(R.string.three_digit_number) ) );
							break;
						}
					}
					
				}
				//IDとカレンダー日付を比較後は次の日付をチェックするため、一日あげる
				startCal.add(Calendar.DATE, 1);
			}
			
		} else {
			//品種が'04'以外の場合
			EditText orderCount = (EditText) findViewById(Integer.parseInt(orderDate));
			//発注個数が入力されている場合
			if( StringUtils.isNotEmpty( orderCount.getText().toString() ) ){
				//ID内のテキストボックスの文言を取得する
				float text = Float.parseFloat( orderCount.getText().toString() );
				//品種2が'00'の場合は100以上をエラーとする
				if(super.getSelectedDivisionSecondCode().equals("00")) {
					// Classification 2 "00" rejects 100 or more outright. "01" rejects counts
					// strictly between 0 and 100, so 0 and 150 pass but 50 fails. Any other value
					// only warns at 100 or more.
					if( text >= 100.0F ){
						this.showErrorMessageDialog("100" + this.getString(R.string.over)
								+ this.getMessage(this.getString(R.string.productcount_error)));
						return;
					}
				//品種2が'01'の場合は100未満をエラーとする
				}else if(super.getSelectedDivisionSecondCode().equals("01")) {
					if( 0.0F < text && text < 100.0F ){
						this.showErrorMessageDialog("100" + this.getString(R.string.under)
								+ this.getMessage(this.getString(R.string.productcount_error)));
						return;
					}
				
				} else {
					if( text >= 100.0F ){
						message.append( this.getMessage( this.getString(R.string.three_digit_number) ) );
					}
				}
			}
		}
		
		// 発注期限日を超えているか否かのチェック
		if (isOverOrderLimitDate) {
			// appendNewLineCode adds the limit-date warning to what is already collected.
			// isOverOrderLimitDate was read from the OrderTable at the last search.
			message = OriginalStringUtils.appendNewLineCode(
					message, this.getMessage(getString(R.string.over_order_limit_date)));
		}
		
		// 販売終了日判定処理
		if (StringUtils.isNotBlank(handlingEndDate)) {
			
			// The handling end date is converted with stringToRequestDate and compared with
			// today's date; only an end date strictly before today adds the warning.
			Date handlingEndDateDate = DateUtils.stringToRequestDate(handlingEndDate);
			Date now = DateUtils.getTodayDate();
			
			// 販売終了日を迎えている場合
			if (now.compareTo(handlingEndDateDate) > 0) {
				
				// 販売終了日を超過した商品のメッセージを追加する。
				message = OriginalStringUtils.appendNewLineCode(message, getString(R.string.over_handling_end_date));
			}
		}
		
		
		// With no warnings collected, the plain order confirmation text is used instead.
		if (StringUtils.isEmpty(message)) {
			
			message.append( this.getMessage( this.getString(R.string.order_check) ) );
		}
		
		// 合計金額加算
		// 基準日の14日前からのデータを取得する
		startCal = Calendar.getInstance();
		// 基準日を入力
		startCal.setTime(searchDate);
		// The total sums, over the ordered days, the count (less the joint purchase count when the
		// flag is "1") times the day's multiply value times unitCount. For example, unitCount "6",
		// count 5, buyer count 2 and value "100" give (5 − 2) × 100 × 6 = 1800.
		startCal.add(Calendar.DATE, -14);
		
		// unitCountをStringからBigDecimalへ変換
		BigDecimal uc = new BigDecimal(unitCount);
		
		if(super.getSelectedDivisionCode().equals("04")) {
			
			// The "04" total is accumulated as a float, so each day's BigDecimal product is
			// narrowed to float before it is added.
			float totalPriceFloat = 0F;
			
			// 発注日
			int orderid = Integer.parseInt(orderDate);
			
			for (i = 0; i < lastDay; i++) {
				
				//基準日の14日前からのデータを取得する
				String startDate = DateUtils.dateToRequestDate(startCal.getTime());
				
				//IDとカレンダーの日付を比較
				if (orderid <= Integer.parseInt(startDate)) {
					
					// 各日のIDからテキストボックスを取得
					EditText orderCount = (EditText) findViewById(Integer.parseInt(startDate));
					
					// 発注個数が入力されている場合
					if (orderCount != null && StringUtils.isNotEmpty( orderCount.getText().toString())) {
						
						// Counts are parsed as floats, so decimal entries such as "1.5" are
						// accepted here.
						Float orderCountFloat = Float.parseFloat( orderCount.getText().toString() );
						
						// 共同購入で発注したか否かを判定
						if (sendProductFlagMap.get(startDate) != null &&
								sendProductFlagMap.get(startDate).equals("1")) {
							
							Float buyerOrderCount = Float.parseFloat(buyerOrderCountMap.get(startDate));
							
							// 発注個数から共同BHK個数を引く
							orderCountFloat = orderCountFloat - buyerOrderCount;
						}
						
						// 乗算値が入っているか否かを判定
						String multiplyValue = multiplyValueMap.get(startDate);
						// Days whose multiply value is empty or missing add nothing. At search
						// time that value was set to cost, sale price or usual price, depending on
						// the section and the sale info.
						if (StringUtils.isNotEmpty(multiplyValue)) {
							
							// BigDecimalに変換
							BigDecimal oc = new BigDecimal(orderCountFloat);
							// new BigDecimal(float) widens the float to double and keeps its exact
							// binary value, so a fractional count such as 0.1 carries extra digits
							// until the "0.##" format rounds them off.
							BigDecimal mv = new BigDecimal(multiplyValue);
							
							// "オーダー数×乗算値×商品の入数"で各日の発注金額を算出する
							BigDecimal priceBigDecimal = uc.multiply(oc.multiply(mv));
							float price = priceBigDecimal.floatValue();
							
							// 各日の発注金額を加算
							totalPriceFloat += price;
						}
					}
				}
				
				//IDとカレンダー日付を比較後は次の日付をチェックするため、一日あげる
				startCal.add(Calendar.DATE, 1);
			}
			
			// "0.##" prints at most two decimals and no grouping; for example 1800.0 prints as
			// "1800" and 2.5 as "2.5".
			NumberFormat nf = new DecimalFormat("0.##");
			// totalPrice is a field and keeps this value until the next order confirmation
			// recomputes it.
			totalPrice = nf.format(totalPriceFloat);
			
		} else {
			//品種が'04'以外の場合
			EditText orderCount = (EditText) findViewById(Integer.parseInt(orderDate));
			
			// 発注個数が入力されている場合
			if (StringUtils.isNotEmpty(orderCount.getText().toString())) {
				
				// In this branch the field cannot be empty, because the first pass returned
				// otherwise, so totalPrice is reassigned on both paths below.
				Float orderCountFloat = Float.parseFloat(orderCount.getText().toString());
				
				// 共同購入で発注したか否かを判定
				if (sendProductFlagMap.get(orderDate) != null &&
						sendProductFlagMap.get(orderDate).equals("1")) {
					
					Float buyerOrderCount = Float.parseFloat(buyerOrderCountMap.get(orderDate));
					
					// 発注個数から共同BHK個数を引く
					orderCountFloat = orderCountFloat - buyerOrderCount;
				}
				
				// 乗算値が入っているか否かを判定
				String multiplyValue = multiplyValueMap.get(orderDate);
				if (StringUtils.isNotEmpty(multiplyValue)) {
					
					// BigDecimalに変換
					BigDecimal oc = new BigDecimal(orderCountFloat);
					BigDecimal mv = new BigDecimal(multiplyValue);
					
					// "オーダー数×乗算値×商品の入数"
					BigDecimal priceBigDecimal =  uc.multiply(oc.multiply(mv));
					// Here the BigDecimal product is formatted directly, without passing through
					// float.
					NumberFormat nf = new DecimalFormat("0.##");
					totalPrice = nf.format(priceBigDecimal);
					
				} else {
					
					// 乗算値データがない場合、発注金額は"0"
					totalPrice = "0";
				}
			}
		}
		
		// 発注確認ダイアログの合計金額表示文言
		String totalMsg = "";
		// 部門が生鮮の場合
		if (isSearchSectionFreshCharge) {
			// "合計原価"
			totalMsg = getString(R.string.total_cost);
		} else {
			// "合計金額"
			totalMsg = getString(R.string.total_price);
		}
		
		// 発注確認ダイアログにメッセージをセット
		message.append("\n").append("\n").append(totalMsg).append(OriginalStringUtils.addCommaYen(totalPrice));
		
		// ダイアログの表示
		final CustomAlertDialog cad = createYesNoCustomAlertDialog(this.getString(R.string.order_check_title), message.toString());
		
		// The first button dismisses the dialog, then runs registration and, only if that
		// succeeded, a refresh search in the same background task.
		cad.getBtn1().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// ダイアログを閉じる
				cad.dismiss();
				// 発注処理の呼び出し
				// AsyncTask作成
				final ResultBean[] refreshResult = new ResultBean[1];
				// refreshResult is a one-element array so the background method can hand the
				// refresh ResultBean to onPostExecute, which only receives the registration status
				// string.
				new AsyncTask<Object, Object, String>() {
					
					@Override
					protected void onPreExecute() {
						
						DetailOrderActivity.this.showDialog(0);
					}
					
					@Override
					protected String doInBackground(Object... params) {
						
						// registration also runs on the background thread and reads the EditTexts
						// and maps that the last search filled.
						String registerResult = DetailOrderActivity.this.registration();
						if (REGISTRATION_RESULT_SUCCESS.equals(registerResult)) {
							// The refresh passes true, so searchDetailOrder sends the result
							// fields' codes rather than the cleared code input.
							refreshResult[0] = DetailOrderActivity.this.searchDetailOrder(true);
						}
						return registerResult;
					}
					
					@Override
					protected void onPostExecute(String registerResult) {
						
						// ダイアログを閉じる
						closeDialog();
						
						// registration returns one of the three status constants, so one of these
						// branches runs. On success a toast is shown and the tables are redrawn
						// from the refresh result.
						if (registerResult.equals(REGISTRATION_RESULT_SUCCESS)) {
							
							// 登録完了トースト表示
							DetailOrderActivity.this.showCustomToast(
									DetailOrderActivity.this.getMessage(DetailOrderActivity.this.getString(R.string.save_finish)));
							
							// 再表示
							// カレンダーを取得し、初期値を代入
							Calendar cal = Calendar.getInstance();
							// 基準日を入力
							cal.setTime(searchDate);
							// 基準日の-14日
							cal.add(Calendar.DATE, -14);
							
							// 商品詳細一覧表示用
							// 詳細表示データを作成
							ArrayList<DetailOrder> detailOrderList = new ArrayList<DetailOrder>();
							
							// 再び検索
							ResultBean result = refreshResult[0];
							
							// nullチェック
							if (result == null) {
								
								// A null refresh result after a successful registration shows the
								// communication failure dialog, and the old tables stay.
								DetailOrderActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
								
							} else if (DetailOrderActivity.this.sessionCheck(result)) {
								// セッションの正常チェック
								
								if(result.getResponse().isResult() == false) {
									DetailOrderActivity.this.showBusinessErrorAlertDialog();
								}
								else {
									
									// 取得したデータを表示
									// 詳細画面にはキャスト必要
									DetailOrderResponseBean resultData = new DetailOrderResponseBean();
									// The first data element is the refreshed product. The block
									// below repeats search's rebuilding of labels, orderDate,
									// unitCount, maps and rows.
									resultData = (DetailOrderResponseBean)result.getResponse().getData()[0];
									// 発注期限日
									if(StringUtils.isNotEmpty(resultData.getOrderLimitDate())) {
										orderLimitDate.setText("(" + DateUtils.requestStringDatestringTostring(resultData.getOrderLimitDate() ) + ")");
									}
									// 商品コード、JANPOSコード、商品名、規格
									// 商品コード
									resultProductCode.setText(resultData.getProductCd());
									// JANPOSコード
									resultJanPos.setText(resultData.getJanPosCd());
									// 商品名
									productName.setText(resultData.getProductName());
									// 規格
									standard.setText(resultData.getStandard());
									
									// 商品詳細一覧を準備
									orderIdMap = new HashMap<String, String>();
									// The maps are replaced with the refreshed values, so the next
									// order confirmation works from them.
									sendProductFlagMap = new HashMap<String, String>();
									buyerOrderCountMap = new HashMap<String, String>();
									multiplyValueMap = new HashMap<String, String>();
									
									// 発注日
									if (StringUtils.isNotBlank(orderDateFromStatusCheck)) {
										
										orderDate = orderDateFromStatusCheck;
										
									} else {
										
										// orderDate is recomputed from the refresh response unless
										// a caller-supplied date is still held in
										// orderDateFromStatusCheck.
										orderDate = resultData.getDeliverySchedule();
									}
									
									// PCS個口
									unitCount = resultData.getPcsPerOrder();
									// PCS個口が空または"0"の場合はBHK個口を使用、それも空の場合は"1"にする。
									if (StringUtils.isEmpty(unitCount) || unitCount.equals("0")) {
										
										if (StringUtils.isNotEmpty(resultData.getQuantityPerCarton())) {
											
											unitCount = resultData.getQuantityPerCarton();
											
										} else {
											
											unitCount = "1";
										}
									}
									
									// 部門が生鮮か否かを判定
									isSearchSectionFreshCharge = isFreshCharge(getSelectedSectionCode());
									
									// ログイン店舗と同一か否かを保持するフラグ
									boolean isOtherStoreMode = false;
									// 別店同居モード判定処理
									if (DetailOrderActivity.this.getLoginUserStoreCode().equals(storeCode.getText().toString())) {

										// ログインユーザの店舗コードと入力された店舗コードが同一の場合
										
										// フラグをセットせず、通常処理とする。
										
									} else {
										
										// 入力された店舗コードとログイン店舗が違う場合
										
										// フラグを設定
										isOtherStoreMode = true;
									}
									
									// The refresh loops over its own count and leaves size as the
									// last search set it.
									int resultDataListSize = resultData.getDetailOrderInfoResponseList().size();
									
									for(int i = 0; i < resultDataListSize; i++){

										// 詳細表示データを作成
										DetailOrder d = new DetailOrder(getApplicationContext());
										DetailOrderInfoResponseBean irBean = new DetailOrderInfoResponseBean();
										irBean = (DetailOrderInfoResponseBean) resultData.getDetailOrderInfoResponseList().get(i);
										// 日付
										d.setDate(cal.getTime());
										//実績納品個数
										d.setDeliveryCount((StringUtils.isEmpty(irBean.getDeliveryCount())) ?
												" " : OriginalStringUtils.trimDecimalPointZero(irBean.getDeliveryCount()));
										// 発注個数
										d.setOrderCount((StringUtils.isEmpty(irBean.getOrderCount())) ?
												" " : OriginalStringUtils.trimDecimalPointZero(irBean.getOrderCount()));
										// 販売個数
										d.setTotalSaleCount((StringUtils.isEmpty(irBean.getTotalSaleCount())) ?
												" " : OriginalStringUtils.trimDecimalPointZero(irBean.getTotalSaleCount()));
										// 客数
										d.setCustomerCount((StringUtils.isEmpty(irBean.getCustomerCount())) ? " " : irBean.getCustomerCount());
										// 値引個数
										d.setDiscountCount(OriginalStringUtils.trimDecimalPointZero(irBean.getDiscountCount()));
										// 処分個数
										d.setDisposalCount(OriginalStringUtils.trimDecimalPointZero(irBean.getDisposalCount()));
										// 非特売個数
										d.setNetPriceSaleCount((StringUtils.isEmpty(irBean.getUsualPriceCount())) ?
												" " : OriginalStringUtils.trimDecimalPointZero(irBean.getUsualPriceCount()));
										// 非特売価格
										d.setNetPrice((StringUtils.isEmpty(irBean.getUsualPrice())) ?
												" " : OriginalStringUtils.trimDecimalPointZero(irBean.getUsualPrice()));
										// 売り情報
										d.setSaleInfo(irBean.getSaleInfo());
										// 売り情報名称
										d.setSaleInfoName((StringUtils.isEmpty(irBean.getSaleInfoName())) ? " " : irBean.getSaleInfoName());
										// 特売売価
										d.setSaleSalePrice((StringUtils.isEmpty(irBean.getSalePrice())) ?
												" " : OriginalStringUtils.trimDecimalPointZero(irBean.getSalePrice()));
										// 特売個数
										d.setSaleSaleCount((StringUtils.isEmpty(irBean.getSaleCount())) ?
												" " : OriginalStringUtils.trimDecimalPointZero(irBean.getSaleCount()));
										// 在庫個数
										d.setStockCount((StringUtils.isEmpty(irBean.getStockCount())) ?
												" " : OriginalStringUtils.trimDecimalPointZero(irBean.getStockCount()));
										// 天候
										d.setWeather(irBean.getWeather());
										// 最高気温
										if(StringUtils.isEmpty(irBean.getMaxTempe()) || irBean.getMaxTempe().equalsIgnoreCase("--")){
											d.setMaxTemperature(getString(R.string.announcement_no_weather));
										} else {
											d.setMaxTemperature(irBean.getMaxTempe());
										}
										//最低気温
										if(StringUtils.isEmpty(irBean.getMinTempe()) || irBean.getMinTempe().equalsIgnoreCase("--")){
											d.setMinTemperature(getString(R.string.announcement_no_weather));
										} else {
											d.setMinTemperature(irBean.getMinTempe());
										}
										// 分類1
										d.setClassification1(classification1);
										// 送品フラグ
										d.setSendProductFlag(irBean.getSendProductFlag());
										// 共同BHK発注
										d.setBuyerOrderCount(irBean.getBuyerOrderCount());
										// 発注変更フラグ
										d.setOrderChangeFlag(irBean.getOrderChangeFlag());
										// 発注ロックフラグ
										d.setOrderLockFlag(irBean.getOrderLockFlag());
										// 発注日
										d.setDeliverySchedule(orderDate);
										// 別店同居モード判定フラグ
										d.setOtherStoreMode(isOtherStoreMode);
										
										// リストに登録
										detailOrderList.add(d);
										
										// 発注IDをマップに登録
										orderIdMap.put(irBean.getDeliveryDate(), irBean.getOrderId());
										// 送品フラグをマップに登録
										sendProductFlagMap.put(irBean.getDeliveryDate(), irBean.getSendProductFlag());
										// 共同購入BHK個数をマップに登録
										buyerOrderCountMap.put(irBean.getDeliveryDate(), irBean.getBuyerOrderCount());
										
										// 発注金額計算用数値を設定（部門が生鮮の場合の処理）
										if (isSearchSectionFreshCharge) {
											
											// 部門が生鮮の場合は原価を乗算値に設定
											multiplyValueMap.put(irBean.getDeliveryDate(), OriginalStringUtils.trimDecimalPointZero(irBean.getCost()));
											
										} else {
											
											// 部門が生鮮以外の場合の処理
											
											// 売り情報が"1"または"2"の場合
											if ("1".equals(irBean.getSaleInfo()) ||
													"2".equals(irBean.getSaleInfo())) {
												
												// 特売売価を乗算値に設定
												multiplyValueMap.put(irBean.getDeliveryDate(), OriginalStringUtils.trimDecimalPointZero(irBean.getSalePrice()));
												
											} else {
												
												// それ以外の場合は通常価格を乗算値に設定
												multiplyValueMap.put(irBean.getDeliveryDate(), OriginalStringUtils.trimDecimalPointZero(irBean.getUsualPrice()));
											}
										}
										
										// １日進める
										cal.add(Calendar.DATE, 1);
									}
									
									// After an order, the code field is cleared, re-enabled and
									// focused for the next product. The sale plan input regains
									// the shown number when one exists.
									code.setText(null);
									
									// 日付一覧表作成
									DateTable dateTable = new DateTable(DetailOrderActivity.this);
									dateTable.createDateTable(detailOrderList);
									// 日付一覧表を表示
									dateListLayout.removeAllViews();
									dateListLayout.addView(dateTable);

									// 発注一覧表作成
									OrderTable orderTable = new OrderTable(DetailOrderActivity.this, isFoodDistributionFeriae(getSelectedSectionCode()), resultData.getDeleteFlag());
									// The new OrderTable replaces the old one as child 0; the
									// order button state and isOverOrderLimitDate keep their
									// values from before the order.
									orderTable.createOrderTable(detailOrderList);
									
									//　表示
									listLayout.removeAllViews();
									listLayout.addView(orderTable);
									
									// 表示エリアに企画Noがある場合、入力エリアを活性化して値を戻す
									if(StringUtils.isNotEmpty(resultSalePlanNo.getText().toString())) {
										// 企画Noエリアを活性化
										salePlanNo.setEnabled(true);
										salePlanNo.setFocusable(true);
										salePlanNo.setFocusableInTouchMode(true);
										salePlanNo.setText(resultSalePlanNo.getText().toString());
									}
									
									// 商品JANPOSエリアを活性化
									code.setEnabled(true);
									code.setFocusable(true);
									// setFocusable(false) earlier also cleared focus in touch
									// mode, so both flags are restored together.
									code.setFocusableInTouchMode(true);
									// フォーカス設定
									code.requestFocus();
								}
							}
							
						} else if (registerResult.equals(REGISTRATION_RESULT_FAILURE_COMMUNICATIONFAILURE)) {
							
							// 通信障害が発生した場合
							DetailOrderActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
							
						} else if (registerResult.equals(REGISTRATION_RESULT_FAILURE_BUSINESSERROR)) {
							
							// 業務エラーが発生した場合
							DetailOrderActivity.this.showBusinessErrorAlertDialog();
						}
					}
					
					// Same swallowing of IllegalArgumentException as in the search task's
					// closeDialog.
					protected void closeDialog() {
						
						try {
							DetailOrderActivity.this.removeDialog(0);
						}
						catch (IllegalArgumentException ex) {
							// non-op
						}
					}
					
				}.execute();
			}
		});
		
		cad.setBtn2OnClickCancel();
		// show returns at once; the rest of the order happens in the first button's listener.
		cad.show();
		
		Log.d("EosForAndroid", "DetailOrderActivity#onClickSearchButton end");
	}
	
	/**
	 * クリアボタン押下時の処理を実施する。
	 * @param view View
	 */
	public void onClickClearButton(View view) {
		
		// 初期化
		init();
		// 商品一覧を表示
		displayEmptyList();
		// 売り情報エリアの開閉保持
		retentionSaleInfoOpenClose();
		
		// スクロール位置を強制移動
		labelScrollView.scrollTo(0, 0);
		// Clearing resets every field and passed code through init, redraws the empty grid around
		// today, keeps the user's sale info open state, and scrolls both columns to the top.
		orderInfoScrollView.scrollTo(0, 0);
		
		// The sale plan input is then enabled and focused only when the selected classification 2
		// is a plan order.
		String divisionSecondCode = this.getSelectedDivisionSecondCode();
		
		// 品種（通常・企画）により企画Noの入力エリアの有効化処理を設定
		this.enabledSalePlanNo(divisionSecondCode);
	}
	
	/**
	 * 商品一覧を表示する。
	 */
	private void displayEmptyList() {
		
		// 基準日の1週間前の日付からカレンダーを取得し、初期値を代入
		Calendar cal = Calendar.getInstance();
		// 基準日を設定
		cal.setTime(searchDate);
		// The empty grid covers eight days, from the base date minus seven through the base date
		// itself. Each DetailOrder is built with only a date, and OrderTable receives false and
		// delete flag "0".
		cal.add(Calendar.DATE, -7);
		// 詳細表示データ
		ArrayList<DetailOrder> detailOrderList = new ArrayList<DetailOrder>();
		// 基準日を含む8日分のリスト作成
		for(int i = 0; i < 8; i++) {
			// 詳細表示データを作成
			DetailOrder d = new DetailOrder(getApplicationContext(), cal.getTime());
			// リストに登録
			detailOrderList.add(d);
			// １日進める
			cal.add(Calendar.DATE, 1);
		}
		// 日付一覧表作成
		DateTable dateTable = new DateTable(getApplicationContext());
		dateTable.createDateTable(detailOrderList);
		dateListLayout.removeAllViews();
		dateListLayout.addView(dateTable);

		// 商品一覧表作成
		OrderTable orderTable = new OrderTable(getApplicationContext(), false, "0");
		orderTable.createOrderTable(detailOrderList);
		listLayout.removeAllViews();
		listLayout.addView(orderTable);
		
		// A first input id of 0 means no input was created, and focus is moved only otherwise.
		if(orderTable.getFirstOrderCountEditTextId() != 0) {
			// フォーカス設定
			EditText et = (EditText)findViewById(orderTable.getFirstOrderCountEditTextId());
			et.requestFocus();
		}
	}
	
	/**
	 * 初期化を行う
	 */
	private void init() {
		
		// 基準日
		handlingEndDate = null;
		// The base date returns to today regardless of classification; the search button or Enter
		// later sets next week's Tuesday for "04".
		searchDate = new Date();
		// 各種フラグ・IDリセット
		passedSectionCode = null;
		// Clearing the passed codes ends caller-driven mode: searchDetailOrder then uses the
		// spinners, and onItemSelected no longer snaps them back.
		passedClassification1Code = null;
		passedClassification2Code = null;
		orderDateFromStatusCheck = null;
		passedOrderDate = null;
		
		// コントロール初期化
		sectionSpinner.setEnabled(true);
		divisionSpinner.setEnabled(true);
		divisionSecondSpinner.setEnabled(true);
		code.setFocusable(true);
		code.setFocusableInTouchMode(true);
		code.setEnabled(true);
		code.setText(null);
		code.requestFocus();
		orderLimitDate.setText(null);
		resultProductCode.setText(null);
		resultJanPos.setText(null);
		resultSalePlanNo.setText(null);
		productName.setText(null);
		standard.setText(null);
		salePlanNo.setText(null);
		backWeekButton.setEnabled(false);
		nextWeekButton.setEnabled(false);
		performanceComparisonButton.setEnabled(false);
		orderButton.setEnabled(false);
		storeCode.setEnabled(true);
		// The store code returns to the login store and becomes editable again, which also lets
		// onClickStoreLabel act again.
		storeCode.setText(super.getLoginUserStoreCode());
		storeCode.setFocusable(true);
		storeCode.setFocusableInTouchMode(true);
		storeName.setText(super.getLoginUserStoreName());
	}
	
	/**
	 * 商品検索後のリセット・制御処理を行う
	 */
	private void searchAfterClear() {
		
		// Runs after a failed or empty search. It clears the previous product's labels and
		// disables the product buttons, but keeps the store code, the code input and the spinners,
		// so the user can correct the input and retry.
		handlingEndDate = null;
		orderLimitDate.setText(null);
		resultProductCode.setText(null);
		resultJanPos.setText(null);
		resultSalePlanNo.setText(null);
		productName.setText(null);
		standard.setText(null);
		backWeekButton.setEnabled(false);
		nextWeekButton.setEnabled(false);
		performanceComparisonButton.setEnabled(false);
		// The order button stays disabled until a search finds an input for the login store.
		orderButton.setEnabled(false);
		
		// 商品一覧を表示
		displayEmptyList();
		
		// 売り情報エリアの開閉保持
		retentionSaleInfoOpenClose();
		
		// スクロール位置を強制移動
		labelScrollView.scrollTo(0, 0);
		orderInfoScrollView.scrollTo(0, 0);
		
		String divisionSecondCode = this.getSelectedDivisionSecondCode();
		
		// 品種（通常・企画）により企画Noの入力エリアの有効化処理を設定
		this.enabledSalePlanNo(divisionSecondCode);
	}
	
	/**
	 * 企画Noの入力エリアの制御を行う
	 * @param divisionSecondCode 品種2コード文字列
	 */
	private void enabledSalePlanNo(String divisionSecondCode) {
		
		// isPlanOrder decides whether the classification takes a sale plan number. When it does
		// not, the input is also emptied so no typed number is sent.
		if (super.isPlanOrder(divisionSecondCode)) {
			
			// 企画Noの入力エリアを活性化
			salePlanNo.setEnabled(true);
			salePlanNo.setFocusable(true);
			salePlanNo.setFocusableInTouchMode(true);
			salePlanNo.requestFocus();
			
		} else {
			
			// 企画Noの入力エリアを非活性化。入力値をクリアする。
			salePlanNo.setText(null);
			
			salePlanNo.setEnabled(false);
			salePlanNo.setFocusable(false);
			salePlanNo.setFocusableInTouchMode(false);
			
			// 商品JANPOSエリアをフォーカス
			code.requestFocus();
		}
	}
	
	/**
	 * 店舗ラベルを押下された場合に店コードテキストボックスにログインユーザの店舗コードを代入し、フォーカスする。
	 * @param view View
	 */
	public void onClickStoreLabel(View view) {
		
		// The store label only fills in the login store while the field is editable, that is
		// before a successful search or after a clear.
		if(storeCode.isEnabled()) {
			// ログイン店舗コード取得
			String loginStoreCd = super.getLoginUserStoreCode();
			// 店舗コードにログインユーザの店舗コードをセット
			storeCode.setText(loginStoreCd);
			// キャレットをラストに設定する。
			storeCode.setSelection(loginStoreCd.length());
		}
	}
	
	/**
	 * 前週ボタンを押下された場合の処理を行う
	 * @param view View
	 */
	public void onClickBackWeekButton(View view) {
		
		Log.d("EosForAndroid", "DetailOrderActivity#onClickBackWeekButton start");
		
		// 基準日を取得
		Calendar cal = Calendar.getInstance();
		cal.setTime(searchDate);
		// 基準日を1週間前にする
		cal.add(Calendar.DATE, -7);
		// Week navigation moves the base date seven days and re-searches with the result codes.
		// For example, a base date on the 20th becomes the 13th, and the first row is then dated
		// 14 days before the 13th.
		searchDate = cal.getTime();
		
		// 検索（絞込条件の再検索）実行
		search(true);
		
		Log.d("EosForAndroid", "DetailOrderActivity#onClickBackWeekButton end");
	}
	
	/**
	 * 次週ボタン押下された場合の処理を実施する。
	 * @param view View
	 */
	public void onClickNextWeekButton(View view) {
		
		Log.d("EosForAndroid", "DetailOrderActivity#onClickNextWeekButton start");
		
		// 基準日を取得
		Calendar cal = Calendar.getInstance();
		cal.setTime(searchDate);
		// 基準日を1週間後にする
		cal.add(Calendar.DATE, 7);
		// Mirror of the previous week handler: plus seven days, then search(true).
		searchDate = cal.getTime();
		
		// 検索（絞込条件の再検索）実行
		search(true);
		
		Log.d("EosForAndroid", "DetailOrderActivity#onClickNextWeekButton end");
	}
	
	/**
	 * 実績比較ボタン押下された場合の処理を実施する。
	 * @param view View
	 */
	public void onClickPerformanceComparisonButton(View view) {
		
		Log.d("EosForAndroid", "DetailOrderActivity#onClickPerformanceComparisonButton start");
		
		// The comparison screen receives the selected section, the search type and both result
		// codes, and no result is expected back.
		Intent intent = new Intent(getApplicationContext(), PerformanceComparisonActivity.class);
		intent.putExtra("sectionCode", getSelectedSectionCode());
		intent.putExtra("productSearchType", searchProductSearchType);
		intent.putExtra("productCode", resultProductCode.getText().toString());
		intent.putExtra("janPos", resultJanPos.getText().toString());
		// startActivity leaves this screen on the back stack, so its tables and fields are still
		// present on return.
		startActivity(intent);
		
		Log.d("EosForAndroid", "DetailOrderActivity#onClickPerformanceComparisonButton end");
	}
	
	/**
	 * 表示非表示ボタン押下された場合の処理を実施する。
	 * @param v View
	 */
	public void onClickDisplayButton(View v) {
		
		Drawable drawable;
		// 絞込条件入力エリアが表示されている場合
		if (isSearchAreaDisplay) {
			
			// 非表示処理
			isSearchAreaDisplay = false;
			// The flag and the visibility switch together, and the button drawable is swapped to
			// match the new state.
			searchAreaLinearLayout.setVisibility(View.GONE);
			// ボタンの背景を"表示"のステータスに変更
			drawable = getResources().getDrawable(R.drawable.display_button_setting);
			
		} else {
			
			// 表示処理
			isSearchAreaDisplay = true;
			searchAreaLinearLayout.setVisibility(View.VISIBLE);
			// ボタンの背景を"非表示"のステータスに変更
			drawable = getResources().getDrawable(R.drawable.hide_button_setting);
		}
		
		// ボタンの背景をセット
		displayButton.setBackgroundDrawable(drawable);
	}
	
	/**
	 * 売り情報ホットスポット押下時の処理を行う。
	 * @param v View
	 */
	public void onClickSaleInfoOpenClose(View v) {
		
		// After toggling, the two vertical scrollers are re-aligned. When focus is on the code
		// input they take each other's current offset; otherwise both go to the top, since hiding
		// rows changes the scroll range.
		saleInfoOpenClose();
		
		// スクロール位置を強制移動
		if (getCurrentFocus() != null && R.id.detail_order_code == getCurrentFocus().getId()) {
			
			// コード入力欄にフォーカスがある場合
			labelScrollView.scrollTo(orderInfoScrollView.getScrollX(), orderInfoScrollView.getScrollY());
			orderInfoScrollView.scrollTo(labelScrollView.getScrollX(), labelScrollView.getScrollY());
			
		} else {
			
			// それ以外の場合は先頭へ移動
			labelScrollView.scrollTo(0, 0);
			orderInfoScrollView.scrollTo(labelScrollView.getScrollX(), labelScrollView.getScrollY());
		}
	}
	
	/**
	 * 売り情報エリアの開閉処理を実施する。
	 */
	private void saleInfoOpenClose() {
		
		// Child 0 of listLayout is the OrderTable that search or displayEmptyList added. Its
		// children at index 7 and 8 are switched together with the two fixed label rows.
		OrderTable orderTable = (OrderTable) listLayout.getChildAt(0);
		
		TableRow saleSalePriceRow = (TableRow) orderTable.getChildAt(7);
		TableRow saleSaleCountRow = (TableRow) orderTable.getChildAt(8);
		
		// 売り情報が表示状態の場合
		if (isSaleInfoOpen) {
			
			salePriceRow.setVisibility(View.GONE);
			saleCountRow.setVisibility(View.GONE);
			saleSalePriceRow.setVisibility(View.GONE);
			saleSaleCountRow.setVisibility(View.GONE);
			saleInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close, 0, 0, 0);
			isSaleInfoOpen = false;
			
		} else {
			
			salePriceRow.setVisibility(View.VISIBLE);
			saleCountRow.setVisibility(View.VISIBLE);
			saleSalePriceRow.setVisibility(View.VISIBLE);
			saleSaleCountRow.setVisibility(View.VISIBLE);
			saleInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open, 0, 0, 0);
			isSaleInfoOpen = true;
		}
	}
	
	/**
	 * 売り情報エリアの開閉保持処理を実施する。
	 */
	private void retentionSaleInfoOpenClose() {
		
		// Applies the current isSaleInfoOpen value, without flipping it, to the label rows and to
		// rows 7 and 8 of a newly built OrderTable, so a rebuilt table keeps the state the user
		// chose.
		OrderTable orderTable = (OrderTable) listLayout.getChildAt(0);
		
		TableRow saleSalePriceRow = (TableRow) orderTable.getChildAt(7);
		TableRow saleSaleCountRow = (TableRow) orderTable.getChildAt(8);
		
		// 売り情報が表示状態の場合
		if (isSaleInfoOpen) {
			
			// 表示状態であることを維持
			salePriceRow.setVisibility(View.VISIBLE);
			saleCountRow.setVisibility(View.VISIBLE);
			saleSalePriceRow.setVisibility(View.VISIBLE);
			saleSaleCountRow.setVisibility(View.VISIBLE);
			saleInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open, 0, 0, 0);
			
		} else {
			
			// 非表示状態であることを維持
			salePriceRow.setVisibility(View.GONE);
			saleCountRow.setVisibility(View.GONE);
			saleSalePriceRow.setVisibility(View.GONE);
			saleSaleCountRow.setVisibility(View.GONE);
			saleInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close, 0, 0, 0);
		}
	}
	
	/**
	 * Enter押下されたときの処理を行う。
	 * @return 常にfalse
	 */
	@Override
	public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
		
		// Only an Enter key event starts a search. A null event, which an editor action may
		// deliver, does nothing.
		if (event != null) {
			
			switch (event.getKeyCode()) {
			
			case KeyEvent.KEYCODE_ENTER:
				searchDate = new Date();
				// The selected item is cast to Pair<String, String>, and its first element is
				// taken as the division code for the "04" base-date rule.
				String divisionCd = ((Pair<String, String>)divisionSpinner.getSelectedItem()).first;
				// 品種が'04'の場合は次週火曜日を基準日に設定
				if ("04".equals(divisionCd)) {
					searchDate = DateUtils.getNextWeekTuesday();
				}
				search(false);
				break;
				
			default:
				break;
			}
		}
		
		// Returning false leaves the action to the default editor handling.
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * 部門・分類1・分類2マスタを選択された場合
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		// 部門・分類1・分類2の場合
		if (parent.getId() == R.id.detail_order_department_spinner
				|| parent.getId() == R.id.detail_order_division_spinner
				|| parent.getId() == R.id.detail_order_division_second_spinner) {
			
			// Before the first successful search, spinner changes only reach the base class and
			// the plan-order handling below, so startup selections and the caller's setSelection
			// calls do not reset the screen.
			if (! isDefalutSelection) {
				
				if (StringUtils.isNotEmpty(passedSectionCode)
						&& StringUtils.isNotEmpty(passedClassification1Code)
						&& StringUtils.isNotEmpty(passedClassification2Code)) {
					
					String selectSectionCode = this.getSelectedSectionCode();
					String selectClassification1 = this.getSelectedDivisionCode();
					String selectClassification2 = this.getSelectedDivisionSecondCode();
					
					// With all three passed codes present, any different selection is reverted to
					// the passed codes, so the spinners keep showing the filters that were
					// searched.
					if (! selectSectionCode.equals(passedSectionCode)
							|| ! selectClassification1.equals(passedClassification1Code)
							|| ! selectClassification2.equals(passedClassification2Code) ) {
						
						// 部門・品種が引き渡された場合、選択状態を切り替え違う絞込条件で検索をしたものを表示しないようにする
						sectionSpinner.setSelection(this.getSectionSelectionNo());
						divisionSpinner.setSelection(this.getClassification1SelectionNo());
						divisionSecondSpinner.setSelection(this.getClassification2SelectionNo());
					}
					
				} else {
					// 前画面から値が渡されていない場合は各種項目初期化
					init();
					// 商品一覧を表示
					displayEmptyList();
					// 売り情報エリアの開閉保持
					retentionSaleInfoOpenClose();
					// スクロール位置の強制移動
					labelScrollView.scrollTo(0, 0);
					// Without passed codes, any filter change after a search drops the displayed
					// product much as the clear button does; the plan-order block below then sets
					// the sale plan input.
					orderInfoScrollView.scrollTo(0, 0);
				}
			}
			
			// The base class handler runs after the reset or revert.
			super.onItemSelected(parent, view, position, id);
			
			// For a plan-order classification the input is enabled only when no section was
			// passed; caller-driven mode keeps the disabled state set in onCreate.
			String divisionSecondCode = this.getSelectedDivisionSecondCode();
			
			// 品種ごとの各種入力エリアの制御を行う
			if (super.isPlanOrder(divisionSecondCode)) {
				
				// 企画品発注品種の場合
				
				// 前画面から部門が渡されていない場合
				if (StringUtils.isEmpty(passedSectionCode)) {
					
					// 企画Noエリアを活性化
					salePlanNo.setEnabled(true);
					salePlanNo.setFocusable(true);
					salePlanNo.setFocusableInTouchMode(true);
					// フォーカス設定
					salePlanNo.requestFocus();
				}
				
			} else {
				
				// 通常品発注品種の場合
				
				// 企画Noの入力値をクリアし、入力エリアを非活性化
				salePlanNo.setText(null);
				salePlanNo.setEnabled(false);
				salePlanNo.setFocusable(false);
				salePlanNo.setFocusableInTouchMode(false);
			}
		}
		
		// 部門の場合
		if (parent.getId() == R.id.detail_order_department_spinner) {
			
			// A department change moves focus to the code input unless a completed search in
			// caller-driven mode holds all three passed codes.
			boolean focusChange = true;
			
			// 前画面から部門・分類1・分類2が渡されている場合は商品コードにフォーカスさせない。
			if (! isDefalutSelection) {
				if (StringUtils.isNotEmpty(passedSectionCode)
						&& StringUtils.isNotEmpty(passedClassification1Code)
						&& StringUtils.isNotEmpty(passedClassification2Code)) {
					
					focusChange = false;
				}
			}
			
			if (focusChange) {
				// フォーカス設定
				code.requestFocus();
			}
		}
	}
	
	/**
	 * {@inheritedDoc}
	 * 各画面のスクロール同期をとる
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
		//ラベルと発注データのそれぞれのスクロール位置を同期する
		if (view.getId() == R.id.detail_order_label_scroll) {
			// Copying the offset both ways keeps the two columns at the same vertical position
			// whichever one was touched.
			orderInfoScrollView.scrollTo(labelScrollView.getScrollX(), labelScrollView.getScrollY());
			labelScrollView.scrollTo(orderInfoScrollView.getScrollX(), orderInfoScrollView.getScrollY());
		}  else if (view.getId() == R.id.detail_order_orderinfo_scroll) {
			labelScrollView.scrollTo(orderInfoScrollView.getScrollX(), orderInfoScrollView.getScrollY());
			orderInfoScrollView.scrollTo(labelScrollView.getScrollX(), labelScrollView.getScrollY());
		}
		
		// BaseActivity.onTouch receives every touch after the synchronisation, and its return
		// value is passed on.
		return super.onTouch(view, motionEvent);
	}
	
	/**
	 * サーバと商品検索データ通信を行う。
	 * @param isResultData true: 絞込条件の再検索、false: 絞込条件の初回検索
	 * @return 実行結果
	 */
	private ResultBean searchDetailOrder(boolean isResultData) {
		
		// 画面に入力されたコードがタバコのJANコードでは無いかのチェック
		// 画面に入力されたコード
		String codeString = "";
		// A code that is7DigitsTabacoJANCode recognises is padded by addZeroBeforeJanPos before
		// use; every other code is sent as typed.
		if (OriginalStringUtils.is7DigitsTabacoJANCode(code.getText().toString())) {
			codeString = OriginalStringUtils.addZeroBeforeJanPos(code.getText().toString());
		} else {
			codeString = code.getText().toString();
		}
		
		// トランザクションID, jspName, servletName, 処理区分を設定
		ExecutionBean eb = this.createExecutionBean("FA0502", "FA0502");
		// リクエストを実行するBeanを生成
		ProductSearchBean psb = new ProductSearchBean();
		
		// 前画面から値が渡された場合はその値を使用
		if (StringUtils.isNotEmpty(passedSectionCode)
				&& StringUtils.isNotEmpty(passedClassification1Code)
				&& StringUtils.isNotEmpty(passedClassification2Code)) {
			
			// The passed codes are used only when all three are non-empty; otherwise the current
			// spinner selections are sent.
			psb.setSectionCd(passedSectionCode);
			psb.setClassification1(passedClassification1Code);
			psb.setClassification2(passedClassification2Code);
			
		} else {
			
			// 前画面の値を使用しない場合（通常の初回検索または絞込条件の再検索の場合）
			// 選択している部門・分類1・分類2を使用
			psb.setSectionCd(this.getSelectedSectionCode());
			psb.setClassification1(this.getSelectedDivisionCode());
			// On a first search the type comes from isProductCode: "0" for a product code, "1"
			// otherwise, and the processed code is sent.
			psb.setClassification2(this.getSelectedDivisionSecondCode());
		}
		
		// 初回検索の場合
		if (! isResultData) {
			
			// 入力されたコードが商品コードの場合
			if (isProductCode(codeString)) {
				// 商品コード
				searchProductSearchType = "0";
			} else {
				// JANPOSコード
				searchProductSearchType = "1";
			}
			// コードを入力
			psb.setCode(codeString);
			
		//絞込条件の再検索の場合
		} else {
			
			// A re-search sends the product code or the JAN/POS code from the last result, chosen
			// by searchProductSearchType as the last response set it, instead of the typed code.
			if ("0".equals(searchProductSearchType)) {
				// 商品コード
				psb.setCode(resultProductCode.getText().toString());
			} else {
				// JANPOSコード
				psb.setCode(resultJanPos.getText().toString());
			}
			
		}
		
		// 企画コード
		// 入力エリアに文字列が存在している場合は入力エリアの値、存在しない場合は表示エリアの値を使用する。
		if (StringUtils.isNotEmpty(salePlanNo.getText().toString())) {
			
			// 入力エリアに文字列が存在する場合は入力エリアの値を企画Noエリアにセット
			psb.setSalePlanCd(salePlanNo.getText().toString());
			
		} else {
			
			// 入力エリアに文字列が存在しない場合は表示エリアの値を企画Noエリアにセット
			psb.setSalePlanCd(resultSalePlanNo.getText().toString());
		}
		
		// 商品コードJANPOS検索区分
		psb.setProductSearchType(searchProductSearchType);
		
		// 基準日を設定
		psb.setBaseDate(DateUtils.dateToRequestDate(searchDate));
		
		// 対象店コードを設定
		psb.setTargetStoreCd(storeCode.getText().toString());
		
		// アクションに対するリクエスト設定を行う
		// リクエスト実行Beanの実態を格納
		IRequestBean[] requestArray = {psb};
		// リクエストBeanを生成
		RequestBean rb = new RequestBean();
		// classNameに現在のbeanのクラス名を設定
		rb.setClassName(psb.getClass().getName());
		// リクエスト実行Beanの実態を格納
		rb.setData(requestArray);
		// The ProductSearchBean is wrapped in a one-element RequestBean array along with its class
		// name, and that in the ExecutionBean built for "FA0502"; JsonConv.beanConv serialises
		// this nesting.
		eb.setRequest(rb);
		
		// サーバへのリクエストを生成
		// 実行Beanをjson変換
		String requestJsonData = JsonConv.beanConv(eb);
		
		// サーバへリクエストを送信
		String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);
		
		// 戻ってきたJSONデータをBeanへ格納
		ResultBean result = StringUtils.isEmpty(jsonResponse) ? null : JsonConv.jsonConv(jsonResponse);
		
		// A blocking network call, made in this class only from AsyncTask background threads. An
		// empty response yields null, which callers treat as a communication failure.
		return result;
	}
	
	/**
	 * サーバに商品登録を行う。
	 * @return 登録状態（成功、通信障害、業務エラー）
	 */
	private String registration() {
		
		// トランザクションID, jspName, servletName, 処理区分を設定
		ExecutionBean eb = this.createExecutionBean("FA0501", "FA0501");
		// リクエストを実行するBeanを生成
		DetailOrderRegistrationBean dorBean = new DetailOrderRegistrationBean();
		
		// Registration sends the current spinner selections and the result fields' codes, not the
		// passed codes or the typed input.
		dorBean.setSectionCd(this.getSelectedSectionCode());
		dorBean.setClassification1(this.getSelectedDivisionCode());
		dorBean.setClassification2(this.getSelectedDivisionSecondCode());
		// コードJANPOS検索区分
		dorBean.setProductSearchType(searchProductSearchType);
		
		// 商品コード
		dorBean.setProductCd(resultProductCode.getText().toString());
		
		// JANPOSコード
		dorBean.setJanPosCd(resultJanPos.getText().toString());
		
		// 発注情報リスト用
		ArrayList<DetailOrderInfoRegistrationBean> doirBeanList = new ArrayList<DetailOrderInfoRegistrationBean>();
		
		// カレンダーを取得し、初期値を代入
		Calendar cal = Calendar.getInstance();
		// 基準日を入力
		cal.setTime(searchDate);
		// 基準日の-14日
		cal.add(Calendar.DATE, -14);
		
		// The same day walk as the order button: from searchDate minus 14 for size days, keeping
		// days not before orderDate that have an EditText. Empty fields are included with their
		// empty text.
		int lastDay = size;
		// 品種が'04'の場合
		if(super.getSelectedDivisionCode().equals("04")){
			// 発注日
			int orderid = Integer.parseInt(orderDate);
			for (int i = 0; i < lastDay; i++) {
				String startDate = DateUtils.dateToRequestDate(cal.getTime());
				if(orderid <= Integer.parseInt(startDate)) {
					EditText orderCount = (EditText) findViewById(Integer.parseInt(startDate));
					// Each entry carries the day string, the typed count, the shown sale plan
					// number, and the order id from orderIdMap, which is null for a day the last
					// search did not return.
					if(orderCount != null) {
						// 発注情報リスト処理
						// 発注情報を設定
						DetailOrderInfoRegistrationBean doirBean = new DetailOrderInfoRegistrationBean();
						// 配送日
						doirBean.setDeliveryDate(startDate);
						// 発注個数
						doirBean.setOrderCount(orderCount.getText().toString());
						// 企画コード
						doirBean.setSalePlanCd(resultSalePlanNo.getText().toString());
						// 発注id
						doirBean.setOrderId(orderIdMap.get(startDate));
						// リストに登録
						doirBeanList.add(doirBean);
					}
				}
				// カレンダーをすすめる
				cal.add(Calendar.DATE, 1);
			}
		// 品種が'04'以外の場合
		} else { 
			DetailOrderInfoRegistrationBean doirBean = new DetailOrderInfoRegistrationBean();
			
			// Other classifications register exactly one entry, for orderDate.
			EditText orderCount = (EditText) findViewById(Integer.parseInt(orderDate));
			// 発注情報リスト処理
			// 発注情報を設定
			// 配送日
			doirBean.setDeliveryDate(orderDate);
			// 発注個数
			doirBean.setOrderCount(orderCount.getText().toString());
			// 企画番号
			doirBean.setSalePlanCd(resultSalePlanNo.getText().toString());
			// 発注id
			doirBean.setOrderId(orderIdMap.get(orderDate));
			
			// リストに登録
			doirBeanList.add(doirBean);
		}
		
		// リストを登録
		dorBean.setDetailOrderInfoRegistrationList(doirBeanList);
		// アクションに対するリクエスト設定を行う
		// リクエスト実行Beanの実態を格納
		IRequestBean[] requestArray = {dorBean};
		// リクエストBeanを生成
		RequestBean rb = new RequestBean();
		// classNameに現在のbeanのクラス名を設定
		rb.setClassName(dorBean.getClass().getName());
		// リクエスト実行Beanの実態を格納
		rb.setData(requestArray);
		eb.setRequest(rb);
		
		// サーバへのリクエストを生成
		// 実行Beanをjson変換
		String requestJsonData = JsonConv.beanConv(eb);
		
		// サーバへリクエストを送信
		String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);
		
		// 戻ってきたJSONデータをBeanへ格納
		String result = null;
		// An empty response or a null bean gives "2", a response whose isResult is false gives
		// "3", and anything else gives "1"; onPostExecute branches on these strings.
		if (StringUtils.isEmpty(jsonResponse)) {
			result = REGISTRATION_RESULT_FAILURE_COMMUNICATIONFAILURE;
		} else {
			ResultBean resultBean = JsonConv.jsonConv(jsonResponse);
			if (resultBean == null) {
				result = REGISTRATION_RESULT_FAILURE_COMMUNICATIONFAILURE;
			} else if (! resultBean.getResponse().isResult()) {
				result = REGISTRATION_RESULT_FAILURE_BUSINESSERROR;
			} else {
				result = REGISTRATION_RESULT_SUCCESS;
			}
		}
		
		return result;
	}
	
}
