/*
 * Builds the main menu screen: two inflated layout pages in a swipeable pager. Their buttons start
 * in-app activities, open URLs read from local master data in a browser, or launch one external
 * app by package and class name. onCreate inflates both pages, calls setView to look up every
 * widget inside them and setListener to route clicks back to this activity. onResume reapplies the
 * per-button hide settings from default shared preferences every time the screen comes back. One
 * isClickButton flag, shared by onClick and onLongClick, blocks further taps until the next
 * onResume. Two AsyncTasks talk to the server: one downloads product masters for sections picked
 * in a multi-choice dialog, the other posts a logout request and then returns to login.
 */
package com.zalnetor.eoseob.ui.mainmenu;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.OtherSectionProductMasterGetBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.common.ErrorReporter;
import com.zalnetor.eoseob.common.view.CirclePageIndicator;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.common.view.ViewPageAdapter;
import com.zalnetor.eoseob.db.EosOtherSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.network.download.Download;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;
import com.zalnetor.eoseob.ui.detailorder.DetailOrderActivity;
import com.zalnetor.eoseob.ui.discardprocess.DiscardProcessActivity;
import com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivity;
import com.zalnetor.eoseob.ui.inventorycheck.InventoryCheckActivity;
import com.zalnetor.eoseob.ui.inventoryreport.InventoryReportActivity;
import com.zalnetor.eoseob.ui.listorder.ListOrderActivity;
import com.zalnetor.eoseob.ui.masterusesingleorder.MasterUseSingleOrderActivity;
import com.zalnetor.eoseob.ui.menusetting.MenuSettingPreferenceActivity;
import com.zalnetor.eoseob.ui.missingcheck.MissingCheckActivity;
import com.zalnetor.eoseob.ui.orderstatuslistprint.OrderStatusListPrintActivity;
import com.zalnetor.eoseob.ui.performancecomparison.PerformanceComparisonActivity;
import com.zalnetor.eoseob.ui.pricecardorder.PriceCardOrderActivity;
import com.zalnetor.eoseob.ui.quantityreport.QuantityReportActivity;
import com.zalnetor.eoseob.ui.saleinfo.SaleInfoActivity;
import com.zalnetor.eoseob.ui.saleperiodmanagement.SalePeriodManagementActivity;
import com.zalnetor.eoseob.ui.salepricecheck.SalePriceCheckActivity;
import com.zalnetor.eoseob.ui.singleorder.SingleOrderActivity;
import com.zalnetor.eoseob.ui.statuscheck.StatusCheckActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * メニュー画面.
 */
public class MenuActivity extends BaseActivity implements View.OnLongClickListener {

    /** 受注一覧ボタン. */
    private Button listOrderButton;
    /** 詳細受注ボタン. */
    private Button detailOrderButton;
    /** i-suppleボタン. */
    private Button iSuppleButton;
    /** 他部門マスタ取得ボタン. */
    private Button getOtherSectionProductMasterButton;
    /** 種々の自動発注ボタン. */
    private Button automaticOrderButton;
    /** 生鮮在庫ボタン. */
    private Button perishableInventoryButton;
    /** 関連資材ダウンロードボタン. */
    private Button suppliesGoodsNitoriWebButton;
    /** アナウンスボタン. */
    private Button announcementButton;
    /** 単品発注ボタン. */
    private Button singleOrderButton;
    /** G-Forumボタン. */
    private Button gForumButton;
    /** 特価カード発注ボタン. */
    private Button priceCardOrderButton;
    /** 在庫照会ボタン. */
    private Button inventoryCheckButton;
    /** 日次状況チェックボタン. */
    private Button statusCheckButton;
    /** 売価チェックボタン. */
    private Button salePriceCheckButton;
    /** 請求書ボタン. */
    private Button updownReportButton;
    /** 数量報告書ボタン. */
    private Button quantityReportButton;
    /** 抜付・廃棄登録ボタン. */
    private Button discardProcessButton;
    /** 欠品発生報告書ボタン. */
    private Button missingCheckButton;
    /** セール期間登録管理ボタン. */
    private Button salePeriodManagementButton;
    /** 情報リスト印刷ボタン. */
    private Button infoListPrintButton;
    /** ログアウトボタン. */
    private Button logoutButton;
    /** PocketCloudボタン. */
    private Button callPocketCloudButton;
    /** 設定ボタン. */
    private Button prefButton;
    /** セール発注ボタン. */
    private Button orderSaleButton;
    /** 受注ステータスリスト印刷ボタン. */
    private Button orderStatusListPrintButton;
    /** 業績比較ボタン. */
    private Button performanceComparisonButton;
    /** セール情報ボタン. */
    private Button saleInfoButton;
    /** 農産発注ボタン. */
    private Button agriculturalOrderButton;

    /** 受注オープンクローズテキスト. */
    private TextView orderOpenClose;

    /** 受注行レイアウト. */
    private LinearLayout orderRow;

    /** 情報オープンクローズテキスト. */
    private TextView infoOpenClose;

    /** 情報行レイアウト. */
    private LinearLayout infoRow;

    /** 在庫オープンクローズテキスト. */
    private TextView stockOpenClose;

    /** 在庫行レイアウト. */
    private LinearLayout stockRow;

    /** その他オープンクローズテキスト. */
    private TextView otherOpenClose;

    /** その他行レイアウト. */
    private LinearLayout otherRow;

    /** 受注行2レイアウト. */
    private LinearLayout menuOrderRow2;

    /** viewOne. */
    private View viewOne;

    /** viewTwo. */
    private View viewTwo;

    /** 押下制御フラグ. */
    private boolean isClickButton;

    /** 受注オープンクローズ確認用フラグ. */
    private boolean isOrderOpen = true;

    /** 情報オープンクローズ確認用フラグ. */
    private boolean isInfoOpen = true;

    /** 在庫オープンクローズ確認用フラグ. */
    private boolean isStockOpen = true;

