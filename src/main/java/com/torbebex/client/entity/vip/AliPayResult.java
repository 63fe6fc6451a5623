/*
 * Wraps a raw result map by copying its "resultStatus" and "result" entries into read-only fields;
 * a key missing from the map leaves that field null.
 */
package com.torbebex.client.entity.vip;

import java.util.Map;

public class AliPayResult {
    private String result;
    private String resultStatus;

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
