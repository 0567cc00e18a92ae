/*
 * Builds the home page. initView wires every view and adapter, and registers the fragment itself
 * as click and item-click listener, so taps come back to onClickCallback and onItemClickCallback.
 * initData then sends the first requests. Each request goes through getBanner or getList, whose
 * callback fills one adapter. The fields kind4Page, kind3Page and kind3Sel are the shared state
 * that decides which page and which tag the two paged lists ask for next.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.listener.OnBannerListener;

import callback.ResultCallback;
import flc.ast.activity.HomeDetailsActivity;
import flc.ast.activity.HomeMoreActivity;
import flc.ast.activity.HomeSearchActivity;
import flc.ast.adapter.Home1Adapter;
import flc.ast.adapter.Home2Adapter;
import flc.ast.adapter.Home4Adapter;
import flc.ast.adapter.Home5Adapter;
import flc.ast.adapter.HomeBannerAdapter;
import flc.ast.bean.MyHomeCollBean;
import flc.ast.databinding.FragmentHomeBinding;
import flc.ast.databinding.LayoutHomeKind3Binding;
import flc.ast.databinding.LayoutHomeKind4Binding;
import flc.ast.utils.MyStkResMovieExtra;

import java.util.ArrayList;
import java.util.List;

import http.HttpHelper;
import stark.common.api.StkApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.bean.StkResBeanExtraData;

import yyyy.xyqk.yqkk.R;

/**
 * The home page: a search field, a "more" entry and two tabs over the kind4 page (banner, ranked
 * list, paged list) and the kind3 page (one list, and a paged list picked by a four-way choice).
 * Every item opens HomeDetailsActivity through its shared bean, with kind true on the kind3 page.
 */
public class HomeFragment extends BaseNoModelFragment<FragmentHomeBinding> {

    /**
     * Tag addresses for the banner, the kind4 ranked and paged lists, and the first kind3 list.
     * Each is queried with the page and size that StkApi.createParamMap builds.
     */
    private static final String URL_BANNER = "http://api.example/api/tag/getTagResourceList/hBnr4Ka7Tq1";
    private static final String URL_KIND4_LIST1 = "http://api.example/api/tag/getTagResourceList/hRnk4Lp2Wx8";
    private static final String URL_KIND4_LIST2 = "http://api.example/api/tag/getTagResourceList/hLst4Mz5Qe3";
    private static final String URL_KIND3_LIST1 = "http://api.example/api/tag/getTagResourceList/hLst3Nb6Rf2";
    /**
     * One address per choice llHomeKind3Sel1..4, in that order.
     */
    private static final String[] URL_KIND3_SEL = {
            "http://api.example/api/tag/getTagResourceList/hSel3Aa1Zz1",
            "http://api.example/api/tag/getTagResourceList/hSel3Bb2Yy2",
            "http://api.example/api/tag/getTagResourceList/hSel3Cc3Xx3",
            "http://api.example/api/tag/getTagResourceList/hSel3Dd4Ww4"};
    /**
     * Names shown in tvHomeKind3SelName, indexed like URL_KIND3_SEL, so both arrays must keep four
     * entries in the same order.
     */
    private static final int[] SEL_NAMES = {R.string.screens_kind3_sel1, R.string.screens_kind3_sel2,
            R.string.screens_kind3_sel3, R.string.screens_kind3_sel4};

    /**
     * As in HomeMoreActivity: the paged lists start at page 1, page 1 replaces a list and later
     * pages are appended, and refreshTime goes to the refresh layout right after each request.
     */
    private int refreshTime = 200, kind4Page = 1, kind3Page = 1;
    /**
     * Index (0 to 3) of the kind3 choice whose tag fills rvHomeKind3List2.
     */
    private int kind3Sel = 0;
    /**
     * initView creates these, and initData hands them to getList, so initData needs initView to
     * have run first.
     */
    private HomeBannerAdapter bannerAdapter;
    private Home5Adapter kind4Adapter1;
    private Home2Adapter kind4Adapter2;
    private Home1Adapter kind3Adapter1;
    private Home4Adapter kind3Adapter2;

