package com.zalnetor.eoseob.db.dto;

/**
 * 欠品チェック
 *
 */
public class MissingCheck implements IDto {
    
    /**
     * Table for missing check rows. It shares most column strings with inventory_memo; the next
     * day delivery count replaces the rack number and unit price. The constants here end in _CD
     * where InventoryMemo's end in _CODE, but the strings are the same, for example janpos_code.
     */
    public static final String TABLE_NAME = "missing_check";
    
    /** _id カラム名 */
    public static final String COLUMN_ID = "_id";
    /** 商品コード カラム名 */
    public static final String COLUMN_PRODUCT_CD = "product_code";
    /** JAN・POSコード カラム名 */
    public static final String COLUMN_JANPOS_CD = "janpos_code";
    /** 商品検索種別 カラム名 */
    public static final String COLUMN_PRODUCT_SEARCH_TYPE = "product_search_type";
    /** 商品名 カラム名 */
    public static final String COLUMN_PRODUCT_NAME = "product_name";
    /** 規格 カラム名 */
    public static final String COLUMN_STANDARD = "standard";
    /** 在庫数 カラム名 */
    public static final String COLUMN_STOCK_COUNT = "stock_count";
    /** 翌日納品数 カラム名 */
    public static final String COLUMN_NEXTDAY_DELIVERY_COUNT = "nextday_delivery_count";
    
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
    /** JANPOSコード */
    private String janPosCode;
    /** 商品検索種別 */
    private String productSearchType;
    /** 商品名 */
    private String productName;
    /** 規格 */
    private String standard;
    /** 在庫数 */
    private String stockCount;
    /** 翌日納品数 */
    private String nextDayDeliveryCount;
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
        // Boxed Long, so it is null until setRowid is called.
        return rowid;
    }
    /**
     * ROWIDを設定
     * @param rowid ROWID
     */
    public void setRowid(Long rowid) {
        // Setters here store any value, null included, with no check.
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
        this.productName = productName;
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
     * 翌日納品数を取得
     * @return 翌日納品数
     */
    public String getNextDayDeliveryCount() {
        // Held as a String like the stock count. Parsing and validation happen outside this class.
        return nextDayDeliveryCount;
    }
    /**
     * 翌日納品数を設定
     * @param nextDayDeliveryCount 翌日納品数
     */
    public void setNextDayDeliveryCount(String nextDayDeliveryCount) {
        this.nextDayDeliveryCount = nextDayDeliveryCount;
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