    /** その他オープンクローズ確認用フラグ. */
    private boolean isOtherOpen = true;

    /**
     * Section codes ticked in the multi-choice dialog. The dialog's Execute button rebuilds this
     * list, and getOtherSectionProductMasterData reads it on the background thread, so it must be
     * filled before getOtherSectionProductMaster is started.
     */
    private ArrayList<String> selectedSectionCdList;

    /**
     * ログアウト通知を受けて画面を終了するレシーバー.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Any broadcast matching the filter registered in onCreate closes this menu. The intent's
        // extras and action are not inspected, so the filter alone decides which broadcasts reach
        // here.
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Everything that configures the base class runs before super.onCreate: the title bar flag,
     * the layout id and landscape orientation, plus inflating both pages. The pager and indicator
     * are looked up with findViewById only after super.onCreate has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // タイトルバー非表示
        setIsDisplayTitlebar(false);
        setLayoutXmlId(R.layout.menu);

        LayoutInflater mLayoutInflater = getLayoutInflater();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Both pages are inflated with no parent. setView searches for the menu widgets inside
        // these two views, not in the activity window, so both must exist before setView is
        // called.
        viewOne = mLayoutInflater.inflate(R.layout.menu_1_10inch, null);
        viewTwo = mLayoutInflater.inflate(R.layout.menu_2_10inch, null);

        super.onCreate(savedInstanceState);

        // The order of this list is the page order: viewOne is the first page and viewTwo the
        // second.
        ArrayList<View> arrView = new ArrayList<View>();
        arrView.add(viewOne);
        arrView.add(viewTwo);

        // Two strings are passed next to the two views, one per page, in the same order as
        // arrView.
        ViewPageAdapter adapter = new ViewPageAdapter(this, arrView,
                new String[] {
                "main", "other_system"
        });

        // Pager
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(adapter);

        // Indicator
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // Binds the dot indicator to the pager whose adapter was set just above.
        indicator.setViewPager(pager);

        // setView must run before setListener and before the setText calls below, because both use
        // fields that only setView fills.
        setView();
        setListener();

        // Concatenates resource strings and renders them through Html.fromHtml, so any markup
        // inside those resources is applied rather than shown literally. The other three group
        // headers below are built the same way, differing only in the label resource.
        orderOpenClose.setText(Html.fromHtml(getString(R.string.underline_tag_start)
                + getString(R.string.double_space) + getString(R.string.order)
                + getString(R.string.double_space) + getString(R.string.underline_tag_end)));

        infoOpenClose.setText(Html.fromHtml(getString(R.string.underline_tag_start)
                + getString(R.string.double_space) + getString(R.string.info)
                + getString(R.string.double_space) + getString(R.string.underline_tag_end)));

        stockOpenClose.setText(Html.fromHtml(getString(R.string.underline_tag_start)
                + getString(R.string.double_space) + getString(R.string.stock)
                + getString(R.string.double_space) + getString(R.string.underline_tag_end)));

        otherOpenClose.setText(Html.fromHtml(getString(R.string.underline_tag_start)
                + getString(R.string.double_space) + getString(R.string.other)
                + getString(R.string.double_space) + getString(R.string.underline_tag_end)));

        ErrorReporter.bugreport(this);

        // The receiver reacts only to this exact custom action string, so a sender must broadcast
        // the identical string for the menu to close.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalnetor.eoseob.ui.mainmenu.LOGOUT");

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime. Moving either call to another callback would break that pairing.
        registerReceiver(mReceiver, intentFilter);

    }

    /**
     * 画面項目の取得を行う.
     */
    private void setView() {

        // The headers and rows of all four collapsible groups are on the first page. A widget id
        // that exists only on the other page would come back null from this view.
        orderOpenClose = (TextView) viewOne.findViewById(R.id.menu_order_openclose);
        orderRow = (LinearLayout) viewOne.findViewById(R.id.menu_order_row);

        infoOpenClose = (TextView) viewOne.findViewById(R.id.menu_info_openclose);
        infoRow = (LinearLayout) viewOne.findViewById(R.id.menu_info_row);

        stockOpenClose = (TextView) viewOne.findViewById(R.id.menu_stock_openclose);
        stockRow = (LinearLayout) viewOne.findViewById(R.id.menu_stock_row);

        otherOpenClose = (TextView) viewOne.findViewById(R.id.menu_other_openclose);
        otherRow = (LinearLayout) viewOne.findViewById(R.id.menu_other_row);

        singleOrderButton = (Button) viewOne.findViewById(R.id.menu_single_order_button);
        detailOrderButton = (Button) viewOne.findViewById(R.id.menu_detail_order_button);
        listOrderButton = (Button) viewOne.findViewById(R.id.menu_list_order_button);
        performanceComparisonButton = (Button) viewOne
                .findViewById(R.id.menu_performance_comparison_button);
        saleInfoButton = (Button) viewOne.findViewById(R.id.menu_sale_info_button);
        statusCheckButton = (Button) viewOne.findViewById(R.id.menu_status_check_button);
        priceCardOrderButton = (Button) viewOne.findViewById(R.id.menu_price_card_order_button);
        discardProcessButton = (Button) viewOne.findViewById(R.id.menu_discard_process_button);
        missingCheckButton = (Button) viewOne.findViewById(R.id.menu_missing_check_button);
        salePeriodManagementButton = (Button) viewOne
                .findViewById(R.id.menu_sale_period_management_button);
        inventoryCheckButton = (Button) viewOne.findViewById(R.id.menu_inventory_check_button);
        salePriceCheckButton = (Button) viewOne.findViewById(R.id.menu_sale_price_check_button);
        updownReportButton = (Button) viewOne.findViewById(R.id.menu_updwon_report_button);
        quantityReportButton = (Button) viewOne.findViewById(R.id.menu_quantity_report_button);
        // For login sections where isFreshCharge is true, the quantity report button is hidden
        // once here. onResume skips its preference check for those same sections, so the button
        // stays hidden whatever the settings say.
        if (isFreshCharge(getLoginSectionCode())) {
            quantityReportButton.setVisibility(View.GONE);
        }
        infoListPrintButton = (Button) viewOne.findViewById(R.id.menu_info_list_print_button);

        logoutButton = (Button) viewOne.findViewById(R.id.menu_logout_button);
        announcementButton = (Button) viewOne.findViewById(R.id.menu_announcement_button);
        getOtherSectionProductMasterButton = (Button) viewOne
                .findViewById(R.id.menu_get_other_masterdata_button);
        orderStatusListPrintButton = (Button) viewOne
                .findViewById(R.id.menu_order_status_list_print_button);
        // From here the link buttons are looked up in viewTwo, the second page. findViewById on
        // viewOne would return null for them and the setListener calls would then throw.
        agriculturalOrderButton = (Button) viewTwo.findViewById(R.id.menu_agricultural_order);
        iSuppleButton = (Button) viewTwo.findViewById(R.id.menu_i_supple);
        automaticOrderButton = (Button) viewTwo.findViewById(R.id.menu_automatic_order);
        perishableInventoryButton = (Button) viewTwo
                .findViewById(R.id.menu_perishable_inventory);
        suppliesGoodsNitoriWebButton = (Button) viewTwo
                .findViewById(R.id.menu_supplies_goods_nitori_web);
        gForumButton = (Button) viewTwo.findViewById(R.id.menu_g_forum);

        callPocketCloudButton = (Button) viewTwo.findViewById(R.id.menu_call_pocketcloud_button);

        // メニュー画面設定ボタンの取得
        prefButton = (Button) viewOne.findViewById(R.id.menu_pref_button);

        orderSaleButton = (Button) viewOne.findViewById(R.id.menu_sale_order_button);

        // The second order row. It is shown or hidden together with the sale order button in
        // onResume, and together with the first order row in onClickOrderOpenClose.
        menuOrderRow2 = (LinearLayout) viewOne.findViewById(R.id.menu_order_row_2);

    }

