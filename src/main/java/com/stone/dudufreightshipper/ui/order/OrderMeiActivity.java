/*
 * Shows the buy-coal order list as four tabs over a NoPreloadViewPager, one OrderMeiFragment per
 * tab, each created with its tab title. initView builds the fragments and tabs in the same loop,
 * so tab i and page i show the same status. Two listeners keep the tabs and pages in step:
 * selecting a tab moves the pager, and settling on a page selects its tab. The page shown first is
 * the index that open passes in, read back from the intent. DepthPageTransformer is a page
 * animation that fades and shrinks the page to the right of the current one.
 */
package com.stone.dudufreightshipper.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.views.NoPreloadViewPager;
import com.stone.dudufreightshipper.ui.user.fragment.OrderMeiFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Description:订单
 */

public class OrderMeiActivity extends BasePresenterActivity {
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    /**
     * Order matters: positions 0 to 3 are both the tab indexes and the page indexes that callers
     * of open pass in.
     */
    private String[] mTitle = {"待支付","采购中", "已采购", "已取消"};

    /**
     * Filled in initView in title order and handed to MyAdapter by reference, so the adapter
     * serves these same instances.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * status is not checked here. It is used directly as the starting page index, so 2 opens the
     * third tab.
     */
    public static void open(Context context, int status) {
        Intent intent = new Intent(context, OrderMeiActivity.class);
        intent.putExtra("position", status);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "买煤订单");
        for (int i = 0; i < mTitle.length; i++) {
            fragments.add(OrderMeiFragment.newInstance(mTitle[i]));
            tabLayout.addTab(tabLayout.newTab().setText(mTitle[i]));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab to page direction of the two-way sync.
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments));
        viewpager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page to tab direction. Selecting a tab that is already selected triggers only
                // onTabReselected, which does nothing, so the two listeners do not loop.
                tabLayout.getTabAt(position).select();
            }
        });
        // Runs after setAdapter so the pager has pages to move to. With no extra it falls back to
        // 0, the first tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /**
     * Serves pages straight from the shared list: page n is fragments.get(n), and the count is the
     * list size.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> mfragmentList;

        public MyAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mfragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mfragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }

    }


    /**
     * position is the page offset from the centre: 0 is fully shown, -1 is one page left, 1 is one
     * page right.
     */
    class DepthPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // Example at position 0.5: alpha is 0.5, scale is 0.75 + 0.25 * 0.5 = 0.875, and
                // the translation is minus half the page width, so the page stays in place while
                // it shrinks and fades.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }
}
