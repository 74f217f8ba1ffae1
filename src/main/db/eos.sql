-- Master data asset of the app: built into assets/eos.db (sqlite3 eos.db < eos.sql).
-- The app copies it to databases/eos.db on first login, and every login replaces that file with
-- the server's download (FA0104), which has the same layout.
-- MasterDataDao reads rows by column position: list_id, key_id, value_1 .. value_20.
-- Rows of one list are told apart by key_id. A map list may hold several rows per key_id.
-- The calendar and the reference years are generated from the date the file is built.

PRAGMA user_version = 1;

CREATE TABLE master_data (
    list_id TEXT NOT NULL,
    key_id TEXT NOT NULL,
    value_1 TEXT,
    value_2 TEXT,
    value_3 TEXT,
    value_4 TEXT,
    value_5 TEXT,
    value_6 TEXT,
    value_7 TEXT,
    value_8 TEXT,
    value_9 TEXT,
    value_10 TEXT,
    value_11 TEXT,
    value_12 TEXT,
    value_13 TEXT,
    value_14 TEXT,
    value_15 TEXT,
    value_16 TEXT,
    value_17 TEXT,
    value_18 TEXT,
    value_19 TEXT,
    value_20 TEXT
);

CREATE INDEX master_data_list_key ON master_data (list_id, key_id);

-- Connection settings (key "0"): v1 domain, v2 its port, v3 IP address, v4 its port.
INSERT INTO master_data (list_id, key_id, value_1, value_2, value_3, value_4) VALUES
    ('LIST_CONNECT_SETTING', '0', 'localhost', '18080', '127.0.0.1', '18080');

-- Emergency master FTP account: v1 host, v2 user, v3 password, v4 download folder
-- (String.format pattern, %s = store code), v5 upload folder, v6 days after which the emergency
-- master counts as stale, v7/v8 HHmm start/end of the window in which the download is refused.
INSERT INTO master_data (list_id, key_id, value_1, value_2, value_3, value_4, value_5, value_6, value_7, value_8) VALUES
    ('EMERGENCY_FTP_INFO', '0', '127.0.0.1', 'eosftp', 'eosftp01', '/emergency/%s', '/emergency/upload', '14', '0200', '0230');

-- Areas: v1 name.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_AREA', '01', '札幌第一地区'),
    ('LIST_AREA', '09', '釧路地区');

-- Stores: v1 name.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_STORE', '0101', '北一条店'),
    ('LIST_STORE', '0102', '琴似店'),
    ('LIST_STORE', '0901', '釧路中央店');

-- Store to area: key store, v1 area.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_STORE_AREA_MAP', '0101', '01'),
    ('LIST_STORE_AREA_MAP', '0102', '01'),
    ('LIST_STORE_AREA_MAP', '0901', '09');

-- Sections 01..14 (the spinners index them as code - 1; 13 and 14 have no section product
-- master): v1 name, v2 default order count, v3 major divisions (comma separated), v4 "1" = order
-- status may be changed, v7 "1" = continuous scanning.
INSERT INTO master_data (list_id, key_id, value_1, value_2, value_3, value_4, value_5, value_6, value_7) VALUES
    ('LIST_SECTION', '01', '農産', '1', '11,12', '1', '', '', '0'),
    ('LIST_SECTION', '02', '畜産', '1', '21', '1', '', '', '0'),
    ('LIST_SECTION', '03', '水産', '1', '31', '1', '', '', '0'),
    ('LIST_SECTION', '04', 'デリカ', '1', '41', '1', '', '', '0'),
    ('LIST_SECTION', '05', '日配', '1', '51', '1', '', '', '1'),
    ('LIST_SECTION', '06', 'パン', '1', '52', '1', '', '', '0'),
    ('LIST_SECTION', '07', '菓子', '1', '61', '1', '', '', '0'),
    ('LIST_SECTION', '08', '酒', '1', '71', '1', '', '', '0'),
    ('LIST_SECTION', '09', '米', '1', '72', '1', '', '', '0'),
    ('LIST_SECTION', '10', 'たばこ', '1', '73', '1', '', '', '0'),
    ('LIST_SECTION', '11', '日用品', '1', '81', '1', '', '', '1'),
    ('LIST_SECTION', '12', '衣料・雑貨', '1', '91', '1', '', '', '0'),
    ('LIST_SECTION', '13', '食品物流センター', '1', '11,12,21,31,41,51,52,61,71,72', '0', '', '', '0'),
    ('LIST_SECTION', '14', '催事', '1', '11,12,21,31,41,51,52,61,71,72,81,91', '0', '', '', '0');

