/*
 * Lists orders for one tab, chosen by the title passed to newInstance, in a pull-to-refresh list
 * with paging. initView builds the adapter and presenter and then asks for page one. Pull-down,
 * load-more and the view's refresh callback all go through getDate, which sends the page number
 * and a status filter derived from the title. A reply for page one replaces the list and a reply
 * for a later page is appended. For each tab except "预约中", every order is split into one row per
 * driver order. An UpdateStatus event also restarts from page one.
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
import com.stone.dudufreightshipper.ui.home.bean.ListMyOrdersBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;
import com.stone.dudufreightshipper.ui.user.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BasePresenterFragment implements IEventBus {

    /**
     * Tab title read from the arguments in onCreateView; getDate chooses the request filter by
     * comparing against it.
     */
    private String mTitle;
    private OrderAdapter orderAdapter;

    public static OrderFragment newInstance(String title) {
        OrderFragment fragment = new OrderFragment();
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
        // Requires the fragment to have been made by newInstance: without arguments getArguments
        // returns null and this line throws.
        mTitle = getArguments().getString("title");
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Bind result kept so onDestroyView can release the view fields.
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
        // The adapter and presenter are created before the first getDate call, which uses both.
        orderAdapter = new OrderAdapter();
        pull_refresh_view.setAdapter(orderAdapter);
        usePresenter = new UsePresenter(this);

        pull_refresh_view.showLoading();
        getDate();

        // Pull-down restarts at page one, so the reply clears the list before adding rows.
        pull_refresh_view.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDate();
        });
        pull_refresh_view.setLoadmoreListener(refreshLayout -> {
            // pageSize holds the server's max_page. With max_page 3, load-more fetches pages 2 and
            // 3, and a further pull only ends the load-more animation. Before the first reply
            // pageSize is 1, so load-more fetches nothing until then.
            if (page < pageSize) {
                page++;
                getDate();
            } else {
                pull_refresh_view.finishLoadmore();
            }
        });
        // Registers a callback that shows the loading state and reloads page one.
        pull_refresh_view.refresh(view -> {
            pull_refresh_view.showLoading();
            page = 1;
            getDate();
        });


    }


    /**
     * page is the 1-based page number sent with each request; pageSize is the last page reported
     * by the server.
     */
    int page = 1;
    int pageSize = 1;

    /**
     * A title other than the four checked sends only the page, with no list_order_status.
     */
    public void getDate() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        if (mTitle.equals("预约中")) {
            param.put("list_order_status", "onbook");
        } else if (mTitle.equals("进行中")) {
            param.put("list_order_status", "ongoing");
        } else if (mTitle.equals("已完成")) {
            param.put("list_order_status", "completed");
        } else if (mTitle.equals("已取消")) {
            param.put("list_order_status", "canceled");
        }
        // The first lambda handles any reply, successful or not; the second handles a request
        // error by showing the error state.
        usePresenter.listMyOrders(Util.body(param), data -> {
            pull_refresh_view.finishLoading();
            if (data.isSuccess()) {
                pageSize = data.getData().getMax_page();
                // An empty first page switches to the empty state with the server message.
                // Execution goes on, so the list is still cleared below.
                if (page == 1 && data.getData().getList().size() == 0) {
                    pull_refresh_view.showEmpty(data.getMessage());

                }
                // Only page one clears the list, which is what lets later pages append through
                // setDate.
                if (page == 1) {
                    orderAdapter.getList().clear();
                }
                List<ListMyOrdersBean> mlist = new ArrayList<>();
                // For the "预约中" tab the orders are shown as returned, and every other tab flattens
                // them. For example, two orders with 3 and 1 driver orders yield 4 rows, and an
                // order with no driver orders yields none.
                if (!mTitle.equals("预约中")) {
                    // one entry per driver order, carrying the parent order's fields
                    for (int j = 0; j < data.getData().getList().size(); j++) {
                        ListMyOrdersBean bean = data.getData().getList().get(j);
                        for (int i = 0; i < data.getData().getList().get(j).getRelate_driver_order_list().size(); i++) {
                             // The driver order's status, ton, ton picture, ids and car details
                             // override the parent's values in the new bean; ids and car fields
                             // become strings by concatenation with "".
                             int status =data.getData().getList().get(j).getRelate_driver_order_list().get(i).getStatus();
                            double ton = data.getData().getList().get(j).getRelate_driver_order_list().get(i).getTon();
                             String ton_pic = data.getData().getList().get(j).getRelate_driver_order_list().get(i).getTon_pic();
                             String id =data.getData().getList().get(j).getRelate_driver_order_list().get(i).getId()+"";
                             String boss_order_id =data.getData().getList().get(j).getRelate_driver_order_list().get(i).getBoss_order_id()+"";
                             String car_num =data.getData().getList().get(j).getRelate_driver_order_list().get(i).getDriver().getCar_num()+"";
                             String car_type =data.getData().getList().get(j).getRelate_driver_order_list().get(i).getDriver().getCar_type()+"";
                             ListMyOrdersBean listMyOrdersBean = new ListMyOrdersBean();

                            listMyOrdersBean.setUnload_fee(bean.getUnload_fee());
                            listMyOrdersBean.setBoss_id(bean.getBoss_id());
                            listMyOrdersBean.setCancel_time(bean.getCancel_time());
                            listMyOrdersBean.setCar_count(bean.getCar_count());
                            listMyOrdersBean.setDistance(bean.getDistance());
                            listMyOrdersBean.setFrom_adcode(bean.getFrom_adcode());
                            listMyOrdersBean.setFrom_name(bean.getFrom_name());
                            listMyOrdersBean.setFrom_point(bean.getFrom_point());
                            listMyOrdersBean.setFrom_mark(bean.getFrom_mark());
                            listMyOrdersBean.setTo_point(bean.getTo_point());
                            listMyOrdersBean.setTo_adcode(bean.getTo_adcode());
                            listMyOrdersBean.setTo_name(bean.getTo_name());
                            listMyOrdersBean.setTo_mark(bean.getTo_mark());
                            listMyOrdersBean.setTotal_amount(bean.getTotal_amount());
                            listMyOrdersBean.setLoad_fee(bean.getLoad_fee());
                            listMyOrdersBean.setOther_fee(bean.getOther_fee());
                            listMyOrdersBean.setIsDriverLimit(bean.getIsDriverLimit());
                            listMyOrdersBean.setTo_person_name(bean.getTo_person_name());
                            listMyOrdersBean.setOngoing_and_completed_driver_order_count(bean.getOngoing_and_completed_driver_order_count());
                            listMyOrdersBean.setPrice_factor(bean.getPrice_factor());
                            listMyOrdersBean.setGoods_id(bean.getGoods_id());
                            listMyOrdersBean.setCoal_product_showname(bean.getCoal_product_showname());
                            listMyOrdersBean.setOrder_time(bean.getOrder_time());
                            listMyOrdersBean.setStatus(status);
                            listMyOrdersBean.setTon(ton);
                            listMyOrdersBean.setTon_pic(ton_pic);
                            listMyOrdersBean.setOrder_id(id);
                            listMyOrdersBean.setCar_num(car_num);
                            listMyOrdersBean.setCar_type(car_type);
                            listMyOrdersBean.setOrder_id(id);
                            listMyOrdersBean.setBoss_order_id(boss_order_id);
                            // Each flattened bean keeps a one-element driver order list holding
                            // only its own driver order.
                            ListMyOrdersBean.RelateDriverOrderListBean driverOrder = data.getData().getList().get(j).getRelate_driver_order_list().get(i);
                            List<ListMyOrdersBean.RelateDriverOrderListBean>relate_driver_order_list=new ArrayList<>();
                            relate_driver_order_list.add(driverOrder);
                            listMyOrdersBean.setRelate_driver_order_list(relate_driver_order_list);
                            listMyOrdersBean.setDriverName(data.getData().getList().get(j).getRelate_driver_order_list().get(i).getDriver().getName());
                            mlist.add(listMyOrdersBean);
                        }
                    }
                } else {
                    mlist = data.getData().getList();
                }
                orderAdapter.setDate(mlist);
            } else {
                // A failed reply shows the server message both as the empty state and as a toast.
                pull_refresh_view.showEmpty(data.getMessage());
                ToastUtil.show(data.getMessage());
            }
            // Ends the pull-down animation for both successful and failed replies.
            pull_refresh_view.finishRefresh();
        }, e -> pull_refresh_view.showError(e));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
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
