/*
 * Mutable holder for one network response: a status code, a JSON payload, paging info and the id
 * of the requesting page, filled by setters after the default constructor. A fresh instance has
 * code 0, sourcePage 0, and null jsonData and pager. An unset code is therefore indistinguishable
 * from the first value listed in the code comment.
 */
package com.prilator.eventbus;

import com.prilator.model.CommonPager;

import org.json.JSONObject;

/**
 * 获取到的网络接口内容
 * 
 *
 */
public class JsonDataEvent {
    // 0:正常数据，1:加载失败，-3:参数错误，-4:服务器异常
    private int code;
    
    // 行的内容，为json对象
    private JSONObject jsonData;
    
    // 分页信息
    private CommonPager pager;
    
    // 请求来源界面
    private int sourcePage;
    
    
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CommonPager getPager() {
        return pager;
    }

    public void setPager(CommonPager pager) {
        this.pager = pager;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    public void setJsonData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    public int getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }
    
    
    
}
