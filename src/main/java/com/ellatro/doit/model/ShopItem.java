/*
 * Holds one shop item: name, subtitle, image and cover URLs, brand, description, a price as a
 * double and a stock count as an int. Each has a plain getter and setter that store the value as
 * given, with no range check on price or stock.
 */
package com.ellatro.doit.model;

public class ShopItem {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String str) {
		name = str;
	}

	private String subtitle;

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String str) {
		subtitle = str;
	}

	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String str) {
		imageUrl = str;
	}

	private String brand;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String str) {
		brand = str;
	}

	/**
	 * Held as a double, so a price such as 0.1 is stored as a binary approximation.
	 */
	private double price;

	public double getPrice() {
		return price;
	}

	public void setPrice(double d) {
		price = d;
	}

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String str) {
		description = str;
	}

	private String coverUrl;

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String str) {
		coverUrl = str;
	}

	private int stock;

	public int getStock() {
		return stock;
	}

	public void setStock(int i) {
		stock = i;
	}
}
