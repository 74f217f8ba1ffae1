// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One request of the app: the ExecutionBean header, the request's element beans and the live
 * session of the header's user and store (null when there is none).
 */
final class Call {

    final JsonNode body;
    final String functionId;
    final String process;
    final String userId;
    final String storeCd;
    final String sectionCd;
    final String areaCd;
    Row session;

    Call(JsonNode body) {
        this.body = body;
        functionId = text(body, "functionId");
        process = text(body, "process");
        userId = text(body, "userId");
        storeCd = text(body, "storeCd");
        sectionCd = text(body, "sectionCd");
        areaCd = text(body, "areaCd");
    }

    static String text(JsonNode node, String key) {
        final JsonNode v = node == null ? null : node.get(key);
        return v == null || v.isNull() ? "" : v.asText();
    }

    /** The request's element beans as JSON (request.data[]), empty when there is no request. */
    List<JsonNode> nodes() {
        final List<JsonNode> list = new ArrayList<JsonNode>();
        final JsonNode data = body.path("request").path("data");
        if (data.isArray()) {
            data.forEach(list::add);
        }
        return list;
    }

    /** The request's element beans as rows of their string properties. */
    List<Row> data() {
        final List<Row> list = new ArrayList<Row>();
        for (JsonNode n : nodes()) {
            list.add(Row.of(n));
        }
        return list;
    }

    /** The first element bean, or an empty row. */
    Row first() {
        final List<Row> d = data();
        return d.isEmpty() ? new Row() : d.get(0);
    }

    /** The list property of an element bean as rows. */
    static List<Row> list(JsonNode bean, String property) {
        final List<Row> list = new ArrayList<Row>();
        final JsonNode a = bean.path(property);
        if (a.isArray()) {
            a.forEach(n -> list.add(Row.of(n)));
        }
        return list;
    }

    /** The store the user works at: the session's, else the header's. */
    String store() {
        return session != null ? session.s("storeCd") : storeCd;
    }

    /** The user: the session's, else the header's. */
    String user() {
        return session != null ? session.s("userId") : userId;
    }
}
