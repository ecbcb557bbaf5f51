/*
 * Lets the user pick a reason and cancel either a whole order or one driver's order on it. open
 * puts the ids into the intent and starts this screen for request 200. initView reads the ids
 * back. An empty cancel_driver_order_id selects the whole-order mode, and any other value selects
 * the driver-order mode. That mode decides which reason list fills the adapter and which request
 * the confirm button sends. The fields id, cancel_driver_order_id and reason are shared between
 * initView and the two cancel methods, and reason is refreshed each time a row is clicked.
 */
package com.stone.dudufreightshipper.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.http.BaseResponse;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.home.adapter.CancelOrderReasonAdapter;
import com.stone.dudufreightshipper.ui.event.UpdateStatus;
import com.stone.dudufreightshipper.ui.home.bean.CancelReasonBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.Nullable;

public class CancelOrderReasonActivity extends BasePresenterActivity {
    @BindView(R.id.canel_recy)
    RecyclerView canel_recy;
    CancelOrderReasonAdapter adapter;
    /**
     * A missing extra reads as null here, and both the reason list and the confirm button treat
     * null like "".
     */
    String id,cancel_driver_order_id;
    UsePresenter usePresenter;
    /**
     * Stays null until a row is clicked. If confirm is tapped before any row is selected, the
     * request map carries null for cancel_reason.
     */
    String reason;
    private List<CancelReasonBean> list;
    @BindView(R.id.rel_list_show)
    RelativeLayout rel_list_show;
    @BindView(R.id.lin_show)
    LinearLayout lin_show;
    @BindView(R.id.btn_ok)
    AppCompatTextView btn_ok;
    /**
     * The cast means context must be an Activity, or a ClassCastException is thrown. Request code
     * 200 is what the caller matches against the 2001 result.
     */
    public static void open(Context context, String id){
        Intent intent=new Intent(context,CancelOrderReasonActivity.class);
        intent.putExtra("id",id);
        ((Activity)context).startActivityForResult(intent,200);
    }
    /**
     * Passing a non-empty driver order id puts the screen into driver-order mode: it gets the
     * driver reason list and the cancelDriverOrder request.
     */
    public static void open(Context context, String id,String cancel_driver_order_id){
        Intent intent=new Intent(context,CancelOrderReasonActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("cancel_driver_order_id",cancel_driver_order_id);
        ((Activity)context).startActivityForResult(intent,200);
    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(),"取消订单");
        id=getIntent().getStringExtra("id");
        cancel_driver_order_id=getIntent().getStringExtra("cancel_driver_order_id");
        list=new ArrayList<>();
        usePresenter=new UsePresenter(this);
       // TextUtils.isEmpty is true for both null and "", so an absent extra and an empty string
       // both pick the whole-order reasons.
       if(TextUtils.isEmpty(cancel_driver_order_id)){
           List<String> reasons= UserStaticBean.getGlobalBean().getCancelBossOrderReasons();
           // Each reason string from the global config becomes one row, and every row starts
           // unselected.
           for (int i=0;i<reasons.size();i++){
               CancelReasonBean bean=new CancelReasonBean(reasons.get(i),false);
               list.add(bean);
           }
       }else{
           List<String> reasons= UserStaticBean.getGlobalBean().getCancelDriverOrderReasons();
           for (int i=0;i<reasons.size();i++){
               CancelReasonBean bean=new CancelReasonBean(reasons.get(i),false);
               list.add(bean);
           }
       }
       adapter=new CancelOrderReasonAdapter(this,list);
       canel_recy.setAdapter(adapter);
       canel_recy.setLayoutManager(new LinearLayoutManager(this));
       // After each click the adapter list is scanned in order, and the last selected row's text
       // wins. If no row is selected, reason keeps its previous value rather than being cleared.
       adapter.setOnClickListener(view -> {
           adapter.notifyDataSetChanged();
           List<CancelReasonBean> lists=adapter.getList();
           for (int i=0;i<lists.size();i++){
               if(lists.get(i).isSelect()){
                   reason=lists.get(i).getReason();
               }
           }
       });
       // Each tap on lin_show flips the reason list between shown and hidden.
       lin_show.setOnClickListener(view -> {
           if(rel_list_show.getVisibility()==View.GONE){
              rel_list_show.setVisibility(View.VISIBLE);
           }else{
               rel_list_show.setVisibility(View.GONE);
           }
       });
       // Uses the same emptiness test as initView, so the request sent always matches the reason
       // list shown.
       btn_ok.setOnClickListener(view -> {
           if(TextUtils.isEmpty(cancel_driver_order_id)){
              cancel();
           }else{
               cancelDriverId();
           }
       });
    }

    /**
     * On success, result code 2001 is set before finish(). This lets the caller that used request
     * 200 tell a completed cancel from a back press, which yields RESULT_CANCELED. The order lists
     * hear UpdateStatus and reload.
     */
    public void cancel(){
        Map map=new HashMap();
        map.put("cancel_boss_order_id",id);
        map.put("cancel_reason",reason);
        usePresenter.orderStop(Util.body(map), new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                if(response.isSuccess()){
                    setResult(2001);
                    EventBus.getDefault().post(new UpdateStatus());
                    ToastUtil.show("已为您取消");
                    finish();
                }else{
                  ToastUtil.show(response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The screen stays open after a failed request, so the user can tap confirm again.
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }
    /**
     * Sends both ids plus the chosen reason. Success, refusal and a failed request are handled the
     * same way as in cancel().
     */
    public void cancelDriverId(){
        Map map=new HashMap();
        map.put("cancel_boss_order_id",id);
        map.put("cancel_driver_order_id",cancel_driver_order_id);
        map.put("cancel_reason",reason);
        usePresenter.cancelDriverOrder(Util.body(map), new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                if(response.isSuccess()){
                    setResult(2001);
                    EventBus.getDefault().post(new UpdateStatus());
                    ToastUtil.show("已为您取消");
                    finish();
                }else{
                    ToastUtil.show(response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.show("网络异常，请稍后重试");
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.activity_cancel_order_reason;
    }
}
