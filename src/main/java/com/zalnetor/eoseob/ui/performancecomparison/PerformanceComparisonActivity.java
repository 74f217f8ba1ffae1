/*
 * Shows a product's daily sales for two year-months side by side: a reference month of a target
 * store on the left and a comparison month of a comparison store on the right, with a column of
 * left-to-right supply quantity ratios between them. A search checks the store codes and the
 * product code, then posts a request from a background AsyncTask through seachcomparisonData. On
 * success it sets both calendars from the spinners, fills the week and date lists, rebuilds the
 * ratio column and enables or disables the month-step buttons. The year and month buttons shift
 * one side and repeat the request through secondSearch, while the radio group and year spinner
 * only rebuild the spinner choices. The day-count and visible-position fields are shared by the
 * list builders, weekCheck, dateCheck, onScroll and setRatioList, so the calendars must be set
 * before dataListReload and the lists filled before setRatioList.
 */
package com.zalnetor.eoseob.ui.performancecomparison;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.PerformanceComparisonSearchBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.PerformanceComparisonInfoResponseBean;
import com.zalnetor.eoseob.bean.response.PerformanceComparisonResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.Weather;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The activity itself is the listener for clicks, touches, list scrolls, the radio group, the year
 * spinner, editor actions and the long press on the store-code label. Most of its methods read and
 * write the shared position and day-count fields declared below, so their meaning must stay
 * consistent across all of them.
 */
public class PerformanceComparisonActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AbsListView.OnScrollListener, TextView.OnEditorActionListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener {
	private EditText code;
	private TextView textStandard;
	private Button searchButton;
	private Spinner compareYearSpinner;
	private Spinner compareMonthSpinner;
	private LinearLayout searchLayout;
	private RadioGroup comparisonRadioGroup;
	private CheckBox weekLinkCheckbox;
	private CheckBox dateLinkCheckbox;
	private Button performanceCompariosnViewButton;
	private ListView compareListLeftWeek;
	private ListView compareListLeftDate;
	private ListView compareListRightWeek;
	private ListView compareListRightDate;
	private ListView ratioListWeek;
	private ListView ratioListDate;
	private LinearLayout topViewLayout;
	/**
	 * Anchor rows set by weekCheck or dateCheck. While linking is on, onScroll maps a left row p
	 * to the right row p - firstLeft + firstRight, so the distance between the two anchors is kept
	 * during scrolling.
	 */
	private int firstLeftVisivlePositon = 0;
	private int firstRightVisivlePositon = 0;
	/**
	 * Current top row of each side. setRatioList pairs rows starting here, onScroll keeps these
	 * within the counted rows, and onScrollStateChanged snaps every list back to them when
	 * scrolling stops.
	 */
	private int nowLeftVisivlePositon = 0;
	private int nowRightVisivlePositon = 0;
	/**
	 * 0 is last-year mode, 1 is last-month mode. Each visit starts in last-year mode, as the
	 * radio button shows.
	 */
	private int selectRadio = 0;
	/**
	 * Active row count of the left target month, used by the scroll bounds and by setRatioList.
	 * dataListReload and the two link-checkbox handlers copy it from the Week or Date variant of
	 * the current mode.
	 */
	private int targetDaysLeft;
	/**
	 * Active count of rows before the left target month's first day. setDateini starts it at the
	 * length of the previous calendar month, e.g. 29 when the target month is March 2024.
	 */
	private int beforeTargetDaysLeft;
	/**
	 * Set to 10 by setDateini and added to the before and target counts as the counted length of
	 * the rows after the target month.
	 */
	private int afterTargetDaysLeft;
	private int beforeTargetDaysRight;
	private int afterTargetDaysRight;
	private int targetDaysRight;
	/**
	 * Per-list copies of the counts. Week values are measured on the unpadded week list, and Date
	 * values on the date list after placeholder padding, each only when its mode was active during
	 * the last build. Otherwise they keep the defaults from setDateini and the setCalender
	 * methods.
	 */
	private int beforeTargetDaysLeftWeek;
	private int beforeTargetDaysLeftDate;
	private int targetDaysLeftWeek;
	private int targetDaysLeftDate;
	private int beforeTargetDaysRightWeek;
	private int beforeTargetDaysRightDate;
	private int targetDaysRightWeek;
	private int targetDaysRightDate;
	private LinearLayout topLinearLayout;
	private LinearLayout compareListLayout;
	private LinearLayout linkCheckBoxLayout;
	/**
	 * Starts at the current date, which setSpinner reads for the default month. After a
	 * setLeftCalender or setRightCalender call it sits on the first day of that side's month, and
	 * weekCheck reads its weekday from there.
	 */
	private Calendar targetLeftCalendar = Calendar.getInstance();
	private Calendar targetRightCalendar = Calendar.getInstance();
	/**
	 * Right-side year and month; the month is 0-based like Calendar.MONTH, and setRightCalender
	 * rewrites both after normalising.
	 */
	private int targetYearRight;
	private int targetMonthRight;
	private TextView textCompareStore;
	private EditText editTargetStoreCd;
	private EditText editCompareStoreCd;
	private TextView textTargetStore;
	private TextView textComparisonLeftStore;
	private TextView textComparisonRightStore;
	private TextView textProductName;
	private TextView textCompareYearMonth;
	private TextView textTargetYearMonth;
	private TextView textTargetStoreCd;

	/**
	 * Year-month strings sent in the request. seachcomparisonData builds them from the spinner
	 * keys when either is null, and the step buttons shift them with DateUtils.calculationDate.
	 * search clears them, so every new search reads the spinners again.
	 */
	private String referenceYM = null;
	private String comparisonYM = null;
	private Button nextyearLeftButton;
	private Button nextmonthLeftButton;
	private Button lastyearLeftButton;
	private Button lastmonthLeftButton;
	private Button nextyearRightButton;
	private Button nextmonthRightButton;
	private Button lastyearRightButton;
	private Button lastmonthRightButton;

	/**
	 * Left-side year and 0-based month, set from the spinners by setDateLabel and changed by the
	 * left step buttons before setLeftCalender normalises them.
	 */
	private int targetYearLeft;

	private int targetMonthLeft;

	/**
	 * Wires up every view. It then either searches at once with product data passed in the intent,
	 * or shows blank placeholder rows.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setLayoutXmlId(R.layout.performance_comparison);
		this.setColorAnnounceXmlId(R.id.color_announce);
		super.onCreate(savedInstanceState);

		// 対象店舗
		this.textTargetStore = (TextView) super.findViewById(R.id.performance_comparison_targetstore);
		// Starts from the login user's store. validate$getStoreName replaces this with the name it
		// looks up for the code in the field whenever a search runs.
		this.textTargetStore.setText(getLoginUserStoreName());

		this.textTargetStoreCd = (TextView) super.findViewById(R.id.performance_comparison_targetstorecd_textview);
		// A long press on the code label puts the login store code back; see onLongClick.
		this.textTargetStoreCd.setOnLongClickListener(this);

		this.editTargetStoreCd = (EditText) super.findViewById(R.id.performance_comparison_targetstorecd);
		this.editTargetStoreCd.setText(super.getLoginUserStoreCode());

		// 比較対象店舗
		this.textCompareStore = (TextView) super.findViewById(R.id.performance_comparison_comparestore);

		// 比較対象店舗コード
		this.editCompareStoreCd = (EditText) super.findViewById(R.id.performance_comparison_comparestorecd);


		// 対象店舗名
		this.textComparisonLeftStore = (TextView) super.findViewById(R.id.performance_comparison_left_store);
		// 比較対象店舗名
		this.textComparisonRightStore = (TextView) super.findViewById(R.id.performance_comparison_right_store);

		// コード
		this.code = (EditText) super.findViewById(R.id.performance_comparison_code);
		// Pressing Enter in the code field starts a search through onEditorAction.
		this.code.setOnEditorActionListener(this);

		// 商品名
		this.textProductName = (TextView) super.findViewById(R.id.performance_comparison_product_name);
		// 規格
		this.textStandard = (TextView) super.findViewById(R.id.performance_comparison_standard);

		this.searchButton = (Button) super.findViewById(R.id.performance_comparison_search_button);
		// All buttons share this activity's onClick, which dispatches on the view id.
		this.searchButton.setOnClickListener(this);

		// setSpinner runs while targetLeftCalendar still holds the current date, so the month
		// spinner defaults to the current month.
		this.setSpinner();

		this.comparisonRadioGroup = (RadioGroup) super
		.findViewById(R.id.comparison_radiogroup);
		// The initial check happens before the listener is attached, so onCheckedChanged does not
		// rebuild the spinners that setSpinner just filled.
		this.comparisonRadioGroup.check(R.id.comparison_lastyear_radiobutton);
		this.comparisonRadioGroup.setOnCheckedChangeListener(this);

		this.weekLinkCheckbox = (CheckBox) super.findViewById(R.id.week_link_checkbox);
		// Week linking is the default. dataListReload takes the date path whenever this box is
		// unchecked, including when both boxes are unchecked.
		this.weekLinkCheckbox.setChecked(true);

		this.dateLinkCheckbox = (CheckBox) super.findViewById(R.id.date_link_checkbox);

		this.performanceCompariosnViewButton = (Button) super.findViewById(R.id.performance_comparison_view_button);
		this.performanceCompariosnViewButton.setOnClickListener(this);

		this.lastyearLeftButton = (Button) super.findViewById(R.id.lastyear_left_button);
		this.lastyearLeftButton.setOnClickListener(this);

		this.nextyearLeftButton = (Button) super.findViewById(R.id.nextyear_left_button);
		this.nextyearLeftButton.setOnClickListener(this);

		this.lastmonthLeftButton = (Button) super.findViewById(R.id.lastmonth_left_button);
		this.lastmonthLeftButton.setOnClickListener(this);

		this.nextmonthLeftButton = (Button) super.findViewById(R.id.nextmonth_left_button);
		this.nextmonthLeftButton.setOnClickListener(this);

		this.lastyearRightButton = (Button) super.findViewById(R.id.lastyear_right_button);
		this.lastyearRightButton.setOnClickListener(this);

		this.nextyearRightButton = (Button) super.findViewById(R.id.nextyear_right_button);
		this.nextyearRightButton.setOnClickListener(this);

		this.lastmonthRightButton = (Button) super.findViewById(R.id.lastmonth_right_button);
		this.lastmonthRightButton.setOnClickListener(this);

		this.nextmonthRightButton = (Button) super.findViewById(R.id.nextmonth_right_button);
		this.nextmonthRightButton.setOnClickListener(this);

		// The result area and the link checkboxes stay hidden until a search succeeds.
		this.searchLayout = (LinearLayout) super.findViewById(R.id.performance_comparison_search_layout);
		// 非表示
		this.searchLayout.setVisibility(LinearLayout.GONE);

		this.compareListLayout = (LinearLayout) super.findViewById(R.id.compare_list_layout);

		this.linkCheckBoxLayout = (LinearLayout) super.findViewById(R.id.link_checkbox_search_layout);
		// 非表示
		this.linkCheckBoxLayout.setVisibility(LinearLayout.GONE);

		// 対象年月日
		this.textCompareYearMonth = (TextView) super.findViewById(R.id.text_compareYearMonth);
		// 比較対象年月日
		this.textTargetYearMonth = (TextView) super.findViewById(R.id.text_targetYearMonth);

		// All six lists start hidden. initdisplayData or a successful search later makes the
		// needed ones visible.
		this.compareListLeftWeek = (ListView) super.findViewById(R.id.compare_list_left_week);
		this.compareListLeftWeek.setVisibility(LinearLayout.GONE);

		this.compareListLeftDate = (ListView) super.findViewById(R.id.compare_list_left_date);
		this.compareListLeftDate.setVisibility(LinearLayout.GONE);

		this.compareListRightWeek = (ListView) super.findViewById(R.id.compare_list_right_week);
		this.compareListRightWeek.setVisibility(LinearLayout.GONE);

		this.compareListRightDate = (ListView) super.findViewById(R.id.compare_list_right_date);
		this.compareListRightDate.setVisibility(LinearLayout.GONE);

		this.ratioListWeek = (ListView) super.findViewById(R.id.ratio_list_week);
		this.ratioListWeek.setVisibility(LinearLayout.GONE);

		this.ratioListDate = (ListView) super.findViewById(R.id.ratio_list_date);
		this.ratioListDate.setVisibility(LinearLayout.GONE);

		this.topViewLayout = (LinearLayout) super.findViewById(R.id.performance_comparison_top_view_layout);

		this.topLinearLayout = (LinearLayout) super.findViewById(R.id.performance_comparison_top_linear_layout);
		// Touches on the header and search areas hide the soft keyboard through onTouch.
		this.topLinearLayout.setOnTouchListener(this);

		this.searchLayout.setOnTouchListener(this);

		// 前画面からのデータを取得
		Intent intent = getIntent();
		// Extras from the previous screen. A search starts if any of the three extras is non-null.
		if (intent != null) {
			String productCode = intent.getStringExtra("productCode");
			String janPos = intent.getStringExtra("janPos");
			String productSearchType = intent.getStringExtra("productSearchType");
			// Type "0" puts the product code in the field, and any other type puts the JAN code.
			// With a null type the field is left as it is, yet the search below still runs if
			// another extra was passed.
			if (productSearchType != null) {
				if (productSearchType.equals("0")) {
					//商品コード
					this.code.setText(productCode);
				} else {
					//JANコード
					this.code.setText(janPos);
				}
			}
			// 前画面からのデータがnullじゃない場合だけsearchメソッドを呼ぶ
			if (!(productCode == null && janPos == null && productSearchType == null)) {
				// The early return skips the blank placeholder lists. search shows them itself on
				// a failed or empty reply; if its validation fails, the lists stay hidden.
				this.search();
				return;
			}
		}

		// Shows 20 blank rows per side so the screen has a grid before the first search.
		this.initdisplayData();
	}

	/**
	 * 比較年月とMasterDateのデータをスピナーのアイテムに設定する.
	 */
	private void setSpinner() {
		// Fills both spinners. The same building steps are repeated in onCheckedChanged and
		// onItemSelected, so a change to the key format must be made in all three places.
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		// 年月日の取得
		int targetMonth = this.targetLeftCalendar.get(Calendar.MONTH);
		// 比較対象年
		// --------------------------------------------------------

		// Spinnerのアダプタを生成
		KeyValueArrayAdapter<Pair<String, String>> compareYearSpinnerAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
		// 選択肢の追加
		// 年度情報はMasterDataテーブルから取得
		ArrayList<MasterData> yearList = dao.getExceptMinReferenceYear();

		// Each year's key is its label with the R.string.year text removed. getSelectedCompareYear
		// returns this key, and seachcomparisonData concatenates it with the month key.
		for (MasterData year : yearList) {
			String key = year.getValue_1().replaceAll(getString(R.string.year), "");
			compareYearSpinnerAdapter.add(new Pair<String, String>(key,	year.getValue_1()));
		}

		this.compareYearSpinner = (Spinner) findViewById(R.id.performance_comparison_compare_year_spinner);
		this.compareYearSpinner.setAdapter(compareYearSpinnerAdapter);
		this.compareYearSpinner.setPrompt(getString(R.string.compareyear_prompt));
		this.compareYearSpinner.setOnItemSelectedListener(this);

		// 比較対象月
		// ----------------------------------------------------------

		// Spinnerのアダプタを生成
		KeyValueArrayAdapter<Pair<String, String>> compareMonthSpinnerAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
		// 選択肢の追加
		ArrayList<MasterData> monthList = dao.getAllReferenceMonthList();
		for (MasterData md : monthList) {
			String month = md.getValue_1().replaceAll(getString(R.string.month), "");
			StringBuilder sb = new StringBuilder();
			// Month keys get two digits, e.g. a label giving "3" becomes "03", so year plus month
			// key forms a yyyyMM string.
			if (month.length()==1) {
				sb.append("0");
			}
			sb.append(month);
			compareMonthSpinnerAdapter.add(new Pair<String, String>(sb.toString(), md.getValue_1()));
		}

		this.compareMonthSpinner = (Spinner) findViewById(R.id.compare_month_spinner);
		this.compareMonthSpinner.setAdapter(compareMonthSpinnerAdapter);
		// The default selection is the position equal to the current 0-based month. This is the
		// current month when the list runs from January to December in order.
		this.compareMonthSpinner.setPrompt(getString(R.string.comparemonth_prompt));

		// デフォルト値として当月を設定
		this.compareMonthSpinner.setSelection(targetMonth);
	}

