/*
 * Shows a user's emergency orders as two linked tables and lets the operator search, upload,
 * clear, convert and delete them. A narrow left table holds the row number, EOS code and JAN code,
 * and a wider right table holds name, spec, quantity, class, sale number, order date, delivery
 * date and registering user. search fills both tables from EmergencyOrders rows, and searchUserId
 * keeps the id of the last successful search so search(true) can redraw after a delete, upload or
 * conversion. Upload and conversion run as AsyncTasks behind a 0–100 progress dialog; on failure
 * they cancel themselves, so onCancelled shows an error instead of onPostExecute running.
 */
package com.zalnetor.eoseob.emergency.ui.orderlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.EosEmergencyDatabaseOpenHelper;
import com.zalnetor.eoseob.db.EosEmergencyOrdersDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.EmergencyMasterDatas;
import com.zalnetor.eoseob.db.dao.EmergencyOrders;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.emergency.ui.BaseEmergencyActivity;
import com.zalnetor.eoseob.emergency.ui.singleorder.EmergencySingleOrderActivity;
import com.zalnetor.eoseob.network.NetworkManager;
import com.zalnetor.eoseob.utils.DateUtils;
import com.zalnetor.eoseob.utils.FtpUtils;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements OnTouchListener so the one onTouch method can serve the base layout and all four
 * scroll containers.
 */
public class EmergencyOrderListActivity extends BaseEmergencyActivity implements View.OnTouchListener {
	private static final NumberFormat nf = NumberFormat.getNumberInstance();
	/**
	 * Number of columns in the left table: row number, EOS code, JAN code.
	 */
	private static final int NOCODE_COL_SIZE = 3;
	/**
	 * Number of columns in the right table, matching the eight branches in
	 * addOrderDetailInfoTableRow.
	 */
	private static final int ORDERDETAILINFO_COL_SIZE = 8;
	/**
	 * displayEmptyList builds this many blank EmergencyOrders, so an empty result still draws one
	 * row of empty cells.
	 */
	private static final int ORDER_INFO_BLANK_LIST_COUNT = 1;

	/**
	 * User id from the last search that found rows; cleared by init and reused when search(true)
	 * redraws after a data change.
	 */
	private String searchUserId;
	private EditText vUserId;
	private TextView vSaveCount;
	private Button vOrderButton;
	private Button vDeleteButton;
	private HorizontalScrollView searchAreaHorizontalScrollView;
	private LinearLayout baseLinearLayout;
	private TableLayout noCodeTableLayout;
	private TableLayout orderDetailInfoTableLayout;
	private HorizontalScrollView orderDetailInfoHorizontailScrollView;
	private ScrollView noCodeScroll;
	private ScrollView orderDetailInfoScroll;
	/**
	 * Row and cell arrays are reallocated on every table build, sized to the list being drawn.
	 */
	private TableRow[] noCodeRow;
	private TableRow[] orderDetailInfoRow;
	private TextView[][] noCodeTextView;
	private TextView[][] orderDetailInfoTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout id and title bar flag are set before super.onCreate, and views are looked up
		// only after it returns.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		this.setLayoutXmlId(R.layout.emergency_order_info_list);
		this.setIsDisplayTitlebar(true);
		super.onCreate(savedInstanceState);

		vUserId = (EditText)findViewById(R.id.order_info_list_userid);
		vSaveCount = (TextView)findViewById(R.id.order_info_list_save_count);
		vOrderButton = (Button)findViewById(R.id.order_info_list_order_button);
		vDeleteButton = (Button)findViewById(R.id.order_info_list_delete_button);
		noCodeTableLayout = (TableLayout)findViewById(R.id.order_info_list_nocode_list);
		orderDetailInfoTableLayout = (TableLayout)findViewById(R.id.order_info_list_orderdetailinfo_list);
		baseLinearLayout = (LinearLayout)findViewById(R.id.order_info_list_base);
		searchAreaHorizontalScrollView = (HorizontalScrollView)findViewById(R.id.order_info_list_searcharea_horizontalscrollview);
		orderDetailInfoHorizontailScrollView = (HorizontalScrollView)findViewById(R.id.order_info_list_orderdetailinfo_horizontailscrollview);
		noCodeScroll = (ScrollView)findViewById(R.id.order_info_list_nocode_scroll);
		orderDetailInfoScroll = (ScrollView)findViewById(R.id.order_info_list_orderdetailinfo_scroll);

		// タッチ時にソフトキーボードを閉じるため、各領域にタッチリスナーを設定する
		baseLinearLayout.setOnTouchListener(this);
		searchAreaHorizontalScrollView.setOnTouchListener(this);
		orderDetailInfoHorizontailScrollView.setOnTouchListener(this);
		noCodeScroll.setOnTouchListener(this);
		orderDetailInfoScroll.setOnTouchListener(this);

