/*
 * Searches the server for one of three lists (inventory memo, missing-item check list, sale-period
 * list), shows the rows in a ListView, and asks the server to print the list or delete a memo row.
 * Each search runs in an AsyncTask. Its doInBackground wraps a ProductSearchBean in an
 * ExecutionBean with a function ID, posts it as JSON through ServletAccess and records the inputs
 * with saveSearchCondition. Its onPostExecute then swaps table headers and adapters on the UI
 * thread. Print and delete read those saved search fields instead of the live inputs, so a search
 * has to come first. For the inventory memo the screen also adds up stock times unit price, then
 * turns that sum into a cost total using an editable cost rate and the consumption tax rate from
 * master data.
 */
package com.zalnetor.eoseob.ui.infolistprint;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.ProductSearchBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.request.StatusCheckDeleteBean;
import com.zalnetor.eoseob.bean.response.InfoListResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.common.view.TouchChanger;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.ui.inventorycheck.InventoryCheckActivity;
import com.zalnetor.eoseob.ui.missingcheck.MissingCheckActivity;
import com.zalnetor.eoseob.ui.saleperiodmanagement.SalePeriodManagementActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements OnLongClickListener itself so the user ID label can register this activity. Clicks,
 * spinner selections and touches are also registered with this and reach the overrides below or
 * those inherited from BaseActivity.
 */
public class InfoListPrintActivity extends BaseActivity implements View.OnLongClickListener {

	//合計金額
	private BigDecimal totalAmount = new BigDecimal("0.00");
	//原価金額
	private BigDecimal totalCostPrice = new BigDecimal("0.00");
	//消費税率
	private BigDecimal consumptionTaxRate = new BigDecimal("0.00");

	//element
	private Spinner searchTypeSpinner;
	private DatePickerDialog datePicker;
	private EditText editDate;
	private TextView userIdLabel;
	private EditText userId;
	private EditText rackNo;
	private Spinner majorDivisionSpinner;
	private Button clearButton;
	private Button printButton;
	private TextView displaySearchCount;
	private TextView totalAmountText;
	private TextView totalCostPriceText;
	private TextView costRateLabel;
	private  EditText costRate;
	private LinearLayout missingListTableHeader;
	private LinearLayout saleDeadLineTableHeader;
	private LinearLayout inventoryMemoTableHeader;
	private ListView infoList;
	private HorizontalScrollView searchAreaHorizontalScrollView;
	private HorizontalScrollView listAreaHorizontalScrollView;

	/**
	 * Inputs of the last search. saveSearchCondition writes them from every search task, and the
	 * clear button sets them to null. searchDate is already in request format. The print and
	 * delete requests read these fields, not the widgets, so a print reproduces what was searched
	 * even if the inputs were edited afterwards.
	 */
	private String searchTypeCode;
	private String searchDate;
	private String searchUserId;
	private String searchRackNo;
	private String searchMajorDivision;

