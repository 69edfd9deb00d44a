/*
 * Builds the rows of a slide-menu list by pairing each label in menuit with the drawable resource
 * at the same index in menuimg. getView inflates raw_slidemenu only when no row is offered for
 * reuse, and caches the row's child views in a viewHolder stored as its tag.
 */
package com.bravebex.mobilerecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SliderMenuAdapter extends BaseAdapter
{
	String[] menuit;
	Integer[] menuimg;

	private Context context;
	private LayoutInflater inflater;

	/**
	 * The arrays are matched by index, so the image array must have at least as many entries as
	 * menuItems, because getView reads both at every position below getCount.
	 */
	public SliderMenuAdapter(Context con, String[] menuItems, Integer[] mThumbIdsfinal) 
	{
		this.menuit 	= menuItems;
		this.menuimg 	= mThumbIdsfinal;
		this.context 	= con;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		return menuit.length;
	}

	@Override
	public Object getItem(int position) 
	{
		return menuit[position];
	}

	@Override
	public int getViewTypeCount() 
	{
		return super.getViewTypeCount();
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public int getItemViewType(int position) 
	{
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) 
	{
		viewHolder holder = null;

		// A null view means there is no row to recycle, so one is inflated and its holder is
		// attached as the tag. Otherwise the saved holder is reused and findViewById is not called
		// again.
		if(converView == null) 
		{
			converView = inflater.inflate(R.layout.raw_slidemenu, null);				

			holder = new viewHolder();
			holder.relativeLayout = (RelativeLayout) converView.findViewById(R.id.relativeSlideMain);
			converView.setTag(holder);

			holder.relMenuSlide = (TextView) converView.findViewById(R.id.relMenuSlide);
			holder.imgIcon = (ImageView) converView.findViewById(R.id.imgIcon);
		} 
		else 
		{
			holder = (viewHolder) converView.getTag();
		}

		holder.relMenuSlide.setText(menuit[position]);
		holder.imgIcon.setImageResource(menuimg[position]);

		return converView;
	}

	static class viewHolder 
	{
		RelativeLayout relativeLayout;
		TextView relMenuSlide;
		ImageView imgIcon;
	}

}
