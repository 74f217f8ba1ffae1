// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

/**
 * What a handler answers: the "response" part of the JSON envelope (ResponseBean of the app),
 * or a file (database zip, APK).
 */
final class Reply {

    /** Package of the app's response beans, for the className the app types data[] from. */
    static final String BEANS = "com.zalnetor.eoseob.bean.response.";

    final ObjectNode response = JsonNodeFactory.instance.objectNode();
    byte[] file;
    String fileType;
    /** The area code echoed in the header, when it is not the session's. */
    String areaCd;

    private Reply(boolean result, boolean sessionAlive) {
        response.put("result", result);
        response.put("sessionAlive", sessionAlive);
        response.putNull("messageId");
        response.putNull("message");
        response.putNull("searchResultCount");
        response.putNull("className");
        response.putArray("data");
    }

    /** result true with no data. */
    static Reply ok() {
        return new Reply(true, true);
    }

    /** result true with data[] of the given response bean (simple class name). */
    static Reply data(String beanName, List<ObjectNode> rows) {
        final Reply r = ok();
        r.response.put("className", BEANS + beanName);
        final ArrayNode data = r.response.putArray("data");
        data.addAll(rows);
        return r;
    }

    /** One page of rows with the total count. */
    static Reply page(String beanName, List<ObjectNode> all, String pageNo, int pageSize) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageNo.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            page = 1;
        }
        final int from = Math.min(all.size(), (page - 1) * pageSize);
        final Reply r = data(beanName, all.subList(from, Math.min(all.size(), from + pageSize)));
        r.response.put("searchResultCount", String.valueOf(all.size()));
        return r;
    }

    /** result false: a business error. Ids MSG_W_1020 and up are warnings the screens show and stay. */
    static Reply refuse(String messageId, String message) {
        return new Reply(false, true).message(messageId, message);
    }

    /** result false, sessionAlive false: no live session for the header's user and store. */
    static Reply sessionDead() {
        return new Reply(false, false).message("MSG_E_0001", "セッションが切れました。再度ログインしてください。");
    }

    /** A file answer. */
    static Reply file(byte[] bytes, String type) {
        final Reply r = ok();
        r.file = bytes;
        r.fileType = type;
        return r;
    }

    Reply message(String messageId, String message) {
        response.put("messageId", messageId);
        response.put("message", message);
        return this;
    }
}