    /**
     * 画面動作のイベント設定を行う.
     */
    private void setListener() {

        // The single-order button is the only one that also gets a long-click listener. A short
        // tap opens MasterUseSingleOrderActivity and a long press opens SingleOrderActivity.
        singleOrderButton.setOnClickListener(this);
        singleOrderButton.setOnLongClickListener(this);

        detailOrderButton.setOnClickListener(this);
        listOrderButton.setOnClickListener(this);
        performanceComparisonButton.setOnClickListener(this);
        saleInfoButton.setOnClickListener(this);
        statusCheckButton.setOnClickListener(this);
        priceCardOrderButton.setOnClickListener(this);
        discardProcessButton.setOnClickListener(this);
        missingCheckButton.setOnClickListener(this);
        salePeriodManagementButton.setOnClickListener(this);
        inventoryCheckButton.setOnClickListener(this);
        updownReportButton.setOnClickListener(this);
        quantityReportButton.setOnClickListener(this);
        salePriceCheckButton.setOnClickListener(this);
        infoListPrintButton.setOnClickListener(this);

        // Not every widget is wired in this method: the other-section master button and the four
        // group header texts get no listener here. The public methods below that take a single
        // View are their handlers.
        logoutButton.setOnClickListener(this);
        announcementButton.setOnClickListener(this);
        orderStatusListPrintButton.setOnClickListener(this);
        agriculturalOrderButton.setOnClickListener(this);
        iSuppleButton.setOnClickListener(this);
        automaticOrderButton.setOnClickListener(this);
        perishableInventoryButton.setOnClickListener(this);
        suppliesGoodsNitoriWebButton.setOnClickListener(this);
        gForumButton.setOnClickListener(this);
        callPocketCloudButton.setOnClickListener(this);

        prefButton.setOnClickListener(this);
        orderSaleButton.setOnClickListener(this);

    }

