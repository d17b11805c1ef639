package com.zalverix.store.bean;

/**
 * An update download: where the file comes from, where it goes and whether it runs.
 */
public class DownloadInfo {
    private final String url;
    private final String filePath;
    private final String fileName;
    private final int downloadId;
    private String downState;

    public DownloadInfo(String url, String filePath, String fileName, int downloadId) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setDownState(String downState) {
        this.downState = downState;
    }
}
