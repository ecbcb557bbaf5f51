/*
 * Feeds city names into an AdapterView from a list of CityBean, one text row per entry. Callers
 * fill the list through getDataList, which returns the backing list itself; the adapter never
 * notifies on its own, so the caller must call notifyDataSetChanged after changing it.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.ui.event.GlobalBean;

import java.util.ArrayList;
import java.util.List;

public class HotLogisticAdapter extends BaseAdapter {

    private List<GlobalBean.CityMapBean.CityBean> mDataList = new ArrayList<>();
    public List<GlobalBean.CityMapBean.CityBean> getDataList() {
        return mDataList;
    }

    private Context mContext;

    public HotLogisticAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its title view cached in the tag only once; recycled rows
        // reuse the cached holder and skip the lookup.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_hot,null);
            holder.tvTitle = view.findViewById(R.id.title);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.tvTitle.setText(mDataList.get(i).getName());
        return view;
    }

    final static class ViewHolder{
        TextView tvTitle;
    }
}
