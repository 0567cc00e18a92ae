/*
 * Shows a three-column grid of items fetched page by page over HTTP, with pull-to-refresh and
 * load-more. initData requests page 1, and then the refresh layout's listener either resets page
 * to 1 or advances it before calling getData again. getData replaces the grid on page 1 and
 * appends on later pages. A tapped item is packed into HomeDetailsActivity.bean before that
 * activity starts.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import callback.ResultCallback;
import flc.ast.BaseAc;
import flc.ast.adapter.Home1Adapter;
import flc.ast.bean.MyHomeCollBean;
import flc.ast.databinding.ActivityHomeMoreBinding;
import flc.ast.utils.MyStkResMovieExtra;

import java.util.List;

import http.HttpHelper;
import stark.common.api.StkApi;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBeanExtraData;

import yyyy.xyqk.yqkk.R;

public class HomeMoreActivity extends BaseAc<ActivityHomeMoreBinding> {

    /**
     * page is the page getData asks for next, starting at 1. refreshTime is the delay in ms passed
     * to finishRefresh and finishLoadMore.
     */
    private int refreshTime = 200, page = 1;
    private Home1Adapter homeMoreAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_home_more;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivHomeMoreBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDataBinding.rvHomeMoreList.setLayoutManager(new GridLayoutManager(mContext, 3));
        homeMoreAdapter = new Home1Adapter();
        mDataBinding.rvHomeMoreList.setAdapter(homeMoreAdapter);
        homeMoreAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Page 1 is requested before the listeners exist, so the first load needs no pull.
        getData();
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so getData reads the new page. The footer closes
                // after refreshTime whether or not the response has arrived.
                page++;
                getData();
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset so that the response replaces the list instead of being appended to it.
                page = 1;
                getData();
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        StkResBeanExtraData resBeanExtraData = (StkResBeanExtraData) adapter.getItem(position);
        MyStkResMovieExtra extraData = (MyStkResMovieExtra) resBeanExtraData.getExtraData();
        // kind is always false here, as in the other list screens.
        gotoDetails(new MyHomeCollBean(resBeanExtraData.getId(), resBeanExtraData.getName(),
                resBeanExtraData.getDesc(), resBeanExtraData.getThumbUrl(),
                resBeanExtraData.getUrl(), extraData.releaseDate, resBeanExtraData.getTagNameList(),
                resBeanExtraData.getScore_total(), resBeanExtraData.getScore_count(), false));
    }

    private void gotoDetails(MyHomeCollBean bean) {
        // Must be set before startActivity, since the details screen reads it in initData.
        HomeDetailsActivity.bean = bean;
        startActivity(HomeDetailsActivity.class);
    }

    private void getData() {
        String url = "http://api.example/api/tag/getTagResourceList/b92XT1iDifY";
        // Asks for the current page, with 12 as the second argument.
        HttpHelper.get(null, url, StkApi.createParamMap(page, 12), false, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List list = (List) obj;
                // Failed or empty responses leave the current items untouched. A failed page is
                // asked for again by the next load-more.
                if (success) {
                    if (list != null && list.size() != 0) {
                        // page is read when the response arrives, so it holds whatever value it
                        // has at that moment.
                        if (page == 1) {
                            homeMoreAdapter.setList(list);
                        } else {
                            homeMoreAdapter.addData(list);
                        }
                    }
                } else if (page > 1) {
                    page--;
                }
            }
        });
    }
}
