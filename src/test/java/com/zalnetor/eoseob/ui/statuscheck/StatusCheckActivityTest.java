/*
 * Checks the status check screen against orders placed first through the master-use single order
 * screen. The first test covers search by user and date, printing, deleting with a long press, the
 * error check and the status change; the second lists orders the server refused. Each test saves
 * its products with saveMasterUse, sends them with sendOrders and opens the screen through
 * openFromMenu. search clears the shown count before clicking, so its wait can only end on the
 * count of the new result, and it then asserts that no dialog is open. The first test's order
 * matters because the error check replaces the list and leaves the status change off until a new
 * search.
 */
package com.zalnetor.eoseob.ui.statuscheck;

import static com.zalnetor.eoseob.AppTestSupport.cell;
import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialogText;
import static com.zalnetor.eoseob.AppTestSupport.day;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.dialogText;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.longPress;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.saveMasterUse;
import static com.zalnetor.eoseob.AppTestSupport.select;
import static com.zalnetor.eoseob.AppTestSupport.sendOrders;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.serverOrder;
import static com.zalnetor.eoseob.AppTestSupport.start;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMasterUse;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toOrderInfoList;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.waitForProgress;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static com.zalnetor.eoseob.AppTestSupport.ymd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;
import com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Status check from the menu: FA1001 search, FA1003 print, FA1004 delete, FA1002 status change, FA0901 errors. */
@RunWith(RobolectricTestRunner.class)
public class StatusCheckActivityTest {

    // User 1002 orders section 01 (農産) products; each test keeps to its own products and delivery dates.
    static final String STORE = "0101";
    /**
     * Used as the login id, as the search filter, and to build the password pass1002.
     */
    static final String USER = "1002";

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void searchesPrintsDeletesAndFixesOrders() {
        final MasterUseSingleOrderActivity m = toMasterUse(toMenu(login(STORE, 0, USER, "pass" + USER)));
        // The 6 passed here matches the day(6) that the search below is given.
        saveMasterUse(m, "1010002", "ほうれん草", "2", 6);
        saveMasterUse(m, "1010004", "にんじん", "3", 6);
        sendOrders(toOrderInfoList(m), "登録が完了しました。");
        final StatusCheckActivity a = openFromMenu();
        final ListView list = (ListView) a.findViewById(R.id.status_SublistView);

        type(a, R.id.status_check_user_id, "9999");
        click(a, R.id.status_check_search_button);
        // An unknown user id finds nothing; closeDialogText closes the not-found dialog inside the
        // wait.
        waitFor("not found", () -> "該当するデータがありません。".equals(closeDialogText()));

        type(a, R.id.status_check_user_id, USER);
        ((Spinner) a.findViewById(R.id.status_check_targetdatetype_spinner)).setSelection(1);
        // Spinner index 1 is chosen before the date is typed, so the test depends on the order of
        // the spinner's items.
        type(a, R.id.status_check_target_date, day(6));
        search(a, 2);
        assertEquals("ほうれん草", cell(list, 0, R.id.status_check_order_check_product_name));
        assertEquals("3", cell(list, 1, R.id.status_check_order_check_order_count));
        assertEquals("506円", text(a, R.id.order_total_cost));

        ShadowToast.reset();
        click(a, R.id.status_check_print_button);
        yes();
        waitFor("print", () -> "帳票の出力を受け付けました。".equals(toastText()));
        // The latest captured print is the last entry of server.getPrints().
        final Map<String, String> print = server.getPrints().get(server.getPrints().size() - 1);
        assertEquals("FA1003", print.get("functionId"));
        assertEquals("1", print.get("process"));
        // The request JSON must carry the searched date as searchDateFrom in ymd form.
        assertTrue(print.get("request").contains("\"searchDateFrom\":\"" + ymd(6) + "\""));

        longPress(a, R.id.status_SublistView, 0);
        yes();
        // The delete is confirmed on the server record before the list is searched again for the
        // one remaining row.
        waitFor("deleted", () -> serverOrder(STORE, "1010002", ymd(6)) == null);
        search(a, 1);
        assertEquals("にんじん", cell(list, 0, R.id.status_check_order_check_product_name));
        // the error check replaces the list, so the status change waits for a new search
        click(a, R.id.error_check_button);
        // The status change button turns off when the error check starts; waitForProgress then
        // waits out its progress, and closeDialogText closes the dialog that remains.
        waitFor("errors", () -> !a.findViewById(R.id.status_check_change_status).isEnabled());
        waitForProgress("errors", a);
        closeDialogText();
        search(a, 1);

        // The search after the error check turns the status change button back on.
        assertTrue(a.findViewById(R.id.status_check_change_status).isEnabled());
        click(a, R.id.status_check_change_status);
        assertEquals("確認チェック処理済ステータスへ変更しますか？", dialogMessage());
        ShadowToast.reset();
        yes();
        waitFor("status changed", () -> "状況を更新しました。".equals(toastText()));
        // The remaining order has moved from status 1 to 2 on the server.
        assertEquals("2", serverOrder(STORE, "1010004", ymd(6)).get("orderStatus"));
    }

    /** The error check lists the orders the server refused when they were sent (FA0411, then FA0901). */
    @Test
    public void errorCheckListsRefusedOrders() {
        final MasterUseSingleOrderActivity m = toMasterUse(toMenu(login(STORE, 0, USER, "pass" + USER)));
        // Plan order (計画発注 / 特売) under a plan that does not hold the product.
        select(m, R.id.masteruse_single_order_division_spinner, "03");
        type(m, R.id.masteruse_single_order_saleplanno, "99998");
        saveMasterUse(m, "1010001", "キャベツ", "2", 7);
        // sendOrders is given the message expected for this refused send.
        sendOrders(toOrderInfoList(m), "同じ商品の発注データが既にあります。");
        final StatusCheckActivity a = openFromMenu();

        click(a, R.id.error_check_button);
        waitFor("errors", () -> a.findViewById(R.id.error_sub_table).getVisibility() == View.VISIBLE);
        final ListView list = (ListView) a.findViewById(R.id.status_SublistView);
        final int count = Integer.parseInt(text(a, R.id.error_count));
        // The list holds one item more than the error count, so the loop below reads only the
        // first count rows.
        assertEquals(count + 1, list.getCount());
        boolean found = false;
        for (int i = 0; i < count; i++) {
            // A row counts when both the item code and the message match, so the test does not
            // depend on where the error appears among the rows.
            found |= "1010001".equals(cell(list, i, R.id.error_itemcode))
                    && "企画番号99998にキャベツはありません。".equals(cell(list, i, R.id.error_errorcoment));
        }
        assertTrue(found);
    }

    static StatusCheckActivity openFromMenu() {
        // start opens MenuActivity directly, without a new login.
        final MenuActivity menu = start(MenuActivity.class);
        click(menu, R.id.menu_status_check_button);
        return follow(menu, StatusCheckActivity.class);
    }

    /** Searches and waits for the given number of rows. */
    static void search(StatusCheckActivity a, int rows) {
        ((TextView) a.findViewById(R.id.order_count)).setText(null);
        click(a, R.id.status_check_search_button);
        waitFor(rows + " rows", () -> String.valueOf(rows).equals(text(a, R.id.order_count)));
        // No dialog may remain after a successful search.
        assertNull(dialogText());
    }
}