    /**
     * Clearing isClickButton here is what unlocks the menu after a tap. onClick and onLongClick
     * set the flag, and only the external-app error path clears it elsewhere, so returning from a
     * launched screen or browser re-enables the buttons. Each button then follows the same rule:
     * if its preference key exists and is true, the button becomes GONE and takes no space;
     * otherwise it becomes VISIBLE. Both branches are set on every resume, so changes made in the
     * settings screen take effect when the user comes back. Example: with no keys saved yet, every
     * button is shown except sale order.
     */
    @Override
    public void onResume() {

        isClickButton = false;
        super.onResume();

        // 各ボタンの表示・非表示設定
        // 以前にメニュー設定画面を使っていた場合、設定値に合わせてメニューの表示非表示を行う
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // 他部門マスタ取得ボタン
        if (sp.contains("getOtherSectionProductMasterButton")
                && sp.getBoolean("getOtherSectionProductMasterButton", false)) {
            getOtherSectionProductMasterButton.setVisibility(View.GONE);
        } else {
            getOtherSectionProductMasterButton.setVisibility(View.VISIBLE);
        }
        // 単品発注ボタン
        if (sp.contains("singleOrderButton")
                && sp.getBoolean("singleOrderButton", false)) {
            singleOrderButton.setVisibility(View.GONE);
        } else {
            singleOrderButton.setVisibility(View.VISIBLE);
        }
        // 詳細受注ボタン
        if (sp.contains("detailOrderButton")
                && sp.getBoolean("detailOrderButton", false)) {
            detailOrderButton.setVisibility(View.GONE);
        } else {
            detailOrderButton.setVisibility(View.VISIBLE);
        }
        // 受注一覧ボタン
        if (sp.contains("listOrderButton")
                && sp.getBoolean("listOrderButton", false)) {
            listOrderButton.setVisibility(View.GONE);
        } else {
            listOrderButton.setVisibility(View.VISIBLE);
        }
        // 日次状況チェックボタン
        if (sp.contains("statusCheckButton")
                && sp.getBoolean("statusCheckButton", false)) {
            statusCheckButton.setVisibility(View.GONE);
        } else {
            statusCheckButton.setVisibility(View.VISIBLE);
        }
        // 受注ステータスリスト印刷ボタン
        if (sp.contains("orderStatusListPrintButton")
                && sp.getBoolean("orderStatusListPrintButton", false)) {
            orderStatusListPrintButton.setVisibility(View.GONE);
        } else {
            orderStatusListPrintButton.setVisibility(View.VISIBLE);
        }
        // 業績比較ボタン
        if (sp.contains("performanceComparisonButton")
                && sp.getBoolean("performanceComparisonButton", false)) {
            performanceComparisonButton.setVisibility(View.GONE);
        } else {
            performanceComparisonButton.setVisibility(View.VISIBLE);
        }
        // セール情報ボタン
        if (sp.contains("saleInfoButton")
                && sp.getBoolean("saleInfoButton", false)) {
            saleInfoButton.setVisibility(View.GONE);
        } else {
            saleInfoButton.setVisibility(View.VISIBLE);
        }
        // 特価カード発注ボタン
        if (sp.contains("priceCardOrderButton")
                && sp.getBoolean("priceCardOrderButton", false)) {
            priceCardOrderButton.setVisibility(View.GONE);
        } else {
            priceCardOrderButton.setVisibility(View.VISIBLE);
        }
        // 抜付・廃棄登録ボタン
        if (sp.contains("discardProcessButton")
                && sp.getBoolean("discardProcessButton", false)) {
            discardProcessButton.setVisibility(View.GONE);
        } else {
            discardProcessButton.setVisibility(View.VISIBLE);
        }
        // 在庫照会ボタン
        if (sp.contains("inventoryCheckButton")
                && sp.getBoolean("inventoryCheckButton", false)) {
            inventoryCheckButton.setVisibility(View.GONE);
        } else {
            inventoryCheckButton.setVisibility(View.VISIBLE);
        }
        // 請求書ボタン
        if (sp.contains("updownReportButton")
                && sp.getBoolean("updownReportButton", false)) {
            updownReportButton.setVisibility(View.GONE);
        } else {
            updownReportButton.setVisibility(View.VISIBLE);
        }
        // 生鮮部門以外の場合だけ処理を行う
        String selectSectionCd = getLoginSectionCode();
        // Skipped for sections where isFreshCharge is true, which leaves the GONE state set in
        // setView in place.
        if (!isFreshCharge(selectSectionCd)) {
            // 数量報告書ボタン
            if (sp.contains("quantityReportButton")
                    && sp.getBoolean("quantityReportButton", false)) {
                quantityReportButton.setVisibility(View.GONE);
            } else {
                quantityReportButton.setVisibility(View.VISIBLE);
            }
        }
        // 売価チェックボタン
        salePriceCheckButton.setEnabled(false);
        if (sp.contains("salePriceCheckButton")
                && sp.getBoolean("salePriceCheckButton", false)) {
            salePriceCheckButton.setVisibility(View.GONE);
        } else {
            salePriceCheckButton.setVisibility(View.VISIBLE);
        }

        // 欠品発生報告書ボタン
        if (sp.contains("missingCheckButton")
                && sp.getBoolean("missingCheckButton", false)) {
            missingCheckButton.setVisibility(View.GONE);
        } else {
            missingCheckButton.setVisibility(View.VISIBLE);
        }
        // セール期間登録管理ボタン
        if (sp.contains("salePeriodManagementButton")
                && sp.getBoolean("salePeriodManagementButton", false)) {
            salePeriodManagementButton.setVisibility(View.GONE);
        } else {
            salePeriodManagementButton.setVisibility(View.VISIBLE);
        }

        // 情報リスト印刷ボタン
        if (sp.contains("infoListPrintButton")
                && sp.getBoolean("infoListPrintButton", false)) {
            infoListPrintButton.setVisibility(View.GONE);
        } else {
            infoListPrintButton.setVisibility(View.VISIBLE);
        }

        // 農産発注ボタン
        if (sp.contains("agriculturalOrderButton")
                && sp.getBoolean("agriculturalOrderButton", false)) {
            agriculturalOrderButton.setVisibility(View.GONE);
        } else {
            agriculturalOrderButton.setVisibility(View.VISIBLE);
        }

        // i-suppleボタン
        if (sp.contains("iSuppleButton")
                && sp.getBoolean("iSuppleButton", false)) {
            iSuppleButton.setVisibility(View.GONE);
        } else {
            iSuppleButton.setVisibility(View.VISIBLE);
        }

        // 種々の自動発注ボタン
        if (sp.contains("automaticOrderButton")
                && sp.getBoolean("automaticOrderButton", false)) {
            automaticOrderButton.setVisibility(View.GONE);
        } else {
            // The section code only decides the enabled state while the button is shown. A hidden
            // button keeps whatever enabled state it had before.
            automaticOrderButton.setVisibility(View.VISIBLE);

            // 部門コードが 05, 06, 07, 08, 09, 11 のときだけ活性化し、それ以外はグレーアウトする。
            if ("05".equals(selectSectionCd) ||
                    "06".equals(selectSectionCd) ||
                    "07".equals(selectSectionCd) ||
                    "08".equals(selectSectionCd) ||
                    "09".equals(selectSectionCd) ||
                    "11".equals(selectSectionCd)) {
                automaticOrderButton.setEnabled(true);
            } else {
                automaticOrderButton.setEnabled(false);
            }

        }

        // 生鮮在庫ボタン
        if (sp.contains("perishableInventoryButton")
                && sp.getBoolean("perishableInventoryButton", false)) {
            perishableInventoryButton.setVisibility(View.GONE);
        } else {
            perishableInventoryButton.setVisibility(View.VISIBLE);
        }

        // 関連資料ダウンロードボタン
        if (sp.contains("suppliesGoodsNitoriWebButton")
                && sp.getBoolean("suppliesGoodsNitoriWebButton", false)) {
            suppliesGoodsNitoriWebButton.setVisibility(View.GONE);
        } else {
            suppliesGoodsNitoriWebButton.setVisibility(View.VISIBLE);
        }

        // G-Forumボタン
        if (sp.contains("gForumButton")
                && sp.getBoolean("gForumButton", false)) {
            gForumButton.setVisibility(View.GONE);
        } else {
            gForumButton.setVisibility(View.VISIBLE);
        }

        // PocketCloudボタン
        if (sp.contains("callPocketCloudButton")
                && sp.getBoolean("callPocketCloudButton", false)) {
            callPocketCloudButton.setVisibility(View.GONE);
        } else {
            callPocketCloudButton.setVisibility(View.VISIBLE);
        }

        // セール発注ボタン
        // デフォルトは非表示
        if (sp.contains("saleOrderButton")
                && sp.getBoolean("saleOrderButton", false)) {
            orderSaleButton.setVisibility(View.GONE);
            menuOrderRow2.setVisibility(View.GONE);
        } else if (!sp.contains("saleOrderButton")) {
            orderSaleButton.setVisibility(View.GONE);
            menuOrderRow2.setVisibility(View.GONE);
        } else {
            orderSaleButton.setVisibility(View.VISIBLE);
            menuOrderRow2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unregisters the receiver registered in onCreate. Unregistering a receiver that was never
     * registered throws IllegalArgumentException, so the two calls must stay paired.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * Shares the isClickButton lock with onClick, so a long press blocks further taps and long
     * presses until onResume clears the flag.
     */
    @Override
    public boolean onLongClick(View view) {

        if (!isClickButton) {
            isClickButton = true;

            Intent intent;
            // Only the single-order id has a long-press action. Any other id would leave
            // isClickButton set without starting anything, but no other button registers this
            // listener.
            switch (view.getId()) {
                // 単品発注 (複数商品発注)
                case R.id.menu_single_order_button:
                    intent = new Intent(this, SingleOrderActivity.class);
                    startActivity(intent);
                    break;
            }
        }

        // Returning false leaves the event unconsumed, so a click may still be delivered after the
        // long press. That click does nothing because isClickButton is already true.
        return false;
    }

    /**
     * The method is synchronized on the activity, and the check-and-set at the top turns a burst
     * of taps into one action. The first tap sets isClickButton; later taps return at once until
     * onResume clears the flag.
     */
    @Override
    public synchronized void onClick(View v) {
        if (!isClickButton) {
            isClickButton = true;

            Intent intent;
            // Each case does one of three things: starts an in-app activity, builds an ACTION_VIEW
            // intent for a URL read through MasterDataDao and opens it in a new task, or launches
            // the external app.
            switch (v.getId()) {
                // 単品発注 (単一商品発注)
                case R.id.menu_single_order_button:
                    intent = new Intent(this, MasterUseSingleOrderActivity.class);
                    startActivity(intent);
                    break;
                // 詳細受注
                case R.id.menu_detail_order_button:
                    intent = new Intent(this, DetailOrderActivity.class);
                    startActivity(intent);
                    break;
                // 受注一覧
                case R.id.menu_list_order_button:
                    intent = new Intent(this, ListOrderActivity.class);
                    startActivity(intent);
                    break;
                // 特価カード発注
                case R.id.menu_price_card_order_button:
                    intent = new Intent(this, PriceCardOrderActivity.class);
                    startActivity(intent);
                    break;
                // セール発注
                case R.id.menu_sale_order_button:

                    // 当日のタイムスタンプを取得
                    MasterDataDao dao = new MasterDataDao(getApplicationContext());
                    // The sale order URL is a stored template. Its placeholder is replaced by the
                    // Base64 form of the user id, store code and current time in milliseconds,
                    // joined with colons.
                    String lincUrl = dao.getOtherSystemLinkURL("BUTTON_019");
                    Calendar cal = Calendar.getInstance();
                    // The %d takes the long from getTimeInMillis. Example: user id u1, store code
                    // 123 and time 5000 give the text u1:123:5000 before encoding.
                    String param = String.format("%s:%s:%d",
                            getLoginUserId(), getLoginUserStoreCode(), cal.getTimeInMillis());

                    // Base64.NO_WRAP keeps the output on one line, with no line break in the URL.
                    // The bytes are encoded with the platform default charset.
                    String encodedParam = Base64.encodeToString(param.getBytes(),
                            Base64.NO_WRAP);

                    // replaceAll treats its first argument as a regex, but # has no special
                    // meaning there, so every occurrence of the placeholder text is replaced. The
                    // Base64 output contains only letters, digits, +, / and =, none of which are
                    // special in a replacement string.
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(lincUrl.replaceAll("##REPLACE_PARAMS##", encodedParam)));
                    // FLAG_ACTIVITY_NEW_TASK opens the browser in its own task instead of stacking
                    // it on this menu's task. Every URL-opening case below sets the same flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                // 日次状況チェック
                case R.id.menu_status_check_button:
                    intent = new Intent(this, StatusCheckActivity.class);
                    startActivity(intent);
                    break;
                // 受注ステータスリスト印刷
                case R.id.menu_order_status_list_print_button:
                    intent = new Intent(this, OrderStatusListPrintActivity.class);
                    startActivity(intent);
                    break;
                // 業績比較
                case R.id.menu_performance_comparison_button:
                    intent = new Intent(this, PerformanceComparisonActivity.class);
                    startActivity(intent);
                    break;
                // セール情報
                case R.id.menu_sale_info_button:
                    intent = new Intent(this, SaleInfoActivity.class);
                    startActivity(intent);
                    break;
                // 在庫照会
                case R.id.menu_inventory_check_button:
                    intent = new Intent(this, InventoryCheckActivity.class);
                    startActivity(intent);
                    break;
                // 請求書
                case R.id.menu_updwon_report_button:
                    intent = new Intent(this, InventoryReportActivity.class);
                    startActivity(intent);
                    break;
                // 数量報告書
                case R.id.menu_quantity_report_button:
                    intent = new Intent(this, QuantityReportActivity.class);
                    startActivity(intent);
                    break;
                // 抜付・廃棄登録
                case R.id.menu_discard_process_button:
                    intent = new Intent(this, DiscardProcessActivity.class);
                    startActivity(intent);
                    break;
                // 売価チェック
                case R.id.menu_sale_price_check_button:
                    intent = new Intent(this, SalePriceCheckActivity.class);
                    startActivity(intent);
                    break;
                // 欠品発生報告書
                case R.id.menu_missing_check_button:
                    intent = new Intent(this, MissingCheckActivity.class);
                    startActivity(intent);
                    break;
                // セール期間登録管理
                case R.id.menu_sale_period_management_button:
                    intent = new Intent(this, SalePeriodManagementActivity.class);
                    startActivity(intent);
                    break;
                // 情報リスト印刷
                case R.id.menu_info_list_print_button:
                    intent = new Intent(this, InfoListPrintActivity.class);
                    startActivity(intent);
                    break;
                // This is the only in-app case that also finishes the menu, so leaving the
                // announcement screen does not return here.
                case R.id.menu_announcement_button:
                    intent = new Intent(getApplicationContext(), AnnouncementActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                // メニュー画面設定ボタン
                case R.id.menu_pref_button:
                    intent = new Intent(getApplicationContext(), MenuSettingPreferenceActivity.class);
                    startActivity(intent);
                    break;
                // Logout runs asynchronously. isClickButton stays set, so no other button responds
                // while the request is in flight.
                case R.id.menu_logout_button:
                    logoutRequst();
                    break;
                // 農産発注
                case R.id.menu_agricultural_order:
                    // dao2 is used only on the else path. The dialog path creates new DAOs inside
                    // its button handlers instead.
                    MasterDataDao dao2 = new MasterDataDao(getApplicationContext());

                    // Users whose area code is 09 or 10 get a two-button choice dialog. Every
                    // other area code opens its own URL directly.
                    if ("09".equals(getLoginUserAreaCode())
                            || "10".equals(getLoginUserAreaCode())) {

                        // ログインユーザーのエリアコードが 09 または 10 の場合、選択させる。
                        final CustomAlertDialog cad = new CustomAlertDialog(this,
                                getString(R.string.agricultural_order_title),
                                getString(R.string.select_either),
                                getString(R.string.agricultural_order_kushiro),
                                getString(
                                        R.string.agricultural_order_sapporo));

                        // The dialog is not cancelable, so it closes only through one of its two
                        // buttons.
                        cad.setCancelable(false);

                        cad.getBtn1().setOnClickListener(
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        cad.dismiss();
                                        // The first button always asks for the URL of area code
                                        // 09, whether the user's own code is 09 or 10.
                                        String url = new MasterDataDao(getApplicationContext())
                                                .getNousanOrderUrl("09");
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(url));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                        cad.getBtn2().setOnClickListener(
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        cad.dismiss();
                                        // The second button always asks for the URL of area code
                                        // 01, not the user's own area code.
                                        String url = new MasterDataDao(getApplicationContext())
                                                .getNousanOrderUrl("01");
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(url));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                        // show returns at once. The browser is started later by whichever button
                        // the user presses.
                        cad.show();

                    } else {

                        // Any other area code is passed straight to getNousanOrderUrl, so the
                        // opened URL depends only on the login user's area code.
                        String url2 = dao2.getNousanOrderUrl(getLoginUserAreaCode());
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                    }

                    break;
                // i-supple
                case R.id.menu_i_supple:
                    // Same pattern as the other fixed-key links: a constant key selects a stored
                    // URL, which is opened in a browser unchanged.
                    MasterDataDao daoI = new MasterDataDao(getApplicationContext());
                    String lincUrI = daoI.getOtherSystemLinkURL("BUTTON_102");
                    Intent intentI = new Intent(Intent.ACTION_VIEW, Uri.parse(lincUrI));
                    intentI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentI);
                    break;
                // 種々の自動発注
                case R.id.menu_automatic_order:
                    MasterDataDao daoA = new MasterDataDao(getApplicationContext());
                    // Here the URL is chosen by the login section code, the same code onResume
                    // used to decide whether this button is enabled.
                    String lincUrlA = daoA.getAutoOrderUrl(getLoginSectionCode());

                    Intent intentA = new Intent(Intent.ACTION_VIEW, Uri.parse(lincUrlA));
                    intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentA);
                    break;
                // 生鮮在庫
                case R.id.menu_perishable_inventory:
                    MasterDataDao daoP = new MasterDataDao(getApplicationContext());
                    String lincUrlP = daoP.getOtherSystemLinkURL("BUTTON_104");
                    Intent intentP = new Intent(Intent.ACTION_VIEW, Uri.parse(lincUrlP));
                    intentP.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentP);
                    break;
                // 関連資料ダウンロード
                case R.id.menu_supplies_goods_nitori_web:
                    MasterDataDao daoarS = new MasterDataDao(getApplicationContext());
                    String lincUrlS = daoarS.getOtherSystemLinkURL("BUTTON_106");
                    Intent intentS = new Intent(Intent.ACTION_VIEW, Uri.parse(lincUrlS));
                    intentS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentS);

                    break;
                // G-Forum
                case R.id.menu_g_forum:
                    MasterDataDao daog = new MasterDataDao(getApplicationContext());
                    String lincUrlg = daog
                            .getOtherSystemLinkURL("BUTTON_107");
                    Intent intentg = new Intent(Intent.ACTION_VIEW, Uri.parse(lincUrlg));
                    intentg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentg);

