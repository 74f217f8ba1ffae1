package com.zalnetor.eoseob.ui.pricecardorder;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** C10: price card order from the menu, FA1101 search and FA1102 order against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PriceCardOrderTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void ordersPriceCardsOfTwoProducts() {
        final PriceCardOrderActivity a = open();
        final int before = cards().size();

        // an empty code is refused before any search
        clickText(a, "検索");
        assertEquals(a.getMessage("MSG_E_0004"), dialogMessage());

        // cabbage by JAN, sale price cards (type "2"): no card ordered yet
        ((Spinner) a.findViewById(R.id.price_card_order_type_spinner)).setSelection(1);
        search(a, "4960101000101", "キャベツ");
        assertEquals("", text(a, R.id.price_card_order_product_count));
        click(a, R.id.price_card_order_order_button);
        assertEquals(a.getMessage("MSG_E_0023"), dialogMessage());
        type(a, R.id.price_card_order_product_count, "3");
        click(a, R.id.price_card_order_order_button);
        assertEquals(a.getMessage("MSG_Q_0010"), dialogMessage());
        yes();
        waitFor("first card", () -> cards().size() == before + 1);
        waitFor("reset", () -> text(a, R.id.price_card_order_product_name).isEmpty());
        assertEquals(a.getMessage("MSG_I_0001"), toast());

        // apples by product code, 12 usual price cards (type "1"): the count warning asks first
        search(a, "1010006", "りんご");
        type(a, R.id.price_card_order_product_count, "12");
        click(a, R.id.price_card_order_order_button);
        assertEquals("数量が2桁以上です。発注してよろしいですか？", dialogMessage());
        yes();
        waitFor("second card", () -> cards().size() == before + 2);

        final Map<String, String> cabbage = cards().get(before);
        assertEquals("1010001", cabbage.get("productCd"));
        assertEquals("2", cabbage.get("pcType"));
        assertEquals("3", cabbage.get("count"));
        assertEquals("1", cabbage.get("productSearchType"));
        final Map<String, String> apple = cards().get(before + 1);
        assertEquals("4960101000606", apple.get("janPosCd"));
        assertEquals("1", apple.get("pcType"));
        assertEquals("12", apple.get("count"));
        assertEquals("0", apple.get("productSearchType"));
    }

    @Test
    public void reorderChangesTheSameCardAndUnknownCodeResets() {
        final PriceCardOrderActivity a = open();
        final Spinner kind = (Spinner) a.findViewById(R.id.price_card_order_type_spinner);
        final int before = cards().size();
        kind.setSelection(2);
        search(a, "4969111000204", "柔軟剤");
        type(a, R.id.price_card_order_product_count, "4");
        order(a);
        waitFor("card", () -> cards().size() == before + 1);
        waitFor("reset", () -> text(a, R.id.price_card_order_product_name).isEmpty());
        assertEquals(0, kind.getSelectedItemPosition());

        // the same card again: its count is shown and the new count replaces it
        kind.setSelection(2);
        search(a, "4969111000204", "柔軟剤");
        assertEquals("4", text(a, R.id.price_card_order_product_count));
        type(a, R.id.price_card_order_product_count, "6");
        order(a);
        waitFor("count changed", () -> "6".equals(cards().get(before).get("count")));
        assertEquals(before + 1, cards().size());
        assertEquals("3", cards().get(before).get("pcType"));

        // an unknown code clears the product and the type
        kind.setSelection(2);
        search(a, "4969111000204", "柔軟剤");
        type(a, R.id.price_card_order_code, "4900000000001");
        clickText(a, "検索");
        waitFor("not found", () -> text(a, R.id.price_card_order_product_name).isEmpty());
        assertEquals(a.getMessage("MSG_E_0003"), dialogMessage());
        assertEquals(0, kind.getSelectedItemPosition());
        assertEquals("", text(a, R.id.price_card_order_product_count));
        assertFalse(a.findViewById(R.id.price_card_order_order_button).isEnabled());
    }

    private static PriceCardOrderActivity open() {
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_price_card_order_button);
        return follow(menu, PriceCardOrderActivity.class);
    }

    private static void order(PriceCardOrderActivity a) {
        click(a, R.id.price_card_order_order_button);
        yes();
    }

    private static void search(Activity a, String code, String name) {
        type(a, R.id.price_card_order_code, code);
        clickText(a, "検索");
        waitFor(name, () -> name.equals(text(a, R.id.price_card_order_product_name)));
    }

    static List<Map<String, String>> cards() {
        final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : server.getRecords()) {
            if ("2".equals(r.get("type"))) {
                list.add(r);
            }
        }
        return list;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    static void yes() {
        final CustomAlertDialog d = (CustomAlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getBtn1().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message))
                .getText().toString();
    }

    /** Clicks the button showing this text (the search button has no id). */
    static void clickText(Activity a, String label) {
        final Button b = find(a.getWindow().getDecorView(), label);
        assertFalse("button " + label, b == null);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button find(View v, String label) {
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                final Button b = find(((ViewGroup) v).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
