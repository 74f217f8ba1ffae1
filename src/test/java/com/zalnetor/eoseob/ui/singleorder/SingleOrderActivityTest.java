/*
 * Orders products from the single order screen and checks what the server stores; a second test
 * checks that ENTER in the count field sends nothing once an order's date is fixed. open logs in
 * with the store and user of these tests and reaches the screen through the menu. order clicks the
 * order button inside onDevice and waits for the completion toast. serverOrder reads the stored
 * order by store, product and delivery day, so the assertions check the server's record as well as
 * the screen.
 */
package com.zalnetor.eoseob.ui.singleorder;

import static com.zalnetor.eoseob.AppTestSupport.cell;
import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.day;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.dialogText;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.onDevice;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.searchSingleOrder;
import static com.zalnetor.eoseob.AppTestSupport.serverOrder;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toSingleOrder;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.ymd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnetor.eoseob.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Single order from the menu's long press: FA0402 search, FA0401 order, search again. */
@RunWith(RobolectricTestRunner.class)
public class SingleOrderActivityTest {

    // A store of its own keeps these orders apart from other tests' orders.
    static final String STORE = "0102";
    static final String USER = "2001";
    /**
     * Passed to login together with STORE and user 2001 in open.
     */
    static final String PASSWORD = "pass2001";

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void ordersTwoProductsByCodeAndJan() {
        final SingleOrderActivity a = open();

        click(a, R.id.single_order_search_button);
        assertEquals("商品コードまたはJANPOSコードを入力してください。", dialogMessage());

        searchSingleOrder(a, "5050001", "牛乳");
        // The delivery date defaults to two days ahead, which is why the server order is then read
        // at ymd(2).
        assertEquals(day(2), text(a, R.id.single_order_delivery_date_edit));
        type(a, R.id.single_order_productcount, "3");
        order(a);
        assertEquals("3", serverOrder(STORE, "5050001", ymd(2)).get("count"));
        // The search after the order shows it in the day table (row 16: today + 2).
        final ListView days = (ListView) a.findViewById(R.id.single_order_list);
        assertEquals("3", cell(days, 16, R.id.single_order_list_order_count));

        searchSingleOrder(a, "4960505000208", "プレーンヨーグルト");
        type(a, R.id.single_order_delivery_date_edit, day(0));
        type(a, R.id.single_order_productcount, "2");
        click(a, R.id.single_order_order_button);
        // A delivery date of today is refused with this message before any order is sent; the
        // later date day(3) is accepted.
        assertEquals("納品日には翌日以降の日付を指定してください。", dialogMessage());
        type(a, R.id.single_order_delivery_date_edit, day(3));
        order(a);
        // The yoghurt was searched by JAN code but is stored under product code 5050002.
        final Map<String, String> r = serverOrder(STORE, "5050002", ymd(3));
        assertEquals("2", r.get("count"));
        assertEquals(USER, r.get("orderUserId"));
        // A new order is stored with status 1; the second test changes it to 2 to fix it.
        assertEquals("1", r.get("orderStatus"));
    }

    /** ENTER in the count field must not order a date whose order is fixed (order button disabled). */
    @Test
    public void enterInCountDoesNotOrderFixedDate() {
        final SingleOrderActivity a = open();
        searchSingleOrder(a, "5050003", "のむヨーグルト");
        type(a, R.id.single_order_productcount, "4");
        order(a);

        // The order is fixed on the server side, as the status check's FA1002 does ("1" becomes "2").
        serverOrder(STORE, "5050003", ymd(2)).put("orderStatus", "2");

        searchSingleOrder(a, "5050003", "のむヨーグルト");
        // Searching again loads the fixed status: the order button goes off while the earlier
        // count of 4 stays shown.
        assertFalse(a.findViewById(R.id.single_order_order_button).isEnabled());
        final EditText count = (EditText) a.findViewById(R.id.single_order_productcount);
        assertEquals("4", count.getText().toString());
        count.setText("6");
        count.requestFocus();
        count.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        // After the key event and an idle looper, the absence of any dialog shows that no order
        // question or message was raised.
        assertNull(dialogText());
    }

    private static SingleOrderActivity open() {
        return toSingleOrder(toMenu(login(STORE, 4, USER, PASSWORD)));
    }

    private static void order(SingleOrderActivity a) {
        // The reset means the wait only accepts the toast of this order.
        ShadowToast.reset();
        // The toast follows the search after the order, which a device refuses on the main thread.
        onDevice(() -> {
            click(a, R.id.single_order_order_button);
            waitFor("save_finish", () -> "登録が完了しました。".equals(toastText()));
        });
    }
}
