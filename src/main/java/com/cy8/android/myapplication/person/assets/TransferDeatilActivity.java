/*
 * Confirms a transfer to a known user, paid with a payment password. Extras from
 * toTransferDeatilActivity fill the header with avatar, name, phone and the chosen balance. A
 * MoneyTextWatcher parses the amount into inputCount and enables the button only for a non-zero
 * amount within that balance. The button opens the PayDialogManger dialog, whose finishPwd
 * callback calls commit with the password. A successful post opens TransferSuccessActivity,
 * finishes this screen, asks ActivityHandler to remove TransferActivity and posts an assets
 * refresh.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.PayDialogManger;
import com.example.common.tool.MoneyTextWatcher;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.TwoTextview;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TransferDeatilActivity extends BaseActivity {

    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_user)
    TwoTextview tvUser;
    @BindView(R.id.et_tans_detail)
    EditText et;
    @BindView(R.id.tv_yue)
    TwoTextview tvYue;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.img_type)
    ImageView img_type;
    private PayDialogManger manger;

    public static void toTransferDeatilActivity(Context context, String count, String type, UserBean bean, String phone) {
        Intent intent = new Intent(context, TransferDeatilActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("count", count);
        intent.putExtra("user", bean);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Set only when the intent carries a "type" extra; count is the balance shown and the upper
     * bound for the amount.
     */
    private String type;
    private String count;
    private UserBean user;
    private String phone;


    @Override
    public void initUi() {
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            count = getIntent().getStringExtra("count");
            user = (UserBean) getIntent().getSerializableExtra("user");
            phone = getIntent().getStringExtra("phone");
        }
        base_title.setDefalutTtitle("转赠");

        // The click handler in initListener calls showPayDialog on this instance, so it must exist
        // before a tap.
        manger = new PayDialogManger();
        manger.initPayDialog(mActivity, new PayDialogManger.FinishPwdible() {

            @Override
            public void finishPwd(String value) {
                commit(value);

            }
        });
        UIUtils.showKeyBordandGetFocus(mActivity, et);

    }

    @Override
    public void initData() {
        GlideUtil.loadUserImage(imgHead, user.getAvatar(), mActivity);
        tvUser.tv_top.setText(user.getName());
        tvUser.tv_bottom.setText(phone);
        String typeName = "FLC余额";
        // Label follows "node" and "trade"; any other type, "tg" included, gets the plain FLC
        // label, while the icon below depends only on "tg".
        if ("node".equals(type)) {
            typeName = "节点打赏FLC余额";
        } else if ("trade".equals(type)) {
            typeName = "交易打赏FLC余额";
        } else {
            typeName = "FLC余额";
        }
        if ("tg".equals(type)){
            img_type.setImageResource(R.drawable.icon_candy);
        }else{
            img_type.setImageResource(R.drawable.icon_chuangdou);
        }
        tvYue.tv_bottom.setText(typeName);
        tvYue.tv_top.setText(count);
    }

    private void commit(String value) {
        Map<String, Object> param = new HashMap<>();
        // "tg" sends only the currency; any other type sends currency "flc" with balance_type set
        // to it, e.g. "node" gives flc plus node.
        if ("tg".equals(type)) {
            param.put("currency", "tg");
        } else {
            param.put("currency", "flc");
            param.put("balance_type", type);
        }
        param.put("pay_password", value);
        param.put("phone", phone);
        // The parsed double is sent and also passed on as text, so 5 becomes "5.0" on the success
        // screen.
        param.put("amount", inputCount);
        RetrofitClient.createApi(ApiStore.class).posttransfer(JsonPostUtil.getNormalBody(param))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {

                    @Override
                    protected void onSuccess(Object data) {
                        TransferSuccessActivity.toTransferSuccessActivity(mActivity, type, inputCount + "", user.getName());
                        finish();
                        // Run after finish so TransferActivity is also removed through
                        // ActivityHandler.
                        ActivityHandler.getInstance().removeActivity(TransferActivity.class);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshAssetsActivity());

                    }
                });
    }

    @Override
    public void initListener() {
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manger.showPayDialog();
            }
        });

        // Constructed with the field and 2; inputCount is computed in the callback below.
        MoneyTextWatcher moneyTextWatcher = new MoneyTextWatcher(et, 2, new MoneyTextWatcher.AfterTextChanged() {

            @Override
            public void OnAfterTextChanged(Editable editable) {
                if (!editable.toString().equals(".") && !EmptyUtils.isEmpty(editable.toString().trim())) {
                    // Text starting with "0" for which WithdrawActivity.getIndex returns 0 counts
                    // as 0.
                    if (et.getText().toString().trim().startsWith("0") && WithdrawActivity.getIndex(et.getText().toString().trim()) == 0) {
                        inputCount = 0;
                    } else {
                        inputCount = Double.parseDouble(editable.toString());
                    }
                } else {
                    inputCount = 0;
                }
                // With count "100.5", an amount of 100.5 enables the button, while 100.6 or 0
                // disables it.
                double v = Double.parseDouble(count);
                if (inputCount <= v&&inputCount!=0) {
                    bt.setEnabled(true);
                } else {
                    bt.setEnabled(false);
                }
            }
        });
        et.addTextChangedListener(moneyTextWatcher);
    }

    private double inputCount;

    @Override
    public int getContentLayout() {
        return R.layout.activity_transfer_deatil;
    }

}
