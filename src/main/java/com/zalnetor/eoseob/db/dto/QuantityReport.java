/*
 * Extends InventoryMemo with one extra value, big_class_cd, and names its table quantity_report;
 * the new field starts null until set.
 */
package com.zalnetor.eoseob.db.dto;

public class QuantityReport extends InventoryMemo implements IDto{

	/** 数量報告テーブルの名前 */
	public static final String TABLE_NAME = "quantity_report";

	public static final String COLUMN_BIG_CLASS_CD = "big_class_cd";

	private String bigClassCd = null;

	public String getBigClassCd() {
		return bigClassCd;
	}

	public void setBigClassCd(String bigClassCd) {
		this.bigClassCd = bigClassCd;
	}

}
