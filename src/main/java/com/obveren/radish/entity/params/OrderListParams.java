/*
 * Callers set _t and pn, and list is read back as ListBean entries. Each entry has string fields
 * such as checi, start_time, arrive_time and price, plus a list of PassengersBean. Each passenger
 * carries string fields and one ReturnticketsBean whose only value is returnsuccess. Every nested
 * field has a getter only, so any of them, including the passengers list and returntickets, reads
 * as null when absent.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class OrderListParams implements Serializable {
    private String _t;
    private List<ListBean> list;
    private String pn;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    @Message
    public static class ListBean implements Serializable {
        private String arrive_time;
        private String checi;
        private String from_station_name;
        /**
         * order_id and orderid are separate fields with separate getters that are never linked
         * here. One may be set while the other is null, so read the one the incoming data actually
         * fills.
         */
        private String order_id;
        private String orderid;
        private String ordernumber;
        private List<PassengersBean> passengers;
        /**
         * price and the time fields are strings, so sums or comparisons need parsing. Lexical
         * order of times matches numeric order only with a uniform zero-padded format: "09:05"
         * sorts before "10:00", but "9:05" sorts after it.
         */
        private String price;
        private String run_time;
        private String start_time;
        private String to_station_name;
        private String train_no;
        private String train_start_date;
        private String status;

        public String getArrive_time() {
            return arrive_time;
        }

        public String getCheci() {
            return checi;
        }

        public String getFrom_station_name() {
            return from_station_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public String getPrice() {
            return price;
        }

        public String getRun_time() {
            return run_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTo_station_name() {
            return to_station_name;
        }

        public String getTrain_no() {
            return train_no;
        }

        public String getTrain_start_date() {
            return train_start_date;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Five of these field names also appear in GetTrainPersonInfoParams.ListBean, but the
         * classes are unrelated types, so values move between them only by copying field by field.
         */
        @Message
        public static class PassengersBean implements Serializable {
            private String cxin;
            private String passengersename;
            private String passportseno;
            private String passporttypeseidname;
            private String piaotypename;
            /**
             * returntickets is a single object, not a list, so each passenger has at most one
             * returnsuccess value. Reading it needs null checks on both returntickets and
             * returnsuccess.
             */
            private ReturnticketsBean returntickets;
            private String ticket_no;
            private String passporttypeseid;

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

            public ReturnticketsBean getReturntickets() {
                return returntickets;
            }

            public String getTicket_no() {
                return ticket_no;
            }

            public String getPassporttypeseid() {
                return passporttypeseid;
            }

            @Message
            public static class ReturnticketsBean implements Serializable {
                private String returnsuccess;

                public String getReturnsuccess() {
                    return returnsuccess;
                }
            }
        }
    }
}
