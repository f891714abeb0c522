package com.prilator.eventbus;

/**
 * 密码输错的event
 * 
 *
 */
public class ErrorPasswordEvent {

}
