/*
 * Displays one item's details from the static bean, keeps a JSON list of saved items in
 * SharedPreferences under HOME_COLL, and loads a related grid over HTTP. initView wires the clicks
 * and the adapter. initData then copies bean into myBean, fills the texts and star row, calls
 * checkColl to set the button state and getData to fill the grid. Tapping a related item sets bean
 * again and starts another instance, so the buttons read myBean instead. addColl, cancelColl and
 * checkColl all read and rewrite the same HOME_COLL string.
 */
package flc.ast.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import callback.ResultCallback;
import flc.ast.BaseAc;
import flc.ast.adapter.Home4Adapter;
import flc.ast.bean.MyHomeCollBean;
import flc.ast.databinding.ActivityHomeDetailsBinding;
import flc.ast.utils.MyStkResMovieExtra;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.GsonUtils;
import http.HttpHelper;

import stark.common.api.StkApi;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;
import stark.common.bean.StkResBeanExtraData;

import yyyy.xyqk.yqkk.R;

/**
 * Shows the item handed in through the static bean: poster, text, score stars, collection state and a
 * related grid. Callers assign bean before starting this activity.
 */
public class HomeDetailsActivity extends BaseAc<ActivityHomeDetailsBinding> {

    /**
     * Set by callers right before startActivity, and read once in initData, so a later assignment
     * does not change a screen already shown. When it is null, initData returns and leaves every
     * view as inflated.
     */
    public static MyHomeCollBean bean;
    /**
     * Three-column grid of related items filled by getData. Each click goes to
     * onItemClickCallback.
     */
    private Home4Adapter detailsAdapter;
    /**
     * Copied from bean.kind. It chooses the second request argument in getData and is stored with
     * each new HOME_COLL entry.
     */
    private boolean isKind = false;
    /**
     * The item this screen was opened with. The buttons act on it, since opening a related item
     * replaces the static bean.
     */
    private MyHomeCollBean myBean;
    /**
     * True while the full description is shown in place of the short one.
     */
    private boolean isShow = false;
    /**
     * Whether myBean's id is in the HOME_COLL list. It decides whether the button adds or removes.
     */
    private boolean isColl = false;

    @Override
    public int onCreate() {
        return R.layout.activity_home_details;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);
        mDataBinding.ivHomeDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These three go through onClickCallback, which switches on the view id, while the back
        // button finishes directly.
        mDataBinding.ivHomeDetailsColl.setOnClickListener(this);
        mDataBinding.tvHomeDetailsLookDetails.setOnClickListener(this);
        mDataBinding.tvHomeDetailsMoreInfo.setOnClickListener(this);

        mDataBinding.rvHomeDetailsList.setLayoutManager(new GridLayoutManager(mContext, 3));
        detailsAdapter = new Home4Adapter();
        mDataBinding.rvHomeDetailsList.setAdapter(detailsAdapter);
        detailsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        if (bean == null) {
            return;
        }
        Glide.with(this).load(bean.thumbUrl).into(mDataBinding.ivHomeDetailsImg);
        mDataBinding.tvHomeDetailsName.setText(bean.name);
        // Built by getDesc from the tags and release date, so the list must not be null here.
        mDataBinding.tvHomeDetailsInfo.setText(getDesc(bean.tagNameList, bean.releaseDate));
        mDataBinding.tvHomeDetailsDesc.setText(bean.desc);
        // Both text views get the same desc. The MoreInfo toggle decides which one is visible.
        mDataBinding.tvHomeDetailsAllDesc.setText(bean.desc);
        isKind = bean.kind;
        // Kept so the buttons still act on this item after a related item's click replaces bean.
        myBean = bean;

