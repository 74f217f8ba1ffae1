/*
 * Carries the full state of one order line for a status check: product identity, order, delivery,
 * input, register and update dates, status, the input and ordering user ids, classification codes,
 * prices and cost, sale details, packing figures, mark-up data and closing time. All 38 fields are
 * Strings behind plain getters and setters, so the bean does no parsing, formatting or checking
 * and returns exactly what was last stored, or null if nothing was. It implements IResponseBean.
 * Several field names repeat those in SingleOrderResponseBean and SingleOrderInfoResponseBean, but
 * nothing here copies values between those classes.
 */
package com.zalnetor.eoseob.bean.response;

public class StatusCheckResponseBean implements IResponseBean{
    private String productCd;
    private String janPosCd;
    private String productName;
    private String majorDivision;
    private String standard;
    /**
     * count is its own field, separate from buyerOrderCount; neither is derived from the other,
     * and both are plain text.
     */
    private String count;
    /**
     * orderPrice, cost, usualPrice and salePrice are independent strings; nothing computes one
     * from another, so storing a new cost leaves markUp and difference unchanged.
     */
    private String orderPrice;
    /**
     * The five date fields are text with no enforced format; ordering them with compareTo matches
     * numeric order only when every value has the same fixed-width layout, since with mixed widths
     * "9" sorts after "10".
     */
    private String orderDate;
    private String deliveryDate;
    private String inputDate;
    private String registerDate;
    private String updateDate;
    /**
     * orderStatus is free text; no transitions are checked, so any value may replace any other.
     */
    private String orderStatus;
    /**
     * inputUserId and orderUserId are separate fields that may hold the same or different ids;
     * nothing checks either one.
     */
    private String inputUserId;
    private String orderUserId;
    private String orderId;
    private String type;
    private String partnerStoreCd;
    /**
     * Setting errorComment does not change orderStatus or any other field; the two are kept in
     * step only by the caller.
     */
    private String errorComment;
    private String orderSectionCd;
    private String orderClassification1;
    /**
     * orderClassification1, orderClassification2 and orderClassificationNo are three independent
     * fields, and orderClassificationNo is not derived from the other two in this class.
     */
    private String orderClassification2;
    private String cost;
    private String usualPrice;
    private String sendProductFlag;
    private String buyerOrderCount;
    private String saleInfo;
    private String salePrice;
    private String quantityPerCarton;
    private String pcsPerOrder;
    /**
     * markUp and markUpDownNo are stored separately; neither is computed from cost or prices here.
     */
    private String markUp;
    private String salePlanCd;
    private String markUpDownNo;
    private String productSearchType;
    private String orderClassificationNo;
    /**
     * difference holds whatever text is set and is not worked out here from count or any price
     * field.
     */
    private String difference;
    /**
     * closingTime and closingTimeStr are two independent fields; setting closingTime does not
     * refresh closingTimeStr, so a caller that changes one must set the other to keep them
     * matching.
     */
    private String closingTime;
    private String closingTimeStr;

    public String getProductCd() {
        return productCd;
    }

    public void setProductCd(String productCd) {
        this.productCd = productCd;
    }

    public String getJanPosCd() {
        return janPosCd;
    }

    public void setJanPosCd(String janPosCd) {
        this.janPosCd = janPosCd;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMajorDivision() {
        return majorDivision;
    }

    public void setMajorDivision(String majorDivision) {
        this.majorDivision = majorDivision;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getInputUserId() {
        return inputUserId;
    }

    public void setInputUserId(String inputUserId) {
        this.inputUserId = inputUserId;
    }

    public String getOrderUserId() {
        return orderUserId;
    }

    public void setOrderUserId(String orderUserId) {
        this.orderUserId = orderUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPartnerStoreCd() {
        return partnerStoreCd;
    }

    public void setPartnerStoreCd(String partnerStoreCd) {
        this.partnerStoreCd = partnerStoreCd;
    }

    public String getErrorComment() {
        return errorComment;
    }

    public void setErrorComment(String errorComment) {
        this.errorComment = errorComment;
    }

    public String getOrderSectionCd() {
        return orderSectionCd;
    }

    public void setOrderSectionCd(String orderSectionCd) {
        this.orderSectionCd = orderSectionCd;
    }

    public String getOrderClassification1() {
        return orderClassification1;
    }

    public void setOrderClassification1(String orderClassification1) {
        this.orderClassification1 = orderClassification1;
    }

    public String getOrderClassification2() {
        return orderClassification2;
    }

    public void setOrderClassification2(String orderClassification2) {
        this.orderClassification2 = orderClassification2;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getUsualPrice() {
        return usualPrice;
    }

    public void setUsualPrice(String usualPrice) {
        this.usualPrice = usualPrice;
    }

    public String getSendProductFlag() {
        return sendProductFlag;
    }

    public void setSendProductFlag(String sendProductFlag) {
        this.sendProductFlag = sendProductFlag;
    }

    public String getBuyerOrderCount() {
        return buyerOrderCount;
    }

    public void setBuyerOrderCount(String buyerOrderCount) {
        this.buyerOrderCount = buyerOrderCount;
    }

    public String getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getQuantityPerCarton() {
        return quantityPerCarton;
    }

    public void setQuantityPerCarton(String quantityPerCarton) {
        this.quantityPerCarton = quantityPerCarton;
    }

    public String getPcsPerOrder() {
        return pcsPerOrder;
    }

    public void setPcsPerOrder(String pcsPerOrder) {
        this.pcsPerOrder = pcsPerOrder;
    }

    public String getMarkUp() {
        return markUp;
    }

    public void setMarkUp(String markUp) {
        this.markUp = markUp;
    }

    public String getSalePlanCd() {
        return salePlanCd;
    }

    public void setSalePlanCd(String salePlanCd) {
        this.salePlanCd = salePlanCd;
    }

    public String getMarkUpDownNo() {
        return markUpDownNo;
    }

    public void setMarkUpDownNo(String markUpDownNo) {
        this.markUpDownNo = markUpDownNo;
    }

    public String getProductSearchType() {
        return productSearchType;
    }

    public void setProductSearchType(String productSearchType) {
        this.productSearchType = productSearchType;
    }

    public String getOrderClassificationNo() {
        return orderClassificationNo;
    }

    public void setOrderClassificationNo(String orderClassificationNo) {
        this.orderClassificationNo = orderClassificationNo;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public String getClosingTimeStr() {
        return closingTimeStr;
    }

    /**
     * Stores the text as passed, without deriving it from closingTime or checking that it matches.
     */
    public void setClosingTimeStr(String closingTimeStr) {
        this.closingTimeStr = closingTimeStr;
    }
}
