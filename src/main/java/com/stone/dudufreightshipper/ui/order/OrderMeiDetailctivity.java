/*
 * Shows one coal purchase order: open passes an id, initView binds the two image-link handlers and
 * then calls getData. getData requests the order detail off the main thread and, on the main
 * thread, fills the product, quality and order text views. It also maps the status code to an
 * order label and a payment label. It then stores the product's price history in list and builds
 * the line chart from it. url2 and list are set by the response and read later by the report-link
 * handler and the chart's x-axis formatter.
 */
package com.stone.dudufreightshipper.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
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
import com.stone.dudufreightshipper.ui.home.fragment.ProductListBean;
import com.stone.dudufreightshipper.ui.user.ImageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Description:订单详情
 */
public class OrderMeiDetailctivity extends BasePresenterActivity implements OnChartValueSelectedListener {
    @BindView(R.id.perton_price)
    AppCompatTextView perton_price;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.name_mei)
    TextView name_mei;

    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.water)
    TextView water;
    @BindView(R.id.sulfur)
    TextView sulfur;
    @BindView(R.id.dirty)
    TextView dirty;

    @BindView(R.id.btn_ok)
    AppCompatTextView btn_ok;

    @BindView(R.id.tv_meizhong)
    TextView tv_meizhong;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_cname)
    TextView tv_cname;

    @BindView(R.id.tv_kal)
    TextView tv_kal;
    @BindView(R.id.tv_mt)
    TextView tv_mt;
    @BindView(R.id.tv_mad)
    TextView tv_mad;
    @BindView(R.id.tv_var)
    TextView tv_var;
    @BindView(R.id.tv_aar)
    TextView tv_aar;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.tv_fc)
    TextView tv_fc;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_de)
    TextView tv_de;
    @BindView(R.id.tv_st)
    TextView tv_st;

    @BindView(R.id.tv_hgi)
    TextView tv_hgi;
    @BindView(R.id.tv_crc)
    TextView tv_crc;
    @BindView(R.id.tv_g)
    TextView tv_g;
    @BindView(R.id.tv_y)
    TextView tv_y;
    @BindView(R.id.tv_ziyou)
    TextView tv_ziyou;

    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.tv_order_aum)
    TextView tv_order_aum;
    @BindView(R.id.tv_order_sta)
    TextView tv_order_sta;
    @BindView(R.id.tv_pay_sta)
    TextView tv_pay_sta;
    @BindView(R.id.tv_c_image)
    TextView tv_c_image;
    @BindView(R.id.tv_image)
    TextView tv_image;

    @BindView(R.id.tv_timer)
    TextView tv_timer;

    /**
     * Configured and given data only in initLineChart, after a successful response.
     */
    @BindView(R.id.lineChart)
    LineChart lineChart;


    /**
     * The id is stored under the extra key coal_factory_id, which getData reads back.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, OrderMeiDetailctivity.class);
        intent.putExtra("coal_factory_id", id);
        context.startActivity(intent);
    }

    String url = "";
    /**
     * Report image URL from the last successful response, read when tv_image is tapped.
     */
    String url2 = "";

    @Override
    public int getContentView() {
        return R.layout.activity_coal_detailctivity_2;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "订单详情");

        tv_c_image.setOnClickListener(view -> ImageActivity.open(getCurrentActivity(), url));
        tv_image.setOnClickListener(view -> {
            // url2 starts empty, so a tap before the detail arrives, or after an empty or missing
            // report URL came back, does nothing.
            if (this.url2 == null || this.url2.isEmpty()){
                return;
            }
            ImageActivity.open(getCurrentActivity(), url2);
        });
        // Called last, so both click handlers are bound before any response can arrive.
        getData();
    }

    @SuppressLint("CheckResult")
    public void getData() {
        String coal_factory_id = getIntent().getStringExtra("coal_factory_id");
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", coal_factory_id);
        // The intent extra named coal_factory_id is sent to the server as order_id. Views are
        // filled only when the response reports success. An error shows a toast and leaves the
        // views not yet filled as laid out. The request is disposed of when the screen is destroyed.
        addDisposable(new Api().getInstanceGson().productOrderDetail(Util.body2(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Double.valueOf throws on a null or non-numeric price. Inside an RxJava
                        // onNext that exception goes to the error handler, so the views after this
                        // point stay unfilled and the toast shows.
                        perton_price.setText("" + Util.getMoney(Double.valueOf(response.getData().getPerton_price())));
                        // Multiplying by 1000L turns seconds into milliseconds in long arithmetic.
                        // A value such as 1,700,000,000 times 1000 would exceed the int range.
                        create_time.setText("（" + Util.time(response.getData().getCreate_time() * 1000L) + "更新）");
                        name.setText("" + response.getData().getCoal_factory_name());
                        tv_cname.setText("" + response.getData().getCoal_factory_name());
                        name_mei.setText("" + response.getData().getCoal_product_name());

                        // Quality values get a unit suffix by string concatenation, so a null
                        // value would show as the text null.
                        hot.setText(response.getData().getCoal_product().getHot() + "kal");
                        water.setText(response.getData().getCoal_product().getWater() + "%");
                        sulfur.setText(response.getData().getCoal_product().getSulfur() + "%");
                        dirty.setText(response.getData().getCoal_product().getDirty() + "%");

                        tv_meizhong.setText("" + response.getData().getCoal_product_name());

                        tv_kal.setText("" + response.getData().getCoal_product().getHot() + "kal");
                        tv_mt.setText("" + response.getData().getCoal_product().getQuanshuifen());
                        tv_mad.setText("" + response.getData().getCoal_product().getNeishui());
                        tv_var.setText("" + response.getData().getCoal_product().getHuifafen());
                        // tv_aar and tv_star repeat the dirty and sulfur values with a percent
                        // sign.
                        tv_aar.setText( response.getData().getCoal_product().getDirty() + "%");
                        tv_star.setText(  response.getData().getCoal_product().getSulfur() + "%");
                        tv_fc.setText( "" + response.getData().getCoal_product().getGudingtan());
                        tv_size.setText( "" + response.getData().getCoal_product().getLidu());

                        tv_de.setText("" + response.getData().getCoal_product().getMidu());
                        tv_st.setText("" +  response.getData().getCoal_product().getHuirongdian());
                        tv_hgi.setText( "" + response.getData().getCoal_product().getHashikemozhishu());
                        tv_crc.setText( "" +  response.getData().getCoal_product().getJiaozhatezheng());

                        tv_g.setText("" +  response.getData().getCoal_product().getNianjiezhishu());
                        tv_y.setText( "" +  response.getData().getCoal_product().getJiaozhichenghoudu());
                        tv_ziyou.setText( "" +   response.getData().getCoal_product().getZhiyoupengzhangxishu());


                        tv_order_time.setText("" + Util.time2(response.getData().getCreate_time() * 1000L));
                        // Same per-ton price as perton_price, with a yuan-per-ton unit added.
                        tv_order_price.setText("" + Util.getMoney(Double.valueOf(response.getData().getPerton_price())) + "元/吨");
                        tv_order_count.setText("" + response.getData().getAmount() + "吨");
                        tv_order_aum.setText("" + Util.getMoney(Double.valueOf(response.getData().getTotal_price())) + "元");

                        url2 = response.getData().getCoal_product().getReport_url();
                        // A missing report URL greys the label. The click handler separately
                        // ignores taps in that case.
                        if (url2==null||url2.isEmpty()){
                            tv_image.setTextColor(Color.parseColor("#666666"));
                        }

                        // Order label by status code: 1 is purchasing, 2 is bought, and 3 to 5 are
                        // all cancelled. Any other code leaves the text as laid out. A null status
                        // throws on the switch and ends up in the error handler.
                        switch (response.getData().getStatus()) {
                            case "1":
                                tv_order_sta.setText("采购中");

                                break;
                            case "2":
                                tv_order_sta.setText("已购买");
                                break;
                            case "3":
                            case "4":
                            case "5":
                                tv_order_sta.setText("已取消");
                                break;
                        }


                        // Payment label for the same code: 4 is cancelled and unpaid, 3 is
                        // cancelled but paid, and 5 is refunded.
                        switch (response.getData().getStatus()) {
                            case "1":
                            case "4":
                                tv_pay_sta.setText("未支付");

                                break;
                            case "2":
                            case "3":
                                tv_pay_sta.setText("已支付");
                                break;
                            case "5":
                                tv_pay_sta.setText("已退款");
                                break;
                        }


                        // The chart is set up only after a successful response, from the product's
                        // price history.
                        list = response.getData().getCoal_product().getCoal_product_prices();
                        initLineChart();
                    }
                }, throwable -> {
                    // Runs for request failures and for any exception thrown while filling the
                    // views above.
                    ToastUtil.show("网络异常，请稍后重试");
                }));
    }


    /**
     * Registered in initLineChart. Tapping a point highlights it but triggers no action.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Starts empty and is replaced in getData just before initLineChart. Both the x labels and the
     * entries index into it, so they must see the same list.
     */
    List<ProductListBean.ListBean.ProductPricesBean> list = new ArrayList<>();

    /**
     * Sets up both axes and then fills the data. It is meant to run once per successful response.
     */
    private void initLineChart() {
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.getDescription().setEnabled(false);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDescription(null);
        //初始化x坐标轴
        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                // Indexes outside the list get an empty label.
                if (index < 0 || index >= list.size()) return "";
                // Same reversed index as the entries. With three items, x 0 is labelled from
                // element 2 and x 2 from element 0.
                return Util.time(list.get(list.size() - 1 - index).getCreate_time() * 1000L);
            }
        };
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole indexes, so each label maps to exactly one list
        // element. The 60 degree rotation leaves room for date text.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.parseColor("#FF84878C"));
        xAxis.setTextSize(8f);
        xAxis.setLabelRotationAngle(60);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setDrawGridLines(false);


        //初始化y坐标轴
        ValueFormatter yAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are cut to whole numbers toward zero, so 512.9 shows as 512.
                return "" + (int) value;
            }
        };
        YAxis yAxis = lineChart.getAxisLeft();
        // Forces five evenly spaced labels. With the minimum fixed at 0 and 10 percent head room
        // above the highest price, the top label sits just above the peak.
        yAxis.setLabelCount(5, true);
        yAxis.setValueFormatter(yAxisFormatter);
        yAxis.setTextColor(Color.parseColor("#FF84878C"));
        yAxis.setSpaceTop(10);
        yAxis.setAxisMinimum(0f);
        yAxis.setGridColor(Color.parseColor("#FFE1E1E1")); //网格线颜色
        yAxis.setDrawAxisLine(false); //是否画坐标线
        YAxis rightAxis = lineChart.getAxisRight();
        // Only the left axis shows labels, and the data set is bound to it.
        rightAxis.setEnabled(false);
        /**设置流程*/
        setLineChartData();

    }


    /**
     * Builds one entry per price record and plots them as a single filled line. An empty list
     * gives a data set with no entries.
     */
    private void setLineChartData() {
        /*
        设置数据
         */
        List<Entry> values = new ArrayList<>();
        /**数据源*/
        for (int i = 0; i < list.size(); i++) {
            // Entry x = i holds the element at size-1-i, matching the x labels.
            float val = list.get(list.size() - 1 - i).getPerton_price();
            // For list [a, b, c] this yields (0, c), (1, b), (2, a), so the last element is
            // plotted at the left edge.
            values.add(new Entry(i, val));
        }

        LineDataSet set1;
        // The string is the legend label for this set.
        set1 = new LineDataSet(values, "Company 1 ");
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(getResources().getColor(R.color.ff218EFF));
        set1.setCircleColor(getResources().getColor(R.color.ff218EFF));/**坐标点颜色*/
        set1.setHighlightEnabled(true);
        set1.setLineWidth(2f);
        set1.setDrawCircleHole(true);
        set1.setCircleRadius(5f);
        set1.setDrawFilled(true);
        set1.setFillAlpha(50);
        // The gradient drawable is applied only on API 18 and up. Older devices keep the plain
        // fill colour at alpha 50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {/**折线下的填充色*/
            Drawable drawable = ContextCompat.getDrawable(getCurrentActivity(), R.drawable.line_chart_gradient);
            set1.setFillDrawable(drawable);
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        // invalidate forces a redraw with the new data.
        lineChart.setData(data);
        lineChart.invalidate();
    }
}
