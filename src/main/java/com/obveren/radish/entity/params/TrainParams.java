/*
 * Sends `_t`, from_station, to_station and train_date through setters and reads back a list of
 * ListBean rows through getList. Each ListBean row is read-only and carries msgpack's @Message
 * annotation. A row holds one train_code's times, station codes and names, plus paired _num and
 * _price strings for the edz, gjrw, rw, swz, wz, ydz, yw and yz keys. Every value is a String, so
 * counts and prices need a parse before arithmetic, and a key missing from the source leaves its
 * field null.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class TrainParams implements Serializable {
    private String _t;
    /**
     * list has no setter; it is null until a deserializer fills it, so callers of getList must
     * check for null before iterating.
     */
    private List<ListBean> list;
    private String from_station;
    private String to_station;
    private String train_date;

    public void set_t(String _t) {
        this._t = _t;
    }

    /**
     * Returns the stored list itself, so callers share it and can modify it.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setFrom_station(String from_station) {
        this.from_station = from_station;
    }

    public void setTo_station(String to_station) {
        this.to_station = to_station;
    }

    public void setTrain_date(String train_date) {
        this.train_date = train_date;
    }

    @Message
    public static class ListBean implements Serializable {
        private String arrive_time;
        /**
         * Each _num field has a matching _price field; the two are separate strings with no link
         * enforced here, so a row may carry one without the other.
         */
        private String edz_num;
        private String edz_price;
        private String from_station_code;
        private String from_station_name;
        private String gjrw_num;
        private String gjrw_price;
        private String run_time;
        private String rw_num;
        private String rw_price;
        private String start_time;
        private String swz_num;
        private String swz_price;
        private String to_station_code;
        private String to_station_name;
        private String train_code;
        /**
         * train_start_date in a row is distinct from the outer train_date; the outer one is only
         * written and this one is only read.
         */
        private String train_start_date;
        private String wz_num;
        private String wz_price;
        private String ydz_num;
        private String ydz_price;
        private String yw_num;
        private String yw_price;
        private String yz_num;
        private String yz_price;
        /**
         * run_time and run_time_minute are separate strings; this class derives neither from the
         * other, so they stay exactly as the source sent them.
         */
        private String run_time_minute;
        private String arrive_days;
        private String access_byidcard;
        /**
         * train_no and train_code are both kept, and neither is computed from the other here.
         */
        private String train_no;

        public String getArrive_time() {
            return arrive_time;
        }

        public String getEdz_num() {
            return edz_num;
        }

        public String getEdz_price() {
            return edz_price;
        }

        public String getFrom_station_code() {
            return from_station_code;
        }

        public String getFrom_station_name() {
            return from_station_name;
        }

        public String getGjrw_num() {
            return gjrw_num;
        }

        public String getGjrw_price() {
            return gjrw_price;
        }

        public String getRun_time() {
            return run_time;
        }

        public String getRw_num() {
            return rw_num;
        }

        public String getRw_price() {
            return rw_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getSwz_num() {
            return swz_num;
        }

        public String getSwz_price() {
            return swz_price;
        }

        public String getTo_station_code() {
            return to_station_code;
        }

        public String getTo_station_name() {
            return to_station_name;
        }

        public String getTrain_code() {
            return train_code;
        }

        public String getTrain_start_date() {
            return train_start_date;
        }

        public String getWz_num() {
            return wz_num;
        }

        public String getWz_price() {
            return wz_price;
        }

        public String getYdz_num() {
            return ydz_num;
        }

        public String getYdz_price() {
            return ydz_price;
        }

        public String getYw_num() {
            return yw_num;
        }

        public String getYw_price() {
            return yw_price;
        }

        public String getYz_num() {
            return yz_num;
        }

        public String getYz_price() {
            return yz_price;
        }

        public String getRun_time_minute() {
            return run_time_minute;
        }

        public String getArrive_days() {
            return arrive_days;
        }

        public String getAccess_byidcard() {
            return access_byidcard;
        }

        public String getTrain_no() {
            return train_no;
        }
    }
}
