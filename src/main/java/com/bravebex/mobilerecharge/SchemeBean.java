/*
 * Holds a scheme's name, amount and offer as plain strings, each with a getter and setter and no
 * validation.
 */
package com.bravebex.mobilerecharge;

public class SchemeBean {
	private String sname,samount,soffer;

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getSamount() {
		return samount;
	}

	public void setSamount(String samount) {
		this.samount = samount;
	}

	public String getSoffer() {
		return soffer;
	}

	public void setSoffer(String soffer) {
		this.soffer = soffer;
	}
}
