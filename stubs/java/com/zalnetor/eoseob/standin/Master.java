// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's master data (table master_data of src/main/db/eos.sql) loaded into an in-memory
 * SQLite database. The stand-in serves it as eos.db (FA0104) with its own connection and FTP
 * settings, and reads a few lists from it (calendar weeks, classification lead days, stock
 * report kinds).
 */
final class Master implements AutoCloseable {

    /** master_data list of connection settings, key "0": domain, port, IP, port. */
    static final String CONNECT_SETTING = "LIST_CONNECT_SETTING";
    /** master_data list of the emergency FTP account, v1 host, v2 user, v3 password, v4 dir format. */
    static final String FTP_INFO = "EMERGENCY_FTP_INFO";

    private final Connection db;

    /** Loads the SQL script into memory. */
    Master(Path sql) throws IOException, SQLException {
        db = DriverManager.getConnection("jdbc:sqlite::memory:");
        try (Statement st = db.createStatement()) {
            st.executeUpdate(new String(Files.readAllBytes(sql), StandardCharsets.UTF_8));
        }
    }

    /** Finds a file by its project-relative path, from the working directory upwards. */
    static Path find(String relative) {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            final Path p = dir.resolve(relative);
            if (Files.exists(p)) {
                return p;
            }
        }
        return null;
    }

    /** The rows of a list in key order, as keys listId, keyId, v1 … v20. */
    List<Row> list(String listId) {
        return query("SELECT * FROM master_data WHERE list_id=? ORDER BY key_id", listId);
    }

    /** One row of a list, or null. */
    Row row(String listId, String keyId) {
        final List<Row> rows = query("SELECT * FROM master_data WHERE list_id=? AND key_id=?", listId, keyId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    synchronized List<Row> query(String sql, String... args) {
        final List<Row> rows = new ArrayList<Row>();
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setString(i + 1, args[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                final int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    final Row r = new Row().with("listId", rs.getString(1)).with("keyId", rs.getString(2));
                    for (int i = 3; i <= n; i++) {
                        r.with("v" + (i - 2), rs.getString(i));
                    }
                    rows.add(r);
                }
            }
        } catch (SQLException e) {
            // No master_data table or no such list: an empty list.
        }
        return rows;
    }

    /**
     * The master database file as the app downloads it: the script's data with connection
     * settings pointing at host:port and the emergency FTP host set to ftpHost.
     */
    synchronized byte[] eosDb(String host, int port, String ftpHost) throws IOException, SQLException {
        final Path dir = Files.createTempDirectory("standin");
        final Path file = dir.resolve("eos.db");
        try {
            try (PreparedStatement ps = db.prepareStatement("VACUUM INTO ?")) {
                ps.setString(1, file.toString());
                ps.execute();
            }
            try (Connection out = DriverManager.getConnection("jdbc:sqlite:" + file)) {
                update(out, "DELETE FROM master_data WHERE list_id=? AND key_id=?", CONNECT_SETTING, "0");
                update(out, "INSERT INTO master_data(list_id, key_id, value_1, value_2, value_3, value_4)"
                        + " VALUES(?,?,?,?,?,?)", CONNECT_SETTING, "0", host, String.valueOf(port), host,
                        String.valueOf(port));
                update(out, "UPDATE master_data SET value_1=? WHERE list_id=?", ftpHost, FTP_INFO);
            }
            return Files.readAllBytes(file);
        } finally {
            deleteTree(dir);
        }
    }

    static void update(Connection c, String sql, String... args) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setString(i + 1, args[i]);
            }
            ps.executeUpdate();
        }
    }

    /** A zip holding one entry. */
    static byte[] zip(String entryName, byte[] content) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entryName));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static void deleteTree(Path dir) throws IOException {
        if (dir != null && Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                    Files.deleteIfExists(p);
                }
            }
        }
    }

    @Override
    public void close() throws SQLException {
        db.close();
    }
}
