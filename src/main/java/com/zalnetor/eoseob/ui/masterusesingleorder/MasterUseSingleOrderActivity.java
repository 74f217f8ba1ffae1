/*
 * Runs a single-product order screen: the user enters a product or JAN code, the screen shows the
 * product's data, and the user enters a quantity and delivery date and saves an order row.
 * onCreate either opens an existing order passed in the intent and locks the code field and the
 * three classification spinners, or starts empty with today's order date. search looks first in
 * the order table for a matching order and loads it; if there is none, it reads the product master
 * from the selected-section or other-section database and checks its major division.
 * onClickSaveButton or the Enter key runs validateOfSave, then saveOrderProductInfo, which may
 * show a warning dialog; save then updates or inserts the row and resets the form. The search
 * paths set either searchProductOrder or searchProductMasterData and clear the other, and save
 * picks update or insert from which one is set.
 */
package com.zalnetor.eoseob.ui.masterusesingleorder;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.EosOtherSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dao.OtherSectionProductMasterDataDao;
import com.zalnetor.eoseob.db.dao.ProductMasterDataDao;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.db.dao.SelectSectionProductMasterDataDao;
import com.zalnetor.eoseob.db.dto.ProductMasterData;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.common.ProductBaseInfo;
import com.zalnetor.eoseob.ui.orderinfolist.OrderInfoListActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 *マスター使用・単品発注画面
 */
public class MasterUseSingleOrderActivity extends BaseActivity implements TextView.OnEditorActionListener {

	/**ScrollView(発注情報)*/
	private ScrollView baseScrollView;
	/**発注日区分:当日*/
	private static final String ORDERDATETYPE_TODAY = "0";

	/**商品コードEditText*/
	private EditText code;

	/**商品基本情報*/
	private ProductBaseInfo productBaseInfo;

	/**店舗名TextView*/
	private TextView storeName;
	/**発注日TextView*/
	private TextView orderDate;
	/**納品日EditText*/
	private EditText deliveryDate;
	/**発注数量EditText*/
	private EditText orderCount;
	/**発注金額合計TextView*/
	private TextView totalPrice;
	/**販売計画No.EditText*/
	private EditText salePlanNo;
	/**販売計画No.TextView(実態)*/
	private TextView resultSalePlanNo;
	/**保存Button*/
	private Button saveButton;

	/**発注履歴*/
	private OrderHistory orderHistory;
	/**販売情報*/
	private SaleInfo saleInfo;

	/**商品マスター情報Dto*/
	private ProductMasterData searchProductMasterData;
	/**商品発注情報Dto*/
	private ProductOrder searchProductOrder;

	/**原価*/
	private String cost;
	/**通常売価*/
	private String usualPrice;
	/**特売売価*/
	private String salePrice;
	/**入数*/
	private String irisu;
	/**発注単位*/
	private String orderUnit;
	/**扱い終了日*/
	private String handlingEndDate;
	/**価格(原価or通常売価or特売売価)*/
	private String price;

	/**納品日をユーザーが変更しているかどうか*/
	private boolean deliveryDateUpdateAsfirstOrder = false;

	/**納品日DatePickerDialog*/
	private DatePickerDialog deliveryDatePicker;

	/**商品検索種別(0:商品コード、1:JANコード)*/
	private String productSearchType;

	/**一覧画面から遷移したか否か*/
	private boolean moveListDisplay = false;
	/**画面呼び出し時のデフォルトの区分値か否か*/
	private boolean isDefalutSelection = true;

	/**連続発注時の商品コード*/
	private String searchAgainCode;

	/**
	 * Passes the layout and spinner ids to the base class before super.onCreate, then binds views
	 * and listeners. When the intent carries a non-zero "id" and a non-blank "code", it loads that
	 * order, locks the product and classification inputs, and skips the today/focus setup at the
	 * end.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//デバイスのサイズに応じて画面の向きを変更
		if (getDisplaySize() == 7) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// These ids are set before super.onCreate runs, so they are already in place when the base
		// class creates its screen.
		super.setLayoutXmlId(R.layout.masteruse_single_order);
		super.setSectionSpinnerXmlId(R.id.masteruse_single_order_section_spinner);
		super.setDivisionSpinnerXmlId(R.id.masteruse_single_order_division_spinner);
		super.setDivisionSecondSpinnerXmlId(R.id.masteruse_single_order_division_second_spinner);

		super.onCreate(savedInstanceState);

		// setView must run before setListener, because setListener registers listeners on the
		// fields that setView assigns; in the other order those fields would still be null.
		setView();
		setListener();

		//店舗名設定
		storeName.setText(super.getLoginUserStoreName());
		orderCount.setFilters(new InputFilter[]{new CountCheckFilter(false,false)});

		// Stays false unless an order row was actually loaded, and in that case the default order
		// date and focus setup below are skipped.
		boolean isFromOrderInfoList = false;
		/** 一覧画面からの遷移か否か */
		Intent intent = getIntent();
		if (intent != null) {
			// getLongExtra returns 0 when the extra is missing, so the 0 test is what rejects an
			// absent id; a blank code also skips loading.
			Long _rowId = intent.getLongExtra("id", 0);
			String _code = intent.getStringExtra("code");
			if (_rowId != null && _rowId != 0 && StringUtils.isNotBlank(_code)) {
				ProductOrderDao dao = new ProductOrderDao(getApplicationContext());
				// If no row matches the id, the whole branch is skipped and the screen starts as a
				// new order.
				searchProductOrder = dao.getProductOrder(_rowId);
				if (searchProductOrder != null) {
					isFromOrderInfoList = true;
					// Clearing the default-selection flag makes onItemSelected compare spinner
					// changes with the passed codes set below, instead of resetting the screen
					// through init(false).
					isDefalutSelection = false;
					//区分情報
					passedSectionCode = searchProductOrder.getSectionCode();
					passedClassification1Code = searchProductOrder.getClassification1();
					passedClassification2Code = searchProductOrder.getClassification2();
					super.sectionSpinner.setSelection(super.getSectionSelectionNo().intValue());
					super.divisionSpinner.setSelection(super.getClassification1SelectionNo().intValue());
					super.divisionSecondSpinner.setSelection(super.getClassification2SelectionNo().intValue());
					//入力フィールド・検索ボタン無効化
					code.setEnabled(false);
					code.setFocusable(false);
					super.sectionSpinner.setEnabled(false);
					super.divisionSpinner.setEnabled(false);
					super.divisionSecondSpinner.setEnabled(false);
					//発注情報セット
					setItemFromProductOrder();
					//入力項目有効化
					enabledAfterSearch(true);
					//発注履歴・在庫・補充・売上情報取得
					setOrderHistoryStockCount(_code);
					setSaleInfo(_code);

					// Marking the delivery date as already chosen stops the "delivery date not
					// updated" warning at save. moveListDisplay keeps onItemSelected from blanking
					// the loaded delivery date.
					deliveryDateUpdateAsfirstOrder = true;
					moveListDisplay = true;
				}
			}
		}

