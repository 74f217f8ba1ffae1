package com.zalnetor.eoseob.emergency.ui;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.start;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.EosEmergencyOrdersDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.EmergencyOrders;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.emergency.ui.login.EmergencyLoginActivity;
import com.zalnetor.eoseob.emergency.ui.singleorder.EmergencySingleOrderActivity;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;
import com.zalnetor.eoseob.ui.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** What the emergency screens' tests share: the emergency master, the emergency login, dialogs, the orders. */
public final class EmergencyTestSupport {

    private EmergencyTestSupport() {
    }

    /**
     * Logs in through the screens and fetches the emergency master with the announcement screen's button
     * (FTP from the stand-in; the master's blackout window is moved away from the time of the run).
     */
    public static AnnouncementActivity loginWithEmergencyMaster() {
        final AnnouncementActivity a = login();
        final boolean morning = java.time.LocalTime.now().getHour() < 12;
        final android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                "/data/data/com.zalnetor.eoseob/databases/eos.db", null,
                android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE master_data SET value_7 = ?, value_8 = ? WHERE list_id = 'EMERGENCY_FTP_INFO'",
                new Object[] {morning ? "2300" : "0000", morning ? "2359" : "0100"});
        db.close();
        click(a, R.id.emergency_master_download_button);
        waitFor("emergency master", () -> text(a, R.id.emergency_master_download_status).startsWith("最終更新日"));
        return a;
    }

    /** The login screen's emergency button, then the emergency login as the given user. */
    public static EmergencySingleOrderActivity emergencyLogin(String userId) {
        final EmergencyLoginActivity e = toEmergencyLogin();
        type(e, R.id.login_userid, userId);
        click(e, R.id.login_ok);
        return follow(e, EmergencySingleOrderActivity.class);
    }

    public static EmergencyLoginActivity toEmergencyLogin() {
        final LoginActivity login = start(LoginActivity.class);
        click(login, R.id.emergency_login_button);
        return follow(login, EmergencyLoginActivity.class);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the dialog on top, which is then closed. */
    public static String dialogMessage() {
        final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d != null && d.isShowing());
        final String m = ((TextView) d.findViewById(R.id.message)).getText().toString();
        d.dismiss();
        return m;
    }

    /** Answers the Yes/No dialog on top with its first button. */
    public static void yes() {
        final CustomAlertDialog d = (CustomAlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getBtn1().performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The emergency orders stored on the device, in entry order. */
    public static List<EmergencyOrders> orders() {
        try {
            final List<EmergencyOrders> list = EmergencyOrders.search(
                    new EosEmergencyOrdersDatabaseOpenHelper(RuntimeEnvironment.getApplication()));
            return list == null ? new ArrayList<EmergencyOrders>() : list;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Saves a pending order of user 1001 at store 0101 in section 05 (classification 00/00) as the local single
     * order from the product master does, for a later upload; searchType "0" = by product code, "1" = by JAN.
     */
    public static ProductOrder localOrder(String productCd, String janPosCd, String name, String searchType,
            String count, int deliveryDays) {
        final DateTimeFormatter ymd = DateTimeFormatter.ofPattern("yyyyMMdd");
        final String today = LocalDate.now().format(ymd);
        final ProductOrder po = new ProductOrder();
        po.setProductCode(productCd);
        po.setJanPosCode(janPosCd);
        po.setProductSearchType(searchType);
        po.setProductName(name);
        po.setOrderCount(count);
        po.setSectionCode("05");
        po.setClassificationNo("101");
        po.setOrderDateType("0");
        po.setOrderDate(today);
        po.setDeliveryDate(LocalDate.now().plusDays(deliveryDays).format(ymd));
        po.setMajorDivision("51");
        po.setIrisu("12");
        po.setOrderUnit("1");
        po.setClassification1("00");
        po.setClassification2("00");
        po.setRegisterStoreCode("0101");
        po.setRegisterUserId("1001");
        po.setRegisterDate(today);
        po.setUpdateUserId("1001");
        po.setUpdateDate(today);
        po.setUploadStatus("0");
        po.setRowid(new ProductOrderDao(RuntimeEnvironment.getApplication()).insert(po));
        return po;
    }
}
