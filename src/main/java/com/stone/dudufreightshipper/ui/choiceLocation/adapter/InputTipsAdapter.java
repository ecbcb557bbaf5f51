/*
 * Feeds an AdapterView with AMap search suggestions of type Tip, showing each tip's name with its
 * district and address joined on a second line. It works like the factory-list adapter: the
 * caller's list is kept by reference, a null list gives zero rows, and rows are recycled through a
 * Holder stored as the view's tag, so the layout is inflated only for new rows.
 */
package com.stone.dudufreightshipper.ui.choiceLocation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.services.help.Tip;
import com.stone.dudufreightshipper.R;

import java.util.List;

public class InputTipsAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor and may be null.
     */
    private List<Tip> mListTips;
    private Context mContext;

    public InputTipsAdapter(Context context, List<Tip> list) {
        this.mContext = context;
        this.mListTips = list;
    }

    @Override
    public int getCount() {
        if (mListTips != null) {
            return mListTips.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mListTips != null) {
            return mListTips.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final Holder holder;
        View view = null;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_inputtips, null);
            holder.mName = view.findViewById(R.id.name);
            holder.mAddress = view.findViewById(R.id.adress);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        if (mListTips == null) {
            return view;
        }
        holder.mName.setText(mListTips.get(position).getName());
        String address = mListTips.get(position).getAddress();
        String district = mListTips.get(position).getDistrict();
        // Only the address decides whether the second line is shown. The district is prefixed with
        // no separator and no check, so district "Chaoyang District" with address "1 Main St"
        // shows "Chaoyang District1 Main St".
        if (address != null && !address.equals("")) {
            holder.mAddress.setVisibility(View.VISIBLE);
            holder.mAddress.setText(district+address);
        } else {
            // Reset to GONE explicitly because a recycled row may still be visible from an earlier
            // item.
            holder.mAddress.setVisibility(View.GONE);
        }


        return view;
    }


    class Holder {
        AppCompatTextView mName;
        AppCompatTextView mAddress;
    }
}
