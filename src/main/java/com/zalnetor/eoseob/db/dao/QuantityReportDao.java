/*
 * Stores, lists and removes rows of the quantity_report table, opened through
 * EosLocalDatabaseOpenHelper, as QuantityReport objects. Instance methods use the helper built in
 * the constructor, while search and search4UserId are static and take a helper from the caller.
 * Every method opens a database and closes it, and any cursor, in finally. Per-user reads and
 * deletes match both register_userid and register_store_code. Rows are mapped by column position
 * in getDto and again inside search, so both depend on the table's column order.
 */
package com.zalnetor.eoseob.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnetor.eoseob.db.EosLocalDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;
import com.zalnetor.eoseob.db.dto.QuantityReport;

import java.util.ArrayList;
import java.util.List;

/**
 * QuantityReportDao.java<br><br>
 *
 * 数量報告テーブルにアクセスするDAOクラス
 *
 */
public class QuantityReportDao implements IDao {

    /** データベース オープンヘルパー */
    private EosLocalDatabaseOpenHelper helper = null;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public QuantityReportDao(Context context) {
        //初期化
        this.helper = new EosLocalDatabaseOpenHelper(context);
    }


    /**
     * quantity_reportテーブルデータの全件検索を行う<br><br>
     * 戻り値が<b>null</b>の場合は、検索対象のデータが0件であることを表す。<br>
     * SQLの実行中に例外が発生した場合は、それまでに読み出した結果（未読み出しなら<b>null</b>）が返却される。<br><br>
     * @param helper データベースオープンヘルパー
     * @return 該当データの結果リスト
     */
    public static List<QuantityReport> search(EosLocalDatabaseOpenHelper helper) {

        SQLiteDatabase db = helper.getReadableDatabase();
        // The list is created only when the first row is read, so an empty table yields null
        // rather than an empty list, and callers must check for null.
        List<QuantityReport> quantityReportList = null;
        Cursor cursor = null;

        try {
            StringBuilder buf = new StringBuilder();
            buf.append("SELECT * FROM quantity_report");
            // SELECT * returns columns in table order with _id at index 0, which the index-based
            // reads below rely on.
            cursor = db.rawQuery(buf.toString(), null);

            //結果を1件づつ読み出す
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){

                //リストがnull時は、リストインスタンスを作成
                if(quantityReportList == null) {
                    quantityReportList = new ArrayList<>();
                }

                //商品系
                QuantityReport entity = new QuantityReport();

                //取得
                entity.setRowid(cursor.getLong(0));
                // This repeats getDto's index-to-field mapping, because this method is static and
                // has no instance on which to call getDto.
                entity.setProductCode(cursor.getString(1));
                entity.setJanPosCode(cursor.getString(2));
                entity.setProductSearchType(cursor.getString(3));
                entity.setProductName(cursor.getString(4));
                entity.setStandard(cursor.getString(5));
                entity.setBigClassCd(cursor.getString(6));
                entity.setStockCount(cursor.getString(7));
                entity.setRackNo(cursor.getString(8));
                entity.setUnitPrice(cursor.getString(9));
                entity.setRegisterStoreCode(cursor.getString(10));
                entity.setRegisterUserId(cursor.getString(11));
                entity.setRegisterDate(cursor.getString(12));

                //リストに追加
                quantityReportList.add(entity);

                //次のレコードへ
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.w(null, null, e);
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
        return quantityReportList;
    }

    /**
     * quantity_reportテーブルへの1件INSERT<br><br>
     * レコードの追加に成功すると、追加した行IDが<b>long</b>で返却される。<br><br>
     * 失敗時は、<b>-1</b>が返却される。
     * @param quantityReport quantity_reportテーブルのdto
     * @return 登録した行のROW ID（失敗時は -1）
     */
    public long insert(QuantityReport quantityReport) {

        //データベース
        SQLiteDatabase db = this.helper.getWritableDatabase();

        try {

            // No _id is put, so SQLite assigns the returned row id. The search-type column in this
            // table is named product_search_type.
            ContentValues vo = new ContentValues();

            //商品コード
            vo.put("product_code", quantityReport.getProductCode());

            //JAN・POSコード
            vo.put("janpos_code", quantityReport.getJanPosCode());

            //商品検索種別
            vo.put("product_search_type", quantityReport.getProductSearchType());

            //商品名
            vo.put("product_name", quantityReport.getProductName());

            //規格
            vo.put("standard", quantityReport.getStandard());

            //大分類コード
            vo.put("big_class_cd", quantityReport.getBigClassCd());

            //在庫数量
            vo.put("stock_count", quantityReport.getStockCount());

            //棚番号
            vo.put("rack_no", quantityReport.getRackNo());

            //単価
            vo.put("unit_price", quantityReport.getUnitPrice());

            //登録店舗コード
            vo.put("register_store_code", quantityReport.getRegisterStoreCode());

            //登録ユーザID
            vo.put("register_userid", quantityReport.getRegisterUserId());

            //登録日時
            vo.put("register_date", quantityReport.getRegisterDate());

            //quantity_reportテーブルにデータを登録
            //正常に登録されれば、追加したROW IDが<b>long</b>で返却される。
            return db.insert("quantity_report", null, vo);

        } finally {
            if (db != null)db.close();
        }

    }

    /**
     * quantity_reportテーブルへの1件DELETE<br><br>
     * DELETE実行時に、-1が返却された場合は、テーブルがdropされている等の異常が発生している可能性が高い。<br><br>
     * 削除対象のレコードが存在しない場合は、<b>0</b>返却される。<br><br>
     * @param quantityReport quantity_reportテーブルのdto
     * @return 削除したレコード数
     */
    public int delete(QuantityReport quantityReport) {
        //データベース
        SQLiteDatabase db = this.helper.getWritableDatabase();
        try {
            // The row is chosen by the object's row id alone. Its other fields are not checked.
            return db.delete("quantity_report", "_id=?", new String[]{String.valueOf(quantityReport.getRowid())});
        } finally {
            if(db!=null)db.close();
        }
    }

    /**
     * 指定ユーザ・店舗のquantity_reportレコード全件DELETE<br><br>
     * @param userId ユーザID
     * @param storeCode 店舗コード
     * @return 削除したレコード数
     */
    public int deleteAllUserData(String userId, String storeCode) {
        //データベース
        SQLiteDatabase db = this.helper.getWritableDatabase();
        try {
            // Both values are bound, so neither may be null. Rows of the same user stored under
            // another store code are kept.
            return db.delete("quantity_report",
                    "register_userid=? AND register_store_code=?",
                    new String[]{userId, storeCode});
        } finally {
            if(db!=null)db.close();
        }
    }

    /**
     * 指定の日付以前の在庫メモデータを全削除<br><br>
     *
     * @param targetDate 削除する日付
     * @return 削除したレコード件数
     */
    public int deleteBeforeTargetDate(String targetDate) {
        //データベース
        SQLiteDatabase db = this.helper.getWritableDatabase();
        try {
            //quantity_reportテーブル内の、register_dateが、targetDate以前の場合
            //に該当するデータの削除
            return db.delete("quantity_report", "register_date<=?", new String[]{targetDate});
        } finally {
            if(db!=null)db.close();
        }
    }

    /**
     * 登録ユーザ＆登録店舗コードで在庫メモリストを取得<br><br>
     *
     * @param userId ユーザID
     * @param storeCode 店舗コード
     * @return 在庫メモリスト
     */
    public ArrayList<QuantityReport> getInventoryMemoList(String userId, String storeCode) {

        //データベース
        SQLiteDatabase db = this.helper.getReadableDatabase();

        //レコード取得結果格納用
        ArrayList<QuantityReport> inventoryMemoList = new ArrayList<>();
        Cursor cursor = null;

        try {
            //SELECT文の実行
            //取得対象のカラムはALL、並び順は"_id"で行う
            String whereClause = "register_userid=? AND register_store_code=?";
            // Unlike search, this returns an empty list, not null, when nothing matches, with rows
            // in _id order.
            cursor = db.query(
                    "quantity_report", null,
                    whereClause,
                    new String[]{userId, storeCode},
                    null,
                    null,
                    "_id");

            //初期化
            cursor.moveToFirst();

            //検索結果のレコードが存在する場合
            while (!cursor.isAfterLast()) {
                //レコードを追加していく
                inventoryMemoList.add((QuantityReport) this.getDto(cursor));

                //カーソルを移動
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return inventoryMemoList;
    }

    /**
     * 在庫メモレコード件数が多い上位5人のユーザIDリスト<br><br>
     * @param helper データベースオープンヘルパー
     * @return ユーザID
     */
    public static List<String> search4UserId(EosLocalDatabaseOpenHelper helper) {

        SQLiteDatabase db = helper.getReadableDatabase();
        List<String> result = null;
        Cursor cursor = null;

        try {
            StringBuilder buf = new StringBuilder();
            // Rows are counted per register_userid, sorted by count descending and then by user id
            // ascending, and the first five are kept. For counts a=4, b=2, c=2, d=1 the result is
            // a, b, c, d. Rows with NULL register_userid form one group of their own and can
            // appear as a null entry.
            buf.append("SELECT register_userid, count(*) FROM quantity_report");
            buf.append(" GROUP BY register_userid");
            buf.append(" ORDER BY count(*) desc, register_userid");
            buf.append(" LIMIT 5");
            cursor = db.rawQuery(buf.toString(), null);

            //結果を1件づつ読み出す
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){

                //リストがnull時は、リストインスタンスを作成
                if(result == null) {
                    // As in search, the list exists only once a row is read, so zero rows, or an
                    // exception before the first row, yields null.
                    result = new ArrayList<>();
                }

                //リストへ結果を設定
                result.add(cursor.getString(0));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.w(null, null, e);
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
        return result;
    }

    /**
     * カーソルからデータを取得し、dtoを作成して返却する<br><br>
     * @param cursor カーソル
     * @return quantity_reportテーブルのレコードをdtoにした値
     */
    @Override
    public IDto getDto(Cursor cursor) {
        // Fields are read by position as in search, so the cursor must be positioned on a row
        // carrying all quantity_report columns in table order.
        QuantityReport im = new QuantityReport();

        im.setRowid(cursor.getLong(0));
        im.setProductCode(cursor.getString(1));
        im.setJanPosCode(cursor.getString(2));
        im.setProductSearchType(cursor.getString(3));
        im.setProductName(cursor.getString(4));
        im.setStandard(cursor.getString(5));
        im.setBigClassCd(cursor.getString(6));
        im.setStockCount(cursor.getString(7));
        im.setRackNo(cursor.getString(8));
        im.setUnitPrice(cursor.getString(9));
        im.setRegisterStoreCode(cursor.getString(10));
        im.setRegisterUserId(cursor.getString(11));
        im.setRegisterDate(cursor.getString(12));

        return im;
    }
}
