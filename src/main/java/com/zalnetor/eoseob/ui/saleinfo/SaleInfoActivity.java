/*
 * Shows sales figures fetched from a server, searched by area, shop, term year, week, date and
 * major division. The results appear as a product list, as a per-store list when an area is chosen
 * but no shop, or as a per-store list narrowed to one sale plan. The area, year and week spinners
 * cascade through onItemSelected into the shop, week and date spinners, which are filled from
 * local master data. Button and page-link clicks adjust pageNo and basePageNo, then start an
 * AsyncTask that builds its request in searchSaleInfo and passes the result through
 * calculationSerchCount before listing rows. The paging fields, salePlanCode and salePlanClick are
 * shared, so a page click reloads whichever mode they currently record.
 */
package com.zalnetor.eoseob.ui.saleinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.request.SaleInfoSearchBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.bean.response.SaleInfoResponseBean;
import com.zalnetor.eoseob.common.view.CustomTextView;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 店舗毎の商品販売情報を表示する画面アクティビティ.
 *
 */
public class SaleInfoActivity extends BaseActivity implements android.widget.AdapterView.OnItemSelectedListener {

	/** 1年の週最大値. */
	private static final int WEEK_OF_THE_YEAR_MAX_VALUE = 53;

	/** 先週のボタン. */
	private Button lastweekButton;
	/** 次週のボタン. */
	private Button nextweekButton;
	/** 検索ボタン. */
	private Button searchButton;
	/** エリアのスピナー. */
	private Spinner areaSpinner;
	/** 年度のスピナー. */
	private Spinner termYearSpinner;
	/** 週のスピナー. */
	private Spinner termWeekSpinner;
	/** 日付のスピナー. */
	private Spinner termDateSpinner;
	/** 店舗のスピナー. */
	private Spinner shopSpinner;
	/** 部門スピナー. */
	private Spinner divisionSpinner;
	/** 商品販売情報の一覧ヘッダ. */
	private LinearLayout saleListHeader;
	/** 商品販売企画の一覧ヘッダ. */
	private LinearLayout saleListShopHeader;
	/** 検索結果ヘッダ. */
	private LinearLayout saleListResultLayout;
	/** ページNOの表示エリア. */
	private LinearLayout saleListPageNoLayout;
	/** ページSCROLL. */
	private HorizontalScrollView listHorizontalScrollView;
	/** 週の最大値. */
	private int maxWeekOfYear = WEEK_OF_THE_YEAR_MAX_VALUE;
	/** ログインユーザの店舗を選択する場合true. */
	private boolean isSelectLoginShop = true;
	/** 今週を選択する場合true. */
	private boolean isSelectNowWeek = true;
	/** 先週を選択する場合true. */
	private boolean isLastWeek = false;
	/** ページNO. */
	private int pageNo = 1;
	/** 表示件数. */
	private int showCount = 0;
	/** 最大ページNO. */
	private int maxPageNo;
	/** ページNO10 単位. */
	private int basePageNo = 1;
	/** 商品販売情報の一覧. */
	private ListView saleInfoList;
	/** 検索結果の件数の表示エリア. */
	private TextView resultSearchCount;
	/** システムから取得した最大件数の表示エリア. */
	private TextView resultMaxSearchCount;
	/** 商品企画選択フラグ. */
	private boolean salePlanClick = false;
	/** 商品企画コード. */
	private String salePlanCode;
	/** 店舗グループの表示ボタン. */
	private TextView textButton;

