package com.melrofen.model.discover;

import com.melrofen.R;

import com.melrofen.model.invitecode.InviteCode;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
    private java.util.List<Investors> investors;
    private java.util.List<Investors> exchanges;
    private java.util.List<Investors> wallets;
    private List<DcTrend> trends;
    private String name;
    private String introduction;
    private String detail;
    private String logo;
    private Status status;
    private Date endTime;
    /** Consensus cost as text, e.g. "1000" (the unit is added on screen). */
    private String costConsensusNum;
    /** Yield as a fraction, e.g. "0.1234" for 12.34 %. */
    private String yieldRate;
    private String inviteCodeUsedCount;
    private String inviteCodeTotalCount;
    private String inviteCodeCreatedAt;

    public DcInstruc.Type getInstrucType() {
        return instrucType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    /** The project's invite code as the invitation code screen shows it. */
    public InviteCode buildInviteCode() {
        InviteCode code = new InviteCode();
        code.setCode(inviteCode);
        code.setUsedCount(inviteCodeUsedCount);
        code.setTotalCount(inviteCodeTotalCount);
        code.setCreatedAt(inviteCodeCreatedAt);
        return code;
    }

    public void updateInviteCode(String code, String usedCount, String totalCount, String createdAt) {
        this.inviteCode = code;
        this.inviteCodeUsedCount = usedCount;
        this.inviteCodeTotalCount = totalCount;
        this.inviteCodeCreatedAt = createdAt;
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

    public java.util.List<Investors> getInvestors() {
        return investors;
    }

    public java.util.List<Investors> getExchanges() {
        return exchanges;
    }

    public java.util.List<Investors> getWallets() {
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

    public enum Status {
        Upcoming(R.string.discover_project_status_upcoming),
        Ongoing(R.string.discover_project_status_ongoing),
        Finished(R.string.discover_project_status_finished);

        private final int name;

        Status(int name) {
            this.name = name;
        }

        public int getName() {
            return name;
        }
    }

    public Status getStatus() {
        return status;
    }

    /** startTime as a Date: the text holds epoch milliseconds or an ISO-8601 time; null if neither. */
    public Date getStartDate() {
        if (startTime == null || startTime.isEmpty()) {
            return null;
        }
        if (startTime.matches("\\d+")) {
            return new Date(Long.parseLong(startTime));
        }
        try {
            String zoned = startTime.replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d{2}):(\\d{2})$", "$1$2");
            if (zoned.matches(".*T.*[+-]\\d{4}$")) {
                zoned = zoned.replaceFirst("\\.\\d+(?=[+-]\\d{4}$)", "");
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(zoned);
            }
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(startTime);
        } catch (ParseException e) {
            return null;
        }
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getCostConsensusNum() {
        return costConsensusNum;
    }

    public String getYieldRate() {
        return yieldRate;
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
