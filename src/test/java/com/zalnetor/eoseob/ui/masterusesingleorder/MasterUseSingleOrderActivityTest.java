package com.zalnetor.eoseob.ui.masterusesingleorder;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Toast;
import android.content.Context;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** B4: order from the product master on the terminal (menu tap); saved rows wait in product_order. */
@RunWith(RobolectricTestRunner.class)
public class MasterUseSingleOrderActivityTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = prepareDevice();
    }

    @Test
    public void savesTwoProductsFromTheMaster() {
        final MasterUseSingleOrderActivity a = open();

        click(a, R.id.masteruse_single_order_search_button);
        assertEquals("商品コードまたはJANPOSコードを入力してください。", closeDialog());

        search(a, "5050001", "牛乳");
        assertEquals(day(2), text(a, R.id.masteruse_single_order_deliverydate));
        assertEquals("1", text(a, R.id.masteruse_single_order_ordercount));
        type(a, R.id.masteruse_single_order_ordercount, "3");
        type(a, R.id.masteruse_single_order_deliverydate, day(0));
        click(a, R.id.masteruse_single_order_save_button);
        assertEquals("納品日には翌日以降の日付を指定してください。", closeDialog());
        assertTrue(rows().isEmpty());
        type(a, R.id.masteruse_single_order_deliverydate, day(3));
        click(a, R.id.masteruse_single_order_save_button);
        assertNull(closeDialog());

        search(a, "4960505000208", "プレーンヨーグルト");
        type(a, R.id.masteruse_single_order_ordercount, "2");
        click(a, R.id.masteruse_single_order_save_button);

        final ArrayList<ProductOrder> rows = rows();
        assertEquals(2, rows.size());
        assertRow(rows.get(0), "5050001", "0", "3", ymd(3));
        assertRow(rows.get(1), "5050002", "1", "2", ymd(3));
        assertEquals("101", rows.get(0).getClassificationNo());
        assertEquals("", text(a, R.id.masteruse_single_order_resultproductcode));
    }

    /** Continuous scanning (section 05): a new scan saves the shown product first, without questions. */
    @Test
    public void scanningNextCodeSavesShownProduct() {
        final MasterUseSingleOrderActivity a = open();
        search(a, "5050001", "牛乳");
        type(a, R.id.masteruse_single_order_ordercount, "4");
        search(a, "5050004", "絹豆腐");
        assertNull(closeDialog());
        assertEquals(1, rows().size());
        assertRow(rows().get(0), "5050001", "0", "4", ymd(2));

        // The same code again: the shown product is saved and shown again; saving once more changes that row.
        type(a, R.id.masteruse_single_order_ordercount, "5");
        search(a, "5050004", "絹豆腐");
        type(a, R.id.masteruse_single_order_ordercount, "6");
        click(a, R.id.masteruse_single_order_save_button);
        assertNull(closeDialog());
        final ArrayList<ProductOrder> rows = rows();
        assertEquals(2, rows.size());
        assertRow(rows.get(1), "5050004", "0", "6", ymd(2));
    }

    /** Search branches: a deleted product cannot be ordered, an unknown code is not found, a saved one is reloaded. */
    @Test
    public void searchBranches() {
        final MasterUseSingleOrderActivity a = open();
        search(a, "5050007", "ひきわり納豆");
        assertEquals("削除された商品です。", closeDialog());
        assertFalse(a.findViewById(R.id.masteruse_single_order_save_button).isEnabled());
        click(a, R.id.masteruse_single_order_clear_button);

        type(a, R.id.masteruse_single_order_code, "5059999");
        click(a, R.id.masteruse_single_order_search_button);
        assertEquals("該当するデータがありません。", closeDialog());

        search(a, "5050002", "プレーンヨーグルト");
        type(a, R.id.masteruse_single_order_ordercount, "2");
        click(a, R.id.masteruse_single_order_save_button);
        search(a, "5050002", "プレーンヨーグルト");
        assertEquals("2", text(a, R.id.masteruse_single_order_ordercount));
        type(a, R.id.masteruse_single_order_ordercount, "7");
        click(a, R.id.masteruse_single_order_save_button);
        assertTrue(dialogText().contains("発注済み"));
        yes();
        assertEquals(1, rows().size());
        assertEquals("7", rows().get(0).getOrderCount());
    }

    static MasterUseSingleOrderActivity open() {
        return open(toMenu(login()));
    }

    /** The menu's single-order button (a tap). */
    public static MasterUseSingleOrderActivity open(MenuActivity menu) {
        click(menu, R.id.menu_single_order_button);
        return follow(menu, MasterUseSingleOrderActivity.class);
    }

    /** Searches a code and saves the product with a count, delivering the given days from today. */
    public static void save(MasterUseSingleOrderActivity a, String code, String name, String count, int deliveryDays) {
        search(a, code, name);
        type(a, R.id.masteruse_single_order_ordercount, count);
        type(a, R.id.masteruse_single_order_deliverydate, day(deliveryDays));
        click(a, R.id.masteruse_single_order_save_button);
        assertNull(closeDialog());
        assertEquals("", text(a, R.id.masteruse_single_order_resultproductcode));
    }

    public static void search(MasterUseSingleOrderActivity a, String code, String name) {
        type(a, R.id.masteruse_single_order_code, code);
        click(a, R.id.masteruse_single_order_search_button);
        assertEquals(name, text(a, R.id.masteruse_single_order_productname));
    }

    private ArrayList<ProductOrder> rows() {
        return new ProductOrderDao(context).getProductOrderList("", "0101");
    }

    private static void assertRow(ProductOrder r, String productCd, String searchType, String count, String delivery) {
        assertEquals(productCd, r.getProductCode());
        assertEquals(searchType, r.getProductSearchType());
        assertEquals(count, r.getOrderCount());
        assertEquals(delivery, r.getDeliveryDate());
        assertEquals(ymd(0), r.getOrderDate());
        assertEquals("05", r.getSectionCode());
        assertEquals("0", r.getUploadStatus());
        assertEquals("1001", r.getRegisterUserId());
        assertEquals("1001", r.getUpdateUserId());
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String dialogText() {
        final Dialog d = ShadowDialog.getLatestDialog();
        // Only the app's own message dialogs count (a progress dialog of an earlier screen may be the latest).
        return d == null || !d.isShowing() || d.findViewById(R.id.message) == null ? null
                : ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    /** The message of the dialog on screen (null when none), which is then closed. */
    public static String closeDialog() {
        final String text = dialogText();
        if (text != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        return text;
    }

    /** Answers "yes" (the first button) on the dialog on screen. */
    public static void yes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String toastText() {
        final Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.custom_toast_message)).getText().toString();
    }

    /** Today plus some days, as the screen shows it (yyyy/M/d). */
    public static String day(int plus) {
        return format("yyyy/M/d", plus);
    }

    public static String ymd(int plus) {
        return format("yyyyMMdd", plus);
    }

    private static String format(String pattern, int plus) {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }
}
