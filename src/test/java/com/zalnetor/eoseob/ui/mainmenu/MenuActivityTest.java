/*
 * Drives MenuActivity under Robolectric after a login. Each menu button must start exactly one
 * activity of the expected class, each link button must start an ACTION_VIEW intent with a URL
 * from the master data, and preference flags must hide buttons after a pause and resume. The other
 * tests tick sections in the other-section master dialog and check which divisions land in a
 * separate database, then check that logout clears the logged-in value, finishes the menu and
 * leaves the server session dead. The private next helper pops the started intent and asserts that
 * nothing else is queued, so each click must be followed by next before the following click.
 */
package com.zalnetor.eoseob.ui.mainmenu;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prefs;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.toMenuController;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.network.communication.AnnouncementCommunication;
import com.zalnetor.eoseob.ui.detailorder.DetailOrderActivity;
import com.zalnetor.eoseob.ui.discardprocess.DiscardProcessActivity;
import com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivity;
import com.zalnetor.eoseob.ui.inventorycheck.InventoryCheckActivity;
import com.zalnetor.eoseob.ui.inventoryreport.InventoryReportActivity;
import com.zalnetor.eoseob.ui.listorder.ListOrderActivity;
import com.zalnetor.eoseob.ui.login.LoginActivity;
import com.zalnetor.eoseob.ui.login.LoginCheckActivity;
import com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivity;
import com.zalnetor.eoseob.ui.menusetting.MenuSettingPreferenceActivity;
import com.zalnetor.eoseob.ui.missingcheck.MissingCheckActivity;
import com.zalnetor.eoseob.ui.orderstatuslistprint.OrderStatusListPrintActivity;
import com.zalnetor.eoseob.ui.performancecomparison.PerformanceComparisonActivity;
import com.zalnetor.eoseob.ui.pricecardorder.PriceCardOrderActivity;
import com.zalnetor.eoseob.ui.quantityreport.QuantityReportActivity;
import com.zalnetor.eoseob.ui.saleinfo.SaleInfoActivity;
import com.zalnetor.eoseob.ui.saleperiodmanagement.SalePeriodManagementActivity;
import com.zalnetor.eoseob.ui.singleorder.SingleOrderActivity;
import com.zalnetor.eoseob.ui.statuscheck.StatusCheckActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Main menu, other-section product master, log out. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Used to read and write the shared preferences that control the menu and the login state.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = prepareDevice();
    }

    @Test
    public void buttonsOpenTheirScreensAndLinksAndFlagsHideButtons() {
        final ActivityController<MenuActivity> c = toMenuController(login());
        final MenuActivity menu = c.get();
        // buttons and screens are parallel arrays of 16 entries each: the button at index i must
        // start the activity at index i, so both must keep the same order and length.
        final int[] buttons = {R.id.menu_single_order_button, R.id.menu_detail_order_button,
            R.id.menu_list_order_button, R.id.menu_price_card_order_button, R.id.menu_status_check_button,
            R.id.menu_order_status_list_print_button, R.id.menu_performance_comparison_button,
            R.id.menu_sale_info_button, R.id.menu_info_list_print_button, R.id.menu_inventory_check_button,
            R.id.menu_updwon_report_button, R.id.menu_quantity_report_button, R.id.menu_discard_process_button,
            R.id.menu_missing_check_button, R.id.menu_sale_period_management_button, R.id.menu_pref_button};
        final Class<?>[] screens = {MasterUseSingleOrderActivity.class, DetailOrderActivity.class,
            ListOrderActivity.class, PriceCardOrderActivity.class, StatusCheckActivity.class,
            OrderStatusListPrintActivity.class, PerformanceComparisonActivity.class, SaleInfoActivity.class,
            InfoListPrintActivity.class, InventoryCheckActivity.class, InventoryReportActivity.class,
            QuantityReportActivity.class, DiscardProcessActivity.class, MissingCheckActivity.class,
            SalePeriodManagementActivity.class, MenuSettingPreferenceActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            assertEquals(screens[i].getName(), next(menu).getComponent().getClassName());
            // Pause and resume bring the menu back to the foreground between clicks, as when an
            // opened screen closes; the flag checks near the end of the test rely on resume to
            // reapply button visibility.
            c.pause().resume();
        }
        // A long press on the single-order button opens SingleOrderActivity, while the short tap
        // in the loop above opens the master-use screen.
        menu.findViewById(R.id.menu_single_order_button).performLongClick();
        assertEquals(SingleOrderActivity.class.getName(), next(menu).getComponent().getClassName());
        c.pause().resume();
        // The sale price check button must stay disabled even after the menu is shown.
        assertFalse(menu.findViewById(R.id.menu_sale_price_check_button).isEnabled());

        // links to other systems come from the master data (area 01, section 05)
        final int[] links = {R.id.menu_agricultural_order, R.id.menu_i_supple, R.id.menu_automatic_order,
            R.id.menu_perishable_inventory, R.id.menu_supplies_goods_nitori_web, R.id.menu_g_forum};
        // Parallel to links: the link at index i must open the URL at index i.
        final String[] urls = {"https://produce-order.example/area/01", "https://supplier.example/",
            "https://auto-order.example/section/05", "https://fresh-stock.example/", "https://documents.example/",
            "https://forum.example/"};
        for (int i = 0; i < links.length; i++) {
            click(menu, links[i]);
            final Intent view = next(menu);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
            c.pause().resume();
        }
        // the remote desktop app is not installed
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(menu, R.id.menu_call_pocketcloud_button);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals("リモート接続アプリがインストールされていません。", dialogMessage());

        // sale order is hidden until its flag says otherwise; a set flag hides its button
        assertEquals(View.GONE, menu.findViewById(R.id.menu_sale_order_button).getVisibility());
        // saleOrderButton false reveals the sale order button, and listOrderButton true hides the
        // list order button; commit writes synchronously, so the resume below reads the new
        // values.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("saleOrderButton", false)
                .putBoolean("listOrderButton", true).commit();
        c.pause().resume();
        assertEquals(View.GONE, menu.findViewById(R.id.menu_list_order_button).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_detail_order_button).getVisibility());
        click(menu, R.id.menu_sale_order_button);
        // The sale order URL carries a Base64 payload in its p parameter.
        final String sale = next(menu).getDataString();
        assertTrue(sale.startsWith("https://sale-order.example/order?p="));
        // Everything after p= is Base64-decoded; the text must begin with the fields 1001 and 0101
        // separated by colons.
        assertTrue(new String(Base64.decode(sale.substring(sale.indexOf("p=") + 2), Base64.DEFAULT))
                .startsWith("1001:0101:"));
    }

    @Test
    public void otherSectionMasterDownloadsTheTickedSections() {
        final MenuActivity menu = toMenuController(login()).get();
        // The other-section master goes to its own database file, separate from eos.db, so its
        // existence shows whether anything was fetched.
        final File db = new File("/data/data/com.zalnetor.eoseob/databases/eos_othersection_productmaster.db");

        // the login section 05 and sections 13/14 are not offered; nothing ticked: nothing is fetched
        click(menu, R.id.menu_get_other_masterdata_button);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Eleven choices remain once section 05 and sections 13 and 14 are left out. Pressing the
        // positive button with none ticked must not create the database file.
        assertEquals(11, d.getListView().getAdapter().getCount());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(db.exists());

        click(menu, R.id.menu_get_other_masterdata_button);
        d = ShadowAlertDialog.getLatestAlertDialog();
        final ListView list = d.getListView();
        assertEquals("農産", list.getAdapter().getItem(0).toString());
        assertEquals("日用品", list.getAdapter().getItem(9).toString());
        // performItemClick toggles a row's check; positions 0 and 9 are the two sections whose
        // labels are asserted just above.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(9, null, list), 9, 9);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the success toast rather than idling the looper once, so the check does not
        // depend on how long the download takes.
        waitFor("download", () -> ShadowToast.getLatestToast() != null);
        assertEquals(menu.getString(R.string.menu_success_other_product_master_data), toastText());

        final Set<String> divisions = new HashSet<String>();
        final SQLiteDatabase s = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The distinct MAJOR_DEVISION values must be exactly 11, 12 and 81; products from any
        // section that was not ticked would add other values and fail the set comparison.
        try (Cursor cur = s.rawQuery("SELECT DISTINCT MAJOR_DEVISION FROM product_master_data", null)) {
            while (cur.moveToNext()) {
                divisions.add(cur.getString(0));
            }
        } finally {
            // Closed in finally, after the try-with-resources has already closed the cursor.
            s.close();
        }
        assertEquals(new HashSet<String>(java.util.Arrays.asList("11", "12", "81")), divisions);
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        final MenuActivity menu = toMenuController(login()).get();
        click(menu, R.id.menu_logout_button);
        final LoginCheckActivity check = follow(menu, LoginCheckActivity.class);
        // Default 1, so only a stored 0 proves the logout cleared the value.
        assertEquals(0L, prefs(context).getLong("logged-in", 1));
        assertTrue(menu.isFinishing());
        // A fresh announcement request made after logout must report that the server session is no
        // longer alive.
        assertFalse(new AnnouncementCommunication(context)
                .getAnnouncementData("1.0", (MyApplication) RuntimeEnvironment.getApplication())
                .getResponse().isSessionAlive());
        follow(check, LoginActivity.class);
    }

    /**
     * Returns the one intent the menu started since the last call, and fails if there is none or
     * more than one; getNextStartedActivity removes it from the queue, so each intent is checked
     * once.
     */
    private static Intent next(MenuActivity menu) {
        final Intent i = shadowOf(menu).getNextStartedActivity();
        assertTrue(i != null);
        assertNull(shadowOf(menu).peekNextStartedActivity());
        return i;
    }
}
