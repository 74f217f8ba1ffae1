package com.zalnetor.eoseob.common;

/**
 * Class Name    : Const <br>
 * Detail Comment: Define const variable<br>
 */
public class Const {
	/** Constructor */
	private Const() {

	};

	/** Zero digit */
	public static final int ZERO_DIGIT = 0;

	/** Minus two digit */
	public static final int MINUS_TWO_DIGIT = -10;

	/** Minus three digit */
	public static final int MINUS_THREE_DIGIT = -100;

	/** Two digit */
	public static final int TWO_DIGIT = 10;

	/** Three digit */
	public static final int THREE_DIGIT = 100;

	/** Main menu count */
	public static final int MAIN_MENU_COUNT = 15;

	/** Info list's blank list count. */
	public static final int INFOLIST_BLANK_LIST_COUNT = 20;

	/** Weather Result. */
	public static final int WEATHER_RESULT_MAX = 7;

	/**
	 * Display width. The DISPLAY_INCH_ values below are screen sizes in inches, not widths, so do
	 * not compare them with this value.
	 */
	public static final int DISPLAY_WIDTH = 1280;
	/** Display size 7 inch */
	public static final int DISPLAY_INCH_7 = 7;
	/** Display size 10 inch */
	public static final int DISPLAY_INCH_10 = 10;
	/** Font size 20 */
	public static final int FONT_SIZE_20 = 20;
	/** Title bar change cycle (ms) */
	public static final int TITLEBAR_CHANGE_CYCLE = 5000;
	/** Login function ID */
	public static final String LOGIN_FUNCTION_ID = "FA0101";
	/** Unexpect error log function ID */
	public static final String UNEXPECT_ERROR_LOG_FUNCTION_ID = "FA0102";
	/** Weekly weather function ID */
	public static final String WEEKLY_WEATHER_FUNCTION_ID = "FA0202";

	/** Logout function ID */
	public static final String LOGOUT_FUNCTION_ID = "FA0303";

	/** apk file function ID */
	public static final String APK_FILE_FUNCTION_ID = "FA0103";
	/** IME apk file function ID */
	public static final String IME_APK_FILE_FUNCTION_ID = "FA0105";
	/** Master data function ID */
	public static final String MASTER_DATA_FUNCTION_ID = "FA0104";
	/** Select section product master data function ID */
	public static final String SELECTSECTION_PRODUCT_MASTER_DATA_FUNCTION_ID = "FA0106";
	/** Emergency master data function ID */
	public static final String EMERGENCY_MASTER_DATA_FUNCTION_ID = "FA0107";
	/** Other section product master data function ID */
	public static final String OTHERSECTION_PRODUCT_MASTER_DATA_FUNCTION_ID = "FA0304";
	/** Announcement function ID */
	public static final String ANNOUNCEMENT_FUNCTION_ID = "FA0201";

	/** Area code of sapporo-1 */
	public static final String AREA_CODE_SAPPORO_1 = "01";
	/** Area code of sapporo-2 */
	public static final String AREA_CODE_SAPPORO_2 = "02";
	/** Area code of sapporo-3 */
	public static final String AREA_CODE_SAPPORO_3 = "03";
	/** Area code of kitami */
	public static final String AREA_CODE_KITAMI = "04";
	/** Area code of asahikawa */
	public static final String AREA_CODE_ASAHIKAWA = "05";
	/** Area code of hakodate */
	public static final String AREA_CODE_HAKODATE = "06";
	/** Area code of tomakomai */
	public static final String AREA_CODE_TOMAKOMAI = "07";
	/** Area code of muroran */
	public static final String AREA_CODE_MURORAN = "08";
	/** Area code of kushiro */
	public static final String AREA_CODE_KUSHIRO = "09";
	/** Area code of obihiro */
	public static final String AREA_CODE_OBIHIRO = "10";