	/**
	 * アクティビティが生成されるときに実行される.
	 *
	 * @param savedInstanceState 保存されたインスタンスの状態
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout id is recorded before super.onCreate, and setView afterwards looks every view
		// up by id, so the content view has to be in place once the base call returns; keep this
		// order when adding setup steps.
		this.setLayoutXmlId(R.layout.sale_info);
		// アクティビティ表示時の各種入力的初期化
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Activity 初期化のFW処理
		super.onCreate(savedInstanceState);
		// 画面項目の設定.
		this.setView();

		// リスナの設定.
		this.setListener();

		// Both week buttons start disabled, and onItemSelected only re-evaluates them while at
		// least one is enabled, so they stay off until a successful search turns them on.
		this.lastweekButton.setEnabled(false);
		this.nextweekButton.setEnabled(false);

		// 一覧を非表示にする.
		this.saleListHeader.setVisibility(View.GONE);
		// initdisplayData at the end of onCreate shows the product header and a blank list again;
		// the shop header and the result-count area stay hidden until a search succeeds.
		this.saleListShopHeader.setVisibility(View.GONE);
		this.saleInfoList.setVisibility(View.GONE);
		this.saleListResultLayout.setVisibility(View.GONE);

		// 各スピナーを設定する.
		this.setSpinner();

		// データの表示
		initdisplayData();
	}

	/** 画面項目の設定. */
	private void setView() {
		// Every view is looked up once here and kept in a field; the rest of the class
		// dereferences these fields without null checks.
		this.lastweekButton = (Button) findViewById(R.id.lastweek_button);
		this.nextweekButton = (Button) findViewById(R.id.nextweek_button);
		this.searchButton = (Button) findViewById(R.id.sale_info_search_button);
		this.areaSpinner = (Spinner) findViewById(R.id.area_spinner);
		this.termYearSpinner = (Spinner) findViewById(R.id.term_year_spinner);
		this.termWeekSpinner = (Spinner) findViewById(R.id.term_week_spinner);
		this.termDateSpinner = (Spinner) findViewById(R.id.term_date_spinner);
		this.shopSpinner = (Spinner) findViewById(R.id.shop_spinner);
		this.divisionSpinner = (Spinner) findViewById(R.id.division_spinner);
		this.saleListHeader = (LinearLayout) findViewById(R.id.sale_list_header);
		this.saleListShopHeader = (LinearLayout) findViewById(R.id.sale_list_shop_header);
		this.saleInfoList = (ListView) findViewById(R.id.sale_info_list);
		// textButton is shown by the per-store list and hidden again by the plan-filtered list.
		this.textButton = (TextView) findViewById(R.id.sale_info_button);
		this.resultSearchCount = (TextView) findViewById(R.id.sale_info_search_count);
		this.resultMaxSearchCount = (TextView) findViewById(R.id.sale_info_max_search_count);
		this.saleListResultLayout = (LinearLayout) findViewById(R.id.sale_list_result_layout);
		this.saleListPageNoLayout = (LinearLayout) findViewById(R.id.sale_list_page_no_layout);
		this.listHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.sale_info_list_horizontalscrollview);
	}

	/** リスナの設定. */
	private void setListener() {
		// The activity itself is the click listener for both week buttons and the search button;
		// the page links and the previous/next block links get the same listener later in
		// calculationSerchCount.
		this.lastweekButton.setOnClickListener(this);
		this.nextweekButton.setOnClickListener(this);
		this.searchButton.setOnClickListener(this);
		// Only the area, year and week spinners get a selection listener, so changing the shop,
		// division or date spinner triggers nothing until the next search.
		this.areaSpinner.setOnItemSelectedListener(this);
		this.termYearSpinner.setOnItemSelectedListener(this);
		this.termWeekSpinner.setOnItemSelectedListener(this);
	}

	/**
	 * ボタンがクリックされた時に呼ばれる.
	 *
	 * @param view Viewオブジェクト
	 */
	@Override
	public void onClick(View view) {
		// The base class handles the click first; the area and shop codes below are read on every
		// click, whichever view was clicked.
		super.onClick(view);

		int targetWeek = 0;
		int targetYear = 0;
		String areaitem = "";

		targetWeek = this.termWeekSpinner.getSelectedItemPosition();
		targetYear = this.termYearSpinner.getSelectedItemPosition();

		// 選択されているエリアのコードを取得する
		@SuppressWarnings("unchecked")
		Pair<String, String> obj = (Pair<String, String>) this.areaSpinner.getSelectedItem();
		// The area key is passed through trimString, which strips every "00", full-width space and
		// space, so a key of "00" or one made only of spaces ends up as an empty string.
		if (StringUtils.isNotEmpty(obj.first)) {
			areaitem = obj.first;
		}
		areaitem = trimString(areaitem);

		// 選択されている店舗のコードを取得する
		String shopitem = "";
		@SuppressWarnings("unchecked")
		Pair<String, String> objshop = (Pair<String, String>) this.shopSpinner.getSelectedItem();
		// The shop spinner's first entry is keyed "00" (see setStoreSpinner), so an unselected
		// shop gives an empty shopitem; areaitem and shopitem together choose the list mode in
		// every case below.
		if (StringUtils.isNotEmpty(objshop.first)) {
			shopitem = objshop.first;
		}
		shopitem = trimString(shopitem);

		// Each case resets or moves the paging state before searching, and the mode rule is the
		// same throughout: area set and shop empty gives the per-store list, anything else the
		// product list.
		switch (view.getId()) {
		case R.id.lastweek_button:
			// 先週を選択された場合

			//　店舗毎商品企画コード.
			salePlanCode = "";
			//　初期化.
			this.pageNo = 1;
			// A week change starts a fresh search, so paging returns to page 1 and showCount is
			// cleared for calculationSerchCount to set again from the first page.
			this.showCount = 0;
			this.basePageNo = 1;

			targetWeek = this.termWeekSpinner.getSelectedItemPosition();
			targetYear = this.termYearSpinner.getSelectedItemPosition();

			// The date spinner goes back to its blank first entry, so no date from the old week is
			// sent with the new week.
			this.termDateSpinner.setSelection(0);
			// Stepping back within a year only moves the week; at week index 0 it moves to the
			// previous year and its last week, for example year index 3, week index 0 with
			// maxWeekOfYear 53 becomes year index 2, week index 52.
			if (targetWeek > 0) {
				this.termWeekSpinner.setSelection(targetWeek - 1);
			} else {
				//　年度の最初の週の場合、先週のフラグを立て、年に一つ減処理する.
				this.isLastWeek = true;
				// isLastWeek is read by setWeekSpinner when the year change reaches
				// onItemSelected; that method rebuilds the week list for the new year and then
				// selects its last week instead of week 0.
				this.termYearSpinner.setSelection(targetYear - 1);
				// maxWeekOfYear still holds the old year's week count at this point;
				// setWeekSpinner sets the final week selection once the new year's list is loaded.
				this.termWeekSpinner.setSelection(this.maxWeekOfYear - 1);
			}

			if (!areaitem.isEmpty() && shopitem.isEmpty()) {
				// エリアが選択されている、かつ、店舗が選択されていない場合
				setSaleInfoStorelist();
			} else {
				setSaleList();
			}

			break;
		case R.id.nextweek_button:
			// 次週を選択された場合

			//　店舗毎商品企画コード.
			salePlanCode = "";
			//　初期化.
			this.pageNo = 1;
			this.showCount = 0;
			this.basePageNo = 1;


			targetWeek = this.termWeekSpinner.getSelectedItemPosition();
			targetYear = this.termYearSpinner.getSelectedItemPosition();

			this.termDateSpinner.setSelection(0);
			// Moving forward stays in the year up to week index maxWeekOfYear - 1, then moves to
			// the next year and week 0; for example week index 52 of 53 goes to the next year
			// index, and setWeekSpinner also picks week 0 because isLastWeek is false.
			if (targetWeek < this.maxWeekOfYear - 1) {
				this.termWeekSpinner.setSelection(targetWeek + 1);
			} else {
				this.termYearSpinner.setSelection(targetYear + 1);
				this.termWeekSpinner.setSelection(0);
			}

			if (!areaitem.isEmpty() && shopitem.isEmpty()) {
				// エリアが選択されている、かつ、店舗が選択されていない場合
				setSaleInfoStorelist();
			} else {

				setSaleList();
			}

			break;
		case R.id.sale_info_search_button:
			// 検索ボタンが選択された場合
			//　商品企画コード.
			salePlanCode = "";
			//　初期化.
			this.pageNo = 1;
			this.showCount = 0;
			this.basePageNo = 1;
			// A new search leaves plan mode, so later page clicks reload the per-store list rather
			// than the plan-filtered one.
			salePlanClick = false;

			if (!areaitem.isEmpty() && shopitem.isEmpty()) {
				// エリアが選択されている、かつ、店舗が選択されていない場合
				setSaleInfoStorelist();
			} else {
				setSaleList();
			}

			break;
		// The previous-ten and next-ten links are found and given this listener in
		// calculationSerchCount.
		case R.id.sale_info_subtract_count:
			// 前の10ページが選択された場合

			//　ページNO指定10 単位で減送処理をする.
			this.pageNo = this.pageNo - 10;
			// Moves back one block of ten pages, for example pageNo 13 and basePageNo 11 become 3
			// and 1; a pageNo below 1 resets both fields to 1.
			this.basePageNo = this.basePageNo - 10;
			if (this.pageNo < 1) {
				this.pageNo = 1;
				this.basePageNo = 1;
			}

			// In per-store mode, salePlanClick keeps paging inside the plan-filtered list once a
			// plan has been chosen.
			if (!areaitem.isEmpty() && shopitem.isEmpty()) {
				// エリアが選択されている、かつ、店舗が選択されていない場合
				if (this.salePlanClick) {
					// 商品企画選択済みの場合
					setSaleInfoStorePlanList();
				} else {
					setSaleInfoStorelist();
				}
			} else {
				setSaleList();
			}

			break;
		case R.id.sale_info_add_count:
			// 次の10ページが選択された場合

			//　ページNO指定10 単位で加送処理をする.
			this.pageNo = this.pageNo + 10;
			// Moves forward one block, capping only pageNo at maxPageNo; for example with
			// maxPageNo 15, pageNo 8 and basePageNo 1 become 15 and 11, so the next row of links
			// starts at 11.
			this.basePageNo = this.basePageNo + 10;
			if (this.maxPageNo < this.pageNo) {
				this.pageNo = this.maxPageNo;
			}

			if (!areaitem.isEmpty() && shopitem.isEmpty()) {
				// エリアが選択されている、かつ、店舗が選択されていない場合
				if (this.salePlanClick) {
					// 商品企画選択済みの場合
					setSaleInfoStorePlanList();
				} else {
					setSaleInfoStorelist();
				}
			} else {
				setSaleList();
			}

			break;
		default:
			break;
		}

		// Page links built in calculationSerchCount carry their page number as view id, so a click
		// whose id lies in 1..maxPageNo is taken as a page link; basePageNo is not changed, so the
		// same block of links is drawn again.
		for (int i = 1; i <= this.maxPageNo; i++) {
			if (view.getId() == i) {
				//　クリックしたページNOを取得する.
				TextView pageView = (TextView) findViewById(view.getId());

				// The page is parsed from the link's text, which calculationSerchCount sets to
				// String.valueOf of the same number as its id.
				this.pageNo = Integer.parseInt(pageView.getText().toString());

				if (!areaitem.isEmpty() && shopitem.isEmpty()) {
					// エリアが選択されている、かつ、店舗が選択されていない場合
					if (this.salePlanClick) {
						// 商品企画一覧済みの場合
						setSaleInfoStorePlanList();
					} else {
						// 商品販売店舗一覧済みの場合
						setSaleInfoStorelist();
					}
				} else {
					setSaleList();
				}
			}
		}

	}

	/** 商品一覧 商品販売情報を取得し,リストに表示する。. */
	private void setSaleList()    {
		// 非同期処理でデータ検索を実施し、画面一覧に結果を設定する.
		new AsyncTask<Object, Object, ResultBean>() {
			// Each task owns its own progress dialog, and closeDialog clears the field after
			// dismissing it.
			private ProgressDialog _dialog;

			/** 検索する前の処理. */
			@Override
			protected void onPreExecute() {
				_dialog = new ProgressDialog(SaleInfoActivity.this);
				_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				_dialog.setTitle(getString(R.string.wait_title));
				_dialog.setMessage(getString(R.string.wait_message));
				// The back key cancels the dialog, and its listener calls cancel(false): the
				// running request is not interrupted, but AsyncTask then calls onCancelled instead
				// of onPostExecute, so the result is dropped.
				_dialog.setCancelable(true);
				// A touch outside the dialog does not cancel it; only the back key does.
				_dialog.setCanceledOnTouchOutside(false);
				_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cancel(false);
					}
				});
				_dialog.show();
			}

			/** 検索を実行する.
			 * @param params 入力パラメータ
			 * @return 検索結果リスト
			 */
			@Override
			protected ResultBean doInBackground(Object... params) {
				// Runs off the UI thread. searchSaleInfo reads the current spinner selections,
				// pageNo and salePlanCode, then blocks on the server call.
				return searchSaleInfo("FA0801");
			}

			/** 検索結果をリストに表示する.
			 * @param result 検索結果リスト
			 */
			@Override
			protected void onPostExecute(ResultBean result) {

				// 一覧ヘッダを非表示にする.
				saleListHeader.setVisibility(View.GONE);
				// All lists are hidden first so a failed search leaves no stale rows; each branch
				// below shows only what it needs.
				saleListShopHeader.setVisibility(View.GONE);
				saleInfoList.setVisibility(View.GONE);

				// The branch order matters: a null result has no response to inspect, sessionCheck
				// is consulted before the response's result flag, and an empty data array is
				// handled before calculationSerchCount, whose page-1 division by showCount needs
				// at least one row.
				if (result == null) {
					// 通信失敗.
					initdisplayData();
					// initdisplayData replaces the list with blank placeholder rows and hides the
					// count area, leaving the paging fields as they were.
					closeDialog();
					// システムエラーメッセージ表示（固定メッセージ）
					showFailureServerCommunicationNonGotoLoginAlertDialog();
				} else if (!sessionCheck(result)) {
					// セッション切れの場合（セッションチェックの中でエラーメッセージも表示されるのでここでは何もしない）
					closeDialog();
				} else if (!result.getResponse().isResult()) {
					// ビジネスエラー発生.
					closeDialog();
					showBusinessErrorAlertDialog();
				} else if (result.getResponse().getData().length == 0) {

					showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));

					initdisplayData();
					closeDialog();
				} else {

					// This runs before the rows are built because on page 1 it sets showCount from
					// this result, and the row numbers below use that value.
					calculationSerchCount(result);

					// データを一覧に設定する
					ArrayList<HashMap<String, Object>> salelistArray = new ArrayList<HashMap<String, Object>>();

					for (int i = 0; i < result.getResponse().getData().length; i++) {

						HashMap<String, Object> salelistitem = new HashMap<String, Object>();
						SaleInfoResponseBean resultData = (SaleInfoResponseBean) result.getResponse().getData()[i];

						// Row number is (pageNo - 1) * showCount + i + 1; for example page 3 with
						// 20 rows per page numbers its first row 41.
						salelistitem.put("saleInfoNo", (pageNo * showCount) - showCount + i + 1);
						salelistitem.put("saleInfoTerm", resultData.getTerm());
						salelistitem.put("saleInfoPlan", resultData.getSalePlan());
						salelistitem.put("saleInfoProductName", resultData.getProductName());
						// A blank standard is shown as one space rather than an empty cell.
						salelistitem.put("saleInfoStandard", StringUtils.isBlank(resultData.getStandard()) ? " " : resultData.getStandard());
						salelistitem.put("saleInfoProductCode", resultData.getProductCd());
						salelistitem.put("saleInfoJanpos", resultData.getJanPosCd());
						// Price, cost, sold count and supply quantity go through
						// OriginalStringUtils.trimDecimalPointZero before display, while the
						// mark-up is shown as received.
						salelistitem.put("saleInfoSaleprice", OriginalStringUtils.trimDecimalPointZero(resultData.getSalePrice()));
						salelistitem.put("saleInfoCost", OriginalStringUtils.trimDecimalPointZero(resultData.getCost()));
						salelistitem.put("saleInfoTotalsale", OriginalStringUtils.trimDecimalPointZero(resultData.getTotalSaleCount()));
						salelistitem.put("saleInfoSupplyQuantity", OriginalStringUtils.trimDecimalPointZero(resultData.getSupplyQuantity()));
						salelistitem.put("saleInfoMarkUp", resultData.getMarkUp());
						salelistitem.put("saleInfoPlancode", resultData.getSalePlanCd());

						salelistArray.add(salelistitem);
					}

					// データを一覧に設定する
					HashMap<String, Object> salelistitem = new HashMap<String, Object>();

					// A trailing row of single spaces is appended after the data rows and is bound
					// by the adapter like any other row.
					salelistitem.put("saleInfoNo", " ");
					salelistitem.put("saleInfoTerm", " ");
					salelistitem.put("saleInfoPlan", " ");
					salelistitem.put("saleInfoProductName", " ");
					salelistitem.put("saleInfoStandard", " ");
					salelistitem.put("saleInfoProductCode", " ");
					salelistitem.put("saleInfoJanpos", " ");
					salelistitem.put("saleInfoSaleprice", " ");
					salelistitem.put("saleInfoCost", " ");
					salelistitem.put("saleInfoTotalsale", " ");
					salelistitem.put("saleInfoSupplyQuantity", " ");
					salelistitem.put("saleInfoMarkUp", " ");
					salelistitem.put("saleInfoPlancode", " ");

					// ダミー行追加
					salelistArray.add(salelistitem);

					// SimpleAdapter binds by key: each name in the String array fills the view id
					// at the same index, so the two arrays must keep the same length and order,
					// while the order of the put calls above does not matter.
					SimpleAdapter saleinfoAdapter = new SimpleAdapter(SaleInfoActivity.this, salelistArray, R.layout.sale_info_sale_list,
							new String[] { "saleInfoNo", "saleInfoTerm", "saleInfoPlan", "saleInfoProductName", "saleInfoStandard", "saleInfoProductCode",
									"saleInfoJanpos", "saleInfoTotalsale", "saleInfoCost", "saleInfoSaleprice", "saleInfoSupplyQuantity", "saleInfoMarkUp",
									"saleInfoPlancode" }, new int[] { R.id.sale_info_no, R.id.sale_info_term, R.id.sale_info_plan,
											R.id.sale_info_productname, R.id.sale_info_standard, R.id.sale_info_productcode, R.id.sale_info_janpos,
											R.id.sale_info_totalsale, R.id.sale_info_cost, R.id.sale_info_saleprice, R.id.sale_info_supply_quantity,
											R.id.sale_info_mark_up, R.id.sale_info_sale_plan_code });
					saleInfoList.setAdapter(saleinfoAdapter);

					// 一覧ヘッダを表示する.
					saleListHeader.setVisibility(View.VISIBLE);
					saleInfoList.setVisibility(View.VISIBLE);

					saleListResultLayout.setVisibility(View.VISIBLE);

					// ボタン活性を変更
					nextweekButton.setEnabled(termYearSpinner.getSelectedItemPosition() != termYearSpinner.getCount() - 1
							|| termWeekSpinner.getSelectedItemPosition() != termWeekSpinner.getCount() - 1);
					// Previous week is disabled only on the first week of the first year and next
					// week only on the last week of the last year, with the bounds taken from the
					// spinners' item counts.
					lastweekButton.setEnabled(termYearSpinner.getSelectedItemPosition() != 0 || termWeekSpinner.getSelectedItemPosition() != 0);

					// Each new result starts scrolled back to the left edge of the table.
					listHorizontalScrollView.scrollTo(0, 0);
					closeDialog();
				}
			}

			/** 検索処理中断時の処理. */
			@Override
			protected void onCancelled() {
				// Closes the dialog when the task is cancelled from the dialog, since
				// onPostExecute is not called in that case.
				closeDialog();
				super.onCancelled();
			}

			/** ダイアログを閉じる. */
			protected void closeDialog() {
				// Clearing the field after dismissing makes any second call do nothing.
				if (_dialog != null && _dialog.isShowing()) {
					try {
						_dialog.dismiss();
					} catch (IllegalArgumentException e) {
						 // ダイアログ表示前に別の例外が発生した場合、ここでダイアログのdismissを実施するとエラーが発生する。そこで無視する。
						 // （例えば、通信例外が発生し、businessMsgが生成され、ダイアログを表示する場合など）
					}
					_dialog = null;
				}
			}

		}.execute();
	}

	/** 商品販売店舗一覧を表示する. */
	private void setSaleInfoStorelist() {
		// 非同期処理でデータ検索を実施し、画面一覧に結果を設定する.
		new AsyncTask<Object, Object, ResultBean>() {
			private ProgressDialog _dialog = null;

			// 検索を実行する前の処理
			@Override
			protected void onPreExecute() {
				_dialog = new ProgressDialog(SaleInfoActivity.this);
				_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				_dialog.setTitle(getString(R.string.wait_title));
				_dialog.setMessage(getString(R.string.wait_message));
				_dialog.setCancelable(true);
				_dialog.setCanceledOnTouchOutside(false);
				_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						cancel(false);
					}
				});
				_dialog.show();
			}

			/** 検索を実行する.
			 * @param params 入力パラメータ
			 * @return 検索結果リスト
			 */
			@Override
			protected ResultBean doInBackground(Object... params) {
				return searchSaleInfo("FA0801");
			}

			/** 検索結果をリストに表示する.
			 * @param result 検索結果リスト
			 */
			@Override
			protected void onPostExecute(ResultBean result) {
				// 一覧ヘッダを非表示にする.
				saleListHeader.setVisibility(View.GONE);
				saleListShopHeader.setVisibility(View.GONE);
				saleInfoList.setVisibility(View.GONE);

				if (result == null) {
					// 通信失敗.
					initdisplayData();
					// エラーメッセージ表示（固定メッセージ）
					closeDialog();
					showFailureServerCommunicationNonGotoLoginAlertDialog();
				} else if (!sessionCheck(result)) {
					// セッション切れの場合（セッションチェックの中でエラーメッセージも表示されるのでここでは何もしない）
					closeDialog();
				} else if (!result.getResponse().isResult()) {
					// ビジネスエラー発生.
					closeDialog();
					showBusinessErrorAlertDialog();
				} else if (result.getResponse().getData().length == 0) {
					// 該当するデータ無し.



					showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
					initdisplayData();
					closeDialog();
				} else {

					calculationSerchCount(result);

					// Each row's store name is looked up in local master data by its store code,
					// on the UI thread, once per row.
					MasterDataDao dao = new MasterDataDao(getApplicationContext());

					// データを一覧に設定する
					ArrayList<HashMap<String, Object>> salelistShopArray = new ArrayList<HashMap<String, Object>>();
					for (int i = 0; i < result.getResponse().getData().length; i++) {

						HashMap<String, Object> saleshoplistitem = new HashMap<String, Object>();
						SaleInfoResponseBean resultData = (SaleInfoResponseBean) result.getResponse().getData()[i];

						// Rows are numbered the same way as in the product list, continuing across
						// pages.
						saleshoplistitem.put("saleInfoStorelistNo", (pageNo * showCount) - showCount + i + 1);
						String storeName = dao.getStoreName(resultData.getStoreCd());
						saleshoplistitem.put("saleInfoStorelistStoreName", storeName);
						saleshoplistitem.put("saleInfoStorelistTerm", resultData.getTerm());
						saleshoplistitem.put("saleInfoStorelistPlan", resultData.getSalePlan());
						saleshoplistitem.put("saleInfoStorelistProductName", resultData.getProductName());
						saleshoplistitem.put("saleInfoStorelistStandard", StringUtils.isBlank(resultData.getStandard()) ? " " : resultData.getStandard());
						saleshoplistitem.put("saleInfoStorelistProductCode", resultData.getProductCd());
						saleshoplistitem.put("saleInfoStorelistJanpos", resultData.getJanPosCd());
						saleshoplistitem.put("saleInfoStorelistSaleprice", OriginalStringUtils.trimDecimalPointZero(resultData.getSalePrice()));
						saleshoplistitem.put("saleInfoStorelistCost", OriginalStringUtils.trimDecimalPointZero(resultData.getCost()));
						saleshoplistitem.put("saleInfoStorelistTotalsale", OriginalStringUtils.trimDecimalPointZero(resultData.getTotalSaleCount()));
						saleshoplistitem.put("saleInfoStorelistSupplyQuantity", OriginalStringUtils.trimDecimalPointZero(resultData.getSupplyQuantity()));
						saleshoplistitem.put("saleInfoStorelistMarkUp", resultData.getMarkUp());
						saleshoplistitem.put("saleInfoStorelistPlancode", resultData.getSalePlanCd());

						salelistShopArray.add(saleshoplistitem);
					}

					HashMap<String, Object> saleshoplistitem = new HashMap<String, Object>();

					// A trailing blank row is appended after the store rows.
					saleshoplistitem.put("saleInfoStoreplanlistNo", " ");
					saleshoplistitem.put("saleInfoStoreplanlistStoreName", " ");
					saleshoplistitem.put("saleInfoStoreplanlistTerm", " ");
					saleshoplistitem.put("saleInfoStoreplanlistPlan", " ");
					saleshoplistitem.put("saleInfoStoreplanlistProductName", " ");
					saleshoplistitem.put("saleInfoStoreplanlistStandard", " ");
					saleshoplistitem.put("saleInfoStoreplanlistProductCode", " ");
					saleshoplistitem.put("saleInfoStoreplanlistJanpos", " ");
					saleshoplistitem.put("saleInfoStoreplanlistSaleprice", " ");
					saleshoplistitem.put("saleInfoStoreplanlistCost", " ");
					saleshoplistitem.put("saleInfoStoreplanlistTotalsale", " ");
					saleshoplistitem.put("saleInfoStoreplanlistSupplyQuantity", " ");
					saleshoplistitem.put("saleInfoStoreplanlistMarkUp", " ");
					saleshoplistitem.put("saleInfoStoreplanlistPlancode", " ");

					// ダミー行追加
					salelistShopArray.add(saleshoplistitem);

					// Uses the store-list layout; the key saleInfoStorelistPlancode is also what
					// onClickSalePlanButton reads back from a row, so renaming it here breaks plan
					// selection.
					SimpleAdapter saleinfoShopAdapter = new SimpleAdapter(SaleInfoActivity.this, salelistShopArray,
							R.layout.sale_info_store_list,
							new String[] { "saleInfoStorelistNo", "saleInfoStorelistStoreName", "saleInfoStorelistTerm", "saleInfoStorelistPlan",
									"saleInfoStorelistProductName", "saleInfoStorelistStandard", "saleInfoStorelistProductCode",
									"saleInfoStorelistJanpos", "saleInfoStorelistTotalsale", "saleInfoStorelistCost",
									"saleInfoStorelistSaleprice", "saleInfoStorelistSupplyQuantity", "saleInfoStorelistMarkUp",
									"saleInfoStorelistPlancode"},
							new int[] { R.id.sale_info_storelist_no, R.id.sale_info_storelist_storename, R.id.sale_info_storelist_term,
											R.id.sale_info_storelist_plan, R.id.sale_info_storelist_productname, R.id.sale_info_storelist_standard,
											R.id.sale_info_storelist_productcode, R.id.sale_info_storelist_janpos, R.id.sale_info_storelist_totalsale,
											R.id.sale_info_storelist_cost, R.id.sale_info_storelist_saleprice, R.id.sale_info_storelist_supply_quantity,
											R.id.sale_info_storelist_mark_up, R.id.sale_info_storelist_sale_plan_code});

					saleInfoList.setAdapter(saleinfoShopAdapter);

					saleListShopHeader.setVisibility(View.VISIBLE);
					saleInfoList.setVisibility(View.VISIBLE);
					// Shows textButton, which the plan-filtered list hides again.
					textButton.setVisibility(View.VISIBLE);
					saleListResultLayout.setVisibility(View.VISIBLE);

					// ボタン活性を変更
					nextweekButton.setEnabled(termYearSpinner.getSelectedItemPosition() != termYearSpinner.getCount() - 1
							|| termWeekSpinner.getSelectedItemPosition() != termWeekSpinner.getCount() - 1);
					lastweekButton.setEnabled(termYearSpinner.getSelectedItemPosition() != 0 || termWeekSpinner.getSelectedItemPosition() != 0);

					listHorizontalScrollView.scrollTo(0, 0);
					closeDialog();
				}
			}

			/** 検索処理中断時の処理. */
			@Override
			protected void onCancelled() {
				closeDialog();
				super.onCancelled();
			}

			//ダイアログを閉じる
			protected void closeDialog() {
				if (_dialog != null && _dialog.isShowing()) {
					try {
						_dialog.dismiss();
					} catch (IllegalArgumentException e) {
						 // ダイアログ表示前に別の例外が発生した場合、ここでダイアログのdismissを実施するとエラーが発生する。そこで無視する。
						 // （例えば、通信例外が発生し、businessMsgが生成され、ダイアログを表示する場合など）
					}
					_dialog = null;
				}
			}
		}.execute();
	}

	/** 商品企画毎商品販売店舗一覧を表示する. */
	private void setSaleInfoStorePlanList()   {
		// 非同期処理でデータ検索を実施し、画面一覧に結果を設定する.
		new AsyncTask<Object, Object, ResultBean>() {
			private ProgressDialog _dialog;

			// 検索を実行する前の処理
			@Override
			protected void onPreExecute() {
				_dialog = new ProgressDialog(SaleInfoActivity.this);
				_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				_dialog.setTitle(getString(R.string.wait_title));
				_dialog.setMessage(getString(R.string.wait_message));
				_dialog.setCancelable(true);
				_dialog.setCanceledOnTouchOutside(false);
				_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cancel(false);
					}
				});
				_dialog.show();
			}

			/** 検索を実行する.
			 * @param params 入力パラメータ
			 * @return 検索結果リスト
			 */
			@Override
			protected ResultBean doInBackground(Object... params) {
				// Sends the same request as the other two lists; what narrows it to one plan is
				// salePlanCode, set by onClickSalePlanButton before this task starts.
				ResultBean result = new ResultBean();
				result = searchSaleInfo("FA0801");

				return result;
			}

			/** 検索結果をリストに表示する.
			 * @param result 検索結果リスト
			 */
			@Override
			protected void onPostExecute(ResultBean result) {
				// 一覧ヘッダを非表示にする.
				saleListHeader.setVisibility(View.GONE);
				saleListShopHeader.setVisibility(View.GONE);
				saleInfoList.setVisibility(View.GONE);

				if (result == null) {
					// 通信失敗.
					initdisplayData();
					// エラーメッセージ表示（固定メッセージ）
					closeDialog();
					showFailureServerCommunicationNonGotoLoginAlertDialog();
				} else if (!sessionCheck(result)) {
					// セッション切れの場合（セッションチェックの中でエラーメッセージも表示されるのでここでは何もしない）
					closeDialog();
				} else if (!result.getResponse().isResult()) {
					// ビジネスエラー発生.
					closeDialog();
					showBusinessErrorAlertDialog();
				} else if (result.getResponse().getData().length == 0) {

					showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
					initdisplayData();
					closeDialog();
				} else {

					calculationSerchCount(result);

					MasterDataDao dao = new MasterDataDao(getApplicationContext());
					// データを一覧に設定する
					ArrayList<HashMap<String, Object>> salelistShopArray = new ArrayList<HashMap<String, Object>>();
					for (int i = 0; i < result.getResponse().getData().length; i++) {

						HashMap<String, Object> saleshoplistitem = new HashMap<String, Object>();
						SaleInfoResponseBean resultData = (SaleInfoResponseBean) result.getResponse().getData()[i];

						saleshoplistitem.put("saleInfoStoreplanlistNo", (pageNo * showCount) - showCount + i + 1);
						String storeName = dao.getStoreName(resultData.getStoreCd());
						saleshoplistitem.put("saleInfoStoreplanlistStoreName", storeName);
						saleshoplistitem.put("saleInfoStoreplanlistTerm", resultData.getTerm());
						saleshoplistitem.put("saleInfoStoreplanlistPlan", resultData.getSalePlan());
						saleshoplistitem.put("saleInfoStoreplanlistProductName", resultData.getProductName());
						saleshoplistitem.put("saleInfoStoreplanlistStandard", StringUtils.isBlank(resultData.getStandard()) ? " " : resultData.getStandard());
						saleshoplistitem.put("saleInfoStoreplanlistProductCode", resultData.getProductCd());
						saleshoplistitem.put("saleInfoStoreplanlistJanpos", resultData.getJanPosCd());
						saleshoplistitem.put("saleInfoStoreplanlistSaleprice", OriginalStringUtils.trimDecimalPointZero(resultData.getSalePrice()));
						saleshoplistitem.put("saleInfoStoreplanlistCost", OriginalStringUtils.trimDecimalPointZero(resultData.getCost()));
						saleshoplistitem.put("saleInfoStoreplanlistTotalsale", OriginalStringUtils.trimDecimalPointZero(resultData.getTotalSaleCount()));
						saleshoplistitem.put("saleInfoStoreplanlistSupplyQuantity", OriginalStringUtils.trimDecimalPointZero(resultData.getSupplyQuantity()));
						saleshoplistitem.put("saleInfoStoreplanlistMarkUp", resultData.getMarkUp());
						saleshoplistitem.put("saleInfoStoreplanlistPlancode", resultData.getSalePlanCd());

						salelistShopArray.add(saleshoplistitem);
					}

					HashMap<String, Object> saleshoplistitem = new HashMap<String, Object>();

					saleshoplistitem.put("saleInfoStoreplanlistNo", " ");
					saleshoplistitem.put("saleInfoStoreplanlistStoreName", " ");
					saleshoplistitem.put("saleInfoStoreplanlistTerm", " ");
					saleshoplistitem.put("saleInfoStoreplanlistPlan", " ");
					saleshoplistitem.put("saleInfoStoreplanlistProductName", " ");
					saleshoplistitem.put("saleInfoStoreplanlistStandard", " ");
					saleshoplistitem.put("saleInfoStoreplanlistProductCode", " ");
					saleshoplistitem.put("saleInfoStoreplanlistJanpos", " ");
					saleshoplistitem.put("saleInfoStoreplanlistSaleprice", " ");
					saleshoplistitem.put("saleInfoStoreplanlistCost", " ");
					saleshoplistitem.put("saleInfoStoreplanlistTotalsale", " ");
					saleshoplistitem.put("saleInfoStoreplanlistSupplyQuantity", " ");
					saleshoplistitem.put("saleInfoStoreplanlistMarkUp", " ");
					saleshoplistitem.put("saleInfoStoreplanlistPlancode", " ");

					// ダミー行追加
					salelistShopArray.add(saleshoplistitem);

					// Uses the plan-list layout with its own view ids; the keys match the rows
					// built above.
					SimpleAdapter saleinfoShopAdapter = new SimpleAdapter(SaleInfoActivity.this, salelistShopArray, R.layout.sale_info_store_plan_list, new String[] {
							"saleInfoStoreplanlistNo","saleInfoStoreplanlistStoreName", "saleInfoStoreplanlistTerm", "saleInfoStoreplanlistPlan",
							"saleInfoStoreplanlistProductName", "saleInfoStoreplanlistStandard", "saleInfoStoreplanlistProductCode",
							"saleInfoStoreplanlistJanpos", "saleInfoStoreplanlistTotalsale", "saleInfoStoreplanlistCost",
							"saleInfoStoreplanlistSaleprice", "saleInfoStoreplanlistSupplyQuantity", "saleInfoStoreplanlistMarkUp",
							"saleInfoStoreplanlistPlancode" }, new int[] {
									R.id.sale_info_storeplanlist_no,
									R.id.sale_info_storeplanlist_storename, R.id.sale_info_storeplanlist_term, R.id.sale_info_storeplanlist_plan,
									R.id.sale_info_storeplanlist_productname, R.id.sale_info_storeplanlist_standard, R.id.sale_info_storeplanlist_productcode,
									R.id.sale_info_storeplanlist_janpos, R.id.sale_info_storeplanlist_totalsale, R.id.sale_info_storeplanlist_cost,
									R.id.sale_info_storeplanlist_saleprice, R.id.sale_info_storeplanlist_supply_quantity, R.id.sale_info_storeplanlist_mark_up,
									R.id.sale_info_storeplanlist_sale_plan_code });

					saleInfoList.setAdapter(saleinfoShopAdapter);

					//一覧ヘッダを表示する.
					saleListResultLayout.setVisibility(View.VISIBLE);
					// Unlike the other two lists, this branch leaves the week buttons' enabled
					// state as it was.
					saleListShopHeader.setVisibility(View.VISIBLE);
					saleInfoList.setVisibility(View.VISIBLE);
					// Hidden here and shown again by setSaleInfoStorelist.
					textButton.setVisibility(View.GONE);

					listHorizontalScrollView.scrollTo(0, 0);
					closeDialog();
				}
			}

			/** 検索処理中断時の処理. */
			@Override
			protected void onCancelled() {
				closeDialog();
				super.onCancelled();
			}

			/** ダイアログを閉じる. */
			protected void closeDialog() {
				if (_dialog != null && _dialog.isShowing()) {
					try {
						_dialog.dismiss();
					} catch (IllegalArgumentException e) {
						 // ダイアログ表示前に別の例外が発生した場合、ここでダイアログのdismissを実施するとエラーが発生する。そこで無視する。
						 // （例えば、通信例外が発生し、businessMsgが生成され、ダイアログを表示する場合など）
					}
					_dialog = null;
				}
			}

		}.execute();
	}

	/**
	* スピナー設定.
	*/
	private void setSpinner() {
		MasterDataDao dao = new MasterDataDao(getApplicationContext());

		//　エリアを設定する.
		KeyValueArrayAdapter<Pair<String, String>> areaAdapter =
				KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1(this, dao.getAllAreaList());
		// setListener has already run, so the selections made on these spinners reach
		// onItemSelected once they are laid out, and that fills the shop, week and date spinners
		// in turn.
		areaSpinner.setAdapter(areaAdapter);
		areaSpinner.setPrompt(getString(R.string.area_prompt));
		areaSpinner.setSelection(dao.getAreaNumber(getLoginUserAreaCode()));

		// 部門を設定する.
		ArrayList<MasterData> majorDivisionList = dao.getAllMajorDivisionList();
		ArrayAdapter<String> divisionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
		divisionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		// The division list starts with a single space, which searchSaleInfo trims to an empty
		// division code.
		divisionAdapter.add(" ");
		for (MasterData division : majorDivisionList) {
			divisionAdapter.add(division.getKey_id());
		}
		divisionSpinner.setAdapter(divisionAdapter);
		divisionSpinner.setPrompt(getString(R.string.majordivision_prompt));

		ArrayList<MasterData> allTermYearList = dao.getAllTermYearList();
		KeyValueArrayAdapter<Pair<String, String>> termyearAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
		for (MasterData md : allTermYearList) {
			// Each year entry keeps the year value as its key and shows it with the suffix 年度.
			termyearAdapter.add(new Pair<String, String>(md.getValue_2(), md.getValue_2() + "年度"));
		}
		termYearSpinner.setAdapter(termyearAdapter);
		termYearSpinner.setPrompt(getString(R.string.termyear_prompt));
		// Preselects the current term year; maxWeekOfYear is seeded from that year's week count
		// until setWeekSpinner loads the selected year.
		termYearSpinner.setSelection(dao.getNowTermYearNumber());
		this.maxWeekOfYear = dao.getNowTermYearWeekList().size();
	}

	/**
	 * 週スピナー設定。
	 */
	private void setWeekSpinner(){


		// The week list depends on the key of the selected year.
		@SuppressWarnings("unchecked")
		Pair<String, String> obj = (Pair<String, String>) this.termYearSpinner.getSelectedItem();
		String termYear = obj.first;

		MasterDataDao dao = new MasterDataDao(getApplicationContext());

		ArrayList<MasterData> weekList = dao.getWeekFromTermYear(termYear);
		KeyValueArrayAdapter<Pair<String, String>> termweekAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
		for (MasterData md : weekList){
			termweekAdapter.add(new Pair<String, String>(md.getValue_3(), "第" + md.getValue_3() + "週"));
		}

		 // maxWeekOfYear follows the week list just loaded, so it equals the
		 // termWeekSpinner.getCount() used in onItemSelected and in the result handlers.
		 this.maxWeekOfYear = weekList.size();

		// The week selection made below is what onItemSelected later uses to rebuild the date
		// spinner.
		termWeekSpinner.setAdapter(termweekAdapter);

		// 初回は今週を選択する
		if (this.isSelectNowWeek) {
			// The flag is cleared on first use, so only the first load (or the first after init
			// sets it again) picks the current week; later year changes pick the last week when
			// isLastWeek was set by the previous-week button, and week 0 otherwise.
			this.isSelectNowWeek = false;
			this.termWeekSpinner.setSelection(dao.getNowWeekNumber());
		} else {

			if (this.isLastWeek) {
				this.termWeekSpinner.setSelection(this.maxWeekOfYear - 1);
				// Cleared so that a later manual year change selects week 0 again.
				this.isLastWeek = false;
			} else {
				this.termWeekSpinner.setSelection(0);
			}

		}
	 }

	/**
	 * 日付スピナー設定。
	 */
	private void setDateSpinner(){

		@SuppressWarnings("unchecked")
		Pair<String, String> objYear = (Pair<String, String>) this.termYearSpinner.getSelectedItem();
		String termYear = objYear.first;

		@SuppressWarnings("unchecked")
		Pair<String, String> objWeek = (Pair<String, String>) this.termWeekSpinner.getSelectedItem();
		String termWeek = objWeek.first;

		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		// Dates come from master data for the selected year and week keys.
		ArrayList<MasterData> dateList = dao.getDateFromTermYearAndWeek(termYear, termWeek);
		KeyValueArrayAdapter<Pair<String, String>> termDateAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);

		// The first entry has an empty key and a single-space label; searchSaleInfo sends that
		// empty key as termDate.
		termDateAdapter.add(new Pair<String, String>("", " "));
		for (MasterData md : dateList){
			// The raw key_id is kept as the key sent to the server, while DateUtils converts it
			// only for the label.
			String date = DateUtils.requestStringDatestringTostring(md.getKey_id());

			termDateAdapter.add(new Pair<String, String>(md.getKey_id(), date));
		}
		termDateSpinner.setAdapter(termDateAdapter);
		termDateSpinner.setPrompt(getString(R.string.termdate_prompt));
		// Any change of week therefore clears the date choice.
		termDateSpinner.setSelection(0);

	}

	/** 店舗スピナー設定. */
	private void setStoreSpinner() {
		String selectedAreaCode = null;
		@SuppressWarnings("unchecked")
		Pair<String, String> obj = (Pair<String, String>) this.areaSpinner.getSelectedItem();
		if (!"00".equals(obj.first) || StringUtils.isNotEmpty(obj.first)) {
			selectedAreaCode = obj.first;
		}

		if (selectedAreaCode != null) {

			KeyValueArrayAdapter<Pair<String, String>> shopAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
			// Placeholder entry keyed "00" with full-width spaces; trimString and searchSaleInfo
			// both turn this key into an empty shop code.
			shopAdapter.add(new Pair<String, String>("00", "　　　　　"));

			MasterDataDao dao = new MasterDataDao(getApplicationContext());

			ArrayList<MasterData> storeList = null;
			// Stores are loaded for the key of the selected area.
			storeList = dao.getStoreListFromAreaCode(selectedAreaCode);

			int storeListSize = storeList.size();
			for (int i = 0; i < storeListSize; i++) {
				MasterData store = storeList.get(i);
				// Each store keeps key_id as the key sent to the server and value_1 as its label.
				shopAdapter.add(new Pair<String, String>(store.getKey_id(), store.getValue_1()));
			}

			shopSpinner.setAdapter(shopAdapter);

			// 初回はログインユーザの店舗を選択、以降は"00"
			if (isSelectLoginShop) {
				// The +1 accounts for the placeholder at position 0. Only the first fill, or the
				// first after init sets isSelectLoginShop, selects the login store; later area
				// changes fall back to the placeholder.
				shopSpinner.setSelection(dao.getStoreNumber(getLoginUserStoreCode()) + 1);
				isSelectLoginShop = false;
			} else {
				shopSpinner.setSelection(0);
			}
		}

	}

	/**Spinner項目が選択された時に呼ばれる.
	 *
	 * @param parent Spinnerオブジェクト
	 * @param view Viewオブジェクト
	 * @param position 選択されているアイテム位置
	 * @param id 選択されているアイテムのID
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		super.onItemSelected(parent, view, position, id);

		// Each case refreshes the spinner that depends on the changed one: area to shop, year to
		// week, week to date. The week case falls through into default, which only breaks.
		switch (parent.getId()) {
		case R.id.area_spinner:
			// エリアスピナーが選択された場合、店舗スピナーを変更する。
			setStoreSpinner();
			break;

		case R.id.term_year_spinner:
			// 年度スピナーが選択された場合、週スピナーを変更する。
			setWeekSpinner();
			break;

		case R.id.term_week_spinner:
			setDateSpinner();
		default:
			break;
		}

		// Skipped until a search has enabled a button, so spinner changes during onCreate and init
		// leave both buttons disabled; the bounds compare positions with the currently loaded year
		// and week counts.
		if (lastweekButton.isEnabled() || nextweekButton.isEnabled()) {
			// ボタンが押下できる場合

			if (this.termYearSpinner.getSelectedItemPosition() == 0 && this.termWeekSpinner.getSelectedItemPosition() == 0) {
				//最初の週を表示している場合、先週ボタン押下不可
				this.lastweekButton.setEnabled(false);
				this.nextweekButton.setEnabled(true);
			} else if ((this.termYearSpinner.getSelectedItemPosition() == this.termYearSpinner.getCount() - 1)
							&& (this.termWeekSpinner.getSelectedItemPosition() == this.termWeekSpinner.getCount() - 1)) {
				// 最後の週を表示している場合、次週ボタン押下不可.
				this.lastweekButton.setEnabled(true);
				this.nextweekButton.setEnabled(false);
			} else {
				this.lastweekButton.setEnabled(true);
				this.nextweekButton.setEnabled(true);
			}

		}
	}

	/**Spinner項目が選択されていない時に呼ばれる.
	 * @param arg0 Spinnerオブジェクト
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**Spinnerの表示データから"00"と"　"と" "を除去する.
	 *
	 * @param s Spinnerの表示データ
	 * @return "00"と"　"と" "を除去した文字列（nullの場合は空文字）
	 */
	private String trimString(String s) {
		return s != null ? s.replace("00", "").replace("　", "").replace(" ", "") : "";
	}

	/** 商品企画ボタンを押下時に呼ばれる.
	 * @param v Viewオブジェクト
	 */
	@SuppressWarnings("unchecked")
	public void onClickSalePlanButton(View v) {
		//ページ制御.
		this.pageNo = 1;
		// Choosing a plan starts a new paged search from page 1.
		this.showCount = 0;
		this.basePageNo = 1;

		// salePlanClick keeps later page clicks in the plan-filtered list until the search button
		// or init clears it.
		salePlanClick = true;
		ListView list = saleInfoList;
		HashMap<String, Object> item = new HashMap<String, Object>();

		//ListView上でタッチされたViewから、対応するアイテムのインデックス番号（position）を取得.
		item = (HashMap<String, Object>) list.getItemAtPosition(list.getPositionForView(v));
		String plancode = String.valueOf(item.get("saleInfoStorelistPlancode"));

		// salePlanCode is sent with every following request until a search, a week change or init
		// resets it to empty.
		salePlanCode = plancode;
		// 商品企画毎の店舗一覧を表示する.
		setSaleInfoStorePlanList();
	}

	/**
	 * X ボタンを押下時に呼ばれる.
	 *
	 * @param v Viewオブジェクト
	 */
	public void onClearItemButton(View v) {
		// 画面項目を初期化する.
		init();
	}

	/**
	 * 商品販売情報を取得する.
	 * @param process 処理NO
	 *
	 * @return 商品販売情報リスト
	 */
	private ResultBean searchSaleInfo(String process) {

		// Runs on the AsyncTask's background thread and reads the key of each spinner's selected
		// Pair; the division spinner holds plain strings instead and is read separately below.
		@SuppressWarnings("unchecked")
		Pair<String, String> areaObj = (Pair<String, String>) areaSpinner.getSelectedItem();
		String area = areaObj.first;
		@SuppressWarnings("unchecked")
		Pair<String, String> shopObj = (Pair<String, String>) shopSpinner.getSelectedItem();
		String shop = shopObj.first;
		@SuppressWarnings("unchecked")
		Pair<String, String> termYearObj = (Pair<String, String>) termYearSpinner.getSelectedItem();
		String termYear = termYearObj.first;
		@SuppressWarnings("unchecked")
		Pair<String, String> termWeekObj = (Pair<String, String>) termWeekSpinner.getSelectedItem();
		String termWeek = termWeekObj.first;
		@SuppressWarnings("unchecked")
		Pair<String, String> termDateObj = (Pair<String, String>) termDateSpinner.getSelectedItem();
		String termDate = termDateObj.first;

		// 実行情報を生成する.
		ExecutionBean eb = createExecutionBean("FA0801", process);
		// 入力データを生成する.
		SaleInfoSearchBean sisb = new SaleInfoSearchBean();
		// The area key is sent as stored, while the shop placeholder key "00" is sent as an empty
		// string.
		sisb.setAreaCd(area);
		if ("00".equals(shop)) {
			shop = "";
		}
		sisb.setStoreCd(shop);
		// The division label is trimmed, so the leading single-space entry is sent as an empty
		// string.
		sisb.setMajorDivision(divisionSpinner.getSelectedItem().toString().trim());
		sisb.setTermYear(termYear);
		sisb.setTermWeek(termWeek);
		sisb.setSalePlanCd(salePlanCode);
		sisb.setTermDate(termDate);
		// No page size is sent, only the page wanted; showCount is taken afterwards from the first
		// page's row count.
		sisb.setTargetPageNo(String.valueOf(this.pageNo));

		// The search bean is wrapped in a one-element array together with its class name, then the
		// whole execution bean is serialized to JSON and posted.
		IRequestBean[] requestArray = { sisb };
		// 実行情報に入力データを設定する.
		RequestBean rb = new RequestBean();
		rb.setClassName(SaleInfoSearchBean.class.getName());
		rb.setData(requestArray);
		eb.setRequest(rb);

		// JSON形式に変換する.
		String requestJsonData = JsonConv.beanConv(eb);
		// サーバと通信する.
		String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);
		ResultBean bean = null;

		// A null or empty response text gives null, which every caller shows as a communication
		// failure; otherwise the JSON is converted into the returned ResultBean.
		if (StringUtils.isEmpty(jsonResponse)) {
			// 通信失敗の場合nullを設定する.
			bean = null;
		} else {
			new ResultBean();
			// JSON形式から結果を変換する.
			bean = JsonConv.jsonConv(jsonResponse);
		}
		return bean;
	}

	/** 画面項目を初期化する. */
	private void init() {

		// Clears the results and paging the same way a new search does, then restores the inputs
		// to the login user's area and shop and to the current week.
		saleListHeader.setVisibility(View.GONE);
		saleListShopHeader.setVisibility(View.GONE);
		saleInfoList.setVisibility(View.GONE);
		saleListResultLayout.setVisibility(View.GONE);

		//商品企画コード.
		salePlanCode = "";
		//初期化.
		this.pageNo = 1;
		this.showCount = 0;
		this.basePageNo = 1;
		salePlanClick = false;

		// データを一覧に設定する
		ArrayList<HashMap<String, Object>> salelistArray = new ArrayList<HashMap<String, Object>>();
		// Twenty placeholder rows of full-width spaces give an empty table; these maps have no
		// plan-code key, so SimpleAdapter shows that column as empty text.
		for (int i = 1; i <= 20; i++) {

			HashMap<String, Object> salelistitem = new HashMap<String, Object>();

			salelistitem.put("saleInfoNo", "　");
			salelistitem.put("saleInfoTerm", "　");
			salelistitem.put("saleInfoPlan", "　");
			salelistitem.put("saleInfoProductName", "　");
			salelistitem.put("saleInfoStandard", "　");
			salelistitem.put("saleInfoProductCode", "　");
			salelistitem.put("saleInfoJanpos", "　");
			salelistitem.put("saleInfoSaleprice", "　");
			salelistitem.put("saleInfoCost", "　");
			salelistitem.put("saleInfoTotalsale", "　");
			salelistitem.put("saleInfoSupplyQuantity", "　");
			salelistitem.put("saleInfoMarkUp", "　");

			salelistArray.add(salelistitem);
		}

		SimpleAdapter saleinfoAdapter = new SimpleAdapter(SaleInfoActivity.this, salelistArray, R.layout.sale_info_sale_list, new String[] {
				"saleInfoNo", "saleInfoTerm", "saleInfoPlan", "saleInfoProductName", "saleInfoStandard", "saleInfoProductCode",
				"saleInfoJanpos", "saleInfoTotalsale", "saleInfoCost", "saleInfoSaleprice", "saleInfoSupplyQuantity",
				"saleInfoMarkUp", "saleInfoPlancode"}, new int[] {
						R.id.sale_info_no, R.id.sale_info_term, R.id.sale_info_plan, R.id.sale_info_productname, R.id.sale_info_standard,
						R.id.sale_info_productcode, R.id.sale_info_janpos, R.id.sale_info_totalsale, R.id.sale_info_cost,
						R.id.sale_info_saleprice, R.id.sale_info_supply_quantity, R.id.sale_info_mark_up,R.id.sale_info_sale_plan_code});

		saleInfoList.setAdapter(saleinfoAdapter);

		//一覧ヘッダを表示する.
		saleListHeader.setVisibility(View.VISIBLE);
		saleInfoList.setVisibility(View.VISIBLE);

		// 先週、来週ボタンの活性、非活性変更
		nextweekButton.setEnabled(false);
		lastweekButton.setEnabled(false);

		listHorizontalScrollView.scrollTo(0, 0);

		MasterDataDao dao = new MasterDataDao(getApplicationContext());

		// Set before changing the area so the setStoreSpinner callback selects the login store
		// again. It stays false when the area is already the login area, as no callback fires.
		isSelectLoginShop = areaSpinner.getSelectedItemPosition() != dao.getAreaNumber(getLoginUserAreaCode());
		areaSpinner.setSelection(dao.getAreaNumber(getLoginUserAreaCode()));

		// The shop and week adapters are also built here directly. A spinner reports a selection
		// only when its position changes, so no callback fires when the area or year is already at
		// the target position. In that case isSelectNowWeek stays true until the next selection
		// change.
		KeyValueArrayAdapter<Pair<String, String>> shopAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
		shopAdapter.add(new Pair<String, String>("00", "　　　　　"));

		// The shop list is built from the login user's area code, matching the area selected
		// above.
		ArrayList<MasterData> storeList = dao.getStoreListFromAreaCode(getLoginUserAreaCode());
		for (int i = 0; i < storeList.size(); i++) {

			MasterData store = (MasterData) storeList.get(i);
			shopAdapter.add(new Pair<String, String>(store.getKey_id(), store.getValue_1()));
		}
		shopSpinner.setAdapter(shopAdapter);

		shopSpinner.setPrompt(getString(R.string.store_prompt));
		// The +1 skips the placeholder at position 0.
		shopSpinner.setSelection(dao.getStoreNumber(getLoginUserStoreCode()) + 1);

		// Set before the year selection so that, if the year position changes, setWeekSpinner
		// selects the current week again.
		isSelectNowWeek = true;
		termYearSpinner.setSelection(dao.getNowTermYearNumber());
		ArrayList<MasterData> weekList = dao.getNowTermYearWeekList();
		KeyValueArrayAdapter<Pair<String, String>> termweekAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
		for (MasterData md : weekList){
			termweekAdapter.add(new Pair<String, String>(md.getValue_3(), "第" + md.getValue_3() + "週"));
		}

		termWeekSpinner.setAdapter(termweekAdapter);
		termWeekSpinner.setPrompt(getString(R.string.termweek_prompt));
		// The current week is selected directly here; maxWeekOfYear is then taken from the same
		// list of weeks.
		termWeekSpinner.setSelection(dao.getNowWeekNumber());
		// Date and division go back to their blank first entries.
		termDateSpinner.setSelection(0);
			divisionSpinner.setSelection(0);

			maxWeekOfYear = weekList.size();
	}

	/** データを表示する. */
	private void initdisplayData() {
		// データを一覧に設定する
		ArrayList<HashMap<String, Object>> salelistArray = new ArrayList<HashMap<String, Object>>();
		// Unlike init, this touches no paging or input state; it only resets the table to twenty
		// blank rows and hides the count area, and it is called at start-up and after a failed or
		// empty search.
		for (int i = 1; i <= 20; i++) {

			HashMap<String, Object> salelistitem = new HashMap<String, Object>();

			salelistitem.put("saleInfoNo", "　");
			salelistitem.put("saleInfoTerm", "　");
			salelistitem.put("saleInfoPlan", "　");
			salelistitem.put("saleInfoProductName", "　");
			salelistitem.put("saleInfoStandard", "　");
			salelistitem.put("saleInfoProductCode", "　");
			salelistitem.put("saleInfoJanpos", "　");
			salelistitem.put("saleInfoSaleprice", "　");
			salelistitem.put("saleInfoCost", "　");
			salelistitem.put("saleInfoTotalsale", "　");
			salelistitem.put("saleInfoSupplyQuantity", "　");
			salelistitem.put("saleInfoMarkUp", "　");

			salelistArray.add(salelistitem);
		}

		// This adapter binds twelve keys, so no plan-code column is filled here.
		SimpleAdapter saleinfoAdapter = new SimpleAdapter(SaleInfoActivity.this, salelistArray, R.layout.sale_info_sale_list, new String[] {
				"saleInfoNo", "saleInfoTerm", "saleInfoPlan", "saleInfoProductName", "saleInfoStandard", "saleInfoProductCode",
				"saleInfoJanpos", "saleInfoTotalsale", "saleInfoCost", "saleInfoSaleprice", "saleInfoSupplyQuantity",
				"saleInfoMarkUp"}, new int[] {
						R.id.sale_info_no, R.id.sale_info_term, R.id.sale_info_plan, R.id.sale_info_productname, R.id.sale_info_standard,
						R.id.sale_info_productcode, R.id.sale_info_janpos, R.id.sale_info_totalsale, R.id.sale_info_cost,
						R.id.sale_info_saleprice, R.id.sale_info_supply_quantity, R.id.sale_info_mark_up});

		saleInfoList.setAdapter(saleinfoAdapter);

		//一覧ヘッダを表示する.
		saleListHeader.setVisibility(View.VISIBLE);
		saleInfoList.setVisibility(View.VISIBLE);

		saleListResultLayout.setVisibility(View.GONE);

	}

	/**
	 * 検索結果の件数を計算する.
	 * @param result 検索結果リスト
	 */
	private void calculationSerchCount(ResultBean result) {

		// Old page links are removed first because each call rebuilds the whole row of links.
		this.saleListPageNoLayout.removeAllViews();

		int maxCount = 0;
		int searchCount = 0;
		// サーバの検索件数があれば、それを最大件数とする。
		maxCount = result.getResponse().getData().length;
		// The total is the server's searchResultCount when present and otherwise the number of
		// rows on this page; Integer.parseInt throws NumberFormatException on a non-numeric count.
		if (StringUtils.isNotEmpty(result.getResponse().getSearchResultCount())) {
			maxCount = Integer.parseInt(result.getResponse().getSearchResultCount());
		}
		this.resultMaxSearchCount.setText(String.valueOf(maxCount));

		searchCount = result.getResponse().getData().length;

		// Page 1 fixes showCount and maxPageNo for the whole search, and later pages reuse them;
		// for example 95 hits with 20 rows gives 95 / 20 = 4, and since 4 * 20 = 80 < 95,
		// maxPageNo becomes 5.
		if (this.pageNo == 1) {
			this.resultSearchCount.setText("1" + getString(R.string.wave) + result.getResponse().getData().length);

			this.showCount = searchCount;
			// Callers reject an empty page beforehand, so showCount is at least 1 when this
			// division runs.
			this.maxPageNo = maxCount / this.showCount;

			if ((this.maxPageNo * this.showCount) < maxCount) {
				//　端数がある場合、最大ページNOを加算する.
				this.maxPageNo = this.maxPageNo + 1;
			}

		} else {

			// Shows this page's range: with showCount 20, page 3 shows 41 to 60, and the last page
			// 5 of 95 hits shows 81 to 95.
			if (this.maxPageNo == pageNo) {
				this.resultSearchCount.setText((this.showCount * (pageNo - 1) + 1) + getString(R.string.wave) + String.valueOf(maxCount));
			} else {
				this.resultSearchCount.setText((this.showCount * (pageNo - 1) + 1) + getString(R.string.wave) + (this.showCount * pageNo));
			}
		}

		// These two links come from the layout and get the listener again on every call; onClick
		// treats them as the previous and next block of ten pages.
		TextView addText = (TextView) findViewById(R.id.sale_info_add_count);
		TextView subtractPage = (TextView) findViewById(R.id.sale_info_subtract_count);
		addText.setOnClickListener(this);
		subtractPage.setOnClickListener(this);

		// Links cover basePageNo and the nine pages after it, cut at maxPageNo; for example
		// basePageNo 11 with maxPageNo 15 gives links 11 to 15.
		int startCount = this.basePageNo;
		int endCount = this.basePageNo + 10 - 1;
		if (endCount >= this.maxPageNo) {
			endCount = this.maxPageNo;
		}
		// With ten or fewer pages neither block link shows; within the first ten pages only next
		// shows; when the window reaches the last page only previous shows; otherwise both do.
		if (maxPageNo <= 10) {
			addText.setVisibility(View.GONE);
			subtractPage.setVisibility(View.GONE);
		} else if (pageNo <= 10) {
			addText.setVisibility(View.VISIBLE);
			subtractPage.setVisibility(View.GONE);
		} else if (endCount == maxPageNo) {
			addText.setVisibility(View.GONE);
			subtractPage.setVisibility(View.VISIBLE);
		} else {
			addText.setVisibility(View.VISIBLE);
			subtractPage.setVisibility(View.VISIBLE);
		}

		// A single page gets no links at all.
		if (maxPageNo != 1) {
			for (int i = startCount; i <= endCount; i++) {
				Context context = this.getApplicationContext();
				// 現在のデバイス画面の縦横サイズに合わせた文字サイズとする.
				TextView movePage = new CustomTextView(context, Gravity.CENTER, getResources().getDimensionPixelSize(R.dimen.dp_40));
				// The id equals the page number, which is how onClick recognises a page link and
				// finds it again.
				movePage.setId(i);
				movePage.setText(String.valueOf(i));

				// The current page keeps its default colour and gets no listener, so it cannot be
				// clicked; every other page is blue and clickable.
				if (pageNo != i) {
					movePage.setTextColor(Color.BLUE);
					movePage.setOnClickListener(this);
				}

				this.saleListPageNoLayout.addView(movePage);
			}
		}

	}

}
