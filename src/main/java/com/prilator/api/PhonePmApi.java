/*
 * Returns the commit address for an appointment, reading the base address at call time instead of
 * storing it.
 */
package com.prilator.api;

/**
 * The earlier version's phone appointment (a call back from an adviser), from the current base
 * address under "/old".
 */
public class PhonePmApi {

    public static String getCommitUrl() {
        return com.prilator.common.ApiUrls.baseUrl + "/old/phonepm/commit";
    }
}
