package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * メインメニューBean
 * 
 */
public class MainMenuBean implements IRequestBean {

    /** メニューパターンID */
    private String menuPatternId;

    /** ボタンCD */
    private String buttonCd;

    /** 行番号 */
    private String rowNo;

    /** 列番号 */
    private String columnNo;

    /** 有効フラグ */
    private String enabledFlag;

    /**
     * ボタンCDの取得
     * 
     * @return ボタンCD
     */
    public String getButtonCd() {
        return buttonCd;
    }

    /**
     * ボタンCDの設定
     * 
     * @param buttonCd
     *            ボタンCD
     */
    public void setButtonCd(String buttonCd) {
        this.buttonCd = buttonCd;
    }

    /**
     * 有効フラグの取得
     * 
     * @return 有効フラグ
     */
    public String getEnabledFlag() {
        // The enabled flag is free text with no boolean conversion here, so every reader must
        // agree on its values.
        return enabledFlag;
    }

    /**
     * 有効フラグの設定
     * 
     * @param enabledFlag
     *            有効フラグ
     */
    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    /**
     * メニューパターンIDの取得
     * 
     * @return メニューパターンID
     */
    public String getMenuPatternId() {
        // The pattern ID is stored unchanged, with no check against known patterns.
        return menuPatternId;
    }

    /**
     * メニューパターンIDの設定
     * 
     * @param menuPatternId
     *            メニューパターンID
     */
    public void setMenuPatternId(String menuPatternId) {
        this.menuPatternId = menuPatternId;
    }

    /**
     * 行番号の取得
     * 
     * @return 行番号
     */
    public String getRowNo() {
        // Row and column numbers are strings, so comparing them as text puts "10" before "2".
        // Parse them before ordering button positions.
        return rowNo;
    }

    /**
     * 行番号の設定
     * 
     * @param rowNo
     *            行番号
     */
    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    /**
     * 列番号の取得
     * 
     * @return 列番号
     */
    public String getColumnNo() {
        return columnNo;
    }

    /**
     * 列番号の設定
     * 
     * @param columnNo
     *            列番号
     */
    public void setColumnNo(String columnNo) {
        this.columnNo = columnNo;
    }

}
