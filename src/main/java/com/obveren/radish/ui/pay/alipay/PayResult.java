/*
 * Turns the raw result string into three fields. Each field that is missing or malformed stays
 * null, and an empty or null input leaves all three null.
 */
package com.obveren.radish.ui.pay.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * Parses the string PayTask.pay returns: fields "key={value}" separated by ";", e.g.
 * resultStatus={9000};memo={};result={...}.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Each piece goes to the field whose "key={" prefix it starts with; "resultStatus={"
        // cannot match "result={" because the seventh character differs.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo={")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        // Worked case: for "memo={}" the prefix length is 6, so substring(6, 6) gives "".
        return content.substring(prefix.length(), content.length() - 1);
    }

    @Override
    public String toString() {
        // Null fields print as the text "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * @return the status code, "9000" for a paid order
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
