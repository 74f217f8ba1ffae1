// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emergency FTP server: the account, download folder and upload folder are those of the
 * master row EMERGENCY_FTP_INFO (v2 user, v3 password, v4 folder format with %s for the store
 * code, v5 upload folder). Each store's folder holds eos_emergency.db.zip built from the seed;
 * the upload folder takes the app's emergency-order database (stored under a temporary name,
 * then renamed, as FtpUtils.putFile does).
 */
final class FtpStandIn {

    static final String EMERGENCY_ZIP = "eos_emergency.db.zip";

    private final StandInServer server;
    private final int portWanted;
    private final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());
    private FtpServer ftp;
    private Path home;

    FtpStandIn(StandInServer server, int port) {
        this.server = server;
        this.portWanted = port;
    }

    void start() throws Exception {
        final List<Row> rows = server.master.list(Master.FTP_INFO);
        final Row info = rows.isEmpty() ? null : rows.get(0);
        final String user = info == null || info.s("v2").isEmpty() ? "eos" : info.s("v2");
        final String password = info == null ? "eos" : info.s("v3");
        final String dirFormat = info == null || info.s("v4").isEmpty() ? "emergency/%s" : info.s("v4");
        final String uploadDir = info == null || info.s("v5").isEmpty() ? "upload" : info.s("v5");

        home = Files.createTempDirectory("standin-ftp");
        for (String storeCd : server.store.stores.keySet()) {
            final Path dir = Files.createDirectories(home.resolve(relative(String.format(dirFormat, storeCd))));
            final byte[] db = DbFiles.emergency(server.store, server.master, storeCd, StandInServer.HOST);
            Files.write(dir.resolve(EMERGENCY_ZIP), Master.zip("eos_emergency.db", db));
        }
        Files.createDirectories(home.resolve(relative(uploadDir)));

        final FtpServerFactory factory = new FtpServerFactory();
        final ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(StandInServer.HOST);
        listener.setPort(portWanted);
        factory.addListener("default", listener.createListener());
        final PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        final UserManager um = users.createUserManager();
        final BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(home.toString());
        account.setAuthorities(Collections.singletonList(new WritePermission()));
        um.save(account);
        factory.setUserManager(um);
        factory.getFtplets().put("uploads", new DefaultFtplet() {
            @Override
            public FtpletResult onRenameEnd(FtpSession session, FtpRequest request) throws FtpException, IOException {
                uploads.add(request.getArgument());
                return FtpletResult.DEFAULT;
            }
        });
        ftp = factory.createServer();
        ftp.start();
    }

    /** A folder path inside the FTP home (a leading slash is the home itself). */
    private static String relative(String dir) {
        return dir.replaceFirst("^/+", "");
    }

    int port() {
        return ((org.apache.ftpserver.impl.DefaultFtpServer) ftp).getListener("default").getPort();
    }

    List<String> uploads() {
        return new ArrayList<String>(uploads);
    }

    void stop() {
        if (ftp != null) {
            ftp.stop();
            ftp = null;
        }
        try {
            Master.deleteTree(home);
        } catch (IOException e) {
            // A temporary folder left behind does no harm.
        }
    }
}
