/*
 * Tests the price card order screen. A product is searched by JAN or product code (FA1101), a card
 * type is picked in the spinner, a count is entered and, after confirmation, the order is sent
 * (FA1102). Orders are read back through records("2"), and each test notes its size first so it
 * checks only rows it added. After a successful order the screen clears the product and resets the
 * type spinner to position 0, so each later order must select its type again. Ordering the same
 * product and type again shows the earlier count and replaces that record instead of adding one.
 */
package com.zalnetor.eoseob.ui.pricecardorder;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.clickText;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.records;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.waitForProgress;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Spinner;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Price card order from the menu, FA1101 search and FA1102 order against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PriceCardOrderTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly prepared device, so the spinner and fields start at
        // their defaults.
        prepareDevice();
    }

    @Test
    public void ordersPriceCardsOfTwoProducts() {
        final PriceCardOrderActivity a = open();
        // Later checks index from this size, so cards from earlier tests do not affect the result.
        final int before = records("2").size();

        // an empty code is refused before any search
        clickText(a, "検索");
        // The search button is clicked by its label. An empty code is refused with a dialog and no
        // request is sent.
        assertEquals(a.getMessage("MSG_E_0004"), dialogMessage());

        // cabbage by JAN, sale price cards (type "2"): no card ordered yet
        ((Spinner) a.findViewById(R.id.price_card_order_type_spinner)).setSelection(1);
        search(a, "4960101000101", "キャベツ");
        // An empty count field means no card of this type has been ordered for this product yet.
        assertEquals("", text(a, R.id.price_card_order_product_count));
        click(a, R.id.price_card_order_order_button);
        assertEquals(a.getMessage("MSG_E_0023"), dialogMessage());
        type(a, R.id.price_card_order_product_count, "3");
        click(a, R.id.price_card_order_order_button);
        assertEquals(a.getMessage("MSG_Q_0010"), dialogMessage());
        yes();
        // The order finishes in the background. The test waits both for the new record and for the
        // cleared product name, which marks the screen's reset, before reading the toast.
        waitFor("first card", () -> records("2").size() == before + 1);
        waitFor("reset", () -> text(a, R.id.price_card_order_product_name).isEmpty());
        assertEquals(a.getMessage("MSG_I_0001"), toastText());

        // apples by product code, 12 usual price cards (type "1"): the count warning asks first
        search(a, "1010006", "りんご");
        type(a, R.id.price_card_order_product_count, "12");
        click(a, R.id.price_card_order_order_button);
        assertEquals("数量が2桁以上です。発注してよろしいですか？", dialogMessage());
        yes();
        waitFor("second card", () -> records("2").size() == before + 2);

        final Map<String, String> cabbage = records("2").get(before);
        assertEquals("1010001", cabbage.get("productCd"));
        assertEquals("2", cabbage.get("pcType"));
        assertEquals("3", cabbage.get("count"));
        // productSearchType is "1" for the cabbage found by JAN and "0" for the apples found by
        // product code. The record carries the product code for the JAN search and the JAN for the
        // code search.
        assertEquals("1", cabbage.get("productSearchType"));
        final Map<String, String> apple = records("2").get(before + 1);
        assertEquals("4960101000606", apple.get("janPosCd"));
        assertEquals("1", apple.get("pcType"));
        assertEquals("12", apple.get("count"));
        assertEquals("0", apple.get("productSearchType"));
    }

    @Test
    public void reorderChangesTheSameCardAndUnknownCodeResets() {
        final PriceCardOrderActivity a = open();
        final Spinner kind = (Spinner) a.findViewById(R.id.price_card_order_type_spinner);
        final int before = records("2").size();
        kind.setSelection(2);
        search(a, "4969111000204", "柔軟剤");
        type(a, R.id.price_card_order_product_count, "4");
        order(a);
        waitFor("card", () -> records("2").size() == before + 1);
        waitFor("reset", () -> text(a, R.id.price_card_order_product_name).isEmpty());
        // The reset after an order returns the type spinner to position 0.
        assertEquals(0, kind.getSelectedItemPosition());

        // the same card again: its count is shown and the new count replaces it
        kind.setSelection(2);
        search(a, "4969111000204", "柔軟剤");
        // Searching the same product with the same type brings back the count already ordered.
        assertEquals("4", text(a, R.id.price_card_order_product_count));
        type(a, R.id.price_card_order_product_count, "6");
        order(a);
        waitFor("count changed", () -> "6".equals(records("2").get(before).get("count")));
        // The count changes in place: the record at index before now holds 6, and no second record
        // is added.
        assertEquals(before + 1, records("2").size());
        assertEquals("3", records("2").get(before).get("pcType"));

        // an unknown code clears the product and the type
        kind.setSelection(2);
        search(a, "4969111000204", "柔軟剤");
        // Replacing the code after a successful search and searching again resets the screen,
        // clearing the name, type and count and disabling the order button.
        type(a, R.id.price_card_order_code, "4900000000001");
        clickText(a, "検索");
        waitFor("not found", () -> text(a, R.id.price_card_order_product_name).isEmpty());
        assertEquals(a.getMessage("MSG_E_0003"), dialogMessage());
        assertEquals(0, kind.getSelectedItemPosition());
        assertEquals("", text(a, R.id.price_card_order_product_count));
        assertFalse(a.findViewById(R.id.price_card_order_order_button).isEnabled());
    }

    private static PriceCardOrderActivity open() {
        // Uses the default login, then opens the screen from its menu button.
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_price_card_order_button);
        return follow(menu, PriceCardOrderActivity.class);
    }

    /** Orders and waits until the screen has handled the reply (its progress dialog is gone). */
    private static void order(PriceCardOrderActivity a) {
        click(a, R.id.price_card_order_order_button);
        yes();
        waitForProgress("order", a);
    }

    private static void search(Activity a, String code, String name) {
        // The search finishes in the background, so the helper waits for the expected name instead
        // of asserting right after the click.
        type(a, R.id.price_card_order_code, code);
        clickText(a, "検索");
        waitFor(name, () -> name.equals(text(a, R.id.price_card_order_product_name)));
    }
}
