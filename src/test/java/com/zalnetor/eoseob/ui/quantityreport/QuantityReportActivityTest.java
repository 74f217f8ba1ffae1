/*
 * Tests the quantity report screen. It looks products up in the local product master, collects
 * counted rows in the quantity_report table and sends them (FA1603). Rows are read straight from
 * the ListView adapter as QuantityReport objects, and unused slots show a single space as product
 * code. The three tests cover input refusals, a total price worked out from count and unit price,
 * the question before three-digit counts, deletion by long press, a product found only in another
 * section's master and a product with no usual price.
 */
package com.zalnetor.eoseob.ui.quantityreport;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.downloadOtherMaster;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.longPress;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.EosSelectSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.QuantityReportDao;
import com.zalnetor.eoseob.db.dto.QuantityReport;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;
import com.zalnetor.eoseob.ui.quantityreportlist.QuantityReportListPrintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quantity report from the menu: local lookup, rows in quantity_report, FA1603 send. */
@RunWith(RobolectricTestRunner.class)
public class QuantityReportActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly prepared device, so the list and the local table hold
        // only rows this test adds.
        prepareDevice();
    }

    @Test
    public void reportsTwoProductsAndListsThemAfterSending() {
        final MenuActivity menu = toMenu(login("0102", 4, "2001", "pass2001"));
        click(menu, R.id.menu_quantity_report_button);
        final QuantityReportActivity a = follow(menu, QuantityReportActivity.class);

        // an empty code is refused
        click(a, R.id.inventory_search);
        assertEquals(a.getMessage("MSG_E_0004"), closeDialog());

        // The rack number typed before the searches is carried into each added row, which is why
        // both rows below hold "R5".
        type(a, R.id.inventory_check_rack_no, "R5");
        search(a, "5050001", "牛乳");
        assertEquals("51", text(a, R.id.inventory_check_big_class_cd));
        // no count yet
        click(a, R.id.inventory_check_add_button);
        assertEquals(a.getMessage("MSG_E_0005"), closeDialog());
        // a lone minus sign is no count either
        type(a, R.id.inventory_check_productcount, "-");
        click(a, R.id.inventory_check_add_button);
        assertEquals(a.getMessage("MSG_E_0005"), closeDialog());
        type(a, R.id.inventory_check_productcount, "3");
        // The total is count × unit price, 3 × 218 = 654. It is shown before the row is added.
        assertEquals("654", text(a, R.id.inventory_check_totalunitprice));
        click(a, R.id.inventory_check_add_button);
        search(a, "4960505000208", "プレーンヨーグルト");
        // Negative decimal counts are accepted and stored as typed, "-2.5".
        type(a, R.id.inventory_check_productcount, "-2.5");
        click(a, R.id.inventory_check_add_button);

        assertRow(a, 0, "5050001", "牛乳", "3", "218", "R5");
        assertRow(a, 1, "5050002", "プレーンヨーグルト", "-2.5", "178", "R5");
        assertTrue(a.findViewById(R.id.inventory_check_all_save_button).isEnabled());

        click(a, R.id.inventory_check_all_save_button);
        yes();
        // The send runs in the background, and the disabled save button marks its end. After the
        // send, the list is back to blank rows.
        waitFor("register", () -> !a.findViewById(R.id.inventory_check_all_save_button).isEnabled());
        assertEquals(a.getMessage("MSG_I_0002"), toastText());
        assertEquals(" ", row(a, 0).getProductCode());

        // the list screen shows what the stand-in took
        click(a, R.id.inventory_check_inventory_list);
        final QuantityReportListPrintActivity list = follow(a, QuantityReportListPrintActivity.class);
        waitFor("list", () -> text(list, R.id.info_list_print_display_search_count)
                .equals(list.getString(R.string.search_count) + "2" + list.getString(R.string.cases)));
        // The total adds count × price over both rows: 3 × 218 − 2.5 × 178 = 654 − 445 = 209.
        assertEquals(list.getString(R.string.total_amount) + list.getString(R.string.double_space) + "209円",
                text(list, R.id.info_list_print_display_search_total_amount));
    }

    @Test
    public void tellsOtherSectionProductsFromUnknownCodes() {
        final MenuActivity menu = toMenu(login());
        // the other-section product master of 日用品 (section 11), as the menu fetches it
        downloadOtherMaster(menu, "日用品");

        click(menu, R.id.menu_quantity_report_button);
        final QuantityReportActivity a = follow(menu, QuantityReportActivity.class);
        // detergent is in the other section's master, not in 日配's
        type(a, R.id.inventory_check_code, "9110001");
        click(a, R.id.inventory_search);
        // A code found only in the other section's master gets its own message, MSG_E_0008, not
        // the not-found MSG_E_0003.
        assertEquals(a.getMessage("MSG_E_0008"), closeDialog());
        // a code in neither master
        type(a, R.id.inventory_check_code, "9999999");
        click(a, R.id.inventory_search);
        assertEquals(a.getMessage("MSG_E_0003"), closeDialog());
        // After a failed lookup the product name field stays empty.
        assertEquals("", text(a, R.id.inventory_check_product_name));
    }

    @Test
    public void asksBeforeLargeCountsAndDeletesRows() {
        // The login here uses a store and user of their own, the same ones passed to the DAO count
        // below.
        final MenuActivity menu = toMenu(login("0901", 4, "9001", "pass9001"));
        click(menu, R.id.menu_quantity_report_button);
        final QuantityReportActivity a = follow(menu, QuantityReportActivity.class);

        // 100 or more asks first: closing the question adds nothing, yes adds the row
        search(a, "5050004", "絹豆腐");
        type(a, R.id.inventory_check_productcount, "120");
        click(a, R.id.inventory_check_add_button);
        // A three-digit count asks first. Closing the question leaves row 0 blank, and only
        // clicking add again and answering yes adds the row.
        assertTrue(closeDialog().startsWith("数量が3桁以上です。"));
        assertEquals(" ", row(a, 0).getProductCode());
        click(a, R.id.inventory_check_add_button);
        yes();
        assertRow(a, 0, "5050004", "絹豆腐", "120", "68", "");
        search(a, "5050005", "木綿豆腐");
        // 99 has two digits, so the row is added with no question.
        type(a, R.id.inventory_check_productcount, "99");
        click(a, R.id.inventory_check_add_button);
        assertRow(a, 1, "5050005", "木綿豆腐", "99", "68", "");

        // a long press on the first row deletes it from quantity_report after a yes
        longPress(a, R.id.inventory_check_list, 0);
        yes();
        assertRow(a, 0, "5050005", "木綿豆腐", "99", "68", "");
        assertEquals(" ", row(a, 1).getProductCode());
        assertEquals(1, new QuantityReportDao(a).getInventoryMemoList("9001", "0901").size());

        // a product without a master usual price is kept without one
        new EosSelectSectionProductDatabaseOpenHelper(a).getWritableDatabase().execSQL(
                "UPDATE product_master_data SET USUAL_PRICE = ? WHERE EOS_CD = ?", new Object[] {"", "5050003"});
        search(a, "5050003", "のむヨーグルト");
        type(a, R.id.inventory_check_productcount, "1");
        click(a, R.id.inventory_check_add_button);
        assertRow(a, 1, "5050003", "のむヨーグルト", "1", "", "");
    }

    private static void search(Activity a, String code, String name) {
        type(a, R.id.inventory_check_code, code);
        click(a, R.id.inventory_search);
        // The name is asserted right after the click, without waiting, so the lookup must complete
        // within the click.
        assertEquals(name, text(a, R.id.inventory_check_product_name));
    }

    private static QuantityReport row(Activity a, int i) {
        // Reads the adapter item at index i. Unused slots also return an object, whose product
        // code is a single space.
        return (QuantityReport) ((ListView) a.findViewById(R.id.inventory_check_list)).getItemAtPosition(i);
    }

    private static void assertRow(Activity a, int i, String code, String name, String count, String price,
            String rack) {
        final QuantityReport r = row(a, i);
        assertEquals(code, r.getProductCode());
        assertEquals(name, r.getProductName());
        assertEquals(count, r.getStockCount());
        assertEquals(price, r.getUnitPrice());
        assertEquals(rack, r.getRackNo());
    }
}
