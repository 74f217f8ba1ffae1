DROP TABLE IF EXISTS inventory_memo;
/
DROP TABLE IF EXISTS missing_check;
/
DROP TABLE IF EXISTS quantity_report;
