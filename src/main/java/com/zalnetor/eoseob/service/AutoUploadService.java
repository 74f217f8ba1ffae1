/*
 * Periodically uploads locally stored product orders whose upload status is still "0".
 * onStartCommand reads the interval from master data and schedules a TimerTask on the shared
 * timer. Each run calls search, which loads the logged-in user's and store's pending orders into
 * searchResultProductOrderList, and calls register only when that list is non-empty. register
 * sends the orders to the server one per request and writes each outcome back through
 * ProductOrderDao as status "2" or "-1". isExecutable is cleared around register, and onDestroy
 * cancels the timer.
 */
package com.zalnetor.eoseob.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.MasterUseSingleOrderRegistrationBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.MasterUseSingleOrderResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.db.dto.ProductOrder;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.NetworkManager;
import com.zalnetor.eoseob.network.ServletAccess;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

/**
 * 自動アプロード処理のサービスです。
 */
public class AutoUploadService extends Service {

    /** TAG */
    final static String TAG = "EOSForAndroid-AutoUploadService";
    /** 既定のアップロード間隔 */
    final int INTERVAL_PERIOD = 60*1000;// 60秒.
    /** 処理タイマー */
    Timer timer = new Timer();
    /** 実行可能フラグ */
    boolean isExecutable = true;
    /** 検索結果の商品発注リスト */
    private ArrayList<ProductOrder> searchResultProductOrderList;
    /**
     *
     */
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null means clients cannot bind to
        // it.
        return null;
    }
    /**
     *
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
    /**
     *
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "AutoUploadService#onStartCommand") ;

        // アップロードインターバル取得
        MasterDataDao masterDataDao = new MasterDataDao(getApplicationContext());
        // The default of 60000 ms applies when master data holds no interval.
        int UPLOAD_INTERVAL = INTERVAL_PERIOD;
        String sInterval = masterDataDao.getUploadInterval();
        if(sInterval != null) {
            // The stored interval is in seconds; for example "30" becomes 30 * 1000 = 30000 ms
            // between runs.
            UPLOAD_INTERVAL = Integer.parseInt(sInterval) * 1000;
        }

        // An interval of zero or less leaves the timer unscheduled, so no uploads run, although
        // the service still returns START_STICKY.
        if(UPLOAD_INTERVAL > 0) {
            // The first run starts at once (delay 0) and later runs follow at the fixed rate;
            // java.util.Timer runs all its tasks on one background thread, so runs of this timer
            // do not overlap.
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    Log.d(TAG, "AutoUploadService#run isExecutable : " + isExecutable);
                    // isExecutable is cleared while register runs and restored afterwards, so a
                    // run that sees false skips its work.
                    if (isExecutable) {
                        // ユーザID、店舗コードと、アップロードエラーフラグが’0：未アップ’の商品オーダー数を取得
                        // 対象件数なし
                        if(!search()) {
                            // With no pending orders nothing is sent and isExecutable stays true.
                            return;
                        }
                        // 対象ありの場合
                        isExecutable = false;
                        // アップロード処理
                        Log.d(TAG, "AutoUploadService#アップロード処理");
                        // register reads the list that search has just stored, so search must
                        // succeed before this call.
                        register();
                        // 実行可能に戻す
                        isExecutable = true;
                    }
                }
            }, 0, UPLOAD_INTERVAL);
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, which schedules another task on the timer.
        return START_STICKY;
    }
    /**
     *
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer != null) {
            // Cancelling stops future runs; Timer.cancel lets a run already in progress finish.
            timer.cancel();
        }
        Log.d(TAG, "AutoUploadService#onDestroy") ;
    }

    /**
     * ユーザID、店舗コードと、アップロードエラーフラグが’0：未アップ’の商品オーダーを取得メソッドです。
     *
     * @return true=取得成功 / false=取得失敗
     */
    private boolean search() {

        String _userId = getLoginUserId();
        boolean result = true;

        ProductOrderDao productOrderDao = new ProductOrderDao(getApplicationContext());

        // Status "0" selects orders not yet uploaded; register later changes their status to "2"
        // or "-1".
        ArrayList<ProductOrder> productOrderList = productOrderDao.getProductOrderList(_userId, getLoginUserStoreCode(), "0");

        // A null list and an empty list both count as no work; the previous search result is then
        // left in the field but is not read, because register is skipped.
        if (productOrderList == null || productOrderList.size() == 0) {
            // 対象件数なし
            result = false;
        } else {
            // Kept on the instance so register, called next on the same timer thread, can iterate
            // it.
            searchResultProductOrderList = productOrderList;
        }

        return result;
    }

    /**
     * サーバーへのアップロードをするメソッドです。
     */
    private void register() {

        // 商品発注DAOクラスをインスタンス化
        ProductOrderDao productOrderDao = new ProductOrderDao(getApplicationContext());
        // 件数を取得
        int productOrderListSize = searchResultProductOrderList.size();
        // ExecutionBeanクラスをインスタンス化
        ExecutionBean executionBean = new ExecutionBean();
        // RequestBeanクラスをインスタンス化
        RequestBean requestBean = new RequestBean();
        // アプリケーションクラスを取得
        MyApplication myApp = (MyApplication)getApplication();

        // request リクエストデータ [以下の内容はExecutionBeanに設定]
        // version WEBサーバーAPIバージョン
        executionBean.setVersion("1.0");
        // functionId 機能ID
        executionBean.setFunctionId("FA0411");
        // process 処理区分
        executionBean.setProcess("FA0411");
        // userId ユーザID
        executionBean.setUserId(myApp.getLoginUserId());
        // section 課CD
        executionBean.setSectionCd(myApp.getLoginSectionCode());
        // storeCd 店CD
        executionBean.setStoreCd(myApp.getLoginUserStoreCode());
        // areaCd 地区CD
        executionBean.setAreaCd(myApp.getLoginUserAreaCode());
        // ipネットワークアドレス
        executionBean.setIpAddress(NetworkManager.getIpAddress(getApplicationContext()));

        // リクエスト情報
        Log.d(TAG, "AutoUploadService#対象件数 : " + productOrderListSize);

        // Each order goes in its own request that reuses the same executionBean and requestBean;
        // sequenceNo is i + 1, so the first order is numbered "1".
        for(int i = 0; i < productOrderListSize; i++) {
            // リクエストオブジェクト
            IRequestBean[] requestArray = new IRequestBean[1];
            // 商品発注クラスを取得
            ProductOrder productOrder = searchResultProductOrderList.get(i);
            // 商品発注クラスをコンバート
            MasterUseSingleOrderRegistrationBean requestProductOrder = new MasterUseSingleOrderRegistrationBean();
            // sequenceNo 連番
            requestProductOrder.setSequenceNo(String.valueOf((i + 1)));
            // sectionCode 課CD
            requestProductOrder.setSectionCd(productOrder.getSectionCode());
            // majorDivision 大分類
            requestProductOrder.setMajorDivision(productOrder.getMajorDivision());
            // classification1 分類１
            requestProductOrder.setClassification1(productOrder.getClassification1());
            // classification2 分類２
            requestProductOrder.setClassification2(productOrder.getClassification2());
            // code 商品ＣＤ
            String _productSearchType = productOrder.getProductSearchType();

            // Search type "0" sends the product code; any other value sends the JAN/POS code in
            // the same code field.
            if(_productSearchType.equals("0")) {
                requestProductOrder.setCode(productOrder.getProductCode());
            } else {
                requestProductOrder.setCode(productOrder.getJanPosCode());
            }
            // productSearchType 商品検索タイプ
            requestProductOrder.setProductSearchType(_productSearchType);
            // orderDate 発注日
            requestProductOrder.setOrderDate(productOrder.getOrderDate());
            // deliveryDate 納品日
            requestProductOrder.setDeliveryDate(productOrder.getDeliveryDate());
            // orderCount 数量
            requestProductOrder.setOrderCount(productOrder.getOrderCount());
            // salePlanCd 販売計画NO
            requestProductOrder.setSalePlanCd(productOrder.getSalePlanNo());
            // orderId 発注ID
            requestProductOrder.setOrderId(productOrder.getOrderId());
            // userId 登録ユーザー
            requestProductOrder.setUserId(productOrder.getRegisterUserId());

            // リクエストオブジェクト追加
            requestArray[0] = requestProductOrder;

            // requestBean
            requestBean.setClassName(MasterUseSingleOrderRegistrationBean.class.getName());
            // The data array is replaced on each iteration, so each JSON payload carries only the
            // current order.
            requestBean.setData(requestArray);
            // Executionを設定
            executionBean.setRequest(requestBean);

            // Json変換
            String requestJsonData = JsonConv.beanConv(executionBean);

            // JsonデータをWebサーバに送信
            String jsonResponse = ServletAccess.postJsonData(getApplicationContext(), requestJsonData);

            // An empty or null response ends the loop; the current order and all later ones keep
            // status "0" and are retried on a later timer run.
            if (StringUtils.isEmpty(jsonResponse)) {
                /* 受け取ったレスポンスが空の場合 */
                break;
            } else {

                // jsonConv returns null when the text cannot become a ResultBean; that case and an
                // expired session both end the loop without updating the order.
                ResultBean result = JsonConv.jsonConv(jsonResponse);

                if(result == null) {
                    /* 受け取ったレスポンスがjsonに変換できない場合 */
                    break;
                } else if (result.getResponse().isSessionAlive()) {

                    // 送信情報が正しい
                    if(!result.getResponse().isResult()) {
                        // サーバー側で処理失敗
                        productOrder.setErrorComment(getString(R.string.operational_error));
                        // アップロードエラーにする
                        productOrder.setUploadStatus("-1");
                        // 発注画面のレコードを更新。
                        int resultCode = productOrderDao.update(productOrder);

                        if (resultCode != 1) {
                        }
                    } else {

                        // サーバー側での処理完了
                        MasterUseSingleOrderResponseBean resultOrder = (MasterUseSingleOrderResponseBean)result.getResponse().getData()[0];

                        // Only the first data element is read, matching the single order that was
                        // sent; on success the order is marked "2".
                        if(resultOrder.isRegistrationResult()) {
                            // 登録完了
                            // アップロード完了にする。
                            productOrder.setUploadStatus("2");
                            // 発注画面のレコードを更新。
                            int resultCode = productOrderDao.update(productOrder);

                            if (resultCode != 1) {
                            }
                        } else {
                            // On a rejected registration the server's message and order ID are
                            // copied onto the local record before it is marked "-1".
                            productOrder.setErrorComment(resultOrder.getMessage());
                            productOrder.setOrderId(resultOrder.getOrderId());
                            // アップロードエラーにする
                            productOrder.setUploadStatus("-1");
                            // 発注画面のレコードを更新。
                            int resultCode = productOrderDao.update(productOrder);

                            if (resultCode != 1) {
                            }
                        }
                    }
                } else {
                    /* セッションタイムアウトの場合 */
                    break;
                }
            }
        }
    }

    /**
     * ユーザIDを取得するメソッドです。
     * @return ユーザID
     */
    public String getLoginUserId() {
        // search and register both read login values from MyApplication, so they use whoever is
        // logged in at the moment the timer fires.
        return ((MyApplication) getApplication()).getLoginUserId();
    }

    /**
     * 店舗コードを取得するメソッドです。
     * @return 店舗コード
     */
    public String getLoginUserStoreCode() {
        return ((MyApplication) getApplication()).getLoginUserStoreCode();
    }
}
