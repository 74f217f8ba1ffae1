/*
 * Looks up products in the other-section product database by EOS code or JAN code. getProductData
 * picks the column using BaseActivity.isProductCode and queries product_master_data ordered by
 * EOS_CD. It maps each row into a ProductMasterData through getDto, which reads every column by
 * position as a string. An empty list means no match and null means an SQLite error; after
 * cleanHelper the instance can no longer open the database.
 */
package com.zalnetor.eoseob.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.zalnetor.eoseob.db.EosOtherSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;
import com.zalnetor.eoseob.db.dto.ProductMasterData;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.util.ArrayList;

/**
 * 他部門用　商品マスタテーブルアクセス
 *
 */
public class OtherSectionProductMasterDataDao implements ProductMasterDataDao {

	private EosOtherSectionProductDatabaseOpenHelper helper = null;

	public OtherSectionProductMasterDataDao(Context context) {
		helper = new EosOtherSectionProductDatabaseOpenHelper(context);
	}

	/**
	 * ヘルパーをクリーニングする
	 */
	@Override
	public void cleanHelper() {
		// getProductData dereferences helper, so this should be the last call made on the
		// instance.
		this.helper = null;
	}

	/**
	 * 商品検索を行う。商品が見つからない場合は空のリストを返す。エラーの場合はnullを返す
	 * @param productCode 商品コードまたはJANコード
	 * @return
	 */
	@Override
	public ArrayList<ProductMasterData> getProductData(String productCode) {
		boolean bProductCode = false;
		// Codes accepted by isProductCode are searched against EOS_CD as given; all others pass
		// through addZeroBeforeJanPos and are searched against JAN_CD.
		if(BaseActivity.isProductCode(productCode)) {
				bProductCode = true;
			} else {
				productCode = OriginalStringUtils.addZeroBeforeJanPos(productCode);
			}

		ArrayList<ProductMasterData> productMasterDataList = null;
		// When the code, after that step, equals this fixed value, an empty list is returned
		// without opening the database.
		if( "0000000000000".equals(productCode) ) {
			productMasterDataList = new ArrayList<ProductMasterData>();
		} else {
			SQLiteDatabase db = helper.getReadableDatabase();
			// Created before the query, so no matching row yields an empty list rather than null.
			productMasterDataList = new ArrayList<ProductMasterData>();
			Cursor cursor = null;
			try {
				String selection = null;
				if( bProductCode ) {
					selection = "EOS_CD=?";
				} else {
					selection = "JAN_CD=?";
				}
				// Every column is selected, so the indexes in getDto follow the table's column
				// order.
				cursor = db.query("product_master_data", null, selection, new String[]{productCode}, null, null, "EOS_CD");
				cursor.moveToFirst();
				while(!cursor.isAfterLast()) {
					ProductMasterData pm = (ProductMasterData) getDto(cursor);
					productMasterDataList.add(pm);
					cursor.moveToNext();
				}
			} catch(SQLiteException se) {
				se.printStackTrace();
				productMasterDataList = null;
			} finally {
				if( cursor != null )
					cursor.close();
				if( db != null )
					db.close();
			}
		}
		return productMasterDataList;
	}

	@Override
	public IDto getDto(Cursor cursor) {
		// All 29 fields, including cost, prices, counts and dates, are read with getString,
		// leaving any numeric conversion to users of ProductMasterData; the read order must match
		// the table's columns.
		ProductMasterData pm = new ProductMasterData();
		int i = 0;
		pm.setProductCode(cursor.getString(i++));
		pm.setJanPos(cursor.getString(i++));
		pm.setProductName(cursor.getString(i++));
		pm.setStandard(cursor.getString(i++));
		pm.setStandard2(cursor.getString(i++));
		pm.setCost(cursor.getString(i++));
		pm.setUsualPrice(cursor.getString(i++));
		pm.setSalePrice(cursor.getString(i++));
		pm.setMajorDevision(cursor.getString(i++));
		pm.setIrisu(cursor.getString(i++));
		pm.setIrisuUnit(cursor.getString(i++));
		pm.setOrderUnit(cursor.getString(i++));
		pm.setPast1OrderCount(cursor.getString(i++));
		pm.setPast1OrderDate(cursor.getString(i++));
		pm.setPast2OrderCount(cursor.getString(i++));
		pm.setPast2OrderDate(cursor.getString(i++));
		pm.setStockCount(cursor.getString(i++));
		pm.setDeleteFlg(cursor.getString(i++));
		pm.setHandingEndDate(cursor.getString(i++));
		pm.setTodaySaleName(cursor.getString(i++));
		pm.setSaleStartYmd1(cursor.getString(i++));
		pm.setSaleEndYmd1(cursor.getString(i++));
		pm.setSaleName1(cursor.getString(i++));
		pm.setSaleStartYmd2(cursor.getString(i++));
		pm.setSaleEndYmd2(cursor.getString(i++));
		pm.setSaleName2(cursor.getString(i++));
		pm.setSaleStartYmd3(cursor.getString(i++));
		pm.setSaleEndYmd3(cursor.getString(i++));
		pm.setSaleName3(cursor.getString(i++));
		
		return pm;
	}
}
