/*
 * Checks the announcement screen reached after login. The tests cover the area's announcements and
 * a week of weather, the warnings for unsent data, the age and size checks on the emergency
 * master, and its FTP download with the blackout window. Each scenario changes files or rows on
 * the device first, then opens the screen again through the login check or the menu. loaded waits
 * for the announcement list to get an adapter before anything is read. The emergency master file
 * is written directly into databases/, so its size and last-modified time can be set freely.
 */
package com.zalnetor.eoseob.ui.announcement;

import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.dialogMessage;
import static com.zalnetor.eoseob.AppTestSupport.downloadEmergencyMaster;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.message;
import static com.zalnetor.eoseob.AppTestSupport.moveFtpWindowAway;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.setFtpWindow;
import static com.zalnetor.eoseob.AppTestSupport.start;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.EosEmergencyOrdersDatabaseOpenHelper;
import com.zalnetor.eoseob.db.EosLocalDatabaseOpenHelper;
import com.zalnetor.eoseob.ui.login.LoginCheckActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Announcements and weather, emergency master download (FTP). */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    /**
     * Path of the app's database directory in the test device; EMERGENCY_DB is checked and written
     * there by the tests.
     */
    private static final String DB_DIR = "/data/data/com.zalnetor.eoseob/databases/";
    private static final File EMERGENCY_DB = new File(DB_DIR, "eos_emergency.db");

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = prepareDevice();
    }

    @Test
    public void showsAreaAnnouncementsAndAWeekOfWeather() {
        final AnnouncementActivity a = loaded(login());

        // store 0101 is in area 01: the three announcements for all areas and the one for 01, newest first
        final ListAdapter list = ((ListView) a.findViewById(R.id.announce_list)).getAdapter();
        assertEquals(4, list.getCount());
        // The expected first line is built from today's date, so it follows the clock.
        final String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        assertEquals("・" + today + "　本日より週末特売が始まりました。売場の確認をお願いします。",
                list.getItem(0).toString());
        assertTrue(list.getItem(1).toString().contains("札幌第一地区"));

        // seven days from today; area 01 repeats its seven seed rows by day
        final String[] max = {"24", "23", "21", "19", "17", "20", "22"};
        // The seed weather repeats every seven days, so epoch day mod 7 picks today's slot; for
        // example, epoch day 19000 gives 19000 % 7 = 2, so the first column expects max[2] = "21".
        final int first = (int) (LocalDate.now().toEpochDay() % 7);
        final TableRow maxRow = (TableRow) a.findViewById(R.id.weekly_weather_max_temperature_row);
        // Index 0 is skipped; the seven day cells sit at 1 to 7, hence getChildAt(i + 1).
        assertEquals(8, maxRow.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(max[(first + i) % 7] + "℃", ((TextView) maxRow.getChildAt(i + 1)).getText().toString());
        }
        assertTrue(text(a, R.id.weekly_weather_date_1).startsWith(LocalDate.now().getDayOfMonth() + " "));
        assertTrue(text(a, R.id.weekly_weather_date_7)
                .startsWith(LocalDate.now().plusDays(6).getDayOfMonth() + " "));

        // With no emergency master file yet, the status shows the not-exist string and no warning
        // dialog appears.
        assertEquals(a.getString(R.string.emergency_master_not_exist), text(a, R.id.emergency_master_download_status));
        assertTrue(warnings().isEmpty());
    }

    @Test
    public void emergencyMasterAgeAndPendingDataWarnings() throws Exception {
        // unsent emergency orders and quantity reports of two users wait on the device
        final SQLiteDatabase orders = new EosEmergencyOrdersDatabaseOpenHelper(context).getWritableDatabase();
        final ContentValues o = new ContentValues();
        o.put("eos_cd", "5050001");
        o.put("suryou", "3");
        orders.insert("order_info", null, o);
        orders.close();
        final SQLiteDatabase local = new EosLocalDatabaseOpenHelper(context).getWritableDatabase();
        // User 1003 is inserted twice; the expected message names each user once, 1003 before
        // 1002.
        for (String user : new String[] {"1002", "1003", "1003"}) {
            final ContentValues q = new ContentValues();
            q.put("product_code", "9110001");
            q.put("register_userid", user);
            local.insert("quantity_report", null, q);
        }
        local.close();
        AnnouncementActivity a = loaded(login());
        final List<String> shown = warnings();
        // Exactly two dialogs: one for emergency orders and one for all quantity reports together.
        assertEquals(2, shown.size());
        assertTrue(shown.contains("未送信の緊急発注データがあります。"));
        assertTrue(shown.contains("未送信の数量報告データがあります。（ユーザーID：1003、1002）"));

        // a fresh emergency master: its date on half-transparent white
        writeEmergencyMaster(20000, System.currentTimeMillis());
        // Going through the login check again reopens the screen, so it reads the file just
        // written.
        a = loaded(follow(start(LoginCheckActivity.class), AnnouncementActivity.class));
        final TextView status = (TextView) a.findViewById(R.id.emergency_master_download_status);
        assertTrue(status.getText().toString().startsWith(
                "最終更新日：" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))));
        assertEquals(a.getResources().getColor(R.color.semitransparent_white),
                ((ColorDrawable) status.getBackground()).getColor());

        // older than the master's 14 days: yellow
        writeEmergencyMaster(20000, System.currentTimeMillis() - 15L * 24 * 3600 * 1000);
        a = loaded(follow(start(LoginCheckActivity.class), AnnouncementActivity.class));
        assertEquals(Color.YELLOW,
                ((ColorDrawable) a.findViewById(R.id.emergency_master_download_status).getBackground()).getColor());

        // a broken (tiny) file is removed
        writeEmergencyMaster(100, System.currentTimeMillis());
        a = loaded(follow(start(LoginCheckActivity.class), AnnouncementActivity.class));
        assertEquals(a.getString(R.string.emergency_master_not_exist), text(a, R.id.emergency_master_download_status));
        assertFalse(EMERGENCY_DB.exists());
    }

    @Test
    public void emergencyMasterDownloadRefusedInItsWindowThenFetchedByFtp() {
        final MenuActivity menu = toMenu(loaded(login()));

        // inside the master's blackout window the download is refused
        setFtpWindow("0000", "2359");
        AnnouncementActivity a = reopen(menu);
        click(a, R.id.emergency_master_download_button);
        assertEquals("00:00～23:59の間は緊急用マスタを取得できません。", dialogMessage());
        assertFalse(EMERGENCY_DB.exists());

        // outside it the store's zip comes by FTP and is unpacked into databases/
        moveFtpWindowAway();
        // Going back through the menu creates the screen fresh before the download runs.
        downloadEmergencyMaster(reopen(toMenu(a)));
        // Over 10000 bytes, far above the 100-byte size treated as broken.
        assertTrue(EMERGENCY_DB.length() > 10000);
        // Opened read-only from the path to check that the unpacked tables hold products of two
        // different sections.
        final SQLiteDatabase db = SQLiteDatabase.openDatabase(EMERGENCY_DB.getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals("牛乳", DatabaseUtils.stringForQuery(db,
                    "SELECT product_name FROM emergency_product_master_data WHERE eos_cd = '5050001'", null));
            assertEquals("衣料用洗剤", DatabaseUtils.stringForQuery(db,
                    "SELECT product_name FROM emergency_product_master_data WHERE eos_cd = '9110001'", null));
        } finally {
            db.close();
        }
    }

    /** Waits for the announcements and weather to be shown. */
    private static AnnouncementActivity loaded(AnnouncementActivity a) {
        // A non-null adapter on the list is taken as the sign that loading has finished.
        waitFor("announcements", () -> ((ListView) a.findViewById(R.id.announce_list)).getAdapter() != null);
        return a;
    }

    /** Back to the announcements from the menu's announcement button. */
    private static AnnouncementActivity reopen(MenuActivity menu) {
        click(menu, R.id.menu_announcement_button);
        return loaded(follow(menu, AnnouncementActivity.class));
    }

    private static void writeEmergencyMaster(int size, long modified) throws Exception {
        // setLength alone sizes the file; its content is never written, because only size and
        // modification time are checked.
        try (RandomAccessFile f = new RandomAccessFile(EMERGENCY_DB, "rw")) {
            f.setLength(size);
        }
        // The time is set after the write, since writing to the file would move it to now.
        EMERGENCY_DB.setLastModified(modified);
    }

    /** Messages of the warning dialogs shown. */
    private static List<String> warnings() {
        final List<String> list = new ArrayList<String>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing and having an R.id.message view are counted, so closed
            // dialogs and other layouts are skipped.
            if (d.isShowing() && d.findViewById(R.id.message) != null) {
                list.add(message(d));
            }
        }
        return list;
    }
}
