package com.bravebex.mobilerecharge;

/**
 * One phone-book entry of the contact pickers and share lists: a name, a phone number (or, in the
 * e-mail share list, an address) and whether its row is checked.
 */
public class ContactBean {
	private String name, phoneNo;
	private boolean check;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
