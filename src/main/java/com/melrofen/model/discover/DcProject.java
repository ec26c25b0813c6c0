package com.melrofen.model.discover;

import java.io.Serializable;
import java.util.List;

public class DcProject implements Serializable {
    private DcInstruc.Type instrucType;
    private String inviteCode;
    private boolean watched;
    private long watchTime;
    private String id;
    private DcInstruc instruc;
    private boolean webPage;
    private boolean external;
    private String url;
    private boolean expieAvailable;
    private boolean action;
    private boolean inviteCodeEnabled;
    private String startTime;
    private String watchState;
    private String investors;
    private String exchanges;
    private String wallets;
    private List<DcTrend> trends;
    private String name;
    private String introduction;
    private String detail;
    private String logo;

    public DcInstruc.Type getInstrucType() {
        return instrucType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public String getId() {
        return id;
    }

    public DcInstruc getInstruc() {
        return instruc;
    }

    public boolean isWebPage() {
        return webPage;
    }

    public boolean isExternal() {
        return external;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExpieAvailable() {
        return expieAvailable;
    }

    public boolean hasAction() {
        return action;
    }

    public boolean isInviteCodeEnabled() {
        return inviteCodeEnabled;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getWatchState() {
        return watchState;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public String getInvestors() {
        return investors;
    }

    public String getExchanges() {
        return exchanges;
    }

    public String getWallets() {
        return wallets;
    }

    public List<DcTrend> getTrends() {
        return trends;
    }

    public static class Investors implements Serializable {
        private String name;
        private String content;
        private String image;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }
    }

    public static class Status implements Serializable {
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDetail() {
        return detail;
    }

    public String getLogo() {
        return logo;
    }
}
