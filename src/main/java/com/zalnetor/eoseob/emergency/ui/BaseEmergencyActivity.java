/*
 * Base activity for the emergency-order screens. Subclasses choose the layout, title bar and
 * spinner view ids through the setters, and must do so before super.onCreate runs, because
 * onCreate reads those fields once. onCreate builds the title bar, which alternates the user id
 * and the store name every five seconds. It fills the section and classification spinners from the
 * local emergency master database and registers a receiver that finishes the screen on the logout
 * broadcast. Later spinner selections go through onItemSelected, which narrows classification 1 by
 * section and classification 2 by classification 1 using LIST_CLASSIFICATION_MAP rows. Other
 * helpers read login data from MyApplication, show server-result dialogs, log out and handle date
 * entry.
 */
package com.zalnetor.eoseob.emergency.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.ErrorReporter;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.EosEmergencyDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.EmergencyMasterDatas;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.network.NetworkManager;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.ui.detailorder.DetailOrderActivity;
import com.zalnetor.eoseob.ui.login.LoginCheckActivity;
import com.zalnetor.eoseob.ui.singleorder.SingleOrderActivity;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseEmergencyActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, View.OnTouchListener {
	/**
	 * Prefix of warning message ids. isWarningMessage strips it and compares the numeric rest with
	 * DISPLAY_WARNING_MESSAGEID.
	 */
	private static final String WARNING_MESSAGEID_INITIALS = "MSG_W_";
	/**
	 * Threshold for warning ids: MSG_W_1020 and higher show the server's own message, while lower
	 * ones fall back to the generic business-error dialog.
	 */
	private static final int DISPLAY_WARNING_MESSAGEID = 1020;
	/**
	 * Resource ids given by subclasses. A value of 0 (the default) means onCreate skips that
	 * feature: no content view, no spinner setup, or no colour-announce click.
	 */
	private int layoutXmlId;
	private int sectionSpinnerXmlId;
	private int divisionSpinnerXmlId;
	private int divisionSecondSpinnerXmlId;
	private int colorAnnounceXmlId;
	/**
	 * Boxed flag, true unless a subclass changes it. It selects a custom title or no title in
	 * onCreate.
	 */
	private Boolean isDisplayTitlebar = true;
	/**
	 * Flipped by the title-bar timer on each tick. It starts false, so the first tick at time 0
	 * shows the store name and sets it true, and the next tick shows the user id.
	 */
	private boolean isDisplayUserId;
	private Button logoutButton;
	/**
	 * Created only when the title bar is shown, which is why onDestroy checks it for null before
	 * shutting it down.
	 */
	private ScheduledExecutorService service;
	/**
	 * Built while the activity is constructed on the main thread, so the runnables posted to it
	 * from the timer thread touch views on the UI thread.
	 */
	private Handler handler = new Handler();
	protected Spinner sectionSpinner;
	protected Spinner divisionSpinner;
	protected Spinner divisionSecondSpinner;
	/**
	 * Codes handed in by a subclass. When non-empty they take priority over the spinners' current
	 * selections in onItemSelected and pick the default items there.
	 */
	protected String passedSectionCode;
	protected String passedClassification1Code;
	protected String passedClassification2Code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("EosForAndroid", "BaseActivity#onCreate start");
		super.onCreate(savedInstanceState);
		// Error reporting is set up first, with the store name, store code and user id currently
		// held by MyApplication.
		ErrorReporter.setup(this, getLoginUserStoreName(), getLoginUserStoreCode(), getLoginUserId());
		// requestWindowFeature has to come before setContentView, so the title choice is applied
		// ahead of the layout.
		if (isDisplayTitlebar) {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (layoutXmlId != 0) {
			setContentView(layoutXmlId);
		}
		if (isDisplayTitlebar) {
			// The custom title layout can only be installed after setContentView, so the title
			// views are looked up here rather than above.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, com.zalnetor.eoseob.R.layout.emergncy_titlebar);
			TextView screenNameTextView = (TextView) findViewById(com.zalnetor.eoseob.R.id.screen_name);
			screenNameTextView.setText(getScreenName());
			final TextView userIdOrStoreName = (TextView) findViewById(com.zalnetor.eoseob.R.id.titlebar_userid_storeName);
			final String _userId = getLoginUserId();
			final String _storeNm = getLoginUserStoreName();
			// ユーザーＩＤ/店舗名を5秒ごとに切り替えて表示
			service = Executors.newSingleThreadScheduledExecutor();
			// Initial delay 0 and period 5000 ms. The task runs on the executor thread, so it only
			// posts the actual text change to the handler.
			service.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (isDisplayUserId) {
								userIdOrStoreName.setText(_userId);
								isDisplayUserId = false;
							} else {
								userIdOrStoreName.setText(_storeNm);
								isDisplayUserId = true;
							}
						}
					});
				}
			}, 0, 5000, TimeUnit.MILLISECONDS);

			// ログアウトボタン
			logoutButton = (Button) findViewById(com.zalnetor.eoseob.R.id.titlebar_logout_button);
			// The logout click is routed to this class's onClick, which broadcasts logout and
			// opens the login screen.
			logoutButton.setOnClickListener(this);
		}
		// Spinner setup runs only for screens that registered spinner ids. The classification
		// setup also needs divisionSecondSpinnerXmlId set, since it looks up both spinners.
		if (sectionSpinnerXmlId != 0) {
			setSectionSpinnerData();
		}
		if (divisionSpinnerXmlId != 0) {
			setClassificationSpinnerData();
		}
		if (colorAnnounceXmlId != 0) {
			TextView colorAnnounce = (TextView) findViewById(colorAnnounceXmlId);
			// Tapping the colour-announce text opens the sales colour dialog in onClick.
			colorAnnounce.setOnClickListener(this);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zalnetor.eoseob.ui.mainmenu.LOGOUT");
		// Every screen built on this class registers for the same logout action. One broadcast
		// from goToLogin or the logout button therefore finishes all of them, and onDestroy
		// unregisters the receiver.
		this.registerReceiver(mReceiver, intentFilter);
		Log.d("EosForAndroid", "BaseActivity#onCreate end");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Copies the current login values back into MyApplication each time the screen comes to
		// the front.
		setLoginUserInfoToMyApplication();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// service is null when the title bar was not requested, so there is no timer to stop.
		if (service != null) {
			service.shutdown();
		}
		this.unregisterReceiver(mReceiver);
	}

	/**
	 * Loads every LIST_SECTION row and shows key id / value01 pairs in the section spinner. If the
	 * query throws, sections stays null and the spinner gets no adapter. The helper is closed in
	 * finally either way.
	 */
	public void setSectionSpinnerData() {
		sectionSpinner = (Spinner) findViewById(sectionSpinnerXmlId);
		List<EmergencyMasterDatas> sections = null;
		EosEmergencyDatabaseOpenHelper helper = null;
		try {
			helper = new EosEmergencyDatabaseOpenHelper(this);
			sections = EmergencyMasterDatas.search(helper, "LIST_SECTION");
		} catch (Exception ex) {
			// Database errors are logged and swallowed, so the screen still opens with an empty
			// spinner.
			Log.e(null, null, ex);
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
		if (sections != null) {
			KeyValueArrayAdapter<Pair<String, String>> sectionAdapter = KeyValueArrayAdapter
					.createKeyValueArrayAdapterAddKeyIdValue1(this, sections);
			sectionSpinner.setAdapter(sectionAdapter);
			sectionSpinner.setPrompt(getString(com.zalnetor.eoseob.R.string.section_prompt));
		}
	}

	/**
	 * 分類１，２をセット
	 */
	private void setClassificationSpinnerData() {
		/**** ドロップダウンリストをセット ****/
		EosEmergencyDatabaseOpenHelper helper = null;
		// Both classification spinners first get the full, unfiltered lists. They then register
		// this class as their listener so later selections narrow them. An exception part-way, for
		// example in the classification 1 query, leaves the remaining spinner without an adapter.
		try {
			helper = new EosEmergencyDatabaseOpenHelper(getApplicationContext());
			// classificationSpinner分類１
			divisionSpinner = (Spinner) findViewById(divisionSpinnerXmlId);
			List<EmergencyMasterDatas> classification1s = EmergencyMasterDatas.search(helper,
					"LIST_CLASSIFICATION1");
			KeyValueArrayAdapter<Pair<String, String>> classification1Adapter = KeyValueArrayAdapter
					.createKeyValueArrayAdapterAddKeyIdValue1(this, classification1s);
			divisionSpinner.setAdapter(classification1Adapter);
			divisionSpinner.setPrompt(getString(com.zalnetor.eoseob.R.string.classification1_prompt));
			// Registering here means any selection change in the classification 1 spinner goes
			// through onItemSelected.
			divisionSpinner.setOnItemSelectedListener(this);
			// classification2Spinner分類２
			divisionSecondSpinner = (Spinner) findViewById(divisionSecondSpinnerXmlId);
			List<EmergencyMasterDatas> classification2s = EmergencyMasterDatas.search(helper,
					"LIST_CLASSIFICATION2");
			KeyValueArrayAdapter<Pair<String, String>> classification2Adapter = KeyValueArrayAdapter
					.createKeyValueArrayAdapterAddKeyIdValue1(this, classification2s);
			divisionSecondSpinner.setAdapter(classification2Adapter);
			divisionSecondSpinner.setPrompt(getString(com.zalnetor.eoseob.R.string.classification2_prompt));
			divisionSecondSpinner.setOnItemSelectedListener(this);
		} catch (Exception ex) {
			Log.e(null, null, ex);
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
	}

	/**
	 * セクションが選択されたら分類１をセット<br>
	 * 分類１が選択されたら分類２をセット
	 * */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Shared handler for every spinner that uses this class as its listener. It builds fresh
		// empty adapters, fills them from the mapping rows of the chosen section, and swaps them
		// in at the end of each branch. One helper is opened for all queries and closed in
		// finally.
		EosEmergencyDatabaseOpenHelper helper = null;
		try {
			helper = new EosEmergencyDatabaseOpenHelper(getApplicationContext());
			KeyValueArrayAdapter<Pair<String, String>> classification1Adapter = KeyValueArrayAdapter
					.createKeyValueArrayAdapter(this);
			KeyValueArrayAdapter<Pair<String, String>> classification2Adapter = KeyValueArrayAdapter
					.createKeyValueArrayAdapter(this);
			// 処理室
			String _selectSectionCode = null;
			// A passed section code overrides the spinner. For example, passed "02" while the
			// spinner shows "01" loads the mapping for "02".
			if (StringUtils.isNotEmpty(passedSectionCode)) {
				_selectSectionCode = passedSectionCode;
			} else {
				_selectSectionCode = getSelectedSectionCode();
			}
			// Mapping rows for the section. As the code below uses them, keyId is the section
			// code, value01 a classification 1 code, value02 a classification 2 code, and value03
			// "1" marks the default classification 2.
			List<EmergencyMasterDatas> classMaps = EmergencyMasterDatas.search(helper, "LIST_CLASSIFICATION_MAP",
					_selectSectionCode);
			List<EmergencyMasterDatas> classification1s = null;
			List<EmergencyMasterDatas> classification2s = null;
			// セクションが選択されたら分類１をセット
			if (parent.getId() == sectionSpinnerXmlId && divisionSpinnerXmlId != 0) {
				String _passedSelectClassification1Code = null;
				if (StringUtils.isNotEmpty(passedClassification1Code)) {
					_passedSelectClassification1Code = passedClassification1Code;
				}
				// Index to select afterwards. It stays 0 unless the passed classification 1 code
				// is found in the list.
				int setDefault = 0;
				if (classMaps != null) {
					// Looks up classification 1 rows for each mapping row. A key id already
					// collected is skipped, so mappings (01,A) and (01,B) yield a single "01"
					// entry.
					for (EmergencyMasterDatas datas : classMaps) {
						List<EmergencyMasterDatas> tmpClassification1s = EmergencyMasterDatas.search(helper,
								"LIST_CLASSIFICATION1", datas.getValue01());
						if (tmpClassification1s != null) {
							for (EmergencyMasterDatas tmpClassification1 : tmpClassification1s) {
								if (classification1s == null) {
									classification1s = new ArrayList<EmergencyMasterDatas>();
								}
								// 同じ分類１が重複して追加されないようにする。
								boolean existFlg = false;
								for (EmergencyMasterDatas classification1 : classification1s) {
									if (tmpClassification1.getKeyId().equals(classification1.getKeyId())) {
										existFlg = true;
										break;
									}
								}
								if (!existFlg) {
									classification1s.add(tmpClassification1);
								}
							}
						}
					}
					if (classification1s != null) {
						for (EmergencyMasterDatas classification1 : classification1s) {
							// 単一オーダーの処理室スピナーでは分類１の04を表示しない
							if (parent.getId() != R.id.single_order_department_spinner
									&& parent.getId() != R.id.masteruse_single_order_section_spinner
									|| !"04".equals(classification1.getKeyId())) {
								classification1Adapter.add(new Pair<String, String>(classification1.getKeyId(),
										classification1.getValue01()));
								// getCount() - 1 is the index of the pair just added. For example,
								// a match on the third added item sets index 2. A null passed code
								// never matches.
								if (classification1.getKeyId().equals(_passedSelectClassification1Code)) {
									setDefault = classification1Adapter
											.getCount() - 1;
								}
							}
						}
					}
				}
				divisionSpinner.setAdapter(classification1Adapter);
				// The selection is forced only for a passed code. Otherwise the spinner keeps the
				// new adapter's default position.
				if (StringUtils.isNotEmpty(_passedSelectClassification1Code)) {
					divisionSpinner.setSelection(setDefault);
				}
			}
			// 分類１が選択されたら分類２をセット
			if (parent.getId() == divisionSpinnerXmlId) {
				String _selectClassification1Code = null;
				// Passed codes again take priority. The classification 2 code is only used to pick
				// the default item, not to filter.
				if (StringUtils.isNotEmpty(passedClassification1Code)) {
					_selectClassification1Code = passedClassification1Code;
				} else {
					_selectClassification1Code = getSelectedDivisionCode();
				}
				String _passedSelectClassification2Code = null;
				if (StringUtils.isNotEmpty(passedClassification2Code)) {
					_passedSelectClassification2Code = passedClassification2Code;
				}
				int setDefault = 0;
				if (classMaps != null) {
					for (EmergencyMasterDatas classMap : classMaps) {
						// Only mapping rows for the chosen classification 1 contribute. Their
						// value02 fetches the classification 2 rows, and unlike classification 1
						// these are appended without removing duplicates.
						if (classMap.getValue01().equals(_selectClassification1Code)) {
							if (classification2s == null) {
								classification2s = new ArrayList<EmergencyMasterDatas>();
							}
							classification2s.addAll(EmergencyMasterDatas.search(helper,
									"LIST_CLASSIFICATION2", classMap.getValue02()));
						}
					}
				}
				if (classification2s != null) {
					boolean defaultFlg = false;
					for (EmergencyMasterDatas classification2 : classification2s) {
						// 分類２の05は表示しない
						if (!"05".equals(classification2.getKeyId())) {
							classification2Adapter.add(new Pair<String, String>(classification2.getKeyId(),
									classification2.getValue01()));
							// With a passed code, the matching item becomes the default. If there
							// is no match, the first item (index 0) is selected.
							if (StringUtils.isNotEmpty(_passedSelectClassification2Code)) {
								if (_passedSelectClassification2Code.equals(classification2.getKeyId())) {
									setDefault = classification2Adapter.getCount() - 1;
								}
							} else {
								// Without a passed code, the first item whose mapping row for this
								// section and classification 1 has value03 "1" becomes the
								// default, and defaultFlg stops later matches. For example, items
								// [A, B, C] with B flagged give index 1.
								if (!defaultFlg) {
									for (EmergencyMasterDatas classMap : classMaps) {
										if (classification2.getKeyId().equals(classMap.getValue02())
												&& classMap.getKeyId().equals(_selectSectionCode)
												&& classMap.getValue01().equals(_selectClassification1Code)
												&& "1".equals(classMap.getValue03())) {
											setDefault = classification2Adapter.getCount() - 1;
											defaultFlg = true;
											break;
										}
									}
								}
							}
						}
					}
				}
				divisionSecondSpinner.setAdapter(classification2Adapter);
				// Unlike classification 1, a selection is always set here, defaulting to index 0.
				divisionSecondSpinner.setSelection(setDefault);
			}
		} catch (Exception ex) {
			// A failure is logged. Any adapter not yet swapped in keeps its previous list.
			Log.e(null, null, ex);
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
	}

	/**
	 * Clearing a spinner needs no action, so this is empty.
	 */
	public void onNothingSelected(AdapterView<?> adapterview) {
	}

	/**
	 * One click handler for every view that registers this class. The view id picks the action.
	 */
	public void onClick(View v) {
		if (v.getId() == com.zalnetor.eoseob.R.id.titlebar_back_button) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard before finishing so it does not stay up over the previous screen.
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// 発注状況照会から遷移した単一オーダー・詳細オーダーの場合はresultCodeを1で終了
			String localClassName = getPackageName() + "." + this.getLocalClassName();
			String singleOrderActivityName = SingleOrderActivity.class.getName();
			String detailOrderActivityName = DetailOrderActivity.class.getName();
			if (singleOrderActivityName.equals(localClassName) || detailOrderActivityName.equals(localClassName)) {
				MyApplication myApp = (MyApplication) getApplication();
				// Result code 1 is set only when the screen was opened from the status check. The
				// flag is cleared so a later screen does not return 1 again.
				if (myApp.isFromStatusCheck()) {
					Intent i = new Intent();
					setResult(1, i);
					myApp.setFromStatusCheck(false);
				}
			}
			finish();
		} else if (v.getId() == com.zalnetor.eoseob.R.id.titlebar_logout_button) {
			/* ログアウト処理 */
			// ログアウトのブロードキャスト送信
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction("com.zalnetor.eoseob.ui.mainmenu.LOGOUT");
			// The broadcast finishes every registered screen, including this one, before the login
			// screen is started.
			this.sendBroadcast(broadcastIntent);
			// ログイン画面へ
			Intent loginIntent = new Intent(this, LoginCheckActivity.class);
			// NEW_TASK together with RESET_TASK_IF_NEEDED starts the login screen as a task root.
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(loginIntent);
		} else if (v.getId() == colorAnnounceXmlId) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent because the view is handed to the dialog through
			// setLayoutView.
			View layout = layoutInflater.inflate(com.zalnetor.eoseob.R.layout.custom_dialog_salse_color, null);
			CustomAlertDialog cad = new CustomAlertDialog(this, getString(com.zalnetor.eoseob.R.string.sale_color_announce), null,
					getString(com.zalnetor.eoseob.R.string.close), null);
			cad.setLayoutView(layout);
			// Button 1 (labelled close) just cancels the dialog.
			cad.setBtn1OnClickCancel();
			cad.show();
		}
	}

	/**
	 * スクリーンに対してタッチイベントがあった時の処理を行う。<br>
	 * この場合、ソフトキーボードを隠す。
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// Hides the keyboard on any touch of a view that uses this listener.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// タッチイベントは消費しない。
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// クリアキーの場合は入力欄を空にする
		if (keyCode == KeyEvent.KEYCODE_CLEAR) {
			// Only an EditText with focus is cleared. The key still goes on to super, so normal
			// handling continues.
			EditText editText = getCurrentFocus() instanceof EditText ? (EditText) getCurrentFocus() : null;
			if (editText != null) {
				editText.setText(null);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only the ACTION_DOWN of the back key is consumed. Its ACTION_UP and all other keys go
	 * through normal dispatch.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		// バックキーの押下は無効にする。
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void showCustomToast(String message) {
		// Inflated with no parent because the toast holds the view itself.
		View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
		TextView text = (TextView) layout.findViewById(R.id.custom_toast_message);
		text.setText(message);
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Each getter reads MyApplication on every call, so it returns the current login value with no
	 * caching.
	 */
	public String getLoginUserId() {
		MyApplication myApp = (MyApplication) getApplication();
		return myApp.getLoginUserId();
	}

	public String getLoginUserStoreCode() {
		MyApplication myApp = (MyApplication) getApplication();
		return myApp.getLoginUserStoreCode();
	}

	public String getLoginUserAreaCode() {
		MyApplication myApp = (MyApplication) getApplication();
		return myApp.getLoginUserAreaCode();
	}

	public String getLoginUserStoreName() {
		MyApplication myApp = (MyApplication) getApplication();
		return myApp.getLoginUserStoreName();
	}

	public String getLoginSectionCode() {
		MyApplication myApp = (MyApplication) getApplication();
		return myApp.getLoginSectionCode();
	}

	public int getSelectedSectionRanking() {
		// Converts the login section code to a zero-based index. For example, "03" gives 2, and
		// empty gives 0. A non-numeric code throws NumberFormatException.
		return StringUtils.isEmpty(getLoginSectionCode()) ? 0 : Integer.parseInt(getLoginSectionCode()) - 1;
	}

	/**
	 * セクションランキング設定<br>
	 * セクションコードが空、または13・14の場合は、0を設定<br>
	 * 上記以外の場合、セクションコードから計算
	 * 
	 * @return
	 */
	public int getNonFoodDistributionCenterFeriaeSelectedSectionRanking() {
		// Same as getSelectedSectionRanking, except that "13" and "14" also give 0. For example,
		// "05" gives 4 and "13" gives 0.
		String sectionCd = getLoginSectionCode();
		return StringUtils.isEmpty(sectionCd)
				|| "13".equals(sectionCd)
				|| "14".equals(sectionCd) ? 0 : Integer
						.parseInt(getLoginSectionCode()) - 1;
	}

	/**
	 * ログインセクションコードの処理室が選択されているか確認する
	 * 
	 * @return true：選択している<br>
	 *         false：選択していない
	 */
	public boolean isLoginSelectedSection() {
		String loginSectionCode = getLoginSectionCode();
		String selectSectionCode = getSelectedSectionCode();
		// Calls equals on the login code, so a non-null login section code is needed.
		return loginSectionCode.equals(selectSectionCode);
	}

	/*
	 * 生鮮（セクションコード01～04）か判断する。
	 */
	public boolean isFreshCharge(String sectionCode) {
		// Exact string match, so "1" without the leading zero counts as not fresh.
		return "01".equals(sectionCode) || "02".equals(sectionCode)
				|| "03".equals(sectionCode) || "04".equals(sectionCode);
	}

	/*
	 * 計画発注かを判断する。
	 */
	public boolean isPlanOrder(String classification2Code) {
		// Only the two-digit codes "07" and "08" count.
		return "07".equals(classification2Code)
				|| "08".equals(classification2Code);
	}

	/*
	 * 配送センターのフェリアかを判断する。
	 */
	public boolean isFoodDistributionFeriae(String sectionCode) {
		// True only for section codes "13" and "14", the same pair that
		// getNonFoodDistributionCenterFeriaeSelectedSectionRanking maps to 0.
		return "13".equals(sectionCode)
				|| "14".equals(sectionCode);
	}

	private CharSequence getScreenName() {
		CharSequence text;
		// Only two layouts have a title text. Any other layout shows an empty screen name.
		switch (layoutXmlId) {
		case R.layout.emergency_masteruse_single_order:
			text = getText(R.string.emergency_masteruse_single_order_screen_name);
			break;
		case R.layout.emergency_order_info_list:
			text = getText(R.string.emergency_order_list_screen_name);
			break;
		default:
			text = "";
			break;
		}
		return text;
	}

	protected String getMessageForEmergency(CharSequence messageId) {
		EosEmergencyDatabaseOpenHelper helper = new EosEmergencyDatabaseOpenHelper(getApplicationContext());
		String ret = null;
		try {
			// Takes value01 of the first LIST_MESSAGE row for the id. Any exception, including an
			// empty result list, is swallowed and leaves ret null.
			ret = EmergencyMasterDatas.search(helper, "LIST_MESSAGE", messageId.toString()).get(0).getValue01();
		} catch (Exception e) {
		} finally {
			if (helper != null) {
				try {
					helper.close();
				} catch (Exception e) {
				}
			}
		}
		if (ret == null) {
			// Fixed fallback text is used whenever no message could be read, so callers always get
			// a non-null string.
			ret = "メッセージがありません";
		}
		return ret;
	}

	public String getMessage(CharSequence messageId) {
		// Public entry point that delegates to getMessageForEmergency unchanged.
		return getMessageForEmergency(messageId);
	}

	public void setLoginUserInfoToMyApplication() {
		// アプリケーションにログインユーザ情報を設定
		MyApplication myApp = (MyApplication) getApplication();
		// Writes the getter values back through MyApplication's setters. The getter and setter
		// pairs have different names, so both sides must be kept in step when either changes.
		myApp.setUserId(getLoginUserId());
		myApp.setSectionCode(getLoginSectionCode());
		myApp.setStoreCode(getLoginUserStoreCode());
		myApp.setAreaCode(getLoginUserAreaCode());
	}

	public void setLayoutXmlId(int layoutXmlId) {
		// Must be set before onCreate, which reads it for setContentView and getScreenName.
		this.layoutXmlId = layoutXmlId;
	}

	public void setIsDisplayTitlebar(Boolean isDisplayTitlebar) {
		this.isDisplayTitlebar = isDisplayTitlebar;
	}

	public void setSectionSpinnerXmlId(int sectionSpinnerXmlId) {
		this.sectionSpinnerXmlId = sectionSpinnerXmlId;
	}

	public void setDivisionSpinnerXmlId(int divisionSpinnerXmlId) {
		this.divisionSpinnerXmlId = divisionSpinnerXmlId;
	}

	public void setDivisionSecondSpinnerXmlId(int divisionSecondSpinnerXmlId) {
		this.divisionSecondSpinnerXmlId = divisionSecondSpinnerXmlId;
	}

	public String getSelectedSectionCode() {
		@SuppressWarnings("unchecked")
		Pair<String, String> item = (Pair<String, String>) sectionSpinner.getSelectedItem();
		return item.first;
	}

	public String getSelectedSectionDefaultOrderCount() {
		String selectedSectionCode = getSelectedSectionCode();
		EosEmergencyDatabaseOpenHelper helper = null;
		String ret = null;
		try {
			helper = new EosEmergencyDatabaseOpenHelper(getApplicationContext());
			// Returns value02 of the first LIST_SECTION row for the selected section. The result
			// is null if there is no row or the query fails.
			List<EmergencyMasterDatas> sections = EmergencyMasterDatas.search(helper, "LIST_SECTION",
					selectedSectionCode);
			if (sections != null) {
				for (EmergencyMasterDatas section : sections) {
					ret = section.getValue02();
					break;
				}
			}
		} catch (Exception ex) {
			Log.e(null, null, ex);
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
		return ret;
	}

	public boolean isContinuousScanning() {
		String selectedSectionCode = getSelectedSectionCode();
		EosEmergencyDatabaseOpenHelper helper = null;
		boolean ret = false;
		try {
			helper = new EosEmergencyDatabaseOpenHelper(getApplicationContext());
			List<EmergencyMasterDatas> sections = EmergencyMasterDatas.search(helper, "LIST_SECTION",
					selectedSectionCode);
			if (sections != null) {
				for (EmergencyMasterDatas section : sections) {
					// True only when the first matching row's value07 is exactly "1". Any other
					// value, a null value, no row, or an error gives false.
					if (section.getValue07() != null && section.getValue07().equals("1")) {
						ret = true;
					}
					break;
				}
			}
		} catch (Exception ex) {
			Log.e(null, null, ex);
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
		return ret;
	}

	public String[] getSelectedSectionMajorDivision() {
		String[] divisions = null;
		String selectedSectionCode = getSelectedSectionCode();
		EosEmergencyDatabaseOpenHelper helper = null;
		String ret = null;
		try {
			helper = new EosEmergencyDatabaseOpenHelper(getApplicationContext());
			List<EmergencyMasterDatas> sections = EmergencyMasterDatas.search(helper, "LIST_SECTION",
					selectedSectionCode);
			if (sections != null) {
				for (EmergencyMasterDatas section : sections) {
					ret = section.getValue03();
					break;
				}
			}
		} catch (Exception ex) {
			Log.e(null, null, ex);
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
		// value03 is split on commas. For example, "10,11" gives ["10", "11"]. An empty or missing
		// value returns null rather than an empty array.
		return !StringUtils.isEmpty(ret) ? ret.split(",") : divisions;
	}

	public String getSelectedDivisionCode() {
		@SuppressWarnings("unchecked")
		Pair<String, String> item = (Pair<String, String>) divisionSpinner.getSelectedItem();
		return item.first;
	}

	public String getSelectedDivisionSecondCode() {
		@SuppressWarnings("unchecked")
		Pair<String, String> item = (Pair<String, String>) divisionSecondSpinner.getSelectedItem();
		return item.first;
	}

	public void setColorAnnounceXmlId(int colorAnnounceXmlId) {
		this.colorAnnounceXmlId = colorAnnounceXmlId;
	}

	public static final void cleanupView(View view) {
		// ImageButton extends ImageView, and Button extends TextView. The order of these checks
		// decides which drawables are cleared: an ImageButton hits the first branch, and a Button
		// hits the TextView one.
		if (view instanceof ImageButton) {
			ImageButton ib = (ImageButton) view;
			ib.setImageDrawable(null);
		} else if (view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			iv.setImageDrawable(null);
		} else if (view instanceof SeekBar) {
			SeekBar sb = (SeekBar) view;
			sb.setProgressDrawable(null);
			sb.setThumb(null);
		} else if (view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		// Every view loses its background, whichever branch ran above.
		view.setBackgroundDrawable(null);
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			int size = vg.getChildCount();
			// Recurses depth-first, so the whole tree under the given view is cleared.
			for (int i = 0; i < size; ++i) {
				cleanupView(vg.getChildAt(i));
			}
		}
	}

	@Override
	protected ProgressDialog onCreateDialog(int id) {
		// Ids other than 0 return whatever the superclass produced, cast to ProgressDialog.
		ProgressDialog dialog = (ProgressDialog) super.onCreateDialog(id);
		switch (id) {
		case 0:
			// Id 0 builds a spinner-style wait dialog that the user cannot dismiss, so the code
			// showing it must dismiss it.
			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle(getString(R.string.wait_title));
			dialog.setMessage(getString(R.string.wait_message));
			dialog.setCancelable(false);
			break;
		}
		return dialog;
	}

	/**
	 * ログアウトのブロードキャストを受信したら画面を終了する
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		// The intent contents are ignored. Any logout broadcast, including one this activity sent,
		// finishes it.
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	protected void showFailureServerCommunicationNonGotoLoginAlertDialog() {
		// Error dialog with only a close button. Unlike the business and session dialogs, it does
		// not go to login.
		CustomAlertDialog cad = new CustomAlertDialog(this, getString(R.string.error_title),
				getString(R.string.failure_server_communication_non_logout), getString(R.string.close), null);
		cad.setBtn1OnClickCancel();
		cad.show();
	}

	protected void showBusinessErrorAlertDialog(ResultBean resultBean) {
		// Warning ids at or above the threshold show the server's message and leave the user on
		// the screen. All others take the business-error path, which logs out.
		if (isWarningMessage(resultBean.getResponse().getMessageId())) {
			showServerSideMessageAlertDialog(resultBean.getResponse().getMessage());
		} else {
			showBusinessErrorAlertDialog();
		}
	}

	protected void showBusinessErrorAlertDialog() {
		// The message text comes from LIST_MESSAGE, keyed by the business_error string resource.
		final CustomAlertDialog cad = new CustomAlertDialog(this, getString(R.string.error_title), getMessage(getString(R.string.business_error)),
				getString(R.string.close), null);
		cad.getBtn1().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// goToLogin broadcasts logout and starts the login screen. The dialog is then
				// cancelled and this screen finished.
				goToLogin();
				cad.cancel();
				finish();
			}
		});
		// Not cancelable, so the close button and its logout is the only way out.
		cad.setCancelable(false);
		cad.show();
	}

	private void showServerSideMessageAlertDialog(String message) {
		CustomAlertDialog cad = new CustomAlertDialog(this, getString(R.string.error_title), message,
				getString(R.string.close), null);
		cad.setBtn1OnClickCancel();
		cad.setCancelable(false);
		cad.show();
	}

	protected boolean isWarningMessage(String messageId) {
		return messageId.startsWith(WARNING_MESSAGEID_INITIALS)
				&& Integer.parseInt(messageId.replaceAll(WARNING_MESSAGEID_INITIALS, "")) >= DISPLAY_WARNING_MESSAGEID;
	}

	protected void showSessionErrorMessageAlertDialog() {
		// Same flow as the business-error dialog, but the text is keyed by the session_timeout
		// string resource.
		final CustomAlertDialog cad = new CustomAlertDialog(this, getString(R.string.error_title), getMessage(getString(R.string.session_timeout)),
				getString(R.string.close), null);
		cad.getBtn1().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToLogin();
				cad.cancel();
				finish();
			}
		});
		cad.setCancelable(false);
		cad.show();
	}

	protected boolean sessionCheck(ResultBean resultBean) {
		boolean alive = true;
		// Shows the session dialog and returns false when the response says the session is gone.
		// Otherwise it returns true.
		if (!resultBean.getResponse().isSessionAlive()) {
			showSessionErrorMessageAlertDialog();
			alive = false;
		}
		return alive;
	}

	/* ログアウト処理 */
	protected void goToLogin() {
		// 共通情報保存用にSharedPreferenceを取得
		SharedPreferences settings = getSharedPreferences("preference", MODE_PRIVATE);
		// Every edit below is batched in one editor and written by the single commit further down.
		// logged-in is reset to 0 first.
		SharedPreferences.Editor editor = settings.edit();
		// ログイン状態をリセット
		editor.putLong("logged-in", 0);
		// DB取得値を設定
		MasterDataDao dao = null;
		// マスタより接続先とポートの取得
		String domainName = null;
		String domainPortNo = null;
		String ipAddress = null;
		String ipAddressNo = null;
		// テストモード時には取得しない
		if (!settings.getBoolean("modeTypeTest", false)) {
			dao = new MasterDataDao(getApplicationContext());
			// マスタより接続先とポートの取得
			domainName = dao.getDomainName();
			domainPortNo = dao.getDomainPortNo();
			ipAddress = dao.getIpAddress();
			ipAddressNo = dao.getIpAddressPortNo();
		}

		// ドメイン接続
		if (domainName != null && domainPortNo != null) {
			editor.putBoolean("useDomainName", true);
			editor.putString("domainName", domainName);
			editor.putString("domainPort", domainPortNo);
		}
		// ＩＰアドレス接続
		if (ipAddress != null && ipAddressNo != null) {
			editor.putBoolean("useIpAddress", true);
			editor.putString("ipAddress", ipAddress);
			editor.putString("portNo", ipAddressNo);
		}
		// commit writes synchronously, so the preferences are saved before the logout broadcast
		// and the login screen start.
		editor.commit();

		// 発注状況照会からの遷移のフラグをOFF
		MyApplication myApp = (MyApplication) getApplication();
		// Clears the status-check flag so the back-button result code 1 cannot carry over after
		// logging back in.
		myApp.setFromStatusCheck(false);

		// ログアウトのブロードキャスト送信
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("com.zalnetor.eoseob.ui.mainmenu.LOGOUT");
		// Finishes every open screen registered for logout, this one included.
		this.sendBroadcast(broadcastIntent);
		Intent loginIntent = new Intent(this, LoginCheckActivity.class);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(loginIntent);
	}

	public static boolean isProductCode(String code) {
		// A product code is exactly seven non-blank characters not starting with "02". For
		// example, "1234567" is true, "0212345" is false and "12345678" is false.
		return !StringUtils.isBlank(code) && code.length() == 7 && !code.startsWith("02");
	}

	public static boolean isJanPosAllZero(String code) {
		boolean result = false;
		// Only non-blank strings that are not product codes are checked. The result is true only
		// when OriginalStringUtils' padded form equals thirteen "0" characters.
		if (!StringUtils.isBlank(code) && !isProductCode(code)) {
			String onesCode = OriginalStringUtils.addZeroBeforeJanPos(code);
			if ("0000000000000".equals(onesCode)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 日付選択ダイアログを表示する。
	 * 
	 * @param datePickerDialog
	 * @param et
	 */
	protected void showDatePickerDialog(DatePickerDialog datePickerDialog, EditText et) {
		// The field must hold year/month/day split by "/". The month is made zero-based for
		// DatePickerDialog, so "3" becomes 2. Text without three numeric parts throws.
		String[] dateParts = et.getText().toString().split("/");
		new DatePickerDialog(this, createDateSetListener(et), Integer.valueOf(dateParts[0]),
				Integer.valueOf(dateParts[1]) - 1, Integer.valueOf(dateParts[2])).show();
	}

	/**
	 * 日付セットリスナーを生成する。
	 * 
	 * @return
	 */
	protected DatePickerDialog.OnDateSetListener createDateSetListener(final EditText et) {
		DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
			/** 年･月･日の選択が完了したとき呼ばれるコールバックメソッド **/
			@Override
			public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
				// Converts the month back to one-based, with no zero padding. For example,
				// monthOfYear 2 and day 5 end in "/3/5", which showDatePickerDialog can parse
				// again.
				et.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
				datePicker.setCalendarViewShown(false);
			}
		};
		return dateSetListener;
	}

	/**
	 * エラーメッセージアラートを表示させる。
	 * 
	 * @param message
	 */
	protected void showErrorMessageDialog(String message) {
		// Shown with an error title and no buttons.
		CustomAlertDialog cad = createCustomAlertDialogErrorMessage(message);
		cad.show();
	}

	/**
	 * エラーメッセージ表示用のカスタムダイアログを生成する。
	 * 
	 * @param message
	 * @return
	 */
	protected CustomAlertDialog createCustomAlertDialogErrorMessage(String message) {
		return createCustomAlertDialogNonButton(getString(R.string.error_title), message);
	}

	/**
	 * ボタンなしのカスタムダイアログを生成する。
	 * 
	 * @param title
	 * @param message
	 * @return
	 */
	protected CustomAlertDialog createCustomAlertDialogNonButton(String title, String message) {
		// Null button labels give a dialog with no buttons.
		return new CustomAlertDialog(this, title, message, null, null);
	}

	/**
	 * はい／いいえボタン付きのカスタムダイアログを生成する。
	 * 
	 * @param title
	 * @param message
	 * @return
	 */
	protected CustomAlertDialog createYesNoCustomAlertDialog(String title, String message) {
		return new CustomAlertDialog(this, title, message, getString(R.string.yes), getString(R.string.no));
	}

	/**
	 * ExecutionBeanを生成する。
	 * 
	 * @param functionId
	 * @param process
	 * @return
	 */
	protected ExecutionBean createExecutionBean(String functionId, String process) {
		ExecutionBean eb = new ExecutionBean();
		// The version is fixed at "1.0". The login fields are read from MyApplication at call
		// time, and the device IP comes from NetworkManager.
		eb.setVersion("1.0");
		eb.setFunctionId(functionId);
		eb.setProcess(process);
		MyApplication myApp = (MyApplication) getApplication();
		eb.setUserId(myApp.getLoginUserId());
		eb.setSectionCd(myApp.getLoginSectionCode());
		eb.setStoreCd(myApp.getLoginUserStoreCode());
		eb.setAreaCd(myApp.getLoginUserAreaCode());
		eb.setIpAddress(NetworkManager.getIpAddress(getApplicationContext()));
		return eb;
	}
}
