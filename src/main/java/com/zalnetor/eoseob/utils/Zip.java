/*
 * ZIP helpers: compress writes a file or a directory tree into a new temporary archive by
 * recursing through archive, and decode extracts an archive's file entries into a target
 * directory. compress flattens the tree, naming each entry by its file name alone, and does not
 * delete the returned temp file, leaving that to the caller. decode creates no directories and
 * refuses entries whose resolved path leaves the target directory. Both copy data through
 * 1024-byte buffers and close their streams in finally blocks.
 */
package com.zalnetor.eoseob.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * ZIPの圧縮・展開を提供するユーティリティ。
 */
public class Zip
{

    /**
     * ZIPファイルを作成する。
     * <p/>
     * ディレクトリを指定した場合は配下のファイルを再帰的に格納する。
     * ZIP内部のエントリ名はファイル名のみとなる。
     *
     * @param file 対象のファイルまたはディレクトリ
     * @return File 圧縮済ZIPファイル(Tmpファイル)のFileオブジェクト
     * @throws Exception ファイルの生成・読み書きに失敗した場合等
     */
    public static File compress(File file)
            throws Exception
    {

        Log.d(null,Zip.class.getName()+"#compress start.");
        // createTempFile places the archive in the default temporary directory with prefix idpos_
        // and suffix .zip.
        File isZipFile = File.createTempFile("idpos_", ".zip");

        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(
                    isZipFile));

            archive(out, file);
            // Closing here writes the ZIP central directory before the file is returned; the close
            // in finally covers the failure path.
            out.close();

        } catch (Exception ex) {
            throw ex;

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {

                }
            }
        }

        return isZipFile;
    }

    /**
     * 再帰的にアーカイブ(ZIP)を行う。
     *
     * @param zos  ZIPアウトプットストリーム
     * @param file 対象ファイルまたはディレクトリ
     * @throws Exception ストリーム生成エラー等で発生
     */
    private static void archive(ZipOutputStream zos, File file)
            throws Exception
    {

        // A directory contributes only its contents, so an empty directory adds nothing to the
        // archive.
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                archive(zos, f);
            }
        } else {
            BufferedInputStream in = null;
            // Because entry names are bare file names, two files with the same name in different
            // subdirectories make putNextEntry throw ZipException for a duplicate entry.
            try {
                // 入力ストリームを準備
                in = new BufferedInputStream(new FileInputStream(file));
                // エントリーを作成
                ZipEntry zipEntry = new ZipEntry(file.getName());
                // エントリーを出力ストリームへ登録
                zos.putNextEntry(zipEntry);

                int len;
                byte[] buf = new byte[1024];
                while ((len = in.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }

                // closeEntry ends this entry so the next recursive call can start its own.
                zos.closeEntry();

            } catch (Exception ex) {
                throw ex;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ioe) {

                    }
                }
            }
        }
    }

    public static void decode(File file, String extractPath) throws Exception {
        ZipFile  zip = null;
        FileOutputStream os = null;
        InputStream is = null;
        byte[] buf = new byte[1024];
        try {
            zip = new ZipFile(file);

            for (final Enumeration<? extends ZipEntry> entries = zip
                            .entries(); entries.hasMoreElements();) {
                // Directory entries are skipped, so extractPath and any subdirectories named in
                // entry paths must already exist, or FileOutputStream throws
                // FileNotFoundException.
                final ZipEntry zipEntry = entries.nextElement();

                // ディレクトリの処理
                if(zipEntry.isDirectory()) {
                   //処理なし
                } else {
                    int length = 0;
                    String relativePath = zipEntry.getName();
                    // With a null extractPath, File treats the entry name as a path on its own,
                    // and the containment check below is skipped.
                    File outFile = new File(extractPath, relativePath);
                    // 展開先ディレクトリ外への書き込みを防ぐ
                    if (extractPath != null && !outFile.getCanonicalPath().startsWith(
                            new File(extractPath).getCanonicalPath() + File.separator)) {
                        // Comparing canonical paths resolves .. segments and symlinks, and
                        // appending the separator stops a sibling such as /data/out2 from matching
                        // /data/out.
                        throw new IOException("Invalid zip entry: " + relativePath);
                    }
                    // An existing file at outFile is overwritten.
                    os = new FileOutputStream(outFile);
                    is = zip.getInputStream(zipEntry);
                    while( (length = is.read(buf)) > 0 ) {
                        os.write(buf, 0, length);
                    }
                    // Streams are closed per entry; the finally block closes any still open when a
                    // copy fails.
                    os.close();
                    is.close();
                } // if - else

            } // for

        } catch(Exception e){
            // Errors are rethrown after cleanup, so extraction stops at the first failing entry
            // and files already written are kept.
            throw e;

        } finally {
            if(os != null) {
                try{
                    os.flush();
                    os.close();
                }catch(Exception e){

                }
            }
            if(is != null) {
                try{
                    is.close();
                }catch(Exception e){

                }
            }
            if(zip != null) {
                try{
                    zip.close();
                }catch(Exception e){

                }
            }
        }
    }
}
