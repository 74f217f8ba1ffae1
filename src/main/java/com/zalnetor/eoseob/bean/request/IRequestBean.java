package com.zalnetor.eoseob.bean.request;

/**
 * 要求Beanインターフェース
 * 
 */
public interface IRequestBean {

}
