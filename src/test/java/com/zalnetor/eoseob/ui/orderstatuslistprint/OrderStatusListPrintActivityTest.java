/*
 * Checks the order status list print, which the server produces (FA1005) from conditions entered
 * on the screen. The screen first refuses an empty order user and a start date after the end date.
 * After confirmation it sends a print request, which the test reads back from the server's
 * recorded prints. The request's JSON body is parsed with Jackson to check section, user, order
 * date range, order status and the arrival period.
 */
package com.zalnetor.eoseob.ui.orderstatuslistprint;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.day;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static com.zalnetor.eoseob.AppTestSupport.ymd;
import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/** The order status list is printed on the server side (FA1005) from the menu. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusListPrintActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly prepared device, so login and menu state come only from
        // this test's steps.
        prepareDevice();
    }

    @Test
    public void printsOrderStatusList() throws Exception {
        final MenuActivity menu = toMenu(login("0101", 0, "1002", "pass1002"));
        click(menu, R.id.menu_order_status_list_print_button);
        final OrderStatusListPrintActivity a = follow(menu, OrderStatusListPrintActivity.class);

        type(a, R.id.order_staus_list_print_outsourcer, "");
        click(a, R.id.order_staus_list_print_button);
        assertEquals("発注担当者を入力してください。", closeDialog());
        type(a, R.id.order_staus_list_print_outsourcer, "1002");
        // day(1) sets the start date to tomorrow. The end date stays at today, as ymd(0) in the
        // request shows, so the range check fires.
        type(a, R.id.order_staus_list_print_order_from_edit, day(1));
        click(a, R.id.order_staus_list_print_button);
        assertEquals("発注日の開始日が終了日より後になっています。", closeDialog());

        type(a, R.id.order_staus_list_print_order_from_edit, day(-3));
        // This radio button selects order status "153", which the request must carry.
        click(a, R.id.search_type_153);
        // Printing appends to the server's list of prints. Noting the size first lets get(before)
        // pick this request whatever ran earlier.
        final int before = server.getPrints().size();
        // Toasts are cleared so the wait below matches only the toast of this print request.
        ShadowToast.reset();
        click(a, R.id.order_staus_list_print_button);
        yes();
        waitFor("print", () -> "帳票の出力を受け付けました。".equals(toastText()));

        final Map<String, String> print = server.getPrints().get(before);
        assertEquals("FA1005", print.get("functionId"));
        assertEquals("1002", print.get("userId"));
        // The recorded request is a JSON string. The search conditions are the first element of
        // its data array, and path returns a missing node rather than null when a field is absent.
        final JsonNode r = new ObjectMapper().readTree(print.get("request")).path("data").get(0);
        assertEquals("01", r.path("searchSectionCd").asText());
        assertEquals("1002", r.path("searchUserId").asText());
        assertEquals(ymd(-3), r.path("searchDateFrom").asText());
        assertEquals(ymd(0), r.path("searchDateTo").asText());
        assertEquals("153", r.path("orderStatus").asText());
        // The arrival period: next week's Wednesday to the Tuesday after it.
        final LocalDate from = LocalDate.parse(r.path("viewTermFrom").asText(), DateTimeFormatter.BASIC_ISO_DATE);
        // Only the weekday and the six-day span are checked, because the actual dates move with
        // the day the test runs.
        assertEquals(DayOfWeek.WEDNESDAY, from.getDayOfWeek());
        assertEquals(from.plusDays(6).format(DateTimeFormatter.BASIC_ISO_DATE), r.path("viewTermTo").asText());
    }
}
