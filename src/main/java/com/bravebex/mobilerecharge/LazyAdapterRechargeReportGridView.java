/*
 * Binds each ModelClassRechargeReport to one row_recharge_report view, reusing the recycled row
 * when given and inflating one otherwise. It then writes six TextViews by joining labels with the
 * item's fields.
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
 * Rows of the recharge report, one per recharge.
 */
public class LazyAdapterRechargeReportGridView extends ArrayAdapter<ModelClassRechargeReport> {

	public LazyAdapterRechargeReportGridView(Activity a, LinkedList<ModelClassRechargeReport> items) {
		super(a, R.layout.row_recharge_report, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Passing parent with false lets the inflated row take its layout params while the list
		// does the attaching.
		View vi = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_recharge_report, parent, false);
		// String fields such as commission print as stored, doubles with at least one decimal and
		// ints plain. For example, id 42 and amount 10 give a date line ending #42 and a mobile
		// line with Amount 10.0.
		ModelClassRechargeReport r = getItem(position);
		((TextView) vi.findViewById(R.id.txtRrDate)).setText(r.getRequestDate() + "  #" + r.getId());
		((TextView) vi.findViewById(R.id.txtRrService)).setText(r.getServiceName() + " " + r.getRechargeType() + ", " + r.getCircle() + " (" + r.getSource() + ")");
		((TextView) vi.findViewById(R.id.txtRrMobile)).setText(r.getMobileNo() + "  Amount " + r.getAmount() + "  Status " + r.getStatus());
		((TextView) vi.findViewById(R.id.txtRrBalance)).setText("Opening " + r.getOpeningBal() + "  Closing " + r.getClosingBal());
		((TextView) vi.findViewById(R.id.txtRrCharges)).setText("Commission " + r.getCommission() + "  Surcharge " + r.getSurcharge() + " / " + r.getPSurcharge() + "  Incentive " + r.getIncentive());
		((TextView) vi.findViewById(R.id.txtRrTransaction)).setText("Txn " + r.getTransactionId() + "  Client " + r.getClientTxid());
		return vi;
	}
}
