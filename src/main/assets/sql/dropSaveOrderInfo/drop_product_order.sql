DROP TABLE IF EXISTS product_order;
