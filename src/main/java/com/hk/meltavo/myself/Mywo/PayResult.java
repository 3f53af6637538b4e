/*
 * Copies resultStatus and result out of the raw map. A null map or a missing key leaves that field
 * null, so callers must check before comparing.
 */
package com.hk.meltavo.myself.Mywo;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果, resultStatus "9000" 为支付成功
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
