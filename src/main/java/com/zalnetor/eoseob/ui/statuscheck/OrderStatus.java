package com.zalnetor.eoseob.ui.statuscheck;

import android.content.Context;

import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

/**
 * One row of the order status check screen. Every value, including counts, prices and dates, is
 * held as a String, so callers do their own formatting and parsing.
 */
public class OrderStatus {
    /**
     * NO.
     */
    private String no;

    /**
     * 商品コード.
     */
    private String productCode;

    /**
     * JANコード.
     */
    private String janPos;

    /**
     * 商品名.
     */
    private String productName;

    /**
     * 規格.
     */
    private String standard;

    /**
     * 発注数量.
     */
    private String orderCount;

    /**
     * 発注金額.
     */
    private String orderPrice;

    /**
     * 発注日.
     */
    private String orderDate;

    /**
     * 納品日.
     */
    private String deliveryDate;

    /**
     * 予定納期.
     */
    private String targetDeliveryDate;

    /**
     * 状況.
     */
    private String orderStatus;

    /**
     * ユーザーID.
     */
    private String userId;

    /**
     * 加盟店コード.
     */
    private String partnerStoreCd;

    /**
     * 発注部門コード.
     */
    private String orderSectionCd;

    /**
     * 発注分類.
     */
    private String orderClassification1;

    /**
     * 発注分類.
     */
    private String orderClassification2;

    /**
     * 原価（税抜）.
     */
    private String cost;

    /**
     * 通常売価（税込）.
     */
    private String usualPrice;

    /**
     * 原価差益.
     */
    private String difference;

    /**
     * 案内情報.
     */
    private String saleInfo;

    /**
     * 特売価格（税込）.
     */
    private String salePrice;

    /**
     * マークアップ（税込）.
     */
    private String markUp;

    /**
     * マークアップダウン.
     */
    private String markUpDownNo;

    /**
     * 商品区分.
     */
    private String productSearchType;

    /**
     * 発注分類.
     */
    private String orderClassificationNo;

    /**
     * 販売計画.
     */
    private String salePlanNo;

    /**
     * Read only by getStatusMessage, which passes it to MasterDataDao. It is null when the
     * no-argument constructor is used.
     */
    private Context mContext;

    /**
     * コンストラクタ.
     */
    public OrderStatus() {
        // Every field starts as a single half-width space rather than null, so getters return
        // non-null until a setter stores null. mContext is left null here.
        setNo(" ");
        setProductCode(" ");
        setJanPos(" ");
        setProductName(" ");
        setStandard(" ");
        setOrderCount(" ");
        setOrderPrice(" ");
        setOrderDate(" ");
        setDeliveryDate(" ");
        setTargetDeliveryDate(" ");
        setUserId(" ");
        setOrderStatus(" ");
        setPartnerStoreCd(" ");
        setOrderSectionCd(" ");
        setOrderClassification1(" ");
        setOrderClassification2(" ");
        setCost(" ");
        setUsualPrice(" ");
        setDifference(" ");
        setSaleInfo(" ");
        setSalePrice(" ");
        setMarkUp(" ");
        setMarkUpDownNo(" ");
        setProductSearchType(" ");
        setSalePlanNo(" ");
        setOrderClassificationNo(" ");
    }

    /**
     * コンストラクタ.
     *
     * @param context コンテキスト
     */
    public OrderStatus(Context context) {
        // Only this constructor sets mContext, which getStatusMessage uses for a non-blank status.
        // All other fields stay null, unlike with the no-argument constructor.
        this.mContext = context;
    }

    /**
     * NO.
     * @return NO.
     */
    public String getNo() {
        return no;
    }

    /**
     * NO.
     * @param no NO.
     */
    public void setNo(String no) {
        this.no = no;
    }

    /**
     * 商品コード.
     * @return 商品コード
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * 商品コード.
     * @param productCode 商品コード
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * JANコード.
     * @return JANコード
     */
    public String getJanPos() {
        return janPos;
    }

    /**
     * JANコード.
     * @param janPos JANコード
     */
    public void setJanPos(String janPos) {
        this.janPos = janPos;
    }

    /**
     * 商品名.
     * @return 商品名
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 商品名.
     * @param productName 商品名
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 規格.
     * @return 規格
     */
    public String getStandard() {
        return standard;
    }

    /**
     * 規格.
     * @param standard 規格
     */
    public void setStandard(String standard) {
        this.standard = standard;
    }

    /**
     * 発注数量.
     * @return 発注数量
     */
    public String getOrderCount() {
        return orderCount;
    }

    /**
     * 発注数量.
     * @param orderCount 発注数量
     */
    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * 発注金額.
     * @return 発注金額
     */
    public String getOrderPrice() {
        return orderPrice;
    }

    /**
     * 発注金額.
     * @param orderPrice 発注金額
     */
    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    /**
     * 発注日.
     * @return 発注日
     */
    public String getOrderDate() {
        return orderDate;
    }

    /**
     * 発注日.
     * @param orderDate 発注日
     */
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * 納品日.
     * @return 納品日
     */
    public String getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * 納品日.
     * @param deliveryDate 納品日
     */
    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * 予定納期.
     * @return 予定納期
     */
    public String getTargetDeliveryDate() {
        return targetDeliveryDate;
    }

    /**
     * 予定納期.
     * @param targetDeliveryDate 予定納期
     */
    public void setTargetDeliveryDate(String targetDeliveryDate) {
        this.targetDeliveryDate = targetDeliveryDate;
    }

