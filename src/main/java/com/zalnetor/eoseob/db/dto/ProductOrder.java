package com.zalnetor.eoseob.db.dto;

/**
 * Plain holder for one product_order row. Every setter stores its argument as given, with no
 * parsing, trimming or null check, so values reach the table exactly as they were set.
 */
public class ProductOrder implements IDto {

	/** 商品注文テーブルの名前 */
	public static final String TABLE_NAME = "product_order";

	// テーブルのカラム名を定義
	public static final String COLUMN_ID = "_id";
	/**
	 * The column values must match the table schema exactly, because changing a value changes
	 * which column is read or written. COLUMN_ID is "_id", the name Android's CursorAdapter
	 * requires for a row key. Field names do not follow the column names (janPosCode for
	 * janpos_code, orderCount for order_count, registerUserId for register_userid), so any mapping
	 * has to pair them explicitly.
	 */
	public static final String COLUMN_PRODUCT_CODE = "product_code";
	public static final String COLUMN_JANPOS_CODE = "janpos_code";
	public static final String COLUMN_PRODUCTSEARCH_TYPE = "productsearch_type";
	public static final String COLUMN_PRODUCT_NAME = "product_name";
	public static final String COLUMN_STANDARD = "standard";
	public static final String COLUMN_COST = "cost";
	public static final String COLUMN_USUAL_PRICE = "usual_price";
	public static final String COLUMN_SALE_PRICE = "sale_price";
	/**
	 * This constant is named COLUMN_ORDERCOUNT, while SingleOrder uses COLUMN_ORDER_COUNT. Both
	 * hold "order_count".
	 */
	public static final String COLUMN_ORDERCOUNT = "order_count";
	public static final String COLUMN_SECTION_CODE = "section_code";
	public static final String COLUMN_CLASSIFICATION_NO = "classification_no";
	public static final String COLUMN_ORDER_DATE_TYPE = "order_date_type";
	public static final String COLUMN_ORDER_DATE = "order_date";
	public static final String COLUMN_DELIVERY_DATE = "delivery_date";
	public static final String COLUMN_SALEPLAN_NO = "sale_plan_no";
	public static final String COLUMN_MAJOR_DIVISION = "major_division";
	public static final String COLUMN_IRISU = "irisu";
	public static final String COLUMN_IRISU_UNIT = "irisu_unit";
	public static final String COLUMN_ORDER_UNIT = "order_unit";
	public static final String COLUMN_CLASSIFICATION1 = "classification1";
	public static final String COLUMN_CLASSIFICATION2 = "classification2";
	public static final String COLUMN_HANDLING_END_DATE = "handling_end_date";
	public static final String COLUMN_ERROR_COMMENT = "error_comment";

	/**
	 * From here on, the columns describe the order record, its upload state and who registered or
	 * updated it, rather than the product itself.
	 */
	public static final String COLUMN_ORDER_ID = "order_id";
	public static final String COLUMN_UPLOAD_STATUS = "upload_status";
	public static final String COLUMN_REGISTER_STORE_CODE = "register_store_code";
	public static final String COLUMN_REGISTER_USERID = "register_userid";
	public static final String COLUMN_REGISTER_DATE = "register_date";
	public static final String COLUMN_UPDATE_USERID = "update_userid";
	public static final String COLUMN_UPDATE_DATE = "update_date";


	/**
	 * Boxed Long, so it stays null until set. Unboxing a null into a long throws
	 * NullPointerException.
	 */
	private Long rowid;
	private String productCode;
	private String janPosCode;
	private String productSearchType;
	private String productName;
	private String standard;
	/**
	 * Cost, prices, counts and irisu are kept as String. Any arithmetic needs parsing by the
	 * caller, and the caller must handle null or non-numeric text.
	 */
	private String cost;
	private String usualPrice;
	private String salePrice;
	private String orderCount;
	private String sectionCode;
	private String classificationNo;
	private String orderDateType;
	/**
	 * Dates are held as String in whatever format the caller writes. This class neither checks nor
	 * converts them, so comparisons between them are textual unless they are parsed first.
	 */
	private String orderDate;
	private String deliveryDate;
	private String salePlanNo;
	private String majorDivision;
	private String irisu;
	private String irisuUnit;
	private String orderUnit;
	private String classification1;
	private String classification2;
	private String handlingEndDate;
	/**
	 * Free text with no length or content check here.
	 */
	private String errorComment;
	private String orderId;
	/**
	 * Any String is accepted here. This class does not enforce a set of allowed statuses.
	 */
	private String uploadStatus;
	private String registerStoreCode;
	private String registerUserId;
	private String registerDate;
	private String updateUserId;
	private String updateDate;


	/**
	 * @return rowid
	 */
	public Long getRowid() {
		return rowid;
	}

	/**
	 * @param rowid セットする rowid
	 */
	public void setRowid(Long rowid) {
		this.rowid = rowid;
	}

	/**
	 * @return productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @param productCode セットする productCode
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * @return janPosCode
	 */
	public String getJanPosCode() {
		return janPosCode;
	}

	/**
	 * @param janPosCode セットする janPosCode
	 */
	public void setJanPosCode(String janPosCode) {
		this.janPosCode = janPosCode;
	}

	/**
	 * @return productSearchType
	 */
	public String getProductSearchType() {
		return productSearchType;
	}

	/**
	 * @param productSearchType セットする productSearchType
	 */
	public void setProductSearchType(String productSearchType) {
		this.productSearchType = productSearchType;
	}

	/**
	 * @return productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @param productName セットする productName
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * @return standard
	 */
	public String getStandard() {
		return standard;
	}

	/**
	 * @param standard セットする standard
	 */
	public void setStandard(String standard) {
		this.standard = standard;
	}

