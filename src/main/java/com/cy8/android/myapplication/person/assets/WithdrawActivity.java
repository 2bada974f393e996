/*
 * Runs the GLC withdrawal screen, which starts with an available-balance string and a serialized
 * CoinConfigData passed through the intent. initUi fills in the fee, minimum, balance and
 * instruction texts from those extras. Text watchers on the amount, address and code fields
 * recompute the net amount and keep the withdraw button enabled only while all three fields have
 * text. Tapping withdraw either sends the user to face verification or posts the amount, address
 * and code, then broadcasts asset refresh events and closes. A separate tap on the code view
 * requests a verification code for the "withdrawal" scene.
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
import com.cy8.android.myapplication.bean.Withdrawals;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.PayDialogManger;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.cy8.android.myapplication.login.FaceActivity;
import com.example.common.tool.MoneyTextWatcher;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_num)
    EditText etCount;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_available)
    TextView tv_available;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.bt_withdraw)
    Button btWithdraw;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_get_code)
    TextView tv_code;
    /**
     * Read once from the intent in initUi, and supplies the fee, the minimum for the hint and the
     * instruction text.
     */
    private CoinConfigData configData;
    /**
     * Withdrawal fee from the config: a value above 1 is used as a fixed amount, and a value of 1
     * or less is used as a rate.
     */
    private double shouxufei;
    /**
     * Available balance exactly as the caller passed it, shown as is and copied into the amount
     * field by tvAll.
     */
    private String count = "";
    private String type;
    private PayDialogManger payDialogManger;
    private double userMin;
    /**
     * Parsed by the amount watcher; commit sends this typed amount as num, not the net amount
     * shown in tv_amount.
     */
    private double inputCount;
    String qrcode_path;

    String currency = "glc";


    /**
     * The extra keys "count" and "configData" must match the ones initUi reads back; the config
     * travels as a Serializable extra.
     */
    public static void starter(Context context, String count, CoinConfigData configBeans) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        starter.putExtra("count", count);
        starter.putExtra("configData", configBeans);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initUi() {
        count = getIntent().getStringExtra("count");

        // The activity must be started with a configData extra, for example through starter,
        // because the next line dereferences it.
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        String feeStr = "";
        shouxufei = configData.withdrawalFee;
        // Example: a fee of 2 is shown as "2.0", while a fee of 0.05 is multiplied by 100 and
        // shown followed by a percent sign.
        if (shouxufei > 1) {
            feeStr = feeStr + shouxufei;
        } else {
            feeStr = feeStr + DoubleUtil.mul(shouxufei, 100) + "%";

        }
        tv_fee.setText(feeStr + "");
        userMin = configData.withdrawalUserMin;
        etCount.setHint("最小提现数量" + userMin + " GLC");
        tv_available.setText("可用：" + count + " GLC");

        tv_name.setText("我要提出 GLC");
        tv_content.setText("温馨提示：\n" + configData.withdrawalInstr);


    }


    /**
     * Sends inputCount with the trimmed address and code as a JSON body. On success it posts
     * refresh events for the assets and my screens so they reload, then finishes; a failure only
     * reaches the base handler and leaves this screen open.
     */
    private void commit() {

        Map<String, Object> map = new HashMap<>();
        map.put("num", inputCount);
        map.put("address", et_address.getText().toString().trim());
        map.put("code", et_code.getText().toString().trim());

        RetrofitClient.createApi(ApiStore.class)
                .postwithdrawal(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Withdrawals>(rxManager) {

                    @Override
                    protected void onSuccess(Withdrawals mb) {
                        EventBus.getDefault().post(new KSEventBusBean.RefreshAssetsActivity());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshMyFragment());
                        showMessage("提出成功，等待审核");
                        finish();

                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);

                    }
                });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {


        etCount.addTextChangedListener(new MoneyTextWatcher(etCount, 2, new MoneyTextWatcher.AfterTextChanged() {
            @Override
            public void OnAfterTextChanged(Editable s) {

                // These inputs count as zero: "." alone, blank text, or text starting with 0 that
                // has nothing after a dot. "0" and "0." both give 0, and "0.5" parses to 0.5.
                if (s.toString().equals(".") || EmptyUtils.isEmpty(s.toString().trim()) || (etCount.getText().toString().trim().startsWith("0") && getIndex(etCount.getText().toString().trim()) == 0)) {
                    inputCount = 0;
                } else
                    inputCount = Double.parseDouble(s.toString());
                // Net amount examples: input 100 with a fee of 2 gives 98, and input 100 with a
                // fee of 0.05 gives 100 - 5 = 95. Both results are formatted through
                // ConvertUtils.subToTwo.
                if (shouxufei > 1) {
                    tv_amount.setText(ConvertUtils.subToTwo(String.valueOf(inputCount - shouxufei)));
                } else {
                    double v = DoubleUtil.mul(inputCount, shouxufei);
                    tv_amount.setText(ConvertUtils.subToTwo(String.valueOf(inputCount - v)));
                }

                btnStatus();
            }
        }));

        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the address re-runs btnStatus, so the button follows all three
                // fields and not just the one being edited.
                btnStatus();
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the address watcher: a change to the code re-checks the button state.
                btnStatus();
            }
        });


        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setText fires the amount watcher, so the net amount is recomputed for the full
                // balance; the selection then moves the cursor to the end.
                etCount.setText(count);
                etCount.setSelection(etCount.getText().toString().trim().length());
            }
        });
        btWithdraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //是否已经做过刷脸认证
                if (KsstoreSp.getUserBean().getSenior_status() != 1) {
                    showMessage("GLC首次提出，请进行刷脸认证");
                    FaceActivity.start(mActivity, 2);
                } else {
                    commit();
                }

            }
        });
        tv_code.setOnClickListener(view -> {
            doGetCode();
        });

    }

    /**
     * Requests a verification code for the "withdrawal" scene. On success it shows a message and
     * starts IdentifyCodeTool's timer on tv_code.
     */
    private void doGetCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "withdrawal");
        RetrofitClient.createApi(ApiStore.class).getVerifyCode(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object kscb) {
                        showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTime(tv_code);
                    }
                });
    }

    /**
     * Disables the button first, then enables it only when the raw, untrimmed amount, code and
     * address texts are all non-empty, so clearing any one field disables it again.
     */
    private void btnStatus() {
        String num = etCount.getText().toString();
        String code = et_code.getText().toString();
        String address = et_address.getText().toString();
        btWithdraw.setEnabled(false);
        if (EmptyUtils.isNotEmpty(num) && EmptyUtils.isNotEmpty(code) && EmptyUtils.isNotEmpty(address)) {
            btWithdraw.setEnabled(true);
        }


    }

    /**
     * Counts the characters between the first dot and the next dot or the end. Examples: "12.345"
     * gives 3, and "12" gives 0. "12." also gives 0, because String.split drops trailing empty
     * strings and leaves only one piece.
     */
    public static int getIndex(String num) {
        String[] split = num.split("[.]");
        if (split.length==1 ){return 0;}
        int index = split[1].toCharArray().length;
        return index;
    }


}
