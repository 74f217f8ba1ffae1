package com.zalnetor.eoseob.db.dto;

/**
 * 商品マスタ
 *
 */
public class ProductMasterData implements IDto {
    
    /** テーブル名 */
    public static final String TABLE_NAME = "product_master_data";
    
    /** 品番 カラム名 */
    public static final String COLUMN_EOS_CD = "EOS_CD";
    
    /** JAN・POSコード カラム名 */
    public static final String COLUMN_JAN_CD = "JAN_CD";

    /** 商品名  カラム名 */
    public static final String COLUMN_PRODUCT_NAME = "PRODUCT_NAME";
    
    /** 規格1 カラム名 */
    public static final String COLUMN_STANDARD = "STANDARD";
    
    /** 規格2 カラム名 */
    public static final String COLUMN_STANDARD2 = "STANDARD2";
    
    /** 原価 カラム名 */
    public static final String COLUMN_COST = "COST";
    
    /** 通常販売額 カラム名 */
    public static final String COLUMN_USUAL_PRICE = "USUAL_PRICE";
    
    /** 特価販売額 カラム名 */
    public static final String COLUMN_SALE_PRICE = "SALE_PRICE";
    
    /** 大分類 カラム名 */
    public static final String COLUMN_MAJOR_DEVISION = "MAJOR_DEVISION";
    
    /** 数量 カラム名 */
    public static final String COLUMN_IRISU = "IRISU";
    
    /** 数量単位 カラム名 */
    public static final String COLUMN_IRISU_UNIT = "IRISU_UNIT";
    
    /** 発注単位 カラム名 */
    public static final String COLUMN_ORDER_UNIT = "ORDER_UNIT";
    
    /** 前1発注数 カラム名 */
    public static final String COLUMN_PAST_1_ORDER_COUNT = "PAST_1_ORDER_COUNT";
    
    /** 前1発注日 カラム名 */
    public static final String COLUMN_PAST_1_ORDER_DATE = "PAST_1_ORDER_DATE";
    
    /** 前2発注数 カラム名 */
    public static final String COLUMN_PAST_2_ORDER_COUNT = "PAST_2_ORDER_COUNT";
    
    /** 前2発注日 カラム名 */
    public static final String COLUMN_PAST_2_ORDER_DATE = "PAST_2_ORDER_DATE";
    
    /** 前回在庫数 カラム名 */
    public static final String COLUMN_STOCK_COUNT = "STOCK_COUNT";
    
    /** 取扱停止状態 カラム名 */
    public static final String COLUMN_DELETE_FLG = "DELETE_FLG";
    
    /** 取扱停止日 カラム名 */
    public static final String COLUMN_HANDING_END_DATE = "HANDING_END_DATE";
    
    /** 販促名 カラム名 */
    public static final String COLUMN_TODAY_SALE_NAME = "COLUMN_TODAY_SALE_NAME";
    
    /** 販促開始日1 カラム名 */
    public static final String COLUMN_SALE_START_YMD_1 = "SALE_START_YMD_1";
    
    /** 販促終了日1 カラム名 */
    public static final String COLUMN_SALE_SALE_END_YMD_1 = "SALE_END_YMD_1";
    
    /** 販促名1 カラム名 */
    public static final String COLUMN_SALE_SALE_NAME_1 = "SALE_NAME_1";
    
    /** 販促開始日2 カラム名 */
    public static final String COLUMN_SALE_START_YMD_2 = "SALE_START_YMD_2";
    
    /** 販促終了日2 カラム名 */
    public static final String COLUMN_SALE_SALE_END_YMD_2 = "SALE_END_YMD_2";
    
    /** 販促名2 カラム名 */
    public static final String COLUMN_SALE_SALE_NAME_2 = "SALE_NAME_2";
    
    /** 販促開始日3 カラム名 */
    public static final String COLUMN_SALE_START_YMD_3 = "SALE_START_YMD_3";
    
    /** 販促終了日3 カラム名 */
    public static final String COLUMN_SALE_SALE_END_YMD_3 = "SALE_END_YMD_3";
    
    /** 販促名3 カラム名 */
    public static final String COLUMN_SALE_SALE_NAME_3 = "SALE_NAME_3";
    
            