	/** Dept code of agricultural */
	public static final String SECTION_CODE_AGRICULTURAL_PRODUCTS = "01";
	/** Dept code of animal_husbandry */
	public static final String SECTION_CODE_ANIMAL_HUSBANDRY = "02";
	/** Dept code of fisheries */
	public static final String SECTION_CODE_FISHERIES = "03";
	/** Dept code of delica */
	public static final String SECTION_CODE_DELICA = "04";
	/** Dept code of dailyFoods */
	public static final String SECTION_CODE_DAILY_FOODS = "05";
	/** Dept code of bread */
	public static final String SECTION_CODE_BREAD = "06";
	/** Dept code of pastry_food */
	public static final String SECTION_CODE_PASTRY_FOOD = "07";
	/** Dept code of liquor */
	public static final String SECTION_CODE_LIQUOR = "08";
	/** Dept code of rice */
	public static final String SECTION_CODE_RICE = "09";
	/** Dept code of tobacoo */
	public static final String SECTION_CODE_TOBACOO = "10";
	/** Dept code of commodities */
	public static final String SECTION_CODE_COMMODITIES = "11";
	/** Dept code of clothing sanki */
	public static final String SECTION_CODE_CLOTHING_SANKI = "12";
	/** Dept code of Food distribution center */
	public static final String SECTION_CODE_FOOD_DISTRIBUTION_CENTER = "13";
	/** Dept code of Ferieae */
	public static final String SECTION_CODE_FERIAE = "14";

	/** Detail order function ID */
	public static final String DETAILORDER_ORDER_FUNCTION_ID = "FA0501";

	/** Detail order search function ID */
	public static final String DETAILORDER_SEARCH_FUNCTION_ID = "FA0502";

	/** Default font size */
	public static final int DEFAULT_FONT_SIZE = 26;

	/** Upload lock */
	public static final String UPLOAD_LOCK = "1";
	/** Upload normal end */
	public static final String UPLOAD_NOMAL_END = "2";
	/** Upload error */
	public static final String UPLOAD_ERROR = "-1";
	/** Upload target */
	public static final String UPLOAD_TARGET = "0";

	/** Database path */
	public static final String DB_PATH = "/data/data/com.zalnetor.eoseob/databases/";

	/** Data path */
	public static final String FILE_PATH = "/data/data/com.zalnetor.eoseob/files/";
	/** Auto upload service path */
	public static final String AUTOUPLOAD_SERVICE = "com.zalnetor.eoseob.service.AutoUploadService";

	/** Performance comparison function ID */
	public static final String PERFORMANCECOMPARISON_COMPARISON_FUNCTION_ID = "FA0701";

	/** Performance comparison search function ID */
	public static final String PERFORMANCECOMPARISON_SEARCH_FUNCTION_ID = "FA0702";

	/** Performance comparison blank list count */
	public static final int PERFORMANCE_COMPARISON_BLANK_LIST_COUNT = 20;

	/** Performance comparison max bind date */
	public static final int PERFORMANCE_COMPARISON_MAX_BIND_DATE = 10;

	/** Performance comparison with last month */
	public static final int PERFORMANCE_COMPARISON_LASTMONTH = 1;

	/** Performance comparison with last year */
	public static final int PERFORMANCE_COMPARISON_LASTYEAR = 0;

