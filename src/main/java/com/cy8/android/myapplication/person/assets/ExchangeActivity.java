/*
 * Converts part of one asset balance into another asset. The launching screen passes a rate and
 * fee configuration, the source currency code and its available balance as intent extras. initUi
 * picks the destination code, fee and scale for the source, and for sources other than "tg" two
 * toggles let the user switch the destination, which rewrites fee, scale, dcurrency and the
 * labels. Every edit to the amount or code field, and every toggle, reruns setNum, which
 * recomputes the converted amount and enables submit. The code button requests a verification
 * code, and submit posts the amount, code and currency pair, then broadcasts refresh events and
 * closes on success.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.PayDialogManger;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.example.common.tool.MoneyTextWatcher;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//兑换
public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.tv_from_name)
    TextView tv_from_name;
    @BindView(R.id.tv_to_name)
    TextView tv_to_name;

    @BindView(R.id.et_num)
    EditText etCount;
    @BindView(R.id.tv_all)
    TextView tv_all;


    @BindView(R.id.tv_fee_name)
    TextView tv_fee_name;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.btn)
    Button btn;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_available)
    TextView tv_available;
    @BindView(R.id.view_exchange)
    LinearLayout view_exchange;

    @BindView(R.id.tv_exchange_candy)
    TextView tv_exchange_candy;
    @BindView(R.id.tv_exchange_bl)
    TextView tv_exchange_bl;

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_code;

    /**
     * Fraction of the input taken as fee, shown as a percentage by multiplying by 100, so 0.05
     * shows as the formatted value of 5 plus "%".
     */
    private double fee = 0;
    /**
     * Lower bound for the amount in setNum's button check; it starts at 0.
     */
    private double min = 0;
    /**
     * Available source balance, kept as the intent string: it is shown as-is, copied into the
     * input by tv_all, and parsed as a double by setNum.
     */
    private String count;
    private String currency;
    /**
     * Destination code sent as "dcurrency"; it is set by initUi and rewritten by each toggle.
     */
    private String dcurrency;
    /**
     * Rate applied to the input after the fee is removed.
     */
    private double scale;
    /**
     * Selected toggle, 0 for tv_exchange_candy and 1 for tv_exchange_bl; clicking the selected one
     * returns early. Its starting value 0 matches the defaults initUi sets.
     */
    private int exchangeType = 0;
    /**
     * Chooses the destination pair the toggles offer: "糖果" or "BD(8豆)" when true, "GLC" or "0豆"
     * when false (set false only for the last source branch).
     */
    private boolean isCandy = true;
    private CoinConfigData configData;


    /**
     * initUi reads these three extras back under the same keys, and reads configData with
     * getSerializableExtra, so it must arrive as a Serializable.
     */
    public static void starter(Context context, CoinConfigData configData, String currency, String count) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        intent.putExtra("configData", configData);
        intent.putExtra("currency", currency);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    private String fromName;
    private String toName;
    private PayDialogManger manger;

    @Override
    public int getContentLayout() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initUi() {
        // The currency extra is compared with equals, so it is expected to be present.
        count = getIntent().getStringExtra("count");
        currency = getIntent().getStringExtra("currency");
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        // For "glc" the default destination is "tg" with totgFee and totg, the same values the
        // candy toggle sets when isCandy is true.
        if (currency.equals("glc")) {
            fromName = "GLC";
            toName = "糖果";
            view_exchange.setVisibility(View.VISIBLE);
            fee = configData.totgFee;
            scale = configData.totg;
            dcurrency = "tg";
            tv_name.setText("我要兑换糖果");
        } else if (currency.equals("tg")) {
            fromName = "糖果";
            toName = "GLC";
            fee = configData.toglcFee;
            scale = configData.toglc;
            dcurrency = "glc";
        } else {//BD
            fromName = "BD(8豆)";
            toName = "GLC";

            fee = configData.toglcFee;
            scale = configData.toglc;
            dcurrency = "glc";
            isCandy = false;
            view_exchange.setVisibility(View.VISIBLE);
            tv_exchange_candy.setText("兑换GLC");
            tv_exchange_bl.setText("兑换0豆");
        }
        tv_from_name.setText(fromName);

        tv_available.setText("可用：" + count + " " + fromName);
        etCount.setHint("请输入" + fromName + "数量");

        tv_fee_name.setText(fromName);
        tv_to_name.setText(toName);
        tv_account_name.setText(toName);

        // For example a fee of 0.003 becomes 0.3 before formatting.
        tvFee.setText(StringUtils.format2(fee * 100) + "%");

    }


    @Override
    public void initData() {


    }


    /**
     * Set only by setNum, so commit sends the amount parsed on the last edit or toggle.
     */
    private double inputCount;//输入的数量

    /**
     * Posts code, num, currency and dcurrency as a JSON body; the result goes through handleResult
     * and a request dialog. On success it shows a message, posts two refresh events so asset
     * screens reload, and finishes; failures go to BaseObserver's handling.
     */
    private void commit() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", et_code.getText().toString().trim());
        map.put("num", inputCount);
        map.put("currency", currency);
        map.put("dcurrency", dcurrency);
        RetrofitClient.createApi(ApiStore.class)
                .exchange(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.<Object>handleResult())
                .compose(RxHelper.<Object>requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("兑换成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshAssetsActivity());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshMyFragment());
                        finish();
                    }

                    @Override
                    protected void onFailure(String error, int errorCode) {
                        super.onFailure(error, errorCode);
                    }
                });
    }

    @Override
    public void initListener() {

        // Selects toggle 0: swaps the highlight, resets the destination for the current isCandy
        // mode, updates the labels and fee, and reruns setNum so the amount and button use the new
        // fee and scale.
        tv_exchange_candy.setOnClickListener(v -> {
            if (exchangeType == 0) {
                return;
            }
            exchangeType = 0;
            tv_exchange_candy.setBackgroundResource(R.drawable.assets_exchange_price);
            tv_exchange_candy.setTextColor(getResources().getColor(R.color.price_color));
            tv_exchange_bl.setBackgroundResource(R.drawable.assets_exchange_gray);
            tv_exchange_bl.setTextColor(getResources().getColor(R.color.color_cccccc));


            if (isCandy) {
                toName = "糖果";
                fee = configData.totgFee;
                scale = configData.totg;
                dcurrency = "tg";
                tv_name.setText("我要兑换糖果");
            } else {
                toName = "GLC";
                fee = configData.toglcFee;
                scale = configData.toglc;
                dcurrency = "glc";
                tv_name.setText("我要兑换GLC");

            }
            tv_to_name.setText(toName);
            tv_account_name.setText(toName);
            tvFee.setText(StringUtils.format2(fee * 100) + "%");
            setNum();
        });

        // Selects toggle 1 the same way, with toblFee/tobl and "bl" in candy mode, or toldFee/told
        // and "ld" otherwise.
        tv_exchange_bl.setOnClickListener(v -> {
            if (exchangeType == 1) {
                return;
            }
            exchangeType = 1;
            tv_exchange_candy.setBackgroundResource(R.drawable.assets_exchange_gray);
            tv_exchange_candy.setTextColor(getResources().getColor(R.color.color_cccccc));
            tv_exchange_bl.setBackgroundResource(R.drawable.assets_exchange_price);
            tv_exchange_bl.setTextColor(getResources().getColor(R.color.price_color));

            if (isCandy) {
                toName = "BD(8豆)";
                fee = configData.toblFee;
                scale = configData.tobl;
                dcurrency = "bl";
                tv_name.setText("我要兑换BD(8豆)");
            } else {
                toName = "0豆";
                fee = configData.toldFee;
                scale = configData.told;
                dcurrency = "ld";
                tv_name.setText("我要兑换0豆");
            }
            tv_to_name.setText(toName);
            tv_account_name.setText(toName);
            tvFee.setText(StringUtils.format2(fee * 100) + "%");
            setNum();
        });
        // Fills the input with the whole balance; the text watcher on etCount then runs setNum.
        tv_all.setOnClickListener(v -> {
            etCount.setText(count);
        });

        // Each edit to the amount goes through MoneyTextWatcher, configured with etCount and 2,
        // whose callback reruns setNum.
        etCount.addTextChangedListener(new MoneyTextWatcher(etCount, 2, new MoneyTextWatcher.AfterTextChanged() {
            @Override
            public void OnAfterTextChanged(Editable s) {
                // setNum works out the amount and checks it against min and the available count,
                // and that a code is entered.
                setNum();
            }
        }));
        // The code field also reruns setNum, because the button stays disabled while no code is
        // entered.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNum();
            }
        });

        // Submit goes through NoDoubleClickListener rather than a plain click listener.
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commit();
            }
        });

        tv_code.setOnClickListener(v -> {
            doGetCode();
        });
    }

    /**
     * Requests a verification code with scene "exchange"; on success it shows a message and hands
     * tv_code to IdentifyCodeTool.startTime.
     */
    private void doGetCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "exchange");
        RetrofitClient.createApi(ApiStore.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.<Object>handleResult())
                .compose(RxHelper.<Object>requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object payCodeResponse) {
                        showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTime(tv_code);

                    }
                });
    }

    /**
     * Parses the input and shows the amount it converts to. It then enables submit only for a
     * non-zero input between min and the available count, with a code entered.
     */
    private void setNum() {
        String numStr = etCount.getText().toString().trim();
        String code = et_code.getText().toString();

        // Input such as "." or an empty field counts as 0, as does text starting with "0" when
        // WithdrawActivity.getIndex returns 0 for it.
        if (numStr.equals(".") || EmptyUtils.isEmpty(numStr) ||
                (numStr.startsWith("0") && (WithdrawActivity.getIndex(etCount.getText().toString().trim()) == 0))) {
            inputCount = 0;
        } else {
            inputCount = Double.parseDouble(numStr);
        }
        // Example: input 100, fee 0.05 and scale 2 give feeCount 5 and a shown amount of (100 - 5)
        // * 2 = 190.
        double feeCount = DoubleUtil.mul(inputCount, fee);
        double eth = (inputCount - feeCount) * scale;

        tv_amount.setText(ConvertUtils.formatDouble(eth));

        // Example: with count "50", an input of 60 fails the upper bound and disables the button,
        // while 30 with a code entered enables it.
        double cnum = Double.parseDouble(count);
        if (inputCount >= min && inputCount <= cnum && inputCount != 0 && EmptyUtils.isNotEmpty(code)) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
        }

    }

}