    /**
     * Field order matches the positions getDto reads, from 0 for productCode to 28 for saleName3,
     * and the order of the COLUMN constants. Keep all three aligned when a column is added or
     * moved. productCode comes from EOS_CD and janPos from JAN_CD, the two columns getProductData
     * searches on.
     */
    private String productCode; //品番
    private String janPos;      //JANコード
    private String productName; //商品名
    /**
     * standard and standard2 are read from positions 3 and 4 and stay separate text values.
     */
    private String standard;    //規格
    private String standard2;   //規格2
    /**
     * Cost and both prices are kept as the Strings read from the cursor. This class does no
     * numeric conversion or rounding, so callers parse them.
     */
    private String cost;        //原価
    private String usualPrice;  //通常販売額
    private String salePrice;   //特売販売額
    private String majorDevision;//大分類
    /**
     * irisu and irisuUnit are read from positions 9 and 10, so the quantity is kept apart from its
     * unit text.
     */
    private String irisu;       //数量
    private String irisuUnit;   //数量単位
    private String orderUnit;   //発注単位
    /**
     * The two earlier orders are count and date pairs: order 1 at positions 12 and 13, order 2 at
     * 14 and 15.
     */
    private String past1OrderCount; //前１発注数
    private String past1OrderDate;  //前１発注日
    private String past2OrderCount; //前２発注数
    private String past2OrderDate;  //前２発注日
    /**
     * Read from STOCK_COUNT at position 16.
     */
    private String stockCount;      //棚に残った在庫数
    /**
     * Kept as the raw String from DELETE_FLG at position 17. This class does not interpret its
     * values.
     */
    private String deleteFlg;       //削除フラグ
    /**
     * Read from HANDING_END_DATE at position 18 and stored as text, with no date parsing.
     */
    private String handingEndDate;  //取扱停止日
    
    //販促名
    private String todaySaleName;
    //販促１開始日
    private String saleStartYmd1;
    //販促１終了日
    private String saleEndYmd1;
    //販促名１
    private String saleName1;
    //販促２開始日
    private String saleStartYmd2;
    //販促２終了日
    private String saleEndYmd2;
    //販促名２
    private String saleName2;
    //販促３開始日
    private String saleStartYmd3;
    //販促３終了日
    private String saleEndYmd3;
    //販促名３
    private String saleName3;