		// The first search uses whatever the user id field holds at start; the order and delete
		// buttons stay disabled unless it finds rows.
		if(search(false)) {
			this.searchUserId = vUserId.getText().toString();
			vOrderButton.setEnabled(true);
			vDeleteButton.setEnabled(true);
		}else{
			vOrderButton.setEnabled(false);
			vDeleteButton.setEnabled(false);
		}
	}

	/**
	 * 検索ボタンが押されたときの処理
	 */
	public void onClickSearchButton(View view) {
		// searchUserId is updated only on success, so a failed search keeps the previous id for
		// later redraws.
		if(search(false)) {
			this.searchUserId = vUserId.getText().toString();
			vOrderButton.setEnabled(true);
			vDeleteButton.setEnabled(true);
		}else{
			// search already clears the tables when nothing is found, but not when it throws, so
			// the tables are cleared again here to cover both cases.
			displayEmptyList();
			showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
			vOrderButton.setEnabled(false);
			vDeleteButton.setEnabled(false);
		}
	}

	/**
	 * 登録ボタンが押されたときの処理
	 */
	public void onClickOrderButton(View view) {
		final CustomAlertDialog cad = createYesNoCustomAlertDialog(
				getString(R.string.order_check_title),
				getMessage(getString(R.string.upload_emergency_order_alert)));
		cad.getBtn1().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both buttons are disabled before the upload starts; onPostExecute
						// redraws with search(true), which finds nothing after a successful upload
						// has truncated the table.
						vOrderButton.setEnabled(false);
						vDeleteButton.setEnabled(false);
						register();
						cad.dismiss();
					}
				});
		cad.setBtn2OnClickCancel();
		cad.show();
	}

	/**
	 * 一括削除ボタンが押されたときの処理
	 */
	public void onClickDeleteButton(View view) {
		final CustomAlertDialog cad = createYesNoCustomAlertDialog(
				getString(R.string.delete_check_title),
				getMessage(getString(R.string.bulk_delete_check)));
		cad.getBtn1().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vOrderButton.setEnabled(false);
				vDeleteButton.setEnabled(false);
				// The tables are cleared first, the orders table is then truncated, and
				// search(true) redraws with the previous user id, which now finds no rows and
				// leaves the empty list.
				displayEmptyList();
				EosEmergencyOrdersDatabaseOpenHelper helper = new EosEmergencyOrdersDatabaseOpenHelper(getApplicationContext());
				EmergencyOrders.truncate(helper);
				cad.dismiss();
				search(true);	 // 新たな空データで再描画
			}
		});
		cad.setBtn2OnClickCancel();
		cad.show();
	}

	/**
	 * 標準のローカルデータ変換ボタンが押されたときの処理
	 */
	public void onClickConvertButton(View view) {
		final CustomAlertDialog cad = createYesNoCustomAlertDialog(
				getString(R.string.emergency_convert_local_data),
				getMessage(getString(R.string.start_convert_local_data)));
		cad.getBtn1().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Moves rows from the normal-order store into the emergency-order
						// database, then deletes the moved source rows; each step runs in its own
						// transaction.
						new AsyncTask<Object, Integer, Boolean>() {
							private ProgressDialog progressDialog = null;
							@Override
							protected Boolean doInBackground(Object... arg0) {
								// ret turns FALSE only when there is nothing to convert; errors
								// cancel the task instead, so onPostExecute runs only for success
								// or an empty source.
								Boolean ret = Boolean.TRUE;
								ProductOrderDao dao = new ProductOrderDao(getApplicationContext());
								EosEmergencyOrdersDatabaseOpenHelper helper = null;
								SQLiteDatabase db = null;
								SQLiteDatabase dbForOriginal = null;
								Calendar now = Calendar.getInstance();
								try {
									// 通常発注で取り込んだソースデータを取得する
									ArrayList<ProductOrder> lists = dao.getProductOrderList(getLoginUserId(), getLoginUserStoreCode());

									// The early return runs the finally block with db and
									// dbForOriginal still null, so nothing is closed, and progress
									// is reported only once, as 100.
									if((lists == null) || (lists.size() <= 0)) {
										ret = Boolean.FALSE;
										publishProgress(100);
										return ret;
									}
									helper = new EosEmergencyOrdersDatabaseOpenHelper(getApplicationContext());
									db = helper.getWritableDatabase();
									// Nothing is committed until setTransactionSuccessful is
									// reached; any exception in either loop skips it, and
									// endTransaction in finally rolls back both databases.
									db.beginTransaction();
									// 緊急発注データを登録・更新する
									for (ProductOrder po : lists) {
										String code = null;
										// A search type of "0" keys the row by product (EOS) code;
										// any other value keys it by JAN/POS code. A null search
										// type throws here and is handled like any other failure.
										if (po.getProductSearchType().equals("0")) {
											code = po.getProductCode();
										} else {
											code = po.getJanPosCode();
										}
										// Looks for an existing emergency order with the same
										// code, section, both classifications, sale plan, order
										// date and store, so running the conversion again updates
										// that row instead of adding a duplicate.
										EmergencyOrders order = EmergencyOrders.searchForCode(
												db,
												code,
												po.getSectionCode(),
												po.getClassification1(),
												po.getClassification2(),
												po.getSalePlanNo(),
												DateUtils.string2format(po.getOrderDate(), "yyyy/MM/dd"),
												getLoginUserStoreCode());
										// A new EmergencyOrders is created when no match exists;
										// the id test further down then decides between insert and
										// update.
										if (order == null) {
											order = new EmergencyOrders();
										}
										order.setHattyuYmd(DateUtils.string2format(po.getOrderDate(), "yyyy/MM/dd"));
										order.setTenCd(getLoginUserStoreCode());
										order.setKbn(po.getClassificationNo());
										order.setSaleNo(po.getSalePlanNo());
										order.setCodeKbn(po.getProductSearchType());
										order.setJanCd(po.getJanPosCode());
										order.setEosCd(po.getProductCode());
										// A quantity that BigDecimal cannot parse, including null,
										// is stored as 0 instead of aborting the conversion.
										BigDecimal suryo;
										try {
											suryo = new BigDecimal(po.getOrderCount());
										} catch (Exception e) {
											suryo = new BigDecimal("0");
										}
										order.setSuryou(suryo);
										order.setNouhinbi(DateUtils.string2format(po.getDeliveryDate(), "yyMMdd"));
										// For classes 121, 122 and 123 the target date copies the
										// yyMMdd delivery date; other classes use today as six
										// digits, two-digit year then month then day.
										if ("121".equals(order.getKbn()) || "122".equals(order.getKbn()) || "123".equals(order.getKbn())) {
											// 区分121～123は狙い日を納品日にする
											order.setHiduke(order.getNouhinbi());
										} else {
											// それ以外は本日の日付を狙い日とする
											order.setHiduke(String.format("%ty%tm%td", now, now, now));
										}
										// Non-numeric or missing irisu and order unit values fall
										// back to 0, in the same way as the quantity.
										int irisu = 0;
										try {
											irisu = Integer.parseInt(po.getIrisu());
										} catch (Exception e) {
											irisu = 0;
										}
										order.setIrisu(irisu);
										int orderUnit = 0;
										try {
											orderUnit = Integer.parseInt(po.getOrderUnit());
										} catch (Exception e) {
											orderUnit = 0;
										}
										order.setOrderUnit(orderUnit);
										order.setTourokuUserid(po.getRegisterUserId());
										// The registration and change dates come from the source
										// row, while both times are the current time formatted as
										// HH:mm:ss.
										order.setTourokuYmd(DateUtils.string2format(po.getRegisterDate(), "yyyy/MM/dd"));
										order.setTourokuTime(String.format("%tT", now));
										order.setHenkouUserid(po.getUpdateUserId());
										order.setHenkouYmd(DateUtils.string2format(po.getUpdateDate(), "yyyy/MM/dd"));
										order.setHenkouTime(String.format("%tT", now));
										order.setNote01(po.getProductName());
										order.setNote02(po.getStandard());
										order.setNote03(po.getSectionCode());
										order.setNote04(po.getClassification1());
										order.setNote05(po.getClassification2());
										// A positive id means the row came from searchForCode; an
										// update or insert that affects no rows throws, which
										// rolls back every row written so far.
										if (order.getId() > 0) {
											if (order.update(helper, db) <= 0) {
												throw new Exception("update error");
											}
										} else {
											if (order.insert(helper, db) <= 0) {
												throw new Exception("insert error");
											}
										}
									}
									// Progress is set to 50 after all rows are written and to 80
									// after the source rows are deleted.
									publishProgress(50);
									// 取り込んだソースデータを削除する
									dbForOriginal = dao.getHelper().getWritableDatabase();
									dbForOriginal.beginTransaction();
									for (ProductOrder po : lists) {
										if (dao.delete(po.getRowid(), dbForOriginal) <= 0) {
											throw new Exception("delete error");
										}
									}
									publishProgress(80);
									// Both commit flags are set only after both loops have
									// finished, so the upsert and the source delete are committed
									// together or neither is.
									db.setTransactionSuccessful();
									dbForOriginal.setTransactionSuccessful();
								}catch(Exception e) {
									Log.e(null, null, e);
									// cancel(false) routes completion to onCancelled, which shows
									// the conversion error; the method still returns normally.
									cancel(false);
								} finally {
									// Each transaction is ended before its database is closed;
									// dbForOriginal is non-null only if the delete phase had
									// started.
									if(db != null) {
										db.endTransaction();
										db.close();
									}
									if(dbForOriginal != null) {
										dbForOriginal.endTransaction();
										dbForOriginal.close();
									}
									if(helper != null) {
										helper.close();
									}
								}
								publishProgress(100);
								return ret;
							}
							@Override
							protected void onCancelled() {
								super.onCancelled();
								closeDialog();
								showErrorMessageDialog(getMessage(getString(R.string.convert_local_data_error)));
							}
							@Override
							protected void onCancelled(Boolean result) {
								// The base onCancelled(Boolean) forwards to onCancelled(), so the
								// error dialog above is shown from this path as well.
								super.onCancelled(result);
							}
							@Override
							protected void onPostExecute(Boolean result) {
								closeDialog();
								// TRUE means rows were converted and FALSE means there were no
								// source rows; each case shows a message dialog without buttons.
								if(result) {
									CustomAlertDialog cad = createCustomAlertDialogNonButton(
											getString(R.string.emergency_convert_local_data),
											getMessage(getString(R.string.finish_convert_local_data)));
									cad.show();
								}else{
									CustomAlertDialog cad = createCustomAlertDialogNonButton(
											getString(R.string.emergency_convert_local_data),
											getMessage(getString(R.string.no_convert_local_data)));
									cad.show();
								}

							}
							@Override
							protected void onPreExecute() {
								// The progress dialog cannot be cancelled, so the user waits until
								// onPostExecute or onCancelled closes it.
								progressDialog = new ProgressDialog(EmergencyOrderListActivity.this);
								progressDialog.setTitle(getString(R.string.wait_title));
								progressDialog.setMessage(getString(R.string.upload_emergency_order));
								progressDialog.setIndeterminate(false);
								progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								progressDialog.setProgress(0);
								progressDialog.setMax(100);
								progressDialog.incrementProgressBy(0);
								progressDialog.setCancelable(false);
								progressDialog.show();
							}
							@Override
							protected void onProgressUpdate(Integer... values) {
								if(progressDialog != null) {
									int progressRate = values[0].intValue();
									// Values are set on a bar whose max is 100. When the source
									// list is empty, the single 100 goes straight from 0 to 100.
									progressDialog.setProgress(progressRate);
									int nowProgress = progressDialog.getProgress();
									String msg;
									// The message switches to the success text only at exactly
									// 100; every other value shows the in-progress text.
									switch(nowProgress) {
										case 100 :
											msg = getString(R.string.upload_emergency_order_success);
											break;
										default :
											msg= getString(R.string.upload_emergency_order);
									}
									progressDialog.setMessage(msg);
								}
							}
							// dismiss can throw IllegalArgumentException if the dialog's window is
							// already gone; that is ignored and the reference is still dropped.
							protected void closeDialog() {
								// Dialog表示中の場合は閉じる
								if((progressDialog != null) && (progressDialog.isShowing())) {
									try {
										progressDialog.dismiss();
									}catch(IllegalArgumentException e) {
										/* 何もしない */
									}
									progressDialog = null;
									// The redraw happens only when a dialog was actually showing,
									// and runs on both the success and the cancel paths.
									search(true);	 // 新たな空データで再描画
								}
							}
						}.execute();
						cad.dismiss();
					}
				});
		cad.setBtn2OnClickCancel();
		cad.show();
	}

	/**
	 * 単品発注ボタンが押されたときの処理
	 */
	public void onClickSingleOrderButton(View view) {
		// Opens the single-order screen without extras and finishes this one, so going back does
		// not return here.
		Intent intent = new Intent(this, EmergencySingleOrderActivity.class);
		this.startActivity(intent);
		this.finish();
	}

	/**
	 * クリアボタンが押されたときの処理
	 */
	public void onClickClearButton(View view) {
		// init already calls displayEmptyList, so this second call redraws the same empty table.
		init();
		displayEmptyList();
	}

	/**
	 * 初期化処理を行います。
	 */
	private void init() {
		// Resets the screen to its state before any search: empty user id, buttons disabled, one
		// blank row and no remembered search id.
		vUserId.setText(null);
		vOrderButton.setEnabled(false);
		vDeleteButton.setEnabled(false);
		displayEmptyList();
		this.searchUserId = null;
	}

	/**
	 * 発注データをFTPで送信します。
	 */
	private void register() {
		// Uploads the local emergency-orders database file over FTP and truncates the orders table
		// only when the upload succeeds.
		new AsyncTask<Object, Integer, Boolean>() {
			private ProgressDialog progressDialog = null;
			@Override
			protected Boolean doInBackground(Object... arg0) {
				// ret stays FALSE unless putFile reports success, and the truncate depends on that
				// value.
				Boolean ret = Boolean.FALSE;
				EosEmergencyDatabaseOpenHelper helpr = new EosEmergencyDatabaseOpenHelper(EmergencyOrderListActivity.this.getApplicationContext());
				String userId = null;
				String password = null;
				String host = null;
				String port = null;
				String uploadDir = null;
				String fileName ="eos_emergency_order.db";
				String storeCd = getLoginUserStoreCode();
				String ipAddress = NetworkManager.getIpAddress(EmergencyOrderListActivity.this);
				try {
					// FTP settings come from the first EMERGENCY_FTP_INFO master row: value01
					// host, value02 user, value03 password, value05 remote directory. With no row
					// they all stay null.
					List<EmergencyMasterDatas> datas = EmergencyMasterDatas.search(helpr, "EMERGENCY_FTP_INFO");
					if((datas != null) && (datas.size() > 0)) {
						userId = datas.get(0).getValue02();
						password = datas.get(0).getValue03();
						host = datas.get(0).getValue01();
						uploadDir = datas.get(0).getValue05();
					}
				}catch(Exception e) {
					Log.e(null, null, e);
					// A lookup failure marks the task cancelled but does not stop it; the FTP
					// attempt below still runs with whatever values were read.
					this.cancel(false);
				}finally {
					if(helpr != null) {
						helpr.close();
					}
				}
				Calendar now = Calendar.getInstance();
				publishProgress(10);
				FtpUtils ftp = new FtpUtils();
				ftp.setUserId(userId);
				ftp.setPassword(password);
				ftp.setFileName(fileName);
				ftp.setServer(host);
				// Integer.parseInt throws on a null or non-numeric port, which leaves the default
				// 21.
				int portInt = 21;
				try {
					portInt = Integer.parseInt(port);
				}catch(Exception e) {
					/* 何もしない(FTPはポートがとれなければ21) */
				}
				ftp.setPort(portInt);
				ftp.setRemoteDir(uploadDir);
				// The local directory and fileName together point at the app's database file,
				// which is the file uploaded.
				ftp.setLocalDir("/data/data/com.zalnetor.eoseob/databases/");
				try {
					// The remote name is eob_ followed by 14 timestamp digits (year, month, day,
					// hour, minute, second), then the store code and the device IP, each separated
					// by an underscore.
					ret = ftp.putFile(
							EmergencyOrderListActivity.this,
							storeCd,
							ipAddress,
							String.format("eob_%tY%tm%td%tH%tM%tS_%s_%s",
								now, now, now, now, now, now, storeCd, ipAddress));
				} catch (Exception e) {
					Log.w(null, e);
					this.cancel(false);
				}
				publishProgress(60);
				// After a successful upload the local orders table is truncated; a FALSE result
				// cancels the task so that onCancelled shows the FTP error.
				if(ret) {
					EosEmergencyOrdersDatabaseOpenHelper helper = new EosEmergencyOrdersDatabaseOpenHelper(getApplicationContext());
					EmergencyOrders.truncate(helper);
				} else {
					this.cancel(false);
				}
				publishProgress(100);
				return ret;
			}
			@Override
			protected void onCancelled() {
				// Closes the progress dialog before the error is shown; unlike the conversion
				// task's closeDialog, this one does not redraw the table.
				super.onCancelled();
				closeDialog();
				showErrorMessageDialog(getMessage(getString(R.string.ftp_send_error)));
			}
			@Override
			protected void onCancelled(Boolean result) {
				super.onCancelled(result);
			}
			@Override
			protected void onPostExecute(Boolean result) {
				closeDialog();
				// After a successful upload this redraw finds no rows, because the table was just
				// truncated, and shows the empty list.
				search(true);	 // 新たな空データで再描画
			}
			@Override
			protected void onPreExecute() {
				progressDialog = new ProgressDialog(EmergencyOrderListActivity.this);
				progressDialog.setTitle(getString(R.string.wait_title));
				progressDialog.setMessage(getString(R.string.upload_emergency_order));
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setProgress(0);
				progressDialog.setMax(100);
				progressDialog.incrementProgressBy(0);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
			@Override
			protected void onProgressUpdate(Integer... values) {
				if(progressDialog != null) {
					int progressRate = values[0].intValue();
					// Progress values are set, not added: 10, then 60, then 100, which switches
					// the message to the success text.
					progressDialog.setProgress(progressRate);
					int nowProgress = progressDialog.getProgress();
					String msg;
					switch(nowProgress) {
						case 100 :
							msg = getString(R.string.upload_emergency_order_success);
							break;
						default :
							msg= getString(R.string.upload_emergency_order);
					}
					progressDialog.setMessage(msg);
				}
			}
			// Same closing logic as in the conversion task, but without the redraw, so each caller
			// decides whether to search again.
			protected void closeDialog() {
				// Dialog表示中の場合は閉じる
				if((progressDialog != null) && (progressDialog.isShowing())) {
					try {
						progressDialog.dismiss();
					}catch(IllegalArgumentException e) {
						/* 何もしない */
					}
					progressDialog = null;
				}
			}

		}.execute();
	}

	/**
	 * 単品発注情報の検索を行います。
	 * @param isSearchAgain
	 */
	private boolean search(boolean isSearchAgain) {
		String userId;
		// A redraw reuses the id of the last successful search, while a fresh search reads the
		// field, so text typed since then is ignored by redraws.
		if (isSearchAgain) {
			userId = this.searchUserId;
		} else {
			userId = vUserId.getText().toString();
		}

		EosEmergencyOrdersDatabaseOpenHelper helper = null;
		try {
			helper = new EosEmergencyOrdersDatabaseOpenHelper(this.getApplicationContext());
			List<EmergencyOrders> orders = EmergencyOrders.searchForUserid(helper, userId);
			// Both tables are rebuilt from scratch and the saved count shows the number of rows;
			// for example, 3 rows show the save_count text, then 3, then 件.
			if ((orders != null) && (orders.size() != 0)) {
				noCodeTableLayout.removeAllViews();
				createNoCodeTable(orders);
				orderDetailInfoTableLayout.removeAllViews();
				createOrderDetailInfoTable(orders);
				vSaveCount.setText(this.getString(R.string.save_count) + orders.size() + "件");
			} else {
				// No rows (or a null list) leaves one blank row and returns false; the caller
				// decides whether to show a not-found message.
				displayEmptyList();
				return false;
			}
		} catch (Exception e) {
			// A query failure is logged and reported as false without clearing the tables, so the
			// previous rows stay visible.
			Log.e(null, null, e);
			return false;
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
		return true;
	}

	/**
	 * 空のデータを表示させます。
	 */
	private void displayEmptyList() {
		// One placeholder order per ORDER_INFO_BLANK_LIST_COUNT keeps the grid visible even when
		// there is no data.
		List<EmergencyOrders> orderInfos = new ArrayList<EmergencyOrders>();
		for (int i = 0; i < ORDER_INFO_BLANK_LIST_COUNT; i++) {
			EmergencyOrders oi = new EmergencyOrders();
			orderInfos.add(oi);
		}

		noCodeTableLayout.removeAllViews();
		createNoCodeTable(orderInfos);
		orderDetailInfoTableLayout.removeAllViews();
		createOrderDetailInfoTable(orderInfos);
		vSaveCount.setText(null);
		// Resets the horizontal scroll so the first column is visible after the tables are
		// cleared.
		orderDetailInfoHorizontailScrollView.scrollTo(0, 0);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Any touch on the registered areas hides the soft keyboard opened by the user id field.
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		//NOCODE_SCROLLVIEWをタッチしてくれたら、ORDERDETAILINFO_SCROLLVIEWのY軸をNOCODE_SCROLLVIEWと同じ場所に移動させる
		if (view.getId() == R.id.order_info_list_nocode_scroll) {
			// Copies the touched view's vertical offset to the other view, then copies it back;
			// ScrollView clamps scrollTo to its content, so if the other view cannot scroll that
			// far, both settle on the clamped offset.
			orderDetailInfoScroll.scrollTo(0, noCodeScroll.getScrollY());
			noCodeScroll.scrollTo(0, orderDetailInfoScroll.getScrollY());
		//逆にORDERDETAILINFO_SCROLLVIEWをタッチしてくれたときはNOCODE_SCROLLVIEWのY軸をORDERDETAILINFO_SCROLLVIEWの場所に移動
		} else if(view.getId() == R.id.order_info_list_orderdetailinfo_scroll) {
			noCodeScroll.scrollTo(0, orderDetailInfoScroll.getScrollY());
			orderDetailInfoScroll.scrollTo(0, noCodeScroll.getScrollY());
		}
		// Returning false leaves the event unconsumed, so the scroll views still scroll normally.
		return false;
	}

	/**
	 * 注文を行う為の表を作成します。
	 *
	 * @param list EmergencyOrders
	 */
	private void createOrderDetailInfoTable(List<EmergencyOrders> list) {
		// At least one row is always allocated, matching the single placeholder that
		// displayEmptyList passes in.
		int rowCount = 1;
		if ((list != null) && (list.size() > 0)) {
			rowCount = list.size();
		}
		this.orderDetailInfoRow = new TableRow[rowCount];
		this.orderDetailInfoTextView = new TextView[rowCount][ORDERDETAILINFO_COL_SIZE];
		for (int i = 0; i < rowCount; i++) {
			this.addOrderDetailInfoTableRow(i, list.get(i));
		}
	}

	/**
	 * 注文を行う為の１行を作成します。
	 *
	 * @param row int
	 * @param oi EmergencyOrders
	 */
	private void addOrderDetailInfoTableRow(final int row, final EmergencyOrders oi) {
		// The black row background shows through the 1dp cell margins and forms the grid lines.
		this.orderDetailInfoRow[row] = new TableRow(getApplicationContext());
		this.orderDetailInfoRow[row].setBackgroundColor(Color.BLACK);
		this.orderDetailInfoRow[row].setGravity(Gravity.CENTER);

		Resources res = getResources();
		int dp_1 = res.getDimensionPixelSize(R.dimen.dp_1);
		int dp_5 = res.getDimensionPixelSize(R.dimen.dp_5);
		int dp_60 = res.getDimensionPixelSize(R.dimen.dp_60);

		int dp_100 = res.getDimensionPixelSize(R.dimen.dp_100);
		int dp_160 = res.getDimensionPixelSize(R.dimen.dp_160);
		int dp_200 = res.getDimensionPixelSize(R.dimen.dp_200);

		int dp_320 = res.getDimensionPixelSize(R.dimen.dp_320);
		int dp_380 = res.getDimensionPixelSize(R.dimen.dp_380);

		TableRow.LayoutParams param = new TableRow.LayoutParams();
		param.setMargins(dp_1, dp_1, dp_1, dp_1);

		for (int i = 0; i < ORDERDETAILINFO_COL_SIZE; i++) {
			this.orderDetailInfoTextView[row][i] = new TextView(this);
			this.orderDetailInfoTextView[row][i].setBackgroundColor(Color.WHITE);
			this.orderDetailInfoTextView[row][i].setHeight(dp_60);
			this.orderDetailInfoTextView[row][i].setLayoutParams(param);
			this.orderDetailInfoTextView[row][i].setPadding(dp_5, dp_5, dp_5, dp_5);
			this.orderDetailInfoTextView[row][i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			this.orderDetailInfoTextView[row][i].setGravity(Gravity.LEFT);

			if (i == 0) {
				this.orderDetailInfoTextView[row][i].setWidth(dp_380);
				this.orderDetailInfoTextView[row][i].setText(oi.getNote01());
				this.orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			} else if (i == 1) {
				this.orderDetailInfoTextView[row][i].setWidth(dp_320);
				this.orderDetailInfoTextView[row][i].setText(oi.getNote02());
				this.orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			} else if (i == 2) {
				this.orderDetailInfoTextView[row][i].setWidth(dp_100);
				String suryo = null;
				if (oi.getSuryou() != null) {
					// The quantity uses the default-locale number format, so 1234 shows as 1,234
					// in a locale that groups with commas; a null quantity leaves the cell empty.
					suryo = nf.format(oi.getSuryou()).replaceAll("\\.00","");
				}
				this.orderDetailInfoTextView[row][i].setText(suryo);
				this.orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
			} else if (i == 3) {
				this.orderDetailInfoTextView[row][i].setWidth(dp_100);
				this.orderDetailInfoTextView[row][i].setText(oi.getKbn());
				this.orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
			} else if (i == 4) {
				this.orderDetailInfoTextView[row][i].setWidth(dp_160);
				// An empty sale number is shown as a single space rather than empty text.
				this.orderDetailInfoTextView[row][i].setText(StringUtils.isEmpty(oi.getSaleNo()) ? " " : oi.getSaleNo());
				this.orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
			} else if (i == 5) {
				this.orderDetailInfoTextView[row][i].setWidth(dp_160);
				this.orderDetailInfoTextView[row][i].setText(oi.getHattyuYmd());
				this.orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
			} else if (i == 6) {
				this.orderDetailInfoTextView[row][i].setWidth(dp_160);
				// The stored yyMMdd delivery date is reformatted for display as yyyy/MM/dd; a
				// blank value shows as a space.
				this.orderDetailInfoTextView[row][i].setText(StringUtils.isBlank(oi.getNouhinbi()) ?
								" " : DateUtils.string2format(oi.getNouhinbi(), "yyyy/MM/dd"));
				this.orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
			} else if (i == 7) {
				this.orderDetailInfoTextView[row][i].setWidth(dp_200);
				this.orderDetailInfoTextView[row][i].setText(oi.getTourokuUserid());
				this.orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
			}
			// A long press on a row offers to delete that single order; rows without an EOS code,
			// such as the blank placeholder, ignore it. Returning false lets the press pass on.
			this.orderDetailInfoRow[row].setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							// The prompt uses the 1-based row number and the product name, or a
							// fixed text when the name is null.
							if((oi.getEosCd() != null) && (oi.getEosCd().length() != 0)) {
								final CustomAlertDialog cad = createYesNoCustomAlertDialog(
										getString(R.string.delete_check_title),
										getString(R.string.number) + String.valueOf(row + 1)
												+ " " + OriginalStringUtils.nullif(oi.getNote01(), "マスタ未登録商品")
												+ getString(R.string.onerecord_delete_check));
								cad.getBtn1().setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												cad.dismiss();
												EosEmergencyOrdersDatabaseOpenHelper helper =
														new EosEmergencyOrdersDatabaseOpenHelper(getApplicationContext());
												SQLiteDatabase db = helper.getWritableDatabase();
												// The delete is committed only if it reports
												// affected rows; otherwise endTransaction rolls it
												// back.
												db.beginTransaction();
												int result = 0;
												try {
													result = oi.delete(helper, db);
													if(result > 0) {
														db.setTransactionSuccessful();
													}
												} catch(Exception e) {
													Log.e(null, null, e);
												} finally {
													db.endTransaction();
													db.close();
												}
												// If the deleted row was the last one for this user,
												// the buttons are disabled, and the orders table is
												// truncated only when no emergency order remains.
												if(result == 1) {
													if(search(true)) {
														vOrderButton.setEnabled(true);
														vDeleteButton.setEnabled(true);
													} else {
														vOrderButton.setEnabled(false);
														vDeleteButton.setEnabled(false);
														if(!EosEmergencyOrdersDatabaseOpenHelper.isExists(getApplicationContext())) {
															EmergencyOrders.truncate(helper);
														}
													}
												} else {
													// Any result other than exactly one deleted row only
													// shows a toast and does not redraw the tables.
													showCustomToast(getString(R.string.order_infolist_delete_error_after_autoupload));
												}
											}
										});
								cad.getBtn2().setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												cad.dismiss();
											}
										});
								cad.show();

							}
							return false;
						}
					});

			this.orderDetailInfoRow[row].addView(this.orderDetailInfoTextView[row][i]);
		}
		this.orderDetailInfoTableLayout.addView(this.orderDetailInfoRow[row]);
	}

	/**
	 * バーコードなしの表を作成します。
	 *
	 * @param list EmergencyOrders
	 */
	private void createNoCodeTable(List<EmergencyOrders> list) {
		// Unlike the right table, a null list gives zero rows here, while an empty list gives zero
		// rows in both builders.
		int rowCount = 0;
		if (list != null) {
			rowCount = list.size();
		}
		this.noCodeRow = new TableRow[rowCount];
		this.noCodeTextView = new TextView[rowCount][NOCODE_COL_SIZE];

		for (int i = 0; i < rowCount; i++) {
			this.addNoCodeTableRow(i, list.get(i));
		}
	}

	/**
	 * バーコードなしの１行を作成します。
	 *
	 * @param row int
	 * @param oi EmergencyOrders
	 */
	private void addNoCodeTableRow(final int row, final EmergencyOrders oi) {
		// Each cell has a fixed width, so the left and right tables stay aligned row by row as
		// long as both use the same row height.
		Resources res = getResources();
		this.noCodeRow[row] = new TableRow(getApplicationContext());
		this.noCodeRow[row].setBackgroundColor(Color.BLACK);

		int dp_1 = res.getDimensionPixelSize(R.dimen.dp_1);
		int dp_5 = res.getDimensionPixelSize(R.dimen.dp_5);
		int dp_45 = res.getDimensionPixelSize(R.dimen.dp_45);
		int dp_60 = res.getDimensionPixelSize(R.dimen.dp_60);

		int dp_120 = res.getDimensionPixelSize(R.dimen.dp_120);
		int dp_170 = res.getDimensionPixelSize(R.dimen.dp_170);

		TableRow.LayoutParams param = new TableRow.LayoutParams();
		param.setMargins(dp_1, dp_1, dp_1, dp_1);

		for (int i = 0; i < NOCODE_COL_SIZE; i++) {
			this.noCodeTextView[row][i] = new TextView(this);
			this.noCodeTextView[row][i].setBackgroundColor(Color.WHITE);
			this.noCodeTextView[row][i].setHeight(dp_60);
			this.noCodeTextView[row][i].setLayoutParams(param);
			this.noCodeTextView[row][i].setGravity(Gravity.CENTER);
			this.noCodeTextView[row][i].setPadding(dp_5, dp_5, dp_5, dp_5);
			this.noCodeTextView[row][i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

			if (i == 0) {
				this.noCodeTextView[row][i].setWidth(dp_45);
				// The first column shows the position in the current list (row + 1), not a stored
				// number.
				this.noCodeTextView[row][i].setText(String.valueOf(row+1));
			} else if (i == 1) {
				this.noCodeTextView[row][i].setWidth(dp_120);

				// An empty EOS code shows a space. A code made only of whitespace is masked with
				// the same number of asterisks, so three spaces show as ***, and is underlined
				// like a real code.
				if ((oi.getEosCd() == null) || (oi.getEosCd().length() == 0)) {
					this.noCodeTextView[row][i].setText(" ");
				} else if(StringUtils.isBlank(oi.getEosCd())) {
					StringBuffer buf = new StringBuffer();
					for (int j = 0; j < oi.getEosCd().length(); j++) {
						buf.append("*");
					}
					this.noCodeTextView[row][i].setText(Html.fromHtml(
							this.getString(R.string.underline_tag_start) + buf.toString() + this.getString(R.string.underline_tag_end)));
				} else {
					this.noCodeTextView[row][i].setText(Html.fromHtml(
							this.getString(R.string.underline_tag_start) + oi.getEosCd() + this.getString(R.string.underline_tag_end)));
				}
				// Only rows with a non-empty EOS code get a click handler, so placeholder cells
				// are not clickable.
				if ((oi.getEosCd() == null) || (oi.getEosCd().length() <= 0)) {
				} else {
					this.noCodeTextView[row][i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							EosEmergencyOrdersDatabaseOpenHelper helper =
									new EosEmergencyOrdersDatabaseOpenHelper(getApplicationContext());
							try {
								// The order is read again by id before navigating, so a row
								// deleted in the meantime is ignored.
								EmergencyOrders order = EmergencyOrders.search(helper, oi.getId());
								if(order != null) {
									Intent intent = new Intent(getApplicationContext(), EmergencySingleOrderActivity.class);
									String s = "";
									// The code passed to the single-order screen follows the row's
									// code kind: the EOS code for "0", otherwise the JAN code.
									if("0".equals(oi.getCodeKbn())) {
										s = oi.getEosCd();
									} else {
										s = oi.getJanCd();
									}
									intent.putExtra("id", oi.getId());
									intent.putExtra("code", s);
									startActivity(intent);
									finish();
								}
							}catch(Exception e) {
								Log.w(null, e);
							} finally {
								helper.close();
							}
						}
					});
				}
			} else {
				this.noCodeTextView[row][i].setWidth(dp_170);
				this.noCodeTextView[row][i].setText(oi.getJanCd());
			}
			this.noCodeRow[row].addView(this.noCodeTextView[row][i]);
		}
		this.noCodeTableLayout.addView(this.noCodeRow[row]);
	}

	@Override
	public void onClick(View v) {
		// Only the title bar logout button is handled here; every other click goes to the base
		// class.
		if(v.getId() == R.id.titlebar_logout_button) {
			// When emergency order data still exists, logging out needs confirmation; otherwise
			// the app goes straight to the login screen.
			if(EosEmergencyOrdersDatabaseOpenHelper.isExists(this)) {
				// 緊急データが存在するときは確認後にログアウト
				final CustomAlertDialog dialog = this.createYesNoCustomAlertDialog(
						getString(R.string.emergency_logout),
						getMessage(getString(R.string.exist_emergency_order_data_for_logout)));
				dialog.getBtn1().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goToLogin();
					}
				});
				dialog.setBtn2OnClickCancel();
				dialog.show();
			} else {
				// 緊急データが存在しないときはそのままログアウト
				goToLogin();
			}
		} else {
			super.onClick(v);
		}
	}
}
