/*
 * Builds the screen shown after login. A background task fetches the announcement list and a
 * seven-day weather table, and the screen reports how old the locally stored emergency master
 * database is. Pending emergency orders and quantity reports trigger warning dialogs, and a button
 * downloads the emergency master zip over FTP and unpacks it into the databases directory. The FTP
 * settings row `md` is loaded once in onCreate and read again by the download, which supplies the
 * host, user, password and remote directory, the alert days and the daily window in which
 * downloads are refused. `isClickButton` keeps the weather-help dialog from opening twice.
 */
package com.zalnetor.eoseob.ui.announcement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.response.AnnouncementResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.bean.response.WeatherResponseBean;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.Weather;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.EosEmergencyOrdersDatabaseOpenHelper;
import com.zalnetor.eoseob.db.EosLocalDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.communication.AnnouncementCommunication;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.FtpUtils;
import com.zalnetor.eoseob.utils.Zip;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * アナウンス情報参照画面クラス
 */
public class AnnouncementActivity extends BaseActivity {

	/**
	 * Guard for onClick: set on the first accepted tap and cleared when the help dialog is closed
	 * or the screen resumes; a tap that arrives while it is set only clears it and does nothing
	 * else.
	 */
	private boolean isClickButton;
	private ListView announceList;
	private TableRow weeklyWeatherWeatherCodeRow;
	private TableRow weeklyWeatherMaxTemperatureRow;
	private TableRow weeklyWeatherMinTemperatureRow;
	private TableRow weeklyWeatherRainfallProbabilityRow;
	private TextView weeklyWeatherDate1;
	private TextView weeklyWeatherDate2;
	private TextView weeklyWeatherDate3;
	private TextView weeklyWeatherDate4;
	private TextView weeklyWeatherDate5;
	private TextView weeklyWeatherDate6;
	private TextView weeklyWeatherDate7;
	private TextView aboutWeatherIcon;

	/**
	 * Bound in setView and written twice: by onCreate from the database file's timestamp, and by
	 * the download task after a successful unpack.
	 */
	private TextView emergencyMasterDownloadStatus = null;

	/**
	 * FTP settings row from MasterDataDao; may be null, and every read of it below sits inside a
	 * try or a null check so the defaults apply instead.
	 */
	private MasterData md = null;

