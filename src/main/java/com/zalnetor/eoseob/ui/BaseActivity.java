/*
 * Base for this app's screens, shared by the subclasses that extend it. A subclass passes its
 * layout, title-bar choice and spinner and view ids through the setters before super.onCreate
 * runs. onCreate then builds the window, starts a title-bar ticker and fills a section spinner
 * plus two classification spinners from MasterDataDao. onItemSelected chains those spinners so
 * each selection reloads the next one, with passed* codes taking priority over what is on screen.
 * Other helpers read login data held in MyApplication, show dialogs for server results, send the
 * user back to login, and check code strings.
 */
package com.zalnetor.eoseob.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.NetworkManager;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.ui.detailorder.DetailOrderActivity;
import com.zalnetor.eoseob.ui.login.LoginCheckActivity;
import com.zalnetor.eoseob.ui.singleorder.SingleOrderActivity;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {
	/**
	 * isWarningMessage compares a message id's prefix against this value. It compares the rest of
	 * the id, read as an integer, against DISPLAY_WARNING_MESSAGEID.
	 */
	private static final String WARNING_MESSAGEID_INITIALS = "MSG_W_";
	private static final int DISPLAY_WARNING_MESSAGEID = 1020;

	private Button backButton;
	/**
	 * A value of 0 means no content view is set and getScreenName returns an empty name. onCreate
	 * reads this field, so it has to be set before super.onCreate.
	 */
	private int layoutXmlId;
	private Boolean isDisplayTitlebar = true;
	/**
	 * This scheduler is created only when the title bar is shown. onDestroy shuts it down, which
	 * ends the ticker.
	 */
	private ScheduledExecutorService service;
	/**
	 * The ticker's background thread posts to this Handler so the title-bar TextView is only
	 * changed on the thread that built the activity.
	 */
	private Handler handler = new Handler();
	/**
	 * An id of 0 turns the matching spinner setup off. The division id also needs
	 * divisionSecondSpinnerXmlId, because both classification spinners are built together.
	 */
	private int sectionSpinnerXmlId;
	private int divisionSpinnerXmlId;
	private int divisionSecondSpinnerXmlId;
	protected Spinner sectionSpinner;
	protected Spinner divisionSpinner;
	protected Spinner divisionSecondSpinner;
	/**
	 * In onItemSelected these codes, when not empty, override what the spinners currently show.
	 * The selection-number helpers further down also depend on them.
	 */
	protected String passedSectionCode;
	protected String passedClassification1Code;
	protected String passedClassification2Code;
	/**
	 * When non-zero, the TextView with this id opens the sale-colour dialog in onClick.
	 */
	private int colorAnnounceXmlId;
	/**
	 * Starts false, so the first tick shows the store name. Later ticks alternate with the user
	 * id. It is only read and written inside the posted Runnable.
	 */
	private boolean isDisplayUserId;

	/**
	 * Order matters here. ErrorReporter gets the login details first, window features are
	 * requested, and then the content view is set. After that the title bar and spinners are
	 * filled in, which needs the views to already exist.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("EosForAndroid", "BaseActivity#onCreate start");
		super.onCreate(savedInstanceState);

		// setup
		ErrorReporter.setup(this,
				getLoginUserStoreName(),
				getLoginUserStoreCode(),
				getLoginUserId());

		// Set Screen layout
		if (isDisplayTitlebar) {
			// Android only accepts requestWindowFeature before setContentView. That is why the
			// title choice comes ahead of the layout below.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// Set custom title on application screen
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);// No title on application screen
		}

		if (layoutXmlId != 0) {
			setContentView(layoutXmlId);
		}

		// setFeatureInt must come after setContentView. After that, the title bar's views can be
		// looked up with findViewById.
		if (isDisplayTitlebar) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);// Set custom title bar on application screen
			TextView screenNameTextView = (TextView) findViewById(R.id.screen_name);
			screenNameTextView.setText(getScreenName());
			final TextView userIdStoreNameView = (TextView) findViewById(R.id.titlebar_userid_storeName);
			final String userId = getLoginUserId();
			final String storeName = getLoginUserStoreName();
			// Alternate user ID and store name in the title bar every 5 seconds
			service = Executors.newSingleThreadScheduledExecutor();
			// The first run has zero delay and then repeats every 5000 ms. The store name shows at
			// once, the user id 5 s later, and so on. userId and storeName are read once here, so
			// later login changes are not shown.
			service.scheduleAtFixedRate(new Runnable() {
				public void run() {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (isDisplayUserId) {
								userIdStoreNameView.setText(userId);
								isDisplayUserId = false;
							} else {
								userIdStoreNameView.setText(storeName);
								isDisplayUserId = true;
							}
						}
					});
				}
			}, 0l, 5000l, TimeUnit.MILLISECONDS);			
			// The activity itself handles the back button's clicks. onClick treats it as finishing
			// the screen.
			backButton = (Button) findViewById(R.id.titlebar_back_button);
			backButton.setOnClickListener(this);
		}

		// spinnerにデータを設定する
		if (sectionSpinnerXmlId != 0) {
			// The ranking used to preselect a section depends on the login section code. This has
			// to run before the classification spinners are filled.
			setSectionSpinnerData();
		}

		if (divisionSpinnerXmlId != 0) {
			setClassificationSpinnerData();
		}

		if(colorAnnounceXmlId != 0) {
			TextView colorAnnounce = (TextView) findViewById(colorAnnounceXmlId);
			colorAnnounce.setOnClickListener(this);
		}

		Log.d("EosForAndroid", "BaseActivity#onCreate end");
	}

	/**
	 * spinnerにデータを設定する
	 * <p>
	 * Set data to a spinner.
	 * </p>
	 */
	private void setSectionSpinnerData() {
		// The spinner's listener is this activity, so choosing a section runs the first branch of
		// onItemSelected.
		sectionSpinner = (Spinner) findViewById(sectionSpinnerXmlId);

		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		ArrayList<MasterData> sectionList = null;
		int sectionRanking = 0;
		// One particular section spinner id gets its own section list and its own ranking rule.
		// Every other spinner gets all sections, ranked from the login section code.
		if(R.id.masteruse_single_order_section_spinner == sectionSpinnerXmlId ) {
			sectionList = dao.getNonFoodDistributionCenterFeriaeSectioinList();
			sectionRanking = getNonFoodDistributionCenterFeriaeSelectedSectionRanking();
		} else {
			sectionList = dao.getAllSectionList();
			sectionRanking = getSelectedSectionRanking();
		}
		KeyValueArrayAdapter<Pair<String, String>> sectionAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1(this, sectionList);
		sectionSpinner.setAdapter(sectionAdapter);
		sectionSpinner.setPrompt(getString(R.string.section_prompt));
		// The ranking is a zero-based position calculated from the login code. For example, "05"
		// gives position 4.
		sectionSpinner.setSelection(sectionRanking);
		sectionSpinner.setOnItemSelectedListener(this);
	}

	/**
	 * カテゴリスピナーにデータを設定する
	 * <p>
	 * Set data to classification spinner.
	 * </p>
	 */
	private void setClassificationSpinnerData() {

		// The classification spinners are first filled with every classification from the DAO.
		// onItemSelected later swaps in narrower lists based on the section, and then on the first
		// classification.
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		divisionSpinner = (Spinner) findViewById(divisionSpinnerXmlId);
		ArrayList<MasterData> allClassification1List = dao.getAllClassification1List();

		KeyValueArrayAdapter<Pair<String, String>> classification1Adapter = KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1(this, allClassification1List);
		divisionSpinner.setAdapter(classification1Adapter);
		divisionSpinner.setPrompt(getString(R.string.classification1_prompt));
		divisionSpinner.setOnItemSelectedListener(this);

		divisionSecondSpinner = (Spinner) findViewById(divisionSecondSpinnerXmlId);
		ArrayList<MasterData> allClassification2List = dao.getAllClassification2List();

		KeyValueArrayAdapter<Pair<String, String>> classification2Adapter = KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1(this, allClassification2List);
		divisionSecondSpinner.setAdapter(classification2Adapter);
		divisionSecondSpinner.setPrompt(getString(R.string.classification2_prompt));
		divisionSecondSpinner.setOnItemSelectedListener(this);
	}

	/**
	 * Runs on every return to the foreground, not only after onCreate. Each time, it writes the
	 * login values back through MyApplication's setters.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Store login information to MyApplication
		setLoginUserInfoToMyApplication();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The scheduler is null when the title bar was not shown, because only onCreate creates
		// it.
		if(service != null){
			service.shutdown();
		}
	}

	/**
	 * There are two independent branches. A section choice reloads the first classification
	 * spinner, and a choice on that spinner reloads the second one. A passed code is always
	 * preferred over the on-screen selection, so while passedSectionCode is set, changing the
	 * section spinner still loads the lists for the passed section.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// セクションが選択された場合
		if (parent.getId() == sectionSpinnerXmlId && divisionSpinnerXmlId != 0) {
			// カテゴリスピナーを設定する
			// セクション取得
			String selectSectionCode = null;
			// When the section code is taken from the spinner, sectionSpinner must already exist.
			// This branch is only reached after it has been set up.
			if (StringUtils.isNotEmpty(passedSectionCode)) {
				selectSectionCode = passedSectionCode;
			} else {
				selectSectionCode = this.getSelectedSectionCode();
			}

			// カテゴリコード取得
			String defaultClassification1Code = null;
			if (StringUtils.isNotEmpty(passedClassification1Code)) {
				defaultClassification1Code = passedClassification1Code;
			}

			// カテゴリ1
			KeyValueArrayAdapter<Pair<String, String>> classification1Adapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
			MasterDataDao dao = new MasterDataDao(getApplicationContext());
			int setDefault = 0;

			// setDefault stays 0 unless the passed code matches an entry. If several entries
			// match, the last one wins.
			ArrayList<MasterData> classification1List = dao.getClassification1ListFromSectionCode(selectSectionCode);

			for (MasterData md : classification1List) {
				// 「発注登録」の場合は、「04」を取り除く
				if (parent.getId() != R.id.single_order_department_spinner && parent.getId() != R.id.masteruse_single_order_section_spinner || !"04".equals(md.getKey_id())) {
					classification1Adapter.add(new Pair<String, String>(md.getKey_id(), md.getValue_1()));

					//引き継がれたカテゴリ1指定ある場合
					if (md.getKey_id().equals(defaultClassification1Code)) {
						// Read after add, so count minus one is the position of the entry just
						// added. For example, adding a third entry gives count 3 and position 2.
						setDefault = classification1Adapter.getCount() - 1;
					}
				}
			}
			divisionSpinner.setAdapter(classification1Adapter);
			// With no passed code the selection is left to the spinner, so the newly set adapter's
			// default position applies.
			if (StringUtils.isNotEmpty(defaultClassification1Code)) {
				divisionSpinner.setSelection(setDefault);
			}
		}
		// 区分が選択された場合
		if (parent.getId() == divisionSpinnerXmlId) {
			// セクション取得
			String selectSectionCode = null;
			// The section and first classification are resolved the same way as above: the passed
			// code first, then the current spinner selection.
			if (StringUtils.isNotEmpty(passedSectionCode)) {
				selectSectionCode = passedSectionCode;
			} else {
				selectSectionCode = this.getSelectedSectionCode();
			}

			// カテゴリ1取得
			String selectClassification1Code = null;
			if (StringUtils.isNotEmpty(passedClassification1Code)) {
				selectClassification1Code = passedClassification1Code;
			} else {
				selectClassification1Code = this.getSelectedDivisionCode();
			}

			// 区分コード取得
			String defaultClassification2Code = null;
			if (StringUtils.isNotEmpty(passedClassification2Code)) {
				defaultClassification2Code = passedClassification2Code;
			}

			// 区分
			KeyValueArrayAdapter<Pair<String, String>> classification2Adapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
			MasterDataDao dao = new MasterDataDao(getApplicationContext());
			int setDefault = 0;
			// The list is narrowed by both the section code and the first classification code.
			ArrayList<MasterData> classification2List = dao.getClassification2ListFromSectionCodeClassification1(selectSectionCode, selectClassification1Code);

			for (MasterData md : classification2List) {
				// Key "05" is always left out of this list, whichever spinner raised the event.
				if (!"05".equals(md.getKey_id())) {
					// 画面で取得した区分コードがある場合
					classification2Adapter.add(new Pair<String, String>(md.getKey_id(), md.getValue_1()));

					// A passed code decides the default position. When there is none, entries
					// whose value_2 is "1" are used instead, and the last such entry wins.
					if (StringUtils.isNotEmpty(defaultClassification2Code)) {
						if (defaultClassification2Code.equals(md.getKey_id())) {
							setDefault = classification2Adapter.getCount() - 1;
						}
						// データベースから取得した初期表示区分コードがある場合
					} else if ("1".equals(md.getValue_2())) {
						setDefault = classification2Adapter.getCount() - 1;
					}
				}
			}
			divisionSecondSpinner.setAdapter(classification2Adapter);
			// The selection is always applied, even when it is 0. When nothing matched, the first
			// entry is selected.
			divisionSecondSpinner.setSelection(setDefault);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}

	/**
	 * The back button hides the keyboard and finishes the activity. The color-announce view opens
	 * a dialog that can only be closed.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.titlebar_back_button) {
			// Hide keypad
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// 状況確認から来ている場合、遷移元のActivityに結果を返す。
			String localClassName = this.getPackageName() + "." + this.getLocalClassName();
			// The full class name is built from the package and getLocalClassName, then compared
			// with the two order screens by fully qualified name.
			String singleOrderActivityName = SingleOrderActivity.class.getName();
			String detailOrderActivityName = DetailOrderActivity.class.getName();
			if (singleOrderActivityName.equals(localClassName) || detailOrderActivityName.equals(localClassName)) {
				MyApplication myApp = (MyApplication) getApplication();
				if (myApp.isFromStatusCheck()) {
					Intent i = new Intent();
					// Result code 1 is set only when the status-check flag is on. The flag is
					// cleared so that a later back press returns no result.
					setResult(1, i);
					myApp.setFromStatusCheck(false);
				}
			}
			finish();
		} else if (v.getId() == colorAnnounceXmlId) {
			// The dialog's content is an inflated custom layout. Its single close button just
			// cancels the dialog.
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.custom_dialog_salse_color, null);
			CustomAlertDialog cad = new CustomAlertDialog(this, getString(R.string.sale_color_announce), null, getString(R.string.close), null);
			cad.setLayoutView(layout);
			cad.setBtn1OnClickCancel();
			cad.show();
		}
	}

	/**
	 * Hides the keyboard for any view this listener is attached to.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Hide keypad

		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// Returning false leaves the touch unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

	/**
	 * Focused views that are not EditText are left unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// キーコード28の場合、フォーカス中の入力欄をクリアする
		if (keyCode == KeyEvent.KEYCODE_CLEAR) {
			// A focused view that is not an EditText is left as it is.
			EditText editText = getCurrentFocus() instanceof EditText ? (EditText) getCurrentFocus() : null;

			if (editText != null) {
				editText.setText(null);
			}
		}

		// Every key, including CLEAR, is still passed to the superclass after the field is
		// cleared.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Key-down events for BACK are consumed here, before onKeyDown sees them. Only the title bar's
	 * back button finishes these screens.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Builds a short Toast from the custom_toast layout instead of the default Toast text view.
	 */
	public void showCustomToast(String message) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast, null);

		TextView text = (TextView) layout.findViewById(R.id.custom_toast_message);
		text.setText(message);

		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Obtain display size.
	 *
	 * @return 7 or 10
	 */
	public int getDisplaySize() {
		// 特定の画面サイズの場合は7、それ以外は10を返す
		int result = 10;

        // The default is 10. Only exact height and width values listed below change it to 7. For
        // example, portrait 800 wide and 1216 high gives 7, while portrait 800 wide and 1232 high
        // stays 10. An undefined orientation also stays 10.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
        	int w = display.getWidth();
        	int h = display.getHeight();
            Log.d("EosForAndroid", "Landscape width:"+w + " height:"  +h);
            if(h == 800) {
            	result = 10;
            } else if (h == 752) {
            	result = 10;
            } else if (h == 736) {
            	result = 7;
            } else if (h == 552) {
            	result = 7;
            }
        } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
        	int w = display.getWidth();
        	int h = display.getHeight();
            Log.d("EosForAndroid", "portrait width:"+w + " height:"  +h);
            // When the width is 800, only the height 1216 is checked. For any other width, three
            // heights are checked.
            if(w == 800){
	            if(h == 1216){
	            	result = 7;
	            }
            } else {
	            if(h == 1232){
	            	result = 10;
	            }else if(h == 1216){
	            	result = 7;
	            } else if (h == 976) {
	            	result = 7;
	            }
            }
        }

        return result;
	}

	/**
	 * Picks the title text from the layout id set through setLayoutXmlId. The text is only used
	 * for the title bar in onCreate.
	 */
	private CharSequence getScreenName() {
		CharSequence screenName = "";

		switch (layoutXmlId) {
		case R.layout.order_info_list:
			// 発注情報一覧
			screenName = getText(R.string.order_info_list_screen_name);
			break;

		case R.layout.single_order:
			// 単品発注
			screenName = getText(R.string.single_order_screen_name);
			break;

		case R.layout.list_order:
			// まとめ発注
			screenName = getText(R.string.list_order_screen_name);
			break;

		case R.layout.price_card_order:
			// プライスカード発注
			screenName = getText(R.string.price_card_order_screen_name);
			break;

		case R.layout.discard_process:
			// 廃棄処理
			screenName = getText(R.string.discard_process_screen_name);
			break;

		case R.layout.status_check:
			// 状況確認
			screenName = getText(R.string.status_check_screen_name);
			break;

		case R.layout.sale_price_check:
			// 売価確認
			screenName = getText(R.string.sale_price_check_screen_name);
			break;

		case R.layout.info_list_print:
			// 情報一覧印刷
			screenName = getText(R.string.info_list_print_screen_name);
			break;

		case R.layout.order_staus_list_print:
			// 発注状態一覧印刷
			screenName = getText(R.string.order_staus_list_print_screen_name);
			break;

		case R.layout.info_list_print_quantity:
			// 情報一覧印刷（数量編）
			screenName = getText(R.string.quantity_report_screen_name);
			break;

		case R.layout.sale_info:
			// 販売情報
			screenName = getText(R.string.sale_info_screen_name);
			break;

		case R.layout.detail_order:
			// 発注情報
			screenName = getText(R.string.detail_order_screen_name);
			break;

		case R.layout.missing_check:
			// 欠品確認
			screenName = getText(R.string.missing_check_screen_name);
			break;

		case R.layout.quantity_report:
			// 数量報告
			screenName = getText(R.string.quantity_report_screen_name);
			break;

		case R.layout.inventory_report:
			// 棚卸報告
			screenName = getText(R.string.inventory_report_screen_name);
			break;

		case R.layout.sale_period_management:
			// 売時管理
			screenName = getText(R.string.sale_period_management_screen_name);
			break;

		case R.layout.inventory_check:
			// 棚卸在庫確認
			screenName = getText(R.string.inventory_check_screen_name);
			break;

		case R.layout.performance_comparison:
			// 実績比較
			screenName = getText(R.string.performance_comparison_screen_name);
			break;
		case R.layout.masteruse_single_order:
			//発注登録(マスタ利用)
			screenName = getText(R.string.masteruse_single_order_screen_name);
			break;
		// A layout id not listed above, or 0, leaves the screen name as an empty string.
		default:
			break;
		}

		return screenName;
	}

	/**
	 * @return ユーザID
	 */
	public String getLoginUserId() {
		return ((MyApplication) getApplication()).getLoginUserId();
	}

	/**
	 * @return 店舗コード
	 */
	public String getLoginUserStoreCode() {
		return ((MyApplication) getApplication()).getLoginUserStoreCode();
	}

	/**
	 * @return エリアセンタコード
	 */
	public String getLoginUserAreaCode() {
		return ((MyApplication) getApplication()).getLoginUserAreaCode();
	}

	/**
	 * @return ユーザの所属店名
	 */
	public String getLoginUserStoreName() {
		return ((MyApplication) getApplication()).getLoginUserStoreName();
	}

	/**
	 * ログイン時選択されていたセクションコードを返す。
	 * @return セクションコード
	 */
	public String getLoginSectionCode() {
		return ((MyApplication) getApplication()).getLoginSectionCode();
	}

	/**
	 * セクションコードをセレクトボックスに設定時に選択番目を算出する。
	 *
	 * ex. ログイン時、セクションコードに「02」選択されておれば 「01」 となる。
	 *
	 * @return 選択番目
	 */
	public int getSelectedSectionRanking() {
		// Takes the login section code as a 1-based number and returns a zero-based position. For
		// example, "02" gives 1, and an empty or null code gives 0. A code that is not numeric
		// makes parseInt throw.
		return (StringUtils.isEmpty(getLoginSectionCode()) ? 0 : Integer.parseInt(getLoginSectionCode()) - 1);
	}

	public int getNonFoodDistributionCenterFeriaeSelectedSectionRanking() {
		String sectionCd = getLoginSectionCode();
		// Works like getSelectedSectionRanking, except that codes "13" and "14" also map to
		// position 0. For example, "03" gives 2 and "13" gives 0.
		return (StringUtils.isEmpty(sectionCd) || "13".equals(sectionCd) ||  "14".equals(sectionCd) ? 0 : Integer.parseInt(getLoginSectionCode()) - 1);
	}

	/**
	 * 現在選択されているセクションがログイン時のセクションと同一の場合はtrue、違う場合はfalseを返す
	 * @return
	 */
	public boolean isLoginSelectedSection(){
		// getSelectedSectionCode needs the section spinner to exist. The login code's equals is
		// called first, so that code must be non-null.
		String loginSectionCode = getLoginSectionCode();
		String selectSectionCode = getSelectedSectionCode();
		return loginSectionCode.equals(selectSectionCode);
	}

	/**
	 * 鮮度チャージセクション場合はtrue、そうでない場合はfalseを返却する。
	 * @param sectionCode
	 */
	public boolean isFreshCharge(String sectionCode) {
		boolean isFreshCharge = false;
		// The literal comes first in each equals call, so a null sectionCode returns false instead
		// of throwing. The same holds for isPlanOrder and isFoodDistributionFeriae.
		if ("01".equals(sectionCode) || "02".equals(sectionCode) || "03".equals(sectionCode) || "04".equals(sectionCode)) {
			isFreshCharge = true;
		}
		return isFreshCharge;
	}

	/**
	 * 計画/事前発注か判定
	 * @param classification2Code
	 * @return
	 */
	public boolean isPlanOrder(String classification2Code){
		return "07".equals(classification2Code) || "08".equals(classification2Code);
	}

	/**
	 * 食品配荷センター、青果配荷センター判定
	 * <p>
	 * 選択されているセクションコードが食品配荷センター、青果配荷センターの場合はtrue、そうでない場合はfalseを返却する。
	 * </p>
	 * @param sectionCode
	 */
	public boolean isFoodDistributionFeriae(String sectionCode) {
		boolean isFoodDistributionFeriae = false;
		if ("13".equals(sectionCode) || "14".equals(sectionCode)) {
			isFoodDistributionFeriae = true;
		}
		return isFoodDistributionFeriae;
	}

	/**
	 * メッセージ取得
	 * @param messageId
	 * @return edited message.
	 */
	public String getMessage(CharSequence messageId) {
		// Passes straight to MyApplication.getMessage. The dialogs below use this with
		// resource-string ids.
		return ((MyApplication)getApplication()).getMessage(messageId);
	}

	/**
	 * ログインしたユーザ情報をマイアプリケーションに設定する
	 * <p>
	 * Store login user info to my application.
	 * </p>
	 */
	public void setLoginUserInfoToMyApplication() {
		// The values are read through this class's getters, which themselves read from
		// MyApplication, and are then written back through its setters.
		MyApplication myApp = (MyApplication) getApplication();
		myApp.setUserId(getLoginUserId());
		myApp.setSectionCode(getLoginSectionCode());
		myApp.setStoreCode(getLoginUserStoreCode());
		myApp.setAreaCode(getLoginUserAreaCode());
	}

	/**
	 * レイアウトXMLのID設定
	 * @param layoutXmlId
	 */
	public void setLayoutXmlId(int layoutXmlId) {
		// Must be called before super.onCreate. onCreate reads it once to set the content view and
		// choose the title.
		this.layoutXmlId = layoutXmlId;
	}

	/**
	 * タイトルバー表示フラグ設定
	 * @param isDisplayTitlebar
	 */
	public void setIsDisplayTitlebar(Boolean isDisplayTitlebar) {
		this.isDisplayTitlebar = isDisplayTitlebar;
	}

	/**
	 * The id-setters below take effect only when they are called before super.onCreate.
	 */
	public void setSectionSpinnerXmlId(int sectionSpinnerXmlId) {
		this.sectionSpinnerXmlId = sectionSpinnerXmlId;
	}

	public void setDivisionSpinnerXmlId(int divisionSpinnerXmlId) {
		this.divisionSpinnerXmlId = divisionSpinnerXmlId;
	}

	public void setDivisionSecondSpinnerXmlId(int divisionSecondSpinnerXmlId) {
		this.divisionSecondSpinnerXmlId = divisionSecondSpinnerXmlId;
	}

	/**
	 * セクションスピナーからセクションコードを取得する
	 * @return
	 */
	public String getSelectedSectionCode() {
		String result = null;
		// The section spinner's items are treated as Pair objects with the code first. The cast
		// would fail on any other item type, and a null selection would fail on .first.
		@SuppressWarnings("unchecked")
		Pair<String, String> item = (Pair<String, String>)sectionSpinner.getSelectedItem();
		result = item.first;
		return result;
	}

	/**
	 * 選択セクションの発注日数を取得する。
	 * @return
	 */
	public String getSelectedSectionDefaultOrderCount() {
		String selectedSectionCode = this.getSelectedSectionCode();
		MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
		// Looks up the count for whatever section is currently selected on screen, not the passed
		// or login section.
		return dao.getSectionDefaultOrderCount(selectedSectionCode);
	}

	/**
	 * 選択セクションの大部門の配列を取得する。
	 * @return
	 */
	public String[] getSelectedSectionMajorDivision() {
		String selectedSectionCode = this.getSelectedSectionCode();
		MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
		String enabledMajorDivisions = dao.getSectionMajorDivision(selectedSectionCode);
		// Returns null for an empty or missing value. Otherwise it splits on commas with no
		// trimming, so "A,B" gives {"A", "B"}.
		return StringUtils.isEmpty(enabledMajorDivisions) ? null : enabledMajorDivisions.split(",");
	}

	/**
	 * 区分取得
	 * @return
	 */
	public String getSelectedDivisionCode() {
		String result = null;
		@SuppressWarnings("unchecked")
		Pair<String, String> item = (Pair<String, String>)divisionSpinner.getSelectedItem();
		// Reads the first classification spinner's current item, which is the Pair whose key
		// onItemSelected put first.
		result = item.first;
		return result;
	}

	/**
	 * 分類取得
	 * @return
	 */
	public String getSelectedDivisionSecondCode(){
		String result = null;
		@SuppressWarnings("unchecked")
		Pair<String, String> item = (Pair<String, String>)divisionSecondSpinner.getSelectedItem();
		result = item.first;
		return result;
	}

	protected Integer getSectionSelectionNo() {
		// Same 1-based to zero-based conversion as getSelectedSectionRanking, but applied to
		// passedSectionCode. For example, "03" gives 2.
		return (StringUtils.isEmpty(passedSectionCode) ? 0 : Integer.parseInt(passedSectionCode) - 1);
	}

	protected Integer getClassification1SelectionNo() {
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		int selectionCount = 0;
		// The position is counted over the DAO list without filtering; the list that
		// onItemSelected builds drops "04" for some spinners. passedClassification1Code must be
		// non-null.
		ArrayList<MasterData> classification1List = dao.getClassification1ListFromSectionCode(passedSectionCode);
		for (MasterData md : classification1List) {
			if (passedClassification1Code.equals(md.getKey_id())) {
				return selectionCount;
			}
			selectionCount++;
		}
		// Returns null when the passed code is not in the list, so callers have to handle a
		// missing position.
		return null;
	}

	protected Integer getClassification2SelectionNo() {
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		// マスタより分類2を取得
		int selectCount = 0;
		// Like the method above, but over the unfiltered second-level list. This one still
		// contains "05", which onItemSelected leaves out.
		ArrayList<MasterData> classification2List = dao.getClassification2ListFromSectionCodeClassification1(passedSectionCode, passedClassification1Code);
		for (MasterData md : classification2List) {
			if (passedClassification2Code.equals(md.getKey_id())) {
				return selectCount;
			}
			selectCount++;
		}
		return null;
	}

	/**
	 * 色アナウンスのXML IDを設定する
	 * @param colorAnnounceXmlId
	 */
	public void setColorAnnounceXmlId(int colorAnnounceXmlId) {
		this.colorAnnounceXmlId = colorAnnounceXmlId;
	}

	/**
	 * 画像キャッシュを解放する
	 * <p>
	 * Clean up image memory.
	 *
	 * @param view User interface to be disposed.
	 */
	public static final void cleanupView(View view) {
		// Walks a view tree depth-first and releases its drawables. ImageButton is checked before
		// ImageView and SeekBar before TextView. Each view gets only one type-specific step, then
		// its background is cleared, and then its children are processed.
		if (view instanceof ImageButton) {
			ImageButton ib = (ImageButton)view;
			ib.setImageDrawable(null);
		}
		else if (view instanceof ImageView) {
			ImageView iv = (ImageView)view;
			iv.setImageDrawable(null);
		}
		else if (view instanceof SeekBar) {
			SeekBar sb = (SeekBar)view;
			sb.setProgressDrawable(null);
			sb.setThumb(null);
		}
		else if (view instanceof TextView) {
			TextView tv = (TextView)view;
			// Button is a subclass of TextView, so buttons also lose their compound drawables
			// here.
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		// The background is cleared for every view, whatever its type.
		view.setBackgroundDrawable(null);

		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup)view;
			int size = vg.getChildCount();
			for (int i = 0; i < size; ++i) {
				cleanupView(vg.getChildAt(i));
			}
		}
	}

	/**
	 * プログレスバー表示に関する処理をする。
	 * <p>
	 * Display progress bar.
	 *
	 * @param id 0:If you display the progress dialog.
	 */
	@Override
	protected ProgressDialog onCreateDialog(int id) {
		// Only id 0 builds a new dialog: a spinner that cannot be cancelled, with the wait title
		// and message. Any other id returns the superclass result cast to ProgressDialog.
		ProgressDialog dialog = (ProgressDialog) super.onCreateDialog(id);
		if (id == 0) {
			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle(getString(R.string.wait_title));
			dialog.setMessage(getString(R.string.wait_message));
			dialog.setCancelable(false);
		}
		return dialog;
	}

	/**
	 * Show Alert Dialog.
	 * (Occured error from Server connect operation)
	 */
	protected void showFailureServerCommunicationNonGotoLoginAlertDialog() {
		// The single close button only cancels the dialog, so the user stays on the current
		// screen.
		CustomAlertDialog cad = new CustomAlertDialog(this,
				getString(R.string.error_title),
				getString(R.string.failure_server_communication_non_logout),
				getString(R.string.close),
				null);
		cad.setBtn1OnClickCancel();
		cad.show();
	}

	/**
	 * Show Alert Dialog.
	 * (Occured error from Server side.)
	 */
	protected void showBusinessErrorAlertDialog(ResultBean resultBean) {
		// Warning ids show the server's own text in a dialog that can only be closed. Any other id
		// shows the generic business error, which logs the user out.
		if (isWarningMessage(resultBean.getResponse().getMessageId())) {
			showServerSideMessageAlertDialog(resultBean.getResponse().getMessage());
		} else {
			showBusinessErrorAlertDialog();
		}
	}

	protected void showBusinessErrorAlertDialog() {
		final CustomAlertDialog cad = new CustomAlertDialog(this,
				 getString(R.string.error_title),
				 getMessage(getString(R.string.business_error)),
				 getString(R.string.close),
				 null);
		// When the button is pressed, logout and the login screen start first, then the dialog is
		// cancelled and this activity finishes.
		cad.getBtn1().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToLogin();
				cad.cancel();
				finish();
			}
		});
		// Not cancelable, so the only way out of this dialog is the button that leads to login.
		cad.setCancelable(false);
		cad.show();
	}

	/**
	 * Show message Alert Dialog.
	 * (message from Server side.)
	 */
	private void showServerSideMessageAlertDialog(String message) {
		CustomAlertDialog cad = new CustomAlertDialog(this,
				 getString(R.string.error_title),
				 message,
				 getString(R.string.close),
				 null);
		cad.setBtn1OnClickCancel();
		// Not cancelable, so it closes only through its button, which just cancels it.
		cad.setCancelable(false);
		cad.show();
	}

	/**
	 * is warning message.
	 *
	 * @return true: The message is warning.
	 */
	protected boolean isWarningMessage(String messageId) {
		// For example, "MSG_W_1020" becomes 1020, which is at least 1020, so it returns true.
		// "MSG_W_0500" becomes 500 and returns false. A suffix that is not an integer makes
		// parseInt throw, and a null id throws on startsWith.
		return (messageId.startsWith(WARNING_MESSAGEID_INITIALS) && Integer.parseInt(messageId.replaceAll(WARNING_MESSAGEID_INITIALS, "")) >= DISPLAY_WARNING_MESSAGEID);
	}

	/**
	 * セッションエラーダイアログ表示
	 * login session out.
	 */
	protected void showSessionErrorMessageAlertDialog() {
		// Built the same way as the generic business error dialog, but it shows the
		// session-timeout message.
		final CustomAlertDialog cad = new CustomAlertDialog(this,
				getString(R.string.error_title),
				getMessage(getString(R.string.session_timeout)),
				getString(R.string.close),
				null);
		cad.getBtn1().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToLogin();
				cad.cancel();
				finish();
			}
		});
		cad.setCancelable(false);
		cad.show();
	}

	/**
	 * セッションチェック
	 * <p>
	 * Check login session alive.
     * If sessionAlive is false, shows the session error dialog.
	 * </p>
	 * @param resultBean Return bean object form server side.
	 * @return true:sessionAlive false:session expired
	 */
	protected boolean sessionCheck(ResultBean resultBean) {
		boolean result = true;
		// When this returns false, the session dialog is already showing and will send the user to
		// login. Callers are expected to stop processing the result.
		if (!resultBean.getResponse().isSessionAlive()) {
			showSessionErrorMessageAlertDialog();
			result = false;
		}
		return result;
	}

	protected void goToLogin() {
		// preference edit start //
		// ログインしていない状態にする為にSharedPreferencesの情報を変更する
		SharedPreferences settings = getSharedPreferences("preference",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Writing 0 under "logged-in" is how this method marks the user as logged out in the
		// "preference" file.
		editor.putLong("logged-in", 0L);

		String domainName = null;
		String domainPortNo = null;
		String ipAddress = null;
		String ipAddressNo = null;
		// In test mode none of the values below are read, so the stored domain and IP entries are
		// left as they were.
		if (!settings.getBoolean("modeTypeTest", false)) {
			MasterDataDao dao = new MasterDataDao(getApplicationContext());
			domainName = dao.getDomainName();
			domainPortNo = dao.getDomainPortNo();
			ipAddress = dao.getIpAddress();
			ipAddressNo = dao.getIpAddressPortNo();
		}

		// The domain and the IP settings are each stored only when both address and port are
		// present.
		if (domainName != null && domainPortNo != null) {
			editor.putBoolean("useDomainName", true);
			editor.putString("domainName", domainName);
			editor.putString("domainPort", domainPortNo);
		}

		if (ipAddress != null && ipAddressNo != null) {
			editor.putBoolean("useIpAddress", true);
			editor.putString("ipAddress", ipAddress);
			editor.putString("portNo", ipAddressNo);
		}

		// commit writes the preferences synchronously, so they are saved before the broadcast is
		// sent and before the login activity starts.
		editor.commit();
		// preference edit end //

		MyApplication myApp = (MyApplication) getApplication();
		// Cleared here so that a status-check return does not carry over into the next login.
		myApp.setFromStatusCheck(false);

		Intent broadcastIntent = new Intent();
		// 独自アクションを指定
		broadcastIntent.setAction("com.zalnetor.eoseob.ui.mainmenu.LOGOUT");
		// Broadcasts a custom logout action. Any receiver registered for it can react to the
		// logout.
		sendBroadcast(broadcastIntent);

		Intent loginIntent = new Intent(this, LoginCheckActivity.class);
		// Start the login activity in a new task
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Reset the task if needed
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(loginIntent);
	}

	/**
	 * 商品コードか判定
	 *
	 * 7桁のコードで、頭２桁が02でないものを商品コードとする。
	 *
	 * @param janPosCd チェック対象文字列
	 * @return true：商品コード。false：商品コードでない。
	 */
	public static boolean isProductCode(String janPosCd){
		// For example, "1234567" is true, while "0212345" (starts with 02) and "123456" (six
		// characters) are both false.
		if (StringUtils.isBlank(janPosCd) ||
				janPosCd.length() != 7 ||
				janPosCd.startsWith("02")) {
			return false;
		}
		return true;
	}

	/**
	 * JANPOSコードが全て０の場合trueを返す
	 */
	public static boolean isJanPosAllZero(String janPosCd){
		boolean result = false;
		// Blank input and codes that isProductCode accepts never count as all zero; both branches
		// are left empty, so they just fall through to false.
		if(StringUtils.isBlank(janPosCd)) {
		} else {
			if (BaseActivity.isProductCode(janPosCd)) {
			} else {
				// The code is padded with OriginalStringUtils and counts as all zero only if the
				// result is exactly thirteen '0' characters.
				String onesCode = OriginalStringUtils.addZeroBeforeJanPos(janPosCd);
				if ("0000000000000".equals(onesCode)) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 入力された内容の初期値をカレンダーに設定
	 *
	 * @param datePickerDialog 未使用
	 * @param et EditText
	 */
	protected void showDatePickerDialog(DatePickerDialog datePickerDialog,
			EditText et) {

		DatePickerDialog dpd = null;
		// The field is expected to hold year/month/day separated by slashes. An empty field splits
		// into one element, so it takes the branch that defaults to tomorrow.
		String[] dateParts = et.getText().toString().split("/");
		// With fewer than three parts, the dialog opens on tomorrow's date, because Calendar.add
		// moves the date forward by one day.
		if (dateParts == null || dateParts.length < 3) {
			// 日付が取得できなかったときは明日をデフォルトとする
			Calendar today = Calendar.getInstance();
			today.add(Calendar.DATE, 1);
			dpd = new DatePickerDialog(this,
					createDateSetListener(et),
					today.get(Calendar.YEAR),
					today.get(Calendar.MONTH),
					today.get(Calendar.DATE));
		} else {
			// 日付が取得できたときはそれをデフォルトとする
			dpd = new DatePickerDialog(this,
					createDateSetListener(et),
					Integer.valueOf(dateParts[0]),
					Integer.valueOf(dateParts[1]) - 1,
					Integer.valueOf(dateParts[2]));
		}
		// When there are three parts, a non-numeric part makes Integer.valueOf throw before the
		// dialog is shown.
		dpd.show();
	}

	/**
	 * 日付指定ダイアログで日付を設定したときの処理を設定する
	 *
	 * @param et EditText
	 * @return OnDateSetListener
	 */
	protected DatePickerDialog.OnDateSetListener createDateSetListener(
			final EditText et) {
		DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
				// Converts the zero-based month back to 1-based and writes parts without padding,
				// so the text can be parsed again by showDatePickerDialog.
				et.setText(year+"/"+(monthOfYear+1)+"/"+dayOfMonth);
				// Hides the calendar view on the picker after a date is chosen.
				datePicker.setCalendarViewShown(false);
			}
		};
		return dateSetListener;
	}

	/**
	 * エラーメッセージのダイアログ表示
	 *
	 * @param message エラーメッセージ
	 */
	protected void showErrorMessageDialog(String message) {
		// The dialog is created without buttons and shown straight away.
		CustomAlertDialog cad = createCustomAlertDialogErrorMessage(message);
		cad.show();
	}

	/**
	 * エラーメッセージのCustomAlertDialogインスタンス生成
	 *
	 * @param message エラーメッセージ
	 * @return CustomAlertDialogインスタンス
	 */
	protected CustomAlertDialog createCustomAlertDialogErrorMessage(String message) {
		return createCustomAlertDialogNonButton(getString(R.string.error_title), message);
	}

	/**
	 * メッセージのCustomAlertDialogインスタンス生成
	 *
	 * @param title ダイアログのタイトル
	 * @param message ダイアログのメッセージ
	 * @return CustomAlertDialogインスタンス（ボタン無）
	 */
	protected CustomAlertDialog createCustomAlertDialogNonButton(String title, String message) {
		// Passing null for both button labels gives a dialog with no buttons.
		return new CustomAlertDialog(this, title, message, null, null);
	}

	/**
	 * [はい][いいえ]をCustomAlertDialogインスタンス生成
	 *
	 * @param title ダイアログのタイトル
	 * @param message ダイアログのメッセージ
	 * @return CustomAlertDialogインスタンス（[はい][いいえ]）
	 */
	protected CustomAlertDialog createYesNoCustomAlertDialog(String title, String message) {
		// The button labels come from resources, as yes for the first button and no for the
		// second.
		return new CustomAlertDialog(this, title, message, getString(R.string.yes), getString(R.string.no));
	}

	/**
	 * ExecutionBeanを生成する。
	 *
	 * @param functionId
	 * @param process
	 * @return ExecutionBean
	 */
	protected ExecutionBean createExecutionBean(String functionId, String process) {
		ExecutionBean eb = new ExecutionBean();
		// The version is fixed at "1.0". The remaining fields come from the arguments, the login
		// data in MyApplication and the device address from NetworkManager.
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
