/*
 * Mutable pair of a clicked text and its source page id. It is built either empty and filled by
 * setters, or fully through the two-argument constructor.
 */
package com.prilator.eventbus;

/**
 * 主要是用于用户行为，文字点击
 * 
 */
public class TextEvent {
    private String strText;
    private int sourcePage;
    
    /**
     * Leaves strText null and sourcePage 0 until the setters run.
     */
    public TextEvent(){}
    
    public TextEvent(String strText, int sourcePage){
        this.strText = strText;
        this.sourcePage = sourcePage;
    }

    public String getStrText() {
        return strText;
    }

    public void setStrText(String strText) {
        this.strText = strText;
    }

    public int getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }
    
    
    
}