	/**
	 * 比較用カレンダー用日付の設定
	 */
	private void setDateini() {
		// Resets the before and after row counts for both sides before the lists are built.
		// Calendar.set with month targetMonthLeft - 1 lands on the previous month, rolling to
		// December of the year before when the target is January. Its actual maximum is that
		// month's day count.
		Calendar targeCalendar = Calendar.getInstance();
		targeCalendar.set(this.targetYearLeft, this.targetMonthLeft - 1, 1);
		this.beforeTargetDaysLeft  = targeCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		// Both copies start from the plain count. setLeftDataList overwrites one of them when it
		// reaches the first day of the target month.
		this.beforeTargetDaysLeftWeek = this.beforeTargetDaysLeft;
		this.beforeTargetDaysLeftDate = this.beforeTargetDaysLeft;

		targeCalendar.set(this.targetYearLeft, this.targetMonthLeft + 1, 1);
		// A constant 10 rows are counted after the target month on each side. The scroll bounds
		// and setRatioList add this to the before and target counts.
		this.afterTargetDaysLeft = 10;

		targeCalendar.set(this.targetYearRight, this.targetMonthRight - 1, 1);
		this.beforeTargetDaysRight  = targeCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		this.beforeTargetDaysRightWeek = this.beforeTargetDaysRight;
		this.beforeTargetDaysRightDate = this.beforeTargetDaysRight;

		targeCalendar.set(this.targetYearRight, this.targetMonthRight + 1, 1);
		this.afterTargetDaysRight = 10;
	}

