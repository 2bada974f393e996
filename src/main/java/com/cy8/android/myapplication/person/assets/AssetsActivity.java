/*
 * Shows the wallet balance for one currency passed in the launching intent, with a three-page list
 * of its transaction records and buttons for exchange, withdrawal, recharge and transfer. initUi
 * sets the labels and button visibility for the currency and builds the pages. initData fetches
 * the coin configuration and the wallet in parallel, and each request fills a field. The button
 * handlers need those fields before they open the next screen; when one is still null they start
 * the missing request and return, so the user must tap again. A RefreshAssetsActivity event runs
 * initData again.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.bean.WalletBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.person.RealNameActivity;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssetsActivity extends BaseActivity {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_duihuan)
    TextView tvDuihuan;
    @BindView(R.id.tv_chongbi)
    TextView tvChongbi;
    @BindView(R.id.tv_tibi)
    TextView tvTibi;
    @BindView(R.id.tv_record_name)
    TextView tv_record_name;
    @BindView(R.id.magic)
    MagicIndicator indicator;
    @BindView(R.id.vp)
    ViewPager viewpager;
    @BindView(R.id.ll_bot)
    LinearLayout ll_bot;
    @BindView(R.id.tv_banlace_hint)
    TextView tvBanlaceHint;
    @BindView(R.id.tv_tans)
    TextView tvTans;
    @BindView(R.id.tv_freeze_tg)
    TextView tv_freeze_tg;
    /**
     * Tab titles are all, income and expenditure, in the same order as the fragment indices 0, 1
     * and 2 built in initUi.
     */
    List<String> tabs = Arrays.asList("全部", "收入", "支出");
    /**
     * Holds one of the codes "tg", "glc", "bl" or "ld" that initUi branches on. It stays null when
     * the intent has no "currency" extra.
     */
    private String currency;
    private String tgPledge;
    CommonPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the wallet request succeeds. The exchange, withdraw and transfer handlers read
     * its balance.
     */
    WalletBean walleteBean;
    /**
     * Null until coinConfig() succeeds. It supplies the on/off switches and the recharge address
     * that the button handlers check.
     */
    private CoinConfigData coinConfig;

    /**
     * Puts both values into the intent as extras, which initUi reads back under the same keys.
     */
    public static void toAssetsActivity(Context context, String currency,String tgPledge) {
        Intent intent = new Intent(context, AssetsActivity.class);
        intent.putExtra("currency", currency);
        intent.putExtra("tgPledge",tgPledge);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
        // Without the extra, currency stays null and none of the branches below change the texts
        // or button visibility.
        if (getIntent().hasExtra("currency")) {
            currency = getIntent().getStringExtra("currency");
        }
        tgPledge = getIntent().getStringExtra("tgPledge");

        // Each known code sets its own name, balance hint and record title and shows or hides
        // buttons. Any other value keeps the layout's own settings.
        if ("tg".equals(currency)) {
            tvName.setText("糖果");
            tvBanlaceHint.setText("糖果余额");
            tv_record_name.setText("糖果记录");
            tvChongbi.setVisibility(View.GONE);
            tvDuihuan.setVisibility(View.VISIBLE);
            tv_freeze_tg.setVisibility(View.GONE);
        } else if ("glc".equals(currency)) {
            tvName.setText("GLC");
            tvBanlaceHint.setText("GLC余额");
            tv_record_name.setText("GLC记录");

            tvTans.setVisibility(View.VISIBLE);

            tvTibi.setVisibility(View.VISIBLE);
        } else if ("bl".equals(currency)) {
            tv_record_name.setText("BD(8豆)记录");
            tvBanlaceHint.setText("BD(8豆)余额");
            tvName.setText("BD(8豆)");
            tvChongbi.setVisibility(View.GONE);
        } else if ("ld".equals(currency)) {
            tv_record_name.setText("(0豆)记录");
            tvBanlaceHint.setText("(0豆)余额");
            tvName.setText("0豆");
            tvChongbi.setVisibility(View.GONE);
            tvDuihuan.setVisibility(View.GONE);
        }
        // Runs after the branches, so it hides the exchange button even for "tg", which set it
        // visible above.
        if (KsstoreSp.getConfig().isVersion_exist() == false) {
            tvDuihuan.setVisibility(View.GONE);
        }

        // The pager holds three pages, so a limit of 3 keeps every page alive while the user
        // swipes between them.
        viewpager.setOffscreenPageLimit(3);
        // Each index becomes the fragment's action filter: 0 lists all records, 1 income and 2
        // expenditure.
        fragments.add(AssetsListFragment.getInstanc(0, currency));
        fragments.add(AssetsListFragment.getInstanc(1, currency));
        fragments.add(AssetsListFragment.getInstanc(2, currency));
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        // Links the tab indicator to the pager using the tabs titles, the two colour resources and
        // a text size of 15.
        TabUtils.getDefalutTab(mActivity, indicator, tabs, viewpager, R.color.color_999999, R.color.color_333333, 15, true);
        viewpager.setAdapter(pagerAdapter);

        KsstoreSp.getUserBean();

    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        // Each AssetsListFragment also listens for this event and reloads its own list, so one
        // post refreshes the balance and every page.
        if (bean instanceof KSEventBusBean.RefreshAssetsActivity) {
            initData();
        }
    }

    @Override
    public void initData() {
        // Starts the config request without waiting for it; the wallet request below runs in
        // parallel. The handlers allow for either result still missing.
        coinConfig();

        Map<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        RetrofitClient.createApi(ApiStore.class).getwallet(map).compose(RxHelper.<WalletBean>handleResult())
                .subscribe(new BaseObserver<WalletBean>(rxManager) {
                    @Override
                    protected void onSuccess(WalletBean walletBean) {
                        // Kept so the button handlers can pass the balance on to the next screen.
                        walleteBean = walletBean;
                        if (!"tg".equals(currency)) {
                            tvCount.setText(ConvertUtils.subToFour(walleteBean.getBalance()));
                        } else {
                            // Candy balance shows the regular and trade balances combined
                            double sum = DoubleUtil.sum(Double.parseDouble(walletBean.getBalance()), Double.parseDouble(walletBean.getTrade_balance()));
                            // Example: a balance of "1.5" and a trade balance of "2.25" add up to
                            // 3.75, which is passed to the formatter as "3.75".
                            tvCount.setText(ConvertUtils.subToFour(String.valueOf(sum)));
                        }
                    }
                });

    }

    /**
     * Requests the config for the current currency and stores it only on success. A failure leaves
     * coinConfig null, so the next button tap asks again.
     */
    private void coinConfig() {
        Map<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        RetrofitClient.createApi(ApiStore.class).coinConfig(map).compose(RxHelper.<CoinConfigData>handleResult())
                .subscribe(new BaseObserver<CoinConfigData>(rxManager) {
                    @Override
                    protected void onSuccess(CoinConfigData coinConfigData) {
                        coinConfig = coinConfigData;
                    }
                });
    }

    @Override
    public void initListener() {
        imgClose.setOnClickListener(v -> finish());

        // The checks run in a fixed order: real-name status must be 1, otherwise the real-name
        // screen opens; then the config and the wallet must both be loaded. Only then does the
        // exchange switch decide between opening ExchangeActivity and the "not open" message.
        tvDuihuan.setOnClickListener(v -> {
            if (KsstoreSp.getUserBean().getCer_status() != 1) {
                showMessage("请实名认证");
                mActivity.startNewActivity(RealNameActivity.class);
                return;
            }

            if (coinConfig == null) {
                coinConfig();
            } else if (walleteBean == null) {
                initData();
            } else {
                // Only the exact string "on" enables exchange. Any other value shows the "not
                // open" message.
                if (coinConfig.exchangeSwitch.equals("on")) {
                    ExchangeActivity.starter(mActivity, coinConfig, currency,ConvertUtils.subToFour(walleteBean.getBalance()));
                } else {
                    showMessage("暂未开放");
                }
            }
        });

        // Follows the same order of checks as the exchange button, but gates on withdrawalSwitch.
        tvTibi.setOnClickListener(v -> {
            if (KsstoreSp.getUserBean().getCer_status() != 1) {
                showMessage("请实名认证");
                mActivity.startNewActivity(RealNameActivity.class);
                return;
            }

            if (coinConfig == null) {
                coinConfig();
            } else if (walleteBean == null) {
                initData();
            } else {
                if (coinConfig.withdrawalSwitch.equals("on")) {
                    WithdrawActivity.starter(mActivity, ConvertUtils.subToFour(walleteBean.getBalance()), coinConfig);
                } else {
                    showMessage("暂未开放");
                }
            }


        });

        // Recharge needs neither real-name status nor the wallet, only the config, whose address
        // is passed on.
        tvChongbi.setOnClickListener(v -> {
            if (coinConfig == null) {
                coinConfig();
            } else {
                if (coinConfig.rechargeSwitch.equals("on")) {
                    RechargeActivity.start(mActivity, coinConfig.address);
                } else {
                    showMessage("暂未开放");
                }
            }

        });

        tvTans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other handlers, this one checks the config before real-name status,
                // so an unverified user with no config yet gets a fetch and no prompt.
                if (coinConfig == null) {
                    coinConfig();
                    return;
                }
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    mActivity.startNewActivity(RealNameActivity.class);
                    return;
                }
                if (walleteBean == null) {
                    initData();
                    return;
                }
                if (coinConfig.transferSwitch.equals("on")) {
                    TransferActivity.toTransferActivity(mActivity, coinConfig, ConvertUtils.subToFour(walleteBean.getBalance()));
                } else {
                    showMessage("暂未开放");
                }
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_assets;
    }
}
