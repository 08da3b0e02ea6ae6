/*
 * Holds both sides of one flight query in a single serializable object. The caller fills _t,
 * flightDate, fromCity and toCity through setters that have no matching getters. data, flag and
 * msg have getters but no setters, so they only gain values through deserialization or reflection.
 * The result tree runs from data to a DataBean, whose list holds ListBean entries, each with its
 * own list of CabinInfosBean. Every value in the tree is a String or a list, so dates, times and
 * fares arrive unparsed, and any field the source omits stays null.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class QueryFlightParams implements Serializable {
    private String _t;
    private DataBean data;
    private String flag;
    private String msg;
    private String flightDate;
    private String fromCity;
    private String toCity;

    public void set_t(String _t) {
        this._t = _t;
    }

    public DataBean getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    @Message
    public static class DataBean implements Serializable {
        /**
         * Stays null if the source sends no list, so callers iterating getList must check for null
         * before the loop.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    @Message
    public static class ListBean implements Serializable {
        private String airlineName;
        private List<CabinInfosBean> cabinInfos;
        private String flightNum;
        private String landingPortName;
        private String landingTime;
        private String takeoffPortName;
        private String takeoffTime;
        /**
         * Fare amounts are kept as Strings, so sums such as adult fuel plus adult airport price
         * need parsing first; for example "50" + "50" concatenates to "5050" rather than adding to
         * 100.
         */
        private String adultFuelPrice;
        private String childFuelPrice;
        private String babyFuelPrice;
        private String adultAirportPrice;
        private String fromTerminal;
        private String toTerminal;
        private String takeoffPort;
        private String landingPort;
        private String childAirportPrice;
        private String babyAirportPrice;

        public String getAirlineName() {
            return airlineName;
        }

        public List<CabinInfosBean> getCabinInfos() {
            return cabinInfos;
        }

        public String getFlightNum() {
            return flightNum;
        }

        public String getLandingPortName() {
            return landingPortName;
        }

        public String getLandingTime() {
            return landingTime;
        }

        public String getTakeoffPortName() {
            return takeoffPortName;
        }

        public String getTakeoffTime() {
            return takeoffTime;
        }

        public String getAdultFuelPrice() {
            return adultFuelPrice;
        }

        public String getChildFuelPrice() {
            return childFuelPrice;
        }

        public String getBabyFuelPrice() {
            return babyFuelPrice;
        }

        public String getAdultAirportPrice() {
            return adultAirportPrice;
        }

        public String getFromTerminal() {
            return fromTerminal;
        }

        public String getToTerminal() {
            return toTerminal;
        }

        public String getTakeoffPort() {
            return takeoffPort;
        }

        public String getLandingPort() {
            return landingPort;
        }

        public String getChildAirportPrice() {
            return childAirportPrice;
        }

        public String getBabyAirportPrice() {
            return babyAirportPrice;
        }

        /**
         * Declared inside ListBean rather than beside it, so outside code must name it as
         * ListBean.CabinInfosBean.
         */
        @Message
        public static class CabinInfosBean implements Serializable {
            private String cabinGrade;
            private String discount;
            private String finallyPrice;
            private String cabin;

            public String getCabinGrade() {
                return cabinGrade;
            }

            public String getDiscount() {
                return discount;
            }

            public String getFinallyPrice() {
                return finallyPrice;
            }

            public String getCabin() {
                return cabin;
            }
        }
    }
}