	/**
	 * Recomputes the shown cost total on every change to the cost-rate field, but only once a
	 * search has filled displaySearchCount. The clear and failure paths blank the count before the
	 * rate, so their own setText calls cause no recalculation. The base is always totalCostPrice,
	 * the unrated sum from the last inventory memo search, so repeated edits never compound.
	 */
	private TextWatcher costRateWatchHandler = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		public void onTextChanged(CharSequence s, int start, int before, int count){}
		@SuppressWarnings("unused")
		public void afterTextChanged(Editable editable) {
			if(StringUtils.isNotEmpty(displaySearchCount.getText().toString())) {
				String costRate = editable.toString();
				BigDecimal _costRate = new BigDecimal("0.00");
				if(StringUtils.isNotEmpty(costRate)) {
					try {
						_costRate = new BigDecimal(costRate);
					}catch(NumberFormatException e) {

						// Text BigDecimal cannot parse, such as a lone '.', ends the update
						// silently and the previous total stays on screen. An empty field also
						// leaves the total unchanged.
						return;
					}

					// For example, a sum of 10000 with a typed rate of 65 becomes 10000 × 65
					// divided by consumptionTaxRate, rounded to a whole number in
					// totalCostPriceCalculation.
					BigDecimal _totalCostPrice = totalCostPriceCalculation(totalCostPrice,_costRate);

					//原価合計
					totalCostPriceText.setText(setTotalCostPriceText(_totalCostPrice));
				}else {
					_costRate = new BigDecimal("0.00");
				}
			}
		}
	};

	/**
	 * Builds the screen and then picks a start state. It either runs the search that matches the
	 * calling screen, named by the 'from' extra, or shows a blank inventory memo grid. The tax
	 * rate is loaded last, after a search may already have started. The search still sees the
	 * rate, because onPostExecute runs on the UI thread and so cannot run until onCreate returns.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){

		// The layout id is handed over and super.onCreate runs before setView, because the
		// findViewById calls there only find views once a layout is in place.
		setLayoutXmlId(R.layout.info_list_print);
		super.onCreate(savedInstanceState);

		// setView must come first: setListener and setSpinner use the views it stores in the
		// fields.
		setView();
		setListener();
		setSpinner();

		// Limits what can be typed into the cost-rate field; the rules themselves are in
		// CountCheckFilter.
		costRate.setFilters(new InputFilter[] {new CountCheckFilter(false,true)});

		//編集部を現在日時表示
		editDate.setText(DateUtils.getTodayStringZeroTrim());

		// All three headers and the list start hidden; displayEmptyList or a search result later
		// shows the header that fits.
		missingListTableHeader.setVisibility(View.GONE);
		saleDeadLineTableHeader.setVisibility(View.GONE);
		inventoryMemoTableHeader.setVisibility(View.GONE);
		infoList.setVisibility(View.GONE);

		// This listener replaces the one setListener put on infoList, because a View holds a
		// single OnTouchListener. It hides the soft keyboard on any touch, passes the event to
		// TouchChanger and returns false so the ListView still scrolls and gets long presses.
		final TouchChanger changer = new TouchChanger();
		infoList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				changer.setOnTouch(event);
				return false;
			}
		});

		// The extra carries the calling screen's full class name. Each known caller preselects its
		// list type and searches at once. A non-empty name that matches no caller starts no
		// search, and the list stays hidden.
		String fromDisplayName = getIntent().getStringExtra("from");
		if(StringUtils.isNotEmpty(fromDisplayName)) {
			if(fromDisplayName.equals(InventoryCheckActivity.class.getName())){
				// From the inventory check, user ID is prefilled with the login user, with the
				// cursor at its end, before the memo search runs with it.
				searchTypeSpinner.setSelection(0);
				String loginUserId = getLoginUserId();
				userId.setText(loginUserId);
				userId.setSelection(loginUserId.length());
				userId.setEnabled(true);
				userId.setFocusable(true);
				userId.setFocusableInTouchMode(true);
				userId.requestFocus();
				searchInventoryMemo();
			}else if(fromDisplayName.equals(MissingCheckActivity.class.getName())) {
				// The missing-list and sale-period searches send no user ID and use no cost rate,
				// so these inputs are locked before searching.
				searchTypeSpinner.setSelection(1);
				userId.setEnabled(false);
				userId.setFocusable(false);
				costRate.setEnabled(false);
				searchMissinglist();
			}else if(fromDisplayName.equals(SalePeriodManagementActivity.class.getName())) {
				searchTypeSpinner.setSelection(2);
				userId.setEnabled(false);
				userId.setFocusable(false);
				costRate.setEnabled(false);
				searchSalePeriodManagement();
			}
		}else {
			// Opened without a caller: user ID stays editable and a blank 20-row grid stands in
			// until the user searches.
			userId.setEnabled(true);
			userId.setFocusable(true);
			userId.setFocusableInTouchMode(true);
			userId.requestFocus();
			displayEmptyList();
		}

		// The rate arrives as a string and must be numeric, since new BigDecimal throws on null or
		// non-numeric text. It is later the divisor of every cost total, so it must also be
		// non-zero.
		MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
		String getDefaultConsumptionTaxRate = dao.getDefaultConsumptionTaxRate();

		//消費税率(String⇒BigDecimal)
		consumptionTaxRate = new BigDecimal(getDefaultConsumptionTaxRate);

		// Long-pressing a row reaches onCreateContextMenu, which offers deletion only while the
		// spinner shows the inventory memo type.
		registerForContextMenu(infoList);//ContextMenu用

	}


	/**
	 * 画面にviewを設定する
	 */
	private void setView() {

		//画面のviewをFieldにセットする
		searchTypeSpinner = (Spinner)this.findViewById(R.id.info_list_print_search_type_spinner);
		editDate = (EditText)this.findViewById(R.id.info_list_print_search_date);
		userIdLabel = (TextView)this.findViewById(R.id.info_list_print_userid_label);
		userId = (EditText)this.findViewById(R.id.info_list_print_userid);
		rackNo = (EditText)this.findViewById(R.id.info_list_print_rackno);
		majorDivisionSpinner = (Spinner)this.findViewById(R.id.info_list_print_division_spinner);
		clearButton = (Button)this.findViewById(R.id.info_list_print_clear_button);
		printButton = (Button)this.findViewById(R.id.info_list_print_print_button);
		displaySearchCount = (TextView)this.findViewById(R.id.info_list_print_display_search_count);
		totalAmountText = (TextView)this.findViewById(R.id.info_list_print_display_search_total_amount);
		totalCostPriceText = (TextView)this.findViewById(R.id.info_list_print_display_search_total_price);
		costRateLabel = (TextView)this.findViewById(R.id.info_list_print_display_search_cost_rate_label);
		costRate = (EditText)this.findViewById(R.id.info_list_print_display_search_cost_rate);
		missingListTableHeader = (LinearLayout)this.findViewById(R.id.info_list_print_missing_list_header);
		saleDeadLineTableHeader = (LinearLayout)this.findViewById(R.id.info_list_print_sale_dead_line_header);
		inventoryMemoTableHeader = (LinearLayout)this.findViewById(R.id.info_list_print_inventory_memo_header);
		infoList = (ListView)this.findViewById(R.id.info_list_print_list);
		searchAreaHorizontalScrollView = (HorizontalScrollView)this.findViewById(R.id.info_list_print_searcharea_horizontalscrollview);
		listAreaHorizontalScrollView = (HorizontalScrollView)this.findViewById(R.id.info_list_print_listarea_horizontalscrollview);

	}

	/**
	 * 各コンポーネントにリスナを設定する
	 */
	private void setListener() {

		userIdLabel.setOnLongClickListener(this);
		// The date field opens its picker on click through onClick, not on focus.
		editDate.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		printButton.setOnClickListener(this);
		// A search-type selection reaches onItemSelected, which locks or unlocks the user ID, rack
		// and division inputs.
		searchTypeSpinner.setOnItemSelectedListener(this);
		// This touch listener on infoList is overwritten later in onCreate by the one that hides
		// the keyboard.
		infoList.setOnTouchListener(this);
		searchAreaHorizontalScrollView.setOnTouchListener(this);
		listAreaHorizontalScrollView.setOnTouchListener(this);
		// Every change to the cost-rate text passes through costRateWatchHandler, including
		// setText calls made by the search code.
		costRate.addTextChangedListener(costRateWatchHandler);

	}

	/**
	 * スピナーにデータを設定する
	 */
	private void setSpinner() {

		// Search types come from master data as key/value pairs. getSelectedSearchTypeCd returns
		// the key of the selected Pair, and this class acts only on the keys '1', '2' and '4'.
		MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
		KeyValueArrayAdapter<Pair<String, String>> searchTypeAdapter =
				KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1(
						this, dao.getAllListInfoOut());
		//検索種別のアダプタを設定する
		searchTypeSpinner.setAdapter(searchTypeAdapter);
		searchTypeSpinner.setPrompt(getString(R.string.orderstatus_checktype_prompt));

		ArrayList<MasterData> majorDivisionList = dao.getAllMajorDivisionList();
		ArrayAdapter<String> divisionAdapter =
				new ArrayAdapter<String>(this, R.layout.spinner_item);
		divisionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		//部門のアダプタを設定する(先頭は未選択)
		divisionAdapter.add(" ");
		// A single space is added before the divisions as the 'none' entry, so position 0 means
		// unselected and getSelectedMajorDivision then returns ' '. The clear button and the
		// non-memo search types reset the spinner to it. After that, each division adds its key
		// id.
		for(MasterData division : majorDivisionList) {
			divisionAdapter.add(division.getKey_id());
		}
		majorDivisionSpinner.setAdapter(divisionAdapter);
		majorDivisionSpinner.setPrompt(getString(R.string.majordivision_prompt));
	}

	/**
	 * 各コンポーネントのクリック処理を実装する
	 *
	 * @param view クリックされたView
	 */
	public void onClick(View view) {

		// The base class's onClick is called first; only the date field and the print and clear
		// buttons are handled here.
		super.onClick(view);

		switch (view.getId()) {

			case R.id.info_list_print_search_date:
				showDatePickerDialog(datePicker, editDate);
				break;

			case R.id.info_list_print_print_button:

				//原価率が必須入力の場合のエラーチェック
				if(costRate.isEnabled() && StringUtils.isEmpty(costRate.getText().toString())) {
					// The cost rate counts as required while its field is enabled, which a
					// successful inventory memo search does when it finds a default rate. The
					// message names the field, and the break stops the print before any dialog
					// appears.
					String msg = OriginalStringUtils.getReplaceMessage(
							getMessage(getString(R.string.input_required))
							,new String[] {getString(R.string.cost_rate)});
					showErrorMessageDialog(msg);
					break;
				}

				// Printing is confirmed first. Button 1 sends the request, and button 2 only
				// closes the dialog.
				final CustomAlertDialog cad = createYesNoCustomAlertDialog(
						getString(R.string.print_out_check_title)
						,getMessage(getString(R.string.info_list_print_out_check)));
				cad.getBtn1().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						//検索種別に応じた機能IDを設定する
						String functionId = null;
						// The print function ID follows the saved searchTypeCode, not the spinner,
						// so the printout matches the last search even if the spinner changed
						// since. With no saved search, or any other code, functionId stays null
						// and is passed to the task like that.
						if("1".equals(searchTypeCode)){
							//在庫メモの場合
							functionId = "FA1808";
						}else if("2".equals(searchTypeCode)) {
							//欠品チェックリストの場合
							functionId = "FA1802";
						}else if("4".equals(searchTypeCode)) {
							//販売期限管理の場合
							functionId = "FA1804";
						}

						// Sends the print request off the UI thread. Progress dialog 0 appears in
						// onPreExecute, and every branch of onPostExecute removes it.
						new AsyncTask<String,Object,String>() {
							//非同期で処理を実行する
							@Override
							protected void onPreExecute() {
								showDialog(0);
							}

							protected String doInBackground(String... functionId) {

								//機能IDを設定した実行Beanを作成する
								ExecutionBean eb = createExecutionBean(functionId[0], functionId[0]);

								//保存した検索条件をsetする
								ProductSearchBean psb = new ProductSearchBean();
								// The request is built only from saved conditions; searchDate was
								// already converted to request format when it was saved.
								psb.setProcessDate(searchDate);
								psb.setUserId(searchUserId);
								psb.setRackNo(searchRackNo);
								psb.setMajorDivision(searchMajorDivision);
								//在庫メモの場合のみ原価率を送る
								if("1".equals(searchTypeCode)) {
									// Only the inventory memo printout sends a cost rate. It is
									// read from the field when the request is built, so a rate
									// edited after the search is the one sent.
									psb.setCostRate(costRate.getText().toString());
								}

								// The single bean goes into an IRequestBean array, and RequestBean
								// carries that array together with the bean's class name.
								IRequestBean[] requestArray = {psb};
								RequestBean rb = new RequestBean();
								rb.setClassName(ProductSearchBean.class.getName());
								rb.setData(requestArray);
								eb.setRequest(rb);

								//JavaBeanをJSON変換
								String requestJsonData = JsonConv.beanConv(eb);

								// サーバアクセス処理
								String jsonResponse = ServletAccess.postJsonData(getApplicationContext(),requestJsonData);

								return jsonResponse;
							}

							//サーバ処理実行後、UIスレッドでの処理
							@Override
							protected void onPostExecute(String jsonResponse) {

								// An empty response is treated as a communication failure.
								// Otherwise the JSON is parsed, then checked first for an expired
								// session and then for the business result flag. A failed session
								// check only removes the dialog here.
								if(StringUtils.isEmpty(jsonResponse)){
									removeDialog(0);//プログレスダイアログ削除
									showFailureServerCommunicationNonGotoLoginAlertDialog();
								}else{
									//JSON変換とセッションチェック処理
									ResultBean result = JsonConv.jsonConv(jsonResponse);

									//セッション切れエラーチェック失敗の場合
									if(!sessionCheck(result)) {
										removeDialog(0);//プログレスダイアログ削除
									}else if(!result.getResponse().isResult()){
										removeDialog(0);//プログレスダイアログ削除
										showBusinessErrorAlertDialog();
									}else{
										removeDialog(0);//プログレスダイアログ削除
										// Success shows only a toast; the list on screen stays as
										// it is.
										showCustomToast(getMessage(getString(R.string.info_list_print_out_result)));
									}
								}
							}

						}.execute(functionId);

						// The confirmation closes as soon as the task is launched; the task
						// carries on without it.
						cad.dismiss();

					}
				});

				cad.setBtn2OnClickCancel();
				cad.show();


				break;
			case R.id.info_list_print_clear_button:

				//データ選択に初期化
				searchTypeSpinner.setSelection(0);

				// Clearing disables printing, hides every header and the list, and resets the
				// spinners to position 0 and the date to today. It also empties user ID and rack,
				// forgets the saved conditions and then redraws the blank grid.
				printButton.setEnabled(false);
				missingListTableHeader.setVisibility(View.GONE);
				saleDeadLineTableHeader.setVisibility(View.GONE);
				inventoryMemoTableHeader.setVisibility(View.GONE);
				infoList.setVisibility(View.GONE);

				//編集部を現在日時表示(初期化)
				editDate.setText(DateUtils.getTodayStringZeroTrim());

				//部門選択クリア
				majorDivisionSpinner.setSelection(0);

				userId.setText(null);
				rackNo.setText(null);
				// Only a search that returns rows enables printButton again, so no print is sent
				// while these saved fields are null.
				searchTypeCode = null;
				searchDate = null;
				searchUserId =null;
				searchRackNo = null;
				searchMajorDivision =null;

				// displayEmptyList blanks the count before the cost rate, so the rate watcher does
				// nothing while the screen is cleared.
				displayEmptyList();
				break;
		}
	}

	/**
	 * 検索ボタン押下時の処理
	 * 選択されている検索種別(在庫メモ／欠品チェックリスト／販売期限管理)で検索する
	 * @param view
	 */
	@SuppressWarnings("unused")
	public void onClickSearchButton(View view) {

		// Hides the keyboard and dispatches on the spinner's current code. A code other than '1',
		// '2' or '4' starts no search.
		final InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);

		String selectedSearchTypeCd = getSelectedSearchTypeCd();
		//在庫メモの場合
		if("1".equals(selectedSearchTypeCd)){

			searchInventoryMemo();

			//欠品チェックリストの場合
		}else if("2".equals(selectedSearchTypeCd)) {
			searchMissinglist();

			//販売期限管理の場合
		}else if("4".equals(selectedSearchTypeCd)){
			searchSalePeriodManagement();
		}
	}

	/**
	 * Resets the result area to a blank inventory memo grid of 20 rows whose cells each hold one
	 * space. The header shown is always the inventory memo one, whatever type is selected. The
	 * count is blanked before costRate.setText(""), which keeps costRateWatchHandler from
	 * recalculating, and the rate field is then hidden and disabled.
	 */
	private void displayEmptyList() {

		//検索結果表示をクリアする
		displaySearchCount.setText("");
		totalAmountText.setText("");
		totalCostPriceText.setText("");
		costRateLabel.setText("");
		costRate.setText("");
		costRate.setVisibility(View.GONE);
		costRate.setEnabled(false);
		inventoryMemoTableHeader.setVisibility(View.VISIBLE);

		@SuppressWarnings("all")
		ArrayList<HashMap<String, String>> list =
		new ArrayList<>();
		// Each key put into the map must appear in the from-array given to SimpleAdapter, and the
		// to-array lists the target view ids in the same order, or a cell stays empty.
		for(int i = 0; i < 20;i++) {
			HashMap<String, String> map = new HashMap<>();
			map.put("no", " ");
			map.put("productCd", " ");
			map.put("janPosCd", " ");
			map.put("productNm", " ");
			map.put("standard", " ");
			map.put("stockCount", " ");
			map.put("unitPrice", " ");
			map.put("rackNo", " ");
			map.put("userId", " ");
			list.add(map);
		}

		infoList.setAdapter(
				new SimpleAdapter(
						this, list
						,R.layout.info_list_print_inventory_memo_item
						,new String[]{"no","productCd","janPosCd","productNm","standard","stockCount","unitPrice","rackNo","userId"}
				,new int[]{
								R.id.inventory_memo_no,
								R.id.inventory_memo_product_code,
								R.id.inventory_memo_jan_pos_code,
								R.id.inventory_memo_product_name,
								R.id.inventory_memo_standard,
								R.id.inventory_memo_stock_count,
								R.id.inventory_memo_unit_price,
								R.id.inventory_memo_rack_no,
								R.id.inventory_memo_userid}
										));
		infoList.setVisibility(View.VISIBLE);
	}


	/**
	 * Fetches the missing-item list (function FA1801) using only the date in editDate. An empty
	 * response and unparsable JSON both show 20 blank rows, disable printing and report a
	 * communication failure. A successful answer with no data shows the not-found message over
	 * blank rows. Otherwise rows numbered from 1 are shown, followed by one blank row, and
	 * printing is enabled.
	 */
	private void searchMissinglist() {
		new AsyncTask<Object,Object,String>() {
			//非同期で処理を実行する
			@Override
			protected void onPreExecute() {
				showDialog(0);
			}

			protected String doInBackground(Object... order) {

				//機能IDを設定した実行Beanを作成する
				ExecutionBean eb = createExecutionBean("FA1801", "FA1801");

				//必要なデータをsetする
				String processDate = DateUtils.stringToRequestStringDate(editDate.getText().toString());

				ProductSearchBean psb = new ProductSearchBean();
				psb.setProcessDate(processDate);

				IRequestBean[] requestArray = {psb};
				RequestBean rb = new RequestBean();
				rb.setClassName(ProductSearchBean.class.getName());
				rb.setData(requestArray);
				eb.setRequest(rb);

				// サーバアクセス処理
				String jsonResponse = ServletAccess.postJsonData(getApplicationContext(),JsonConv.beanConv(eb));

				// The conditions are saved after the request returns, whatever the server
				// answered, from the widgets as they are at that moment; the same order holds in
				// the other two searches.
				saveSearchCondition();

				return jsonResponse;
			}

			//サーバ処理実行後、UIスレッドでの処理
			@Override
			protected void onPostExecute(String jsonResponse) {

				// Only the missing-list header is shown, and the memo totals and cost-rate
				// controls are hidden on every outcome.
				missingListTableHeader.setVisibility(View.VISIBLE);
				saleDeadLineTableHeader.setVisibility(View.GONE);
				inventoryMemoTableHeader.setVisibility(View.GONE);
				totalAmountText.setVisibility(View.GONE);
				totalCostPriceText.setVisibility(View.GONE);
				costRateLabel.setVisibility(View.GONE);
				costRate.setVisibility(View.GONE);

				// レスポンスが空の場合
				if(StringUtils.isEmpty(jsonResponse)) {

					printButton.setEnabled(false);

					displaySearchCount.setText(null);

					@SuppressWarnings("all")
					ArrayList<HashMap<String, String>> list =
					new ArrayList<>();
					for(int i = 0; i < 20;i++) {
						HashMap<String, String> map = new HashMap<>();
						map.put("no", " ");
						map.put("productCd", " ");
						map.put("janPosCd", " ");
						map.put("productNm", " ");
						map.put("standard", " ");
						map.put("stockCount", " ");
						map.put("nextDayExpectStockCount", " ");
						list.add(map);
					}

					infoList.setAdapter(
							new SimpleAdapter(
									InfoListPrintActivity.this, list
									,R.layout.info_list_print_missing_list_item
									,new String[]{"no","productCd","janPosCd","productNm","standard","stockCount","nextDayExpectStockCount"}
							,new int[]{
											R.id.missing_list_no,
											R.id.missing_list_product_code,
											R.id.missing_list_jan_pos_code,
											R.id.missing_list_product_name,
											R.id.missing_list_standard,
											R.id.missing_list_stock_count,
											R.id.missing_list_nextday_expect_stock_Count
									}
											));
					infoList.setVisibility(android.view.View.VISIBLE);
					removeDialog(0);//プログレスダイアログ削除

					showFailureServerCommunicationNonGotoLoginAlertDialog();
				}else {
					//JSON変換とセッションチェック処理
					ResultBean result = JsonConv.jsonConv(jsonResponse);

					// Unparsable JSON, where jsonConv returns null, is handled exactly like an
					// empty response.
					if(result == null) {

						printButton.setEnabled(false);

						displaySearchCount.setText(null);

						@SuppressWarnings("all")
						ArrayList<HashMap<String, String>> list =
						new ArrayList<>();
						for(int i = 0; i < 20;i++) {
							HashMap<String, String> map = new HashMap<>();
							map.put("no", " ");
							map.put("productCd", " ");
							map.put("janPosCd", " ");
							map.put("productNm", " ");
							map.put("standard", " ");
							map.put("stockCount", " ");
							map.put("nextDayExpectStockCount", " ");
							list.add(map);
						}

						infoList.setAdapter(
								new SimpleAdapter(
										InfoListPrintActivity.this, list
										,R.layout.info_list_print_missing_list_item
										,new String[]{"no","productCd","janPosCd","productNm","standard","stockCount","nextDayExpectStockCount"}
								,new int[]{
												R.id.missing_list_no,
												R.id.missing_list_product_code,
												R.id.missing_list_jan_pos_code,
												R.id.missing_list_product_name,
												R.id.missing_list_standard,
												R.id.missing_list_stock_count,
												R.id.missing_list_nextday_expect_stock_Count
										}
												));
						infoList.setVisibility(android.view.View.VISIBLE);
						removeDialog(0);//プログレスダイアログ削除

						showFailureServerCommunicationNonGotoLoginAlertDialog();

						//セッション切れエラーチェック失敗の場合
					}else if(!sessionCheck(result)) {
						// When the session check fails nothing more happens here; the list keeps
						// whatever it showed before.
						removeDialog(0);//プログレスダイアログ削除

					}else if(!result.getResponse().isResult()){
						removeDialog(0);//プログレスダイアログ削除

						showBusinessErrorAlertDialog();
					}else{

						//件数チェック
						int listSize = result.getResponse().getData().length;

						// A successful answer with zero rows is shown as not found with blank
						// rows, and printing is disabled.
						if(listSize == 0) {
							showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));

							printButton.setEnabled(false);

							displaySearchCount.setText(null);

							@SuppressWarnings("all")
							ArrayList<HashMap<String, String>> list =
							new ArrayList<>();
							for(int i = 0; i < 20;i++) {
								HashMap<String, String> map = new HashMap<>();
								map.put("no", " ");
								map.put("productCd", " ");
								map.put("janPosCd", " ");
								map.put("productNm", " ");
								map.put("standard", " ");
								map.put("stockCount", " ");
								map.put("nextDayExpectStockCount", " ");
								list.add(map);
							}

							infoList.setAdapter(
									new SimpleAdapter(
											InfoListPrintActivity.this, list
											,R.layout.info_list_print_missing_list_item
											,new String[]{"no","productCd","janPosCd","productNm","standard","stockCount","nextDayExpectStockCount"}
									,new int[]{
													R.id.missing_list_no,
													R.id.missing_list_product_code,
													R.id.missing_list_jan_pos_code,
													R.id.missing_list_product_name,
													R.id.missing_list_standard,
													R.id.missing_list_stock_count,
													R.id.missing_list_nextday_expect_stock_Count
											}
													));
							infoList.setVisibility(android.view.View.VISIBLE);

						}else {
							// Printing is enabled only once rows exist, so the print request
							// always follows a search that found data.
							printButton.setEnabled(true);
							//レスポンス情報をリストビューにセット
							@SuppressWarnings("all")
							ArrayList<HashMap<String,String>> list =
							new ArrayList<>();
							// Each data element is cast to InfoListResponseBean, and rows are
							// numbered from 1 in response order. Counts go through
							// trimDecimalPointZero before display.
							for(int i = 0; i < listSize;i++){
								InfoListResponseBean arb = new InfoListResponseBean();
								arb = (InfoListResponseBean) result.getResponse().getData()[i];
								HashMap<String,String> map = new HashMap<>();
								map.put("no", String.valueOf(i+1));
								map.put("productCd",arb.getProductCd());
								map.put("janPosCd",arb.getJanPosCd());
								map.put("productNm",arb.getProductName());
								map.put("standard",arb.getStandard());
								map.put("stockCount", OriginalStringUtils.trimDecimalPointZero(arb.getStockCount()));
								map.put("nextDayExpectStockCount", OriginalStringUtils.trimDecimalPointZero(arb.getNextDayDeliverySchedule()));
								list.add(map);
							}

							// One blank row is added after the data, so the adapter holds listSize
							// + 1 rows while the count shows listSize; for example, 3 results give
							// 4 rows and the text search_count + "3" + cases.
							HashMap<String, String> map = new HashMap<>();
							map.put("no", " ");
							map.put("productCd", " ");
							map.put("janPosCd", " ");
							map.put("productNm", " ");
							map.put("standard", " ");
							map.put("stockCount", " ");
							map.put("nextDayExpectStockCount", " ");
							list.add(map);

							infoList.setAdapter(
									new SimpleAdapter(
											InfoListPrintActivity.this, list
											,R.layout.info_list_print_missing_list_item
											,new String[]{"no","productCd","janPosCd","productNm","standard","stockCount","nextDayExpectStockCount"}
									,new int[]{
													R.id.missing_list_no,
													R.id.missing_list_product_code,
													R.id.missing_list_jan_pos_code,
													R.id.missing_list_product_name,
													R.id.missing_list_standard,
													R.id.missing_list_stock_count,
													R.id.missing_list_nextday_expect_stock_Count
											}
													));
							infoList.setVisibility(android.view.View.VISIBLE);
							displaySearchCount.setText(getText(R.string.search_count)
									+ String.valueOf(listSize)
									+ getText(R.string.cases));
						}
						removeDialog(0);//プログレスダイアログ削除
					}
				}
			}

		}.execute();
	}

	/**
	 * Runs the same flow as searchMissinglist with function FA1803, the sale-period header and the
	 * sale-period row layout. Only the date is sent, and each row shows the deadline, shelf
	 * number, sequence and stage.
	 */
	private void searchSalePeriodManagement() {
		new AsyncTask<Object,Object,String>() {
			//非同期で処理を実行する
			@Override
			protected void onPreExecute() {
				showDialog(0);
			}

			protected String doInBackground(Object... order) {

				//機能IDを設定した実行Beanを作成する
				ExecutionBean eb = createExecutionBean("FA1803", "FA1803");

				//必要なデータをsetする
				String processDate = DateUtils.stringToRequestStringDate(editDate.getText().toString());

				ProductSearchBean psb = new ProductSearchBean();
				psb.setProcessDate(processDate);

				IRequestBean[] requestArray = {psb};
				RequestBean rb = new RequestBean();
				rb.setClassName(ProductSearchBean.class.getName());
				rb.setData(requestArray);
				eb.setRequest(rb);

				// サーバアクセス処理
				String jsonResponse = ServletAccess.postJsonData(getApplicationContext(),JsonConv.beanConv(eb));
				saveSearchCondition();
				return jsonResponse;
			}

			//サーバ処理実行後、UIスレッドでの処理
			@Override
			protected void onPostExecute(String jsonResponse) {

				missingListTableHeader.setVisibility(View.GONE);
				// Only the sale-period header is shown here; the memo totals and the cost-rate
				// controls stay hidden on every outcome.
				saleDeadLineTableHeader.setVisibility(View.VISIBLE);
				inventoryMemoTableHeader.setVisibility(View.GONE);
				totalAmountText.setVisibility(View.GONE);
				totalCostPriceText.setVisibility(View.GONE);
				costRateLabel.setVisibility(View.GONE);
				costRate.setVisibility(View.GONE);

				// レスポンスが空の場合
				if(StringUtils.isEmpty(jsonResponse)) {

					printButton.setEnabled(false);

					displaySearchCount.setText(null);

					@SuppressWarnings("all")
					ArrayList<HashMap<String, String>> list =
					new ArrayList<>();
					for(int i = 0; i < 20;i++) {
						HashMap<String, String> map = new HashMap<>();
						map.put("no", " ");
						map.put("productCd", " ");
						map.put("janPosCd", " ");
						map.put("productNm", " ");
						map.put("standard", " ");
						map.put("saleDeadLine", " ");
						map.put("shelfNo", " ");
						map.put("sequence", " ");
						map.put("stage", " ");
						list.add(map);
					}

					infoList.setAdapter(
							new SimpleAdapter(
									InfoListPrintActivity.this, list
									,R.layout.info_list_print_sale_period_list_item
									,new String[]{"no","productCd","janPosCd","productNm","standard","saleDeadLine","shelfNo","sequence","stage"}
							,new int[]{
											R.id.sale_period_list_no,
											R.id.sale_period_list_product_code,
											R.id.sale_period_list_jan_pos_code,
											R.id.sale_period_list_product_name,
											R.id.sale_period_list_standard,
											R.id.sale_period_list_sale_dead_line,
											R.id.sale_period_list_shelf_no,
											R.id.sale_period_list_sequence,
											R.id.sale_period_list_stage
									}
											));
					infoList.setVisibility(android.view.View.VISIBLE);
					removeDialog(0);//プログレスダイアログ削除

					showFailureServerCommunicationNonGotoLoginAlertDialog();
				}else {
					//JSON変換とセッションチェック処理
					ResultBean result = JsonConv.jsonConv(jsonResponse);

					// Unparsable JSON is handled like an empty response: blank rows, printing
					// disabled and a communication-failure message.
					if(result == null) {

						printButton.setEnabled(false);

						displaySearchCount.setText(null);

						@SuppressWarnings("all")
						ArrayList<HashMap<String, String>> list =
						new ArrayList<>();
						for(int i = 0; i < 20;i++) {
							HashMap<String, String> map = new HashMap<>();
							map.put("no", " ");
							map.put("productCd", " ");
							map.put("janPosCd", " ");
							map.put("productNm", " ");
							map.put("standard", " ");
							map.put("saleDeadLine", " ");
							map.put("shelfNo", " ");
							map.put("sequence", " ");
							map.put("stage", " ");
							list.add(map);
						}

						infoList.setAdapter(
								new SimpleAdapter(
										InfoListPrintActivity.this, list
										,R.layout.info_list_print_sale_period_list_item
										,new String[]{"no","productCd","janPosCd","productNm","standard","saleDeadLine","shelfNo","sequence","stage"}
								,new int[]{
												R.id.sale_period_list_no,
												R.id.sale_period_list_product_code,
												R.id.sale_period_list_jan_pos_code,
												R.id.sale_period_list_product_name,
												R.id.sale_period_list_standard,
												R.id.sale_period_list_sale_dead_line,
												R.id.sale_period_list_shelf_no,
												R.id.sale_period_list_sequence,
												R.id.sale_period_list_stage
										}
												));
						infoList.setVisibility(android.view.View.VISIBLE);
						removeDialog(0);//プログレスダイアログ削除

						showFailureServerCommunicationNonGotoLoginAlertDialog();

						//セッション切れエラーチェック失敗の場合
					}else if(!sessionCheck(result)) {
						removeDialog(0);//プログレスダイアログ削除

					}else if(!result.getResponse().isResult()){
						removeDialog(0);//プログレスダイアログ削除

						showBusinessErrorAlertDialog();
					}else{

						//件数チェック
						int listSize = result.getResponse().getData().length;

						// A successful answer with no rows shows the not-found message above 20
						// blank rows and disables printing.
						if(listSize == 0) {
							showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));

							printButton.setEnabled(false);

							displaySearchCount.setText(null);

							@SuppressWarnings("all")
							ArrayList<HashMap<String, String>> list =
							new ArrayList<>();
							for(int i = 0; i < 20;i++) {
								HashMap<String, String> map = new HashMap<>();
								map.put("no", " ");
								map.put("productCd", " ");
								map.put("janPosCd", " ");
								map.put("productNm", " ");
								map.put("standard", " ");
								map.put("saleDeadLine", " ");
								map.put("shelfNo", " ");
								map.put("sequence", " ");
								map.put("stage", " ");
								list.add(map);
							}

							infoList.setAdapter(
									new SimpleAdapter(
											InfoListPrintActivity.this, list
											,R.layout.info_list_print_sale_period_list_item
											,new String[]{"no","productCd","janPosCd","productNm","standard","saleDeadLine","shelfNo","sequence","stage"}
									,new int[]{
													R.id.sale_period_list_no,
													R.id.sale_period_list_product_code,
													R.id.sale_period_list_jan_pos_code,
													R.id.sale_period_list_product_name,
													R.id.sale_period_list_standard,
													R.id.sale_period_list_sale_dead_line,
													R.id.sale_period_list_shelf_no,
													R.id.sale_period_list_sequence,
													R.id.sale_period_list_stage
											}
													));
							infoList.setVisibility(android.view.View.VISIBLE);

						}else {
							printButton.setEnabled(true);
							//レスポンス情報をリストビューにセット
							@SuppressWarnings("all")
							ArrayList<HashMap<String,String>> list =
							new ArrayList<>();
							// The length is read again from the response on each pass and for the
							// count text; it equals listSize.
							for(int i = 0; i < result.getResponse().getData().length;i++){
								InfoListResponseBean arb = new InfoListResponseBean();
								arb = (InfoListResponseBean) result.getResponse().getData()[i];
								HashMap<String,String> map = new HashMap<>();
								map.put("no", String.valueOf(i+1));
								map.put("productCd",arb.getProductCd());
								map.put("janPosCd",arb.getJanPosCd());
								map.put("productNm",arb.getProductName());
								map.put("standard",arb.getStandard());
								// The deadline arrives in request format and DateUtils converts it
								// for display; the other fields are shown as returned.
								map.put("saleDeadLine",DateUtils.requestStringDatestringTostring(arb.getSaleDeadLine()));
								map.put("shelfNo",arb.getShelfNo());
								map.put("sequence",arb.getSequence());
								map.put("stage",arb.getStage());
								list.add(map);
							}

							HashMap<String, String> map = new HashMap<>();
							map.put("no", " ");
							map.put("productCd", " ");
							map.put("janPosCd", " ");
							map.put("productNm", " ");
							map.put("standard", " ");
							map.put("saleDeadLine", " ");
							map.put("shelfNo", " ");
							map.put("sequence", " ");
							map.put("stage", " ");
							// As in the missing list, one blank row follows the data, so the row
							// count is one more than the number shown.
							list.add(map);

							infoList.setAdapter(
									new SimpleAdapter(
											InfoListPrintActivity.this, list
											,R.layout.info_list_print_sale_period_list_item
											,new String[]{"no","productCd","janPosCd","productNm","standard","saleDeadLine","shelfNo","sequence","stage"}
									,new int[]{
													R.id.sale_period_list_no,
													R.id.sale_period_list_product_code,
													R.id.sale_period_list_jan_pos_code,
													R.id.sale_period_list_product_name,
													R.id.sale_period_list_standard,
													R.id.sale_period_list_sale_dead_line,
													R.id.sale_period_list_shelf_no,
													R.id.sale_period_list_sequence,
													R.id.sale_period_list_stage
											}
													));
							infoList.setVisibility(android.view.View.VISIBLE);
							displaySearchCount.setText(getText(R.string.search_count)
									+ String.valueOf(result.getResponse().getData().length)
									+ getText(R.string.cases));
						}
						removeDialog(0);//プログレスダイアログ削除

					}
				}
			}

		}.execute();
	}

	//在庫メモ
	private void searchInventoryMemo() {
		// Fetches the inventory memo (function FA1807) filtered by date, user ID, rack and
		// division; it is the only search that sends those filters. It also sums stock × unit
		// price into totalAmount and totalCostPrice and loads the division's default cost rate to
		// show a cost total. This search runs from the search button, from the inventory check
		// caller and after each delete.
		new AsyncTask<Object,Object,String>() {
			//非同期で処理を実行する
			@Override
			protected void onPreExecute() {
				showDialog(0);
			}

			protected String doInBackground(Object... order) {

				//機能IDを設定した実行Beanを作成する
				ExecutionBean eb = createExecutionBean("FA1807", "FA1807");

				//編集部の日付をリクエスト形式に変換する
				String processDate = DateUtils.stringToRequestStringDate(editDate.getText().toString());

				//必要なデータをsetする
				ProductSearchBean psb = new ProductSearchBean();
				psb.setProcessDate(processDate);
				// Empty user ID or rack text is sent as an empty string, and an unselected
				// division is sent as " ".
				psb.setUserId(userId.getText().toString());
				psb.setRackNo(rackNo.getText().toString());
				psb.setMajorDivision(getSelectedMajorDivision());

				IRequestBean[] requestArray = {psb};
				RequestBean rb = new RequestBean();
				rb.setClassName(ProductSearchBean.class.getName());
				rb.setData(requestArray);
				eb.setRequest(rb);

				// サーバアクセス処理
				String jsonResponse = ServletAccess.postJsonData(getApplicationContext(),JsonConv.beanConv(eb));
				saveSearchCondition();
				return jsonResponse;
			}

			//サーバ処理実行後、UIスレッドでの処理
			@Override
			protected void onPostExecute(String jsonResponse) {

				// The memo header and total fields are shown up front. The failure branches below
				// then blank them and hide and disable the cost-rate field again.
				missingListTableHeader.setVisibility(View.GONE);
				saleDeadLineTableHeader.setVisibility(View.GONE);
				inventoryMemoTableHeader.setVisibility(View.VISIBLE);
				totalAmountText.setVisibility(View.VISIBLE);
				totalCostPriceText.setVisibility(View.VISIBLE);
				costRateLabel.setVisibility(View.VISIBLE);
				costRate.setVisibility(View.VISIBLE);

				// レスポンスが空の場合
				if(StringUtils.isEmpty(jsonResponse)) {

					printButton.setEnabled(false);

					// The count is blanked before the cost rate, so costRate.setText(null) does
					// not make the watcher recompute from old totals.
					displaySearchCount.setText(null);
					totalAmountText.setText(null);
					totalCostPriceText.setText(null);
					costRateLabel.setText(null);
					costRate.setVisibility(View.GONE);
					costRate.setEnabled(false);
					costRate.setText(null);

					@SuppressWarnings("all")
					ArrayList<HashMap<String, String>> list =
					new ArrayList<>();
					for(int i = 0; i < 20;i++) {
						HashMap<String, String> map = new HashMap<>();
						map.put("no", " ");
						map.put("productCd", " ");
						map.put("janPosCd", " ");
						map.put("productNm", " ");
						map.put("standard", " ");
						map.put("stockCount", " ");
						map.put("unitPrice", " ");
						map.put("rackNo", " ");
						map.put("userId", " ");
						// pkey has its own view in the row layout and is the value the context
						// menu reads as the row's delete key.
						map.put("pkey", " ");
						list.add(map);
					}

						infoList.setAdapter(
								new SimpleAdapter(
										InfoListPrintActivity.this, list
										,R.layout.info_list_print_inventory_memo_item
										,new String[]{"no","productCd","janPosCd","productNm","standard","stockCount","unitPrice","rackNo","userId","pkey"}
								,new int[]{
												R.id.inventory_memo_no,
												R.id.inventory_memo_product_code,
												R.id.inventory_memo_jan_pos_code,
												R.id.inventory_memo_product_name,
												R.id.inventory_memo_standard,
												R.id.inventory_memo_stock_count,
												R.id.inventory_memo_unit_price,
												R.id.inventory_memo_rack_no,
												R.id.inventory_memo_userid,
												R.id.inventory_memo_pkey
										}
												));
						infoList.setVisibility(android.view.View.VISIBLE);
						removeDialog(0);//プログレスダイアログ削除

						showFailureServerCommunicationNonGotoLoginAlertDialog();

				}else {
					//JSON変換とセッションチェック処理
					ResultBean result = JsonConv.jsonConv(jsonResponse);

					// Unparsable JSON is handled like an empty response, including blanking the
					// totals and disabling the cost rate.
					if(result == null) {

						printButton.setEnabled(false);

						displaySearchCount.setText(null);
						totalAmountText.setText(null);
						totalCostPriceText.setText(null);
						costRateLabel.setText(null);
						costRate.setVisibility(View.GONE);
						costRate.setEnabled(false);
						costRate.setText(null);

						@SuppressWarnings("all")
						ArrayList<HashMap<String, String>> list =
						new ArrayList<>();
						for(int i = 0; i < 20;i++) {
							HashMap<String, String> map = new HashMap<>();
							map.put("no", " ");
							map.put("productCd", " ");
							map.put("janPosCd", " ");
							map.put("productNm", " ");
							map.put("standard", " ");
							map.put("stockCount", " ");
							map.put("unitPrice", " ");
							map.put("rackNo", " ");
							map.put("userId", " ");
							map.put("pkey", " ");
							list.add(map);
						}

							infoList.setAdapter(
									new SimpleAdapter(
											InfoListPrintActivity.this, list
											,R.layout.info_list_print_inventory_memo_item
											,new String[]{"no","productCd","janPosCd","productNm","standard","stockCount","unitPrice","rackNo","userId","pkey"}
									,new int[]{
													R.id.inventory_memo_no,
													R.id.inventory_memo_product_code,
													R.id.inventory_memo_jan_pos_code,
													R.id.inventory_memo_product_name,
													R.id.inventory_memo_standard,
													R.id.inventory_memo_stock_count,
													R.id.inventory_memo_unit_price,
													R.id.inventory_memo_rack_no,
													R.id.inventory_memo_userid,
													R.id.inventory_memo_pkey
											}
													));
							infoList.setVisibility(android.view.View.VISIBLE);
							removeDialog(0);//プログレスダイアログ削除

						showFailureServerCommunicationNonGotoLoginAlertDialog();

						//セッション切れエラーチェック失敗の場合
					}else if(!sessionCheck(result)) {
						removeDialog(0);//プログレスダイアログ削除

					}else if(!result.getResponse().isResult()){
						removeDialog(0);//プログレスダイアログ削除

						showBusinessErrorAlertDialog();
					}else{

						//件数チェック
						int listSize = result.getResponse().getData().length;

						// No rows: besides the not-found message, the totals are blanked and the
						// cost-rate field is hidden. totalAmount and totalCostPrice keep the
						// values from the previous search.
						if(listSize == 0) {
							showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));

							printButton.setEnabled(false);

							displaySearchCount.setText(null);
							totalAmountText.setText(null);
							totalCostPriceText.setText(null);
							costRateLabel.setText(null);
							costRate.setVisibility(View.GONE);
							costRate.setEnabled(false);
							costRate.setText(null);

							@SuppressWarnings("all")
							ArrayList<HashMap<String, String>> list =
							new ArrayList<>();
							for(int i = 0; i < 20;i++) {
								HashMap<String, String> map = new HashMap<>();
								map.put("no", " ");
								map.put("productCd", " ");
								map.put("janPosCd", " ");
								map.put("productNm", " ");
								map.put("standard", " ");
								map.put("stockCount", " ");
								map.put("unitPrice", " ");
								map.put("rackNo", " ");
								map.put("userId", " ");
								map.put("pkey", " ");
								list.add(map);
							}

							infoList.setAdapter(
									new SimpleAdapter(
											InfoListPrintActivity.this, list
											,R.layout.info_list_print_inventory_memo_item
											,new String[]{"no","productCd","janPosCd","productNm","standard","stockCount","unitPrice","rackNo","userId","pkey"}
									,new int[]{
													R.id.inventory_memo_no,
													R.id.inventory_memo_product_code,
													R.id.inventory_memo_jan_pos_code,
													R.id.inventory_memo_product_name,
													R.id.inventory_memo_standard,
													R.id.inventory_memo_stock_count,
													R.id.inventory_memo_unit_price,
													R.id.inventory_memo_rack_no,
													R.id.inventory_memo_userid,
													R.id.inventory_memo_pkey
											}
													));
							infoList.setVisibility(android.view.View.VISIBLE);
						}else {
							printButton.setEnabled(true);
							//レスポンス情報をリストビューにセット
							@SuppressWarnings("all")
							ArrayList<HashMap<String,String>> list =
							new ArrayList<>();
							// The pattern '0.##' prints at most two decimals and no trailing
							// zeros, e.g. 70 gives "70" and 72.5 gives "72.5".
							DecimalFormat nf = new DecimalFormat("0.##");
							BigDecimal _totalPrice = new BigDecimal("0.00");
							BigDecimal _stock = new BigDecimal("0.00");
							BigDecimal _usual = new BigDecimal("0.00");
							for(int i = 0; i < result.getResponse().getData().length;i++){
								InfoListResponseBean arb = new InfoListResponseBean();
								arb = (InfoListResponseBean) result.getResponse().getData()[i];
								HashMap<String,String> map = new HashMap<>();
								map.put("no", String.valueOf(i+1));
								map.put("productCd",arb.getProductCd());
								map.put("janPosCd",arb.getJanPosCd());
								map.put("productNm",arb.getProductName());
								map.put("standard",arb.getStandard());
								// A missing stock, price or rack shows as a single space, and the
								// price gets thousands separators from addComma.
								map.put("stockCount",StringUtils.isEmpty(arb.getStockCount())?" ":OriginalStringUtils.trimDecimalPointZero(arb.getStockCount()));
								map.put("unitPrice",StringUtils.isEmpty(arb.getUnitPrice())?" ":OriginalStringUtils.addComma(arb.getUnitPrice()));
								map.put("rackNo",StringUtils.isEmpty(arb.getRackNo())?" ":arb.getRackNo());
								map.put("userId",arb.getUserId());
								map.put("pkey",arb.getPkey());

								//金額計算
								String stockCount = arb.getStockCount();
								// An empty stock or price counts as "0", so such a row adds
								// nothing to the total. Example: rows of stock 3 at 120 and stock
								// 2 at 80 give 3 × 120 + 2 × 80 = 520. Text that is still not
								// numeric after trimDecimalPointZero makes new BigDecimal throw.
								if(StringUtils.isEmpty(stockCount)) {
									stockCount = "0";
								}
								//在庫数
								_stock = new BigDecimal(OriginalStringUtils.trimDecimalPointZero(stockCount));
								String unitPrice = arb.getUnitPrice();
								if(StringUtils.isEmpty(unitPrice)) {
									unitPrice = "0";
								}
								//通常価格
								_usual = new BigDecimal(OriginalStringUtils.trimDecimalPointZero(unitPrice));
								// Each row adds its stock × price to the running sum without
								// rounding; rounding happens only when a total is formatted or
								// divided.
								_totalPrice = _totalPrice.add(_stock.multiply(_usual));

								list.add(map);
							}
							// Both fields take the same unrated sum. totalAmount is shown as the
							// total amount, and totalCostPrice stays the base the rate watcher
							// multiplies, so the rated cost total itself is never stored.
							totalAmount = _totalPrice;
							totalCostPrice = _totalPrice;

							HashMap<String, String> map = new HashMap<>();
							map.put("no", " ");
							map.put("productCd", " ");
							map.put("janPosCd", " ");
							map.put("productNm", " ");
							map.put("standard", " ");
							map.put("stockCount", " ");
							map.put("unitPrice", " ");
							map.put("rackNo", " ");
							map.put("userId", " ");
							map.put("pkey", " ");
							list.add(map);

							infoList.setAdapter(
									new SimpleAdapter(
											InfoListPrintActivity.this, list
											,R.layout.info_list_print_inventory_memo_item
											,new String[]{"no","productCd","janPosCd","productNm","standard","stockCount","unitPrice","rackNo","userId","pkey"}
									,new int[]{
													R.id.inventory_memo_no,
													R.id.inventory_memo_product_code,
													R.id.inventory_memo_jan_pos_code,
													R.id.inventory_memo_product_name,
													R.id.inventory_memo_standard,
													R.id.inventory_memo_stock_count,
													R.id.inventory_memo_unit_price,
													R.id.inventory_memo_rack_no,
													R.id.inventory_memo_userid,
													R.id.inventory_memo_pkey
											}
													));
							infoList.setVisibility(android.view.View.VISIBLE);
							displaySearchCount.setText(getText(R.string.search_count)
									+ String.valueOf(result.getResponse().getData().length)
									+ getText(R.string.cases));

							//原価を設定

							//原価率取得
							MasterDataDao dao = new MasterDataDao(getApplicationContext());
							// The default cost rate is looked up for the division currently
							// selected in the spinner.
							String defaultCostRate = dao.getDefaultCostRate(getSelectedMajorDivision());

							// With a default rate, the cost total is shown and the rate field is
							// enabled and filled with it. Without one, the cost line and the field
							// are blanked and the field is disabled, which also drops the
							// print-time requirement.
							if(StringUtils.isNotEmpty(defaultCostRate)){

								BigDecimal _defaultcostRate = new BigDecimal(defaultCostRate);

								//原価計算
								BigDecimal _totalCostPrice = totalCostPriceCalculation(totalCostPrice,_defaultcostRate);

								//原価合計
								totalCostPriceText.setText(setTotalCostPriceText(_totalCostPrice));
								//原価率
								costRateLabel.setText(getString(R.string.cost_rate) + getString(R.string.double_space));
								costRate.setEnabled(true);
								costRate.setVisibility(View.VISIBLE);
								// Setting this text fires costRateWatchHandler. The count was set
								// just above, so the watcher recomputes the same cost total from
								// the same rate.
								costRate.setText(nf.format(_defaultcostRate));

							}else{
								totalCostPriceText.setText("");
								costRateLabel.setText("");
								costRate.setText("");
								costRate.setVisibility(View.GONE);
								costRate.setEnabled(false);
							}
							//通常金額＊在庫数の合計の設定
							totalAmountText.setText(
									getString(R.string.total_amount)
									+ getString(R.string.double_space)
									+ OriginalStringUtils.addCommaYen(nf.format(totalAmount)));


						}
						// The progress dialog is removed once for the no-row and data branches
						// alike.
						removeDialog(0);//プログレスダイアログ削除

					}
				}
			}

		}.execute();
	}

	/**
	 *
	 * 原価合計計算
	 *
	 * @param _costPrice 金額合計
	 * @param _costRate 原価率
	 * @return 原価合計(小数点以下四捨五入)
	 */
	private BigDecimal totalCostPriceCalculation(BigDecimal _costPrice,BigDecimal _costRate) {
		// Multiplies the sum by the rate, then divides by consumptionTaxRate to zero decimals,
		// rounding half up. Example with a divisor of 110: 10000 × 65 = 650000, and 650000 / 110 =
		// 5909.09…, which gives 5909. A zero consumptionTaxRate makes divide throw
		// ArithmeticException.
		return _costPrice.multiply(_costRate).divide(consumptionTaxRate,0,RoundingMode.HALF_UP);
	}

	/**
	 * 原価見出しを設定する
	 *
	 * @param totalCostPrice 原価合計
	 * @return 原価合計の表示文字列
	 */
	private String setTotalCostPriceText(BigDecimal totalCostPrice){

		// '0.##' drops trailing zeros before addComma inserts separators; the label comes first,
		// then a double space, with the yen string appended at the end.
		DecimalFormat nf = new DecimalFormat("0.##");
		return getString(R.string.total_cost_price) + getString(R.string.double_space)
				+ OriginalStringUtils.addComma(nf.format(totalCostPrice)) + getString(R.string.yen);

	}

	/**
	 * 検索条件を保存する
	 */
	private void saveSearchCondition() {
		// Runs in each search's doInBackground after the server call, so it reads the widgets as
		// they are then. The date goes through the same request-format conversion the search used.
		searchTypeCode = getSelectedSearchTypeCd();//検索種別
		searchDate = DateUtils.stringToRequestStringDate(editDate.getText().toString());//processDate
		searchUserId = userId.getText().toString();//userId
		searchRackNo = rackNo.getText().toString();//rackNo
		searchMajorDivision = getSelectedMajorDivision();//majorDivision
	}

	/**
	 * スピナー選択時の処理
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// The base handler runs first. For the search-type spinner, code '1' unlocks user ID, rack
		// and division and focuses user ID. Any other code clears user ID and rack, resets the
		// division to the blank entry and locks all three, since only the memo search sends them.
		super.onItemSelected(parent, view, position, id);
		switch(parent.getId()) {
			case R.id.info_list_print_search_type_spinner:
				//イベントを起こしたスピナーの選択値をコードで設定する。
				if("1".equals(getSelectedSearchTypeCd())){
					userId.setEnabled(true);
					userId.setFocusable(true);
					userId.setFocusableInTouchMode(true);
					rackNo.setFocusable(true);
					rackNo.setFocusableInTouchMode(true);
					rackNo.setEnabled(true);
					majorDivisionSpinner.setEnabled(true);
					userId.requestFocus();
				} else {
					userId.setText(null);
					userId.setFocusable(false);
					userId.setFocusableInTouchMode(false);
					userId.setEnabled(false);
					rackNo.setText(null);
					rackNo.setFocusable(false);
					rackNo.setFocusableInTouchMode(false);
					rackNo.setEnabled(false);
					majorDivisionSpinner.setSelection(0);
					majorDivisionSpinner.setEnabled(false);
				}
				break;
			}
	}

	/**
	 * TextViewのLongクリック処理を実装する
	 *
	 * @param view クリックされたView
	 * @return 常にfalse
	 */
	public boolean onLongClick(View view) {
		// Long-pressing the user ID label fills in the login user ID with the cursor at its end,
		// but only while the field is enabled. Returning false leaves the long click unconsumed.
		switch (view.getId()) {
			//UserID欄
			case R.id.info_list_print_userid_label:
				//入力可能の場合
				if(userId.isEnabled()){
					String loginUserId = super.getLoginUserId();
					userId.setText(loginUserId);
					userId.setSelection(loginUserId.length());
				}
				break;
		}
		return false;
	}

	/**
	 * 選択されている検索方法のコードを文字列で返す
	 *
	 * @return 選択されている検索方法のコード
	 */
	private String getSelectedSearchTypeCd() {

		@SuppressWarnings("all")
		Pair<String, String> item = (Pair)searchTypeSpinner.getSelectedItem();

		// With no selected item, for example when master data returned no search types,
		// getSelectedItem gives null and this line throws NullPointerException.
		return item.first;
	}

	/**
	 * 選択されている部門を文字列で返す
	 *
	 * @return 選択されている部門
	 */
	private String getSelectedMajorDivision() {

		// Returns " " for the leading blank entry; the text is sent to the server and used for the
		// default-rate lookup unchanged.
		return majorDivisionSpinner.getSelectedItem().toString();

	}

	/**
	 * ContextMenuが長押しされたときの処理
	 * 在庫メモの場合のみ削除確認を表示する
	 *
	 * @param menu 選択したmenu
	 * @param view 押したview
	 * @param info メニュー情報
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {

		//検索種別を取得
		String selectedSearchTypeCd = getSelectedSearchTypeCd();

		//在庫メモの場合、削除するかどうかのポップアップを出す
		if("1".equals(selectedSearchTypeCd)){

			//スーパーメソッドの実行
			super.onCreateContextMenu(menu, view, info);

			// Only infoList is registered for a context menu, so view is that ListView and info an
			// AdapterContextMenuInfo. The search type is read from the spinner, not from the saved
			// searchTypeCode. A padding row yields " " as both key and name.
			@SuppressWarnings("all")
			AdapterView.AdapterContextMenuInfo adapterInfo = (AdapterView.AdapterContextMenuInfo)info;
			@SuppressWarnings("all")
			ListView listView = (ListView)view;
			@SuppressWarnings("all")
			HashMap<String, String> data = (HashMap)listView.getItemAtPosition(adapterInfo.position);

			//削除データを取得する
			final String deleteKey = data.get("pkey");
			//選択した商品名を取得
			String productName = data.get("productNm");

			// The $$REPLACE$$ placeholder in the message is swapped for the product name of the
			// pressed row.
			final CustomAlertDialog cad = createYesNoCustomAlertDialog(
					getString(R.string.delete_check_title)
					,getMessage(getString(R.string.info_list_delete)).replace("$$REPLACE$$",productName));
			cad.getBtn1().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					//削除処理の機能ID
						String functionId = "FA1809";

					// Deletes with function FA1809, sending the saved search date and the row's
					// pkey as order ID in a StatusCheckDeleteBean. The response is handled like
					// the print response, ending in a toast on success.
					new AsyncTask<String,Object,String>() {
						//非同期で処理を実行する
						@Override
						protected void onPreExecute() {
							showDialog(0);
						}

						protected String doInBackground(String... functionId) {

							//機能IDを設定した実行Beanを作成する
							ExecutionBean eb = createExecutionBean(functionId[0], functionId[0]);

							//必要なデータをsetする
							StatusCheckDeleteBean[] sdbs = { new StatusCheckDeleteBean()};

							sdbs[0].setProcessDate(searchDate);
							sdbs[0].setOrderId(deleteKey);

							RequestBean rb = new RequestBean();
							rb.setClassName(StatusCheckDeleteBean.class.getName());
							rb.setData(sdbs);
							eb.setRequest(rb);

							//JavaBeanをJSON変換
							String requestJsonData = JsonConv.beanConv(eb);

							// サーバアクセス処理
							String jsonResponse = ServletAccess.postJsonData(getApplicationContext(),requestJsonData);
							return jsonResponse;
						}

						//サーバ処理実行後、UIスレッドでの処理
						@Override
						protected void onPostExecute(String jsonResponse) {

							if(StringUtils.isEmpty(jsonResponse)){
								removeDialog(0);//プログレスダイアログ削除

								showFailureServerCommunicationNonGotoLoginAlertDialog();
							}else{
								//JSON変換とセッションチェック処理
								ResultBean result = JsonConv.jsonConv(jsonResponse);

								//セッション切れエラーチェック失敗の場合
								if(!sessionCheck(result)) {
									removeDialog(0);//プログレスダイアログ削除

									//業務エラー
								}else if(!result.getResponse().isResult()){
									removeDialog(0);//プログレスダイアログ削除

									showBusinessErrorAlertDialog();

									//正常に終了した場合
								}else{
									removeDialog(0);//プログレスダイアログ削除

									showCustomToast(getMessage(getString(R.string.info_list_delete_ok)));

								}
							}
						}

					}.execute(functionId);
					// The dialog closes and searchInventoryMemo starts as soon as the delete task
					// is launched, not from its onPostExecute. Under AsyncTask's default serial
					// executor the delete's doInBackground finishes before the search's begins.
					// The refresh then reads the current widgets, not the saved conditions.
					cad.dismiss();
					searchInventoryMemo();
				}
			});

			cad.setBtn2OnClickCancel();
			cad.show();

		}
	}

}
