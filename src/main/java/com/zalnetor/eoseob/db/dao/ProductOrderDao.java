/*
 * Reads and writes rows of the product_order table, in the database reached through
 * EosLocalSaveOrderInfoDatabaseOpenHelper, and converts between those rows and ProductOrder
 * objects. The helper is created once per instance. Every method except the delete that takes an
 * SQLiteDatabase opens its own database from that helper and closes it, along with any cursor, in
 * a finally block, so no open handle is shared between calls. Inserts and updates write all thirty
 * column values from the object. Every read selects all columns ordered by _id and turns each row
 * into an object through getDto, which depends on the table's column order.
 */
package com.zalnetor.eoseob.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnetor.eoseob.db.EosLocalSaveOrderInfoDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * ProductOrderDao.java
 * product_orderテーブルのアクセスクラス
 *
 */
public class ProductOrderDao implements IDao {

    /** データベース オープンヘルパー */
    private EosLocalSaveOrderInfoDatabaseOpenHelper helper = null;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public ProductOrderDao(Context context) {
        //初期化
        this.helper = new EosLocalSaveOrderInfoDatabaseOpenHelper(context);
    }

    /**
     * ヘルパー取得
     * @return ヘルパー
     */
    public EosLocalSaveOrderInfoDatabaseOpenHelper getHelper() {
        // Exposes the helper built in the constructor, so a caller can open the same database this
        // DAO uses, for instance to pass it to delete(long, SQLiteDatabase).
        return helper;
    }

    /**
     * product_orderテーブルへの1件INSERT<br><br>
     * レコードの追加に成功すると、追加した行IDが<b>long</b>で返却される。<br><br>
     * 失敗時は、<b>-1</b>が返却される。
     * @param productOrder product_orderテーブルのdto
     * @return 登録した行のROW ID（失敗時は -1）
     */
    public long insert(ProductOrder productOrder) {

        //データベース
        SQLiteDatabase db = this.helper.getWritableDatabase();

        // No _id is put, so SQLite assigns the new row id that insert returns, and any row id
        // already set on the object is ignored. A getter that returns null stores NULL in its
        // column.
        try {
            ContentValues vo = new ContentValues();

            //商品コード
            vo.put("product_code", productOrder.getProductCode());

            //JAN・POSコード
            vo.put("janpos_code", productOrder.getJanPosCode());

            //商品検索種別
            vo.put("productsearch_type", productOrder.getProductSearchType());

            //商品名
            vo.put("product_name", productOrder.getProductName());

            //規格
            vo.put("standard", productOrder.getStandard());

            //原価
            vo.put("cost", productOrder.getCost());

            //通常売価
            vo.put("usual_price", productOrder.getUsualPrice());

            //特売売価
            vo.put("sale_price", productOrder.getSalePrice());

            //発注数量
            vo.put("order_count", productOrder.getOrderCount());

            //部門コード
            vo.put("section_code", productOrder.getSectionCode());

            //品種情報No
            vo.put("classification_no", productOrder.getClassificationNo());

            //発注日種別
            vo.put("order_date_type", productOrder.getOrderDateType());

            //発注日
            vo.put("order_date", productOrder.getOrderDate());

            //納品日
            vo.put("delivery_date", productOrder.getDeliveryDate());

            //特売計画ヘッダ番号
            vo.put("sale_plan_no", productOrder.getSalePlanNo());

            //大分類
            vo.put("major_division", productOrder.getMajorDivision());

            //入数
            vo.put("irisu", productOrder.getIrisu());

            //入数単位
            vo.put("irisu_unit", productOrder.getIrisuUnit());

            //発注単位
            vo.put("order_unit", productOrder.getOrderUnit());

            //分類1
            vo.put("classification1", productOrder.getClassification1());

            //分類2
            vo.put("classification2", productOrder.getClassification2());

            //処理終了日
            vo.put("handling_end_date", productOrder.getHandlingEndDate());

            //エラーコメント
            vo.put("error_comment", productOrder.getErrorComment());

            //発注ID
            vo.put("order_id", productOrder.getOrderId());

            //アップロード状態
            vo.put("upload_status", productOrder.getUploadStatus());

            //登録店舗コード
            vo.put("register_store_code", productOrder.getRegisterStoreCode());

            //登録ユーザID
            vo.put("register_userid", productOrder.getRegisterUserId());

            //登録日時
            vo.put("register_date", productOrder.getRegisterDate());

            //更新ユーザID
            vo.put("update_userid", productOrder.getUpdateUserId());

            //更新日時
            vo.put("update_date", productOrder.getUpdateDate());

            //product_orderテーブルにデータを登録
            //正常に登録されれば、追加したROW IDが<b>long</b>で返却される。
            return db.insert("product_order", null, vo);

        } finally {
            // The database is closed on every path, whether insert returned or threw.
            // SQLiteDatabase.insert itself reports an SQL failure as -1 rather than throwing.
            if (db != null) {
                db.close();
            }
        }

    }

