package com.melrofen.model.lottery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The user's lottery tickets: how many in all, and one page of them. */
public class LotteryTicketInfo implements Serializable {
    /** One ticket: its draw, its code and when it was got. */
    public static class TicketInfo implements Serializable {
        private String issue;
        private String code;
        private String time;

        public String getIssue() {
            return issue;
        }

        public String getCode() {
            return code;
        }

        public String getTime() {
            return time;
        }
    }

    private int total;
    private List<TicketInfo> tickets;

    public int getTotal() {
        return total;
    }

    public List<TicketInfo> getTickets() {
        return tickets == null ? new ArrayList<TicketInfo>() : tickets;
    }
}
