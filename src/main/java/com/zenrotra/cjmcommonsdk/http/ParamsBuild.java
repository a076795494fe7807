/*
 * Collects one request's form fields in insertion order and renders them as the body HttpRequest
 * writes; put returns this so calls chain from build().
 */
package com.zenrotra.cjmcommonsdk.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of one request, kept in insertion order.
 */
public class ParamsBuild {

    private final Map<String, String> params = new LinkedHashMap<>();

    public static ParamsBuild build() {
        return new ParamsBuild();
    }

    public ParamsBuild put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * The parameters as an application/x-www-form-urlencoded body.
     */
    public String toFormBody() throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            // Null values become empty; e.g. put("a", null).put("b", "x y") gives "a=&b=x+y",
            // since URLEncoder turns spaces into +.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }
}
