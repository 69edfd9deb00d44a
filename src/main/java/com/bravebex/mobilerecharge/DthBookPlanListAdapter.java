/*
 * Adapts a list of SchemeBean plans to a ListView. Each row inflates plan_list_raw and shows the
 * scheme's name, amount and offer text. getCount and getView read the constructor's list by
 * position, while getItem and getItemId do not expose the beans.
 */
package com.bravebex.mobilerecharge;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;

public class DthBookPlanListAdapter extends BaseAdapter {

	private Activity activity;
	private LinkedList<SchemeBean> items;
	/**
	 * Static, so it is shared across instances and reset by each constructor.
	 */
	private static LayoutInflater inflater=null;

	public DthBookPlanListAdapter(Activity a, final LinkedList<SchemeBean> planItems) {
		// Parameterized Constructor
		activity = a;
		// Kept by reference, so the caller's later changes to the list show after
		// notifyDataSetChanged.
		items = planItems;
		inflater =(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		// Reuses a recycled row when one is given, but the child views are still looked up on each
		// call.
		if (convertView==null) {
			vi = inflater.inflate(R.layout.plan_list_raw, null);
		}
		

		TextView schemeName = (TextView) vi.findViewById(R.id.schemeName);
		TextView schemePrice = (TextView) vi.findViewById(R.id.schemePrice);
		TextView schemeDesc = (TextView) vi.findViewById(R.id.schemeDesc);
	
		SchemeBean vmpMessage = items.get(position);
		// Prefixing with "" turns any value into text, with null becoming the word null.
		schemeName.setText("" + vmpMessage.getSname());
		schemePrice.setText("" + vmpMessage.getSamount());
		schemeDesc.setText("" + vmpMessage.getSoffer());
				
		return vi;
	}

	@Override
	public int getCount() {
		return items.size();
	}

}
