/*
 * Holds one weather record as text: a date, a weather code, the maximum and minimum temperature
 * and the chance of rain, each in a String field with a getter and setter. The class implements
 * IResponseBean.
 */
package com.zalnetor.eoseob.bean.response;

public class WeatherResponseBean implements IResponseBean {
    private String weatherDate;
    private String weatherCd;
    /**
     * maxTempe and minTempe are strings with no check that the maximum is at least the minimum;
     * parse them before comparing, since as text "10" sorts before "9".
     */
    private String maxTempe;
    private String minTempe;
    private String chanceOfRain;

    public String getWeatherDate() {
        return weatherDate;
    }

    public void setWeatherDate(String weatherDate) {
        this.weatherDate = weatherDate;
    }

    public String getWeatherCd() {
        return weatherCd;
    }

    public void setWeatherCd(String weatherCd) {
        this.weatherCd = weatherCd;
    }

    public String getMaxTempe() {
        return maxTempe;
    }

    public void setMaxTempe(String maxTempe) {
        this.maxTempe = maxTempe;
    }

    public String getMinTempe() {
        return minTempe;
    }

    public void setMinTempe(String minTempe) {
        this.minTempe = minTempe;
    }

    public String getChanceOfRain() {
        return chanceOfRain;
    }

    public void setChanceOfRain(String chanceOfRain) {
        this.chanceOfRain = chanceOfRain;
    }
}
