package com.bravebex.mobilerecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cells of the home grid and of the operator grids: each icon over its title, paired by index.
 */
public class MenuArrayAdapter extends ArrayAdapter<String> {
	private Integer[] icons;

	/**
	 * The last argument is passed as "" by every caller and is not used.
	 */
	public MenuArrayAdapter(Context context, String[] titles, Integer[] icons, String unused) {
		super(context, R.layout.menu_grid_item, titles);
		this.icons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.menu_grid_item, parent, false);
		((ImageView) vi.findViewById(R.id.imgMenuIcon)).setImageResource(icons[position]);
		((TextView) vi.findViewById(R.id.txtMenuTitle)).setText(getItem(position));
		return vi;
	}
}
