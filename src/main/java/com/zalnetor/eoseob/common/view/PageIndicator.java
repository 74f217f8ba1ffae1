package com.zalnetor.eoseob.common.view;

import android.support.v4.view.ViewPager;

/**
 * Implementations receive the bound ViewPager's page events through the inherited
 * OnPageChangeListener methods, and may pass them on to the listener set with
 * setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener{
	
	/** Bind the indicator to a ViewPager. */
	void setViewPager(ViewPager view);
	
	/** Bind the indicator to a ViewPager. Set the <code>initialPosition</code> to be a current position. */ 
	void setViewPager(ViewPager view,int initialPosition);
	
	/**Set the current page of the bound ViewPager*/
	void setCurrentItem(int item);
	
	/**Bind an OnPageChangeListener. */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
	/**Notify the indicator that the data set has changed**/
	void notifyDataSetChanged();

}
