/*
 * Holds nine string fields, among them takeoffPort, landingPort, flightDate, flightNum, cabin and
 * finallyPrice, alongside resultFlag, resultPrice and _t. Each has a plain getter and setter, and
 * nothing is converted or validated.
 */
package com.obveren.radish.entity.params;

/**
 * The class does not implement Serializable, so Java object streams reject it with
 * NotSerializableException.
 */
public  class JiPiaoYZparams{

        private String _t;
        private String takeoffPort;
        private String landingPort;
        /**
         * flightDate is a plain string; no date format is parsed or checked here.
         */
        private String flightDate;
        private String flightNum;
        private String cabin;
        /**
         * Prices are strings too, so a value such as 1280.00 is kept as text. Any arithmetic needs
         * explicit parsing, which throws on null or non-numeric text.
         */
        private String finallyPrice;
        /**
         * resultFlag and resultPrice sit in the same object as the other fields, and nothing here
         * clears them when those fields change.
         */
        private String resultFlag;
        private String resultPrice;

        /**
         * Like every getter here, returns null until the matching setter has run.
         */
        public String getResultFlag() {
            return resultFlag;
        }

        public void setResultFlag(String resultFlag) {
            this.resultFlag = resultFlag;
        }

        public String getResultPrice() {
            return resultPrice;
        }

        public void setResultPrice(String resultPrice) {
            this.resultPrice = resultPrice;
        }

        public String get_t() {
            return _t;
        }

        public void set_t(String _t) {
            this._t = _t;
        }

        public String getTakeoffPort() {
            return takeoffPort;
        }

        public void setTakeoffPort(String takeoffPort) {
            this.takeoffPort = takeoffPort;
        }

        public String getLandingPort() {
            return landingPort;
        }

        public void setLandingPort(String landingPort) {
            this.landingPort = landingPort;
        }

        public String getFlightDate() {
            return flightDate;
        }

        public void setFlightDate(String flightDate) {
            this.flightDate = flightDate;
        }

        public String getFlightNum() {
            return flightNum;
        }

        public void setFlightNum(String flightNum) {
            this.flightNum = flightNum;
        }

        public String getCabin() {
            return cabin;
        }

        public void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public String getFinallyPrice() {
            return finallyPrice;
        }

        public void setFinallyPrice(String finallyPrice) {
            this.finallyPrice = finallyPrice;
        }
    }
