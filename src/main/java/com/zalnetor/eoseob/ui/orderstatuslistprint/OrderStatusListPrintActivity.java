/*
 * Collects the filters for printing an order status list (section, arrival period, order period,
 * person placing the order, order status) and sends them to the server as a print request.
 * onCreate wires the views, fills the section spinner and sets default values. The date fields
 * open pickers that write "year/month/day" text, which onClick later parses back. The print button
 * checks the input and asks for confirmation. An AsyncTask then builds the request in
 * searchStatusCheck off the UI thread and reports the server's answer.
 */
package com.zalnetor.eoseob.ui.orderstatuslistprint;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.request.StatusCheckRequestBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 発注状況リスト印刷
 */
public class OrderStatusListPrintActivity extends BaseActivity implements
OnLongClickListener, OnCheckedChangeListener {

	/**
	 * Position 0 holds a blank placeholder entry, and the section entries follow it.
	 */
	private Spinner targetSectionSpinner;
	private EditText viewTermFrom;
	private DatePickerDialog viewTermFromDatePicker;
	/**
	 * Not typed by the user: it is always derived as viewTermFrom plus AFTER_FROM_VIEWTERMFROM
	 * days, both in onCreate and in viewTermFromDateSetListener.
	 */
	private TextView viewTermTo;
	private EditText orderDateFrom;
	private DatePickerDialog orderDateFromDatePicker;
	private EditText orderDateTo;
	private DatePickerDialog orderDateToDatePicker;
	private TextView outsourcerLabel;
	private EditText outsourcer;
	private RadioGroup searchTypeGroup;
	/**
	 * Holds "153" only while the matching radio button is checked, otherwise null;
	 * searchStatusCheck sends null as an empty order status.
	 */
	private String searchTypeCd = null;
	private ScrollView orderStausListPrintBasescrollView;

	/**
	 * Days added to the arrival-period start to get its end, so the period spans seven days
	 * inclusive; a Wednesday start gives the following Tuesday.
	 */
	private static final int AFTER_FROM_VIEWTERMFROM = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setLayoutXmlId(R.layout.order_staus_list_print);
		super.onCreate(savedInstanceState);

		// setView must run before setSpinner and setListener, because both use the view fields it
		// assigns.
		setView();

		setSpinner();

		setListener();

		Date nextWeekWed = DateUtils.getNextWeekWednesday();
		Calendar nextWeekWedAddSixDay = Calendar.getInstance();
		nextWeekWedAddSixDay.setTime(nextWeekWed);
		// Calendar.add carries over month and year ends, so a start six or fewer days before a
		// month's end still yields a valid date in the next month.
		nextWeekWedAddSixDay.add(Calendar.DATE, AFTER_FROM_VIEWTERMFROM);

		// 対象入荷期間
		viewTermFrom.setText(DateUtils.getDateToYYYYMD(nextWeekWed));
		viewTermTo.setText(DateUtils.getDateToYYYYMD(nextWeekWedAddSixDay.getTime()));

		// 発注期間
		orderDateFrom.setText(DateUtils.getTodayStringZeroTrim());
		orderDateTo.setText(DateUtils.getTodayStringZeroTrim());

		// 担当部
		targetSectionSpinner.setSelection(getSelectedSectionRanking() + 1);

		// The default order person is the logged-in user, and the cursor is placed after the text
		// so typing appends to it.
		String loginUserId = super.getLoginUserId();
		// 発注担当者
		outsourcer.setText(loginUserId);
		outsourcer.setSelection(loginUserId.length());
	}

	private void setView() {

		targetSectionSpinner = (Spinner)findViewById(R.id.order_staus_list_print_section_spinner);
		viewTermFrom = (EditText)findViewById(R.id.order_staus_list_print_term_from_edit);
		viewTermTo = (TextView)findViewById(R.id.order_staus_list_print_term_to_text);
		orderDateFrom = (EditText)findViewById(R.id.order_staus_list_print_order_from_edit);
		orderDateTo = (EditText)findViewById(R.id.order_staus_list_print_order_to_edit);
		outsourcerLabel = (TextView)findViewById(R.id.order_staus_list_print_outsourcer_label);
		outsourcer = (EditText)findViewById(R.id.order_staus_list_print_outsourcer);
		searchTypeGroup = (RadioGroup)findViewById(R.id.search_type_group);
		orderStausListPrintBasescrollView = (ScrollView) findViewById(R.id.order_staus_list_print_basescrollview);
	}

	private void setSpinner() {
	    MasterDataDao dao = new MasterDataDao(this.getApplicationContext());
	    KeyValueArrayAdapter<Pair<String, String>> sectionAdapter =
	    		KeyValueArrayAdapter.createKeyValueArrayAdapter(this);

	    ArrayList<MasterData> sectionList = dao.getAllSectionList();
		// The blank pair means "no section"; searchStatusCheck skips it because its key is blank.
		sectionAdapter.add(new Pair<String, String >(" ", " "));
		for(MasterData md : sectionList){
			sectionAdapter.add(new Pair<String, String >(md.getKey_id(), md.getValue_1()));
		}
		targetSectionSpinner.setAdapter(sectionAdapter);
		targetSectionSpinner.setPrompt(getString(R.string.section_prompt));
	}

	private void setListener() {
		viewTermFrom.setOnClickListener(this);
		viewTermTo.setOnClickListener(this);
		orderDateFrom.setOnClickListener(this);
		orderDateTo.setOnClickListener(this);
		outsourcerLabel.setOnLongClickListener(this);
		searchTypeGroup.setOnCheckedChangeListener(this);
		// Passing this here and in the click registrations relies on BaseActivity implementing the
		// click and touch listener interfaces.
		orderStausListPrintBasescrollView.setOnTouchListener(this);
	}

	private OnDateSetListener viewTermFromDateSetListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// monthOfYear is zero-based, hence the +1; parts are not zero-padded (January 5
			// becomes ".../1/5"), which is the form onClick splits back on "/".
			viewTermFrom.setText(  year + "/" +
							(monthOfYear + 1) + "/" +
							dayOfMonth );

			// Turns off the calendar view of the picker that raised the event.
			view.setCalendarViewShown(false);

			// 対象入荷期間TOに関してはFromの日付計算結果から自動設定する。
			// 入力された日付をFromとし、そこから6日後の日付をToとする。
			Calendar viewTermToCal = Calendar.getInstance();
			viewTermToCal.set(Calendar.YEAR, year);
			viewTermToCal.set(Calendar.MONTH, monthOfYear);
			viewTermToCal.set(Calendar.DATE, dayOfMonth);
			viewTermToCal.add(Calendar.DATE, AFTER_FROM_VIEWTERMFROM);
			viewTermTo.setText(DateUtils.getDateToYYYYMD(viewTermToCal.getTime()));
		}
	};

	private OnDateSetListener orderDateFromDateSetListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			orderDateFrom.setText(  year + "/" +
							(monthOfYear + 1) + "/" +
							dayOfMonth );
			view.setCalendarViewShown(false);
		}
	};

	private OnDateSetListener orderDateToDateSetListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			orderDateTo.setText(  year + "/" +
							(monthOfYear + 1) + "/" +
							dayOfMonth );
			view.setCalendarViewShown(false);
		}
	};

	/**
	 * Each date field's text must be exactly "year/month/day" with numeric parts; other text makes
	 * the split indexing or Integer.valueOf throw. The month is reduced by one because
	 * DatePickerDialog expects a zero-based month.
	 */
	public void onClick(View view) {
		// Runs the base class click handling before the date-field cases.
		super.onClick(view);

		switch (view.getId()) {
			case R.id.order_staus_list_print_term_from_edit:
				String[] _termFromDate = viewTermFrom.getText().toString().split("/");
				viewTermFromDatePicker = new DatePickerDialog(
						this,
						viewTermFromDateSetListener,
						( Integer.valueOf( _termFromDate[0] ) ),
						( Integer.valueOf( _termFromDate[1] ) )-1,
						( Integer.valueOf( _termFromDate[2] ) )
						);
				viewTermFromDatePicker.show();
				break;

			case R.id.order_staus_list_print_order_from_edit:
				String[] _orderFromDate = orderDateFrom.getText().toString().split("/");
				orderDateFromDatePicker = new DatePickerDialog(
						this,
						orderDateFromDateSetListener,
						( Integer.valueOf( _orderFromDate[0] ) ),
						( Integer.valueOf( _orderFromDate[1] ) )-1,
						( Integer.valueOf( _orderFromDate[2] ) )
						);
				orderDateFromDatePicker.show();
				break;

			case R.id.order_staus_list_print_order_to_edit:
				String[] _orderToDate = orderDateTo.getText().toString().split("/");
				orderDateToDatePicker = new DatePickerDialog(
						this,
						orderDateToDateSetListener,
						( Integer.valueOf( _orderToDate[0] ) ),
						( Integer.valueOf( _orderToDate[1] ) )-1,
						( Integer.valueOf( _orderToDate[2] ) )
						);
				orderDateToDatePicker.show();
				break;

			default:
				break;
		}
	}

	/**
	 * Long-pressing the order-person label restores the login user id. Returning false leaves the
	 * event unconsumed, so other long-click handling can still run.
	 */
	@Override
	public boolean onLongClick(View v) {

		switch (v.getId()) {
			case R.id.order_staus_list_print_outsourcer_label:
				String loginUserId = super.getLoginUserId();
				outsourcer.setText(loginUserId);
				outsourcer.setSelection(loginUserId.length());
				break;

			default:
				break;
		}
		return false;
	}

	/**
	 * Checks run in order: required order person, then the order-date range, and only then the
	 * confirmation dialog. A failed check shows its own message and stops.
	 */
	public void onClickPrintButton(final View view) {
		//発注担当者の入力必須チェック
		if(StringUtils.isEmpty(outsourcer.getText().toString())) {
			String msg = OriginalStringUtils.getReplaceMessage(getMessage(getString(R.string.input_required)), new String[]{getString(R.string.order_userid)});
			showErrorMessageDialog(msg);
			return;
		}

		// 日付妥当性チェック
		boolean validResult = dateCheck();
		if(!validResult) {
			return;
		}

		final CustomAlertDialog cad = createYesNoCustomAlertDialog(
				getString(R.string.print_out_check_title),
				getMessage(getString(R.string.info_list_print_out_check))
		);

		// Button 1 is the "yes" choice; the request is only sent after the user confirms.
		cad.getBtn1().setOnClickListener(new OnClickListener() {
		    @Override
			public void onClick(View v) {

		    	//印刷処理
		    	new AsyncTask<Object, Object, ResultBean>() {

			    	@Override
			    	protected void onPreExecute() {
			    		// Dialog id 0 is shown here and removed with the same id in closeDialog
			    		// once the task finishes.
			    		showDialog(0);
			    	}

			    	@Override
			    	protected ResultBean doInBackground(Object... params) {
			    		// Runs on a worker thread because searchStatusCheck blocks on the network
			    		// post.
			    		ResultBean response = searchStatusCheck("FA1005");
		    			return response;
			    	}

			    	@Override
			    	protected void onPostExecute(ResultBean resultBean) {
						closeDialog();

						// A null result means searchStatusCheck got an empty response.
						if(resultBean == null) {
							showFailureServerCommunicationNonGotoLoginAlertDialog();
						} else {
							// セッションチェック処理
							if(sessionCheck(resultBean)) {

								// When sessionCheck returns false, nothing more is shown here. A
								// false result flag is shown as a business error, and a true one
								// confirms the print with a toast.
								if(!resultBean.getResponse().isResult()) {
									showBusinessErrorAlertDialog();
									return;
								} else {
									showCustomToast(
											getMessage(
													getString(R.string.info_list_print_out_result)
											)
									);
								}
							}
						}
			    	}

			    	protected void closeDialog() {
						try {
							removeDialog(0);
						} catch (IllegalArgumentException e) {
							// プログレスダイアログが表示されていない場合は無視する
						}
					}
		    	}.execute();

		    	//印刷選択窓を閉じる
		    	cad.dismiss();
		    }
		});
		cad.setBtn2OnClickCancel();
		cad.show();

	}

	/**
	 * Copies the screen's current inputs into a StatusCheckRequestBean, wraps it in a RequestBean
	 * inside an ExecutionBean for the given function code, posts it as JSON and converts the
	 * reply. Returns null when the reply is empty.
	 */
	private ResultBean searchStatusCheck(String functionCd) {

		// ExecutionBean の生成
		ExecutionBean eb = createExecutionBean(functionCd, "1");

		// StatusCheckRequestBeanの生成
		StatusCheckRequestBean scrb = new StatusCheckRequestBean();
		@SuppressWarnings("unchecked")
		Pair<String, String> targetSection = (Pair<String, String>)targetSectionSpinner.getSelectedItem();
		// The section filter is set only for a real section; the blank placeholder leaves it
		// unset.
		if (StringUtils.isNotBlank(targetSection.first)) {
			scrb.setSearchSectionCd(targetSection.first);
		}
		scrb.setSearchUserIdType("0");
		scrb.setSearchUserId(outsourcer.getText().toString());
		scrb.setSearchDateType("0");
		// Dates are converted from the displayed "year/month/day" text with DateUtils before being
		// sent.
		String targetDateFrom = DateUtils.stringToRequestStringDate(orderDateFrom.getText().toString());
		String targetDateTo = DateUtils.stringToRequestStringDate(orderDateTo.getText().toString());
		scrb.setSearchDateFrom(targetDateFrom);
		scrb.setSearchDateTo(targetDateTo);
		String targetViewTermFrom = DateUtils.stringToRequestStringDate(viewTermFrom.getText().toString());
		String targetViewTermTo = DateUtils.stringToRequestStringDate(viewTermTo.getText().toString());
		scrb.setViewTermFrom(targetViewTermFrom);
		scrb.setViewTermTo(targetViewTermTo);
		// The order status is never sent as null: no selected type becomes an empty string.
		if (searchTypeCd != null) {
			scrb.setOrderStatus(searchTypeCd);
		} else {
			scrb.setOrderStatus("");
		}

		IRequestBean[] requestArray = { scrb };

		// RequestBean の生成
		RequestBean rb = new RequestBean();
		rb.setClassName(StatusCheckRequestBean.class.getName());
		rb.setData(requestArray);

		// ExecutionBean へ RequestBean の設定
		eb.setRequest(rb);

		// データ送信
		String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), JsonConv.beanConv(eb));
		return StringUtils.isEmpty(jsonResponse) ? null : JsonConv.jsonConv(jsonResponse);
	}

	/**
	 * Only the order period is checked, because the arrival period end is always computed from its
	 * start. The converted strings are compared with String.compareTo, so equal dates pass and
	 * only a start later than the end fails.
	 */
	private boolean dateCheck() {
		boolean valid = false;
		if(DateUtils.stringToRequestStringDate(orderDateFrom.getText().toString())
				.compareTo(DateUtils.stringToRequestStringDate(orderDateTo.getText().toString())) > 0) {
			String msg = OriginalStringUtils.getReplaceMessage(getMessage(getString(R.string.range_reverse)), new String[]{getString(R.string.order_date)});
			showErrorMessageDialog(msg);
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// ラジオボタンの内容変更
		RadioButton radioButton = (RadioButton)findViewById(checkedId);
		CharSequence value = radioButton.getText();

		if (value != null) {
			if (value.equals(getString(R.string.search_type_153))) {
				searchTypeCd = "153";
			} else {
				searchTypeCd = null;
			}
		} else {
			searchTypeCd = null;
		}

	}
}
