package com.melrofen.model.discover;

import java.io.Serializable;

public class DcTrend implements Serializable {
    private int id;
    private String title;
    private String content;
    private String time;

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
}
