// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Login, downloads, announcements, weather, menu and logout: FA0101-FA0106, FA0201, FA0202,
 * FA0301-FA0304.
 */
final class LoginHandlers extends Handlers {

    /** File names the APK downloads are offered under. */
    static final String APK_FILE = "eoseob.apk";
    static final String IME_APK_FILE = "eoseob-ime.apk";

    /** Menu buttons in the order of the menu setting screen: pattern "0" for the first 15. */
    static final String[] BUTTONS = {"BUTTON_001", "BUTTON_002", "BUTTON_003", "BUTTON_004", "BUTTON_019",
        "BUTTON_005", "BUTTON_006", "BUTTON_007", "BUTTON_008", "BUTTON_009", "BUTTON_010", "BUTTON_020",
        "BUTTON_011", "BUTTON_012", "BUTTON_013", "BUTTON_014", "BUTTON_016", "BUTTON_018", "BUTTON_101",
        "BUTTON_102", "BUTTON_103", "BUTTON_104", "BUTTON_106", "BUTTON_107", "BUTTON_201"};

    LoginHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.on("FA0101", this::login);
        server.on("FA0102", this::errorReport);
        server.on("FA0103", c -> apk());
        server.on("FA0105", c -> apk());
        server.on("FA0104", this::masterDb);
        server.on("FA0106", c -> productMaster(c, List.of(c.sectionCd), "eos_selectsection_productmaster.db"));
        server.on("FA0304", this::otherSections);
        server.on("FA0201", this::announcements);
        server.on("FA0202", this::weeklyWeather);
        server.on("FA0301", this::menu);
        server.on("FA0302", this::menuSetting);
        server.on("FA0303", this::logout);
    }

    /** FA0101: checks user, password and store; starts the session of user and store. */
    private Reply login(Call c) {
        final Row lb = c.first();
        final Row user = store.users.get(lb.s("userId"));
        if (user == null || !user.s("password").equals(lb.s("password"))) {
            return Reply.ok().message(WARN_INVALID, "ユーザーIDまたはパスワードが違います。");
        }
        if (!user.s("storeCd").equals(lb.s("storeCd")) || !store.stores.containsKey(lb.s("storeCd"))) {
            return Reply.ok().message(WARN_INVALID, "この店舗ではログインできません。(店舗コード " + lb.s("storeCd") + ")");
        }
        server.login(new Row().with("userId", lb.s("userId")).with("storeCd", lb.s("storeCd"))
                .with("sectionCd", lb.s("sectionCd")).with("areaCd", store.areaOf(lb.s("storeCd"))));
        final String url = "http://" + StandInServer.HOST + ":" + server.getHttpPort() + StandInServer.DOWNLOAD_PATH;
        final ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.put("version", server.versionCode);
        o.put("downloadUrl", url);
        o.put("downloadFile", APK_FILE);
        o.put("imeVersion", server.imeVersion);
        o.put("imeDownloadUrl", url);
        o.put("imeDownloadFile", IME_APK_FILE);
        o.put("serverDate", Dates.todayYmd());
        return Reply.data("LoginResponseBean", List.of(o));
    }

    /** FA0102: keeps the crash report. */
    private Reply errorReport(Call c) {
        for (Row r : c.data()) {
            store.errorReports.add(r.with("userId", c.userId).with("storeCd", c.storeCd));
        }
        return Reply.ok();
    }

    /** FA0103 / FA0105: a placeholder APK (a zip with one text entry; it installs nothing). */
    private static Reply apk() throws Exception {
        return Reply.file(Master.zip("README.txt", "Stand-in placeholder APK.\n".getBytes("UTF-8")),
                "application/vnd.android.package-archive");
    }

    /** FA0104: eos.db pointing at this stand-in (HTTP and FTP). */
    private Reply masterDb(Call c) throws Exception {
        return Reply.file(Master.zip("eos.db", master.eosDb(StandInServer.HOST, server.getHttpPort(),
                StandInServer.HOST)), "application/zip");
    }

    /** FA0304: the product master of the requested sections. */
    private Reply otherSections(Call c) throws Exception {
        final Set<String> sections = new LinkedHashSet<String>();
        for (Row r : c.data()) {
            sections.add(r.s("sectionCd"));
        }
        if (sections.isEmpty()) {
            return Reply.refuse(WARN_INVALID, "部門が指定されていません。");
        }
        return productMaster(c, sections, "eos_othersection_productmaster.db");
    }

    private Reply productMaster(Call c, java.util.Collection<String> sections, String name) throws Exception {
        return Reply.file(Master.zip(name, DbFiles.productMaster(store, c.store(), sections)), "application/zip");
    }

    /** FA0201: announcements for the session's area (and for all areas), newest first. */
    private Reply announcements(Call c) {
        final String area = c.session.s("areaCd");
        final List<ObjectNode> rows = new ArrayList<ObjectNode>();
        final List<Row> list = new ArrayList<Row>(store.announcements);
        list.sort((a, b) -> a.n("daysAgo").compareTo(b.n("daysAgo")));
        for (Row a : list) {
            if ("*".equals(a.s("areaCd")) || a.s("areaCd").equals(area)) {
                final ObjectNode o = JsonNodeFactory.instance.objectNode();
                o.put("announcementDate", Dates.ymd(Dates.today().minusDays(a.n("daysAgo").longValue())));
                o.put("announcementInfo", a.s("text"));
                rows.add(o);
            }
        }
        return Reply.data("AnnouncementResponseBean", rows);
    }

    /** FA0202: seven days of weather from today for the session's area; the header carries the area. */
    private Reply weeklyWeather(Call c) {
        final String area = c.session.s("areaCd");
        final List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (LocalDate d : days(Dates.today(), 7)) {
            final Row w = store.weather(area, d);
            if (!w.isEmpty()) {
                final ObjectNode o = JsonNodeFactory.instance.objectNode();
                o.put("weatherDate", Dates.ymd(d));
                o.put("weatherCd", w.s("weather"));
                o.put("maxTempe", w.s("maxTempe"));
                o.put("minTempe", w.s("minTempe"));
                o.put("chanceOfRain", w.s("chanceOfRain"));
                rows.add(o);
            }
        }
        final Reply r = Reply.data("WeatherResponseBean", rows);
        r.areaCd = area;
        return r;
    }

    /** FA0301: the user's menu buttons ("1" shown, "0" hidden; until FA0302 says otherwise all are shown but the
     *  sale-order button BUTTON_019, which the app hides by default). */
    private Reply menu(Call c) {
        final Map<String, String> flags = store.menus.getOrDefault(c.userId, new LinkedHashMap<String, String>());
        final List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (int i = 0; i < BUTTONS.length; i++) {
            final ObjectNode o = JsonNodeFactory.instance.objectNode();
            o.put("menuPatternId", i < 15 ? "0" : "1");
            o.put("buttonCd", BUTTONS[i]);
            o.put("rowNo", "0");
            o.put("columnNo", "0");
            o.put("enabledFlag", flags.getOrDefault(BUTTONS[i], "BUTTON_019".equals(BUTTONS[i]) ? "0" : "1"));
            rows.add(o);
        }
        return Reply.data("MainMenuBean", rows);
    }

    /** FA0302: stores the user's menu settings. */
    private Reply menuSetting(Call c) {
        final Map<String, String> flags = store.menus.computeIfAbsent(c.userId, k -> new LinkedHashMap<String, String>());
        for (Row r : c.data()) {
            if (!blank(r.s("buttonCd"))) {
                flags.put(r.s("buttonCd"), "0".equals(r.s("enabledFlag")) ? "0" : "1");
            }
        }
        return Reply.ok();
    }

    /** FA0303: ends the session. */
    private Reply logout(Call c) {
        server.logout(c);
        return Reply.ok();
    }
}
