package com.lanrafen.http;

/**
 * Progress of one download: bytes received so far and the total (-1 when unknown).
 */
public class DownloadInfo {
    private String url;
    private long total;
    private long progress;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
