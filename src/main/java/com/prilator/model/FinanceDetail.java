/*
 * Combines a ProductBuy, a NoticeModel, an order id and a group of document fields (a flag, a
 * name, a URL and a description) into one observable, Serializable object. Every getter except
 * getNoticeModel is @Bindable. Setters assign the field only and send no change notification.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

/** 理财详情model
 **/
public class FinanceDetail extends BaseObservable implements Serializable{

	private static final long serialVersionUID = -2104813478607484203L;

	/**
	 * Exposed to layouts as the bindable property hasAssetFiles. It is primitive, so it is false
	 * until set.
	 */
	@Bindable
	public boolean isHasAssetFiles() {
		return hasAssetFiles;
	}

	public void setHasAssetFiles(boolean hasAssetFiles) {
		this.hasAssetFiles = hasAssetFiles;
	}

	@Bindable
	public String getPzName() {
		return pzName;
	}

	public void setPzName(String pzName) {
		this.pzName = pzName;
	}

	@Bindable
	public String getPzUrl() {
		return pzUrl;
	}

	public void setPzUrl(String pzUrl) {
		this.pzUrl = pzUrl;
	}

	@Bindable
	public String getNoAssetFileDes() {
		return noAssetFileDes;
	}

	public void setNoAssetFileDes(String noAssetFileDes) {
		this.noAssetFileDes = noAssetFileDes;
	}

	/**
	 * Primitive, so an id that was never set reads as 0 and cannot be told apart from a real 0.
	 */
	@Bindable
	public int getFreezeOrderId() {
		return freezeOrderId;
	}

	public void setFreezeOrderId(int freezeOrderId) {
		this.freezeOrderId = freezeOrderId;
	}

	@Bindable
    public ProductBuy getDpbModel() {
        return dpbModel;
    }

    public void setDpbModel(ProductBuy dpbModel) {
        this.dpbModel = dpbModel;
    }

    /**
     * Serializing this object also writes dpbModel and noticeModel, so their runtime classes must
     * be Serializable.
     */
    private ProductBuy dpbModel;

	private boolean hasAssetFiles;
	private String pzName;
	private String pzUrl;
	private String noAssetFileDes;
	private int freezeOrderId;
	private NoticeModel noticeModel;

	public NoticeModel getNoticeModel() {
		return noticeModel;
	}

	public void setNoticeModel(NoticeModel noticeModel) {
		this.noticeModel = noticeModel;
	}
}