    /**
     * product_orderテーブルへの1件UPDATE<br><br>
     * UPDATE可能なレコードが存在せずにUPDATEが失敗した時は、<b>0</b>がが返却される。<br><br>
     * 成功した場合は、実行SQL文に指定されたWHERE句の条件に合致したレコード数が返却される。<br><br>
     * （※WHERE句の指定が無い場合、全レコード数が返却される。）
     * @param productOrder product_orderテーブルのdto
     * @return 更新したレコード数
     */
    public int update(ProductOrder productOrder) {

        //データベース
        SQLiteDatabase db = this.helper.getWritableDatabase();

        //更新
        try {

            // ----------------
            // データの更新
            // ----------------

            //カラム値をセット
            ContentValues vo = new ContentValues();

            //商品コード
            vo.put("product_code", productOrder.getProductCode());

            //JAN・POSコード
            vo.put("janpos_code", productOrder.getJanPosCode());

            //商品検索種別
            vo.put("productsearch_type", productOrder.getProductSearchType());

            //商品名
            vo.put("product_name", productOrder.getProductName());

            //規格
            vo.put("standard", productOrder.getStandard());

            //原価
            vo.put("cost", productOrder.getCost());

            //通常売価
            vo.put("usual_price", productOrder.getUsualPrice());

            //特売売価
            vo.put("sale_price", productOrder.getSalePrice());

            //発注数量
            vo.put("order_count", productOrder.getOrderCount());

            //部門コード
            vo.put("section_code", productOrder.getSectionCode());

            //品種情報No
            vo.put("classification_no", productOrder.getClassificationNo());

            //発注日種別
            vo.put("order_date_type", productOrder.getOrderDateType());

            //発注日
            vo.put("order_date", productOrder.getOrderDate());

            //納品日
            vo.put("delivery_date", productOrder.getDeliveryDate());

            //特売計画ヘッダ番号
            vo.put("sale_plan_no", productOrder.getSalePlanNo());

            //大分類
            vo.put("major_division", productOrder.getMajorDivision());

            //入数
            vo.put("irisu", productOrder.getIrisu());

            //入数単位
            vo.put("irisu_unit", productOrder.getIrisuUnit());

            //発注単位
            vo.put("order_unit", productOrder.getOrderUnit());

            //分類1
            vo.put("classification1", productOrder.getClassification1());

            //分類2
            vo.put("classification2", productOrder.getClassification2());

            //処理終了日
            vo.put("handling_end_date", productOrder.getHandlingEndDate());

            //エラーコメント
            vo.put("error_comment", productOrder.getErrorComment());

            //発注ID
            vo.put("order_id", productOrder.getOrderId());

            //アップロード状態
            vo.put("upload_status", productOrder.getUploadStatus());

            //登録店舗コード
            vo.put("register_store_code", productOrder.getRegisterStoreCode());

            //登録ユーザID
            vo.put("register_userid", productOrder.getRegisterUserId());

            //登録日時
            vo.put("register_date", productOrder.getRegisterDate());

            //更新ユーザID
            vo.put("update_userid", productOrder.getUpdateUserId());

            //更新日時
            vo.put("update_date", productOrder.getUpdateDate());

            //product_orderテーブルのデータを更新
            //正常に更新されれば、更新したレコード件数が返却される。
            //指定の条件に合致するデータが無いと<b>0</b>が返却される。

            //条件指定には、ROW IDを使用
            String whereClause = "_id=?";

            // Every column, including the register_* fields, is overwritten with the object's
            // values, so any field left null in the object becomes NULL in the row. The row id is
            // bound as text. A null row id becomes the string "null" through String.valueOf,
            // matches no _id, and gives 0.
            return db.update("product_order", vo, whereClause, new String[]{String.valueOf(productOrder.getRowid())});

        } finally {
            if (db != null) {
                db.close();
            }
        }

    }