	/**
	 * onClickイベント
	 * @param v ViewはClickされた
	 */
	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {
		case R.id.performance_comparison_search_button:
			this.search();
			break;
		// Toggles the header area and swaps between the display and hide drawables to match its
		// new state.
		case R.id.performance_comparison_view_button:
			// 表示/隠すの切り替え
			Drawable drawable;
			if (topViewLayout.getVisibility() == LinearLayout.VISIBLE) {
				drawable = getResources().getDrawable(R.drawable.display_button_setting);
				this.topViewLayout.setVisibility(LinearLayout.GONE);

			} else {
				drawable = getResources().getDrawable(R.drawable.hide_button_setting);
				this.topViewLayout.setVisibility(LinearLayout.VISIBLE);
			}
			this.performanceCompariosnViewButton.setBackgroundDrawable(drawable);
			break;
		// Each step button changes one side's year or month field, then runs both setCalender
		// methods. They normalise out-of-range months through lenient Calendar and reset both
		// sides' day counts to full month lengths before the reload. The matching year-month
		// string is shifted the same way, so seachcomparisonData keeps it instead of reading the
		// spinners, and isEnabledButton checks the new value.
		case R.id.lastyear_left_button:
			this.targetYearLeft--;
			this.setLeftCalender(this.targetYearLeft, this.targetMonthLeft);
			this.setRightCalender(this.targetYearRight, this.targetMonthRight);
			this.setDateTextView(true, targetYearLeft, targetMonthLeft);
			this.referenceYM = DateUtils.calculationDate(this.referenceYM, -1, 0);

			this.isEnabledButton(this.referenceYM, true);
			this.secondSearch();
			break;
		case R.id.nextyear_left_button:
			this.targetYearLeft++;
			this.setLeftCalender(this.targetYearLeft, this.targetMonthLeft);
			this.setRightCalender(this.targetYearRight, this.targetMonthRight);
			this.setDateTextView(true, targetYearLeft, targetMonthLeft);
			this.referenceYM = DateUtils.calculationDate(this.referenceYM, 1, 0);

			this.isEnabledButton(this.referenceYM, true);
			this.secondSearch();
			break;
		case R.id.lastmonth_left_button:
			// Decrementing January gives month -1 here, and setLeftCalender turns it into December
			// of the previous year; incrementing December likewise becomes January of the next
			// year.
			this.targetMonthLeft--;
			this.setLeftCalender(this.targetYearLeft, this.targetMonthLeft);
			this.setRightCalender(this.targetYearRight, this.targetMonthRight);
			this.setDateTextView(true, this.targetYearLeft, this.targetMonthLeft);
			this.referenceYM = DateUtils.calculationDate(this.referenceYM, 0, -1);

			this.isEnabledButton(this.referenceYM, true);
			this.secondSearch();
			break;
		case R.id.nextmonth_left_button:
			this.targetMonthLeft++;
			this.setLeftCalender(this.targetYearLeft, this.targetMonthLeft);
			this.setRightCalender(this.targetYearRight, this.targetMonthRight);
			this.setDateTextView(true, this.targetYearLeft, this.targetMonthLeft);
			this.referenceYM = DateUtils.calculationDate(this.referenceYM, 0, 1);

			this.isEnabledButton(this.referenceYM, true);
			this.secondSearch();
			break;
		// The right-side buttons mirror the left ones on the right fields and comparisonYM,
		// leaving the left month unchanged.
		case R.id.lastyear_right_button:
			this.targetYearRight--;
			this.setLeftCalender(this.targetYearLeft, this.targetMonthLeft);
			this.setRightCalender(this.targetYearRight, this.targetMonthRight);
			this.setDateTextView(false, this.targetYearRight, this.targetMonthRight);
			this.comparisonYM = DateUtils.calculationDate(this.comparisonYM, -1, 0);

			this.isEnabledButton(this.comparisonYM, false);
			this.secondSearch();
			break;
		case R.id.nextyear_right_button:
			this.targetYearRight++;
			this.setLeftCalender(this.targetYearLeft, this.targetMonthLeft);
			this.setRightCalender(this.targetYearRight, this.targetMonthRight);
			this.setDateTextView(false, this.targetYearRight, this.targetMonthRight);
			this.comparisonYM = DateUtils.calculationDate(this.comparisonYM, 1, 0);

			this.isEnabledButton(this.comparisonYM, false);
			this.secondSearch();
			break;
		case R.id.lastmonth_right_button:
			this.targetMonthRight--;
			this.setLeftCalender(this.targetYearLeft, this.targetMonthLeft);
			this.setRightCalender(this.targetYearRight, this.targetMonthRight);
			this.setDateTextView(false, this.targetYearRight, this.targetMonthRight);
			this.comparisonYM = DateUtils.calculationDate(this.comparisonYM, 0, -1);

			this.isEnabledButton(this.comparisonYM, false);
			this.secondSearch();
			break;
		case R.id.nextmonth_right_button:
			this.targetMonthRight++;
			this.setLeftCalender(this.targetYearLeft, this.targetMonthLeft);
			this.setRightCalender(this.targetYearRight, this.targetMonthRight);
			this.setDateTextView(false, this.targetYearRight, this.targetMonthRight);
			this.comparisonYM = DateUtils.calculationDate(this.comparisonYM, 0, 1);

			this.isEnabledButton(this.comparisonYM, false);
			this.secondSearch();
			break;
		default:
			break;
		}
	}

	/**
	 * 商品比較情報を取得
	 */
	private void search() {
		// 店舗コード入力チェック
		if (this.validate$getStoreName()) {
			// Runs only after validate$getStoreName has accepted both store codes and shown their
			// names. A failed check has already shown its own message.
			String _code = this.code.getText().toString();
			if (StringUtils.isEmpty(_code)) {
				super.showErrorMessageDialog(super.getMessage(getString(R.string.no_productcode_janpos)));
				this.code.requestFocus();
			} else if (super.isJanPosAllZero(_code)) {
				super.showErrorMessageDialog(super.getMessage(getString(R.string.not_found_data)));
				this.code.requestFocus();
			} else {
				// Clearing both year-months makes seachcomparisonData rebuild them from the
				// spinners, so a new search discards any month stepping done with the arrow
				// buttons.
				this.referenceYM = null;
				this.comparisonYM = null;

				// 画面から値を取得
				new AsyncTask<Object, Object, ResultBean>(){
					// Dialog id 0 is the progress dialog, and every branch of onPostExecute
					// removes it.
					@Override
					protected void onPreExecute() {
						// ダイアログ表示
						PerformanceComparisonActivity.this.showDialog(0);
					}
					// The network call runs off the UI thread. It also assigns referenceYM and
					// comparisonYM, which onPostExecute reads afterwards through isEnabledButton.
					@Override
					protected ResultBean doInBackground(Object... params) {

						ResultBean result = PerformanceComparisonActivity.this.seachcomparisonData();
						return result;
					}
					@Override
					protected void onPostExecute(ResultBean result) {
						// A null result means an empty or absent response. The lists are reset to
						// blank rows and a communication error is shown.
						if(null==result){
							PerformanceComparisonActivity.this.initdisplayData();
							PerformanceComparisonActivity.this.removeDialog(0);
							PerformanceComparisonActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
						}else{
							// セッション切れた場合のチェック
							boolean sessionCheckResult = PerformanceComparisonActivity.this.sessionCheck(result);
							// When the session check fails, only the progress dialog is dismissed
							// here.
							if (!sessionCheckResult) {
								PerformanceComparisonActivity.this.removeDialog(0);
							} else {
								boolean isSuccess = result.getResponse().isResult();
								if (!isSuccess) {
									PerformanceComparisonActivity.this.removeDialog(0);
									PerformanceComparisonActivity.this.showBusinessErrorAlertDialog();
								} else {
									// A successful reply without data clears the product name and
									// standard and shows blank rows.
									if(result.getResponse().getData().length == 0){
										PerformanceComparisonActivity.this.removeDialog(0);
										PerformanceComparisonActivity.this.showErrorMessageDialog(PerformanceComparisonActivity.this.getMessage(PerformanceComparisonActivity.this.getString(R.string.not_found_data)));
										// "商品名"、"規格"をクリア
										PerformanceComparisonActivity.this.textProductName.setText(null);
										PerformanceComparisonActivity.this.textStandard.setText(null);
										PerformanceComparisonActivity.this.initdisplayData();
									} else{
										PerformanceComparisonResponseBean resultData = new PerformanceComparisonResponseBean();
										// Only the first data element is used; it carries both the
										// reference and the comparison day lists.
										resultData = (PerformanceComparisonResponseBean)result.getResponse().getData()[0];

										// "商品名"、"規格"を表示
										PerformanceComparisonActivity.this.textProductName.setText(resultData.getProductName());
										PerformanceComparisonActivity.this.textStandard.setText(resultData.getStandard());

										// 表示ボタン
										Drawable drawable = PerformanceComparisonActivity.this.getResources().getDrawable(R.drawable.display_button);
										PerformanceComparisonActivity.this.performanceCompariosnViewButton.setBackgroundDrawable(drawable);

										// 隠す
										PerformanceComparisonActivity.this.topViewLayout.setVisibility(LinearLayout.GONE);
										PerformanceComparisonActivity.this.compareListRightWeek.setOnScrollListener(PerformanceComparisonActivity.this);
										PerformanceComparisonActivity.this.compareListRightDate.setOnScrollListener(PerformanceComparisonActivity.this);
										PerformanceComparisonActivity.this.compareListLeftWeek.setOnScrollListener(PerformanceComparisonActivity.this);
										PerformanceComparisonActivity.this.compareListLeftDate.setOnScrollListener(PerformanceComparisonActivity.this);

										// setDateLabel must run before dataListReload. It sets the
										// year, month and day-count fields from the spinners, and
										// setDateini and both list builders read those fields.
										PerformanceComparisonActivity.this.setDateLabel();
										PerformanceComparisonActivity.this.searchLayout.setVisibility(LinearLayout.VISIBLE);

										PerformanceComparisonActivity.this.compareListLayout.setVisibility(LinearLayout.VISIBLE);
										PerformanceComparisonActivity.this.linkCheckBoxLayout.setVisibility(LinearLayout.VISIBLE);
										// The lists are built before setRatioList, which reads
										// rows from the visible adapters at the stored top
										// positions.
										PerformanceComparisonActivity.this.dataListReload(resultData);
										PerformanceComparisonActivity.this.setRatioList();
										// 次年月、先月ボタンの制御
										PerformanceComparisonActivity.this.isEnabledButton(PerformanceComparisonActivity.this.referenceYM, true);
										PerformanceComparisonActivity.this.isEnabledButton(PerformanceComparisonActivity.this.comparisonYM, false);
										PerformanceComparisonActivity.this.removeDialog(0);
									}
								}
							}
						}
					}
				}.execute();
			}
		}
	}

	/**
	 * 情報2回目の取得
	 */
	private void secondSearch() {
		// Repeats the request after a month-step button. Unlike search, it leaves the product
		// name, header and button states alone and does not call setDateLabel, so the calendars
		// set by onClick stay in place.
		AsyncTask<Object, Object, ResultBean> task = new AsyncTask<Object, Object, ResultBean>(){
			@Override
			protected void onPreExecute() {
				PerformanceComparisonActivity.this.showDialog(0);
			}
			@Override
			protected ResultBean doInBackground(Object... params) {
				ResultBean result = new ResultBean();
				result = PerformanceComparisonActivity.this.seachcomparisonData();
				return result;
			}
			@Override
			protected void onPostExecute(ResultBean result) {
				if(null==result){
					PerformanceComparisonActivity.this.initdisplayData();
					PerformanceComparisonActivity.this.removeDialog(0);
					PerformanceComparisonActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
				}else{
					// セッション切れた場合のチェック
					boolean sessionCheckResult = PerformanceComparisonActivity.this.sessionCheck(result);
					if (!sessionCheckResult) {
						PerformanceComparisonActivity.this.removeDialog(0);
						// Returns at once so no other message follows the failed session check.
						return;
					}
					boolean isSuccess = result.getResponse().isResult();
					if (!isSuccess) {
						PerformanceComparisonActivity.this.removeDialog(0);
						PerformanceComparisonActivity.this.showBusinessErrorAlertDialog();
					} else if (result.getResponse().getData().length == 0) {
						PerformanceComparisonActivity.this.removeDialog(0);
						PerformanceComparisonActivity.this.showErrorMessageDialog(PerformanceComparisonActivity.this.getMessage(PerformanceComparisonActivity.this.getString(R.string.not_found_data)));
						// On not-found, only the lists are reset to blank rows; the product name
						// and standard stay on screen.
						PerformanceComparisonActivity.this.initdisplayData();
					} else {
						PerformanceComparisonResponseBean resultData = new PerformanceComparisonResponseBean();
						resultData = (PerformanceComparisonResponseBean)result.getResponse().getData()[0];
						PerformanceComparisonActivity.this.dataListReload(resultData);
						PerformanceComparisonActivity.this.setRatioList();
						PerformanceComparisonActivity.this.removeDialog(0);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * 比較データリスト
	 * @param resultData 商品比較のデータ
	 */
	private void dataListReload(PerformanceComparisonResponseBean resultData) {
		// Rebuilds both sides from one response. setDateini first resets the default counts, then
		// the left and right lists are built, each possibly overwriting its Week or Date counts.
		// Only after that are the active counts copied from the chosen mode.
		List<PerformanceComparisonInfoResponseBean> leftBeanList;
		List<PerformanceComparisonInfoResponseBean> rightBeanList;
		leftBeanList = resultData.getReferenceInfoResponseList();
		rightBeanList = resultData.getComparisonInfoResponseList();

		// Must come before the builders, which compare these before-counts to decide how many
		// placeholder rows to insert.
		this.setDateini();
		//２つのリストの構築
		this.setLeftDataList(leftBeanList);
		this.setRightDataList(rightBeanList);

		// Week mode is taken only when its box is checked. In every other case the date lists and
		// the Date counts are used.
		if (this.weekLinkCheckbox.isChecked()){
			this.targetDaysLeft = this.targetDaysLeftWeek;
			this.beforeTargetDaysLeft = this.beforeTargetDaysLeftWeek;
			this.targetDaysRight = this.targetDaysRightWeek;
			this.beforeTargetDaysRight = this.beforeTargetDaysRightWeek;
			// The active counts are copied before weekCheck, which adds beforeTargetDaysLeft and
			// beforeTargetDaysRight to the anchor rows.
			this.weekCheck();

			this.compareListLeftDate.setVisibility(LinearLayout.GONE);
			this.compareListLeftWeek.setVisibility(LinearLayout.VISIBLE);
			this.compareListLeftWeek.setOnTouchListener(this);

			this.compareListRightDate.setVisibility(LinearLayout.GONE);
			this.compareListRightWeek.setVisibility(LinearLayout.VISIBLE);
			this.compareListRightWeek.setOnTouchListener(this);

		}else{
			this.targetDaysLeft = this.targetDaysLeftDate;
			this.beforeTargetDaysLeft = this.beforeTargetDaysLeftDate;
			this.targetDaysRight = this.targetDaysRightDate;
			this.beforeTargetDaysRight = this.beforeTargetDaysRightDate;
			this.dateCheck();

			this.compareListLeftWeek.setVisibility(LinearLayout.GONE);
			this.compareListLeftDate.setVisibility(LinearLayout.VISIBLE);
			this.compareListLeftDate.setOnTouchListener(this);

			this.compareListRightWeek.setVisibility(LinearLayout.GONE);
			this.compareListRightDate.setVisibility(LinearLayout.VISIBLE);
			this.compareListRightDate.setOnTouchListener(this);
		}

		// The column titles take the store names that validate$getStoreName wrote into the store
		// labels.
		this.textComparisonLeftStore.setText(this.textTargetStore.getText().toString());
		this.textComparisonRightStore.setText(this.textCompareStore.getText().toString());

	}

	/**
	 * 週連動時の表示位置を設定(曜日を揃える)
	 */
	private void weekCheck(){
		// Both calendars sit on the first day of their month, so these are the weekdays of each
		// first day, from Calendar.SUNDAY (1) to SATURDAY (7).
		int dayWeekLeft = this.targetLeftCalendar.get(Calendar.DAY_OF_WEEK);
		int dayWeekRight = this.targetRightCalendar.get(Calendar.DAY_OF_WEEK);

		// The weekday difference becomes a shift of at most 3 rows on one side, so equal weekdays
		// face each other. Example: left month starts Wednesday (4) and right Monday (2); dayWeek
		// is 2, and the right anchor moves 2 rows to its Wednesday the 3rd.
		int dayWeek = dayWeekLeft - dayWeekRight;
		this.firstLeftVisivlePositon = 0;
		this.firstRightVisivlePositon = 0;

		if (dayWeek >= 0 && dayWeek <= 3) {
			this.firstRightVisivlePositon = dayWeek;

			// Both anchors are then moved past the rows before each target month, so they point at
			// or just after each first-of-month row.
			this.firstLeftVisivlePositon += this.beforeTargetDaysLeft;
			this.firstRightVisivlePositon += this.beforeTargetDaysRight;

			this.compareListLeftWeek.setSelectionFromTop(firstLeftVisivlePositon, 0);
			this.compareListRightWeek.setSelectionFromTop(firstRightVisivlePositon, 0);

		} else if (-3 <= dayWeek && dayWeek < 0) {
			// The right month starts later in the week, so the left side shifts forward instead.
			// E.g. left Monday (2) and right Thursday (5) give 3 rows, landing on the left
			// Thursday the 4th.
			dayWeek = Math.abs(dayWeek);
			this.firstLeftVisivlePositon = dayWeek;

			this.firstLeftVisivlePositon += this.beforeTargetDaysLeft;
			this.firstRightVisivlePositon += this.beforeTargetDaysRight;

			this.compareListLeftWeek.setSelectionFromTop(firstLeftVisivlePositon, 0);
			this.compareListRightWeek.setSelectionFromTop(firstRightVisivlePositon, 0);

		} else if (dayWeek < -3) {
			// Differences below -3 wrap around the week. E.g. left Monday (2) and right Saturday
			// (7) give -5, which becomes a right shift of 2 to the right Monday the 3rd.
			dayWeek = dayWeek+7;
			this.firstRightVisivlePositon = dayWeek;

			this.firstLeftVisivlePositon += this.beforeTargetDaysLeft;
			this.firstRightVisivlePositon += this.beforeTargetDaysRight;

			this.compareListLeftWeek.setSelectionFromTop(firstLeftVisivlePositon, 0);
			this.compareListRightWeek.setSelectionFromTop(firstRightVisivlePositon, 0);

		} else if (3 < dayWeek) {
			// Differences above 3 wrap the other way. E.g. left Saturday (7) and right Sunday (1)
			// give 6, so the left shifts 7 - 6 = 1 row to its Sunday the 2nd.
			dayWeek = (int) 7 - dayWeek;
			this.firstLeftVisivlePositon =dayWeek;

			this.firstLeftVisivlePositon += this.beforeTargetDaysLeft;
			this.firstRightVisivlePositon += this.beforeTargetDaysRight;

			this.compareListLeftWeek.setSelectionFromTop(firstLeftVisivlePositon, 0);
			this.compareListRightWeek.setSelectionFromTop(firstRightVisivlePositon, 0);

		}

		// The current top rows start at the anchors, so the first setRatioList pairs the aligned
		// rows.
		this.nowLeftVisivlePositon = this.firstLeftVisivlePositon;
		this.nowRightVisivlePositon = this.firstRightVisivlePositon;
	}

	/**
	 * 日連動時の表示位置を設定(月初を揃える)
	 */
	private void dateCheck(){
		// Date linking puts each anchor on the row where its target month's first day sits, as
		// counted by the active before-counts.
		this.firstLeftVisivlePositon = this.beforeTargetDaysLeft;
		this.firstRightVisivlePositon = this.beforeTargetDaysRight;

		this.compareListLeftDate.setSelectionFromTop(this.firstLeftVisivlePositon, 0);
		this.compareListRightDate.setSelectionFromTop(this.firstRightVisivlePositon, 0);

		this.nowLeftVisivlePositon = this.firstLeftVisivlePositon;
		this.nowRightVisivlePositon = this.firstRightVisivlePositon;
	}

	/**
	 * 比率計算・表示
	 */
	private void setRatioList() {
		// Rebuilds the ratio column for the rows now at the top of both sides.
		ArrayList<HashMap<String, Object>> ratioListArray = new ArrayList<HashMap<String, Object>>();

		// Rows are read from whichever list of each side is visible, week or date.
		ListView leftList = this.compareListLeftWeek.getVisibility() == View.VISIBLE ? this.compareListLeftWeek : this.compareListLeftDate;
		ListView rightList = this.compareListRightWeek.getVisibility() == View.VISIBLE ? this.compareListRightWeek : this.compareListRightDate;
		// The row count is the smaller of what the bookkeeping counts and the real adapters still
		// hold below each top row, so getItemAtPosition stays in range. Example: left 31+30+10
		// with top 40 leaves 31, right 28+31+10 with top 30 leaves 39, so 31 rows unless an
		// adapter is shorter.
		int maxCount = Math.min(this.beforeTargetDaysLeft + this.targetDaysLeft + this.afterTargetDaysLeft - this.nowLeftVisivlePositon,
								this.beforeTargetDaysRight + this.targetDaysRight + this.afterTargetDaysRight - this.nowRightVisivlePositon);
		maxCount = Math.min(maxCount, Math.min(leftList.getCount() - this.nowLeftVisivlePositon, rightList.getCount() - this.nowRightVisivlePositon));

		for (int i = 0; i <  maxCount; i++) {
			HashMap<String, Object> ratioListitem = new HashMap<String, Object>();
			HashMap<String, Object> textSalesMapLeft = new HashMap<String, Object>();
			HashMap<String, Object> textSalesMapRight = new HashMap<String, Object>();
			textSalesMapLeft = (HashMap<String, Object>) leftList.getItemAtPosition(this.nowLeftVisivlePositon + i);
			textSalesMapRight = (HashMap<String, Object>) rightList.getItemAtPosition(this.nowRightVisivlePositon + i);

			int textSalesLeft = 0;
			// Placeholder "-" rows and blank " " values count as zero. Any other supply quantity
			// must parse as an int.
			if (textSalesMapLeft.get("textSupplyQuantity") != "-" && textSalesMapLeft.get("textSupplyQuantity") != " ") {
				textSalesLeft = Integer.parseInt(textSalesMapLeft.get("textSupplyQuantity").toString());
			}

			int textSalesRight = 0;
			if (textSalesMapRight.get("textSupplyQuantity") != "-" && textSalesMapRight.get("textSupplyQuantity") != " ") {
				textSalesRight = Integer.parseInt(textSalesMapRight.get("textSupplyQuantity").toString());
			}

			String textSalesAfter = "-";

			// The ratio is left / right * 100 with one decimal, and a zero on either side leaves
			// "-", so the row reads "-%". Example: 3 and 8 give 37.5, shown as "37.5%"; 1 and 3
			// give 33.33, shown as "33.3%".
			if(textSalesLeft != 0 && textSalesRight != 0){
				BigDecimal textSales = BigDecimal.valueOf(Double.valueOf(String.valueOf(textSalesLeft)).doubleValue()
						/ Double.valueOf(String.valueOf(textSalesRight)).doubleValue() * 100);
				textSalesAfter = String.format("%.1f", textSales);

				textSales = BigDecimal.valueOf(Double.valueOf(textSalesAfter).doubleValue());
				textSales.setScale(1, RoundingMode.HALF_UP);
			}
			ratioListitem.put("textRatio", textSalesAfter + "%");
			ratioListArray.add(ratioListitem);
		}

		// Row i of the ratio column belongs to rows nowLeft + i and nowRight + i. For this reason
		// the column is rebuilt on each scroll and held at its top row by onScrollStateChanged.
		SimpleAdapter ratioListAdapter = new SimpleAdapter(this,ratioListArray,
				R.layout.performance_comparison_ratio_list,
				new String[] { "textRatio"},
                new int[] {R.id.performance_comparison_ratio_list_ratio });

		// Both ratio lists share one adapter, so the column is the same whichever mode is shown.
		this.ratioListWeek.setAdapter(ratioListAdapter);
		this.ratioListDate.setAdapter(ratioListAdapter);

		this.ratioListWeek.setVisibility(LinearLayout.VISIBLE);
		// onTouch consumes touches on the ratio lists, so they cannot be scrolled on their own.
		this.ratioListWeek.setOnTouchListener(this);

		this.ratioListDate.setVisibility(LinearLayout.VISIBLE);
		this.ratioListDate.setOnTouchListener(this);
	}

	/**
	 * &lt;商品比較/画面＞通信処理レスポンスデーターを含む、「比較」を表示
	 *
	 * @param rightBeanList 通信処理レスポンスデーター
	 */
	private void setRightDataList(List<PerformanceComparisonInfoResponseBean> rightBeanList) {
		// Two arrays are built from the same rows. The week array holds only response rows, while
		// the date array also gets placeholder rows when date linking is on.
		ArrayList<HashMap<String, Object>> compareListRightArrayWeek = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> compareListRightArrayDate = new ArrayList<HashMap<String, Object>>();

		PerformanceComparisonInfoResponseBean pcir = null;
		HashMap<String, Object> compareListRightitem = null;
		// 年月日の取得
		Calendar targeCalendar = Calendar.getInstance();
		// The month after the right target month as a 0-based Calendar month. For a December
		// target it rolls over to January (0) of the next year.
		targeCalendar.set(this.targetYearRight, this.targetMonthRight + 1, 1);
		int afterTargetMonthRight = targeCalendar.get(Calendar.MONTH);

		for (int i = 0; i < rightBeanList.size(); i++) {
			pcir = new PerformanceComparisonInfoResponseBean();
			pcir = rightBeanList.get(i);

			compareListRightitem = new HashMap<String, Object>();

			// Dates are read as text with the month at characters 4-5 and the day at 6-7, e.g.
			// 20240301 gives month 3, day 1.
			int month = Integer.parseInt(pcir.getDate().substring(4, 6));
			int day = Integer.parseInt(pcir.getDate().substring(6, 8));
			String date = DateUtils.requestStringDatestringTostring(pcir.getDate());

			// The fields hold 0-based months, hence the + 1. At the target month's first day, the
			// rows so far form the before-block.
			if(month == this.targetMonthRight + 1 && day == 1){
				if (this.dateLinkCheckbox.isChecked()) {
					// When the left previous month has more days than the right one, placeholder
					// rows fill the gap so both first-of-month rows fall on the same index. E.g.
					// 31 against 28 days adds 3 rows.
					int emptyBox = this.beforeTargetDaysLeft - this.beforeTargetDaysRight;
					if(emptyBox > 0){
						this.addEmptybox(emptyBox, compareListRightArrayDate);
					}
					// Measured after padding, so the Date count includes the placeholder rows.
					this.beforeTargetDaysRightDate = compareListRightArrayDate.size();
				}else{
					// The Week count is the unpadded number of rows before the month start.
					this.beforeTargetDaysRightWeek = compareListRightArrayWeek.size();
				}

			}else if(month == afterTargetMonthRight + 1 && day == 1){
				// At the next month's first day, the rows since the before-block form the target
				// block. A longer left month pads the right side, e.g. 31 against 30 days adds 1
				// row.
				if (this.dateLinkCheckbox.isChecked()) {
					int emptyBox =this. targetDaysLeft - this.targetDaysRight;
					if(emptyBox > 0){
						this.addEmptybox(emptyBox, compareListRightArrayDate);
					}
					this.targetDaysRightDate = compareListRightArrayDate.size() - this.beforeTargetDaysRightDate;
				}else{
					//当月合計
					this.targetDaysRightWeek = compareListRightArrayWeek.size() - this.beforeTargetDaysRightWeek;
				}
			}

			// CompareAdapter.getView splits this date text on spaces and compares the second part
			// with the Saturday and Sunday strings.
			StringBuffer sb = new StringBuffer();
			sb.append(DateUtils.getOrderDateWeek(date));

			// Empty weather and temperature values become a single space before they reach the
			// Weather helper.
			Weather weatherR = new Weather(this.getApplicationContext());
			weatherR.setWeatherInfo(StringUtils.isEmpty(pcir.getWeather()) ? " " : pcir.getWeather());
			weatherR.setMaxTemperature(StringUtils.isEmpty(pcir.getMaxTemperature()) ? " " : pcir.getMaxTemperature());
			weatherR.setMinTemperature(StringUtils.isEmpty(pcir.getMinTemperature()) ? " " : pcir.getMinTemperature());

			compareListRightitem.put("textDate", sb.toString());
			compareListRightitem.put("textWeather", weatherR.getWeatherInfo());
			compareListRightitem.put("textTemperature",weatherR.getHtmlTemperature());
			compareListRightitem.put("textTotalSalesCount", this.isBlankToSpace(OriginalStringUtils.trimDecimalPointZero(pcir.getTotalSaleCount())));
			compareListRightitem.put("textSupplyQuantity", this.isBlankToSpace(OriginalStringUtils.trimDecimalPointZero(pcir.getSupplyQuantity())));
			compareListRightitem.put("textSalePrice", this.isBlankToSpace(OriginalStringUtils.trimDecimalPointZero(pcir.getSellingPrice())));
			compareListRightitem.put("saleInfo", this.isBlankToSpace(pcir.getSaleInfo()));

			// The holiday flag comes from master data for each row; "1" makes the date red in
			// CompareAdapter.
			MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
			compareListRightitem.put("isHoliday", dao.isHoliday(pcir.getDate()) ? "1" : "0");

			// The same map goes into both arrays, so a data row is shared by the week and date
			// adapters.
			compareListRightArrayWeek.add(compareListRightitem);
			compareListRightArrayDate.add(compareListRightitem);
		}

		// The key and view-id arrays pair by index. getView also relies on the row layout's child
		// order, not on these ids.
		CompareAdapter adapter = new CompareAdapter(this,compareListRightArrayWeek,
				R.layout.performance_comparison_list,
				new String[] {"textDate", "iconWeather" , "textWeather", "textTemperature", "textTotalSalesCount", "textSupplyQuantity", "textSalePrice", "saleInfo", "isHoliday"},
                new int[] {R.id.performance_comparison_list_date, R.id.performance_comparison_list_weather ,R.id.performance_comparison_list_weather_info, R.id.performance_comparison_list_temperature, R.id.performance_comparison_list_totalsalecount, R.id.performance_comparison_list_supplyquantity, R.id.performance_comparison_list_sale_price, R.id.text_sale_info, R.id.performance_comparison_list_holidayflg });
		this.compareListRightWeek.setAdapter(adapter);

		CompareAdapter adapterDate = new CompareAdapter(this,compareListRightArrayDate,
				R.layout.performance_comparison_list,
				new String[] {"textDate", "iconWeather" , "textWeather", "textTemperature", "textTotalSalesCount", "textSupplyQuantity", "textSalePrice", "saleInfo", "isHoliday"},
                new int[] {R.id.performance_comparison_list_date, R.id.performance_comparison_list_weather ,R.id.performance_comparison_list_weather_info, R.id.performance_comparison_list_temperature, R.id.performance_comparison_list_totalsalecount, R.id.performance_comparison_list_supplyquantity, R.id.performance_comparison_list_sale_price, R.id.text_sale_info, R.id.performance_comparison_list_holidayflg });
		this.compareListRightDate.setAdapter(adapterDate);
	}

	/**
	 * @param addEmpty 値
	 * @param targetArray 値
	 * @return ArrayList<HashMap<String, Object>> 演算後の値
	 */
	private ArrayList<HashMap<String, Object>> addEmptybox(int addEmpty, ArrayList<HashMap<String, Object>> targetArray) {
		// One map instance is added addEmpty times, so every placeholder row shows the same
		// dashes, and its "-" supply quantity counts as zero in setRatioList. The list is changed
		// in place and callers ignore the returned reference. Zero or negative addEmpty adds
		// nothing.
		HashMap<String, Object> emptyBoxItem = new HashMap<String, Object>();

		for (int i = 1; i <= addEmpty; i++) {
			emptyBoxItem.put("textDate", "-/- -");
			emptyBoxItem.put("iconWeather", "-");
			emptyBoxItem.put("textWeather", " ");
			emptyBoxItem.put("textTemperature", "-");
			emptyBoxItem.put("textTotalSalesCount", "-");
			emptyBoxItem.put("textSupplyQuantity", "-");
			emptyBoxItem.put("textSalePrice", "-");
			emptyBoxItem.put("saleInfo", "");

			targetArray.add(emptyBoxItem);
		}

		return targetArray;
	}

	/**
	 * <商品比較/画面＞通信処理レスポンスデーターを含む、「対象」を表示.
	 *
	 * @param leftBeanList 通信処理レスポンスデーター
	 */
	private void setLeftDataList(List<PerformanceComparisonInfoResponseBean> leftBeanList) {

		// Mirror of setRightDataList for the reference side. The padding differences are taken the
		// other way round, right minus left, so only the shorter side gets placeholders.
		ArrayList<HashMap<String, Object>> compareListLeftWeekArray = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> compareListLeftDateArray = new ArrayList<HashMap<String, Object>>();

		PerformanceComparisonInfoResponseBean pcir = null;
		HashMap<String, Object> compareListLeftitem = null;
		// 年月日の取得
		Calendar targeCalendar = Calendar.getInstance();
		// The month after the left target month as a 0-based Calendar month, rolling from December
		// to January.
		targeCalendar.set(this.targetYearLeft, this.targetMonthLeft + 1, 1);
		int afterTargetMonthLeft = targeCalendar.get(Calendar.MONTH);
		int day;

		int leftBeanListSize = leftBeanList.size();
		for (int i = 0; i < leftBeanListSize; i++) {
			pcir = new PerformanceComparisonInfoResponseBean();
			pcir = leftBeanList.get(i);

			compareListLeftitem = new HashMap<String, Object>();

			int month = Integer.parseInt(pcir.getDate().substring(4, 6));
			day = Integer.parseInt(pcir.getDate().substring(6, 8));
			String date = DateUtils.requestStringDatestringTostring(pcir.getDate());

			if (month == this.targetMonthLeft + 1 && day == 1) {
				if (this.dateLinkCheckbox.isChecked()) {
					// E.g. a right previous month of 31 days against a left one of 30 inserts 1
					// placeholder row on the left before its first-of-month row.
					int emptyBox = this.beforeTargetDaysRight	- this.beforeTargetDaysLeft;
					if(emptyBox > 0){
						this.addEmptybox(emptyBox, compareListLeftDateArray);
					}
					this.beforeTargetDaysLeftDate = compareListLeftDateArray.size();
				} else {
					this.beforeTargetDaysLeftWeek = compareListLeftWeekArray.size();
				}

			} else if (month == afterTargetMonthLeft + 1 && day == 1) {
				if (this.dateLinkCheckbox.isChecked()) {
					int emptyBox = this.targetDaysRight	- this.targetDaysLeft;
					if(emptyBox > 0){
						this.addEmptybox(emptyBox, compareListLeftDateArray);
					}
					this.targetDaysLeftDate = compareListLeftDateArray.size() - this.beforeTargetDaysLeftDate;
				} else {
					// 当月合計
					this.targetDaysLeftWeek = compareListLeftWeekArray.size() - this.beforeTargetDaysLeftWeek;
				}

			}


			StringBuffer sb = new StringBuffer();
			sb.append(DateUtils.getOrderDateWeek(date));

			Weather weatherL = new Weather(this.getApplicationContext());
			weatherL.setWeatherInfo(StringUtils.isEmpty(pcir.getWeather()) ? " " : pcir.getWeather());
			weatherL.setMaxTemperature(StringUtils.isEmpty(pcir.getMaxTemperature()) ? " " : pcir.getMaxTemperature());
			weatherL.setMinTemperature(StringUtils.isEmpty(pcir.getMinTemperature()) ? " " : pcir.getMinTemperature());

			compareListLeftitem.put("textDate", sb.toString());
			// The icon is not bound from data. CompareAdapter draws it from the hidden weather
			// text instead.
			compareListLeftitem.put("iconWeather", null);
			compareListLeftitem.put("textWeather", weatherL.getWeatherInfo());
			compareListLeftitem.put("textTemperature",weatherL.getHtmlTemperature());
			compareListLeftitem.put("textTotalSalesCount",	this.isBlankToSpace(OriginalStringUtils.trimDecimalPointZero(pcir.getTotalSaleCount())));
			compareListLeftitem.put("textSupplyQuantity",	this.isBlankToSpace(OriginalStringUtils.trimDecimalPointZero(pcir.getSupplyQuantity())));
			compareListLeftitem.put("textSalePrice",	this.isBlankToSpace(OriginalStringUtils.trimDecimalPointZero(pcir.getSellingPrice())));
			compareListLeftitem.put("saleInfo", this.isBlankToSpace(pcir.getSaleInfo()));
			// 休日フラグ設定
			MasterDataDao dao = new MasterDataDao(this.getApplicationContext());

			compareListLeftitem.put("isHoliday", dao.isHoliday(pcir.getDate()) ? "1" : "0");

			compareListLeftWeekArray.add(compareListLeftitem);
			compareListLeftDateArray.add(compareListLeftitem);

		}

		CompareAdapter adapter = new CompareAdapter(this, compareListLeftWeekArray,
				R.layout.performance_comparison_list,
				new String[] {"textDate", "iconWeather" , "textWeather", "textTemperature", "textTotalSalesCount",
						"textSupplyQuantity", "textSalePrice", "saleInfo", "isHoliday"},
                new int[] {R.id.performance_comparison_list_date, R.id.performance_comparison_list_weather ,R.id.performance_comparison_list_weather_info,
                		R.id.performance_comparison_list_temperature, R.id.performance_comparison_list_totalsalecount,
                		R.id.performance_comparison_list_supplyquantity, R.id.performance_comparison_list_sale_price, R.id.text_sale_info, R.id.performance_comparison_list_holidayflg });
		this.compareListLeftWeek.setAdapter(adapter);

		CompareAdapter adapterDate = new CompareAdapter(this, compareListLeftDateArray,
				R.layout.performance_comparison_list,
				new String[] {"textDate", "iconWeather" , "textWeather", "textTemperature", "textTotalSalesCount",	"textSupplyQuantity", "textSalePrice", "saleInfo", "isHoliday"},
                new int[] {R.id.performance_comparison_list_date, R.id.performance_comparison_list_weather ,R.id.performance_comparison_list_weather_info,
                		R.id.performance_comparison_list_temperature, R.id.performance_comparison_list_totalsalecount,
                		R.id.performance_comparison_list_supplyquantity, R.id.performance_comparison_list_sale_price, R.id.text_sale_info, R.id.performance_comparison_list_holidayflg });
		this.compareListLeftDate.setAdapter(adapterDate);

	}

	/**
	 * カレンダーの設定(右)
	 *
	 * @param year 指定の年
	 * @param month 指定の月
	 */
	private void setRightCalender(int year, int month){
		// Lenient Calendar normalises the month, so (2024, -1) becomes December 2023 and (2024,
		// 12) January 2025. The normalised values are written back to the fields. Both Week and
		// Date target counts are reset to the full month length, which drops any padded count from
		// the last build.
		this.targetRightCalendar.set(year, month, 1);
		this.targetYearRight = this.targetRightCalendar.get(Calendar.YEAR);
		this.targetMonthRight = this.targetRightCalendar.get(Calendar.MONTH);
		this.targetDaysRight = this.targetRightCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		this.targetDaysRightWeek = this.targetDaysRight;
		this.targetDaysRightDate = this.targetDaysRight;

	}

	/**
	 * カレンダーの設定(左)
	 *
	 * @param year 指定の年
	 * @param month 指定の月
	 */
	private void setLeftCalender(int year, int month){
		// Same as setRightCalender for the left side. targetLeftCalendar stays on the first of the
		// month, which weekCheck uses for the weekday.
		this.targetLeftCalendar.set(year, month, 1);
		this.targetYearLeft = this.targetLeftCalendar.get(Calendar.YEAR);
		this.targetMonthLeft = this.targetLeftCalendar.get(Calendar.MONTH);
		this.targetDaysLeft = this.targetLeftCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		this.targetDaysLeftWeek = this.targetDaysLeft;
		this.targetDaysLeftDate = this.targetDaysLeft;

	}

    /**
     * <商品比較/画面＞日付表記を設定
     */
    private void setDateLabel() {

        // Year key from the spinner, e.g. "2024"; the existing comment below covers how the month
        // key becomes a 0-based month.
        String stringYear = this.getSelectedCompareYear();
        int year = Integer.parseInt(stringYear);
    	// The selected month key ("01".."12") as the 0-based Calendar month; the position differs
    	// when January is left out (last-month mode, minimum year).
    	int monthPosition = Integer.parseInt(this.getSelectedCompareMonth()) - 1;

        // The fields are set first and then normalised by setLeftCalender.
        this.targetYearLeft = year;
        this.targetMonthLeft = monthPosition;
        this.setLeftCalender(targetYearLeft, targetMonthLeft);
        this.setDateTextView(true, targetYearLeft, targetMonthLeft);

        // 前年比較なら前年同月、前月比較なら前月を比較対象とする
        if (selectRadio == 0) {
            // Last-year mode compares the same month a year earlier, and last-month mode the month
            // before. For January that month is -1, and setRightCalender turns it into December of
            // the previous year.
            this.targetYearRight = this.targetYearLeft - 1;
            this.targetMonthRight = this.targetMonthLeft;
        } else {
            this.targetYearRight = this.targetYearLeft;
            this.targetMonthRight = this.targetMonthLeft - 1;
        }
        this.setRightCalender(this.targetYearRight, this.targetMonthRight);
        this.setDateTextView(false, targetYearRight, targetMonthRight);
    }

    /**
   	 * <商品比較/画面＞日付表記を設定
   	 *
   	 * @param setDate true: 対象年月, false: 比較対象年月
   	 * @param year 年
   	 * @param month 月(0始まり)
   	 */
	private void setDateTextView(boolean setDate, int year, int month) {
		// true writes the left-side label view and false the right-side one; the month is shown
		// 1-based.
		if (setDate) {
			this.textCompareYearMonth.setText(getString(R.string.square_sign)
					+ year + getString(R.string.year)
					+ (month + 1) + getString(R.string.month));
		} else {
			this.textTargetYearMonth.setText(getString(R.string.square_sign)
					+ year + getString(R.string.year)
					+ (month + 1) + getString(R.string.month));
		}
	}

	/**
	 * 比較ラジオボタンクリック時に対象年、月の調整.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Rebuilds the year and month spinners for the chosen mode without searching. The new
		// values take effect on the next search through setDateLabel and seachcomparisonData.
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		// The current month key is read before the adapters are replaced so the same month can be
		// selected again, e.g. key "05" restores position 4.
		String compareMonth = this.getSelectedCompareMonth();
		int targetMonth = Integer.parseInt(compareMonth) - 1;
		switch (checkedId) {
		// 前年ボタンを選択したとき
		case R.id.comparison_lastyear_radiobutton:
			// Last-year mode lists years from getExceptMinReferenceYear.
			selectRadio = 0;
			// Spinnerのアダプタを生成
			KeyValueArrayAdapter<Pair<String, String>> compareYearSpinnerAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
			// 選択肢の追加
			// 年度情報はMasterDataテーブルから取得
			ArrayList<MasterData> lastyearYearList = dao.getExceptMinReferenceYear();

			for (MasterData year : lastyearYearList) {
				String key = year.getValue_1().replaceAll(getString(R.string.year), "");
				compareYearSpinnerAdapter.add(new Pair<String, String>(key, year.getValue_1()));
			}

			// 年
			this.compareYearSpinner.setAdapter(compareYearSpinnerAdapter);
			this.compareYearSpinner.setPrompt(getString(R.string.compareyear_prompt));

			KeyValueArrayAdapter<Pair<String, String>> compareMonthSpinnerAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
			// 選択肢の追加
			ArrayList<MasterData> monthList = dao.getAllReferenceMonthList();
			for (MasterData md : monthList) {
				String month = md.getValue_1().replaceAll(getString(R.string.month), "");
				StringBuilder sb = new StringBuilder();
				if (month.length()==1) {
					sb.append("0");
				}
				sb.append(month);

				compareMonthSpinnerAdapter.add(new Pair<String, String>(sb.toString(), md.getValue_1()));
			}

			// 月
			this.compareMonthSpinner.setAdapter(compareMonthSpinnerAdapter);
			this.compareMonthSpinner.setPrompt(getString(R.string.comparemonth_prompt));
			this.compareMonthSpinner.setSelection(targetMonth);
			break;
		// 先月ボタンを選択したとき
		case R.id.comparison_lastmonth_radiobutton:
			// Last-month mode lists years from getAllReferenceYearList, and onItemSelected may
			// narrow the months for the minimum year.
			selectRadio = 1;
			// Spinnerのアダプタを生成
			KeyValueArrayAdapter<Pair<String, String>> spinnerAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
			// 選択肢の追加
			// 年度情報はMasterDataテーブルから取得
			ArrayList<MasterData> yearList = dao.getAllReferenceYearList();

			for (MasterData year : yearList) {
				String key = year.getValue_1().replaceAll(getString(R.string.year), "");
				spinnerAdapter.add(new Pair<String, String>(key, year.getValue_1()));
			}

			// 年
			this.compareYearSpinner.setAdapter(spinnerAdapter);
			this.compareYearSpinner.setPrompt(getString(R.string.compareyear_prompt));

			KeyValueArrayAdapter<Pair<String, String>> monthSpinnerAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
			// 選択肢の追加
			for (MasterData md : dao.getAllReferenceMonthList()) {
				String month = md.getValue_1().replaceAll(getString(R.string.month), "");
				StringBuilder sb = new StringBuilder();
				if (month.length()==1) {
					sb.append("0");
				}
				sb.append(month);

				monthSpinnerAdapter.add(new Pair<String, String>(sb.toString(),
						md.getValue_1()));
			}

			// 月
			this.compareMonthSpinner.setAdapter(monthSpinnerAdapter);
			this.compareMonthSpinner.setPrompt(getString(R.string.comparemonth_prompt));
			this.compareMonthSpinner.setSelection(targetMonth);
			break;
		default:
			break;
		}
	}

	/**
	 * 指定された要素の順から見て、最初に表れるときに表示されている要素の位置.
	 * firstVisibleItem 現在一番上に表示されている項目番号（項目の上部が完全に表示されている場合）
	 * visibleItemCount 表示項目数
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Handles all four comparison lists. The position is the first visible row, compared with
		// the stored position of the list's own side.
		int position = view.getFirstVisiblePosition();
		switch (view.getId()) {
		case R.id.compare_list_left_week:
			// No movement for this side, so nothing changes. This return also ends the
			// back-and-forth once the partner list reports the position already stored for it.
			if (this.nowLeftVisivlePositon == position) {
				return;
			}

			int oldLeftVisivlePositon= this.nowLeftVisivlePositon;
			int oldRightVisivlePositon= this.nowRightVisivlePositon;
			// 連動する場合
			if (this.weekLinkCheckbox.isChecked() || this.dateLinkCheckbox.isChecked()) {
				// Linked mode moves the partner by the same distance from the anchors. E.g.
				// anchors 31 and 33 with the left list at 40 put the right list at 42.
				this.compareListRightWeek.setSelectionFromTop(position - firstLeftVisivlePositon	+ firstRightVisivlePositon , 0);
				this.nowLeftVisivlePositon = position;
				this.nowRightVisivlePositon = position - firstLeftVisivlePositon
						+ firstRightVisivlePositon;
			// 連動しない場合
			} else {
				// Unlinked mode just records where the other list currently is.
				this.nowLeftVisivlePositon = position;
				this.nowRightVisivlePositon = this.compareListRightWeek.getFirstVisiblePosition();
			}

			// A position below 0 or past the last full screen of counted rows is rejected and the
			// previous value is kept. E.g. with 30 + 31 + 10 rows and 8 visible, 63 is the highest
			// accepted left top row.
			if (this.nowLeftVisivlePositon < 0 || beforeTargetDaysLeft + targetDaysLeft + afterTargetDaysLeft - visibleItemCount < this.nowLeftVisivlePositon) {
				this.nowLeftVisivlePositon = oldLeftVisivlePositon;
			}

			if (this.nowRightVisivlePositon < 0 || beforeTargetDaysRight + targetDaysRight + afterTargetDaysRight - visibleItemCount < this.nowRightVisivlePositon) {
				this.nowRightVisivlePositon = oldRightVisivlePositon;
			}

			// The ratio column follows every accepted move.
			this.setRatioList();
			break;
		// Same mapping for the date lists, which are the visible pair in date mode.
		case R.id.compare_list_left_date:
			if (this.nowLeftVisivlePositon == position) {
				return;
			}

			oldLeftVisivlePositon= this.nowLeftVisivlePositon;
			oldRightVisivlePositon= this.nowRightVisivlePositon;
			// 連動する場合
			if (this.weekLinkCheckbox.isChecked() || this.dateLinkCheckbox.isChecked()) {
				this.compareListRightDate.setSelectionFromTop(position - firstLeftVisivlePositon + firstRightVisivlePositon ,0);
				this.nowLeftVisivlePositon = position;
				this.nowRightVisivlePositon = position - this.firstLeftVisivlePositon	+ this.firstRightVisivlePositon;
			// 連動しない場合
			} else {
				this.nowLeftVisivlePositon = position;
				this.nowRightVisivlePositon = this.compareListRightDate.getFirstVisiblePosition();
			}

			if (this.nowLeftVisivlePositon < 0 || beforeTargetDaysLeft + targetDaysLeft + afterTargetDaysLeft - visibleItemCount < this.nowLeftVisivlePositon) {
				this.nowLeftVisivlePositon = oldLeftVisivlePositon;
			}
			if (this.nowRightVisivlePositon < 0 || beforeTargetDaysRight + targetDaysRight + afterTargetDaysRight - visibleItemCount < this.nowRightVisivlePositon) {
				this.nowRightVisivlePositon = oldRightVisivlePositon;
			}

			this.setRatioList();
			break;
		// A scroll that starts on the right maps back to the left as firstLeft + position -
		// firstRight.
		case R.id.compare_list_right_week:
			if (this.nowRightVisivlePositon == position) {
				return;
			}

			oldLeftVisivlePositon= this.nowLeftVisivlePositon;
			oldRightVisivlePositon= this.nowRightVisivlePositon;
			// 連動する場合
			if (this.weekLinkCheckbox.isChecked() || this.dateLinkCheckbox.isChecked()) {
				this.compareListLeftWeek.setSelectionFromTop(this.firstLeftVisivlePositon + position - this.firstRightVisivlePositon ,0);
				this.nowLeftVisivlePositon = this.firstLeftVisivlePositon + position	- this.firstRightVisivlePositon;
				this.nowRightVisivlePositon = position;
			// 連動しない場合
			} else {
				this.nowRightVisivlePositon = position;
				this.nowLeftVisivlePositon = this.compareListLeftWeek.getFirstVisiblePosition();
			}

			if (this.nowLeftVisivlePositon < 0 || beforeTargetDaysLeft + targetDaysLeft + afterTargetDaysLeft - visibleItemCount < this.nowLeftVisivlePositon) {
				this.nowLeftVisivlePositon = oldLeftVisivlePositon;
			}
			if (this.nowRightVisivlePositon < 0 || beforeTargetDaysRight + targetDaysRight + afterTargetDaysRight - visibleItemCount < this.nowRightVisivlePositon) {
				this.nowRightVisivlePositon = oldRightVisivlePositon;
			}

			this.setRatioList();
			break;
		case R.id.compare_list_right_date:
			if (this.nowRightVisivlePositon == position) {
				return;
			}

			oldLeftVisivlePositon = this.nowLeftVisivlePositon;
			oldRightVisivlePositon = this.nowRightVisivlePositon;
			// 連動する場合
			if (this.weekLinkCheckbox.isChecked() || this.dateLinkCheckbox.isChecked()) {
				this.compareListLeftDate.setSelectionFromTop(
						this.firstLeftVisivlePositon + position - this.firstRightVisivlePositon, 0);
				this.nowLeftVisivlePositon = this.firstLeftVisivlePositon + position	- this.firstRightVisivlePositon;
				this.nowRightVisivlePositon = position;

			// 連動しない場合
			} else {
				this.nowRightVisivlePositon = position;
				this.nowLeftVisivlePositon = this.compareListLeftDate.getFirstVisiblePosition();
			}

			if (this.nowLeftVisivlePositon < 0 || beforeTargetDaysLeft + targetDaysLeft + afterTargetDaysLeft - visibleItemCount < this.nowLeftVisivlePositon) {
				this.nowLeftVisivlePositon = oldLeftVisivlePositon;
			}
			if (this.nowRightVisivlePositon < 0 || beforeTargetDaysRight + targetDaysRight + afterTargetDaysRight - visibleItemCount < this.nowRightVisivlePositon) {
				this.nowRightVisivlePositon = oldRightVisivlePositon;
			}

			this.setRatioList();
			break;
		default:
			break;
		}
	}

	/**
	 * スクロール停止時(SCROLL_STATE_IDLE)に各リストの表示位置を揃える.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// When scrolling stops, all four lists snap to the stored top rows, hidden ones included,
		// and the ratio lists return to row 0. This keeps what is shown matched with the rows
		// setRatioList paired.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			compareListLeftWeek.setSelectionFromTop(nowLeftVisivlePositon, 0);
			compareListLeftDate.setSelectionFromTop(nowLeftVisivlePositon, 0);
			compareListRightWeek.setSelectionFromTop(nowRightVisivlePositon, 0);
			compareListRightDate.setSelectionFromTop(nowRightVisivlePositon, 0);
			ratioListWeek.setSelectionFromTop(0, 0);
			ratioListDate.setSelectionFromTop(0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * リターンキーを押下した際の、商品コードテキストフォーカス吸走処理
	 */
	@Override
	public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
		// Only an Enter key event starts a search; an IME action that arrives with a null event is
		// ignored.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			InputMethodManager mgr = (InputMethodManager) getSystemService(
					INPUT_METHOD_SERVICE);
			// The keyboard is hidden with both flags before the search dialog appears.
			mgr.hideSoftInputFromWindow(textview.getWindowToken(),
					InputMethodManager.HIDE_IMPLICIT_ONLY);
			mgr.hideSoftInputFromWindow(textview.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

			this.search();
		}
		// Returning false leaves the key event to the default handling.
		return false;
	}

	/**
	 * onTouchメソッド.
	 * キーボードを消す
	 * @param v view
	 * @param event MotionEvent
	 * @return boolean
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every view registered here hides the keyboard on touch. true is returned only for the
		// ratio lists, consuming their touches, while other views handle the touch as usual.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken() , 0);
		return v.getId() == R.id.ratio_list_week || v.getId() == R.id.ratio_list_date;
	}

	/**
	 * 比較年が選択されると、比較月に表示する値を再設定する<br>
	 * 「当年」＝＞sytemdateに応じて表示する<br>
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// Only the year spinner has this listener, set in setSpinner. The month key is captured
		// first so its position can be restored after the month adapter is replaced.
		String compareYear = this.getSelectedCompareYear();
		// 更新するチェック用比較月
		String compareMonth = this.getSelectedCompareMonth();
		// 今の状態を保存する
		int targetMonth = Integer.parseInt(compareMonth) - 1;

		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		KeyValueArrayAdapter<Pair<String, String>> compareMonthSpinnerAdapter;

		// 比較年
		if (parent.getId() == R.id.performance_comparison_compare_year_spinner) {

			// For the current year the months are capped at the current month and that month is
			// selected. Other years get the full month list and keep the prior position.
			Calendar cal = Calendar.getInstance();
			String thisYear = String.valueOf(cal.get(Calendar.YEAR));
			int thisMonth = cal.get(Calendar.MONTH) + 1;

			// 当年
			if (compareYear.equals(thisYear)) {

				KeyValueArrayAdapter<Pair<String, String>> compareMonthSpinnerAdapter1 = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);

				ArrayList<MasterData> monthList = dao.getAllReferenceMonthList();

				for (MasterData md : monthList) {
					String month = md.getValue_1().replaceAll(getString(R.string.month), "");
					StringBuilder sb = new StringBuilder();

					if (month.length() == 1) {
						sb.append("0");
					}
					// Months after the current one are left out, e.g. in May only months 1 to 5
					// appear.
					if (Integer.parseInt(month) <= thisMonth) {
						sb.append(month);
						compareMonthSpinnerAdapter1.add(
								new Pair<String, String>(sb.toString(),md.getValue_1()));
					}
				}

				// 月
				this.compareMonthSpinner.setAdapter(compareMonthSpinnerAdapter1);
				this.compareMonthSpinner.setPrompt(getString(R.string.comparemonth_prompt));
				this.compareMonthSpinner.setSelection(thisMonth - 1);
			// 当年以外
			} else {

				compareMonthSpinnerAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);

				ArrayList<MasterData> monthList = dao.getAllReferenceMonthList();

				for (MasterData md : monthList) {
					String month = md.getValue_1().replaceAll(getString(R.string.month), "");
					StringBuilder sb = new StringBuilder();
					if (month.length() == 1) {
						sb.append("0");
					}
					sb.append(month);
					compareMonthSpinnerAdapter.add(
							new Pair<String, String>(sb.toString(), md.getValue_1()));
				}

				this.compareMonthSpinner.setAdapter(compareMonthSpinnerAdapter);
				this.compareMonthSpinner.setPrompt(getString(R.string.comparemonth_prompt));
				this.compareMonthSpinner.setSelection(targetMonth);
			}
		}

		// 【先月】かつ「比較年」単体で作動する場合
		if (selectRadio == 1 && parent.getId() == R.id.performance_comparison_compare_year_spinner) {
			// Last-month mode then adjusts the list again and replaces the adapter built above.
			// For the minimum year, January is removed, because its previous month would fall
			// before minimumYear + "01", the earliest year-month isEnabledButton allows.
			String minimumYear = dao.getMinReferenceYear().replaceAll(getString(R.string.year), "");

			// 最小年の場合
			if (minimumYear.equals(compareYear)) {

				compareMonthSpinnerAdapter = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);

				ArrayList<MasterData> monthList = dao.getAllReferenceMonthList();
				for (MasterData md : monthList) {

					String month = md.getValue_1().replaceAll(getString(R.string.month), "");
					StringBuilder sb = new StringBuilder();

					if (month.length() == 1) {
						sb.append("0");
					}
					// The check uses the unpadded text, so "1" here means January.
					if (!month.equals("1")) {
						sb.append(month);
						compareMonthSpinnerAdapter.add(new Pair<String, String>(sb.toString(), md.getValue_1()));
					}
				}

				this.compareMonthSpinner.setAdapter(compareMonthSpinnerAdapter);
				// The list now starts at February, so the earlier position shifts down by one,
				// e.g. March at index 2 becomes position 1.
				this.compareMonthSpinner.setPrompt(getString(R.string.comparemonth_prompt));
				this.compareMonthSpinner.setSelection(targetMonth - 1);

			}else if (!compareYear.equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
				// For years that are neither the minimum nor the current year, the full list is
				// rebuilt again; for the current year, the capped list from above stays.
				KeyValueArrayAdapter<Pair<String, String>> compareMonthSpinnerAdapter1 = KeyValueArrayAdapter.createKeyValueArrayAdapter(this);
				ArrayList<MasterData> monthList = dao.getAllReferenceMonthList();
				for (MasterData md : monthList) {
					String month = md.getValue_1().replaceAll(getString(R.string.month), "");
					StringBuilder sb = new StringBuilder();
					if (month.length() == 1) {
						sb.append("0");
					}

					sb.append(month);
					compareMonthSpinnerAdapter1.add(new Pair<String, String>(sb.toString(), md.getValue_1()));
				}

				this.compareMonthSpinner.setAdapter(compareMonthSpinnerAdapter1);
				this.compareMonthSpinner.setPrompt(getString(R.string.comparemonth_prompt));
				this.compareMonthSpinner.setSelection(targetMonth);
			}
		}

	}

	/**
	 * 日ボタンクリック
	 * @param v View
	 */
	public void onClickDateLinkCheckbox(View v){
		// Runs on every click of the date box and switches to date mode whatever the box's new
		// state; the week box is cleared.
		if (this.weekLinkCheckbox.isChecked()) {
			this.weekLinkCheckbox.setChecked(false);
		}

		// The Date counts hold padded values only if date linking was on during the last
		// dataListReload. Otherwise they are the defaults from setDateini and the setCalender
		// methods.
		this.targetDaysLeft = this.targetDaysLeftDate;
		this.beforeTargetDaysLeft = this.beforeTargetDaysLeftDate;
		this.targetDaysRight = this.targetDaysRightDate;
		this.beforeTargetDaysRight = this.beforeTargetDaysRightDate;
		this.dateCheck();

		// 週リストから日リストへ切り替え
		this.compareListLeftWeek.setVisibility(LinearLayout.GONE);
		this.compareListLeftDate.setVisibility(LinearLayout.VISIBLE);
		this.compareListLeftDate.setOnTouchListener(this);

		this.compareListRightWeek.setVisibility(LinearLayout.GONE);
		this.compareListRightDate.setVisibility(LinearLayout.VISIBLE);
		this.compareListRightDate.setOnTouchListener(this);
	}
	/**
	 * 週ボタンクリック
	 * @param v View
	 */
	public void onClickWeekLinkCheckbox(View v){
		// Mirror of onClickDateLinkCheckbox: clears the date box and switches to the week lists
		// and Week counts, aligning weekdays through weekCheck.
		if (this.dateLinkCheckbox.isChecked()) {
			this.dateLinkCheckbox.setChecked(false);
		}

		this.targetDaysLeft = this.targetDaysLeftWeek;
		this.beforeTargetDaysLeft = this.beforeTargetDaysLeftWeek;
		this.targetDaysRight = this.targetDaysRightWeek;
		this.beforeTargetDaysRight = this.beforeTargetDaysRightWeek;
		this.weekCheck();

		this.compareListLeftDate.setVisibility(LinearLayout.GONE);
		this.compareListLeftWeek.setVisibility(LinearLayout.VISIBLE);
		this.compareListLeftWeek.setOnTouchListener(this);

		this.compareListRightDate.setVisibility(LinearLayout.GONE);
		this.compareListRightWeek.setVisibility(LinearLayout.VISIBLE);
		this.compareListRightWeek.setOnTouchListener(this);
	}


	/**
	 * <商品比較/画面>形成する一覧行ビュー
	 *
	 * @see android.widget.SimpleAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 *
	 */
	public class CompareAdapter extends SimpleAdapter{
		/**
		 * CompareAdapterクラスのコンストラクタ
		 *
		 * @param context
		 *            context
		 * @param compareListLeftArray
		 *            any HashMap<?, ?>型のデータ
		 * @param resource
		 *            int型のデータ
		 * @param from
		 *            String型のデータ配列
		 * @param to
		 *            int型のデータ配列
		 */
		public CompareAdapter(Context context,
				ArrayList<HashMap<String, Object>> compareListLeftArray,
				int resource, String[] from, int[] to) {
			// Plain SimpleAdapter binding; all row styling happens in getView.
			super(context, compareListLeftArray, resource, from, to);
		}

	/**
	 *<商品比較/画面>形成する行ビュー時に、土曜、日曜、休日の文字色と特売の背景を変更する
	 *
	 * @param position データ位置
	 * @param convertView 固定したなビュー
	 * @param parent 当て型
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Binds the row through SimpleAdapter, then restyles it. The row root must be a
		// LinearLayout whose children are, in order: date, weather icon, weather text,
		// temperature, total sales, supply quantity, price, sale info and holiday flag, as the
		// getChildAt indexes below assume.
		View view = super.getView(position, convertView, parent);
		view.setBackgroundColor(Color.BLACK);
		String _dateWeek = "";
		String dateWeek[] = {"",""};

		TextView _text = ((TextView) ((LinearLayout) view).getChildAt(0));
		_text.setBackgroundColor(Color.WHITE);
		_text.setTextColor(Color.BLACK);

		ImageView _iconWeather = ((ImageView) ((LinearLayout) view).getChildAt(1));
		TextView _textWeather = ((TextView)((LinearLayout) view).getChildAt(2));
		// The weather text is hidden and only used to pick the icon bitmap.
		_textWeather.setVisibility(View.GONE);
		String _weatherInfo = _textWeather.getText().toString();
		Weather weather = new Weather(getApplicationContext());
		weather.setWeatherInfo(StringUtils.isEmpty(_weatherInfo) ? " " :_weatherInfo);
		_iconWeather.setImageBitmap(weather.getWeatherIcon());

		TextView _temperaturetext = ((TextView) ((LinearLayout) view).getChildAt(3));
		String text = _temperaturetext.getText().toString();
		// Blank temperature cells are left as they are. Otherwise the bound text is split at "/"
		// into max and min and rendered again through getHtmlTemperature, with "-" for a missing
		// part.
		if (StringUtils.isNotEmpty(text.trim())) {
			String[] texts = text.split("/");
			if (texts.length > 1) {
				weather.setMaxTemperature(texts[0].trim());
				weather.setMinTemperature(texts[1].trim());
			} else if (texts.length == 1) {
				weather.setMaxTemperature(texts[0].trim());
				weather.setMinTemperature("-");
			}else{
				weather.setMaxTemperature("-");
				weather.setMinTemperature("-");
			}
			_temperaturetext.setText(weather.getHtmlTemperature());
		}

		TextView _totalsalestext = ((TextView) ((LinearLayout) view).getChildAt(4));
		TextView _upplyQuantity = ((TextView) ((LinearLayout) view).getChildAt(5));
		TextView _salePrice = ((TextView) ((LinearLayout) view).getChildAt(6));
		TextView _salesInfo = ((TextView) ((LinearLayout) view).getChildAt(7));
		TextView _holidayFlg = ((TextView) ((LinearLayout) view).getChildAt(8));

		//　曜日・休日の文字色を変更
		_dateWeek = _text.getText().toString();
		// dateWeek[1] exists only when the date text contains a space; the placeholder "-/- -" and
		// the blank row text from initdisplayData both do.
		dateWeek = _dateWeek.split(" ");
		_iconWeather.setBackgroundColor(Color.WHITE);
		_temperaturetext.setBackgroundColor(Color.WHITE);

		// Sale info "1" and "2" colour the three figure cells with two different colours; anything
		// else leaves them white.
		if ("1".equals(_salesInfo.getText())) {
			_totalsalestext.setBackgroundColor(getResources().getColor(R.color.sale_color));
			_upplyQuantity.setBackgroundColor(getResources().getColor(R.color.sale_color));
			_salePrice.setBackgroundColor(getResources().getColor(R.color.sale_color));
		} else if ("2".equals(_salesInfo.getText())) {
			_totalsalestext.setBackgroundColor(getResources().getColor(R.color.inpro_color));
			_upplyQuantity.setBackgroundColor(getResources().getColor(R.color.inpro_color));
			_salePrice.setBackgroundColor(getResources().getColor(R.color.inpro_color));
		} else {
			_totalsalestext.setBackgroundColor(Color.WHITE);
			_upplyQuantity.setBackgroundColor(Color.WHITE);
			_salePrice.setBackgroundColor(Color.WHITE);
		}

		// The holiday flag wins over the weekday: holidays and Sundays are red, Saturdays blue and
		// other days black.
		if ("1".equals(_holidayFlg.getText())) {
			_text.setBackgroundColor(Color.WHITE);
			_text.setTextColor(Color.RED);
		} else if (dateWeek[1].equals(getString(R.string.saturday))) {
			_text.setBackgroundColor(Color.WHITE);
			_text.setTextColor(Color.BLUE);
		} else if (dateWeek[1].equals(getString(R.string.sunday))) {
			_text.setBackgroundColor(Color.WHITE);
			_text.setTextColor(Color.RED);
		} else {
			_text.setBackgroundColor(Color.WHITE);
			_text.setTextColor(Color.BLACK);
		}
		return view;
		}
	}

	/**
	 * Spinnerに選択された比較年を取得する
	 *
	 * @return 年
	 */
	private String getSelectedCompareYear() {
		@SuppressWarnings("unchecked")
		Pair<String, String> item = (Pair<String, String>)this.compareYearSpinner.getSelectedItem();
		// Returns the Pair key, e.g. "2024", not the displayed label.
		return item.first;
	}

	/**
	 * Spinnerに選択された比較月を取得する
	 *
	 * @return 月
	 */
	private String getSelectedCompareMonth() {
		@SuppressWarnings("unchecked")
		Pair<String, String> statusObj = (Pair<String, String>) this.compareMonthSpinner.getSelectedItem();
		// Returns the two-digit month key, e.g. "03".
		return statusObj.first;
	}

	/**
	 * 空白を確定する
	 * @param val 商品データ
	 * @return String
	 */
	private String isBlankToSpace(String val) {
		// null or empty becomes a single space, which rows show as blank and setRatioList treats
		// as zero.
		return StringUtils.isEmpty(val) ? " " : val;
	}

	/**
	 * 次年月、前年月ボタンをクリックする場合、（ボタン）制御を行う
	 * @param ym 比較年月
	 * @param isLeft true->対象年月; false -> 比較年月
	 */
	private void isEnabledButton(String ym, boolean isLeft) {
		// Enables all four buttons of one side, then disables each one whose step from ym would
		// leave the range from January of the minimum reference year up to the current year-month.
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		String minimumYear = dao.getMinReferenceYear().replaceAll(getString(R.string.year), "");
		// 比較対象年月の最大範囲はシステム日付
		Calendar cal = Calendar.getInstance();
		String maximumYM = DateUtils.getDateToYM(cal.getTime());
		String minimumYM = minimumYear + "01";
		String addYear = DateUtils.calculationDate(ym, 1, 0);
		String addMonth = DateUtils.calculationDate(ym, 0, 1);
		String subtractYear = DateUtils.calculationDate(ym, -1, 0);
		String subtractMonth = DateUtils.calculationDate(ym, 0, -1);

		if (isLeft) {
			this.nextyearLeftButton.setEnabled(true);
			this.nextmonthLeftButton.setEnabled(true);
			this.lastyearLeftButton.setEnabled(true);
			this.lastmonthLeftButton.setEnabled(true);
		} else {
			this.nextyearRightButton.setEnabled(true);
			this.nextmonthRightButton.setEnabled(true);
			this.lastyearRightButton.setEnabled(true);
			this.lastmonthRightButton.setEnabled(true);
		}
		// Values are compared as integers, which keeps calendar order for six-digit yyyyMM
		// strings. Example: ym 202403 with today in 202405 disables next-year (202503) but not
		// next-month (202404).
		if (Integer.parseInt(maximumYM) < Integer.parseInt(addYear)) {
			if (isLeft) {
				this.nextyearLeftButton.setEnabled(false);
			} else {
				this.nextyearRightButton.setEnabled(false);
			}
		}

		if (Integer.parseInt(maximumYM) < Integer.parseInt(addMonth)) {
			if (isLeft) {
				// 当年月が最大年月の場合、次月ボタンを利用できない
				this.nextmonthLeftButton.setEnabled(false);
			} else {
				this.nextmonthRightButton.setEnabled(false);
			}
		}

		// E.g. with minimum year 2020, ym 202012 disables last-year (201912) but keeps last-month
		// (202011).
		if (Integer.parseInt(minimumYM) > Integer.parseInt(subtractYear)) {
			if (isLeft) {
				// 当年月が最小年月の場合、前年ボタンを利用できない
				this.lastyearLeftButton.setEnabled(false);
			} else {
				this.lastyearRightButton.setEnabled(false);
			}
		}
		if (Integer.parseInt(minimumYM) > Integer.parseInt(subtractMonth)) {
			if (isLeft) {
				// 当年月が最小年月の場合、前月ボタンを利用できない
				this.lastmonthLeftButton.setEnabled(false);
			} else {
				this.lastmonthRightButton.setEnabled(false);
			}
		}
	}

	/**
	 * 店舗コードと比較対象店舗コードを確認を行う＆表示する
	 */
	private boolean validate$getStoreName() {
		// Returns true only when the target code is present and named in master data, and the
		// comparison code, if given, is named too. Each failure shows its own message and returns
		// false.
		boolean result = false;
		String _targetStoreCd = this.editTargetStoreCd.getText().toString();
		String _compareStoreCd = this.editCompareStoreCd.getText().toString();

		if (StringUtils.isEmpty(_targetStoreCd)) {
			this.showErrorMessageDialog(this.getMessage(this.getString(R.string.target_store_code_check)));
		} else {
			MasterDataDao dao = new MasterDataDao(getApplicationContext());
			String _targetStoreName = dao.getStoreName(_targetStoreCd);
			if (StringUtils.isBlank(_targetStoreName)) {
				this.showErrorMessageDialog(this.getMessage(this.getString(R.string.notexist_target_store_code)));
			} else {
				this.textTargetStore.setText(_targetStoreName);
				if (StringUtils.isNotEmpty(_compareStoreCd)) {
					String _textCompareStoreName = dao.getStoreName(_compareStoreCd);
					if (StringUtils.isEmpty(_textCompareStoreName)) {
						this.showErrorMessageDialog(this.getMessage(this.getString(R.string.notexist_compare_store_code)));
						return result;
					} else {
						this.textCompareStore.setText(_textCompareStoreName);
					}
				} else {
					// An empty comparison code is filled with the target code, so the comparison
					// defaults to the same store.
					this.editCompareStoreCd.setText(_targetStoreCd);
					this.textCompareStore.setText(_targetStoreName);
				}
				result = true;
			}
		}
		return result;
	}
	/**
	 * onClickedLong
	 * @param v View
	 * @return false
	 */
	@Override
	public boolean onLongClick(View v) {
        switch (v.getId()) {
        case R.id.performance_comparison_targetstorecd_textview:
            // Restores the login store code and puts the cursor at its end.
            String loginUserStoreCd = super.getLoginUserStoreCode();
            this.editTargetStoreCd.setText(loginUserStoreCd);
            this.editTargetStoreCd.setSelection(loginUserStoreCd.length());
            break;
        }
		return false;
	}

	/**
	 * 商品比較情報を検索する
	 * @return ResultBean
	 */
	private ResultBean seachcomparisonData() {
		// Runs on the AsyncTask's background thread. It reads the code field and spinners and
		// writes referenceYM and comparisonYM, which onPostExecute relies on.
		String codeString = "";
		// A seven-digit tobacco JAN code goes through addZeroBeforeJanPos before sending; other
		// codes go as typed.
		if (OriginalStringUtils.is7DigitsTabacoJANCode(code.getText().toString())) {
			codeString = OriginalStringUtils.addZeroBeforeJanPos(code.getText().toString());
		} else {
			codeString = code.getText().toString();
		}

		String compareYear = this.getSelectedCompareYear();
		String compareMonth =  this.getSelectedCompareMonth();

		// 比較対象年月が入力されていない場合
		if (this.referenceYM == null || this.comparisonYM == null) {
			this.referenceYM = compareYear + compareMonth;

			if (selectRadio == 0) {
				this.comparisonYM = DateUtils.calculationDate(this.referenceYM, -1, 0);
			} else {
				this.comparisonYM = DateUtils.calculationDate(this.referenceYM, 0, -1);
			}
		}

		ExecutionBean eb = createExecutionBean("FA0702", "FA0702");
		PerformanceComparisonSearchBean pcsb = new PerformanceComparisonSearchBean();
		pcsb.setTargetStoreCd(editTargetStoreCd.getText().toString());
		pcsb.setComparsionStoreCd(editCompareStoreCd.getText().toString());
		pcsb.setCode(codeString);
		// Search type "0" marks a product code and "1" anything else, the same convention onCreate
		// uses for the productSearchType extra.
		if (isProductCode(codeString)) {
			pcsb.setProductSearchType("0");
		} else {
			pcsb.setProductSearchType("1");
		}
		pcsb.setReferenceYM(this.referenceYM);
		pcsb.setComparisonYM(this.comparisonYM);
		IRequestBean[] requestArray = new IRequestBean[] { pcsb };
		RequestBean rb = new RequestBean();
		rb.setClassName(PerformanceComparisonSearchBean.class.getName());
		rb.setData(requestArray);
		eb.setRequest(rb);

		String requestJsonData = JsonConv.beanConv(eb);
		String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);
		ResultBean bean = null;

		// An empty response yields null, which both AsyncTasks treat as a communication failure.
		if (StringUtils.isEmpty(jsonResponse)) {
		} else {
			// レスポンスの結果をBeanに変換
			bean = new ResultBean();
			bean = JsonConv.jsonConv(jsonResponse);
		}
		return bean;
	}

	/**
	 * 初期データリスト
	 */
	@SuppressWarnings("static-access")
	private void initdisplayData() {
		// Resets the display to 20 blank rows on each side and in the ratio column, and clears the
		// scroll positions.
		ArrayList<HashMap<String, Object>> compareListRightArray =  new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> compareListLeftArray =  new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> ratioListArray =  new ArrayList<HashMap<String, Object>>();

		// Zeroed positions keep onScroll and setRatioList from using rows of an earlier result.
		this.firstLeftVisivlePositon = 0;
		this.firstRightVisivlePositon  = 0;
		this.nowLeftVisivlePositon = 0;
		this.nowRightVisivlePositon = 0;

		//　左リスト
		HashMap<String, Object> compareListLeftitem;
		HashMap<String, Object> compareListRightitem;
		Weather weather = new Weather(getApplicationContext());
		weather.setWeatherInfo(" ");

		// 空白のリストを２０件追加
		for (int i = 0; i < 20; i++) {
			compareListLeftitem = new HashMap<String, Object>();
			// The date text contains a space, so getView finds a second part to compare, and the "
			// " temperature is skipped by getView's blank check.
			compareListLeftitem.put("textDate", "　 　");
			compareListLeftitem.put("iconWeather", null);

			compareListLeftitem.put("textWeather", " ");

			compareListLeftitem.put("textTemperature", " ");

			compareListLeftitem.put("textTotalSalesCount"," ");
			compareListLeftitem.put("textSupplyQuantity", " ");
			compareListLeftitem.put("saleInfo", " ");
			compareListLeftitem.put("isHoliday", " ");
			compareListLeftArray.add(compareListLeftitem);

			HashMap<String, Object> ratioListitem = new HashMap<String, Object>();
			ratioListitem.put("textRatio", " ");

			ratioListArray.add(ratioListitem);

			compareListRightitem = new HashMap<String, Object>();
			compareListRightitem.put("textDate", "　 　");
			compareListRightitem.put("iconWeather", null);
			compareListRightitem.put("textWeather", " ");
			compareListRightitem.put("textTemperature", " ");
			compareListRightitem.put("textTotalSalesCount"," ");
			compareListRightitem.put("textSupplyQuantity", " ");
			compareListRightitem.put("saleInfo", " ");
			compareListRightitem.put("isHoliday", " ");
			compareListRightArray.add(compareListRightitem);
		}

		CompareAdapter leftAdapter = new CompareAdapter(this, compareListLeftArray,
				R.layout.performance_comparison_list,
				new String[] {"textDate", "iconWeather" , "textWeather", "textTemperature", "textTotalSalesCount", "textSupplyQuantity", "saleInfo", "isHoliday"},
                new int[] {R.id.performance_comparison_list_date, R.id.performance_comparison_list_weather ,R.id.performance_comparison_list_weather_info, R.id.performance_comparison_list_temperature, R.id.performance_comparison_list_totalsalecount, R.id.performance_comparison_list_supplyquantity, R.id.text_sale_info, R.id.performance_comparison_list_holidayflg });

		SimpleAdapter ratioListAdapter = new SimpleAdapter(this,ratioListArray,
				R.layout.performance_comparison_ratio_list,
				new String[] { "textRatio"},
                new int[] {R.id.performance_comparison_ratio_list_ratio });

		CompareAdapter rightAdapter = new CompareAdapter(this,compareListRightArray,
				R.layout.performance_comparison_list,
				new String[] {"textDate", "iconWeather" , "textWeather", "textTemperature", "textTotalSalesCount", "textSupplyQuantity", "saleInfo", "isHoliday"},
                new int[] {R.id.performance_comparison_list_date, R.id.performance_comparison_list_weather , R.id.performance_comparison_list_weather_info, R.id.performance_comparison_list_temperature, R.id.performance_comparison_list_totalsalecount, R.id.performance_comparison_list_supplyquantity, R.id.text_sale_info , R.id.performance_comparison_list_holidayflg });

		// Week and date lists share one adapter per side; only the week lists and the week ratio
		// list are made visible here.
		this.compareListLeftWeek.setAdapter(leftAdapter);
		this.compareListLeftDate.setAdapter(leftAdapter);
		this.ratioListWeek.setAdapter(ratioListAdapter);
		this.ratioListDate.setAdapter(ratioListAdapter);
		this.compareListRightWeek.setAdapter(rightAdapter);
		this.compareListRightDate.setAdapter(rightAdapter);

		this.compareListLeftWeek.setVisibility(LinearLayout.VISIBLE);
		this.compareListLeftWeek.setOnTouchListener(this);
		this.ratioListWeek.setVisibility(LinearLayout.VISIBLE);
		this.ratioListWeek.setOnTouchListener(this);
		this.compareListRightWeek.setVisibility(LinearLayout.VISIBLE);
		this.compareListRightWeek.setOnTouchListener(this);
	}
}
