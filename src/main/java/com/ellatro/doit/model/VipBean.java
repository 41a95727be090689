/*
 * String holder for one VIP offer. Prices and times are not parsed, so any formatting or
 * arithmetic falls to the reader.
 */
package com.ellatro.doit.model;

/**
 * One VIP offer of VipAdapter. All strings; a discount of "null" means none.
 */
public class VipBean {
	private String id;
	private String time;
	private String price;
	private String discount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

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
