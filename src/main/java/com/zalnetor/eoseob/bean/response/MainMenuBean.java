/*
 * Holds one main menu button setting: which button, whether it is shown, which menu pattern it
 * belongs to, and its row and column position. Every value is a String kept exactly as set.
 */
package com.zalnetor.eoseob.bean.response;

/**
 * メインメニューのボタン設定情報.
 */
public class MainMenuBean implements IResponseBean {
    /** 設定ボタンCD */
    private String buttonCd;

    /** 表示フラグ */
    private String enabledFlag;

    /** メニューパターンID */
    private String menuPatternId;

    /** 表示行 */
    private String rowNo;

    /** 表示列 */
    private String columnNo;

    public String getButtonCd() {
        return buttonCd;
    }

    public void setButtonCd(String buttonCd) {
        this.buttonCd = buttonCd;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getMenuPatternId() {
        return menuPatternId;
    }

    public void setMenuPatternId(String menuPatternId) {
        this.menuPatternId = menuPatternId;
    }

    /**
     * Row and column are text, not numbers, and no range or overlap check is made, so two beans
     * may name the same cell.
     */
    public String getRowNo() {
        return rowNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public String getColumnNo() {
        return columnNo;
    }

    public void setColumnNo(String columnNo) {
        this.columnNo = columnNo;
    }
}
