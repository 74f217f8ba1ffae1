package com.zalnetor.eoseob.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds one day's forecast for display and formats it through a Context that supplies string
 * resources, drawables and master-data lookups. Setters take raw values, and the display getters
 * turn a missing date, temperature or rain chance into "-" and append unit signs from resources.
 * getDateTextColor colours the date by holiday and weekday, getWeatherIcon maps the descriptive
 * weather text to a drawable, and getHtmlTemperature renders the max/min pair in red and blue.
 */
public class Weather {

    /**
     * Null means no date; getDateString and getDateTextColor both handle that case.
     */
    private Date date;
    private int weatherCode;
    private String areaCode;
    private String maxTemperature;
    private String minTemperature;
    private String chanceOfRain;//percentage chance of rain
    private String weatherInfo;
    /**
     * Must be non-null, since every formatting method below uses it for resources or the DAO.
     */
    private Context mContext;

    public Weather(Context context) {
        this.mContext = context;
    }

    /**
     * Returns black for a missing date. A date found as a holiday in master data is red whatever
     * its weekday; otherwise Sunday is red, Saturday blue and any other day black. Each call opens
     * a new DAO and queries it.
     */
    public int getDateTextColor() {

        int ret = Color.BLACK;
        if (date != null) {

            // The DAO is queried with the date converted by DateUtils.dateToRequestDate, not with
            // the Date itself.
            String _date = DateUtils.dateToRequestDate(date);
            MasterDataDao dao = new MasterDataDao(mContext);

            //祝日は赤
            if (dao.isHoliday(_date)) {
                ret = Color.RED;
            }
            else {
                // Calendar.getInstance uses the default time zone, so the weekday is the one the
                // date falls on in the device's zone.
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                switch (cal.get(Calendar.DAY_OF_WEEK)) {
                    //日曜は赤
                    case Calendar.SUNDAY:
                        ret = Color.RED;
                        break;

                    //土曜は青
                    case Calendar.SATURDAY:
                        ret = Color.BLUE;
                        break;

                    default:
                        break;
                }
            }
        }

        return ret;
    }

    /**
     * This getter and setAreatCode both use areaCode under different names.
     */
    public String getDistrictCode(){
        return areaCode;
    }

    public void setAreatCode(String districtCode){
        this.areaCode = districtCode;
    }

    public Date getDate() {
        return date;
    }

    /**
     * A missing date shows "-"; otherwise DateUtils.getDateWeek does the formatting.
     */
    public String getDateString() {
        if (date == null) {
            return "-";
        }

        return DateUtils.getDateWeek(getDate());
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getWeatherCode() {
        return this.weatherCode;
    }

    public void setWeatherCode(int code) {
        this.weatherCode = code;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    /**
     * Null or empty gives "-"; otherwise the degree-sign resource is appended, e.g. "25" becomes
     * "25" followed by that sign.
     */
    public String getMaxTemperatureDegreeSign(){

        if (StringUtils.isEmpty(maxTemperature)) {
           return "-";
        }

        return maxTemperature + mContext.getString(R.string.degree_sign);
    }
    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    /**
     * Same rule as the maximum: "-" when unset, else the value plus the degree-sign resource.
     */
    public String getMinTemperatureDegreeSign(){

        if (StringUtils.isEmpty(minTemperature)) {
           return "-";
        }

        return minTemperature + mContext.getString(R.string.degree_sign);
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public String getChanceOfRain() {
        return chanceOfRain;
    }

    /**
     * Same rule as the temperatures, using the percent-sign resource, e.g. "30" becomes "30"
     * followed by that sign.
     */
    public String getChanceOfRainPercentSign(){

        if (StringUtils.isEmpty(chanceOfRain)) {
           return "-";
        }

        return chanceOfRain + mContext.getString(R.string.percent_sign);
    }

    public void setChanceOfRain(String chanceOfRain) {
        this.chanceOfRain = chanceOfRain;
    }

    public String getWeatherInfo() {
        return weatherInfo;
    }

    public void setWeatherInfo(String weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    /**
     * Compares weatherInfo with each weather-name string resource in turn and decodes the drawable
     * of the first exact match. Matching is against resource text, so weatherInfo must hold the
     * same wording as those strings. It must also be set, since a null value throws at the first
     * equals call. A new Bitmap is decoded on every call.
     */
    public Bitmap getWeatherIcon() {

        Bitmap bmp = null;
        Resources r  = mContext.getResources();
        if (getWeatherInfo().equals(mContext.getString(R.string.sunny))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.sunny);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.sunny_with_cloudy))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.sunny_with_cloudy);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.sunny_with_rain))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.sunny_with_rain);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.sunny_with_snow))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.sunny_with_snow);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.sunny_to_cloudy))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.sunny_to_cloudy);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.sunny_to_rain))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.sunny_to_rain);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.sunny_to_snow))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.sunny_to_snow);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.cloudy))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.cloudy);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.cloudy_with_sunny))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.cloudy_with_sunny);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.cloudy_with_rain))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.cloudy_with_rain);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.cloudy_with_snow))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.cloudy_with_snow);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.cloudy_to_sunny))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.cloudy_to_sunny);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.cloudy_to_rain))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.cloudy_to_rain);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.cloudy_to_snow))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.cloudy_to_snow);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.rain))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.rain);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.rain_with_sunny))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.rain_with_sunny);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.rain_with_cloudy))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.rain_with_cloudy);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.rain_with_snow))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.rain_with_snow);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.rain_to_sunny))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.rain_to_sunny);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.rain_to_cloudy))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.rain_to_cloudy);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.rain_to_snow))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.rain_to_snow);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.storm))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.storm);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.snow))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.snow);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.snow_with_sunny))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.snow_with_sunny);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.snow_with_cloudy))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.snow_with_cloudy);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.snow_with_rain))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.snow_with_rain);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.snow_to_sunny))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.snow_to_sunny);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.snow_to_cloudy))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.snow_to_cloudy);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.snow_to_rain))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.snow_to_rain);
        } else if (getWeatherInfo().equals(mContext.getString(R.string.blizzard))) {
            bmp = BitmapFactory.decodeResource(r, R.drawable.blizzard);
        } else {
            // Any text that matches none of the names, including an empty string, gets the none
            // icon.
            bmp = BitmapFactory.decodeResource(r, R.drawable.none);
        }
        return bmp;
    }

    /**
     * Uses the raw values rather than the "-" forms, so an unset temperature appears as the text
     * null, which is how string concatenation converts a null reference.
     */
    public Spanned getHtmlTemperature() {
        return Html.fromHtml("<font color=red>" + getMaxTemperature()
                + "</font> / <font color=blue>" + getMinTemperature() + "</font>");
    }
}
