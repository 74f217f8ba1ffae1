package com.zalnetor.eoseob.ui.statuscheck;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.start;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.closeDialog;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.day;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.dialogText;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.open;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.save;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.text;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.toastText;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.yes;
import static com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivityTest.ymd;
import static com.zalnetor.eoseob.ui.orderinfolist.OrderInfoListActivityTest.select;
import static com.zalnetor.eoseob.ui.orderinfolist.OrderInfoListActivityTest.send;
import static com.zalnetor.eoseob.ui.orderinfolist.OrderInfoListActivityTest.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;
import com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** B6: status check from the menu: FA1001 search, FA1003 print, FA1004 delete, FA1002 status change, FA0901 errors. */
@RunWith(RobolectricTestRunner.class)
public class StatusCheckActivityTest {

    // User 1002 orders section 01 (農産) products; each test keeps to its own products and delivery dates.
    static final String STORE = "0101";
    static final String USER = "1002";

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void searchesPrintsDeletesAndFixesOrders() {
        final MasterUseSingleOrderActivity m = open(toMenu(login(STORE, 0, USER, "pass" + USER)));
        save(m, "1010002", "ほうれん草", "2", 6);
        save(m, "1010004", "にんじん", "3", 6);
        send(toList(m), "登録が完了しました。");
        final StatusCheckActivity a = openFromMenu();

        type(a, R.id.status_check_user_id, "9999");
        click(a, R.id.status_check_search_button);
        waitFor("not found", () -> "該当するデータがありません。".equals(closeDialog()));

        type(a, R.id.status_check_user_id, USER);
        ((Spinner) a.findViewById(R.id.status_check_targetdatetype_spinner)).setSelection(1);
        type(a, R.id.status_check_target_date, day(6));
        search(a, 2);
        assertEquals("ほうれん草", cell(a, 0, R.id.status_check_order_check_product_name));
        assertEquals("3", cell(a, 1, R.id.status_check_order_check_order_count));
        assertEquals("506円", text(a, R.id.order_total_cost));

        ShadowToast.reset();
        click(a, R.id.status_check_print_button);
        yes();
        waitFor("print", () -> "帳票の出力を受け付けました。".equals(toastText()));
        final Map<String, String> print = server.getPrints().get(server.getPrints().size() - 1);
        assertEquals("FA1003", print.get("functionId"));
        assertEquals("1", print.get("process"));
        assertTrue(print.get("request").contains("\"searchDateFrom\":\"" + ymd(6) + "\""));

        final ListView list = (ListView) a.findViewById(R.id.status_SublistView);
        list.showContextMenuForChild(list.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        yes();
        waitFor("deleted", () -> order("1010002") == null);
        search(a, 1);
        assertEquals("にんじん", cell(a, 0, R.id.status_check_order_check_product_name));

        assertTrue(a.findViewById(R.id.status_check_change_status).isEnabled());
        click(a, R.id.status_check_change_status);
        assertEquals("確認チェック処理済ステータスへ変更しますか？", dialogText());
        ShadowToast.reset();
        yes();
        waitFor("status changed", () -> "状況を更新しました。".equals(toastText()));
        assertEquals("2", order("1010004").get("orderStatus"));
    }

    /** The error check lists the orders the server refused when they were sent (FA0411, then FA0901). */
    @Test
    public void errorCheckListsRefusedOrders() {
        final MasterUseSingleOrderActivity m = open(toMenu(login(STORE, 0, USER, "pass" + USER)));
        // Plan order (計画発注 / 特売) under a plan that does not hold the product.
        select(m.findViewById(R.id.masteruse_single_order_division_spinner), "03");
        type(m, R.id.masteruse_single_order_saleplanno, "99998");
        save(m, "1010001", "キャベツ", "2", 7);
        send(toList(m), "同じ商品の発注データが既にあります。");
        final StatusCheckActivity a = openFromMenu();

        click(a, R.id.error_check_button);
        waitFor("errors", () -> a.findViewById(R.id.error_sub_table).getVisibility() == View.VISIBLE);
        final ListView list = (ListView) a.findViewById(R.id.status_SublistView);
        final int count = Integer.parseInt(text(a, R.id.error_count));
        assertEquals(count + 1, list.getCount());
        boolean found = false;
        for (int i = 0; i < count; i++) {
            final View v = list.getAdapter().getView(i, null, list);
            found |= "1010001".equals(((TextView) v.findViewById(R.id.error_itemcode)).getText().toString())
                    && "企画番号99998にキャベツはありません。".equals(
                            ((TextView) v.findViewById(R.id.error_errorcoment)).getText().toString());
        }
        assertTrue(found);
    }

    static StatusCheckActivity openFromMenu() {
        final MenuActivity menu = start(MenuActivity.class);
        click(menu, R.id.menu_status_check_button);
        return follow(menu, StatusCheckActivity.class);
    }

    /** Searches and waits for the given number of rows. */
    static void search(StatusCheckActivity a, int rows) {
        ((TextView) a.findViewById(R.id.order_count)).setText(null);
        click(a, R.id.status_check_search_button);
        waitFor(rows + " rows", () -> String.valueOf(rows).equals(text(a, R.id.order_count)));
        assertNull(closeDialog());
    }

    /** A cell of a result row as the list draws it. */
    static String cell(StatusCheckActivity a, int row, int id) {
        final ListView list = (ListView) a.findViewById(R.id.status_SublistView);
        final View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Map<String, String> order(String productCd) {
        for (Map<String, String> r : server.getRecords()) {
            if ("1".equals(r.get("type")) && STORE.equals(r.get("storeCd")) && productCd.equals(r.get("productCd"))
                    && ymd(6).equals(r.get("deliveryDate"))) {
                return r;
            }
        }
        return null;
    }
}