    /**
     * 状況.
     * @return 状況
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * 状況.
     * @param orderStatus 状況
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * 状況コードに対応するマスタの表示文言を取得する.
     * 該当なしの場合は半角スペース.
     * @return 状況の表示文言
     */
    public String getStatusMessage() {
        // A blank status, a null or empty master list and an unmatched key all give a single
        // space.
        String rStr = " ";
        // isBlank treats null, empty and whitespace-only codes alike, so no master lookup happens
        // for them.
        if (StringUtils.isBlank(getOrderStatus())) {
            rStr = " ";
        } else {
            // The master list is loaded again on every call, so calling this once per list row
            // makes one DAO call per row.
            MasterDataDao mdDao = new MasterDataDao(mContext);
            ArrayList<MasterData> mdList = mdDao.getAllStatusCheckStatusList();
            if (mdList == null || mdList.isEmpty()) {
                rStr = " ";
            } else {
                // Linear scan in which the first entry whose key_id equals the status code
                // supplies value_1. The match is exact and case-sensitive with no trimming, so a
                // code with surrounding spaces never matches.
                for (MasterData md : mdList) {
                    if (getOrderStatus().equals(md.getKey_id())) {
                        rStr = md.getValue_1();
                        break;
                    }
                }
            }
        }
        return rStr;
    }

    /**
     * ユーザーID.
     * @return ユーザーID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザーID.
     * @param userId ユーザーID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 加盟店コード.
     * @return 加盟店コード
     */
    public String getPartnerStoreCd() {
        return partnerStoreCd;
    }

    /**
     * 加盟店コード.
     * @param partnerStoreCd 加盟店コード.
     */
    public void setPartnerStoreCd(String partnerStoreCd) {
        this.partnerStoreCd = partnerStoreCd;
    }

    /**
     * 発注部門コード.
     * @return 発注部門コード
     */
    public String getOrderSectionCd() {
        return orderSectionCd;
    }

    /**
     * 発注部門コード.
     * @param orderSectionCd 発注部門コード
     */
    public void setOrderSectionCd(String orderSectionCd) {
        this.orderSectionCd = orderSectionCd;
    }

    /**
     * 発注分類.
     * @return 発注分類
     */
    public String getOrderClassification1() {
        return orderClassification1;
    }

    /**
     * 発注分類.
     * @param orderClassification1 発注分類
     */
    public void setOrderClassification1(String orderClassification1) {
        this.orderClassification1 = orderClassification1;
    }

    /**
     * 発注分類.
     * @return 発注分類
     */
    public String getOrderClassification2() {
        return orderClassification2;
    }

    /**
     * 発注分類.
     * @param orderClassification2 発注分類
     */
    public void setOrderClassification2(String orderClassification2) {
        this.orderClassification2 = orderClassification2;
    }

    /**
     * 原価（税抜）.
     * @return 原価（税抜）
     */
    public String getCost() {
        return cost;
    }

    /**
     * 原価（税抜）.
     * @param cost 原価（税抜）
     */
    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * 通常売価（税込）.
     * @return 通常売価（税込）
     */
    public String getUsualPrice() {
        return usualPrice;
    }

    /**
     * 通常売価（税込）.
     * @param usualPrice 通常売価（税込）
     */
    public void setUsualPrice(String usualPrice) {
        this.usualPrice = usualPrice;
    }

    /**
     * 原価差益.
     * @return 原価差益
     */
    public String getDifference() {
        return difference;
    }

    /**
     * 原価差益.
     * @param difference 原価差益
     */
    public void setDifference(String difference) {
        this.difference = difference;
    }

    /**
     * 案内情報.
     * @return 案内情報
     */
    public String getSaleInfo() {
        return saleInfo;
    }

    /**
     * 案内情報.
     * @param saleInfo 案内情報
     */
    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }

    /**
     * 特売価格（税込）.
     * @return 特売価格（税込）
     */
    public String getSalePrice() {
        return salePrice;
    }

    /**
     * 特売価格（税込）.
     * @param salePrice 特売価格（税込）
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * マークアップ（税込）.
     * @return マークアップ（税込）
     */
    public String getMarkUp() {
        return markUp;
    }

    /**
     * マークアップ（税込）.
     * @param markUp マークアップ（税込）
     */
    public void setMarkUp(String markUp) {
        this.markUp = markUp;
    }

    /**
     * マークアップダウン.
     * @return マークアップダウン
     */
    public String getMarkUpDownNo() {
        return markUpDownNo;
    }

    /**
     * マークアップダウン.
     * @param markUpDownNo マークアップダウン
     */
    public void setMarkUpDownNo(String markUpDownNo) {
        this.markUpDownNo = markUpDownNo;
    }

    /**
     * 商品区分.
     * @return 商品区分
     */
    public String getProductSearchType() {
        return productSearchType;
    }

    /**
     * 商品区分.
     * @param productSearchType 商品区分
     */
    public void setProductSearchType(String productSearchType) {
        this.productSearchType = productSearchType;
    }

    /**
     * 発注分類.
     * @return 発注分類
     */
    public String getOrderClassificationNo() {
        return orderClassificationNo;
    }

    /**
     * 発注分類.
     * @param orderClassificationNo 発注分類
     */
    public void setOrderClassificationNo(String orderClassificationNo) {
        this.orderClassificationNo = orderClassificationNo;
    }

    /**
     * 販売計画.
     * @return 販売計画
     */
    public String getSalePlanNo() {
        return salePlanNo;
    }

    /**
     * 販売計画.
     * @param salePlanNo 販売計画
     */
    public void setSalePlanNo(String salePlanNo) {
        this.salePlanNo = salePlanNo;
    }
}
