/*
 * Holds one day's figures for the daily statement as plain fields, each with a getter and setter
 * and no logic. Unset fields keep Java defaults, null for createdDate and 0.0 for every amount.
 * LazyAdapterDailyStatementGridView reads every getter to build one row.
 */
package com.bravebex.mobilerecharge;

/**
 * One day of the daily statement (Cmd=DailyReport).
 */
public class ModelClassDailyStatements {
	/**
	 * Kept as text and shown unchanged as the first line of the row.
	 */
	private String createdDate;
	private double openingbal;
	/**
	 * From here to refundout the fields come in in/out pairs. The adapter labels compayin and
	 * compayout as Commission in and out and shows the rest under their own names.
	 */
	private double compayin;
	private double compayout;
	private double bookingin;
	private double surchargein;
	private double surchargeout;
	private double paymentin;
	private double paymentout;
	private double revertin;
	private double revertout;
	private double refundin;
	private double refundout;
	/**
	 * Shown next to openingbal on the balance line. Nothing here checks it against the pairs
	 * above.
	 */
	private double closingbal;

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public double getOpeningbal() {
		return openingbal;
	}

	public void setOpeningbal(double openingbal) {
		this.openingbal = openingbal;
	}

	public double getCompayin() {
		return compayin;
	}

	public void setCompayin(double compayin) {
		this.compayin = compayin;
	}

	public double getCompayout() {
		return compayout;
	}

	public void setCompayout(double compayout) {
		this.compayout = compayout;
	}

	public double getBookingin() {
		return bookingin;
	}

	public void setBookingin(double bookingin) {
		this.bookingin = bookingin;
	}

	public double getSurchargein() {
		return surchargein;
	}

	public void setSurchargein(double surchargein) {
		this.surchargein = surchargein;
	}

	public double getSurchargeout() {
		return surchargeout;
	}

	public void setSurchargeout(double surchargeout) {
		this.surchargeout = surchargeout;
	}

	public double getPaymentin() {
		return paymentin;
	}

	public void setPaymentin(double paymentin) {
		this.paymentin = paymentin;
	}

	public double getPaymentout() {
		return paymentout;
	}

	public void setPaymentout(double paymentout) {
		this.paymentout = paymentout;
	}

	public double getRevertin() {
		return revertin;
	}

	public void setRevertin(double revertin) {
		this.revertin = revertin;
	}

	public double getRevertout() {
		return revertout;
	}

	public void setRevertout(double revertout) {
		this.revertout = revertout;
	}

	public double getRefundin() {
		return refundin;
	}

	public void setRefundin(double refundin) {
		this.refundin = refundin;
	}

	public double getRefundout() {
		return refundout;
	}

	public void setRefundout(double refundout) {
		this.refundout = refundout;
	}

	public double getClosingbal() {
		return closingbal;
	}

	public void setClosingbal(double closingbal) {
		this.closingbal = closingbal;
	}
}
