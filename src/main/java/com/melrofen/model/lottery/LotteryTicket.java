package com.melrofen.model.lottery;

import java.io.Serializable;

public class LotteryTicket implements Serializable {
    public static class Ticket implements Serializable {
    }

    public static class LastWiningCode implements Serializable {
    }
}
