/*
 * Settings screen where the user switches each of 25 main-menu buttons on or off, with the
 * switches stored in the default shared preferences. onResume copies the stored values into
 * fields, and the cancel handler writes that copy back before closing, so switches changed since
 * the last resume are rolled back. The entry handler reads the current preferences on a background
 * task and turns them into one menu bean per button. It sends them with the login details as one
 * JSON request behind a spinner dialog, and closes the screen only when the server reports
 * success. An expired session or a business error sends the user to login through goToLogin, which
 * records the logout and broadcasts it.
 */
package com.zalnetor.eoseob.ui.menusetting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.MainMenuBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.NetworkManager;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.login.LoginCheckActivity;

import org.apache.commons.lang3.StringUtils;

public class MenuSettingPreferenceActivity extends PreferenceActivity {
	/**
	 * These fields hold the snapshot taken in onResume and are read only by the cancel handler;
	 * the entry handler reads the preferences directly instead.
	 */
	private boolean isSingleOrderButton; // 単品発注ボタン表示モード
	private boolean isDetailOrderButton; // 明細発注ボタン表示モード
	private boolean isListOrderButton; // 一覧発注ボタン表示モード
	private boolean isStatusCheckButton; // ステータス確認ボタン表示モード
	private boolean isPerformanceComparisonButton; // 売上比較ボタン表示モード
	private boolean isSaleInfoButton; // 売上単价ボタン表示モード
	private boolean isPriceCardOrderButton; // 値札印字ボタン表示モード
	private boolean isDiscardProcessButton; // 廃棄処理ボタン表示モード
	private boolean isInventoryCheckButton; // 在庫チェックボタン表示モード
	private boolean isInventoryReportButton; // 棚卸チェックボタン表示モード
	private boolean isQuantityReportButton; // 数量報告ボタン表示モード
	private boolean isSalePriceCheckButton; // 売価チェックボタン表示モード
	private boolean isMissingCheckButton; // 抜け取りチェックボタン表示モード
	private boolean isSalePeriodManagementButton; // 売出期間管理ボタン表示モード
	private boolean isInfoListPrintButton; // 情报リスト印字ボタン表示モード
	private boolean isOrderStatusListPrintButton; // 発注リスト印字ボタン表示モード
	private boolean isGetOtherSectionProductMasterButton; // 他部門商品マスタ取込
	private boolean isSaleOrderButton; // 卖出し发注ボタン表示モード
	private boolean isAgriculturalOrderButton; // 生鲜发注ボタン表示モード
	private boolean isISuppleButton; // iSupple ボタン表示モード
	private boolean isAutomaticOrderButton; // 自动发注ボタン表示モード
	private boolean isPerishableInventoryButton; // 生鮮在庫ボタン表示モード
	private boolean isSuppliesGoodsNitoriWebButton; // 備品Webボタン表示モード
	private boolean isGForumButton; // 所用商品掲示板ボタン表示モード
	private boolean isCallPocketCloudButton; // Call Pocket Cloud ボタン表示モード

	// 総メニュー数
	private static final int TOTAL_MENU_COUNT = 25;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The preference list from the XML resource is placed inside this layout. The cancel and
		// entry handlers are public methods taking a View, the signature for handlers bound by
		// name from layout XML.
		setContentView(R.layout.linear);

