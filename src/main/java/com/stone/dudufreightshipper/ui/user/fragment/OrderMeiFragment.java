/*
 * Lists coal product orders for one tab in a pull-to-refresh list with paging, using the same
 * layout and paging flow as OrderFragment. The tab title passed to newInstance selects a status
 * code sent with each request. Each page from listMyProductOrders goes to OrderMeiAdapter
 * unchanged: page one replaces the list and later pages append. Pull-down, the refresh callback
 * and an UpdateStatus event all restart from page one.
 */
package com.stone.dudufreightshipper.ui.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterFragment;
import com.stone.dudufreightshipper.common.base.IEventBus;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.event.UpdateStatus;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;
import com.stone.dudufreightshipper.ui.user.adapter.OrderMeiAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderMeiFragment extends BasePresenterFragment implements IEventBus {

    private String mTitle;
    private OrderMeiAdapter orderAdapter;

    public static OrderMeiFragment newInstance(String title) {
        OrderMeiFragment fragment = new OrderMeiFragment();
        // Kept in the arguments, so a fragment the system recreates still has its title.
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;
    @BindView(R.id.pull_refresh_view)
    PullRefreshView pull_refresh_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if the fragment was not created through newInstance, because then there are no
        // arguments.
        mTitle = getArguments().getString("title");
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    UsePresenter usePresenter;

    @Override
    public void initView() {
        pull_refresh_view.setColor(R.color.FFF5F7FA);
        pull_refresh_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter and presenter must exist before the first getDate call below.
        orderAdapter = new OrderMeiAdapter();
        pull_refresh_view.setAdapter(orderAdapter);
        usePresenter = new UsePresenter(this);

        pull_refresh_view.showLoading();
        getDate();

        pull_refresh_view.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDate();
        });
        pull_refresh_view.setLoadmoreListener(refreshLayout -> {
            // pageSize holds last_page from the reply. With last_page 2, one load-more fetches
            // page 2 and the next only stops the animation.
            if (page < pageSize) {
                page++;
                getDate();
            } else {
                pull_refresh_view.finishLoadmore();
            }
        });
        pull_refresh_view.refresh(view -> {
            pull_refresh_view.showLoading();
            page = 1;
            getDate();
        });


    }


    int page = 1;
    int pageSize = 1;

    /**
     * The title maps to a status code: "待支付" to "-1", "采购中" to "1", "已采购" to "2", "已取消" to "3".
     * Any other title sends the page alone.
     */
    public void getDate() {
        Map<String, Object> param = new HashMap<>();
        if (mTitle.equals("待支付")) {
            param.put("status", "-1");
        } else if (mTitle.equals("采购中")) {
            param.put("status", "1");
        } else if (mTitle.equals("已采购")) {
            param.put("status", "2");
        } else if (mTitle.equals("已取消")) {
            param.put("status", "3");
        }
        param.put("page", page);
        usePresenter.listMyProductOrders(Util.body(param), data -> {
            pull_refresh_view.finishLoading();
            if (data.isSuccess()) {
                pageSize = data.getData().getLast_page();
                // An empty first page shows the empty state, but the list is still cleared next,
                // so no earlier rows remain.
                if (page == 1 && data.getData().getList().size() == 0) {
                    pull_refresh_view.showEmpty(data.getMessage());

                }
                // Clearing only on page one lets later pages accumulate through setDate, which
                // appends.
                if (page == 1) {
                    orderAdapter.getList().clear();
                }
                orderAdapter.setDate(data.getData().getList());
            } else {
                // A failed reply shows the server message both as the empty state and as a toast;
                // a request error shows the error state instead.
                pull_refresh_view.showEmpty(data.getMessage());
                ToastUtil.show(data.getMessage());
            }
            // Ends the pull-down animation after any reply.
            pull_refresh_view.finishRefresh();
        }, e -> pull_refresh_view.showError(e));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Runs on the main thread because it touches views. It reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateStatusEvent(UpdateStatus event) {
        page = 1;
        getDate();
    }
}
