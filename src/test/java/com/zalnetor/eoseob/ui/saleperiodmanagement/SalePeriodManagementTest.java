/*
 * Registers sale periods for two products through the sale period screen, then checks them in the
 * list that the screen opens. search and save are the steps taken for each product. search types a
 * JAN code and waits for the product name; save answers the question dialog and waits until the
 * form clears. The list rows are read back through row, matched on the shelf number typed for each
 * product. The order matters because each save clears the product name that the next search waits
 * to see filled.
 */
package com.zalnetor.eoseob.ui.saleperiodmanagement;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.day;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.pickDate;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** Sale period registration from the menu, FA1501 search and FA1502 register against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SalePeriodManagementTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void registersSalePeriodsOfTwoProductsAndListsThem() {
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_sale_period_management_button);
        final SalePeriodManagementActivity a = follow(menu, SalePeriodManagementActivity.class);

        // an empty code is refused before any search
        click(a, R.id.sale_period_management_search_button);
        // The screen checks for an empty code itself, so the message dialog is there without
        // waiting.
        assertEquals(a.getMessage("MSG_E_0017"), dialogMessage());

        // yoghurt: the date picker opens at today + 7; its OK fills the period
        search(a, "4960505000208", "プレーンヨーグルト");
        // pickDate(null) accepts the picker's own date, which opens at today + 7, so the period
        // becomes day(7).
        pickDate(null);
        final String inAWeek = day(7);
        assertEquals(inAWeek, text(a, R.id.sale_period_management_sale_period));
        // shelf, column and stage are all needed
        type(a, R.id.sale_period_management_shelf_no, "A1");
        type(a, R.id.sale_period_management_column, "2");
        click(a, R.id.sale_period_management_save_button);
        // The stage is still empty here, so saving is refused with MSG_E_0019.
        assertEquals(a.getMessage("MSG_E_0019"), dialogMessage());
        type(a, R.id.sale_period_management_stage, "3");
        save(a);

        // natto, a date picked three days on
        search(a, "4960505000604", "納豆");
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 3);
        // A Calendar set three days ahead is passed to pickDate, so the row read later shows
        // day(3).
        pickDate(c);
        type(a, R.id.sale_period_management_shelf_no, "B7");
        type(a, R.id.sale_period_management_column, "1");
        type(a, R.id.sale_period_management_stage, "4");
        save(a);

        // the list button shows today's sale periods of the store
        click(a, R.id.sale_period_management_list_button);
        final InfoListPrintActivity list = follow(a, InfoListPrintActivity.class);
        final ListView rows = (ListView) list.findViewById(R.id.info_list_print_list);
        // The list fills asynchronously; waiting for the B7 row, from the later of the two saves,
        // comes before reading either row.
        waitFor("sale period list", () -> row(rows, "B7") != null);
        final Map<String, String> yoghurt = row(rows, "A1");
        assertEquals("4960505000208", yoghurt.get("janPosCd"));
        assertEquals(inAWeek, yoghurt.get("saleDeadLine"));
        // The column typed as 2 comes back under the sequence key.
        assertEquals("2", yoghurt.get("sequence"));
        assertEquals("3", yoghurt.get("stage"));
        final Map<String, String> natto = row(rows, "B7");
        // The natto product was searched by JAN code but its row carries product code 5050006.
        assertEquals("5050006", natto.get("productCd"));
        assertEquals(day(3), natto.get("saleDeadLine"));
    }

    private static void search(Activity a, String jan, String name) {
        type(a, R.id.sale_period_management_jan_pos, jan);
        click(a, R.id.sale_period_management_search_button);
        // Waiting on the product name means the found product is on screen before the date and
        // fields are filled.
        waitFor(name, () -> name.equals(text(a, R.id.sale_period_management_productname)));
    }

    private static void save(Activity a) {
        click(a, R.id.sale_period_management_save_button);
        // The confirmation question is checked before yes answers it.
        assertEquals(((SalePeriodManagementActivity) a).getMessage("MSG_Q_0002"), dialogMessage());
        yes();
        // An empty product name shows that the save finished and reset the form; only then is the
        // toast read.
        waitFor("saved", () -> text(a, R.id.sale_period_management_productname).isEmpty());
        assertEquals(((SalePeriodManagementActivity) a).getMessage("MSG_I_0006"), toastText());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> row(ListView rows, String shelfNo) {
        if (rows.getAdapter() == null) {
            // A null adapter gives null instead of an exception, so the waitFor above keeps
            // polling.
            return null;
        }
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Items are cast to HashMap, so the adapter must hold maps keyed by field names such
            // as shelfNo; the first match is returned, and null when no row matches.
            final Map<String, String> r = (HashMap<String, String>) rows.getAdapter().getItem(i);
            if (shelfNo.equals(r.get("shelfNo"))) {
                return r;
            }
        }
        return null;
    }
}
