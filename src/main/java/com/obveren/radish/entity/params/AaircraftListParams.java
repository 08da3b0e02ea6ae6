/*
 * Exposes setters only for _t and pn and a getter only for list, so from Java the first two are
 * written and list is read. Each ListBean, and every bean nested in it, has getters but no
 * setters. Their data can therefore enter only through code that writes private fields directly,
 * such as deserialization. The nested beans carry msgpack's @Message annotation so msgpack can
 * build templates for them. Every value, including money, times and prices, is kept as a String,
 * so arithmetic or date handling needs parsing by the caller.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class AaircraftListParams implements Serializable {
    private String _t;
    private List<ListBean> list;
    /**
     * A String here, unlike the int pn in SelectMechanis, so it can be null and serializes as
     * text.
     */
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

    /**
     * One entry of list: order-level fields plus one OrderFlightsBean and lists of tickets and
     * passengers. Each of these stays null unless filled.
     */
    @Message
    public static class ListBean implements Serializable {
        private String airlineName;
        private OrderFlightsBean orderFlights;
        private String status;
        private List<TicketlistBean> ticketlist;
        /**
         * A String, so amounts must be parsed before comparing or adding them, and parsing fails
         * on null or non-numeric text.
         */
        private String money;
        private String order_id;
        private List<PassengersBean> passengers;
        private String create_time;
        private String takeoffTime;
        private String landingTime;
        private String fromTerminal;
        private String toTerminal;

        public String getAirlineName() {
            return airlineName;
        }

        public OrderFlightsBean getOrderFlights() {
            return orderFlights;
        }

        public String getStatus() {
            return status;
        }

        public List<TicketlistBean> getTicketlist() {
            return ticketlist;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_id() {
            return order_id;
        }

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTakeoffTime() {
            return takeoffTime;
        }

        public String getLandingTime() {
            return landingTime;
        }

        public String getFromTerminal() {
            return fromTerminal;
        }

        public String getToTerminal() {
            return toTerminal;
        }

        /**
         * A single object rather than a list, so each ListBean links to at most one flight record
         * with cabin, flightNum, takeoffname, landingname and flightDate.
         */
        @Message
        public static class OrderFlightsBean implements Serializable {
            private String cabin;
            private String flightNum;
            private String takeoffname;
            private String landingname;
            private String flightDate;

            public String getCabin() {
                return cabin;
            }

            public String getFlightNum() {
                return flightNum;
            }

            public String getTakeoffname() {
                return takeoffname;
            }

            public String getLandingname() {
                return landingname;
            }

            public String getFlightDate() {
                return flightDate;
            }
        }

        /**
         * One element per ticket in ticketlist. It holds the passenger's mobile, name and identity
         * fields together with ticketNum and finallyPrice, all as Strings.
         */
        @Message
        public static class TicketlistBean implements Serializable {
            private String passengerMobile;
            private String passengerName;
            private String idNumber;
            private String idType;
            private String ticketNum;
            private String finallyPrice;

            public String getPassengerMobile() {
                return passengerMobile;
            }

            public String getPassengerName() {
                return passengerName;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public String getIdType() {
                return idType;
            }

            public String getTicketNum() {
                return ticketNum;
            }

            public String getFinallyPrice() {
                return finallyPrice;
            }
        }

        /**
         * Holds airportPrice, fuelPrice and extInfo as Strings. No field here ties an element to a
         * TicketlistBean entry, so any pairing must come from the caller.
         */
        @Message
        public static class PassengersBean implements Serializable {
            private String airportPrice;
            private String fuelPrice;
            private String extInfo;

            public String getAirportPrice() {
                return airportPrice;
            }

            public String getFuelPrice() {
                return fuelPrice;
            }

            public String getExtInfo() {
                return extInfo;
            }
        }
    }
}
