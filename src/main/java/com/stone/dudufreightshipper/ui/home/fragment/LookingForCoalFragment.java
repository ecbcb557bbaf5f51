/*
 * Shows a paged coal product catalogue. productType fills the type tabs and, for each type, a
 * horizontal row of coal names headed by "全部". getDate then posts a query built from the selected
 * tab, the selected name, the filter ranges from a SearchBean event and the sort order, and fills
 * the vertical pull-to-refresh list. Refresh, retry, name clicks, tab clicks, the two sort toggles
 * and a new SearchBean each set page to 1 and call getDate. Load-more instead raises page, but
 * only while page is below the last page reported. indexPosition, listType and mTitleDataList must
 * stay in step for getDate and the click handlers to pick the right entry.
 */
package com.stone.dudufreightshipper.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterFragment;
import com.stone.dudufreightshipper.common.base.IEventBus;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;
import com.stone.dudufreightshipper.common.utiles.DeviceUtil;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.event.ProductTypeBean;
import com.stone.dudufreightshipper.ui.event.SearchBean;
import com.stone.dudufreightshipper.ui.home.ScreenActivity;
import com.stone.dudufreightshipper.ui.home.adapter.LookingForCoalAdapter;
import com.stone.dudufreightshipper.ui.home.adapter.LookingForCoalTypeAdapter;
import com.stone.dudufreightshipper.ui.home.bean.LookingForCoalTypeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @名称 LookingForCoalFragment 找煤商城
 */
