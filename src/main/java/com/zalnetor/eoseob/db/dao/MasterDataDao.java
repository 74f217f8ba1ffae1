/*
 * Reads reference lists from the single master_data SQLite table and turns rows into MasterData
 * objects. In that table list_id picks a list and key_id picks a row within it. Most public
 * lookups go through two private helpers: getMasterDataList loads a whole list, and
 * getMasterDataListFromListIdKeyId loads one key of a list. Others run narrower queries and fill a
 * single field through the getDto*Only mappers. Every query opens a readable database from the
 * shared helper and closes it in finally, so one public call may open and close the database
 * several times. Many lookups then filter, join or index the loaded lists in Java, such as stores
 * by area, classifications by section, and weeks of the current term year.
 */
package com.zalnetor.eoseob.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.zalnetor.eoseob.db.EosDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no cached data between calls. Every method reads current table contents, so results change
 * as soon as master_data rows are replaced.
 */
public class MasterDataDao implements IDao {

    //Constants
    private static final String LISTID_MESSAGE = "LIST_MESSAGE";
    /**
     * Each constant is a list_id value naming one logical list inside master_data. Methods pair it
     * with a key_id or a value_N column to select rows, so the constant strings must match the
     * stored list_id text exactly.
     */
    private static final String LISTID_AREA = "LIST_AREA";
    private static final String LISTID_STORE_AREA_MAP = "LIST_STORE_AREA_MAP";
    private static final String LISTID_STORE = "LIST_STORE";
    private static final String LISTID_SECTION = "LIST_SECTION";
    private static final String LISTID_CLASSIFICATION1 = "LIST_CLASSIFICATION1";
    private static final String LISTID_CLASSIFICATION2 = "LIST_CLASSIFICATION2";
    private static final String LISTID_COSTRATE = "LIST_COST_RATE";
    private static final String LISTID_CONSUMPTIONTAXRATE = "LIST_CONSUMPTION_TAX_RATE";
    private static final String LISTID_UPLOADINTERVAL = "LIST_UPLOAD_INTERVAL";
    private static final String LISTID_UPLOADSTATUS = "LIST_UPLOAD_STATUS";
    private static final String LISTID_SEARCHDATETYPE = "LIST_SEARCH_DATE_TYPE";
    private static final String LISTID_PCORDER = "LIST_PC_ORDER";
    private static final String LISTID_STOCKREPORT = "LIST_STOCK_REPORT";
    private static final String LISTID_TARGETPROCESS = "LIST_TARGET_PROCESS";
    private static final String LISTID_ORDERSTATUS = "LIST_ORDER_STATUS";
    private static final String LISTID_QUANTITYORDERSTATUS = "LIST_QUANTITY_ORDER_STATUS";
    private static final String LISTID_INFOOUT = "LIST_INFO_OUT";
    private static final String LISTID_REFERENCEYEAR = "LIST_REFERENCE_YEAR";
    private static final String LISTID_REFERENCEMONTH = "LIST_REFERENCE_MONTH";
    private static final String LISTID_CLASSIFICATION_MAP = "LIST_CLASSIFICATION_MAP";
    private static final String LISTID_COOPCALENDAR = "LIST_COOP_CALENDAR";
    private static final String LISTID_MAJOR_MIDDLE_DIVISION_MAP = "LIST_MAJOR_MIDDLE_DIVISION_MAP";
    private static final String LISTID_MIDDLE_MINOR_DIVISION_MAP = "LIST_MIDDLE_MINOR_DIVISION_MAP";
    private static final String LISTID_BUTTON = "BUTTON_ID";
    private static final String LISTID_AUTOORDERURL = "LIST_AUTO_ORDER_URL";
    private static final String LISTID_NOUSANURL = "LIST_NOUSAN_URL";
    private static final String EMERGENCY_FTP_INFO = "EMERGENCY_FTP_INFO";
    private static final String LIST_CONNECT_SETTING = "LIST_CONNECT_SETTING";
    private static final String LIST_QUANTITY_TIME = "LIST_QUANTITY_TIME";

    //Global Private
    private EosDatabaseOpenHelper helper = null;

    /**
     * Constructor
     * @param context: Context
     */
    public MasterDataDao(Context context) {
        // The open helper is the only state the DAO keeps. Each query method asks it for a
        // readable database and closes that database before returning.
        helper = new EosDatabaseOpenHelper(context);
    }

    /**
     * メッセージ取得
     * @param messageId: Message ID
     * @return Message Value
     */
    public String getMessageValue(CharSequence messageId) {
        // Looks up one row of the message list by key and returns its value_1. An absent row and a
        // SQLiteException both yield an empty string rather than null.
        SQLiteDatabase db = helper.getReadableDatabase();
        MasterData masterData;
        try {
            // messageId is cast to String, so at runtime it must be a String instance; any other
            // CharSequence would raise ClassCastException before the query runs.
            Cursor cursor = db.query("master_data", new String[]{"value_1"},
                    "list_id=? AND key_id=?", new String[]{LISTID_MESSAGE, (String) messageId},
                    null, null, null);
            // Only value_1 is selected, so getDtoValue1Only maps column 0. When the key matches
            // several rows, only the first one the cursor returns is used.
            masterData = cursor.moveToFirst() ? (MasterData)getDtoValue1Only(cursor) : null;
            cursor.close();
        } catch(SQLiteException e) {
            // The finally block still closes the database after this early return.
            return "";
        }
        finally {
            db.close();
        }
        return masterData == null ? "" : masterData.getValue_1();
    }

