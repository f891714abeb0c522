package com.prilator.view.pickview.model;

/**
 * 用户需要使用的 JavaBean 需要实现此接口
 */
public interface IPickerViewData {

    /**
     * 获得要显示的数据
     */
    String getPickerViewText();

}
