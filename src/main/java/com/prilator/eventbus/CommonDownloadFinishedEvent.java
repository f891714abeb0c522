/*
 * Immutable carrier of one URL for a finished download, set once by the constructor.
 */
package com.prilator.eventbus;

/**
 * 通用的下载完成事件
 * 
 *
 */
public class CommonDownloadFinishedEvent {
    private String url;
    
    public CommonDownloadFinishedEvent(String url) {
        this.url = url;
    }
    
    public String getUrl() {
        return url;
    }
}
