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
import com.zalnetor.eoseob.emergency.ui.login.EmergencyLoginActivity;
import com.zalnetor.eoseob.emergency.ui.singleorder.EmergencySingleOrderActivity;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;
import com.zalnetor.eoseob.ui.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** What the emergency screens' tests share: the emergency master, the emergency login, dialogs, the orders. */
public final class EmergencyTestSupport {

    private EmergencyTestSupport() {
    }

    /**
     * Logs in through the screens and fetches the emergency master with the announcement screen's button
     * (FTP from the stand-in, refused by the master between 02:00 and 02:30).
     */
    public static AnnouncementActivity loginWithEmergencyMaster() {
        final AnnouncementActivity a = login();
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
}
