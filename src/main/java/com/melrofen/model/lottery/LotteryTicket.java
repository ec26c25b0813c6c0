package com.melrofen.model.lottery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LotteryTicket implements Serializable {
    /** When the last draw took place and its winning number. */
    private String winingTime;
    private String winingNumber;
    /** The user's prize in the last draw (null: none) and when it was paid. */
    private String prize;
    private String prizeTime;
    /** The largest prizes of the last draw (title: winner, subtitle: time). */
    private List<Ticket> topPrizes;
    /** The user's tickets for the coming draw. */
    private List<Ticket> tickets;
    /** The server's time and the coming draw, for the countdown. */
    private Date serverTime;
    private Date drawTime;

    public String getWiningTime() {
        return winingTime;
    }

    public String getWiningNumber() {
        return winingNumber;
    }

    public String getPrize() {
        return prize;
    }

    public String getPrizeTime() {
        return prizeTime;
    }

    public List<Ticket> getTopPrizes() {
        return topPrizes == null ? new ArrayList<Ticket>() : topPrizes;
    }

    public List<Ticket> getTickets() {
        return tickets == null ? new ArrayList<Ticket>() : tickets;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public Date getDrawTime() {
        return drawTime;
    }

    public static class Ticket implements Serializable {
        private String title;
        private String subtitle;
        private String amount;
        private String unit;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }
    }

    /** The winning code of one past draw. */
    public static class LastWiningCode implements Serializable {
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
}