    /**
     * product_orderテーブルへの1件DELETE<br><br>
     * DELETE実行時に、-1が返却された場合は、テーブルがdropされている等の異常が発生している可能性が高い。<br><br>
     * 削除対象のレコードが存在しない場合は、<b>0</b>返却される。<br><br>
     * （※WHERE句の指定が無い場合、全レコード数が返却される。）
     * @param productOrder product_orderテーブルのdto
     * @return 削除したレコード数
     */
    public int delete(ProductOrder productOrder) {
        // getRowid must be non-null, because unboxing a null Long throws NullPointerException
        // before any database is opened.
        return this.delete(productOrder.getRowid().longValue());//db.deleteの後にdbがcloseされている
    }

    /**
     * product_orderテーブルへの1件DELETE<br><br>
     * DELETE実行時に、-1が返却された場合は、テーブルがdropされている等の異常が発生している可能性が高い。<br><br>
     * 削除対象のレコードが存在しない場合は、<b>0</b>返却される。<br><br>
     * （※WHERE句の指定が無い場合、全レコード数が返却される。）
     * @param rowid DELETE対象のRow ID
     * @return 削除したレコード数
     */
    public int delete(long rowid) {
        //データベース
        SQLiteDatabase db = this.helper.getWritableDatabase();
        try {

            // Since _id is the row key, at most one row is removed, so the result is 0 or 1.
            return db.delete("product_order", "_id=?", new String[]{String.valueOf(rowid)});

        } finally {
            if(db!=null)db.close();
        }
    }