-- Classification 1 (order kind): v1 name. "04" is left off the order-entry spinners.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_CLASSIFICATION1', '00', '通常発注'),
    ('LIST_CLASSIFICATION1', '01', '生鮮'),
    ('LIST_CLASSIFICATION1', '02', '衣料'),
    ('LIST_CLASSIFICATION1', '03', '計画発注'),
    ('LIST_CLASSIFICATION1', '04', '予約');

-- Classification 2: v1 name, v2 classification No., v3 delivery date offset in days.
-- "05" is never offered on the spinners.
INSERT INTO master_data (list_id, key_id, value_1, value_2, value_3) VALUES
    ('LIST_CLASSIFICATION2', '00', '第１発注（定期）', '101', '2'),
    ('LIST_CLASSIFICATION2', '01', '第２発注（定期）', '102', '3'),
    ('LIST_CLASSIFICATION2', '02', '第１発注（一括、当日有効）', '111', '0'),
    ('LIST_CLASSIFICATION2', '03', '第２発注（一括、翌日有効）', '112', '1'),
    ('LIST_CLASSIFICATION2', '04', '第３発注（一括、翌々日有効）', '113', '2'),
    ('LIST_CLASSIFICATION2', '05', '衣料JANコード検索', '121', '7'),
    ('LIST_CLASSIFICATION2', '06', '衣料JANコード検索後の発注', '122', '7'),
    ('LIST_CLASSIFICATION2', '07', '特売', '131', '7'),
    ('LIST_CLASSIFICATION2', '08', 'インプロ', '132', '7'),
    ('LIST_CLASSIFICATION2', '09', '第１発注（一括）', '141', '1'),
    ('LIST_CLASSIFICATION2', '10', '第２発注（一括）', '142', '2'),
    ('LIST_CLASSIFICATION2', '11', '第３発注（一括）', '143', '3'),
    ('LIST_CLASSIFICATION2', '12', '衣料返品数確認', '151', '0'),
    ('LIST_CLASSIFICATION2', '13', '棚ラベル返品数確認', '152', '0');

-- Classification map: key section, v1 classification 1, v2 classification 2, v3 "1" = the
-- default classification 2 of that section and classification 1.
INSERT INTO master_data (list_id, key_id, value_1, value_2, value_3)
WITH sections(s) AS (
    VALUES ('01'), ('02'), ('03'), ('04'), ('05'), ('06'), ('07'), ('08'), ('09'), ('10'), ('11'), ('12'), ('13'), ('14')
), fresh_sections(s) AS (
    VALUES ('01'), ('02'), ('03'), ('04')
), return_sections(s) AS (
    VALUES ('05'), ('11')
), common_pairs(c1, c2, dflt) AS (
    VALUES ('00', '00', '1'), ('00', '01', '0'), ('03', '07', '1'), ('03', '08', '0'), ('04', '00', '1')
), fresh_pairs(c1, c2, dflt) AS (
    VALUES ('01', '02', '0'), ('01', '03', '1'), ('01', '04', '0'), ('01', '09', '0'), ('01', '10', '0'), ('01', '11', '0')
), clothing_pairs(c1, c2, dflt) AS (
    VALUES ('02', '05', '0'), ('02', '06', '1'), ('02', '12', '0')
)
SELECT 'LIST_CLASSIFICATION_MAP', s, c1, c2, dflt FROM sections, common_pairs
UNION ALL
SELECT 'LIST_CLASSIFICATION_MAP', s, c1, c2, dflt FROM fresh_sections, fresh_pairs
UNION ALL
SELECT 'LIST_CLASSIFICATION_MAP', '12', c1, c2, dflt FROM clothing_pairs
UNION ALL
SELECT 'LIST_CLASSIFICATION_MAP', s, '00', '13', '0' FROM return_sections;

