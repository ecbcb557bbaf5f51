/*
 * Supplies an AdapterView with rows built from a list of factory entries, each row showing a name
 * and, when one is present, an address. The list given to the constructor is kept by reference and
 * read on every getCount, getItem and getView call, so changes made to it through getmListTips or
 * by the caller appear once the view refreshes. A null list yields zero rows. getView inflates the
 * adapter_inputtips layout only when no recycled row is passed in, and keeps that row's two text
 * views in a Holder stored as the view's tag.
 */
package com.stone.dudufreightshipper.ui.choiceLocation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.ui.home.bean.FactoryListBean;

import java.util.ArrayList;
import java.util.List;

public class InputTips2Adapter extends BaseAdapter {
    /**
     * The empty initial list is replaced by the constructor's argument, which may be null.
     */
    private List<FactoryListBean.ListDTO> mListTips = new ArrayList<FactoryListBean.ListDTO>();
    private Context mContext;

    /**
     * Returns the live list itself, so edits made through it change what the adapter shows.
     */
    public List<FactoryListBean.ListDTO> getmListTips() {
        return mListTips;
    }

    public InputTips2Adapter(Context context, List<FactoryListBean.ListDTO> list) {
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
        // Row ids are simply positions, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final Holder holder;
        View view = null;
        // A recycled row already carries its Holder as a tag, so only a freshly inflated row needs
        // findViewById.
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
        // A null or empty address hides the second line with GONE, and the row collapses to the
        // name. VISIBLE must be set again here because a recycled row may have been hidden for an
        // earlier item.
        if (address != null && !address.equals("")) {
            holder.mAddress.setVisibility(View.VISIBLE);
            holder.mAddress.setText(address);
        } else {
            holder.mAddress.setVisibility(View.GONE);
        }


        return view;
    }


    /**
     * Caches one row's two text views so getView can rebind them without searching the view tree
     * again.
     */
    class Holder {
        AppCompatTextView mName;
        AppCompatTextView mAddress;
    }
}