    /**
     * getDomainName and the three getters after it each re-query the same row (key "0" of the
     * connection-setting list). They take value_1 through value_4 in turn and return null when
     * that row is missing.
     */
    public String getDomainName() {
        ArrayList<MasterData> list = getMasterDataListFromListIdKeyId(LIST_CONNECT_SETTING, "0");
        return list.isEmpty() ? null : list.get(0).getValue_1();
    }

    public String getDomainPortNo() {
        ArrayList<MasterData> list = getMasterDataListFromListIdKeyId(LIST_CONNECT_SETTING, "0");
        return list.isEmpty() ? null : list.get(0).getValue_2();
    }

    public String getIpAddress() {
        ArrayList<MasterData> list = getMasterDataListFromListIdKeyId(LIST_CONNECT_SETTING, "0");
        return list.isEmpty() ? null : list.get(0).getValue_3();
    }

    public String getIpAddressPortNo() {
        ArrayList<MasterData> list = getMasterDataListFromListIdKeyId(LIST_CONNECT_SETTING, "0");
        return list.isEmpty() ? null : list.get(0).getValue_4();
    }

    /**
     * Get Other System Link URL
     * @param buttonId: Button ID
     * @return URL
     */
    public String getOtherSystemLinkURL(String buttonId) {
        // The URL is column value_3 of the row whose key equals buttonId in the button list. With
        // no such row the result is null.
        ArrayList<MasterData> buttonList = getMasterDataListFromListIdKeyId(LISTID_BUTTON, buttonId);
        return buttonList.isEmpty() ? null : buttonList.get(0).getValue_3();
    }

    /**
     * エリア情報全取得
     * @return ArrayList<MasterData>: エリア情報リスト
     */
    public ArrayList<MasterData> getAllAreaList() {
        // Whole area list sorted by key_id. getAreaNumber depends on this order when it computes
        // positions.
        return getMasterDataList(LISTID_AREA, "key_id");
    }

    /**
     * エリアコード取得
     * @param storeCode: Store Code
     * @return Area Code
     */
    public String getAreaCodeFromStoreCode(String storeCode) {
        // Uses the first store-to-area map row keyed by the store code and returns its value_1 as
        // the area code, or null if the store is not mapped.
        ArrayList<MasterData> storeAreaMapList = getMasterDataListFromListIdKeyId(LISTID_STORE_AREA_MAP, storeCode);
        return storeAreaMapList.isEmpty() ? null : storeAreaMapList.get(0).getValue_1();
    }

    /**
     * 店舗情報全取得
     * @return ArrayList<MasterData>: 店舗情報リスト
     */
    public ArrayList<MasterData> getAllStoreList() {
        return getMasterDataList(LISTID_STORE, "key_id");
    }

    /**
     * 店舗名取得
     * @param storeCode: Store Code
     * @return Store Name
     */
    public String getStoreName(String storeCode) {
        String name = StringUtils.isBlank(storeCode) ? "" : "";
        // A null, empty or whitespace-only store code returns "" without querying the database. A
        // code with no store row also returns "".
        if (!StringUtils.isBlank(storeCode)) {
            ArrayList<MasterData> masterDataList = getMasterDataListFromListIdKeyId(LISTID_STORE, storeCode);
            name = masterDataList.isEmpty() ? "" : masterDataList.get(0).getValue_1();
        }
        return name;
    }

