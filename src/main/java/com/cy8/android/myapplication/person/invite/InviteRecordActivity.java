/*
 * Shows the fan counts above a two-tab pager of fan lists, opening on the tab given by the
 * launching intent. start puts the tab index in the intent and initUi reads it. initData then
 * requests the counts and builds the pager, which sets the current tab only after the adapter is
 * attached. The counts request runs on its own and fills the two summary labels when it succeeds.
 */
package com.cy8.android.myapplication.person.invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.InviteCountBean;
import com.example.common.indicator.TabUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InviteRecordActivity extends BaseActivity {

  @BindView(R.id.img_return)
  ImageView imgReturn;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.indicator)
  MagicIndicator indicator;
  @BindView(R.id.vp_order)
  ViewPager vpOrder;
  @BindView(R.id.tv_fans)
  TextView tv_fans;
  @BindView(R.id.tv_active_fans)
  TextView tv_active_fans;

  /**
   * The tab to open first: 0 for all fans or 1 for active fans. It defaults to 0 when the extra is
   * absent.
   */
  private int index;

  /**
   * The tab labels follow the same order as the fragments added in setViewpager, so position i of
   * the indicator matches page i.
   */
  private List<String> tabs = Arrays.asList("我的粉丝", "活性粉丝");
  private List<Fragment> fragments = new ArrayList<>();
  private CommonPagerAdapter pagerAdapter;

  @Override
  public int getContentLayout() {
    return R.layout.activity_invite_record;
  }

  @Override
  public void initUi() {
    index = getIntent().getIntExtra("index",0);
    TransparentBar(base_title);
    tvTitle.setText("我的粉丝");
    base_title.setVisibility(View.GONE);
  }

  @Override
  public void initData() {
    getFans();
    setViewpager();
  }

  private void setViewpager() {
    // A limit of 2 keeps both pages alive, so switching tabs does not destroy either list's page.
    vpOrder.setOffscreenPageLimit(2);
    // Tier 1 lists all fans and tier 2 lists active fans; each fragment sends its tier as the
    // level filter.
    fragments.add(InviteRecordListFragment.getInstance(1));
    fragments.add(InviteRecordListFragment.getInstance(2));
    pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
    vpOrder.setAdapter(pagerAdapter);
    TabUtils.getDefalutTab(mActivity, indicator, tabs, vpOrder, R.color.color_9BA6B6, R.color.price_color,
      15, true);

    vpOrder.setCurrentItem(index);
  }

  private void getFans(){
    RetrofitClient.createApi(ApiStore.class)
      .getInviteCount()
      .compose(RxHelper.handleResult())
      .subscribe(new BaseObserver<InviteCountBean>(rxManager) {
        @Override
        protected void onSuccess(InviteCountBean t) {
          tv_fans.setText(t.fans + "人");
          tv_active_fans.setText(t.activeFans + "人");

        }
      });
  }

  @Override
  public void initListener() {
    imgReturn.setOnClickListener(view -> finish());
  }

  public static void start(Context context, int index){
    Intent intent = new Intent(context,InviteRecordActivity.class);
    intent.putExtra("index",index);
    context.startActivity(intent);
  }
}
