/*
 * Walks the sale info screen through its division, store, area and term filters and checks the
 * rows the list shows, including the paging of a 22-line result. Every search goes through search,
 * which clicks and then waits until busy reports no showing ProgressDialog. shownRow settles the
 * main looper so the ListView has laid-out children before one is clicked. newMessage compares the
 * latest dialog with one taken earlier, so a dialog that was already open is not mistaken for the
 * new message.
 */
package com.zalnetor.eoseob.ui.saleinfo;

import static com.zalnetor.eoseob.AppTestSupport.cell;
import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.select;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Sale info from the menu, FA0801 product, store and plan lists with paging against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SaleInfoTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void listsProductsStoresAndPlansPageByPage() {
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_sale_info_button);
        final SaleInfoActivity a = follow(menu, SaleInfoActivity.class);
        final ListView list = (ListView) a.findViewById(R.id.sale_info_list);

        // a major division without sale plans finds nothing
        select(a, R.id.division_spinner, "21");
        // The dialog current before the search is kept so that newMessage waits for a different
        // one.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        search(a, R.id.sale_info_search_button);
        assertEquals(a.getMessage("MSG_E_0003"), newMessage(before));

        // the login store's lines of this week: the weekend sale (10001) comes first
        select(a, R.id.division_spinner, " ");
        search(a, R.id.sale_info_search_button);
        assertEquals("1", cell(list, 0, R.id.sale_info_no));
        assertEquals("週末特売", cell(list, 0, R.id.sale_info_plan));
        assertEquals("牛乳", cell(list, 0, R.id.sale_info_productname));
        assertEquals("5050001", cell(list, 0, R.id.sale_info_productcode));
        assertEquals("178", cell(list, 0, R.id.sale_info_saleprice));
        assertEquals("148", cell(list, 0, R.id.sale_info_cost));
        // 16.9 matches (178 − 148) / 178 ≈ 0.169, the margin of the sale price over the cost,
        // shown as a percentage.
        assertEquals("16.9", cell(list, 0, R.id.sale_info_mark_up));
        assertEquals("10001", cell(list, 0, R.id.sale_info_sale_plan_code));
        assertEquals("キャベツ", cell(list, 1, R.id.sale_info_productname));
        assertEquals("128", cell(list, 1, R.id.sale_info_saleprice));
        assertEquals("10001", cell(list, 1, R.id.sale_info_sale_plan_code));

        // the area without a store: one line per store; the plan button lists that plan's stores
        select(a, R.id.shop_spinner, "00");
        // From here the list uses the store-list row layout, so cells are read through the
        // storelist ids.
        search(a, R.id.sale_info_search_button);
        assertEquals("北一条店", cell(list, 0, R.id.sale_info_storelist_storename));
        assertEquals("週末特売", cell(list, 0, R.id.sale_info_storelist_plan));
        // The plan button sits inside the row, so the row view must be laid out first; shownRow
        // idles the looper and maps the position to a child view.
        shownRow(a, 0).findViewById(R.id.sale_info_storelist_sale_plan).performClick();
        waitFor("plan list", () -> !busy());
        // The max count is the total and the search count is the range shown; all six lines fit on
        // one page, hence 1～6.
        assertEquals("6", text(a, R.id.sale_info_max_search_count));
        assertEquals("1～6", text(a, R.id.sale_info_search_count));
        // The first three lines belong to one store and the next three to another, so the plan's
        // stores come grouped.
        for (int i = 0; i < 6; i++) {
            assertEquals(i < 3 ? "北一条店" : "琴似店", cell(list, i, R.id.sale_info_storeplanlist_storename));
            assertEquals("週末特売", cell(list, i, R.id.sale_info_storeplanlist_plan));
        }

        // another area, next week, then one day of it: 22 lines in two pages of 20
        select(a, R.id.area_spinner, "09");
        search(a, R.id.nextweek_button);
        assertEquals("釧路中央店", cell(list, 0, R.id.sale_info_storelist_storename));
        // The term spinner's items are yyyyMMdd dates, so today + 7 formatted as BASIC_ISO_DATE
        // picks the matching day of next week.
        select(a, R.id.term_date_spinner, LocalDate.now().plusDays(7).format(DateTimeFormatter.BASIC_ISO_DATE));
        search(a, R.id.sale_info_search_button);
        assertEquals("22", text(a, R.id.sale_info_max_search_count));
        assertEquals("1～20", text(a, R.id.sale_info_search_count));
        assertEquals("来週の朝市", cell(list, 2, R.id.sale_info_storelist_plan));
        search(a, 2);
        assertEquals("21～22", text(a, R.id.sale_info_search_count));
        assertEquals("21", cell(list, 0, R.id.sale_info_storelist_no));
        assertEquals("みかん", cell(list, 0, R.id.sale_info_storelist_productname));
        assertEquals("来週の日用品市", cell(list, 1, R.id.sale_info_storelist_plan));
        assertEquals("128", cell(list, 1, R.id.sale_info_storelist_saleprice));
    }

    /** Clicks a view that starts a search and waits for its progress dialog to close. */
    static void search(Activity a, int id) {
        click(a, id);
        // Waiting on busy instead of a fixed delay lets the background search and the adapter
        // update finish before any cell is read.
        waitFor("search", () -> !busy());
    }

    static boolean busy() {
        final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only a ProgressDialog that is still showing counts as busy, so a closed or replaced
        // dialog, or a search that never opened one, ends the wait at once.
        return d instanceof ProgressDialog && d.isShowing();
    }

    /** The row as the list shows it (a click on it finds its position). */
    static View shownRow(Activity a, int row) {
        final ListView list = (ListView) a.findViewById(R.id.sale_info_list);
        // Idling the main looper runs the pending layout so that getChildAt finds the row.
        shadowOf(Looper.getMainLooper()).idle();
        // Children are indexed from the first visible position, so row 0 with first visible 0 is
        // child 0; a row scrolled off screen gives null.
        return list.getChildAt(row - list.getFirstVisiblePosition());
    }

    /** Waits for a new message dialog after {@code before}, and closes it. */
    static String newMessage(AlertDialog before) {
        // Both checks are needed: a new dialog that is a ProgressDialog is not a message.
        waitFor("message", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog() instanceof CustomAlertDialog);
        return closeDialog();
    }
}
