/*
 * Checks the info list print screen against data made on three other screens: inventory memos from
 * the inventory check, missing items from the missing check, and a sale period from the sale
 * period screen. Each test first creates rows on those screens and returns to the menu with back.
 * It then opens the print screen, picks a search type, searches, and checks the rows, totals and
 * the print request. Both tests log in to store 0901 as user 9001.
 */
package com.zalnetor.eoseob.ui.infolistprint;

import static com.zalnetor.eoseob.AppTestSupport.addRow;
import static com.zalnetor.eoseob.AppTestSupport.cell;
import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.clickText;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.longPress;
import static com.zalnetor.eoseob.AppTestSupport.pickDate;
import static com.zalnetor.eoseob.AppTestSupport.pointAt;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.printList;
import static com.zalnetor.eoseob.AppTestSupport.searchCount;
import static com.zalnetor.eoseob.AppTestSupport.searchMissingCheck;
import static com.zalnetor.eoseob.AppTestSupport.select;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.waitForProgress;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.inventorycheck.InventoryCheckActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;
import com.zalnetor.eoseob.ui.missingcheck.MissingCheckActivity;
import com.zalnetor.eoseob.ui.saleperiodmanagement.SalePeriodManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/**
 * Info list print from the menu, with the rows of the inventory check, missing check and sale period screens:
 * the inventory memo list (FA1807 search, FA1808 print, FA1809
 * delete), the missing list (FA1801, FA1802) and the sale-period list (FA1803, FA1804).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoListPrintActivityTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void printsAndDeletesInventoryMemos() {
        // User 9001 is the one the memo search is filtered on below.
        final MenuActivity menu = toMenu(login("0901", 4, "9001", "pass9001"));
        // two memos from the inventory check
        click(menu, R.id.menu_inventory_check_button);
        final InventoryCheckActivity check = follow(menu, InventoryCheckActivity.class);
        type(check, R.id.inventory_check_rack_no, "R7");
        addRow(check, "5050001", "2");
        addRow(check, "5050006", "3");
        click(check, R.id.inventory_check_all_save_button);
        yes();
        // The save button turning disabled is taken as the sign that the save is done.
        waitFor("memos", () -> !check.findViewById(R.id.inventory_check_all_save_button).isEnabled());
        back(menu);

        click(menu, R.id.menu_info_list_print_button);
        final InfoListPrintActivity a = follow(menu, InfoListPrintActivity.class);
        type(a, R.id.info_list_print_userid, "9001");
        type(a, R.id.info_list_print_rackno, "R7");
        // User, rack and division "51" together narrow the search to the two memos just saved.
        select(a, R.id.info_list_print_division_spinner, "51");
        clickText(a, "検索");
        waitFor("memo list", () -> searchCount(a) == 2);
        assertEquals("牛乳", cell(a, R.id.info_list_print_list, 0, "productNm"));
        assertEquals("98", cell(a, R.id.info_list_print_list, 1, "unitPrice"));
        // 2 x 218 + 3 x 98 = 730; cost at 日配's rate 72 (tax 110): 730 x 72 / 110 = 477.8
        assertTrue(text(a, R.id.info_list_print_display_search_total_amount).endsWith("730円"));
        assertEquals("72", text(a, R.id.info_list_print_display_search_cost_rate));
        // 477.8 is shown rounded to 478.
        assertTrue(text(a, R.id.info_list_print_display_search_total_price).endsWith("478円"));

        // the rate is required for printing
        type(a, R.id.info_list_print_display_search_cost_rate, "");
        click(a, R.id.info_list_print_print_button);
        assertEquals(a.getMessage("MSG_E_0021").replace("$$REPLACE$$", a.getString(R.string.cost_rate)),
                closeDialog());
        type(a, R.id.info_list_print_display_search_cost_rate, "70");
        // 730 × 70 / 110 = 464.5, shown as 465; the total updates as the rate is typed.
        assertTrue(text(a, R.id.info_list_print_display_search_total_price).endsWith("465円"));
        final Map<String, String> print = printList(a);
        assertEquals("FA1808", print.get("functionId"));
        // Passing the request as the message shows its full text if the check fails.
        assertTrue(print.get("request"), print.get("request").contains("\"costRate\":\"70\""));
        assertTrue(print.get("request"), print.get("request").contains("\"rackNo\":\"R7\""));

        // a long press deletes the memo, and the list is searched again
        longPress(a, R.id.info_list_print_list, 0);
        yes();
        // After the delete the list is searched again and one memo remains, natto.
        waitFor("delete", () -> searchCount(a) == 1);
        assertEquals(a.getMessage("MSG_I_0003"), toastText());
        assertEquals("納豆", cell(a, R.id.info_list_print_list, 0, "productNm"));

        // a search that cannot reach the server shows blank rows
        pointAt(a, 1);
        clickText(a, "検索");
        waitForProgress("failed search", a);
        assertEquals(" ", cell((ListView) a.findViewById(R.id.info_list_print_list), 0, R.id.inventory_memo_pkey));
    }

    @Test
    public void printsTheMissingAndSalePeriodListsOfTheSearchedType() {
        final MenuActivity menu = toMenu(login("0901", 4, "9001", "pass9001"));
        click(menu, R.id.menu_missing_check_button);
        final MissingCheckActivity missing = follow(menu, MissingCheckActivity.class);
        missing(missing, "4960505000307", "のむヨーグルト");
        missing(missing, "4969111000501", "キッチンペーパー");
        click(missing, R.id.missing_check_allsave_button);
        yes();
        waitFor("missing items", () -> !missing.findViewById(R.id.missing_check_allsave_button).isEnabled());
        back(menu);
        click(menu, R.id.menu_sale_period_management_button);
        final SalePeriodManagementActivity period = follow(menu, SalePeriodManagementActivity.class);
        type(period, R.id.sale_period_management_jan_pos, "4960505000505");
        click(period, R.id.sale_period_management_search_button);
        // The found product opens a date picker, which must be answered before the shelf fields
        // are filled.
        waitFor("sale period search", () -> ShadowAlertDialog.getLatestAlertDialog() instanceof DatePickerDialog);
        pickDate(null);
        type(period, R.id.sale_period_management_shelf_no, "C3");
        type(period, R.id.sale_period_management_column, "1");
        type(period, R.id.sale_period_management_stage, "2");
        click(period, R.id.sale_period_management_save_button);
        yes();
        // The cleared product name marks the save as finished.
        waitFor("sale period", () -> text(period, R.id.sale_period_management_productname).isEmpty());
        back(menu);

        click(menu, R.id.menu_info_list_print_button);
        final InfoListPrintActivity a = follow(menu, InfoListPrintActivity.class);
        // the missing list takes the date alone: user and rack are locked
        type(a, R.id.info_list_print_userid, "9001");
        ((Spinner) a.findViewById(R.id.info_list_print_search_type_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.findViewById(R.id.info_list_print_userid).isEnabled());
        // Switching to the missing list both disables the user field and clears what was typed.
        assertEquals("", text(a, R.id.info_list_print_userid));
        clickText(a, "検索");
        // The item saved second is in row 1.
        waitFor("missing list", () -> searchCount(a) == 2);
        assertEquals("キッチンペーパー", cell(a, R.id.info_list_print_list, 1, "productNm"));
        assertEquals("FA1802", printList(a).get("functionId"));

        ((Spinner) a.findViewById(R.id.info_list_print_search_type_spinner)).setSelection(2);
        clickText(a, "検索");
        waitFor("sale period list", () -> searchCount(a) == 1);
        assertEquals("C3", cell(a, R.id.info_list_print_list, 0, "shelfNo"));
        assertEquals("FA1804", printList(a).get("functionId"));
    }

    private static void missing(MissingCheckActivity a, String jan, String name) {
        searchMissingCheck(a, jan, name);
        click(a, R.id.missing_check_memo_button);
    }

    /** Back on the menu, which takes taps again once it is resumed. */
    static void back(MenuActivity menu) {
        // onResume is called directly because the test moves between screens without a real
        // activity transition; idle then runs the work it posts.
        menu.onResume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
