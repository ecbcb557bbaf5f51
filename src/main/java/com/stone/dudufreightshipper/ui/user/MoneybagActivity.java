/*
 * Shows the account balance and a paged list of balance records loaded through
 * UsePresenter.myEarning. The fields page and pageSize hold the paging state, and getDate always
 * requests the current page. Pull-to-refresh, the retry callback and onResume reset the page to 1,
 * and load-more advances it only while it is below the last page the server reported. Each
 * successful response updates the balance and the page count, replaces the list on page 1 and
 * passes later pages to the adapter; failures show the empty or error state.
 */
package com.stone.dudufreightshipper.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;
import com.stone.dudufreightshipper.ui.user.adapter.BudgetAdapter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class MoneybagActivity extends BasePresenterActivity {
    @BindView(R.id.pull_refresh_view)
    PullRefreshView pull_refresh_view;

    @BindView(R.id.tv_total)
    AppCompatTextView tv_total;

    BudgetAdapter budgetAdapter;
    UsePresenter usePresenter;


    /**
     * Current page to request, starting at 1; every path that reloads from scratch sets it back to
     * 1 before calling getDate.
     */
    int page = 1;
    /**
     * Last page reported by the server as max_page. It stays 0 until the first successful
     * response, so load-more fetches nothing before then.
     */
    int pageSize = 0;

    public static void open(Context context) {
        Intent intent = new Intent(context, MoneybagActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_moneybag;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "账户余额");

        // Opens RechargeActivity; the balance shown here is reloaded by onResume when this screen
        // comes back.
        findViewById(R.id.btn_money).setOnClickListener(v -> {
            RechargeActivity.open(getCurrentActivity());
        });


        usePresenter = new UsePresenter(this);

        pull_refresh_view.setColor(R.color.FFF5F7FA);
        pull_refresh_view.setLayoutManager(new LinearLayoutManager(this));
        budgetAdapter = new BudgetAdapter();
        pull_refresh_view.setAdapter(budgetAdapter);


        pull_refresh_view.showLoading();


        getDate();

        pull_refresh_view.setOnRefreshListener(refreshLayout -> {

            page = 1;
            getDate();
        });
        pull_refresh_view.setLoadmoreListener(refreshLayout -> {
            // With max_page 3, load-more fetches page 2 and then page 3. Once page equals 3 it
            // only ends the load-more animation.
            if (page < pageSize) {
                page++;
                getDate();
            } else {
                pull_refresh_view.finishLoadmore();
            }
        });

        // The callback given to refresh shows the loading state again and reloads from page 1.
        pull_refresh_view.refresh(v -> {
            pull_refresh_view.showLoading();
            page = 1;
            getDate();
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming reloads page 1, so returning from the recharge screen refreshes both balance
        // and list.
        page = 1;
        getDate();
    }

    void getDate() {

        Map<Object, Object> body = new HashMap<>();
        body.put("page", page);


        usePresenter.myEarning(Util.body(body), response -> {

            pull_refresh_view.finishLoading();

            if (response.isSuccess()) {
                // Formats the balance with exactly two decimals, so 12.5 becomes "12.50".
                DecimalFormat df = new DecimalFormat("0.00");
                String balance = df.format(response.getData().getBalance());//返回的是String类型的

                tv_total.setText("" + balance);

                pageSize = response.getData().getMax_page();
                // An empty first page shows the empty view with the server message; an empty later
                // page adds nothing.
                if (page == 1 && response.getData().getList().size() == 0) {
                    pull_refresh_view.showEmpty(response.getMessage());
                }
                if (page == 1) {
                    // Clearing before setDate on page 1 means a refresh does not keep rows from
                    // earlier pages.
                    budgetAdapter.getList().clear();
                }
                budgetAdapter.setDate(response.getData().getList());
            } else {
                // A failed response shows the empty view and a toast, both with the server
                // message.
                pull_refresh_view.showEmpty(response.getMessage());
                ToastUtil.show(response.getMessage());
            }
            pull_refresh_view.finishRefresh();
        }, e -> {
            // On a request error the exception is handed to the error view.
            pull_refresh_view.showError(e);

        });

    }
}