	/**
	 * Runs the whole screen setup on the UI thread. setView must come before setListener and every
	 * later field use, and the weather fetch is started before the file check so both proceed
	 * while the dialogs are built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// UIフレームワークによるタイトルバーの表示・非表示を設定します
		setIsDisplayTitlebar(false);

		// xmlレイアウトファイルのリソースIDを指定します
		setLayoutXmlId(R.layout.announcement);

		// Called when the activity is first created.
		super.onCreate(savedInstanceState);

		// 画面部品を設定
		setView();

		// リスナを設定
		setListener();

		// 天気ショートカットアイコンを設定
		aboutWeatherIcon.setText(Html.fromHtml(getString(R.string
				.underline_tag_start)
				+ getString(R.string.weather_sign)
				+ getString(R.string.underline_tag_end)));
		// 週間天気情報を設定
		getAnnounceWeeklyWeatherData();

		// Loaded here so the later download click can reuse it without another database read.
		MasterDataDao dao = new MasterDataDao(getApplicationContext());
		md = dao.getFtpInfo();

		// The same absolute path that the download unpacks into, so this check sees the freshly
		// downloaded file.
		File file = new File(
				"/data/data/com.zalnetor.eoseob/databases/", "eos_emergency.db");
		// A file of 10000 bytes or less counts as absent or broken; it is deleted and the "not
		// exist" text is shown instead of a date.
		if (file != null && file.isFile() && file.length() > 10000) {
			// cal ends up holding the file's modification time and checkCal holds the current
			// time.
			Calendar cal = Calendar.getInstance();
			Calendar checkCal = Calendar.getInstance();
			checkCal.setTimeInMillis(cal.getTimeInMillis());
			cal.setTimeInMillis(file.lastModified());
			emergencyMasterDownloadStatus
					.setText(String.format("最終更新日：%tY/%tm/%td %tT", cal, cal, cal, cal));
			// Default of 14 days is kept when md is null or value_6 is missing or not a number,
			// because the exception is swallowed.
			int alertDate = 14;
			try {
				// アラート日数が無い場合2週間とする
				alertDate = Integer.parseInt(md.getValue_6());
			} catch (Exception e) {
			}
			// checkCal becomes the cutoff, now minus alertDate days; with now on the 20th and 14
			// days the cutoff is the 6th, so a file modified on the 5th is older and gets a yellow
			// background.
			checkCal.add(Calendar.DAY_OF_MONTH, alertDate * -1);
			// The chosen color int goes through a String and is parsed back, which yields the same
			// int; if parsing failed the background would be 0, i.e. transparent.
			String colorId;
			if (cal.getTimeInMillis() < checkCal.getTimeInMillis()) {
				colorId = String.valueOf(Color.YELLOW);
			} else {
				colorId = String.valueOf(getResources().getColor(R.color.semitransparent_white));
			}
			int color = 0;
			try {
				color = Integer.parseInt(colorId);
			} catch (Exception e) {
			}
			emergencyMasterDownloadStatus.setBackgroundColor(color);
		} else {
			// Removing the undersized file means the next visit reports it as missing instead of
			// showing a stale date.
			if (file != null) {
				file.delete();
			}
			emergencyMasterDownloadStatus
					.setText(R.string.emergency_master_not_exist);
		}

		// Both warning checks run independently, so both dialogs can be on screen at once.
		if (EosEmergencyOrdersDatabaseOpenHelper.isExists(this)) {
			CustomAlertDialog cad = new CustomAlertDialog(this,
					getString(R.string.exist_emergency_order_title),
					getMessage(getString(R.string.exist_emergency_order_data_2)),
					"OK", null);
			cad.getBtn1().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							cad.dismiss();
						}
					});
			cad.show();
		}

		if (EosLocalDatabaseOpenHelper.isQuantityReportExists(this)) {
			// The user id string is substituted into the message wherever the $$REPLACE$$ marker
			// appears.
			String userIds = EosLocalDatabaseOpenHelper.getQuantityReportUsers(this);
			String message = getMessage(getString(R.string.exist_quantity_data));
			CustomAlertDialog cad = new CustomAlertDialog(this,
					getString(R.string.quantity_report),
					message.replace("$$REPLACE$$", userIds),
					"OK", null);
			cad.getBtn1().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							cad.dismiss();
						}
					});
			cad.show();
		}
	}

	/**
	 * 画面部品を設定する
	 */
	private void setView() {
		// Each lookup must succeed before any listener or the background task touches these
		// fields; a missing id would surface later as a NullPointerException.
		announceList = (ListView) findViewById(R.id.announce_list);
		weeklyWeatherWeatherCodeRow = (TableRow) findViewById(R.id.weekly_weather_weather_codde_row); // 天気コード
		weeklyWeatherMaxTemperatureRow = (TableRow) findViewById(R.id.weekly_weather_max_temperature_row); // 最高気温
		weeklyWeatherMinTemperatureRow = (TableRow) findViewById(R.id.weekly_weather_min_temperature_row); // 最低気温
		weeklyWeatherRainfallProbabilityRow = (TableRow) findViewById(R.id.weekly_weather_rainfall_probability); // 降水確率
		weeklyWeatherDate1 = (TextView) findViewById(R.id.weekly_weather_date_1); // 日付1
		weeklyWeatherDate2 = (TextView) findViewById(R.id.weekly_weather_date_2); // 日付2
		weeklyWeatherDate3 = (TextView) findViewById(R.id.weekly_weather_date_3); // 日付3
		weeklyWeatherDate4 = (TextView) findViewById(R.id.weekly_weather_date_4); // 日付4
		weeklyWeatherDate5 = (TextView) findViewById(R.id.weekly_weather_date_5); // 日付5
		weeklyWeatherDate6 = (TextView) findViewById(R.id.weekly_weather_date_6); // 日付6
		weeklyWeatherDate7 = (TextView) findViewById(R.id.weekly_weather_date_7); // 日付7
		aboutWeatherIcon = (TextView) findViewById(R.id.announcement_about_weather_icon);
		this.emergencyMasterDownloadStatus = (TextView) findViewById(
				R.id.emergency_master_download_status);
	}

	/**
	 * 画面部品にリスネナを登録する
	 */
	private void setListener() {
		// The activity itself is the listener, so the click is routed to onClick and dispatched
		// there by view id.
		aboutWeatherIcon.setOnClickListener(this); // 天気表示について
	}

