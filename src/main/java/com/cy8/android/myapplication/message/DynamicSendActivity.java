/*
 * Lets the user write text, attach up to six pictures, and post them as one entry. initData wires
 * a three-column grid to selectList, the same list the activity keeps; tapping the add tile opens
 * the picker, and onActivityResult swaps in the picked list. Tapping send checks the text, then
 * uploadImage uploads each compressed file and, once every upload has answered, hands the URLs to
 * send, which posts them with the text. Success posts a refresh event and closes the screen;
 * failure turns the send button back on.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.message.adapter.DynamicImageAdapter;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicSendActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;


    private DynamicImageAdapter adapter;
    /**
     * Cap shared by the picker call and the adapter, so the grid and the picker agree on the most
     * pictures allowed.
     */
    private int maxSelectNum = 6;
    /**
     * Backing list shown by the adapter; onActivityResult replaces it and passes the new list to
     * the adapter again, so both keep pointing at the same list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, DynamicSendActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_dynamic_send;
    }

    @Override
    public void initUi() {
        // The shared title bar is hidden because this layout has its own back and send views.
        base_title.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity,
                3, GridLayoutManager.VERTICAL, false);
        // Scrolling is turned off so the picture grid does not scroll on its own.
        manager.setScrollEnabled(false);
        rv_img.setLayoutManager(manager);
        GridDecoration decoration = new GridDecoration(false, 5, 3);
        rv_img.addItemDecoration(decoration);
        adapter = new DynamicImageAdapter(mActivity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rv_img.setAdapter(adapter);

        adapter.setOnItemClickListener(new DynamicImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Position indexes selectList directly; only image types open the full-screen
                // preview, and other media ignore the tap.
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                if (PictureMimeType.isHasImage(pictureType)) {
                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, selectList);
                }
            }
        });
    }

    private void uploadImage() {
        // Stays disabled for the whole upload and post; only the failure path of send enables it
        // again, since success closes the screen.
        tv_send.setEnabled(false);
        List<String> list = new ArrayList<>();
        List<String> fileList = new ArrayList<>();
        // With no pictures the post goes out at once with an empty images list.
        if (EmptyUtils.isNotEmpty(selectList)) {
            for (LocalMedia media : selectList) {
                fileList.add(media.getCompressPath());
            }
            if (fileList.size() == 0) {
                send(1, list);
                return;
            }
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                // Uploads are started together, one per file; each answer lands in urlList in the
                // order the callbacks run.
                QnUploadHelper.uploadPic(fileList.get(i), new BaseCallback<String>() {
                    @Override
                    public void response(String response) {
                        urlList.add(response);
                        // The post is sent only when the number of answers reaches the number of
                        // files, e.g. three files send after the third callback. Null answers are
                        // then dropped, so the post carries only the non-null URLs.
                        if (urlList.size() == fileList.size()) {
                            urlList.removeAll(Collections.singleton(null));
                            list.addAll(urlList);
                            send(1, list);
                        }
                    }
                });
            }
        } else {
            send(1, list);
        }


    }

    /**
     * Builds the request body from type, the trimmed text and, for type 1 only, the images list,
     * then sends it through the shared result handling.
     */
    private void send(int type, List<String> list) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("content", et_content.getText().toString().trim());
        if (type == 1) {
            map.put("images", list);
        }
        RetrofitClient.createApi(ApiStore.class).sendDynamic(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("发布成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        tv_send.setEnabled(true);
                    }
                });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        tv_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Text is required after trimming, so whitespace alone is rejected; pictures are
                // optional.
                if (StringUtils.isEmpty(et_content.getText().toString().trim())) {
                    showMessage("请输入发布内容");
                } else {
                    uploadImage();
                }
            }
        });
    }

    private DynamicImageAdapter.onAddPicClickListener onAddPicClickListener = new DynamicImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passes the current selection and the cap to the picker; the picked list is read back
            // in onActivityResult under CHOOSE_REQUEST.
            PhotoPickUtils.pickMoreImageNoCallback(mActivity, selectList, maxSelectNum);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; cancelled results and other request codes
        // leave the selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
