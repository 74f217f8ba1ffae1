// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalnetor.eoseob.network.ServletAccess;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the order server the app talks to, for tests and local runs. It answers the one
 * servlet (JSON over HTTP POST, see ServletAccess.SERVLET_PATH), serves the database and APK
 * downloads, and runs the emergency FTP server, all on 127.0.0.1, from the small store in
 * stubs/seed and the app's master data src/main/db/eos.sql. What the app registers is kept in
 * memory while the server runs.
 * <p>
 * From a test: {@code StandInServer s = new StandInServer(18080, 21, "1"); s.start(); … s.stop();}
 * Alone: {@code main([httpPort [ftpPort [versionCode]]])}, stopped with Ctrl-C.
 */
public final class StandInServer {

    /** Default HTTP port. */
    public static final int DEFAULT_HTTP_PORT = 18080;
    /** Default FTP port (the app always uses FTP's 21). */
    public static final int DEFAULT_FTP_PORT = 21;
    /** Path of APK downloads; LoginResponseBean.downloadUrl points here. */
    public static final String DOWNLOAD_PATH = "/eoseob/download/";
    /** Host the stand-in binds and advertises. */
    public static final String HOST = "127.0.0.1";

    static final ObjectMapper JSON = new ObjectMapper();

    private final int httpPortWanted;
    private final int ftpPortWanted;
    final String versionCode;
    String imeVersion = "";
    private Path seedDir;
    private Path masterSql;

    private HttpServer http;
    private ExecutorService executor;
    FtpStandIn ftp;
    Store store;
    Master master;
    private final Map<String, Row> sessions = new HashMap<String, Row>();
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    /** One function of the servlet. */
    interface Handler {
        Reply handle(Call c) throws Exception;
    }

    /**
     * @param httpPort HTTP port (0 picks a free one)
     * @param ftpPort FTP port (0 picks a free one; the app itself can only reach 21)
     * @param versionCode the app's versionCode that login reports as current
     */
    public StandInServer(int httpPort, int ftpPort, String versionCode) {
        this.httpPortWanted = httpPort;
        this.ftpPortWanted = ftpPort;
        this.versionCode = versionCode;
    }

    /** Seed directory (default: stubs/seed found from the working directory upwards). */
    public StandInServer setSeedDir(Path dir) {
        this.seedDir = dir;
        return this;
    }

    /** Master SQL script (default: src/main/db/eos.sql found from the working directory upwards). */
    public StandInServer setMasterSql(Path sql) {
        this.masterSql = sql;
        return this;
    }

    /** IME version that login reports ("" by default: no IME check). */
    public StandInServer setImeVersion(String version) {
        this.imeVersion = version == null ? "" : version;
        return this;
    }