    /**
     * product_orderテーブルへの1件DELETE<br>
     *
     * <b>トランザクションが既に開始されている状態での実行専用メソッド</b><br><br>
     *
     * 渡されたSQLiteDatabaseはこのメソッド内ではcloseしない。<br><br>
     *
     * DELETE実行時に、-1が返却された場合は、テーブルがdropされている等の異常が発生している可能性が高い。<br><br>
     * 削除対象のレコードが存在しない場合は、<b>0</b>返却される。<br><br>
     * （※WHERE句の指定が無い場合、全レコード数が返却される。）
     * @param rowid DELETE対象のRow ID
     * @param db SQLiteDatabase
     * @return 削除したレコード数
     * @throws Exception 全スロー
     */
    public int delete(long rowid, SQLiteDatabase db) throws Exception {
        try {
            // Nothing here opens, commits or closes, so db must already be open and writable. Any
            // exception from the delete is rethrown as it is, reaching the caller's transaction
            // handling.
            return db.delete("product_order", "_id=?", new String[]{String.valueOf(rowid)});
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 指定の日付以前の発注データを全削除<br><br>
     *
     * @param targetDate 削除する日付
     * @return 削除したレコード件数
     */
    public int deleteBeforeTargetDate(String targetDate) {
        //データベース
        SQLiteDatabase db = this.helper.getWritableDatabase();
        // targetDate is bound as a string and compared with register_date by SQLite, so which rows
        // go depends on both values sharing one format that compares in date order. Rows whose
        // register_date is NULL are never deleted, because NULL<=x is not true. A null targetDate
        // is rejected by Android's argument binding with IllegalArgumentException.
        try {
            //product_orderテーブル内の、register_dateが、targetDate以前の場合
            //に該当するデータの削除
            return db.delete("product_order", "register_date<=?", new String[]{targetDate});
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 指定のキーに該当するデータ1件を取得
     *
     * @param rowid product_orderテーブルのキー
     * @return 該当する発注情報1件分のdto
     */
    public ProductOrder getProductOrder(Long rowid) {

        //データベース
        SQLiteDatabase db = this.helper.getReadableDatabase();

        //レコード取得結果格納用
        ArrayList<ProductOrder> productOrderList = new ArrayList<>();
        Cursor cursor = null;
        // The filter is on the row key, so the loop below collects at most one object. A null
        // rowid is bound as the string "null" and finds nothing.
        try {

            //レコード取得用クエリ実行
            cursor = db.query("product_order", null, "_id=?", new String[]{String.valueOf(rowid)}, null, null, "_id");

            //初期化
            cursor.moveToFirst();

            //レコードが存在しない場合
            if(cursor.getCount()==0){
                // The finally block still runs first, so the cursor and database are closed before
                // null reaches the caller.
                return null;
            }
            //レコードが存在する場合
            else {
                //検索結果のレコードが存在する場合
                while (!cursor.isAfterLast()) {
                    //レコードを追加していく
                    productOrderList.add((ProductOrder) this.getDto(cursor));

                    //カーソルを移動
                    cursor.moveToNext();

                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        //検索条件で絞り込まれたレコードは必ず1件以下のはず
        return productOrderList.get(0);
    }

    /**
     * 店舗、部門、分類、発注日、商品検索種別、商品コードまたはJANコード、特売計画ヘッダ番号で発注情報リストを取得
     *
     * @param searchConditions 検索条件
     * @return 検索条件に合致するデータのリスト
     */
    public ArrayList<ProductOrder> getProductOrderList(ProductOrder searchConditions) {

        //データベース
        SQLiteDatabase db = this.helper.getReadableDatabase();

        //レコード取得結果格納用
        ArrayList<ProductOrder> productOrderList = new ArrayList<>();

        //whereの条件
        StringBuffer sbSelection = new StringBuffer();

        //whereの条件のプレースホルダの値
        ArrayList<String> selectionValueList = new ArrayList<>();

        //店舗コード
        sbSelection.append("register_store_code=?");
        // Seven conditions are always joined with AND, and each adds one value in the same order
        // as its ? placeholder. If any of these values is null, the query throws
        // IllegalArgumentException when Android binds the arguments, so every field used here must
        // be set.
        selectionValueList.add(searchConditions.getRegisterStoreCode());

        sbSelection.append(" AND ");

        //部門コード
        sbSelection.append("section_code=?");
        selectionValueList.add(searchConditions.getSectionCode());

        sbSelection.append(" AND ");

        //分類1
        sbSelection.append("classification1=?");
        selectionValueList.add(searchConditions.getClassification1());

        sbSelection.append(" AND ");

        //分類2
        sbSelection.append("classification2=?");
        selectionValueList.add(searchConditions.getClassification2());

        sbSelection.append(" AND ");

        //発注日
        sbSelection.append("order_date=?");
        selectionValueList.add(searchConditions.getOrderDate());

        sbSelection.append(" AND ");

        //商品検索種別----------------------------------------------------
        sbSelection.append("productsearch_type=?");
        selectionValueList.add(searchConditions.getProductSearchType());

        sbSelection.append(" AND ");

        //商品コード or JANコード------------------
        //商品検索種別が"0"なら商品コード、それ以外はJANコードを条件にする
        if ("0".equals(searchConditions.getProductSearchType())) {
            // Only a search type of exactly "0" chooses product_code. Any other value chooses
            // janpos_code.
            sbSelection.append("product_code=?");
            selectionValueList.add(searchConditions.getProductCode());
        } else {
            sbSelection.append("janpos_code=?");
            // The JAN/POS code passes through OriginalStringUtils.addZeroBeforeJanPos before
            // binding. It therefore matches only rows whose janpos_code was stored in the form
            // that method returns.
            selectionValueList.add(OriginalStringUtils.addZeroBeforeJanPos(searchConditions.getJanPosCode()));
        }

        sbSelection.append(" AND ");

        //特売計画ヘッダ番号------------------------------
        if (StringUtils.isEmpty(searchConditions.getSalePlanNo()))
            //null または空文字の場合
            sbSelection.append("sale_plan_no IS NULL");
        else {
            //null でも 空文字 でない場合
            sbSelection.append("sale_plan_no=?");
            // For a null or empty sale plan number, no value is added: seven values fill seven
            // placeholders. A set number adds an eighth value for the eighth placeholder. Rows
            // storing an empty string in sale_plan_no match neither branch when the search value
            // is empty, since the other branch tests IS NULL only.
            selectionValueList.add(searchConditions.getSalePlanNo());
        }

        //SQLの作成
        String selection = sbSelection.toString();
        //----------------------------------------------------

        //レコード取得用クエリ実行
        String[] selectionValues = selectionValueList.toArray(new String[0]);

        Cursor cursor = null;
        // With no match the cursor is empty and moveToFirst leaves it after the last row, so the
        // loop never runs and an empty list, not null, is returned.
        try {
            //SELECT文の実行
            //取得対象のカラムはALL、並び順は"_id"で行う

            cursor = db.query("product_order", null, selection, selectionValues, null, null, "_id");

            //初期化
            cursor.moveToFirst();

            //検索結果のレコードが存在する場合
            while (!cursor.isAfterLast()) {
                //レコードを追加していく
                productOrderList.add((ProductOrder) this.getDto(cursor));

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

        //検索結果のレコードリスト
        return productOrderList;

    }

    /**
     * 更新者で発注情報リストを取得
     *
     * @param userId 更新者ユーザID
     * @param storeCode 店舖コード
     * @return 店舗コード（と更新者ユーザID）に合致するデータのリスト
     */
    public ArrayList<ProductOrder> getProductOrderList(String userId, String storeCode) {

        //データベース
        SQLiteDatabase db = this.helper.getReadableDatabase();

        //レコード取得結果格納用
        ArrayList<ProductOrder> productOrderList = new ArrayList<>();

        //whereの条件
        StringBuffer selection = new StringBuffer();

        //whereの条件のプレースホルダの値
        ArrayList<String> selectionValueList = new ArrayList<>();

        // The store code is always a condition and must be non-null for binding. userId narrows
        // the result only when it holds a non-whitespace character, so null, "" and " " all return
        // every row of the store.
        selection.append("register_store_code=?");
        //店舗コード
        selectionValueList.add(storeCode);

        //userid
        if (StringUtils.isNotBlank(userId)) {
            //WHERE句にANDを追加
            selection.append(" AND ");

            // This overload filters on update_userid, while the three-argument overload filters on
            // register_userid.
            selection.append("update_userid=?");
            selectionValueList.add(userId);
        }

        //レコード取得用クエリ実行
        String[] selectionValues = selectionValueList.toArray(new String[0]);

        Cursor cursor = null;
        try {
            //SELECT文の実行
            //取得対象のカラムはALL、並び順は"_id"で行う
            cursor = db.query("product_order", null, selection.toString(), selectionValues, null, null, "_id");

            //初期化
            cursor.moveToFirst();

            //検索結果のレコードが存在する場合
            while (!cursor.isAfterLast()) {
                //レコードを追加していく
                productOrderList.add((ProductOrder) this.getDto(cursor));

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
        return productOrderList;
    }

    /**
     * 登録者で発注情報リストを取得
     *
     * @param userId 登録者ユーザID
     * @param storeCode 店舖コード
     * @param uploadStatus 送信ステータス
     * @return 店舗コード、送信ステータス（と登録者ユーザID）に合致するデータのリスト
     */
    public ArrayList<ProductOrder> getProductOrderList(String userId, String storeCode, String uploadStatus) {

        //データベース
        SQLiteDatabase db = this.helper.getReadableDatabase();

        //レコード取得結果格納用
        ArrayList<ProductOrder> productOrderList = new ArrayList<>();

        //whereの条件
        StringBuffer selection = new StringBuffer();

        //whereの条件のプレースホルダの値
        ArrayList<String> selectionValueList = new ArrayList<>();

        // The clause is built as store, then an optional register_userid, then upload_status, each
        // value appended in placeholder order. For store "S1", user "u" and status "1" there are
        // three placeholders and three values.
        selection.append("register_store_code=?");
        //店舗コード
        selectionValueList.add(storeCode);

        //userid
        if (StringUtils.isNotBlank(userId)) {
            //WHERE句にANDを追加
            selection.append(" AND ");

            selection.append("register_userid=?");
            selectionValueList.add(userId);
        }

        //uploadStatus
        selection.append(" AND "); //WHERE句にANDを追加
        // When uploadStatus is null no value is appended, so the count of values still equals the
        // count of ? placeholders.
        if (uploadStatus == null) {
            //nullとの比較はどのレコードにも合致しない
            selection.append("upload_status=NULL");
        } else {
            selection.append("upload_status=?");
            selectionValueList.add(uploadStatus);
        }

        //レコード取得用クエリ実行
        String[] selectionValues = selectionValueList.toArray(new String[0]);

        Cursor cursor = null;
        // Rows are returned in _id order, and an empty list comes back when nothing matches.
        try {
            //SELECT文の実行
            //取得対象のカラムはALL、並び順は"_id"で行う
            cursor = db.query("product_order", null, selection.toString(), selectionValues, null, null, "_id");

            //初期化
            cursor.moveToFirst();

            //検索結果のレコードが存在する場合
            while (!cursor.isAfterLast()) {
                //レコードを追加していく
                productOrderList.add((ProductOrder) this.getDto(cursor));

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
        return productOrderList;
    }

    /**
     * <b>upload_statusが2以外</b>の発注情報リストを店舖コードで取得<br><br>
     *
     * @param userId 登録者ユーザID
     * @param storeCode 店舖コード
     * @return 投稿して未成功 or 未投稿の発注情報のリスト
     */
    public ArrayList<ProductOrder> getNotUploadNonalEndProductOrderList(String userId, String storeCode) {

        //データベース
        SQLiteDatabase db = this.helper.getReadableDatabase();

        //レコード取得結果格納用
        ArrayList<ProductOrder> productOrderList = new ArrayList<>();

        //whereの条件
        StringBuffer selection = new StringBuffer();

        //whereの条件のプレースホルダの値
        ArrayList<String> selectionValueList = new ArrayList<>();

        // The store and register_userid conditions match the three-argument list, but the status
        // test below is a literal with nothing to bind.
        selection.append("register_store_code=?");
        //店舗コード
        selectionValueList.add(storeCode);

        //userid
        if (StringUtils.isNotBlank(userId)) {
            //WHERE句にANDを追加
            selection.append(" AND ");

            selection.append("register_userid=?");
            selectionValueList.add(userId);
        }

        //uploadStatus
        selection.append(" AND "); //WHERE句にANDを追加
        // Rows whose upload_status is NULL are also left out, since NULL<>2 is not true in SQL.
        selection.append("upload_status<>2");

        //レコード取得用クエリ実行
        String[] selectionValues = selectionValueList.toArray(new String[0]);

        Cursor cursor = null;
        try {
            //SELECT文の実行
            //取得対象のカラムはALL、並び順は"_id"で行う
            cursor = db.query("product_order", null, selection.toString(), selectionValues, null, null, "_id");

            //初期化
            cursor.moveToFirst();

            //検索結果のレコードが存在する場合
            while (!cursor.isAfterLast()) {
                //レコードを追加していく
                productOrderList.add((ProductOrder) this.getDto(cursor));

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
        return productOrderList;
    }

    /**
     * カーソルからデータを取得し、dtoを作成して返却する<br><br>
     * @param cursor カーソル
     * @return product_orderテーブルのレコードをdtoにした値
     */
    @Override
    public IDto getDto(Cursor cursor) {
        // Fields are read by position, not by column name. The cursor must sit on a row carrying
        // all product_order columns in table order with _id first; every query in this class
        // passes a null column list, which yields exactly that. Adding or reordering table columns
        // means changing these indexes.
        ProductOrder po = new ProductOrder();

        // Only _id is read with getLong. Every other column is read as a string, whatever type it
        // was stored with.
        po.setRowid(cursor.getLong(0));
        po.setProductCode(cursor.getString(1));
        po.setJanPosCode(cursor.getString(2));
        po.setProductSearchType(cursor.getString(3));
        po.setProductName(cursor.getString(4));
        po.setStandard(cursor.getString(5));
        po.setCost(cursor.getString(6));
        po.setUsualPrice(cursor.getString(7));
        po.setSalePrice(cursor.getString(8));
        po.setOrderCount(cursor.getString(9));
        po.setSectionCode(cursor.getString(10));
        po.setClassificationNo(cursor.getString(11));
        po.setOrderDateType(cursor.getString(12));
        po.setOrderDate(cursor.getString(13));
        po.setDeliveryDate(cursor.getString(14));
        po.setSalePlanNo(cursor.getString(15));
        po.setMajorDivision(cursor.getString(16));
        po.setIrisu(cursor.getString(17));
        po.setIrisuUnit(cursor.getString(18));
        po.setOrderUnit(cursor.getString(19));
        po.setClassification1(cursor.getString(20));
        po.setClassification2(cursor.getString(21));
        po.setHandlingEndDate(cursor.getString(22));
        po.setErrorComment(cursor.getString(23));
        po.setOrderId(cursor.getString(24));
        po.setUploadStatus(cursor.getString(25));
        po.setRegisterStoreCode(cursor.getString(26));
        po.setRegisterUserId(cursor.getString(27));
        po.setRegisterDate(cursor.getString(28));
        po.setUpdateUserId(cursor.getString(29));
        po.setUpdateDate(cursor.getString(30));

        return po;
    }

}
