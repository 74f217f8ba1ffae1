package com.zalnetor.eoseob.network.communication;

import android.content.Context;

import org.apache.commons.lang3.StringUtils;

import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.ProductSearchBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.NetworkManager;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.ui.BaseActivity;

/**
 * 商品検索の通信クラス.
 *
 * どの検索も商品検索Bean(処理日付、基準コード、商品検索区分)を送信し、
 * data[0] に ProductResponseBean を受け取ります。
 */
public class ProductCommunication {

    /** 商品検索区分:商品コード */
    private static final String PRODUCT_SEARCH_TYPE_PRODUCT_CD = "0";

    /** 商品検索区分:JAN/POSコード */
    private static final String PRODUCT_SEARCH_TYPE_JAN_POS_CD = "1";

    /** コンテキスト */
    private final Context context;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public ProductCommunication(Context context) {
        this.context = context;
    }

    /**
     * 抜付・廃棄登録の商品情報を取得します。
     *
     * @param processDate 処理日付(yyyyMMdd)
     * @param code 商品コードまたはJAN/POSコード
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    public ResultBean getProductDataFromDiscardProcess(String processDate, String code,
            MyApplication app) {
        return search(Const.DISCARDPROCESS_SEARCH_FUNCTION_ID, processDate, code, null, app);
    }

    /**
     * 請求書(在庫変更報告)の商品情報を取得します。
     *
     * @param functionId 機能ID
     * @param processDate 処理日付(yyyyMMdd)
     * @param code 商品コードまたはJAN/POSコード
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    public ResultBean getProductDataFromInventoryReport(String functionId, String processDate,
            String code, MyApplication app) {
        return search(functionId, processDate, code, null, app);
    }

    /**
     * 欠品発生報告の商品情報を取得します。
     *
     * @param processDate 処理日付(yyyyMMdd)
     * @param janPos JAN/POSコード
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    public ResultBean getProductDataFromMissingCheck(String processDate, String janPos,
            MyApplication app) {
        return search(Const.MISSINGCHECK_SEARCH_FUNCTION_ID, processDate, janPos, null, app);
    }

    /**
     * 特価カード発注の商品情報を取得します。
     *
     * @param processDate 処理日付(yyyyMMdd)
     * @param code 商品コードまたはJAN/POSコード
     * @param type 種別
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    public ResultBean getProductDataFromPriceCard(String processDate, String code, String type,
            MyApplication app) {
        return search(Const.PRICECARD_SEARCH_FUNCTION_ID, processDate, code, type, app);
    }

    /**
     * 販売期限登録の商品情報を取得します。
     *
     * @param processDate 処理日付(yyyyMMdd)
     * @param janPos JAN/POSコード
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    public ResultBean getProductDataFromSalePeriodManagement(String processDate, String janPos,
            MyApplication app) {
        return search(Const.SALEPERIODMANAGEMENT_SEARCH_FUNCTION_ID, processDate, janPos, null, app);
    }

    /**
     * 売価チェックの商品情報を取得します。
     *
     * @param processDate 処理日付(yyyyMMdd)
     * @param code 商品コードまたはJAN/POSコード
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    public ResultBean getProductDataFromSalePriceCheck(String processDate, String code,
            MyApplication app) {
        return search(Const.SALEPRICECHECK_SEARCH_FUNCTION_ID, processDate, code, null, app);
    }

    /**
     * 商品検索Beanを送信します。
     *
     * 基準コードは画面から渡されたまま送信し、商品検索区分は商品コードなら"0"、それ以外は"1"とします。
     *
     * @param functionId 機能ID
     * @param processDate 処理日付
     * @param code 基準コード
     * @param type 種別(特価カード発注以外はnull)
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    private ResultBean search(String functionId, String processDate, String code, String type,
            MyApplication app) {
        ExecutionBean eb = app.getLoginInfoExecutionBean();
        eb.setFunctionId(functionId);
        eb.setProcess(functionId);
        eb.setIpAddress(NetworkManager.getIpAddress(context));

        ProductSearchBean psb = new ProductSearchBean();
        psb.setProcessDate(processDate);
        psb.setCode(code);
        psb.setProductSearchType(BaseActivity.isProductCode(code)
                ? PRODUCT_SEARCH_TYPE_PRODUCT_CD : PRODUCT_SEARCH_TYPE_JAN_POS_CD);
        psb.setType(type);

        RequestBean rb = new RequestBean();
        rb.setClassName(ProductSearchBean.class.getName());
        rb.setData(new IRequestBean[] {psb});
        eb.setRequest(rb);

        String jsonResponse = ServletAccess.postJsonData(context, JsonConv.beanConv(eb));
        return StringUtils.isEmpty(jsonResponse) ? null : JsonConv.jsonConv(jsonResponse);
    }
}
