/*
 * Runs a search screen with a keyword box, a panel of earlier keywords and a two-tab pager of
 * video and user results. A search from the keyboard or a tap on a history chip passes the keyword
 * to both result fragments, each of which reloads from offset 0, and hides the history panel.
 * History is kept in shared preferences under one key as a JSON list of strings, and initHistory
 * rebuilds the chip layout from it after every change. A scan button opens a QR scanner, and
 * onActivityResult routes the scanned text to a goods or store page by its storeid and goodsid
 * values.
 */
package com.cy8.android.myapplication.home.search;

import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.ScanActivity;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.LogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.library.flowlayout.FlowAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 搜索页面
 */
public class MainSearchActivity extends BaseActivity {
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.ll_history)
    NestedScrollView llHistory;
    @BindView(R.id.vp_result)
    ViewPager vp_result;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    /**
     * Chip layout whose measured height is capped to a number of rows, and which reports whether
     * rows were cut off, driving the expand toggle.
     */
    @BindView(R.id.lineFlow)
    MyLineFlow lineFlow;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    /**
     * Last keyword sent to the result fragments; set both by the keyboard search action and by
     * tapping a history chip.
     */
    private String searchKey;
    /**
     * Order matters: index 0 is the video fragment and index 1 the user fragment, matching the tab
     * titles passed to TabUtils below.
     */
    List<Fragment> fragments = new ArrayList<>();
    SearchVideoFragment videoFragment;
    SearchPersonFragment personFragment;
    CommonPagerAdapter pagerAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main_search;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);

        initHistory();

        videoFragment = new SearchVideoFragment();
        personFragment = new SearchPersonFragment();
        fragments.add(videoFragment);
        fragments.add(personFragment);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vp_result.setAdapter(pagerAdapter);

        // Tab titles must stay in the same order as the fragments list, video first, then user, or
        // a tab would show the other tab's page.
        TabUtils.getTab(mActivity, indicator, Arrays.asList("视频", "用户"), vp_result, R.color.color_9BA6B6, R.color.color_3573FB);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DeviceUtils.hideSoftKeyboard(mActivity, llHistory);
    }

    @Override
    public void initListener() {
        edtSearch.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text, so clearing it
                // (img_clear) also hides the button through this watcher.
                if (EmptyUtils.isEmpty(edtSearch.getText().toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or a hardware Enter key. The event is null
                // for plain IME actions, hence the check. The key's release is consumed without a
                // second search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // An empty keyword shows an error and still returns true, so the action counts
                    // as handled without starting a search.
                    String keyword = edtSearch.getText().toString();
                    if (EmptyUtils.isEmpty(keyword)) {
                        showError("请输入搜索内容");
                        return true;
                    }

                    // Saving to history also rebuilds the chips; each fragment then starts its own
                    // request with the same keyword.
                    searchKey = keyword;
                    DeviceUtils.hideSoftKeyboard(mActivity, edtSearch);
                    addHistory(searchKey);
                    llHistory.setVisibility(View.GONE);
                    videoFragment.setSearchKey(searchKey);
                    personFragment.setSearchKey(searchKey);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化搜索历史
     */
    private void initHistory() {
        // The stored value is a JSON array written by addHistory; an empty string, as written by
        // the delete button, means there is no history.
        String historyString = DefalutSp.getString("taobao_search");
        List<String> history;
        if (EmptyUtils.isEmpty(historyString)) {

            // With no history the expand text becomes a fixed "no history" label: its click
            // listener is removed, its icon dropped, and the chips get an empty adapter so old
            // chips disappear.
            tvExpand.setVisibility(View.VISIBLE);
            tvExpand.setOnClickListener(null);
            lineFlow.setAdapter(new FlowAdapter<String>(mActivity, new ArrayList<String>()) {
                @Override
                protected int generateLayout(int index) {
                    return R.layout.item_line_flow;
                }

                @Override
                protected void getView(String item, View view) {

                }
            });
            tvExpand.setText("暂无历史搜索");
            tvExpand.setCompoundDrawables(null, null, null, null);
            return;
        } else {
            Gson gson = new Gson();
            history = gson.fromJson(historyString, new TypeToken<List<String>>() {
            }.getType());
            lineFlow.setVisibility(View.VISIBLE);

            // The toggle reads its state from its own label: the collapsed label switches to
            // showing every row, any other label back to three rows; setLine then re-measures the
            // layout.
            tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvExpand.getText().toString().equals("更多搜索历史")) {
                        // MAX_VALUE removes the row cap, since MyLineFlow measures min(row count,
                        // line) rows.
                        lineFlow.setLine(Integer.MAX_VALUE);
                        tvExpand.setText("收起搜索历史");
                        tvExpand.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_up), null);
                    } else {
                        tvExpand.setText("更多搜索历史");
                        tvExpand.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_down), null);
                        lineFlow.setLine(3);
                    }
                }
            });
        }
        // Reached only with stored history, because the empty branch returns early.
        initLineFlow(history);
    }

    /**
     * 搜索历史
     */
    private void initLineFlow(List<String> list) {
        // Each chip, when tapped, fills the box with its text and searches both fragments; no
        // history entry is added since the keyword is already stored.
        lineFlow.setAdapter(new FlowAdapter<String>(this, list) {
            @Override
            protected void getView(String item, View view) {
                TextView tvChild = view.findViewById(R.id.tv_child);
                tvChild.setText(item);
                tvChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtSearch.setText(item);
                        // Puts the cursor after the last character of the inserted keyword.
                        edtSearch.setSelection(item.length());
                        searchKey = item;
                        llHistory.setVisibility(View.GONE);
                        videoFragment.setSearchKey(searchKey);
                        personFragment.setSearchKey(searchKey);
                    }
                });
            }

            @Override
            protected int generateLayout(int index) {
                return R.layout.item_line_flow;
            }
        });

        // Posted so it runs after the layout has measured the new chips; needExpand is set only in
        // onMeasure, so reading it at once would give the value from the previous chips.
        lineFlow.post(new Runnable() {
            @Override
            public void run() {
                if (lineFlow.isNeedExpand()) {
                    tvExpand.setText("更多搜索历史");
                    tvExpand.setVisibility(View.VISIBLE);
                    tvExpand.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_down), null);
                } else {
                    tvExpand.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.img_delete, R.id.tv_cancle, R.id.img_clear, R.id.fl_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Writing an empty string makes initHistory take its no-history branch; the
                // layout's stored row heights are cleared first so old rows are not counted.
                DefalutSp.putString("taobao_search", "");
                lineFlow.resetheightLines();
                initHistory();
                break;
            case R.id.tv_cancle:
                DeviceUtils.hideSoftKeyboard(mActivity, llHistory);
                finish();
                break;
            case R.id.img_clear:
                // The history panel reappears but the result pages keep their last results until a
                // new search.
                edtSearch.setText("");
                llHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_scan:
                // Opens ScanActivity for QR codes only, without a beep and with the orientation
                // locked; the scanned text comes back in onActivityResult.
                IntentIntegrator intentIntegrator = new IntentIntegrator(mActivity);
                intentIntegrator
                        .setCaptureActivity(ScanActivity.class)// 设置自定义的activity是ScanActivity
                        .setBeepEnabled(false)// 设置是否有提示音
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                        .setOrientationLocked(true)
                        .setPrompt("")// 扫描页面提示文字
                        .initiateScan();// 初始化扫描
                break;
        }
    }

    /**
     * 添加搜索历史
     */
    private void addHistory(String searchKey) {
        List<String> history;
        String historyString = DefalutSp.getString("taobao_search");
        if (EmptyUtils.isEmpty(historyString)) {
            history = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            history = gson.fromJson(historyString, new TypeToken<List<String>>() {
            }.getType());
        }

        if (!history.contains(searchKey)) {
            history.add(0, searchKey);
        }
        String json = new Gson().toJson(history);
        DefalutSp.putString("taobao_search", json);
        initHistory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result means the request did not come from the scanner, so it goes to the
        // superclass; a cancelled scan gives null contents and is ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                String content = result.getContents();
                // Text naming both storeid and goodsid opens the goods page, text naming only
                // storeid opens the store page, anything else shows a message; ids must pass
                // isInteger before Integer.valueOf.
                if (content.contains("storeid") && content.contains("goodsid")) {
                    String storeId = StringUtils.getValueByName(content, "storeid");
                    String goodsId = StringUtils.getValueByName(content, "goodsid");
                    if (StringUtils.isInteger(storeId) && StringUtils.isInteger(goodsId)) {
                        // Note the argument order: goods id first, then store id.
                        WindowGoodsDetailActivity.start(mActivity, Integer.valueOf(goodsId), Integer.valueOf(storeId));
                    } else {
                        showMessage("请扫描正确的80短视频二维码");
                    }
                } else if (content.contains("storeid")) {
                    String storeId = StringUtils.getValueByName(content, "storeid");
                    if (StringUtils.isInteger(storeId)) {
                        WindowStoreActivity.start(mActivity, Integer.valueOf(storeId));
                    } else {
                        showMessage("请扫描正确的80短视频二维码");
                    }
                } else {
                    showMessage("请扫描正确的80短视频二维码");
                }
                // Logged for every non-null scan, whichever branch was taken.
                LogUtils.i("掃描到了結果:" + content);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
