/*
 * Pages through a fixed list of views that are already built, one page per view. instantiateItem
 * adds the page's view to the pager and returns that view as the page key. isViewFromObject then
 * matches it by identity, and destroyItem removes it again. No state is saved, and a null list
 * means zero pages.
 */
package com.elbenex.chargingtrolley.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

	// 界面列表
	private List<View> pageViews;

	public GuideViewPagerAdapter(List<View> views) {
		pageViews = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		if (pageViews != null) {
			return pageViews.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pageViews.get(position), 0);
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
