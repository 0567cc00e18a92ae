/*
 * Shows the stored collection as a one-column list and a three-column grid, with an empty message
 * when both are empty. Tapping an entry in either list hands it to HomeDetailsActivity through
 * that class's static bean field, then opens that screen.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import flc.ast.BaseAc;
import flc.ast.adapter.HomeColl1Adapter;
import flc.ast.adapter.HomeColl2Adapter;
import flc.ast.bean.MyHomeCollBean;
import flc.ast.databinding.ActivityHomeCollBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.SPUtil;

import yyyy.xyqk.yqkk.R;

/**
 * The collection: the JSON list that HomeDetailsActivity keeps under HOME_COLL, entries with kind
 * false in the first list and with kind true in the second. It is read again on every resume, so
 * entries collected or removed in the details screen show on return.
 */
public class HomeCollActivity extends BaseAc<ActivityHomeCollBinding> {

    private HomeColl1Adapter coll1Adapter;
    private HomeColl2Adapter coll2Adapter;

    @Override
    public int onCreate() {
        return R.layout.activity_home_coll;
    }

    @Override
    public void initView() {
        mDataBinding.ivHomeCollBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDataBinding.rvHomeCollList1.setLayoutManager(new LinearLayoutManager(mContext));
        coll1Adapter = new HomeColl1Adapter();
        mDataBinding.rvHomeCollList1.setAdapter(coll1Adapter);
        // Both adapters report to the activity, so onItemClickCallback serves either list.
        coll1Adapter.setOnItemClickListener(this);

        mDataBinding.rvHomeCollList2.setLayoutManager(new GridLayoutManager(mContext, 3));
        coll2Adapter = new HomeColl2Adapter();
        mDataBinding.rvHomeCollList2.setAdapter(coll2Adapter);
        coll2Adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData builds the lists on the first resume and rebuilds
        // them after each return.
        getData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The bean must be set before the start, since it is the only handoff; the cast holds
        // because both adapters are filled with MyHomeCollBean entries.
        HomeDetailsActivity.bean = (MyHomeCollBean) adapter.getItem(position);
        startActivity(HomeDetailsActivity.class);
    }

    private void getData() {
        List<MyHomeCollBean> list1 = new ArrayList<>();
        List<MyHomeCollBean> list2 = new ArrayList<>();
        String homeCollJson = SPUtil.getString(mContext, "HOME_COLL", "");
        // With nothing stored, the default skips parsing, and a null parse result is skipped too,
        // so both lists stay empty in either case.
        if (!TextUtils.isEmpty(homeCollJson)) {
            List<MyHomeCollBean> myCollBeanList = GsonUtils.fromJson(homeCollJson, new TypeToken<List<MyHomeCollBean>>() {
            }.getType());
            if (myCollBeanList != null) {
                for (MyHomeCollBean collBean : myCollBeanList) {
                    if (collBean.kind) {
                        list2.add(collBean);
                    } else {
                        list1.add(collBean);
                    }
                }
            }
        }
        // setList replaces the adapters' contents, so entries removed elsewhere vanish here.
        coll1Adapter.setList(list1);
        coll2Adapter.setList(list2);
        // Each list is hidden when empty, and the empty text shows only when their sizes sum to
        // zero; e.g. sizes 0 and 2 show just the grid.
        mDataBinding.rvHomeCollList1.setVisibility(list1.size() > 0 ? View.VISIBLE : View.GONE);
        mDataBinding.rvHomeCollList2.setVisibility(list2.size() > 0 ? View.VISIBLE : View.GONE);
        mDataBinding.tvHomeCollEmpty.setVisibility(list1.size() + list2.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
