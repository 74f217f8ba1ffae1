package com.zalnetor.eoseob.ui.common;

import android.widget.TextView;

import com.zalnetor.eoseob.bean.response.ProductResponseBean;

/**
 * 製品の基本情報クラスです。
 */
public class ProductBaseInfo {

    /** 商品コードTextView */
    public TextView resultProductCode;
    /** JANコードTextView */
    public TextView resultJanPosCode;
    /** 商品名TextView */
    public TextView productName;
    /** 規格TextView */
    public TextView standard;

    /**
     * コンストラクタです。
     * @param resultProductCode 商品コード
     * @param resultJanPosCode JANコード
     * @param productName 商品名
     * @param standard 規格
     */
    public ProductBaseInfo(TextView resultProductCode, TextView resultJanPosCode, TextView productName, TextView standard) {
        // Holds the four product text views. The product code view may be null. The other three
        // must be set, because the methods below use them without a check.
        super();

        this.resultProductCode = resultProductCode;
        this.resultJanPosCode = resultJanPosCode;
        this.productName = productName;
        this.standard = standard;
    }

    /**
     * 商品コードを取得します。
     * @return 商品コード
     */
    public String getResultProductCodeText() {
        // Like the setters below, this checks for a missing product code view.
        if(resultProductCode == null) {
            return "";
        }
        return resultProductCode.getText().toString();
    }

    /**
     * JANコードを取得します。
     * @return JANコード
     */
    public String getResultJanPosCodeText() {
        return resultJanPosCode.getText().toString();
    }

    /**
     * 商品名を取得します。
     * @return 商品名
     */
    public String getProductNameText() {
        return productName.getText().toString();
    }

    /**
     * 規格を取得します。
     * @return 規格
     */
    public String getStandardText() {
        return standard.getText().toString();
    }

    /**
     * 全てのテキストビューをnullにします。
     */
    public void setProductBaseInfoAllTextNull() {
        // Only the product code view is optional; the other three are cleared in every case.
        if(resultProductCode != null) {
            resultProductCode.setText(null);
        }
        resultJanPosCode.setText(null);
        productName.setText(null);
        standard.setText(null);
    }

    /**
     * productResponseBeanを利用し、テキストをセットします。
     * @param productResponseBean ProductResponseBeanクラス
     */
    public void setProductResponseBeanValue(ProductResponseBean productResponseBean) {

        // Response values are shown as they are. The product code is skipped when its view is
        // absent.
        if(resultProductCode != null) {
            resultProductCode.setText(productResponseBean.getProductCd());
        }
        resultJanPosCode.setText(productResponseBean.getJanPosCd());
        productName.setText(productResponseBean.getProductName());
        standard.setText(productResponseBean.getStandard());
    }

}
