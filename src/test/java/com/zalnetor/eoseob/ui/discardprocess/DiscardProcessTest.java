/*
 * Checks discard registration reached from the menu. A product is searched by JAN or product code,
 * then a count and price are entered and the discard is registered, with error and warning dialogs
 * along the way. Each registration shows up as one more entry in records("4"), counted before and
 * after, and the stored fields are compared one by one. The second test probes the count and price
 * fields and shows that answering "no" or searching an unknown code registers nothing.
 */
package com.zalnetor.eoseob.ui.discardprocess;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.clickText;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.no;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.records;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Discard registration from the menu, FA1201 search and FA1202 register against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscardProcessTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void registersDiscardsOfTwoProducts() {
        final DiscardProcessActivity a = open();
        // Entries are counted from here, so records made before this test do not affect it.
        final int before = records("4").size();

        // an empty code is refused before any search
        clickText(a, "検索");
        // Expected texts come from getMessage by id, so the checks follow changes in wording.
        assertEquals(a.getMessage("MSG_E_0004"), dialogMessage());

        // milk by its JAN code: cost 148, usual price 218
        search(a, "4960505000109", "牛乳");
        assertEquals("218", text(a, R.id.discard_process_unitprice));
        // no count yet
        click(a, R.id.discard_process_execution_button);
        assertEquals(a.getMessage("MSG_E_0005"), dialogMessage());
        type(a, R.id.discard_process_product_count, "2");
        // 148 × 2 = 296 and 218 × 2 = 436 are computed as soon as the count is typed, before any
        // button is pressed.
        assertEquals("296", text(a, R.id.discard_process_cost));
        assertEquals("436", text(a, R.id.discard_process_totalunitprice));
        click(a, R.id.discard_process_execution_button);
        // The record arrives first; only then does the screen clear the product name.
        waitFor("first discard", () -> records("4").size() == before + 1);
        waitFor("reset", () -> text(a, R.id.discard_process_productname).isEmpty());
        assertEquals(a.getMessage("MSG_I_0001"), toastText());

        // tofu by its product code, 12 at 68: the count warning asks first
        search(a, "5050004", "絹豆腐");
        type(a, R.id.discard_process_product_count, "12");
        click(a, R.id.discard_process_execution_button);
        // A count of 12 raises MSG_W_0005 where 2 did not; yes() confirms it and the discard is
        // registered.
        assertEquals(a.getMessage("MSG_W_0005"), dialogMessage());
        yes();
        waitFor("second discard", () -> records("4").size() == before + 2);

        final Map<String, String> milk = records("4").get(before);
        assertEquals("5050001", milk.get("productCd"));
        // Milk, searched by JAN, is stored with type "1" and its product code; tofu, searched by
        // product code, with "0" and its JAN code.
        assertEquals("1", milk.get("productSearchType"));
        assertEquals("2", milk.get("count"));
        assertEquals("218", milk.get("usualPrice"));
        final Map<String, String> tofu = records("4").get(before + 1);
        assertEquals("4960505000406", tofu.get("janPosCd"));
        assertEquals("0", tofu.get("productSearchType"));
        assertEquals("12", tofu.get("count"));
        assertEquals("68", tofu.get("usualPrice"));
    }

    @Test
    public void needsAPriceWarnsOnLargeValuesAndClearsOnUnknownCode() {
        final DiscardProcessActivity a = open();
        final int before = records("4").size();
        search(a, "4969111000402", "トイレットペーパー");
        // a digit typed over a selected one replaces it
        type(a, R.id.discard_process_product_count, "123");
        ((EditText) a.findViewById(R.id.discard_process_product_count)).getText().replace(2, 3, "4");
        assertEquals("124", text(a, R.id.discard_process_product_count));
        type(a, R.id.discard_process_unitprice, "100000");
        ((EditText) a.findViewById(R.id.discard_process_unitprice)).getText().replace(0, 1, "2");
        assertEquals("200000", text(a, R.id.discard_process_unitprice));
        // a minus typed over the selected 5 of "5." leaves "-.", which is no count
        type(a, R.id.discard_process_product_count, "5.");
        ((EditText) a.findViewById(R.id.discard_process_product_count)).getText().replace(0, 1, "-");
        // "-." holds no number, so registering stops at MSG_E_0005.
        click(a, R.id.discard_process_execution_button);
        assertEquals(a.getMessage("MSG_E_0005"), dialogMessage());
        // -10 is taken as a count; with the price now empty, the missing price is the error
        // reported.
        type(a, R.id.discard_process_product_count, "-10");
        type(a, R.id.discard_process_unitprice, "");
        click(a, R.id.discard_process_execution_button);
        assertEquals("単価を入力してください。", dialogMessage());

        // both warnings at once; "no" registers nothing and leaves the button usable
        type(a, R.id.discard_process_unitprice, "1000");
        // -10 × 1000 = -10,000, shown with its sign and a thousands separator.
        assertEquals("-10,000", text(a, R.id.discard_process_totalunitprice));
        click(a, R.id.discard_process_execution_button);
        // The count warning seen for 12 and MSG_W_0006 come together in one dialog, joined by a
        // newline.
        assertEquals(a.getMessage("MSG_W_0005") + "\n" + a.getMessage("MSG_W_0006"), dialogMessage());
        no();
        assertTrue(a.findViewById(R.id.discard_process_execution_button).isEnabled());

        // an unknown code clears the product: nothing is left to register
        type(a, R.id.discard_process_code, "4900000000001");
        clickText(a, "検索");
        waitFor("not found", () -> text(a, R.id.discard_process_productname).isEmpty());
        assertEquals(a.getMessage("MSG_E_0003"), dialogMessage());
        assertEquals("", text(a, R.id.discard_process_product_count));
        // With no product the button is disabled, and the record count is unchanged.
        assertFalse(a.findViewById(R.id.discard_process_execution_button).isEnabled());
        assertEquals(before, records("4").size());
    }

    private static DiscardProcessActivity open() {
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_discard_process_button);
        return follow(menu, DiscardProcessActivity.class);
    }

    private static void search(Activity a, String code, String name) {
        type(a, R.id.discard_process_code, code);
        clickText(a, "検索");
        // The product name appearing is taken as the sign that the search result has been applied.
        waitFor(name, () -> name.equals(text(a, R.id.discard_process_productname)));
    }
}
