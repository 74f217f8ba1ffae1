package com.zalnetor.eoseob.ui.login;

import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prefs;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A2: logging in downloads the master, saves the login and opens the announcements, then the menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = prepareDevice();
    }

    @Test
    public void loginSavesUserAndOpensAnnouncementsAndMenu() {
        final AnnouncementActivity announcement = login();
        assertEquals(1L, prefs(context).getLong("logged-in", 0));
        assertEquals("1001", prefs(context).getString("userId", ""));
        assertNotNull(toMenu(announcement));
    }
}
