/*
 * Pairs a slot number with a mobile string. DeviceInfo writes these under the JSON keys "no" and
 * "mobile". The no-argument constructor leaves no at 0 and mobile null.
 */
package com.teldalia.kt.beens;

public class PhoneContact {

	private int no;
	private String mobile;

	public PhoneContact() {
	}

	public PhoneContact(int no, String mobile) {
		super();
		this.no = no;
		this.mobile = mobile;
	}

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
