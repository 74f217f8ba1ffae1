// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One record of named string values: a seed CSV line, a registered record, or a request element
 * bean. Keys follow the app's bean property names, so a row can be copied into a reply as is.
 */
final class Row extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /** The value, or "" when absent. */
    String s(String key) {
        final String v = get(key);
        return v == null ? "" : v;
    }

    /** The value as a number; blank or non-numeric gives 0. */
    BigDecimal n(String key) {
        try {
            return new BigDecimal(s(key).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Sets a value and returns this row. */
    Row with(String key, Object value) {
        put(key, value == null ? null : value.toString());
        return this;
    }

    /** A copy of this row. */
    Row copy() {
        final Row r = new Row();
        r.putAll(this);
        return r;
    }

    /** A JSON object of the given keys (absent ones as ""). */
    ObjectNode json(String... keys) {
        final ObjectNode o = JsonNodeFactory.instance.objectNode();
        for (String k : keys) {
            o.put(k, s(k));
        }
        return o;
    }

    /** A row from the scalar members of a JSON object (null stays null). */
    static Row of(JsonNode node) {
        final Row r = new Row();
        if (node != null && node.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext();) {
                final Map.Entry<String, JsonNode> e = it.next();
                if (e.getValue().isValueNode()) {
                    r.put(e.getKey(), e.getValue().isNull() ? null : e.getValue().asText());
                }
            }
        }
        return r;
    }

    /** Reads a comma-separated file: UTF-8, header line first, no quoting, lines starting with # are comments. */
    static List<Row> readCsv(Path file) throws IOException {
        final List<Row> rows = new ArrayList<Row>();
        String[] head = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            final String[] cells = line.split(",", -1);
            if (head == null) {
                head = cells;
                continue;
            }
            final Row r = new Row();
            for (int i = 0; i < head.length; i++) {
                r.put(head[i].trim(), i < cells.length ? cells[i].trim() : "");
            }
            rows.add(r);
        }
        return rows;
    }
}
