package com.pelteria.mobility.cariqlib.NetChecker.Pojo;

import com.pelteria.mobility.cariqlib.NetChecker.Status;

/**
 * One row of the network checker: a site's title and URL, whether its check has finished, the
 * check's status and the response time in milliseconds.
 */
public class UrlPojo {

    private String title;
    private String url;
    private boolean isChecked;
    private Status status;
    private int timeTaken;

    public UrlPojo(String title, String url, boolean isChecked, Status status) {
        this.title = title;
        this.url = url;
        this.isChecked = isChecked;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(int timeTaken) {
        this.timeTaken = timeTaken;
    }
}
