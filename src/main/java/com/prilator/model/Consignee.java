/*
 * Observable data-binding model of a delivery address: an id, the consignee's name and mobile
 * number, three region levels, a street line and a default flag. Getters carry @Bindable, so
 * layouts can bind to each property by name. The setters only assign fields and send no change
 * notice, so bound views show new values only after the object is bound again.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class Consignee extends BaseObservable {

    /**
     * Boxed, so the id is null when never set.
     */
    private Integer id;
    private String consigneeName;
    private String consigneeMobile;
    /**
     * Province, city and district are separate strings, and no code here joins them or checks that
     * they belong together.
     */
    private String province;
    private String city;
    private String district;
    private String consigneeAddress;
    // 0: the default address
    private Byte isDefault;

    @Bindable
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Bindable
    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    @Bindable
    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    @Bindable
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Bindable
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Bindable
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Bindable
    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    /**
     * A Byte, so it can be null; a comparison with 0 must handle null first or unboxing throws
     * NullPointerException.
     */
    @Bindable
    public Byte getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Byte isDefault) {
        this.isDefault = isDefault;
    }
}
