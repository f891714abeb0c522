/*
 * Builds a paged article-list address on each call; for example, listUrl(3, 1, 20) gives baseUrl +
 * "/old/strategy/list?categoryId=3&pn=1&ps=20".
 */
package com.prilator.api;

/**
 * The earlier version's article lists (理财攻略), from the current base address under "/old".
 */
public class StrategyUrls {

    /** The articles of a category, a page of pageSize. */
    public static String listUrl(int categoryId, int page, int pageSize) {
        return com.prilator.common.ApiUrls.baseUrl + "/old/strategy/list?categoryId=" + categoryId
                + "&pn=" + page + "&ps=" + pageSize;
    }
}
