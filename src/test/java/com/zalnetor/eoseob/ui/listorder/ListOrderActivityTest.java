/*
 * Drives the list order screen. It searches the products of a section and group page by page,
 * types order counts into cells of the delivery day, and saves the counts to the server. Both
 * tests open the screen as user 9001 at the test's own store. Cells are found by a view id built
 * from the delivery date and the row. Saved counts are read back from the server for the same
 * store, product and date, ymd(2), that the cell ids use. A save is followed by a new search, so
 * the waits key on the toast and on the paging text, not on the click.
 */
package com.zalnetor.eoseob.ui.listorder;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.date;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.onDevice;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.select;
import static com.zalnetor.eoseob.AppTestSupport.serverOrder;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static com.zalnetor.eoseob.AppTestSupport.ymd;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** List order from the menu: FA0602 search by week, 20 a page; FA0601 save. */
@RunWith(RobolectricTestRunner.class)
public class ListOrderActivityTest {

    // A store of its own keeps these orders apart from other tests' orders.
    static final String STORE = "0901";

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void savesCountsOfTwoProducts() {
        final ListOrderActivity a = open();
        // An empty store code is refused with a dialog before any search is made.
        type(a, R.id.list_order_store_code, "");
        click(a, R.id.list_order_search);
        assertEquals("店舗コードを入力してください。", dialogMessage());

        type(a, R.id.list_order_store_code, STORE);
        select(a, R.id.list_order_group_spinner1, "51");
        // Searches group 51 of the login's section and waits until the order area is shown.
        search(a);

        click(a, R.id.list_order_system_button);
        cell(a, 0).setText("5");
        cell(a, 1).setText("120");
        click(a, R.id.list_order_order_button);
        // A count of 100 or more is refused for this classification, and nothing is saved.
        assertEquals("この分類は100以上の発注数は入力できません。", dialogMessage());
        cell(a, 1).setText("7");
        click(a, R.id.list_order_order_button);
        ShadowToast.reset();
        // The toast follows the search after the save, which a device refuses on the main thread.
        onDevice(() -> {
            yes();
            waitFor("save_finish", () -> "登録が完了しました。".equals(toastText()));
        });

        // Each count lands on the delivery day two days ahead, the same day as the cells that were
        // edited.
        assertEquals("5", serverOrder(STORE, "5050001", ymd(2)).get("count"));
        assertEquals("7", serverOrder(STORE, "5050002", ymd(2)).get("count"));
        // After the save the list is searched again, and the saved count shows in the cell.
        assertEquals("5", cell(a, 0).getText().toString());
    }

    /** With 40 products (a multiple of 20) the second page is the last one; no third, empty page. */
    @Test
    public void lastPageOfExactMultipleOfTwenty() {
        final ListOrderActivity a = open();
        select(a, R.id.list_order_section_spinner1, "06");
        select(a, R.id.list_order_group_spinner1, "52");
        search(a);
        // 40 products is two full pages of 20, so the next button is shown on page 1.
        assertEquals("40", text(a, R.id.list_order_search_result));
        final View next = a.findViewById(R.id.list_order_next_button);
        assertEquals(View.VISIBLE, next.getVisibility());

        // Next page while editing: the edited count is saved first; a refused save stays on page 1.
        click(a, R.id.list_order_system_button);
        cell(a, 0).setText("120");
        click(a, R.id.list_order_next_button);
        // Moving on with an edited cell first asks to save, and yes starts the save.
        yes();
        // The refused save keeps page 1 and its edits, so the cell can be corrected and the move
        // retried.
        assertEquals("この分類は100以上の発注数は入力できません。", closeDialog());
        cell(a, 0).setText("3");
        ShadowToast.reset();
        click(a, R.id.list_order_next_button);
        yes();
        waitFor("save_finish", () -> "登録が完了しました。".equals(toastText()));
        assertEquals("3", serverOrder(STORE, "6060001", ymd(2)).get("count"));
        assertEquals("21～40", text(a, R.id.list_order_search_result_show));
        // 40 divides evenly into two pages of 20, so page 2 is the last and the next button is
        // hidden.
        assertEquals(View.GONE, next.getVisibility());

        // Back and next again without editing.
        click(a, R.id.list_order_back_button);
        // Back reloads page 1 asynchronously, and the visible next button marks that it is done.
        waitFor("page 1", () -> next.getVisibility() == View.VISIBLE);
        click(a, R.id.list_order_next_button);
        // With nothing edited, next goes straight to page 2 without asking to save.
        waitFor("page 2", () -> text(a, R.id.list_order_search_result_show).startsWith("21"));
        assertEquals("21～40", text(a, R.id.list_order_search_result_show));
        assertEquals(View.GONE, next.getVisibility());
    }

    private static ListOrderActivity open() {
        // Logs in at the test's own store as user 9001.
        final MenuActivity menu = toMenu(login(STORE, 4, "9001", "pass9001"));
        click(menu, R.id.menu_list_order_button);
        return follow(menu, ListOrderActivity.class);
    }

    private static void search(ListOrderActivity a) {
        click(a, R.id.list_order_search);
        // Returns once the order area becomes visible, which happens when the search results are
        // in.
        waitFor("search", () -> a.findViewById(R.id.list_order_layout_order).getVisibility() == View.VISIBLE);
    }

    /** The editable count cell of a row on the delivery schedule day (today + 2 for classification 2 "00"). */
    static EditText cell(ListOrderActivity a, int row) {
        // The id is the delivery date as yyMMdd followed by the row number, parsed as an int. Six
        // date digits plus a one- or two-digit row fits in an int.
        return (EditText) a.findViewById(Integer.valueOf(date(2, "yyMMdd") + row));
    }
}