    /**
     * Layout resource of this fragment, matching the FragmentHomeBinding type argument.
     */
    @Override
    public int onCreate() {
        return R.layout.fragment_home;
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void initView() {
        // Clicks on these come back to onClickCallback, which tells them apart by view id.
        mDataBinding.tvHomeSearch.setOnClickListener(this);
        mDataBinding.tvHomeMore.setOnClickListener(this);
        mDataBinding.tvHomeKind4Tab.setOnClickListener(this);
        mDataBinding.tvHomeKind3Tab.setOnClickListener(this);

        LayoutHomeKind4Binding kind4 = mDataBinding.homeKind4;
        // The banner starts empty; getBanner later replaces its data through setDatas.
        bannerAdapter = new HomeBannerAdapter(new ArrayList<StkResBeanExtraData<MyStkResMovieExtra>>(), mContext);
        bannerAdapter.setOnBannerListener(new OnBannerListener<StkResBeanExtraData<MyStkResMovieExtra>>() {
            @Override
            public void OnBannerClick(StkResBeanExtraData<MyStkResMovieExtra> data, int position) {
                gotoDetails(data, false);
            }
        });
        kind4.homeKind4Banner.setAdapter(bannerAdapter);
        kind4.homeKind4Banner.addBannerLifecycleObserver(this);

        // The ranked list scrolls sideways and is loaded only once, as page 1 of 6 items; it has
        // no paging.
        kind4.rvHomeKind4List1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        kind4Adapter1 = new Home5Adapter();
        kind4.rvHomeKind4List1.setAdapter(kind4Adapter1);
        kind4Adapter1.setOnItemClickListener(this);

        kind4.rvHomeKind4List2.setLayoutManager(new LinearLayoutManager(mContext));
        kind4Adapter2 = new Home2Adapter();
        kind4.rvHomeKind4List2.setAdapter(kind4Adapter2);
        kind4Adapter2.setOnItemClickListener(this);

        kind4.refreshHomeKind4.setRefreshHeader(new ClassicsHeader(mContext));
        kind4.refreshHomeKind4.setRefreshFooter(new ClassicsFooter(mContext));
        // Both handlers call finish right after sending the request, with refreshTime as the
        // delay, and do not wait for the response.
        kind4.refreshHomeKind4.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so getKind4List2 asks for the next page
                // of 10 and getList appends it.
                kind4Page++;
                getKind4List2();
                mDataBinding.homeKind4.refreshHomeKind4.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes getList replace the list instead of appending to it.
                kind4Page = 1;
                getKind4List2();
                mDataBinding.homeKind4.refreshHomeKind4.finishRefresh(refreshTime);
            }
        });

        LayoutHomeKind3Binding kind3 = mDataBinding.homeKind3;
        // The dropdown header and the four choice rows are also handled in onClickCallback.
        kind3.llHomeKind3Sel.setOnClickListener(this);
        kind3.llHomeKind3Sel1.setOnClickListener(this);
        kind3.llHomeKind3Sel2.setOnClickListener(this);
        kind3.llHomeKind3Sel3.setOnClickListener(this);
        kind3.llHomeKind3Sel4.setOnClickListener(this);

        kind3.rvHomeKind3List1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        kind3Adapter1 = new Home1Adapter();
        kind3.rvHomeKind3List1.setAdapter(kind3Adapter1);
        kind3Adapter1.setOnItemClickListener(this);

        kind3.rvHomeKind3List2.setLayoutManager(new GridLayoutManager(mContext, 3));
        kind3Adapter2 = new Home4Adapter();
        kind3.rvHomeKind3List2.setAdapter(kind3Adapter2);
        kind3Adapter2.setOnItemClickListener(this);

        kind3.refreshHomeKind3.setRefreshHeader(new ClassicsHeader(mContext));
        kind3.refreshHomeKind3.setRefreshFooter(new ClassicsFooter(mContext));
        // Same paging as on the kind4 page, except that the address comes from the current choice
        // in kind3Sel.
        kind3.refreshHomeKind3.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                kind3Page++;
                getKind3List2();
                mDataBinding.homeKind3.refreshHomeKind3.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                kind3Page = 1;
                getKind3List2();
                mDataBinding.homeKind3.refreshHomeKind3.finishRefresh(refreshTime);
            }
        });
    }

    @Override
    public void initData() {
        // Opens on the kind4 tab, then sends the first requests; the paged lists start at page 1,
        // so their responses replace the adapters' items.
        showKind3(false);
        getBanner();
        getList(URL_KIND4_LIST1, 1, 6, kind4Adapter1);
        getKind4List2();
        getList(URL_KIND3_LIST1, 1, 6, kind3Adapter1);
        // Marks the first choice and loads its list.
        selKind3(0);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvHomeSearch:
                // The typed text is handed over through a static field of HomeSearchActivity, set
                // before the activity starts.
                HomeSearchActivity.keyText = mDataBinding.etHomeSearch.getText().toString();
                startActivity(HomeSearchActivity.class);
                break;
            case R.id.tvHomeMore:
                startActivity(HomeMoreActivity.class);
                break;
            case R.id.tvHomeKind4Tab:
                showKind3(false);
                break;
            case R.id.tvHomeKind3Tab:
                showKind3(true);
                break;
            case R.id.llHomeKind3Sel:
                // The dropdown opens when it was not VISIBLE, with the arrow turned 180 degrees;
                // it closes with GONE and the arrow at 0.
                boolean open = mDataBinding.homeKind3.llHomeKind3SelView.getVisibility() != View.VISIBLE;
                mDataBinding.homeKind3.llHomeKind3SelView.setVisibility(open ? View.VISIBLE : View.GONE);
                mDataBinding.homeKind3.ivHomeKind3SelImg.setRotation(open ? 180 : 0);
                break;
            // Each row passes its index, 0 to 3, matching URL_KIND3_SEL and SEL_NAMES.
            case R.id.llHomeKind3Sel1:
                selKind3(0);
                break;
            case R.id.llHomeKind3Sel2:
                selKind3(1);
                break;
            case R.id.llHomeKind3Sel3:
                selKind3(2);
                break;
            case R.id.llHomeKind3Sel4:
                selKind3(3);
                break;
        }
    }

    /**
     * The item is cast to StkResBeanExtraData<MyStkResMovieExtra>, so every adapter that registers
     * this fragment as listener must hold that type. kind is chosen by comparing the adapter's
     * identity; the kind4 adapters and the banner give false.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Items of the kind3 page are opened with kind true.
        gotoDetails((StkResBeanExtraData<MyStkResMovieExtra>) adapter.getItem(position),
                adapter == kind3Adapter1 || adapter == kind3Adapter2);
    }

    /**
     * Copies the resource's fields and its extra releaseDate into a new MyHomeCollBean in
     * HomeDetailsActivity's static bean field, then starts that activity. Each resource must carry
     * its extra data, since releaseDate is read from it directly.
     */
    private void gotoDetails(StkResBeanExtraData<MyStkResMovieExtra> resBeanExtraData, boolean kind) {
        MyStkResMovieExtra extraData = resBeanExtraData.getExtraData();
        HomeDetailsActivity.bean = new MyHomeCollBean(resBeanExtraData.getId(), resBeanExtraData.getName(),
                resBeanExtraData.getDesc(), resBeanExtraData.getThumbUrl(),
                resBeanExtraData.getUrl(), extraData.releaseDate, resBeanExtraData.getTagNameList(),
                resBeanExtraData.getScore_total(), resBeanExtraData.getScore_count(), kind);
        startActivity(HomeDetailsActivity.class);
    }

    /**
     * Shows the kind3 page or the kind4 page and marks its tab.
     */
    private void showKind3(boolean kind3) {
        // Only visibility and tab colours change; neither page reloads, so each one keeps its
        // items and page number across tab switches.
        mDataBinding.homeKind4.getRoot().setVisibility(kind3 ? View.GONE : View.VISIBLE);
        mDataBinding.homeKind3.getRoot().setVisibility(kind3 ? View.VISIBLE : View.GONE);
        mDataBinding.tvHomeKind4Tab.setTextColor(ContextCompat.getColor(mContext, kind3 ? R.color.screens_tab_off : R.color.screens_tab_on));
        mDataBinding.tvHomeKind3Tab.setTextColor(ContextCompat.getColor(mContext, kind3 ? R.color.screens_tab_on : R.color.screens_tab_off));
    }

    /**
     * Marks choice sel (0 to 3), shows its name, closes the dropdown and reloads list2 from page
     * 1 with the choice's tag.
     */
    private void selKind3(int sel) {
        LayoutHomeKind3Binding kind3 = mDataBinding.homeKind3;
        // kind3Sel has to be set before getKind3List2, which reads it to pick the address.
        kind3Sel = sel;
        // Exactly one mark gets axuanzhong. For example, sel 2 gives it to ivHomeKind3Sel3 and
        // gives aweixuanz to the other three.
        kind3.ivHomeKind3Sel1.setImageResource(sel == 0 ? R.drawable.axuanzhong : R.drawable.aweixuanz);
        kind3.ivHomeKind3Sel2.setImageResource(sel == 1 ? R.drawable.axuanzhong : R.drawable.aweixuanz);
        kind3.ivHomeKind3Sel3.setImageResource(sel == 2 ? R.drawable.axuanzhong : R.drawable.aweixuanz);
        kind3.ivHomeKind3Sel4.setImageResource(sel == 3 ? R.drawable.axuanzhong : R.drawable.aweixuanz);
        kind3.tvHomeKind3SelName.setText(SEL_NAMES[sel]);
        kind3.llHomeKind3SelView.setVisibility(View.GONE);
        kind3.ivHomeKind3SelImg.setRotation(0);
        // Back to page 1, so the new tag's items replace the old tag's list instead of being
        // appended to it.
        kind3Page = 1;
        getKind3List2();
    }

    private void getBanner() {
        // The banner has four pages.
        HttpHelper.get(null, URL_BANNER, StkApi.createParamMap(1, 4), false, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                // Only a successful, non-empty list replaces the banner data; a failed or empty
                // answer leaves the banner as it was.
                List list = (List) obj;
                if (success && list != null && list.size() != 0) {
                    mDataBinding.homeKind4.homeKind4Banner.setDatas(list);
                }
            }
        });
    }

    private void getKind4List2() {
        // kind4Page is read at call time, so callers set the page before calling.
        getList(URL_KIND4_LIST2, kind4Page, 10, kind4Adapter2);
    }

    private void getKind3List2() {
        // For example, kind3Sel 1 with kind3Page 2 asks the second address for page 2 of 12 items,
        // and getList appends them.
        getList(URL_KIND3_SEL[kind3Sel], kind3Page, 12, kind3Adapter2);
    }

    /**
     * Loads one page of a list, as HomeMoreActivity does: page 1 replaces the items and later pages
     * are appended; failed or empty responses leave the current items untouched.
     */
    private void getList(String url, final int page, int size, final BaseQuickAdapter adapter) {
        // page is captured as the value this request was made for. The callback uses that value
        // even if kind4Page or kind3Page has changed before the response arrives.
        HttpHelper.get(null, url, StkApi.createParamMap(page, size), false, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List list = (List) obj;
                if (success && list != null && list.size() != 0) {
                    // For example, a refresh sends page 1 and setList replaces the items; a third
                    // load more after that sends page 4 and addData appends it.
                    if (page == 1) {
                        adapter.setList(list);
                    } else {
                        adapter.addData(list);
                    }
                }
            }
        });
    }
}
