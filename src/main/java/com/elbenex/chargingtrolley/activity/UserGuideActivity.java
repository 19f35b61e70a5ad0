/*
 * Builds the guide pages from a string-array resource, one TextView per entry in array order, and
 * hands them to a ViewPager through GuideViewPagerAdapter.
 */
package com.elbenex.chargingtrolley.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户指南：一页一步，左右滑动翻页（GuideViewPagerAdapter）。
 */
public class UserGuideActivity extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    public int inflateContentView() {
        return R.layout.activity_user_guide;
    }

    @Override
    public void findViews() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void init() {
        setTitleText("用户指南");
        List<View> pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String text : getResources().getStringArray(R.array.account_guide_pages)) {
            // Inflated against the pager without attaching, so the page gets layout params for it
            // but is not added here. The layout's root must be a TextView, or the cast throws.
            TextView page = (TextView) inflater.inflate(R.layout.item_user_guide, mViewPager, false);
            page.setText(text);
            pages.add(page);
        }
        mViewPager.setAdapter(new GuideViewPagerAdapter(pages));
    }

    @Override
    public void addListeners() {
    }
}