	/**
	 * @return cost
	 */
	public String getCost() {
		return cost;
	}

	/**
	 * @param cost セットする cost
	 */
	public void setCost(String cost) {
		this.cost = cost;
	}

	/**
	 * @return usualPrice
	 */
	public String getUsualPrice() {
		return usualPrice;
	}

	/**
	 * @param usualPrice セットする usualPrice
	 */
	public void setUsualPrice(String usualPrice) {
		this.usualPrice = usualPrice;
	}

	/**
	 * @return salePrice
	 */
	public String getSalePrice() {
		return salePrice;
	}

	/**
	 * @param salePrice セットする salePrice
	 */
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	/**
	 * @return orderCount
	 */
	public String getOrderCount() {
		return orderCount;
	}

	/**
	 * @param orderCount セットする orderCount
	 */
	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	/**
	 * @return sectionCode
	 */
	public String getSectionCode() {
		return sectionCode;
	}

	/**
	 * @param sectionCode セットする sectionCode
	 */
	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	/**
	 * @return classificationNo
	 */
	public String getClassificationNo() {
		return classificationNo;
	}

	/**
	 * @param classificationNo セットする classificationNo
	 */
	public void setClassificationNo(String classificationNo) {
		this.classificationNo = classificationNo;
	}

	/**
	 * @return orderDateType
	 */
	public String getOrderDateType() {
		return orderDateType;
	}

	/**
	 * @param orderDateType セットする orderDateType
	 */
	public void setOrderDateType(String orderDateType) {
		this.orderDateType = orderDateType;
	}

	/**
	 * @return orderDate
	 */
	public String getOrderDate() {
		return orderDate;
	}

	/**
	 * @param orderDate セットする orderDate
	 */
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * @return deliveryDate
	 */
	public String getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * @param deliveryDate セットする deliveryDate
	 */
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return salePlanNo
	 */
	public String getSalePlanNo() {
		return salePlanNo;
	}

	/**
	 * @param salePlanNo セットする salePlanNo
	 */
	public void setSalePlanNo(String salePlanNo) {
		this.salePlanNo = salePlanNo;
	}

	/**
	 * @return majorDivision
	 */
	public String getMajorDivision() {
		return majorDivision;
	}

	/**
	 * @param majorDivision セットする majorDivision
	 */
	public void setMajorDivision(String majorDivision) {
		this.majorDivision = majorDivision;
	}

	/**
	 * @return irisu
	 */
	public String getIrisu() {
		return irisu;
	}

	/**
	 * @param irisu セットする irisu
	 */
	public void setIrisu(String irisu) {
		this.irisu = irisu;
	}

	/**
	 * @return irisuUnit
	 */
	public String getIrisuUnit() {
		return irisuUnit;
	}

	/**
	 * @param irisuUnit セットする irisuUnit
	 */
	public void setIrisuUnit(String irisuUnit) {
		this.irisuUnit = irisuUnit;
	}

	/**
	 * @return orderUnit
	 */
	public String getOrderUnit() {
		return orderUnit;
	}

	/**
	 * @param orderUnit セットする orderUnit
	 */
	public void setOrderUnit(String orderUnit) {
		this.orderUnit = orderUnit;
	}

	/**
	 * @return classification1
	 */
	public String getClassification1() {
		return classification1;
	}

	/**
	 * @param classification1 セットする classification1
	 */
	public void setClassification1(String classification1) {
		this.classification1 = classification1;
	}

	/**
	 * @return classification2
	 */
	public String getClassification2() {
		return classification2;
	}

	/**
	 * @param classification2 セットする classification2
	 */
	public void setClassification2(String classification2) {
		this.classification2 = classification2;
	}

	/**
	 * @return handlingEndDate
	 */
	public String getHandlingEndDate() {
		return handlingEndDate;
	}

	/**
	 * @param handlingEndDate セットする handlingEndDate
	 */
	public void setHandlingEndDate(String handlingEndDate) {
		this.handlingEndDate = handlingEndDate;
	}

	/**
	 * @return errorComment
	 */
	public String getErrorComment() {
		return errorComment;
	}

	/**
	 * @param errorComment セットする errorComment
	 */
	public void setErrorComment(String errorComment) {
		this.errorComment = errorComment;
	}

	/**
	 * @return orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @param orderId セットする orderId
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @return uploadStatus
	 */
	public String getUploadStatus() {
		return uploadStatus;
	}

	/**
	 * @param uploadStatus セットする uploadStatus
	 */
	public void setUploadStatus(String uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	/**
	 * @return registerStoreCode
	 */
	public String getRegisterStoreCode() {
		return registerStoreCode;
	}

	/**
	 * @param registerStoreCode セットする registerStoreCode
	 */
	public void setRegisterStoreCode(String registerStoreCode) {
		this.registerStoreCode = registerStoreCode;
	}

	/**
	 * @return registerUserId
	 */
	public String getRegisterUserId() {
		return registerUserId;
	}

	/**
	 * @param registerUserId セットする registerUserId
	 */
	public void setRegisterUserId(String registerUserId) {
		this.registerUserId = registerUserId;
	}

	/**
	 * @return registerDate
	 */
	public String getRegisterDate() {
		return registerDate;
	}

	/**
	 * @param registerDate セットする registerDate
	 */
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	/**
	 * @return updateUserId
	 */
	public String getUpdateUserId() {
		return updateUserId;
	}

	/**
	 * @param updateUserId セットする updateUserId
	 */
	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	/**
	 * @return updateDate
	 */
	public String getUpdateDate() {
		return updateDate;
	}

	/**
	 * @param updateDate セットする updateDate
	 */
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

}
