/*
 * Shows the order list as four tab pages, one OrderFragment per title, and keeps the TabLayout and
 * the NoPreloadViewPager on the same index. initView builds fragments and tabs in one loop. It
 * then wires a tab listener that moves the pager and a page listener that selects the tab, so
 * either control drives the other. The adapter reads the same fragments list the activity fills.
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
import com.stone.dudufreightshipper.ui.user.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class OrderActivity extends BasePresenterActivity {


    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Index i is the tab position, the page position and the title the page's fragment is created
     * with; adding a title adds a tab and a page together.
     */
    private String[] mTitle = {"预约中", "进行中", "已完成", "已取消"};

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Starts this screen with no extras; initView reads nothing from the intent.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {


        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "订单列表");
        // Fragments and tabs are appended in the same loop, so tab i matches page i and getTabAt
        // in the page listener always gets a position in range.
        for (int i = 0; i < mTitle.length; i++) {
            fragments.add(OrderFragment.newInstance(mTitle[i]));
            tabLayout.addTab(tabLayout.newTab().setText(mTitle[i]));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter receives the activity's own list, not a copy, so getCount reflects the
        // list's size whenever the pager asks.
        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments));

        viewpager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which calls setCurrentItem with the
                // position the pager is already on.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order;
    }


    public class MyAdapter extends FragmentPagerAdapter {

        private List<Fragment> mfragmentList;

        public MyAdapter(FragmentManager mFragmentManager, List<Fragment> fragmentList) {
            super(mFragmentManager);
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
     * Maps a page's offset from the centre (0 centred, -1 one page left, 1 one page right) to
     * alpha, translation and scale.
     */
    class DepthPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View page, float position) {

            int pageWidth = page.getWidth();

            if (position < -1) { // [-Infinity,-1)

                // This page is way off-screen to the left.

                page.setAlpha(0);

            } else if (position <= 0) { // [-1,0]

                // Use the default slide transition when moving to the left page

                page.setAlpha(1);

                page.setTranslationX(0);

                page.setScaleX(1);

                page.setScaleY(1);

            } else if (position <= 1) { // (0,1]

                // Fade the page out.

                page.setAlpha(1 - position);

                // Counteract the default slide transition

                page.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)

                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));

                // Example: at position 0.5 on a 1080-pixel page, alpha is 0.5, translationX is
                // -540 so the page holds still, and scale is 0.75 + 0.25 × 0.5 = 0.875.
                page.setScaleX(scaleFactor);

                page.setScaleY(scaleFactor);

            } else { // (1,+Infinity]

                // This page is way off-screen to the right.

                page.setAlpha(0);

            }

        }
    }
}
