/*
 * Lets a logged-in user look up a product by JAN/POS code on the server, keep it locally as a
 * missing-stock memo, list and delete those memos, and send them all to the server in one request.
 * A search runs on an AsyncTask, fills the result views and sets the productCode, stockCount and
 * nextDayDeliveryCount fields. The memo button copies those values into a MissingCheck row through
 * MissingCheckDao. After each insert, delete or upload, displayList rebuilds the list from the
 * DAO, and its return value decides whether the all-save button is enabled. A successful upload
 * deletes the user's local rows and resets the screen.
 */
package com.zalnetor.eoseob.ui.missingcheck;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.MissingCheckRegistrationBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.ProductResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.dao.MissingCheckDao;
import com.zalnetor.eoseob.db.dto.MissingCheck;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.network.communication.ProductCommunication;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 欠品チェック画面
 */
public class MissingCheckActivity extends BaseActivity implements TextView.OnEditorActionListener {
	/**
	 * Touch listeners are attached to the base layout, and the horizontal scroll view is moved
	 * whenever the window gains focus.
	 */
	private LinearLayout baseLinearLayout;
	private HorizontalScrollView baseHorizontal;

	private TextView today;
	private EditText janPos;
	private TextView resultJanPos;
	private TextView productName;
	private TextView standard;
	private TextView cost;
	private TextView salePrice;
	private Button memoButton;
	private Button allSaveButton;
	private ListView missingCheckList;

	/** 取得した商品コード */
	private String productCode;
	/** 取得した在庫数 */
	private String stockCount;
	/** 取得した翌日着予定数 */
	private String nextDayDeliveryCount;

	/** 全登録可能かどうかのフラグ */
	private boolean isPossibleAllSave;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// When getDisplaySize returns 7, the screen is locked to portrait before the layout id is
		// handed to the base class.
		if (getDisplaySize() == 7) {
			// 7を選択している場合は、縦向きにする
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// The layout id is given to the base class before super.onCreate, and setView below looks
		// up views that this layout provides.
		setLayoutXmlId(R.layout.missing_check);
		super.onCreate(savedInstanceState);

		// setView must run first, because setListener and the rest of onCreate use the fields it
		// assigns.
		setView();
		setListener();

		// 日時設定
		today.setText(DateUtils.getTodayStringZeroTrim());

		// リスト表示
		isPossibleAllSave = displayList(false);
		// サーバー登録ボタン活性
		allSaveButton.setEnabled(isPossibleAllSave == true ? true : false);

		// コンテキストメニューを設定
		registerForContextMenu(missingCheckList);
	}

	/**
	 * 画面部品設定
	 */
	private void setView() {
		today = (TextView) findViewById(R.id.missing_check_date);
		janPos = (EditText) findViewById(R.id.missing_check_jan_pos);
		resultJanPos = (TextView) findViewById(R.id.missing_check_result_janpos);
		productName = (TextView) findViewById(R.id.missing_check_product_name);
		standard = (TextView) findViewById(R.id.missing_check_standard);
		cost = (TextView) findViewById(R.id.missing_check_cost);
		salePrice = (TextView) findViewById(R.id.missing_check_sale_price);
		memoButton = (Button) findViewById(R.id.missing_check_memo_button);
		allSaveButton = (Button) findViewById(R.id.missing_check_allsave_button);
		missingCheckList = (ListView) findViewById(R.id.missing_check_list);
		baseLinearLayout = (LinearLayout) findViewById(R.id.missing_check_base_linearlayout);
		baseHorizontal = (HorizontalScrollView) findViewById(R.id.missing_check_base_horizontal_scroll);
	}

	/**
	 * 画面部品リスナー設定
	 */
	private void setListener() {
		// Registering the activity here sends editor events to onEditorAction, which starts a
		// search on Enter.
		janPos.setOnEditorActionListener(this); // JANコードはEnterキーでも検索を行う。

		// The activity itself is passed as the touch listener, so BaseActivity or one of its
		// ancestors must implement View.OnTouchListener.
		baseLinearLayout.setOnTouchListener(this);
		missingCheckList.setOnTouchListener(this);
	}

