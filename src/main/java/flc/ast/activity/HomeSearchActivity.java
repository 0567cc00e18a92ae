/*
 * Searches by keyword and shows the matches in a two-column grid. A caller may set the static
 * keyText first, and initData then puts it in the input box and searches at once. Each search,
 * whether from initData or the start button, reads the input box, shows a dialog and fills the
 * grid from the response's articleList. Tapping a result hands a bean to HomeDetailsActivity and
 * starts it.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResultCallback;
import flc.ast.BaseAc;
import flc.ast.adapter.Home3Adapter;
import flc.ast.bean.MyHomeCollBean;
import flc.ast.databinding.ActivityHomeSearchBinding;
import flc.ast.utils.MyStkResMovieExtra;

import stark.common.api.StkResApi;
import stark.common.api.StkResApiUtil;
import stark.common.bean.StkResBeanExtraData;
import stark.common.bean.StkResSetBeanExtraData;

import yyyy.xyqk.yqkk.R;

public class HomeSearchActivity extends BaseAc<ActivityHomeSearchBinding> {

    /**
     * Prefilled keyword. When it is empty or null the screen opens with an empty box and no
     * search.
     */
    public static String keyText = "";
    private Home3Adapter searchAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_home_search;
    }

    @Override
    public void initView() {
        mDataBinding.ivHomeSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Routed to onClickCallback, whose switch starts a search.
        mDataBinding.ivHomeSearchStart.setOnClickListener(this);

        mDataBinding.rvHomeSearchList.setLayoutManager(new GridLayoutManager(mContext, 2));
        searchAdapter = new Home3Adapter();
        mDataBinding.rvHomeSearchList.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // keyText is only copied into the box, because searchData reads the box and not keyText.
        if (TextUtils.isEmpty(keyText)) {
            return;
        }
        mDataBinding.etHomeSearchText.setText(keyText);
        searchData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        StkResBeanExtraData resBeanExtraData = (StkResBeanExtraData) adapter.getItem(position);
        MyStkResMovieExtra extraData = (MyStkResMovieExtra) resBeanExtraData.getExtraData();
        // Results always open with kind false.
        gotoDetails(new MyHomeCollBean(resBeanExtraData.getId(), resBeanExtraData.getName(),
                resBeanExtraData.getDesc(), resBeanExtraData.getThumbUrl(),
                resBeanExtraData.getUrl(), extraData.releaseDate, resBeanExtraData.getTagNameList(),
                resBeanExtraData.getScore_total(), resBeanExtraData.getScore_count(), false));
    }

    private void gotoDetails(MyHomeCollBean bean) {
        // Set before starting so that the details screen's initData finds it.
        HomeDetailsActivity.bean = bean;
        startActivity(HomeDetailsActivity.class);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivHomeSearchStart:
                searchData();
                break;
        }
    }

    private void searchData() {
        String inputText = mDataBinding.etHomeSearchText.getText().toString();
        // An empty box shows a toast and returns before the dialog appears, so nothing needs
        // dismissing.
        if (TextUtils.isEmpty(inputText)) {
            ToastUtils.showShort(R.string.please_input_key_text);
            return;
        }
        showDialog(getString(R.string.search_ing));
        // Requests the first result set with 20 as the second argument and parses each item's
        // extra data as MyStkResMovieExtra, which onItemClickCallback later casts back.
        StkResApiUtil.getTagResourceSetsList(null, "http://api.example/api/tag/getTagResourceSetsList/eCNInuRY2nZ",
                inputText, StkResApi.createParamMap(1, 20), false, MyStkResMovieExtra.class,
                new ResultCallback() {
                    @Override
                    public void onResult(boolean success, String msg, @Nullable Object result) {
                        StkResSetBeanExtraData obj = (StkResSetBeanExtraData) result;
                        // A failed request and an empty or missing articleList both show the same
                        // no-results toast and leave the previous results in the grid.
                        if (success) {
                            if (obj != null && obj.articleList != null && obj.articleList.size() != 0) {
                                searchAdapter.setList(obj.articleList);
                            } else {
                                ToastUtils.showShort(R.string.no_search_key_movie);
                            }
                        } else {
                            ToastUtils.showShort(R.string.no_search_key_movie);
                        }
                        // Dismissed on every path through the callback, closing the dialog opened
                        // above.
                        dismissDialog();
                    }
                });
    }
}