		//一覧画面からの遷移でない場合に以下は実行する
		if (!isFromOrderInfoList) {
			//発注日:当日
			orderDate.setText(DateUtils.getTodayStringZeroTrim());
			// For a new order, focus goes to the code field and the soft keyboard is kept visible
			// so a code can be typed or scanned straight away.
			code.requestFocus();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * 画面の部品を取り出します。詳細は各部品にて記述
	 */
	private void setView() {
		storeName = (TextView)findViewById(R.id.masteruse_single_order_storename);
		orderDate = (TextView)findViewById(R.id.masteruse_single_order_orderdate);
		deliveryDate = (EditText)findViewById(R.id.masteruse_single_order_deliverydate);
		resultSalePlanNo = (TextView)findViewById(R.id.masteruse_single_order_resultsaleplanno);
		salePlanNo = (EditText)findViewById(R.id.masteruse_single_order_saleplanno);
		code = (EditText)findViewById(R.id.masteruse_single_order_code);
		// Groups the four result views (product code, JAN code, name, standard); the other methods
		// read and clear them through this object.
		productBaseInfo = new ProductBaseInfo(
				(TextView)findViewById(R.id.masteruse_single_order_resultproductcode),
				(TextView)findViewById(R.id.masteruse_single_order_resultjanpos),
				(TextView)findViewById(R.id.masteruse_single_order_productname),
				(TextView)findViewById(R.id.masteruse_single_order_standard));
		orderCount = (EditText)findViewById(R.id.masteruse_single_order_ordercount);
		totalPrice = (TextView)findViewById(R.id.masteruse_single_order_totalprice);
		saveButton = (Button)findViewById(R.id.masteruse_single_order_save_button);

		// The order history and sale info panels are built with this activity; search fills them
		// from a master row, and save and resultInit reset them to hyphens.
		orderHistory = new OrderHistory(this);
		saleInfo = new SaleInfo(this);

		/* 発注情報ScrollView */
		baseScrollView = (ScrollView) findViewById(R.id.masteruse_single_order_basescrollview);
	}

	/**
	 * 各部品のリスナーをセットします。詳細は各部品にて記述
	 */
	private void setListener() {
		// Enter on the code field starts a search, and Enter on the quantity field saves, both
		// through onEditorAction. The text watcher recomputes the total each time the quantity
		// changes.
		code.setOnEditorActionListener(this);
		orderCount.setOnEditorActionListener(this);
		orderCount.addTextChangedListener(orderCountWatchHandler);
		baseScrollView.setOnTouchListener(this);
	}

	/**
	 * 「検索」ボタン押下時
	 * @param view
	 */
	public void onClickSearchButton(View view) {
		// false marks this as a user search, so a product already on screen may be saved
		// automatically first when continuous ordering applies.
		search(false);
	}

	/**
	 * 検索処理
	 */
	private void search(boolean isSearchAgain) {
		// Looks the code up in two stages: first an existing order with the same keys, then the
		// product master. Each failure clears the result area and shows a message. When continuous
		// ordering is on, a search started while a product is displayed saves that product first.
		String _code = code.getText().toString();
		//必須チェック
		if (validateOfSearch()){
				// The lookup keys are the code (product or JAN), the sale plan number, section,
				// both classifications, the order date and the store, which are the same keys save
				// uses to find a row to update.
				ProductOrderDao poDao = new ProductOrderDao(getApplicationContext());
				ProductOrder searchConditions = new ProductOrder();
				//商品コードかJANコードかで判断
				if (isProductCode(_code)) {
					searchConditions.setProductCode(_code);
					searchConditions.setProductSearchType("0");
				} else {
					searchConditions.setJanPosCode(_code);
					searchConditions.setProductSearchType("1");
				}
				// A sale plan number already confirmed in the result label takes priority over the
				// input field, and the input is used only if it is not blank.
				if (StringUtils.isNotEmpty(resultSalePlanNo.getText().toString())) {
					searchConditions.setSalePlanNo(resultSalePlanNo.getText().toString());
				} else if (StringUtils.isNotBlank(salePlanNo.getText().toString())) {
					searchConditions.setSalePlanNo(salePlanNo.getText().toString());
				}
				searchConditions.setSectionCode(super.getSelectedSectionCode());
				searchConditions.setClassification1(super.getSelectedDivisionCode());
				searchConditions.setClassification2(super.getSelectedDivisionSecondCode());
				searchConditions.setOrderDate(DateUtils.stringToRequestStringDate(orderDate.getText().toString()));
				searchConditions.setRegisterStoreCode(super.getLoginUserStoreCode());
				ArrayList<ProductOrder> list = poDao.getProductOrderList(searchConditions);
				boolean isRegistered = false;
				// Only the first matching order row is used, even if more than one row matches.
				if (!list.isEmpty()) {
					isRegistered = true;
				}
				//発注情報テーブルに同じ検索条件のデータが存在する場合
				if (isRegistered) {
					//連続発注チェック＆発注情報保存チェック
					if(!isSearchAgain&&isContinuousScanning() && StringUtils.isNotBlank(productBaseInfo.getResultProductCodeText())){
						if(!validateOfSave()) {
							return;
						}
						//検索する商品コードの保管
						searchAgainCode = _code;
						//表示中の商品を保存
						saveOrderProductInfo(true);
					}
					// An existing order wins over the master data; clearing the master object
					// makes save update this row instead of inserting a new one.
					searchProductOrder = list.get(0);
					searchProductMasterData = null;
					//発注情報セット
					setItemFromProductOrder();
					//入力項目有効化
					enabledAfterSearch(true);
					//発注履歴・在庫・補充・売上情報取得
					setOrderHistoryStockCount(_code);
					setSaleInfo(_code);
				}
				//発注情報テーブルに該当データがない場合
				else {
					//区分情報を有効に戻す
					super.sectionSpinner.setEnabled(true);
					super.divisionSpinner.setEnabled(true);
					super.divisionSecondSpinner.setEnabled(true);
					passedSectionCode = null;
					passedClassification1Code = null;
					passedClassification2Code = null;
					//連続発注チェック＆発注情報保存チェック
					if(!isSearchAgain&&isContinuousScanning() && StringUtils.isNotBlank(productBaseInfo.getResultProductCodeText())){
						if(!validateOfSave()) {
							return;
						}
						//検索する商品コードの保管
						searchAgainCode = _code;
						//表示中の商品を保存
						saveOrderProductInfo(true);
					}
					//商品マスターデータDao
					ProductMasterDataDao pmdDao = null;
					EosOtherSectionProductDatabaseOpenHelper openHelper = null;
					//ログインユーザーの選択部門
					boolean isLoginSelectedSection = super.isLoginSelectedSection();
					//ログインユーザーの選択部門でない場合
					if (!isLoginSelectedSection) {
						// When the selected section is not the login user's, the other-section
						// database is only opened as a check and closed in finally. If opening
						// fails, the results and delivery date are cleared and an error is shown;
						// otherwise the data is read through a separate DAO.
						try {
							openHelper = new EosOtherSectionProductDatabaseOpenHelper(getApplicationContext());
							openHelper.openDatabase();
						} catch (Exception e) {
							resultInit(false);
							super.showErrorMessageDialog(super.getMessage(super.getString(R.string.no_other_section_product_master)));
							return;
						} finally {
							if (openHelper != null) {
								openHelper.close();
							}
						}
						//他部門商品マスターデータDao
						pmdDao = new OtherSectionProductMasterDataDao(getApplicationContext());
					} else {
						pmdDao = new SelectSectionProductMasterDataDao(getApplicationContext());
					}
					//商品マスターデータ取得
					ArrayList<ProductMasterData> productList = pmdDao.getProductData(_code);
					// Only the first product row is used.
					if (!productList.isEmpty()) {
						//商品マスターデータ取得
						ProductMasterData pmd = productList.get(0);
						//選択した区分・処理対象商品の大分類が適合しているかチェック
						String majorDevision = pmd.getMajorDevision();
						String[] enabledMajorDevisions = super.getSelectedSectionMajorDivision();
						boolean isEnabledMajorDevision = false;
						// The product's major division must equal one of the selected section's
						// allowed divisions. With an empty allowed list, every product is rejected
						// with the not-applicable message.
						for (int i = 0; i < enabledMajorDevisions.length; i++) {
							String enabledMajorDevision = enabledMajorDevisions[i];
							if (enabledMajorDevision.equals(majorDevision)) {
								isEnabledMajorDevision = true;
								break;
							}
						}
						//区分対象外の大分類の場合
						if (!isEnabledMajorDevision) {
							resultInit(false);
							super.showErrorMessageDialog(super.getMessage(super.getString(R.string.not_applicable_section)));
							return;
						}

						boolean isOrderEnabled = true;
						//削除フラグが9(適用終了)の場合
						if ("9".equals(pmd.getDeleteFlg())) {
							isOrderEnabled = false;
							CustomAlertDialog cad = new CustomAlertDialog(
								this, getString(R.string.confirmation), getString(R.string.delete_product), null, null);
							cad.show();
						}
						searchProductMasterData = pmd;
						searchProductOrder = null;

						//商品種類
						productSearchType = isProductCode(_code) ? "0" : "1" ;
						//商品マスター情報セット
						setItemFromProductMasterData(isOrderEnabled);

						// The handling end date is checked only for orderable products. A date
						// earlier than today only shows a notice; ordering stays enabled.
						if (isOrderEnabled) {
							Date today = DateUtils.getTodayDate();
							Date handlingEndDateDate = null;
							if (StringUtils.isNotBlank(handlingEndDate)) {
								handlingEndDateDate = DateUtils.stringToRequestDate(handlingEndDate);
							}
							// compareTo greater than 0 means today is strictly after the end date,
							// so an end date equal to today raises no notice.
							if (handlingEndDateDate != null && today.compareTo(handlingEndDateDate) > 0) {
								CustomAlertDialog cad = new CustomAlertDialog(
									this, getString(R.string.confirmation), getString(R.string.over_handling_end_date), null, null);
								cad.show();
							}
						}
						//入力項目有効化
						enabledAfterSearch(isOrderEnabled);
					} else {
						//エラー表示(部門:13,14のデータなし)
						if ("13".equals(super.getLoginSectionCode()) || "14".equals(super.getLoginSectionCode())) {
							resultInit(true);
							super.showErrorMessageDialog(super.getMessage(super.getString(R.string.not_found_data)));
						}
						else {
							ProductMasterDataDao pmdDao2 = null;
							openHelper = null;
							//ログインユーザーの選択部門の場合は他部門商品マスターを確認
							if (isLoginSelectedSection) {
								try {
									openHelper = new EosOtherSectionProductDatabaseOpenHelper(getApplicationContext());
									openHelper.openDatabase();
								} catch (Exception e) {
									resultInit(true);
									super.showErrorMessageDialog(super.getMessage(super.getString(R.string.not_found_data)));
									return;
								} finally {
									if (openHelper != null) {
										openHelper.close();
									}
								}
								//他部門商品マスターデータDao
								pmdDao2 = new OtherSectionProductMasterDataDao(getApplicationContext());
							} else {
								pmdDao2 = new SelectSectionProductMasterDataDao(getApplicationContext());
							}
							ArrayList<ProductMasterData> productList2 = pmdDao2.getProductData(_code);
							//他部門にデータがある場合
							if (!productList2.isEmpty()) {
								resultInit(false);
								super.showErrorMessageDialog(super.getMessage(super.getString(R.string.not_applicable_section)));
							}
							//他部門にもデータがない場合
							else {
								resultInit(true);
								super.showErrorMessageDialog(super.getMessage(super.getString(R.string.not_found_data)));
							}
						}
					}
				}
		}
	}

	/**
	 * 商品マスターデータDao取得処理後の入力項目有効化処理
	 */
	private void enabledAfterSearch(boolean isOrderEnabled) {
		//納品日有効化
		deliveryDate.setEnabled(true);
		if (isOrderEnabled) {
			orderCount.setEnabled(true);
			orderCount.setFocusable(true);
			orderCount.setFocusableInTouchMode(true);
			saveButton.setEnabled(true);
		} else {
			orderCount.setEnabled(false);
			orderCount.setFocusable(false);
			saveButton.setEnabled(false);
		}
		//注文数量にフォーカス
		if(isContinuousScanning()) {
			//連続発注時は商品コードにフォーカス
			code.requestFocus();
		} else {
			if (isOrderEnabled) {
				orderCount.requestFocus();
			} else {
				code.requestFocus();
			}
		}
		// After any successful load, spinner changes count as user changes, so onItemSelected
		// resets the screen or keeps the lock.
		isDefalutSelection = false;
	}

	/**
	 * 商品マスターデータDao取得時の発注画面セット処理
	 */
	private void setItemFromProductMasterData(boolean isOrderEnabled) {
		//テキストクリア
		code.setText(null);
		String _salePlanNo = salePlanNo.getText().toString();
		if (StringUtils.isNotEmpty(_salePlanNo)) {
			resultSalePlanNo.setText(_salePlanNo);
		}
		salePlanNo.setText(null);
		salePlanNo.setEnabled(false);
		salePlanNo.setFocusable(false);
		salePlanNo.setFocusableInTouchMode(false);

		String _deliveryDate = deliveryDate.getText().toString();
		// A delivery date the user already set is kept. Only an empty field gets the default for
		// the order date and classification 2.
		if (StringUtils.isEmpty(_deliveryDate)) {
			MasterDataDao mdDao = new MasterDataDao(getApplicationContext());
			//発注日と分類2からデフォルトの納品日を取得して設定する。
			String defaultDeliveryDate = mdDao.getDefaultDeliveryDate(DateUtils.stringToRequestStringDate(orderDate.getText().toString()),
			 super.getSelectedDivisionSecondCode());
			deliveryDate.setText(DateUtils.requestStringDatestringTostring(defaultDeliveryDate));	//納品日
		}
		productBaseInfo.resultProductCode.setText(searchProductMasterData.getProductCode());			//商品コード
		productBaseInfo.resultJanPosCode.setText(searchProductMasterData.getJanPos());					//JANコード
		productBaseInfo.productName.setText(searchProductMasterData.getProductName());					//品名
		productBaseInfo.standard.setText(searchProductMasterData.getStandard());						//規格
		cost = searchProductMasterData.getCost();
		usualPrice = searchProductMasterData.getUsualPrice();
		salePrice = searchProductMasterData.getSalePrice();
		irisu = searchProductMasterData.getIrisu();
		orderUnit = searchProductMasterData.getOrderUnit();
		handlingEndDate = searchProductMasterData.getHandingEndDate();
		// A fresh-section product is priced at cost. Otherwise the sale price is used when it is
		// not blank or zero, else the usual price; for example, a sale price of "0" falls back to
		// the usual price.
		if (isFreshCharge(super.getSelectedSectionCode())) {
			price = OriginalStringUtils.trimDecimalPointZero(cost);
		} else {
			if (OriginalStringUtils.isNotBlankNotZero(salePrice)) {
				price = OriginalStringUtils.trimDecimalPointZero(salePrice);
			} else {
				price = OriginalStringUtils.trimDecimalPointZero(usualPrice);
			}
		}

		//入力可能の場合のみデフォルト値を表示
		if (isOrderEnabled) {
			//部門に対応したデフォルト注文数量
			String defaultOrderCount = super.getSelectedSectionDefaultOrderCount();
			if (StringUtils.isNotEmpty(defaultOrderCount)) {
				orderCount.setText(defaultOrderCount);	//発注数量
				// The default quantity is fully selected so that typing replaces it instead of
				// adding digits to it.
				orderCount.setSelection(defaultOrderCount.length());
				orderCount.selectAll();
			} else {
				//発注数量
				orderCount.setText(null);
			}
		} else {
			//発注数量
			orderCount.setText(null);
		}

		//発注情報
		orderHistory.setOrderHistoryAllText(searchProductMasterData);
		//販売情報
		saleInfo.setSaleInfoAllText(searchProductMasterData);
	}

	/**
	 * 商品発注情報Dao取得時の発注画面セット処理
	 */
	private void setItemFromProductOrder() {
		//テキストクリア
		code.setText(null);
		String _salePlanNo = searchProductOrder.getSalePlanNo();
		if (StringUtils.isNotEmpty(_salePlanNo)) {
			resultSalePlanNo.setText(_salePlanNo);
		}
		salePlanNo.setText(null);
		salePlanNo.setEnabled(false);
		salePlanNo.setFocusable(false);
		salePlanNo.setFocusableInTouchMode(false);

		orderDate.setText(DateUtils.requestStringDatestringTostring(searchProductOrder.getOrderDate()));		//発注日
		deliveryDate.setText(DateUtils.requestStringDatestringTostring(searchProductOrder.getDeliveryDate()));	//納品日
		productBaseInfo.resultProductCode.setText(searchProductOrder.getProductCode());								//商品コード
		productBaseInfo.resultJanPosCode.setText(searchProductOrder.getJanPosCode());					   			//JANコード
		productBaseInfo.productName.setText(searchProductOrder.getProductName());									//品名
		productBaseInfo.standard.setText(searchProductOrder.getStandard());											//規格
		cost = searchProductOrder.getCost();
		usualPrice = searchProductOrder.getUsualPrice();
		salePrice = searchProductOrder.getSalePrice();
		irisu = searchProductOrder.getIrisu();
		orderUnit = searchProductOrder.getOrderUnit();
		handlingEndDate = searchProductOrder.getHandlingEndDate();
		if (isFreshCharge(super.getSelectedSectionCode())) {
			price = OriginalStringUtils.trimDecimalPointZero(cost);
		} else {
			if (OriginalStringUtils.isNotBlankNotZero(salePrice)) {
				price = OriginalStringUtils.trimDecimalPointZero(salePrice);
			} else {
				price = OriginalStringUtils.trimDecimalPointZero(usualPrice);
			}
		}
		orderCount.setText(searchProductOrder.getOrderCount());	//発注数量
		orderCount.setSelection(searchProductOrder.getOrderCount().length());
		orderCount.selectAll();
	}

	/**
	 * Shows the total as quantity × price × per-unit count, where the per-unit count is orderUnit
	 * if it is not blank or zero, else irisu, else 1. For example, quantity "3", price "120",
	 * blank orderUnit and irisu "6" give 6 × (120 × 3) = 2160, formatted with "0.##" and then
	 * comma-separated.
	 */
	private TextWatcher orderCountWatchHandler = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {/*DO NOTHING*/}
		@Override
		public void onTextChanged(CharSequence s, int start,  int before, int count) { /*DO NOTHING*/ }
		@Override
		public void afterTextChanged(Editable s) {
			//発注金額/仕入れ金額合計TextView
			String totalMsg = "";
			//生鮮部門の場合は仕入金額合計に表示
			if (isFreshCharge(getSelectedSectionCode())) {
				totalMsg = getString(R.string.cost_price_first_half);
			} else {
				totalMsg = getString(R.string.order_price_first_half);
			}
			String _orderCount = s.toString();
			if (StringUtils.isNotEmpty(_orderCount) && StringUtils.isNotEmpty(price)){
				NumberFormat nf = new DecimalFormat("0.##");
				BigDecimal oc;
				BigDecimal op;
				BigDecimal qpc;
				try {
					oc = new BigDecimal(_orderCount);
					op = new BigDecimal(price);

					if (OriginalStringUtils.isNotBlankNotZero(orderUnit)) {
						qpc = new BigDecimal(orderUnit);
					} else {
						if (OriginalStringUtils.isNotBlankNotZero(irisu)) {
							qpc = new BigDecimal(irisu);
						} else {
							qpc = new BigDecimal("1");//入数無しの場合は1
						}
					}
				} catch (NumberFormatException e) {
					return;
				}
				//(発注数　×　商品単価×発注単位の入数)
				totalPrice.setText(
						totalMsg
						+ OriginalStringUtils.addComma(nf.format( qpc.multiply(op.multiply(oc))))
						+ getString(R.string.order_price_second_half));
			} else {
				// With an empty quantity or no price, the label shows the unit price itself, or
				// "0" when the price is blank or zero, rather than a product total.
				String s1 = OriginalStringUtils.isNotBlankNotZero(price) ?
						price : "0";
				totalPrice.setText(totalMsg
						+ OriginalStringUtils.addComma(s1)
						+ getString(R.string.order_price_second_half));
			}
		}
	};

