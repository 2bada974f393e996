/*
 * Hosts a bottom RadioGroup whose three buttons switch both the bar title and the fragment shown
 * in main_container. initData fills a SparseArray keyed by radio-button id and places the home
 * entry. After that, the checked-change listener sets the title and calls changeFragment.
 * changeFragment hides the previous fragment and adds or shows the new one. lastNavId holds the id
 * of the entry currently shown.
 */
package com.cy8.android.myapplication.mall.maker;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;

public class MakerCenterActivity extends BaseActivity {
    @BindView(R.id.bottom_navigation)
    RadioGroup bottom_navigation;
    private int lastNavId;
    /**
     * Keyed by radio-button id; looking up an id that was never put returns null.
     */
    private SparseArray<Fragment> fSparesArray = new SparseArray<>();
    /**
     * Ids other than the three buttons leave the title as it is but still reach changeFragment.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = (radioGroup, i) -> {
        switch (i) {
            case R.id.rd_home:
                base_title.setDefalutTtitle("创客中心");
                break;
            case R.id.rd_train:
                base_title.setDefalutTtitle("训练营");
                break;
            case R.id.rd_my:
                base_title.setDefalutTtitle("我的");
                break;
        }
        changeFragment(i);
    };

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("创客中心");
    }

    @Override
    public void initData() {
        initFragment();
    }

    public static void start(Context mActivity) {
        Intent intent = new Intent(mActivity, MakerCenterActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Creates a separate fragment instance for each of the three buttons, so each tab keeps its
     * own view state.
     */
    private void initFragment() {
        fSparesArray.put(R.id.rd_home, new MakerHomeFragment());
        fSparesArray.put(R.id.rd_train, new MakerHomeFragment());
        fSparesArray.put(R.id.rd_my, new MakerHomeFragment());
        // Starting lastNavId at rd_home means the first switch hides the fragment placed below.
        lastNavId = R.id.rd_home;
        Fragment home = fSparesArray.get(R.id.rd_home);
        if (!home.isAdded()) {
            // replace removes whatever main_container held and then adds home; the isAdded check
            // skips this if home is already attached.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, home).show(home).commit();
        }
    }


    /**
     * Picking the id already shown does nothing. For example, when lastNavId and nav_id are both
     * rd_home, no transaction is made.
     */
    private void changeFragment(int nav_id) {
        int tId = lastNavId;
        if (tId != nav_id) {
            changeFragment(tId, nav_id);
            lastNavId = nav_id;
        }
    }

    private void changeFragment(int lastIndex, int newIndex) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(fSparesArray.get(lastIndex));
        // A fragment is added only the first time it is shown. Later switches only hide and show
        // it, so its instance survives.
        if (!fSparesArray.get(newIndex).isAdded())
            fragmentTransaction.add(R.id.main_container, fSparesArray.get(newIndex));
        // commitAllowingStateLoss lets the switch commit even after the activity has saved its
        // state, at the cost of that change possibly not being restored.
        fragmentTransaction.show(fSparesArray.get(newIndex)).commitAllowingStateLoss();
    }

    @Override
    public void initListener() {
        bottom_navigation.setOnCheckedChangeListener(changeListener);
    }


    @Override
    public boolean blackTitle() {
        return true;
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_maker_center;
    }


}
