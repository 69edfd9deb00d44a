/*
 * Holds one recharge for the recharge report as plain fields, each with a getter and setter and no
 * logic. LazyAdapterRechargeReportGridView reads every getter to build one row. Unset fields keep
 * Java defaults, so an unset string joins into the row as the text null and an unset number as 0
 * or 0.0.
 */
package com.bravebex.mobilerecharge;

/**
 * One recharge of the recharge report (Cmd=RechargeInfo).
 */
public class ModelClassRechargeReport {
	private String serviceName;
	private String mobileNo;
	private double openingBal;
	private double amount;
	private double closingBal;
	/**
	 * Unlike surcharge and incentive, commission is a String, so it is shown exactly as stored
	 * rather than formatted as a number.
	 */
	private String commission;
	private double surcharge;
	/**
	 * Shown after surcharge, separated by a slash, on the charges line.
	 */
	private String pSurcharge;
	private double incentive;
	private String rechargeType;
	private String requestDate;
	/**
	 * Printed after the request date with a leading #.
	 */
	private int id;
	private String transactionId;
	/**
	 * Printed after the label Client, next to transactionId after Txn.
	 */
	private String clientTxid;
	private String source;
	private String circle;
	/**
	 * An int printed as is after Status. No codes are mapped to words here.
	 */
	private int status;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public double getOpeningBal() {
		return openingBal;
	}

	public void setOpeningBal(double openingBal) {
		this.openingBal = openingBal;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getClosingBal() {
		return closingBal;
	}

	public void setClosingBal(double closingBal) {
		this.closingBal = closingBal;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public double getSurcharge() {
		return surcharge;
	}

	public void setSurcharge(double surcharge) {
		this.surcharge = surcharge;
	}

	public String getPSurcharge() {
		return pSurcharge;
	}

	public void setPSurcharge(String pSurcharge) {
		this.pSurcharge = pSurcharge;
	}

	public double getIncentive() {
		return incentive;
	}

	public void setIncentive(double incentive) {
		this.incentive = incentive;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getClientTxid() {
		return clientTxid;
	}

	public void setClientTxid(String clientTxid) {
		this.clientTxid = clientTxid;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCircle() {
		return circle;
	}

	public void setCircle(String circle) {
		this.circle = circle;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
