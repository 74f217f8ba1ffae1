/*
 * Checks the app's start-up path under Robolectric. Each test starts from prepareDevice, drives
 * the launcher with the AppTestSupport helpers, and then inspects the master database file at
 * MASTER. The first test covers a fresh install: the file must exist with content, and
 * MasterDataDao must read areas from it. The second covers a logged-in start that reaches the
 * announcements, then a master file overwritten with text, which must end the session and leave a
 * readable master again.
 */
package com.zalnetor.eoseob.ui.login;

import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prefs;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.start;
import static com.zalnetor.eoseob.AppTestSupport.toLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The launcher rebuilds the master database from the asset and routes to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Absolute path of the master database in the app's private storage; the second test writes to
     * it directly to make the file unreadable.
     */
    private static final File MASTER = new File("/data/data/com.zalnetor.eoseob/databases/eos.db");

    private Context context;

    @Before
    public void setUp() throws Exception {
        // Kept so the second test can read the shared preferences after the restart.
        context = prepareDevice();
    }

    @Test
    public void freshInstallBuildsMasterAndOpensLogin() {
        final LoginActivity login = toLogin();
        assertNotNull(login);
        assertTrue(new File("/data/data/com.zalnetor.eoseob/databases/eos.db").length() > 0);
        assertNotNull(new MasterDataDao(login).getAllAreaList());
    }

    @Test
    public void loggedInStartOpensAnnouncementsAndUnreadableMasterLogsOut() throws Exception {
        login();
        assertNotNull(follow(start(LoginCheckActivity.class), AnnouncementActivity.class));

        // Plain text in place of the database means the next start cannot open it; the asserts
        // after toLogin then require a logged-in value of 0 and a non-empty area list, so the file
        // must have been rebuilt.
        Files.write(MASTER.toPath(), "not a database".getBytes(StandardCharsets.UTF_8));
        final LoginActivity login = toLogin();
        // The default of 1 makes a missing key fail, so only a stored 0 passes.
        assertEquals(0L, prefs(context).getLong("logged-in", 1));
        assertTrue(new MasterDataDao(login).getAllAreaList().size() > 0);
    }
}