	/** FILE first-login identification KEY value */
	public static final String PREFERENCES_FIRST_LOGIN_KEY = "first-login";
	/** FILE logged-in identification KEY value */
	public static final String PREFERENCES_LOGIN_KEY = "logged-in";
	/** PortNo preference key */
	public static final String PREFERENCES_PORTNO_KEY = "portNo";
	/** StoreCode preference key */
	public static final String PREFERENCES_STORECODE_KEY = "storeCode";
	/** StoreName KEY value */
	public static final String PREFERENCES_STORENAME_KEY = "storeName";
	/** IP Address KEY value */
	public static final String PREFERENCES_IPADDRESS_KEY = "ipAddress";
	/** 2nd IP Address KEY value */
	public static final String PREFERENCES_SECOND_IPADDRESS_KEY = "secondIpAddress";
	/** Use IP Address KEY value */
	public static final String PREFERENCES_USEIPADDRESS_KEY = "useIpAddress";
	/** Use Domain Name KEY value */
	public static final String PREFERENCES_USEDOMAINNAME_KEY = "useDomainName";
	/** Domain Name KEY value */
	public static final String PREFERENCES_DOMAINNAME_KEY = "domainName";
	/** Domain Port KEY value */
	public static final String PREFERENCES_DOMAINPORT_KEY = "domainPort";
	/** 2ndPort preference key */
	public static final String PREFERENCES_SECOND_PORTNO_KEY = "secondPortNo";
	/** AreaCode preference key */
	public static final String PREFERENCES_AREACODE_KEY = "areaCode";
	/** UserId preference key */
	public static final String PREFERENCES_USERID_KEY = "userId";
	/** SectionCode preference key */
	public static final String PREFERENCES_SECTIONCODE_KEY = "sectionCode";
	/** ModeType preference key */
	public static final String PREFERENCES_MODETYPE_KEY = "modeTypeTest";
	/** Preference File Name */
	public static final String PREFERENCES_FILE_NAME = "preference";

	/** Interface version */
	public static final String IF_VERSION = "1.0";

	/** Replace target in messages (regex) */
	public static final String REPLACE_MSG = "\\$\\$REPLACE\\$\\$";

	/** Menu display function ID */
	public static final String MENU_DISPLAY_FUNCTION_ID = "FA0301";
	/** Menu setting function ID */
	public static final String MENU_SETTING_FUNCTION_ID = "FA0302";

	// 単品発注用定数
	/** POS code length */
	public static final int POS_CODE_LENGTH = 13;
	/** product code length */
	public static final int PRODUCT_CODE_LENGTH = 7;
	/** All zero POS code */
	public static final String JAN_POS_ALL_ZERO = "0000000000000";

	/** Single order function ID */
	public static final String SINGLEORDER_ORDER_FUNCTION_ID = "FA0401";

	/** Single order search function ID */
	public static final String SINGLEORDER_SEARCH_FUNCTION_ID = "FA0402";

	/** Product master single order entry function ID */
	public static final String PRODUCT_MASTER_SINGLEORDER_ENTRY_FUNCTION_ID = "FA0411";

	/** Product search by product code */
	public static final String PRODUCTSEARCHTYPE_PRODUCTCODE = "0";
	/** Product search by 13 digit */
	public static final String PRODUCTSEARCHTYPE_JANPOS = "1";
	/** 単品発注でネットワークを使用する */
	public static final String USE_NETWORK_SINGLEORDER = "1";
	/** 単品発注でマスターを使用する */
	public static final String USE_USEMASTER_SINGLEORDER = "0";

	/** 在庫チェックのスクロール行数 */
	public static final int INVENTORY_CHECK_SCROLL_COUNT = 7;
	/** 在庫チェックの空行行数 */
	public static final int INVENTORY_CHECK_BLANK_LIST_COUNT = 20;
	/** 在庫チェック登録 function ID */
	public static final String INVENTORYCHECK_ENTRYFUNCTION_ID = "FA1602";
	/** 在庫チェック検索 function ID */
	public static final String INVENTORYCHECK_SEARCH_FUNCTION_ID = "FA1601";

	/** 在庫報告登録 function ID */
	public static final String INVENTORYREPORT_ENTRY_FUNCTION_ID = "FA1702";
	/** 在庫報告検索 function ID */
	public static final String INVENTORYREPORT_SEARCH_FUNCTION_ID = "FA1701";

	/** 欠品チェックのスクロール行数 */
	public static final int MISSING_CHECK_SCROLL_COUNT = 7;

	/** 欠品チェックの空行行数 */
	public static final int MISSING_CHECK_BLANK_LIST_COUNT = 20;
	/** 欠品チェック登録 function ID */
	public static final String MISSINGCHECK_ENTRY_FUNCTION_ID = "FA1402";
	/** 欠品チェック検索 function ID */
	public static final String MISSINGCHECK_SEARCH_FUNCTION_ID = "FA1401";

