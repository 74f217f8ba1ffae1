/*
 * Looks up sale and usual prices on the sale price check screen by JAN code and by product code,
 * and checks that an unknown code empties the result. The search helper types the code, presses
 * the button found by its 検索 text and waits until the product name shows, so every assertion reads
 * the result of a finished lookup.
 */
package com.zalnetor.eoseob.ui.salepricecheck;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.clickText;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sale price check from the menu, FA1901 lookup against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SalePriceCheckTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void showsSaleAndUsualPricesOfTwoProducts() {
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_sale_price_check_button);
        final SalePriceCheckActivity a = follow(menu, SalePriceCheckActivity.class);

        // an empty code is refused before any search
        clickText(a, "検索");
        // An empty code gets MSG_E_0004 from the screen itself, before any lookup.
        assertEquals(a.getMessage("MSG_E_0004"), dialogMessage());

        // milk by JAN is on this week's sale: 178 against 218
        search(a, "4960505000109", "牛乳");
        assertEquals("5050001", text(a, R.id.sale_price_check_result_product_code));
        assertEquals("178", text(a, R.id.sale_price_check_sale_price));
        assertEquals("218", text(a, R.id.sale_price_check_usual_price));
        // A successful lookup clears the input field, so the next search types into an empty
        // field.
        assertEquals("", text(a, R.id.sale_price_check_code));

        // spinach by product code is not on sale: both prices are the usual one
        search(a, "1010002", "ほうれん草");
        // A search by product code fills in the JAN code, the reverse of the milk lookup.
        assertEquals("4960101000200", text(a, R.id.sale_price_check_result_janpos_code));
        assertEquals("138", text(a, R.id.sale_price_check_sale_price));
        assertEquals("138", text(a, R.id.sale_price_check_usual_price));

        // an unknown code clears the result
        type(a, R.id.sale_price_check_code, "4900000000001");
        clickText(a, "検索");
        // The lookup before this one filled the name, so an empty name shows that this failed
        // lookup is done.
        waitFor("not found", () -> text(a, R.id.sale_price_check_product_name).isEmpty());
        assertEquals(a.getMessage("MSG_E_0003"), dialogMessage());
        assertEquals("", text(a, R.id.sale_price_check_sale_price));
    }

    private static void search(Activity a, String code, String name) {
        type(a, R.id.sale_price_check_code, code);
        clickText(a, "検索");
        waitFor(name, () -> name.equals(text(a, R.id.sale_price_check_product_name)));
    }
}
