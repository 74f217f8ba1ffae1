/*
 * Drives the emergency order list through the real screens: each test enters orders on the
 * emergency order entry and opens the list from there with toList. Assertions read the list's two
 * tables by row and column, the confirmation dialogs, the order database through orders(), and the
 * upload names recorded by server. Searching filters the list by the user id field. The upload and
 * the conversion of saved orders finish later than the click, so those tests poll with waitFor
 * instead of asserting right after yes().
 */
package com.zalnetor.eoseob.emergency.ui.orderlist;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.dialogText;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.localOrder;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.savedOrders;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.tableCell;
import static com.zalnetor.eoseob.AppTestSupport.tableRow;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static com.zalnetor.eoseob.emergency.ui.EmergencyTestSupport.emergencyLogin;
import static com.zalnetor.eoseob.emergency.ui.EmergencyTestSupport.loginWithEmergencyMaster;
import static com.zalnetor.eoseob.emergency.ui.EmergencyTestSupport.orders;
import static com.zalnetor.eoseob.emergency.ui.EmergencyTestSupport.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.dao.EmergencyOrders;
import com.zalnetor.eoseob.emergency.ui.singleorder.EmergencySingleOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

/** The emergency order list: search, change, delete, convert saved orders and the FTP upload. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyOrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
        // emergencyLogin needs the emergency master on the device, so every test starts with it
        // fetched.
        loginWithEmergencyMaster();
    }

    @Test
    public void listsTheOrdersAndUploadsThem() {
        // twoOrders leaves user 1001 with milk (code 5050001, count 1) then tofu (JAN
        // 4960505000406, count 3). Row 0 column 1 of the code table holds the milk's code, row 1
        // column 2 the tofu's JAN, and row 1 column 2 of the detail table the tofu's count 3.
        final EmergencyOrderListActivity l = toList(twoOrders());
        assertEquals("保存件数：2件", text(l, R.id.order_info_list_save_count));
        assertEquals("5050001", tableCell(l, R.id.order_info_list_nocode_list, 0, 1));
        assertEquals("4960505000406", tableCell(l, R.id.order_info_list_nocode_list, 1, 2));
        assertEquals("3", tableCell(l, R.id.order_info_list_orderdetailinfo_list, 1, 2));

        // a user without orders
        type(l, R.id.order_info_list_userid, "9999");
        // User 9999 has no orders: the search shows MSG_E_0003 and leaves nothing to upload, so
        // the order button is expected disabled.
        click(l, R.id.order_info_list_search_button);
        assertEquals(l.getMessage("MSG_E_0003"), closeDialog());
        assertFalse(l.findViewById(R.id.order_info_list_order_button).isEnabled());
        type(l, R.id.order_info_list_userid, "1001");
        // Searching 1001 again brings both orders back before the upload is started.
        click(l, R.id.order_info_list_search_button);
        assertEquals("保存件数：2件", text(l, R.id.order_info_list_save_count));

        // The upload count is taken first so the new upload's name can be read at index before.
        final int before = server.getUploads().size();
        click(l, R.id.order_info_list_order_button);
        assertEquals(l.getMessage("MSG_Q_0011"), dialogMessage());
        yes();
        waitFor("upload", () -> server.getUploads().size() == before + 1);
        // After a successful upload the device's emergency orders are expected to be emptied.
        waitFor("orders cleared", () -> orders().isEmpty());
        // Passing the name as the message shows it on failure; the pattern requires the prefix
        // eob_, 14 digits and the store code 0101.
        assertTrue(server.getUploads().get(before), server.getUploads().get(before).matches("eob_\\d{14}_0101_.*"));
    }

    @Test
    public void changesAndDeletesOrders() {
        EmergencyOrderListActivity l = toList(twoOrders());
        // the milk's code opens it for a new count
        tableRow(l, R.id.order_info_list_nocode_list, 0).getChildAt(1).performClick();
        final EmergencySingleOrderActivity a = follow(l, EmergencySingleOrderActivity.class);
        assertEquals("牛乳", text(a, R.id.masteruse_single_order_productname));
        assertFalse(a.findViewById(R.id.masteruse_single_order_code).isEnabled());
        type(a, R.id.masteruse_single_order_ordercount, "4");
        click(a, R.id.masteruse_single_order_save_button);
        // Saving a count for an order that already exists asks first; yes confirms the overwrite.
        yes();
        click(a, R.id.masteruse_single_order_list_button);
        // The list is reached again through the entry's list button, so l now refers to the new
        // list screen.
        l = follow(a, EmergencyOrderListActivity.class);
        assertEquals("4", tableCell(l, R.id.order_info_list_orderdetailinfo_list, 0, 2));

        // a long press deletes one order
        tableRow(l, R.id.order_info_list_orderdetailinfo_list, 1).performLongClick();
        yes();
        assertEquals(1, orders().size());
        assertEquals("保存件数：1件", text(l, R.id.order_info_list_save_count));

        // bulk delete asks first and only then deletes them all (whatever the user field says)
        type(l, R.id.order_info_list_userid, "9999");
        // The user field is set to 9999 to show the bulk delete does not filter by it: after yes
        // both remaining and other orders are gone.
        click(l, R.id.order_info_list_delete_button);
        assertEquals(l.getMessage("MSG_Q_0004"), dialogMessage());
        // While the question is open nothing has been deleted yet, so the delete button is still
        // enabled.
        assertTrue(l.findViewById(R.id.order_info_list_delete_button).isEnabled());
        yes();
        assertEquals(0, orders().size());
    }

    @Test
    public void deletingTheUsersLastOrderKeepsOtherUsersOrders() {
        // Each emergencyLogin goes back through the login screen, so 1003 and 1001 each save one
        // order at the default count.
        final EmergencySingleOrderActivity other = emergencyLogin("1003");
        search(other, "5050001");
        click(other, R.id.masteruse_single_order_save_button);
        final EmergencySingleOrderActivity a = emergencyLogin("1001");
        search(a, "4960505000406");
        click(a, R.id.masteruse_single_order_save_button);
        final EmergencyOrderListActivity l = toList(a);
        type(l, R.id.order_info_list_userid, "1001");
        click(l, R.id.order_info_list_search_button);
        assertEquals("保存件数：1件", text(l, R.id.order_info_list_save_count));
        // The list shows only 1001's order; deleting it must leave the 1003 order in the database.
        tableRow(l, R.id.order_info_list_orderdetailinfo_list, 0).performLongClick();
        yes();
        assertEquals(1, orders().size());
        assertEquals("1003", orders().get(0).getTourokuUserid());
    }

    @Test
    public void convertsTheUsersSavedOrders() {
        // Two orders are placed among the normal saved orders; the conversion is expected to move
        // them into the emergency database and leave savedOrders for 1001 at store 0101 empty.
        localOrder("5050002", "4960505000208", "プレーンヨーグルト", "0", "2", 2);
        localOrder("5050003", "4960505000307", "のむヨーグルト", "1", "5", 3);
        final EmergencyOrderListActivity l = toList(emergencyLogin("1001"));
        click(l, R.id.convert_local_data_button);
        yes();
        // The conversion finishes after the click, so the rows are awaited first and then the
        // MSG_I_0009 dialog.
        waitFor("converted", () -> orders().size() == 2);
        waitFor("done", () -> l.getMessage("MSG_I_0009").equals(dialogText()));
        final List<EmergencyOrders> rows = orders();
        assertEquals("5050002", rows.get(0).getEosCd());
        // BigDecimal.equals compares scale, so the stored count 2 must be written as 2.00; new
        // BigDecimal("2") would not match.
        assertEquals(new BigDecimal("2.00"), rows.get(0).getSuryou());
        assertEquals("4960505000307", rows.get(1).getJanCd());
        assertEquals("1", rows.get(1).getCodeKbn());
        // The product name of a converted order goes into note01.
        assertEquals("のむヨーグルト", rows.get(1).getNote01());
        assertEquals("1001", rows.get(1).getTourokuUserid());
        assertTrue(savedOrders("1001", "0101").isEmpty());
    }

    @Test
    public void aBrokenOrderDatabaseListsNothingToUpload() {
        // Opening the emergency order database file directly and dropping order_info makes every
        // read of the orders fail.
        final SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("eos_emergency_order.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DROP TABLE order_info");
        db.close();
        final EmergencyOrderListActivity l = toList(emergencyLogin("1001"));
        // With the table gone the list should still open, with both upload and delete disabled.
        assertFalse(l.findViewById(R.id.order_info_list_order_button).isEnabled());
        assertFalse(l.findViewById(R.id.order_info_list_delete_button).isEnabled());
    }

    /** Milk (count 1) and tofu (count 3) entered by user 1001. */
    private static EmergencySingleOrderActivity twoOrders() {
        final EmergencySingleOrderActivity a = emergencyLogin("1001");
        search(a, "5050001");
        // Searching a second code while the milk is on screen saves the milk at its default count
        // 1, which is why two rows exist after only one save click.
        search(a, "4960505000406");
        type(a, R.id.masteruse_single_order_ordercount, "3");
        click(a, R.id.masteruse_single_order_save_button);
        assertEquals(2, orders().size());
        return a;
    }

    private static EmergencyOrderListActivity toList(EmergencySingleOrderActivity a) {
        // The list button on the entry is the only way the tests reach the list, so each list
        // starts from an entry screen.
        click(a, R.id.masteruse_single_order_list_button);
        return follow(a, EmergencyOrderListActivity.class);
    }
}
