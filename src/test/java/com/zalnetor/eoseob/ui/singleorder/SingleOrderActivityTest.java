package com.zalnetor.eoseob.ui.singleorder;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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

/** B1: single order from the menu's long press: FA0402 search, FA0401 order, search again. */
@RunWith(RobolectricTestRunner.class)
public class SingleOrderActivityTest {

    // A store of its own keeps these orders apart from other tests' orders.
    static final String STORE = "0102";
    static final String USER = "2001";
    static final String PASSWORD = "pass2001";

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void ordersTwoProductsByCodeAndJan() {
        final SingleOrderActivity a = open();

        click(a, R.id.single_order_search_button);
        assertEquals("商品コードまたはJANPOSコードを入力してください。", dialogText());

        search(a, "5050001", "牛乳");
        assertEquals(day(2), text(a, R.id.single_order_delivery_date_edit));
        type(a, R.id.single_order_productcount, "3");
        order(a);
        assertEquals("3", record("5050001", ymd(2)).get("count"));
        // The search after the order shows it in the day table (row 16: today + 2).
        final ListView days = (ListView) a.findViewById(R.id.single_order_list);
        final View row = days.getAdapter().getView(16, null, days);
        assertEquals("3", ((TextView) row.findViewById(R.id.single_order_list_order_count)).getText().toString());

        search(a, "4960505000208", "プレーンヨーグルト");
        type(a, R.id.single_order_delivery_date_edit, day(0));
        type(a, R.id.single_order_productcount, "2");
        click(a, R.id.single_order_order_button);
        assertEquals("納品日には翌日以降の日付を指定してください。", dialogText());
        type(a, R.id.single_order_delivery_date_edit, day(3));
        order(a);
        final Map<String, String> r = record("5050002", ymd(3));
        assertEquals("2", r.get("count"));
        assertEquals(USER, r.get("orderUserId"));
        assertEquals("1", r.get("orderStatus"));
    }

    /** Issue 9: ENTER in the count field must not order a date whose order is fixed (order button disabled). */
    @Test
    public void enterInCountDoesNotOrderFixedDate() {
        final SingleOrderActivity a = open();
        search(a, "5050003", "のむヨーグルト");
        type(a, R.id.single_order_productcount, "4");
        order(a);

        // The order is fixed on the server side, as the status check's FA1002 does ("1" becomes "2").
        record("5050003", ymd(2)).put("orderStatus", "2");

        search(a, "5050003", "のむヨーグルト");
        assertFalse(a.findViewById(R.id.single_order_order_button).isEnabled());
        final EditText count = (EditText) a.findViewById(R.id.single_order_productcount);
        assertEquals("4", count.getText().toString());
        count.setText("6");
        count.requestFocus();
        count.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogText());
    }

    private static SingleOrderActivity open() {
        final MenuActivity menu = toMenu(login(STORE, 4, USER, PASSWORD));
        menu.findViewById(R.id.menu_single_order_button).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return follow(menu, SingleOrderActivity.class);
    }

    private static void search(SingleOrderActivity a, String code, String name) {
        type(a, R.id.single_order_code, code);
        click(a, R.id.single_order_search_button);
        // A found product clears the code field.
        waitFor(name, () -> text(a, R.id.single_order_code).isEmpty()
                && name.equals(text(a, R.id.single_order_product_name)));
    }

    private static void order(SingleOrderActivity a) {
        ShadowToast.reset();
        click(a, R.id.single_order_order_button);
        waitFor("save_finish", () -> "登録が完了しました。".equals(toastText()));
    }

    private static Map<String, String> record(String productCd, String deliveryDate) {
        for (Map<String, String> r : server.getRecords()) {
            if ("1".equals(r.get("type")) && STORE.equals(r.get("storeCd")) && productCd.equals(r.get("productCd"))
                    && deliveryDate.equals(r.get("deliveryDate"))) {
                return r;
            }
        }
        throw new AssertionError("no order of " + productCd + " for " + deliveryDate);
    }

    static String text(SingleOrderActivity a, int id) {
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

    /** Today plus some days, as the screen shows it (yyyy/M/d). */
    static String day(int plus) {
        return format("yyyy/M/d", plus);
    }

    static String ymd(int plus) {
        return format("yyyyMMdd", plus);
    }

    private static String format(String pattern, int plus) {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }
}
