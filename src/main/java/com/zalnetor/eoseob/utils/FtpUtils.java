/*
 * Moves a single file between app storage and an FTP server with Apache Commons Net, using the
 * server, port, credentials, remote directory, local directory and file name supplied by inherited
 * getters. getFile downloads the remote file into app-private storage; putFile uploads a copy of
 * the local file under a temporary name and then renames it on the server. Both connect, check the
 * greeting reply, log in, switch to binary and active mode and change directory, throwing a bare
 * Exception at the first failed step. Their finally blocks disconnect and close the streams.
 */
package com.zalnetor.eoseob.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTPアクセスクラス.
 *
 */
public class FtpUtils extends AbstractFileGetter {

    /**
     * ファイル取得（FTP接続).
     *
     * @param activity アクティビティ
     * @return TRUE:成功
     * @throws Exception エラー
     */
    @Override
    public boolean getFile(Activity activity) throws Exception {

        Log.d(null, "ftp start");
        FileOutputStream fos = null;
        FTPClient client = null;

        try {
            client = new FTPClient();
            client.connect(getServer(), getPort());

            // The reply code right after connect is the server greeting; a non-2xx code ends the
            // attempt before login.
            int reply = client.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                throw new Exception();
            }

            if (!client.login(getUserId(), getPassword())) {
                throw new Exception();
            }

            // Binary type keeps the bytes unchanged; active mode makes the server open the data
            // connection back to the device.
            client.setFileType(FTPClient.BINARY_FILE_TYPE);

            // 能動的接続
            client.enterLocalActiveMode();

            client.setKeepAlive(true);

            File file = new File(getLocalDir(), getFileName());
            if (file.exists()) {
                file.delete();
            }

            // openFileOutput writes into the app's private files directory under the bare file
            // name, while the check after the transfer inspects the File built from getLocalDir(),
            // so that check passes only when getLocalDir() is that same directory.
            fos = activity.openFileOutput(file.getName(), Context.MODE_PRIVATE);

            // ファイル取得
            client.cwd(((getRemoteDir() == null) ? "." : getRemoteDir()));
            // retrieveFile returns false on a failed transfer; the reply code and text are logged
            // before failing.
            if (!client.retrieveFile(getFileName(), fos)) {
                Log.d(null, String.format("[%d] %s", client.getReplyCode(),
                        client.getReplyString()));
                throw new Exception();
            }
            fos.close();

            // A missing or zero-length file after the transfer also counts as a failure.
            if ((file == null) || (!file.isFile()) || (file.length() == 0)) {
                throw new Exception();
            }

            Log.d(null, "ftp end");

            return true;
        } catch (Exception e) {
            // Exceptions are rethrown unchanged, so callers see the failure while finally still
            // disconnects and closes the stream.
            throw e;
        } finally {
            if (client != null) {
                try {
                    client.disconnect();
                } catch (IOException e) {
                    Log.e(null, "エラー", e);
                }
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.e(null, "エラー", e);
                }
            }
        }
    }

    /**
     * ファイル送信（FTP接続).
     * 一時ファイルとして送信後、指定のファイル名に変更する.
     *
     * @param activity アクティビティ
     * @param storeCd 店舗コード
     * @param ipaddress IPアドレス
     * @param sendFileName 送信ファイル名
     * @return TRUE:成功
     * @throws Exception エラー
     */
    public boolean putFile(Activity activity, String storeCd, String ipaddress, String sendFileName) throws Exception {
        Log.d(null, "ftp start");

        File file = new File(getLocalDir(), getFileName());
        FileInputStream fis = null;
        FTPClient client = null;
        FileChannel inChanel = null;
        FileChannel outChanel = null;

        // 送信用の一時ファイルを作成
        File tmpFile = File.createTempFile("eoseob_", String.format("_%s_%s", ipaddress, storeCd)
                , new File("/data/data/com.zalnetor.eoseob/files/"));

        // The temp file is created before this try, with a random middle part and the IP address
        // and store code in its suffix, inside the fixed app files directory so that openFileInput
        // can reach it by name; if creating it fails, nothing below runs.
        try {

            inChanel = new FileInputStream(file).getChannel();
            outChanel = new FileOutputStream(tmpFile).getChannel();
            // The whole local file is copied into the temp file through a channel transfer; an
            // empty copy fails the upload.
            inChanel.transferTo(0, inChanel.size(), outChanel);

            inChanel.close();
            outChanel.close();

            if (tmpFile.length() == 0) {
                throw new Exception();
            }

            if (tmpFile.exists()) {
                fis = activity.openFileInput(tmpFile.getName());
            }

            client = new FTPClient();
            client.connect(getServer(), getPort());

            int reply = client.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                throw new Exception();
            }

            if (!client.login(getUserId(), getPassword())) {
                throw new Exception();
            }
            client.setFileType(FTPClient.BINARY_FILE_TYPE);
            client.enterLocalActiveMode();
            client.setKeepAlive(true);

            // ファイル送信
            client.cwd(((getRemoteDir() == null) ? "." : getRemoteDir()));
            // Storing under the temporary name first and renaming to sendFileName only after
            // storeFile succeeds means the final name appears on the server only for a completely
            // transferred file.
            if (!client.storeFile(tmpFile.getName(), fis)) {
                Log.d(null, String.format("[%d] %s", client.getReplyCode(),
                        client.getReplyString()));
                throw new Exception();
            }

            fis.close();

            if (!client.rename(tmpFile.getName(), sendFileName)) {
                Log.d(null, String.format("[%d] %s", client.getReplyCode(),
                        client.getReplyString()));
                throw new Exception();
            }
            Log.d(null, "ftp end");

            return true;
        } catch (Exception e) {
            throw e;
        } finally {
            if (outChanel != null) {
                try {
                    outChanel.close();
                } catch (Exception e) {
                }
            }
            if (inChanel != null) {
                try {
                    inChanel.close();
                } catch (Exception e) {
                }
            }

            if (client != null) {
                try {
                    client.disconnect();
                } catch (IOException e) {
                    Log.e(null, "エラー", e);
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.e(null, "エラー", e);
                }
            }
            // The local temp copy is deleted on both success and failure.
            if ((tmpFile != null) && tmpFile.exists()) {
                tmpFile.delete();
            }
        }
    }
}
