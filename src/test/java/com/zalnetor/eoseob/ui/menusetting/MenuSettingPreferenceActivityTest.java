/*
 * Tests the menu settings screen opened from the menu. tick toggles a preference checkbox found by
 * key, the entry button sends the settings and finishes the screen, and assertShown checks button
 * visibility on the menu after a pause and resume. The entry test ticks the same four keys twice,
 * so the second pass toggles them back and leaves user 1001's server-side settings as they were.
 * relogin logs out and logs in again as another user so that the settings loaded at login can be
 * compared. The cancel test ticks three keys and expects all three buttons still shown.
 */
package com.zalnetor.eoseob.ui.menusetting;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.toMenuController;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.login.LoginCheckActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Menu settings: ticked buttons are hidden; entry stores them on the server (FA0302); cancel restores. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingPreferenceActivityTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void entryHidesTickedButtonsForThisUserOnly() {
        ActivityController<MenuActivity> c = toMenuController(login());
        MenuSettingPreferenceActivity s = settings(c.get());
        tickMenuButtons(s);
        click(s, R.id.original_preference_entry_button);
        // Entry finishes the settings screen only once the settings are stored, so the test waits
        // for finishing rather than checking at once.
        waitFor("entry", s::isFinishing);
        // The menu reapplies visibility on resume, so the asserts below see the new settings.
        c.pause().resume();
        assertShown(c.get(), false, R.id.menu_updwon_report_button, R.id.menu_list_order_button,
                R.id.menu_quantity_report_button);
        // Ticking saleOrderButton flipped it, so the sale order button, hidden before, is now
        // shown.
        assertShown(c.get(), true, R.id.menu_detail_order_button, R.id.menu_sale_order_button);

        // another user of the device gets the server's settings for him: all shown but the sale order
        c = relogin(c.get(), "1003", "pass1003");
        assertShown(c.get(), true, R.id.menu_updwon_report_button, R.id.menu_list_order_button,
                R.id.menu_quantity_report_button);
        assertShown(c.get(), false, R.id.menu_sale_order_button);

        // the first user gets his stored settings back from the server
        c = relogin(c.get(), "1001", "pass1001");
        assertShown(c.get(), false, R.id.menu_updwon_report_button, R.id.menu_list_order_button,
                R.id.menu_quantity_report_button);
        assertShown(c.get(), true, R.id.menu_sale_order_button);

        // back as before (the stand-in keeps the settings for the other tests)
        s = settings(c.get());
        tickMenuButtons(s);
        click(s, R.id.original_preference_entry_button);
        waitFor("entry", s::isFinishing);
        c.pause().resume();
        assertShown(c.get(), true, R.id.menu_updwon_report_button, R.id.menu_list_order_button,
                R.id.menu_quantity_report_button);
        assertShown(c.get(), false, R.id.menu_sale_order_button);
    }

    /** Toggles the inventory report, list order, quantity report and sale order buttons' checkboxes. */
    private static void tickMenuButtons(MenuSettingPreferenceActivity s) {
        // The order does not matter; each call flips one checkbox.
        tick(s, "updownReportButton");
        tick(s, "listOrderButton");
        tick(s, "quantityReportButton");
        tick(s, "saleOrderButton");
    }

    @Test
    public void cancelRestoresTheSettings() {
        final ActivityController<MenuActivity> c = toMenuController(login());
        final MenuSettingPreferenceActivity s = settings(c.get());
        tick(s, "updownReportButton");
        tick(s, "discardProcessButton");
        tick(s, "quantityReportButton");
        cancel(s);
        // Cancel finishes the screen right after the looper idles; no waiting is needed.
        assertTrue(s.isFinishing());
        c.pause().resume();
        // All three ticked buttons stay shown because cancel discards the ticks.
        assertShown(c.get(), true, R.id.menu_updwon_report_button, R.id.menu_discard_process_button,
                R.id.menu_quantity_report_button);
    }

    /** Taps the cancel button (it has no id): the entry button's neighbour. */
    private static void cancel(MenuSettingPreferenceActivity s) {
        // The cancel button is found by position: it must remain the entry button's parent's child
        // at index 1, or this taps the wrong view.
        final View entry = s.findViewById(R.id.original_preference_entry_button);
        ((ViewGroup) entry.getParent()).getChildAt(1).performClick();
        // Runs the click's posted work before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MenuSettingPreferenceActivity settings(MenuActivity menu) {
        click(menu, R.id.menu_pref_button);
        return follow(menu, MenuSettingPreferenceActivity.class);
    }

    /** Taps the checkbox of a key in the preference list. */
    private static void tick(MenuSettingPreferenceActivity s, String key) {
        final ListView list = s.getListView();
        final ListAdapter adapter = list.getAdapter();
        // Walks the adapter to find the row whose Preference key matches, skipping items that are
        // not Preferences.
        for (int i = 0; i < adapter.getCount(); i++) {
            final Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // An item click toggles that checkbox; idling the looper lets the preference
                // change be handled before returning.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails loudly when no row has the key, so a renamed key cannot pass silently.
        throw new AssertionError("no preference " + key);
    }

    private static void assertShown(MenuActivity menu, boolean shown, int... ids) {
        for (int id : ids) {
            // The resource entry name in the message tells which button had the wrong visibility.
            assertEquals(menu.getResources().getResourceEntryName(id), shown ? View.VISIBLE : View.GONE,
                    menu.findViewById(id).getVisibility());
        }
    }

    /** Logs out from the menu and logs in again as another user of the store. */
    private static ActivityController<MenuActivity> relogin(MenuActivity menu, String user, String password) {
        click(menu, R.id.menu_logout_button);
        follow(menu, LoginCheckActivity.class);
        // Logs in with the given user and password and returns a controller for the newly opened
        // menu.
        return toMenuController(login("0101", 4, user, password));
    }
}
