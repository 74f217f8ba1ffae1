/*
 * Builds a quantity report. The user looks up a product by product code or JAN/POS code in a local
 * product master, enters a count, and for fresh-charge sections or book codes also a price. Each
 * added entry is inserted as a QuantityReport row for the login user and store. After every add or
 * delete, the list view is rebuilt from those stored rows and padded to at least 20 lines, and the
 * register button is enabled only while rows exist. Registering posts all stored rows to the
 * server in a background task and, on a successful response, deletes them and resets the screen.
 * Between search and addData the fields costString, unitPriceString and resultProductSearchType
 * hold the looked-up product, and two text watchers keep the cost and total fields in step with
 * the count and price inputs.
 */
package com.zalnetor.eoseob.ui.quantityreport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.QuantityReportRegistrationBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.PriceCheckFilter;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.EosOtherSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dao.OtherSectionProductMasterDataDao;
import com.zalnetor.eoseob.db.dao.ProductMasterDataDao;
import com.zalnetor.eoseob.db.dao.QuantityReportDao;
import com.zalnetor.eoseob.db.dao.SelectSectionProductMasterDataDao;
import com.zalnetor.eoseob.db.dto.ProductMasterData;
import com.zalnetor.eoseob.db.dto.QuantityReport;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.ui.quantityreportlist.QuantityReportListPrintActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

/**
 * 個数報告
 */
public class QuantityReportActivity extends BaseActivity implements TextView.OnEditorActionListener {
	/**
	 * Count placed in the count field after a successful lookup in a fresh-charge section, so such
	 * a product can be added with one Enter.
	 */
	private static final String FRESHCHARGE_DEFAULT_ITEM_COUNT = "1";
	/**
	 * Month and day are not zero-padded; the label text built with this pattern is also what
	 * onClickListButton passes on as the process date.
	 */
	private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy/M/d");

	private TextView today;
	private ListView memoList;
	private Spinner sectionSpinner;
	private EditText code;
	private TextView resultProductCode;
	private TextView resultJanPosCode;
	/**
	 * Search type of the displayed product: "0" when the entered code was a product code, "1"
	 * otherwise, and null while no product is displayed. addData copies it into the stored row.
	 */
	private String resultProductSearchType;
	private TextView bigClassCd;
	private TextView productName;
	private TextView standard;
	private TextView cost;
	private EditText editItemCnt;
	private TextView itemCnt;
	private Button addButton;
	private Button allSaveButton;
	private LinearLayout parentLinearLayout;
	private ScrollView rightScroll;
	private TextView totalUnitPriceText;
	private TextView unitPriceLabel;
	private EditText unitPrice;
	private EditText rackNo;

	/**
	 * Per-unit cost of the displayed product, with trailing decimal zeros trimmed; watchHandler
	 * multiplies it by the entered count to fill the cost field.
	 */
	private String costString = "0";
	/**
	 * Price found by the last search. The total uses it in non-fresh sections, and addData stores
	 * it unless the section is fresh-charge or the code is a book code.
	 */
	private String unitPriceString = "0";

	private MasterDataDao masterDao = null;

	/**
	 * Mirrors the last displayList result, which is whether the user has stored rows, and drives
	 * the register button's enabled state.
	 */
	private boolean isPossibleAllSave;

	// -------------------------------------------------------------------------
	// ライフサイクル
	// -------------------------------------------------------------------------

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		// The layout id is handed to BaseActivity before its onCreate runs; setView follows
		// super.onCreate so its view lookups run after BaseActivity's setup.
		setLayoutXmlId( R.layout.quantity_report );
		super.onCreate( savedInstanceState );
		setView();
		// Order matters: setSpinner and setListener dereference the view fields that setView has
		// just assigned.
		setSpinner();
		setListener();
		// The count field accepts only what CountCheckFilter lets through, and the price field
		// only what PriceCheckFilter lets through.
		editItemCnt.setFilters( new InputFilter[] {
				new CountCheckFilter( true, false, false, true )
		} );
		unitPrice.setFilters( new InputFilter[] {
				new PriceCheckFilter()
		} );

		Calendar now = Calendar.getInstance();
		today.setText( SDF.format( now.getTime() ) );

		// Rows stored on an earlier visit are shown at once, and registration is enabled only if
		// at least one exists.
		isPossibleAllSave = displayList( false );
		allSaveButton.setEnabled( isPossibleAllSave );

		// Long-pressing a list row now reaches onCreateContextMenu, which opens the delete
		// confirmation.
		registerForContextMenu( memoList );

