CREATE TABLE quantity_report (
    _id INTEGER PRIMARY KEY,
    product_code TEXT,
    janpos_code TEXT,
    product_search_type TEXT,
    product_name TEXT,
    standard TEXT,
    big_class_cd TEXT,
    stock_count TEXT,
    rack_no TEXT,
    unit_price TEXT,
    register_store_code TEXT,
    register_userid TEXT,
    register_date TEXT
);
