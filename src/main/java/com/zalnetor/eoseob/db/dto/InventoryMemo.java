package com.zalnetor.eoseob.db.dto;

/**
 * 在庫登録メモ
 *
 */
public class InventoryMemo implements IDto {
    
    /**
     * Table for inventory memo rows. The COLUMN constants are the SQL column names, so changing a
     * value changes which column is read or written. Stock count and unit price are held as
     * Strings like every other column, so this class does no number parsing or range check.
     */
    public static final String TABLE_NAME = "inventory_memo";
    
    /** _id カラム名 */
    public static final String COLUMN_ID = "_id";
    /** 商品コード カラム名 */
    public static final String COLUMN_PRODUCT_CODE = "product_code";
    /** 商品名 カラム名 */
    public static final String COLUMN_PRODUCT_NAME = "product_name";
    /** 商品検索種別 カラム名 */
    public static final String COLUMN_PRODUCT_SEARCH_TYPE = "product_search_type";
    /** JANPOSコード カラム名 */
    public static final String COLUMN_JANPOS_CODE = "janpos_code";
    /** 規格 カラム名 */
    public static final String COLUMN_STANDARD = "standard";
    /** 在庫数 カラム名 */
    public static final String COLUMN_STOCK_COUNT = "stock_count";
    /** 棚番号 カラム名 */
    public static final String COLUMN_RACK_NO = "rack_no";
    /** 仕切価格 カラム名 */
    public static final String COLUMN_UNIT_PRICE = "unit_price";
    
    /** 登録店舗コード カラム名 */
    public static final String COLUMN_REGISTER_STORE_CD = "register_store_code";
    /** 登録ユーザーID カラム名 */
    public static final String COLUMN_REGISTER_USERID = "register_userid";
    /** 登録日 カラム名 */
    public static final String COLUMN_REGISTER_DATE = "register_date";
    
    /** ROWID */
    private Long rowid;
    /** 商品コード */
    private String productCode;
    /** 商品名 */
    private String productName;
    /** 商品検索種別 */
    private String productSearchType;
    /** JANPOSコード */
    private String janPosCode;
    /** 規格 */
    private String standard;
    /** 在庫数 */
    private String stockCount;
    /** 棚番号 */
    private String rackNo;
    /** 仕切価格 */
    private String unitPrice;
    /** 登録店舗コード */
    private String registerStoreCode;
    /** 登録ユーザーID */
    private String registerUserId;
    /** 登録日 */
    private String registerDate;

    /**
     * ROWIDを取得
     * @return ROWID
     */
    public Long getRowid() {
        // The row id is a boxed Long so that a memo can have none; it stays null until setRowid is
        // called.
        return rowid;
    }
    /**
     * ROWIDを設定
     * @param rowid ROWID
     */
    public void setRowid(Long rowid) {
        // Setters store whatever they are given, null, empty or duplicate, with no check.
        this.rowid = rowid;
    }
    /**
     * 商品コードを取得
     * @return 商品コード
     */
    public String getProductCode() {
        return productCode;
    }
    /**
     * 商品コードを設定
     * @param productCode 商品コード
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    /**
     * 商品名を取得
     * @return 商品名
     */
    public String getProductName() {
        return productName;
    }
    /**
     * 商品名を設定
     * @param productName
     */
    public void setProductName(String productName) {
        // The product_code, janpos_code, product_search_type, product_name, standard, stock_count
        // and register column strings here are the same as in MissingCheck.
        this.productName = productName;
    }
    /**
     * 商品検索種別を取得
     * @return 商品検索種別
     */
    public String getProductSearchType() {
        return productSearchType;
    }
    /**
     * 商品検索種別を設定
     * @param productSearchType 商品検索種別
     */
    public void setProductSearchType(String productSearchType) {
        this.productSearchType = productSearchType;
    }
    /**
     * JANPOSコードを取得
     * @return JANPOSコード
     */
    public String getJanPosCode() {
        return janPosCode;
    }
    /**
     * JANPOSコードを設定
     * @param janPosCode JANPOSコード
     */
    public void setJanPosCode(String janPosCode) {
        this.janPosCode = janPosCode;
    }
    /**
     * 規格を取得
     * @return 規格
     */
    public String getStandard() {
        return standard;
    }
    /**
     * 規格を設定
     * @param standard 規格
     */
    public void setStandard(String standard) {
        this.standard = standard;
    }
    /**
     * 在庫数を取得
     * @return 在庫数
     */
    public String getStockCount() {
        return stockCount;
    }
    /**
     * 在庫数を設定
     * @param stockCount 在庫数
     */
    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }
    /**
     * 棚番号を取得
     * @return 棚番号
     */
    public String getRackNo() {
        return rackNo;
    }
    /**
     * 棚番号を設定
     * @param rackNo 棚番号
     */
    public void setRackNo(String rackNo) {
        this.rackNo = rackNo;
    }
    /**
     * 仕切価格を取得
     * @return 仕切価格
     */
    public String getUnitPrice() {
        return unitPrice;
    }
    /**
     * 仕切価格を設定
     * @param unitPrice 仕切価格
     */
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
    /**
     * 登録店舗コードを取得
     * @return 登録店舗コード
     */
    public String getRegisterStoreCode() {
        return registerStoreCode;
    }
    /**
     * 登録店舗コードを設定
     * @param registerStoreCode 登録店舗コード
     */
    public void setRegisterStoreCode(String registerStoreCode) {
        this.registerStoreCode = registerStoreCode;
    }
    /**
     * 登録ユーザーIDを取得
     * @return 登録ユーザーID
     */
    public String getRegisterUserId() {
        return registerUserId;
    }
    /**
     * 登録ユーザーIDを設定
     * @param registerUserId 登録ユーザーID
     */
    public void setRegisterUserId(String registerUserId) {
        this.registerUserId = registerUserId;
    }
    /**
     * 登録日を取得
     * @return 登録日
     */
    public String getRegisterDate() {
        return registerDate;
    }
    /**
     * 登録日を設定
     * @param registerDate 登録日
     */
    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }
}