-- Major division to middle division: key major, v1 middle, v2 middle name.
INSERT INTO master_data (list_id, key_id, value_1, value_2) VALUES
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '11', '1101', '葉物野菜'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '11', '1102', '根菜'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '12', '1201', '柑橘'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '12', '1202', 'りんご・梨'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '21', '2101', '牛肉'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '21', '2102', '豚肉'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '31', '3101', '鮮魚'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '31', '3102', '塩干'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '41', '4101', '弁当'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '41', '4102', '惣菜'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '51', '5101', '乳製品'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '51', '5102', '豆腐・納豆'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '52', '5201', '食パン'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '52', '5202', '菓子パン'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '61', '6101', 'スナック'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '61', '6102', 'チョコレート'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '71', '7101', 'ビール'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '71', '7102', '日本酒'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '72', '7201', '精米'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '73', '7301', 'たばこ'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '81', '8101', '洗剤'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '81', '8102', '紙製品'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '91', '9101', '肌着'),
    ('LIST_MAJOR_MIDDLE_DIVISION_MAP', '91', '9102', '靴下');

-- Middle division to minor division: key middle, v1 minor, v2 minor name.
INSERT INTO master_data (list_id, key_id, value_1, value_2) VALUES
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '1101', '110101', 'ほうれん草・小松菜'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '1101', '110102', 'キャベツ・白菜'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '1102', '110201', '大根'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '1102', '110202', '人参'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '1201', '120101', 'みかん'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '1202', '120201', 'りんご'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '2101', '210101', '牛肉'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '2102', '210201', '豚肉'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '3101', '310101', '鮮魚'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '3102', '310201', '塩干'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '4101', '410101', '弁当'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '4102', '410201', '揚物'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '5101', '510101', '牛乳'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '5101', '510102', 'ヨーグルト'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '5102', '510201', '豆腐'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '5102', '510202', '納豆'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '5201', '520101', '食パン'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '5202', '520201', '菓子パン'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '6101', '610101', 'ポテトチップス'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '6102', '610201', '板チョコ'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '7101', '710101', '缶ビール'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '7102', '710201', '清酒'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '7201', '720101', '精米'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '7301', '730101', 'たばこ'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '8101', '810101', '衣料用洗剤'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '8102', '810201', 'ティッシュ'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '9101', '910101', '肌着'),
    ('LIST_MIDDLE_MINOR_DIVISION_MAP', '9102', '910201', '靴下');

-- Default cost rate by major division (percent): key major, v1 rate.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_COST_RATE', '11', '70'),
    ('LIST_COST_RATE', '12', '70'),
    ('LIST_COST_RATE', '21', '68'),
    ('LIST_COST_RATE', '31', '68'),
    ('LIST_COST_RATE', '41', '60'),
    ('LIST_COST_RATE', '51', '72'),
    ('LIST_COST_RATE', '52', '72'),
    ('LIST_COST_RATE', '61', '75'),
    ('LIST_COST_RATE', '71', '80'),
    ('LIST_COST_RATE', '72', '80'),
    ('LIST_COST_RATE', '73', '90'),
    ('LIST_COST_RATE', '81', '75'),
    ('LIST_COST_RATE', '91', '55');

-- Consumption tax (key "0"): v1 = 100 + rate, the divisor of the cost total (amount x cost rate
-- / v1).
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_CONSUMPTION_TAX_RATE', '0', '110');

-- Automatic upload interval of saved orders in seconds (key "0").
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_UPLOAD_INTERVAL', '0', '60');

-- Upload status of saved orders: v1 name.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_UPLOAD_STATUS', '-1', 'エラー'),
    ('LIST_UPLOAD_STATUS', '0', '未送信'),
    ('LIST_UPLOAD_STATUS', '1', '送信中'),
    ('LIST_UPLOAD_STATUS', '2', '送信済');

-- Date kind of the order status search: v1 name.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_SEARCH_DATE_TYPE', '0', '発注日'),
    ('LIST_SEARCH_DATE_TYPE', '1', '納品日');

-- Price card order kinds: v1 name.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_PC_ORDER', '1', '通常プライスカード'),
    ('LIST_PC_ORDER', '2', '特売プライスカード'),
    ('LIST_PC_ORDER', '3', '棚札');

