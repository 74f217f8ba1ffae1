/*
 * Binds SingleOrder items to table-row cells showing date, planned count, delivery, sales, weather
 * icon, temperature and sale price. Each getView call reuses or inflates the row layout, writes
 * each cell's text with a single space standing in for empty values, and sizes cells from
 * dimension resources with one shared margin object. Backgrounds are then set in order: lock flag,
 * sale state, then a yellow override when the order date equals the delivery schedule. That last
 * case stores the row position in colorPosition, which getColorPosition exposes. The view fields
 * are reassigned on every call and so refer only to the row bound most recently.
 */
package com.zalnetor.eoseob.ui.singleorder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.Weather;
import com.zalnetor.eoseob.db.dto.SingleOrder;
import com.zalnetor.eoseob.utils.DateUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * アダプタクラス
 */
public class OrderAdapter extends ArrayAdapter<SingleOrder> {
    /**
     * mContext and context both hold the constructor's context; mContext feeds Weather and context
     * resolves color strings.
     */
    private LayoutInflater mInflater;
    private Context mContext = null;
    private Context context;
    private TextView orderDate;
    private TextView orderCount;
    private TextView deliveryCount;
    private TextView saleCount;
    private ImageView weather;
    private TextView temperature;
    private TextView salePrice;
    private Resources res;
    /**
     * Set only in getView when a row's order date equals its delivery schedule; it starts at 0, is
     * never reset, and keeps the latest such position bound.
     */
    private int colorPosition;

    /**
     * コンストラクタ
     */
    public OrderAdapter(Context context, ArrayList<SingleOrder> objects, Resources resources) {
        // Resource id 0 is passed because getView inflates single_order_list itself and never
        // relies on the superclass's default view.
        super(context, 0, objects);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.res = resources;
        this.context = context;
    }