	/** 単品発注で表示する日付の個数 */
	public static final int SINGLE_ORDER_TOTAL_DISPLAY_DAYS = 22;
	/** 単品発注の表示日数(本日以降) */
	public static final int SINGLE_ORDER_DISPLAY_DAY_AFTER = 7;
	/** 単品発注の表示日数(本日以前) */
	public static final int SINGLE_ORDER_DISPLAY_DAY_BEFORE = -14;

	/** 情報掲示板検索種別 在庫 */
	public static final String INFOLIST_SEARCHTYPE_INVENTORY = "1";
	/** 情報掲示板検索種別 欠品 */
	public static final String INFOLIST_SEARCHTYPE_MISSINGLIST = "2";

	/** 計画発注 */
	public static final String CLASSIFICATION1_CODE_PLANNING_ORDER = "03";
	/** 通常発注 */
	public static final String CLASSIFICATION1_CODE_USUALLY_ORDER = "00";
	/** 生鮮 */
	public static final String CLASSIFICATION1_CODE_FRESH_ORDER = "01";
	/** 衣料 */
	public static final String CLASSIFICATION1_CODE_CLOTHING_ORDER = "02";
	/** 予約 */
	public static final String CLASSIFICATION1_CODE_RESERVATION_ORDER = "04";
	/** 第１発注(定期) */
	public static final String CLASSIFICATION2_CODE_REGULAR_ORDER1 = "00";
	/** 第２発注(定期) */
	public static final String CLASSIFICATION2_CODE_REGULAR_ORDER2 = "01";
	/** 第１発注（一括、当日有効） */
	public static final String CLASSIFICATION2_CODE_NOUN1_EVERYDAYBEFORE = "02";
	/** 第２発注（一括、翌日有効） */
	public static final String CLASSIFICATION2_CODE_NOUN2_DAYBEFORE = "03";
	/** 第３発注（一括、翌々日有効） */
	public static final String CLASSIFICATION2_CODE_NOUN3_DAYBEFORE = "04";
	/** 衣料JANコード検索 */
	public static final String CLASSIFICATION2_CODE_CLOTHING_SKU_ORDER = "05";
	/** 衣料JANコード検索後の発注 */
	public static final String CLASSIFICATION2_CODE_CLOTHING_JAN_ORDER = "06";
	/** 特売 */
	public static final String CLASSIFICATION2_CODE_SALE = "07";
	/** インプロ */
	public static final String CLASSIFICATION2_CODE_INPRO = "08";
	/** 第１発注（一括） */
	public static final String CLASSIFICATION2_CODE_NOUN1 = "09";
	/** 第２発注（一括） */
	public static final String CLASSIFICATION2_CODE_NOUN2 = "10";
	/** 第３発注（一括） */
	public static final String CLASSIFICATION2_CODE_NOUN3 = "11";
	/** 分類2 デフォルト */
	public static final String CLASSIFICATION2_DEFAULT = "1";
	/** 詳細発注の表示日数 */
	public static final int DETAIL_ORDER_DISPLAY_DATE = 22;
	/** 詳細発注の発注可能日数の終わり値 */
	public static final int DETAIL_ORDER_AFT_DATE = 7;
	/** 詳細発注の発注可能日数の表１行の表示列数 */
	public static final int DETAIL_ORDER_ORDERTABLE_ROW_COUNT = 16;
	/** 詳細発注の発注可能日数の表１行の表示行数 */
	public static final int DETAIL_ORDER_DATETABLE_ROW_COUNT = 2;
	// 見かけ上の日付を代入
	/** 詳細発注の見かけ上の日付開始値 */
	public static final int DETAIL_ORDER_BEF_DATE = -14;
	// 見かけ上の日付を代入
	/** 詳細発注の見かけ上の日付終わり値 */
	public static final int DETAIL_ORDER_NEXT_DATE = 7;
	/** 詳細発注の前週への日数 */
	public static final int DETAIL_ORDER_BACK_DATE = -7;
	/** discard process entry */
	public static final String DISCARDPROCESS_ENTRY_FUNCTION_ID = "FA1202";

