/*
 * Lists the user's shipping addresses from the server and lets the user add, edit, delete or set a
 * default, or, in select mode, pick one. The two static launchers put extras on the intent, and
 * initUi reads them to choose the title, the adapter mode and what an item tap does: return the
 * address as an activity result, or post a gift event. getAddressList is the single reload path.
 * onResume, pull-to-refresh, delete and set-default all call it, and it switches between the list
 * and the empty-state button.
 */
package com.cy8.android.myapplication.mall.adress;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.example.common.widgets.CommonDailog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//地址管理
public class AddressManageActivity extends BaseActivity {

    @BindView(R.id.bt_new)
    LinearLayout btNew;
    @BindView(R.id.base_smart)
    SmartRefreshLayout base_smart;
    @BindView(R.id.base_list)
    RecyclerView base_list;
    /**
     * Created in initUi; initListener attaches child-click handling to it, so initUi has to run
     * before initListener.
     */
    AddressAdapter adressAdapter;
    /**
     * True when the screen was opened to pick an address; read once from the intent in initUi.
     */
    boolean isSelect;
    /**
     * Starts the screen for a result with request code 100. In select mode a tap returns result
     * code 1000 with the chosen address under "addressBean". If bean is given, its entry is marked
     * selected once the list loads.
     */
    public static void toAdressManageActivity(Activity activity, boolean isSelect, AddressBean bean) {
        Intent intent = new Intent(activity, AddressManageActivity.class);
        intent.putExtra("isSelect", isSelect);
        intent.putExtra("addressBean", bean);
        activity.startActivityForResult(intent, 100);
    }
    /**
     * Always opens in select mode, but through startActivity. When isGift is true, a tap posts
     * RefreshGift carrying the address and vipId instead of setting a result.
     */
    public static void toAdressManageActivity(Activity activity, boolean isGift, int vipId) {
        Intent intent = new Intent(activity, AddressManageActivity.class);
        intent.putExtra("isSelect", true);
        intent.putExtra("isGift", isGift);
        intent.putExtra("vipId", vipId);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_adress_manage;
    }

