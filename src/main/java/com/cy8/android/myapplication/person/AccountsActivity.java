/*
 * Account management screen that shows the stored user's name, phone, avatar, gender and
 * signature, and lets the user change them. Name and avatar changes go through
 * CommonContrl.upDataUserInfo. A gender change calls the API directly, saves the returned user and
 * posts RefreshUserInfo on EventBus; onEvent then reloads every field from the store through
 * initData. An avatar change first uploads the picked image with QnUploadHelper and sends only the
 * returned address to the profile update. The password and pay-password rows open other screens.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.login.RevisePassWordActivity;
import com.cy8.android.myapplication.person.dialog.NichenDialog;
import com.cy8.android.myapplication.person.dialog.PersonalSignatureDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.widgets.BottomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//账号管理
public class AccountsActivity extends BaseActivity {


    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_num)
    TextView rlNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_denglu)
    RelativeLayout rlDenglu;
    @BindView(R.id.rl_zhifu)
    RelativeLayout rlZhifu;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;

    @BindView(R.id.tv_autograph)
    TextView tvAutograph;
    @BindView(R.id.rl_autograph)
    RelativeLayout rlAutograph;

    @Override
    public int getContentLayout() {
        return R.layout.activity_accounts;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("账号管理");

    }

    @Override
    public void initData() {
        // When no user is stored, nothing is set and the views keep their layout text.
        if (KsstoreSp.getUserBean() != null) {
            UserBean userBean = KsstoreSp.getUserBean();

            tvName.setText(userBean.getName());
            tvNum.setText(userBean.getPhone());
            GlideUtil.loadUserImage(imgHead, userBean.getAvatar(), mActivity);
            tvSex.setText(userBean.getSexName());
            tvAutograph.setText(userBean.getSignStr());

        }
    }

    @Override
    public void initListener() {
        rlDenglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNewActivity(RevisePassWordActivity.class);
            }
        });
        rlZhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes flg "1", which CheckPhoneActivity maps to the set-pay-pass scene before
                // it opens the pay password screen.
                CheckPhoneActivity.toCheckPhoneActivity(mActivity, "1");
            }
        });

        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Takes the compressed path of the first returned item and hands it to
                        // uploadImg, which uploads the file before it touches the profile.
                        String imgStr = result.get(0).getCompressPath();
                        uploadImg(imgStr);

                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }
        });
        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NichenDialog nichenDialog = new NichenDialog(mActivity);
                nichenDialog.show();
                nichenDialog.setLister(new BaseCallback<String>() {
                    @Override
                    public void response(String data) {
                        // The label changes before the request is sent; the success message
                        // appears only when upDataUserInfo calls back.
                        tvName.setText(data);
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", data);
                        CommonContrl.upDataUserInfo(rxManager, map, new BaseCallback() {
                            @Override
                            public void response(Object data) {
                                showMessage("昵称修改成功");
                            }
                        });
                    }
                });
            }
        });
        rlSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list order fixes the gender code sent to the server, because changeSex sends
                // the tapped position as gender. For example, tapping 女 at position 2 sends gender
                // 2, and 保密 sends 0.
                List<String> mDataList = new ArrayList<>();
                mDataList.add("保密");
                mDataList.add("男");
                mDataList.add("女");
                BottomDialog dialog = new BottomDialog(mActivity, mDataList);
                dialog.show();
                dialog.setItemClickListener(new BottomDialog.ItemClickListener() {
                    @Override
                    public void itemClick(int position, String bean) {
                        // The dialog closes before the request starts, and the result is reported
                        // only by message.
                        dialog.dismiss();
                        //进行修改
                        changeSex(position);
                    }
                });


            }
        });
        rlAutograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalSignatureDialog personalSignatureDialog = new PersonalSignatureDialog(mActivity);
                personalSignatureDialog.show();

            }
        });
    }

    //修改性别
    public void changeSex(int position) {
        // Unlike the name and avatar paths, this calls upDateUserInfo directly and keeps the
        // UserBean returned by the server.
        Map<String, Object> map = new HashMap<>();
        map.put("gender", position);
        RetrofitClient.createApi(ApiStore.class).
                upDateUserInfo(map).compose
                (RxHelper.handleResult()).subscribe(new BaseObserver<UserBean>(rxManager) {
            @Override
            protected void onSuccess(UserBean t) {
                showMessage("性别修改成功");
                // The user is saved before the event is posted because onEvent calls initData,
                // which reads the store; with the order reversed, the screen could redisplay the
                // old gender.
                KsstoreSp.saveUserBean(t);
                //需要发送消息
                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
            }
        });
    }

    @Override
    public void onEvent(EventBusBean mFriendAddEvent) {
        // The super call comes first so the base handling runs for every event; only
        // RefreshUserInfo reloads the fields.
        super.onEvent(mFriendAddEvent);
        if (mFriendAddEvent instanceof KSEventBusBean.RefreshUserInfo) {
            initData();

        }
    }

    //上传头像
    private void uploadImg(String imgStr) {

        // The callback receives the uploaded image address. If it is empty, nothing happens after
        // that: there is no message and the profile stays unchanged.
        QnUploadHelper.uploadPic(imgStr, new BaseCallback<String>() {
            @Override
            public void response(String data) {
                if (EmptyUtils.isNotEmpty(data)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("avatar", data);
                    CommonContrl.upDataUserInfo(rxManager, map, new BaseCallback() {
                        @Override
                        public void response(Object result) {
                            // The new avatar is drawn from the uploaded address, not the local
                            // file, and only after the profile update succeeds.
                            GlideUtil.loadUserImage(imgHead, data, mActivity);
                            showMessage("头像修改成功");
                        }
                    });
                }
            }
        });

    }
}
