package flc.ast;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.EditFragment;
import flc.ast.fragment.HomeFragment;
import flc.ast.fragment.MyFragment;

import yyyy.xyqk.yqkk.R;

/**
 * The launcher. A bottom bar of three tabs shows the home, edit and my pages one at a time; all
 * three fragments are added once and only hidden or shown, so each keeps its state.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    /**
     * In the order of the tabs: home, edit, my.
     */
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * Index of the fragment on screen.
     */
    private int current = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        fragments = new Fragment[]{new HomeFragment(), new EditFragment(), new MyFragment()};
        tabs = new TextView[]{mDataBinding.tvHomeTabHome, mDataBinding.tvHomeTabEdit, mDataBinding.tvHomeTabMy};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.flHomeContainer, fragments[i]);
            if (i != current) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        setTab(current);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvHomeTabHome:
                showFragment(0);
                break;
            case R.id.tvHomeTabEdit:
                showFragment(1);
                break;
            case R.id.tvHomeTabMy:
                showFragment(2);
                break;
        }
    }

    private void showFragment(int index) {
        if (index == current) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[current])
                .show(fragments[index])
                .commit();
        current = index;
        setTab(index);
    }

    /**
     * Marks the tab of the shown page.
     */
    private void setTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(mContext, i == index ? R.color.screens_tab_on : R.color.screens_tab_off));
        }
    }
}
