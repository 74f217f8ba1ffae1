package com.zalnetor.eoseob.ui.discardprocess;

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

/** C9: discard registration from the menu, FA1201 search and FA1202 register against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscardProcessTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void registersDiscardsOfTwoProducts() {
        final DiscardProcessActivity a = open();
        final int before = discards().size();

        // an empty code is refused before any search
        clickText(a, "検索");
        assertEquals(a.getMessage("MSG_E_0004"), dialogMessage());

        // milk by its JAN code: cost 148, usual price 218
        search(a, "4960505000109", "牛乳");
        assertEquals("218", text(a, R.id.discard_process_unitprice));
        // no count yet
        click(a, R.id.discard_process_execution_button);
        assertEquals(a.getMessage("MSG_E_0005"), dialogMessage());
        type(a, R.id.discard_process_product_count, "2");
        assertEquals("296", text(a, R.id.discard_process_cost));
        assertEquals("436", text(a, R.id.discard_process_totalunitprice));
        click(a, R.id.discard_process_execution_button);
        waitFor("first discard", () -> discards().size() == before + 1);
        waitFor("reset", () -> text(a, R.id.discard_process_productname).isEmpty());
        assertEquals(a.getMessage("MSG_I_0001"), toast());

        // tofu by its product code, 12 at 68: the count warning asks first
        search(a, "5050004", "絹豆腐");
        type(a, R.id.discard_process_product_count, "12");
        click(a, R.id.discard_process_execution_button);
        assertEquals(a.getMessage("MSG_W_0005"), dialogMessage());
        yes();
        waitFor("second discard", () -> discards().size() == before + 2);

        final Map<String, String> milk = discards().get(before);
        assertEquals("5050001", milk.get("productCd"));
        assertEquals("1", milk.get("productSearchType"));
        assertEquals("2", milk.get("count"));
        assertEquals("218", milk.get("usualPrice"));
        final Map<String, String> tofu = discards().get(before + 1);
        assertEquals("4960505000406", tofu.get("janPosCd"));
        assertEquals("0", tofu.get("productSearchType"));
        assertEquals("12", tofu.get("count"));
        assertEquals("68", tofu.get("usualPrice"));
    }

    @Test
    public void needsAPriceWarnsOnLargeValuesAndClearsOnUnknownCode() {
        final DiscardProcessActivity a = open();
        final int before = discards().size();
        search(a, "4969111000402", "トイレットペーパー");
        type(a, R.id.discard_process_product_count, "-10");
        type(a, R.id.discard_process_unitprice, "");
        click(a, R.id.discard_process_execution_button);
        assertEquals("単価を入力してください。", dialogMessage());

        // both warnings at once; "no" registers nothing and leaves the button usable
        type(a, R.id.discard_process_unitprice, "1000");
        assertEquals("-10,000", text(a, R.id.discard_process_totalunitprice));
        click(a, R.id.discard_process_execution_button);
        assertEquals(a.getMessage("MSG_W_0005") + "\n" + a.getMessage("MSG_W_0006"), dialogMessage());
        ((CustomAlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getBtn2().performClick();
        assertTrue(a.findViewById(R.id.discard_process_execution_button).isEnabled());

        // an unknown code clears the product: nothing is left to register
        type(a, R.id.discard_process_code, "4900000000001");
        clickText(a, "検索");
        waitFor("not found", () -> text(a, R.id.discard_process_productname).isEmpty());
        assertEquals(a.getMessage("MSG_E_0003"), dialogMessage());
        assertEquals("", text(a, R.id.discard_process_product_count));
        assertFalse(a.findViewById(R.id.discard_process_execution_button).isEnabled());
        assertEquals(before, discards().size());
    }

    private static DiscardProcessActivity open() {
        final MenuActivity menu = toMenu(login());
        click(menu, R.id.menu_discard_process_button);
        return follow(menu, DiscardProcessActivity.class);
    }

    private static void search(Activity a, String code, String name) {
        type(a, R.id.discard_process_code, code);
        clickText(a, "検索");
        waitFor(name, () -> name.equals(text(a, R.id.discard_process_productname)));
    }

    static List<Map<String, String>> discards() {
        final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : server.getRecords()) {
            if ("4".equals(r.get("type"))) {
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

    /** Clicks the button showing this text (the search buttons have no id). */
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
