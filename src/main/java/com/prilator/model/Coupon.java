/*
 * Holds one coupon's values as a data-binding bean: every getter is @Bindable and every setter
 * only stores its value. The class is also Serializable, so a coupon can be passed as a single
 * object. id and type are primitive int and read as 0 when unset. Every other field is a boxed
 * number, BigDecimal or String and reads as null until set.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class Coupon extends BaseObservable implements Serializable {

    /**
     * Fixed version id; keep it unchanged unless a change makes previously serialized coupons
     * unreadable.
     */
    private static final long serialVersionUID = -8125828937915101660L;

    private int id;

    private String code;

    private String title;

    /**
     * nominalValue and useMoney are BigDecimal, so compare them with compareTo: 50 and 50.00 are
     * equal by compareTo but not by equals.
     */
    private BigDecimal nominalValue;

    private int type;

    private String description;

    private String source;

    private String warn;

    private String warn2;

    private String warn3;

    //控制提示框是否弹出
    private Byte isTip;

    private Byte activate;

    private String dialogWarn;

    private BigDecimal useMoney;

    /**
     * useTerm is boxed, so null (unset) differs from 0, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer useTerm;

    private Byte status;
    /**
     * status and isUsable are separate flags with nothing here keeping them in step, so a check on
     * one says nothing about the other.
     */
    private Byte isUsable;

    /**
     * startTime and endTime are plain strings. Nothing parses or compares them, so an end before
     * the start is stored as is.
     */
    private String startTime;

    private String endTime;

    private Byte useScope;

    private String selText;

    /**
     * Bound to a primitive int, so a layout shows 0 until setId runs. The setter does not notify,
     * so a later setId appears only after the binding is evaluated again.
     */
    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public BigDecimal getNominalValue() {
        return nominalValue;
    }

    public void setNominalValue(BigDecimal nominalValue) {
        this.nominalValue = nominalValue;
    }

    @Bindable
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Bindable
    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    @Bindable
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Bindable
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Bindable
    public BigDecimal getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(BigDecimal useMoney) {
        this.useMoney = useMoney;
    }

    @Bindable
    public Integer getUseTerm() {
        return useTerm;
    }

    public void setUseTerm(Integer useTerm) {
        this.useTerm = useTerm;
    }

    @Bindable
    public Byte getIsUsable() {
        return isUsable;
    }

    public void setIsUsable(Byte isUsable) {
        this.isUsable = isUsable;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Bindable
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Bindable
    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    @Bindable
    public String getWarn2() {
        return warn2;
    }

    public void setWarn2(String warn2) {
        this.warn2 = warn2;
    }

    @Bindable
    public String getWarn3() {
        return warn3;
    }

    public void setWarn3(String warn3) {
        this.warn3 = warn3;
    }

    @Bindable
    public String getDialogWarn() {
        return dialogWarn;
    }

    public void setDialogWarn(String dialogWarn) {
        this.dialogWarn = dialogWarn;
    }

    @Bindable
    public Byte getIsTip() {
        return isTip;
    }

    public void setIsTip(Byte isTip) {
        this.isTip = isTip;
    }

    @Bindable
    public Byte getActivate() {
        return activate;
    }

    public void setActivate(Byte activate) {
        this.activate = activate;
    }

    @Bindable
    public Byte getUseScope() {
        return useScope;
    }

    public void setUseScope(Byte useScope) {
        this.useScope = useScope;
    }

    @Bindable
    public String getSelText() {
        return selText;
    }

    public void setSelText(String selText) {
        this.selText = selText;
    }
}