	/**
	 * 「登録」ボタン押下時
	 * @param view
	 */
	public void onClickSaveButton(View view) {
		//必須チェック
		if (validateOfSave()) {
			//確認ダイアログ
			saveOrderProductInfo(false);
		}
	}

	/**
	 * 登録処理
	 */
	private void saveOrderProductInfo(boolean isAlertIgnore) {
		//発注数量
		Float orderCountFloat = Float.parseFloat(orderCount.getText().toString());
		StringBuilder warning = new StringBuilder();
		// Warnings are collected only when not ignored: classification 1 is "01" and the delivery
		// date has not been confirmed; the quantity is 100 or more outside classification 2 "01";
		// or an existing order is being overwritten.
		if (!isAlertIgnore) {
			//納品日更新なしチェック
			if ("01".equals(super.getSelectedDivisionCode()) && !deliveryDateUpdateAsfirstOrder) {
				warning.append(super.getMessage(super.getString(R.string.no_update_delivery_date)));
			}
			//3桁数以上チェック
			if (orderCountFloat >= 100 && !"01".equals(super.getSelectedDivisionSecondCode())) {
				warning.append(super.getMessage(super.getString(R.string.three_digit_number)));
			}
			//商品重複チェック （既に登録されているか否か）
			if (searchProductOrder != null) {
				warning = OriginalStringUtils.appendNewLineCode(warning, super.getMessage(super.getString(R.string.single_order_already_check)));
			}
		}
		//ワーニング警告
		if (isAlertIgnore || warning.length() == 0) {
			//登録処理
			save();
			searchAgainCode = null;
		} else {
			//「OK」ボタンイベント作成
			final CustomAlertDialog cad = createYesNoCustomAlertDialog(getString(R.string.order_check_title), warning.toString());
			cad.getBtn1().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cad.dismiss();
					// Confirming counts as accepting the delivery date, so later saves skip that
					// warning until a spinner change resets the flag.
					deliveryDateUpdateAsfirstOrder = true;
					//登録処理
					save();
					//連続発注の場合の処理
					if(StringUtils.isNotBlank(searchAgainCode)) {
						//連続発注する商品コードをテキストフィールドに表示
						code.setText(searchAgainCode);
						//連続発注する商品コードをクリアする
						searchAgainCode = null;
						//再検索
						search(true);
					}
				}
			});
			cad.setBtn2OnClickCancel();
			cad.show();
		}
	}

	/**
	 * 登録処理
	 */
	private void save() {
		//商品発注情報Dao
		ProductOrderDao dao = new ProductOrderDao(getApplicationContext());
		//商品発注情報が取得できている場合
		if (searchProductOrder != null) {
			//商品発注情報Dto
			ProductOrder po = searchProductOrder;
			po.setOrderCount(orderCount.getText().toString());		//発注数量
			po.setDeliveryDate(DateUtils.stringToRequestStringDate(deliveryDate.getText().toString()));		//納品日
			po.setUpdateUserId(super.getLoginUserId());				//更新者ID
			po.setUpdateDate(DateUtils.getTodayCoopFormat());		//更新日
			po.setUploadStatus("0");								//ポスト連携ステータス
			//商品発注情報更新
			long updateCount = dao.update(po);
			if (updateCount != 1) {		//更新エラーの場合
				return;
			}
		} else {
			//発注日
			String orderDateString = orderDate.getText().toString();
			//商品発注情報Dao
			ProductOrderDao poDao = new ProductOrderDao(getApplicationContext());
			ProductOrder searchConditions = new ProductOrder();
			//商品コードかJANコードかで判断
			if ("0".equals(productSearchType)) {
				searchConditions.setProductCode(productBaseInfo.getResultProductCodeText());
				searchConditions.setProductSearchType("0");
			} else {
				searchConditions.setJanPosCode(productBaseInfo.getResultJanPosCodeText());
				searchConditions.setProductSearchType("1");
			}
			if (StringUtils.isNotEmpty(resultSalePlanNo.getText().toString())) {
				searchConditions.setSalePlanNo(resultSalePlanNo.getText().toString());
			} else if (StringUtils.isNotBlank(salePlanNo.getText().toString())) {
				searchConditions.setSalePlanNo(salePlanNo.getText().toString());
			}
			searchConditions.setSectionCode(super.getSelectedSectionCode());
			searchConditions.setClassification1(super.getSelectedDivisionCode());
			searchConditions.setClassification2(super.getSelectedDivisionSecondCode());
			searchConditions.setOrderDate(DateUtils.stringToRequestStringDate(orderDateString));
			searchConditions.setRegisterStoreCode(super.getLoginUserStoreCode());
			ArrayList<ProductOrder> list = poDao.getProductOrderList(searchConditions);
			boolean isRegistered = false;
			if (!list.isEmpty()) {
				isRegistered = true;
			}

			//発注情報テーブルに同じ検索条件のデータが存在する場合
			if (isRegistered) {
				//商品発注情報Dto
				ProductOrder po = list.get(0);
				po.setOrderCount(orderCount.getText().toString());		//発注数量
				po.setDeliveryDate(DateUtils.stringToRequestStringDate(deliveryDate.getText().toString()));		//納品日
				po.setUpdateUserId(super.getLoginUserId());				//更新者ID
				po.setUpdateDate(DateUtils.getTodayCoopFormat());		//更新日
				po.setUploadStatus("0");								//ポスト連携ステータス
				//商品発注情報更新
				long updateCount = dao.update(po);
				if (updateCount != 1) {		//更新エラーの場合
					return;
				}
			} else {
				//商品発注情報Dto
				ProductOrder po = new ProductOrder();
				po.setProductCode(productBaseInfo.getResultProductCodeText());	//商品コード
				po.setJanPosCode(productBaseInfo.getResultJanPosCodeText());//JANコード
				po.setProductSearchType(productSearchType);						//商品種類
				po.setProductName(productBaseInfo.getProductNameText());			//品名
				po.setStandard(productBaseInfo.getStandardText());				//規格
				po.setCost(searchProductMasterData.getCost());					//原価
				po.setUsualPrice(searchProductMasterData.getUsualPrice());		//通常売価
				po.setSalePrice(searchProductMasterData.getSalePrice());		//特売売価
				po.setOrderCount(orderCount.getText().toString());				//発注数量
				po.setSectionCode(super.getSelectedSectionCode());				//選択部門
				MasterDataDao masterDataDao = new MasterDataDao(getApplicationContext());
				String classificationNo = masterDataDao.getClassificationNo(super.getSelectedDivisionSecondCode());
				po.setClassificationNo(classificationNo);
				po.setOrderDateType("0");										//発注日区分
				po.setOrderDate(DateUtils.stringToRequestStringDate(orderDateString));	//発注日
				po.setDeliveryDate(DateUtils.stringToRequestStringDate(deliveryDate.getText().toString()));			//納品日
				if (StringUtils.isNotEmpty(resultSalePlanNo.getText().toString())) {
					po.setSalePlanNo(resultSalePlanNo.getText().toString());			//変動値
				}
				po.setMajorDivision(searchProductMasterData.getMajorDevision());	//大分類
				po.setIrisu(searchProductMasterData.getIrisu());				//入数
				po.setIrisuUnit(searchProductMasterData.getIrisuUnit());		//入数単位
				po.setOrderUnit(searchProductMasterData.getOrderUnit());		//発注単位
				po.setClassification1(super.getSelectedDivisionCode());			//分類1
				po.setClassification2(super.getSelectedDivisionSecondCode());	//分類2
				po.setHandlingEndDate(handlingEndDate);							//扱い終了日
				po.setRegisterStoreCode(super.getLoginUserStoreCode());			//登録店舗コード
				po.setRegisterUserId(super.getLoginUserId());					//登録者ID
				po.setRegisterDate(DateUtils.getTodayCoopFormat());				//登録日時
				po.setUpdateUserId(super.getLoginUserId());						//更新者ID
				po.setUpdateDate(DateUtils.getTodayCoopFormat());				//更新日時
				po.setUploadStatus("0");										//ポスト連携ステータス
				//商品発注情報登録
				long rowId = dao.insert(po);
				if (rowId == -1) {		//登録エラーの場合
					return;
				}
			}
		}

		//セットパラメータクリア
		passedSectionCode = null;
		passedClassification1Code = null;
		passedClassification2Code = null;

		//入力項目初期化
		//商品コード
		code.setEnabled(true);
		code.setFocusable(true);
		code.setFocusableInTouchMode(true);
		//コンボボックス三種
		super.sectionSpinner.setEnabled(true);
		super.divisionSpinner.setEnabled(true);
		super.divisionSecondSpinner.setEnabled(true);
		//商品マスター情報
		price = null;
		totalPrice.setText(super.getString(R.string.order_price_0));
		productBaseInfo.setProductBaseInfoAllTextNull();
		//登録ボタン
		saveButton.setEnabled(false);
		//発注情報・在庫・補充情報
		orderHistory.setOrderHistoryAllHyphen();
		saleInfo.setSaleInfoAllHyphen();
		//変動値フィールド
		if (isPlanOrder(super.getSelectedDivisionSecondCode())) {
			salePlanNo.setEnabled(true);
			salePlanNo.setFocusable(true);
			salePlanNo.setFocusableInTouchMode(true);
			//販売計画No.が表示されている場合は入力欄に戻す
			if (StringUtils.isNotBlank(resultSalePlanNo.getText().toString())) {
				salePlanNo.setText(resultSalePlanNo.getText().toString());
				resultSalePlanNo.setText(null);
				code.requestFocus();
			} else {
				salePlanNo.requestFocus();
			}
		} else {
			//商品コードにフォーカス
			code.requestFocus();
		}
		//発注数量フィールド
		orderCount.setText(null);
		orderCount.setEnabled(false);
		orderCount.setFocusable(false);
	}

	/**
	 * 「クリア」ボタン押下時
	 */
	public void onClickClearButton(View view) {
		init();
	}

	/**
	 * 画面初期化処理
	 */
	private void init() {
		init(true);
	}
	/**
	 * Resets the flags, clears the code and sale plan input, then clears the results. The
	 * no-argument init keeps the delivery date, while init(false) from a spinner change also
	 * clears and disables it.
	 */
	private void init(boolean isDeliveryDateSave) {
		isDefalutSelection = true;
		moveListDisplay = false;
		//商品コード
		code.setText(null);
		//変動値
		salePlanNo.setText(null);
		resultInit(isDeliveryDateSave);
	}

	/**
	 * 「情報一覧へ」ボタン押下時
	 * @param view
	 */
	public void onClickSaveListButton(View view) {
		//発注情報一覧画面へ遷移
		Intent intent = new Intent(this, OrderInfoListActivity.class);
		startActivity(intent);
		//当アクティビティを閉じる
		finish();
	}

	/**
	 * 検索結果が無い場合の画面セット
	 */
	private void resultInit(boolean isDeliveryDateSave) {
		//納品日
		if (!isDeliveryDateSave) {
			deliveryDate.setText(null);
			deliveryDate.setEnabled(false);
		}
		//変動値(結果)
		resultSalePlanNo.setText(null);
		//商品コード等(結果)
		productBaseInfo.setProductBaseInfoAllTextNull();
		//発注数量・合計金額・保存ボタン
		orderCount.setText(null);
		orderCount.setEnabled(false);
		orderCount.setFocusable(false);
		orderCount.setFocusableInTouchMode(false);
		totalPrice.setText(super.getString(R.string.order_price_0));
		productSearchType = null;
		saveButton.setEnabled(false);
		price = null;
		//導線用パラメータ
		passedSectionCode = null;
		passedClassification1Code = null;
		passedClassification2Code = null;
		//商品コード・区分選択
		code.setEnabled(true);
		code.setFocusable(true);
		code.setFocusableInTouchMode(true);
		super.sectionSpinner.setEnabled(true);
		super.divisionSpinner.setEnabled(true);
		super.divisionSecondSpinner.setEnabled(true);
		//発注情報・在庫・補充情報
		orderHistory.setOrderHistoryAllHyphen();
		saleInfo.setSaleInfoAllHyphen();
		//処理対象または商品発注データ保持オブジェクトの初期化
		searchProductMasterData = null;
		searchProductOrder = null;
		searchAgainCode = null;
		//変動値フィールドの有効化
		enabledSalePlanNo(super.getSelectedDivisionSecondCode());
	}

	/**
	 * 商品マスターデータDao取得時の入力チェック
	 * @return boolean チェック結果
	 */
	private boolean validateOfSearch() {
		boolean isValid = false;
		String _code = code.getText().toString();
		//商品コード・JANコードチェック
		if (StringUtils.isEmpty(_code)) {
			super.showErrorMessageDialog(super.getMessage(super.getString(R.string.no_productcode_janpos)));
			return isValid;
		}
		//変動注文の場合
		if (isPlanOrder(super.getSelectedDivisionSecondCode())) {
			String _salePlanNo = salePlanNo.getText().toString();
			//販売計画Noもしくは変動値数値チェック.(5桁)
			if ((StringUtils.isEmpty(_salePlanNo) || _salePlanNo.length() != Const.SALE_PLAN_NO_DIGIT) && StringUtils.isEmpty(resultSalePlanNo.getText().toString())) {
				String msg = super.getString(R.string.sale_plan_no) + super.getString(R.string.space) + String.valueOf(Const.SALE_PLAN_NO_DIGIT) + super.getMessage(super.getString(R.string.markupdownno_error));
				super.showErrorMessageDialog(msg);
				return isValid;
			}
		}
		isValid = true;
		return isValid;
	}
	/**
	 * 商品発注データDao登録時の入力チェック
	 * @return boolean チェック結果
	 */
	private boolean validateOfSave() {
		boolean isValid = false;
		//発注数量チェック
		if (StringUtils.isEmpty(orderCount.getText().toString()) || ".".equals(orderCount.getText().toString())) {
			super.showErrorMessageDialog(super.getMessage(super.getString(R.string.no_ordervalue)));
			return isValid;
		} else {
			Float orderCountFloat = Float.parseFloat(orderCount.getText().toString());
			String classification2Code = super.getSelectedDivisionSecondCode();
			//分類2が"00"の場合
			if ("00".equals(classification2Code)) {
				//100以上のチェック
				if (orderCountFloat >= 100) {
					String msg = super.getString(R.string.this_classification) + "100" + super.getString(R.string.over) + super.getMessage(super.getString(R.string.productcount_error));
					super.showErrorMessageDialog(msg);
					return isValid;
				}
			}
			//分類2が"01"の場合
			else if ("01".equals(classification2Code)) {
				//0 < value < 100のチェック
				if (0 < orderCountFloat && orderCountFloat < 100) {
					String msg = super.getString(R.string.this_classification) + "100" + super.getString(R.string.under) + super.getMessage(super.getString(R.string.productcount_error));
					super.showErrorMessageDialog(msg);
					return isValid;
				}
			}
		}
		//納品日チェック
		if (StringUtils.isEmpty(deliveryDate.getText().toString())) {
			super.showErrorMessageDialog(super.getMessage(super.getString(R.string.no_deliverydate)));
			return isValid;
		} else {
			Date _deliveryDate = DateUtils.stringToDate(deliveryDate.getText().toString());
			Date now = DateUtils.getTodayDate();
			//システム日付以降チェック
			if (now.compareTo(_deliveryDate) >= 0) {
				super.showErrorMessageDialog(super.getMessage(super.getString(R.string.single_order_failure_deliverydate)));
				return isValid;
			}
		}
		isValid = true;
		return isValid;
	}

	/**
	 * 「納品日」テキストボックス押下時イベント
	 * @param view
	 */
	public void onClickDeliveryDateEditText(View view) {
		//初期表示する日付を取得
		String[] _deliveryDate = null;
		// An empty field opens the picker on getCalculationDate(2); otherwise it opens on the
		// current text. Either way the text is split on "/" into year, month and day.
		if (StringUtils.isEmpty(deliveryDate.getText().toString())) {
			_deliveryDate = DateUtils.getCalculationDate(2).split("/");
		} else {
			_deliveryDate = deliveryDate.getText().toString().split("/");
		}
		//日付設定ダイアログの作成
		deliveryDatePicker = new DatePickerDialog(
				this,
				createDateSetListener(deliveryDate),			//リスナー
				Integer.valueOf(_deliveryDate[0]).intValue(),	//年
				Integer.valueOf(_deliveryDate[1]).intValue()-1,	//月
				Integer.valueOf(_deliveryDate[2]).intValue()	//日
				);
		//日付設定ダイアログを表示
		deliveryDatePicker.show();
		// The flag is set as soon as the picker opens, even if the user cancels it.
		deliveryDateUpdateAsfirstOrder = true;
	}

	/**
	 * Handles only the three classification spinners. If a loaded order's passed codes are
	 * present, a different selection is snapped back to them and the sale plan field is left as
	 * is. Otherwise a non-default change resets the screen through init(false).
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.masteruse_single_order_section_spinner
			|| parent.getId() == R.id.masteruse_single_order_division_spinner
			|| parent.getId() == R.id.masteruse_single_order_division_second_spinner) {

			// 変動値項目制御
			boolean isEnabledSalePlanNo = true;
			// デフォルト選択時以外の場合
			if (!isDefalutSelection) {
				//区分選択のセットパラメータ確認
				if (StringUtils.isNotEmpty(passedSectionCode)
					&& StringUtils.isNotEmpty(passedClassification1Code)
					&& StringUtils.isNotEmpty(passedClassification2Code) ) {
					//区分選択不可へ制御
					isEnabledSalePlanNo = false;
					//現在選択されている区分情報を取得
					String selectSectionCode = super.getSelectedSectionCode();
					String selectClassification1 = super.getSelectedDivisionCode();
					String selectClassification2 = super.getSelectedDivisionSecondCode();
					//パラメータチェック
					if (!(selectSectionCode.equals(passedSectionCode)
						&& selectClassification1.equals(passedClassification1Code)
						&& selectClassification2.equals(passedClassification2Code))) {
						super.sectionSpinner.setSelection(super.getSectionSelectionNo().intValue());		//部門選択
						super.divisionSpinner.setSelection(super.getClassification1SelectionNo().intValue());	//分類1選択
						super.divisionSecondSpinner.setSelection(super.getClassification2SelectionNo().intValue());	//分類2選択
					}
				} else {
					//デフォルト選択時以外
					init(false);
				}
			}
			//納品日初期化
			if (!moveListDisplay) {
				deliveryDate.setText(null);
			}
			super.onItemSelected(parent, view, position, id);
			if (isEnabledSalePlanNo) {
				//変動値項目の有効制御
				enabledSalePlanNo(super.getSelectedDivisionSecondCode());
			}
			// Resetting the flag makes the "delivery date not updated" warning apply again after a
			// classification change.
			if (!moveListDisplay) {
				//納品日を自動でセットした場合の制御
				deliveryDateUpdateAsfirstOrder = false;
			}
		}
	}

	/**
	 * Acts only on Enter key events: Enter on the code field searches and Enter on the quantity
	 * field saves. Actions that arrive without a KeyEvent are ignored, and returning false lets
	 * default handling continue.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event != null) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				switch (v.getId()) {
					case R.id.masteruse_single_order_code:
						search(false);
						break;
					case R.id.masteruse_single_order_ordercount:
						onClickSaveButton(v);
						break;
					default:
						break;
				}
			}
		}
		return false;
	}

	/**
	 * 発注履歴・在庫情報セット
	 */
	private void setOrderHistoryStockCount(String code) {
		if (!StringUtils.isBlank(code)) {
			//商品マスターデータDao
			ProductMasterDataDao pmdDao = null;
			EosOtherSectionProductDatabaseOpenHelper openHelper = null;
			//ログインユーザーの選択部門
			boolean isLoginSelectedSection = super.isLoginSelectedSection();
			//ログインユーザーの選択部門の場合
			if (isLoginSelectedSection) {
				pmdDao = new SelectSectionProductMasterDataDao(getApplicationContext());
			} else {
				try {
					openHelper = new EosOtherSectionProductDatabaseOpenHelper(getApplicationContext());
					openHelper.openDatabase();
				} catch (Exception e) {
					return;
				} finally {
					if (openHelper != null) {
						openHelper.close();
					}
				}
				//他部門商品マスターデータDao
				pmdDao = new OtherSectionProductMasterDataDao(getApplicationContext());
			}
			//商品マスターデータ取得
			ArrayList<ProductMasterData> productList = pmdDao.getProductData(code);
			if (!productList.isEmpty()) {
				//発注情報・在庫・補充情報
				orderHistory.setOrderHistoryAllText(productList.get(0));
			}
		}
	}

	/**
	 * 販売情報等セット
	 */
	private void setSaleInfo(String code) {
		if (!StringUtils.isBlank(code)) {
			//商品マスターデータDao
			ProductMasterDataDao pmdDao = null;
			EosOtherSectionProductDatabaseOpenHelper openHelper = null;
			//ログインユーザーの選択部門
			boolean isLoginSelectedSection = super.isLoginSelectedSection();
			//ログインユーザーの選択部門の場合
			if (isLoginSelectedSection) {
				pmdDao = new SelectSectionProductMasterDataDao(getApplicationContext());
			} else {
				try {
					openHelper = new EosOtherSectionProductDatabaseOpenHelper(getApplicationContext());
					openHelper.openDatabase();
				} catch (Exception e) {
					return;
				} finally {
					if (openHelper != null) {
						openHelper.close();
					}
				}
				//他部門商品マスターデータDao
				pmdDao = new OtherSectionProductMasterDataDao(getApplicationContext());
			}
			//商品マスターデータ取得
			ArrayList<ProductMasterData> productList = pmdDao.getProductData(code);
			if (!productList.isEmpty()) {
				//販売情報
				saleInfo.setSaleInfoAllText(productList.get(0));
			}
		}
	}

	/**
	 * 連続発注か否かの判定処理
	 */
	private boolean isContinuousScanning() {
		String sectionCd = super.getSelectedSectionCode();
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		return dao.isContinuousScanning(sectionCd);
	}

	/**
	 * 変動値フィールドの有効制御
	 */
	private void enabledSalePlanNo(String divisionSecondCode) {
		if (isPlanOrder(divisionSecondCode)) {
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
}
