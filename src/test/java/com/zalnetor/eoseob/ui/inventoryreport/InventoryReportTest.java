package com.zalnetor.eoseob.ui.inventoryreport;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.pointAtStandIn;
import static com.zalnetor.eoseob.AppTestSupport.prefs;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.util.Pair;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** C4: stock change report, FA1701 search and FA1702 register by report kind. */
@RunWith(RobolectricTestRunner.class)
public class InventoryReportTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // spinners report a selection at layout, as on a device (not at once from setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        context = prepareDevice();
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void reportsStockIncreaseAndDecrease() {
        final InventoryReportActivity a = open();
        final int before = reports().size();

        // an increase of silk tofu by its product code
        select(a, "211");
        assertEquals("70000", text(a, R.id.inventory_report_markup_down_no));
        click(a, R.id.inventory_report_search_button);
        assertEquals(a.getMessage("MSG_E_0004"), dialogText());
        search(a, "5050004");
        assertEquals("絹豆腐", text(a, R.id.inventory_report_product_name));
        final int stock = Integer.parseInt(text(a, R.id.inventory_report_original_product_count));
        type(a, R.id.inventory_report_product_count, "5");
        assertEquals("190", text(a, R.id.inventory_report_cost));
        type(a, R.id.inventory_report_difference, "40");
        // no mark-up/down number
        type(a, R.id.inventory_report_markup_down_no, "");
        click(a, R.id.inventory_report_correction_button);
        assertEquals("売変No. 5" + a.getMessage("MSG_E_0014"), dialogText());
        type(a, R.id.inventory_report_markup_down_no, "70001");
        register(a, R.id.inventory_report_correction_button);

        // a decrease of cotton tofu by its JAN code; a difference of four digits asks first
        select(a, "221");
        assertEquals("80000", text(a, R.id.inventory_report_markup_down_no));
        search(a, "4960505000505");
        type(a, R.id.inventory_report_product_count, "2");
        type(a, R.id.inventory_report_difference, "1200");
        click(a, R.id.inventory_report_correction_button);
        assertEquals(a.getMessage("MSG_W_0004"), dialogMessage());
        register(a, 0);

        final List<Map<String, String>> r = reports();
        assertEquals(before + 2, r.size());
        assertEquals("211", r.get(before).get("process"));
        assertEquals("5050004", r.get(before).get("productCd"));
        assertEquals("0", r.get(before).get("productSearchType"));
        assertEquals("5", r.get(before).get("count"));
        assertEquals("70001", r.get(before).get("markUpDownNo"));
        assertEquals("40", r.get(before).get("difference"));
        assertEquals("221", r.get(before + 1).get("process"));
        assertEquals("5050005", r.get(before + 1).get("productCd"));
        assertEquals("1", r.get(before + 1).get("productSearchType"));
        assertEquals("80000", r.get(before + 1).get("markUpDownNo"));
        assertEquals("1200", r.get(before + 1).get("difference"));

        // the increase shows in the next search
        select(a, "211");
        search(a, "5050004");
        assertEquals(String.valueOf(stock + 5), text(a, R.id.inventory_report_original_product_count));
    }

    /** Issue 10: a register that cannot reach the server leaves no progress dialog up. */
    @Test
    public void failedRegisterClosesItsProgress() {
        final InventoryReportActivity a = open();
        select(a, "211");
        search(a, "5050006");
        type(a, R.id.inventory_report_product_count, "1");
        type(a, R.id.inventory_report_difference, "0");
        prefs(context).edit().putString("domainPort", "1").commit();
        final int before = ShadowDialog.getShownDialogs().size();
        click(a, R.id.inventory_report_correction_button);
        // the register's own progress dialog is the last one it showed
        final List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog progress = null;
        for (Dialog d : shown.subList(before, shown.size())) {
            progress = d instanceof ProgressDialog ? d : progress;
        }
        waitFor("failure", () -> a.getString(R.string.failure_server_communication_non_logout).equals(dialogText()));
        pointAtStandIn(context);
        assertFalse(progress.isShowing());
    }

    static InventoryReportActivity open() {
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_updwon_report_button);
        return follow(menu, InventoryReportActivity.class);
    }

    static void select(Activity a, String process) {
        final Spinner s = (Spinner) a.findViewById(R.id.inventory_report_process_spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (process.equals(((Pair<?, ?>) s.getItemAtPosition(i)).first)) {
                s.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no process " + process);
    }

    static void search(Activity a, String code) {
        type(a, R.id.inventory_report_code, code);
        click(a, R.id.inventory_report_search_button);
        waitFor("search", () -> shadowOf(a).getDialogById(0) == null);
    }

    /** Registers by the button (or, with 0, by yes on the warning) and waits for the finish toast. */
    static void register(InventoryReportActivity a, int button) {
        ShadowToast.reset();
        if (button == 0) {
            final List<Dialog> shown = ShadowDialog.getShownDialogs();
            ((CustomAlertDialog) shown.get(shown.size() - 1)).getBtn1().performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            click(a, button);
        }
        waitFor("registered", () -> ((TextView) a.findViewById(R.id.inventory_report_product_name)).length() == 0);
        assertEquals(a.getMessage("MSG_I_0002"), toastText());
        assertFalse(a.findViewById(R.id.inventory_report_correction_button).isEnabled());
    }

    static List<Map<String, String>> reports() {
        final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : server.getRecords()) {
            if ("5".equals(r.get("type"))) {
                list.add(r);
            }
        }
        return list;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the latest message dialog still showing (closed here), or null. */
    static String dialogText() {
        final List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            final TextView message = shown.get(i).findViewById(R.id.message);
            if (shown.get(i).isShowing() && message != null) {
                final String m = message.getText().toString();
                shown.get(i).dismiss();
                return m;
            }
        }
        return null;
    }

    /** The message of the latest yes/no dialog, left open. */
    static String dialogMessage() {
        final List<Dialog> shown = ShadowDialog.getShownDialogs();
        return ((TextView) shown.get(shown.size() - 1).findViewById(R.id.message)).getText().toString();
    }

    static String toastText() {
        final Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.custom_toast_message)).getText().toString();
    }
}
