/*
 * Collects flight, terminal, contact and payment values through setters, along with a list of
 * free-form passenger maps. Only money and order_id have getters, so they are the only values code
 * outside the class can read back.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TicketsParams implements Serializable {
    private String _t;
    /**
     * money and order_id have no setters; they get values only through a reflective mapper and
     * stay null otherwise.
     */
    private String money;
    private String order_id;
    private String airlineName;
    private String cabin;
    private String flightDate;
    private String flightNum;
    private String fromTerminal;
    private String landingPort;
    private String landingTime;
    private String moble;
    /**
     * Each passenger is a map from key to Object with no fixed schema, so key names and value
     * types are entirely up to the code that builds the maps, and a mistyped key is not caught
     * here.
     */
    private ArrayList<HashMap<String, Object>> passengers;
    private String paymentFlag;
    private String takeoffPort;
    private String takeoffTime;
    private String toTerminal;
    /**
     * totalAmount is kept separately from money; setting one does not set the other.
     */
    private String totalAmount;

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    public void setFromTerminal(String fromTerminal) {
        this.fromTerminal = fromTerminal;
    }

    public void setLandingPort(String landingPort) {
        this.landingPort = landingPort;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    public void setMoble(String moble) {
        this.moble = moble;
    }

    public void setPassengers(ArrayList<HashMap<String, Object>> passengers) {
        this.passengers = passengers;
    }

    public void setPaymentFlag(String paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    public void setTakeoffPort(String takeoffPort) {
        this.takeoffPort = takeoffPort;
    }

    public void setTakeoffTime(String takeoffTime) {
        this.takeoffTime = takeoffTime;
    }

    public void setToTerminal(String toTerminal) {
        this.toTerminal = toTerminal;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
