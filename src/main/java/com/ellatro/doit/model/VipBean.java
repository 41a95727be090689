package com.ellatro.doit.model;

/**
 * One VIP offer of VipAdapter. All strings; a discount of "null" means none.
 */
public class VipBean {
	private String time;
	private String price;
	private String discount;

	public String getTime() {
		return time;
	}

	public void setTime(String str) {
		time = str;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String str) {
		price = str;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String str) {
		discount = str;
	}
}