-- Inventory report processes: v1 name, v2 default mark-up/down No. (5 digits; the first digit of
-- an entered number must match it).
INSERT INTO master_data (list_id, key_id, value_1, value_2) VALUES
    ('LIST_STOCK_REPORT', '211', '在庫増加報告', '70000'),
    ('LIST_STOCK_REPORT', '212', '在庫増加報告（移動）', '70100'),
    ('LIST_STOCK_REPORT', '214', '在庫増加報告（その他）', '70200'),
    ('LIST_STOCK_REPORT', '221', '在庫減少報告', '80000'),
    ('LIST_STOCK_REPORT', '222', '在庫減少報告（移動）', '80100'),
    ('LIST_STOCK_REPORT', '224', '在庫減少報告（その他）', '80200'),
    ('LIST_STOCK_REPORT', '311', '在庫数量報告', '60000');

-- Processes of the order status check: v1 name.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_TARGET_PROCESS', '1', '商品発注'),
    ('LIST_TARGET_PROCESS', '2', 'プライスカード'),
    ('LIST_TARGET_PROCESS', '4', '廃棄'),
    ('LIST_TARGET_PROCESS', '5', '在庫報告'),
    ('LIST_TARGET_PROCESS', '6', '在庫報告（数量）'),
    ('LIST_TARGET_PROCESS', '7', '在庫報告（増加）'),
    ('LIST_TARGET_PROCESS', '8', '在庫報告（出庫）');

-- Order status: v1 name. "1" orders may be deleted and have their status changed.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_ORDER_STATUS', '1', '未確定'),
    ('LIST_ORDER_STATUS', '2', '確定'),
    ('LIST_ORDER_STATUS', '3', '送信済');

-- Quantity report status: v1 name, v2 "1" = may be sent.
INSERT INTO master_data (list_id, key_id, value_1, value_2) VALUES
    ('LIST_QUANTITY_ORDER_STATUS', '1', '未確定', '1'),
    ('LIST_QUANTITY_ORDER_STATUS', '2', '確定', '0'),
    ('LIST_QUANTITY_ORDER_STATUS', '3', '送信済', '0');

-- Information list kinds: v1 name.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_INFO_OUT', '1', '在庫メモ'),
    ('LIST_INFO_OUT', '2', '欠品チェックリスト'),
    ('LIST_INFO_OUT', '4', '販売期限管理');

-- Reference years of the performance comparison: this year and the two before, v1 "yyyy年".
INSERT INTO master_data (list_id, key_id, value_1)
WITH RECURSIVE back(n) AS (
    SELECT 0
    UNION ALL
    SELECT n + 1 FROM back WHERE n < 2
)
SELECT 'LIST_REFERENCE_YEAR',
       strftime('%Y', 'now', 'localtime', 'start of year', '-' || n || ' years'),
       strftime('%Y', 'now', 'localtime', 'start of year', '-' || n || ' years') || '年'
FROM back;

-- Reference months: key "01".."12" (spinner order), v1 "N月".
INSERT INTO master_data (list_id, key_id, value_1)
WITH RECURSIVE months(m) AS (
    SELECT 1
    UNION ALL
    SELECT m + 1 FROM months WHERE m < 12
)
SELECT 'LIST_REFERENCE_MONTH', printf('%02d', m), m || '月' FROM months;

-- Calendar from two years before to three years after the build year: key yyyyMMdd, v1 day of
-- the week, v2 term year, v3 week of the term year, v4 "1" = holiday. Weeks run Monday to
-- Sunday, and a term year starts with the week that holds April 1st.
INSERT INTO master_data (list_id, key_id, value_1, value_2, value_3, value_4)
WITH RECURSIVE days(d) AS (
    SELECT date('now', 'localtime', 'start of year', '-2 years')
    UNION ALL
    SELECT date(d, '+1 day') FROM days
    WHERE d < date('now', 'localtime', 'start of year', '+3 years', '-1 day')
), years(d, y) AS (
    SELECT d, CAST(strftime('%Y', d) AS INTEGER) FROM days
), terms(d, term_year, term_start) AS (
    SELECT d,
           CASE WHEN d >= date(y || '-04-01', '-6 days', 'weekday 1') THEN y ELSE y - 1 END,
           CASE WHEN d >= date(y || '-04-01', '-6 days', 'weekday 1')
                THEN date(y || '-04-01', '-6 days', 'weekday 1')
                ELSE date((y - 1) || '-04-01', '-6 days', 'weekday 1') END
    FROM years
)
SELECT 'LIST_COOP_CALENDAR',
       strftime('%Y%m%d', d),
       substr('日月火水木金土', strftime('%w', d) + 1, 1),
       CAST(term_year AS TEXT),
       CAST(CAST((julianday(d) - julianday(term_start)) / 7 AS INTEGER) + 1 AS TEXT),
       CASE WHEN strftime('%m%d', d) IN ('0101', '0102', '0103', '0211', '0223', '0429', '0503', '0504', '0505',
                                          '0811', '1103', '1123', '1231')
            THEN '1' ELSE '0' END
