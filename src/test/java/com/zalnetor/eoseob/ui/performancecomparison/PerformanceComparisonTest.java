/*
 * Covers the performance comparison screen. It searches one product's daily supply (FA0702) for
 * two store-and-month sides and shows them in parallel lists, linked by week or by day, with a
 * ratio column. The screen is reached from the menu or from the single order screen with the
 * product already found. Rows are read with first, top and row, which idle the main looper so the
 * ListView has laid out before its visible position is read. The third test checks that the
 * last-month mode chosen on one visit is gone on the next, which opens in last-year mode.
 */
package com.zalnetor.eoseob.ui.performancecomparison;

import static com.zalnetor.eoseob.AppTestSupport.cell;
import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.searchSingleOrder;
import static com.zalnetor.eoseob.AppTestSupport.select;
import static com.zalnetor.eoseob.AppTestSupport.start;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toSingleOrder;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitForProgress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;
import com.zalnetor.eoseob.ui.singleorder.SingleOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Performance comparison, FA0702 of one product at two stores and months, side by side with ratios. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceComparisonTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly prepared device, so the comparison mode on entry comes
        // from the screen's own default.
        prepareDevice();
    }

    @Test
    public void comparesTwoStoresDayByDayWithRatios() {
        // The default login store is shown later as the left store, 北一条店.
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_performance_comparison_button);
        final PerformanceComparisonActivity a = follow(menu, PerformanceComparisonActivity.class);

        // no code yet
        click(a, R.id.performance_comparison_search_button);
        // Searching with no product code is refused before any request is made.
        assertEquals(a.getMessage("MSG_E_0004"), closeDialog());

        // milk at the login store and at 琴似店, this month a year ago against the year before
        type(a, R.id.performance_comparison_code, "5050001");
        // The compare store is given by code. The screen shows its name on the right and the login
        // store on the left.
        type(a, R.id.performance_comparison_comparestorecd, "0102");
        search(a);
        // Default last-year mode compares this month one year ago with the same month one year
        // earlier. If today is in month M of year Y, the headings read Y-1年M月 and Y-2年M月.
        final LocalDate ref = LocalDate.now().minusYears(1);
        assertEquals("牛乳", text(a, R.id.performance_comparison_product_name));
        assertEquals("北一条店", text(a, R.id.performance_comparison_left_store));
        assertEquals("琴似店", text(a, R.id.performance_comparison_right_store));
        assertEquals("■" + ref.getYear() + "年" + ref.getMonthValue() + "月", text(a, R.id.text_compareYearMonth));
        assertEquals("■" + (ref.getYear() - 1) + "年" + ref.getMonthValue() + "月",
                text(a, R.id.text_targetYearMonth));

        // week link: the top rows are early days of both months on the same weekday
        final String[] left = top(a, R.id.compare_list_left_week);
        final String[] right = top(a, R.id.compare_list_right_week);
        assertTrue(left[0], left[0].startsWith(ref.getMonthValue() + "/"));
        assertTrue(right[0], right[0].startsWith(ref.getMonthValue() + "/"));
        // The second space-separated token of each top row's date cell must match on both sides.
        // This is how the week link aligns the two months.
        assertEquals(left[0].split(" ")[1], right[0].split(" ")[1]);
        // the ratio column: left supply as a percentage of right supply, row by row
        final ListView ratios = (ListView) a.findViewById(R.id.ratio_list_week);
        // For the first three visible rows, the ratio is left supply × 100 / right supply to one
        // decimal. For example, 30 against 40 gives "75.0%". The ratio list is indexed from 0,
        // while the supply lists are read from their first visible positions, so ratio row i pairs
        // with visible row i.
        for (int i = 0; i < 3; i++) {
            final String[] l = row(a, R.id.compare_list_left_week, first(a, R.id.compare_list_left_week) + i);
            final String[] r = row(a, R.id.compare_list_right_week, first(a, R.id.compare_list_right_week) + i);
            assertEquals(String.format("%.1f%%", Integer.parseInt(l[1]) * 100.0 / Integer.parseInt(r[1])),
                    cell(ratios, i, R.id.performance_comparison_ratio_list_ratio));
        }

        // day link: both lists start at day 1
        click(a, R.id.date_link_checkbox);
        assertEquals(ref.getMonthValue() + "/1", top(a, R.id.compare_list_left_date)[0].split(" ")[0]);
        assertEquals(ref.getMonthValue() + "/1", top(a, R.id.compare_list_right_date)[0].split(" ")[0]);

        // a month step with an unknown code finds nothing and leaves blank lists that still scroll
        type(a, R.id.performance_comparison_code, "9999999");
        // A month step on the left side searches again with the code now in the field. The unknown
        // code ends in the not-found dialog.
        click(a, R.id.lastmonth_left_button);
        waitForProgress("step", a);
        assertEquals(a.getMessage(a.getString(R.string.not_found_data)), closeDialog());
        ((ListView) a.findViewById(R.id.compare_list_left_week)).setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFromSingleOrderWithTheFoundProduct() {
        // Finding the product on the single order screen first lets the comparison screen open
        // with that code and search at once, so the test waits for the progress dialog instead of
        // clicking search.
        final SingleOrderActivity order = toSingleOrder(toMenu(login()));
        searchSingleOrder(order, "5050002", "プレーンヨーグルト");
        click(order, R.id.single_order_performance_comparison_button);

        final PerformanceComparisonActivity a = follow(order, PerformanceComparisonActivity.class);
        waitForProgress("search", a);
        assertEquals("5050002", text(a, R.id.performance_comparison_code));
        assertEquals("プレーンヨーグルト", text(a, R.id.performance_comparison_product_name));
        // Opened this way, the login store is the right-hand store.
        assertEquals("北一条店", text(a, R.id.performance_comparison_right_store));
    }

    /** Last-month mode in the first reference year (no January), and the mode of the next visit. */
    @Test
    public void lastMonthModeShowsTheChosenMonthAndEndsWithTheVisit() {
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_performance_comparison_button);
        final PerformanceComparisonActivity a = follow(menu, PerformanceComparisonActivity.class);
        click(a, R.id.comparison_lastmonth_radiobutton);
        // The year two before today is chosen as the first year in the spinner. With month "03" in
        // last-month mode, March is compared with February of the same year, so January is never
        // needed.
        final int first = LocalDate.now().getYear() - 2;
        select(a, R.id.performance_comparison_compare_year_spinner, String.valueOf(first));
        select(a, R.id.compare_month_spinner, "03");
        type(a, R.id.performance_comparison_code, "5050001");
        search(a);
        assertEquals("■" + first + "年3月", text(a, R.id.text_compareYearMonth));
        assertEquals("■" + first + "年2月", text(a, R.id.text_targetYearMonth));
        assertTrue(top(a, R.id.compare_list_left_week)[0].startsWith("3/"));
        assertTrue(top(a, R.id.compare_list_right_week)[0].startsWith("2/"));
        // Leaving by the back button ends the visit, and the new activity below must open in
        // last-year mode again.
        click(a, R.id.titlebar_back_button);

        // the next visit opens in last-year mode and compares with the same month a year before
        final PerformanceComparisonActivity b = start(PerformanceComparisonActivity.class);
        assertTrue(((RadioButton) b.findViewById(R.id.comparison_lastyear_radiobutton)).isChecked());
        type(b, R.id.performance_comparison_code, "5050001");
        search(b);
        final LocalDate ref = LocalDate.now().minusYears(1);
        assertEquals("■" + (ref.getYear() - 1) + "年" + ref.getMonthValue() + "月",
                text(b, R.id.text_targetYearMonth));
    }

    /** Clicks search and waits for the search's progress dialog (id 0) to be removed. */
    static void search(Activity a) {
        click(a, R.id.performance_comparison_search_button);
        waitForProgress("search", a);
    }

    static int first(Activity a, int listId) {
        // Idling runs pending layout passes. Without this step, getFirstVisiblePosition could
        // return a position from before the last search or scroll.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) a.findViewById(listId)).getFirstVisiblePosition();
    }

    /** Date and supply quantity of the list's top row. */
    static String[] top(Activity a, int listId) {
        return row(a, listId, first(a, listId));
    }

    static String[] row(Activity a, int listId, int position) {
        // Returns the date cell and the supply cell at an adapter position. The date cell holds
        // space-separated parts, with month/day first.
        final ListView list = (ListView) a.findViewById(listId);
        return new String[] {cell(list, position, R.id.performance_comparison_list_date),
            cell(list, position, R.id.performance_comparison_list_supplyquantity)};
    }
}