	/**
	 * 画面再び戻ってきたら、ボタン処理済むフラグ終わり
	 */
	@Override
	public void onResume() {
		// ボタンfalseに戻す
		isClickButton = false;
		// Clearing the guard here lets a tap be accepted again after returning from another
		// screen, even if the help dialog never reset it.
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cleanup of the view tree rooted at announcement_top happens after the base class has
		// finished its own destroy work.
		cleanupView(findViewById(R.id.announcement_top));
	}

	/**
	 * 次の画面ボタンタップ
	 *
	 * @param view
	 */
	public void onClickOkButton(View view) {
		// メニュー画面へ
		Intent intent = new Intent(this, MenuActivity.class);
		// finish() removes this screen so Back from the menu does not return to it.
		startActivity(intent);
		finish();
	}

	/**
	 * Synchronized together with the guard flag: the first tap sets the flag and opens the dialog;
	 * a second tap before the dialog is closed clears the flag and returns, so only a third tap
	 * would open another dialog.
	 */
	@Override
	public synchronized void onClick(View v) {
		// ボタン処理済むか判断
		if (!isClickButton) {
			// ボタン処理済むフラグ
			isClickButton = true;
		} else {
			isClickButton = false;
			return;
		}

		switch (v.getId()) {
		case R.id.announcement_about_weather_icon: // 天気アイコン表示について
			// The help content comes from an inflated layout with no parent, which the dialog then
			// takes as its body instead of a text message.
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.custom_dialog, null);
			// 確認情報ダイアログのインスタンスを生成します
			final CustomAlertDialog cad = new CustomAlertDialog(this,
					getString(R.string.weather_sign), null, // メッセージはレイアウトで表示するためnull
					getString(R.string.close), null);
			cad.setLayoutView(layout);
			// Not cancelable, so the close button is the only way out of the dialog here and the
			// only place that clears the guard besides onResume.
			cad.setCancelable(false);

			// ダイアログに閉じるボタンをセットします
			cad.getBtn1().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ダイアログを終了します
					cad.dismiss();
					isClickButton = false; // ボタンfalseに戻す
				}
			});

			// ダイアログを表示します
			cad.show();
			break;
		default:
			break;
		}
	}

	/**
	 * アナウンス情報と週間天気情報を取得する
	 *
	 */
	private void getAnnounceWeeklyWeatherData() {
		// Both requests run on one background thread and all view changes happen in onPostExecute
		// on the UI thread.
		new AsyncTask<Object, Object, ResultBean[]>() {

			/*
			 * (非 Javadoc)
			 *
			 * @see android.os.AsyncTask#onPreExecute()
			 */
			@Override
			protected void onPreExecute() {
				// Dialog id 0 is the working dialog; closeDialog removes the same id on every exit
				// path of onPostExecute.
				showDialog(0);
			}

			/*
			 * (非 Javadoc)
			 *
			 * @see android.os.AsyncTask#doInBackground(Params[])
			 */
			@Override
			protected ResultBean[] doInBackground(Object... params) {
				// アナウンス情報取得APIの結果
				AnnouncementCommunication ac = new AnnouncementCommunication(
						getApplicationContext());
				// The placeholder beans are replaced by whatever the two calls return, which may
				// be null.
				ResultBean[] results = new ResultBean[2];
				results[0] = new ResultBean();
				results[1] = new ResultBean();

				// The two requests run one after the other, both with version "1.0"; the weather
				// call is made even if the announcement call failed.
				ResultBean anouncementresult = ac.getAnnouncementData(
						"1.0",
						(MyApplication) getApplication());
				ResultBean weatherResult = ac.getWeatherData(
						"1.0",
						(MyApplication) getApplication());

				results[0] = anouncementresult;
				results[1] = weatherResult;
				return results;
			}

			/*
			 * (非 Javadoc)
			 *
			 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
			 */
			@Override
			protected void onPostExecute(ResultBean[] results) {
				// The announcement checks run in order (null result, failed session, result flag
				// false); any of them ends processing before the weather data is looked at.
				ResultBean announcementResult = results[0];
				ResultBean weatherResult = results[1];

				// アナウンス情報取得APIの戻り値がnull場合、通信失敗ダイアログを表示して処理中断
				if (announcementResult == null) {
					// ワーキングダイアログを消します
					closeDialog();

					showFailureServerCommunicationNonGotoLoginAlertDialog();
					return;
				}

				// セッションチェック失敗の場合
				if (!sessionCheck(announcementResult)) {
					// ワーキングダイアログを消します
					closeDialog();
					return;
				}

				// アナウンス情報取得APIの戻り値の「result」項目がfalseの場合、画面上でダイアログが表示され、処理終了
				if (!announcementResult.getResponse().isResult()) {
					// ワーキングダイアログを消します
					closeDialog();

					showBusinessErrorAlertDialog();
					return;
				}

				// アナウンス情報APIの戻り値の「data」項目の中になる「アナウンス情報」が存在なる場合、画面表示に設定、りません場合「ありません」表示する
				int announcementResutLength = announcementResult.getResponse()
						.getData().length;
				CharSequence[] cs;
				if (announcementResutLength > 0) {
					cs = new CharSequence[announcementResutLength];
					for (int i = 0; i < announcementResutLength; i++) {
						// アナウンス情報
						AnnouncementResponseBean arb = new AnnouncementResponseBean();
						arb = (AnnouncementResponseBean) announcementResult
								.getResponse().getData()[i];

						// Each row is a middle dot, the date with slashes added, an ideographic
						// space and the text, then parsed as HTML so markup in the announcement
						// text is rendered.
						StringBuffer sb = new StringBuffer();
						sb.append("\u30fb");
						sb.append(DateUtils.stringToAddSlash(arb
								.getAnnouncementDate()));
						sb.append("\u3000");
						sb.append(arb.getAnnouncementInfo());

						cs[i] = (CharSequence) (Html.fromHtml(sb.toString()));
					}
				} else {
					// The no-announcement message also goes through Html.fromHtml, so it is
					// displayed the same way as real rows.
					cs = new CharSequence[1];
					CharSequence s = getMessage(getText(R.string.announcement_no_announce));
					cs[0] = (CharSequence) (Html.fromHtml(s
							.toString()));
				}

				// getView reuses the default row and only restyles it: 26sp text, with even
				// positions (0, 2, ...) white and odd positions using announce_bg_text_color.
				ArrayAdapter<CharSequence> announceAdapter = new ArrayAdapter<CharSequence>(
						AnnouncementActivity.this,
						android.R.layout.simple_list_item_1, cs) {
					@Override
					public View getView(int position, View convertView,
							ViewGroup parent) {
						TextView view = (TextView) super.getView(position,
								convertView, parent);
						view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

						if (position % 2 == 0) {
							view.setBackgroundColor(Color.WHITE);
						} else {
							view.setBackgroundColor(getResources().getColor(
									R.color.announce_bg_text_color));
						}
						return view;
					}
				};
				// The list is already filled at this point, so weather errors below leave the
				// announcements visible.
				announceList.setAdapter(announceAdapter);

				// 天気情報
				ArrayList<Weather> weeklyWeatherList = new ArrayList<Weather>();

				// 週間天気API実行結果がnullの場合、 天気領域に周辺天気情報の存在しません
				if (weatherResult == null) {

					// ワーキングダイアログを消します
					closeDialog();

					// A null weather result closes the working dialog and shows the communication
					// failure dialog; the table is left untouched.
					showFailureServerCommunicationNonGotoLoginAlertDialog();
				} else if (!weatherResult.getResponse().isResult()) {
					// 週間天気取得 APIの戻り値の「result」項目がfalseの場合、画面上でダイアログが表示され、処理終了
					// ワーキングダイアログを消します
					closeDialog();

					// When the result flag is false the business error dialog is shown and no
					// weather cells are added.
					showBusinessErrorAlertDialog();
				} else {
					// 週間天気 API の戻り値の「data」項目の中になる「週間天気情報」が存在なる場合、画面表示で下記の通り、天気情報より設定します
					int weatherResultCount = weatherResult.getResponse()
							.getData().length;

					// 週間の天気情報は7日分まで表示します
					if (weatherResultCount > 7) {
						// Capped at seven because the table has exactly seven date cells.
						weatherResultCount = 7;
					}

					// Declared outside the loops because it is reused as the counter for padding
					// and then as the column number.
					int i;
					for (i = 0; i < weatherResultCount; i++) {
						// The fresh bean is replaced immediately by the cast array element.
						WeatherResponseBean wrb = new WeatherResponseBean();
						wrb = (WeatherResponseBean) weatherResult
								.getResponse().getData()[i];

						// 画面表示の設定天気情報
						Weather weather = new Weather(getApplicationContext());
						// The area code comes from the result as a whole, so every day gets the
						// same value.
						weather.setAreatCode(weatherResult.getAreaCd());
						weather.setDate(DateUtils.stringToRequestDate(wrb
								.getWeatherDate()));
						weather.setWeatherInfo(wrb.getWeatherCd());
						weather.setMaxTemperature(wrb.getMaxTempe());
						weather.setMinTemperature(wrb.getMinTempe());
						weather.setChanceOfRain(wrb.getChanceOfRain());

						weeklyWeatherList.add(weather);
					}

					// 7日未満の場合、空の天気情報で7日分に埋めます
					weatherResultCount = 7 - weatherResultCount;
					// Pads to seven entries: five returned days give two extra entries with blank
					// fields and no date set.
					if (weatherResultCount > 0) {
						for (i = 0; i < weatherResultCount; i++) {
							// 画面表示の設定天気情報
							Weather weather = new Weather(
									getApplicationContext());
							weather.setAreatCode("");
							weather.setWeatherInfo("");
							weather.setMaxTemperature("");
							weather.setMinTemperature("");
							weather.setChanceOfRain("");

							weeklyWeatherList.add(weather);
						}
					}

					// Every new cell gets a margin of dp_1 on all four sides.
					TableRow.LayoutParams param = new TableRow.LayoutParams();
					int margin = getResources().getDimensionPixelSize(
							R.dimen.dp_1);
					param.setMargins(margin, margin, margin, margin);

					TableRow.LayoutParams param2 = new TableRow.LayoutParams();
					param2.setMargins(margin, 0, margin, margin);

					final int semitransparentWhite = getResources().getColor(
							R.color.semitransparent_white);

					// Reset to 0 and incremented before the switch, so it runs 1 to 7 and selects
					// the matching date TextView.
					i = 0;
					for (Weather oneDayWeather : weeklyWeatherList) {
						i++;
						switch (i) {
						case 1:
							weeklyWeatherDate1.setText(oneDayWeather
									.getDateString());
							weeklyWeatherDate1
									.setTextColor(oneDayWeather
											.getDateTextColor());
							weeklyWeatherDate1
									.setBackgroundColor(semitransparentWhite);
							break;
						case 2:
							weeklyWeatherDate2.setText(oneDayWeather
									.getDateString());
							weeklyWeatherDate2
									.setTextColor(oneDayWeather
											.getDateTextColor());
							weeklyWeatherDate2
									.setBackgroundColor(semitransparentWhite);
							break;
						case 3:
							weeklyWeatherDate3.setText(oneDayWeather
									.getDateString());
							weeklyWeatherDate3
									.setTextColor(oneDayWeather
											.getDateTextColor());
							weeklyWeatherDate3
									.setBackgroundColor(semitransparentWhite);
							break;
						case 4:
							weeklyWeatherDate4.setText(oneDayWeather
									.getDateString());
							weeklyWeatherDate4
									.setTextColor(oneDayWeather
											.getDateTextColor());
							weeklyWeatherDate4
									.setBackgroundColor(semitransparentWhite);
							break;
						case 5:
							weeklyWeatherDate5.setText(oneDayWeather
									.getDateString());
							weeklyWeatherDate5
									.setTextColor(oneDayWeather
											.getDateTextColor());
							weeklyWeatherDate5
									.setBackgroundColor(semitransparentWhite);
							break;
						case 6:
							weeklyWeatherDate6.setText(oneDayWeather
									.getDateString());
							weeklyWeatherDate6
									.setTextColor(oneDayWeather
											.getDateTextColor());
							weeklyWeatherDate6
									.setBackgroundColor(semitransparentWhite);
							break;
						case 7:
							weeklyWeatherDate7.setText(oneDayWeather
									.getDateString());
							weeklyWeatherDate7
									.setTextColor(oneDayWeather
											.getDateTextColor());
							weeklyWeatherDate7
									.setBackgroundColor(semitransparentWhite);
							break;
						default:
							break;
						}
						// All seven date cells are made visible on each pass, so none stays hidden
						// once the loop has run.
						weeklyWeatherDate1.setVisibility(View.VISIBLE);
						weeklyWeatherDate2.setVisibility(View.VISIBLE);
						weeklyWeatherDate3.setVisibility(View.VISIBLE);
						weeklyWeatherDate4.setVisibility(View.VISIBLE);
						weeklyWeatherDate5.setVisibility(View.VISIBLE);
						weeklyWeatherDate6.setVisibility(View.VISIBLE);
						weeklyWeatherDate7.setVisibility(View.VISIBLE);

						// One icon and three text cells are appended per day, so each row gets
						// seven new cells; addView appends rather than replaces, and onCreate
						// starts this task once per activity instance.
						ImageView weatherIcon = new ImageView(
								AnnouncementActivity.this);
						weatherIcon.setLayoutParams(param);
						weatherIcon.setImageBitmap(oneDayWeather
								.getWeatherIcon());
						weatherIcon.setBackgroundColor(semitransparentWhite);
						weeklyWeatherWeatherCodeRow.addView(weatherIcon);

						TextView text3 = new TextView(
								AnnouncementActivity.this);
						text3.setLayoutParams(param);
						// A maximum of "--" (case-insensitive) shows the no-weather string instead
						// of a degree value; the minimum below uses the same rule.
						if (oneDayWeather.getMaxTemperature().equalsIgnoreCase(
								"--")) {
							text3.setText((String) getText(R.string.announcement_no_weather));
						} else {
							text3.setText(oneDayWeather
									.getMaxTemperatureDegreeSign());
						}
						text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
						text3.setBackgroundColor(semitransparentWhite);
						// Maximums are drawn in red and minimums in blue; rain chance keeps the
						// default text color.
						text3.setTextColor(Color.RED);
						text3.setGravity(Gravity.CENTER);
						weeklyWeatherMaxTemperatureRow.addView(text3);

						TextView text4 = new TextView(
								AnnouncementActivity.this);
						text4.setLayoutParams(param);
						if (oneDayWeather.getMinTemperature().equalsIgnoreCase(
								"--")) {
							text4.setText((String) getText(R.string.announcement_no_weather));
						} else {
							text4.setText(oneDayWeather
									.getMinTemperatureDegreeSign());
						}
						text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
						text4.setBackgroundColor(semitransparentWhite);
						text4.setTextColor(Color.BLUE);
						text4.setGravity(Gravity.CENTER);
						weeklyWeatherMinTemperatureRow.addView(text4);

						TextView text5 = new TextView(
								AnnouncementActivity.this);
						text5.setLayoutParams(param);
						// Rain chance has no "--" check and is always shown through the
						// percent-sign getter.
						text5.setText(oneDayWeather.getChanceOfRainPercentSign());
						text5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
						text5.setBackgroundColor(semitransparentWhite);
						text5.setGravity(Gravity.CENTER);
						weeklyWeatherRainfallProbabilityRow.addView(text5);
					}

					// ワーキングダイアログを消します
					closeDialog();
				}
			}

			/**
			 * 同期通信によるワーキングダイアログを閉じます
			 */
			protected void closeDialog() {
				// An IllegalArgumentException from removeDialog is ignored so the rest of
				// onPostExecute still runs.
				try {
					removeDialog(0);
				} catch (IllegalArgumentException e) {
				}
			}
		}.execute();
	}

	/**
	 * 緊急注文マスタダウンロード
	 *
	 */
	public void onClickEmergencyMasterDownload(View view) {
		// Hides the soft keyboard before any dialog appears.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

		// startCal and endCal start as copies of now, so only their time of day is changed and the
		// formatted range uses today's date.
		Calendar now = Calendar.getInstance();
		Calendar startCal = Calendar.getInstance();
		Calendar endCal = Calendar.getInstance();
		startCal.setTimeInMillis(now.getTimeInMillis());
		endCal.setTimeInMillis(now.getTimeInMillis());

		// Default blocked window is 10:00 to 14:00, stored as HHMM integers.
		int startTime = 1000;
		startCal.set(Calendar.HOUR_OF_DAY, 10);
		startCal.set(Calendar.MINUTE, 0);
		startCal.set(Calendar.SECOND, 0);
		startCal.set(Calendar.MILLISECOND, 0);
		try {
			// value_7 must be exactly four characters, HHMM; "0930" gives hour 9, minute 30 and
			// startTime 930. Because startTime is read back from the Calendar, out-of-range parts
			// are normalized first, and a null md or non-numeric text keeps 1000.
			String tmp = md.getValue_7();
			if (tmp != null && tmp.length() == 4) {
				int hour = Integer.valueOf(tmp.substring(0, 2));
				int minute = Integer.valueOf(tmp.substring(2, 4));
				startCal.set(Calendar.HOUR_OF_DAY, hour);
				startCal.set(Calendar.MINUTE, minute);
				startTime = startCal.get(Calendar.HOUR_OF_DAY) * 100 + startCal.get(Calendar.MINUTE);
			}
		} catch (Exception e) {
		}

		int endTime = 1400;
		endCal.set(Calendar.HOUR_OF_DAY, 14);
		endCal.set(Calendar.MINUTE, 0);
		endCal.set(Calendar.SECOND, 0);
		endCal.set(Calendar.MILLISECOND, 0);
		// Same parsing for the end of the window from value_8; "1530" gives endTime 1530.
		try {
			String tmp = md.getValue_8();
			if (tmp != null && tmp.length() == 4) {
				int hour = Integer.valueOf(tmp.substring(0, 2));
				int minute = Integer.valueOf(tmp.substring(2, 4));
				endCal.set(Calendar.HOUR_OF_DAY, hour);
				endCal.set(Calendar.MINUTE, minute);
				endTime = endCal.get(Calendar.HOUR_OF_DAY) * 100 + endCal.get(Calendar.MINUTE);
			}
		} catch (Exception e) {
		}

		// Current time in the same HHMM form, e.g. 13:05 becomes 1305; both ends are inclusive.
		// When startTime is greater than endTime no time satisfies both comparisons, so downloads
		// are never refused.
		int nowTime = now.get(Calendar.HOUR_OF_DAY) * 100
			+ now.get(Calendar.MINUTE);
		if (startTime <= nowTime && nowTime <= endTime) {
			// The message template's $$REPLACE$$ marker is filled with the window formatted as
			// HH:MM～HH:MM.
			String msg = getMessage(getString(R.string.ftp_time_check));
			showErrorMessageDialog(msg.replace("$$REPLACE$$",
				String.format("%tH:%tM～%tH:%tM", startCal, startCal, endCal, endCal)));
		} else {
			// 非同期処理でftpからダウンロード
			AsyncTask<Void, Integer, Boolean> asyncTask = new AsyncTask<Void, Integer, Boolean>() {

				// Created in onPreExecute and set back to null by closeDialog, which is why
				// onProgressUpdate checks for null.
				private ProgressDialog progressDialog = null;

				/**
				 * {@inheritDoc}
				 */
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// Horizontal bar from 0 to 100 that the user cannot cancel; progress is driven
					// only by the three publishProgress calls.
					progressDialog = new ProgressDialog(
							AnnouncementActivity.this);
					progressDialog.setTitle(getString(R.string.wait_title));
					progressDialog
							.setMessage(getString(R.string.get_emergency_masterdata));
					progressDialog.setIndeterminate(false);
					progressDialog
							.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressDialog.setProgress(0);
					progressDialog.setMax(100);
					// インクリメント プロパティの値を設定、プログレス ダイアログの値を大きくするか、または小さくします
					progressDialog.incrementProgressBy(0);
					// ダイアログをキャンセルできないようにする
					progressDialog.setCancelable(false);

					progressDialog.show();
				}

				/**
				 * {@inheritDoc}
				 */
				@Override
				protected Boolean doInBackground(Void... params) {
					// Reports 10 before connecting, 60 after the transfer and 100 at the end; any
					// exception returns false at once without reaching 100.
					FtpUtils ftp = new FtpUtils();
					Boolean ret = false;

					publishProgress(10);

					// port is never assigned, so the parse below fails and the default of 21 is
					// used.
					String userId = null;
					String password = null;
					String host = null;
					String port = null;
					String fileName = "eos_emergency.db.zip";
					String remoteDir = null;
					try {
						if (md != null) {
							userId = md.getValue_2();
							password = md.getValue_3();
							// The remote directory is value_4 used as a format string with the
							// login user's store code inserted; with md null every setting stays
							// null.
							host = md.getValue_1();
							remoteDir = String.format(md.getValue_4(),
									getLoginUserStoreCode());
						}
					} catch (Exception e) {
						Log.e(null, null, e);
						return ret;
					}

					ftp.setUserId(userId);
					ftp.setPassword(password);
					ftp.setFileName(fileName);
					ftp.setServer(host);
					int portInt = 21;
					try {
						portInt = Integer.parseInt(port);
					} catch (Exception e) {
					}
					ftp.setPort(portInt);
					ftp.setRemoteDir(remoteDir);
					// The zip lands in the app's files directory and is unpacked into the
					// databases directory that onCreate checks.
					ftp.setLocalDir("/data/data/com.zalnetor.eoseob/files/");
					try {
						// getFile's boolean becomes the task result; when it is false the unzip
						// step is skipped but progress still moves on to 60 and 100.
						ret = ftp.getFile(AnnouncementActivity.this);
					} catch (Exception e) {
						Log.e(null, null, e);
						return ret;
					}
					publishProgress(60);

					// ZIPファイル解凍
					if (ret) {
						// A failed unpack makes the whole download count as failed.
						File file = new File("/data/data/com.zalnetor.eoseob/files/",
								ftp.getFileName());
						try {
							Zip.decode(file,
									"/data/data/com.zalnetor.eoseob/databases/");
						} catch (Exception e) {
							Log.e(null, null, e);
							ret = false;
							return ret;
						}
					}
					publishProgress(100);

					return ret;
				}

				/**
				 * {@inheritDoc}
				 */
				@Override
				protected void onCancelled() {
					super.onCancelled();
				}

				/**
				 * {@inheritDoc}
				 */
				@Override
				protected void onCancelled(Boolean result) {
					super.onCancelled(result);
				}

				/**
				 * {@inheritDoc}
				 */
				@Override
				protected void onPostExecute(Boolean result) {
					// The progress dialog is closed first, then the unpacked file is checked with
					// the same 10000-byte rule as onCreate.
					super.onPostExecute(result);
					// 非同期処理ダイアログを終了します
					closeDialog();
					AnnouncementActivity active = AnnouncementActivity.this;

					if (result) {
						File file = new File(
								"/data/data/com.zalnetor.eoseob/databases/",
								"eos_emergency.db");
						if (file != null && file.isFile()
								&& file.length() > 10000) {
							Calendar cal = Calendar.getInstance();
							cal.setTimeInMillis(file.lastModified());
							// Only the text is refreshed here; the yellow or normal background set
							// in onCreate is left as it was.
							active.emergencyMasterDownloadStatus
									.setText(String
											.format("最終更新日：%tY/%tm/%td %tT", cal, cal, cal, cal));
						} else {
							// An undersized unpacked file is deleted and reported with the same
							// error dialog as a failed transfer.
							if (file != null) {
								file.delete();
							}
							final CustomAlertDialog cad = createCustomAlertDialogErrorMessage(
									getString(R.string.download_emergency_master_file_fail));
							cad.getBtn1().setOnClickListener(
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											cad.dismiss();
										}
									});
							cad.show();
						}
					} else {
						final CustomAlertDialog cad = createCustomAlertDialogErrorMessage(getString(R.string.download_emergency_master_file_fail));
						cad.getBtn1().setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										cad.dismiss();
									}
								});
						cad.show();
					}
				}

				/**
				 * {@inheritDoc}
				 */
				@Override
				protected void onProgressUpdate(Integer... values) {
					super.onProgressUpdate(values);
					if (progressDialog != null) {
						// プログレスバーの値を設定します
						int progressRate = values[0];
						progressDialog.setProgress(progressRate);
						String msg = null;
						int nowProgress = progressDialog.getProgress();
						// The text switches to the success string whenever the bar reaches 100,
						// which happens on every path that gets past the unzip step, including the
						// one where getFile returned false.
						switch (nowProgress) {
						case 100:
							msg = getString(R.string.get_emergency_masterdata_success);
							break;
						default:
							msg = getString(R.string.get_emergency_masterdata);
							break;
						}
						progressDialog.setMessage(msg);
					}
				}

				// Dismisses only while showing, ignores IllegalArgumentException, and nulls the
				// field so later progress updates are skipped.
				protected void closeDialog() {
					if (progressDialog != null && progressDialog.isShowing()) {
						try {
							progressDialog.dismiss();
						} catch (IllegalArgumentException e) {
						}
						progressDialog = null;
					}
				}
			};
			asyncTask.execute();
		}
	}
}
