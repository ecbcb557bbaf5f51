/*
 * Shows one coal product: its price header, quality figures, factory details, image links, and a
 * monthly price line chart. It also lets the user order an amount. initView wires the image, order
 * and back taps and starts getData. When the detail request succeeds, getData fills the views and
 * stores data, url, url2 and list. It then groups the prices by month into listChat and calls
 * initLineChart, which configures the axes and calls setLineChartData to plot them. The order
 * dialog's callback posts productOrderCreate. On success it opens the order list and finishes. The
 * x-axis formatter and the entry builder both read listChat with the same reversed index.
 */
package com.stone.dudufreightshipper.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.utiles.dialog.AlertDialogUtil;
import com.stone.dudufreightshipper.common.utiles.dialog.SubmitDialogFragment;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.fragment.ProductListBean;
import com.stone.dudufreightshipper.ui.user.ImageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

public class CoalDetailctivity extends BasePresenterActivity implements OnChartValueSelectedListener {
    /**
     * The id is stored under "coal_factory_id" but is sent to the server as coal_product_id, both
     * in getData and in the order request.
     */
    public static void open(Context context,String id){
        Intent intent=new Intent(context,CoalDetailctivity.class);
        intent.putExtra("coal_factory_id",id);
        context.startActivity(intent);
    }
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.perton_price)
    AppCompatTextView perton_price;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.water)
    TextView water;
    @BindView(R.id.sulfur)
    TextView sulfur;
    @BindView(R.id.dirty)
    TextView dirty;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.tv_aar)
    TextView tv_aar;
    @BindView(R.id.tv_kal)
    TextView tv_kal;
    @BindView(R.id.tv_mad)
    TextView tv_mad;
    @BindView(R.id.tv_fc)
    TextView tv_fc;
    @BindView(R.id.tv_var)
    TextView tv_var;
    @BindView(R.id.tv_crc)
    TextView tv_crc;
    @BindView(R.id.tv_hgi)
    TextView tv_hgi;
    @BindView(R.id.tv_mt)
    TextView tv_mt;

    @BindView(R.id.tv_g)
    TextView tv_g;
    @BindView(R.id.tv_y)
    TextView tv_y;
    @BindView(R.id.tv_de)
    TextView tv_de;
    @BindView(R.id.tv_st)
    TextView tv_st;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_ziyou)
    TextView tv_ziyou;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.name_mei)
    TextView name_mei;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.tv_meizhong)
    TextView tv_meizhong;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_good_count)
    TextView tv_good_count;
    @BindView(R.id.tv_good_count_lin)
    TextView tv_good_count_lin;
    @BindView(R.id.tv_c_image)
    TextView tv_c_image;
    @BindView(R.id.tv_image)
    TextView tv_image;
    @BindView(R.id.btn_ok)
    AppCompatTextView btn_ok;
    /**
     * Null until the detail request succeeds. The order button reads it to decide whether to do
     * anything.
     */
    private  ProductListBean.ListBean data;
    String url="",url2="";
    /**
     * Replaced by the response's price list in getData, then used only to build the month groups.
     */
    List<ProductListBean.ListBean.ProductPricesBean> list=new ArrayList<>();
    /**
     * Holds one entry per month, oldest first after the TreeMap pass, and at most the last four
     * months.
     */
    List<LinChatBean> listChat = new ArrayList<>();
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(),"产品详情");
        // url stays empty until the detail loads, so taps before then, or when the server sent no
        // URL, return without opening anything.
        tv_c_image.setOnClickListener(view -> {
            if(url==null||url.isEmpty()){
                return;
            }
            ImageActivity.open(getCurrentActivity(),url,"煤场图片");
        });
        tv_image.setOnClickListener(view -> {
           if(url2==null||url2.isEmpty()){
               return;
           }
            ImageActivity.open(getCurrentActivity(),url2,"化验单");
        });
        getData();
        // The field is declared further down and starts null, so the dialog is created here on
        // first init.
        if(submitDialogFragment==null){
            submitDialogFragment=submitDialogFragment.newInstance();
        }
        // Does nothing until the product has loaded. Then hands the most recently loaded product
        // to the dialog on every tap. Exceptions from show(), such as after state was saved, are
        // only printed.
        btn_ok.setOnClickListener(view -> {
            if(data==null){
                return;
            }
            submitDialogFragment.setD(data);
           try {
               submitDialogFragment.show(getSupportFragmentManager(), "pay");
           }catch (Exception e){
               e.printStackTrace();
           }
        });

        // Runs with the amount chosen in the dialog. The product id is read from the intent again
        // rather than from data. A refusal shows the server message in a dialog, and a request
        // failure shows a toast. Only success navigates away and finishes.
        submitDialogFragment.setDismissPay(amount -> {
            String id=getIntent().getStringExtra("coal_factory_id");
            Map map=new HashMap();
            map.put("coal_product_id",id);
            map.put("amount",amount);
            new Api().getInstanceGson().productOrderCreate(Util.body2(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
                if(baseResponse.isSuccess()){
                    ToastUtil.show("下单成功");
                    OrderMeiActivity.open(getCurrentActivity(),1);
                    finish();
                }else{
                    new AlertDialogUtil().show(this,baseResponse.getMessage());

                }
            }, throwable -> {
                ToastUtil.show("网络异常，请稍后重试");
            });
        });

        // Does nothing until the common config is loaded. After that, each tap shows
        // AlertDialogUtil's showCell dialog.
        btn_back.setOnClickListener(view -> {
            if(UserStaticBean.getCommonConfigBean()==null){
                return;
            }
            new AlertDialogUtil().showCell(this);
        });
    }
    SubmitDialogFragment submitDialogFragment;
    @SuppressLint("CheckResult")
    public void getData(){
        String id=getIntent().getStringExtra("coal_factory_id");
        Map map=new HashMap();
        map.put("coal_product_id",id);
        // Observed on the main thread because the handler updates views directly. Disposed of when
        // the screen is destroyed.
        addDisposable(new Api().getInstanceGson().productDetail(Util.body2(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
            if(baseResponse.isSuccess()){
                data=baseResponse.getData();
                // The header uses the first price entry. If the list is empty, the header keeps
                // whatever the layout set.
                if(baseResponse.getData().getCoal_product_prices().size()>0){
                    perton_price.setText(""+Util.getMoney(Double.valueOf(baseResponse.getData().getCoal_product_prices().get(0).getPerton_price())));
                    // create_time is in seconds. Multiplying by 1000L turns it into milliseconds,
                    // computed as long, so a value like 1,600,000,000 becomes 1,600,000,000,000
                    // without int overflow.
                    create_time.setText("（"+Util.time(baseResponse.getData().getCoal_product_prices().get(0).getCreate_time()*1000L)+"更新）");
                }

                name.setText(""+baseResponse.getData().getCoal_factory().getName());
                name_mei.setText(""+baseResponse.getData().getName());
                hot.setText(baseResponse.getData().getHot()+"kal");
                water.setText(baseResponse.getData().getWater()+"%");
                sulfur.setText(baseResponse.getData().getSulfur()+"%");
                dirty.setText(baseResponse.getData().getDirty()+"%");
                address.setText(""+baseResponse.getData().getAddress());
                tv_meizhong.setText(""+baseResponse.getData().getName());
                tv_kal.setText(baseResponse.getData().getHot()+"kal");
                tv_mt.setText(""+baseResponse.getData().getQuanshuifen());
                tv_mad .setText(""+baseResponse.getData().getNeishui());
                tv_var.setText(""+baseResponse.getData().getHuifafen());
                tv_aar.setText(baseResponse.getData().getDirty()+"%");
                tv_star.setText(baseResponse.getData().getSulfur()+"%");
                tv_fc.setText(""+baseResponse.getData().getGudingtan());

                tv_size.setText(""+baseResponse.getData().getLidu());
                tv_de.setText(""+baseResponse.getData().getMidu());
                tv_st.setText(""+baseResponse.getData().getHuirongdian());
                tv_hgi.setText(""+baseResponse.getData().getHashikemozhishu());
                tv_crc.setText(""+baseResponse.getData().getJiaozhatezheng());

                tv_g.setText(""+baseResponse.getData().getNianjiezhishu());
                tv_y.setText(""+baseResponse.getData().getJiaozhichenghoudu());
                tv_ziyou.setText(""+baseResponse.getData().getZhiyoupengzhangxishu());

                tv_cname.setText(""+baseResponse.getData().getCoal_factory().getName());
                tv_timer.setText(""+baseResponse.getData().getCoal_factory().getRegister_date());
                tv_price.setText(baseResponse.getData().getCoal_factory().getRegistered_capital()+"万");
                url=baseResponse.getData().getCoal_factory().getAvatar_url();
                url2=baseResponse.getData().getReport_url();
                // Link labels with no URL are greyed, which matches the early return in their tap
                // handlers.
                if(url==null||url.isEmpty()){
                    tv_c_image.setTextColor(Color.parseColor("#666666"));

                }
                if(url2==null||url2.isEmpty()){
                    tv_image.setTextColor(Color.parseColor("#666666"));

                }
                list=baseResponse.getData().getCoal_product_prices();

                try{

                    // day_limit is parsed as an integer. For example, "5" gives in stock with the
                    // button clickable, and "0" or "-1" gives out of stock with the button
                    // unclickable and greyed.
                    if(Integer.valueOf(baseResponse.getData().getDay_limit())>0){
                        tv_good_count.setText("有货");
                        tv_good_count.setTextColor(Color.parseColor("#ff4173ff"));
                        tv_good_count.setBackgroundResource(R.drawable.bg_dae6f4);
                        btn_ok.setClickable(true);

                    }else{
                        tv_good_count.setText("无货");
                        tv_good_count.setTextColor(Color.parseColor("#666666"));
                        tv_good_count.setBackgroundResource(R.drawable.bg_phone_0000);
                        btn_ok.setClickable(false);
                        btn_ok.setBackgroundResource(R.drawable.bg_phone_0000);
                    }
                    // A non-numeric day_limit throws before this line. The stock label, the button
                    // and this line then keep their layout defaults.
                    tv_good_count_lin.setText("可定："+baseResponse.getData().getDay_limit());
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }



                // The pattern pads months to two digits, so the TreeMap's string order of the keys
                // is also time order. The format uses the device's default time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");

                // 按年月分组，每月只保留第一条价格
                Map<String, List<ProductListBean.ListBean.ProductPricesBean>> multiMap = new TreeMap<String, List<ProductListBean.ListBean.ProductPricesBean>>();
                for(int i = 0; i < list.size(); i++) {
                    // 获取指定时间戳，即某年某月
                    String formatDate = formatter.format(new Date(list.get(i).getCreate_time()*1000L));
                    // Only the first price met for each month is kept, in server list order. For
                    // example, three prices in one month and two in another give two groups of one
                    // price each.
                    if(multiMap.get(formatDate) ==null){
                        List<ProductListBean.ListBean.ProductPricesBean> mList=new ArrayList<>();
                        mList.add(list.get(i));
                        multiMap.put(formatDate, mList);
                    }
                }
                // Cleared so a repeated load cannot append to groups from an earlier response.
                listChat.clear();

                for (Map.Entry<String, List<ProductListBean.ListBean.ProductPricesBean>> item : multiMap.entrySet()) {
                    // 获取key值
                    String key = item.getKey();
                    List<ProductListBean.ListBean.ProductPricesBean> values = item.getValue();
                    listChat.add(new LinChatBean(key, values));
                }
                // Keeps the newest four months. For example, six groups at indexes 0–5 leave
                // indexes 2–5. listChat then refers to a subList view of the earlier list.
                if(listChat.size()>4){
                    listChat=listChat.subList(listChat.size()-4,listChat.size());
                }
                initLineChart();
            }
        }, throwable -> {
            ToastUtil.show("网络异常，请稍后重试");
        }));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_coal_detailctivity;
    }
    /**
     * 设置chat图表
     */

    private void initLineChart() {

        // 图表监听事件
        lineChart.setOnChartValueSelectedListener(this);
        // 图表描述
        Description des = lineChart.getDescription();
        // 是否显示
        des.setEnabled(false);
        lineChart.setBackgroundColor(0xFFFFFFFF);
        lineChart.setDescription(null);
        XAxis xAxis = lineChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Granularity 1 keeps labels on whole x values, and there is one entry per whole index.
        xAxis.setGranularity(1f);

        // 设置x轴坐标字体颜色
        xAxis.setTextColor(Color.parseColor("#FF84878C"));
        // 设置x轴坐标字体大小
        xAxis.setTextSize(8);
        // 设置x轴坐标值特殊显示处理
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // x value i maps to listChat[size-1-i], so x=0 is the newest month. For example,
                // with four months, 0 gives listChat[3] and 3 gives listChat[0]. Values outside
                // 0..size-1 get no label.
                int _value = (int) value;

                if (_value < 0) {
                    return "";
                } else if (_value > listChat.size() - 1) {
                    return "";
                } else {
                    return listChat.get(listChat.size() - 1 - _value).getName();
                }
            }
        });
        xAxis.setDrawGridLines(false);
        YAxis mLineY = lineChart.getAxisLeft();
        // Five evenly spaced labels are forced, and the formatter truncates them. For example, a
        // step value of 12.5 prints as 12.
        mLineY.setLabelCount(5, true);
        mLineY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return (int) value + "";
            }
        });
        mLineY.setTextColor(Color.parseColor("#FF84878C"));
        // The axis starts at 0, and 10 percent of the range is left free above the highest point.
        mLineY.setSpaceTop(10f);
        mLineY.setAxisMinimum(0f);
        mLineY.setGridColor(Color.parseColor("#FFE1E1E1"));
        mLineY.setDrawAxisLine(false);
        lineChart.getAxisRight().setEnabled(false);
        setLineChartData();
    }

    /**
     * 配置lineChart相关选项，并向lineChart填充数据
     */
    private void setLineChartData() {
        // Reversed indexing to match the x-axis formatter. Each point is the single kept price of
        // its month.
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < listChat.size(); i++) {
            // Each month group holds exactly one price, so get(0) is that month's price. If
            // listChat is empty, the chart gets a data set with no entries.
            entries.add(new Entry(i, listChat.get(listChat.size() - 1 - i).getList().get(0).getPerton_price()));
        }
        // 一个LineDataSet就是一条线
        LineDataSet lineDataSet = new LineDataSet(entries, "当月最新价格 ");
        lineDataSet.setDrawIcons(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(getResources().getColor(R.color.ff218EFF));

        lineDataSet.setCircleColor(getResources().getColor(R.color.ff218EFF));
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillAlpha(50);
        // The gradient drawable is set only on API 18 and up. Below that, the fill uses the data
        // set's own fill color at alpha 50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = ContextCompat.getDrawable(getCurrentActivity(), R.drawable.line_chart_gradient);
            lineDataSet.setFillDrawable(drawable);
        }
        List<ILineDataSet> list = new ArrayList<ILineDataSet>();
        list.add(lineDataSet);

        // invalidate redraws the chart with the new data right away.
        LineData lineData = new LineData(list);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }
    /**
     * Tapping a point triggers nothing beyond the chart's own highlight.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Pairs a month key of the yyyy-MM form with the prices kept for that month. The x-axis shows
     * that key as the label.
     */
    private class LinChatBean {
        private String name;
        List<ProductListBean.ListBean.ProductPricesBean> list=new ArrayList<>();

        public LinChatBean(String name, List<ProductListBean.ListBean.ProductPricesBean> list) {
            this.name = name;
            this.list=list;
        }

        public String getName() {
            return name;
        }
        public List<ProductListBean.ListBean.ProductPricesBean> getList(){
            return list;
        }
    }


}
