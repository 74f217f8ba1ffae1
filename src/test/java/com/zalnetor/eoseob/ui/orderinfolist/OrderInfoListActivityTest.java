package com.zalnetor.eoseob.ui.orderinfolist;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.closeDialog;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.open;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.save;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.text;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.toastText;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.yes;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.ymd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/** B5: the saved-order list of the terminal (from B4): FA0411 send of each row, local delete. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoListActivityTest {

    // User 1002 orders section 01 (農産) products; each test keeps to its own products and delivery dates.
    static final String STORE = "0101";
    static final String USER = "1002";

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = prepareDevice();
    }

    @Test
    public void sendsSavedOrdersAndRemovesThem() {
        final MasterUseSingleOrderActivity m = openMasterUse();
        save(m, "1010001", "キャベツ", "3", 2);
        save(m, "4960101000200", "ほうれん草", "2", 3);
        final OrderInfoListActivity a = toList(m);
        assertEquals("保存件数：2件", text(a, R.id.order_info_list_save_count));

        type(a, R.id.order_info_list_userid, "9999");
        click(a, R.id.order_info_list_search_button);
        assertEquals("該当するデータがありません。", closeDialog());
        assertFalse(a.findViewById(R.id.order_info_list_order_button).isEnabled());
        type(a, R.id.order_info_list_userid, USER);
        click(a, R.id.order_info_list_search_button);

        send(a, "登録が完了しました。");
        assertTrue(rows().isEmpty());
        assertFalse(a.findViewById(R.id.order_info_list_order_button).isEnabled());
        assertOrder("1010001", ymd(2), "3");
        assertOrder("1010002", ymd(3), "2");
    }

    /** Rows are deleted one by one or all at once; a row the server refuses stays with its message. */
    @Test
    public void deletesRowsAndKeepsRefusedOne() {
        final MasterUseSingleOrderActivity m = openMasterUse();
        save(m, "1010003", "大根", "1", 5);
        save(m, "1010005", "みかん", "4", 4);
        // Plan order (計画発注 / 特売) under a plan that does not hold the product.
        select(m.findViewById(R.id.masteruse_single_order_division_spinner), "03");
        type(m, R.id.masteruse_single_order_saleplanno, "99999");
        save(m, "1010006", "りんご", "5", 4);
        final OrderInfoListActivity a = toList(m);
        assertEquals("保存件数：3件", text(a, R.id.order_info_list_save_count));

        detailRow(a, 0).performLongClick();
        yes();
        assertEquals("保存件数：2件", text(a, R.id.order_info_list_save_count));
        assertEquals("みかん", cell(a, 0, 0));

        send(a, "同じ商品の発注データが既にあります。");
        final ArrayList<ProductOrder> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("1010006", rows.get(0).getProductCode());
        assertEquals("-1", rows.get(0).getUploadStatus());
        assertEquals("企画番号99999にりんごはありません。", cell(a, 0, 8));
        assertOrder("1010005", ymd(4), "4");

        click(a, R.id.order_info_list_delete_button);
        ShadowToast.reset();
        yes();
        assertEquals("一括削除が完了しました。", toastText());
        assertTrue(rows().isEmpty());
        assertNoOrder("1010003", ymd(5));
    }

    /** Selects the spinner entry with the given code. */
    @SuppressWarnings("unchecked")
    public static void select(View spinner, String code) {
        final Spinner s = (Spinner) spinner;
        for (int i = 0; i < s.getCount(); i++) {
            if (code.equals(((Pair<String, String>) s.getItemAtPosition(i)).first)) {
                s.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + code);
    }

    static MasterUseSingleOrderActivity openMasterUse() {
        return open(toMenu(login(STORE, 0, USER, "pass" + USER)));
    }

    /** The entry screen's "情報一覧へ" button. */
    public static OrderInfoListActivity toList(MasterUseSingleOrderActivity m) {
        click(m, R.id.masteruse_single_order_list_button);
        return follow(m, OrderInfoListActivity.class);
    }

    /** The order button, "yes", and the toast the batch ends with. */
    public static void send(OrderInfoListActivity a, String toast) {
        ShadowToast.reset();
        click(a, R.id.order_info_list_order_button);
        yes();
        waitFor(toast, () -> toast.equals(toastText()));
    }

    private ArrayList<ProductOrder> rows() {
        return new ProductOrderDao(context).getProductOrderList("", STORE);
    }

    private static TableRow detailRow(OrderInfoListActivity a, int row) {
        return (TableRow) ((TableLayout) a.findViewById(R.id.order_info_list_orderdetailinfo_list)).getChildAt(row);
    }

    private static String cell(OrderInfoListActivity a, int row, int column) {
        return ((TextView) detailRow(a, row).getChildAt(column)).getText().toString();
    }

    static Map<String, String> order(String productCd, String deliveryDate) {
        for (Map<String, String> r : server.getRecords()) {
            if ("1".equals(r.get("type")) && STORE.equals(r.get("storeCd")) && productCd.equals(r.get("productCd"))
                    && deliveryDate.equals(r.get("deliveryDate"))) {
                return r;
            }
        }
        return null;
    }

    static void assertNoOrder(String productCd, String deliveryDate) {
        assertEquals(null, order(productCd, deliveryDate));
    }

    static void assertOrder(String productCd, String deliveryDate, String count) {
        final Map<String, String> r = order(productCd, deliveryDate);
        assertEquals(count, r == null ? null : r.get("count"));
        assertEquals(USER, r.get("orderUserId"));
        assertEquals("01", r.get("orderSectionCd"));
    }
}
