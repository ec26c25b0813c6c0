package com.melrofen.model.lottery;

import java.io.Serializable;

public class LotteryTicketInfo implements Serializable {
    public static class TicketInfo implements Serializable {
    }
}
