/*
 * Exercises the terminal's saved-order list. Orders are first saved locally on the master-use
 * single order screen, and the list screen then sends them row by row (FA0411) or deletes them.
 * Both tests log in through openMasterUse as the same store and user, save rows with saveMasterUse
 * and move on with toOrderInfoList. Results are checked in two places: the local saved orders
 * through rows, and the server's orders through assertOrder and assertNoOrder. Server orders are
 * looked up by store, product and delivery date, so the tests use different products and day
 * offsets to keep their checks apart.
 */
package com.zalnetor.eoseob.ui.orderinfolist;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.saveMasterUse;
import static com.zalnetor.eoseob.AppTestSupport.savedOrders;
import static com.zalnetor.eoseob.AppTestSupport.select;
import static com.zalnetor.eoseob.AppTestSupport.sendOrders;
import static com.zalnetor.eoseob.AppTestSupport.serverOrder;
import static com.zalnetor.eoseob.AppTestSupport.tableCell;
import static com.zalnetor.eoseob.AppTestSupport.tableRow;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMasterUse;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toOrderInfoList;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static com.zalnetor.eoseob.AppTestSupport.ymd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/** The saved-order list of the terminal (orders saved from the product master): FA0411 send of each row, local delete. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoListActivityTest {

    // User 1002 orders section 01 (農産) products; each test keeps to its own products and delivery dates.
    static final String STORE = "0101";
    /**
     * openMasterUse builds the password as "pass" + USER, so changing this id changes the login
     * too. assertOrder also expects this id as the order user.
     */
    static final String USER = "1002";

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void sendsSavedOrdersAndRemovesThem() {
        final MasterUseSingleOrderActivity m = openMasterUse();
        // The last argument is the delivery day offset that assertOrder later matches with ymd(2).
        // The second row is saved by JAN, and the final check finds it on the server under product
        // 1010002.
        saveMasterUse(m, "1010001", "キャベツ", "3", 2);
        saveMasterUse(m, "4960101000200", "ほうれん草", "2", 3);
        final OrderInfoListActivity a = toOrderInfoList(m);
        assertEquals("保存件数：2件", text(a, R.id.order_info_list_save_count));

        // An unknown user id finds no rows, shows the no-data dialog and leaves the order button
        // disabled, so sending needs a search by the real user first.
        type(a, R.id.order_info_list_userid, "9999");
        click(a, R.id.order_info_list_search_button);
        assertEquals("該当するデータがありません。", closeDialog());
        assertFalse(a.findViewById(R.id.order_info_list_order_button).isEnabled());
        type(a, R.id.order_info_list_userid, USER);
        click(a, R.id.order_info_list_search_button);

        // When every row is accepted, the sent rows leave the local table and the order button is
        // disabled again. The server then holds each order with its count and delivery date.
        sendOrders(a, "登録が完了しました。");
        assertTrue(rows().isEmpty());
        assertFalse(a.findViewById(R.id.order_info_list_order_button).isEnabled());
        assertOrder("1010001", ymd(2), "3");
        assertOrder("1010002", ymd(3), "2");
    }

    /** Rows are deleted one by one or all at once; a row the server refuses stays with its message. */
    @Test
    public void deletesRowsAndKeepsRefusedOne() {
        final MasterUseSingleOrderActivity m = openMasterUse();
        // Delivery offsets 5 and 4 differ from the first test's 2 and 3, so server lookups by
        // product and date cannot collide.
        saveMasterUse(m, "1010003", "大根", "1", 5);
        saveMasterUse(m, "1010005", "みかん", "4", 4);
        // Plan order (計画発注 / 特売) under a plan that does not hold the product.
        select(m, R.id.masteruse_single_order_division_spinner, "03");
        type(m, R.id.masteruse_single_order_saleplanno, "99999");
        saveMasterUse(m, "1010006", "りんご", "5", 4);
        final OrderInfoListActivity a = toOrderInfoList(m);
        assertEquals("保存件数：3件", text(a, R.id.order_info_list_save_count));

        // A long press on row 0 (大根) asks for confirmation. After yes the count drops from 3 to 2
        // and みかん moves up to row 0.
        tableRow(a, R.id.order_info_list_orderdetailinfo_list, 0).performLongClick();
        yes();
        assertEquals("保存件数：2件", text(a, R.id.order_info_list_save_count));
        assertEquals("みかん", tableCell(a, R.id.order_info_list_orderdetailinfo_list, 0, 0));

        // Here the send ends on the message given instead of the completion message. The
        // plan-order row is refused and stays in the table with upload status "-1" and the
        // server's message in column 8. The accepted みかん row is gone locally and present on the
        // server.
        sendOrders(a, "同じ商品の発注データが既にあります。");
        final ArrayList<ProductOrder> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("1010006", rows.get(0).getProductCode());
        assertEquals("-1", rows.get(0).getUploadStatus());
        assertEquals("企画番号99999にりんごはありません。", tableCell(a, R.id.order_info_list_orderdetailinfo_list, 0, 8));
        assertOrder("1010005", ymd(4), "4");

        click(a, R.id.order_info_list_delete_button);
        // Toasts are cleared just before the confirmation, so toastText reads the bulk-delete
        // toast and not one left from the send.
        ShadowToast.reset();
        yes();
        assertEquals("一括削除が完了しました。", toastText());
        assertTrue(rows().isEmpty());
        // 1010003 was deleted locally before any send, so the server must have no order for it.
        assertNoOrder("1010003", ymd(5));
    }

    /**
     * Logs in with the first numeric argument 0 and goes through the menu to the master-use
     * screen, where both tests save their orders.
     */
    static MasterUseSingleOrderActivity openMasterUse() {
        return toMasterUse(toMenu(login(STORE, 0, USER, "pass" + USER)));
    }

    private static ArrayList<ProductOrder> rows() {
        // Reads the terminal's saved orders for STORE. The tests use it to see which rows survive
        // a send or a delete.
        return savedOrders("", STORE);
    }

    static void assertNoOrder(String productCd, String deliveryDate) {
        // Passes only when the server has no order for STORE, this product and this delivery date.
        assertEquals(null, serverOrder(STORE, productCd, deliveryDate));
    }

    static void assertOrder(String productCd, String deliveryDate, String count) {
        final Map<String, String> r = serverOrder(STORE, productCd, deliveryDate);
        // The null guard makes a missing order fail here as an expected count against null, before
        // the later lines read r.
        assertEquals(count, r == null ? null : r.get("count"));
        assertEquals(USER, r.get("orderUserId"));
        // Section "01" is the section of user 1002 noted at the top of the class.
        assertEquals("01", r.get("orderSectionCd"));
    }
}
