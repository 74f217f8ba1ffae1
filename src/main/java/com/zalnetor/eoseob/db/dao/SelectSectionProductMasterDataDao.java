/*
 * Looks up product master rows for a code and turns each row into a ProductMasterData.
 * getProductData decides whether the code is a product code or a JAN/POS code, picks the matching
 * column, and queries the table through the helper's readable database, sorted by EOS_CD. It then
 * uses getDto to map each cursor row by column position. Every call opens and closes its own
 * database, so the only state kept between calls is the helper, which cleanHelper drops;
 * getProductData must not be called after that, because it dereferences the helper.
 */
package com.zalnetor.eoseob.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.zalnetor.eoseob.db.EosSelectSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;
import com.zalnetor.eoseob.db.dto.ProductMasterData;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.util.ArrayList;

public class SelectSectionProductMasterDataDao implements ProductMasterDataDao {
    
    /**
     * Source of the database for each query; set to null by cleanHelper.
     */
    private EosSelectSectionProductDatabaseOpenHelper helper = null;
    
    public SelectSectionProductMasterDataDao(Context context) {
        helper = new EosSelectSectionProductDatabaseOpenHelper(context);
    }

    @Override
    public void cleanHelper() {
        helper = null;
    }

    @Override
    public ArrayList<ProductMasterData> getProductData(String code) {
        //商品CDかJAN・POSCDかを判別
        boolean isProductCode = false;
        // Only non-product codes pass through addZeroBeforeJanPos, so the all-zero check and the
        // query see the adjusted text for JAN/POS input but the raw text for product codes.
        if (BaseActivity.isProductCode(code)) {
            isProductCode = true;
        } else {
            code = OriginalStringUtils.addZeroBeforeJanPos(code);
        }
        
        //すべて0のコードは検索せず空のリストを返す
        if ("0000000000000".equals(code)) {
            return new ArrayList<ProductMasterData>();
        }
        
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<ProductMasterData> productMasterDataList = new ArrayList<ProductMasterData>();
        Cursor c = null;
        try {
            // Defaults to matching JAN_CD and switches to EOS_CD for product codes; the code is
            // bound as a parameter rather than joined into the SQL text.
            String where = ProductMasterData.COLUMN_JAN_CD + "=?";
            if (isProductCode) {
                where = ProductMasterData.COLUMN_EOS_CD + "=?";
            }
            c = db.query(
                ProductMasterData.TABLE_NAME, 
                null, 
                where, 
                new String[]{code}, 
                null, 
                null, 
                //Dtoの列でソート（品番列）
                ProductMasterData.COLUMN_EOS_CD);
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // adds nothing and an empty list is returned; a JAN/POS code can match several rows,
            // each added in EOS_CD order.
            c.moveToFirst();
    
            while(! c.isAfterLast()) {
                ProductMasterData productMasterData = (ProductMasterData) getDto(c);
                productMasterDataList.add(productMasterData);
                c.moveToNext();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Callers get null on a query failure, unlike the empty list returned for no match or
            // for the all-zero code.
            productMasterDataList = null;
        } finally {
            if (c != null)
                c.close();
            if (db != null) 
                db.close();
        }
        return productMasterDataList;
    }
    
    @Override
    public IDto getDto(Cursor c) {
        ProductMasterData productMasterData = new ProductMasterData();

        // The query passes a null column list, so every column comes back and is read here by
        // position 0 to 28. This mapping only holds while the table's column order matches the
        // order of the setters below, and every value is read as a string.
        productMasterData.setProductCode(c.getString(0));
        productMasterData.setJanPos(c.getString(1));
        productMasterData.setProductName(c.getString(2));
        productMasterData.setStandard(c.getString(3));
        productMasterData.setStandard2(c.getString(4));
        productMasterData.setCost(c.getString(5));
        productMasterData.setUsualPrice(c.getString(6));
        productMasterData.setSalePrice(c.getString(7));
        productMasterData.setMajorDevision(c.getString(8));
        productMasterData.setIrisu(c.getString(9));
        productMasterData.setIrisuUnit(c.getString(10));
        productMasterData.setOrderUnit(c.getString(11));
        productMasterData.setPast1OrderCount(c.getString(12));
        productMasterData.setPast1OrderDate(c.getString(13));
        productMasterData.setPast2OrderCount(c.getString(14));
        productMasterData.setPast2OrderDate(c.getString(15));
        productMasterData.setStockCount(c.getString(16));
        productMasterData.setDeleteFlg(c.getString(17));
        productMasterData.setHandingEndDate(c.getString(18));
        productMasterData.setTodaySaleName(c.getString(19));
        productMasterData.setSaleStartYmd1(c.getString(20));
        productMasterData.setSaleEndYmd1(c.getString(21));
        productMasterData.setSaleName1(c.getString(22));
        productMasterData.setSaleStartYmd2(c.getString(23));
        productMasterData.setSaleEndYmd2(c.getString(24));
        productMasterData.setSaleName2(c.getString(25));
        productMasterData.setSaleStartYmd3(c.getString(26));
        productMasterData.setSaleEndYmd3(c.getString(27));
        productMasterData.setSaleName3(c.getString(28));
        
        return productMasterData;
    }

}