		// db接続
		masterDao = new MasterDataDao( this );
	}

	// -------------------------------------------------------------------------
	// UI関係
	// -------------------------------------------------------------------------

	/**
	 * 画面上の各レイアウトのインスタンスを設定します。
	 */
	private void setView() {
		today = (TextView)findViewById( R.id.inventory_check_date );
		memoList = (ListView)findViewById( R.id.inventory_check_list );
		sectionSpinner = (Spinner)findViewById( R.id.inventory_check_section_spinner );
		// With the spinner disabled, the user cannot change the section by touch; the selection
		// comes from setSpinner.
		sectionSpinner.setEnabled( false );
		rackNo = (EditText)findViewById( R.id.inventory_check_rack_no );
		code = (EditText)findViewById( R.id.inventory_check_code );
		editItemCnt = (EditText)findViewById( R.id.inventory_check_productcount );
		itemCnt = (TextView)findViewById( R.id.inventory_check_result_productcount );
		productName = (TextView)findViewById( R.id.inventory_check_product_name );
		standard = (TextView)findViewById( R.id.inventory_check_standard );
		bigClassCd = (TextView)findViewById( R.id.inventory_check_big_class_cd );
		cost = (TextView)findViewById( R.id.inventory_check_cost );
		totalUnitPriceText = (TextView)findViewById( R.id.inventory_check_totalunitprice );
		unitPriceLabel = (TextView)findViewById( R.id.inventory_check_unitpirce_label );
		unitPrice = (EditText)findViewById( R.id.inventory_check_unitprice );
		addButton = (Button)findViewById( R.id.inventory_check_add_button );
		resultProductCode = (TextView)findViewById( R.id.inventory_check_result_productcode );
		resultJanPosCode = (TextView)findViewById( R.id.inventory_check_result_janpos );
		allSaveButton = (Button)findViewById( R.id.inventory_check_all_save_button );
		parentLinearLayout = (LinearLayout)findViewById( R.id.inventory_check_linear_layout );
		rightScroll = (ScrollView)findViewById( R.id.inventory_check_right_scroll );
	}

	/**
	 * 部門スピナーを設定します。
	 */
	private void setSpinner() {
		// The section list comes from the MasterDataDao query, and the first selected position
		// comes from BaseActivity's ranking method.
		MasterDataDao dao = new MasterDataDao( getApplicationContext() );
		KeyValueArrayAdapter<Pair<String, String>> sectionAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1( this, dao.getNonFoodDistributionCenterFeriaeSectioinList() );
		sectionSpinner.setAdapter( sectionAdapter );
		sectionSpinner.setPrompt( getString( R.string.section_prompt ) );
		sectionSpinner.setSelection( getNonFoodDistributionCenterFeriaeSelectedSectionRanking() );
	}

	/**
	 * リスナーを設定します。
	 */
	private void setListener() {
		// The activity itself acts as item, editor-action and touch listener; the touch handling
		// is inherited from BaseActivity.
		sectionSpinner.setOnItemSelectedListener( QuantityReportActivity.this );
		code.setOnEditorActionListener( QuantityReportActivity.this );
		parentLinearLayout.setOnTouchListener( QuantityReportActivity.this );
		memoList.setOnTouchListener( QuantityReportActivity.this );
		editItemCnt.addTextChangedListener( watchHandler );
		editItemCnt.setOnEditorActionListener( QuantityReportActivity.this );
		unitPrice.addTextChangedListener( unitPriceWatchHandler );
		unitPrice.setOnEditorActionListener( QuantityReportActivity.this );
		rightScroll.setOnTouchListener( QuantityReportActivity.this );
	}

	/**
	 * 追加ボタン押下
	 * 個数が100以上の場合は確認ダイアログを表示する
	 */
	public void onClickAddButton( View view ) {
		String eic = editItemCnt.getText().toString();
		// Nothing is added unless validateOfSave passes; that method shows its own error dialog.
		if ( validateOfSave() ) {
			// Parsing relies on validateOfSave having rejected an empty or unparsable count.
			Float _productCountFloat = Float.parseFloat( eic );
			// Counts of 100 or more need confirmation. For example, 99.5 is added at once, while
			// 100 opens a yes/no dialog whose first button adds and closes and whose second
			// cancels.
			if ( _productCountFloat >= 100 ) {
				// The message placeholders get the length of Const.THREE_DIGIT's string form and
				// the add label.
				String msg = getMessage( getString( R.string.digit_check ) );
				String digit = String.valueOf( Const.THREE_DIGIT );
				msg = OriginalStringUtils.getReplaceMessage( msg, new String[] {
						String.valueOf( digit.length() ), getString( R.string.add )
				} );
				final CustomAlertDialog cadExe = createYesNoCustomAlertDialog( getString( R.string.process_check_title ), msg );
				cadExe.getBtn1().setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick( View v ) {
						addData();
						cadExe.dismiss();
					}
				} );
				cadExe.setBtn2OnClickCancel();
				cadExe.show();
			} else {
				addData();
			}
		}
	}

	/**
	 * @return 処理可能な場合にtrue
	 */
	private boolean validateOfSave() {
		// Checks run in order, and only the first failure is shown: a missing or non-numeric
		// count, then a blank price in a fresh-charge section, then a blank price for a book
		// JAN/POS code.
		boolean valid = false;
		String eic = editItemCnt.getText().toString();
		String up = unitPrice.getText().toString();
		if ( StringUtils.isEmpty( eic ) || !OriginalStringUtils.isParsableFloat( eic ) ) { // 未入力チェック
			showErrorMessageDialog( getMessage( getString( R.string.no_ordervalue ) ) );
		} else {
			// 販売価格のチェック
			if ( super.isFreshCharge( getSelectedSectionCode() ) && StringUtils.isBlank( up ) ) {
				showErrorMessageDialog( getString( R.string.no_saleprice ) );
			} else if ( isBooksFlg( resultJanPosCode.getText().toString() ) && StringUtils.isBlank( up ) ) {
				showErrorMessageDialog( getString( R.string.no_saleprice ) );
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * 登録ボタン押下
	 * 追加された一覧のデータをサーバーに送信して登録する
	 */
	public void onClickAllSaveButton( final View view ) {
		// Registration starts only from the dialog's first button; the second closes the dialog
		// without sending anything.
		final CustomAlertDialog cad = createYesNoCustomAlertDialog( getString( R.string.entry_check_title ), getMessage( getString( R.string.entry_check ) ) );
		cad.getBtn1().setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view ) {
				register();
				cad.dismiss(); // OKボタンでダイアログを閉じる
			}
		} );
		cad.setBtn2OnClickCancel();
		cad.show();
	}

	private void register() {
		// All stored rows for the login user and store go in one request off the UI thread;
		// progress dialog 0 is shown first and removed on every outcome in onPostExecute.
		new AsyncTask<Object, Object, String>() {

			@Override
			protected void onPreExecute() {
				showDialog( 0 );
			}

			@Override
			protected String doInBackground( Object... params ) {
				// データベースの内容でリクエストする
				QuantityReportDao dao = new QuantityReportDao( getApplicationContext() );
				ArrayList<QuantityReport> quantityReports = new ArrayList<QuantityReport>();
				// The rows are re-read from the database rather than taken from the list view, so
				// the blank padding rows never reach the request.
				quantityReports = dao.getInventoryMemoList( getLoginUserId(), getLoginUserStoreCode() );

				// Both arguments of the execution bean are the same fixed identifier.
				ExecutionBean eb = createExecutionBean( "FA1603", "FA1603" );
				// One array slot per stored row, filled in the DAO's order.
				IRequestBean[] requestArray = new IRequestBean[quantityReports.size()];

				for ( int i = 0; i < quantityReports.size(); i++ ) {
					QuantityReport im = quantityReports.get( i );
					QuantityReportRegistrationBean icrb = new QuantityReportRegistrationBean();
					icrb.setProductCd( im.getProductCode() );
					icrb.setJanPosCd( im.getJanPosCode() );
					icrb.setProductSearchType( im.getProductSearchType() );
					icrb.setProductName( im.getProductName() );
					icrb.setStandard( im.getStandard() );
					icrb.setBigClassCd( im.getBigClassCd() );
					icrb.setStockCount( im.getStockCount() );
					icrb.setRackNo( im.getRackNo() );
					icrb.setUnitPrice( im.getUnitPrice() );
					// Each item carries the login store code as its target store.
					icrb.setTargetStoreCd( getLoginUserStoreCode() );
					requestArray[i] = icrb;
				}
				RequestBean rb = new RequestBean();
				// The request names the bean class of the items in its data array.
				rb.setClassName( QuantityReportRegistrationBean.class.getName() );
				rb.setData( requestArray );
				eb.setRequest( rb );
				String requestJsonData = JsonConv.beanConv( eb );

				String jsonResponse = ServletAccess.postJsonData( getApplicationContext(), requestJsonData );

				return jsonResponse;
			}

			@Override
			protected void onPostExecute( String jsonResponse ) {
				ResultBean result;
				// Outcomes are checked in order: empty response, unreadable JSON, failed session
				// check, then a false result flag. Each removes dialog 0 first, and none of them
				// touches the stored rows.
				if ( StringUtils.isEmpty( jsonResponse ) ) {
					removeDialog( 0 );
					showFailureServerCommunicationNonGotoLoginAlertDialog();
				} else {
					result = JsonConv.jsonConv( jsonResponse );
					if ( result == null ) {
						removeDialog( 0 );
						showFailureServerCommunicationNonGotoLoginAlertDialog();
					} else if ( !sessionCheck( result ) ) {
						removeDialog( 0 );
					} else if ( !result.getResponse().isResult() ) {
						removeDialog( 0 );
						showBusinessErrorAlertDialog( result );
					} else {
						// 登録成功の場合の処理
						// データベース上のデータを初期化する
						QuantityReportDao dao = new QuantityReportDao( getApplicationContext() );
						dao.deleteAllUserData( getLoginUserId(), getLoginUserStoreCode() );
						// 画面初期化
						init();
						isPossibleAllSave = displayList( false );
						allSaveButton.setEnabled( isPossibleAllSave );
						removeDialog( 0 );
						showCustomToast( getMessage( getString( R.string.entry_check_finish ) ) );
					}
				}
			}
		}.execute();

	}

	/**
	 * 検索ボタン押下
	 */
	public void onClickSearchButton( View view ) {
		// search reports its own errors; afterwards the soft keyboard is forced visible for the
		// next entry.
		search();
		// ソフトキーボードを表示する
		this.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
	}

	/**
	 * 商品コードもしくはJAN/PLUを元に商品情報を取得しテキストにセットする
	 */
	private void search() {
		// The code is looked up in the master chosen by section: the select-section master when
		// the selected section is the login section, otherwise the other-section master. If
		// nothing is found, the remaining master is checked only to choose between the not-found
		// and wrong-section messages.
		if ( validation() ) {
			String _code = code.getText().toString();
			// A code that isProductCode rejects gets leading zeros from addZeroBeforeJanPos;
			// isProductCode tests the padded code again later to set the search type.
			if ( !isProductCode( _code ) ) { // 商品コードでなければJANPLUコードの可能性があるので、前ゼロを付加
				_code = OriginalStringUtils.addZeroBeforeJanPos( _code );
			}

			// For a NonP code, the lookup uses the converted code, and the price returned with it
			// replaces the master usual price.
			boolean isNonPCode = OriginalStringUtils.isNonPCode( _code );
			String _conversionCode = null;
			String _price = null;
			if ( isNonPCode ) {
				String[] nonPConversionResult = OriginalStringUtils.nonPCodeToSearchCd( _code );// 検索用コードと価格に変換
				_conversionCode = nonPConversionResult[0];// 変換された検索用コード
				_price = nonPConversionResult[1];// 変換時に取得した価格
			}
			// 生鮮の場合、表示中の商品があれば先にリストに追加する
			if ( super.isFreshCharge( getSelectedSectionCode() ) && StringUtils.isNotBlank( resultProductCode.getText().toString() ) ) {
				// This runs before any field changes, so the displayed product is stored with its
				// own count and price. If validation fails, the search is abandoned and the
				// current entry stays on screen.
				if ( validateOfSave() ) {
					addData();
				} else {
					return;
				}
			}

			// 選択された部門コードが所属部門であればSelectSectionProductMasterDataを参照
			ProductMasterDataDao dao;
			boolean isLoginSelectedSection = getSelectedSectionCode().equals( super.getLoginSectionCode() );
			if ( isLoginSelectedSection ) {
				dao = new SelectSectionProductMasterDataDao( getApplicationContext() );
			} else {
				// 違う場合は、違う部門マスタDBが存在するかチェックして存在すればそのDBの情報をOtherSectionProductMasterDataから参照
				EosOtherSectionProductDatabaseOpenHelper eosOtherDbOpenHelper = null;
				// The other-section database is opened only to show that it can be opened, and
				// finally closes it again; the DAO created afterwards is a separate object.
				try {
					eosOtherDbOpenHelper = new EosOtherSectionProductDatabaseOpenHelper( getApplicationContext() );
					eosOtherDbOpenHelper.openDatabase();
				} catch ( Exception e ) {
					// If the database can't be opened, the entry fields are cleared and the
					// no-other-section-master message is shown.
					clear();
					showErrorMessageDialog( getMessage( getString( R.string.no_other_section_product_master ) ) );
					return;
				} finally {
					if ( eosOtherDbOpenHelper != null ) {
						eosOtherDbOpenHelper.close();
					}
				}
				dao = new OtherSectionProductMasterDataDao( getApplicationContext() );
			}

			// Only the first returned row is used when several match.
			ArrayList<ProductMasterData> productList = dao.getProductData( isNonPCode ? _conversionCode : _code );
			if ( !productList.isEmpty() ) {
				ProductMasterData pmd = productList.get( 0 );

				String majorDevision = pmd.getMajorDevision();
				MasterDataDao masterDataDao = new MasterDataDao( getApplicationContext() );

				// The section's major divisions arrive as a comma list, and whole entries are
				// compared: with "10,12", a product division of "12" passes, while "1" would not
				// match "10".
				String enabledMajorDivisions = masterDataDao.getSectionMajorDivision( getSelectedSectionCode() );
				String[] enabledMajorDevisions = enabledMajorDivisions.split( "," );
				boolean isEnabledMajorDevision = false;
				for ( int i = 0; i < enabledMajorDevisions.length; i++ ) {
					if ( enabledMajorDevisions[i].equals( majorDevision ) ) {
						isEnabledMajorDevision = true;
						break;
					}
				}
				// 選択部門で取り扱う大分類かチェック
				if ( !isEnabledMajorDevision ) {
					clear();
					showErrorMessageDialog( getMessage( getString( R.string.not_applicable_section ) ) );
					return;
				}

				// A delete flag of "9" clears the fields and shows the delete_product error
				// instead of displaying the product.
				if ( pmd.getDeleteFlg().equals( "9" ) ) {
					clear();
					showErrorMessageDialog( getString( R.string.delete_product ) );
				} else {
					resultJanPosCode.setText( pmd.getJanPos() );
					resultProductCode.setText( pmd.getProductCode() );
					// This is decided from the padded entered code, not from the master row.
					resultProductSearchType = isProductCode( _code ) ? "0" : "1";

					productName.setText( pmd.getProductName() );
					standard.setText( pmd.getStandard2() );
					bigClassCd.setText( pmd.getMajorDevision() );
					cost.setText( OriginalStringUtils.trimDecimalPointZero( pmd.getCost() ) );
					// The price is the NonP price if present, else the master usual price; in a
					// fresh-charge section, a product found by a normal code takes the master sale
					// price instead.
					String up = OriginalStringUtils.trimDecimalPointZero( isNonPCode ? _price : pmd.getUsualPrice() );
					// 生鮮の場合は販売価格を入れる
					if ( majorDevision != null && super.isFreshCharge( getSelectedSectionCode() ) ) {
						if ( !isNonPCode ) {
							_price = pmd.getSalePrice();
						}
						up = OriginalStringUtils.trimDecimalPointZero( _price );
					}
					totalUnitPriceText.setText( up );
					// Setting the price field fires unitPriceWatchHandler, which computes the
					// total from whatever text the count field holds at this moment.
					unitPrice.setText( up );
					unitPriceString = up;

					if ( StringUtils.isNotEmpty( up ) ) {
						// The cursor moves to the end of a non-empty price, so typing appends to
						// it.
						unitPrice.setSelection( unitPrice.length() );
					}
					// When the master has no cost, costString is set to "0", as after clear().
					if ( StringUtils.isNotEmpty( pmd.getCost() ) ) {
						costString = OriginalStringUtils.trimDecimalPointZero( pmd.getCost() );
					} else {
						costString = "0";
					}

					// The master's stock count is shown for reference only; the count that gets
					// stored is the one typed into the count field.
					itemCnt.setText( OriginalStringUtils.trimDecimalPointZero( pmd.getStockCount() ) );
					// コード入力欄を初期化
					code.setText( null );
					// The count field and add button unlock only for a found product; clear and
					// addData lock them again.
					editItemCnt.setEnabled( true );
					editItemCnt.setFocusable( true );
					editItemCnt.setFocusableInTouchMode( true );
					addButton.setEnabled( true );
					// 生鮮の場合は個数に1を初期設定する
					if ( super.isFreshCharge( getSelectedSectionCode() ) ) {
						// Setting "1" fires watchHandler, which by now sees the new costString and
						// price, so cost and total show one unit's values.
						editItemCnt.setText( FRESHCHARGE_DEFAULT_ITEM_COUNT );
					} else {
						editItemCnt.requestFocus();
					}
					// 書籍の場合は通常価格を入力させる
					if ( isBooksFlg( pmd.getJanPos() ) ) {
						// For a book JAN/POS code, the price field is shown and unlocked for
						// manual entry, and addData stores whatever is typed there.
						code.setNextFocusDownId( R.id.inventory_check_code );
						unitPrice.setVisibility( View.VISIBLE );
						unitPriceLabel.setText( getString( R.string.usual_price ) );

						unitPrice.setEnabled( true );
						unitPrice.setFocusable( true );
						unitPrice.setFocusableInTouchMode( true );

					}
				}
			} else {// 商品データが見つからない場合
				// ログイン部門コードが13または14の場合は再検索しない
				if ( "13".equals( super.getLoginSectionCode() ) || "14".equals( super.getLoginSectionCode() ) ) {
					// With login section code "13" or "14", a miss in the first master ends the
					// search with the not-found message.
					clear();
					showErrorMessageDialog( getMessage( getString( R.string.not_found_data ) ) );
				}else{
					// 最初に検索しなかった方のマスタを参照する: 選択された部門コードが所属部門でなければSelectSectionProductMasterData
					if ( !isLoginSelectedSection ) {
						dao = new SelectSectionProductMasterDataDao( getApplicationContext() );
					} else {
						// 所属部門の場合は、違う部門マスタDBが存在するかチェックして存在すればそのDBの情報をOtherSectionProductMasterDataから参照
						EosOtherSectionProductDatabaseOpenHelper eosOtherDbOpenHelper = null;
						try {
							eosOtherDbOpenHelper = new EosOtherSectionProductDatabaseOpenHelper( getApplicationContext() );
							eosOtherDbOpenHelper.openDatabase();
						} catch ( Exception e ) {
							clear();
							showErrorMessageDialog( getMessage( getString( R.string.not_found_data ) ) );
							return;
						} finally {
							if ( eosOtherDbOpenHelper != null ) {
								eosOtherDbOpenHelper.close();
							}
						}
						dao = new OtherSectionProductMasterDataDao( getApplicationContext() );
					}
					// 再検索
					if ( !isNonPCode ) {
						// A normal code reuses the padded code for the second lookup; a NonP code
						// reuses its converted code.
						_conversionCode = _code;
					}
					productList = dao.getProductData( _conversionCode );
					// The second lookup only chooses the message: found means the product belongs
					// to another section, not found means an unknown code. Either way the fields
					// are cleared and nothing is displayed.
					if ( productList.isEmpty() ) {
						clear();
						showErrorMessageDialog( getMessage( getString( R.string.not_found_data ) ) );
					} else {
						clear();
						showErrorMessageDialog( getMessage( getString( R.string.not_applicable_section ) ) );
					}
				}
			}
		}
	}

	private boolean validation() {
		// Only an empty code is rejected here; its format is checked later by the helper methods
		// in search.
		boolean valid = true;
		String _code = code.getText().toString();
		if ( StringUtils.isEmpty( _code ) ) {
			showErrorMessageDialog( getMessage( getString( R.string.no_productcode_janpos ) ) );
			valid = false;
		}
		return valid;
	}

	/**
	 * 一覧ボタン押下
	 */
	public void onClickListButton( View view ) {
		Intent intent = new Intent( QuantityReportActivity.this, QuantityReportListPrintActivity.class );
		// The list screen receives the login user id and the date label text exactly as displayed.
		intent.putExtra( QuantityReportListPrintActivity.USER_ID, getLoginUserId() );
		intent.putExtra( QuantityReportListPrintActivity.PROCESS_DATE, today.getText().toString() );
		startActivity( intent );
	}

	/**
	 * クリアボタン押下
	 */
	public void onClickClearButton( View view ) {
		// Unlike init(), this keeps the rack number, so entries on the same rack need not retype
		// it.
		init( false );
	}

	/**
	 * 編集部分の初期化を行う。
	 */
	private void clear() {
		// Resets the displayed product and both base values to "0", locks the count, price and add
		// button, and returns focus to the code field; the code text and rack number are left as
		// they are.
		resultProductCode.setText( null );
		resultJanPosCode.setText( null );
		resultProductSearchType = null;
		editItemCnt.setText( null );
		editItemCnt.setEnabled( false );
		editItemCnt.setFocusable( false );
		itemCnt.setText( null );
		productName.setText( null );
		standard.setText( null );
		bigClassCd.setText( null );
		// Blanking the count above fires watchHandler, which writes costString and a price into
		// cost and total, so those are blanked again here afterwards.
		cost.setText( null );
		costString = "0";
		unitPriceString = "0";
		totalUnitPriceText.setText( null );
		unitPrice.setText( null );
		unitPrice.setEnabled( false );
		unitPrice.setFocusable( false );
		addButton.setEnabled( false );
		code.requestFocus();
	}

	/**
	 * 棚番号を含めて画面の初期化を行う。
	 */
	private void init() {
		init( true );
	}

	/**
	 * 画面の初期化を行う。allClearFlgがtrueの場合は棚番号も初期化する。
	 */
	private void init( boolean allClearFlg ) {
		clear();
		if ( allClearFlg ) {
			rackNo.setText( null );
		}
		code.setText( null );
	}

	/**
	 * 入力されたデータのリストを表示する。
	 *
	 * @return データが1件以上ある場合にtrue
	 */
	private boolean displayList( boolean isScrollToListButton ) {
		int listSize;
		// Padding target: 5 stored rows give 20 list rows, 15 of them blank, while 25 stored rows
		// give exactly 25.
		final int MIN_LIST_SIZE = 20; // リスト最小表示数
		QuantityReportDao dao = new QuantityReportDao( getApplicationContext() );
		ArrayList<QuantityReport> quantityReports = new ArrayList<QuantityReport>();
		quantityReports = dao.getInventoryMemoList( getLoginUserId(), getLoginUserStoreCode() );
		ArrayList<QuantityReport> dataList = new ArrayList<QuantityReport>();
		if ( quantityReports == null || quantityReports.size() == 0 ) {
			for ( int i = 0; i < MIN_LIST_SIZE; i++ ) {
				QuantityReport im = new QuantityReport();
				// Placeholders hold a single space, so isNotBlank treats them as empty: the
				// adapter shows no row number, and a long press offers no delete.
				im.setProductCode( " " );
				im.setJanPosCode( " " );
				im.setProductName( " " );
				im.setStandard( " " );
				im.setBigClassCd( " " );
				im.setRackNo( " " );
				im.setStockCount( " " );
				im.setUnitPrice( " " );
				dataList.add( im );
			}
			dataSet( dataList, isScrollToListButton );
			// Returns false when nothing is stored, even though 20 placeholder rows are still
			// displayed.
			return false;
		} else {
			if ( quantityReports.size() > MIN_LIST_SIZE ) {
				listSize = quantityReports.size();
			} else {
				listSize = MIN_LIST_SIZE;
			}
			for ( int i = 0; i < listSize; i++ ) {
				QuantityReport im;
				if ( quantityReports.size() > i ) {
					im = quantityReports.get( i );
				} else {
					im = new QuantityReport();
					im.setProductCode( " " );
					im.setJanPosCode( " " );
					im.setProductName( " " );
					im.setStandard( " " );
					im.setBigClassCd( " " );
					im.setRackNo( " " );
					im.setStockCount( " " );
					im.setUnitPrice( " " );
				}
				dataList.add( im );
			}
			dataSet( dataList, isScrollToListButton );
			return true;
		}
	}

	/**
	 * 一覧にデータをセットする。
	 */
	private void dataSet( ArrayList<QuantityReport> inventoryList, boolean isScrollToListBottom ) {
		// アダプターを生成
		InventoryCheckAdapter adapter = new InventoryCheckAdapter( this, inventoryList );

		// アダプターをリストビューに追加
		memoList.setAdapter( adapter );

		// The scroll target counts stored rows, not padded ones: with 8 stored rows the list
		// selects position 7, the last real row; with 7 or fewer it stays where it is.
		if ( isScrollToListBottom ) {
			QuantityReportDao dao = new QuantityReportDao( getApplicationContext() );
			int listSize = dao.getInventoryMemoList( getLoginUserId(), getLoginUserStoreCode() ).size();
			// 下までスクロールさせる場合
			if ( listSize > 7 ) {
				memoList.setSelection( listSize - 1 );
			}
		}
	}

	/**
	 * 一覧コンテキストメニュー削除
	 * 選択した行の削除確認ダイアログを表示する
	 */
	@Override
	public void onCreateContextMenu( ContextMenu menu, View view, ContextMenu.ContextMenuInfo info ) {
		// Instead of adding menu items, a long press opens the delete confirmation directly.
		super.onCreateContextMenu( menu, view, info );

		// 選択したアイテムオブジェクトを取り出す
		AdapterView.AdapterContextMenuInfo adapterInfo = (AdapterView.AdapterContextMenuInfo)info;

		// リストビューを受け取り、そこからリストアイテムを取り出す
		ListView listView = (ListView)view;
		QuantityReport im = (QuantityReport)listView.getItemAtPosition( adapterInfo.position );

		// The position is kept for the click handler. Delete re-reads the stored rows and takes
		// the one at this index, which matches because real rows fill the list from position 0 in
		// the DAO's order.
		final int position = adapterInfo.position;

		String _productCode = im.getProductCode();
		// The shown number is 1-based, so position 0 appears as No.1.
		final String _no = String.valueOf( adapterInfo.position + 1 );
		final String _productName = im.getProductName();

		// Placeholder rows have a blank product code, so long-pressing them shows nothing.
		if ( StringUtils.isNotBlank( _productCode ) ) {
			final CustomAlertDialog cad = createYesNoCustomAlertDialog( getString( R.string.delete_check_title ), getMessage( getString( R.string.info_list_delete ) ).replace( "$$REPLACE$$", String.format( "No.%s 【%s】", _no, _productName ) ) );
			cad.getBtn1().setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					// テーブルのデータを１件削除します
					QuantityReportDao dao = new QuantityReportDao( getApplicationContext() );
					ArrayList<QuantityReport> list = dao.getInventoryMemoList( getLoginUserId(), getLoginUserStoreCode() );
					QuantityReport im = list.get( position );
					int result = dao.delete( im );
					Log.d( "EosForAndroid", "QuantityReportActivity#onContextItemSelected delete result : " + result );
					cad.dismiss();
					// The list and register button are refreshed after the delete, so removing the
					// last stored row disables registration.
					isPossibleAllSave = displayList( false );
					allSaveButton.setEnabled( isPossibleAllSave );
				}
			} );
			cad.setBtn2OnClickCancel();
			cad.show();
		}
	}

	@Override
	public boolean onContextItemSelected( MenuItem item ) {

		// 選択したアイテムオブジェクトを取り出す
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();

		boolean handled = false;
		switch ( item.getItemId() ) {
			case 1:
				// テーブルのデータを１件削除します
				QuantityReportDao dao = new QuantityReportDao( getApplicationContext() );
				ArrayList<QuantityReport> list = dao.getInventoryMemoList( getLoginUserId(), getLoginUserStoreCode() );
				QuantityReport im = list.get( info.position );
				int result = dao.delete( im );
				Log.d( "EosForAndroid", "QuantityReportActivity#onContextItemSelected delete result : " + result );
				isPossibleAllSave = displayList( false );
				allSaveButton.setEnabled( isPossibleAllSave ? true : false );
				handled = true;
				break;

			default:
				return super.onContextItemSelected( item );
		}
		return handled;
	}

	// -------------------------------------------------------------------------
	// リスナー
	// -------------------------------------------------------------------------
	/**
	 * 部門スピナーのアイテム選択時の処理
	 */
	@Override
	public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
		// Only the section spinner resets the screen; other adapter views sending selections here
		// are ignored.
		if ( parent.getId() == R.id.inventory_check_section_spinner ) {
			// 画面の初期化
			init();
			// In fresh-charge sections, the code field's next focus stays on itself and the label
			// reads sale price; otherwise focus moves on to the count field.
			if ( super.isFreshCharge( getSelectedSectionCode() ) ) {
				code.setNextFocusDownId( R.id.inventory_check_code );
				unitPriceLabel.setText( getString( R.string.sale_price ) );
			} else {
				code.setNextFocusDownId( R.id.inventory_check_productcount );
				unitPriceLabel.setText( getString( R.string.usual_price_en ) );
			}
		}
	}

	/**
	 * ENTERキーのイベントを消費し、キーが離された（ACTION_UP）時のみ処理を行う
	 */
	@Override
	public boolean onEditorAction( TextView textview, int actionId, KeyEvent event ) {
		// Only an Enter key event counts; editor actions that arrive without an event return
		// false, so default handling runs.
		boolean handled = true;
		if ( event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER ) {
			switch ( textview.getId() ) {
				case R.id.inventory_check_code:
					// Both key down and key up are consumed, but work runs on key up only, so one
					// Enter press runs once.
					if ( event.getAction() == KeyEvent.ACTION_UP ) {
						search();
						// ソフトキーボードを表示する
						this.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
					}
					break;
				// Enter in the count or price field acts as the add button, with its checks and
				// its confirmation for 100 or more.
				case R.id.inventory_check_productcount:
					if ( event.getAction() == KeyEvent.ACTION_UP ) {
						onClickAddButton( textview );
					}
					break;
				case R.id.inventory_check_unitprice:
					if ( event.getAction() == KeyEvent.ACTION_UP ) {
						onClickAddButton( textview );
					}
					break;
				default:
					handled = false;
					break;
			}
		} else {
			handled = false;
		}
		return handled;
	}

	// -------------------------------------------------------------------------
	// その他
	// -------------------------------------------------------------------------

	/**
	 * 一覧のリスト表示用のアダプター。
	 */
	private class InventoryCheckAdapter extends ArrayAdapter<QuantityReport> {

		/** XMLレイアウトファイルを読み込むためのLayoutInflater。 */
		private LayoutInflater mInflater;

		/**
		 * コンストラクタ。
		 *
		 * @param context コンテキスト
		 * @param objects リストデータ
		 */
		private InventoryCheckAdapter( Context context, ArrayList<QuantityReport> objects ) {
			// Resource id 0 is passed because getView inflates its rows itself.
			super( context, 0, objects );
			this.mInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent ) {
			View v = convertView;
			ViewHolder holder;
			// Recycled rows reuse the holder kept in their tag, so findViewById runs only when a
			// row is first inflated.
			if ( v == null ) {
				v = mInflater.inflate( R.layout.quantity_report_list, null );
				holder = new ViewHolder();
				holder.no = (TextView)v.findViewById( R.id.inventory_list_no );
				holder.productCode = (TextView)v.findViewById( R.id.inventory_list_product_code );
				holder.janPos = (TextView)v.findViewById( R.id.inventory_list_janpos_code );
				holder.productName = (TextView)v.findViewById( R.id.inventory_list_product_name );
				holder.standard = (TextView)v.findViewById( R.id.inventory_list_standard );
				holder.bigClassCd = (TextView)v.findViewById( R.id.inventory_list_big_class_cd );
				holder.rackNo = (TextView)v.findViewById( R.id.inventory_list_rack_no );
				holder.stockCount = (TextView)v.findViewById( R.id.inventory_list_stock_count );
				holder.unitPrice = (TextView)v.findViewById( R.id.inventory_list_unit_price );
				v.setTag( holder );
			} else {
				holder = (ViewHolder)v.getTag();
			}
			QuantityReport im = getItem( position );
			if ( im != null ) {
				if ( StringUtils.isNotBlank( im.getProductCode() ) ) {
					// A number is shown only for real rows; position 2, for example, shows "3".
					holder.no.setText( String.valueOf( position + 1 ) );
				} else {
					holder.no.setText( " " );
				}

				holder.productCode.setText( im.getProductCode() );
				holder.janPos.setText( im.getJanPosCode() );
				holder.productName.setText( im.getProductName() );
				holder.standard.setText( im.getStandard() );
				holder.bigClassCd.setText( im.getBigClassCd() );
				holder.rackNo.setText( im.getRackNo() );
				holder.stockCount.setText( im.getStockCount() );
				// Only the price goes through addComma; the other columns show the stored text as
				// it is.
				holder.unitPrice.setText( OriginalStringUtils.addComma( im.getUnitPrice() ) );
				// Even positions get white and odd positions quantity_bg_text_color, which gives
				// alternating row stripes.
				if ( position % 2 == 0 ) {
					holder.no.setBackgroundColor( Color.WHITE );
					holder.productCode.setBackgroundColor( Color.WHITE );
					holder.janPos.setBackgroundColor( Color.WHITE );
					holder.productName.setBackgroundColor( Color.WHITE );
					holder.standard.setBackgroundColor( Color.WHITE );
					holder.bigClassCd.setBackgroundColor( Color.WHITE );
					holder.rackNo.setBackgroundColor( Color.WHITE );
					holder.stockCount.setBackgroundColor( Color.WHITE );
					holder.unitPrice.setBackgroundColor( Color.WHITE );

				} else {
					holder.no.setBackgroundColor( getResources().getColor( R.color.quantity_bg_text_color ) );
					holder.productCode.setBackgroundColor( getResources().getColor( R.color.quantity_bg_text_color ) );
					holder.janPos.setBackgroundColor( getResources().getColor( R.color.quantity_bg_text_color ) );
					holder.productName.setBackgroundColor( getResources().getColor( R.color.quantity_bg_text_color ) );
					holder.standard.setBackgroundColor( getResources().getColor( R.color.quantity_bg_text_color ) );
					holder.bigClassCd.setBackgroundColor( getResources().getColor( R.color.quantity_bg_text_color ) );
					holder.rackNo.setBackgroundColor( getResources().getColor( R.color.quantity_bg_text_color ) );
					holder.stockCount.setBackgroundColor( getResources().getColor( R.color.quantity_bg_text_color ) );
					holder.unitPrice.setBackgroundColor( getResources().getColor( R.color.quantity_bg_text_color ) );
				}
			}
			return v;
		}
	}

	/**
	 * 一覧のリスト表示行用のビューホルダー。
	 */
	static class ViewHolder {
		private TextView no;
		private TextView productCode;
		private TextView janPos;
		private TextView productName;
		private TextView standard;
		private TextView bigClassCd;
		private TextView rackNo;
		private TextView stockCount;
		private TextView unitPrice;
	}

	/**
	 * 選択中の部門コードを取得する
	 */
	@Override
	public String getSelectedSectionCode() {
		// Spinner items are key/value pairs, and the key is returned as the section code.
		Pair<String, String> pair = (Pair<String, String>)sectionSpinner.getSelectedItem();
		return pair.first;
	}

	/**
	 * 書籍かをチェックする
	 * 戻り値 true:書籍 false:書籍以外
	 */
	private boolean isBooksFlg( String janCd ) {
		// A code starting with 4910 or 4915 counts as a book code. Null gives false, and a code
		// shorter than four characters, such as "491", throws in substring, which is caught and
		// also gives false.
		boolean ret = false;
		try {
			if ( ( janCd != null ) && ( ( janCd.substring( 0, 4 ).equals( "4910" ) ) || ( janCd.substring( 0, 4 ).equals( "4915" ) ) ) ) {
				ret = true;
			}
		} catch ( Exception e ) {
			// 桁数エラーの場合は書籍ではない
		}
		return ret;
	}

	/**
	 * Runs on every change to the count, including the programmatic ones from search, clear and
	 * addData, and rewrites the cost and total fields.
	 */
	private TextWatcher watchHandler = new TextWatcher() {
		@Override
		public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
		}

		@Override
		public void onTextChanged( CharSequence s, int start, int before, int count ) {
		}

		@Override
		public void afterTextChanged( Editable editable ) {

			String productCount = editable.toString();

			if ( StringUtils.isNotEmpty( productCount ) ) {
				BigDecimal pc;
				BigDecimal c;
				// "0.##" drops trailing zeros and keeps at most two decimals: count 2.5 with cost
				// 120 gives "300", and count 1.5 with cost 33.3 gives "49.95".
				NumberFormat nf = new DecimalFormat( "0.##" );

				try {
					pc = new BigDecimal( productCount );
				} catch ( NumberFormatException e ) {
					// A count BigDecimal can't parse, such as a lone ".", leaves both fields
					// unchanged.
					return;
				}
				// An empty cost or "-" is copied as it is rather than multiplied, since BigDecimal
				// would reject it.
				if ( StringUtils.isEmpty( costString ) || "-".equals( costString ) ) {
					cost.setText( OriginalStringUtils.addComma( costString ) );
				} else {
					c = new BigDecimal( costString );
					cost.setText( OriginalStringUtils.addComma( nf.format( pc.multiply( c ) ).toString() ) );
				}
				// Fresh-charge sections use the live price field, so manual edits count; other
				// sections use unitPriceString from the last search.
				if ( QuantityReportActivity.super.isFreshCharge( getSelectedSectionCode() ) ) {
					// 生鮮の場合は販売価格を計算する
					if ( StringUtils.isEmpty( unitPrice.getText().toString() ) || "-".equals( unitPrice.getText().toString() ) ) {
						// 空もしくは-の場合はそのままセットする
						totalUnitPriceText.setText( OriginalStringUtils.addComma( unitPrice.getText().toString() ) );
					} else {
						c = new BigDecimal( unitPrice.getText().toString() );
						totalUnitPriceText.setText( OriginalStringUtils.addComma( nf.format( pc.multiply( c ) ).toString() ) );
					}
				} else {
					if ( StringUtils.isEmpty( unitPriceString ) || "-".equals( unitPriceString ) ) {
						// 空もしくは-の場合はそのままセットする
						totalUnitPriceText.setText( OriginalStringUtils.addComma( unitPriceString ) );
					} else {
						c = new BigDecimal( unitPriceString );
						totalUnitPriceText.setText( OriginalStringUtils.addComma( nf.format( pc.multiply( c ) ).toString() ) );
					}
				}
			} else {
				// With an empty count, the per-unit values are shown; the cost text is set without
				// addComma.
				cost.setText( costString );
				// 生鮮の場合は入力されている値のみテキストにセット
				if ( QuantityReportActivity.super.isFreshCharge( getSelectedSectionCode() ) ) {
					totalUnitPriceText.setText( OriginalStringUtils.addComma( unitPrice.getText().toString() ) );
				} else {
					totalUnitPriceText.setText( OriginalStringUtils.addComma( unitPriceString ) );
				}
			}
		}
	};
	/**
	 * Recomputes the total when the price changes: count times price, so price "150" with count
	 * "3" gives "450", or the price itself when the count is empty.
	 */
	private TextWatcher unitPriceWatchHandler = new TextWatcher() {
		@Override
		public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
		}

		@Override
		public void onTextChanged( CharSequence s, int start, int before, int count ) {
		}

		@Override
		public void afterTextChanged( Editable editable ) {

			String usualPrice = editable.toString();

			if ( StringUtils.isNotEmpty( usualPrice ) ) {
				BigDecimal up;
				BigDecimal c;
				NumberFormat nf = new DecimalFormat( "0.##" );

				try {
					up = new BigDecimal( usualPrice );
				} catch ( NumberFormatException e ) {
					return;
				}
				if ( StringUtils.isEmpty( editItemCnt.getText().toString() ) ) {
					totalUnitPriceText.setText( OriginalStringUtils.addComma( usualPrice ) );
				} else {
					try {
						c = new BigDecimal( editItemCnt.getText().toString() );
					} catch ( NumberFormatException e ) {
						// An unparsable count leaves the total as it was.
						return;
					}
					totalUnitPriceText.setText( OriginalStringUtils.addComma( nf.format( c.multiply( up ) ).toString() ) );
				}
			} else {
				// Clearing the price blanks the total even while a count is entered.
				totalUnitPriceText.setText( null );
			}

		}
	};

	/**
	 * Inserts the displayed product as a stored row, resets the entry fields, and rebuilds the
	 * list scrolled to the bottom. Callers run validateOfSave first, since the count is parsed
	 * here without further checks.
	 */
	private void addData() {
		String pc = resultProductCode.getText().toString();
		String jpc = resultJanPosCode.getText().toString();
		String pt = resultProductSearchType;
		String pn = productName.getText().toString();
		String st = standard.getText().toString();
		String bc = bigClassCd.getText().toString();
		String eic = editItemCnt.getText().toString();
		String rn = rackNo.getText().toString();
		String up = "";

		// 通常価格の入れ替え
		if ( super.isFreshCharge( getSelectedSectionCode() ) ) {// 生鮮
			up = unitPrice.getText().toString();
		} else if ( isBooksFlg( jpc ) ) {// 書籍
			// 手入力された値をセット
			up = unitPrice.getText().toString();
		} else {
			// 元通常価格に戻す
			up = unitPriceString;
		}
		QuantityReport addInventory = new QuantityReport();
		addInventory.setProductCode( pc );
		addInventory.setJanPosCode( jpc );
		addInventory.setProductSearchType( pt );
		addInventory.setProductName( pn );
		addInventory.setStandard( st );
		addInventory.setBigClassCd( bc );
		// "###.##" keeps at most two decimals, so "3" stays "3" and "1.50" becomes "1.5".
		DecimalFormat format = new DecimalFormat( "###.##" );
		addInventory.setStockCount( format.format( Float.parseFloat( eic ) ) );
		// The rack number is read at add time, so one rack entry applies to every row added until
		// it is changed.
		addInventory.setRackNo( rn );
		// The price is stored as an int with any fraction cut off; an empty or other non-numeric
		// price such as "-" is stored empty.
		addInventory.setUnitPrice( OriginalStringUtils.isParsableFloat( up )
				? String.valueOf( new BigDecimal( up ).intValue() ) : "" );
		addInventory.setRegisterStoreCode( getLoginUserStoreCode() );
		addInventory.setRegisterUserId( getLoginUserId() );
		// The register date uses DateUtils' SQLite form, which is separate from the on-screen date
		// pattern.
		addInventory.setRegisterDate( DateUtils.getTodayStringSQLiteFormat() );

		QuantityReportDao dao = new QuantityReportDao( getApplicationContext() );
		long result = dao.insert( addInventory );
		Log.d( "EosForAndroid", "QuantityReportActivity#onClickAddButton add result :" + result );

		// Focus returns to the code field for the next entry, and the rack number is kept.
		code.requestFocus();
		code.setText( null );
		resultProductCode.setText( null );
		resultJanPosCode.setText( null );
		resultProductSearchType = null;
		// Blanking the count fires watchHandler, which writes per-unit values into cost and total,
		// so those are blanked after it.
		editItemCnt.setText( null );
		editItemCnt.setEnabled( false );
		editItemCnt.setFocusable( false );
		itemCnt.setText( null );
		productName.setText( null );
		standard.setText( null );
		bigClassCd.setText( null );
		cost.setText( null );
		totalUnitPriceText.setText( null );
		unitPrice.setText( null );
		unitPrice.setEnabled( false );
		unitPrice.setFocusable( false );
		addButton.setEnabled( false );
		// true scrolls to the newly added last row once more than 7 rows are stored.
		isPossibleAllSave = displayList( true );
		allSaveButton.setEnabled( isPossibleAllSave );
	}
}
