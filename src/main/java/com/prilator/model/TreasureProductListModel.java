/*
 * Describes one display line of products: a break value, a title, an icon string and the
 * TreasureProductModel items on that line. It holds items of the same type as
 * TreasureDetailRoundModel.
 */
package com.prilator.model;

import android.databinding.BaseObservable;

import java.util.List;

public class TreasureProductListModel extends BaseObservable {
    /**
     * lineBreak is a boxed Integer and is null until it is set. Unboxing it before then throws a
     * NullPointerException.
     */
    private Integer lineBreak;
    private String lineTitle;
    private String lineIcon;
    private List<TreasureProductModel> lineContent;

    public Integer getLineBreak() {
        return lineBreak;
    }

    public void setLineBreak(Integer lineBreak) {
        this.lineBreak = lineBreak;
    }

    public String getLineTitle() {
        return lineTitle;
    }

    public void setLineTitle(String lineTitle) {
        this.lineTitle = lineTitle;
    }

    public String getLineIcon() {
        return lineIcon;
    }

    public void setLineIcon(String lineIcon) {
        this.lineIcon = lineIcon;
    }

    public List<TreasureProductModel> getLineContent() {
        return lineContent;
    }

    public void setLineContent(List<TreasureProductModel> lineContent) {
        this.lineContent = lineContent;
    }
}
