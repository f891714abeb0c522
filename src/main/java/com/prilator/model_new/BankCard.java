/*
 * Holds one user's bound bank card: the card number, the bank it belongs to, the holder's name and
 * identity number, a status and two more codes. All of them are plain properties with no checks.
 * Being Serializable, an instance can be passed whole wherever Java serialization is used.
 */
package com.prilator.model_new;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankCard implements Serializable{
    private static final long serialVersionUID = 1L;
    private int id ;
	private String bankCardNumber;
	private int userId;
	private String userRealName;
	private int bankId ;
	private String bankName;
	private String logoUrl;
	/**
	 * An int code whose values are not defined in this class; it reads 0 until set.
	 */
	private int status ;
	private String llpayId;
	private int isIdEdit;
    /**
     * Kept as plain text, with no formatting or masking applied in this class.
     */
    private String userIdNo;	//身份证号 
	
	
	
	public String getBankCardNumber() {
		return bankCardNumber;
	}
	public int getBankId() {
		return bankId;
	}
	public String getBankName() {
		return bankName;
	}
	public int getId() {
		return id;
	}
	public int getIsIdEdit() {
		return isIdEdit;
	}
	public String getLlpayId() {
		return llpayId;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public int getStatus() {
		return status;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserIdNo() {
		return userIdNo;
	}
	public String getUserRealName() {
		return userRealName;
	}
	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}
	public void setBankId(int bankId) {
		this.bankId = bankId;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsIdEdit(int isIdEdit) {
		this.isIdEdit = isIdEdit;
	}
	public void setLlpayId(String llpayId) {
		this.llpayId = llpayId;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserIdNo(String userIdNo) {
		this.userIdNo = userIdNo;
	}
	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}


}
