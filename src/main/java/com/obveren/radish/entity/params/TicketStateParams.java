/*
 * Pairs a request side, written only through set_t and setOrderid, with a response side read only
 * through getInfo. getInfo returns an InfoBean of order and trip details plus a list of
 * PassengersBean entries. InfoBean and PassengersBean have getters but no setters, so their fields
 * can be filled only by a reflective mapper. Both carry msgpack's @Message annotation, which marks
 * them for MessagePack serialization.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class TicketStateParams implements Serializable {
    private String _t;
    /**
     * info has no setter, so outside code cannot assign it; it stays null until a deserializer
     * writes it.
     */
    private InfoBean info;
    private String orderid;

    public void set_t(String _t) {
        this._t = _t;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    @Message
    public static class InfoBean implements Serializable {
        private String checi;
        private String from_station_name;
        private String msg;
        /**
         * order_id and orderid are two independent fields in the same bean; each maps its own key,
         * and one being set says nothing about the other.
         */
        private String order_id;
        private String orderid;
        private List<PassengersBean> passengers;
        /**
         * price, times and dates are all strings, so any sum or comparison needs the caller to
         * parse them and cope with null.
         */
        private String price;
        private String run_time;
        private String to_station_name;
        private String train_start_date;
        private String status;
        private String start_time;
        private String arrive_time;
        private String ordernumber;

        public String getCheci() {
            return checi;
        }

        public String getFrom_station_name() {
            return from_station_name;
        }

        public String getMsg() {
            return msg;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrderid() {
            return orderid;
        }

        /**
         * Returns the stored list directly; it is null if the key was absent from the source.
         */
        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public String getPrice() {
            return price;
        }

        public String getRun_time() {
            return run_time;
        }

        public String getTo_station_name() {
            return to_station_name;
        }

        public String getTrain_start_date() {
            return train_start_date;
        }

        public String getStatus() {
            return status;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getArrive_time() {
            return arrive_time;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        @Message
        public static class PassengersBean implements Serializable {
            private String cxin;
            private String passengersename;
            private String passportseno;
            private String passporttypeseidname;
            private String piaotypename;

            public String getCxin() {
                return cxin;
            }

            public String getPassengersename() {
                return passengersename;
            }

            public String getPassportseno() {
                return passportseno;
            }

            public String getPassporttypeseidname() {
                return passporttypeseidname;
            }

            public String getPiaotypename() {
                return piaotypename;
            }
        }
    }
}
