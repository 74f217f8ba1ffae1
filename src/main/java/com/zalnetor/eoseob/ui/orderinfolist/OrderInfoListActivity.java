/*
 * Lists the product orders saved on the device for one user ID, sends them to the server one at a
 * time, and deletes them one at a time or all together. search reads the orders from
 * ProductOrderDao, keeps them in searchResultProductOrderList and rebuilds two tables side by
 * side: a left table with number and codes, and a right table with the details. register,
 * bulkDelete and the row long-press delete all finish by calling search(true), so the tables and
 * the enabled state of the order and delete buttons match the database again. register runs an
 * AsyncTask that posts each order as its own JSON request, deletes accepted orders locally, marks
 * rejected ones with upload status "-1", and reports one result code. onTouch keeps the vertical
 * scroll positions of the two tables in step.
 */
package com.zalnetor.eoseob.ui.orderinfolist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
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
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.MasterUseSingleOrderRegistrationBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.MasterUseSingleOrderResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivity;
import com.zalnetor.eoseob.ui.statuscheck.StatusCheckActivity;
import com.zalnetor.eoseob.utils.DateUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * The activity is its own touch listener, so one onTouch handles touches on all five views
 * registered in setListener.
 */
public class OrderInfoListActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Number of blank rows displayEmptyList puts in each table when there is nothing to show.
     */
    private static final int ORDER_INFO_BLANK_LIST_COUNT = 20;

    /**
     * Column counts fix the second dimension of the TextView arrays and the loop bounds in the
     * add*TableRow methods. A new column needs both this count and a new branch in the matching
     * loop.
     */
    private static final int NOCODE_COL_SIZE = 3;
    private static final int ORDERDETAILINFO_COL_SIZE = 9;

    /**
     * Row and cell arrays, indexed [row][column], are allocated again with the list size each time
     * a table is rebuilt.
     */
    private TableRow[] noCodeRow;
    private TextView[][] noCodeTextView;
    private TableRow[] orderDetailInfoRow;
    private TextView[][] orderDetailInfoTextView;
    private TextView saveCount;
    private EditText userId;
    /**
     * User ID of the last successful search. search(true) reuses it, so the refresh after sending
     * or deleting lists the same user even if the text field was edited since. init sets it to
     * null.
     */
    private String searchUserId;
    private Button orderButton;
    private Button deleteButton;
    private TableLayout noCodeTableLayout;
    private TableLayout orderDetailInfoTableLayout;
    /**
     * Set only when search finds rows and cleared only by init. register reads it, and the order
     * button that starts register is enabled only after a successful search.
     */
    private ArrayList<ProductOrder> searchResultProductOrderList;

    private LinearLayout baseLinearLayout;
    private HorizontalScrollView searchAreaHorizontalScrollView;
    private HorizontalScrollView orderDetailInfoHorizontailScrollView;
    private ScrollView noCodeScroll;
    private ScrollView orderDetailInfoScroll;

    /**
     * Result codes of the send task. Each later assignment replaces the earlier one, so only the
     * last one reaches onPostExecute. The loop stops at codes -1, -2, -4 and -5, and keeps going
     * after -3 and 1.
     */
    private static final int ORDER_INFOLIST_NORMAL_END = 0;
    private static final int ORDER_INFOLIST_UNIQUE_WARRNINGWARNING = 1;
    private static final int ORDER_INFOLIST_CONNECTION_ERROR = -1;
    private static final int ORDER_INFOLIST_SESSION_ERROR = -2;
    private static final int ORDER_INFOLIST_BUSINESS_ERROR = -3;
    private static final int ORDER_INFOLIST_LOCAL_DELETE_ERROR = -4;
    private static final int ORDER_INFOLIST_LOCAL_UPDATE_ERROR = -5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When BaseActivity's getDisplaySize() returns 7, the screen is locked to landscape before
        // the layout id is set.
        if (getDisplaySize() == 7) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setLayoutXmlId(R.layout.order_info_list);

        super.onCreate(savedInstanceState);

        // setView must come before setListener and the search below, because both use the view
        // fields it fills.
        setView();
        setListener();
        // Prefills the login user ID and puts the cursor at the end of it.
        userId.setText(super.getLoginUserId());
        userId.setSelection(super.getLoginUserId().length());

        // The first search lists the login user's orders. When nothing is found, search has
        // already drawn the blank table and no message is shown here, unlike the search button.
        if (this.search(false)) {
            this.searchUserId = userId.getText().toString();
            orderButton.setEnabled(true);
            deleteButton.setEnabled(true);
        } else {
            orderButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }

    }

    private void setView() {
        userId = (EditText) findViewById(R.id.order_info_list_userid);

        saveCount = (TextView) findViewById(R.id.order_info_list_save_count);

        orderButton = (Button) findViewById(R.id.order_info_list_order_button);
        deleteButton = (Button) findViewById(R.id.order_info_list_delete_button);

        noCodeTableLayout = (TableLayout) findViewById(R.id.order_info_list_nocode_list);
        orderDetailInfoTableLayout = (TableLayout) findViewById(R.id.order_info_list_orderdetailinfo_list);

        baseLinearLayout = (LinearLayout) findViewById(R.id.order_info_list_base);
        searchAreaHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.order_info_list_searcharea_horizontalscrollview);
        orderDetailInfoHorizontailScrollView = (HorizontalScrollView) findViewById(R.id.order_info_list_orderdetailinfo_horizontailscrollview);
        noCodeScroll = (ScrollView) findViewById(R.id.order_info_list_nocode_scroll);
        orderDetailInfoScroll = (ScrollView) findViewById(R.id.order_info_list_orderdetailinfo_scroll);
    }

    private void setListener() {
        baseLinearLayout.setOnTouchListener(this);
        searchAreaHorizontalScrollView.setOnTouchListener(this);
        orderDetailInfoHorizontailScrollView.setOnTouchListener(this);
        noCodeScroll.setOnTouchListener(this);
        orderDetailInfoScroll.setOnTouchListener(this);
    }

    /**
     * A successful search records the searched user ID for later refreshes. A failed one leaves
     * searchUserId at its earlier value, but it disables both buttons.
     */
    public void onClickSearchButton(View view) {
        if (this.search(false)) {
            this.searchUserId = userId.getText().toString();
            orderButton.setEnabled(true);
            deleteButton.setEnabled(true);
        } else {
            displayEmptyList();
            showErrorMessageDialog(this.getMessage(getString(R.string.not_found_data)));
            orderButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
    }

    /**
     * Asks for confirmation first. Button 1 starts register and closes the dialog, and button 2
     * only cancels.
     */
    public void onClickOrderButton(View view) {
        final CustomAlertDialog cad = createYesNoCustomAlertDialog(
                getString(R.string.order_check_title),
                this.getMessage(getString(R.string.bulk_order_check)));
        cad.getBtn1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
                cad.dismiss();
            }
        });
        cad.setBtn2OnClickCancel();
        cad.show();
    }

    /**
     * Button 1 closes the dialog before bulkDelete runs. bulkDelete works on the UI thread and may
     * open its own error dialog.
     */
    public void onClickDeleteButton(View view) {
        final CustomAlertDialog cad = createYesNoCustomAlertDialog(
                getString(R.string.delete_check_title),
                this.getMessage(getString(R.string.bulk_delete_check)));
        cad.getBtn1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cad.dismiss();
                bulkDelete();
            }
        });
        cad.setBtn2OnClickCancel();
        cad.show();
    }

    /**
     * Resets the user field, both buttons and the stored search state, and shows the blank tables.
     */
    public void onClickClearButton(View view) {
        this.init();
        this.displayEmptyList();
    }

    /**
     * Closes this screen and opens the status check screen, passing this class name in the "from"
     * extra.
     */
    public void onClickOrderStatusListButton(View view) {
        this.finish();
        Intent intent = new Intent(this, StatusCheckActivity.class);
        intent.putExtra("from", OrderInfoListActivity.class.getName());
        startActivity(intent);
    }

    /**
     * After this, register and bulkDelete would have no list or user ID to work with. Both buttons
     * stay disabled until a later search succeeds.
     */
    private void init() {
        userId.setText(null);
        orderButton.setEnabled(false);
        deleteButton.setEnabled(false);
        displayEmptyList();
        searchResultProductOrderList = null;
        searchUserId = null;
    }

    /**
     * Sends every order in searchResultProductOrderList on a background thread while a progress
     * dialog is shown. onPostExecute then refreshes the list from the database and shows one
     * message chosen by the final result code.
     */
    private void register() {
        new AsyncTask<Object, Integer, Integer>() {

            // Set in onPreExecute and set to null by closeDialog, which is why onProgressUpdate
            // checks it.
            private ProgressDialog progressDialog;

            protected void onPreExecute() {
                progressDialog = new ProgressDialog(OrderInfoListActivity.this);
                progressDialog.setTitle(OrderInfoListActivity.this.getString(R.string.wait_title));
                progressDialog.setMessage(OrderInfoListActivity.this.getMessage(OrderInfoListActivity.this.getString(R.string.bulk_please_wait)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgress(0);
                // The bar runs from 0 to the number of orders and moves one step per request. For
                // example, with 5 orders it reads 3 of 5 after the third post.
                progressDialog.setMax(searchResultProductOrderList.size());
                progressDialog.incrementProgressBy(0);
                // The dialog cannot be cancelled, so it stays up until onPostExecute closes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected Integer doInBackground(Object... params) {

                Integer returnResult = ORDER_INFOLIST_NORMAL_END;
                // This DAO updates or deletes each order on the background thread as its reply
                // arrives.
                ProductOrderDao dao = new ProductOrderDao(getApplicationContext());
                int productOrderListSize = searchResultProductOrderList.size();
                RequestBean rb;
                ExecutionBean eb;

                IRequestBean[] requestArray;
                MasterUseSingleOrderRegistrationBean musorb;

                // One RequestBean and one ExecutionBean are reused for every order. Only the data
                // array inside them is replaced on each pass.
                rb = new RequestBean();
                eb = createExecutionBean("FA0411", "FA0411");
                int sendOrderCount = 0;
                for (int i = 0; i < productOrderListSize; i++) {

                    // Each request carries exactly one order, in a fresh one-element array.
                    requestArray = new IRequestBean[1];
                    ProductOrder po = searchResultProductOrderList.get(i);

                    musorb = new MasterUseSingleOrderRegistrationBean();

                    // The sequence number is the 1-based position in the list, so the third order
                    // sends "3".
                    musorb.setSequenceNo(String.valueOf(i + 1));
                    musorb.setSectionCd(po.getSectionCode());
                    musorb.setMajorDivision(po.getMajorDivision());
                    musorb.setClassification1(po.getClassification1());
                    musorb.setClassification2(po.getClassification2());

                    String productSearchType = po.getProductSearchType();

                    // Search type "0" sends the product code. Any other value sends the JAN/POS
                    // code.
                    if (productSearchType.equals("0")) {
                        musorb.setCode(po.getProductCode());
                    } else {
                        musorb.setCode(po.getJanPosCode());
                    }

                    musorb.setProductSearchType(productSearchType);

                    musorb.setOrderDate(po.getOrderDate());
                    musorb.setDeliveryDate(po.getDeliveryDate());
                    musorb.setOrderCount(po.getOrderCount());
                    musorb.setSalePlanCd(po.getSalePlanNo());
                    musorb.setOrderId(po.getOrderId());
                    // The user ID sent is the one stored on the order as its update user, not
                    // necessarily the login user.
                    musorb.setUserId(po.getUpdateUserId());

                    requestArray[0] = musorb;

                    rb.setClassName(MasterUseSingleOrderRegistrationBean.class.getName());
                    rb.setData(requestArray);
                    eb.setRequest(rb);

                    String requestJsonData = JsonConv.beanConv(eb);

                    // Blocking HTTP post on the background thread. An empty string means no usable
                    // reply.
                    String jsonResponse = ServletAccess.postJsonData(getApplicationContext(),requestJsonData);

                    // Progress is counted as soon as the post returns, before the reply is
                    // checked, so a failed request still moves the bar.
                    sendOrderCount++;
                    publishProgress(sendOrderCount);

                    // With no reply, the loop stops and the orders not yet sent stay in the
                    // database unchanged.
                    if (StringUtils.isEmpty(jsonResponse)) {
                        returnResult = ORDER_INFOLIST_CONNECTION_ERROR;
                        break;
                    }

                    // A reply that cannot be turned into a ResultBean also counts as a connection
                    // error.
                    ResultBean result = JsonConv.jsonConv(jsonResponse);

                    if (result == null) {
                        returnResult = ORDER_INFOLIST_CONNECTION_ERROR;
                        break;
                    }

                    // An expired session stops the loop at once. The current and later orders stay
                    // as they were.
                    if (result.getResponse().isSessionAlive() == false) {
                        returnResult = ORDER_INFOLIST_SESSION_ERROR;
                        break;
                    }

                    // A server-side failure marks only this order with status "-1" and the
                    // operational error text. The loop goes on, and returnResult is set to the
                    // business error code.
                    if (result.getResponse().isResult() == false) {
                        //遠隔処理異常の場合
                        po.setErrorComment(getString(R.string.operational_error));
                        // Status "-1" is the value both tables paint yellow.
                        po.setUploadStatus("-1");
                        returnResult = ORDER_INFOLIST_BUSINESS_ERROR;
                        if (dao.update(po) == 1) {
                        } else {

                        }
                    } else {

                        //成功以外は1件ずつ送信ステータスを更新
                        MasterUseSingleOrderResponseBean resultOrder = (MasterUseSingleOrderResponseBean)result.getResponse().getData()[0];

                        // An order the server accepted is deleted locally, so the refresh no
                        // longer lists it. A delete that does not affect exactly one row stops the
                        // loop with the local delete error.
                        if (resultOrder.isRegistrationResult()) {
                            if (dao.delete(searchResultProductOrderList.get(i)) != 1) {
                                returnResult = ORDER_INFOLIST_LOCAL_DELETE_ERROR;
                                break;
                            }
                        } else {
                            // A rejected order keeps the server's message and order ID and is
                            // marked "-1". If the local update does not affect exactly one row,
                            // the loop stops with the local update error.
                            po.setErrorComment(resultOrder.getMessage());
                            po.setOrderId(resultOrder.getOrderId());
                            po.setUploadStatus("-1");
                            // This can replace an earlier business error code. For example, if
                            // order 1 fails on the server and order 2 is rejected, the result is 1
                            // and a toast is shown instead of the business error dialog.
                            returnResult =ORDER_INFOLIST_UNIQUE_WARRNINGWARNING;
                            if (dao.update(po) == 1) {
                            } else {
                                returnResult = ORDER_INFOLIST_LOCAL_UPDATE_ERROR;
                                break;
                            }
                        }
                    }
                }

                return returnResult;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // The dialog is closed before the tables are rebuilt.
                closeDialog();

                // Refreshes with the stored user ID. Orders still listed include the rejected
                // ones, now yellow. The buttons stay enabled only while at least one order
                // remains.
                if (OrderInfoListActivity.this.search(true)) {
                    orderButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                } else {
                    orderButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                }

                // Maps the final result code to a toast or dialog. Any other value shows nothing.
                switch (result) {
                    case ORDER_INFOLIST_NORMAL_END:
                        showCustomToast(getMessage(getString(R.string.entry_check_finish)));
                        break;
                    case ORDER_INFOLIST_BUSINESS_ERROR:
                        showBusinessErrorAlertDialog();
                        break;
                    case ORDER_INFOLIST_SESSION_ERROR:
                        showSessionErrorMessageAlertDialog();
                        break;
                    case ORDER_INFOLIST_CONNECTION_ERROR:
                        showFailureServerCommunicationNonGotoLoginAlertDialog();
                        break;
                    case ORDER_INFOLIST_LOCAL_DELETE_ERROR:
                        showCustomToast(getString(R.string.order_infolist_delete_error));
                        break;
                    case ORDER_INFOLIST_LOCAL_UPDATE_ERROR:
                        showCustomToast(getString(R.string.order_infolist_update_error));
                        break;
                    case ORDER_INFOLIST_UNIQUE_WARRNINGWARNING:
                        showCustomToast(getMessage(getString(R.string.order_infolist_check_error)));
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                // Progress that arrives after closeDialog has cleared the dialog is ignored.
                if (progressDialog != null) {
                    progressDialog.setProgress(progress[0]);
                }
            }

            protected void closeDialog() {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached. The exception is swallowed and the field is still set to null.
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                    }
                    progressDialog = null;
                }
            }
        }.execute();
    }

    /**
     * Loads the orders for a user ID and the login store code, then rebuilds both tables. With
     * isSearchAgain, the stored searchUserId is used instead of the text field. A null or empty
     * result draws the blank tables and returns false without touching
     * searchResultProductOrderList.
     */
    private boolean search(boolean isSearchAgain) {

        String targetUserId;

        if (isSearchAgain) {
            targetUserId = searchUserId;
        } else {
            targetUserId = userId.getText().toString();
        }

        boolean found = true;
        ProductOrderDao dao = new ProductOrderDao(getApplicationContext());
        ArrayList<ProductOrder> productOrderList = dao.getProductOrderList(targetUserId, getLoginUserStoreCode());

        if (productOrderList == null || productOrderList.size() == 0) {
            found = false;
            displayEmptyList();
        } else {
            // The same list object is what register later sends, in this order.
            searchResultProductOrderList = productOrderList;

            ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
            int listSize = productOrderList.size() + 1;        //末尾の空行分

            // One extra blank row follows the orders. For example, 3 orders give 4 rows numbered 1
            // to 3, and the fourth row is empty.
            for (int i = 0; i < listSize; i++) {
                OrderInfo oi = new OrderInfo();
                if (productOrderList.size() > i) {

                    ProductOrder po = productOrderList.get(i);
                    oi.setNo(String.valueOf(i + 1));                            //No
                    oi.setProductCode(po.getProductCode());                     //商品番号
                    oi.setJanPos(po.getJanPosCode());                       //JANコード
                    oi.setProductName(po.getProductName());                     //商品名
                    oi.setStandard(po.getStandard());                        //規格
                    oi.setOrderCount(po.getOrderCount());                      //数量
                    oi.setSalePlanNo(po.getSalePlanNo());                      //伝票No
                    oi.setClassificationNo(po.getClassificationNo());                //JANPOS区分
                    oi.setOrderDate(po.getOrderDate());                      //発注日
                    oi.setDeliveryDate(po.getDeliveryDate());                    //納品日
                    oi.setUserId(po.getUpdateUserId());                        //ユーザーID
                    oi.setUploadStatus(po.getUploadStatus());
                    oi.setErrorComment(po.getErrorComment());
                    oi.setRowId(po.getRowid());

                    oi.setProductSearchType(po.getProductSearchType());
                } else {
                    oi.setEmpty();
                }
                orderInfos.add(oi);
            }
            // The create methods add rows and do not replace them, so the old rows are removed
            // first.
            noCodeTableLayout.removeAllViews();

            createNoCodeTable(orderInfos);

            orderDetailInfoTableLayout.removeAllViews();

            createOrderDetailInfoTable(orderInfos);

            // The label is followed by the count and the counter suffix. For example, 3 orders
            // give the label then "3件".
            saveCount.setText(getString(R.string.save_count) + productOrderList.size() + "件");
        }

        return found;
    }

    /**
     * Reads the orders again from the database for searchUserId instead of using the last search
     * result. It deletes each entry that has a product code. The first delete that does not affect
     * exactly one row shows an error and returns false without refreshing. An empty read shows an
     * error message and deletes nothing.
     */
    private boolean bulkDelete() {
        boolean deleted = false;
        ProductOrderDao dao = new ProductOrderDao(getApplicationContext());
        ArrayList<ProductOrder> productOrderList = dao.getProductOrderList(searchUserId, getLoginUserStoreCode());
        if (productOrderList.size() != 0) {
            for (ProductOrder po : productOrderList) {
                if (po != null && StringUtils.isNotBlank(po.getProductCode())) {

                    int result = dao.delete(po);
                    if (result != 1) {
                        showErrorMessageDialog(getString(R.string.failure_bulk_delete));
                        return deleted;
                    }
                }
            }
            // After every delete succeeds, the list is refreshed and the buttons follow whether
            // any order is left.
            if (this.search(true)) {
                orderButton.setEnabled(true);
                deleteButton.setEnabled(true);
            } else {
                orderButton.setEnabled(false);
                deleteButton.setEnabled(false);
            }
            deleted = true;
            showCustomToast(getString(R.string.bulk_delete_check_finish));
        } else {
            showErrorMessageDialog(getString(R.string.order_infolist_delete_error_after_autoupload));
        }
        return deleted;
    }

    /**
     * Fills both tables with ORDER_INFO_BLANK_LIST_COUNT blank rows, clears the count label, and
     * scrolls the detail table back to its left edge.
     */
    private void displayEmptyList() {
        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        for (int i = 0; i < ORDER_INFO_BLANK_LIST_COUNT; i++) {
            OrderInfo oi = new OrderInfo();
            oi.setEmpty();

            orderInfos.add(oi);
        }

        noCodeTableLayout.removeAllViews();
        createNoCodeTable(orderInfos);

        orderDetailInfoTableLayout.removeAllViews();
        createOrderDetailInfoTable(orderInfos);

        saveCount.setText(null);
        orderDetailInfoHorizontailScrollView.scrollTo(0, 0);
    }

    /**
     * Puts the login user ID back in the field with the cursor at the end. It does not search.
     */
    public void onClickUserIdTextView(View view) {
        String loginUserId = super.getLoginUserId();
        userId.setText(loginUserId);
        userId.setSelection(loginUserId.length());
    }

        /**
         * Any touch on a registered view hides the soft keyboard. A touch on either vertical
         * scroll view copies its scroll position to the other one. The method returns false, so
         * the view still handles the touch itself.
         */
        @Override
        public boolean onTouch (View view, MotionEvent motionEvent){

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (view.getId() == R.id.order_info_list_nocode_scroll) {
                // The second call copies the position back. If the other view has clamped the
                // value, both end at the same offset.
                orderDetailInfoScroll.scrollTo(0, noCodeScroll.getScrollY());
                noCodeScroll.scrollTo(0, orderDetailInfoScroll.getScrollY());
            } else if (view.getId() == R.id.order_info_list_orderdetailinfo_scroll) {
                noCodeScroll.scrollTo(0, orderDetailInfoScroll.getScrollY());
                orderDetailInfoScroll.scrollTo(0, noCodeScroll.getScrollY());
            }
            return false;
        }

        /**
         * Replaces the detail arrays with new ones sized to the list and adds one row per item.
         */
        private void createOrderDetailInfoTable (ArrayList < OrderInfo > list) {
            int size = list.size();
            orderDetailInfoRow = new TableRow[size];
            orderDetailInfoTextView = new TextView[size][ORDERDETAILINFO_COL_SIZE];

            for (int i = 0; i < size; i++) {
                addOrderDetailInfoTableRow(i, list.get(i));
            }
        }

        /**
         * Builds the nine detail cells of one row. The background colour follows the upload
         * status: "-1" is yellow, "2" is gray and anything else is white. addNoCodeTableRow uses
         * the same rule, so both halves of a row match.
         */
        private void addOrderDetailInfoTableRow (int row, final OrderInfo oi){
            orderDetailInfoRow[row] = new TableRow(getApplicationContext());
            orderDetailInfoRow[row].setBackgroundColor(Color.BLACK);
            orderDetailInfoRow[row].setGravity(Gravity.CENTER);

            Resources res = getResources();

            int dp_1 = res.getDimensionPixelSize(R.dimen.dp_1);
            int dp_5 = res.getDimensionPixelSize(R.dimen.dp_5);
            int dp_60 = res.getDimensionPixelSize(R.dimen.dp_60);
            int dp_100 = res.getDimensionPixelSize(R.dimen.dp_100);
            int dp_160 = res.getDimensionPixelSize(R.dimen.dp_160);
            int dp_200 = res.getDimensionPixelSize(R.dimen.dp_200);
            int dp_320 = res.getDimensionPixelSize(R.dimen.dp_320);
            int dp_380 = res.getDimensionPixelSize(R.dimen.dp_380);
            int dp_500 = res.getDimensionPixelSize(R.dimen.dp_500);

            // All cells in the row share these 1 dp margins, so the black row background shows as
            // lines between the white cells.
            final TableRow.LayoutParams param = new TableRow.LayoutParams();
            param.setMargins(dp_1, dp_1, dp_1, dp_1);

            for (int i = 0; i < ORDERDETAILINFO_COL_SIZE; i++) {
                orderDetailInfoTextView[row][i] = new TextView(this);
                if ("-1".equals(oi.getUploadStatus())) {
                    orderDetailInfoTextView[row][i].setBackgroundColor(Color.YELLOW);
                } else if ("2".equals(oi.getUploadStatus())) {
                    orderDetailInfoTextView[row][i].setBackgroundColor(Color.GRAY);
                } else {
                    orderDetailInfoTextView[row][i].setBackgroundColor(Color.WHITE);
                }
                orderDetailInfoTextView[row][i].setHeight(dp_60);
                orderDetailInfoTextView[row][i].setLayoutParams(param);
                orderDetailInfoTextView[row][i].setPadding(dp_5, dp_5, dp_5, dp_5);
                orderDetailInfoTextView[row][i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                orderDetailInfoTextView[row][i].setGravity(Gravity.LEFT);

                // The column index chooses the width, text and alignment of each cell. The widths
                // are fixed dimensions, which is why the detail table scrolls sideways.
                if (i == 0) {
                    orderDetailInfoTextView[row][i].setWidth(dp_380);
                    orderDetailInfoTextView[row][i].setText(oi.getProductName());
                    orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else if (i == 1) {
                    orderDetailInfoTextView[row][i].setWidth(dp_320);
                    orderDetailInfoTextView[row][i].setText(oi.getStandard());
                    orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else if (i == 2) {
                    orderDetailInfoTextView[row][i].setWidth(dp_100);
                    orderDetailInfoTextView[row][i].setText(oi.getOrderCount());
                    orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
                } else if (i == 3) {
                    orderDetailInfoTextView[row][i].setWidth(dp_100);
                    orderDetailInfoTextView[row][i].setText(oi.getClassificationNo());
                    orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
                } else if (i == 4) {
                    orderDetailInfoTextView[row][i].setWidth(dp_160);
                    // An empty slip number is shown as a single space.
                    orderDetailInfoTextView[row][i].setText(StringUtils.isEmpty(oi.getSalePlanNo()) ? " " : oi.getSalePlanNo());
                    orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
                } else if (i == 5) {
                    orderDetailInfoTextView[row][i].setWidth(dp_160);
                    orderDetailInfoTextView[row][i].setText(
                            StringUtils.isBlank(oi.getOrderDate()) ? " ": DateUtils.requestStringDatestringTostring(oi.getOrderDate()));
                    orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
                } else if (i == 6) {
                    orderDetailInfoTextView[row][i].setWidth(dp_160);
                    orderDetailInfoTextView[row][i].setText(
                            StringUtils.isBlank(oi.getDeliveryDate()) ? " ": DateUtils.requestStringDatestringTostring(oi.getDeliveryDate()));
                    orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
                } else if (i == 7) {
                    orderDetailInfoTextView[row][i].setWidth(dp_200);
                    orderDetailInfoTextView[row][i].setText(oi.getUserId());
                    orderDetailInfoTextView[row][i].setGravity(Gravity.CENTER);
                } else if (i == 8) {
                    orderDetailInfoTextView[row][i].setWidth(dp_500);
                    orderDetailInfoTextView[row][i].setText(StringUtils.isEmpty(oi.getErrorComment()) ? " " : oi.getErrorComment());
                }

                // Long-pressing a row that has a product code asks to delete just that order.
                // Blank rows do nothing. The listener returns false in both cases.
                orderDetailInfoRow[row].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (StringUtils.isBlank(oi.getProductCode())) {
                            //空行
                        } else {
                            final CustomAlertDialog cad = createYesNoCustomAlertDialog(
                                    getString(R.string.delete_check_title),
                                    getString(R.string.number) + oi.getNo() + " " +
                                            oi.getProductName() + getString(R.string.onerecord_delete_check));
                            cad.getBtn1().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cad.dismiss();
                                        ProductOrderDao dao = new ProductOrderDao(getApplicationContext());
                                        // Deletes by the row ID the order was loaded with. When
                                        // exactly one row goes, the list is refreshed. Otherwise a
                                        // toast is shown and the table is left as it was.
                                        int result = dao.delete(oi.getRowId().longValue());
                                        if (result == 1) {
                                            if (search(true)) {
                                                orderButton.setEnabled(true);
                                                deleteButton.setEnabled(true);
                                            } else {
                                                orderButton.setEnabled(false);
                                                deleteButton.setEnabled(false);
                                            }
                                        } else {
                                            showCustomToast(getString(R.string.order_infolist_delete_error_after_autoupload));
                                        }
                                }
                            });
                            //cancel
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
                orderDetailInfoRow[row].addView(orderDetailInfoTextView[row][i]);
            }
            orderDetailInfoTableLayout.addView(orderDetailInfoRow[row]);
        }

        /**
         * Replaces the left-hand arrays with new ones sized to the list and adds one row per item.
         * It is called with the same list as the detail table, so the rows line up.
         */
        private void createNoCodeTable (ArrayList < OrderInfo > list) {
            int size = list.size();
            noCodeRow = new TableRow[size];
            noCodeTextView = new TextView[size][NOCODE_COL_SIZE];

            for (int i = 0; i < size; i++) {
                addNoCodeTableRow(i, list.get(i));
            }
        }

        /**
         * Builds the number, code and JAN cells of one row, using the same colour rule as the
         * detail table.
         */
        private void addNoCodeTableRow (int row, final OrderInfo oi){
            Resources res = getResources();
            noCodeRow[row] = new TableRow(getApplicationContext());
            noCodeRow[row].setBackgroundColor(Color.BLACK);

            int dp_1 = res.getDimensionPixelSize(R.dimen.dp_1);
            int dp_5 = res.getDimensionPixelSize(R.dimen.dp_5);
            int dp_45 = res.getDimensionPixelSize(R.dimen.dp_45);
            int dp_60 = res.getDimensionPixelSize(R.dimen.dp_60);
            int dp_120 = res.getDimensionPixelSize(R.dimen.dp_120);
            int dp_170 = res.getDimensionPixelSize(R.dimen.dp_170);

            final TableRow.LayoutParams param = new TableRow.LayoutParams();
            param.setMargins(dp_1, dp_1, dp_1, dp_1);

            for (int i = 0; i < NOCODE_COL_SIZE; i++) {
                noCodeTextView[row][i] = new TextView(this);
                if ("-1".equals(oi.getUploadStatus())) {
                    noCodeTextView[row][i].setBackgroundColor(Color.YELLOW);
                } else if ("2".equals(oi.getUploadStatus())) {
                    noCodeTextView[row][i].setBackgroundColor(Color.GRAY);
                } else {
                    noCodeTextView[row][i].setBackgroundColor(Color.WHITE);
                }
                noCodeTextView[row][i].setHeight(dp_60);
                noCodeTextView[row][i].setLayoutParams(param);
                noCodeTextView[row][i].setGravity(Gravity.CENTER);
                noCodeTextView[row][i].setPadding(dp_5, dp_5, dp_5, dp_5);
                noCodeTextView[row][i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

                if (i == 0) {
                    noCodeTextView[row][i].setWidth(dp_45);
                    noCodeTextView[row][i].setText(oi.getNo());
                } else if (i == 1) {
                    noCodeTextView[row][i].setWidth(dp_120);
                    if (StringUtils.isBlank(oi.getProductCode())) {
                        noCodeTextView[row][i].setText(" ");
                    } else {
                        // The product code is wrapped in the underline tags from the string
                        // resources and rendered as HTML.
                        noCodeTextView[row][i].setText(Html.fromHtml(
                                getString(R.string.underline_tag_start) + oi.getProductCode() +
                                        getString(R.string.underline_tag_end)));
                    }

                    // Only a cell with a product code gets a click listener, so blank rows do not
                    // react.
                    if (StringUtils.isNotBlank(oi.getProductCode())) {
                        noCodeTextView[row][i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ProductOrderDao dao = new ProductOrderDao(getApplicationContext());
                                //存在チェックして遷移
                                if (dao.getProductOrder(oi.getRowId()) != null) {
                                    // Opens the single-order screen with the row ID and the code
                                    // that matches the search type: product code for "0", JAN
                                    // otherwise. It then closes this screen. If the order is no
                                    // longer in the database, nothing happens.
                                    Intent intent = new Intent(getApplicationContext(), MasterUseSingleOrderActivity.class);
                                    String s = "0".equals(oi.getProductSearchType()) ? oi.getProductCode(): oi.getJanPos();
                                    intent.putExtra("id", oi.getRowId());
                                    intent.putExtra("code", s);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    }
                } else {
                    // Covers the last of the three columns, the JAN/POS code.
                    noCodeTextView[row][i].setWidth(dp_170);
                    noCodeTextView[row][i].setText(oi.getJanPos());
                }

                noCodeRow[row].addView(noCodeTextView[row][i]);
            }
            noCodeTableLayout.addView(noCodeRow[row]);
        }
    }
