/*
 * Checks emergency order entry against the emergency master and the device's emergency order
 * database. Each test logs in as an emergency user, may pick a division with the spinners,
 * searches codes, types a count, delivery date or plan number, saves, and then reads the stored
 * rows through orders(). Expected dates come from date(days, pattern), counted from the day of the
 * run, so delivery dates follow each division's lead days without fixed calendar values. Searching
 * a new code while another product is on screen saves that product first, and several assertions
 * depend on this order.
 */
package com.zalnetor.eoseob.emergency.ui.singleorder;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.date;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.select;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static com.zalnetor.eoseob.emergency.ui.EmergencyTestSupport.emergencyLogin;
import static com.zalnetor.eoseob.emergency.ui.EmergencyTestSupport.loginWithEmergencyMaster;
import static com.zalnetor.eoseob.emergency.ui.EmergencyTestSupport.orders;
import static com.zalnetor.eoseob.emergency.ui.EmergencyTestSupport.search;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.EosEmergencyOrdersDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.EmergencyOrders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/** Emergency order entry from the emergency master into the device's emergency order database. */
@RunWith(RobolectricTestRunner.class)
public class EmergencySingleOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
        loginWithEmergencyMaster();
    }

    @Test
    public void entersTwoOrders() {
        final EmergencySingleOrderActivity a = emergencyLogin("1001");
        // User 1001 starts on section 05 with both divisions 00; the section code later appears in
        // the stored order's note03.
        assertEquals("05", a.getSelectedSectionCode());
        assertEquals("00", a.getSelectedDivisionCode());
        assertEquals("00", a.getSelectedDivisionSecondCode());

        // no code
        click(a, R.id.masteruse_single_order_search_button);
        // Searching with an empty code field is refused with MSG_E_0004.
        assertEquals(a.getMessage("MSG_E_0004"), closeDialog());

        // milk by its product code: the section's default count 1, delivery after the 2 lead days
        search(a, "5050001");
        assertEquals("牛乳", text(a, R.id.masteruse_single_order_productname));
        assertEquals("1", text(a, R.id.masteruse_single_order_ordercount));
        // The screen shows the delivery date two days ahead without zero padding, such as 2024/3/5
        // for a date in March.
        assertEquals(date(2, "yyyy/M/d"), text(a, R.id.masteruse_single_order_deliverydate));
        // tofu by its JAN code saves the milk first
        search(a, "4960505000406");
        assertEquals("絹豆腐", text(a, R.id.masteruse_single_order_productname));
        type(a, R.id.masteruse_single_order_ordercount, "3");
        click(a, R.id.masteruse_single_order_save_button);
        // A successful save clears the product from the screen.
        assertEquals("", text(a, R.id.masteruse_single_order_productname));

        final List<EmergencyOrders> rows = orders();
        assertEquals(2, rows.size());
        final EmergencyOrders milk = rows.get(0);
        assertEquals("5050001", milk.getEosCd());
        assertEquals("0", milk.getCodeKbn());
        // The count is stored with scale 2, so 1 is compared as 1.00.
        assertEquals(new BigDecimal("1.00"), milk.getSuryou());
        // Division second 00 gives class 101; the next test shows 01 giving 102.
        assertEquals("101", milk.getKbn());
        // One row keeps two date formats: delivery as yyMMdd and order date as yyyy/MM/dd with
        // zero padding.
        assertEquals(date(2, "yyMMdd"), milk.getNouhinbi());
        assertEquals(date(0, "yyyy/MM/dd"), milk.getHattyuYmd());
        // The pack quantity 12 comes from the master, not from the screen.
        assertEquals(12, milk.getIrisu());
        assertEquals("0101", milk.getTenCd());
        assertEquals("1001", milk.getTourokuUserid());
        assertEquals("05", milk.getNote03());
        final EmergencyOrders tofu = rows.get(1);
        assertEquals("4960505000406", tofu.getJanCd());
        // A search by JAN still stores the product code 5050004, with code kind 1 against 0 for a
        // search by product code.
        assertEquals("5050004", tofu.getEosCd());
        assertEquals("1", tofu.getCodeKbn());
        assertEquals(new BigDecimal("3.00"), tofu.getSuryou());
        assertEquals("絹豆腐", tofu.getNote01());

        // the clear key leaves a focused button alone
        shadowOf(a).setCurrentFocus(a.findViewById(R.id.masteruse_single_order_search_button));
        // Nothing is asserted after the clear key: the test passes as long as onKeyDown returns
        // without throwing while a button has focus.
        a.onKeyDown(KeyEvent.KEYCODE_CLEAR, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CLEAR));
    }

    @Test
    public void refusesCountsAndDatesTheClassificationDoesNotAllow() {
        final EmergencySingleOrderActivity a = emergencyLogin("1001");
        search(a, "5050001");
        type(a, R.id.masteruse_single_order_ordercount, "150");
        click(a, R.id.masteruse_single_order_save_button);
        // Under division second 00 the count 150 is refused with MSG_E_0015 prefixed by the
        // class's range text.
        assertEquals("この分類は100以上" + a.getMessage("MSG_E_0015"), closeDialog());
        type(a, R.id.masteruse_single_order_ordercount, "99");
        type(a, R.id.masteruse_single_order_deliverydate, date(0, "yyyy/M/d"));
        click(a, R.id.masteruse_single_order_save_button);
        // The count 99 is accepted but a delivery date of today comes before the two lead days and
        // is refused with MSG_E_0007.
        assertEquals(a.getMessage("MSG_E_0007"), closeDialog());
        assertEquals(0, orders().size());

        // Division second 01 reverses the range: 50 is refused, 120 is saved, and the row gets
        // class 102.
        select(a, R.id.masteruse_single_order_division_second_spinner, "01");
        search(a, "5050001");
        type(a, R.id.masteruse_single_order_ordercount, "50");
        click(a, R.id.masteruse_single_order_save_button);
        assertEquals("この分類は100未満" + a.getMessage("MSG_E_0015"), closeDialog());
        type(a, R.id.masteruse_single_order_ordercount, "120");
        click(a, R.id.masteruse_single_order_save_button);
        assertEquals(1, orders().size());
        assertEquals("102", orders().get(0).getKbn());
    }

    @Test
    public void planNumberIsCheckedAndKeptWithItsOrder() {
        EmergencySingleOrderActivity a = emergencyLogin("1001");
        select(a, R.id.masteruse_single_order_division_spinner, "03");
        // Choosing division 03 switches the second division to 07, and the delivery date moves to
        // seven days ahead.
        assertEquals("07", a.getSelectedDivisionSecondCode());
        type(a, R.id.masteruse_single_order_saleplanno, "11111");
        search(a, "5050001");
        // The typed plan number is moved into the result field by the search and kept there for
        // later orders.
        assertEquals("11111", text(a, R.id.masteruse_single_order_resultsaleplanno));
        assertEquals(date(7, "yyyy/M/d"), text(a, R.id.masteruse_single_order_deliverydate));

        // a typed number of the wrong length is refused even while one is kept
        type(a, R.id.masteruse_single_order_saleplanno, "123");
        search(a, "5050004");
        // Three digits are refused, while five-digit numbers such as 11111 pass; the message is
        // the plan-number label, then 5, then MSG_E_0014.
        assertEquals(a.getString(R.string.sale_plan_no) + " 5" + a.getMessage("MSG_E_0014"), closeDialog());
        assertEquals("11111", text(a, R.id.masteruse_single_order_resultsaleplanno));
        // The refused search neither replaces the kept number nor saves the milk that is still on
        // screen.
        assertEquals(0, orders().size());
        type(a, R.id.masteruse_single_order_saleplanno, "");
        // With the field empty the kept 11111 still applies; this search saves the milk, and the
        // click saves 5050004, giving two rows.
        search(a, "5050004");
        click(a, R.id.masteruse_single_order_save_button);
        assertEquals(2, orders().size());
        assertEquals("11111", orders().get(0).getSaleNo());

        // another user orders the milk under another plan: a new order of his own
        a = emergencyLogin("1002");
        select(a, R.id.masteruse_single_order_division_spinner, "03");
        type(a, R.id.masteruse_single_order_saleplanno, "22222");
        search(a, "5050001");
        click(a, R.id.masteruse_single_order_save_button);
        final List<EmergencyOrders> rows = orders();
        assertEquals(3, rows.size());
        assertEquals("22222", rows.get(2).getSaleNo());
        assertEquals("1002", rows.get(2).getTourokuUserid());
        assertEquals("1001", rows.get(0).getTourokuUserid());
    }

    @Test
    public void changingAnOrderAsksFirstAndFailsWhenTheOrderIsGone() {
        final EmergencySingleOrderActivity a = emergencyLogin("1001");
        search(a, "5050001");
        click(a, R.id.masteruse_single_order_save_button);
        search(a, "5050001");
        // Searching a code that already has an order shows its stored count 1 rather than the
        // default.
        assertEquals("1", text(a, R.id.masteruse_single_order_ordercount));
        type(a, R.id.masteruse_single_order_ordercount, "2");
        click(a, R.id.masteruse_single_order_save_button);
        yes();
        // Confirming the change updates the existing row in place, so there is still one order.
        assertEquals(1, orders().size());
        assertEquals(new BigDecimal("2.00"), orders().get(0).getSuryou());

        // the order is removed while it is on screen: saving it again does not pass for done
        search(a, "5050001");
        // All orders are removed while the milk is on screen, so the confirmed save has no row to
        // update.
        EmergencyOrders.truncate(new EosEmergencyOrdersDatabaseOpenHelper(a));
        click(a, R.id.masteruse_single_order_save_button);
        yes();
        assertEquals(0, orders().size());
        // The failed save adds no row and leaves the milk on screen, unlike a successful save,
        // which clears it.
        assertEquals("牛乳", text(a, R.id.masteruse_single_order_productname));
    }
}
