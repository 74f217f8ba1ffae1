/*
 * Drives a list-order screen: a search form sends a product search to the server as JSON on a
 * background task, and the reply is drawn as a product table beside a day-by-product grid of
 * order, delivery, sales, cost and price cells under a date header. The header window (baseDate,
 * startDate, endDate, procesCode) must be built by dayWeekList or addWeekList before
 * setListOrderCntInfo runs, because that method dates each cell from startDate. Editable cells get
 * numeric ids made from their date and row, and orderIdProductList plus the id-keyed maps link
 * them to server order ids for validation, totals and productRegistration. Every save runs
 * productRegistration first and then searches again to redraw.
 */
package com.zalnetor.eoseob.ui.listorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.ListOrderInfoRegistrationBean;
import com.zalnetor.eoseob.bean.request.ListOrderProductInfoRegistrationBean;
import com.zalnetor.eoseob.bean.request.ListOrderRegistrationBean;
import com.zalnetor.eoseob.bean.request.ProductSearchBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.ListOrderInfoResponseBean;
import com.zalnetor.eoseob.bean.response.ListOrderResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.common.view.CustomTextView;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.detailorder.DetailOrderActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 一覧発注画面のActivity.
 * 
 */
public class ListOrderActivity extends BaseActivity implements OnItemSelectedListener, OnKeyListener, OnFocusChangeListener {
	

	/** 表示幅の基準値（バイト数）. */
	private static final int DISPLAY_STANDARD_MAX_BYTE = 22;
	
	/** チェック結果:エラーあり. */
	private static final String INPUTCHECKRESULT_ERROR = "-1";
	

	/** チェック結果:エラーなし-警告なし. */
	private static final String INPUTCHECKRESULT_NONERROR_NONWARNING = "1";

	/** チェック結果:エラーなし-3桁警告. */
	private static final String INPUTCHECKRESULT_NONERROR_THREEDIGIT = "2";

	/** 定番順へ. */
	private Button lastButton;
	/** 定番逆へ. */
	private Button nextButton;
	/** クリア. */
	private Button clearButton;
	/** 発注. */
	private Button orderButton;
	/** 商品掲載表. */
	private ScrollView prdctSv;
	/** 発注数掲載表. */
	private ScrollView cntSv;
	/** システム. */
	private Button sysButton;
	/** 非表示. */
	private Button showButton;
	/** 検索結果戻るボタン. */
	private Button backSearchButton;
	/** 検索結果進むボタン. */
	private Button nextSearchButton;
	/** 発注レイアウト. */
	private LinearLayout orderLayout;
	/** 検索レイアウト. */
	private LinearLayout searchLayout;
	/** 店コードEditView. */
	private EditText listOrderStoreCode;
	/** 店舗TextView. */
	private TextView store;
	/** 面 EditView. */
	private EditText face;
	/** 特売プランEditView. */
	private EditText salePlanNo;
	/** 特売プランTextView. */
	private TextView resultSalePlanNo;
	/** 大グループ. */
	private Spinner lGroup;
	/** 中グループ. */
	private Spinner mGroup;
	/** 小グループ. */
	private Spinner sGroup;
	/** 生産リスト. */
	private ArrayList<ArrayList<String>> orderIdProductList;
	/** 生産数リスト. */
	private ArrayList<String> unitCountList;
	/** 原価MAP. */
	private HashMap<String, String> costMap;
	/** 発注MAP. */
	private HashMap<String, String> orderIdMap;
	/** 送信フラグMAP. */
	private HashMap<String, String> sendProductFlagMap;
	/** 取引先発注数MAP. */
	private HashMap<String, String> buyerOrderCountMap;
	/** 曜日、日付欄. */
	private TableRow dayRow;
	/** 週表示. */
	private TableRow weekRow;
	/** 発注数欄. */
	private TableLayout cntTable;
	/** 検索結果リスト. */
	private ArrayList<ListOrderResponseBean> resultList;
	/** 初期表示ボタン色. */
	private Drawable browseButtonImage;
	/** 編集ボタン色. */
	private Drawable editButtonImage;
	/** 表示ボタン色. */
	private Drawable displayButtonImage;
	/** 非表示ボタン色. */
	private Drawable hideButtonImage;
	/** 初回選択しているか. */
	private boolean isDefalutSelection = true;
	/** リソース */
	private Resources res;
	/** ページNo. */
	private int pageNo = 1;
	/** 日数追加設定. */
	private Calendar subCal = Calendar.getInstance();
	/** ベース日. */
	private Date baseDate = null;
	/** 開始日. */
	private Date startDate = null;
	/** 終了日. */
	private Date endDate = null;
	/** 処理コード 0:初期は定番順 1:週進む 2:逆に戻る. */
	private int procesCode = 0;
	/** 検索件数. */
	private int resultCnt = 0;
	/** 発注ボタン状態. */
	private boolean orderFlg = false;
	/** 検索結果展示. */
	private TextView resultShow;
	/** 発注期限超過フラグ. */
	private boolean isOverOrderLimitDate;

	/**
	 * 一覧発注画面のonCreateメソッド.
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		//一覧発注画面をセット
		super.setLayoutXmlId(R.layout.list_order);
		//セクションスピナーセット
		super.setSectionSpinnerXmlId(R.id.list_order_section_spinner1);
		//部門スピナーセット
		super.setDivisionSpinnerXmlId(R.id.list_order_division_spinner1);
		//部門2スピナーセット
		super.setDivisionSecondSpinnerXmlId(R.id.list_order_division_spinner2);
		//セクション部門の非表示用
		super.setColorAnnounceXmlId(R.id.color_announce);
		//スーパークラスのonCreate呼び出し
		super.onCreate(savedInstanceState);

		// res must be assigned before dayWeekList and the grid builders run below, because
		// setData, productDataSet and setListOrderCntInfo all read pixel sizes from it.
		res = getResources();
		//Viewのセット
		this.setView();
		//リスナのセット
		this.setListener();
		//非表示ボタンイメージセット
		hideButtonImage = getApplicationContext().getResources().getDrawable(R.drawable.hide_button_setting);
		//表示ボタンイメージセット
		displayButtonImage = getApplicationContext().getResources().getDrawable(R.drawable.display_button_setting);
		//編集ボタンイメージセット
		editButtonImage = getApplicationContext().getResources().getDrawable(R.drawable.edit_button_setting);
		//閲覧ボタンイメージセット
		browseButtonImage = getApplicationContext().getResources().getDrawable(R.drawable.browse_button_setting);

		//発注ボタンを不可
		orderButton.setEnabled(false);
		//定番順ボタンを不可
		lastButton.setEnabled(false);
		//定番逆ボタンを不可
		nextButton.setEnabled(false);
		//クリアボタンを不可
		clearButton.setEnabled(false);
		//システムボタンを不可
		sysButton.setEnabled(false);
		//特売プランNo入力EditViewを不可
		salePlanNo.setEnabled(false);
		// The sale plan field starts locked; only init and onItemSelected reopen it, and only when
		// isPlanOrder accepts the selected second division code.
		salePlanNo.setFocusable(false);
		salePlanNo.setFocusableInTouchMode(false);
		//発注レイアウト不可視
		orderLayout.setVisibility(View.GONE);
		//見出しを初期化
		listOrderStoreCode.setText(getLoginUserStoreCode());
		// Before any search the heading shows the login user's store code and name;
		// onClickSearchButton later replaces the name with the one found in local master data for
		// the typed code.
		store.setText(getLoginUserStoreName());

		//スピナーセット
		this.setSpinner();
		//曜日、日付一覧セット
		this.dayWeekList();

		//生産数初期化
		orderIdProductList = new ArrayList<ArrayList<String>>();
		//11日分を表示する初期表示データセット作成
		ArrayList<ListOrderResponseBean> listOrderList = initdisplayData(Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT));
		//商品一覧セット
		this.productDataSet(listOrderList);
		//商品数一覧セット
		this.setListOrderCntInfo(listOrderList, procesCode);
		//スクロール位置の連動を初期化
		this.setScrollXY();
		//隠れたEditViewへフォーカス
		this.store.setFocusable(true);
		// Making the store label focusable and requesting focus on it keeps focus off the input
		// fields when the screen first appears.
		this.store.setFocusableInTouchMode(true);
		this.store.requestFocusFromTouch();


	}

	/**
	 * Viewの初期化を行う.
	 */
	private void setView() {
		//ツールバー
		//バックボタン
		this.lastButton = (Button) this.findViewById(R.id.list_order_last_week);
		// These two buttons move the date window back and forward by one window of
		// LIST_ORDER_SEARCH_COUNT days through onClickLastWeekButton and onClickNextWeekButton.
		this.nextButton = (Button) this.findViewById(R.id.list_order_next_week);
		//クリアボタン
		this.clearButton = (Button)this.findViewById(R.id.list_order_clear_button);
		//発注ボタン
		this.orderButton = (Button)this.findViewById(R.id.list_order_order_button);
		//検索結果ボタン
		this.backSearchButton = (Button) this.findViewById(R.id.list_order_back_button);
		// The paging buttons step through the server's hits twenty rows at a time; their
		// visibility is set only by the search and paging callbacks, never by init.
		this.nextSearchButton = (Button) this.findViewById(R.id.list_order_next_button);
		//店コードEditView
		this.listOrderStoreCode = (EditText) this.findViewById(R.id.list_order_store_code);
		//店舗TextView
		this.store = (TextView) this.findViewById(R.id.list_order_store);
		// The product column and the count grid scroll in separate ScrollViews; onTouch, onKey and
		// onFocusChange copy one position onto the other so each product's rows stay level with
		// its cells.
		this.prdctSv = (ScrollView) this.findViewById(R.id.list_order_product_scroll);
		this.cntSv = (ScrollView) this.findViewById(R.id.list_order_count_scroll);
		//システムボタン
		this.sysButton = (Button) this.findViewById(R.id.list_order_system_button);
		//非表示ボタン
		this.showButton = (Button) this.findViewById(R.id.list_order_show_button);
		//検索レイアウト
		this.searchLayout = (LinearLayout) this.findViewById(R.id.list_order_layout_search);
		//発注レイアウト
		this.orderLayout = (LinearLayout) this.findViewById(R.id.list_order_layout_order);

		//面
		this.face = (EditText) this.findViewById(R.id.list_order_face_edit);
		//特売プラン
		this.salePlanNo = (EditText) this.findViewById(R.id.list_order_sale_plan_no_edit);
		// resultSalePlanNo holds the sale plan number accepted by a successful search;
		// productSearch, productRegistration and the detail links prefer it over the editable
		// field.
		this.resultSalePlanNo = (TextView) this.findViewById(R.id.list_order_result_sale_plan_no);
		//大グループスピナー
		this.lGroup = (Spinner) this.findViewById(R.id.list_order_group_spinner1);
		//中グループスピナー
		this.mGroup = (Spinner) this.findViewById(R.id.list_order_group_spinner2);
		//小グループスピナー
		this.sGroup = (Spinner) this.findViewById(R.id.list_order_group_spinner3);
	}

	/**
	 * リスナのセットを行う.
	 */
	private void setListener() {
		//クリアボタン
		this.clearButton.setOnClickListener(this);
		//発注ボタン
		this.orderButton.setOnClickListener(this);
		//スクロールイベント用
		this.prdctSv.setOnTouchListener(this);
		// All four views send touches to onTouch; only the two scroll views have their position
		// changed there, the two layouts just pass through to the base class.
		this.cntSv.setOnTouchListener(this);
		this.searchLayout.setOnTouchListener(this);
		this.orderLayout.setOnTouchListener(this);
	}