    @Override
    public void initData() {

    }
        /**
         * The address the caller asked to highlight, or null when none was given; when null,
         * getAddressList leaves the server's select flags as they are.
         */
        AddressBean selected;
    @Override
    public void initUi() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        selected= (AddressBean) getIntent().getSerializableExtra("addressBean");
        // Stays hidden until the first load shows whether any addresses exist.
        base_smart.setVisibility(View.GONE);
        if (!isSelect){
            base_title.setDefalutTtitle("收货地址", R.drawable.ic_address_add, view -> startActivity(new Intent(mActivity, AddAddressActivity.class)));
        }else {
            base_title.setDefalutTtitle("选择收货地址", R.drawable.ic_address_add, view -> startActivity(new Intent(mActivity, AddAddressActivity.class)));
        }
        // The adapter's mode follows isSelect, and item taps are wired only in select mode.
        adressAdapter = new AddressAdapter(isSelect);
        base_list.setLayoutManager(new LinearLayoutManager(mActivity));
        if (isSelect) {
            adressAdapter.setOnItemClickListener((adapter, view, position) -> {
                AddressBean addressBean = (AddressBean) adressAdapter.getData().get(position);
                // The gift path reads isGift and vipId from the second launcher's extras; vipId
                // falls back to 0 if absent.
                if (getIntent().getBooleanExtra("isGift", false)) {
                    EventBus.getDefault().post(new KSEventBusBean.RefreshGift(addressBean, getIntent().getIntExtra("vipId", 0)));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBean);
                    // Result code 1000 answers the request code 100 used by the first launcher.
                    mActivity.setResult(1000, intent);
                }
                // Both branches close the screen right after handing back the choice.
                finish();
            });
        }
        base_list.setAdapter(adressAdapter);

    }

    @Override
    public void initListener() {
        // Pull-to-refresh reloads the list; the spinner is stopped in the observer's onComplete.
        base_smart.setOnRefreshListener(refreshLayout -> getAddressList());
        adressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressBean addressBean = adressAdapter.getItem(position);
            switch (view.getId()) {
                // The check image and the default label both lead to the same set-default request.
                case R.id.img_check:
                case R.id.tv_default:
                    setDefault(addressBean);
                    break;
                case R.id.img_edit:
                    // Editing opens AddAddressActivity; the list reloads in onResume on return.
                    AddAddressActivity.toAddAdressActivity(mActivity, addressBean);
                    break;
                case R.id.tv_del:
                    deleteAddress(addressBean);
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * tv_add_address and the title icon both open the same add screen.
     */
    @OnClick({R.id.tv_add_address})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_add_address:
                startActivity(new Intent(mActivity, AddAddressActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Fetches the address list, shows either the list or the empty-state button, marks the
     * preselected address and hands the list to the adapter.
     */
    public void getAddressList(){
        RetrofitClient.createApi(ApiStore.class).addressList()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AddressBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AddressBean> t) {
                        // An empty or null result hides the list and shows the add button instead.
                        if(EmptyUtils.isEmpty(t)){
                            base_smart.setVisibility(View.GONE);
                            btNew.setVisibility(View.VISIBLE);
                        }else {
                            // Example: server ids 3, 5, 8 with selected id 5 give only 5
                            // select=true, and UpdateAddress is posted once with the server's copy
                            // of address 5.
                            if (selected!=null) {
                                for (AddressBean addressBean : t) {
                                    if (addressBean.getId() == selected.getId()) {
                                        EventBus.getDefault().post(new KSEventBusBean.UpdateAddress(addressBean));
                                        addressBean.setSelect(true);
                                    }else {
                                        addressBean.setSelect(false);
                                    }
                                }
                            }
                            base_smart.setVisibility(View.VISIBLE);
                            btNew.setVisibility(View.GONE);
                        }
                        // Runs in both branches, so the adapter is also cleared when the last
                        // address is gone.
                        adressAdapter.setNewData(t);
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Placed in onComplete so the refresh indicator stops after a successful
                        // load.
                        base_smart.finishRefresh();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after adding or editing an address.
        getAddressList();
    }

    /**
     * Shows a confirm dialog; only the right button sends the delete request, and the left one
     * just dismisses.
     */
    public void deleteAddress(AddressBean addressBean) {
        CommonDailog dailog = new CommonDailog(mActivity);
        dailog.show();
        dailog.setTitle("温馨提示", "是否删除该地址?");
        dailog.setLeft("取消");
        dailog.setRight("确定");
        dailog.setListener(new CommonDailog.CommonListener() {
            @Override
            public void left() {
                dailog.dismiss();
            }

            @Override
            public void right() {
                RetrofitClient.createApi(ApiStore.class).deleteAddress(addressBean.getId())
                        .compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object t) {
                                showMessage("地址删除成功");
                                getAddressList();
                                // After a delete, the user info is also fetched again through
                                // CommonContrl.
                                CommonContrl.getUserInfo(rxManager, null);
                            }
                        });
            }
        });
        dailog.show();
    }


    /**
     * After the server accepts the default, reloads the list and writes this address into the user
     * bean stored in KsstoreSp, so readers of the stored user see the new default.
     */
    public void setDefault(AddressBean addressBean) {
        RetrofitClient.createApi(ApiStore.class).defaultAddress(addressBean.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object t) {
                        showMessage("设置成功");
                        getAddressList();
                        // The local object is marked default (1) before it is stored; the reloaded
                        // list arrives as separate objects.
                        addressBean.setIs_default(1);
                        UserBean userBean= KsstoreSp.getUserBean();
                        userBean.setAddress(addressBean);
                        KsstoreSp.saveUserBean(userBean);
                    }
                });
    }
}
