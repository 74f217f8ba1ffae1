package com.zalnetor.eoseob.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager用のページアダプタ.
 * Each page is one of the given views, already inflated by the caller; the views are kept and
 * added to or removed from the pager as it pages.
 */
public class ViewPageAdapter extends PagerAdapter {

    /** ページのView */
    private final ArrayList<View> views;

    /** ページのタイトル（viewsと同じ並び） */
    private final String[] titles;

    /**
     * ViewPageAdapter
     *
     * @param context コンテキスト
     * @param views ページのView
     * @param titles ページのタイトル
     */
    public ViewPageAdapter(Context context, ArrayList<View> views, String[] titles) {

        super();
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {

        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }

}