                    break;
                // PocketCloud呼び出し
                case R.id.menu_call_pocketcloud_button:
                    // Explicit package and class names target one specific external app. If that
                    // app is not installed, startActivity throws ActivityNotFoundException instead
                    // of offering a chooser.
                    Intent i = new Intent();
                    i.setClassName("com.wyse.pocketcloudfree",
                            "com.wyse.pocketcloudfree.SplashActivity");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // This failure path clears isClickButton itself. No other screen is
                        // opened, so nothing else would unlock the buttons before the next
                        // onResume.
                        isClickButton = false;
                        final CustomAlertDialog cad = new CustomAlertDialog(this,
                                getString(R.string.error_title),
                                getMessage(getString(R.string.menu_not_found_pocket_cloud)),
                                getString(R.string.ok),
                                null);

                        // The dialog has a single button, which only dismisses it.
                        cad.getBtn1().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cad.dismiss();
                            }
                        });
                        cad.show();
                    }
                    break;

            }
        }
    }

    /**
     * 受注開閉ボタン押下処理を行う.
     * 
     * @param v View
     */
    public void onClickOrderOpenClose(View v) {
        // Collapsing the order group hides both order rows and shows the close icon; expanding
        // shows both and restores the open icon. The flag starts true because the rows start
        // visible, so the first tap collapses.
        if (isOrderOpen) {
            orderRow.setVisibility(View.GONE);
            menuOrderRow2.setVisibility(View.GONE);
            orderOpenClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close, 0, 0, 0);
            isOrderOpen = false;
        } else {
            orderRow.setVisibility(View.VISIBLE);
            menuOrderRow2.setVisibility(View.VISIBLE);
            orderOpenClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open, 0, 0, 0);
            isOrderOpen = true;
        }

    }

    /**
     * 情報開閉ボタン押下処理を行う.
     * 
     * @param v View
     */
    public void onClickInfoOpenClose(View v) {
        // Same toggle as the order group, but the info group has only one row.
        if (isInfoOpen) {
            infoRow.setVisibility(View.GONE);
            infoOpenClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close, 0, 0, 0);
            isInfoOpen = false;
        } else {
            infoRow.setVisibility(View.VISIBLE);
            infoOpenClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open, 0, 0, 0);
            isInfoOpen = true;
        }
    }

    /**
     * 在庫開閉ボタン押下処理を行う.
     * 
     * @param v View
     */
    public void onClickStockOpenClose(View v) {
        // Same toggle for the stock group's single row and its header icon.
        if (isStockOpen) {
            stockRow.setVisibility(View.GONE);
            stockOpenClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close, 0, 0, 0);
            isStockOpen = false;
        } else {
            stockRow.setVisibility(View.VISIBLE);
            stockOpenClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open, 0, 0, 0);
            isStockOpen = true;
        }

    }

    /**
     * その他開閉ボタン押下処理を行う.
     * 
     * @param v View
     */
    public void onClickOtherOpenClose(View v) {
        // Same toggle for the other group's single row and its header icon.
        if (isOtherOpen) {
            otherRow.setVisibility(View.GONE);
            otherOpenClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close, 0, 0, 0);
            isOtherOpen = false;
        } else {
            otherRow.setVisibility(View.VISIBLE);
            otherOpenClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open, 0, 0, 0);
            isOtherOpen = true;
        }
    }

    /**
     * 他部門マスタ取得ボタン押下処理を行う.<br />
     * 
     * @param v View
     */
    public void onClickOtherSectionProductMasterButton(View v) {

        MasterDataDao dao = new MasterDataDao(getApplicationContext());
        // Reads the section list from local master data. Each entry's key id is the section code
        // and value_1 is the label shown in the dialog.
        ArrayList<MasterData> sectionList = dao.getNonFoodDistributionCenterFeriaeSectioinList();

        // ログイン部門が「フェリエ」のとき、ログイン部門はリストに含まれないので全件を選択リストにする
        boolean isFoodDistributionCenterFeriae = false;
        String loginSectionCode = getLoginSectionCode();
        // Only the codes 13 and 14 take the branch that offers every entry. Any other login code
        // is expected to appear in the list and is left out.
        if ("13".equals(loginSectionCode)
                || "14".equals(loginSectionCode)) {
            isFoodDistributionCenterFeriae = true;
        }

        // The array size assumes the login section appears exactly once for the other codes.
        // Example: 10 entries, one of them the login code, give arrays of 9; the loop's continue
        // skips that entry, so indices 0 to 8 are filled.
        int size = 0;
        if (isFoodDistributionCenterFeriae) {
            size = sectionList.size();
        } else {
            // ログイン部門はスキップするので、-1
            size = sectionList.size() - 1;
        }
        final CharSequence[] items = new CharSequence[size];
        final CharSequence[] itemCd = new CharSequence[size];
        final boolean[] checkedItems = new boolean[size];
        int i = 0;
        // i advances only for kept entries, so the three arrays stay aligned by index: items[k] is
        // the label and itemCd[k] the code of the same section.
        for (MasterData md : sectionList) {
            // ログインユーザと同部門は選択リストに含めない
            if (loginSectionCode.equals(md.getKey_id())) {
                continue;
            }
            items[i] = md.getValue_1();
            itemCd[i] = md.getKey_id();
            checkedItems[i++] = false;
        }

        // AlertDialog.Builder.show returns at once. The selection and the download happen later,
        // in the button listeners.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.select_section_title))
                .setMultiChoiceItems(items, checkedItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                    boolean isChecked) {
                                // The listener writes into the same array passed in as the initial
                                // state, so checkedItems holds the current ticks when Execute is
                                // pressed.
                                checkedItems[which] = isChecked;
                            }
                        }
                        )
                .setPositiveButton(getString(R.string.execute),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // 選択された部門コード取得
                        selectedSectionCdList = new ArrayList<String>();
                        // The list is rebuilt on each Execute, so ticks from an earlier dialog
                        // never carry over. Walking items by index keeps codes in list order;
                        // ticking entries 0 and 2 gives their two itemCd values.
                        for (int idx = 0; idx < items.length; idx++) {
                            if (checkedItems[idx]) {
                                selectedSectionCdList.add(itemCd[idx].toString());
                            }
                        }

                        dialog.cancel();

                        // Nothing is downloaded when no section is ticked; the dialog just closes.
                        if (selectedSectionCdList.size() > 0) {
                            getOtherSectionProductMaster();
                        }

                    }
                })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();

    }

    /**
     * 他部門商品マスター取得処理.
     */
    private void getOtherSectionProductMaster() {

        // AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
        // worker thread, so the network and database work stays off the UI thread.
        new AsyncTask<Object, Integer, Boolean>() {
            @Override
            protected void onPreExecute() {
                // Dialog id 0 is also used by logoutRequst. Both tasks remove it through their own
                // closeDialog, which tolerates the dialog not being shown.
                showDialog(0);
            }

            @Override
            protected Boolean doInBackground(Object... datas) {
                return getOtherSectionProductMasterData();
            }

            @Override
            protected void onPostExecute(Boolean result) {

                closeDialog();

                // result is the Boolean returned by doInBackground: true shows a toast, false
                // shows an error dialog whose only button dismisses it.
                if (result) {

                    // 正常処理メッセージ
                    showCustomToast(getString(R.string.menu_success_other_product_master_data));
                } else {
                    final CustomAlertDialog cad = new CustomAlertDialog(MenuActivity.this,
                            getString(R.string.error_title),
                            getString(R.string.menu_failure_other_product_master_data),
                            getString(R.string.ok),
                            null);

                    cad.getBtn1().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cad.dismiss();
                        }
                    });
                    cad.show();
                }
            }

            protected void closeDialog() {
                try {
                    removeDialog(0);
                } catch (IllegalArgumentException e) {
                    // ダイアログ未表示の場合は無視する
                }
            }

        }.execute();
    }

    /**
     * 他部門マスター取得処理.<br />
     * 
     * @return 通信処理結果
     */
    private boolean getOtherSectionProductMasterData() {

        // Runs on the AsyncTask's worker thread. It builds one request holding a bean per selected
        // section, sends it through Download, and on success opens and closes the other-section
        // product database. The returned flag is true only if both steps succeed.
        boolean isResult = false;
        EosOtherSectionProductDatabaseOpenHelper helper = null;

        // 変数初期化
        Download download = new Download(this);
        // The count comes from the dialog's selection list. Two ticked sections give two beans in
        // the request array below.
        int otherSectionCount = selectedSectionCdList.size();

        // 他部門商品マスタダウンロードで使う共通項目を設定した実行Beanを作成
        ExecutionBean eb = createExecutionBean(
                "FA0304",
                "FA0304");

        // 部門商品マスタ取得用のリクエストBeanを作り、ここに参照する各部門の商品マスタのための
        // リクエストをセットする。
        // そのリクエストのリクエストBeanクラスは部門コードの値を持つだけ
        IRequestBean[] requestArray = new IRequestBean[otherSectionCount];
        // Each bean carries only its section code, in the same order as selectedSectionCdList.
        for (int i = 0; i < otherSectionCount; i++) {
            OtherSectionProductMasterGetBean ospmgb = new OtherSectionProductMasterGetBean();
            ospmgb.setSectionCd(selectedSectionCdList.get(i));
            requestArray[i] = ospmgb;
        }

        // 実行Beanに、他部門マスタ取得のリクエストBeanの共通項目を設定して作った
        // リクエストBeanをセットする。 他部門マスタ取得リクエストBeanに、他部門マスタ取得用のリクエストBeanを配列形式でセットする。
        RequestBean rb = new RequestBean();
        // Set to the fully qualified name of the bean class actually stored in the data array.
        rb.setClassName(OtherSectionProductMasterGetBean.class.getName());
        rb.setData(requestArray);

        eb.setRequest(rb);

        // Returns whether the download succeeded. The database step below runs only when it did.
        isResult = download.getOtherSectionProductMasterData(eb);

        if (isResult) {

            try {

                // DBを開く
                helper = new EosOtherSectionProductDatabaseOpenHelper(getApplicationContext());
                // Any exception while creating or opening the helper turns the result false. The
                // user then sees the failure dialog even though the download itself returned true.
                helper.openDatabase();

            } catch (Exception e) {
                isResult = false;
            } finally {
                // helper stays null if the constructor threw, so close is called only on a helper
                // that was created.
                if (helper != null) {
                    helper.close();
                }
            }
        }

        return isResult;
    }

    /**
     * ログアウト処理を行う.
     */
    public void logoutRequst() {
        // Posts the logout request in the background, then moves to the login screen whatever the
        // server answered. The response string is never inspected, so a failed or empty response
        // still ends in goToLogin.
        new AsyncTask<Object, Object, String>() {

            @Override
            protected void onPreExecute() {
                showDialog(0);
            }

            // Builds the execution bean from the same fixed code passed twice, converts it to JSON
            // and posts it. The returned string becomes onPostExecute's argument.
            @Override
            protected String doInBackground(Object... datas) {

                // ログアウト用の実行Bean作成
                ExecutionBean eb = createExecutionBean(
                        "FA0303",
                        "FA0303");
                return ServletAccess.postJsonData(getApplicationContext(),
                        JsonConv.beanConv(eb));
            }

            @Override
            protected void onPostExecute(String jsonResponse) {

                closeDialog();

                // Runs only after the progress dialog has been removed, so the move to login
                // happens with no dialog left on this activity.
                goToLogin();

            }

            protected void closeDialog() {
                try {
                    removeDialog(0);
                } catch (IllegalArgumentException e) {
                    // ダイアログ未表示の場合は無視する
                }
            }

        }.execute();
    }
}
