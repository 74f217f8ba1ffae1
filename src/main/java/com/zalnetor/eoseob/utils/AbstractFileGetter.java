/*
 * Holds the settings of one file fetch (server, port, user ID, password, file name, server-side
 * and device-side directory) for a subclass whose getFile does the transfer with them. Every
 * String setting starts as null, so the setters are expected to run before getFile.
 */
package com.zalnetor.eoseob.utils;

import android.app.Activity;

/**
 * ファイル取得の基底クラス.
 * 接続先・認証情報・ファイル名・取得元/保存先ディレクトリを保持する。
 *
 */
public abstract class AbstractFileGetter {

    /** FTPの既定ポート */
    private static final int DEFAULT_PORT = 21;

    /** 接続先サーバー */
    private String server = null;

    /** ポート番号 */
    private int port = DEFAULT_PORT;

    /** ユーザID */
    private String userId = null;

    /** パスワード */
    private String password = null;

    /** ファイル名 */
    private String fileName = null;

    /** 取得元(サーバー側)ディレクトリ */
    private String remoteDir = null;

    /** 保存先(端末側)ディレクトリ */
    private String localDir = null;

    /**
     * ファイル取得.
     *
     * @param activity アクティビティ
     * @return TRUE:成功
     * @throws Exception エラー
     */
    public abstract boolean getFile(Activity activity) throws Exception;

    /**
     * Null until setServer is called.
     */
    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getPort() {
        return port;
    }

    /**
     * Replaces the default of 21; the value is stored as given, with no range check.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRemoteDir() {
        return remoteDir;
    }

    /**
     * Directory on the server side; getLocalDir gives the device-side directory where the file is
     * kept.
     */
    public void setRemoteDir(String remoteDir) {
        this.remoteDir = remoteDir;
    }

    public String getLocalDir() {
        return localDir;
    }

    public void setLocalDir(String localDir) {
        this.localDir = localDir;
    }
}
