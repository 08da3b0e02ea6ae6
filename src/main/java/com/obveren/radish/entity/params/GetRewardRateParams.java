/*
 * Carries a userId set by the caller and exposes rate, which this class never assigns.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class GetRewardRateParams implements Serializable {
    private String rate;
    private String userId;

    public String getRate() {
        return rate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