	/**
	 * メモ追加処理
	 * 商品名、規格の情報をメモとして追加する。
	 * @param view ビュー
	 */
	public void onClickMemoButton(View view) {
		// The memo is built from what the last successful search displayed; an empty result
		// JAN/POS means no product is shown, so nothing is saved.
		final String rjp = resultJanPos.getText().toString();
		final String pn = productName.getText().toString();
		final String st = standard.getText().toString();
		// バリデーション
		if (StringUtils.isEmpty(rjp)) {
			// エラーメッセージ表示
			showErrorMessageDialog(getMessage(getString(R.string.no_janpos_check)));

		} else {
			// データ作成
			MissingCheck mc = new MissingCheck();
			// productCode, stockCount and nextDayDeliveryCount come from the fields set by
			// search's onPostExecute; searchAfterClear does not reset them, only init does.
			mc.setProductCode(productCode);
			mc.setJanPosCode(rjp);
			// The search type stored with each memo is always "1".
			mc.setProductSearchType("1");
			mc.setProductName(pn);
			mc.setStandard(st);
			mc.setStockCount(stockCount);
			mc.setNextDayDeliveryCount(nextDayDeliveryCount);
			mc.setRegisterStoreCode(getLoginUserStoreCode());
			mc.setRegisterUserId(getLoginUserId());
			mc.setRegisterDate(DateUtils.getTodayStringSQLiteFormat());
			// メモ追加
			MissingCheckDao dao = new MissingCheckDao(this.getApplicationContext());
			// The insert result is only logged, so a failed insert still refreshes the list and
			// clears the screen.
			long result = dao.insert(mc);
			Log.d("EosForAndroid", "MissingCheckActivity#onClickMemoButton add result :" + result);

			// リストビュー表示
			isPossibleAllSave = displayList(true);
			// サーバー登録ボタン活性
			allSaveButton.setEnabled(isPossibleAllSave == true ? true : false);

			// メモ追加後に初期化を行う
			janPos.requestFocus();
			// init disables the memo button and empties the product fields, so the same product
			// cannot be added again without a new search.
			init();
		}
	}

