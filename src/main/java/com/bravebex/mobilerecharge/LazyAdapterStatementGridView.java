package com.bravebex.mobilerecharge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Rows of the statement report, one per entry.
 */
public class LazyAdapterStatementGridView extends BaseAdapter {
	private LinkedList<ModelClassStatement> items;
	private LayoutInflater inflater;

	public LazyAdapterStatementGridView(Activity a, LinkedList<ModelClassStatement> items) {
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
			vi = inflater.inflate(R.layout.row_statement, parent, false);
		}
		ModelClassStatement s = items.get(position);
		((TextView) vi.findViewById(R.id.txtStDate)).setText(s.getCreateDate());
		((TextView) vi.findViewById(R.id.txtStUser)).setText(s.getUserName() + "  " + s.getMobileNo());
		((TextView) vi.findViewById(R.id.txtStPayment)).setText(s.getPaymentType() + " (" + s.getPaymentTypeId() + ")  Recharge " + s.getRechargeId() + "  Transfer " + s.getPayTrfId());
		((TextView) vi.findViewById(R.id.txtStAmount)).setText("Amount " + s.getAmount() + "  Balance " + s.getUserAmount());
		((TextView) vi.findViewById(R.id.txtStRemark)).setText(s.getRemark());
		return vi;
	}
}