	/**
	 * Releases the view tree through the base class's cleanupView, starting from the root layout,
	 * after the normal destroy has run.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();

		this.cleanupView(findViewById(R.id.list_order_top));
	}

	/**
	 * 追加したイベントリスナーを処理する. <br>
	 *
	 * @param view
	 *            対象のView
	 */
	@Override
	public void onClick(View view) {
		// The base class sees every click first so it can handle its own buttons; this switch only
		// adds the clear and order buttons.
		super.onClick(view);

		switch (view.getId()) {
		// Clear resets everything, including the store code, face and sale plan inputs, and
		// returns to the search form.
		case R.id.list_order_clear_button:
			//クリアボタン処理
			init(true);
			break;
		case R.id.list_order_order_button:
			// isInputCheck has already shown any error dialog, so on "-1" the click just ends; "1"
			// and "2" both lead to the confirmation dialog.
			String inputCheckResult = this.isInputCheck();
			if (!INPUTCHECKRESULT_ERROR.equals(inputCheckResult)) {
				StringBuilder message = new StringBuilder();
				// The confirmation text is assembled from warnings: the order-limit warning when
				// the last grid build met an editable cell past its order limit, then the
				// three-digit warning joined through appendNewLineCode for result "2". With both,
				// the user sees both texts in one dialog.
				if (this.isOverOrderLimitDate) {
					message.append(getMessage(getString(R.string.over_order_limit_date)));
				}
				if (INPUTCHECKRESULT_NONERROR_THREEDIGIT.equals(inputCheckResult)) {
					message = OriginalStringUtils.appendNewLineCode(message, getMessage(getString(R.string.three_digit_number)));
				}
				// With no warning at all the plain order prompt is used, so the dialog never opens
				// with an empty message.
				if (message.length() == 0) {
					message.append(getMessage(getString(R.string.order_check)));
				}
				final CustomAlertDialog cadOrder = this.createYesNoCustomAlertDialog(getString(R.string.order_check_title),
						message.toString());
				// Yes starts requestOrder, which saves and then searches the current page again;
				// the dialog is dismissed once the background task has been started.
				cadOrder.getBtn1().setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						//　発注処理呼び出し
						ListOrderActivity.this.requestOrder();

						cadOrder.dismiss();

					}

				});
				// No only closes the dialog through the CustomAlertDialog helper; the typed counts
				// and edit mode stay as they were.
				cadOrder.setBtn2OnClickCancel();
				cadOrder.show();

			}

			break;
		default:
			break;
		}
	}

	/**
	 * 検索結果へ遷移するメソッド.
	 * @param v
	 */
	public void onClickSearchButton(View v) {
		//@店とセクション部門選択をチェック
		//@店
		String _listOrderStoreCode = listOrderStoreCode.getText().toString();
		// Validates the store code (present and known to the local master data) and, for
		// plan-order divisions, the sale plan number, then searches on a background task and
		// switches the screen from the search form to the result grid.
		if (StringUtils.isEmpty(_listOrderStoreCode)) {
			showErrorMessageDialog(getString(R.string.no_storecode));

		} else {
			// The store name comes from the local master-data database; a blank name means the
			// code is unknown and the search does not start.
			MasterDataDao dao = new MasterDataDao(getApplicationContext());
			String _listOrderStoreName = dao.getStoreName(_listOrderStoreCode);
			if (StringUtils.isBlank(_listOrderStoreName)) {
				showErrorMessageDialog(getMessage(getString(R.string.notexist_storecode)));
			} else {
				// The found name is shown at once, even if a later check stops the search.
				store.setText(_listOrderStoreName);

				// セクション/部門選択するチェック
				String classification2Code = super.getSelectedDivisionSecondCode();

				//　選択された部門による特売プランNo入力チェック
				if (isPlanOrder(classification2Code)) {

					String _salePlanNo = salePlanNo.getText().toString();
					// A plan number is demanded only when no earlier search has accepted one: a
					// typed value must have exactly SALE_PLAN_NO_DIGIT characters, but a filled
					// resultSalePlanNo lets an empty or wrong-length field pass.
					if ((StringUtils.isEmpty(_salePlanNo) || _salePlanNo.length() != Const.SALE_PLAN_NO_DIGIT)
							&& StringUtils.isEmpty(resultSalePlanNo.getText().toString())) {
						// 特売プランNoエラーをアラータイアログに表示
						showErrorMessageDialog(getString(R.string.sale_plan_no)
								+ getString(R.string.space)
								+ String.valueOf(Const.SALE_PLAN_NO_DIGIT)
								+ getMessage(getString(R.string.markupdownno_error)));
						return;
					}
				}

				// onPreExecute resets to page 1 and rebuilds the header from today, so a new
				// search always starts on the default window, whatever week was shown before.
				new AsyncTask<Object, Object, ResultBean>() {
					protected void onPreExecute() {
						pageNo = 1;
						dayRow.removeAllViews();
						weekRow.removeAllViews();
						//曜日、日付リストセット
						dayWeekList();
						showDialog(0);
					}

					/*
					 * プログレス表示させて順次実行 (non-Javadoc)
					 *
					 * @param params
					 * @return
					 * @see
					 * android.os.AsyncTask#doInBackground(Params[])
					 */
					protected ResultBean doInBackground(Object... params) {
						// Runs on the worker thread; a null result means no response body arrived
						// and is handled by resultcheck in onPostExecute.
						ResultBean result = productSearch(Const.LIST_ORDER_SEARCH_COUNT, false);
						return result;
					}

					// メインスレッドで実行
					protected void onPostExecute(ResultBean result) {
						// resultcheck with false resets the screen to its placeholder state and
						// closes the progress dialog when the server cannot be reached, so nothing
						// else is done here on failure.
						if (ListOrderActivity.this.resultcheck(result, false)) {
							// An empty data array resets the screen with init(false), which keeps
							// the typed inputs so the user can adjust them, and reports that
							// nothing was found.
							if (result.getResponse().getData().length != 0) {
								ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
								for (int i = 0; i < result.getResponse().getData().length; i++) {
									ListOrderResponseBean lorBean = (ListOrderResponseBean) result.getResponse().getData()[i];
									// One row without a delivery schedule rejects the whole reply:
									// isCheckSectionCode has already reset the screen, so only the
									// progress dialog and the section error are left to handle.
									if (!isCheckSectionCode(lorBean)) {
										removeDialog(0);
										showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
										return;
									}
									listOrderList.add(lorBean);
								}
								// Old cell ids are dropped before setListOrderCntInfo rebuilds
								// them for the new rows.
								orderIdProductList = new ArrayList<ArrayList<String>>();
								// A new result always opens in view mode, and the search panel
								// toggle goes back to its display label because the form is hidden
								// below.
								if (sysButton.getText().toString().equals(getString(R.string.edit_mode))) {
									sysButton.setText(getString(R.string.view_mode));
									sysButton.setBackgroundDrawable(browseButtonImage);
								}
								if (showButton.getText().toString().equals(getString(R.string.undisplay))) {
									showButton.setText(getString(R.string.display));
									showButton.setBackgroundDrawable(displayButtonImage);
								}
								//特売プランNo入力時
								if (StringUtils.isNotEmpty(salePlanNo.getText().toString())) {
									// The typed plan number moves into resultSalePlanNo and the
									// field is locked, so paging, week moves and registration keep
									// using the number this search was made with.
									resultSalePlanNo.setText(salePlanNo.getText().toString());
									salePlanNo.setText(null);
									salePlanNo.setEnabled(false);
									salePlanNo.setFocusable(false);
									salePlanNo.setFocusableInTouchMode(false);
								}

								// procesCode 0 matches the default window that onPreExecute
								// rebuilt, so the grid keeps every row's id list.
								procesCode = 0;
								resultCnt = 0;
								pageNo = 1;
								resultList = listOrderList;
								orderFlg=false;
								int listSize = listOrderList.size();
								// resultCnt is the server's total hit count, not the size of this
								// page; the paging handlers compare against it to find the last
								// page.
								resultCnt = Integer.valueOf(result.getResponse().getSearchResultCount());
								TextView searchResult = (TextView) findViewById(R.id.list_order_search_result);
								searchResult.setText(String.valueOf(resultCnt));
								resultShow = (TextView) findViewById(R.id.list_order_search_result_show);
								// Pages hold twenty rows: with fewer than 21 hits both paging
								// buttons are hidden and the label shows 1 to the rows received,
								// otherwise only the next button appears. For example, 45 hits
								// show " 1～ 20" with next visible.
								if (resultCnt < 21) {
									backSearchButton.setVisibility(View.GONE);
									nextSearchButton.setVisibility(View.GONE);
									resultShow.setText(" 1～ " + String.valueOf(listSize));
								} else {
									backSearchButton.setVisibility(View.GONE);
									nextSearchButton.setVisibility(View.VISIBLE);
									resultShow.setText(" 1～ " + String.valueOf(20));
								}

								//　一覧発注
								// 商品情報をセット
								ListOrderActivity.this.productDataSet(listOrderList);
								// 生産、数量などをセット
								ListOrderActivity.this.setListOrderCntInfo(listOrderList, procesCode);
								//スクロール位置の連動を初期化
								ListOrderActivity.this.setScrollXY();
								//検索レイアウト不可視
								orderLayout.setVisibility(View.VISIBLE);
								// The grid replaces the search form; onClickShowButton can bring
								// the form back over it.
								searchLayout.setVisibility(View.GONE);
								//定番順ボタンを可
								lastButton.setEnabled(true);
								//定番逆ボタンを可
								nextButton.setEnabled(true);
								//クリアボタンを可
								clearButton.setEnabled(true);

								//@店EditView不可
								listOrderStoreCode.setEnabled(false);
								listOrderStoreCode.setFocusable(false);
								listOrderStoreCode.setFocusableInTouchMode(false);
								// @店がログインユーザーの設定値の場合
								if (listOrderStoreCode.getText().toString().equals(getLoginUserStoreCode())) {
									// システムボタン表示可
									sysButton.setEnabled(true);
									// Editing is offered only when the searched store is the login
									// user's own; for any other store the system button is hidden
									// and the grid stays read-only.
									sysButton.setVisibility(View.VISIBLE);
								} else {
									sysButton.setVisibility(View.INVISIBLE);
								}
								// From now on a change of the section or division spinners resets
								// the screen through onItemSelected.
								isDefalutSelection = false;
								// The progress dialog from onPreExecute is closed only after the
								// grid is fully drawn.
								removeDialog(0);
							} else {
								init(false);
								removeDialog(0);
								showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
							}
						}
					}
				}.execute();
			}
		}
	}

	/**
	 * 定番順へボタン処理.
	 * @param view
	 */
	public void onClickLastWeekButton(View view) {
		// Moves the date window back by one window. In edit mode (orderFlg) the user first chooses
		// to save the edits or drop them; otherwise the window moves and the list is searched at
		// once. The three paths differ only in whether productRegistration runs before the move.
		final CustomAlertDialog cadOrder;
		//発注画面OPENしてなければ進む
		if (orderFlg) {
			//発注画面OPEN
			//発注前なら発注処理をする
			cadOrder = this.createYesNoCustomAlertDialog(getString(R.string.order_check_title),
					getMessage(getString(R.string.list_order_refresh_check)));
			cadOrder.getBtn1().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cadOrder.dismiss();
					// If validation fails the dialog is already closed and the window does not
					// move; isInputCheck's error dialog is the only feedback.
					if (!INPUTCHECKRESULT_ERROR.equals(ListOrderActivity.this.isInputCheck())) {
						new AsyncTask<Object, Object, ResultBean>() {
							protected void onPreExecute() {
								//発注処理をする
								showDialog(0);
							}

							/*
							 * プログレス表示させて順次実行 (non-Javadoc)
							 *
							 * @param params
							 * @return
							 * @see android.os.AsyncTask#doInBackground(Params[])
							 */
							protected ResultBean doInBackground(Object... params) {
								// Saves the current edits while the old window is still on screen,
								// so the cell ids still match the dates that were edited.
								ResultBean result = productRegistration();
								return result;
							}

							// メインスレッドで実行
							protected void onPostExecute(ResultBean result) {
								// The window is shifted only after a successful save, then
								// searchInitialListAfterSave redraws with the procesCode that
								// addWeekList just chose; the progress dialog opened here is
								// closed by that search.
								if(ListOrderActivity.this.resultcheck(result, true)){
									dayRow.removeAllViews();
									weekRow.removeAllViews();
									//曜日、日付リストセット
									ListOrderActivity.this.addWeekList(false);
									//初期リストを表示する
									searchInitialListAfterSave();
								}
							}
						}.execute();
					}

				}
			});
			// No discards the edits: the window moves in onPreExecute and a plain search redraws
			// the grid, which leaves edit mode.
			cadOrder.getBtn2().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cadOrder.dismiss();
					new AsyncTask<Object, Object, ResultBean>() {
						protected void onPreExecute() {

							//曜日、日付リストセット
							addWeekList(false);
							// addWeekList clears and rebuilds the header itself and updates
							// procesCode before the search starts, so the redraw below uses the
							// new window's code.
							showDialog(0);
						}

						/*
						 * プログレス表示させて順次実行 (non-Javadoc)
						 *
						 * @param params
						 * @return
						 * @see android.os.AsyncTask#doInBackground(Params[])
						 */
						protected ResultBean doInBackground(Object... params) {
							ResultBean result = productSearch(Const.LIST_ORDER_SEARCH_COUNT, false);
							return result;
						}

						// メインスレッドで実行
						protected void onPostExecute(ResultBean result) {
							// Unlike the first search, these rows are not passed through
							// isCheckSectionCode.
							if(ListOrderActivity.this.resultcheck(result, false)){
								ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
								for (int i = 0; i < result.getResponse().getData().length; i++) {
									ListOrderResponseBean lorBean = (ListOrderResponseBean) result.getResponse().getData()[i];
									listOrderList.add(lorBean);
								}
								resultList = listOrderList;
								orderFlg=false;
								//編集ボタンを不可
								if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
									sysButton.setText(getString(R.string.view_mode));
									sysButton.setBackgroundDrawable(browseButtonImage);
								}
								// Order stays disabled until edit mode is entered again through
								// the system button.
								orderButton.setEnabled(false);
								// 商品情報をセット
								ListOrderActivity.this.productDataSet(listOrderList);
								// 生産、数量などをセット
								ListOrderActivity.this.setListOrderCntInfo(listOrderList, procesCode);
								removeDialog(0);
							}
						}
					}.execute();
				}
			});
			cadOrder.show();
		} else {
			// Outside edit mode nothing can be unsaved, so the window moves straight away.
			new AsyncTask<Object, Object, ResultBean>() {
				protected void onPreExecute() {
					//曜日、日付リストセット
					addWeekList(false);
					showDialog(0);
				}

				/*
				 * プログレス表示させて順次実行 (non-Javadoc)
				 *
				 * @param params
				 * @return
				 * @see android.os.AsyncTask#doInBackground(Params[])
				 */
				protected ResultBean doInBackground(Object... params) {
					ResultBean result = new ResultBean();
					result = productSearch(Const.LIST_ORDER_SEARCH_COUNT, false);
					return result;
				}

				// メインスレッドで実行
				protected void onPostExecute(ResultBean result) {
					if(ListOrderActivity.this.resultcheck(result, false)){
						ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
						for (int i = 0; i < result.getResponse().getData().length; i++) {
							ListOrderResponseBean lorBean = (ListOrderResponseBean) result.getResponse().getData()[i];
							listOrderList.add(lorBean);
						}
						resultList = listOrderList;
						orderFlg=false;
						//編集ボタンを不可
						if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
							sysButton.setText(getString(R.string.view_mode));
							sysButton.setBackgroundDrawable(browseButtonImage);
						}
						orderButton.setEnabled(false);
						// 商品情報をセット
						ListOrderActivity.this.productDataSet(listOrderList);
						// 生産、数量などをセット
						ListOrderActivity.this.setListOrderCntInfo(listOrderList, procesCode);
						removeDialog(0);
					}
				}
			}.execute();
		}
	}

	/**
	 * 定番逆へボタン処理.
	 * @param view
	 */
	public void onClickNextWeekButton(View view) {
		// Mirror of onClickLastWeekButton that moves the window forward with addWeekList(true);
		// the save, discard and direct paths follow the same order of steps.
		final CustomAlertDialog cadOrder;
		//発注画面OPENしてなければ進む
		if (orderFlg) {
			//発注画面OPEN
			//発注前なら発注処理をする
			cadOrder = this.createYesNoCustomAlertDialog(getString(R.string.order_check_title),
					getMessage(getString(R.string.list_order_refresh_check)));
			cadOrder.getBtn1().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cadOrder.dismiss();
					if (!INPUTCHECKRESULT_ERROR.equals(ListOrderActivity.this.isInputCheck())) {
						new AsyncTask<Object, Object, ResultBean>() {
							protected void onPreExecute() {
								//発注処理をする
								showDialog(0);
							}

							/*
							 * プログレス表示させて順次実行 (non-Javadoc)
							 *
							 * @param params
							 * @return
							 * @see android.os.AsyncTask#doInBackground(Params[])
							 */
							protected ResultBean doInBackground(Object... params) {
								ResultBean result = productRegistration();
								return result;
							}

							// メインスレッドで実行
							protected void onPostExecute(ResultBean result) {
								// After a successful save the header moves one window forward and
								// searchInitialListAfterSave redraws it and closes the progress
								// dialog.
								if(ListOrderActivity.this.resultcheck(result, true)){
									dayRow.removeAllViews();
									weekRow.removeAllViews();
									//曜日、日付リストセット
									ListOrderActivity.this.addWeekList(true);
									//初期リストを表示する
									searchInitialListAfterSave();
								}
							}
						}.execute();
					}

				}
			});
			// No discards the edits and moves the window forward before searching.
			cadOrder.getBtn2().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cadOrder.dismiss();
					new AsyncTask<Object, Object, ResultBean>() {
						protected void onPreExecute() {
							//曜日、日付リストセット
							addWeekList(true);
							showDialog(0);
						}

						/*
						 * プログレス表示させて順次実行 (non-Javadoc)
						 *
						 * @param params
						 * @return
						 * @see android.os.AsyncTask#doInBackground(Params[])
						 */
						protected ResultBean doInBackground(Object... params) {
							ResultBean result = new ResultBean();
							result = productSearch(Const.LIST_ORDER_SEARCH_COUNT, false);
							return result;
						}

						// メインスレッドで実行
						protected void onPostExecute(ResultBean result) {
							if(ListOrderActivity.this.resultcheck(result, false)){
								ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
								for (int i = 0; i < result.getResponse().getData().length; i++) {
									ListOrderResponseBean lorBean = (ListOrderResponseBean) result.getResponse().getData()[i];
									listOrderList.add(lorBean);
								}
								resultList = listOrderList;
								orderFlg=false;
								//編集ボタンを不可
								if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
									sysButton.setText(getString(R.string.view_mode));
									sysButton.setBackgroundDrawable(browseButtonImage);
								}
								orderButton.setEnabled(false);
								// 商品情報をセット
								ListOrderActivity.this.productDataSet(listOrderList);
								// 生産、数量などをセット
								ListOrderActivity.this.setListOrderCntInfo(listOrderList, procesCode);
								removeDialog(0);
							}
						}
					}.execute();
				}
			});
			cadOrder.show();
		} else {
			// Direct path used when not in edit mode.
			new AsyncTask<Object, Object, ResultBean>() {
				protected void onPreExecute() {
					//曜日、日付リストセット
					addWeekList(true);
					showDialog(0);
				}

				/*
				 * プログレス表示させて順次実行 (non-Javadoc)
				 *
				 * @param params
				 * @return
				 * @see android.os.AsyncTask#doInBackground(Params[])
				 */
				protected ResultBean doInBackground(Object... params) {
					ResultBean result = new ResultBean();
					result = productSearch(Const.LIST_ORDER_SEARCH_COUNT, false);
					return result;
				}

				// メインスレッドで実行
				protected void onPostExecute(ResultBean result) {
					if(ListOrderActivity.this.resultcheck(result, false)){
						ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
						for (int i = 0; i < result.getResponse().getData().length; i++) {
							ListOrderResponseBean lorBean = (ListOrderResponseBean) result.getResponse().getData()[i];
							listOrderList.add(lorBean);
						}
						resultList = listOrderList;
						orderFlg=false;
						//編集ボタンを不可
						if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
							sysButton.setText(getString(R.string.view_mode));
							sysButton.setBackgroundDrawable(browseButtonImage);
						}
						orderButton.setEnabled(false);
						// 商品情報をセット
						ListOrderActivity.this.productDataSet(listOrderList);
						// 生産、数量などをセット
						ListOrderActivity.this.setListOrderCntInfo(listOrderList, procesCode);
						removeDialog(0);
					}
				}
			}.execute();
		}
	}

	/**
	 * 初期化処理.
	 *
	 * @param isInputDataInit 入力項目も初期化するか
	 */
	private void init(boolean isInputDataInit) {

		// Puts the screen back in its pre-search state: view mode, buttons disabled, search form
		// visible, header rebuilt from today and one placeholder row in the grid. isInputDataInit
		// true also restores the store code and clears face and plan inputs; false keeps what the
		// user typed, as after a search that found nothing.
		dayRow.removeAllViews();
		weekRow.removeAllViews();
		if (sysButton.getText().toString().equals(getString(R.string.edit_mode))) {
			sysButton.setText(getString(R.string.view_mode));
			sysButton.setBackgroundDrawable(browseButtonImage);
		}
		if (showButton.getText().toString().equals(getString(R.string.undisplay))) {
			showButton.setText(getString(R.string.display));
			showButton.setBackgroundDrawable(displayButtonImage);
		}

		// Counters return to their start values: procesCode 0 for today's window, no hits, page 1.
		procesCode = 0;
		resultCnt = 0;
		pageNo = 1;
		//発注ボタンを不可
		orderButton.setEnabled(false);
		//定番順ボタンを不可
		lastButton.setEnabled(false);
		//定番逆ボタンを不可
		nextButton.setEnabled(false);
		//クリアボタンを不可
		clearButton.setEnabled(false);
		//システムボタンを不可
		sysButton.setEnabled(false);
		//発注レイアウト不可視
		orderLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);

		// Only a full reset unlocks the store code, which a successful search had locked.
		if (isInputDataInit) {
			//見出しを初期化
			listOrderStoreCode.setText(getLoginUserStoreCode());
			listOrderStoreCode.setEnabled(true);
			listOrderStoreCode.setFocusable(true);
			listOrderStoreCode.setFocusableInTouchMode(true);
			//面
			face.setText(null);
			salePlanNo.setText(null);

		}
		// The accepted plan number is cleared in both cases, so the next search reads the typed
		// field again.
		resultSalePlanNo.setText(null);
		// 指定された場合
		if (isPlanOrder(this.getSelectedDivisionSecondCode())) {
			//　特売プランNo入力EditViewを可
			salePlanNo.setEnabled(true);
			// For plan-order divisions the field is reopened and focused so a number can be typed
			// before searching; otherwise it stays locked.
			salePlanNo.setFocusable(true);
			salePlanNo.setFocusableInTouchMode(true);
			salePlanNo.requestFocus();
		} else {
			salePlanNo.setEnabled(false);
			salePlanNo.setFocusable(false);
			salePlanNo.setFocusableInTouchMode(false);
		}

		// dayWeekList must run before setListOrderCntInfo so startDate matches the new header.
		this.dayWeekList();
		ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
		listOrderList = initdisplayData(Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT));
		// 商品情報をセット
		this.productDataSet(listOrderList);
		// 生産、数量などをセット
		this.setListOrderCntInfo(listOrderList, procesCode);
		//スクロール位置の連動を初期化
		this.setScrollXY();

	}

	/**
	 * 編集、閲覧ボタン処理.
	 * @param v
	 */
	public void onClickSystemButton(View v) {
		// Toggles edit mode. The button shows the edit label while editing, so a match here means
		// the user is leaving edit mode: cells are validated and locked and a save is offered.
		// Otherwise every registered cell is unlocked and the order button enabled.
		String buttonText = sysButton.getText().toString();
		if (buttonText.equals(getString(R.string.edit_mode))) {

			// A failed check leaves edit mode on and the cells editable so the value can be
			// corrected.
			if (!INPUTCHECKRESULT_ERROR.equals(this.isInputCheck())) {
				sysButton.setText(getString(R.string.view_mode));
				sysButton.setBackgroundDrawable(browseButtonImage);
				// 入力チェックに問題がなければ発注数セルをロックする
				for (ArrayList<String> orderIdList : orderIdProductList) {
					// Cells are found by the numeric ids that setListOrderCntInfo gave them;
					// clearing focus again makes them read-only.
					for (String orderId : orderIdList) {
						EditText editOrderCnt = (EditText) findViewById(Integer.valueOf(orderId));
						editOrderCnt.setFocusable(false);
						editOrderCnt.setFocusableInTouchMode(false);
					}
				}

				final CustomAlertDialog cadOrder = this.createYesNoCustomAlertDialog(
						getString(R.string.order_check_title), getMessage(getString(R.string.list_order_mode_change_order)));
				// Yes saves, rebuilds the header from today's window and searches the current page
				// again; the progress dialog stays up until searchAgainAfterSave finishes.
				cadOrder.getBtn1().setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						cadOrder.dismiss();

						new AsyncTask<Object, Object, ResultBean>() {
							protected void onPreExecute() {
								showDialog(0);
							}

							/*
							 * プログレス表示させて順次実行 (non-Javadoc)
							 *
							 * @param params
							 * @return
							 * @see android.os.AsyncTask#doInBackground(Params[])
							 */
							protected ResultBean doInBackground(Object... params) {
								ResultBean result = productRegistration();
								return result;
							}

							// メインスレッドで実行
							protected void onPostExecute(ResultBean result) {
								if(ListOrderActivity.this.resultcheck(result, true)){
									dayRow.removeAllViews();
									weekRow.removeAllViews();
									//曜日、日付リストセット
									ListOrderActivity.this.dayWeekList();
									//発注リスト再表示
									searchAgainAfterSave();
								}
							}
						}.execute();

						}
				});
				// No ends edit mode without saving; the typed values stay in the cells until the
				// next redraw replaces them.
				cadOrder.getBtn2().setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						orderFlg=false;
						cadOrder.dismiss();
					}
				});
				cadOrder.show();

				// These run right after the dialog is shown, so whichever answer is chosen the
				// order button is off and both scroll areas are back at the top.
				orderButton.setEnabled(false);
				prdctSv.scrollTo(0, 0);
				cntSv.scrollTo(0, 0);
			}
		} else {
			// Entering edit mode: each registered cell becomes focusable in touch mode (which also
			// makes it focusable) and reports focus changes to onFocusChange. isEdit stays false
			// when no row produced an editable cell, as on the placeholder grid or a window built
			// with procesCode 2, and then the mode does not change.
			boolean isEdit = false;
			for (ArrayList<String> orderIdList : orderIdProductList) {
				for (String orderId : orderIdList) {
					EditText editOrderCnt = (EditText) findViewById(Integer.valueOf(orderId));
					editOrderCnt.setFocusableInTouchMode(true);
					editOrderCnt.setOnFocusChangeListener(this);
					isEdit = true;
				}
			}
			if (isEdit) {

				sysButton.setText(getString(R.string.edit_mode));
				sysButton.setBackgroundDrawable(editButtonImage);

				orderButton.setEnabled(true);
				// orderFlg true makes week moves and paging ask whether to save first.
				orderFlg=true;
			}
		}

	}

	/**
	 * 表示ボタン処理.
	 * @param v
	 */
	public void onClickShowButton(View v) {
		// Toggles the search form over the result grid; the button label names the action the next
		// press performs.
		String buttonText = showButton.getText().toString();
		if (buttonText.equals(getString(R.string.display))) {
			showButton.setText(getString(R.string.undisplay));
			showButton.setBackgroundDrawable(hideButtonImage);
			searchLayout.setVisibility(View.VISIBLE);
		} else {
			showButton.setText(getString(R.string.display));
			showButton.setBackgroundDrawable(displayButtonImage);
			searchLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 進む検索処理.
	 *
	 * @param v
	 */
	public void onClickLengthNextSearchButton(View v) {
		// pageNo is raised before anything else so productSearch asks for the next page; every
		// path that ends without searching lowers it again: a validation error, a failed save, or
		// a cancelled dialog.
		pageNo = pageNo + 1;
		final CustomAlertDialog cadOrder;
		//発注画面OPENしてなければ進む
		if (orderFlg) {
			//発注画面OPEN
			//発注前なら発注処理をする
			cadOrder = this.createYesNoCustomAlertDialog(getString(R.string.order_check_title),
					getMessage(getString(R.string.list_order_refresh_check)));
			cadOrder.getBtn1().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cadOrder.dismiss();
					if (INPUTCHECKRESULT_ERROR.equals(ListOrderActivity.this.isInputCheck())) {
						pageNo = pageNo - 1;
					} else {
						new AsyncTask<Object, Object, ResultBean>() {
							protected void onPreExecute() {
								showDialog(0);
							}

							/*
							 * プログレス表示させて順次実行 (non-Javadoc)
							 *
							 * @param params
							 * @return
							 * @see android.os.AsyncTask#doInBackground(Params[])
							 */
							protected ResultBean doInBackground(Object... params) {
								//発注処理をする
								ResultBean result = productRegistration();
								// Saves the edits of the current page before moving on.
								return result;
							}

							// メインスレッドで実行
							protected void onPostExecute(ResultBean result) {
								if(!ListOrderActivity.this.resultcheck(result, true)){
									pageNo = pageNo - 1;
								} else {
									//検索結果ボタン
									int serchCnt = pageNo * 20;
									// serchCnt is the last row number the new page would hold.
									// Example with 45 hits: page 2 gives 40, below 45, so the
									// label reads 21～40; page 3 gives 60, so next is hidden and
									// the label reads 41～45.
									if (serchCnt >= resultCnt) {
										nextSearchButton.setVisibility(View.GONE);
										backSearchButton.setVisibility(View.VISIBLE);
										resultShow.setText(String.valueOf(serchCnt - 19) + "～"
												+ String.valueOf(resultCnt));
									} else {
										backSearchButton.setVisibility(View.VISIBLE);
										resultShow.setText(String.valueOf(serchCnt - 19) + "～"
												+ String.valueOf(serchCnt));
									}

									//　発注処理
									dayRow.removeAllViews();
									// After saving, the header returns to today's window and
									// searchAgainAfterSave fetches the page, whatever week was
									// displayed.
									weekRow.removeAllViews();
									//曜日、日付リストセット
									ListOrderActivity.this.dayWeekList();
									//発注リスト再表示
									searchAgainAfterSave();
								}
							}
						}.execute();
					}

				}
			});
			// No discards the edits and searches the next page directly; rows are checked with
			// isCheckSectionCode before drawing.
			cadOrder.getBtn2().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cadOrder.dismiss();
					new AsyncTask<Object, Object, ResultBean>() {
						protected void onPreExecute() {
							dayRow.removeAllViews();
							weekRow.removeAllViews();
							//曜日、日付リストセット
							dayWeekList();
							showDialog(0);
						}

						/*
						 * プログレス表示させて順次実行 (non-Javadoc)
						 *
						 * @param params
						 * @return
						 * @see android.os.AsyncTask#doInBackground(Params[])
						 */
						protected ResultBean doInBackground(Object... params) {
							ResultBean result = new ResultBean();
							result = productSearch(Const.LIST_ORDER_SEARCH_COUNT, false);
							return result;
						}

						// メインスレッドで実行
						protected void onPostExecute(ResultBean result) {
							if(ListOrderActivity.this.resultcheck(result, false)){
								ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
								for (int i = 0; i < result.getResponse().getData().length; i++) {
									ListOrderResponseBean lorBean = (ListOrderResponseBean) result.getResponse().getData()[i];
									if (!isCheckSectionCode(lorBean)) {
										removeDialog(0);
										showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
										return;
									}
									listOrderList.add(lorBean);
								}
								resultList = listOrderList;
								orderFlg=false;
								//編集ボタンを不可
								if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
									sysButton.setText(getString(R.string.view_mode));
									sysButton.setBackgroundDrawable(browseButtonImage);
								}
								orderButton.setEnabled(false);

								//検索結果ボタン
								int serchCnt = pageNo * 20;
								if (serchCnt >= resultCnt) {
									nextSearchButton.setVisibility(View.GONE);
									backSearchButton.setVisibility(View.VISIBLE);
									resultShow.setText(String.valueOf(serchCnt - 19) + "～"
											+ String.valueOf(resultCnt));
								} else {
									backSearchButton.setVisibility(View.VISIBLE);
									resultShow.setText(String.valueOf(serchCnt - 19) + "～"
											+ String.valueOf(serchCnt));
								}
								// 商品情報をセット
								ListOrderActivity.this.productDataSet(resultList);
								// 生産、数量などをセット
								ListOrderActivity.this.setListOrderCntInfo(resultList, 0);
								//スクロール位置の連動を初期化
								ListOrderActivity.this.setScrollXY();
								removeDialog(0);
							}
						}
					}.execute();
				}
			});
			// Cancelling the dialog neither saves nor searches, so the page number raised at the
			// start is put back.
			cadOrder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					pageNo = pageNo - 1;
				}
			});
			cadOrder.show();
		} else {
			// Direct path used outside edit mode, with the same label rules as above.
			new AsyncTask<Object, Object, ResultBean>() {
				protected void onPreExecute() {
					dayRow.removeAllViews();
					weekRow.removeAllViews();
					//曜日、日付リストセット
					dayWeekList();
					showDialog(0);
				}

				/*
				 * プログレス表示させて順次実行 (non-Javadoc)
				 *
				 * @param params
				 * @return
				 * @see android.os.AsyncTask#doInBackground(Params[])
				 */
				protected ResultBean doInBackground(Object... params) {
					ResultBean result = new ResultBean();
					result = productSearch(Const.LIST_ORDER_SEARCH_COUNT, false);
					return result;
				}

				// メインスレッドで実行
				protected void onPostExecute(ResultBean result) {
					if(ListOrderActivity.this.resultcheck(result, false)){
						ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
						for (int i = 0; i < result.getResponse().getData().length; i++) {
							ListOrderResponseBean lorBean = (ListOrderResponseBean) result.getResponse().getData()[i];
							if (!isCheckSectionCode(lorBean)) {
								removeDialog(0);
								showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
								return;
							}
							listOrderList.add(lorBean);
						}
						resultList = listOrderList;
						orderFlg=false;
						//編集ボタンを不可
						if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
							sysButton.setText(getString(R.string.view_mode));
							sysButton.setBackgroundDrawable(browseButtonImage);
						}
						orderButton.setEnabled(false);

						//検索結果ボタン
						int serchCnt = pageNo * 20;
						if (serchCnt >= resultCnt) {
							nextSearchButton.setVisibility(View.GONE);
							backSearchButton.setVisibility(View.VISIBLE);
							resultShow.setText(String.valueOf(serchCnt - 19) + "～"
									+ String.valueOf(resultCnt));
						} else {
							backSearchButton.setVisibility(View.VISIBLE);
							resultShow.setText(String.valueOf(serchCnt - 19) + "～"
									+ String.valueOf(serchCnt));
						}
						// 商品情報をセット
						ListOrderActivity.this.productDataSet(resultList);
						// 生産、数量などをセット
						ListOrderActivity.this.setListOrderCntInfo(resultList, 0);
						//スクロール位置の連動を初期化
						ListOrderActivity.this.setScrollXY();
						removeDialog(0);
					}
				}
			}.execute();
		}

	}

	/**
	 * 戻るボタン処理.
	 * @param v
	 */
	public void onClickLengthBackSearchButton(View v) {
		// Mirror of the next-page handler: pageNo is lowered first and raised again on a
		// validation error, a failed save or a cancelled dialog.
		pageNo = pageNo - 1;
		final CustomAlertDialog cadOrder;
		//発注画面OPENしてなければ進む
		if (orderFlg) {
			//発注画面OPEN
			//発注前なら発注処理をする
			cadOrder = this.createYesNoCustomAlertDialog(getString(R.string.order_check_title),
					getMessage(getString(R.string.list_order_refresh_check)));
			cadOrder.getBtn1().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cadOrder.dismiss();
					if (INPUTCHECKRESULT_ERROR.equals(ListOrderActivity.this.isInputCheck())) {
						pageNo = pageNo + 1;
					} else {
						new AsyncTask<Object, Object, ResultBean>() {
							protected void onPreExecute() {
								showDialog(0);
							}

							/*
							 * プログレス表示させて順次実行 (non-Javadoc)
							 *
							 * @param params
							 * @return
							 * @see android.os.AsyncTask#doInBackground(Params[])
							 */
							protected ResultBean doInBackground(Object... params) {
								ResultBean result = new ResultBean();
								//発注処理をする
								result = productRegistration();
								return result;
							}

							// メインスレッドで実行
							protected void onPostExecute(ResultBean result) {
								if(!ListOrderActivity.this.resultcheck(result, true)){
									pageNo = pageNo + 1;
								} else {
									//検索結果ボタン
									int serchCnt = pageNo * 20 - 20;

									// serchCnt here is the number of rows before this page. Page 1
									// shows " 1～ 20" with back hidden; page 2 gives 20 and the
									// label 21～ 40. Next stays visible because going back never
									// lands on the last page.
									if (pageNo == 1) {
										backSearchButton.setVisibility(View.GONE);
										nextSearchButton.setVisibility(View.VISIBLE);
										resultShow.setText(" 1～ 20");
									} else {
										backSearchButton.setVisibility(View.VISIBLE);
										nextSearchButton.setVisibility(View.VISIBLE);
										resultShow.setText(String.valueOf(serchCnt + 1) + "～ " + String.valueOf(serchCnt + 20));
									}
									//　発注処理
									dayRow.removeAllViews();
									weekRow.removeAllViews();
									//曜日、日付リストセット
									ListOrderActivity.this.dayWeekList();
									//発注リスト再表示
									searchAgainAfterSave();
								}
							}
						}.execute();

					}

				}
			});
			// No discards the edits and searches the previous page directly.
			cadOrder.getBtn2().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cadOrder.dismiss();
					new AsyncTask<Object, Object, ResultBean>() {
						protected void onPreExecute() {
							dayRow.removeAllViews();
							weekRow.removeAllViews();
							//曜日、日付リストセット
							dayWeekList();
							showDialog(0);
						}

						/*
						 * プログレス表示させて順次実行 (non-Javadoc)
						 *
						 * @param params
						 * @return
						 * @see android.os.AsyncTask#doInBackground(Params[])
						 */
						protected ResultBean doInBackground(Object... params) {
							ResultBean result = new ResultBean();
							result = productSearch(Const.LIST_ORDER_SEARCH_COUNT, false);
							return result;
						}

						// メインスレッドで実行
						protected void onPostExecute(ResultBean result) {
							if(ListOrderActivity.this.resultcheck(result, false)){
								ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
								for (int i = 0; i < result.getResponse().getData().length; i++) {
									ListOrderResponseBean lorBean = (ListOrderResponseBean) result.getResponse().getData()[i];
									if (!isCheckSectionCode(lorBean)) {
										removeDialog(0);
										showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
										return;
									}
									listOrderList.add(lorBean);
								}
								resultList = listOrderList;
								orderFlg=false;
								//編集ボタンを不可
								if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
									sysButton.setText(getString(R.string.view_mode));
									sysButton.setBackgroundDrawable(browseButtonImage);
								}
								orderButton.setEnabled(false);

								//検索結果ボタン
								int serchCnt = pageNo * 20 - 20;

								if (pageNo == 1) {
									backSearchButton.setVisibility(View.GONE);
									nextSearchButton.setVisibility(View.VISIBLE);
									resultShow.setText(" 1～ " + String.valueOf(20));
								} else {
									backSearchButton.setVisibility(View.VISIBLE);
									nextSearchButton.setVisibility(View.VISIBLE);
									resultShow.setText(String.valueOf(serchCnt + 1) + "～ " + String.valueOf(serchCnt + 20));
								}
								// 商品情報をセット
								ListOrderActivity.this.productDataSet(resultList);
								// 生産、数量などをセット
								ListOrderActivity.this.setListOrderCntInfo(resultList, 0);
								//スクロール位置の連動を初期化
								ListOrderActivity.this.setScrollXY();
								removeDialog(0);
							}
						}
					}.execute();
				}
			});
			cadOrder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					pageNo = pageNo + 1;
				}
			});
			cadOrder.show();
		} else {
			// Direct path used outside edit mode.
			new AsyncTask<Object, Object, ResultBean>() {
				protected void onPreExecute() {
					dayRow.removeAllViews();
					weekRow.removeAllViews();
					//曜日、日付リストセット
					dayWeekList();
					showDialog(0);
				}

				/*
				 * プログレス表示させて順次実行 (non-Javadoc)
				 *
				 * @param params
				 * @return
				 * @see android.os.AsyncTask#doInBackground(Params[])
				 */
				protected ResultBean doInBackground(Object... params) {
					ResultBean result = new ResultBean();
					result = productSearch(Const.LIST_ORDER_SEARCH_COUNT, false);
					return result;
				}

				// メインスレッドで実行
				protected void onPostExecute(ResultBean result) {
					if(ListOrderActivity.this.resultcheck(result, false)){

						ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
						for (int i = 0; i < result.getResponse().getData().length; i++) {
							ListOrderResponseBean lorBean = (ListOrderResponseBean) result.getResponse().getData()[i];
							if (!isCheckSectionCode(lorBean)) {
								removeDialog(0);
								showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
								return;
							}
							listOrderList.add(lorBean);
						}
						resultList = listOrderList;
						orderFlg=false;
						//編集ボタンを不可
						if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
							sysButton.setText(getString(R.string.view_mode));
							sysButton.setBackgroundDrawable(browseButtonImage);
						}
						orderButton.setEnabled(false);

						//検索結果ボタン
						int serchCnt = pageNo * 20 - 20;

						if (pageNo == 1) {
							backSearchButton.setVisibility(View.GONE);
							nextSearchButton.setVisibility(View.VISIBLE);
							resultShow.setText(" 1～ 20");
						} else {
							backSearchButton.setVisibility(View.VISIBLE);
							nextSearchButton.setVisibility(View.VISIBLE);
							resultShow.setText(String.valueOf(serchCnt + 1) + "～ " + String.valueOf(serchCnt + 20));
						}
						// 商品情報をセット
						ListOrderActivity.this.productDataSet(resultList);
						// 生産、数量などをセット
						ListOrderActivity.this.setListOrderCntInfo(resultList, 0);
						//スクロール位置の連動を初期化
						ListOrderActivity.this.setScrollXY();
						removeDialog(0);
					}


				}
			}.execute();

		}

	}

	/**
	 * 小計取得処理.
	 * @param view
	 */
	public void onClickTotalButton(View view) {
		//フォーマット
		NumberFormat nf = new DecimalFormat("0.##");
		//商品欄.
		BigDecimal totalPrice = new BigDecimal("0.00");

		//商品数、原価を取得する
		for (ArrayList<String> orderIdList : orderIdProductList) {
			// Sums every editable cell on the page: unit count × (entered count − buyer count when
			// the send flag is "1") × price from costMap. Example: unit count 6, entered 3, buyer
			// count 1 and price 100 give 6 × 2 × 100 = 1200. Rows without editable cells add
			// nothing because their inner loop is empty.
			String unitCount = unitCountList.get(orderIdProductList.indexOf(orderIdList));
			BigDecimal qpc = new BigDecimal(unitCount);
			int orderIdListSize = orderIdList.size();
			for (int id = 0; id < orderIdListSize; id++) {

				// The entered value is read from the live cell, so unsaved edits are included in
				// the total.
				EditText editOrderCnt = (EditText) findViewById(Integer.valueOf(orderIdList.get(id)));
				String orderCnt = editOrderCnt.getText().toString();
				String cost = costMap.get(orderIdList.get(id));
				String sendProductFlag = sendProductFlagMap.get(orderIdList.get(id));
				String buyerOrderCount = buyerOrderCountMap.get(orderIdList.get(id));

				// Empty cells and a lone decimal point count as 0 instead of failing in
				// BigDecimal.
				if (StringUtils.isEmpty(orderCnt) || ".".equals(orderCnt)) {
					orderCnt = "0";
				}
				BigDecimal cnt = new BigDecimal(orderCnt);
				// A missing price counts as 0, so that cell adds nothing to the total.
				if (StringUtils.isEmpty(cost)) {
					cost = "0";
				}
				BigDecimal price = new BigDecimal(cost);
				// Only the part above the buyer's count is charged when the send flag is "1" and a
				// buyer count exists.
				if (StringUtils.isNotEmpty(sendProductFlag) && sendProductFlag.equals("1") && StringUtils.isNotEmpty(buyerOrderCount)) {
					BigDecimal buyerCnt = new BigDecimal(buyerOrderCount);
					cnt = cnt.subtract(buyerCnt);
				}
				//商品数*(発注数*原価)
				totalPrice = totalPrice.add(qpc.multiply(cnt.multiply(price)));
			}

		}

		String title;
		// The title reads as total cost for sections isFreshCharge accepts, matching costMap,
		// which holds cost rather than a price for those sections.
		if (super.getSelectedSectionCode() != null && isFreshCharge(this.getSelectedSectionCode())) {
			title = getString(R.string.total_cost);
		} else {
			title = getString(R.string.total_price);
		}

		// DecimalFormat "0.##" drops trailing zeros and keeps at most two decimals, so 1200.00
		// becomes "1200" and 12.50 becomes "12.5" before addCommaYen formats it.
		CustomAlertDialog cad = new CustomAlertDialog(this,
				title,
				OriginalStringUtils.addCommaYen(nf.format(totalPrice).toString()),
				null,
				null);
		cad.show();

	}

	/**
	 * 発注情報を登録し、一覧を再表示する.
	 */
	private void requestOrder() {

		// Saves on a background task; on success the header is rebuilt from today and
		// searchAgainAfterSave redraws the current page. The progress dialog opened here is closed
		// by that search or by resultcheck.
		new AsyncTask<Object, Object, ResultBean>() {
			protected void onPreExecute() {
				//発注処理をする
				showDialog(0);
			}

			/*
			 * プログレス表示させて順次実行 (non-Javadoc)
			 *
			 * @param params
			 * @return
			 * @see android.os.AsyncTask#doInBackground(Params[])
			 */
			protected ResultBean doInBackground(Object... params) {
				ResultBean result = new ResultBean();
				result = productRegistration();
				return result;
			}

			// メインスレッドで実行
			protected void onPostExecute(ResultBean result) {
				// resultcheck with true keeps the screen as it is on a communication failure, so
				// the unsaved counts are not lost.
				if(ListOrderActivity.this.resultcheck(result, true)){
					dayRow.removeAllViews();
					weekRow.removeAllViews();
					//曜日、日付リストセット
					ListOrderActivity.this.dayWeekList();
					//発注リスト再表示
					searchAgainAfterSave();
				}
			}
		}.execute();
	}

	/**
	 * 保存後に発注リストを再検索して表示し、編集モードを終了する(検索は別スレッドで行う).
	 */
	private void searchAgainAfterSave() {
		// Has no onPreExecute: it runs while the caller's progress dialog is still shown and
		// closes it after the redraw. The grid is always rebuilt with procesCode 0, so every row's
		// id list is kept for the new page.
		new AsyncTask<Object, Object, ResultBean>() {
			protected ResultBean doInBackground(Object... params) {
				return productSearch(Const.LIST_ORDER_SEARCH_COUNT, true);
			}

			// メインスレッドで実行
			protected void onPostExecute(ResultBean resultsearch) {
				// On failure resultcheck has already closed the dialog; edit mode is left only
				// after a successful search.
				if(ListOrderActivity.this.resultcheck(resultsearch, false)){
					//編集ボタンを不可
					if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
						sysButton.setText(getString(R.string.view_mode));
						sysButton.setBackgroundDrawable(browseButtonImage);
					}
					orderButton.setEnabled(false);
					ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
					for (int i = 0; i < resultsearch.getResponse().getData().length; i++) {
						ListOrderResponseBean lorBean = (ListOrderResponseBean) resultsearch.getResponse().getData()[i];
						// Rows without a delivery schedule abort the redraw the same way as in the
						// first search.
						if (!isCheckSectionCode(lorBean)) {
							removeDialog(0);
							showErrorMessageDialog(getMessage(getString(R.string.not_applicable_section)));
							return;
						}
						listOrderList.add(lorBean);
					}
					resultList = listOrderList;
					orderFlg=false;
					// 商品情報をセット
					ListOrderActivity.this.productDataSet(resultList);
					// 生産、数量などをセット
					ListOrderActivity.this.setListOrderCntInfo(resultList, 0);
					//スクロール位置の連動を初期化
					ListOrderActivity.this.setScrollXY();
					removeDialog(0);
					// The toast confirms the save only after the list has been drawn again.
					showCustomToast(getMessage(getString(R.string.save_finish)));
				}
			}
		}.execute();
	}

	/**
	 * 週を切り替えて保存した後に初期リストを検索して表示し、編集モードを終了する(検索は別スレッドで行う).
	 */
	private void searchInitialListAfterSave() {
		// Like searchAgainAfterSave, but redraws with the procesCode field that addWeekList set
		// for the moved window and does not pass rows through isCheckSectionCode.
		new AsyncTask<Object, Object, ResultBean>() {
			protected ResultBean doInBackground(Object... params) {
				return productSearch(Const.LIST_ORDER_SEARCH_COUNT, true);
			}

			// メインスレッドで実行
			protected void onPostExecute(ResultBean resultsearch) {
				if(ListOrderActivity.this.resultcheck(resultsearch, false)){
					ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
					for (int i = 0; i < resultsearch.getResponse().getData().length; i++) {
						ListOrderResponseBean lorBean = (ListOrderResponseBean) resultsearch.getResponse().getData()[i];
						listOrderList.add(lorBean);
					}
					resultList = listOrderList;
					orderFlg=false;
					//編集ボタンを不可
					if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
						sysButton.setText(getString(R.string.view_mode));
						sysButton.setBackgroundDrawable(browseButtonImage);
					}
					orderButton.setEnabled(false);
					// 商品情報をセット
					ListOrderActivity.this.productDataSet(listOrderList);
					// 生産、数量などをセット
					ListOrderActivity.this.setListOrderCntInfo(listOrderList, procesCode);
					//スクロール位置の連動を初期化
					ListOrderActivity.this.setScrollXY();

					// Closes the progress dialog that the saving task opened.
					removeDialog(0);
					showCustomToast(getMessage(getString(R.string.save_finish)));
				}
			}
		}.execute();
	}

	/**
	 * 大グループスピナーをセットする.
	 */
	private void setSpinner() {
		// Fills the major group spinner from local master data using each entry's key id, with no
		// blank entry. Its selections reach onItemSelected, which loads the middle group spinner
		// from the chosen value.
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		List<MasterData> majorDivisionList = dao.getAllMajorDivisionList();
		ArrayAdapter<String> groupAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
		// スピナータイプを手動でセット
		groupAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		for (MasterData md : majorDivisionList) {
			groupAdapter.add(md.getKey_id());
		}
		// アダプターをスピナーにセット
		lGroup.setAdapter(groupAdapter);
		// プロンプトのセット
		lGroup.setPrompt(getString(R.string.majordivision_prompt));
		// ListOrderActivityクラスがイベントリスナーを持つようにセット
		lGroup.setOnItemSelectedListener(this);

	}

	/**
	 * 曜日、日付情報を取得する.
	 */
	private void dayWeekList() {
		// Builds the default window: baseDate is now and startDate seven days earlier, followed by
		// LIST_ORDER_SEARCH_COUNT consecutive days. With a count of 11 the columns run from seven
		// days ago to three days ahead, and endDate is the day after the last column.
		ArrayList<Boolean> isHolidayList = new ArrayList<Boolean>();
		MasterDataDao dao = new MasterDataDao(getApplicationContext());

		ArrayList<String> dayLlist = new ArrayList<String>();
		Calendar baseCal = Calendar.getInstance();

		//今日の日付をベースとする
		baseDate = baseCal.getTime();

		//表示は7日前からはじめる
		Calendar addDate = Calendar.getInstance();
		addDate.add(Calendar.DATE, -7);

		int day = addDate.get(Calendar.DATE);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives the index into setData's
		// weekday array, which starts on Sunday.
		int week = addDate.get(Calendar.DAY_OF_WEEK) - 1;

		startDate = addDate.getTime();
		// The loop runs exactly LIST_ORDER_SEARCH_COUNT times; i only counts and each date comes
		// from addDate.
		for (int i = day; i <= Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT) - 1 + day; i++) {
			// Each day gets a holiday flag from local master data and a label from
			// DateUtils.getStringMd before addDate moves on by one day.
			Date date = addDate.getTime();
			//祝日チェック
			isHolidayList.add(dao.isHoliday(DateUtils.dateToRequestDate(date)));
			dayLlist.add(DateUtils.getStringMd(date));
			addDate.add(Calendar.DATE, +1);
		}

		// endDate is one day past the last column; addWeekList compares today against it.
		endDate = addDate.getTime();
		// データを表示する
		setData(0, week, dayLlist, isHolidayList);

	}

	/**
	 * 曜日、日付情報を取得する.
	 */
	private void addWeekList(boolean addNext) {
		// Shifts baseDate and startDate by one window (forward when addNext is true), rebuilds the
		// header and chooses procesCode from where today falls in the new window.
		dayRow.removeAllViews();
		weekRow.removeAllViews();

		Calendar cal = Calendar.getInstance();

		// baseDate is moved by the same amount as startDate, so productSearch asks the server
		// about the window being shown.
		Calendar baseCal = Calendar.getInstance();
		int day = 0;
		if (addNext) {
			baseCal.setTime(baseDate);
			baseCal.add(Calendar.DATE, Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT));
			baseDate = baseCal.getTime();
			subCal.setTime(startDate);
			subCal.add(Calendar.DATE, Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT));
			day = subCal.get(Calendar.DATE);
			startDate = subCal.getTime();
			// The procesCode set here is provisional; the checks below replace it once endDate is
			// known.
			procesCode = 1;
		} else {
			baseCal.setTime(baseDate);
			baseCal.add(Calendar.DATE, -Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT));
			baseDate = baseCal.getTime();
			subCal.setTime(startDate);
			subCal.add(Calendar.DATE, -Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT));
			day = subCal.get(Calendar.DATE);
			startDate = subCal.getTime();
			procesCode = 2;
		}
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		// 祝日
		ArrayList<Boolean> isHolidayList = new ArrayList<Boolean>();

		// 開始曜日
		int week = subCal.get(Calendar.DAY_OF_WEEK) - 1;

		ArrayList<String> dayLlist = new ArrayList<String>();
		// 開始月と日を取得
		for (int i = day; i <= Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT) - 1 + day; i++) {
			Date date = subCal.getTime();
			//祝日チェック
			isHolidayList.add(dao.isHoliday(DateUtils.dateToRequestDate(date)));
			dayLlist.add(DateUtils.getStringMd(date));
			subCal.add(Calendar.DATE, +1);
		}

		// Today strictly inside the window gives 0, after endDate gives 2, before startDate gives
		// 1. Example with 11 days: one step back from the default window spans 18 to 8 days ago,
		// so today is after endDate and the code is 2; one step forward starts 4 days ahead,
		// giving 1.
		endDate = subCal.getTime();
		// 定番判定
		if (cal.getTime().after(startDate) && cal.getTime().before(endDate)) {
			procesCode = 0;
		} else if (cal.getTime().after(endDate)) {
			procesCode = 2;
		} else if (cal.getTime().before(startDate)) {
			procesCode = 1;
		}

		// データを表示する
		setData(procesCode, week, dayLlist, isHolidayList);

	}

	/**
	 * Draws one header cell pair, date above weekday, per day. week is the weekday index of the
	 * first day and wraps from 6 to 0. Holidays are red, then Saturday blue and Sunday red by
	 * comparison with string resources. Backgrounds mark the window: procesCode 1 all white, 2 all
	 * shaded, 0 shades the first eight columns, which for the default window are the past seven
	 * days and today.
	 */
	private void setData(int procesCode, int week, ArrayList<String> dayList, ArrayList<Boolean> isHolidayList) {

		//曜日
		String[] daysOfWeek = {"日", "月", "火", "水", "木", "金", "土"};

		// dayRow and weekRow are looked up here, so these fields stay null until the first call;
		// that is why onCreate builds the header before anything clears the rows.
		dayRow = (TableRow) findViewById(R.id.list_order_day_row);
		weekRow = (TableRow) this.findViewById(R.id.list_order_week_row);

		int setMargin1 = res.getDimensionPixelSize(R.dimen.dp_1);
		int dp_35 = res.getDimensionPixelSize(R.dimen.dp_35);
		int dp_82 = res.getDimensionPixelSize(R.dimen.dp_82);

		// 設定でマージンをセット
		TableRow.LayoutParams param = new TableRow.LayoutParams();
		param.setMargins(setMargin1, setMargin1, setMargin1, setMargin1);

		int cnt = 1;
		int dayListSize = dayList.size();
		for (int i = 0; i < dayListSize; i++) {
			String weekStr = daysOfWeek[week];

			TextView dayView = new TextView(getApplicationContext());
			TextView weekView = new TextView(getApplicationContext());

			// The holiday check comes first, so a holiday on a Saturday is red, not blue.
			boolean isHoliday = isHolidayList.get(i);
			if (isHoliday) {
				dayView.setTextColor(Color.RED);
				weekView.setTextColor(Color.RED);
			} else if (weekStr.equals(getString(R.string.saturday))) {
				dayView.setTextColor(Color.BLUE);
				weekView.setTextColor(Color.BLUE);
			} else if (weekStr.equals(getString(R.string.sunday))) {
				dayView.setTextColor(Color.RED);
				weekView.setTextColor(Color.RED);
			} else {
				dayView.setTextColor(Color.BLACK);
				weekView.setTextColor(Color.BLACK);
			}
			if (procesCode == 1) {
				//色を変える
				dayView.setBackgroundColor(Color.WHITE);
				weekView.setBackgroundColor(Color.WHITE);
			} else if (procesCode == 2) {
				//色を変える
				dayView.setBackgroundColor(getResources().getColor(R.color.table_header));
				weekView.setBackgroundColor(getResources().getColor(R.color.table_header));
			} else {
				// cnt starts at 1, so columns 1 to 8 are shaded: with the default window starting
				// seven days back, those are the seven past days and today.
				if (cnt <= 8) {
					//色を変える
					dayView.setBackgroundColor(getResources().getColor(R.color.table_header));
					weekView.setBackgroundColor(getResources().getColor(R.color.table_header));
				} else {
					dayView.setBackgroundColor(Color.WHITE);
					weekView.setBackgroundColor(Color.WHITE);
				}
			}
			// Every header cell has the same width as a grid cell, which keeps the dates above
			// their columns.
			dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			dayView.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			dayView.setPadding(setMargin1, setMargin1, setMargin1, setMargin1);
			dayView.setWidth(dp_82);
			dayView.setHeight(dp_35);
			dayView.setLayoutParams(param);
			String day = dayList.get(i);
			dayView.setText(day);

			if (procesCode == 2) {
				// The row is cleared before this method runs, so index cnt − 1 equals the current
				// child count and the cell still lands at the end, as in the append branch.
				dayRow.addView(dayView, cnt - 1);
			} else {
				dayRow.addView(dayView);
			}

			weekView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			weekView.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			weekView.setPadding(setMargin1, setMargin1, setMargin1, setMargin1);
			weekView.setWidth(dp_82);
			weekView.setHeight(dp_35);
			weekView.setLayoutParams(param);
			weekView.setText(weekStr);
			if (procesCode == 2) {
				weekRow.addView(weekView, cnt - 1);
			} else {
				weekRow.addView(weekView);
			}
			cnt = cnt + 1;
			if (week == 6) {
				week = 0;
			} else {
				week++;
			}
		}

	}

	/**
	 * 商品情報をセットする.
	 * @param listOrderList
	 */
	private void productDataSet(ArrayList<ListOrderResponseBean> listOrderList) {

		// scroll
		TableLayout prdctTable = (TableLayout) this.findViewById(R.id.list_order_product_table);

		// Rebuilds the product table with four rows per product so they line up with the five grid
		// rows from setListOrderCntInfo: code with the order label, JAN with the delivery label,
		// name with a nested table holding the sales and cost labels, and standard with the price
		// label.
		int setMargin1 = res.getDimensionPixelSize(R.dimen.dp_1);
		int setMargin3 = res.getDimensionPixelSize(R.dimen.dp_3);

		int dp_110 = res.getDimensionPixelSize(R.dimen.dp_110);
		int dp_240 = res.getDimensionPixelSize(R.dimen.dp_240);
		// Selections are read once here; the click listeners below send these values even if the
		// spinners change later, while the plan number is read at click time.
		String sectionItem = super.getSelectedSectionCode();
		String divisionAItem = super.getSelectedDivisionCode();
		String divisionBItem = super.getSelectedDivisionSecondCode();

		//初期化
		prdctTable.removeAllViews();

		TableRow.LayoutParams prm = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		prm.setMargins(setMargin1, setMargin1, setMargin1, setMargin1);

		TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The last row of each product uses a larger bottom margin, giving a visible gap between
		// products, matching the price row of the grid.
		params.setMargins(setMargin1, setMargin1, setMargin1, setMargin3);

		prdctTable.setBackgroundColor(Color.WHITE);

		for (ListOrderResponseBean lorBean : listOrderList) {
			final TextView prdctCd = new CustomTextView(getApplicationContext(), Gravity.LEFT, dp_240);
			final TextView jpCd = new CustomTextView(getApplicationContext(), Gravity.LEFT, dp_240);
			TextView prdctName = new CustomTextView(getApplicationContext(), Gravity.LEFT, dp_240);
			TextView strd = new CustomTextView(getApplicationContext(), Gravity.LEFT, dp_240);
			TextView orderCntLabel = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL
					+ Gravity.CENTER_VERTICAL, dp_110);
			TextView deliveryCntLabel = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL
					+ Gravity.CENTER_VERTICAL, dp_110);
			TextView sellCntLabel = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL
					+ Gravity.CENTER_VERTICAL, dp_110);
			TextView costLabel = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL
					+ Gravity.CENTER_VERTICAL, dp_110);
			TextView usualPriceLabel = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL
					+ Gravity.CENTER_VERTICAL, dp_110);
			prdctCd.setPadding(1, 1, 1, 1);
			prdctCd.setLayoutParams(prm);
			jpCd.setPadding(1, 1, 1, 1);
			jpCd.setLayoutParams(prm);
			prdctName.setPadding(1, 1, 1, 1);
			prdctName.setLayoutParams(prm);
			strd.setPadding(1, 1, 1, 1);
			strd.setLayoutParams(params);
			orderCntLabel.setPadding(1, 1, 1, 1);
			orderCntLabel.setLayoutParams(prm);
			deliveryCntLabel.setPadding(1, 1, 1, 1);
			deliveryCntLabel.setLayoutParams(prm);
			sellCntLabel.setPadding(1, 1, 1, 1);
			sellCntLabel.setLayoutParams(prm);
			costLabel.setPadding(1, 1, 1, 1);
			costLabel.setLayoutParams(prm);
			usualPriceLabel.setPadding(1, 1, 1, 1);
			usualPriceLabel.setLayoutParams(params);
			// Even rows are white and odd rows use list_back_odd, decided by the bean's position
			// as found by indexOf.
			if (listOrderList.indexOf(lorBean) % 2 == 0) {
				prdctCd.setBackgroundColor(Color.WHITE);
				jpCd.setBackgroundColor(Color.WHITE);
				prdctName.setBackgroundColor(Color.WHITE);
				strd.setBackgroundColor(Color.WHITE);
				orderCntLabel.setBackgroundColor(Color.WHITE);
				deliveryCntLabel.setBackgroundColor(Color.WHITE);
				sellCntLabel.setBackgroundColor(Color.WHITE);
				usualPriceLabel.setBackgroundColor(Color.WHITE);
				costLabel.setBackgroundColor(Color.WHITE);
			} else {
				int _backgroundColor = getResources().getColor(R.color.list_back_odd);
				prdctCd.setBackgroundColor(_backgroundColor);
				jpCd.setBackgroundColor(_backgroundColor);
				prdctName.setBackgroundColor(_backgroundColor);
				strd.setBackgroundColor(_backgroundColor);
				orderCntLabel.setBackgroundColor(_backgroundColor);
				deliveryCntLabel.setBackgroundColor(_backgroundColor);
				sellCntLabel.setBackgroundColor(_backgroundColor);
				usualPriceLabel.setBackgroundColor(_backgroundColor);
				costLabel.setBackgroundColor(_backgroundColor);
			}
			//　商品行
			TableRow prdctRow = new TableRow(getApplicationContext());
			prdctRow.setBackgroundColor(Color.BLACK);

			final String productCd = lorBean.getProductCd();
			final String janPosCd = lorBean.getJanPosCd();
			final String targetStoreCd = listOrderStoreCode.getText().toString();
			// A full-width space product code marks the placeholder row from initdisplayData; it
			// is shown as plain text with no link.
			if (!lorBean.getProductCd().equals("　")) {
				if (StringUtils.isNotEmpty(lorBean.getOrderLimitDate())) {
					// Real codes are underlined through Html.fromHtml and open
					// DetailOrderActivity; an order limit date, when present, is appended in
					// parentheses.
					prdctCd.setText(Html.fromHtml(getString(R.string.underline_tag_start) + lorBean.getProductCd() + getString(R.string.underline_tag_end)
							+ " (" + DateUtils.requestStringDatestringTostring(lorBean.getOrderLimitDate()) + ")"));
				} else {
					prdctCd.setText(Html.fromHtml(getString(R.string.underline_tag_start) + lorBean.getProductCd() + getString(R.string.underline_tag_end)));
				}
				prdctCd.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// 商品詳細に遷移
						Intent intent = new Intent(getApplicationContext(), DetailOrderActivity.class);
						// The detail screen receives the store, section, divisions, both codes,
						// the accepted plan number and this activity's class name as the caller.
						intent.putExtra("productSearchType", "0");
						intent.putExtra("sectionCd", sectionItem);
						intent.putExtra("targetStoreCd", targetStoreCd);
						intent.putExtra("classification1", divisionAItem);
						intent.putExtra("classification2", divisionBItem);
						intent.putExtra("productCd", productCd);
						intent.putExtra("janPosCd", janPosCd);
						intent.putExtra("salePlanNo", resultSalePlanNo.getText().toString());
						intent.putExtra("from", ListOrderActivity.class.getName());
						startActivity(intent);
					}
				});
			} else {
				prdctCd.setText(lorBean.getProductCd());
			}
			prdctRow.addView(prdctCd);

			orderCntLabel.setText(getString(R.string.order_count));
			prdctRow.addView(orderCntLabel);

			prdctTable.addView(prdctRow);

			//　JANコード
			TableRow prdctRow1 = new TableRow(getApplicationContext());
			prdctRow1.setBackgroundColor(Color.BLACK);

			// The JAN code follows the same rule and opens the same detail screen with the same
			// extras.
			if (!lorBean.getJanPosCd().equals("　")) {
				jpCd.setText(Html.fromHtml(getString(R.string.underline_tag_start) + lorBean.getJanPosCd() + getString(R.string.underline_tag_end)));
				jpCd.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// 商品詳細に遷移
						Intent intent = new Intent(getApplicationContext(), DetailOrderActivity.class);
						intent.putExtra("productSearchType", "0");
						intent.putExtra("sectionCd", sectionItem);
						intent.putExtra("targetStoreCd", targetStoreCd);
						intent.putExtra("classification1", divisionAItem);
						intent.putExtra("classification2", divisionBItem);
						intent.putExtra("productCd", productCd);
						intent.putExtra("janPosCd", janPosCd);
						intent.putExtra("salePlanNo", resultSalePlanNo.getText().toString());
						intent.putExtra("from", ListOrderActivity.class.getName());
						startActivity(intent);
					}
				});
			} else {
				jpCd.setText(lorBean.getJanPosCd());
			}
			prdctRow1.addView(jpCd);

			deliveryCntLabel.setText(getString(R.string.delivery_count));
			prdctRow1.addView(deliveryCntLabel);

			prdctTable.addView(prdctRow1);

			//　商品名
			TableRow prdctRow2 = new TableRow(getApplicationContext());
			prdctRow2.setBackgroundColor(Color.BLACK);
			prdctRow2.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);

			prdctName.setText(lorBean.getProductName());
			prdctRow2.addView(prdctName);

			// The sales and cost labels are stacked in a nested table so this one product row
			// covers two grid rows.
			LinearLayout ll = new LinearLayout(getApplicationContext());

			TableLayout tl = new TableLayout(getApplicationContext());
			TableRow tr = new TableRow(getApplicationContext());
			tr.setBackgroundColor(Color.BLACK);
			tr.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			sellCntLabel.setText(getString(R.string.total_sale_count));
			tr.addView(sellCntLabel);

			tl.addView(tr);

			TableRow tr1 = new TableRow(getApplicationContext());
			costLabel.setText(getString(R.string.cost));
			tr1.addView(costLabel);

			tl.addView(tr1);

			ll.addView(tl);

			prdctRow2.addView(ll);

			prdctTable.addView(prdctRow2);

			//　規格
			TableRow prdctRow3 = new TableRow(getApplicationContext());
			prdctRow3.setBackgroundColor(Color.BLACK);
			//規格をトリムする
			String _standard = lorBean.getStandard();
			// The standard is cut to DISPLAY_STANDARD_MAX_BYTE (22) width units: each character
			// counts its byte length in the platform default charset, and a 3-byte character
			// counts as 2. The character that pushes the total over 22 and all after it are
			// dropped. Example: twelve 3-byte characters reach 24 on the twelfth, so eleven are
			// kept; 23 ASCII characters keep 22.
			if (StringUtils.isNotBlank(_standard)) {
				int _standardBytes = 0;
				// 1文字ずつStandardをチェックする
				for (int i = 0; i < _standard.length(); i++) {
					int _bytes = _standard.substring(i, i + 1).getBytes().length;
					if (_bytes == 3) {
						_bytes = 2;
					}
					_standardBytes += _bytes;
					if (_standardBytes > DISPLAY_STANDARD_MAX_BYTE) {
						//基準値を超えた場合、文字列をそこまでに抜き取る
						_standard = _standard.substring(0, i);
						break;
					}
				}
			}
			strd.setText(_standard);
			prdctRow3.addView(strd);

			usualPriceLabel.setText(getString(R.string.usual_price));
			prdctRow3.addView(usualPriceLabel);

			prdctTable.addView(prdctRow3);
		}
	}

	/**
	 * 商品数情報をセットする.
	 * @param listOrderList
	 * @param procesCode コード
	 */
	private void setListOrderCntInfo(ArrayList<ListOrderResponseBean> listOrderList, int procesCode) {

		// Rebuilds the grid: per product an order row plus delivery, sales, cost and price rows,
		// one column per info bean, starting at startDate and advancing one day per bean. It also
		// rebuilds every id list and map that validation, totals and registration read, so it must
		// run after the header has set startDate.
		int cnt = 0;
		isOverOrderLimitDate = false;

		// マージン設定
		int setMargin1 = res.getDimensionPixelSize(R.dimen.dp_1);
		int setMargin3 = res.getDimensionPixelSize(R.dimen.dp_3);

		int dp_82 = res.getDimensionPixelSize(R.dimen.dp_82);
		Calendar orderCal = Calendar.getInstance();

		// 各セルのレイアウトを設定
		TableRow cntLayout = (TableRow) this.findViewById(R.id.list_order_count_row);
		ArrayList<ArrayList<String>> addOrderIdProductList;
		//発注
		addOrderIdProductList = new ArrayList<ArrayList<String>>();
		// All per-page lookups start empty; only editable cells add entries below.
		orderIdProductList = new ArrayList<ArrayList<String>>();
		unitCountList = new ArrayList<String>();
		orderIdMap = new HashMap<String, String>();
		sendProductFlagMap = new HashMap<String, String>();
		buyerOrderCountMap = new HashMap<String, String>();
		costMap = new HashMap<String, String>();

		// 初期化
		cntLayout.removeAllViews();
		cntTable = (TableLayout) this.findViewById(R.id.list_order_count_table);
		// The table found in the layout is replaced by a new one, which is placed into the count
		// row at the end of this method.
		cntTable = new TableLayout(getApplicationContext());
		cntTable.setBackgroundColor(Color.WHITE);

		//商品毎にデータをセットしていう
		for (ListOrderResponseBean lorBean : listOrderList) {

			// Units per order fall back to quantity per carton when missing or "0", then to "1".
			// Example: "0" with a carton quantity of 12 gives 12; both empty gives 1.
			// onClickTotalButton multiplies by this value.
			String unitCount = lorBean.getPcsPerOrder();
			if (StringUtils.isEmpty(unitCount) || unitCount.equals("0")) {
				if (StringUtils.isNotEmpty(lorBean.getQuantityPerCarton())) {
					unitCount = lorBean.getQuantityPerCarton();
				} else {
					unitCount = "1";
				}
			}
			// unitCountList gains one entry per product, so its index follows the product's
			// position in the list.
			unitCountList.add(unitCount);
			// 列幅調整用
			TableRow.LayoutParams prm = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			prm.setMargins(setMargin1, setMargin1, setMargin1, setMargin1);

			TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			params.setMargins(setMargin1, setMargin1, setMargin1, setMargin3);

			List<ListOrderInfoResponseBean> loirBeanList = new ArrayList<ListOrderInfoResponseBean>();
			loirBeanList = lorBean.getListOrderInfoResponseList();

			//発注用
			ArrayList<String> orderIdList = new ArrayList<String>();
			//発注行
			//納品日
			orderCal.setTime(startDate);
			// orderCal starts at startDate and gains one day per info bean, so the beans are taken
			// to be in the same day order as the header.
			TableRow cntRow = new TableRow(getApplicationContext());
			cntRow.setBackgroundColor(Color.BLACK);

			//商品毎の11日分もつ
			for (ListOrderInfoResponseBean loirBean : loirBeanList) {
				//発注のID作成
				String dateId = DateUtils.getStringYyMMdd(orderCal.getTime());
				// The cell id is the date as six yyMMdd digits followed by the product row index
				// cnt; the fixed-width date part keeps ids unique per date and row. The id is the
				// key of every map here, and productRegistration reads its first six digits back
				// as the delivery date.
				StringBuffer orderId = new StringBuffer();
				orderId.append(dateId);
				orderId.append(cnt);

				// 発注数セット
				String orderCnt = " ";
				// Cells without an order count show a single space; stored counts go through
				// trimDecimalPointZero.
				if (StringUtils.isNotEmpty(loirBean.getOrderCount())) {
					orderCnt = OriginalStringUtils.trimDecimalPointZero(loirBean.getOrderCount());
				}

				// 商品ロック
				if (!"9".equals(lorBean.getDeleteFlag()) &&
						!loirBean.getOrderLockFlag().equals("*") &&
						!loirBean.getOrderLockFlag().equals("#")) {
					//セクション部門判定
					if (super.getSelectedDivisionCode() != null && super.getSelectedDivisionCode().equals("04"))
					{
						//特売日チェック
						if (StringUtils.isNotEmpty(lorBean.getDeliverySchedule()) &&
								Integer.parseInt(loirBean.getDeliveryDate()) >= Integer.parseInt(lorBean.getDeliverySchedule()) &&
								(StringUtils.isEmpty(lorBean.getOrderLimitDate()) || Integer.parseInt(loirBean.getDeliveryDate()) <= Integer.parseInt(lorBean.getOrderLimitDate())) &&
								!loirBean.getOrderChangeFlag().equals("9")) {
							// Inside the outer check (delete flag not "9", lock flag neither "*"
							// nor "#"), division code "04" makes a cell editable when the product
							// has a delivery schedule, the cell date is on or after it, the date
							// is not past the order limit when one is set, and the change flag is
							// not "9". Dates are compared as integers of their digit strings.
							EditText editOrderCnt = new EditText(this);
							editOrderCnt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
							editOrderCnt.setTextColor(Color.BLACK);
							// 列幅調整
							editOrderCnt.setPadding(setMargin3,
									setMargin1,
									setMargin1,
									setMargin1);
							editOrderCnt.setWidth(dp_82);
							editOrderCnt.setOnKeyListener(this);
							editOrderCnt.setLayoutParams(prm);
							editOrderCnt.setBackgroundColor(Color.YELLOW);
							editOrderCnt.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
							// Editable cells start unfocusable; onClickSystemButton unlocks them
							// in edit mode.
							editOrderCnt.setFocusable(false);
							//3桁チェックを行う
							editOrderCnt.setFilters(new InputFilter[] { new CountCheckFilter(false, false, super.isFoodDistributionFeriae(super
									.getSelectedSectionCode()), false) });
							// The view id is the numeric form of the cell id, which is how
							// isInputCheck, the totals and registration find the cell again.
							editOrderCnt.setId(Integer.valueOf(orderId.toString()));
							editOrderCnt.setText(orderCnt);

							// Only editable cells are registered in orderIdList and the maps, so
							// validation, totals and registration never see read-only cells.
							orderIdList.add(orderId.toString());
							orderIdMap.put(orderId.toString(), loirBean.getOrderId());
							sendProductFlagMap.put(orderId.toString(), loirBean.getSendProductFlag());
							buyerOrderCountMap.put(orderId.toString(), loirBean.getBuyerOrderCount());
							//原価セット
							//フレッシュ媒体 → コスト
							if (super.getSelectedSectionCode() != null && isFreshCharge(this.getSelectedSectionCode())) {
								// The price used by the total is the cost for isFreshCharge
								// sections, otherwise the sale price when sale info is "1" or "2",
								// else the usual price.
								costMap.put(orderId.toString(), OriginalStringUtils.trimDecimalPointZero(loirBean.getCost()));
							} else if (loirBean.getSaleInfo() != null && (loirBean.getSaleInfo().equals("1")
									|| loirBean.getSaleInfo().equals("2"))) {
								costMap.put(orderId.toString(), OriginalStringUtils.trimDecimalPointZero(loirBean.getSalePrice()));
							} else {
								costMap.put(orderId.toString(), OriginalStringUtils.trimDecimalPointZero(loirBean.getUsualPrice()));
							}
							if (StringUtils.isNotEmpty(loirBean.getBuyerOrderCount())) {
								// Red text marks a cell that already has a buyer order count, both
								// here and in read-only cells.
								editOrderCnt.setTextColor(Color.RED);
							} else {
								editOrderCnt.setTextColor(Color.BLACK);
							}

							cntRow.addView(editOrderCnt);
						} else {

							//TextViewを作成
							TextView prdctText = new CustomTextView(getApplicationContext(),
									Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL,
									dp_82);
							// Read-only cells show the same count in a white text view with no id.
							prdctText.setPadding(setMargin1,
									setMargin1,
									setMargin1,
									setMargin1);
							prdctText.setBackgroundColor(Color.WHITE);
							prdctText.setLayoutParams(prm);
							if (StringUtils.isNotEmpty(loirBean.getBuyerOrderCount())) {
								prdctText.setTextColor(Color.RED);
							} else {
								prdctText.setTextColor(Color.BLACK);
							}
							prdctText.setText(orderCnt);

							cntRow.addView(prdctText);
						}

					} else if (super.getSelectedDivisionCode() != null
							&& super.getSelectedDivisionCode().equals("03")) {
						// With division code "03" only the scheduled delivery date is editable,
						// and it stays editable past the order limit.
						if (loirBean.getDeliveryDate().equals(lorBean.getDeliverySchedule())
								&& !loirBean.getOrderChangeFlag().equals("9")) {
							// The field is cleared before the grid is drawn, so it is true when
							// any such cell in the grid is past its limit.
							if (StringUtils.isNotEmpty(lorBean.getOrderLimitDate())
									&& Integer.parseInt(loirBean.getDeliveryDate()) > Integer.parseInt(lorBean.getOrderLimitDate())) {
								isOverOrderLimitDate = true;
							}

							EditText editOrderCnt = new EditText(this);
							editOrderCnt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
							editOrderCnt.setTextColor(Color.BLACK);
							// 列幅調整1
							editOrderCnt.setPadding(setMargin3,
									setMargin1,
									setMargin1,
									setMargin1);
							editOrderCnt.setWidth(dp_82);
							editOrderCnt.setOnKeyListener(this);
							editOrderCnt.setLayoutParams(prm);
							editOrderCnt.setBackgroundColor(Color.YELLOW);
							editOrderCnt.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
							editOrderCnt.setFocusable(false);
							//3桁チェックを行う
							editOrderCnt.setFilters(new InputFilter[] { new CountCheckFilter(false, false, super.isFoodDistributionFeriae(super
									.getSelectedSectionCode()), false) });
							editOrderCnt.setId(Integer.valueOf(orderId.toString()));
							editOrderCnt.setText(orderCnt);

							orderIdList.add(orderId.toString());
							orderIdMap.put(orderId.toString(), loirBean.getOrderId());
							sendProductFlagMap.put(orderId.toString(), loirBean.getSendProductFlag());
							buyerOrderCountMap.put(orderId.toString(), loirBean.getBuyerOrderCount());
							//原価セット
							//フレッシュ媒体 → コスト
							if (super.getSelectedSectionCode() != null && isFreshCharge(this.getSelectedSectionCode())) {
								costMap.put(orderId.toString(), OriginalStringUtils.trimDecimalPointZero(loirBean.getCost()));
							} else if (loirBean.getSaleInfo() != null && (loirBean.getSaleInfo().equals("1")
									|| loirBean.getSaleInfo().equals("2"))) {
								costMap.put(orderId.toString(), OriginalStringUtils.trimDecimalPointZero(loirBean.getSalePrice()));
							} else {
								costMap.put(orderId.toString(), OriginalStringUtils.trimDecimalPointZero(loirBean.getUsualPrice()));
							}
							if (StringUtils.isNotEmpty(loirBean.getBuyerOrderCount())) {
								editOrderCnt.setTextColor(Color.RED);
							} else {
								editOrderCnt.setTextColor(Color.BLACK);
							}
							cntRow.addView(editOrderCnt);
						} else {
							//TextViewを作成
							TextView prdctText = new CustomTextView(getApplicationContext(),
									Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL,
									dp_82);
							prdctText.setPadding(setMargin1,
									setMargin1,
									setMargin1,
									setMargin1);
							prdctText.setBackgroundColor(Color.WHITE);
							prdctText.setLayoutParams(prm);
							if (StringUtils.isNotEmpty(loirBean.getBuyerOrderCount())) {
								prdctText.setTextColor(Color.RED);
							} else {
								prdctText.setTextColor(Color.BLACK);
							}

							prdctText.setText(orderCnt);

							cntRow.addView(prdctText);
						}
					} else {
						//セクション部門判定
						if (loirBean.getDeliveryDate().equals(lorBean.getDeliverySchedule()) &&
								(StringUtils.isEmpty(lorBean.getOrderLimitDate()) || Integer.parseInt(loirBean.getDeliveryDate()) <= Integer.parseInt(lorBean.getOrderLimitDate())) &&
								!loirBean.getOrderChangeFlag().equals("9")) {

							// Any other division makes only the scheduled delivery date editable,
							// and only up to the order limit when one is set.
							EditText editOrderCnt = new EditText(this);
							editOrderCnt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
							editOrderCnt.setTextColor(Color.BLACK);
							// 列幅調整1
							editOrderCnt.setPadding(setMargin3,
									setMargin1,
									setMargin1,
									setMargin1);
							editOrderCnt.setWidth(dp_82);
							editOrderCnt.setOnKeyListener(this);
							editOrderCnt.setLayoutParams(prm);
							editOrderCnt.setBackgroundColor(Color.YELLOW);
							editOrderCnt.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
							editOrderCnt.setFocusable(false);
							//3桁チェックを行う
							editOrderCnt.setFilters(new InputFilter[] { new CountCheckFilter(false, false, super.isFoodDistributionFeriae(super
									.getSelectedSectionCode()), false) });
							editOrderCnt.setId(Integer.valueOf(orderId.toString()));
							editOrderCnt.setText(orderCnt);

							orderIdList.add(orderId.toString());
							orderIdMap.put(orderId.toString(), loirBean.getOrderId());
							sendProductFlagMap.put(orderId.toString(), loirBean.getSendProductFlag());
							buyerOrderCountMap.put(orderId.toString(), loirBean.getBuyerOrderCount());
							//原価セット
							//フレッシュ媒体 → コスト
							if (super.getSelectedSectionCode() != null && isFreshCharge(super.getSelectedSectionCode())) {
								costMap.put(orderId.toString(), OriginalStringUtils.trimDecimalPointZero(loirBean.getCost()));
							} else if (loirBean.getSaleInfo() != null && (loirBean.getSaleInfo().equals("1")
									|| loirBean.getSaleInfo().equals("2"))) {
								costMap.put(orderId.toString(), OriginalStringUtils.trimDecimalPointZero(loirBean.getSalePrice()));
							} else {
								costMap.put(orderId.toString(), OriginalStringUtils.trimDecimalPointZero(loirBean.getUsualPrice()));
							}
							if (StringUtils.isNotEmpty(loirBean.getBuyerOrderCount())) {
								editOrderCnt.setTextColor(Color.RED);
							} else {
								editOrderCnt.setTextColor(Color.BLACK);
							}

							cntRow.addView(editOrderCnt);

						} else {
							//TextViewを作成
							TextView prdctText = new CustomTextView(getApplicationContext(),
									Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL,
									dp_82);
							prdctText.setPadding(setMargin1,
									setMargin1,
									setMargin1,
									setMargin1);
							prdctText.setBackgroundColor(Color.WHITE);
							prdctText.setLayoutParams(prm);
							if (StringUtils.isNotEmpty(loirBean.getBuyerOrderCount())) {
								prdctText.setTextColor(Color.RED);
							} else {
								prdctText.setTextColor(Color.BLACK);
							}
							prdctText.setText(orderCnt);

							cntRow.addView(prdctText);
						}
					}
				} else {
					// Reached when the delete flag is "9" or the lock flag is "*" or "#": a gray
					// cell shows the lock flag itself.
					TextView prdctText = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL, dp_82);
					prdctText.setPadding(setMargin1, setMargin1, setMargin1, setMargin1);
					prdctText.setBackgroundColor(Color.GRAY);
					prdctText.setLayoutParams(prm);
					prdctText.setText(loirBean.getOrderLockFlag());
					cntRow.addView(prdctText);
				}
				orderCal.add(Calendar.DATE, 1);
			}
			//商品単位リストを発注用に追加
			cntTable.addView(cntRow);

			//　納品数ラベル、行.
			TableRow cntRow1 = new TableRow(getApplicationContext());
			cntRow1.setBackgroundColor(Color.BLACK);

			//発注IDリストを保持する
			if (procesCode == 0) {
				// procesCode 0 keeps the row's id list directly, 1 collects it in
				// addOrderIdProductList and swaps that in after the loop, and 2 keeps neither, so
				// a window built with 2 leaves orderIdProductList empty. Otherwise each product
				// adds one list, possibly empty, so the index matches the product's position in
				// resultList.
				orderIdProductList.add(orderIdList);
			} else if (procesCode == 1) {
				addOrderIdProductList.add(orderIdList);
			}

			//　納品数TextViewを作成
			TableRow cntRow2 = new TableRow(getApplicationContext());
			cntRow2.setBackgroundColor(Color.BLACK);

			// TextViewを作成
			for (ListOrderInfoResponseBean loirBean : loirBeanList) {
				TextView deliText = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL, dp_82);
				deliText.setPadding(setMargin1, setMargin1, setMargin1, setMargin1);
				deliText.setBackgroundColor(Color.WHITE);
				deliText.setLayoutParams(prm);
				String deliCnt = " ";
				if (StringUtils.isNotEmpty(loirBean.getDeliveryCount())) {
					deliCnt = OriginalStringUtils.trimDecimalPointZero(loirBean.getDeliveryCount());
				}

				deliText.setText(deliCnt);
				//色変え処理
				if (loirBean.getSaleInfo() != null && loirBean.getSaleInfo().equals("1")) {
					// Sale info "1" uses sale_color and "2" inpro_color, parsed from each color
					// resource's string form; other values keep white. The sales and cost rows
					// follow the same rule.
					deliText.setBackgroundColor(Color.parseColor(getString(R.color.sale_color)));
				} else if (loirBean.getSaleInfo() != null && loirBean.getSaleInfo().equals("2")) {
					deliText.setBackgroundColor(Color.parseColor(getString(R.color.inpro_color)));
				}
				cntRow2.addView(deliText);
			}
			cntTable.addView(cntRow2);

			//　総売上数行.
			TableRow cntRow3 = new TableRow(getApplicationContext());
			cntRow3.setBackgroundColor(Color.BLACK);

			//　総売上数TextViewを作成
			for (ListOrderInfoResponseBean loirBean : loirBeanList) {
				TextView sellText = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL, dp_82);
				sellText.setPadding(setMargin1, setMargin1, setMargin1, setMargin1);
				sellText.setBackgroundColor(Color.WHITE);
				sellText.setLayoutParams(prm);
				String sellCnt = " ";
				if (StringUtils.isNotEmpty(loirBean.getTotalSaleCount())) {
					sellCnt = OriginalStringUtils.trimDecimalPointZero(loirBean.getTotalSaleCount());
				}
				sellText.setText(sellCnt);
				//色変え処理
				if (loirBean.getSaleInfo() != null && loirBean.getSaleInfo().equals("1")) {
					sellText.setBackgroundColor(Color.parseColor(getString(R.color.sale_color)));
				} else if (loirBean.getSaleInfo() != null && loirBean.getSaleInfo().equals("2")) {
					sellText.setBackgroundColor(Color.parseColor(getString(R.color.inpro_color)));
				}

				cntRow3.addView(sellText);
			}
			cntTable.addView(cntRow3);

			//　原価行
			TableRow cntRow4 = new TableRow(getApplicationContext());
			cntRow4.setBackgroundColor(Color.BLACK);

			//　原価TextViewを作成
			for (ListOrderInfoResponseBean loirBean : loirBeanList) {
				TextView costText = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL, dp_82);
				costText.setPadding(setMargin1, setMargin1, setMargin1, setMargin1);
				costText.setBackgroundColor(Color.WHITE);
				costText.setLayoutParams(prm);
				String stkCnt = " ";
				if (StringUtils.isNotEmpty(loirBean.getCost())) {
					stkCnt = OriginalStringUtils.trimDecimalPointZero(loirBean.getCost());
				}
				//色変え処理
				if (loirBean.getSaleInfo() != null && loirBean.getSaleInfo().equals("1")) {
					costText.setBackgroundColor(Color.parseColor(getString(R.color.sale_color)));
				} else if (loirBean.getSaleInfo() != null && loirBean.getSaleInfo().equals("2")) {
					costText.setBackgroundColor(Color.parseColor(getString(R.color.inpro_color)));
				}
				costText.setText(stkCnt);

				cntRow4.addView(costText);
			}
			cntTable.addView(cntRow4);

			//　売価行
			TableRow cntRow5 = new TableRow(getApplicationContext());
			cntRow5.setBackgroundColor(Color.BLACK);

			//　売価TextViewを作成
			for (ListOrderInfoResponseBean loirBean : loirBeanList) {
				TextView usualPriceText = new CustomTextView(getApplicationContext(), Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL, dp_82);
				usualPriceText.setPadding(setMargin1, setMargin1, setMargin1, setMargin1);
				usualPriceText.setBackgroundColor(Color.WHITE);
				usualPriceText.setLayoutParams(params);
				String uPriceCnt = " ";
				if (StringUtils.isNotEmpty(loirBean.getUsualPrice())) {
					uPriceCnt = OriginalStringUtils.trimDecimalPointZero(loirBean.getUsualPrice());
				}
				//色変え処理
				if (loirBean.getSaleInfo() != null && loirBean.getSaleInfo().equals("1")) {
					// For sale info "1" or "2" the price row shows the sale price instead of the
					// usual price when one is present.
					if (StringUtils.isNotEmpty(loirBean.getSalePrice())) {
						uPriceCnt = OriginalStringUtils.trimDecimalPointZero(loirBean.getSalePrice());
					}
					usualPriceText.setBackgroundColor(Color.parseColor(getString(R.color.sale_color)));
				} else if (loirBean.getSaleInfo() != null && loirBean.getSaleInfo().equals("2")) {
					if (StringUtils.isNotEmpty(loirBean.getSalePrice())) {
						uPriceCnt = OriginalStringUtils.trimDecimalPointZero(loirBean.getSalePrice());
					}
					usualPriceText.setBackgroundColor(Color.parseColor(getString(R.color.inpro_color)));
				}
				usualPriceText.setText(uPriceCnt);
				cntRow5.addView(usualPriceText);
			}
			// cnt rises once per product, giving the next product's cells a different row index in
			// their ids.
			cnt = cnt + 1;
			cntTable.addView(cntRow5);

		}

		//処理コードに応じて発注数欄を追加する
		if (procesCode == 2) {
			// cntLayout was cleared above, so index 0 has the same effect as appending.
			cntLayout.addView(cntTable, 0);
		} else if (procesCode == 1) {
			orderIdProductList = addOrderIdProductList;
			cntLayout.addView(cntTable);
		} else {
			cntLayout.addView(cntTable);
		}

	}

	/**
	 * 横スクロール位置を初期化する.
	 */
	private void setScrollXY() {
		// Scrolls both horizontal scroll views back to the left edge so the header and grid start
		// at the first day together.
		HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.list_order_hsv);
		hsv.scrollTo(0, 0);
		HorizontalScrollView thsv = (HorizontalScrollView) findViewById(R.id.list_order_top_horizontal_scroll);
		thsv.scrollTo(0, 0);
	}

	/**
	 * 店ラベルをクリックした時のイベントを処理する. <br>
	 *
	 * @param view 対象のView
	 */
	public void onClickStoreLabel(View view) {
		// プロパティが入力可の場合のみ反応する
		if (listOrderStoreCode.isEnabled()) {
			// ログインユーザ拠点セット
			String loginStoreCd = super.getLoginUserStoreCode();
			// 初期値セット
			listOrderStoreCode.setText(loginStoreCd);
			//保存カーソルをフィールドの文章の末尾へ移動させます
			listOrderStoreCode.setSelection(loginStoreCd.length());
		}
	}

	/**
	 * スクロールチェック
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Copies the vertical position between the product and count areas on each touch so
		// product rows stay level with their cells; the event always goes on to the base class.
		switch (view.getId()) {
		case R.id.list_order_product_scroll:
			// スクロール位置を合わせる
			cntSv.scrollTo(prdctSv.getScrollX(), prdctSv.getScrollY());
			prdctSv.scrollTo(cntSv.getScrollX(), cntSv.getScrollY());

			break;
		case R.id.list_order_count_scroll:
			// スクロール位置を合わせる
			prdctSv.scrollTo(cntSv.getScrollX(), cntSv.getScrollY());
			cntSv.scrollTo(prdctSv.getScrollX(), prdctSv.getScrollY());

			break;
		default:
			break;
		}
		return super.onTouch(view, motionEvent);
	}

	/**
	 * Runs when an editable cell gains or loses focus (registered in edit mode) and checks that
	 * one cell like isInputCheck, but only shows messages: empty or below the buyer count resets
	 * it to the buyer count; division "00" rejects 100 or more, "01" rejects values between 0 and
	 * 100, and others only warn at 100 or more.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText temp = new EditText(this);
		EditText et = (EditText) findViewById(v.getId());
		// The buyer count check applies only to cells whose send flag is "1"; the cell is reset to
		// the buyer count before returning.
		if (sendProductFlagMap.get(String.valueOf(v.getId())) != null && sendProductFlagMap.get(String.valueOf(v.getId())).equals("1")) {
			Float buyerOrderCount = Float.parseFloat(buyerOrderCountMap.get(String.valueOf(v.getId())));
			if (!StringUtils.isNotEmpty(et.getText().toString()) || ".".equals(et.getText().toString())) {
				showErrorMessageDialog(buyerOrderCountMap.get(String.valueOf(v.getId())) + getMessage(getString(R.string.buyer_rder_count_error)));
				et.setText(buyerOrderCountMap.get(String.valueOf(v.getId())));
				return;
			}
			Float productCount = Float.parseFloat(et.getText().toString());
			if (buyerOrderCount > productCount) {
				showErrorMessageDialog(buyerOrderCountMap.get(String.valueOf(v.getId())) + getMessage(getString(R.string.buyer_rder_count_error)));
				et.setText(buyerOrderCountMap.get(String.valueOf(v.getId())));
				return;
			}

		}

		// Empty cells and a lone decimal point skip the quantity rules, since Float.parseFloat
		// cannot read them.
		if (StringUtils.isNotEmpty(et.getText().toString()) && !".".equals(et.getText().toString())) {
			float text = Float.parseFloat(et.getText().toString());
			if (super.getSelectedDivisionSecondCode().equals("00")) {
				if (text >= 100.0F) {
					showErrorMessageDialog(getString(R.string.this_classification) + "100"
							+ getString(R.string.over) + getMessage(getString(R.string.productcount_error)));

					return;
				}
			} else if (super.getSelectedDivisionSecondCode().equals("01")) {
				if (0 < text && text < 100.0F) {
					showErrorMessageDialog(getString(R.string.this_classification) + "100"
							+ getString(R.string.under) + getMessage(getString(R.string.productcount_error)));

					return;
				}
			} else {
				//3桁商品チェック
				if (text >= 100.0F) {
					// Outside divisions "00" and "01", 100 or more is only a warning dialog; the
					// value stays.
					CustomAlertDialog cadOrder = new CustomAlertDialog(this, getString(R.string.input_check_title),
							getMessage(getString(R.string.list_order_three_digit_number)),
							null, null);
					cadOrder.show();
				}
			}
		}

		// Keeps the product column level with the grid after focus moves between cells.
		cntSv = (ScrollView) findViewById(R.id.list_order_count_scroll);
		prdctSv.scrollTo(cntSv.getScrollX(), cntSv.getScrollY());

	}

	/* (非 Javadoc)
	 * @see com.zalnetor.eoseob.ui.BaseActivity#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

		// The section and division spinners belong to the base class; after the first successful
		// search a change resets the whole screen before the base class updates its spinners, then
		// the plan number field is opened or closed for the new division.
		if (parent.getId() == R.id.list_order_section_spinner1 || parent.getId() == R.id.list_order_division_spinner1
				|| parent.getId() == R.id.list_order_division_spinner2) {
			if (!isDefalutSelection) {
				init(true);
			}
			super.onItemSelected(parent, v, position, id);
			// 指定された場合
			if (isPlanOrder(this.getSelectedDivisionSecondCode())) {
				//　特売プランNo入力EditViewを可
				salePlanNo.setEnabled(true);
				salePlanNo.setFocusable(true);
				salePlanNo.setFocusableInTouchMode(true);
			} else {
				salePlanNo.setEnabled(false);
				salePlanNo.setText(null);
				salePlanNo.setFocusable(false);
				salePlanNo.setFocusableInTouchMode(false);
			}
		} else {
			// Group values have half- and full-width spaces removed before the master-data
			// lookups.
			MasterDataDao dao = new MasterDataDao(getApplicationContext());
			String lGroupItem = trimString(getSelectedLGroup());
			String mGroupItem = trimString(getSelectedMGroup());

			// A major group change reloads the middle list with a leading blank entry and empties
			// the minor list to a single blank, so an old minor choice cannot outlive its middle
			// group. The middle spinner's listener is attached only here.
			if (parent.getId() == R.id.list_order_group_spinner1) {
				ArrayList<MasterData> middleDivisionList = dao.getMiddleDivisionList(lGroupItem);
				ArrayAdapter<String> mGroupAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
				// スピナータイプを手動でセット
				mGroupAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
				mGroupAdapter.add(" ");
				for (MasterData md : middleDivisionList) {
					mGroupAdapter.add(md.getValue_1());
				}
				mGroup.setAdapter(mGroupAdapter);
				// プロンプトのセット
				mGroup.setPrompt(getString(R.string.middledivision_prompt));
				ArrayAdapter<String> sGroupAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
				// スピナータイプを手動でセット
				sGroupAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
				sGroupAdapter.add(" ");
				sGroup.setAdapter(sGroupAdapter);
				// プロンプトのセット
				sGroup.setPrompt(getString(R.string.minordivision_prompt));

				// ListOrderActivityクラスがイベントリスナーを持つようにセット
				mGroup.setOnItemSelectedListener(this);

			} else if (parent.getId() == R.id.list_order_group_spinner2) {
				// A middle group change reloads only the minor list, again with a leading blank
				// entry.
				ArrayList<MasterData> minorDivisionList = dao.getMinorDivisionList(mGroupItem);
				ArrayAdapter<String> sGroupAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
				// スピナータイプを手動でセット
				sGroupAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
				sGroupAdapter.add(" ");
				for (MasterData md : minorDivisionList) {
					sGroupAdapter.add(md.getValue_1());
				}
				sGroup.setAdapter(sGroupAdapter);
				// プロンプトのセット
				sGroup.setPrompt(getString(R.string.minordivision_prompt));
			}
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * 文字列内のスペースを削除する.
	 *
	 * @param s
	 *            文字列
	 * @return 削除スペース後の文字列
	 */
	private String trimString(String s) {
		// Removes every full-width and half-width space, not only the ends; null gives an empty
		// string.
		return s != null ? s.replace("　", "").replace(" ", "") : "";
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Keeps the product column level with the grid while typing; returning false leaves the
		// key for normal handling.
		cntSv = (ScrollView) findViewById(R.id.list_order_count_scroll);
		prdctSv.scrollTo(cntSv.getScrollX(), cntSv.getScrollY());
			return false;
	}

	/**
	 * 初期表示データ作成.
	 *
	 * @param addDay 表示日数
	 * @return 初期表示データ
	 */
	private ArrayList<ListOrderResponseBean> initdisplayData(int addDay){

		// Builds one placeholder product with addDay empty days so the grid keeps its full width
		// before any search. Display fields hold a full-width space, which productDataSet uses to
		// skip links; flags are empty strings rather than null because setListOrderCntInfo calls
		// equals on the lock flag. No placeholder cell becomes editable, so no ids are registered.
		ArrayList<ListOrderResponseBean> lorbList = new ArrayList<ListOrderResponseBean>();
		ListOrderResponseBean lorb = new ListOrderResponseBean();
		lorb.setProductCd("　");
		lorb.setJanPosCd("　");
		lorb.setProductName("　");
		lorb.setStandard("　");
		ArrayList<ListOrderInfoResponseBean> infoList = new ArrayList<ListOrderInfoResponseBean>();
		for(int day = 0; day < addDay; day++){
			ListOrderInfoResponseBean loirb = new ListOrderInfoResponseBean();
			loirb.setDeliveryDate("　");
			loirb.setOrderCount("　");
			loirb.setDeliveryCount("　");
			loirb.setTotalSaleCount("　");
			loirb.setCost("　");
			loirb.setUsualPrice("　");
			loirb.setSendProductFlag("");
			loirb.setBuyerOrderCount("");
			loirb.setOrderChangeFlag("");
			loirb.setOrderLockFlag("");

			infoList.add(loirb);
		}
		lorb.setListOrderInfoResponseList(infoList);
		lorbList.add(lorb);

		return lorbList;
	}

	/**
	 * 一覧発注用商品検索メソッド.
	 *
	 * @param searchCount 表示件数
	 * @param isAfterRegistrationSearch 更新実行かフラグ（true：更新実行）
	 * @return 取得結果data
	 */
	private ResultBean productSearch(String searchCount, boolean isAfterRegistrationSearch) {
		// 大グループ
		String lGroupItem = getSelectedLGroup();
		// 中グループ
		String mGroupItem = getSelectedMGroup();
		// 小グループ
		String sGroupItem = getSelectedSGroup();

		// Builds a search request from the current selections and screen state (store code, face,
		// baseDate, pageNo, plan number), sends it as JSON through ServletAccess and returns the
		// parsed reply, or null when the body is empty. Called only from AsyncTask worker threads.
		ExecutionBean eb = this.createExecutionBean("FA0602", "FA0602");

		// 発注インデクスのセット
		ProductSearchBean psb = new ProductSearchBean();
		psb.setProductSearchType("0");
		psb.setSectionCd(super.getSelectedSectionCode());
		psb.setTargetStoreCd(listOrderStoreCode.getText().toString());
		psb.setClassification1(super.getSelectedDivisionCode());
		psb.setClassification2(super.getSelectedDivisionSecondCode());
		psb.setMajorDivision(lGroupItem.trim());
		psb.setMiddleDivision(mGroupItem.trim());
		psb.setMinorDivision(sGroupItem.trim());
		psb.setFace(face.getText().toString());
		// baseDate follows the week moves, so the server is asked about the window being shown.
		psb.setBaseDate(DateUtils.dateToRequestDate(baseDate));
		//ページNoのセット
		psb.setTargetPageNo(String.valueOf(pageNo));
		// The accepted plan number from the last search wins; the typed field is used only when
		// none has been accepted.
		if (StringUtils.isEmpty(resultSalePlanNo.getText().toString())) {
			psb.setSalePlanCd(salePlanNo.getText().toString());
		} else {
			psb.setSalePlanCd(resultSalePlanNo.getText().toString());
		}
		IRequestBean[] requestArray = new IRequestBean[1];
		requestArray[0] = psb;

		// The request names the bean's class so the reply side can read the data array as
		// ProductSearchBean.
		RequestBean rb = new RequestBean();
		rb.setClassName(ProductSearchBean.class.getName());
		rb.setData(requestArray);

		eb.setRequest(rb);

		// Bean→JSONに変換
		String requestJsonData = JsonConv.beanConv(eb);

		// Servletにリクエストを送信しレスポンス（JSON）を受け取る.
		String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);

		ResultBean bean = null;
		if (!StringUtils.isEmpty(jsonResponse)) {
			// JSONをBeanに変換
			bean = JsonConv.jsonConv(jsonResponse);
		}

		return bean;
	}

	/**
	 * 発注更新処理.
	 *
	 * @return 取得結果data
	 */
	private ResultBean productRegistration() {
		// 大グループ
		String lGroupItem = getSelectedLGroup();
		// 中グループ
		String mGroupItem = getSelectedMGroup();
		// 小グループ
		String sGroupItem = getSelectedSGroup();

		// Builds a registration request from the editable cells. resultList and orderIdProductList
		// are walked in step by index, so both must come from the same setListOrderCntInfo run;
		// products without editable cells are left out.
		ExecutionBean eb = this.createExecutionBean("FA0601", "FA0601");

		ListOrderRegistrationBean lorBean = new ListOrderRegistrationBean();
		lorBean.setSectionCd(super.getSelectedSectionCode());
		lorBean.setClassification1(super.getSelectedDivisionCode());
		lorBean.setClassification2(super.getSelectedDivisionSecondCode());
		lorBean.setMajorDivision(lGroupItem.trim());
		lorBean.setMiddleDivision(mGroupItem.trim());
		lorBean.setMinorDivision(sGroupItem.trim());

		ArrayList<ListOrderProductInfoRegistrationBean> lopirBeanList = new ArrayList<ListOrderProductInfoRegistrationBean>();
		int cnt = 0;
		for (ListOrderResponseBean resultBean : resultList) {
			ListOrderProductInfoRegistrationBean lopirBean = new ListOrderProductInfoRegistrationBean();
			ArrayList<ListOrderInfoRegistrationBean> loriBeanList = new ArrayList<ListOrderInfoRegistrationBean>();
			ArrayList<String> orderIdList = orderIdProductList.get(cnt);
			int orderIdListSize = orderIdList.size();
			if (orderIdListSize > 0) {
				lopirBean.setJanPosCd(resultBean.getJanPosCd());
				lopirBean.setProductCd(resultBean.getProductCd());

				for (int id = 0; id < orderIdListSize; id++) {
					ListOrderInfoRegistrationBean loirBean = new ListOrderInfoRegistrationBean();
					// 発注のIDセット
					EditText editOrderCnt = (EditText) findViewById(Integer.valueOf(orderIdList.get(id)));
					loirBean.setOrderCount(editOrderCnt.getText().toString());
					// The first six id digits are the cell's date, turned back into an eight-digit
					// delivery date for the server.
					String date = orderIdList.get(id).substring(0, 6);
					loirBean.setDeliveryDate(DateUtils.stringYyMMddToYyyyMMdd(date));
					loirBean.setOrderId(orderIdMap.get(orderIdList.get(id)));
					loirBean.setSalePlanCd(resultSalePlanNo.getText().toString());

					loriBeanList.add(loirBean);
					// The same list object is set on each pass, so the bean ends up holding every
					// cell of the product.
					lopirBean.setListOrderInfoRegistrationList(loriBeanList);

				}
				lopirBeanList.add(lopirBean);
			}
			cnt = cnt + 1;
		}
		lorBean.setListOrderProductInfoRegistrationList(lopirBeanList);
		IRequestBean[] requestArray = new IRequestBean[1];
		requestArray[0] = lorBean;

		RequestBean rb = new RequestBean();
		rb.setClassName(ListOrderRegistrationBean.class.getName());
		rb.setData(requestArray);

		eb.setRequest(rb);

		// Bean→JSONに変換
		String requestJsonData = JsonConv.beanConv(eb);

		// Servletにリクエストを送信しレスポンス（JSON）を受け取る.
		String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);

		// An empty response gives null, which resultcheck with true reports as a communication
		// failure while keeping the edits on screen.
		ResultBean bean = null;
		if (!StringUtils.isEmpty(jsonResponse)) {
			// JSONをBeanに変換
			bean = JsonConv.jsonConv(jsonResponse);
		}

		return bean;
	}

	/**
	 * コードのチェック.
	 *
	 * @param lorBean
	 * @return bouleanの値
	 */
	private boolean isCheckSectionCode(ListOrderResponseBean lorBean) {

		// Returns true when the row has a delivery schedule. Otherwise it resets the screen to the
		// placeholder state as init does, without touching the inputs, and returns false; callers
		// then close the progress dialog and show the section error.
		boolean isOk = false;

		if (StringUtils.isEmpty(lorBean.getDeliverySchedule()) ) {

			//編集ボタンを不可
			if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
				sysButton.setText(getString(R.string.view_mode));
				sysButton.setTextColor(Color.BLACK);
			}
			if (showButton.getText().toString().equals(getString(R.string.undisplay))) {
				showButton.setText(getString(R.string.display));
			}

			procesCode = 0;
			resultCnt = 0;
			pageNo = 1;
			//発注ボタンを不可
			orderButton.setEnabled(false);
			//定番順ボタンを不可
			lastButton.setEnabled(false);
			//定番逆ボタンを不可
			nextButton.setEnabled(false);
			//クリアボタンを不可
			clearButton.setEnabled(false);
			//システムボタンを不可
			sysButton.setEnabled(false);
			//発注レイアウト不可視
			orderLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);

			dayWeekList();
			ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
			listOrderList = initdisplayData(Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT));
			// 商品情報をセット
			productDataSet(listOrderList);
			// 生産、数量などをセット
			setListOrderCntInfo(listOrderList, procesCode);
			//スクロール位置の連動を初期化
			setScrollXY();
		} else {
			isOk = true;
			return isOk;
		}
		return isOk;
	}

	/**
	 * 発注入力チェックを行う.
	 *
	 * @return チェック結果 [エラー、3桁入力警告、エラーなし]
	 */
	private String isInputCheck() {
		// セクション/部門選択取得
		String classification2Code = this.getSelectedDivisionSecondCode();
		// Checks every editable cell in row order and stops at the first error. It returns "-1"
		// on an error, "2" when any cell holds 100 or more outside second division "01", and
		// "1" otherwise.
		String checkResult = INPUTCHECKRESULT_NONERROR_NONWARNING;
		// Cells are read in product order and then date order through their ids, so the first
		// error found is the earliest cell of the earliest product.
		for (ArrayList<String> orderIdList : orderIdProductList) {
			for (String orderId : orderIdList) {
				EditText editOrderCnt = (EditText) findViewById(Integer.valueOf(orderId));
				String orderCount = editOrderCnt.getText().toString();
				// A lone decimal point is rejected before parsing, since Float.parseFloat cannot
				// read it.
				if (".".equals(orderCount)) {
					showErrorMessageDialog(getMessage(getString(R.string.no_ordervalue)));
					return INPUTCHECKRESULT_ERROR;
				}
				if (StringUtils.isNotEmpty(orderCount)) {
					Float _orderCount = Float.parseFloat(orderCount);
					// Example: with "01", 50 fails while 0 and 150 pass and 150 raises no warning;
					// with "00", 150 fails; with any other code, 150 passes as "2".
					if ("00".equals(classification2Code)) {
						if (_orderCount >= 100.0F) {
							// 100以上納品数が入力された場合
							showErrorMessageDialog(getString(R.string.this_classification) + "100"
									+ getString(R.string.over) + getMessage(getString(R.string.productcount_error)));

							return INPUTCHECKRESULT_ERROR;
						}
					} else if ("01".equals(classification2Code)) {
						if (0 < _orderCount && _orderCount < 100.0F) {
							// 0又は100以上納品数入力ではない場合
							showErrorMessageDialog(getString(R.string.this_classification) + "100"
									+ getString(R.string.under) + getMessage(getString(R.string.productcount_error)));

							return INPUTCHECKRESULT_ERROR;
						}
					}
					// 3桁商品チェック.
					if (_orderCount >= 100.0F
							&& !"01".equals(classification2Code)) {

						checkResult = INPUTCHECKRESULT_NONERROR_THREEDIGIT;
					}
				}
				// When the send flag is "1" the count may not be empty or below the buyer order
				// count; the cell is reset to the buyer count before the error is returned.
				if (sendProductFlagMap.get(orderId) != null && sendProductFlagMap.get(String.valueOf(orderId)).equals("1")) {
					Float buyerOrderCount = Float.parseFloat(buyerOrderCountMap.get(orderId));
					if (!StringUtils.isNotEmpty(editOrderCnt.getText().toString())) {
						showErrorMessageDialog(buyerOrderCountMap.get(orderId) + getMessage(getString(R.string.buyer_rder_count_error)));
						editOrderCnt.setText(buyerOrderCountMap.get(orderId));
						return INPUTCHECKRESULT_ERROR;
					}
					Float productCount = Float.parseFloat(editOrderCnt.getText().toString());
					if (buyerOrderCount > productCount) {
						showErrorMessageDialog(buyerOrderCountMap.get(orderId) + getMessage(getString(R.string.buyer_rder_count_error)));
						editOrderCnt.setText(buyerOrderCountMap.get(orderId));
						return INPUTCHECKRESULT_ERROR;
					}

				}
			}
		}
		return checkResult;
	}

	/**
	 * 結果判定.
	 *
	 * @param result
	 *            判定対象
	 * @return bouleanの値
	 */
	private boolean resultcheck(ResultBean result, boolean isRegister) {
		// Returns true only for a non-null, session-valid, successful reply, and leaves the
		// progress dialog open on success for the caller to close. On null a registration keeps
		// the screen so edits survive, while a search resets to the placeholder state; both show
		// the communication failure.
		boolean isOk = false;

		if (result == null) {
			if (isRegister) {
				removeDialog(0);
				// サーバへの接続に失敗するとnullが返される
				showFailureServerCommunicationNonGotoLoginAlertDialog();
			} else {
				//編集ボタンを不可
				if(sysButton.getText().toString().equals(getString(R.string.edit_mode))){
					sysButton.setText(getString(R.string.view_mode));
					sysButton.setBackgroundDrawable(browseButtonImage);
				}
				if (showButton.getText().toString().equals(getString(R.string.undisplay))) {
					showButton.setText(getString(R.string.display));
					showButton.setBackgroundDrawable(displayButtonImage);
				}

				procesCode = 0;
				resultCnt = 0;
				pageNo = 1;
				//発注ボタンを不可
				orderButton.setEnabled(false);
				//定番順ボタンを不可
				lastButton.setEnabled(false);
				//定番逆ボタンを不可
				nextButton.setEnabled(false);
				//クリアボタンを不可
				clearButton.setEnabled(false);
				//システムボタンを不可
				sysButton.setEnabled(false);
				//発注レイアウト不可視
				orderLayout.setVisibility(View.GONE);
				searchLayout.setVisibility(View.VISIBLE);

				dayWeekList();
				ArrayList<ListOrderResponseBean> listOrderList = new ArrayList<ListOrderResponseBean>();
				listOrderList = initdisplayData(Integer.valueOf(Const.LIST_ORDER_SEARCH_COUNT));
				// 商品情報をセット
				productDataSet(listOrderList);
				// 生産、数量などをセット
				setListOrderCntInfo(listOrderList, procesCode);
				//スクロール位置の連動を初期化
				setScrollXY();

				removeDialog(0);
				// サーバへの接続に失敗するとnullが返される
				showFailureServerCommunicationNonGotoLoginAlertDialog();
			}
		} else if (!sessionCheck(result)) {
			// A failed session check only closes the progress dialog; sessionCheck in the base
			// class handles the rest.
			removeDialog(0);
		} else if (!result.getResponse().isResult()) {
			// 業務エラーメッセージが返る
			removeDialog(0);
			// A business error closes the dialog and shows it; the registration variant passes the
			// reply to the dialog.
			if (isRegister) {
				showBusinessErrorAlertDialog(result);
			} else {
				showBusinessErrorAlertDialog();
			}
		} else {
			isOk = true;
			return isOk;
		}

		return isOk;
	}


	/**
	 * 大グループを取得する.
	 *
	 * @return 選択値
	 */
	private String getSelectedLGroup() {
		// Returns the selected item cast to String, or null when the spinner has no selection.
		return (String) lGroup.getSelectedItem();
	}

	/**
	 * 中グループを取得する.
	 *
	 * @return 選択値
	 */
	private String getSelectedMGroup() {
		return (String) mGroup.getSelectedItem();
	}

	/**
	 * 小グループを取得する.
	 *
	 * @return 選択値
	 */
	private String getSelectedSGroup() {
		return (String) sGroup.getSelectedItem();
	}
}