	/**
	 * すべて保存ボタン押下処理
	 * 全登録を行う。
	 * @param view ビュー
	 */
	public void onClickAllSaveButton(View view) {
		// 登録確認のメッセージを表示する。
		final CustomAlertDialog cad = createYesNoCustomAlertDialog(
				getString(R.string.entry_check_title), getMessage(getString(R.string.entry_check)));
		// Registration runs only from the first button; the second button just cancels.
		cad.getBtn1().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// register starts an AsyncTask and returns at once, so the confirmation dialog is
				// dismissed while the upload is still running.
				register();		// 登録処理
				cad.dismiss();
			}
		});
		cad.setBtn2OnClickCancel();
		cad.show();
	}

	/**
	 * サーバーへ登録を行う
	 */
	private void register() {
		// 非同期処理
		AsyncTask<Object, Object, String> task = new AsyncTask<Object, Object, String>() {
			@Override
			protected void onPreExecute() {
				// Dialog id 0 stays up for the whole task and is removed by closeDialog in
				// onPostExecute.
				showDialog(0);	// ダイアログ表示
			}
			@Override
			protected String doInBackground(Object... params) {
				// 登録対象を取得する
				MissingCheckDao dao = new MissingCheckDao(getApplicationContext());
				// The empty list is replaced at once by the DAO result, and the request array is
				// sized to match it; with zero rows the array is empty.
				ArrayList<MissingCheck> list = new ArrayList<MissingCheck>();
				list = dao.getMissingCheckList(getLoginUserId(), getLoginUserStoreCode());
				int listSize = list.size();
				// ExecutionBeanの設定
				ExecutionBean eb = createExecutionBean("FA1402", "FA1402");
				// リクエスト情報設定
				IRequestBean[] requestDataList = new IRequestBean[listSize];
				// Each stored row becomes one MissingCheckRegistrationBean at the same index, so
				// the request keeps the DAO order.
				for (int i = 0; i < listSize; ++i) {
					MissingCheck mc = list.get(i);
					// 登録電文への変換
					MissingCheckRegistrationBean mcrb = new MissingCheckRegistrationBean();
					mcrb.setProductCd(mc.getProductCode());
					mcrb.setJanPosCd(mc.getJanPosCode());
					mcrb.setProductSearchType(mc.getProductSearchType());
					mcrb.setProductName(mc.getProductName());
					mcrb.setStandard(mc.getStandard());
					mcrb.setStockCount(mc.getStockCount());
					mcrb.setNextDayDeliverySchedule(mc.getNextDayDeliveryCount());
					// 電文に追加
					requestDataList[i] = mcrb;
				}
				// The request carries the fully qualified name of MissingCheckRegistrationBean
				// together with the array of beans.
				RequestBean rb = new RequestBean();
				rb.setClassName(MissingCheckRegistrationBean.class.getName());
				rb.setData(requestDataList);
				eb.setRequest(rb);
				// JSON conversion and the POST both run on the background thread; an empty result
				// is handled in onPostExecute.
				return ServletAccess.postJsonData(getApplicationContext(), JsonConv.beanConv(eb));
			}
			@Override
			protected void onPostExecute(String jsonResponse) {
				closeDialog();	// ダイアログ非表示
				// jsonのデータが不正な場合
				if (StringUtils.isEmpty(jsonResponse)) {
					// Returns without touching local data, so the memos remain for another
					// attempt.
					showFailureServerCommunicationNonGotoLoginAlertDialog();
					return;
				}

				// jsonデータを其々のbeanに変換
				ResultBean result = JsonConv.jsonConv(jsonResponse);

				// データが不正な場合
				if (result == null) {
					showFailureServerCommunicationNonGotoLoginAlertDialog();
				// セッションチェック
				} else if (sessionCheck(result) == false) {
					// When sessionCheck fails, handling ends here and the local memos are kept.
					return;
				// 業務エラーの場合
				} else if (result.getResponse().isResult() == false) {
					// On a business error the local rows are not deleted.
					showBusinessErrorAlertDialog(result);
				} else {
					// ローカルのデータを削除
					MissingCheckDao dao = new MissingCheckDao(getApplicationContext());
					// Local rows are deleted only after the server reports success, so any failed
					// upload leaves the memos in place to send again.
					dao.deleteAllUserData(getLoginUserId(), getLoginUserStoreCode());
					// 画面初期化
					init();
					// リスト表示
					isPossibleAllSave = displayList(false);
					// サーバー登録ボタン活性
					allSaveButton.setEnabled(isPossibleAllSave == true ? true : false);
					showCustomToast(getMessage(getString(R.string.entry_check_finish)));
				}
			}

			protected void closeDialog() {
				try {
					// An IllegalArgumentException from removeDialog is ignored, so closing a
					// dialog that is not present does not crash the callback.
					removeDialog(0);	// ダイアログを閉じる
				} catch (IllegalArgumentException e) {
					// 処理なし
				}
			}
		};
		task.execute();
	}

	/**
	 * 検索ボタン押下処理
	 * 商品情報を取得する。
	 * @param view ビュー
	 */
	public void onClickSearchButton(View view) {
		// The button and the Enter key in the JAN/POS field both go through search.
		search();
	}

	/**
	 * 商品情報検索
	 */
	private void search() {
		// バリデーション
		if (!validation()) {
			return;
		}

		// 非同期処理
		AsyncTask<Object, Object, ResultBean> task = new AsyncTask<Object, Object, ResultBean>() {
			// Both inputs are captured when the task object is created on the UI thread, before
			// execute, and the date text is converted to the request format.
			final String _processDate = DateUtils.stringToRequestStringDate(today.getText().toString());
			final String _janPos = janPos.getText().toString();
			@Override
			protected void onPreExecute() {
				showDialog(0);	// ダイアログ表示
			}
			@Override
			protected ResultBean doInBackground(Object... params) {
				ProductCommunication pc = new ProductCommunication(getApplicationContext());
				// The cast requires the application object to be a MyApplication.
				ResultBean result = pc.getProductDataFromMissingCheck(_processDate, _janPos, (MyApplication) getApplication());
				return result;
			}
			@Override
			protected void onPostExecute(ResultBean resultBean) {
				closeDialog();

				// データが不正な場合
				if (resultBean == null) {
					// 商品マスタのクリア
					searchAfterClear();

					showFailureServerCommunicationNonGotoLoginAlertDialog();
					return;
				}

				// セッションチェック
				if (sessionCheck(resultBean) == false) {
					return;
				}

				// 業務エラーの場合
				if (resultBean.getResponse().isResult() == false) {
					// On a business error, whatever product was displayed before stays on screen.
					showBusinessErrorAlertDialog();
					return;
				} else  {
					// 商品マスタ情報なし
					if (resultBean.getResponse().getData().length == 0) {
						// 商品マスタのクリア
						searchAfterClear();

						// An empty data array clears the product display and reports that nothing
						// was found.
						showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
						return;
					}
				}

				// ※以下、商品マスタ情報をレスポンス出来る時に実行
				ProductResponseBean resultProduct = (ProductResponseBean) resultBean.getResponse().getData()[0];
				resultJanPos.setText(resultProduct.getJanPosCd());
				productName.setText(resultProduct.getProductName());
				standard.setText(resultProduct.getStandard());
				// Cost, price, stock and next-day count all pass through
				// OriginalStringUtils.trimDecimalPointZero before they are displayed or stored.
				cost.setText(OriginalStringUtils.trimDecimalPointZero(resultProduct.getCost()));
				salePrice.setText(OriginalStringUtils.trimDecimalPointZero(resultProduct.getUsualPrice()));
				productCode = resultProduct.getProductCd();
				stockCount = OriginalStringUtils.trimDecimalPointZero(resultProduct.getStockCount());
				nextDayDeliveryCount = OriginalStringUtils.trimDecimalPointZero(resultProduct.getNextDayDeliveryCount());
				// JAN/POSは空にする
				janPos.setText(null);

				// メモボタンにフォーカス
				memoButton.setEnabled(true);
				memoButton.setFocusable(true);
				memoButton.setFocusableInTouchMode(true);
				memoButton.requestFocus();
			}

			protected void closeDialog() {
				try {
					removeDialog(0);	// ダイアログを閉じる
				} catch (IllegalArgumentException e) {
					// 処理なし
				}
			}
		};
		task.execute();
	}

	/**
	 * バリデーション
	 * @return true:OK false:NG
	 */
	private boolean validation() {
		// An empty code or an all-zero code is rejected with a dialog before any network call is
		// made.
		String _janPos = janPos.getText().toString();
		if (StringUtils.isEmpty(_janPos)) {
			showErrorMessageDialog(getMessage(getString(R.string.no_janpos_check)));
			return false;
		} else if (isJanPosAllZero(_janPos)) {
			showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
			return false;
		}
		return true;
	}

	/**
	 * 印刷ボタン押下処理
	 * @param view ビュー
	 */
	public void onClickListButton(View view) {
		// The "from" extra tells InfoListPrintActivity which screen opened it, using this class's
		// fully qualified name.
		Intent intent = new Intent(this, InfoListPrintActivity.class);
		intent.putExtra("from", MissingCheckActivity.class.getName());
		startActivity(intent);
	}

	/**
	 * クリアボタン押下処理
	 * クリアを行う。
	 * @param view ビュー
	 */
	public void onClickClearButton(View view) {
		init();
	}

	/**
	 * 商品検索後、商品情報を空にする
	 */
	private void searchAfterClear() {
		// Unlike init, this leaves the JAN/POS input and the productCode, stockCount and
		// nextDayDeliveryCount fields untouched.
		productName.setText(null);
		standard.setText(null);
		resultJanPos.setText(null);
		cost.setText(null);
		salePrice.setText(null);

		// メモボタン非活性
		memoButton.setEnabled(false);
	}

	/**
	 * 画面初期化
	 */
	private void init() {
		// JANコード
		janPos.setText(null);
		// JANコード(結果)
		resultJanPos.setText(null);
		// 商品名
		productName.setText(null);
		// 規格
		standard.setText(null);
		// 原価
		cost.setText(null);
		// 売価
		salePrice.setText(null);
		// メモボタン非活性
		memoButton.setEnabled(false);

		// 商品関係を空化
		productCode = null;
		// Clearing these fields keeps a later memo from reusing values from an earlier search.
		stockCount = null;
		nextDayDeliveryCount = null;
	}

	/**
	 * リスト表示処理
	 * @param isScrollToListBottom 表示したリストの末尾までスクロールする場合はtrue、それ以外はfalse
	 * @return true:全登録可能 false:全登録不可
	 */
	private boolean displayList(boolean isScrollToListBottom) {
		// Only rows for the current login user and store are loaded.
		MissingCheckDao dao = new MissingCheckDao(this.getApplicationContext());
		ArrayList<MissingCheck> list = new ArrayList<MissingCheck>();
		list = dao.getMissingCheckList(getLoginUserId(), getLoginUserStoreCode());
		// 表示用
		ArrayList<HashMap<String,String>> dataList = new ArrayList<HashMap<String,String>>();

		// The list always shows at least 20 rows. For example, 3 memos give 3 data rows and 17
		// blank rows, while 25 memos give 25 rows with no padding.
		int listSize = 20;	// 欠品リストは20行表示
		// With no memos, 20 blank rows are shown and false is returned, which disables the
		// all-save button.
		if (list == null || list.size() == 0) {
			for (int i = 0; i < 20; ++i) {
				HashMap<String,String> map = new HashMap<String,String>();
				// データのないものは" "にする
				map.put("no", " ");
				map.put("productCd", " ");
				map.put("janPos", " ");
				map.put("productName", " ");
				map.put("standard", " ");
				map.put("stockCount", " ");
				map.put("nextDayDueIn", " ");
				dataList.add(map);
			}

			dataSet(dataList, isScrollToListBottom);
			return false;
		}

		// 入力したデータが20を超える場合は、その数だけ表示する
		if (list.size() > 20) {
			listSize = list.size();
		}

		// リスト表示用に変換
		for (int i = 0; i < listSize; ++i) {
			HashMap<String,String> map = new HashMap<String,String>();
			// list.get(i) がない場合
			if (list.size() <= i) {
				// データのないものは" "にする
				map.put("no", " ");
				map.put("productCd", " ");
				map.put("janPos", " ");
				map.put("productName", " ");
				map.put("standard", " ");
				map.put("stockCount", " ");
				map.put("nextDayDueIn", " ");
			} else {
				MissingCheck mc = list.get(i);
				// The shown number is the 1-based position in the DAO list, not a stored id;
				// delete finds its row by the same position.
				map.put("no", String.valueOf(i + 1));	// NOは1始まり
				map.put("productCd", mc.getProductCode());
				map.put("janPos", mc.getJanPosCode());
				map.put("productName", mc.getProductName());
				map.put("standard", mc.getStandard());
				map.put("stockCount", mc.getStockCount());
				map.put("nextDayDueIn", mc.getNextDayDeliveryCount());
			}
			dataList.add(map);
		}

		dataSet(dataList, isScrollToListBottom);
		// Returns true whenever at least one memo exists.
		return true;
	}

	/**
	 * リスト表示処理
	 * @param list 表示データ
	 * @param isScrollToListBottom 表示したリストの末尾までスクロールする場合はtrue、それ以外はfalse
	 */
	private void dataSet(ArrayList<HashMap<String,String>> list, boolean isScrollToListBottom) {
		// Each key in the first array fills the view id at the same index in the second array.
		SimpleAdapter adapter =  new SimpleAdapter(
				this,
				list,
				R.layout.missing_check_list,
				new String[] {"no", "productCd", "janPos", "productName", "standard", "stockCount", "nextDayDueIn"},
				new int[] {R.id.missing_check_list_no, R.id.missing_check_list_product_code, R.id.missing_check_list_jan_pos,
						R.id.missing_check_list_product_name, R.id.missing_check_list_standard, R.id.missing_check_list_stock_count,
						R.id.missing_check_list_next_day_due_in});
		missingCheckList.setAdapter(adapter);
		// 引数で指定された場合は、リストビューの末尾までスクロールさせる
		// （データが7行以下の場合はスクロールさせない）
		if (isScrollToListBottom) {
			// The rows are queried again so that padding rows are not counted. For example, 10
			// memos select index 9, and 5 memos cause no scroll.
			MissingCheckDao dao = new MissingCheckDao(this.getApplicationContext());
			ArrayList<MissingCheck> allList = dao.getMissingCheckList(getLoginUserId(), getLoginUserStoreCode());
			int listSize = allList.size();
			if (listSize > 7) {
				missingCheckList.setSelection(listSize - 1);
			}
		}
	}

	/**
	 * コンテキストメニュー作成時に呼ばれる
	 * メニューの設定を行う。
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		// info.position is the row index in the list view, which matches the order displayList
		// used.
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;       // リストアイテム情報を取得するためのオブジェクト
		ListView listView = (ListView) view;		// コンテキストメニューを設定するリストビュー
		@SuppressWarnings("unchecked")
		final HashMap<String,String> map = (HashMap<String,String>) listView.getItemAtPosition(info.position);		// 欠品チェック行の表示データを持つHashMap

		final String _no = map.get("no");
		String _productName = map.get("productName");

		// 削除処理
		if (StringUtils.isNotBlank(_productName)) {
			// no+商品名
			StringBuilder sb = new StringBuilder();
			sb.append("No.").append(_no).append("  商品名:").append(_productName);
			menu.setHeaderTitle(sb.toString());
			// 削除
			menu.add(0, Menu.FIRST, 0, getMessage(getString(R.string.delete_check)));
		}
	}

	/**
	 * コンテキストメニュー選択時の処理
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// 選択されたアイテムに合わせて処理
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Ids other than Menu.FIRST are passed to the superclass, and its result is returned.
		boolean ret = true;
		switch (item.getItemId()) {
			// 削除
			case Menu.FIRST:
				// 削除処理
				MissingCheckDao dao = new MissingCheckDao(this.getApplicationContext());
				// 表示情報と合致しないと削除されるかもしれないので、もう一度リスト取得
				ArrayList<MissingCheck> list = dao.getMissingCheckList(getLoginUserId(), getLoginUserStoreCode());
				MissingCheck mc = list.get(info.position);
				// The delete count is only logged; the list is rebuilt either way.
				int result = dao.delete(mc);
				Log.d("EosForAndroid", "MissingCheckActivity#onContextItemSelected delete result :" + result);

				// リスト表示
				isPossibleAllSave = displayList(false);
				// サーバー登録ボタン状態変更
				allSaveButton.setEnabled(isPossibleAllSave == true ? true : false);
				break;
			default:
				ret = super.onContextItemSelected(item);
				break;
		}
		return ret;
	}

	/**
	 * 左上のJAN/POSコードのエディットテキストにてEnterキーを押したイベントの処理
	 * ここで商品情報検索を行う。
	 */
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		// JANコードはEnterキーでも検索を行う
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			search();
		}
		// Returning false leaves the event unconsumed, so default handling still runs.
		return false;
	}

	/**
	 * フォーカスが画面にかかったときだけスクロールさせる。
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 画面にフォーカスがあたったとき、ScrollViewを所定の位置へスクロールさせる。
		if (hasFocus) {
			// Each time the window gains focus, the horizontal scroll view is smoothly scrolled to
			// x 1280, y 0.
			baseHorizontal.smoothScrollTo(1280, 0);
		}
	}
}
