package com.zalnetor.eoseob.bean.response;

/**
 * レスポンスBeanの基底インタフェース.
 */
public interface IResponseBean {
}
