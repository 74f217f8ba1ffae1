/*
 * Tests the master-use single-order screen reached from the menu. Searching a code fills in the
 * product, an order count and a delivery date, and saving writes a row that rows reads back from
 * product_order. Each test opens the screen fresh through open, searches with searchMasterUse,
 * edits fields with type and saves. rows queries again on every call, and assertRow checks the
 * fields every saved row shares: today's order date, section 05, upload status 0 and user 1001.
 */
package com.zalnetor.eoseob.ui.masterusesingleorder;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.day;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.dialogText;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.savedOrders;
import static com.zalnetor.eoseob.AppTestSupport.searchMasterUse;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMasterUse;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static com.zalnetor.eoseob.AppTestSupport.ymd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.dto.ProductOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Order from the product master on the terminal (menu tap); saved rows wait in product_order. */
@RunWith(RobolectricTestRunner.class)
public class MasterUseSingleOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void savesTwoProductsFromTheMaster() {
        final MasterUseSingleOrderActivity a = open();

        // Searching with the code field empty must show a dialog rather than a product.
        click(a, R.id.masteruse_single_order_search_button);
        assertEquals("商品コードまたはJANPOSコードを入力してください。", closeDialog());

        searchMasterUse(a, "5050001", "牛乳");
        // A found product starts with delivery two days ahead and a count of 1.
        assertEquals(day(2), text(a, R.id.masteruse_single_order_deliverydate));
        assertEquals("1", text(a, R.id.masteruse_single_order_ordercount));
        type(a, R.id.masteruse_single_order_ordercount, "3");
        // Today is rejected because delivery must be tomorrow or later; the empty rows check
        // confirms a rejected save writes nothing.
        type(a, R.id.masteruse_single_order_deliverydate, day(0));
        click(a, R.id.masteruse_single_order_save_button);
        assertEquals("納品日には翌日以降の日付を指定してください。", closeDialog());
        assertTrue(rows().isEmpty());
        type(a, R.id.masteruse_single_order_deliverydate, day(3));
        click(a, R.id.masteruse_single_order_save_button);
        // No dialog after a valid save, so the row is written silently.
        assertNull(dialogText());

        // A JAN code search finds product 5050002 and stores search type 1, while the product-code
        // search above stores 0.
        searchMasterUse(a, "4960505000208", "プレーンヨーグルト");
        type(a, R.id.masteruse_single_order_ordercount, "2");
        click(a, R.id.masteruse_single_order_save_button);

        final ArrayList<ProductOrder> rows = rows();
        assertEquals(2, rows.size());
        assertRow(rows.get(0), "5050001", "0", "3", ymd(3));
        assertRow(rows.get(1), "5050002", "1", "2", ymd(3));
        // The classification number comes from the master record of product 5050001.
        assertEquals("101", rows.get(0).getClassificationNo());
        // After a save the product code field is cleared for the next entry.
        assertEquals("", text(a, R.id.masteruse_single_order_resultproductcode));
    }

    /** Continuous scanning (section 05): a new scan saves the shown product first, without questions. */
    @Test
    public void scanningNextCodeSavesShownProduct() {
        final MasterUseSingleOrderActivity a = open();
        searchMasterUse(a, "5050001", "牛乳");
        type(a, R.id.masteruse_single_order_ordercount, "4");
        // A second search while a product is shown saves that product first, with count 4 and the
        // default delivery, and asks nothing.
        searchMasterUse(a, "5050004", "絹豆腐");
        assertNull(dialogText());
        assertEquals(1, rows().size());
        assertRow(rows().get(0), "5050001", "0", "4", ymd(2));

        // The same code again: the shown product is saved and shown again; saving once more changes that row.
        type(a, R.id.masteruse_single_order_ordercount, "5");
        searchMasterUse(a, "5050004", "絹豆腐");
        type(a, R.id.masteruse_single_order_ordercount, "6");
        click(a, R.id.masteruse_single_order_save_button);
        assertNull(dialogText());
        final ArrayList<ProductOrder> rows = rows();
        assertEquals(2, rows.size());
        assertRow(rows.get(1), "5050004", "0", "6", ymd(2));
    }

    /** Search branches: a deleted product cannot be ordered, an unknown code is not found, a saved one is reloaded. */
    @Test
    public void searchBranches() {
        final MasterUseSingleOrderActivity a = open();
        // A deleted product is shown but its save button is disabled.
        searchMasterUse(a, "5050007", "ひきわり納豆");
        assertEquals("削除された商品です。", closeDialog());
        assertFalse(a.findViewById(R.id.masteruse_single_order_save_button).isEnabled());
        // Clear resets the screen before the next code is typed.
        click(a, R.id.masteruse_single_order_clear_button);

        type(a, R.id.masteruse_single_order_code, "5059999");
        click(a, R.id.masteruse_single_order_search_button);
        assertEquals("該当するデータがありません。", closeDialog());

        // Saves 5050002 with count 2, then searches it again; the screen must reload the stored
        // count rather than the default of 1.
        searchMasterUse(a, "5050002", "プレーンヨーグルト");
        type(a, R.id.masteruse_single_order_ordercount, "2");
        click(a, R.id.masteruse_single_order_save_button);
        searchMasterUse(a, "5050002", "プレーンヨーグルト");
        assertEquals("2", text(a, R.id.masteruse_single_order_ordercount));
        type(a, R.id.masteruse_single_order_ordercount, "7");
        click(a, R.id.masteruse_single_order_save_button);
        // Saving an already stored product asks for confirmation with a message containing the
        // already-ordered wording; yes overwrites, leaving one row with count 7.
        assertTrue(dialogMessage().contains("発注済み"));
        yes();
        assertEquals(1, rows().size());
        assertEquals("7", rows().get(0).getOrderCount());
    }

    /**
     * Logs in, goes to the menu and taps through to this screen.
     */
    static MasterUseSingleOrderActivity open() {
        return toMasterUse(toMenu(login()));
    }

    /**
     * Queries the stored orders again on every call, so each assert sees the current table.
     */
    private static ArrayList<ProductOrder> rows() {
        return savedOrders("", "0101");
    }

    /**
     * Checks the fields passed in plus those every saved row must share in these tests.
     */
    private static void assertRow(ProductOrder r, String productCd, String searchType, String count, String delivery) {
        assertEquals(productCd, r.getProductCode());
        assertEquals(searchType, r.getProductSearchType());
        assertEquals(count, r.getOrderCount());
        assertEquals(delivery, r.getDeliveryDate());
        assertEquals(ymd(0), r.getOrderDate());
        assertEquals("05", r.getSectionCode());
        assertEquals("0", r.getUploadStatus());
        assertEquals("1001", r.getRegisterUserId());
        assertEquals("1001", r.getUpdateUserId());
    }
}
