/*
 * Holds one slide-menu row's title, icon resource id and selected flag, all set by the
 * constructor.
 */
package com.bravebex.mobilerecharge;

public class SlideMenuModel {
	
	public String menuTitle;
	public int menuIcon;
	public boolean isSelected;

	public SlideMenuModel(String strTitle, int menuicon, boolean isSel){
		this.menuTitle = strTitle;
		this.menuIcon  = menuicon ;
		this.isSelected = isSel;
	}

}
