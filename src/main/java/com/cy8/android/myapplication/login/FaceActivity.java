package com.cy8.android.myapplication.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.bean.ZimData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FaceActivity extends BaseActivity {
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private String metaInfoToService;
    private int type;
    private ZimData mData;
    private UserBean userBean;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FaceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("刷脸认证");
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTip.setText("* 首次转赠必须刷脸认证通过方可进行\n认证信息与身份认证信息保持一致");
        }
        ZIMFacade.install(this);
        userBean = KsstoreSp.getUserBean();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_face;
    }

    @Override
    public void initListener() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1. 通过getmetainfo接口获取metainfo信息
                String metaInfos = ZIMFacade.getMetaInfos(mActivity);
                senior(userBean.getCer_info().getIdcard_number(), userBean.getCer_info().getName(), metaInfos);
            }
        });
    }

    private void senior(String certNo, String certName, String metaInfoToService) {
        Map<String, Object> map = new HashMap<>();
        map.put("certName", certName);
        map.put("certNo", certNo);
        map.put("metainfo", metaInfoToService);
        map.put("type", type);
        RetrofitClient.createApi(ApiStore.class)
                .senior(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ZimData>(rxManager) {
                    @Override
                    protected void onSuccess(ZimData data) {
                        mData = data;
                        verify(data.getBizId());
                    }
                });
    }

    private void verify(String bizId) {
        ZIMFacadeBuilder.create(mActivity).verify(bizId, true, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse response) {
                // 1000 表示刷脸认证成功
                if (response != null && 1000 == response.code) {
                    faceVerify();
                } else {
                    showMessage("认证失败");
                }
                return true;
            }
        });
    }

    private void faceVerify() {
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", mData.getBizId());
        map.put("zimId", mData.getZimId());
        RetrofitClient.createApi(ApiStore.class)
                .approve(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("认证成功");
                        if (type == 2) {
                            userBean.setSenior_status(1);
                        } else {
                            userBean.setTrade_status(1);
                        }
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        KsstoreSp.saveUserBean(userBean);
                        finish();
                    }
                });
    }
}
