/*
 * Binds each ModelClassDailyStatements to one row_daily_statement view, reusing a recycled row
 * when the list offers one and inflating a new one otherwise. Each TextView gets a fixed label
 * joined with the item's values.
 */
package com.bravebex.mobilerecharge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Rows of the daily statement, one per day.
 */
public class LazyAdapterDailyStatementGridView extends ArrayAdapter<ModelClassDailyStatements> {

	public LazyAdapterDailyStatementGridView(Activity a, LinkedList<ModelClassDailyStatements> items) {
		super(a, R.layout.row_daily_statement, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with parent and false gives the row its layout params without attaching it,
		// since the list does the attaching itself.
		View vi = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_daily_statement, parent, false);
		// The doubles use Java's default string form, so openingbal 100 and closingbal 80.5 show
		// as Opening 100.0  Closing 80.5.
		ModelClassDailyStatements d = getItem(position);
		((TextView) vi.findViewById(R.id.txtDsDate)).setText(d.getCreatedDate());
		((TextView) vi.findViewById(R.id.txtDsBalance)).setText("Opening " + d.getOpeningbal() + "  Closing " + d.getClosingbal());
		((TextView) vi.findViewById(R.id.txtDsCommission)).setText("Commission in " + d.getCompayin() + "  out " + d.getCompayout());
		((TextView) vi.findViewById(R.id.txtDsBooking)).setText("Booking in " + d.getBookingin() + "  Surcharge in " + d.getSurchargein() + "  out " + d.getSurchargeout());
		((TextView) vi.findViewById(R.id.txtDsPayment)).setText("Payment in " + d.getPaymentin() + "  out " + d.getPaymentout());
		((TextView) vi.findViewById(R.id.txtDsRevert)).setText("Revert in " + d.getRevertin() + "  out " + d.getRevertout());
		((TextView) vi.findViewById(R.id.txtDsRefund)).setText("Refund in " + d.getRefundin() + "  out " + d.getRefundout());
		return vi;
	}
}
