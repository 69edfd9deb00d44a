/*
 * Holds one statement entry as plain fields, each with a getter and setter and no logic.
 * LazyAdapterStatementGridView reads it field by field.
 */
package com.bravebex.mobilerecharge;

/**
 * One entry of the statement report (Cmd=Statement).
 */
public class ModelClassStatement {
	/**
	 * Shown unchanged as the first line of the row.
	 */
	private String createDate;
	private String remark;
	private String paymentType;
	/**
	 * Unlike userAmount, this is an int, so it holds no fraction. The row shows it after Amount
	 * and userAmount after Balance.
	 */
	private int amount;
	private double userAmount;
	/**
	 * Printed in brackets after paymentType.
	 */
	private int paymentTypeId;
	private String userName;
	private String mobileNo;
	/**
	 * Shown after Recharge, with payTrfId after Transfer, on the same line.
	 */
	private int rechargeId;
	private int payTrfId;

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public double getUserAmount() {
		return userAmount;
	}

	public void setUserAmount(double userAmount) {
		this.userAmount = userAmount;
	}

	public int getPaymentTypeId() {
		return paymentTypeId;
	}

	public void setPaymentTypeId(int paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public int getRechargeId() {
		return rechargeId;
	}

	public void setRechargeId(int rechargeId) {
		this.rechargeId = rechargeId;
	}

	public int getPayTrfId() {
		return payTrfId;
	}

	public void setPayTrfId(int payTrfId) {
		this.payTrfId = payTrfId;
	}
}
