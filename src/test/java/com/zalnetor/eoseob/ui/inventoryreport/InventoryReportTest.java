/*
 * Drives the stock change report screen. It searches products by product code or JAN code for a
 * chosen process, checks the count, difference and mark-up/down number, and registers each report
 * with the server. Registered reports are read back through records("5") in the order they were
 * sent. The first test reads the count of those records before it starts, so reports left by
 * earlier tests do not shift its indexes. The helpers open the screen from the menu, search and
 * wait for the search's progress to close, and register and wait until the form is cleared.
 */
package com.zalnetor.eoseob.ui.inventoryreport;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.closeDialogText;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.pointAtStandIn;
import static com.zalnetor.eoseob.AppTestSupport.prefs;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.records;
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

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Stock change report, FA1701 search and FA1702 register by report kind. */
@RunWith(RobolectricTestRunner.class)
public class InventoryReportTest {

    /**
     * Kept from setUp so that a test can edit the app's preferences, such as the server port.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = prepareDevice();
    }

    @Test
    public void reportsStockIncreaseAndDecrease() {
        final InventoryReportActivity a = open();
        // The records already held before this test; the two new reports are read at indexes
        // before and before + 1.
        final int before = records("5").size();

        // an increase of silk tofu by its product code
        select(a, R.id.inventory_report_process_spinner, "211");
        assertEquals("70000", text(a, R.id.inventory_report_markup_down_no));
        click(a, R.id.inventory_report_search_button);
        // Searching with no code is refused with MSG_E_0004 before any request is made.
        assertEquals(a.getMessage("MSG_E_0004"), closeDialog());
        search(a, "5050004");
        assertEquals("絹豆腐", text(a, R.id.inventory_report_product_name));
        // The stock shown before the increase, compared after the register.
        final int stock = Integer.parseInt(text(a, R.id.inventory_report_original_product_count));
        type(a, R.id.inventory_report_product_count, "5");
        // The cost follows the typed count as soon as it changes.
        assertEquals("190", text(a, R.id.inventory_report_cost));
        type(a, R.id.inventory_report_difference, "40");
        // no mark-up/down number
        type(a, R.id.inventory_report_markup_down_no, "");
        click(a, R.id.inventory_report_correction_button);
        // An empty mark-up/down number stops the register at a dialog, and nothing is sent.
        assertEquals("売変No. 5" + a.getMessage("MSG_E_0014"), closeDialog());
        type(a, R.id.inventory_report_markup_down_no, "70001");
        register(a, R.id.inventory_report_correction_button);

        // a decrease of cotton tofu by its JAN code; a difference of four digits asks first
        select(a, R.id.inventory_report_process_spinner, "221");
        // Process 221 brings its own default number, 80000, which is kept and registered below.
        assertEquals("80000", text(a, R.id.inventory_report_markup_down_no));
        search(a, "4960505000505");
        type(a, R.id.inventory_report_product_count, "2");
        // A four-digit difference is checked only after the count passes, so the lone-dot count
        // below fails first.
        type(a, R.id.inventory_report_difference, "1200");
        // a dot typed over the selected 2 of "2." leaves a lone dot, which is no count
        type(a, R.id.inventory_report_product_count, "2.");
        ((EditText) a.findViewById(R.id.inventory_report_product_count)).getText().replace(0, 1, ".");
        click(a, R.id.inventory_report_correction_button);
        assertEquals(a.getMessage("MSG_E_0005"), closeDialog());
        type(a, R.id.inventory_report_product_count, "2");
        click(a, R.id.inventory_report_correction_button);
        // The count is now valid, so the four-digit difference raises the warning. dialogMessage
        // reads the warning but leaves it open, so that register(a, 0) can answer yes.
        assertEquals(a.getMessage("MSG_W_0004"), dialogMessage());
        register(a, 0);

        final List<Map<String, String>> r = records("5");
        assertEquals(before + 2, r.size());
        assertEquals("211", r.get(before).get("process"));
        assertEquals("5050004", r.get(before).get("productCd"));
        assertEquals("0", r.get(before).get("productSearchType"));
        assertEquals("5", r.get(before).get("count"));
        assertEquals("70001", r.get(before).get("markUpDownNo"));
        assertEquals("40", r.get(before).get("difference"));
        assertEquals("221", r.get(before + 1).get("process"));
        // The product searched by JAN code is recorded under its product code, with search type
        // "1".
        assertEquals("5050005", r.get(before + 1).get("productCd"));
        assertEquals("1", r.get(before + 1).get("productSearchType"));
        assertEquals("80000", r.get(before + 1).get("markUpDownNo"));
        assertEquals("1200", r.get(before + 1).get("difference"));

        // the increase shows in the next search
        select(a, R.id.inventory_report_process_spinner, "211");
        search(a, "5050004");
        // The increase of 5 is added to the stock shown at the next search of the same product.
        assertEquals(String.valueOf(stock + 5), text(a, R.id.inventory_report_original_product_count));
    }

    /** A register that cannot reach the server leaves no progress dialog up. */
    @Test
    public void failedRegisterClosesItsProgress() {
        final InventoryReportActivity a = open();
        select(a, R.id.inventory_report_process_spinner, "211");
        search(a, "5050006");
        type(a, R.id.inventory_report_product_count, "1");
        type(a, R.id.inventory_report_difference, "0");
        // Pointing the domain port at 1 makes the register's request fail to reach the server.
        prefs(context).edit().putString("domainPort", "1").commit();
        // Counting the dialogs shown so far lets the loop below look only at dialogs opened by
        // this register.
        final int before = ShadowDialog.getShownDialogs().size();
        click(a, R.id.inventory_report_correction_button);
        // the register's own progress dialog is the last one it showed
        final List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog progress = null;
        for (Dialog d : shown.subList(before, shown.size())) {
            // Keeps the last ProgressDialog of those shown after the click.
            progress = d instanceof ProgressDialog ? d : progress;
        }
        // Waits until a dialog with the communication failure message appears, then closes it.
        waitFor("failure",
                () -> a.getString(R.string.failure_server_communication_non_logout).equals(closeDialogText()));
        // Points the app back at the server the tests use.
        pointAtStandIn(context);
        assertFalse(progress.isShowing());
    }

    /**
     * Logs in with the defaults and opens the report screen from the menu.
     */
    static InventoryReportActivity open() {
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_updwon_report_button);
        return follow(menu, InventoryReportActivity.class);
    }

    static void search(Activity a, String code) {
        type(a, R.id.inventory_report_code, code);
        click(a, R.id.inventory_report_search_button);
        // The search answers asynchronously, so the helper returns only after its progress dialog
        // has closed.
        waitForProgress("search", a);
    }

    /** Registers by the button (or, with 0, by yes on the warning) and waits for the finish toast. */
    static void register(InventoryReportActivity a, int button) {
        // Clears earlier toasts so that toastText returns the toast of this register.
        ShadowToast.reset();
        if (button == 0) {
            yes();
        } else {
            click(a, button);
        }
        // A finished register clears the product name, which is the sign waited for here.
        waitFor("registered", () -> ((TextView) a.findViewById(R.id.inventory_report_product_name)).length() == 0);
        assertEquals(a.getMessage("MSG_I_0002"), toastText());
        // The correction button stays disabled until another product is searched.
        assertFalse(a.findViewById(R.id.inventory_report_correction_button).isEnabled());
    }
}
