/*
 * Drives the login screen and what a login triggers. A login checks the input, fails over between
 * server addresses, and offers an update when the server's version differs. It saves the user and
 * store in preferences, downloads the product master into the app's database, takes menu flags
 * from the server, and sends a crash report left by an earlier crash. Most tests use the shared
 * server; the flag and version tests start their own server and stop it in finally so later tests
 * are unaffected. Server settings and session state are read straight from preferences and from
 * files under the app's private data directory.
 */
package com.zalnetor.eoseob.ui.login;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.enterLogin;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.message;
import static com.zalnetor.eoseob.AppTestSupport.no;
import static com.zalnetor.eoseob.AppTestSupport.pointAt;
import static com.zalnetor.eoseob.AppTestSupport.prefs;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.server;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toLogin;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.standin.StandInServer;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** The login screen: log in, forced update, server settings, store change, crash report. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The app's private data directory under Robolectric, where its databases and files are kept.
     */
    private static final String DATA = "/data/data/com.zalnetor.eoseob/";

    private Context context;

    @Before
    public void setUp() throws Exception {
        // Kept so that tests can read and preset the app's preferences.
        context = prepareDevice();
    }

    /** Mistakes are refused; a login downloads both masters, saves the login and opens the announcements. */
    @Test
    public void loginSavesUserAndOpensAnnouncementsAndMenu() {
        final LoginActivity login = toLogin();
        enterLogin(login, "0101", 4, "", "pass1001");
        click(login, R.id.login_ok);
        // An empty user id is refused on the device at once, so the message can be read without
        // waiting.
        assertEquals(login.getString(R.string.login_no_userid), error(login));
        enterLogin(login, "0101", 4, "1001", "wrong");
        click(login, R.id.login_ok);
        // A wrong password is refused by the server asynchronously, so the test waits for the
        // message to appear.
        waitFor("the refusal", () -> error(login).length() > 0);
        assertEquals("ユーザーIDまたはパスワードが違います。", error(login));
        // A refused login leaves the logged-in flag unset, so the default of 0 is read back.
        assertEquals(0L, prefs(context).getLong("logged-in", 0));

        enterLogin(login, "0101", 4, "1001", "pass1001");
        click(login, R.id.login_ok);
        final AnnouncementActivity announcement = follow(login, AnnouncementActivity.class);
        assertEquals(1L, prefs(context).getLong("logged-in", 0));
        assertEquals("1001", prefs(context).getString("userId", ""));
        assertEquals("北一条店", prefs(context).getString("storeName", ""));
        assertEquals("01", prefs(context).getString("areaCode", ""));
        assertEquals("05", prefs(context).getString("sectionCode", ""));
        // The port saved in the master data is the port of the server that answered the login.
        assertEquals(String.valueOf(server.getHttpPort()), new MasterDataDao(context).getDomainPortNo());
        // The master is read through a fresh read-only connection. Try-with-resources closes the
        // cursor and the database even when an assertion fails.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(DATA + "databases/eos_selectsection_productmaster.db",
                null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT COUNT(*), MIN(MAJOR_DEVISION), MAX(MAJOR_DEVISION)"
                        + " FROM product_master_data", null)) {
            c.moveToFirst();
            assertTrue(c.getInt(0) >= 2);
            // A minimum and a maximum both equal to "51" mean that every downloaded product is in
            // major division 51.
            assertEquals("51", c.getString(1));
            assertEquals("51", c.getString(2));
        }
        assertNotNull(toMenu(announcement));
    }

    /** Unreachable domain and IP fail over to the second address and stay off; test mode does not fail over. */
    @Test
    public void unreachableAddressesFailOverExceptInTestMode() {
        pointAt(context, 1);
        // The first address points at port 1 and the second at the working server, so only a
        // failover can succeed. Test mode is switched on to show that it blocks the failover.
        prefs(context).edit().putString("secondPortNo", String.valueOf(server.getHttpPort()))
                .putBoolean("modeTypeTest", true).commit();
        final LoginActivity login = toLogin();
        enterLogin(login, "0101", 4, "1001", "pass1001");
        click(login, R.id.login_ok);
        waitFor("the failure", () -> error(login).length() > 0);
        assertEquals(login.getString(R.string.failure_server_communication), error(login));
        // In test mode the failure is reported and the domain-name flag stays set.
        assertTrue(prefs(context).getBoolean("useDomainName", false));

        prefs(context).edit().putBoolean("modeTypeTest", false).commit();
        click(login, R.id.login_ok);
        assertNotNull(follow(login, AnnouncementActivity.class));
        // Without test mode the login fails over, reaches the second address, and clears both
        // address flags.
        assertFalse(prefs(context).getBoolean("useDomainName", true));
        assertFalse(prefs(context).getBoolean("useIpAddress", true));
    }

    /** The server's menu flags reach the menu (BUTTON_010 hidden at the server hides the stock report). */
    @Test
    public void serverMenuFlagsHideMenuButtons() throws Exception {
        // A server of this test's own, started here and stopped in finally.
        final StandInServer own = new StandInServer(0, 0, "1");
        own.start();
        try {
            pointAt(context, own.getHttpPort());
            // Plants a login for user 1001 at store 0101 on the new server before the app logs in.
            post(own, "FA0101", "com.zalnetor.eoseob.bean.request.LoginBean",
                    "{\"userId\":\"1001\",\"password\":\"pass1001\",\"storeCd\":\"0101\",\"sectionCd\":\"05\"}");
            // Plants menu flags with enabled flag "0" for two buttons. The app's next menu request
            // is expected to receive them.
            post(own, "FA0302", "com.zalnetor.eoseob.bean.response.MainMenuBean",
                    "{\"buttonCd\":\"BUTTON_010\",\"enabledFlag\":\"0\"},{\"buttonCd\":\"BUTTON_009\",\"enabledFlag\":\"0\"}");
            final MenuActivity menu = toMenu(login());
            assertEquals(View.GONE, menu.findViewById(R.id.menu_inventory_check_button).getVisibility());
            assertEquals(View.GONE, menu.findViewById(R.id.menu_updwon_report_button).getVisibility());
            // A button not named in the flags stays visible, so only the flagged buttons are
            // hidden.
            assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_discard_process_button).getVisibility());
        } finally {
            own.stop();
        }
    }

    /** A server with another app (or IME) version offers the new APK; No leaves it, Yes downloads and installs it. */
    @Test
    public void otherServerVersionOffersApkAndStopsLogin() throws Exception {
        // A server reporting version "2", which differs from the app's version, so the login stops
        // at an update offer.
        final StandInServer newer = new StandInServer(0, 0, "2");
        newer.start();
        try {
            pointAt(context, newer.getHttpPort());
            final LoginActivity login = toLogin();
            enterLogin(login, "0101", 4, "1001", "pass1001");
            click(login, R.id.login_ok);
            final CustomAlertDialog offer = waitForOffer();
            assertEquals(login.getString(R.string.login_new_version), message(offer));
            no();
            assertFalse(offer.isShowing());
            // No closes the offer and starts nothing.
            assertNull(shadowOf(login).getNextStartedActivity());

            click(login, R.id.login_ok);
            waitForOffer();
            yes();
            // Yes downloads the APK and starts an ACTION_VIEW intent with the Android package
            // archive type, pointing at the saved file.
            final Intent install = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            final File apk = new File(install.getData().getPath());
            assertEquals("eoseob.apk", apk.getName());
            assertTrue(apk.length() > 0);
            // Only the installer is started; the login does not go on to the announcements.
            assertNull(shadowOf(login).getNextStartedActivity());
            assertEquals(0L, prefs(context).getLong("logged-in", 0));
            // first-login keeps its default of 1, so the update leaves the device as if it had
            // never logged in.
            assertEquals(1L, prefs(context).getLong("first-login", 1));
        } finally {
            newer.stop();
        }
        // The app version matches here but the IME version differs, so the IME package is offered
        // instead.
        final StandInServer newIme = new StandInServer(0, 0, "1").setImeVersion("5");
        newIme.start();
        try {
            pointAt(context, newIme.getHttpPort());
            final LoginActivity login = toLogin();
            enterLogin(login, "0101", 4, "1001", "pass1001");
            click(login, R.id.login_ok);
            final CustomAlertDialog offer = waitForOffer();
            assertEquals(login.getString(R.string.ime_new_version), message(offer));
            yes();
            assertEquals("eoseob-ime.apk", new File(shadowOf(login).getNextStartedActivity().getData().getPath()).getName());
            assertEquals(0L, prefs(context).getLong("logged-in", 0));
        } finally {
            newIme.stop();
        }
    }

    /** Logo and Cancel long-pressed open the server panel; what is typed there is used and saved on OK. */
    @Test
    public void serverPanelSavesTypedServerOnOk() {
        pointAt(context, 1);
        final LoginActivity login = toLogin();
        // Both long presses are made before the change button is pressed, which then shows the
        // address area.
        login.findViewById(R.id.login_eos_logo).performLongClick();
        login.findViewById(R.id.login_cancel).performLongClick();
        click(login, R.id.login_ipaddress_change_button);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_ipaddress_area).getVisibility());
        // The area shows the address and port set by pointAt(context, 1).
        assertEquals("127", text(login, R.id.login_ipaddress_1));
        assertEquals("1", text(login, R.id.login_portno));

        click(login, R.id.login_single_connect_test_mode);
        type(login, R.id.login_domain, "");
        enterLogin(login, "0101", 4, "1001", "pass1001");
        click(login, R.id.login_ok);
        // Test mode needs a domain, so an empty one is refused at once.
        assertEquals(login.getString(R.string.login_testmode_no_domain), error(login));

        type(login, R.id.login_domain, StandInServer.HOST);
        type(login, R.id.login_domain_portno, String.valueOf(server.getHttpPort()));
        click(login, R.id.login_ok);
        // The typed domain and port are used for this login, and the settings are saved to
        // preferences once it succeeds.
        assertNotNull(follow(login, AnnouncementActivity.class));
        assertTrue(prefs(context).getBoolean("modeTypeTest", false));
        assertEquals(StandInServer.HOST, prefs(context).getString("domainName", ""));
        assertEquals(String.valueOf(server.getHttpPort()), prefs(context).getString("domainPort", ""));
        assertEquals("127.0.0.1", prefs(context).getString("ipAddress", ""));
    }

    /** Store name and OK long-pressed offer the store code; the next login goes to the typed store. */
    @Test
    public void storeChangeLogsIntoTypedStore() {
        // Presets a previous login at store 0101, so that the screen opens with that store's name.
        prefs(context).edit().putLong("first-login", 0).putString("storeCode", "0101")
                .putString("storeName", "北一条店").putString("sectionCode", "05").commit();
        final LoginActivity login = toLogin();
        assertEquals("北一条店", text(login, R.id.login_store_name));
        login.findViewById(R.id.login_store_name).performLongClick();
        // Both long presses are made before the store code change button is pressed.
        login.findViewById(R.id.login_ok).performLongClick();
        click(login, R.id.login_store_code_change_button);
        assertEquals("0101", text(login, R.id.login_store_code));

        type(login, R.id.login_store_code, "");
        enterLogin(login, "", 4, "2001", "pass2001");
        click(login, R.id.login_ok);
        // Once the code field is open, an empty store code is refused on the device.
        assertEquals(login.getString(R.string.no_storecode), error(login));

        type(login, R.id.login_store_code, "0102");
        click(login, R.id.login_ok);
        assertNotNull(follow(login, AnnouncementActivity.class));
        // The login goes to store 0102 and saves that store's code and name, along with the new
        // user.
        assertEquals("0102", prefs(context).getString("storeCode", ""));
        assertEquals("琴似店", prefs(context).getString("storeName", ""));
        assertEquals("2001", prefs(context).getString("userId", ""));
    }

    /** A crash writes the report and logs out; the next start shows it and the next login sends it. */
    @Test
    public void crashIsReportedAtNextStartAndSentAtLogin() throws Exception {
        final AnnouncementActivity announcement = login();
        // nanoTime makes the mark unique, so the report of this crash can be told apart from
        // reports sent by other tests.
        final String mark = "crash " + System.nanoTime();
        final Thread crashing = new Thread(() -> {
            throw new IllegalStateException(mark);
        });
        // The exception is left uncaught on its own thread. join waits for the thread, and with it
        // the uncaught-exception handler that runs on it, to finish.
        crashing.start();
        crashing.join();
        // The crash logs the user out and finishes the open screen.
        assertEquals(0L, prefs(context).getLong("logged-in", 1));
        assertTrue(announcement.isFinishing());
        // The report written to the BUG file holds the user id and the exception's message.
        final String bug = new String(Files.readAllBytes(new File(DATA + "files/BUG").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(bug, bug.contains("userID:1001") && bug.contains(mark));

        final LoginActivity login = toLogin();
        // The next start of the login screen shows the report in an alert with the exception
        // title.
        assertEquals(login.getString(R.string.exception_error_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        enterLogin(login, "0101", 4, "1001", "pass1001");
        click(login, R.id.login_ok);
        follow(login, AnnouncementActivity.class);
        Map<String, String> sent = null;
        // Keeps the last report that holds this test's mark, since the server collects reports
        // from every test.
        for (Map<String, String> r : server.getErrorReports()) {
            if (r.get("errorReport").contains(mark)) {
                sent = r;
            }
        }
        assertNotNull(sent);
        assertEquals("1001", sent.get("userId"));
        assertFalse(new File(DATA + "files/BUG.txt").exists());
    }

    private CustomAlertDialog waitForOffer() {
        // The offer comes after an asynchronous version check, so the test waits until the latest
        // dialog is a showing CustomAlertDialog.
        waitFor("the update offer", () -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (CustomAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Posts one request of user 1001 at store 0101 to a stand-in, as another device would. */
    private static void post(StandInServer s, String functionId, String className, String data) throws Exception {
        // Builds the request envelope for user 1001 at store 0101, with data placed inside a JSON
        // array. A caller may pass several objects separated by commas, as the menu flags do.
        final String json = "{\"version\":\"1.0\",\"functionId\":\"" + functionId + "\",\"process\":\"" + functionId
                + "\",\"userId\":\"1001\",\"sectionCd\":\"05\",\"storeCd\":\"0101\",\"areaCd\":\"01\","
                + "\"ipAddress\":null,\"request\":{\"className\":\"" + className + "\",\"data\":[" + data + "]}}";
        final HttpURLConnection c = (HttpURLConnection) new URL(s.getServletUrl()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request, and a status other than 200 fails the test
        // before the connection is closed.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static String error(LoginActivity login) {
        // Reads the error line of the login screen, which is empty while there is no error.
        return text(login, R.id.login_error_message);
    }
}
