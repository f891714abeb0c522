package com.prilator.eventbus;

/**
 * 显示引导的event
 * 
 *
 */
public class ShowGuideEvent {

}
