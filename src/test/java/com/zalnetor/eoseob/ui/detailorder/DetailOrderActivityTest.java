package com.zalnetor.eoseob.ui.detailorder;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.dialogText;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.onDevice;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.serverOrder;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static com.zalnetor.eoseob.AppTestSupport.ymd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Detail order from the menu: FA0502 search by date table, FA0501 order, search again. */
@RunWith(RobolectricTestRunner.class)
public class DetailOrderActivityTest {

    // A store of its own keeps these orders apart from other tests' orders (its own products, too).
    static final String STORE = "0102";

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void ordersTwoProductsOnTheirDeliveryDay() {
        final DetailOrderActivity a = open();
        click(a, R.id.detail_order_search_button);
        assertEquals("商品コードまたはJANPOSコードを入力してください。", dialogMessage());

        search(a, "5050004", "絹豆腐");
        order(a, "4");
        assertEquals("4", serverOrder(STORE, "5050004", ymd(2)).get("count"));
        // The search after the order shows the count in the day's field.
        assertEquals("4", day(a).getText().toString());

        search(a, "4960505000505", "木綿豆腐");
        day(a).setText("");
        click(a, R.id.detail_order_order_button);
        assertEquals("数量を入力してください。", dialogMessage());
        order(a, "6");
        assertEquals("6", serverOrder(STORE, "5050005", ymd(2)).get("count"));
    }

    /** A closed sale-info area stays closed after the next search; the discount rows stay shown. */
    @Test
    public void closedSaleInfoStaysClosedOnNextWeek() {
        final DetailOrderActivity a = open();
        search(a, "5050006", "納豆");
        click(a, R.id.detail_order_sale_info);
        assertEquals(View.GONE, a.findViewById(R.id.detail_order_sale_price_row).getVisibility());

        final ViewGroup before = table(a);
        click(a, R.id.detail_order_next_week_button);
        waitFor("next week", () -> table(a) != before);
        final ViewGroup rows = table(a);
        // Children 7/8: sale price and count (hidden like their labels); 9/10: discount and disposal.
        assertEquals(View.GONE, a.findViewById(R.id.detail_order_sale_count_row).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(7).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(8).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(9).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(10).getVisibility());
    }

    private static DetailOrderActivity open() {
        final MenuActivity menu = toMenu(login(STORE, 4, "2001", "pass2001"));
        click(menu, R.id.menu_detail_order_button);
        return follow(menu, DetailOrderActivity.class);
    }

    private static void search(DetailOrderActivity a, String code, String name) {
        type(a, R.id.detail_order_code, code);
        click(a, R.id.detail_order_search_button);
        // A found product clears the code field.
        waitFor(name, () -> text(a, R.id.detail_order_code).isEmpty()
                && name.equals(text(a, R.id.detail_order_product_name)));
    }

    private static void order(DetailOrderActivity a, String count) {
        day(a).setText(count);
        click(a, R.id.detail_order_order_button);
        ShadowToast.reset();
        onDevice(() -> {
            yes();
            waitFor("save_finish", () -> "登録が完了しました。".equals(toastText()));
        });
        // The search after the order reached the server: no communication failure.
        assertNotEquals(a.getString(R.string.failure_server_communication_non_logout), dialogText());
    }

    /** The order field of the delivery day (today + 2 for classification 2 "00"): its id is the date. */
    private static EditText day(DetailOrderActivity a) {
        return (EditText) a.findViewById(Integer.parseInt(ymd(2)));
    }

    private static ViewGroup table(DetailOrderActivity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.detail_order_list)).getChildAt(0);
    }
}