	/** discard process search */
	public static final String DISCARDPROCESS_SEARCH_FUNCTION_ID = "FA1201";

	/** 対象処理 商品 */
	public static final String TARGET_PROCESS_PRODUCT = "1";
	/** 対象処理 プライスカード */
	public static final String TARGET_PROCESS_PC = "2";
	/** 対象処理 廃棄 */
	public static final String TARGET_PROCESS_DISCARD = "4";
	/** 在庫報告 */
	public static final String TARGET_PROCESS_INVENTORYREPORT = "5";
	/** 在庫報告 (出庫) */
	public static final String TARGET_PROCESS_INVENTORYREPORT_DOWN = "8";
	/** 在庫報告 (増加報告) */
	public static final String TARGET_PROCESS_INVENTORYREPORT_UP = "7";
	/** 在庫報告 (数量) */
	public static final String TARGET_PROCESS_INVENTORYREPORT_QUANTITY = "6";
	/** 送信対象フラグ ON */
	public static final String SEND_PRODUCT_FLAG_ON = "1";

	// 在庫報告機能
	/** 在庫報告 (登録) */
	public static final String QUANTITY_REPORT_REGIST_FUNCTION_ID = "FA1603";
	/** 在庫報告 (削除) */
	public static final String QUANTITY_REPORT_DELETE_FUNCTION_ID = "FA1605";
	/** 在庫報告 (送信) */
	public static final String QUANTITY_REPORT_SEND_FUNCTION_ID = "FA1606";
	/** 在庫報告 (output) */
	public static final String QUANTITY_REPORT_OUTPUT_FUNCTION_ID = "FA1607";
	/** 在庫報告 (検索) */
	public static final String QUANTITY_REPORT_SEARCH_FUNCTION_ID = "FA1604";

	// プライスカード機能
	public static final String PRICECARD_ORDER_FUNCTION_ID = "FA1102";

	/**
	 * Function ID for price card search. Every function ID is "FA", then a two-digit group, then a
	 * two-digit operation. Price cards are group 11: 01 is search and 02 is order
	 * (PRICECARD_ORDER_FUNCTION_ID above). Inventory check (16), missing check (14), discard (12),
	 * inventory report (17) and sale period (15) also use 01 for search and 02 for entry. Single,
	 * detail and list order (04, 05, 06) are the other way round: 01 is order and 02 is search. So
	 * the last two digits alone do not tell the operation. Quantity report shares group 16 with
	 * inventory check and uses 03 to 07, so new IDs in a group must skip the numbers already
	 * taken.
	 */
	public static final String PRICECARD_SEARCH_FUNCTION_ID = "FA1101";

	/** 棚ラベル返品数確認 */
	public static final String CLASSIFICATION2_CODE_RETURN = "13";
	/** 衣料返品数確認 */
	public static final String CLASSIFICATION2_CODE_CLOTHING_SKU_RETURN = "12";
	/** List order function ID */
	public static final String LISTORDER_ORDER_FUNCTION_ID = "FA0601";
	/** List order search function ID */
	public static final String LISTORDER_SEARCH_FUNCTION_ID = "FA0602";

	/** List order status: save */
	public static final String LIST_ORDER_STATUS_SAVE = "1";
	/** List order status: order complete */
	public static final String LIST_ORDER_STATUS_ORDER_COMPLETE = "2";
	/** List order status: transmit */
	public static final String LIST_ORDER_STATUS_TRANSMIT = "3";
	/** List order status: transmission complete */
	public static final String LIST_ORDER_STATUS_TRANSMISSION_COMPLETE = "4";
	/** search count */
	public static final String LIST_ORDER_SEARCH_COUNT = "11";
	/** List Stock report count */
	public static final String LIST_STOCK_REPORT_COUNT = "311";
	/** List Stock report increase */
	public static final String LIST_STOCK_REPORT_INCREASE = "211";
	/** List Stock report reduction */
	public static final String LIST_STOCK_REPORT_REDUCTION = "221";
	/** List New Stock report increase */
	public static final String LIST_NEW_STOCK_REPORT_INCREAS_212 = "212";
	/** List New Stock report increase_214 */
	public static final String LIST_NEW_STOCK_REPORT_INCREAS_214 = "214";
	/** List New Stock report reduction_ 222 */
	public static final String LIST_NEW_STOCK_REPORT_REDUCTION_222 = "222";
	/** List New Stock report reduction_ 224 */
	public static final String LIST_NEW_STOCK_REPORT_REDUCTION_224 = "224";

