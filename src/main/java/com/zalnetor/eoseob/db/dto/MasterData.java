/*
 * Holds one row of the master_data table as plain strings: a list_id and key_id pair plus twenty
 * numbered value slots. The static COLUMN_ constants give the SQL column names, and each one's
 * text equals the name of the field it fills, so COLUMN_VALUE_n pairs with getValue_n and
 * setValue_n. The object does no parsing, checking or conversion; every field starts as null and
 * keeps whatever string a setter last stored. Because it implements IDto, which extends
 * Serializable, its instance fields are serialized while the static column names are not.
 */
package com.zalnetor.eoseob.db.dto;

/**
 * マスタRoot領域
 *
 */
public class MasterData implements IDto {
    
    /** テーブル名 */
    public static final String TABLE_NAME = "master_data";
    
    /**
     * Column name matched to the list_id field; the class itself puts no uniqueness or format rule
     * on it.
     */
    public static final String COLUMN_LIST_ID = "list_id";
    
    /**
     * Column name for key_id; nothing here ties a key to a list, so any pairing of list_id and
     * key_id values is up to the code that fills the row.
     */
    public static final String COLUMN_KEY_ID  = "key_id";

    /**
     * First of twenty value columns, value_1 to value_20, numbered with no zero padding, so slot
     * 10 is value_10; names built by joining the prefix and number give the same strings.
     */
    public static final String COLUMN_VALUE_1 = "value_1";
    
    public static final String COLUMN_VALUE_2 = "value_2";
    
    public static final String COLUMN_VALUE_3 = "value_3";
    
    public static final String COLUMN_VALUE_4 = "value_4";
    
    public static final String COLUMN_VALUE_5 = "value_5";
    
    public static final String COLUMN_VALUE_6 = "value_6";
    
    public static final String COLUMN_VALUE_7 = "value_7";
    
    public static final String COLUMN_VALUE_8 = "value_8";
    
    public static final String COLUMN_VALUE_9 = "value_9";
    
    public static final String COLUMN_VALUE_10 = "value_10";
    
    public static final String COLUMN_VALUE_11 = "value_11";
    
    public static final String COLUMN_VALUE_12 = "value_12";
    
    public static final String COLUMN_VALUE_13 = "value_13";
    
    public static final String COLUMN_VALUE_14 = "value_14";
    
    public static final String COLUMN_VALUE_15 = "value_15";
    
    public static final String COLUMN_VALUE_16 = "value_16";
    
    public static final String COLUMN_VALUE_17 = "value_17";
    
    public static final String COLUMN_VALUE_18 = "value_18";
    
    public static final String COLUMN_VALUE_19 = "value_19";
    
    /**
     * Last value column; the layout stops at twenty slots, so holding more values would need a new
     * field, constant and accessor pair added together.
     */
    public static final String COLUMN_VALUE_20 = "value_20";
    
    //リストID
    private String list_id;
    // キーID
    private String key_id;
    //キー値1
    private String value_1;
    //キー値2
    private String value_2;
    //キー値3
    private String value_3;
    //キー値4
    private String value_4;
    //キー値5
    private String value_5;
    //キー値6
    private String value_6;
    //キー値7
    private String value_7;
    //キー値8
    private String value_8;
    //キー値9
    private String value_9;
    //キー値10
    private String value_10;
    //キー値11
    private String value_11;
    //キー値12
    private String value_12;
    //キー値13
    private String value_13;
    //キー値14
    private String value_14;
    //キー値15
    private String value_15;
    //キー値16
    private String value_16;
    //キー値17
    private String value_17;
    //キー値18
    private String value_18;
    //キー値19
    private String value_19;
    //キー値20
    private String value_20;
    
    /**
     * Getters return the stored reference unchanged, so a field that was never set reads as null
     * and callers must handle that before comparing.
     */
    public String getList_id() {
        return list_id;
    }
    /**
     * Setters accept null and any string, including empty, with no trimming.
     */
    public void setList_id(String list_id) {
        this.list_id = list_id;
    }
    public String getKey_id() {
        return key_id;
    }
    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }
    /**
     * Each getValue_n and setValue_n pair reads and writes only its own slot, and the index in the
     * method name, field name and column constant agrees for n from 1 to 20.
     */
    public String getValue_1() {
        return value_1;
    }
    public void setValue_1(String value_1) {
        this.value_1 = value_1;
    }
    public String getValue_2() {
        return value_2;
    }
    public void setValue_2(String value_2) {
        this.value_2 = value_2;
    }
    public String getValue_3() {
        return value_3;
    }
    public void setValue_3(String value_3) {
        this.value_3 = value_3;
    }
    public String getValue_4() {
        return value_4;
    }
    public void setValue_4(String value_4) {
        this.value_4 = value_4;
    }
    public String getValue_5() {
        return value_5;
    }
    public void setValue_5(String value_5) {
        this.value_5 = value_5;
    }
    public String getValue_6() {
        return value_6;
    }
    public void setValue_6(String value_6) {
        this.value_6 = value_6;
    }
    public String getValue_7() {
        return value_7;
    }
    public void setValue_7(String value_7) {
        this.value_7 = value_7;
    }
    public String getValue_8() {
        return value_8;
    }
    public void setValue_8(String value_8) {
        this.value_8 = value_8;
    }
    public String getValue_9() {
        return value_9;
    }
    public void setValue_9(String value_9) {
        this.value_9 = value_9;
    }
    public String getValue_10() {
        return value_10;
    }
    public void setValue_10(String value_10) {
        this.value_10 = value_10;
    }
    public String getValue_11() {
        return value_11;
    }
    public void setValue_11(String value_11) {
        this.value_11 = value_11;
    }
    public String getValue_12() {
        return value_12;
    }
    public void setValue_12(String value_12) {
        this.value_12 = value_12;
    }
    public String getValue_13() {
        return value_13;
    }
    public void setValue_13(String value_13) {
        this.value_13 = value_13;
    }
    public String getValue_14() {
        return value_14;
    }
    public void setValue_14(String value_14) {
        this.value_14 = value_14;
    }
    public String getValue_15() {
        return value_15;
    }
    public void setValue_15(String value_15) {
        this.value_15 = value_15;
    }
    public String getValue_16() {
        return value_16;
    }
    public void setValue_16(String value_16) {
        this.value_16 = value_16;
    }
    public String getValue_17() {
        return value_17;
    }
    public void setValue_17(String value_17) {
        this.value_17 = value_17;
    }
    public String getValue_18() {
        return value_18;
    }
    public void setValue_18(String value_18) {
        this.value_18 = value_18;
    }
    public String getValue_19() {
        return value_19;
    }
    public void setValue_19(String value_19) {
        this.value_19 = value_19;
    }
    public String getValue_20() {
        return value_20;
    }
    /**
     * Setting slot 20 leaves the other slots untouched; there is no bulk setter, so filling a row
     * means calling each setter in turn.
     */
    public void setValue_20(String value_20) {
        this.value_20 = value_20;
    }
    
}
