package com.zalnetor.eoseob.db.dao;

import com.zalnetor.eoseob.db.dto.ProductMasterData;

import java.util.ArrayList;

/**
 * 商品マスタＤＢのアクセスインターフェース
 *
 */
public interface ProductMasterDataDao extends IDao {

	/**
	 * 商品マスタを検索する
	 * @param janCode
	 */
	public ArrayList<ProductMasterData> getProductData(String janCode);

	/**
	 * ヘルパーをクリーニングする
	 */
	public void cleanHelper();
}
