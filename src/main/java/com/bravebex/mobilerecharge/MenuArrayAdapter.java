package com.bravebex.mobilerecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cells of the home grid and of the operator grids: each icon over its title, paired by index.
 */
public class MenuArrayAdapter extends BaseAdapter {
	private String[] titles;
	private Integer[] icons;
	private LayoutInflater inflater;

	/**
	 * The last argument is passed as "" by every caller and is not used.
	 */
	public MenuArrayAdapter(Context context, String[] titles, Integer[] icons, String unused) {
		this.titles = titles;
		this.icons = icons;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = inflater.inflate(R.layout.menu_grid_item, parent, false);
		}
		((ImageView) vi.findViewById(R.id.imgMenuIcon)).setImageResource(icons[position]);
		((TextView) vi.findViewById(R.id.txtMenuTitle)).setText(titles[position]);
		return vi;
	}
}
