/*
 * Observable, Serializable model that groups a type name, a description and an int type value with
 * two product lists, one of NetProduct and one of CommonProductModel. Every getter is @Bindable,
 * and the setters only assign the field.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

/**
 * 商城Model
 **/
public class Good extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 4544544912798770087L;
    private String typeName;
    private String description;

	@Bindable
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

	@Bindable
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Bindable
	public int getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(int typeValue) {
		this.typeValue = typeValue;
	}

	/**
	 * Primitive, so it reads as 0 until set.
	 */
	private int typeValue;

	@Bindable
	public List<NetProduct> getNpList() {
		return npList;
	}

	public void setNpList(List<NetProduct> npList) {
		this.npList = npList;
	}

	/**
	 * The list and its elements are written during serialization, so each NetProduct, and each
	 * CommonProductModel in rpList, must be Serializable. The getters return the stored list, so
	 * changes made through them alter this model.
	 */
	private List<NetProduct> npList;

	@Bindable
	public List<CommonProductModel> getRpList() {
		return rpList;
	}

	public void setRpList(List<CommonProductModel> rpList) {
		this.rpList = rpList;
	}

	private List<CommonProductModel> rpList;
}