    /**
     * 品番を取得
     * @return 品番
     */
    public String getProductCode() {
        // No getter substitutes a default, so a field that was never set comes back as null.
        return productCode;
    }
    /**
     * 品番を設定
     * @param productCode 品番
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    /**
     * JANコードを取得
     * @return JANコード
     */
    public String getJanPos() {
        return janPos;
    }
    /**
     * JANコードを設定
     * @param janPos JANコード
     */
    public void setJanPos(String janPos) {
        this.janPos = janPos;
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
     * @param productName 商品名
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
     * 規格2を取得
     * @return 規格2
     */
    public String getStandard2() {
        return standard2;
    }
    /**
     * 規格2を設定
     * @param standard2 規格2
     */
    public void setStandard2(String standard2) {
        this.standard2 = standard2;
    }
    /**
     * 原価を取得
     * @return 原価
     */
    public String getCost() {
        return cost;
    }
    /**
     * 原価を設定
     * @param cost 原価
     */
    public void setCost(String cost) {
        this.cost = cost;
    }
    /**
     * 通常販売額を取得
     * @return 通常販売額
     */
    public String getUsualPrice() {
        return usualPrice;
    }
    /**
     * 通常販売額を設定
     * @param usualPrice 通常販売額
     */
    public void setUsualPrice(String usualPrice) {
        this.usualPrice = usualPrice;
    }
    /**
     * 特価販売額を取得
     * @return 特価販売額
     */
    public String getSalePrice() {
        return salePrice;
    }
    /**
     * 特価販売額を設定
     * @param salePrice 特価販売額
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
    /**
     * 大分類を取得
     * @return 大分類
     */
    public String getMajorDevision() {
        return majorDevision;
    }
    /**
     * 大分類を設定
     * @param majorDevision 大分類
     */
    public void setMajorDevision(String majorDevision) {
        this.majorDevision = majorDevision;
    }
    /**
     * 数量を取得
     * @return 数量
     */
    public String getIrisu() {
        return irisu;
    }
    /**
     * 数量を設定
     * @param irisu 数量
     */
    public void setIrisu(String irisu) {
        this.irisu = irisu;
    }
    /**
     * 数量単位を取得
     * @return 数量単位
     */
    public String getIrisuUnit() {
        return irisuUnit;
    }
    /**
     * 数量単位を設定
     * @param irisuUnit 数量単位
     */
    public void setIrisuUnit(String irisuUnit) {
        this.irisuUnit = irisuUnit;
    }
    /**
     * 発注単位を取得
     * @return 発注単位
     */
    public String getOrderUnit() {
        return orderUnit;
    }
    /**
     * 発注単位を設定
     * @param orderUnit 発注単位
     */
    public void setOrderUnit(String orderUnit) {
        this.orderUnit = orderUnit;
    }
    /**
     * 前1発注数を取得
     * @return 前1発注数
     */
    public String getPast1OrderCount() {
        return past1OrderCount;
    }
    /**
     * 前1発注数を設定
     * @param past1OrderCount 前1発注数
     */
    public void setPast1OrderCount(String past1OrderCount) {
        this.past1OrderCount = past1OrderCount;
    }
    /**
     * 前1発注日を取得
     * @return 前1発注日
     */
    public String getPast1OrderDate() {
        return past1OrderDate;
    }
    /**
     * 前1発注日を設定
     * @param past1OrderDate 前1発注日
     */
    public void setPast1OrderDate(String past1OrderDate) {
        this.past1OrderDate = past1OrderDate;
    }
    /**
     * 前2発注数を取得
     * @return 前2発注数
     */
    public String getPast2OrderCount() {
        return past2OrderCount;
    }
    /**
     * 前2発注数を設定
     * @param past2OrderCount 前2発注数
     */
    public void setPast2OrderCount(String past2OrderCount) {
        this.past2OrderCount = past2OrderCount;
    }
    /**
     * 前2発注日を取得
     * @return 前2発注日
     */
    public String getPast2OrderDate() {
        return past2OrderDate;
    }
    /**
     * 前2発注日を設定
     * @param past2OrderDate 前2発注日
     */
    public void setPast2OrderDate(String past2OrderDate) {
        this.past2OrderDate = past2OrderDate;
    }
    /**
     * 前回在庫数を取得
     * @return 前回在庫数
     */
    public String getStockCount() {
        return stockCount;
    }
    /**
     * 前回在庫数を設定
     * @param stockCount 前回在庫数
     */
    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }
    /**
     * 取扱いフラグを取得
     * @return 取扱いフラグ
     */
    public String getDeleteFlg() {
        return deleteFlg;
    }
    /**
     * 取扱いフラグを設定
     * @param deleteFlg 取扱いフラグ
     */
    public void setDeleteFlg(String deleteFlg) {
        this.deleteFlg = deleteFlg;
    }
    /**
     * 取扱終了日を取得
     * @return 取扱終了日
     */
    public String getHandingEndDate() {
        return handingEndDate;
    }
    /**
     * 取扱終了日を設定
     * @param handingEndDate 取扱終了日
     */
    public void setHandingEndDate(String handingEndDate) {
        this.handingEndDate = handingEndDate;
    }
    /**
     * todaySaleName is position 19. The three promotion slots follow as start, end and name
     * triples at positions 20 to 22, 23 to 25 and 26 to 28.
     */
    public String getTodaySaleName() {
        return todaySaleName;
    }
    public void setTodaySaleName(String todaySaleName) {
        this.todaySaleName = todaySaleName;
    }
    /**
     * Start and end dates are plain Strings. This class does not compare them or check that a
     * slot's start comes before its end.
     */
    public String getSaleStartYmd1() {
        return saleStartYmd1;
    }
    public void setSaleStartYmd1(String saleStartYmd1) {
        this.saleStartYmd1 = saleStartYmd1;
    }
    public String getSaleEndYmd1() {
        return saleEndYmd1;
    }
    public void setSaleEndYmd1(String saleEndYmd1) {
        this.saleEndYmd1 = saleEndYmd1;
    }
    public String getSaleName1() {
        return saleName1;
    }
    public void setSaleName1(String saleName1) {
        this.saleName1 = saleName1;
    }
    public String getSaleStartYmd2() {
        return saleStartYmd2;
    }
    public void setSaleStartYmd2(String saleStartYmd2) {
        this.saleStartYmd2 = saleStartYmd2;
    }
    public String getSaleEndYmd2() {
        return saleEndYmd2;
    }
    public void setSaleEndYmd2(String saleEndYmd2) {
        this.saleEndYmd2 = saleEndYmd2;
    }
    public String getSaleName2() {
        return saleName2;
    }
    public void setSaleName2(String saleName2) {
        this.saleName2 = saleName2;
    }
    public String getSaleStartYmd3() {
        return saleStartYmd3;
    }
    public void setSaleStartYmd3(String saleStartYmd3) {
        this.saleStartYmd3 = saleStartYmd3;
    }
    public String getSaleEndYmd3() {
        return saleEndYmd3;
    }
    public void setSaleEndYmd3(String saleEndYmd3) {
        this.saleEndYmd3 = saleEndYmd3;
    }
    /**
     * saleName3 is the last position read, 28, so a new trailing column would be position 29 in
     * getDto.
     */
    public String getSaleName3() {
        return saleName3;
    }
    public void setSaleName3(String saleName3) {
        this.saleName3 = saleName3;
    }
}