	/** リストオーダーの見かけ上の日付を代入(終わり値) */
	public static final int LIST_ORDER_DISPLAY_DATE = 21;

	/** 反映ボタンを表示しているかしていないか */
	public static final String BUTTOM_ENABLE = "1";
	/**
	 * Value when the reflect button is not displayed. The comment above BUTTOM_ENABLE covers both
	 * values. Both are String codes, so compare them with equals.
	 */
	public static final String BUTTOM_NON_ENABLE = "0";

	/** カレンダー表記が休日 */
	public static final String COOP_CALENDAR_HOLIDAY = "1";

	/** 値上データ削除フラグ > 削除データ */
	public static final String DELETE_FLG_DELETE = "9";
	/** 値上データ削除フラグ > 未削除データ */
	public static final String DELETE_FLG_NONDELETE = "0";

	/** 値下処理Noの有効桁数 */
	public static final int MARKUP_DOWN_NO_DIGIT = 5;
	/** 販売計画NO桁数 */
	public static final int SALE_PLAN_NO_DIGIT = 5;

	/** 値上( ﾟ▽゜) */
	public static final String MARK_UP_DOWN_NO_UP_DEFAULT = "7";
	/** 値下じゃい */
	public static final String MARK_UP_DOWN_NO_DOWN_DEFAULT = "8";
	/** 廃棄じゃ */
	public static final String MARK_UP_DOWN_NO_DISCARD_DEFAULT = "92";

	/** ステータス切り替えリストの更新がOK */
	public static final String STATUS_CHANGE_OK = "1";
	/** ステータス切り替えリストの更新が必要ない */
	public static final String STATUS_CHANGE_NON = "0";
	/** Test mode */
	public static final boolean TEST_MODE_FLAG = false;
	/** SERVER IP */
	public static final String SERVER_IP = "172.16.151.11";
	/** An SERVER IP address is available */
	public static final boolean SERVER_IPADDRESS_USED = true;
	/** SERVER Port */
	public static final int SERVER_PORT = 80;
	/** Second SERVER IP */
	public static final String SECOND_SERVER_IP = "172.16.151.11";
	/** Second SERVER Port */
	public static final int SECOND_SERVER_PORT = 80;
	/** SERVER domain name */
	public static final String SERVER_DOMAINNAME = "orders.example";
	/** SERVER domain port */
	public static final int SERVER_DOMAIN_PORT = 80;
	/** An SERVER domain name is available */
	public static final boolean SERVER_DOMAINNAME_USED = true;

	/** エラー検索 **/
	public static final String STATUSCHECK_ERRORSEARCH_FUNCTION_ID = "FA0901";

	/** 状態一覧処理_状態変更 **/
	public static final String STATUSCHECK_STATUSCHANGE_FUNCTION_ID = "FA1002";

	/** 状態一覧処理_検索 **/
	public static final String STATUSCHECK_STATUSCHECKSEARCH_FUNCTION_ID = "FA1001";

	/** 状態一覧処理_状態cancel **/
	public static final String STATUSCHECK_STATUSCANCEL_FUNCTION_ID = "FA1004";

	/** 状態一覧処理_状態print **/
	public static final String STATUSCHECK_STATUSPRINT_FUNCTION_ID = "FA1003";

	/** 発注状態一覧印刷 **/
	public static final String ORDER_STATUS_LIST_PRINT_FUNCTION_ID = "FA1005";

