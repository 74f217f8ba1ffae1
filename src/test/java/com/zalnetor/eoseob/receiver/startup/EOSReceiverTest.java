/*
 * Checks that a boot-completed broadcast sent while a user is on the menu clears the stored login
 * flag, finishes the menu and starts the login check as a new task. The test logs in, sends the
 * broadcast and drains the main looper so the receiver's work runs. It then walks the
 * started-activity queue to the login check intent and follows that intent to the login screen.
 */
package com.zalnetor.eoseob.receiver.startup;

import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prefs;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.start;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalnetor.eoseob.ui.login.LoginActivity;
import com.zalnetor.eoseob.ui.login.LoginCheckActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forced logout: the start-up broadcast ends the login, closes the menu and opens the login check. */
@RunWith(RobolectricTestRunner.class)
public class EOSReceiverTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = prepareDevice();
    }

    @Test
    public void bootCompletedLogsOutAndOpensLoginCheck() {
        final MenuActivity menu = toMenu(login());
        // After login the "logged-in" preference holds 1; the default 0 makes a missing key fail
        // rather than pass.
        assertEquals(1L, prefs(context).getLong("logged-in", 0));

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        // The default is 1 here, so only a stored 0 passes.
        assertEquals(0L, prefs(context).getLong("logged-in", 1));
        assertTrue(menu.isFinishing());
        Intent next;
        // Login and the menu started activities before the broadcast, so the queue is drained up
        // to the login check intent; an empty queue returns null and fails assertNotNull.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(next);
        } while (!LoginCheckActivity.class.getName().equals(next.getComponent().getClassName()));
        // A receiver is not an activity, so an activity started from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // with the login ended, the start-up check goes to the login screen
        assertNotNull(follow(start(LoginCheckActivity.class, next), LoginActivity.class));
    }
}
