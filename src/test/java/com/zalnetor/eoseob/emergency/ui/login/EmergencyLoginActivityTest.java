/*
 * Checks the emergency login path with no server call at the emergency step. A normal login comes
 * first and leaves the store in preferences, and the emergency login screen is expected to show
 * that store name. The test presses OK on one emergency login screen three times: with no
 * emergency master on the device, with an empty user id after the master is fetched, and with a
 * valid id. The last press should open the order entry and write the user, store and logged-in
 * flag to preferences.
 */
package com.zalnetor.eoseob.emergency.ui.login;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.downloadEmergencyMaster;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prefs;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.emergency.ui.EmergencyTestSupport.toEmergencyLogin;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.emergency.ui.singleorder.EmergencySingleOrderActivity;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen's emergency button leads, without the server, into the emergency order entry. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyLoginActivityTest {

    /**
     * The application context from prepareDevice, kept only to read the shared preferences the
     * screens write.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = prepareDevice();
    }

    @Test
    public void entersEmergencyOrderEntryOnceTheMasterIsThere() {
        // The announcement screen is kept because the emergency master is fetched through it
        // later, while the emergency login screen stays open.
        final AnnouncementActivity announcement = login();
        final EmergencyLoginActivity e = toEmergencyLogin();
        assertEquals(prefs(context).getString("storeName", null), text(e, R.id.emergency_store_name));

        // no emergency master on the device yet
        type(e, R.id.login_userid, "1005");
        click(e, R.id.login_ok);
        // The id 1005 is refused here only because no master is on the device yet; the same id
        // succeeds at the end.
        assertEquals(e.getString(R.string.notexist_emergency_master_file), text(e, R.id.login_error_message));

        // The same emergency login screen is used before and after this fetch, so the test expects
        // the master to be checked at each OK press.
        downloadEmergencyMaster(announcement);

        // an empty user id
        type(e, R.id.login_userid, "");
        click(e, R.id.login_ok);
        assertEquals(e.getString(R.string.login_no_userid), text(e, R.id.login_error_message));

        type(e, R.id.login_userid, "1005");
        click(e, R.id.login_ok);
        final EmergencySingleOrderActivity order = follow(e, EmergencySingleOrderActivity.class);
        assertEquals("1005", prefs(context).getString("userId", null));
        assertEquals("0101", prefs(context).getString("storeCode", null));
        // Read as a long with default 0, so 1 shows the emergency login stored the flag.
        assertEquals(1L, prefs(context).getLong("logged-in", 0));
        assertEquals(prefs(context).getString("storeName", null),
                text(order, R.id.masteruse_single_order_storename));
    }
}
