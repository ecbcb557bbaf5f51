/*
 * Lists cities grouped by sort letter in an AdapterView and implements SectionIndexer, where a
 * section is the character code of an entry's first sort letter. getView asks the indexer whether
 * the row starts its section to show the letter header, and whether the next row starts one to
 * hide the divider. The list is filled through getDataList and must already be ordered by sort
 * letter for the headers to group.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.ui.event.SortModel;

import java.util.ArrayList;
import java.util.List;

public class ReplaceSelectLogisticAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> mDataList = new ArrayList<>();
    public List<SortModel> getDataList() {
        return mDataList;
    }

    private Context mContext;

    public ReplaceSelectLogisticAdapter(Context context) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        SortModel mSortModel = mDataList.get(i);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_logistics,null);
            holder.tvTitle = view.findViewById(R.id.title);
            holder.tvLetter = view.findViewById(R.id.catalog);
            holder.brand_line=view.findViewById(R.id.brand_line);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // show the letter header only on the first item of each section
        int section = getSectionForPosition(i);
        // With sort letters A, A, B the section at index 1 is 'A' (65), whose first position is 0,
        // so index 1 shows no header.
        if (i == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mSortModel.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        // hide the divider before the next section's header
        if (i!=(mDataList.size()-1)){
            // With A, A, B, index 1 is followed by the first B row, so its divider is hidden; the
            // last row always keeps its divider.
            if ((i+1)==getPositionForSection(getSectionForPosition(i+1))){
                holder.brand_line.setVisibility(View.GONE);
            }else{
                holder.brand_line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.brand_line.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(mDataList.get(i).getCity());
        return view;
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; sections are reached only through character codes.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw code of the first character; getPositionForSection compares with the
        // uppercased character, so the two agree only when stored sort letters are already
        // uppercase. An empty sort string throws here.
        return mDataList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first matching index or -1; getView calls it for each row,
        // so binding costs grow with the list length.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDataList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private String getAlpha(String str) {
        // Takes the first character after trimming, uppercased: " beijing" gives B, while "1abc"
        // gives #. A string that is empty after trimming throws.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Cached in each row's tag so recycled rows skip the findViewById calls.
     */
    final static class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
        View brand_line;
    }
}
