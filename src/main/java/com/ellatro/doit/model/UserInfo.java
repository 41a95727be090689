/*
 * Holds a user's profile strings: nickname, avatar URL, phone, email, gender and birthday, each
 * with a getter and setter. It also stores a token and a city, which can be set but not read back
 * through this class.
 */
package com.ellatro.doit.model;

public class UserInfo {
    private String token;

	public void setToken(String str) {
		token = str;
	}
	private String nickname;
	private String avatarUrl;
	private String phone;
	private String email;
	/**
	 * Gender is free text; no set of values is checked here.
	 */
	private String gender;
	private String city;

	public void setCity(String str) {
		city = str;
	}

	private String birthday;

	public String getNickname() {
		return nickname;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setNickname(String str) {
		nickname = str;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setBirthday(String str) {
		birthday = str;
	}

	public String getPhone() {
		return phone;
	}

	public void setAvatarUrl(String str) {
		avatarUrl = str;
	}

	public String getEmail() {
		return email;
	}

	public void setPhone(String str) {
		phone = str;
	}

	public String getGender() {
		return gender;
	}

	public void setEmail(String str) {
		email = str;
	}

	public void setGender(String str) {
		gender = str;
	}
}
