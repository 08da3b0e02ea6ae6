/*
 * Pairs a _t string with a nested RateBean that carries two string values, air_scale and
 * train_scale; reading a scale goes through getRate() first, which returns null until setRate()
 * has stored a bean.
 */
package com.obveren.radish.entity.params.life;

import java.io.Serializable;

public class PlaneRateParams implements Serializable {
    private String _t;
    private RateBean rate;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public RateBean getRate() {
        return rate;
    }

    public void setRate(RateBean rate) {
        this.rate = rate;
    }

    /**
     * Static, so it can be created without an outer instance, and Serializable, so it is written
     * along with the outer object.
     */
    public static class RateBean implements Serializable {
        private String air_scale;
        private String train_scale;

        public String getAir_scale() {
            return air_scale;
        }

        public void setAir_scale(String air_scale) {
            this.air_scale = air_scale;
        }

        public String getTrain_scale() {
            return train_scale;
        }

        public void setTrain_scale(String train_scale) {
            this.train_scale = train_scale;
        }
    }
}
