/*
 * Carries one download URL; the field is public, so callers can read or reassign it without the
 * getter.
 */
package com.prilator.eventbus;

/**
 * 应用程序下载完毕
 * 
 *
 */
public class ApkDownloadFinishedEvent {
    public String url;
    
    public ApkDownloadFinishedEvent(String url) {
        this.url = url;
    }
    
    public String getUrl() {
        return url;
    }
}
