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

	public String getPrice() {
		return price;
	}

	public String getDiscount() {
		return discount;
	}
}
