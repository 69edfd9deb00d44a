/*
 * Binds each ModelClassStatement to one row_statement view, reusing a recycled row or inflating a
 * new one, and fills five TextViews from the entry.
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
 * Rows of the statement report, one per entry.
 */
public class LazyAdapterStatementGridView extends ArrayAdapter<ModelClassStatement> {

	public LazyAdapterStatementGridView(Activity a, LinkedList<ModelClassStatement> items) {
		super(a, R.layout.row_statement, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_statement, parent, false);
		// amount is an int and userAmount a double, so 50 and 120.5 print as Amount 50  Balance
		// 120.5. The remark is set as stored.
		ModelClassStatement s = getItem(position);
		((TextView) vi.findViewById(R.id.txtStDate)).setText(s.getCreateDate());
		((TextView) vi.findViewById(R.id.txtStUser)).setText(s.getUserName() + "  " + s.getMobileNo());
		((TextView) vi.findViewById(R.id.txtStPayment)).setText(s.getPaymentType() + " (" + s.getPaymentTypeId() + ")  Recharge " + s.getRechargeId() + "  Transfer " + s.getPayTrfId());
		((TextView) vi.findViewById(R.id.txtStAmount)).setText("Amount " + s.getAmount() + "  Balance " + s.getUserAmount());
		((TextView) vi.findViewById(R.id.txtStRemark)).setText(s.getRemark());
		return vi;
	}
}
