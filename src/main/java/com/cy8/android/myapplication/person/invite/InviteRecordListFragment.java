/*
 * Lists one tier of invited users page by page, using offsets, through InviteLevelOneAdapter. The
 * tier comes from the arguments set by getInstance. getAdapter reads it, creates and attaches the
 * adapter and starts the first load, so loadListData relies on getAdapter having run first.
 */
package com.cy8.android.myapplication.person.invite;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.InviteRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteRecordListFragment extends BaseListFragment {
 InviteLevelOneAdapter adapter;
 private int tier;

 /**
  *@param tier 1 我的粉丝 2 活性粉丝
  */
 public static InviteRecordListFragment getInstance(int tier) {
  InviteRecordListFragment hisOrderFragment = new InviteRecordListFragment();
  Bundle bundle = new Bundle();
  bundle.putInt("tier", tier);
  hisOrderFragment.setArguments(bundle);
  return hisOrderFragment;
 }

 @Override
 public BaseQuickAdapter getAdapter() {
  tier = getArguments().getInt("tier");
  titlebar.setVisibility(View.GONE);
  adapter = new InviteLevelOneAdapter();
  recyclerView.setAdapter(adapter);
  loadListData();
  return adapter;
 }


 @Override
 public void loadListData() {
  Map<String, Object> map = new HashMap<>();
  map.put("limit", DEFAULT_PAGE_SIZE);
  // A refresh starts at offset 0 and replaces the rows. A further page starts after the rows
  // already held, so 20 loaded rows give offset 20, and its rows are appended.
  if (isRefresh) {
   map.put("offset", 0);
  } else {
   map.put("offset", adapter.getData().size());
  }
  map.put("level", tier);

  RetrofitClient.createApi(ApiStore.class)
    .getInviteRecordList(map)
    .compose(RxHelper.handleResult())
    .subscribe(new BaseObserver<List<InviteRecordBean>>(rxManager) {
     @Override
     protected void onSuccess(List<InviteRecordBean> inviteRecordBeans) {
      setEnd(inviteRecordBeans);
      if (isRefresh) {
       adapter.setNewData(inviteRecordBeans);
      } else {
       adapter.addData(inviteRecordBeans);
      }
     }

     @Override
     protected void onFailure(String message, int code) {
      super.onFailure(message, code);
      // finishLoad runs after the base failure handling, so a failed page still ends the current
      // load.
      finishLoad();
     }
    });
 }

}
