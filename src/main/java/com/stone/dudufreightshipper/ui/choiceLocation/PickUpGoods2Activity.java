/*
 * Shows a server-supplied list of pickup sites and returns the chosen one to the caller. The list
 * is fetched once when the view is created, on an IO thread, and handled on the main thread.
 * Tapping an entry packs its fields into a result intent with code 2005 and closes the screen.
 * Launch goes through open with request code 200.
 */
package com.stone.dudufreightshipper.ui.choiceLocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.choiceLocation.adapter.InputTips2Adapter;
import com.stone.dudufreightshipper.ui.home.bean.FactoryListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PickUpGoods2Activity extends BasePresenterActivity implements  AdapterView.OnItemClickListener {
    private ListView mInputListView;
    private InputTips2Adapter mIntipAdapter;


    @Override
    public int getContentView() {
        return R.layout.activity_pick_up_goods2;
    }
    /**
     * Starts this screen with request code 200. All coordinate and contact values are passed as
     * strings.
     */
    public static void open(Activity activity, String from_latitude, String from_longitude, String from_address, String from_person_name, String from_person_mobile) {
        Intent intent = new Intent(activity, PickUpGoods2Activity.class);
        intent.putExtra("from_latitude", from_latitude);
        intent.putExtra("from_longitude", from_longitude);
        intent.putExtra("from_address", from_address);
        intent.putExtra("from_person_name", from_person_name);
        intent.putExtra("from_person_mobile", from_person_mobile);
        activity.startActivityForResult(intent, 200);
    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mInputListView = findViewById(R.id.inputtip_list);

        mInputListView.setOnItemClickListener(this);
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "选择地点");

        // The adapter is set only on a successful response. Any other response or an error leaves
        // the list empty and shows the message.
        new Api().getInstanceGson().getFactoryList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.isSuccess()){
                                mIntipAdapter = new InputTips2Adapter(getApplicationContext(), response.getData().getList());
                                mInputListView.setAdapter(mIntipAdapter);
                                mIntipAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(response.getMessage());
                            }
                        }, throwable -> ToastUtil.show("网络异常，请稍后重试"));


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks do nothing until a successful response has created the adapter. The entry is read
        // by position from the adapter's own list.
        if (mIntipAdapter!=null){
            List<FactoryListBean.ListDTO> mListTips =mIntipAdapter.getmListTips();
            Intent intent = new Intent();
            // Province and city are returned empty. The entry's address goes in district, and its
            // name goes in both address and from_person_name.
            intent.putExtra("province", "");
            intent.putExtra("city","" );
            intent.putExtra("district", mListTips.get(position).getAddress());
            // Coordinates are turned into strings by concatenation, matching the string extras
            // that ChoiceLocationActivity returns.
            intent.putExtra("latitude", mListTips.get(position).getLat() + "");
            intent.putExtra("longitude", mListTips.get(position).getLon() + "");
            intent.putExtra("address", mListTips.get(position).getName());
            intent.putExtra("coal_product_id", mListTips.get(position).getId());
            intent.putExtra("from_person_mobile", mListTips.get(position).getContact_mobile());
            intent.putExtra("from_person_name", mListTips.get(position).getName());
            intent.putExtra("adCode", mListTips.get(position).getAdcode());
            // Result code 2005 tells the caller this reply came from the site list rather than the
            // map picker, which replies with 2006.
            setResult(2005, intent);
            finish();
        }


    }
}
