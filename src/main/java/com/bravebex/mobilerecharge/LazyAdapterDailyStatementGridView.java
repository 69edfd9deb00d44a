package com.bravebex.mobilerecharge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Rows of the daily statement, one per day.
 */
public class LazyAdapterDailyStatementGridView extends BaseAdapter {
	private LinkedList<ModelClassDailyStatements> items;
	private LayoutInflater inflater;

	public LazyAdapterDailyStatementGridView(Activity a, LinkedList<ModelClassDailyStatements> items) {
		this.items = items;
		inflater = LayoutInflater.from(a);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = inflater.inflate(R.layout.row_daily_statement, parent, false);
		}
		ModelClassDailyStatements d = items.get(position);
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
