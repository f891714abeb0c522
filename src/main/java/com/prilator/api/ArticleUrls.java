/*
 * Builds an article address on each call from the current base address; the id goes in as a plain
 * number.
 */
package com.prilator.api;

/**
 * The earlier version's article address, from the current base address under "/old".
 */
public class ArticleUrls {

    public static String articleUrl(int articleId) {
        return com.prilator.common.ApiUrls.baseUrl + "/old/strategy/article?articleId=" + articleId;
    }
}
