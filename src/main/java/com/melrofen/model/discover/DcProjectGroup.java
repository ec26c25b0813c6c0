package com.melrofen.model.discover;

import java.io.Serializable;

public class DcProjectGroup implements Serializable {
    private boolean showWatch;
    private String projectId;
    private String watchState;
    private long watchTime;
    private String string;

    public DcProjectGroup(String string) {
        this.string = string;
    }

    public DcProjectGroup() {
    }

    public void setShowWatch(boolean showWatch) {
        this.showWatch = showWatch;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setWatchState(String watchState) {
        this.watchState = watchState;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    /** The section title shown for this group row. */
    public String getTitle() {
        return string;
    }
}
