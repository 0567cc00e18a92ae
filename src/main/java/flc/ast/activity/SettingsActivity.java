/*
 * Settings screen with a single switch that mirrors a stored boolean. initData loads the value
 * through SPUtil, falling back to true when nothing is stored, and from then on writes each toggle
 * straight back under the same key, so the choice is already saved when the user leaves. initView
 * only makes the back icon call finish().
 */
package flc.ast.activity;

import android.view.View;
import android.widget.CompoundButton;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySettingsBinding;

import stark.common.basic.utils.SPUtil;

import yyyy.xyqk.yqkk.R;

/**
 * One switch: personal recommendation, kept in a preference (on by default).
 */
public class SettingsActivity extends BaseAc<ActivitySettingsBinding> {

    /**
     * SPUtil reads and writes the value under this key. A new key would read as true for every
     * user until they toggle again.
     */
    private static final String KEY_PERSONAL_RECOMMEND = "personal_recommend";

    @Override
    public int onCreate() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        mDataBinding.ivSettingsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Set before the listener, so showing the stored value writes nothing.
        mDataBinding.swSettingsRecommend.setChecked(SPUtil.getBoolean(mContext, KEY_PERSONAL_RECOMMEND, true));
        mDataBinding.swSettingsRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SPUtil.putBoolean(mContext, KEY_PERSONAL_RECOMMEND, isChecked);
            }
        });
    }
}