FROM terms;

-- Links of the menu buttons: key button, v1 name, v3 URL (BUTTON_019 gets its parameters in
-- place of ##REPLACE_PARAMS##).
INSERT INTO master_data (list_id, key_id, value_1, value_2, value_3) VALUES
    ('BUTTON_ID', 'BUTTON_019', 'セール発注', '', 'https://sale-order.example/order?p=##REPLACE_PARAMS##'),
    ('BUTTON_ID', 'BUTTON_102', '取引先サイト', '', 'https://supplier.example/'),
    ('BUTTON_ID', 'BUTTON_104', '生鮮在庫', '', 'https://fresh-stock.example/'),
    ('BUTTON_ID', 'BUTTON_106', '関連資料ダウンロード', '', 'https://documents.example/'),
    ('BUTTON_ID', 'BUTTON_107', '社内掲示板', '', 'https://forum.example/');

-- Automatic order sites by section: v1 URL.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_AUTO_ORDER_URL', '05', 'https://auto-order.example/section/05'),
    ('LIST_AUTO_ORDER_URL', '06', 'https://auto-order.example/section/06'),
    ('LIST_AUTO_ORDER_URL', '07', 'https://auto-order.example/section/07'),
    ('LIST_AUTO_ORDER_URL', '08', 'https://auto-order.example/section/08'),
    ('LIST_AUTO_ORDER_URL', '09', 'https://auto-order.example/section/09'),
    ('LIST_AUTO_ORDER_URL', '11', 'https://auto-order.example/section/11');

-- Agricultural order sites by area: v1 URL.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_NOUSAN_URL', '01', 'https://produce-order.example/area/01'),
    ('LIST_NOUSAN_URL', '09', 'https://produce-order.example/area/09');

-- Messages: key message id (the values of the message-id strings of the app), v1 text.
-- $$REPLACE$$ is filled in by the code.
INSERT INTO master_data (list_id, key_id, value_1) VALUES
    ('LIST_MESSAGE', 'MSG_E_0001', '業務エラーが発生しました。'),
    ('LIST_MESSAGE', 'MSG_E_0002', 'セッションの有効期限が切れました。再度ログインしてください。'),
    ('LIST_MESSAGE', 'MSG_E_0003', '該当するデータがありません。'),
    ('LIST_MESSAGE', 'MSG_E_0004', '商品コードまたはJANPOSコードを入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0005', '数量を入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0006', '納品日を入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0007', '納品日には翌日以降の日付を指定してください。'),
    ('LIST_MESSAGE', 'MSG_E_0008', '対象外部門の商品です。'),
    ('LIST_MESSAGE', 'MSG_E_0009', '入力された店舗コードは存在しません。'),
    ('LIST_MESSAGE', 'MSG_E_0010', '対象店舗コードが存在しません。'),
    ('LIST_MESSAGE', 'MSG_E_0011', '比較店舗コードが存在しません。'),
    ('LIST_MESSAGE', 'MSG_E_0012', '対象店舗コードを入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0013', '該当する商品マスタが存在しません。'),
    ('LIST_MESSAGE', 'MSG_E_0014', '桁で入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0015', 'の発注数は入力できません。'),
    ('LIST_MESSAGE', 'MSG_E_0016', '（買主発注数）未満の発注数は入力できません。'),
    ('LIST_MESSAGE', 'MSG_E_0017', 'JANPOSコードを入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0018', '販売期限を入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0019', '棚番・列・段をすべて入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0020', '差異を数値で入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0021', '$$REPLACE$$を入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0022', '$$REPLACE$$の開始日が終了日より後になっています。'),
    ('LIST_MESSAGE', 'MSG_E_0023', '発注数を入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0024', 'リモート接続アプリがインストールされていません。'),
    ('LIST_MESSAGE', 'MSG_E_0025', '緊急発注データの送信に失敗しました。'),
    ('LIST_MESSAGE', 'MSG_E_0026', '緊急発注データの変換に失敗しました。'),
    ('LIST_MESSAGE', 'MSG_E_0027', '$$REPLACE$$の間は緊急用マスタを取得できません。'),
    ('LIST_MESSAGE', 'MSG_E_0028', '端末の日付（$$REPLACE$$）がサーバーの日付と異なります。端末の日付設定を確認してください。'),
    ('LIST_MESSAGE', 'MSG_I_0001', '登録が完了しました。'),
    ('LIST_MESSAGE', 'MSG_I_0002', '登録が完了しました。'),
    ('LIST_MESSAGE', 'MSG_I_0003', '削除が完了しました。'),
    ('LIST_MESSAGE', 'MSG_I_0004', '帳票の出力を受け付けました。'),
    ('LIST_MESSAGE', 'MSG_I_0005', '数量報告の送信が完了しました。'),
    ('LIST_MESSAGE', 'MSG_I_0006', '販売期限の登録が完了しました。'),
    ('LIST_MESSAGE', 'MSG_I_0007', '状況を更新しました。'),
    ('LIST_MESSAGE', 'MSG_I_0008', '一括発注しています。しばらくお待ちください。'),
    ('LIST_MESSAGE', 'MSG_I_0009', '緊急発注データの変換が完了しました。'),
    ('LIST_MESSAGE', 'MSG_I_0010', '変換する緊急発注データがありません。'),
    ('LIST_MESSAGE', 'MSG_I_0011', 'お知らせはありません。'),
    ('LIST_MESSAGE', 'MSG_Q_0001', '発注してよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_Q_0002', '登録してよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_Q_0003', '保存データを一括発注してよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_Q_0004', '保存データを一括削除してよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_Q_0005', '削除'),
    ('LIST_MESSAGE', 'MSG_Q_0006', '$$REPLACE$$を削除してよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_Q_0007', '帳票を出力してよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_Q_0008', '表示を切り替える前に、入力した発注数を発注しますか？'),
    ('LIST_MESSAGE', 'MSG_Q_0009', '閲覧モードに戻ります。入力した発注数を発注しますか？'),
    ('LIST_MESSAGE', 'MSG_Q_0010', '指定された商品を発注しますか？'),
    ('LIST_MESSAGE', 'MSG_Q_0011', '緊急発注データを送信しますか？'),
    ('LIST_MESSAGE', 'MSG_Q_0012', '緊急発注データを通常の発注データに変換しますか？'),
    ('LIST_MESSAGE', 'MSG_Q_0013', '確認チェック処理済ステータスへ変更しますか？'),
    ('LIST_MESSAGE', 'MSG_W_0001', '発注数が3桁以上です。'),
    ('LIST_MESSAGE', 'MSG_W_0002', '発注数が3桁以上です。入力内容を確認してください。'),
    ('LIST_MESSAGE', 'MSG_W_0003', '在庫変動数が3桁以上です。'),
    ('LIST_MESSAGE', 'MSG_W_0004', '差異が4桁以上です。'),
    ('LIST_MESSAGE', 'MSG_W_0005', '廃棄数が2桁以上です。'),
    ('LIST_MESSAGE', 'MSG_W_0006', '単価が4桁以上です。'),
    ('LIST_MESSAGE', 'MSG_W_0007', '数量が$$REPLACE$$桁以上です。$$REPLACE$$してよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_W_0008', '発注締切日を過ぎています。'),
    ('LIST_MESSAGE', 'MSG_W_0009', '納品日が確認されていません。'),
    ('LIST_MESSAGE', 'MSG_W_0010', '指定の納品日は発注済みです。上書きしてよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_W_0011', '取扱終了日を過ぎた商品です。'),
    ('LIST_MESSAGE', 'MSG_W_0012', '未送信の緊急発注データがあります。'),
    ('LIST_MESSAGE', 'MSG_W_0013', '未送信の緊急発注データがあります。ログアウトしてよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_W_0014', '未送信の数量報告データがあります。（ユーザーID：$$REPLACE$$）'),
    ('LIST_MESSAGE', 'MSG_W_0015', '同じ商品の発注データが既にあります。'),
    ('LIST_MESSAGE', 'MSG_W_0054', '$$REPLACE$$を入力してください。'),
    ('LIST_MESSAGE', 'MSG_W_0075', '売変No.の先頭桁が処理区分と一致しません。');
