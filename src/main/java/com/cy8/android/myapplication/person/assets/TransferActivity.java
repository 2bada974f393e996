/*
 * Lets the user give GLC to another account identified by an 11-digit phone number, confirmed with
 * an SMS code. toTransferActivity passes the available amount and a CoinConfigData. initData then
 * shows the balance, the fee and the minimum from them. Watchers on the amount, phone and code
 * fields call btnStatus after every edit. The amount watcher also parses the amount into
 * inputCount and shows the amount left after the fee. Submit either opens face verification or
 * posts phone, code and inputCount; success broadcasts two refresh events and closes the screen.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.PayDialogManger;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.cy8.android.myapplication.login.FaceActivity;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 转账页面
 */
public class TransferActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_available)
    TextView tv_balance;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_code;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.tv_amount)
    TextView tv_amount;

    /**
     * Balance string from the intent; it is only displayed and copied into the amount field, never
     * parsed here.
     */
    private String amount;
    private CoinConfigData configData;
    private PayDialogManger payDialogManger;

    /**
     * Used only for the amount field's hint; no check against it is made before submitting.
     */
    private String minAmount;
    private String feeStr;
    /**
     * Raw transferFee: above 1 it is a flat amount subtracted from the input, otherwise a rate
     * multiplied by it.
     */
    private double fee;


    @Override
    public int getContentLayout() {
        return R.layout.activity_tgtransfer;
    }
    @Override
    public void initUi() {
        tv_name.setText("我要向好友转赠");
    }

    @Override
    public void initData() {
        amount = getIntent().getStringExtra("amount");
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        minAmount = configData.transferUserMin + "";
        // The same threshold as the amount watcher: 2 is shown as "2", while 0.05 is multiplied by
        // 100 and shown with a percent sign; exactly 1 falls in the rate branch.
        if (configData.transferFee>1){
            feeStr = configData.transferFee + "";
            fee=configData.transferFee;
        }else{
            feeStr = DoubleUtil.mul(configData.transferFee, 100) + "%";
            fee=configData.transferFee;
        }
        tv_balance.setText("可用:" + amount + " GLC");
        tv_fee.setText(feeStr + "");
        et_num.setHint("最小转赠数量" + minAmount + " GLC");
    }

    @Override
    public void initListener() {
        tv_code.setOnClickListener(view -> {
            doGetCode();
        });
        // Setting the text fires the amount watcher, so inputCount, the net amount and the button
        // state follow the full balance.
        tv_all.setOnClickListener(view -> {
            et_num.setText(amount);
        });
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editText = et_num.getText().toString().trim();

                // A lone "." or blank input counts as 0. Text starting with "0" with no digits
                // after a dot is also 0: "05" gives getIndex 0 so 0, while "0.5" gives 1 and
                // parses to 0.5.
                if (!s.toString().equals(".") && !EmptyUtils.isEmpty(s.toString().trim())) {
                    if (editText.startsWith("0") && getIndex(editText) == 0) {
                        inputCount = 0;
                    } else {
                        inputCount = Double.parseDouble(s.toString());
                    }
                } else {
                    inputCount = 0;
                }
                // Net amount: input 10 with a flat fee of 2 shows 8; with rate 0.05 the fee is 0.5
                // and 9.5 is shown, both via ConvertUtils.subToTwo.
                if (fee>1){
                    tv_amount.setText(ConvertUtils.subToTwo(String.valueOf(inputCount - configData.transferFee)));
                }else{

                    double mul = DoubleUtil.mul(inputCount,fee);
                    tv_amount.setText(ConvertUtils.subToTwo(String.valueOf(inputCount - mul)));
                }
                // Re-evaluated after each amount change so the button follows the latest text.
                btnStatus();
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnStatus();
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnStatus();
            }
        });
        bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                    UserBean userBean = KsstoreSp.getUserBean();
                    // Any trade status other than 1 opens FaceActivity with argument 1 and this
                    // tap does not submit anything.
                    if (userBean.getTrade_status()!=1){
                        showMessage("GLC首次转赠，请进行刷脸认证");
                        FaceActivity.start(mActivity,1);
                    }else{
                        commit();
                    }
            }
        });
    }

    /**
     * Starts disabled and enables only when the phone text is non-blank and exactly 11 characters
     * long (untrimmed), and amount and code are non-blank; balance and minimum are not compared.
     */
    private void btnStatus() {
        String count = et_num.getText().toString();
        String acc = et_phone.getText().toString();
        String code = et_code.getText().toString();
        bt.setEnabled(false);
        if (EmptyUtils.isNotEmpty(acc.trim()) && acc.length() == 11 && EmptyUtils.isNotEmpty(count.trim()) &&
                EmptyUtils.isNotEmpty(code.trim())) {
            bt.setEnabled(true);
        }
    }

    /**
     * configData must not be null, since initData reads its fields without a check.
     */
    public static void toTransferActivity(Context context, CoinConfigData configData, String amount) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("configData", configData);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    /**
     * Last parsed amount, written by the amount watcher and sent by commit; 0 until the field is
     * edited.
     */
    private double inputCount;

    /**
     * Counts digits after the first dot: "12.345" splits into "12","345" and returns 3; "12"
     * returns 0, and so does "12." because split drops the trailing empty piece.
     */
    public static int getIndex(String content) {
        String[] s = content.split("[.]");
        char[] chars = null;
        if (s.length == 1) {
            return 0;
        }
        chars = s[1].toCharArray();
        return chars.length;
    }

    private void doGetCode() {
        Map<String, Object> param = new HashMap<>();
        // The "transfer" scene tells the server which flow the code is for; on success tv_code is
        // passed to IdentifyCodeTool.startTime.
        param.put("scene", "transfer");
        RetrofitClient.createApi(ApiStore.class).getVerifyCode(JsonPostUtil.getNormalBody(param))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTime(tv_code);
                    }
                });
    }
    private void commit() {
        Map<String, Object> param = new HashMap<>();
        param.put("phone", et_phone.getText().toString().trim());
        param.put("code", et_code.getText().toString().trim());
        // The parsed double is sent, not the field text, so "0.50" is sent as 0.5 and "05" as 0.
        param.put("num", inputCount);
        RetrofitClient.createApi(ApiStore.class).transfers(JsonPostUtil.getNormalBody(param))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager){

                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("转赠成功");
                        // Both assets and the personal page get a refresh event before this screen
                        // finishes.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshAssetsActivity());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshMyFragment());
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

}
