/*
 * Drives the inventory check screen from a logged-in menu and checks four things: product lookup
 * by product code and by JAN code, count and price checks, memo rows kept in the local memo table,
 * and registering all memos with the server. Each test logs in afresh after setUp. Tests share
 * only the device database and the server that the support class points at, so the order of steps
 * inside a test matters. The search helper types a code and presses search. The memos helper reads
 * the rows kept for user 1001 at store 0101, which the default login uses.
 */
package com.zalnetor.eoseob.ui.inventorycheck;

import static com.zalnetor.eoseob.AppTestSupport.cell;
import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.downloadOtherMaster;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitForProgress;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Pair;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.EosSelectSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.InventoryMemoDao;
import com.zalnetor.eoseob.db.dto.InventoryMemo;
import com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Inventory check, local product lookup, memo rows in inventory_memo, FA1602 register all. */
@RunWith(RobolectricTestRunner.class)
public class InventoryCheckTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one starts from the same prepared device and server
        // settings.
        prepareDevice();
    }

    @Test
    public void keepsMemosAndRegistersThemAll() {
        // The login leads through the announcements to the menu. follow returns the activity of
        // the given class that the menu started.
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_inventory_check_button);
        final InventoryCheckActivity a = follow(menu, InventoryCheckActivity.class);

        // no code yet
        click(a, R.id.inventory_search);
        // Pressing search with an empty code field is refused with MSG_E_0004. closeDialog returns
        // the dialog's message and dismisses it.
        assertEquals(a.getMessage("MSG_E_0004"), closeDialog());

        // milk by its product code: 3 at cost 148 and usual price 218
        type(a, R.id.inventory_check_rack_no, "C3-1");
        search(a, "5050001");
        assertEquals("牛乳", text(a, R.id.inventory_check_product_name));
        assertEquals("成分無調整", text(a, R.id.inventory_check_standard));
        type(a, R.id.inventory_check_productcount, "3");
        // The cost is the count times the unit cost: 3 × 148 = 444.
        assertEquals("444", text(a, R.id.inventory_check_cost));
        // The total is the count times the usual price: 3 × 218 = 654.
        assertEquals("654", text(a, R.id.inventory_check_totalunitprice));
        click(a, R.id.inventory_check_add_button);

        // yogurt by its JAN code: 2.5 at 178
        search(a, "4960505000208");
        assertEquals("プレーンヨーグルト", text(a, R.id.inventory_check_product_name));
        // a dot typed over the selected 2 of "2." leaves a lone dot, which is no count
        type(a, R.id.inventory_check_productcount, "2.");
        ((EditText) a.findViewById(R.id.inventory_check_productcount)).getText().replace(0, 1, ".");
        click(a, R.id.inventory_check_add_button);
        // The lone dot is refused before anything is written, so exactly two memos exist below.
        assertEquals(a.getMessage("MSG_E_0005"), closeDialog());
        type(a, R.id.inventory_check_productcount, "2.5");
        click(a, R.id.inventory_check_add_button);

        // Memos come back in the order they were added: the milk first, then the yogurt.
        final List<InventoryMemo> memos = memos(a);
        assertEquals(2, memos.size());
        assertEquals("5050001", memos.get(0).getProductCode());
        // Search type "0" marks a lookup by product code and "1" a lookup by JAN code. The rack
        // number typed once is kept for the second memo too.
        assertEquals("0", memos.get(0).getProductSearchType());
        assertEquals("3", memos.get(0).getStockCount());
        assertEquals("218", memos.get(0).getUnitPrice());
        assertEquals("4960505000208", memos.get(1).getJanPosCode());
        assertEquals("1", memos.get(1).getProductSearchType());
        assertEquals("2.5", memos.get(1).getStockCount());
        assertEquals("C3-1", memos.get(1).getRackNo());
        final ListView shown = (ListView) a.findViewById(R.id.inventory_check_list);
        // Row index 1 is the second row, and the list number shown for it is 1-based, hence "2".
        assertEquals("2", cell(shown, 1, R.id.inventory_list_no));
        assertEquals("プレーンヨーグルト", cell(shown, 1, R.id.inventory_list_product_name));

        // register all: the memos go to the server and leave the terminal
        ShadowToast.reset();
        click(a, R.id.inventory_check_all_save_button);
        // Register all asks for confirmation first, and yes answers it.
        yes();
        waitForProgress("registered", a);
        assertEquals(a.getMessage("MSG_I_0002"), toastText());
        // After a successful register the local memos are deleted, and the button is disabled
        // because nothing is left to send.
        assertTrue(memos(a).isEmpty());
        assertFalse(a.findViewById(R.id.inventory_check_all_save_button).isEnabled());

        // a master usual price with a fraction is kept as a whole number
        new EosSelectSectionProductDatabaseOpenHelper(a).getWritableDatabase().execSQL(
                "UPDATE product_master_data SET USUAL_PRICE = ? WHERE EOS_CD = ?", new Object[] {"248.5", "5050003"});
        search(a, "5050003");
        type(a, R.id.inventory_check_productcount, "1");
        click(a, R.id.inventory_check_add_button);
        // The fraction is dropped, so 248.5 is kept as 248. Index 0 is this memo because the
        // register emptied the list.
        assertEquals("248", memos(a).get(0).getUnitPrice());

        // the inventory memo list shows what the server keeps
        click(a, R.id.inventory_check_inventory_list);
        final InfoListPrintActivity list = follow(a, InfoListPrintActivity.class);
        // The memo list loads from the server behind a progress dialog, so its rows exist only
        // after that dialog closes.
        waitForProgress("memo list", list);
        final ListView rows = (ListView) list.findViewById(R.id.info_list_print_list);
        final List<String> mine = new ArrayList<String>();
        // The server may hold memos from other tests, so only rows on rack C3-1 are collected. The
        // 5050003 memo was added after the register and never sent, so it does not appear here.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("C3-1".equals(cell(rows, i, R.id.inventory_memo_rack_no))) {
                mine.add(cell(rows, i, R.id.inventory_memo_product_name) + " " + cell(rows, i,
                        R.id.inventory_memo_stock_count) + " " + cell(rows, i, R.id.inventory_memo_unit_price));
            }
        }
        assertEquals(List.of("牛乳 3 218", "プレーンヨーグルト 2.5 178"), mine);
    }

    /** A fresh section (produce): count 1 and the sale price by default, the shown product is kept at the next search. */
    @Test
    public void freshSectionKeepsTheShownProductAtTheNextSearch() {
        // Logging in as user 1002 keeps this test's memos apart from user 1001's rows, which memos
        // reads.
        final MenuActivity menu = toMenu(login("0101", 0, "1002", "pass1002"));
        click(menu, R.id.menu_inventory_check_button);
        final InventoryCheckActivity a = follow(menu, InventoryCheckActivity.class);

        // cabbage on the weekend sale: 1 at 128
        search(a, "1010001");
        // For this section a found product starts with a count of 1 and its sale price.
        assertEquals("1", text(a, R.id.inventory_check_productcount));
        assertEquals("128", text(a, R.id.inventory_check_unitprice));
        // spinach is searched: the cabbage goes to the list as shown
        search(a, "1010002");
        assertEquals("ほうれん草", text(a, R.id.inventory_check_product_name));
        // without a price the next search stops and the spinach stays
        type(a, R.id.inventory_check_unitprice, "");
        // With the price field empty the search stops at a dialog, so the spinach is neither added
        // nor replaced.
        search(a, "1010003");
        assertEquals(a.getString(R.string.no_saleprice), closeDialog());
        assertEquals("ほうれん草", text(a, R.id.inventory_check_product_name));
        // 120 asks first
        type(a, R.id.inventory_check_unitprice, "100");
        type(a, R.id.inventory_check_productcount, "120");
        click(a, R.id.inventory_check_add_button);
        // A count of three or more digits is not refused outright. A confirmation dialog appears,
        // and yes accepts the count.
        assertTrue(dialogMessage().startsWith("数量が3桁以上です。"));
        yes();

        // Two rows are read back: the cabbage added by the spinach search, and the spinach added
        // by the button.
        final List<InventoryMemo> memos = new InventoryMemoDao(a).getInventoryMemoList("1002", "0101");
        assertEquals(2, memos.size());
        assertEquals("キャベツ 1 128", memos.get(0).getProductName() + " " + memos.get(0).getStockCount() + " "
                + memos.get(0).getUnitPrice());
        assertEquals("ほうれん草 120 100", memos.get(1).getProductName() + " " + memos.get(1).getStockCount() + " "
                + memos.get(1).getUnitPrice());
    }

    /** A product found only in the other section's master is not of the selected section (both ways). */
    @Test
    public void productsOfTheOtherMasterAreNotApplicable() {
        // Logs in with the default section, and then the other sections' master for produce is
        // downloaded alongside.
        final MenuActivity menu = toMenu(login());
        // the other sections' product master, with the produce section
        downloadOtherMaster(menu, "農産");
        click(menu, R.id.menu_inventory_check_button);
        final InventoryCheckActivity a = follow(menu, InventoryCheckActivity.class);

        search(a, "1010001");
        // The cabbage exists only in the produce master, so under the default section it gives
        // MSG_E_0008. A code found in neither master gives MSG_E_0003 instead.
        assertEquals(a.getMessage("MSG_E_0008"), closeDialog());
        search(a, "1019999");
        assertEquals(a.getMessage("MSG_E_0003"), closeDialog());
        final Spinner section = (Spinner) a.findViewById(R.id.inventory_check_section_spinner);
        section.setSelection(0);
        // Running the main looper lets the spinner's selection listener switch the section before
        // the next search.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01", ((Pair<?, ?>) section.getSelectedItem()).first);
        search(a, "5050001");
        // With section "01" selected the roles swap: the milk is now refused and the cabbage is
        // found.
        assertEquals(a.getMessage("MSG_E_0008"), closeDialog());
        search(a, "1010001");
        assertEquals("キャベツ", text(a, R.id.inventory_check_product_name));
    }

    /**
     * Types the code into the search field and presses search. Any dialog that follows is left for
     * the caller to read and close.
     */
    static void search(Activity a, String code) {
        type(a, R.id.inventory_check_code, code);
        click(a, R.id.inventory_search);
    }

    /**
     * Reads the memo rows for user 1001 at store 0101 from the local table.
     */
    static List<InventoryMemo> memos(InventoryCheckActivity a) {
        return new InventoryMemoDao(a).getInventoryMemoList("1001", "0101");
    }
}
