/*
 * Models one article, created either empty for the setters or straight from a JSON object by the
 * second constructor. That constructor reads every field in one pass with opt calls, so a missing
 * or mistyped key never throws and instead leaves a default value. The rest are plain accessors.
 */
package com.prilator.model;

import org.json.JSONObject;

import java.io.Serializable;

public class Strategy implements Serializable {
	private static final long serialVersionUID = 1L;
	private int articleId;
    private int artCategoryId;
    private String content;
    private long createTime;
    private String description;
    private int hotCount;
    private int prdCategoryId;
    private String title;
    private long updateTime;

    /**
     * Leaves every field at its Java default, 0 or null, to be filled through the setters.
     */
    public Strategy() {
    }

    /** An article as the server sends it (times in Unix seconds). */
    public Strategy(JSONObject json) {
        // optInt and optLong return 0 for an absent key, so a missing articleId, hotCount or time
        // reads as 0.
        articleId = json.optInt("articleId");
        artCategoryId = json.optInt("artCategoryId");
        // The explicit null default makes absent text keys come back as null instead of an empty
        // string, so callers must null-check content, description and title.
        content = json.optString("content", null);
        createTime = json.optLong("createTime");
        description = json.optString("description", null);
        hotCount = json.optInt("hotCount");
        prdCategoryId = json.optInt("prdCategoryId");
        title = json.optString("title", null);
        updateTime = json.optLong("updateTime");
    }

    public int getArtCategoryId() {
        return artCategoryId;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getHotCount() {
        return hotCount;
    }

    public int getPrdCategoryId() {
        return prdCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setArtCategoryId(int artCategoryId) {
        this.artCategoryId = artCategoryId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public void setPrdCategoryId(int prdCategoryId) {
        this.prdCategoryId = prdCategoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
