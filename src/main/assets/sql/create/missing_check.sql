CREATE TABLE missing_check (
    _id INTEGER PRIMARY KEY,
    product_code TEXT,
    janpos_code TEXT,
    product_search_type TEXT,
    product_name TEXT,
    standard TEXT,
    stock_count TEXT,
    nextday_delivery_count TEXT,
    register_store_code TEXT,
    register_userid TEXT,
    register_date TEXT
);
