-- Emergency master asset: built into assets/eos_emergency.db (sqlite3 eos_emergency.db < eos_emergency.sql).
-- The working copy of this database is the one downloaded by FTP (eos_emergency.db.zip, see
-- EMERGENCY_FTP_INFO in eos.sql). It has the same layout and also holds the store's products;
-- this asset holds the master lists only. Both tables are read by column position.

PRAGMA user_version = 1;

-- The emergency counterpart of master_data: list_id, key_id, value_1 .. value_20.
CREATE TABLE emergency_master_data (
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

CREATE INDEX emergency_master_data_list_key ON emergency_master_data (list_id, key_id);

-- Products: codes are TEXT (EOS code 7 characters, JAN code in the 13-digit POS form), prices
-- are decimal text, irisu and order_unit are whole numbers, delete_flg "9" = deleted,
-- handing_end_date yyyyMMdd.
CREATE TABLE emergency_product_master_data (
    eos_cd TEXT,
    jan_cd TEXT,
    product_name TEXT,
    standard TEXT,
    standard2 TEXT,
    cost TEXT,
    usual_price TEXT,
    sale_price TEXT,
    major_division TEXT,
    irisu INTEGER,
    irisu_unit TEXT,
    order_unit INTEGER,
    delete_flg TEXT,
    handing_end_date TEXT
);

CREATE INDEX emergency_product_master_data_eos_cd ON emergency_product_master_data (eos_cd);
CREATE INDEX emergency_product_master_data_jan_cd ON emergency_product_master_data (jan_cd);

-- Emergency order FTP account: v1 host, v2 user, v3 password, v4 download folder, v5 upload
-- folder.
INSERT INTO emergency_master_data (list_id, key_id, value_1, value_2, value_3, value_4, value_5) VALUES
    ('EMERGENCY_FTP_INFO', '0', '127.0.0.1', 'eosftp', 'eosftp01', '/emergency/%s', '/emergency/upload');

-- Sections: v1 name, v2 default order count, v3 major divisions (comma separated), v7 "1" =
-- continuous scanning.
INSERT INTO emergency_master_data (list_id, key_id, value_1, value_2, value_3, value_4, value_5, value_6, value_7) VALUES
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

-- Classification 1 (order kind): v1 name.
INSERT INTO emergency_master_data (list_id, key_id, value_1) VALUES
    ('LIST_CLASSIFICATION1', '00', '通常発注'),
    ('LIST_CLASSIFICATION1', '01', '生鮮'),
    ('LIST_CLASSIFICATION1', '02', '衣料'),
    ('LIST_CLASSIFICATION1', '03', '計画発注'),
    ('LIST_CLASSIFICATION1', '04', '予約');

-- Classification 2: v1 name, v2 kind written to order_info.kbn, v3 delivery lead days.
INSERT INTO emergency_master_data (list_id, key_id, value_1, value_2, value_3) VALUES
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

-- Classification map: key section, v1 classification 1, v2 classification 2, v3 "1" = default.
INSERT INTO emergency_master_data (list_id, key_id, value_1, value_2, value_3)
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

-- Messages of the emergency screens: key message id, v1 text.
INSERT INTO emergency_master_data (list_id, key_id, value_1) VALUES
    ('LIST_MESSAGE', 'MSG_E_0001', '業務エラーが発生しました。'),
    ('LIST_MESSAGE', 'MSG_E_0002', 'セッションの有効期限が切れました。再度ログインしてください。'),
    ('LIST_MESSAGE', 'MSG_E_0003', '該当するデータがありません。'),
    ('LIST_MESSAGE', 'MSG_E_0004', '商品コードまたはJANPOSコードを入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0005', '数量を入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0006', '納品日を入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0007', '納品日には翌日以降の日付を指定してください。'),
    ('LIST_MESSAGE', 'MSG_E_0008', '対象外部門の商品です。'),
    ('LIST_MESSAGE', 'MSG_E_0014', '桁で入力してください。'),
    ('LIST_MESSAGE', 'MSG_E_0015', 'の発注数は入力できません。'),
    ('LIST_MESSAGE', 'MSG_E_0025', '緊急発注データの送信に失敗しました。'),
    ('LIST_MESSAGE', 'MSG_E_0026', '緊急発注データの変換に失敗しました。'),
    ('LIST_MESSAGE', 'MSG_I_0009', '緊急発注データの変換が完了しました。'),
    ('LIST_MESSAGE', 'MSG_I_0010', '変換する緊急発注データがありません。'),
    ('LIST_MESSAGE', 'MSG_Q_0004', '保存データを一括削除してよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_Q_0011', '緊急発注データを送信しますか？'),
    ('LIST_MESSAGE', 'MSG_Q_0012', '緊急発注データを通常の発注データに変換しますか？'),
    ('LIST_MESSAGE', 'MSG_W_0001', '発注数が3桁以上です。'),
    ('LIST_MESSAGE', 'MSG_W_0010', '指定の納品日は発注済みです。上書きしてよろしいですか？'),
    ('LIST_MESSAGE', 'MSG_W_0011', '取扱終了日を過ぎた商品です。'),
    ('LIST_MESSAGE', 'MSG_W_0013', '未送信の緊急発注データがあります。ログアウトしてよろしいですか？');
