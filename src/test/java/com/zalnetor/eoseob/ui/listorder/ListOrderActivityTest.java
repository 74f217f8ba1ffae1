package com.zalnetor.eoseob.ui.listorder;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** B2: list order from the menu: FA0602 search by week, 20 a page; FA0601 save. */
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
        type(a, R.id.list_order_store_code, "");
        click(a, R.id.list_order_search);
        assertEquals("店舗コードを入力してください。", dialogText());

        type(a, R.id.list_order_store_code, STORE);
        select(a, R.id.list_order_group_spinner1, "51");
        search(a);

        click(a, R.id.list_order_system_button);
        cell(a, 0).setText("5");
        cell(a, 1).setText("120");
        click(a, R.id.list_order_order_button);
        assertEquals("この分類は100以上の発注数は入力できません。", dialogText());
        cell(a, 1).setText("7");
        click(a, R.id.list_order_order_button);
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        waitFor("save_finish", () -> "登録が完了しました。".equals(toastText()));

        assertEquals("5", record("5050001").get("count"));
        assertEquals("7", record("5050002").get("count"));
        assertEquals("5", cell(a, 0).getText().toString());
    }

    /** Issue 9: with 40 products (a multiple of 20) the second page is the last one; no third, empty page. */
    @Test
    public void lastPageOfExactMultipleOfTwenty() {
        final ListOrderActivity a = open();
        select(a, R.id.list_order_section_spinner1, "06");
        select(a, R.id.list_order_group_spinner1, "52");
        search(a);
        assertEquals("40", text(a, R.id.list_order_search_result));
        final View next = a.findViewById(R.id.list_order_next_button);
        assertEquals(View.VISIBLE, next.getVisibility());

        // Next page while editing: the edited count is saved first.
        click(a, R.id.list_order_system_button);
        cell(a, 0).setText("3");
        ShadowToast.reset();
        click(a, R.id.list_order_next_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        waitFor("save_finish", () -> "登録が完了しました。".equals(toastText()));
        assertEquals("3", record("6060001").get("count"));
        assertEquals("21～40", text(a, R.id.list_order_search_result_show));
        assertEquals(View.GONE, next.getVisibility());

        // Back and next again without editing.
        click(a, R.id.list_order_back_button);
        waitFor("page 1", () -> next.getVisibility() == View.VISIBLE);
        click(a, R.id.list_order_next_button);
        waitFor("page 2", () -> text(a, R.id.list_order_search_result_show).startsWith("21"));
        assertEquals("21～40", text(a, R.id.list_order_search_result_show));
        assertEquals(View.GONE, next.getVisibility());
    }

    private static ListOrderActivity open() {
        final MenuActivity menu = toMenu(login(STORE, 4, "9001", "pass9001"));
        click(menu, R.id.menu_list_order_button);
        return follow(menu, ListOrderActivity.class);
    }

    private static void search(ListOrderActivity a) {
        click(a, R.id.list_order_search);
        waitFor("search", () -> a.findViewById(R.id.list_order_layout_order).getVisibility() == View.VISIBLE);
    }

    static void select(ListOrderActivity a, int spinnerId, String item) {
        final Spinner s = (Spinner) a.findViewById(spinnerId);
        for (int i = 0; i < s.getCount(); i++) {
            final Object o = s.getItemAtPosition(i);
            if (item.equals(o instanceof Pair ? ((Pair<?, ?>) o).first : o)) {
                s.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** The editable count cell of a row on the delivery schedule day (today + 2 for classification 2 "00"). */
    static EditText cell(ListOrderActivity a, int row) {
        return (EditText) a.findViewById(Integer.valueOf(format("yyMMdd", 2) + row));
    }

    private static Map<String, String> record(String productCd) {
        for (Map<String, String> r : server.getRecords()) {
            if ("1".equals(r.get("type")) && STORE.equals(r.get("storeCd")) && productCd.equals(r.get("productCd"))
                    && format("yyyyMMdd", 2).equals(r.get("deliveryDate"))) {
                return r;
            }
        }
        throw new AssertionError("no order of " + productCd);
    }

    static String text(ListOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the latest message dialog still showing, or null. */
    static String dialogText() {
        final List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            final TextView message = shown.get(i).findViewById(R.id.message);
            if (shown.get(i).isShowing() && message != null) {
                return message.getText().toString();
            }
        }
        return null;
    }

    static String toastText() {
        final Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.custom_toast_message)).getText().toString();
    }

    private static String format(String pattern, int plus) {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }
}