    /** Starts HTTP and FTP. */
    public synchronized void start() throws Exception {
        final Path seed = seedDir != null ? seedDir : Master.find("stubs/seed");
        if (seed == null) {
            throw new IOException("stubs/seed not found from " + Paths.get("").toAbsolutePath());
        }
        store = new Store(seed);
        final Path sql = masterSql != null ? masterSql : Master.find("src/main/db/eos.sql");
        if (sql == null) {
            throw new IOException("src/main/db/eos.sql not found from " + Paths.get("").toAbsolutePath());
        }
        master = new Master(sql);
        new LoginHandlers(this).register();
        new OrderHandlers(this).register();
        new ReportHandlers(this).register();

        http = HttpServer.create(new InetSocketAddress(HOST, httpPortWanted), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext(ServletAccess.SERVLET_PATH, this::servlet);
        http.createContext(DOWNLOAD_PATH, this::servlet);
        http.start();
        ftp = new FtpStandIn(this, ftpPortWanted);
        try {
            ftp.start();
        } catch (Exception e) {
            stop();
            throw e;
        }
    }

    /** Stops both servers. */
    public synchronized void stop() {
        if (ftp != null) {
            ftp.stop();
            ftp = null;
        }
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (master != null) {
            try {
                master.close();
            } catch (Exception e) {
                // Nothing left to release.
            }
            master = null;
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getFtpPort() {
        return ftp.port();
    }

    /** The servlet URL the app posts to. */
    public String getServletUrl() {
        return "http://" + HOST + ":" + getHttpPort() + ServletAccess.SERVLET_PATH;
    }

    /** Print requests received so far (functionId, process, userId, storeCd, time). */
    public synchronized List<Map<String, String>> getPrints() {
        return new ArrayList<Map<String, String>>(store.prints);
    }

    /** Records registered so far (orders, price cards, discards, stock reports). */
    public synchronized List<Map<String, String>> getRecords() {
        return new ArrayList<Map<String, String>>(store.records);
    }

    /** Crash reports received by FA0102 (errorReport, userId, storeCd). */
    public synchronized List<Map<String, String>> getErrorReports() {
        return new ArrayList<Map<String, String>>(store.errorReports);
    }

    /** Files received by the emergency-order FTP upload, by their final names. */
    public List<String> getUploads() {
        return ftp.uploads();
    }

    void on(String functionId, Handler h) {
        handlers.put(functionId, h);
    }

    /** Starts the session of a user at a store. */
    synchronized void login(Row session) {
        sessions.put(session.s("userId") + "\u0000" + session.s("storeCd"), session);
    }

    synchronized void logout(Call c) {
        sessions.remove(c.userId + "\u0000" + c.storeCd);
    }

    private void servlet(HttpExchange ex) throws IOException {
        try {
            final JsonNode body;
            try (InputStream in = ex.getRequestBody()) {
                body = JSON.readTree(in);
            }
            if (!"POST".equals(ex.getRequestMethod()) || body == null || !body.isObject()) {
                send(ex, 400, "text/plain", new byte[0]);
                return;
            }
            final Call c = new Call(body);
            Reply reply;
            synchronized (this) {
                c.session = sessions.get(c.userId + "\u0000" + c.storeCd);
                final Handler h = handlers.get(c.functionId);
                if (h == null) {
                    reply = Reply.refuse("MSG_E_0002", "未対応の機能IDです: " + c.functionId);
                } else if (c.session == null && !"FA0101".equals(c.functionId)) {
                    reply = Reply.sessionDead();
                } else {
                    reply = h.handle(c);
                }
            }
            if (reply.file != null) {
                send(ex, 200, reply.fileType, reply.file);
                return;
            }
            final ObjectNode out = JSON.createObjectNode();
            for (String k : new String[] {"version", "functionId", "process", "userId", "sectionCd", "storeCd"}) {
                out.put(k, Call.text(body, k));
            }
            out.put("areaCd", reply.areaCd != null ? reply.areaCd
                    : c.session != null ? c.session.s("areaCd") : c.areaCd);
            out.put("ipAddress", Call.text(body, "ipAddress"));
            out.set("response", reply.response);
            send(ex, 200, "application/json; charset=UTF-8", JSON.writeValueAsBytes(out));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Records a print request; the stand-in has no printer. */
    void print(Call c) {
        store.prints.add(new Row().with("functionId", c.functionId).with("process", c.process)
                .with("userId", c.userId).with("storeCd", c.storeCd).with("time", LocalDateTime.now())
                .with("request", c.body.path("request").toString()));
    }

    /**
     * Runs alone: {@code StandInServer [httpPort [ftpPort [versionCode]]]} (defaults 18080, 21, 1).
     */
    public static void main(String[] args) throws Exception {
        final int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        final int ftpPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_FTP_PORT;
        final String version = args.length > 2 ? args[2] : "1";
        final StandInServer server = new StandInServer(httpPort, ftpPort, version);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in order server: " + server.getServletUrl() + ", FTP " + HOST + ":"
                + server.getFtpPort() + " (Ctrl-C stops)");
        Thread.currentThread().join();
    }
}
