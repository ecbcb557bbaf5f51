/*
 * Lets the user pick a city and returns it to the caller as a SortModel under the extra
 * "sortModel" with result code 2001. initView starts the city request through UsePresenter and
 * then wires the sidebar, row and search listeners at once, before any data arrives. On success
 * the callback does three things: it flattens the provinces into one sorted list, mSortList; it
 * copies that list into the adapter; and it adds a header with the caller's current city and a
 * grid of hot cities. The search box rebuilds the adapter's list from mSortList, so mSortList
 * always keeps the full sorted set while the adapter holds what is shown.
 */
package com.stone.dudufreightshipper.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.pullrefresh.TStatusView;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.views.MyGridView;
import com.stone.dudufreightshipper.common.views.SideBar;
import com.stone.dudufreightshipper.ui.event.CharacterParser;
import com.stone.dudufreightshipper.ui.event.GlobalBean;
import com.stone.dudufreightshipper.ui.event.PinyinComparator;
import com.stone.dudufreightshipper.ui.event.SortModel;
import com.stone.dudufreightshipper.ui.home.adapter.HotLogisticAdapter;
import com.stone.dudufreightshipper.ui.home.adapter.ReplaceSelectLogisticAdapter;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CityActivity extends BasePresenterActivity {
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.lv_brand)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.cp_search_box)
    AppCompatEditText cp_search_box;
    @BindView(R.id.ts)
    TStatusView ts;
    private ReplaceSelectLogisticAdapter replaceSelectLogisticAdapter;

    /**
     * 汉字转换成拼音的类
     */
    CharacterParser characterParser;
    /**
     * Full city list, filled only by a successful response and never changed by searching. The
     * search filter reads from it, and an empty search key restores it into the adapter.
     */
    List<SortModel> mSortList = new ArrayList<>();

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    UsePresenter usePresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_city;
    }

    /**
     * Starts the picker with request code 200. The "city" and "code" extras are shown in the
     * header as the current city, and they are returned unchanged if the user taps that header
     * entry.
     */
    public static void open(Activity activity,String city, String code) {
        Intent intent=new Intent(activity,CityActivity.class);
        intent.putExtra("city",city);
        intent.putExtra("code",code);
        activity.startActivityForResult(intent,200);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        usePresenter = new UsePresenter(this);
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "选择城市");
        replaceSelectLogisticAdapter = new ReplaceSelectLogisticAdapter(getCurrentActivity());
        sortListView.setAdapter(replaceSelectLogisticAdapter);
        characterParser = CharacterParser.getInstance();
        ts.showLoading();
        pinyinComparator = new PinyinComparator();
        // Only the success branch builds the list and the header. A failed response shows the
        // empty state and the server message, and a thrown error goes to the status view's error
        // state.
        usePresenter.getCity(response -> {
            if (response.isSuccess()) {
                List<GlobalBean.CityMapBean> list = response.getData().getList();
                mSortList.clear();
                // Flattens the province → city tree into one SortModel per city, carrying the city
                // name, adcode and province name.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getCity().size(); j++) {
                        SortModel sortModel = new SortModel();
                        sortModel.setCity(list.get(i).getCity().get(j).getName());
                        sortModel.setCode(list.get(i).getCity().get(j).
                                getAdcode());
                        sortModel.setProvince(list.get(i).getProvince());
                        //汉字转换成拼音
                        String pinyin = characterParser.getSelling(list.get(i).getCity().get(j).getName());
                        // The section key is the upper-cased first character of what getSelling
                        // returns; for example a result starting with "b" gives "B". Any first
                        // character outside A–Z puts the city under "#".
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            sortModel.setSortLetters(sortString.toUpperCase());
                        } else {
                            sortModel.setSortLetters("#");
                        }

                        mSortList.add(sortModel);
                    }
                }
                // 根据a-z进行排序源数据
                Collections.sort(mSortList, pinyinComparator);

                // Appended without clearing, so the adapter list is complete only because this
                // branch runs once per request.
                replaceSelectLogisticAdapter.getDataList().addAll(mSortList);
                View layout = getLayoutInflater().inflate(R.layout.item_city_hot, null);
                MyGridView gridView = layout.findViewById(R.id.grid_view);
                TextView cityView=layout.findViewById(R.id.city_tv);
                cityView.setText(getIntent().getStringExtra("city"));
                HotLogisticAdapter adapter = new HotLogisticAdapter(getCurrentActivity());
                adapter.getDataList().addAll(response.getData().getHot());
                gridView.setAdapter(adapter);
                // After this, list position 0 is the header and every city row is shifted down by
                // one. The row click handler below depends on that offset. The header is not
                // selectable, so it never reaches that handler.
                sortListView.addHeaderView(layout, null, false);
                replaceSelectLogisticAdapter.notifyDataSetChanged();
                // A hot-city tap returns only the name and adcode, and leaves the province unset,
                // unlike rows from the main list.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        GlobalBean.CityMapBean.CityBean cityBean=adapter.getDataList().get(position);
                        SortModel sortModel=new SortModel();
                        sortModel.setCity(cityBean.getName());
                        sortModel.setCode(cityBean.getAdcode());
                        Intent intent=new Intent();
                        intent.putExtra("sortModel",sortModel);
                        setResult(2001,intent);
                        finish();
                    }
                });
                cityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the caller's own extras, so the result is the same city and code
                        // that open() was given.
                        SortModel sortModel=new SortModel();
                        sortModel.setCity(getIntent().getStringExtra("city"));
                        sortModel.setCode(getIntent().getStringExtra("code"));
                        Intent intent=new Intent();
                        intent.putExtra("sortModel",sortModel);
                        setResult(2001,intent);
                        finish();
                    }
                });
                ts.finish();
            } else {
                ts.showEmpty("", "");
                ToastUtil.show(response.getMessage());
            }
        }, e -> {
            ts.showError(e);
        });
        sidebar.setTextView(dialog);

        // Runs before the response arrives, so the listeners act on whatever the lists hold at the
        // moment they fire; a search typed before loading finishes finds nothing.
        initEvent();
    }

    private void initEvent() {
        sidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = replaceSelectLogisticAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position + 1);
            }

        });

        sortListView.setOnItemClickListener((parent, view, position, id) -> {
            // 列表有一个头部视图，所以位置要减一
            SortModel sortModel=replaceSelectLogisticAdapter.getDataList().get(position-1);
            Intent intent=new Intent();
            intent.putExtra("sortModel",sortModel);
            setResult(2001,intent);
            finish();
        });

        //根据输入框输入值的改变来过滤搜索
        cp_search_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                String key = s.toString();
                List<SortModel> filterList = new ArrayList<>();
                // Matching uses String.contains on the city name, so any substring matches; for
                // example "州" keeps every city whose name contains it. The matches are re-sorted
                // and replace the adapter contents.
                if (!TextUtils.isEmpty(key)) {
                    for (int i = 0; i < mSortList.size(); i++) {
                        if (mSortList.get(i).getCity().contains(key))
                            filterList.add(mSortList.get(i));
                    }
                    Collections.sort(filterList, pinyinComparator);
                    replaceSelectLogisticAdapter.getDataList().clear();
                    replaceSelectLogisticAdapter.getDataList().addAll(filterList);
                    replaceSelectLogisticAdapter.notifyDataSetChanged();
                }else{
                    // An empty box restores the full list in pinyin order and undoes any earlier
                    // filter.
                    Collections.sort(mSortList, pinyinComparator);
                    replaceSelectLogisticAdapter.getDataList().clear();
                    replaceSelectLogisticAdapter.getDataList().addAll(mSortList);
                    replaceSelectLogisticAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
