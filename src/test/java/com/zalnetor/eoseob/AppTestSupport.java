package com.zalnetor.eoseob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.standin.StandInServer;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;
import com.zalnetor.eoseob.ui.login.LoginActivity;
import com.zalnetor.eoseob.ui.login.LoginCheckActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;
import com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivity;
import com.zalnetor.eoseob.ui.missingcheck.MissingCheckActivity;
import com.zalnetor.eoseob.ui.orderinfolist.OrderInfoListActivity;
import com.zalnetor.eoseob.ui.singleorder.SingleOrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * What every app test shares: the stand-in back end on this machine, the device's data folder, the connection
 * settings pointing at the stand-in, following the app from one screen to the next, and reading and answering what
 * the screens show (views, lists, dialogs, toasts).
 */
public final class AppTestSupport {

    /** The stand-in back end, started once for the whole run. */
    public static StandInServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in (once) and prepares a fresh device: data folder and connection settings. */
    public static Context prepareDevice() throws Exception {
        finishEarlierBackgroundWork();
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
        // spinners report a selection at layout, as on a device (not at once from setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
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

    /**
     * Lets the AsyncTasks that an earlier test left running end, and drops what they posted to the main looper: it
     * belongs to that test's screens.
     */
    private static void finishEarlierBackgroundWork() throws InterruptedException {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        final long end = System.currentTimeMillis() + 20000;
        int idleChecks = 0;
        while (idleChecks < 2 && System.currentTimeMillis() < end) {
            idleChecks = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idleChecks + 1 : 0;
            Thread.sleep(50);
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    /** The "preference" connection settings that ServletAccess reads, pointing at the stand-in. */
    public static void pointAtStandIn(Context context) {
        pointAt(context, server.getHttpPort());
    }

    /** Connection settings of a device whose every address is the stand-in's host at the given port. */
    public static void pointAt(Context context, int port) {
        final String p = String.valueOf(port);
        prefs(context).edit()
                .putBoolean("modeTypeTest", false)
                .putBoolean("useDomainName", true).putString("domainName", StandInServer.HOST)
                .putString("domainPort", p)
                .putBoolean("useIpAddress", true).putString("ipAddress", StandInServer.HOST).putString("portNo", p)
                .putString("secondIpAddress", StandInServer.HOST).putString("secondPortNo", p)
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

    /** Waits until the activity's progress dialog (its managed dialog 0) is removed. */
    public static void waitForProgress(String what, Activity a) {
        waitFor(what, () -> shadowOf(a).getDialogById(0) == null);
    }

    /** Starts an activity from an intent, as the system does, and returns its controller. */
    private static <T extends Activity> ActivityController<T> startController(Class<T> type, Intent intent) {
        final ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Starts an activity from an intent, as the system does. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return startController(type, intent).get();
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

    /** Starts the app from its launcher and follows it to the login screen. */
    public static LoginActivity toLogin() {
        return follow(start(LoginCheckActivity.class), LoginActivity.class);
    }

    /**
     * Logs in from the launcher through the login screen (store, section position, user, password) and returns
     * the announcement screen that the login opens.
     */
    public static AnnouncementActivity login(String storeCd, int sectionPosition, String userId, String password) {
        final LoginActivity login = toLogin();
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

    /** From the announcements to the menu, keeping the menu's controller (to pause and resume it). */
    public static ActivityController<MenuActivity> toMenuController(AnnouncementActivity announcement) {
        click(announcement, R.id.announcement_ok);
        final Intent[] intent = new Intent[1];
        waitFor("menu", () -> (intent[0] = shadowOf(announcement).getNextStartedActivity()) != null);
        assertEquals(MenuActivity.class.getName(), intent[0].getComponent().getClassName());
        return startController(MenuActivity.class, intent[0]);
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

    /** Clicks the button showing this text (some search buttons have no id). */
    public static void clickText(Activity a, String label) {
        final Button b = button(a.getWindow().getDecorView(), label);
        assertFalse("button " + label, b == null);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button button(View v, String label) {
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                final Button b = button(((ViewGroup) v).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** The text a view shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Selects the spinner item with this key (a Pair's first, or the item's text), and lets the screen take it. */
    public static void select(Spinner s, String key) {
        for (int i = 0; i < s.getCount(); i++) {
            final Object item = s.getItemAtPosition(i);
            if (key.equals(String.valueOf(item instanceof Pair ? ((Pair<?, ?>) item).first : item))) {
                s.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + key);
    }

    public static void select(Activity a, int spinnerId, String key) {
        select((Spinner) a.findViewById(spinnerId), key);
    }

    /** Long-presses a row of a list (its context menu). */
    public static void longPress(Activity a, int listId, int position) {
        final ListView list = (ListView) a.findViewById(listId);
        list.showContextMenuForChild(list.getChildAt(position - list.getFirstVisiblePosition()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view in a row, as the list's adapter draws the row. */
    public static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** The value under a key in a row of a list whose rows are maps. */
    @SuppressWarnings("unchecked")
    public static String cell(Activity a, int listId, int row, String key) {
        return ((Map<String, String>) ((ListView) a.findViewById(listId)).getItemAtPosition(row)).get(key);
    }

    /** A row of a table. */
    public static TableRow tableRow(Activity a, int tableId, int row) {
        return (TableRow) ((TableLayout) a.findViewById(tableId)).getChildAt(row);
    }

    /** The text of a cell of a table. */
    public static String tableCell(Activity a, int tableId, int row, int column) {
        return ((TextView) tableRow(a, tableId, row).getChildAt(column)).getText().toString();
    }

    /** The rows counted in a list screen's "n件" (0 when none is shown). */
    public static int searchCount(Activity a) {
        final String s = text(a, R.id.info_list_print_display_search_count).replaceAll("[^0-9]", "");
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** The message of one of the app's dialogs. */
    public static String message(Dialog d) {
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    /** The message of the dialog on top, which must be showing; it is left open (a question waits for its answer). */
    public static String dialogMessage() {
        final Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return message(d);
    }

    /** The message of the dialog on top, which must be showing; it is then closed. */
    public static String closeDialog() {
        final String m = dialogMessage();
        ShadowDialog.getLatestDialog().dismiss();
        return m;
    }

    /** The message of the latest message dialog still showing, or null; it is left open. */
    public static String dialogText() {
        final Dialog d = shownMessageDialog();
        return d == null ? null : message(d);
    }

    /** The message of the latest message dialog still showing (closed here), or null. */
    public static String closeDialogText() {
        final Dialog d = shownMessageDialog();
        if (d == null) {
            return null;
        }
        final String m = message(d);
        d.dismiss();
        return m;
    }

    private static Dialog shownMessageDialog() {
        final List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.message) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Answers yes (the first button) on the dialog on top, which must be showing. */
    public static void yes() {
        answer(true);
    }

    /** Answers no (the second button) on the dialog on top, which must be showing. */
    public static void no() {
        answer(false);
    }

    private static void answer(boolean yes) {
        final Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        (yes ? ((CustomAlertDialog) d).getBtn1() : ((CustomAlertDialog) d).getBtn2()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the open date picker, after moving it to the day given (null: as it opened). */
    public static void pickDate(Calendar day) {
        final DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        if (day != null) {
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's toasts carry their own view), or null when none. */
    public static String toastText() {
        final Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.custom_toast_message)).getText().toString();
    }

    /** Today plus some days, in a date pattern. */
    public static String date(int plus, String pattern) {
        return LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** Today plus some days, as the screens show it (yyyy/M/d). */
    public static String day(int plus) {
        return date(plus, "yyyy/M/d");
    }

    /** Today plus some days, as the server and the databases keep it (yyyyMMdd). */
    public static String ymd(int plus) {
        return date(plus, "yyyyMMdd");
    }

    /** The stand-in's records of one type: "1" order, "2" price card, "4" discard, "5" stock report. */
    public static List<Map<String, String>> records(String type) {
        final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : server.getRecords()) {
            if (type.equals(r.get("type"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** The stand-in's order of a store for a product and a delivery date (yyyyMMdd), or null. */
    public static Map<String, String> serverOrder(String storeCd, String productCd, String deliveryDate) {
        for (Map<String, String> r : records("1")) {
            if (storeCd.equals(r.get("storeCd")) && productCd.equals(r.get("productCd"))
                    && deliveryDate.equals(r.get("deliveryDate"))) {
                return r;
            }
        }
        return null;
    }

    /** Prints the list shown (its print button, yes) and returns the print request the stand-in took. */
    public static Map<String, String> printList(Activity a) {
        final int prints = server.getPrints().size();
        click(a, R.id.info_list_print_print_button);
        yes();
        waitFor("print", () -> server.getPrints().size() == prints + 1);
        return server.getPrints().get(prints);
    }

    /** Fetches the other-section product master of one section from the menu, as its dialog offers it. */
    public static void downloadOtherMaster(MenuActivity menu, String sectionName) {
        click(menu, R.id.menu_get_other_masterdata_button);
        final AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        final ListView sections = choice.getListView();
        for (int i = 0; i < sections.getCount(); i++) {
            if (sectionName.equals(String.valueOf(sections.getItemAtPosition(i)))) {
                sections.performItemClick(null, i, i);
            }
        }
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("other-section master", () -> shadowOf(menu).getDialogById(0) == null
                && menu.getString(R.string.menu_success_other_product_master_data).equals(toastText()));
    }

    /** Sets the emergency master's FTP blackout window (HHmm to HHmm) in the master data. */
    public static void setFtpWindow(String start, String end) {
        final SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.zalnetor.eoseob/databases/eos.db",
                null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE master_data SET value_7 = ?, value_8 = ? WHERE list_id = 'EMERGENCY_FTP_INFO'",
                new Object[] {start, end});
        db.close();
    }

    /** Moves the emergency master's FTP blackout window away from the time of the run. */
    public static void moveFtpWindowAway() {
        final boolean morning = LocalTime.now().getHour() < 12;
        setFtpWindow(morning ? "2300" : "0000", morning ? "2359" : "0100");
    }

    /** Fetches the emergency master with the announcement screen's button (FTP) and waits for its date. */
    public static void downloadEmergencyMaster(AnnouncementActivity a) {
        click(a, R.id.emergency_master_download_button);
        waitFor("emergency master", () -> text(a, R.id.emergency_master_download_status).startsWith("最終更新日："));
    }

    /** Searches a JAN code on the missing-item check and waits for the product. */
    public static void searchMissingCheck(MissingCheckActivity a, String jan, String name) {
        type(a, R.id.missing_check_jan_pos, jan);
        click(a, R.id.missing_check_search_button);
        waitFor(name, () -> name.equals(text(a, R.id.missing_check_product_name)));
    }

    /** The menu's single-order button, long-pressed: the single order against the server. */
    public static SingleOrderActivity toSingleOrder(MenuActivity menu) {
        menu.findViewById(R.id.menu_single_order_button).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return follow(menu, SingleOrderActivity.class);
    }

    /** Searches a code on the single order and waits for the product (a found product clears the code field). */
    public static void searchSingleOrder(SingleOrderActivity a, String code, String name) {
        type(a, R.id.single_order_code, code);
        click(a, R.id.single_order_search_button);
        waitFor(name, () -> text(a, R.id.single_order_code).isEmpty()
                && name.equals(text(a, R.id.single_order_product_name)));
    }

    /** The menu's single-order button (a tap): the order from the product master on the device. */
    public static MasterUseSingleOrderActivity toMasterUse(MenuActivity menu) {
        click(menu, R.id.menu_single_order_button);
        return follow(menu, MasterUseSingleOrderActivity.class);
    }

    /** Searches a code on the order from the product master and checks the product shown. */
    public static void searchMasterUse(MasterUseSingleOrderActivity a, String code, String name) {
        type(a, R.id.masteruse_single_order_code, code);
        click(a, R.id.masteruse_single_order_search_button);
        assertEquals(name, text(a, R.id.masteruse_single_order_productname));
    }

    /** Searches a code and saves the product with a count, delivering the given days from today. */
    public static void saveMasterUse(MasterUseSingleOrderActivity a, String code, String name, String count,
            int deliveryDays) {
        searchMasterUse(a, code, name);
        type(a, R.id.masteruse_single_order_ordercount, count);
        type(a, R.id.masteruse_single_order_deliverydate, day(deliveryDays));
        click(a, R.id.masteruse_single_order_save_button);
        assertNull(dialogText());
        assertEquals("", text(a, R.id.masteruse_single_order_resultproductcode));
    }

    /** The order from the product master's "情報一覧へ" button: the orders saved on the device. */
    public static OrderInfoListActivity toOrderInfoList(MasterUseSingleOrderActivity m) {
        click(m, R.id.masteruse_single_order_list_button);
        return follow(m, OrderInfoListActivity.class);
    }

    /** Sends the saved orders (the order button, "yes") and waits for the toast the batch ends with. */
    public static void sendOrders(OrderInfoListActivity a, String toast) {
        ShadowToast.reset();
        click(a, R.id.order_info_list_order_button);
        yes();
        waitFor(toast, () -> toast.equals(toastText()));
    }

    /** The orders saved on the device for a store, of one user ("" for every user). */
    public static ArrayList<ProductOrder> savedOrders(String userId, String storeCd) {
        return new ProductOrderDao(RuntimeEnvironment.getApplication()).getProductOrderList(userId, storeCd);
    }

    /**
     * Saves a pending order of user 1001 at store 0101 in section 05 (classification 00/00) as the local single
     * order from the product master does, for a later upload; searchType "0" = by product code, "1" = by JAN.
     */
    public static ProductOrder localOrder(String productCd, String janPosCd, String name, String searchType,
            String count, int deliveryDays) {
        final String today = ymd(0);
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
        po.setDeliveryDate(ymd(deliveryDays));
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

    /** On a screen of the inventory-check layout: searches a code, types the count and adds the row. */
    public static void addRow(Activity a, String code, String count) {
        type(a, R.id.inventory_check_code, code);
        click(a, R.id.inventory_search);
        type(a, R.id.inventory_check_productcount, count);
        click(a, R.id.inventory_check_add_button);
    }

    /** Runs a step as a device does: an HTTP request on the main thread fails. */
    public static void onDevice(Runnable step) {
        final ProxySelector old = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (Looper.getMainLooper().isCurrentThread()) {
                    throw new NetworkOnMainThreadException();
                }
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            step.run();
        } finally {
            ProxySelector.setDefault(old);
        }
    }
}
