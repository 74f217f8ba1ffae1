package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * リクエストBean
 * 
 */
public class RequestBean {

    /**
     * 要求Beanクラス名
     */
    private String className;

    /**
     * 要求Bean配列
     */
    private IRequestBean[] data;

    /**
     * 要求Beanクラス名の取得
     * 
     * @return 要求Beanクラス名
     */
    public String getClassName() {
        return className;
    }

    /**
     * 要求Beanクラス名の設定
     * 
     * @param className
     *            要求Beanクラス名
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * 要求Bean配列の取得
     * 
     * @return 要求Bean配列
     */
    public IRequestBean[] getData() {
        return data;
    }

    /**
     * 要求Bean配列の設定
     * 
     * @param data
     *            要求Bean配列
     */
    public void setData(IRequestBean[] data) {
        this.data = data;
    }

}
