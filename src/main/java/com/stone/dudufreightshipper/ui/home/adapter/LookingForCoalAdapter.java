/*
 * Renders a RecyclerView list of coal products, each row with a factory name, address, a row of
 * tags and the first price entry with its trend. Tags are built in code: a stock tag from
 * day_limit, then one tag per quality figure that is not zero. The price colour depends on the
 * trend sign and on stock. setListBeans appends to the list, and tapping a row opens the detail
 * screen with that item's id.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.utiles.DeviceUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.views.SKUViewGroup;
import com.stone.dudufreightshipper.ui.home.fragment.ProductListBean;
import com.stone.dudufreightshipper.ui.order.CoalDetailctivity;

import java.util.ArrayList;
import java.util.List;

public class LookingForCoalAdapter extends RecyclerView.Adapter<LookingForCoalAdapter.ViewHolder> {

    /**
     * Starts empty and grows only through setListBeans.
     */
    private List<ProductListBean.ListBean> listBeans = new ArrayList<>();

    public List<ProductListBean.ListBean> getListBeans() {
        return listBeans;
    }

    /**
     * Appends rather than replaces: a list of 10 followed by a list of 5 leaves 15 rows, so
     * callers must clear getListBeans themselves to start over.
     */
    public void setListBeans(List<ProductListBean.ListBean> list) {
        this.listBeans.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LookingForCoalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so explicit full width and content height params are set
        // next.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_order_coal,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LookingForCoalAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LookingForCoalAdapter.ViewHolder holder, int position) {
        // Holders are recycled, so the tags from the previous row must be removed first or they
        // would pile up.
        holder.view_group.removeAllViews();

        try {
            // A positive day_limit adds the blue stock tag; zero, a negative value or a
            // NumberFormatException all add the grey tag from getTextView2.
            if (Integer.valueOf(listBeans.get(position).getDay_limit())>0){
                holder.view_group.addView(getTextView(holder.view_group.getContext(),"有货"));
            }else{
                holder.view_group.addView(getTextView2(holder.view_group.getContext(),"无货"));
            }
        } catch (NumberFormatException e) {
            holder.view_group.addView(getTextView2(holder.view_group.getContext(),"无货"));
            e.printStackTrace();
        }


        // Each quality figure adds a tag only when Util.equalDouble says it is not 0.0, so zero
        // counts as absent; heat gets a kal suffix, the other three a label prefix and a percent
        // sign.
        if (!Util.equalDouble(listBeans.get(position).getHot(),0.0)){
            holder.view_group.addView(getTextView(holder.view_group.getContext(),Util.getMoney(listBeans.get(position).getHot())+"kal"));
        }
        if (!Util.equalDouble(listBeans.get(position).getSulfur(),0.0)){
            holder.view_group.addView(getTextView(holder.view_group.getContext(),"硫分"+(Util.getMoney(listBeans.get(position).getSulfur()))+"%"));
        }
        if (!Util.equalDouble(listBeans.get(position).getDirty(),0.0)){
            holder.view_group.addView(getTextView(holder.view_group.getContext(),"灰分"+(Util.getMoney(listBeans.get(position).getDirty()))+"%"));
        }
        if (!Util.equalDouble(listBeans.get(position).getWater(),0.0)){
            holder.view_group.addView(getTextView(holder.view_group.getContext(),"水分"+(Util.getMoney(listBeans.get(position).getWater()))+"%"));
        }



        holder.tv_name.setText(listBeans.get(position).getCoal_factory().getName());
        holder.tv_address.setText(""+listBeans.get(position).getAddress());



        // Only the first price entry is shown; with no entries both price views are hidden and
        // emptied so a recycled row shows no old values.
        if (listBeans.get(position).getCoal_product_prices().size()>0){
            String money=Util.getMoney((double)listBeans.get(position).getCoal_product_prices().get(0).getPerton_price());
            holder.tv_price.setText(""+money);
            holder.tv_qushi.setText(listBeans.get(position).getCoal_product_prices().get(0).getQushi());
            // a falling trend is shown in green, otherwise red when in stock and grey when not
            if (listBeans.get(position).getCoal_product_prices().get(0).getQushi()!=null&&listBeans.get(position).getCoal_product_prices().get(0).getQushi().contains("-")){

                holder.view1.setBackgroundColor(Color.parseColor("#48BC70"));
                holder.tv_price.setTextColor(Color.parseColor("#48BC70"));
            }else{
                try {
                    // day_limit is parsed again here: in stock, an empty or null trend reads
                    // +0.00% and a trend such as 1.2% becomes +1.2%, both in red; out of stock or
                    // unparsable keeps the trend text set above and turns grey.
                    if (Integer.valueOf(listBeans.get(position).getDay_limit()) > 0) {
                        if (listBeans.get(position).getCoal_product_prices().get(0).getQushi()!=null&&!listBeans.get(position).getCoal_product_prices().get(0).getQushi().isEmpty()){
                            holder.tv_qushi.setText("+" + listBeans.get(position).getCoal_product_prices().get(0).getQushi());
                        }else{
                            holder.tv_qushi.setText("+0.00%");
                        }
                        holder.view1.setBackgroundColor(Color.parseColor("#F04F4E"));
                        holder.tv_price.setTextColor(Color.parseColor("#F04F4E"));
                    } else {
                        holder.view1.setBackgroundColor(Color.parseColor("#FFC0C4CC"));
                        holder.tv_price.setTextColor(Color.parseColor("#FFC0C4CC"));
                    }
                } catch (NumberFormatException e) {
                    holder.view1.setBackgroundColor(Color.parseColor("#FFC0C4CC"));
                    holder.tv_price.setTextColor(Color.parseColor("#FFC0C4CC"));
                    e.printStackTrace();
                }

            }
            // Restored explicitly because a recycled holder may have been hidden by the no-price
            // branch.
            holder.tv_qushi.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.VISIBLE);
        }else{
            holder.tv_qushi.setVisibility(View.GONE);
            holder.tv_price.setVisibility(View.GONE);
            holder.tv_price.setText("");
            holder.tv_qushi.setText("");
        }

        // Uses the position captured at bind time to pick the id passed to CoalDetailctivity.open.
        holder.itemView.setOnClickListener((view)->{
            CoalDetailctivity.open(holder.itemView.getContext(),listBeans.get(position).getId());
        });

    }


    /**
     * Builds the blue tag used for stock and quality figures. The first setLayoutParams call with
     * height 30 is replaced by the LinearLayout params set last, so the tag ends up wrapping its
     * content with 5 px margins on the left, top and right. Text size 8 is in sp, the default unit
     * of setTextSize.
     */
    public TextView getTextView(Context context,String text) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 0);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30));
        textView.setText(text);
        textView.setPadding(DeviceUtil.dp2px(4f), DeviceUtil.dp2px(1f), DeviceUtil.dp2px(4f), DeviceUtil.dp2px(1f));
        textView.setTextSize(8);
        textView.setTextColor(Color.parseColor("#FF218EFF"));
        textView.setBackgroundResource(R.drawable.vcv_bg_home);
        textView.setLayoutParams(params);
        return textView;
    }


    /**
     * Same as getTextView except for grey text and a different background; used for the
     * out-of-stock tag.
     */
    public TextView getTextView2(Context context,String text) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 0);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30));
        textView.setText(text);
        textView.setPadding(DeviceUtil.dp2px(4f), DeviceUtil.dp2px(1f), DeviceUtil.dp2px(4f), DeviceUtil.dp2px(1f));
        textView.setTextSize(8);
        textView.setTextColor(Color.parseColor("#FFC0C4CC"));
        textView.setBackgroundResource(R.drawable.vcv_bg_home_2);
        textView.setLayoutParams(params);
        return textView;
    }


    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the ViewBinding class for this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_group)
        SKUViewGroup view_group;
        @BindView(R.id.tv_qushi)
        TextView tv_qushi;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.view1)
        View view1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