		// Switches in this resource save to the default shared preferences, the same store that
		// onResume and both button handlers read by key.
		addPreferencesFromResource(R.xml.pref);
	}

	/**
	 * 取消ボタンイベントハンドラ
	 * @param view
	 */
	public void onClickCancelButton(View view) {
		// プリファレンスに保存
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Writes back every value captured in onResume, overwriting whatever the user switched
		// since then. A key that was absent at resume time is written as false, because its field
		// kept its default.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("singleOrderButton", isSingleOrderButton);
		editor.putBoolean("detailOrderButton", isDetailOrderButton);
		editor.putBoolean("listOrderButton", isListOrderButton);
		editor.putBoolean("statusCheckButton", isStatusCheckButton);
		editor.putBoolean("performanceComparisonButton",
				isPerformanceComparisonButton);
		editor.putBoolean("saleInfoButton", isSaleInfoButton);
		editor.putBoolean("priceCardOrderButton", isPriceCardOrderButton);
		editor.putBoolean("discardProcessButton", isDiscardProcessButton);
		editor.putBoolean("inventoryCheckButton", isInventoryCheckButton);
		// The key "updownReportButton" backs isInventoryReportButton; onResume and index 10 of the
		// request loop use the same key, so all three must change together.
		editor.putBoolean("updownReportButton", isInventoryReportButton);
		editor.putBoolean("quantityReportButton", isQuantityReportButton);
		editor.putBoolean("salePriceCheckButton", isSalePriceCheckButton);
		editor.putBoolean("missingCheckButton", isMissingCheckButton);
		editor.putBoolean("salePeriodManagementButton",
				isSalePeriodManagementButton);
		editor.putBoolean("infoListPrintButton", isInfoListPrintButton);
		editor.putBoolean("orderStatusListPrintButton",
				isOrderStatusListPrintButton);
		editor.putBoolean("agriculturalOrderButton",
				isAgriculturalOrderButton);
		editor.putBoolean("iSuppleButton", isISuppleButton);
		editor.putBoolean("automaticOrderButton", isAutomaticOrderButton);
		editor.putBoolean("perishableInventoryButton",
				isPerishableInventoryButton);
		editor.putBoolean("suppliesGoodsNitoriWebButton",
				isSuppliesGoodsNitoriWebButton);
		editor.putBoolean("gForumButton", isGForumButton);
		editor.putBoolean("callPocketCloudButton", isCallPocketCloudButton);

		
		// These two keys are written after the rest but belong to the same snapshot; the order
		// inside one editor has no effect until commit.
		editor.putBoolean("getOtherSectionProductMasterButton",	isGetOtherSectionProductMasterButton);
		editor.putBoolean("saleOrderButton", isSaleOrderButton);
		// commit saves synchronously, so the rolled-back values are stored before finish closes
		// the screen.
		editor.commit();

		finish();
	}

	@Override
	public void onResume() {
		super.onResume();

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// プリファレンスから取得
		if (sp.contains("singleOrderButton")) {
			// A field is overwritten only when its key exists. On a fresh install every field
			// stays false; a field keeps its value from an earlier resume if its key has since
			// been removed.
			isSingleOrderButton = sp.getBoolean("singleOrderButton", false);
		}
		if (sp.contains("detailOrderButton")) {
			isDetailOrderButton = sp.getBoolean("detailOrderButton", false);
		}
		if (sp.contains("listOrderButton")) {
			isListOrderButton = sp.getBoolean("listOrderButton", false);
		}
		if (sp.contains("statusCheckButton")) {
			isStatusCheckButton = sp.getBoolean("statusCheckButton", false);
		}
		if (sp.contains("performanceComparisonButton")) {
			isPerformanceComparisonButton = sp.getBoolean(
					"performanceComparisonButton", false);
		}
		if (sp.contains("saleInfoButton")) {
			isSaleInfoButton = sp.getBoolean("saleInfoButton", false);
		}
		if (sp.contains("priceCardOrderButton")) {
			isPriceCardOrderButton = sp
					.getBoolean("priceCardOrderButton", false);
		}
		if (sp.contains("discardProcessButton")) {
			isDiscardProcessButton = sp
					.getBoolean("discardProcessButton", false);
		}
		if (sp.contains("inventoryCheckButton")) {
			isInventoryCheckButton = sp
					.getBoolean("inventoryCheckButton", false);
		}
		if (sp.contains("updownReportButton")) {
			isInventoryReportButton = sp.getBoolean("updownReportButton",
					false);
		}
		if (sp.contains("quantityReportButton")) {
			isQuantityReportButton = sp.getBoolean("quantityReportButton", false);
		}
		if (sp.contains("salePriceCheckButton")) {
			isSalePriceCheckButton = sp
					.getBoolean("salePriceCheckButton", false);
		}
		if (sp.contains("missingCheckButton")) {
			isMissingCheckButton = sp.getBoolean("missingCheckButton", false);
		}
		if (sp.contains("salePeriodManagementButton")) {
			isSalePeriodManagementButton = sp.getBoolean(
					"salePeriodManagementButton", false);
		}
		if (sp.contains("infoListPrintButton")) {
			isInfoListPrintButton = sp.getBoolean("infoListPrintButton", false);
		}
		if (sp.contains("orderStatusListPrintButton")) {
			isOrderStatusListPrintButton = sp.getBoolean(
					"orderStatusListPrintButton", false);
		}

		if (sp.contains("getOtherSectionProductMasterButton")) {
			isGetOtherSectionProductMasterButton = sp.getBoolean("getOtherSectionProductMasterButton", false);
		}
		
		if (sp.contains("agriculturalOrderButton")) {
			isAgriculturalOrderButton = sp.getBoolean("agriculturalOrderButton",
					false);
		}

		if (sp.contains("iSuppleButton")) {
			isISuppleButton = sp.getBoolean("iSuppleButton", false);
		}

		if (sp.contains("automaticOrderButton")) {
			isAutomaticOrderButton = sp.getBoolean("automaticOrderButton",
					false);
		}

		if (sp.contains("perishableInventoryButton")) {
			isPerishableInventoryButton = sp.getBoolean(
					"perishableInventoryButton", false);
		}

		if (sp.contains("suppliesGoodsNitoriWebButton")) {
			isSuppliesGoodsNitoriWebButton = sp.getBoolean("suppliesGoodsNitoriWebButton",
					false);
		}

		if (sp.contains("gForumButton")) {
			isGForumButton = sp
					.getBoolean("gForumButton", false);
		}
		
		if (sp.contains("callPocketCloudButton")) {
			isCallPocketCloudButton = sp.getBoolean("callPocketCloudButton",
					false);
		}
		
		if (sp.contains("saleOrderButton")) {
			isSaleOrderButton = sp.getBoolean("saleOrderButton",
					false);
		}


	}

	/**
	 * 登録ボタンイベントハンドラ
	 * @param view Viewオブジェクト
	 */
	public void onClickEntryButton(View view) {
		// Each tap builds a new anonymous task that holds a reference to this activity and runs
		// the network call off the UI thread; onPreExecute and onPostExecute run on the UI thread.
		AsyncTask<Object, Object, String> jsonTask = new AsyncTask<Object, Object, String>() {
			@Override
			protected void onPreExecute() {
				// Dialog id 0 is the only id that onCreateDialog builds, a spinner that cannot be
				// cancelled, so the user cannot act until closeDialog removes it.
				showDialog(0);
			}

			@Override
			protected String doInBackground(Object... param) {
				// 実行要求
				ExecutionBean eb = new ExecutionBean();
				// These fixed values, with the login values below, form the envelope the server
				// receives; only the request payload changes with the switches.
				eb.setVersion("1.0");
				eb.setFunctionId("FA0302");
				eb.setProcess("FA0302");
				// The login user, section, store and area codes come from the application object.
				MyApplication myApp = (MyApplication) getApplication();
				eb.setUserId(myApp.getLoginUserId());
				eb.setSectionCd(myApp.getLoginSectionCode());
				eb.setStoreCd(myApp.getLoginUserStoreCode());
				eb.setAreaCd(myApp.getLoginUserAreaCode());
				eb.setIpAddress(NetworkManager
						.getIpAddress(getApplicationContext()));

				// The array length and the loop bound both come from TOTAL_MENU_COUNT, so adding a
				// button needs the constant, a new branch and new preference handling to change
				// together.
				IRequestBean[] requestArray = new IRequestBean[TOTAL_MENU_COUNT];
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(MenuSettingPreferenceActivity.this);
				// Each index maps to one fixed button code and preference key. An index with no
				// matching branch would still be sent, with only its pattern, row and column set.
				for (int i = 0; i < TOTAL_MENU_COUNT; i++) {
					MainMenuBean mmb = new MainMenuBean();
					// Indexes 15 to 24 get pattern "1" and indexes 0 to 14 get "0"; for example,
					// index 15 (BUTTON_014) sends "1" and index 14 (BUTTON_013) sends "0".
					mmb.setMenuPatternId((i >= 15) ? "1" : "0"); // 1：個人設定(required).
					if (i == 0) {
						mmb.setButtonCd("BUTTON_001"); // ボタンＣＤ(required).
						// A switch that is stored and on yields "0"; a switch that is off or was
						// never stored yields "1". For example, singleOrderButton=true sends
						// BUTTON_001 with flag "0".
						mmb.setEnabledFlag((sp.contains("singleOrderButton") && sp
								.getBoolean("singleOrderButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 1) {
						mmb.setButtonCd("BUTTON_002"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("detailOrderButton") && sp
								.getBoolean("detailOrderButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 2) {
						mmb.setButtonCd("BUTTON_003"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("listOrderButton") && sp
								.getBoolean("listOrderButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 3) {
						mmb.setButtonCd("BUTTON_004"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("statusCheckButton") && sp
								.getBoolean("statusCheckButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 4) {
						// Button codes do not follow index order: BUTTON_019 sits at index 4 and
						// BUTTON_020 at index 11, so the server sees the array in this order.
						mmb.setButtonCd("BUTTON_019"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("saleOrderButton") && sp
								.getBoolean("saleOrderButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 5) {
						mmb.setButtonCd("BUTTON_005"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp
								.contains("performanceComparisonButton") && sp
								.getBoolean("performanceComparisonButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 6) {
						mmb.setButtonCd("BUTTON_006"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("saleInfoButton") && sp
								.getBoolean("saleInfoButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 7) {
						mmb.setButtonCd("BUTTON_007"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("priceCardOrderButton") && sp
								.getBoolean("priceCardOrderButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 8) {
						mmb.setButtonCd("BUTTON_008"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("discardProcessButton") && sp
								.getBoolean("discardProcessButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 9) {
						mmb.setButtonCd("BUTTON_009"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("inventoryCheckButton") && sp
								.getBoolean("inventoryCheckButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 10) {
						mmb.setButtonCd("BUTTON_010"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("updownReportButton") && sp
								.getBoolean("updownReportButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 11) {
						// BUTTON_020 (quantityReportButton) is placed between BUTTON_010 and
						// BUTTON_011.
						mmb.setButtonCd("BUTTON_020"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("quantityReportButton") && sp
								.getBoolean("quantityReportButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 12) {
						mmb.setButtonCd("BUTTON_011"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("salePriceCheckButton") && sp
								.getBoolean("salePriceCheckButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 13) {
						mmb.setButtonCd("BUTTON_012"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("missingCheckButton") && sp
								.getBoolean("missingCheckButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 14) {
						mmb.setButtonCd("BUTTON_013"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp
								.contains("salePeriodManagementButton") && sp
								.getBoolean("salePeriodManagementButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 15) {
						// This is the first index given pattern "1" by the ternary above.
						mmb.setButtonCd("BUTTON_014"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("infoListPrintButton") && sp
								.getBoolean("infoListPrintButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 16) {
						mmb.setButtonCd("BUTTON_016"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("orderStatusListPrintButton") && sp
								.getBoolean("orderStatusListPrintButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 17) {
						mmb.setButtonCd("BUTTON_018"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("getOtherSectionProductMasterButton") && sp
								.getBoolean("getOtherSectionProductMasterButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 18) {
						mmb.setButtonCd("BUTTON_101"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp
								.contains("agriculturalOrderButton") && sp
								.getBoolean("agriculturalOrderButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 19) {
						mmb.setButtonCd("BUTTON_102"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("iSuppleButton") && sp
								.getBoolean("iSuppleButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 20) {
						mmb.setButtonCd("BUTTON_103"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("automaticOrderButton") && sp
								.getBoolean("automaticOrderButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 21) {
						mmb.setButtonCd("BUTTON_104"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp
								.contains("perishableInventoryButton") && sp
								.getBoolean("perishableInventoryButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 22) {
						mmb.setButtonCd("BUTTON_106"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp
								.contains("suppliesGoodsNitoriWebButton") && sp
								.getBoolean("suppliesGoodsNitoriWebButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 23) {
						mmb.setButtonCd("BUTTON_107"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("gForumButton") && sp
								.getBoolean("gForumButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					} else if (i == 24) {
						// The last index, 24, matches TOTAL_MENU_COUNT minus one, so the array is
						// fully filled.
						mmb.setButtonCd("BUTTON_201"); // ボタンＣＤ(required).
						mmb.setEnabledFlag((sp.contains("callPocketCloudButton") && sp
								.getBoolean("callPocketCloudButton", false)) ? "0"
								: "1"); // 1：利用可、0：利用不可(required).
					}

					// Every bean is sent with row and column "0"; the request carries no display
					// position.
					mmb.setRowNo("0"); // 表示行番号(required).
					mmb.setColumnNo("0"); // 表示列番号(required).
					requestArray[i] = mmb;
				}

				RequestBean rb = new RequestBean();
				// The class name tells the receiver how to read the elements of the data array.
				rb.setClassName(MainMenuBean.class.getName());
				rb.setData(requestArray);

				eb.setRequest(rb);
				// The whole execution bean is converted to JSON and posted synchronously on this
				// worker thread; the raw response string goes to onPostExecute.
				String jsonResponse = ServletAccess.postJsonData(
						getApplicationContext(), JsonConv.beanConv(eb));

				return jsonResponse;
			}

			@Override
			protected void onPostExecute(String jsonResponse) {

				// The spinner is removed first so that every error dialog below appears on top.
				// After that, an empty or null response, or one that fails to convert, shows a
				// communication error and keeps the screen open. An expired session is handled
				// inside sessionCheck. A false result shows the business error dialog, and only a
				// true result closes the screen.
				closeDialog();

				// json文字列が空なら
				if (StringUtils.isEmpty(jsonResponse)) {
					// サーバ通信エラー
					showFailureServerCommunicationNonGotoLoginAlertDialog();
				} else {
					// json文字列をレスポンスクラスに変換する
					ResultBean result = JsonConv.jsonConv(jsonResponse);

					// レスポンスがnullなら
					if (result == null) {
						// サーバ通信エラー
						showFailureServerCommunicationNonGotoLoginAlertDialog();
					} else {
						// レスポンスがnull以外なら

						// セッションチェック
						if (sessionCheck(result)) {
							// DB接続エラー、結果はない(例外発生)、または、更新中に排他エラー発生
							if (!result.getResponse().isResult()) {
								// 営業エラー(フォーム閉じる)
								showBusinessErrorAlertDialog();
							} else {
								// 成功
								finish();
							}
						}
					}
				}
			}

			// Removes dialog id 0; an IllegalAccessError thrown here is swallowed so the result
			// handling still runs.
			protected void closeDialog() {
				try {
					removeDialog(0);
				} catch (IllegalAccessError e) {
					// ignore
				}
			}
		};
		// execute starts the task with no parameters; doInBackground ignores its arguments.
		jsonTask.execute();
	}

	@Override
	protected ProgressDialog onCreateDialog(int id) {
		// The superclass result is kept for any id other than 0, which is returned unchanged.
		ProgressDialog dialog = (ProgressDialog) super.onCreateDialog(id);
		switch (id) {
		case 0:
			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle(getString(R.string.wait_title));
			dialog.setMessage(getString(R.string.wait_message));
			// setCancelable(false) keeps the back key and outside touches from dismissing the
			// spinner while the request is running.
			dialog.setCancelable(false);
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * サーバー通信エラーを表示する(ログイン画面へ遷移しない)
	 */
	private void showFailureServerCommunicationNonGotoLoginAlertDialog() {
		//サーバー通信エラーの文言を表示する
		CustomAlertDialog cad = new CustomAlertDialog(this,
				getString(R.string.error_title), getString(R.string.failure_server_communication_non_logout),
				getString(R.string.close), null);
		// The single close button only dismisses the dialog, so the user stays on this screen and
		// can retry.
		cad.setBtn1OnClickCancel();
		cad.show();
	}

	/**
	 * 営業エラーダイアログを表示する
	 */
	private void showBusinessErrorAlertDialog() {
		// The message comes from MyApplication.getMessage with the business_error string as its
		// argument, not straight from resources.
		final CustomAlertDialog cad =
				new CustomAlertDialog(this,
						getString(R.string.error_title),
						((MyApplication) getApplication()).getMessage(getString(R.string.business_error)),
						getString(R.string.close), null);
		// ボタンに処理を割り当てる
		View.OnClickListener ocl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ログイン画面に遷移
				goToLogin();
				// 自画面を閉じる
				cad.cancel();
				// The order is login screen first, then dismiss the dialog, then finish, so this
				// screen closes only after the login activity has been started.
				finish();
			}
		};
		// The listener goes on button 1 (close), the only button this dialog is given.
		cad.getBtn1().setOnClickListener(ocl);
		// スリープ復帰時に大丈夫な設定
		cad.setCancelable(false);
		cad.show();
	}

	/**
	 * セッションチェック
	 * @param resultBean レスポンスBeanクラス
	 * @return セッションが切れていないならtrue
	 */
	private boolean sessionCheck(ResultBean resultBean) {
		// セッションOKなら
		boolean sessionResult = true;

		// セッション切れなら
		if (!resultBean.getResponse().isSessionAlive()) {
			// セッションが切れていたときの文言を表示する
			final CustomAlertDialog cad =
					new CustomAlertDialog(this,
							getString(R.string.error_title),
							((MyApplication) getApplication()).getMessage(getString(R.string.session_timeout)),
							getString(R.string.close), null);

			// ボタンに処理を割り当てる
			View.OnClickListener ocl = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ログイン画面に遷移
					goToLogin();
					// 自画面を閉じる
					cad.cancel();
					finish();
				}
			};
			// Button 1 runs the same logout sequence as the business error dialog.
			cad.getBtn1().setOnClickListener(ocl);
			// スリープ復帰時に大丈夫な設定
			cad.setCancelable(false);
			cad.show();

			// Returning false makes onPostExecute skip the result check, so an expired session is
			// reported only through this dialog.
			sessionResult = false;
		}

		return sessionResult;
	}

	/**
	 * ログイン画面に遷移する
	 */
	private void goToLogin() {
		// プリファレンス：システムの共有プリファレンス
		SharedPreferences settings =
				getSharedPreferences("preference", MODE_PRIVATE);
		// The login flag is written to the private file named "preference", not to the default
		// preferences used for the menu switches.
		SharedPreferences.Editor editor = settings.edit();
		// ログイン状态をフラグとしてプリファレンスに記録する
		editor.putLong("logged-in", 0);
		editor.commit();

		MyApplication myApp = (MyApplication) getApplication();
		// Clears the status-check origin flag so the next login does not inherit it.
		myApp.setFromStatusCheck(false);

		Intent broadcastIntent = new Intent();
		// Other screens that register for this action can close themselves; the broadcast goes out
		// before the login screen is started.
		broadcastIntent.setAction("com.zalnetor.eoseob.ui.mainmenu.LOGOUT");
		sendBroadcast(broadcastIntent);

		Intent loginIntent = new Intent(this, LoginCheckActivity.class);
		// NEW_TASK and RESET_TASK_IF_NEEDED start the login screen as the root of its task, not on
		// top of this screen.
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(loginIntent);
	}

	/* (非 Javadoc)
	 * 端末のバックキーを無効にする。
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down event of the back key is consumed, so back never closes this screen;
		// other keys and other actions go to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Returning true marks the event handled, so the superclass never sees the back press.
			return true;
		}
		// Every key event except a back key-down takes the default dispatch.
		return super.dispatchKeyEvent(event);
	}

}
