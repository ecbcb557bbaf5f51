/*
 * Hosts the main screen as three tabs that share one fragment container, and exits the app on a
 * quick second back press. A tap goes through onTabClicked, then selected, which sets the tab
 * highlight, then initFragment, which hides every fragment that exists and shows or lazily adds
 * the one mapped to that tab. The three fragment fields hold the shared state: they are refilled
 * from restored fragments in initView, or created on first use. Certification events from EventBus
 * open a notice dialog, and activity results are passed on to HomeFragment.
 */
package com.stone.dudufreightshipper.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindViews;
import butterknife.OnClick;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.base.IEventBus;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.dialog.AlertDialogUtil;
import com.stone.dudufreightshipper.ui.event.UpdateCertificationEvent;
import com.stone.dudufreightshipper.ui.home.fragment.HomeFragment;
import com.stone.dudufreightshipper.ui.home.fragment.LookingForCoalFragment;
import com.stone.dudufreightshipper.ui.home.fragment.MyFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * Main tab host. Each of the three tabs shows one fragment in fragment_container, created on first
 * use or taken back from those restored with the activity. The other fragments are hidden rather
 * than removed, so they keep their state between switches.
 */
public class HomeActivity extends BasePresenterActivity implements IEventBus {

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint instead of exiting.
     */
    private long firstTime = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_home;
    }

    //--------------Fragment-------------
    private HomeFragment homepageFragment;

    private LookingForCoalFragment lookingForCoalFragment;

    private MyFragment myFragment;
    /**
     * Replaced by a new transaction on every tab switch and committed in the same call.
     */
    private FragmentTransaction transaction;
    //导航相关
    @BindViews({R.id.lin_homepage, R.id.lin_classify, R.id.lin_my})
    List<LinearLayout> mTabs;

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task, so HomeActivity becomes its only
     * activity.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fragments restored with the activity are taken back, so they are not added a second time.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) homepageFragment = (HomeFragment) fragment;
            if (fragment instanceof LookingForCoalFragment) lookingForCoalFragment = (LookingForCoalFragment) fragment;
            if (fragment instanceof MyFragment) myFragment = (MyFragment) fragment;
        }
        // The default tab is lin_classify, which initFragment maps to HomeFragment.
        selected(R.id.lin_classify);

    }

    //选中item
    public void selected(int id) {
        // An id that matches no tab leaves every tab unselected and switches no fragment.
        for (LinearLayout tab : mTabs) {
            if (tab.getId() == id) {
                tab.setSelected(true);
                initFragment(tab);
            } else {
                tab.setSelected(false);
            }
        }
    }

    //隐藏Fragment
    private void hideFragments(FragmentTransaction transaction) {
        if (homepageFragment != null) {
            transaction.hide(homepageFragment);
        }

        if (lookingForCoalFragment != null) {
            transaction.hide(lookingForCoalFragment);
        }

        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @OnClick({R.id.lin_homepage, R.id.lin_classify, R.id.lin_my})
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_homepage:
                selected(R.id.lin_homepage);
                break;
            case R.id.lin_classify:
                selected(R.id.lin_classify);
                break;
            case R.id.lin_my:
                selected(R.id.lin_my);
                break;
            default:
                break;
        }
    }

    //切换Fragment
    public void initFragment(View view) {
        transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first means only the one shown below is visible,
        // whichever tab was active before.
        hideFragments(transaction);
        switch (view.getId()) {
            // lin_homepage shows LookingForCoalFragment, and lin_classify shows HomeFragment.
            case R.id.lin_homepage:
                if (lookingForCoalFragment == null) {
                    lookingForCoalFragment = new LookingForCoalFragment();
                    transaction.add(R.id.fragment_container, lookingForCoalFragment);
                }
                transaction.show(lookingForCoalFragment);
                // commitAllowingStateLoss lets a switch commit even after the activity state has
                // been saved. A switch committed that late may not survive a restore.
                transaction.commitAllowingStateLoss();
                break;
            case R.id.lin_classify:
                if (homepageFragment == null) {
                    homepageFragment = new HomeFragment();
                    transaction.add(R.id.fragment_container, homepageFragment);
                }
                transaction.show(homepageFragment);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.lin_my:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fragment_container, myFragment);
                }
                transaction.show(myFragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    //认证状态更新时的弹框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCertificationEvent(UpdateCertificationEvent message) {
        String content = message.getMessage();
        // Keeps only the text before "点击查看". For example, "认证已通过，点击查看详情" becomes "认证已通过，".
        if (message.getMessage().contains("点击查看"))
            content = message.getMessage().split("点击查看")[0];
        // The button callback is empty, so the dialog only informs the user.
        new AlertDialogUtil().show(getCurrentActivity(), "提示", content, v -> {

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to HomeFragment, whatever its request code, once that fragment
        // exists. The other two fragments receive none.
        if (homepageFragment != null)
            homepageFragment.onActivityResult(requestCode, resultCode, data);
    }

    //双击退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses less than 2000 ms apart end the process. For example, presses at
            // 10000 and 11500 exit, while a second press at 12500 shows the hint again and resets
            // the timer.
            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else {
                ToastUtil.show("再按一次返回键退出");
                firstTime = System.currentTimeMillis();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
