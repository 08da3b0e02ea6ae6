/*
 * Builds an outgoing payload whose setters fill `_t`, station codes and names, times, train
 * identifiers, moble, allprice and a passenger list. Every scalar is a write-only string. The only
 * readable value is result, a ResultBean holding an orderid string.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

public class TrainTicketsParams implements Serializable {
    private String _t;
    /**
     * result has no setter, so it is null until a deserializer fills it; callers must check it
     * before calling getOrderid.
     */
    private ResultBean result;
    private String access_byidcard;
    private String allprice;
    private String arrive_days;
    private String arrive_time;
    private String checi;
    private String from_station_code;
    private String from_station_name;
    private String moble;
    /**
     * TreeMap keeps each passenger map's keys in ascending natural order, so a serializer that
     * walks the map writes them sorted. For example, keys "piaotype" and "passengersename" come
     * out as "passengersename" then "piaotype", whereas TicketsParams uses HashMap with no set
     * order.
     */
    private ArrayList<TreeMap<String, Object>> passengers;
    private String run_time;
    private String run_time_minute;
    private String start_time;
    private String to_station_code;
    private String to_station_name;
    private String train_date;
    private String train_no;
    private String train_start_date;

    public void set_t(String _t) {
        this._t = _t;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setAccess_byidcard(String access_byidcard) {
        this.access_byidcard = access_byidcard;
    }

    public void setAllprice(String allprice) {
        this.allprice = allprice;
    }

    public void setArrive_days(String arrive_days) {
        this.arrive_days = arrive_days;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public void setCheci(String checi) {
        this.checi = checi;
    }

    public void setFrom_station_code(String from_station_code) {
        this.from_station_code = from_station_code;
    }

    public void setFrom_station_name(String from_station_name) {
        this.from_station_name = from_station_name;
    }

    public void setMoble(String moble) {
        this.moble = moble;
    }

    public void setPassengers(ArrayList<TreeMap<String, Object>> passengers) {
        this.passengers = passengers;
    }

    public void setRun_time(String run_time) {
        this.run_time = run_time;
    }

    public void setRun_time_minute(String run_time_minute) {
        this.run_time_minute = run_time_minute;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTo_station_code(String to_station_code) {
        this.to_station_code = to_station_code;
    }

    public void setTo_station_name(String to_station_name) {
        this.to_station_name = to_station_name;
    }

    public void setTrain_date(String train_date) {
        this.train_date = train_date;
    }

    public void setTrain_no(String train_no) {
        this.train_no = train_no;
    }

    public void setTrain_start_date(String train_start_date) {
        this.train_start_date = train_start_date;
    }

    @Message
    public static class ResultBean implements Serializable {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