    /**
     * 一覧反映
     *
     * @param position position
     * @param convertView convertView
     * @param parent parent
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled row views are reused as is; only a null convertView triggers inflation.
        if (convertView == null) {
            // 与えられたresourceからViewを展開してくれる
            convertView = mInflater.inflate(R.layout.single_order_list, null);
        }
        SingleOrder item = getItem(position);
        if (item != null) {
            // One params object is shared by several cells and gives each a 1dp right and bottom
            // margin; the weather cell is not given these params.
            TableRow.LayoutParams params = new TableRow.LayoutParams();
            int pixel = res.getDimensionPixelSize(R.dimen.dp_1);
            // Example: if dp_1 resolves to 2 pixels, each cell gets margins (0, 0, 2, 2).
            params.setMargins(0, 0, pixel, pixel);
            /** 予定日 */
            orderDate = (TextView) convertView.findViewById(R.id.single_order_list_order_date);
            // Date text comes from DateUtils.getOrderDateWeek, and its color is taken per item
            // from getDateTextColor.
            orderDate.setText(DateUtils.getOrderDateWeek(item.getOrderDate()));
            orderDate.setTextColor(item.getDateTextColor());
            // 背景色設定
            orderDate.setBackgroundColor(Color.WHITE);
            orderDate.setLayoutParams(params);
            orderDate.setWidth(res.getDimensionPixelSize(R.dimen.dp_110));
            orderDate.setHeight(res.getDimensionPixelSize(R.dimen.dp_70));
            /** 予定数 */
            orderCount = (TextView) convertView.findViewById(R.id.single_order_list_order_count);
            // ロックフラグがあれば優先記号設定
            if (StringUtils.isNotEmpty(item.getOrderLockFlag())) {
                // A non-empty lock flag replaces the planned count as the cell text; the count is
                // shown only when no flag is set.
                orderCount.setText(item.getOrderLockFlag());
            } else {
                // A single space rather than an empty string is written for missing values, here
                // and in the other cells.
                orderCount.setText(StringUtils.isEmpty(item.getOrderCount()) ? " " : item.getOrderCount());
            }
            //背景色・枠線設定
            orderCount.setLayoutParams(params);
            // ビューサイズ設定
            orderCount.setWidth(res.getDimensionPixelSize(R.dimen.dp_90));
            orderCount.setHeight(res.getDimensionPixelSize(R.dimen.dp_70));
            // 該当日に発注数あり
            if (StringUtils.isNotEmpty(item.getBuyerOrderCount())) {
                // Red text marks a row with a non-empty buyer order count; otherwise the text is
                // black, so recycled views do not keep a stale color.
                orderCount.setTextColor(Color.RED);
            } else {
                orderCount.setTextColor(Color.BLACK);
            }
            /** 納品数 */
            deliveryCount = (TextView) convertView.findViewById(R.id.single_order_list_delivery_count);
            deliveryCount.setText(StringUtils.isEmpty(item.getDeliveryCount()) ? " " : item.getDeliveryCount());
            //背景色・枠線設定
            deliveryCount.setLayoutParams(params);
            // ビューサイズ設定
            deliveryCount.setWidth(res.getDimensionPixelSize(R.dimen.dp_90));
            deliveryCount.setHeight(res.getDimensionPixelSize(R.dimen.dp_70));
            /** 実績数 */
            saleCount = (TextView) convertView.findViewById(R.id.single_order_list_sale_count);
            saleCount.setText(StringUtils.isEmpty(item.getSaleCount()) ? " " : item.getSaleCount());
            //背景色・枠線設定
            saleCount.setLayoutParams(params);
            // ビューサイズ設定
            saleCount.setWidth(res.getDimensionPixelSize(R.dimen.dp_90));
            saleCount.setHeight(res.getDimensionPixelSize(R.dimen.dp_70));
            /** 天候 */
            Weather weatherIcon = new Weather(mContext);
            // Empty weather and temperature values are passed to Weather as a single space.
            weatherIcon.setWeatherInfo(StringUtils.isEmpty(item.getWeather()) ? " " : item.getWeather());
            weatherIcon.setMaxTemperature(StringUtils.isEmpty(item.getMaxTemperature()) ? " " : item.getMaxTemperature());
            weatherIcon.setMinTemperature(StringUtils.isEmpty(item.getMinTemperature()) ? " " : item.getMinTemperature());
            weather = (ImageView) convertView.findViewById(R.id.single_order_list_weather);
            // 天候がnullでなければ天候アイコン設定
            if (weatherIcon.getWeatherInfo() != null) {
                weather.setImageBitmap(weatherIcon.getWeatherIcon());
            }
            // 天候画像の配置
            weather.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // 背景色・枠線設定
            weather.setBackgroundColor(Color.WHITE);
            /** 気温 */
            temperature = (TextView) convertView.findViewById(R.id.single_order_list_temperature);
            // 最高・最低気温とも未取得の場合は表示しない
            if (weatherIcon.getMinTemperature().equals("--") && weatherIcon.getMaxTemperature().equals("--")) {
                temperature.setText(null);
            } else {
                String tempStr = "<font color=red>" + weatherIcon.getMaxTemperature() + "</font>"
                        + " / "
                        + "<font color=blue>" + weatherIcon.getMinTemperature() + "</font>";
                // 最高気温最低気温の表示
                temperature.setText(Html.fromHtml(tempStr));
            }
            // 背景色・枠線設定
            temperature.setLayoutParams(params);
            // ビューサイズ設定
            temperature.setWidth(res.getDimensionPixelSize(R.dimen.dp_90));
            temperature.setHeight(res.getDimensionPixelSize(R.dimen.dp_70));
            /** 特売価格 */
            salePrice = (TextView) convertView.findViewById(R.id.single_order_list_sale_price);
            salePrice.setText(StringUtils.isEmpty(item.getSalePrice()) ? " " : item.getSalePrice());
            //背景色・枠線設定
            salePrice.setLayoutParams(params);
            // ビューサイズ設定
            salePrice.setWidth(res.getDimensionPixelSize(R.dimen.dp_90));
            salePrice.setHeight(res.getDimensionPixelSize(R.dimen.dp_70));
            // 各色背景を指定
            //　 ロックフラグが存在する場合は予定数の背景色を変える
            if (StringUtils.isNotEmpty(item.getOrderLockFlag())) {
                // Background colors are applied only after every cell is set up: gray for a locked
                // planned count, white otherwise.
                orderCount.setBackgroundColor(Color.GRAY);
            } else {
                orderCount.setBackgroundColor(Color.WHITE);
            }
            // 特売の場合は色を変える
            if (item.getSaleInfo().equals("1")) {
                // A sale-info value of "1" uses sale_color and "2" uses inpro_color, each parsed
                // from its string form with Color.parseColor; getSaleInfo is dereferenced, so it
                // must not be null.
                deliveryCount.setBackgroundColor(Color.parseColor(context.getString(R.color.sale_color)));
                saleCount.setBackgroundColor(Color.parseColor(context.getString(R.color.sale_color)));
                salePrice.setBackgroundColor(Color.parseColor(context.getString(R.color.sale_color)));
                // 進行中の場合は色を変える
            } else if (item.getSaleInfo().equals("2")) {
                deliveryCount.setBackgroundColor(Color.parseColor(context.getString(R.color.inpro_color)));
                saleCount.setBackgroundColor(Color.parseColor(context.getString(R.color.inpro_color)));
                salePrice.setBackgroundColor(Color.parseColor(context.getString(R.color.inpro_color)));
            } else {
                // Only this branch resets the weather and temperature backgrounds, along with the
                // three count and price cells.
                deliveryCount.setBackgroundColor(Color.WHITE);
                saleCount.setBackgroundColor(Color.WHITE);
                weather.setBackgroundColor(Color.WHITE);
                temperature.setBackgroundColor(Color.WHITE);
                salePrice.setBackgroundColor(Color.WHITE);
            }
            // 予定日で背景色を変更する
            if (item.getOrderDate().equals(item.getDeliverySchedule())) {
                // Runs after the lock-flag check, so yellow overrides the gray or white set for a
                // locked row.
                orderCount.setBackgroundColor(Color.YELLOW);
                colorPosition = position;
            }
        }
        return convertView;
    }

    /**
     * 色付け位置ゲッター
     */
    public int getColorPosition() {
        // Returns the last matching position among rows bound so far, or 0 if none has matched, so
        // the value depends on which rows have been rendered.
        return colorPosition;
    }

}
