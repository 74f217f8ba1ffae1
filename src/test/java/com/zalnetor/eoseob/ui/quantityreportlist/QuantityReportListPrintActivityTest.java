/*
 * Runs one scenario through the quantity report list. A logged-in user saves three quantity rows
 * and follows the list link, and the test then checks the search result, the print request, a
 * long-press delete, the fix with its required process date, and the status filter afterwards.
 * Each step waits on a visible effect of the step before it, such as a disabled button, a row
 * count, a toast or a dialog, because the screen answers asynchronously. The steps must keep their
 * order: the delete leaves the two rows that the fix applies to, and the last search finds them
 * only because the fix moved them to 確定.
 */
package com.zalnetor.eoseob.ui.quantityreportlist;

import static com.zalnetor.eoseob.AppTestSupport.addRow;
import static com.zalnetor.eoseob.AppTestSupport.cell;
import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.clickText;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.longPress;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.printList;
import static com.zalnetor.eoseob.AppTestSupport.searchCount;
import static com.zalnetor.eoseob.AppTestSupport.select;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;
import com.zalnetor.eoseob.ui.quantityreport.QuantityReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The quantity report list, opened from the quantity report: FA1604 search, FA1607 print, FA1605 delete, FA1606 fix. */
@RunWith(RobolectricTestRunner.class)
public class QuantityReportListPrintActivityTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void listsPrintsDeletesAndFixesTheDaysReports() {
        // Logs in as user 1003 at store 0101, passing 10 as given, and goes on to the menu; the
        // same user id is checked later in the print request.
        final MenuActivity menu = toMenu(login("0101", 10, "1003", "pass1003"));
        click(menu, R.id.menu_quantity_report_button);
        final QuantityReportActivity report = follow(menu, QuantityReportActivity.class);
        addRow(report, "9110001", "2");
        addRow(report, "9110003", "1.5");
        addRow(report, "9110004", "4");
        click(report, R.id.inventory_check_all_save_button);
        yes();
        // The disabled save button signals that the register call finished; opening the list
        // earlier could search before the three rows exist.
        waitFor("register", () -> !report.findViewById(R.id.inventory_check_all_save_button).isEnabled());

        // opens on today's reports of the user, status 未確定
        click(report, R.id.inventory_check_inventory_list);
        final QuantityReportListPrintActivity a = follow(report, QuantityReportListPrintActivity.class);
        // Three rows are expected because exactly three products were saved above.
        waitFor("list", () -> searchCount(a) == 3);
        assertEquals("衣料用洗剤", cell(a, R.id.info_list_print_list, 0, "productNm"));
        assertEquals("1.5", cell(a, R.id.info_list_print_list, 1, "stockCount"));
        assertEquals("未確定", cell(a, R.id.info_list_print_list, 2, "orderStatus"));
        // Only the end of the text is compared, so whatever precedes the amount can change without
        // failing the test.
        assertTrue(text(a, R.id.info_list_print_display_search_total_amount).endsWith("3,245円"));
        // no division chosen: Fix is shown but off
        assertFalse(a.findViewById(R.id.btn_fix).isEnabled());

        // print with the shown conditions
        final Map<String, String> print = printList(a);
        // printList returns the captured print call as a map, whose functionId and request JSON
        // show which function was called and with which conditions.
        assertEquals("FA1607", print.get("functionId"));
        assertTrue(print.get("request"), print.get("request").contains("\"userId\":\"1003\""));

        // delete the tissue row
        longPress(a, R.id.info_list_print_list, 1);
        yes();
        // yes confirms the delete dialog, and the count falling from 3 to 2 shows that the row is
        // gone and the list was searched again.
        waitFor("delete", () -> searchCount(a) == 2);
        assertEquals(a.getMessage("MSG_I_0003"), toastText());
        // With the row at index 1 gone, the row that was at index 2 moves up to index 1.
        assertEquals("トイレットペーパー", cell(a, R.id.info_list_print_list, 1, "productNm"));

        // fix: division 81, then the send date is required
        select(a, R.id.info_list_print_division_spinner, "81");
        clickText(a, "検索");
        // Fix is enabled only after a search with a division, so the test waits for it instead of
        // clicking at once.
        waitFor("division search", () -> a.findViewById(R.id.btn_fix).isEnabled());
        click(a, R.id.btn_fix);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llo_send).getVisibility());
        click(a, R.id.btn_send);
        // Sending without a date is refused with a dialog before any request is made; closeDialog
        // returns its message and dismisses it.
        assertEquals("処理日を入力してください。", closeDialog());
        type(a, R.id.info_list_fix_date, "2030/4/5");
        // The reset means the wait below can only be satisfied by the toast of this send.
        ShadowToast.reset();
        click(a, R.id.btn_send);
        waitFor("send", () -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getMessage("MSG_I_0005"), toastText());
        // the refreshed 未確定 list is empty
        waitFor("refresh", () -> ShadowAlertDialog.getLatestAlertDialog() instanceof CustomAlertDialog
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // After the fix the list searches 未確定 again, finds no rows, and shows a not-found message
        // dialog.
        assertEquals(a.getMessage("MSG_E_0003"), closeDialog());

        // both rows are 確定 with the fix date, and can no longer be deleted
        ((Spinner) a.findViewById(R.id.status_check_status_spinner)).setSelection(2);
        clickText(a, "検索");
        waitFor("fixed", () -> searchCount(a) == 2);
        assertEquals("確定", cell(a, R.id.info_list_print_list, 0, "orderStatus"));
        // The typed date 2030/4/5 comes back zero-padded as 2030/04/05.
        assertEquals("2030/04/05", cell(a, R.id.info_list_print_list, 1, "processDate"));
        // The latest dialog is remembered so that assertSame can prove the long press on a fixed
        // row opened no new delete dialog.
        final AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        longPress(a, R.id.info_list_print_list, 0);
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }
}