	/**
	 * Order change lock flag for the OK state. It is a String code, so compare it by value.
	 */
	public static final String ORDER_CHANGE_LOCKFLAG_OK = "1";
	/**
	 * Order change lock flag for the refused state. It is "9", not "0", the same code
	 * DELETE_FLG_DELETE uses, so a check against "0" will not match it.
	 */
	public static final String ORDER_CHANGE_LOCKFLAG_NO = "9";

	/** 日付種別 発注日 */
	public static final String SEARCH_DATE_TYPE_ORDERDATE = "0";
	/** 日付種別 納品日 */
	public static final String SEARCH_DATE_TYPE_DELIVERYDATE = "1";
	/** 担当者種別 発注者 */
	public static final String SEARCH_USERID_TYPE_ORDER = "0";
	/** 日付種別 入力日 */
	public static final String SEARCH_DATE_TYPE_INPUTDATE = "2";
	/** 日付種別 登録日 */
	public static final String SEARCH_DATE_TYPE_REGISTERDATE = "3";
	/** 日付種別 更新日 */
	public static final String SEARCH_DATE_TYPE_UPDATEDATE = "4";
	/** 担当者種別 入力者 */
	public static final String SEARCH_USERID_TYPE_INPUT = "1";

	/** 省略フラグ > 非P-4 */
	public static final String NON_P_4_FLG = "02";
	/** 省略フラグ > 非P-5 */
	public static final String NON_P_5_FLG = "25";
	/** 省略フラグ > 非P-3 */
	public static final String NON_P_SANKI_FLG = "20";
	/** 省略フラグ > タバコ */
	public static final String TABACO_7_FLG = "02";

	/** 情報掲示板欠品チェックタブ */
	public static final String INFOLIST_MISSINGLIST_SEARCH_FUNCTION_ID = "FA1801";
	/** 情報掲示板欠品チェックタブ */
	public static final String INFOLIST_MISSINGLIST_OUTPUT_FUNCTION_ID = "FA1802";
	/** 情報掲示板特売確認タブ */
	public static final String INFOLIST_SALEPRIOD_SEARCH_FUNCTION_ID = "FA1803";
	/** 情報掲示板特売確認タブ */
	public static final String INFOLIST_SALEPRIOD_OUTPUT_FUNCTION_ID = "FA1804";
	/** 情報掲示板検索種別 特売期間 */
	public static final String INFOLIST_SEARCHTYPE_SALEPRIOD = "4";

	/** 情報掲示板在庫状態タブ */
	public static final String INFOLIST_INVENTORYMEMO_SEACH_FUNCTION_ID = "FA1807";
	/** 情報掲示板在庫状態タブ *listプリント */
	public static final String INFOLIST_INVENTORYMEMO_OUTPUT_FUNCTION_ID = "FA1808";
	/** 情報掲示板在庫状態タブ *listDelete */
	public static final String INFOLIST_INVENTORYMEMO_DELETE_FUNCTION_ID = "FA1809";
	/** 特売内容確認リスト */
	public static final String SALEINFO_SEARCH_FUNCTION_ID = "FA0801";
	/** 売価チェック検索 */
	public static final String SALEPRICECHECK_SEARCH_FUNCTION_ID = "FA1901";

	/** 特売区分リストの特売 */
	public static final String SALE_INFO_SALE = "1";
	/** 特売区分リストのインプロ */
	public static final String SALE_INFO_INPRO = "2";
	/** 特売内容リストの空行行数 */
	public static final int SALE_INFO_BLANK_LIST_COUNT = 20;
	/** 特売内容リストの最大ページ数 */
	public static final int SALE_INFO_MAX_PAGE = 10;

	/** 販売計画機能 登録 */
	public static final String SALEPERIODMANAGEMENT_ENTRY_FUNCTION_ID = "FA1502";
	/** 販売計画機能 検索 */
	public static final String SALEPERIODMANAGEMENT_SEARCH_FUNCTION_ID = "FA1501";

	/** ステータスチェックの空行行数 */
	public static final int STATUS_CHECK_BLANK_LIST_COUNT = 20;

}