    /**
     * エリアコードから店舗情報リストを取得
     * @return ArrayList<MasterData>: 店舗情報リスト
     */
    public ArrayList<MasterData> getStoreListFromAreaCode(String areaCode) {
        // Joins two lists in memory. For each store-area map row whose value_1 equals areaCode,
        // every store whose key_id equals that map row's key_id is appended. The result therefore
        // follows the map's key_id order, and a store mapped twice appears twice. areaCode must be
        // non-null because equals is called on it.
        ArrayList<MasterData> resultList = new ArrayList<MasterData>();
        ArrayList<MasterData> allStoreList = getAllStoreList();
        ArrayList<MasterData> storeAreaMapList = getMasterDataList(LISTID_STORE_AREA_MAP, "key_id");

        for (MasterData md : storeAreaMapList) {
            if (areaCode.equals(md.getValue_1())) {
                for (MasterData md2 : allStoreList) {
                    if (md.getKey_id().equals(md2.getKey_id())) {
                        resultList.add(md2);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * エリアリストのオフセット取得
     * @param areaCode: Area Code
     * @return Area List Offset
     */
    public int getAreaNumber(String areaCode) {
        // Returns the zero-based position of areaCode in the key_id-sorted area list. For example,
        // with areas "A1","A2","A3", the code "A3" gives 2.
        ArrayList<MasterData> areaList = getAllAreaList();
        int offset = 0;
        for (MasterData md : areaList) {
            if (areaCode.equals(md.getKey_id())) {
                return offset;
            }
            offset++;
        }
        // A code that is not in the list also yields 0, which is the same value as the first
        // entry.
        return 0;
    }

    /**
     * 店舗リストのオフセット取得
     * @param storeCode: Store Code
     * @return Store List Offset
     */
    public int getStoreNumber(String storeCode) {
        // Finds the store's position within the stores of its own area, not within all stores. It
        // first resolves the area through the store-area map; an unmapped store returns 0.
        String areaCode = getAreaCodeFromStoreCode(storeCode);
        if (StringUtils.isEmpty(areaCode)) {
            return 0;
        }
        // This list is built by getStoreListFromAreaCode, so positions follow the map's key_id
        // order. For example, if the area maps stores "S1","S5","S9", the store "S5" gives 1.
        ArrayList<MasterData> storeList = getStoreListFromAreaCode(areaCode);
        int offset = 0;
        for (MasterData md : storeList) {
            if (storeCode.equals(md.getKey_id())) {
                return offset;
            }
            offset++;
        }
        return 0;
    }

    /**
     * 部門情報全取得
     * @return ArrayList<MasterData> 部門情報リスト
     */
    public ArrayList<MasterData> getAllSectionList() {
        return getMasterDataList(LISTID_SECTION, "key_id");
    }

    /**
     * 非食品パターンでの部門情報取得
     * @return ArrayList<MasterData> 部門リスト(非食品パターン)
     */
    public ArrayList<MasterData> getNonFoodDistributionCenterFeriaeSectioinList() {
        // Copies the full section list, minus the sections keyed "13" and "14". Everything else
        // keeps the key_id order.
        ArrayList<MasterData> allSectionList = getAllSectionList();
        ArrayList<MasterData> returnList = new ArrayList<MasterData>();
        for (MasterData md : allSectionList) {
            if ("13".equals(md.getKey_id()) || "14".equals(md.getKey_id())) {
                continue;
            }
            returnList.add(md);
        }
        return returnList;
    }

    /**
     * 大分類マスター全取得
     * @return ArrayList<MasterData> 大分類マスタリスト
     */
    public ArrayList<MasterData> getAllClassification1List() {
        return getMasterDataList(LISTID_CLASSIFICATION1, "key_id");
    }

    /**
     * 小分類マスター全取得
     * @return ArrayList<MasterData> 小分類マスタリスト
     */
    public ArrayList<MasterData> getAllClassification2List() {
        return getMasterDataList(LISTID_CLASSIFICATION2, "key_id");
    }

    /**
     * 分類No取得
     * @param classification2Code: Classification 2 Code
     * @return Classification No
     */
    public String getClassificationNo(String classification2Code) {
        // Returns value_2 of the classification2 row keyed by the given code, or "" when the code
        // has no row.
        ArrayList<MasterData> classification2List = getMasterDataListFromListIdKeyId(LISTID_CLASSIFICATION2, classification2Code);
        return classification2List.isEmpty() ? "" : classification2List.get(0).getValue_2();
    }

    /**
     * 部門選択時に連続スキャンフラグを見て。フラグがONの場合は連続スキャンが可能とする。
     * @param sectionCode: Section Code
     * @return 連続スキャン可否
     */
    public boolean isContinuousScanning(String sectionCode) {
        // Continuous scanning is allowed only when the section row's value_7 is exactly "1". A
        // section with no row gives false.
        ArrayList<MasterData> array = getMasterDataListFromListIdKeyId(LISTID_SECTION, sectionCode);
        return array.isEmpty() ? false : array.get(0).getValue_7().equals("1");
    }

    /**
     * 部門デフォルト発注数取得
     * @param sectionCode: Section Code
     * @return Default order count
     */
    public String getSectionDefaultOrderCount(String sectionCode) {
        // The default order count is the section row's value_2, returned as stored text. It is
        // null when the section has no row.
        ArrayList<MasterData> masterDataList = getMasterDataListFromListIdKeyId(LISTID_SECTION, sectionCode);
        return masterDataList.isEmpty() ? null : masterDataList.get(0).getValue_2();
    }

    /**
     * 部門別の大部門コード取得
     * @param sectionCode: Section Code
     * @return Section Major Division
     */
    public String getSectionMajorDivision(String sectionCode) {
        // Returns value_3 of the section row as the major division code, or null for an unknown
        // section.
        ArrayList<MasterData> array = getMasterDataListFromListIdKeyId(LISTID_SECTION, sectionCode);
        return array.isEmpty() ? null : array.get(0).getValue_3();
    }

    /**
     * 部門選択時に大分類リスト取得
     * @param sectionCode: Section Code
     * @return 大分類リスト
     */
    public ArrayList<MasterData> getClassification1ListFromSectionCode(String sectionCode) {
        // Builds the classification1 choices for a section in three steps. It reads the value_1
        // codes from the classification map rows keyed by the section, removes duplicate codes
        // while keeping first-seen order, then replaces each code with the matching
        // classification1 rows.
        ArrayList<MasterData> allClassification1List = getAllClassification1List();
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> mapList = new ArrayList<MasterData>();
        try {
            // Every matched row has key_id equal to sectionCode, so ordering by key_id does not
            // fix the order of the returned rows.
            Cursor cursor = db.query(false, "master_data", new String[]{"value_1"},
                    "list_id=? AND key_id=?", new String[]{LISTID_CLASSIFICATION_MAP, sectionCode},
                    null, null, "key_id", null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                mapList.add((MasterData)getDtoValue1Only(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            // A query failure returns null instead of an empty list, and the finally block still
            // closes the database.
            return null;
        }
        finally {
            db.close();
        }

        ArrayList<MasterData> resultList = new ArrayList<MasterData>();
        ArrayList<MasterData> mapListFix = new ArrayList<MasterData>();

        // The first code seeds mapListFix. The loop then re-checks every code, including that
        // first one, and appends only codes not yet present. For example, codes
        // "10","20","10","30" become "10","20","30".
        if (!mapList.isEmpty()) {
            mapListFix.add(mapList.get(0));
            for (MasterData map : mapList) {
                boolean findFlag = true;
                for (MasterData mapfix : mapListFix) {
                    if (mapfix.getValue_1().equals(map.getValue_1())) {
                        findFlag = false;
                        break;
                    }
                }
                if (findFlag) {
                    mapListFix.add(map);
                }
            }
            // Output order follows the de-duplicated codes, not classification1's own key_id
            // order. A code with no classification1 row is dropped.
            for (MasterData mapfix : mapListFix) {
                for (MasterData classification1 : allClassification1List) {
                    if (mapfix.getValue_1().equals(classification1.getKey_id())) {
                        resultList.add(classification1);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * 部門、大分類選択時に小分類リスト取得
     * @param sectionCode: Section Code
     * @param classification1: Classification1
     * @return 小分類リスト
     */
    public ArrayList<MasterData> getClassification2ListFromSectionCodeClassification1(String sectionCode, String classification1) {
        // Filters the section's classification map rows to those whose value_1 equals
        // classification1. Each row's value_2 is then resolved to classification2 rows with that
        // key_id.
        ArrayList<MasterData> allClassification2List = getAllClassification2List();
        ArrayList<MasterData> mapList = getMasterDataListFromListIdKeyId(LISTID_CLASSIFICATION_MAP, sectionCode);
        ArrayList<MasterData> resultList = new ArrayList<MasterData>();
        for (MasterData map : mapList) {
            if (classification1.equals(map.getValue_1())) {
                for (MasterData classification2 : allClassification2List) {
                    if (map.getValue_2().equals(classification2.getKey_id())) {
                        // Overwrites value_2 of the returned classification2 object with the map
                        // row's value_3, so callers see the per-section value in place of the
                        // row's own value_2. The objects come from a list loaded just above, so
                        // table data is untouched.
                        classification2.setValue_2(map.getValue_3());
                        resultList.add(classification2);
                    }
                }
            }
        }
       return resultList;
    }

    /**
     * 発注データ登録時のデフォルト納品日付取得
     * @param orderDate: Order Date
     * @param classification2Code: Classification 2 Code
     * @return Delivery Date
     */
    public String getDefaultDeliveryDate(String orderDate, String classification2Code) {
        // A missing order date or classification code returns "" before any query runs.
        if (StringUtils.isEmpty(orderDate) || StringUtils.isEmpty(classification2Code)) {
            return "";
        }
        String addDate = null;
        // value_3 of the matching classification2 row holds the number of days to add. An unknown
        // code or an empty value_3 returns "".
        ArrayList<MasterData> allClassification2List = getAllClassification2List();
        for (MasterData classification2 : allClassification2List) {
            if (classification2Code.equals(classification2.getKey_id())) {
                addDate = classification2.getValue_3();
                break;
            }
        }
        if (StringUtils.isEmpty(addDate)) {
            return "";
        }
        // The order date is parsed and the result is formatted back through DateUtils'
        // request-date format, so input and output share that format.
        Date orderDateDate = DateUtils.stringToRequestDate(orderDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(orderDateDate);
        // Integer.parseInt throws NumberFormatException for non-numeric value_3. Calendar.add
        // carries across month and year ends; for example, adding 3 days to the 30th of a 31-day
        // month gives the 2nd of the next month.
        cal.add(Calendar.DATE ,Integer.parseInt(addDate));
        return DateUtils.dateToRequestDate(cal.getTime());
    }

    /**
     * 大部門コード全取得
     * @return ArrayList<MasterData> 大部門コードリスト
     */
    public ArrayList<MasterData> getAllMajorDivisionList() {
        // Lists the distinct major division codes, which are the key_ids of the major-to-middle
        // division map, sorted by key_id. Each result object has only key_id set.
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> MasterDataList = new ArrayList<MasterData>();
        try {
            // The true first argument requests SELECT DISTINCT, so a major code with several
            // middle divisions appears once.
            Cursor cursor = db.query(true, "master_data", new String[]{"key_id"},
                    "list_id=?", new String[]{LISTID_MAJOR_MIDDLE_DIVISION_MAP},
                    null, null, "key_id", null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                MasterData masterData = (MasterData)getDtoKeyIdOnly(cursor);
                MasterDataList.add(masterData);
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            db.close();
        }
        return MasterDataList;
    }

    /**
     * デフォルト原価率取得
     * @param majorDivisionCd: 大部門コード
     * @return デフォルト原価率
     */
    public String getDefaultCostRate(String majorDivisionCd) {
        String costRate = null;
        if (!StringUtils.isBlank(majorDivisionCd)) {
            ArrayList<MasterData> masterDataList = getMasterDataListFromListIdKeyId(LISTID_COSTRATE, majorDivisionCd);
            costRate = masterDataList.isEmpty() ? null : masterDataList.get(0).getValue_1();
        }
        return costRate;
    }

    /**
     * 中部門リスト取得
     * @param majorDivisionCd: 大部門コード
     * @return 中部門リスト
     */
    public ArrayList<MasterData> getMiddleDivisionList(String majorDivisionCd) {
        // Returns whole rows of the major-to-middle map whose key_id equals majorDivisionCd, in
        // key_id order. The code must be non-null.
        ArrayList<MasterData> allMajorMiddleDivisionMapList = getMasterDataList(LISTID_MAJOR_MIDDLE_DIVISION_MAP, "key_id");
        ArrayList<MasterData> returnList = new ArrayList<MasterData>();
        for (MasterData md : allMajorMiddleDivisionMapList) {
            if (majorDivisionCd.equals(md.getKey_id())) {
                returnList.add(md);
            }
        }
        return returnList;
    }

    /**
     * 小部門リスト取得
     * @param middleDivisionCd: 中部門コード
     * @return 小部門リスト
     */
    public ArrayList<MasterData> getMinorDivisionList(String middleDivisionCd) {
        // The middle-to-minor map is sorted by value_1 and then filtered on key_id equal to
        // middleDivisionCd. The returned rows therefore come in value_1 order.
        ArrayList<MasterData> allMiddleMinorDivisionMapList = getMasterDataList(LISTID_MIDDLE_MINOR_DIVISION_MAP, "value_1");
        ArrayList<MasterData> returnList = new ArrayList<MasterData>();
        for (MasterData md : allMiddleMinorDivisionMapList) {
            if (middleDivisionCd.equals(md.getKey_id())) {
                returnList.add(md);
            }
        }
        return returnList;
    }

    /**
     * ステイタス変更ができるかの情報を取得
     * @param sectionCode: Section Code
     * @return 変更可否
     */
    public boolean isEnabledStatusChange(String sectionCode) {
        // A blank section code returns false without a query. Otherwise, status change is allowed
        // only when the section row's value_4 is exactly "1".
        if (StringUtils.isBlank(sectionCode)) {
            return false;
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> resultList = new ArrayList<MasterData>();
        try {
            Cursor cursor = db.query("master_data", null,
                    "list_id=? AND key_id=?", new String[]{LISTID_SECTION, sectionCode},
                    null, null, "key_id");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                resultList.add((MasterData) getDto(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            return false;
        }
        finally {
            db.close();
        }
        // Reads only the first row loaded for the section.
        String result = resultList.get(0).getValue_4();
        return "1".equals(result) ? true : false;
    }

    /**
     * デフォルトの消費設定率取得
     * @return デフォルトの消費設定値
     */
    public String getDefaultConsumptionTaxRate() {
        // The default tax rate is value_1 of key "0" in the consumption tax list.
        ArrayList<MasterData> masterDataList = getMasterDataListFromListIdKeyId(LISTID_CONSUMPTIONTAXRATE, "0");
        return masterDataList.get(0).getValue_1();
    }

    /**
     * アップロード時間間隔取得
     * @return アップロード時間間隔
     */
    public String getUploadInterval() {
        // Returns value_1 of key "0" in the upload interval list as text, or null when that row is
        // missing.
        ArrayList<MasterData> masterDataList = getMasterDataListFromListIdKeyId(LISTID_UPLOADINTERVAL, "0");
        return masterDataList.isEmpty() ? null : masterDataList.get(0).getValue_1();
    }

    /**
     *  アップロードステイタス情報取得
     *  @return ArrayList<MasterData> アップロードステイタスリスト
     */
    public ArrayList<MasterData> getAllUploadStatusList() {
        // This getter and the simple list getters below each return one whole list sorted by
        // key_id through getMasterDataList.
        return getMasterDataList(LISTID_UPLOADSTATUS, "key_id");
    }

    /**
     * 日付種類情報取得
     * @return ArrayList<MasterData> 日付種類リスト
     */
    public ArrayList<MasterData> getAllSearchDateType() {
        return getMasterDataList(LISTID_SEARCHDATETYPE, "key_id");
    }

    /**
     * 価格カード発注 発注種類情報取得
     * @return ArrayList<MasterData> 発注種類リスト
     */
    public ArrayList<MasterData> getAllPriceCardOderTypeList() {
       return getMasterDataList(LISTID_PCORDER, "key_id");
    }

    /**
     * 在庫分析表作成対象取得
     * @return ArrayList<MasterData> Return '在庫分析表作成対象'
     */
    public ArrayList<MasterData> getAllInventoryReportProcessList() {
        return getMasterDataList(LISTID_STOCKREPORT, "key_id");
    }

    /**
     * 発注確認 状態
     * @return ArrayList<MasterData> Return '発注確認'
     */
    public ArrayList<MasterData> getAllStatusCheckProcessList() {
        return getMasterDataList(LISTID_TARGETPROCESS, "key_id");
    }

    /**
     * 発注進行 状態
     * @return ArrayList<MasterData> Return '発注進行状態種類'
     */
    public ArrayList<MasterData> getAllStatusCheckStatusList() {
        return getMasterDataList(LISTID_ORDERSTATUS, "key_id");
    }

    /**
     * 数量発注状態
     * @return ArrayList<MasterData> Return '発注進行状態種類'
     */
    public ArrayList<MasterData> getAllQuantityStatusCheckStatusList() {
        return getMasterDataList(LISTID_QUANTITYORDERSTATUS, "key_id");
    }

    /**
     * 情報出力 選択リスト
     * @return ArrayList<MasterData> Return '情報選択マスター種類'
     */
    public ArrayList<MasterData> getAllListInfoOut() {
        return getMasterDataList(LISTID_INFOOUT, "key_id");
    }

    /**
     * 参考発注参照年マスタ取得
     * @return ArrayList<MasterData> Return '参考発注参照年マスタ'
     */
    public ArrayList<MasterData> getAllReferenceYearList() {
        return getMasterDataList(LISTID_REFERENCEYEAR, "key_id");
    }

    /**
     * 参考発注参照年マスタから最小過去年取得
     * @return String 最小過去年
     */
    public String getMinReferenceYear() {
        // Sorts all reference-year rows by value_1 ascending and returns the first row's value_1,
        // which is the smallest under SQLite's ordering of the stored values. A query failure
        // returns null.
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> resultList = new ArrayList<MasterData>();
        try {
            Cursor cursor = db.query("master_data", null, "list_id=?",
                    new String[]{LISTID_REFERENCEYEAR},
                    null, null, "value_1 ASC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                resultList.add((MasterData)getDto(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            db.close();
        }
        return resultList.get(0).getValue_1();
    }

    /**
     * 参考発注参照年マスタから最小過去年を除外
     * @return ArrayList<MasterData> Return '参考発注参照年マスタ'
     */
    public ArrayList<MasterData> getExceptMinReferenceYear() {
        // Returns the reference-year rows whose value_1 differs from the smallest value_1, sorted
        // by key_id. The same open database serves both queries and is closed after the second.
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> resultList = new ArrayList<MasterData>();
        try {
            Cursor cursor = db.query("master_data", null, "list_id=?",
                    new String[]{LISTID_REFERENCEYEAR},
                    null, null, "value_1 ASC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                resultList.add((MasterData)getDto(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            db.close();
            return null;
        }
        if (resultList.isEmpty()) {
            db.close();
        }
        // The minimum comes from the first row of the value_1-sorted list. If value_1 holds 5, 3,
        // 3 and 7, then 3 is taken and both rows holding 3 are left out.
        String year = resultList.get(0).getValue_1();
        ArrayList<MasterData> resultList1 = new ArrayList<MasterData>();
        try {
            // NOT value_1=? also leaves out rows whose value_1 is NULL, because the comparison is
            // not true for them in SQL.
            Cursor cursor = db.query("master_data", null, "list_id=? AND NOT value_1=?",
                    new String[]{LISTID_REFERENCEYEAR, year},
                    null, null, "key_id");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                resultList1.add((MasterData)getDto(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            db.close();
        }
        return resultList1;
    }

    /**
     * 参考発注参照月マスタ取得
     * @return ArrayList<MasterData> Return '参考発注参照月マスタ'
     */
    public ArrayList<MasterData> getAllReferenceMonthList() {
        return getMasterDataList(LISTID_REFERENCEMONTH, "key_id");
    }

    /**
     * 祝日情報取得
     * @param date: Date
     * @return boolean.
     */
    public boolean isHoliday(String date) {
        // A date is a holiday when its coop calendar row's value_4 is "1". The date must be in the
        // same format as the calendar's key_id values.
        SQLiteDatabase db = helper.getReadableDatabase();
        boolean isHoliday = false;
        try {
            Cursor cursor = db.query("master_data", new String[]{"value_4"},
                    "list_id=? AND key_id=?", new String[]{LISTID_COOPCALENDAR, date},
                    null, null, "key_id");
            // The null check returns early. The finally block still closes the database.
            if (cursor == null) {
                return false;
            }
            cursor.moveToFirst();
            // If several rows share the date, each one overwrites the flag, so the last row read
            // decides the result. With no rows the result stays false.
            while(!cursor.isAfterLast()) {
                isHoliday = "1".equals(cursor.getString(0)) ? true : false;
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        }
        finally {
            db.close();
        }
        return isHoliday;
    }

    /**
     * 年度マスター取得
     * @return ArrayList<MasterData> 年度マスタリスト
     */
    public ArrayList<MasterData> getAllTermYearList() {
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> termYearList = new ArrayList<MasterData>();
        try {
            // Lists each distinct term year (value_2) in the coop calendar, sorted by value_2.
            // Each result object has only value_2 set, and getNowTermYearNumber indexes into this
            // list.
            Cursor cursor = db.query(true, "master_data", new String[]{"value_2"},
                    "list_id=?", new String[]{LISTID_COOPCALENDAR},
                    null, null, "value_2", null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                MasterData masterData = (MasterData)getDtoValue2Only(cursor);
                termYearList.add(masterData);
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            db.close();
        }
        return termYearList;
    }

    /**
     * 年度から週マスター取得
     * @param termYear: Term Year
     * @return ArrayList<MasterData> 週マスタリスト
     */
    public ArrayList<MasterData> getWeekFromTermYear(String termYear) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> termYearList = new ArrayList<MasterData>();
        try {
            // Lists the distinct week values (value_3) of one term year. The query asks for key_id
            // order, and each result object carries only value_3.
            Cursor cursor = db.query(true, "master_data", new String[]{"value_3"},
                    "list_id=? AND value_2=?", new String[]{LISTID_COOPCALENDAR, termYear},
                    null, null, "key_id", null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                MasterData masterData = (MasterData)getDtoValue3Only(cursor);
                termYearList.add(masterData);
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            db.close();
        }
        return termYearList;
    }

    /**
     * 端末日付から年度週マスター取得
     * @return ArrayList<MasterData> 週リスト
     */
    public ArrayList<MasterData> getNowTermYearWeekList() {
        // Combines getNowTerm Year and getWeekFromTermYear in one method. It finds today's
        // calendar row, takes its term year from value_2, then lists that year's distinct weeks on
        // the same open database.
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> masterDataList = new ArrayList<MasterData>();
        try {
            // Today is formatted by DateUtils.getTodayCoopFormat so it can match the calendar's
            // key_id values.
            Cursor cursor = db.query("master_data", null,
                    "list_id=? AND key_id=?", new String[]{LISTID_COOPCALENDAR, DateUtils.getTodayCoopFormat()},
                    null, null, "key_id");
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                masterDataList.add((MasterData)getDto(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            db.close();
            return null;
        }
        if (masterDataList.isEmpty()) {
            db.close();
        }
        // If today's date has several calendar rows, only the first row's term year is used.
        String termYear = masterDataList.get(0).getValue_2();

        ArrayList<MasterData> NowWeekList = new ArrayList<MasterData>();
        try {
            // Same distinct-week query as getWeekFromTermYear, so both methods return weeks in the
            // same form.
            Cursor cursor = db.query(true, "master_data", new String[]{"value_3"},
                    "list_id=? AND value_2=?", new String[]{LISTID_COOPCALENDAR, termYear},
                    null, null, "key_id", null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                MasterData masterData = (MasterData)getDtoValue3Only(cursor);
                NowWeekList.add(masterData);
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            db.close();
        }

        return NowWeekList;
    }

    /**
     * 年度と週から日付(key id)リスト取得
     * @param termYear: Term Year
     * @param termWeek: Term Week
     * @return ArrayList<MasterData> 日付リスト
     */
    public ArrayList<MasterData> getDateFromTermYearAndWeek(String termYear, String termWeek) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> termYearList = new ArrayList<MasterData>();
        try {
            // Returns the distinct key_ids (the calendar dates) that belong to the given term year
            // and week, sorted by key_id. Only key_id is set on each result.
            Cursor cursor = db.query(true, "master_data", new String[]{"key_id"},
                    "list_id=? AND value_2=? AND value_3=?", new String[]{LISTID_COOPCALENDAR, termYear, termWeek},
                    null, null, "key_id", null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                MasterData masterData = (MasterData)getDtoKeyIdOnly(cursor);
                termYearList.add(masterData);
                cursor.moveToNext();
            }
            cursor.close();
        } catch(SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            db.close();
        }
        return termYearList;
    }

    /**
     * 端末日付の年度取得
     * @return String 年度
     */
    public String getNowTermYear() {
        // Term year of today's calendar row, read from value_2. Today is matched against key_id in
        // DateUtils' coop format.
        String today = DateUtils.getTodayCoopFormat();
        ArrayList<MasterData> masterDataList = getMasterDataListFromListIdKeyId(LISTID_COOPCALENDAR, today);
        return masterDataList.get(0).getValue_2();
    }

    /**
     * 端末日付の週取得
     * @return String 週
     */
    public String getNowWeek() {
        // Week of today's calendar row, read from value_3 of the same row that getNowTermYear
        // uses.
        String today = DateUtils.getTodayCoopFormat();
        ArrayList<MasterData> masterDataList = getMasterDataListFromListIdKeyId(LISTID_COOPCALENDAR, today);
        return masterDataList.get(0).getValue_3();
    }

    /**
     * 端末日付の年度のインデックス取得
     * @return int 年度インデックス
     */
    public int getNowTermYearNumber() {
        // Position of today's term year in getAllTermYearList. For example, with term years
        // "A","B","C" and today in "B", the result is 1. A term year that is not found also yields
        // 0.
        ArrayList<MasterData> allTermYearList = getAllTermYearList();
        String nowTermYear = getNowTermYear();
        int offset = 0;
        for (MasterData md : allTermYearList) {
            if (nowTermYear.equals(md.getValue_2())) {
                return offset;
            }
            offset++;
        }
        return 0;
    }

    /**
     * 端末日付の週インデックス取得
     * @return int 週インデックス
     */
    public int getNowWeekNumber() {
        // Position of today's week within the week list of today's term year, as returned by
        // getWeekFromTermYear. A week that is not found yields 0, the same value as the first
        // week.
        String nowWeek = getNowWeek();
        ArrayList<MasterData> weekList = getWeekFromTermYear(getNowTermYear());
        int offset = 0;
        for (MasterData md :weekList) {
            if (nowWeek.equals(md.getValue_3())) {
                return offset;
            }
            offset++;
        }
        return 0;
    }

    /**
     * 自動発注URL取得
     * @return String 自動発注URL
     */
    public String getAutoOrderUrl(String sectionCode) {
        // Scans the auto-order URL list in key_id order and returns value_1 of the first row whose
        // key equals sectionCode, or null when none matches.
        ArrayList<MasterData> masterDataList = getMasterDataList(LISTID_AUTOORDERURL, "key_id");
        for (MasterData md : masterDataList) {
            if (sectionCode.equals(md.getKey_id())) {
                return md.getValue_1();
            }
        }
        return null;
    }

    /**
     * Get Ftp Info
     * @return masterData
     */
    public MasterData getFtpInfo() {
        // Returns the first row of the emergency FTP list sorted by value_1. The loop returns on
        // its first pass, so later rows are never read, and an empty or null list gives null.
        ArrayList<MasterData> masterDataList = getMasterDataList(EMERGENCY_FTP_INFO, "value_1");
        if (masterDataList != null && masterDataList.size() > 0) {
            for (MasterData masterData : masterDataList) {
                return masterData;
            }
        }
        return null;
    }

    /**
     * 農産用自動発注URL取得
     * @return String 自動発注URL
     */
    public String getNousanOrderUrl(String areaCode) {
        // Same first-match scan as getAutoOrderUrl, but keyed by areaCode over its own URL list.
        ArrayList<MasterData> masterDataList = getMasterDataList(LISTID_NOUSANURL, "key_id");
        for (MasterData md : masterDataList) {
            if (areaCode.equals(md.getKey_id())) {
                return md.getValue_1();
            }
        }
        return null;
    }

    /**
     * リスト取得（パラメータなし）
     * @param listId: List ID
     * @param order: Order by
     * @return Master data list
     */
    private ArrayList<MasterData> getMasterDataList(String listId, String order) {
        // Loads every row of one list with all columns and maps each row through getDto. The order
        // argument is passed as the ORDER BY clause. No rows gives an empty list; a
        // SQLiteException gives null.
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> masterDataList = new ArrayList<MasterData>();
        try {
            Cursor cursor = db.query("master_data", null, "list_id=?",
                    new String[]{listId}, null, null, order);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                masterDataList.add((MasterData)getDto(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            db.close();
        }
        return masterDataList;
    }

    /**
     * リスト取得
     * @param listId: List ID
     * @param keyId: Key ID
     * @return MasterDataList
     */
    private ArrayList<MasterData> getMasterDataListFromListIdKeyId(String listId, String keyId) {
        // Loads every row whose list_id and key_id both match, with all columns, in key_id order.
        // It follows the same rules as getMasterDataList: an empty list when nothing matches, null
        // on SQLiteException.
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<MasterData> masterDataList = new ArrayList<MasterData>();
        try {
            Cursor cursor = db.query("master_data", null,
                    "list_id=? AND key_id=?", new String[]{listId, keyId},
                    null, null, "key_id");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                masterDataList.add((MasterData)getDto(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            db.close();
        }
        return masterDataList;
    }

    /**
     * Maps one row into a MasterData by column position: 0 is list_id, 1 is key_id, and 2 through
     * 21 are value_1 through value_20. It relies on queries that pass null for the column list,
     * which returns every table column in the table's declared order.
     */
    @Override
    public IDto getDto(Cursor cursor) {
        MasterData md = new MasterData();
        md.setList_id(cursor.getString(0));
        md.setKey_id(cursor.getString(1));
        md.setValue_1(cursor.getString(2));
        md.setValue_2(cursor.getString(3));
        md.setValue_3(cursor.getString(4));
        md.setValue_4(cursor.getString(5));
        md.setValue_5(cursor.getString(6));
        md.setValue_6(cursor.getString(7));
        md.setValue_7(cursor.getString(8));
        md.setValue_8(cursor.getString(9));
        md.setValue_9(cursor.getString(10));
        md.setValue_10(cursor.getString(11));
        md.setValue_11(cursor.getString(12));
        md.setValue_12(cursor.getString(13));
        md.setValue_13(cursor.getString(14));
        md.setValue_14(cursor.getString(15));
        md.setValue_15(cursor.getString(16));
        md.setValue_16(cursor.getString(17));
        md.setValue_17(cursor.getString(18));
        md.setValue_18(cursor.getString(19));
        md.setValue_19(cursor.getString(20));
        md.setValue_20(cursor.getString(21));

        return md;
    }

    /**
     * Used with queries that select only key_id, so that column sits at position 0. Every other
     * field is left at MasterData's defaults.
     */
    private IDto getDtoKeyIdOnly(Cursor cursor) {
        MasterData md = new MasterData();
        md.setKey_id(cursor.getString(0));
        return md;
    }
    /**
     * Used with queries that select only value_1 at position 0. Every other field is left unset.
     */
    private IDto getDtoValue1Only(Cursor cursor) {
        MasterData md = new MasterData();
        md.setValue_1(cursor.getString(0));
        return md;
    }
    /**
     * Used with queries that select only value_2, such as the distinct term-year query.
     */
    private IDto getDtoValue2Only(Cursor cursor) {
        MasterData md = new MasterData();
        md.setValue_2(cursor.getString(0));
        return md;
    }
    /**
     * Used with queries that select only value_3, such as the distinct week queries.
     */
    private IDto getDtoValue3Only(Cursor cursor) {
        MasterData md = new MasterData();
        md.setValue_3(cursor.getString(0));
        return md;
    }

}
