package com.zalnetor.eoseob.ui.quantityreportlist;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivityTest.cell;
import static com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivityTest.count;
import static com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivityTest.longPress;
import static com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivityTest.select;
import static com.zalnetor.eoseob.ui.quantityreport.QuantityReportActivityTest.clickText;
import static com.zalnetor.eoseob.ui.quantityreport.QuantityReportActivityTest.dialogMessage;
import static com.zalnetor.eoseob.ui.quantityreport.QuantityReportActivityTest.text;
import static com.zalnetor.eoseob.ui.quantityreport.QuantityReportActivityTest.toast;
import static com.zalnetor.eoseob.ui.quantityreport.QuantityReportActivityTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;
import com.zalnetor.eoseob.ui.quantityreport.QuantityReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** C6: the quantity report list from C5: FA1604 search, FA1607 print, FA1605 delete, FA1606 fix. */
@RunWith(RobolectricTestRunner.class)
public class QuantityReportListPrintActivityTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void listsPrintsDeletesAndFixesTheDaysReports() {
        final MenuActivity menu = toMenu(login("0101", 10, "1003", "pass1003"));
        click(menu, R.id.menu_quantity_report_button);
        final QuantityReportActivity report = follow(menu, QuantityReportActivity.class);
        add(report, "9110001", "2");
        add(report, "9110003", "1.5");
        add(report, "9110004", "4");
        click(report, R.id.inventory_check_all_save_button);
        yes();
        waitFor("register", () -> !report.findViewById(R.id.inventory_check_all_save_button).isEnabled());

        // opens on today's reports of the user, status 未確定
        click(report, R.id.inventory_check_inventory_list);
        final QuantityReportListPrintActivity a = follow(report, QuantityReportListPrintActivity.class);
        waitFor("list", () -> count(a) == 3);
        assertEquals("衣料用洗剤", cell(a, 0, "productNm"));
        assertEquals("1.5", cell(a, 1, "stockCount"));
        assertEquals("未確定", cell(a, 2, "orderStatus"));
        assertTrue(text(a, R.id.info_list_print_display_search_total_amount).endsWith("3,245円"));
        // no division chosen: Fix is shown but off
        assertFalse(a.findViewById(R.id.btn_fix).isEnabled());

        // print with the shown conditions
        final int prints = server.getPrints().size();
        click(a, R.id.info_list_print_print_button);
        yes();
        waitFor("print", () -> server.getPrints().size() == prints + 1);
        final Map<String, String> print = server.getPrints().get(prints);
        assertEquals("FA1607", print.get("functionId"));
        assertTrue(print.get("request"), print.get("request").contains("\"userId\":\"1003\""));

        // delete the tissue row
        longPress(a, 1);
        yes();
        waitFor("delete", () -> count(a) == 2);
        assertEquals(a.getMessage("MSG_I_0003"), toast());
        assertEquals("トイレットペーパー", cell(a, 1, "productNm"));

        // fix: division 81, then the send date is required
        select((Spinner) a.findViewById(R.id.info_list_print_division_spinner), "81");
        clickText(a, "検索");
        waitFor("division search", () -> a.findViewById(R.id.btn_fix).isEnabled());
        click(a, R.id.btn_fix);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llo_send).getVisibility());
        click(a, R.id.btn_send);
        assertEquals("処理日を入力してください。", dialogMessage());
        type(a, R.id.info_list_fix_date, "2030/4/5");
        ShadowToast.reset();
        click(a, R.id.btn_send);
        waitFor("send", () -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getMessage("MSG_I_0005"), toast());
        // the refreshed 未確定 list is empty
        waitFor("refresh", () -> ShadowAlertDialog.getLatestAlertDialog() instanceof CustomAlertDialog
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(a.getMessage("MSG_E_0003"), dialogMessage());

        // both rows are 確定 with the fix date, and can no longer be deleted
        ((Spinner) a.findViewById(R.id.status_check_status_spinner)).setSelection(2);
        clickText(a, "検索");
        waitFor("fixed", () -> count(a) == 2);
        assertEquals("確定", cell(a, 0, "orderStatus"));
        assertEquals("2030/04/05", cell(a, 1, "processDate"));
        final AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        longPress(a, 0);
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void add(QuantityReportActivity a, String code, String count) {
        type(a, R.id.inventory_check_code, code);
        click(a, R.id.inventory_search);
        type(a, R.id.inventory_check_productcount, count);
        click(a, R.id.inventory_check_add_button);
    }
}