        // num drives the stars. With no score it is 4 and the text shows the fixed 7.2. Otherwise
        // it is the mean, so a total of 45 over a count of 6 gives 7.5, shown as "7.5".
        double num;
        String allScore = "7.2";
        if (bean.scoreTotal == 0 || bean.scoreCount == 0) {
            num = 4;
        } else {
            DecimalFormat df = new DecimalFormat("#0.0");
            num = (double) bean.scoreTotal / bean.scoreCount;
            allScore = df.format(num);
        }
        mDataBinding.tvHomeDetailsScore.setText(allScore);
        mDataBinding.tvHomeDetailsAllScore.setText(getAllScore(bean.scoreTotal));
        // One star is lit per full two points by swapping its image, so 7.5 lights three, the
        // default 4 lights two, and anything under 2 changes none. Stars that are not reached keep
        // the image they already have.
        if (2 <= num && num < 4) {
            mDataBinding.ivHomeDetailsStar1.setImageResource(R.drawable.axingx);
        } else if (4 <= num && num < 6) {
            mDataBinding.ivHomeDetailsStar1.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar2.setImageResource(R.drawable.axingx);
        } else if (6 <= num && num < 8) {
            mDataBinding.ivHomeDetailsStar1.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar2.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar3.setImageResource(R.drawable.axingx);
        } else if (8 <= num && num < 10) {
            mDataBinding.ivHomeDetailsStar1.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar2.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar3.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar4.setImageResource(R.drawable.axingx);
        } else if (num >= 10) {
            mDataBinding.ivHomeDetailsStar1.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar2.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar3.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar4.setImageResource(R.drawable.axingx);
            mDataBinding.ivHomeDetailsStar5.setImageResource(R.drawable.axingx);
        }
        // checkColl compares against myBean, so it must run after the assignment above.
        checkColl();
        getData();
    }

    /**
     * Formats a count in units of ten thousand with one decimal and appends the all_score_text
     * string. A zero or negative count uses 12490, which gives "1.2", and 35000 gives "3.5".
     */
    private String getAllScore(int allScoreCount) {
        if (allScoreCount <= 0) {
            allScoreCount = 12490;
        }
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(allScoreCount / 10000.0) + getString(R.string.all_score_text);
    }

    // Release date followed by every tag after the first, each prefixed with a middle dot
    private String getDesc(List<String> tagNameList, String releaseDate) {
        // tagNameList must not be null. The first tag is skipped without changing the passed
        // list. Example: tags [A, B, C] with date D give "D·B·C"; zero or one tag gives just D.
        int num = tagNameList.size();
        String desc = "";
        if (num > 1) {
            for (String name : tagNameList.subList(1, num)) {
                desc = desc + "·" + name;
            }
        }
        return releaseDate + desc;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Each item is cast to StkResBeanExtraData carrying a MyStkResMovieExtra, so any other
        // type throws ClassCastException.
        StkResBeanExtraData resBeanExtraData = (StkResBeanExtraData) adapter.getItem(position);
        MyStkResMovieExtra extraData = (MyStkResMovieExtra) resBeanExtraData.getExtraData();
        // Related items always open with kind false, so their own related grid uses the non-kind
        // argument in getData.
        gotoDetails(new MyHomeCollBean(resBeanExtraData.getId(), resBeanExtraData.getName(),
                resBeanExtraData.getDesc(), resBeanExtraData.getThumbUrl(),
                resBeanExtraData.getUrl(), extraData.releaseDate, resBeanExtraData.getTagNameList(),
                resBeanExtraData.getScore_total(), resBeanExtraData.getScore_count(), false));
    }

    private void gotoDetails(MyHomeCollBean bean) {
        // Stored before startActivity because the new instance reads bean in its initData.
        HomeDetailsActivity.bean = bean;
        startActivity(HomeDetailsActivity.class);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivHomeDetailsColl:
                // isColl reflects the last finished add or cancel, since both set it only after
                // their delay.
                if (isColl) {
                    cancelColl();
                } else {
                    addColl();
                }
                break;
            case R.id.tvHomeDetailsLookDetails:
                // Opens myBean's url in a web view titled with its name.
                BaseWebviewActivity.open(mContext, myBean.url, myBean.name);
                break;
            case R.id.tvHomeDetailsMoreInfo:
                // Each tap flips between the short and full description and swaps the label
                // between more_info and retract_text.
                isShow = !isShow;
                mDataBinding.tvHomeDetailsMoreInfo.setText(isShow ? getString(R.string.retract_text) : getString(R.string.more_info));
                mDataBinding.tvHomeDetailsDesc.setVisibility(isShow ? View.GONE : View.VISIBLE);
                mDataBinding.tvHomeDetailsAllDesc.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Appends a copy of myBean, with the current isKind, to the stored list without looking for an
     * entry that already has the same id. cancelColl later removes every match.
     */
    private void addColl() {
        showDialog(getString(R.string.add_coll_ing));
        List<MyHomeCollBean> collBeanList = new ArrayList<>();
        collBeanList.add(new MyHomeCollBean(myBean.getId(), myBean.name, myBean.desc, myBean.thumbUrl,
                myBean.url, myBean.releaseDate, myBean.tagNameList, myBean.scoreTotal,
                myBean.scoreCount, isKind));
        String homeCollJson = SPUtil.getString(mContext, "HOME_COLL", "");
        String inputJson;
        // An empty preference, or JSON that parses to null or an empty list, is replaced by a list
        // that holds only the new entry.
        if (TextUtils.isEmpty(homeCollJson)) {
            inputJson = GsonUtils.toJson(collBeanList);
        } else {
            List<MyHomeCollBean> myCollBeanList = GsonUtils.fromJson(homeCollJson, new TypeToken<List<MyHomeCollBean>>() {}.getType());
            if (myCollBeanList != null && myCollBeanList.size() > 0) {
                myCollBeanList.addAll(collBeanList);
                inputJson = GsonUtils.toJson(myCollBeanList);
            } else {
                inputJson = GsonUtils.toJson(collBeanList);
            }
        }
        // The preference is written at once. Only isColl, the icon and the dialog wait for the 500
        // ms delay below.
        SPUtil.putString(mContext, "HOME_COLL", inputJson);
        // The Handler uses the calling thread's looper, which is the main thread here, so the
        // runnable may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isColl = true;
                mDataBinding.ivHomeDetailsColl.setImageResource(R.drawable.ayizhuih);
                dismissDialog();
            }
        }, 500);
    }

    /**
     * Removes entries whose id matches myBean's from HOME_COLL and writes the list back.
     */
    private void cancelColl() {
        showDialog(getString(R.string.cancel_coll_ing));
        // With nothing stored there is nothing to remove, so the dialog closes and isColl and the
        // icon stay as they are.
        String homeCollJson = SPUtil.getString(mContext, "HOME_COLL", "");
        if (TextUtils.isEmpty(homeCollJson)) {
            dismissDialog();
            return;
        }
        List<MyHomeCollBean> myCollBeanList = GsonUtils.fromJson(homeCollJson, new TypeToken<List<MyHomeCollBean>>() {}.getType());
        // Every entry with a matching id is removed. If none match, the unchanged list is still
        // written back.
        if (myCollBeanList != null && myCollBeanList.size() > 0) {
            // Backwards, so a removal never skips the entry that moves into its place.
            for (int i = myCollBeanList.size() - 1; i >= 0; i--) {
                if (myCollBeanList.get(i).getId() == myBean.getId()) {
                    myCollBeanList.remove(i);
                }
            }
            String inputJson = GsonUtils.toJson(myCollBeanList);
            SPUtil.putString(mContext, "HOME_COLL", inputJson);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isColl = false;
                mDataBinding.ivHomeDetailsColl.setImageResource(R.drawable.azhuiju);
                dismissDialog();
            }
        }, 500);
    }

    /**
     * Starts from the not-saved state and switches to saved if any stored entry has myBean's id.
     * An empty string, or a null or empty parse result, keeps it not saved.
     */
    private void checkColl() {
        isColl = false;
        mDataBinding.ivHomeDetailsColl.setImageResource(R.drawable.azhuiju);
        String homeCollJson = SPUtil.getString(mContext, "HOME_COLL", "");
        if (TextUtils.isEmpty(homeCollJson)) {
            return;
        }
        List<MyHomeCollBean> myCollBeanList = GsonUtils.fromJson(homeCollJson, new TypeToken<List<MyHomeCollBean>>() {}.getType());
        if (myCollBeanList != null && myCollBeanList.size() > 0) {
            for (MyHomeCollBean collBean : myCollBeanList) {
                if (collBean.getId() == myBean.getId()) {
                    isColl = true;
                    mDataBinding.ivHomeDetailsColl.setImageResource(R.drawable.ayizhuih);
                }
            }
        }
    }

    /**
     * Makes one request for related items and replaces the grid with the result. The second
     * argument to createParamMap is 9 when isKind is true and 6 otherwise.
     */
    private void getData() {
        String url = "http://api.example/api/tag/getTagResourceList/Q8bCvyNfCZi";
        int id = isKind ? 9 : 6;
        HttpHelper.get(null, url, StkApi.createParamMap(1, id), false, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                // A failed or empty response leaves the grid as it was.
                List list = (List) obj;
                if (success) {
                    if (list != null && list.size() != 0) {
                        detailsAdapter.setList(list);
                    }
                }
            }
        });
    }
}
