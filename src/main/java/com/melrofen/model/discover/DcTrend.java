package com.melrofen.model.discover;

import java.io.Serializable;

public class DcTrend implements Serializable {
    private int id;
    private String title;
    private String content;
    private String time;
    private String image;
    private String url;
    /** The project the news is about; its instruction drives the action button. */
    private DcProject project;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** When the news was posted, as the server gives it. */
    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    /** Web page of the news; when set it is shown instead of the text. */
    public String getUrl() {
        return url;
    }

    public DcProject getProject() {
        return project;
    }
}
