/*
 * Builds a company profile from a JSON object through create, which fills each field it reads and
 * puts an empty string or zero in place of any missing key, so those getters never return null
 * after create. Area, IsVip and id are never touched by create and stay null or zero until their
 * setters are called. The remaining methods are plain accessors with no checks.
 */
package com.prilator.model;

import com.prilator.afinal.annotation.a.e;

import org.json.JSONObject;

/**
 * 公司信息
 */
@e(a="company")
public class Company {
	/**
	 * Separate from cid: create writes the JSON "Id" key into cid and leaves this field at zero.
	 */
	private int id;
	private int cid;
	private String CompanyName;
	private String Contact;
	private String IsVip;
	private String Area;
	private String Trade;
	private String Worker;
	private String Logo;
	private String Date;
	private String Introduce;
	private String Tel;
	private String Address;
	/**
	 * The only number besides the ids; create reads it with optInt and stores 0 when the "Map" key
	 * is absent.
	 */
	private int Map;
	
	
	/**
	 * Each key is checked with has before it is read, so an absent key always gets the fixed
	 * default of "" or 0. For example, {"Id":7} gives cid 7, Map 0 and an empty string in every
	 * text field that create reads. The JSON object itself must not be null.
	 */
	public static Company create(JSONObject json) {
		Company company = new Company();
		if (json.has("Contact")) {
			company.setContact(json.optString("Contact"));
		}else{
			company.setContact("");
		}
		if (json.has("Tel")) {
			company.setTel(json.optString("Tel"));
		}else{
			company.setTel("");
		}
		if (json.has("Address")) {
			company.setAddress(json.optString("Address"));
		}else{
			company.setAddress("");
		}
		if (json.has("Map")) {
			company.setMap(json.optInt("Map"));
		}else{
			company.setMap(0);
		}
		// The JSON key is "Id" but the value is stored in cid, not in id.
		if (json.has("Id")) {
			company.setCid(json.optInt("Id"));
		}else{
			company.setCid(0);
		}
		if (json.has("CompanyName")) {
			company.setCompanyName(json.optString("CompanyName"));
		}else{
			company.setCompanyName("");
		}
		if (json.has("Trade")) {
			company.setTrade(json.optString("Trade"));
		}else{
			company.setTrade("");
		}
		if (json.has("Worker")) {
			company.setWorker(json.optString("Worker"));
		}else {
			company.setWorker("");
		}
		if (json.has("Logo")) {
			company.setLogo(json.optString("Logo"));
		}else {
			company.setLogo("");
		}
		if (json.has("Date")) {
			company.setDate(json.optString("Date"));
		}else {
			company.setDate("");
		}
		if (json.has("Introduce")) {
			company.setIntroduce(json.optString("Introduce"));
		}else {
			company.setIntroduce("");
		}
		return company;

	}
	public String getAddress() {
		return Address;
	}

	public String getArea() {
		return Area;
	}

	public int getCid() {
		return cid;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getContact() {
		return Contact;
	}

	public String getDate() {
		return Date;
	}

	public int getId() {
		return id;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public String getIsVip() {
		return IsVip;
	}

	public String getLogo() {
		return Logo;
	}

	public int getMap() {
		return Map;
	}


	public String getTel() {
		return Tel;
	}

	public String getTrade() {
		return Trade;
	}

	public String getWorker() {
		return Worker;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setArea(String area) {
		Area = area;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	public void setIsVip(String isVip) {
		IsVip = isVip;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public void setMap(int map) {
		Map = map;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public void setTrade(String trade) {
		Trade = trade;
	}

	public void setWorker(String worker) {
		Worker = worker;
	}

}
