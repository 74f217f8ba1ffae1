package com.zalnetor.eoseob;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import com.zalnetor.eoseob.standin.StandInServer;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;
import com.zalnetor.eoseob.ui.login.LoginActivity;
import com.zalnetor.eoseob.ui.login.LoginCheckActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * What every app test shares: the stand-in back end on this machine, the device's data folder, the connection
 * settings pointing at the stand-in, and following the app from one screen to the next.
 */
public final class AppTestSupport {

    /** The stand-in back end, started once for the whole run. */
    public static StandInServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in (once) and prepares a fresh device: data folder and connection settings. */
    public static Context prepareDevice() throws Exception {
        synchronized (AppTestSupport.class) {
            if (server == null) {
                server = new StandInServer(0, StandInServer.DEFAULT_FTP_PORT, "1");
                try {
                    server.start();
                } catch (java.net.BindException e) {
                    // Another Robolectric sandbox of this run holds FTP's port: this one goes without FTP.
                    server = new StandInServer(0, 0, "1");
                    server.start();
                }
                Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            }
        }
        final Context context = RuntimeEnvironment.getApplication();
        // The app names /data/data/com.zalnetor.eoseob/ as on a device: link it to the app's data folder here.
        final File dataDir = context.getDataDir();
        new File(dataDir, "databases").mkdirs();
        new File(dataDir, "files").mkdirs();
        final Path link = Paths.get("/data/data/com.zalnetor.eoseob");
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, dataDir.toPath());
        pointAtStandIn(context);
        return context;
    }

    /** The "preference" connection settings that ServletAccess reads, pointing at the stand-in. */
    public static void pointAtStandIn(Context context) {
        final String port = String.valueOf(server.getHttpPort());
        context.getSharedPreferences("preference", Context.MODE_PRIVATE).edit()
                .putBoolean("modeTypeTest", false)
                .putBoolean("useDomainName", true).putString("domainName", StandInServer.HOST)
                .putString("domainPort", port)
                .putBoolean("useIpAddress", true).putString("ipAddress", StandInServer.HOST).putString("portNo", port)
                .putString("secondIpAddress", StandInServer.HOST).putString("secondPortNo", port)
                .commit();
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    /** Runs the main looper and waits for background work until the condition holds (20 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts an activity from an intent, as the system does. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        final ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Follows the activity that {@code from} started (waiting for it), and starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        final Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(next[0]);
        return start(type, next[0]);
    }

    /**
     * Logs in from the launcher through the login screen (store, section position, user, password) and returns
     * the announcement screen that the login opens.
     */
    public static AnnouncementActivity login(String storeCd, int sectionPosition, String userId, String password) {
        final LoginActivity login = follow(start(LoginCheckActivity.class), LoginActivity.class);
        enterLogin(login, storeCd, sectionPosition, userId, password);
        click(login, R.id.login_ok);
        return follow(login, AnnouncementActivity.class);
    }

    /** Logs in as the stand-in's user 1001 (store 0101, section 05). */
    public static AnnouncementActivity login() {
        return login("0101", 4, "1001", "pass1001");
    }

    public static void enterLogin(LoginActivity login, String storeCd, int sectionPosition, String userId,
            String password) {
        final EditText store = (EditText) login.findViewById(R.id.login_store_code);
        if (store.isShown()) {
            store.setText(storeCd);
        }
        ((Spinner) login.findViewById(R.id.login_section_spinner)).setSelection(sectionPosition);
        type(login, R.id.login_userid, userId);
        type(login, R.id.login_password, password);
    }

    /** From the announcement screen to the main menu (its OK button). */
    public static MenuActivity toMenu(AnnouncementActivity announcement) {
        click(announcement, R.id.announcement_ok);
        return follow(announcement, MenuActivity.class);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        final View v = a.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