public class LookingForCoalFragment extends BasePresenterFragment implements IEventBus {
  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.recycle_view)
  RecyclerView recycle_view;
  @BindView(R.id.pull_refresh_view)
  PullRefreshView pull_refresh_view;
  @BindView(R.id.lin_price)
  LinearLayout lin_price;
  @BindView(R.id.lin_z_d_f)
  LinearLayout lin_z_d_f;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  Unbinder unbinder;
  @BindView(R.id.top_title)
  AppCompatTextView top_title;
  @BindView(R.id.top_title_right)
  AppCompatTextView top_title_right;
  /**
   * One entry per product type, in the tabs' order. indexPosition indexes both this list and
   * mTitleDataList, so the two must stay in the same order.
   */
  List<LookingForCoalBean> listType = new ArrayList();

  /**
   * One product type and its row of coal names. The type adapter shows looking directly, so the
   * click marks set on its items are what getDate reads back.
   */
  class LookingForCoalBean {
    String type;

    public LookingForCoalBean(String type, List<LookingForCoalTypeBean> looking) {
      this.type = type;
      this.looking = looking;
    }

    /**
     * Field initialisers run before the constructor body, so the list passed to the constructor
     * replaces this empty one.
     */
    List<LookingForCoalTypeBean> looking = new ArrayList();


  }

  private LookingForCoalAdapter orderAdapter;
  private LookingForCoalTypeAdapter lookingForCoalTypeAdapter;

  /**
   * 1-based page to request next. Every new query resets it to 1 so that the reply replaces the
   * list.
   */
  int page = 1; //页码
  int indexPosition = 0;//切换的选项卡页码
  private FragmentContainerHelper mFragmentContainerHelper;
  /**
   * Holds last_page from the latest successful reply. It starts at 1, so load-more fetches nothing
   * before the first reply arrives.
   */
  int pageSize = 1;//总页数
  /**
   * Empty means no order. The two sort buttons set "field asc" or "field desc", and a new
   * SearchBean clears it.
   */
  String sorter = "";//排序
  /**
   * An empty address, or "全国", sends an empty address to the server.
   */
  private String address = "";
  /**
   * When true, the query carries day_limit=1. When false, the key is left out.
   */
  private boolean checked;
  /**
   * The list request in flight. Each new one disposes of the one before, so a late reply of an
   * earlier query or page is not added to the new list.
   */
  private final SerialDisposable listRequest = new SerialDisposable();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View inflate = inflater.inflate(R.layout.fragment_looking_for_coal, container, false);
    unbinder = ButterKnife.bind(this, inflate);
    return inflate;
  }

  /**
   * These defaults only fill the tabs until productType succeeds. On failure they stay, listType
   * stays empty, and an error shows the list's error state.
   */
  String[] mTitleDataList = new String[]{"原煤", "精洗煤", "兰炭"};

  @SuppressLint("CheckResult")
  @Override
  public void initView() {
    top_title.setText("找煤商城");
    top_title_right.setText("筛选");
    // The top padding equals the status bar height, so the toolbar's content sits below the status
    // bar.
    toolbar.setPadding(0, DeviceUtil.getStatusBarHeight(getCurrentActivity()), 0, 0);
    top_title_right.setOnClickListener(view -> {
      // Passes searchBean, which holds the filters from the last onEvent, or an empty SearchBean
      // before any event.
      ScreenActivity.open(getCurrentActivity(),searchBean);
    });
    // The product list scrolls vertically. recycle_view holds the name row and scrolls
    // horizontally.
    pull_refresh_view.setLayoutManager(new LinearLayoutManager(getContext()));
    recycle_view.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

    lookingForCoalTypeAdapter = new LookingForCoalTypeAdapter();
    recycle_view.setAdapter(lookingForCoalTypeAdapter);
    orderAdapter = new LookingForCoalAdapter();
    pull_refresh_view.setAdapter(orderAdapter);
    // Nothing loads the list until this succeeds: only the success branch builds the tabs and
    // calls getDate. Because of this, the refresh and click handlers below act only on data set up
    // here.
    addDisposable(new Api().getInstanceGson().productType()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bean -> {
              if (bean.isOk()) {
                // The server's type order becomes the tab order, and each type string is also the
                // JSON key read below.
                mTitleDataList = bean.getRes().getTypes().toArray(new String[0]);
                dataBean = bean.getRes().getProducts();
                indexPosition = 0;
                // Looks each tab's type up in the products serialised back to JSON, and each
                // array element becomes a name under it.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(dataBean));
                for (String key : mTitleDataList) {
                  List<LookingForCoalTypeBean> list = new ArrayList();

                  // getJSONArray throws when a type has no array under its name. Thrown inside
                  // this consumer, the exception reaches the error handler, which calls showError.
                  JSONArray jsonArray = jsonObject.getJSONArray(key);
                  // "全部" comes first and starts selected, so a new tab queries all names. For
                  // example, the array ["a","b"] gives [全部 (selected), a, b].
                  list.add(new LookingForCoalTypeBean("全部", true));
                  for (int i = 0; i < jsonArray.length(); i++) {
                    String name = jsonArray.get(i).toString();
                    list.add(new LookingForCoalTypeBean(name, false));
                  }
                  listType.add(new LookingForCoalBean(key, list));

                  Log.d("TAG", key);
                }
                // The tabs are built only after mTitleDataList is replaced, because getCount and
                // getTitleView read it.
                magicIndicator();
                // Shows the first type's names, which matches indexPosition 0 and the tab marked
                // at 499.
                if (lookingForCoalTypeAdapter != null && dataBean != null)
                  lookingForCoalTypeAdapter.setList(listType.get(0).looking);
                page = 1;
                getDate();
              }
            }, e -> pull_refresh_view.showError(e)));

    pull_refresh_view.setOnRefreshListener(refreshLayout -> {
      page = 1;
      getDate();
    });
    pull_refresh_view.setLoadmoreListener(refreshLayout -> {
      // Example: with last_page 3, load-more at page 1 fetches page 2 and at page 2 fetches page
      // 3. At page 3 it only ends the load-more indicator.
      if (page < pageSize) {
        page++;
        getDate();
      } else {
        pull_refresh_view.finishLoadmore();
      }
    });
    pull_refresh_view.refresh(view -> {
      pull_refresh_view.showLoading();
      page = 1;
      getDate();
    });
    // Marks only the tapped position p as selected in the current type's list. Selection is kept
    // per type, so switching tabs restores that type's last choice.
    lookingForCoalTypeAdapter.setOnClickListener(p -> {
      for (int i = 0; i < listType.get(indexPosition).looking.size(); i++) {
        if (p == i) {
          listType.get(indexPosition).looking.get(i).setClick(true);
        } else {

          listType.get(indexPosition).looking.get(i).setClick(false);
        }
      }
      lookingForCoalTypeAdapter.notifyDataSetChanged();
      pull_refresh_view.showLoading();
      page = 1;
      getDate();
    });
    lin_price.setOnClickListener(view -> {
      pull_refresh_view.showLoading();
      // The first tap, or a tap after the other sort, gives asc. Repeated taps then alternate. For
      // example, "qushi asc" becomes "perton_price asc", and a second tap gives "perton_price
      // desc".
      if ("perton_price asc".equals(sorter)) {
        sorter = "perton_price desc";
      } else {
        sorter = "perton_price asc";
      }
      page = 1;
      getDate();
    });
    lin_z_d_f.setOnClickListener(view -> {
      pull_refresh_view.showLoading();
      if ("qushi asc".equals(sorter)) {
        sorter = "qushi desc";
      } else {
        sorter = "qushi asc";
      }
      page = 1;
      getDate();
    });
  }

  /**
   * 获取商城产品列表
   */
  public void getDate() {
    // A raw map whose values are strings, string arrays and the int page. Util.body2 turns it into
    // the request body.
    Map map = new HashMap<>();
    map.put("coal_factory_id", "");
    map.put("coal_product_type", mTitleDataList[indexPosition]);
    // Reads the selection from the adapter's current list, which is the current tab's type list.
    // If nothing is marked, name stays "", and "" does not contain "全部", so an empty name is sent.
    List<LookingForCoalTypeBean> list = lookingForCoalTypeAdapter.getList();
    String name = "";
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).isClick()) {
        name = list.get(i).getName();
      }
    }
    if (name.contains("全部")) {
      map.put("coal_product_name", "");//煤种  产品类型下面的煤种
    } else {
      map.put("coal_product_name", name);//煤种  产品类型下面的煤种
    }
    //筛选条件
    //热值
    if (hot != null && hot.length > 0) {
      if (hot[0].isEmpty() && hot[1].isEmpty()) {
        map.put("hot", new String[]{"0", "1000000"});
      }
      if (!hot[0].isEmpty() && !hot[1].isEmpty()) {
        map.put("hot", new String[]{hot[0], hot[1]});
      }

      if (hot[0].isEmpty() && !hot[1].isEmpty()) {
        map.put("hot", new String[]{"0", hot[1]});
      }
      if (!hot[0].isEmpty() && hot[1].isEmpty()) {
        map.put("hot", new String[]{hot[0], "1000000"});
      }
    } else {
      map.put("hot", hot);
    }
    //水分
    if (shui != null && shui.length > 0) {
      if (shui[0].isEmpty() && shui[1].isEmpty()) {
        map.put("water", new String[]{"0", "1000000"});
      }
      if (!shui[0].isEmpty() && !shui[1].isEmpty()) {
        map.put("water", new String[]{shui[0], shui[1]});
      }

      if (shui[0].isEmpty() && !shui[1].isEmpty()) {
        map.put("water", new String[]{"0", shui[1]});
      }
      if (!shui[0].isEmpty() && shui[1].isEmpty()) {
        map.put("water", new String[]{shui[0], "1000000"});
      }
    } else {
      map.put("water", shui);
    }
    //硫分
    if (liu != null && liu.length > 0) {
      if (liu[0].isEmpty() && liu[1].isEmpty()) {
        map.put("sulfur", new String[]{"0", "1000000"});
      }
      if (!liu[0].isEmpty() && !liu[1].isEmpty()) {
        map.put("sulfur", new String[]{liu[0], liu[1]});
      }
      if (liu[0].isEmpty() && !liu[1].isEmpty()) {
        map.put("sulfur", new String[]{"0", liu[1]});
      }
      if (!liu[0].isEmpty() && liu[1].isEmpty()) {
        map.put("sulfur", new String[]{liu[0], "1000000"});
      }
    } else {
      map.put("sulfur", liu);
    }
    //灰分
    if (hui != null && hui.length > 0) {
      if (hui[0].isEmpty() && hui[1].isEmpty()) {
        map.put("dirty", new String[]{"0", "1000000"});
      }
      if (!hui[0].isEmpty() && !hui[1].isEmpty()) {
        map.put("dirty", new String[]{hui[0], hui[1]});
      }

      if (hui[0].isEmpty() && !hui[1].isEmpty()) {
        map.put("dirty", new String[]{"0", hui[1]});
      }
      if (!hui[0].isEmpty() && hui[1].isEmpty()) {
        map.put("dirty", new String[]{hui[0], "1000000"});
      }
    } else {
      map.put("dirty", hui);
    }
    //价格
    if (price != null && price.length > 0) {
      // Unlike the other ranges, price with both bounds empty sends an empty array instead of 0 to
      // 1000000.
      if (price[0].isEmpty() && price[1].isEmpty()) {
        map.put("coal_product", new String[]{});
      }
      if (!price[0].isEmpty() && !price[1].isEmpty()) {
        map.put("coal_product", new String[]{price[0], price[1]});
      }
      if (price[0].isEmpty() && !price[1].isEmpty()) {
        map.put("coal_product", new String[]{"0", price[1]});
      }
      if (!price[0].isEmpty() && price[1].isEmpty()) {
        map.put("coal_product", new String[]{price[0], "1000000"});
      }
    } else {
      map.put("coal_product", price);
    }
    // "全国".contains("") is true, so an empty address also takes the else branch and sends "".
    if (address != null && !"全国".contains(address)) {
      map.put("address", address);//地市
    } else {
      map.put("address", "");
    }
    if (checked) {
      map.put("day_limit", "1");
    }
    map.put("sorter", sorter);
    // page goes as an int. pageSize is always the string "10", while the field pageSize holds the
    // last page.
    map.put("page", page);
    map.put("pageSize", "10");

    // Setting listRequest disposes of the previous request, so only the newest query can change
    // the list.
    listRequest.set(new Api().getInstanceGson().productList(Util.body2(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              // Ends the loading state on every reply, whether or not the server reports success.
              pull_refresh_view.finishLoading();
              if (response.isSuccess()) {
                // Saved for the load-more check: page < pageSize.
                pageSize = response.getData().getLast_page();
                // Only an empty first page shows the empty state. An empty later page adds
                // nothing.
                if (page == 1 && response.getData().getList().size() == 0) {
                  pull_refresh_view.showEmpty(response.getMessage());
                }
                // Page 1 empties the adapter's list before the new items are passed in. Later
                // pages keep what is already shown.
                if (page == 1) {
                  orderAdapter.getListBeans().clear();
                }
                orderAdapter.setListBeans(response.getData().getList());

              } else {
                pull_refresh_view.showEmpty(response.getMessage());
                ToastUtil.show(response.getMessage());
              }
              // Runs after both branches of a reply, but not in the error handler below.
              pull_refresh_view.finishRefresh();
            }, error -> {
              // A network or parsing error shows the error state. The refresh indicator is not
              // finished here.
              pull_refresh_view.showError(error);
              Log.d("TAG", "", error);
            }));
  }

  /**
   * Builds the tab bar from mTitleDataList, which must be set before the navigator asks for the
   * count and titles. Each title click sets indexPosition, moves the indicator, swaps the name row
   * to that type's list and reloads page 1.
   */
  void magicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mTitleDataList == null ? 0 : mTitleDataList.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setNormalColor(Color.parseColor("#ff666666"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#ff4173ff"));
        simplePagerTitleView.setText(mTitleDataList[index]);
        simplePagerTitleView.setTextSize(18);
        simplePagerTitleView.setPadding(UIUtil.dip2px(context, 20), 0, UIUtil.dip2px(context, 20), 0);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            indexPosition = index;
            // mFragmentContainerHelper is assigned at 498, while the bar is built and before any
            // title can be tapped.
            mFragmentContainerHelper.handlePageSelected(index);
            // The name row is swapped and the list reloaded only when dataBean is set.
            if (lookingForCoalTypeAdapter != null && dataBean != null) {
              lookingForCoalTypeAdapter.setList(listType.get(index).looking);
              pull_refresh_view.showLoading();
              page = 1;
              getDate();
            }
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(Color.parseColor("#ff4173ff"));
        indicator.setYOffset(UIUtil.dip2px(context, 5));
        indicator.setLineWidth(UIUtil.dip2px(context, 15));
        return indicator;
      }
    });

    magicIndicator.setNavigator(commonNavigator);
    mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    // Marks the first tab, matching indexPosition 0 and the list shown at 249.
    mFragmentContainerHelper.handlePageSelected(0);
  }

  /**
   * Runs on the main thread. It replaces all filters at once, clears the sort and reloads page 1.
   * The selected tab and name stay as they were.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SearchBean bean) {
    pull_refresh_view.showLoading();//显示加载中
    // Kept so that the filter screen opens with these values.
    searchBean = bean;
    checked = bean.isChecked();
    address = bean.getAddress();
    price = bean.getPrice();
    hot = bean.getHot();
    liu = bean.getLiu();
    shui = bean.getShui();
    hui = bean.getHui();
    // A new filter set starts with no order, whatever sort button was last used.
    sorter = "";
    page = 1;
    getDate();
  }

  /**
   * [min, max] strings from the last SearchBean. All of these stay null until the first event, and
   * getDate then sends them as null values.
   */
  private String[] price;
  private String[] hot;
  private String[] liu;
  private String[] shui;
  private String[] hui;
  /**
   * Starts empty, so the filter screen can open before any event arrives.
   */
  private SearchBean searchBean = new SearchBean();
  /**
   * Products from productType. The tab click handler reloads only when this is not null.
   */
  private ProductTypeBean.DataBean.ProductsBean dataBean;


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing of the current list request first means a reply still in flight cannot reach the
    // views unbound below.
    listRequest.dispose();
    // Unbinding happens here and not in onDestroyView, after the requests are disposed of. A
    // second unbind throws.
    unbinder.unbind();
  }
}
