/*
 * Plain mutable holder of per-item boolean flags plus two strings, strG and strF; every field is
 * public and there is no behaviour.
 */
package com.prilator.view.datepicker.entities;

public class DPInfo {
    public boolean isSelected;
    public boolean isClickable;
    public boolean isToday;
    public boolean isDeferred;
    public boolean isDecorBG;
    public boolean isDecorTL;
    public boolean isDecorTR;
    public boolean isDecorT;
    public boolean isDecorL;
    public boolean isDecorR;
    public String strG;
    public String strF;
    public boolean isSolarTerms;
    public boolean isHoliday;
    public boolean isFestival;
    public boolean isWeekend;
}
