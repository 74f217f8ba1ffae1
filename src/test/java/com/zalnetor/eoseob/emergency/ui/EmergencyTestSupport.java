package com.zalnetor.eoseob.emergency.ui;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.downloadEmergencyMaster;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.moveFtpWindowAway;
import static com.zalnetor.eoseob.AppTestSupport.start;
import static com.zalnetor.eoseob.AppTestSupport.type;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.EosEmergencyOrdersDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.EmergencyOrders;
import com.zalnetor.eoseob.emergency.ui.login.EmergencyLoginActivity;
import com.zalnetor.eoseob.emergency.ui.singleorder.EmergencySingleOrderActivity;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;
import com.zalnetor.eoseob.ui.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the emergency screens' tests share: the emergency master, the emergency login, the search, the orders. */
public final class EmergencyTestSupport {

    private EmergencyTestSupport() {
    }

    /**
     * Logs in through the screens and fetches the emergency master with the announcement screen's button
     * (FTP from the stand-in; the master's blackout window is moved away from the time of the run).
     */
    public static AnnouncementActivity loginWithEmergencyMaster() {
        final AnnouncementActivity a = login();
        moveFtpWindowAway();
        downloadEmergencyMaster(a);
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

    /** Searches a code on the emergency order entry. */
    public static void search(EmergencySingleOrderActivity a, String code) {
        type(a, R.id.masteruse_single_order_code, code);
        click(a, R.id.masteruse_single_order_search_button);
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
