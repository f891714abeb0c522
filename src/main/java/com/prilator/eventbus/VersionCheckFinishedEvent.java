/*
 * Immutable carrier of the DyVersion from a version check, stored as given; nothing stops it from
 * being null.
 */
package com.prilator.eventbus;

import com.prilator.model.DyVersion;

/**
 * 版本更新事件
 * 
 *
 */
public class VersionCheckFinishedEvent {
    private DyVersion dyVersion;
    
    public VersionCheckFinishedEvent(DyVersion dyVersion) {
        this.dyVersion = dyVersion;
    }
    
    public DyVersion getDyVersion() {
        return dyVersion;
    }
}
