/*
 * Converts between request/response beans and the server's JSON with one shared Jackson mapper
 * that reads and writes bean properties only. beanConv serializes an ExecutionBean for sending.
 * jsonConv parses a reply in two passes: first the envelope into ResultBean, then the data array
 * into instances of the class the envelope itself names. Every failure ends as null instead of an
 * exception, and callers treat null as a failed exchange.
 */
package com.zalnetor.eoseob.network;

import java.lang.reflect.Array;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.response.IResponseBean;
import com.zalnetor.eoseob.bean.response.ResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;

/**
 * BeanとJSON文字列の相互変換クラス.
 *
 * JSONのキーはJavaBeansのプロパティ名(getter/setter名から得る名前)です。フィールド名は使いません。
 * Androidのクラスを使わないため、端末外でも同じ変換ができます。
 */
public class JsonConv {

    /** レスポンスの処理結果のキー */
    private static final String KEY_RESPONSE = "response";

    /** 処理結果のレスポンスBeanクラス名のキー */
    private static final String KEY_CLASS_NAME = "className";

    /** 処理結果のレスポンスBean配列のキー */
    private static final String KEY_DATA = "data";

    /** 変換に使うマッパー(設定後はスレッドセーフ) */
    private static final ObjectMapper MAPPER = JsonMapper.builder()
            // getReferenceYM -> referenceYM, getPkey -> pkey (java.beans.Introspector と同じ規則)
            .enable(MapperFeature.USE_STD_BEAN_NAMING)
            // フィールドは見ない(フィールド TargetStoreCd ではなく getTargetStoreCd を使う)
            .visibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.NONE)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .build();

    /**
     * 実行Beanをリクエスト用のJSON文字列に変換します。
     *
     * @param eb 実行Bean
     * @return JSON文字列。変換できない場合はnull
     */
    public static String beanConv(ExecutionBean eb) {
        try {
            // Any serialization error gives null, and ServletAccess.postJsonData answers a null
            // body with null without sending anything.
            return MAPPER.writeValueAsString(eb);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * レスポンスのJSON文字列を実行結果Beanに変換します。
     *
     * 処理結果の data 配列の要素は、処理結果の className で示すレスポンスBeanクラスに変換します。
     * 要素の中のリスト項目は、そのBeanのプロパティの型に従って変換します。
     *
     * @param json JSON文字列
     * @return 実行結果Bean。空文字列や変換できない文字列の場合はnull
     */
    public static ResultBean jsonConv(String json) {
        // Blank input such as "  " returns null without reaching the parser.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            JsonNode root = MAPPER.readTree(json);
            // Both the root and its response member must be JSON objects; an array, a scalar or a
            // missing response key gives null.
            if (!(root instanceof ObjectNode) || !(root.get(KEY_RESPONSE) instanceof ObjectNode)) {
                return null;
            }
            ObjectNode responseNode = (ObjectNode) root.get(KEY_RESPONSE);
            // data は className が分かってから変換するため、ここで外しておく
            JsonNode dataNode = responseNode.remove(KEY_DATA);

            // With data taken out, the envelope binds without a class for its elements; the
            // response setter declares them only as the IResponseBean interface, which Jackson
            // cannot instantiate by itself.
            ResultBean resultBean = MAPPER.treeToValue(root, ResultBean.class);
            ResponseBean responseBean = resultBean.getResponse();
            // A null className with a non-empty array throws inside convData, and the catch below
            // then makes the whole result null.
            responseBean.setData(convData(responseBean.getClassName(), dataNode));
            return resultBean;
        } catch (Exception e) {
            // 変換できない応答は通信失敗として扱われる
            return null;
        }
    }

    /**
     * data 配列をレスポンスBeanクラスの配列に変換します。
     *
     * @param className レスポンスBeanクラス名
     * @param dataNode data 配列
     * @return レスポンスBean配列(data が無い場合は空配列)
     * @throws Exception クラスが無い、レスポンスBeanでない、要素が変換できない場合
     */
    private static IResponseBean[] convData(String className, JsonNode dataNode) throws Exception {
        // An absent key, JSON null and [] all give an empty array rather than null; a scalar such
        // as a string also has size 0 and lands here.
        if (dataNode == null || dataNode.isNull() || dataNode.size() == 0) {
            return new IResponseBean[0];
        }
        if (!dataNode.isArray()) {
            throw new IllegalArgumentException("data is not an array");
        }
        // forName fails for an unknown name, and asSubclass throws ClassCastException if the named
        // class is not an IResponseBean.
        Class<? extends IResponseBean> beanClass =
                Class.forName(className).asSubclass(IResponseBean.class);
        // The array's runtime type is the named class, e.g. ProductResponseBean[2] for two
        // elements, so callers can cast it to that array type.
        IResponseBean[] data = (IResponseBean[]) Array.newInstance(beanClass, dataNode.size());
        for (int i = 0; i < data.length; i++) {
            data[i] = MAPPER.treeToValue(dataNode.get(i), beanClass);
        }
        return data;
    }
}
