/*
 * Keeps only resultStatus out of the result map; a null map leaves it null, and so does a missing
 * key.
 */
package com.prilario.sys.bean;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 answers: resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
