/*
 * Runs the edit-and-publish screen for a recorded or picked video at intent_path. It shows a cover
 * frame and lets the user type a description of up to 50 characters, in which #topics are coloured
 * and topic suggestions are fetched from the server. The save button registers the file with the
 * gallery. Publishing runs through these steps in order: an optional fee dialog, then the
 * pay-password dialog, then comressVideo, then setCompress, then QnUploadHelper upload, then
 * publicVideo. On success it broadcasts finishRecord, posts two EventBus events and finishes. The
 * needsave and isSave flags decide both the exit prompt and which recording files onDestroy
 * deletes.
 */
package com.cy8.android.myapplication.sendVideo;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.PayDialogManger;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.home.dialog.TipsDialog;
import com.cy8.android.myapplication.person.RealNameActivity;
import com.example.common.utils.FileUtils;
import com.example.common.utils.LogUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.DrawableCenterTextView;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.shortvideo.app.utils.Config;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the TextWatcher of edtDes, so the three watcher callbacks below drive topic
 * colouring and suggestions.
 */
public class EditeVideoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.edt_des)
    NoteContentEditText edtDes;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.tv_save)
    DrawableCenterTextView tvSave;
    @BindView(R.id.tv_fabu)
    DrawableCenterTextView tvFabu;
    TopicAdapter adapter;
    /**
     * Video path used for the cover, the gallery scan, compression and metadata; setCompress also
     * compares against it to tell the first compression pass from the second.
     */
    private String intent_path;
    /**
     * Read from the "needsave" extra, which defaults to true when the extra is absent; when false
     * there is no exit prompt and onDestroy deletes nothing.
     */
    private boolean needsave = true;//决定是否需要保存
    /**
     * Set only after a successful gallery scan; suppresses the exit prompt and keeps
     * Config.EDITED_FILE_PATH in onDestroy.
     */
    private boolean isSave = false;//是否保存本地

    @Override
    public int getContentLayout() {
        return R.layout.video_edite;
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("intent_path")) {
            intent_path = getIntent().getStringExtra("intent_path");
            if (intent_path.startsWith("content://")) {
                Uri selectedImage = Uri.parse(intent_path);
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                intent_path = cursor.getString(column_index);
            }
        }

        needsave= getIntent().getBooleanExtra("needsave",true);

        base_title.setDefalutTtitle("编辑视频");

        adapter = new TopicAdapter();
        rvTopic.setLayoutManager(new LinearLayoutManager(mActivity));
        rvTopic.setAdapter(adapter);


        // Once a pay password is entered, the video is compressed and published with that
        // password.
        manger = new PayDialogManger();
        manger.initPayDialog(mActivity, new PayDialogManger.FinishPwdible() {

            @Override
            public void finishPwd(String payPwd) {

                comressVideo(payPwd);
            }
        });

        // The first filter never alters input, because returning null keeps the source as typed;
        // it only records in isUnderText whether the inserted text carries an UnderlineSpan, so
        // that afterTextChanged can skip such edits. LengthFilter(50) then caps the text at 50
        // characters.
        edtDes.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                SpannableString spannableString = new SpannableString(source);
                Object[] spans = spannableString.getSpans(0, spannableString.length(), Object.class);
                if (spans != null && spans.length > 0) {
                    for (Object span : spans) {
                        if (span instanceof UnderlineSpan) {
                            isUnderText = true;
                            return null;
                        }
                    }
                }
                isUnderText = false;
                return null;
            }
        }, new InputFilter.LengthFilter(50)

        });


    }

    @Override
    public void initData() {
        Glide.with(mActivity).load(intent_path).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgCover);


    }

    @Override
    public void initListener() {
        // Appending the suggestion changes the text, so afterTextChanged recolours it and
        // refreshes the suggestions.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String topic = (String) adapter.getData().get(position);
            edtDes.append(topic);
        });

        edtDes.addTextChangedListener(this);


        // Only asks the media scanner to index the existing file; if the file is missing it
        // returns silently and isSave stays false.
        tvSave.setOnClickListener(v -> {
            //刷新相册
            if (!FileUtils.isFileExists(intent_path)) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(intent_path)));
            mActivity.sendBroadcast(intent);
            showMessage("成功");
            isSave = true;
        });
        tvTopic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                edtDes.append("#");
            }
        });
        // Shared by the title back button and onBackPressed. Every exit path broadcasts
        // finishRecord before finish().
        base_title.rlLeft.setOnClickListener(v -> {
            if (needsave && !isSave) {
                TipsDialog dialog = new TipsDialog(mActivity);
                dialog.show();
                dialog.setTitle("", "是否保存至本地？");
                dialog.setLeft("不保存");
                dialog.setRight("保存");
                dialog.setListener(new TipsDialog.CommonListener() {
                    @Override
                    public void right() {
                        finishRecord();
                        // performClick runs the save listener synchronously, so the scan broadcast
                        // is sent and isSave is set before the activity finishes.
                        tvSave.performClick();
                        finish();
                    }

                    @Override
                    public void left() {
                        finishRecord();
                        finish();
                    }
                });
            } else {
                finishRecord();
                finish();
            }

        });
        tvFabu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // An empty description stops publishing before any fee, compression or upload.
                if (EmptyUtils.isEmpty(edtDes.getText().toString())) {
                    showError("请输入视频描述");
                    return;
                }
                ApiConfig.VideoConfig video = KsstoreSp.getConfig().getVideo();
                // A null video config or an amount of 0 publishes for free with an empty password,
                // which publicVideo leaves out of the request. Otherwise the fee dialog's confirm
                // button opens the pay-password dialog, whose finishPwd calls
                // comressVideo(payPwd).
                if (video != null && video.getAmount() > 0) {
                    PublishPayDialog dialog = new PublishPayDialog(mActivity, video.getAmount());
                    dialog.setCallback(o -> {
                        manger.showPayDialog();
                    });
                    dialog.show();
                } else {
                    comressVideo("");
                }

            }
        });
    }

    /**
     * Continues only through the callbacks. setCompress calls back only on success. An empty
     * upload URL dismisses the progress dialog and stops. A non-empty URL goes to publicVideo
     * together with the password.
     */
    private void comressVideo(String payPwd) {
        manger.hidePayDialog();
        setCompress(intent_path, new BaseCallback<String>() {
            @Override
            public void response(String str) {

                // Replaces the progressDialog reference, so this dialog is the one that the upload
                // and publish failure paths dismiss.
                TextView tv_hint = showProgressDialog();
                tv_hint.setText("发布中...");

                try {
                    QnUploadHelper.uploadPic(str, new BaseCallback<String>() {
                        @Override
                        public void response(String url) {
                            if (EmptyUtils.isEmpty(url)) {
                                if (progressDialog != null) progressDialog.dismiss();
                                return;
                            }
                            publicVideo(url, payPwd);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the title-back logic so the save prompt and the finishRecord
        // broadcast still apply.
        base_title.rlLeft.performClick();
    }


    // 输入监听
    boolean isUnderText = false;

    /**
     * Expects the watcher to be detached, as afterTextChanged ensures, because setText would
     * otherwise re-enter afterTextChanged. The pattern matches a # followed by one or more
     * characters that are neither # nor space. For "ff#12#sdffff # 3" it colours "#12" and
     * "#sdffff" but not "# 3". The text is replaced only when at least one tag matched, and the
     * cursor is restored afterwards because setText moves it.
     */
    public void refreshUI() {

        Editable ee = edtDes.getEditableText();
        final String s = edtDes.getText().toString();
        edtDes.setSelection(positon);
        if (s.length() == 50) {
            showMessage("最多只能输入50个字");
        }
        boolean ishasTag = false;

        Pattern pattern = Pattern.compile("#[^# ]+");//"ff#12#sdffff # 3";
        Matcher matcher = pattern.matcher(s);

        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        while (matcher.find()) {
            ishasTag = true;
            String group = matcher.group();
            int start = matcher.start();
            // Equals matcher.end(); the span covers the # and the tag text.
            int end = start + group.length();
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#5CB3F5"));
            builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (ishasTag) {
            edtDes.setText(builder);
            edtDes.setSelection(positon);
        }

    }

    /**
     * Cursor end captured in afterTextChanged before the text is rebuilt; restored twice in
     * refreshUI.
     */
    int positon;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("Editable", "beforeTextChanged==" + s);
    }

    /**
     * s is the whole text, so these branches fire only when the entire description is exactly "#",
     * which fetches all topics, or exactly " ", which clears the list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        Log.d("Editable", "onTextChanged==" + s);
        if (s.toString().equals("#")) {
            setTopicRv("");
        } else if (s.toString().equals(" ")) {
            setTopicRv(" ");
        }
    }

    /**
     * Detaches the watcher so that refreshUI's setText does not recurse, and reattaches it on both
     * return paths. The suggestions depend on the text from the last #. For "hi #ca" the tail is
     * "#ca", so it searches "#ca". For "hi #ca x" the tail contains a space, so the list is
     * cleared. For "hi #" it searches "" for all topics. With no # at all, the suggestions are
     * left as they were.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (isUnderText) return;
        Log.d("Editable", "afterTextChanged==" + s.toString());
        positon = edtDes.getSelectionEnd();
        Log.d("positon", positon + "");
        edtDes.removeTextChangedListener(this);
        refreshUI();
        String sss = edtDes.getText().toString();

        int lestIndex = sss.lastIndexOf("#");
        if (lestIndex == -1) {
            edtDes.addTextChangedListener(this);
            return;
        }

        String lestStr = sss.substring(lestIndex, sss.length());
        if (lestStr.contains(" ")) {
            setTopicRv(" ");
        } else if (!lestStr.equals("#")) {
            setTopicRv(lestStr);
        } else {
            setTopicRv("");
        }
        edtDes.addTextChangedListener(this);
    }

    /**
     * "" means search every topic, " " means clear the list, and any other string is sent as the
     * search key unchanged, including its leading #.
     */
    public void setTopicRv(String inputStr) {


        if (inputStr.equals("")) {
            searchTopic("");
        } else if (inputStr.equals(" ")) {
            adapter.setNewData(null);
        } else {

            searchTopic(inputStr);
        }
    }


    /**
     * The line after subscribe shows key alone as the only suggestion; for an empty key that is a
     * single empty row. When onSuccess runs, the server list replaces it, with key appended when
     * key is non-empty so the typed tag can still be picked.
     */
    public void searchTopic(final String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", key);
        RetrofitClient.createApi(ApiStore.class).getTopic(map).compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<String>>(rxManager) {
            @Override
            protected void onSuccess(List<String> list) {

                if (EmptyUtils.isNotEmpty(key)) {
                    list.add(key);
                }
                adapter.setNewData(list);
            }
        });
        //当按？号扔未能选择话题时，此处appdng为自己手动添加#?号
        adapter.setNewData(Arrays.asList(key));
    }

    /**
     * Uses the same tag pattern as refreshUI, strips every # and joins the tags with commas,
     * removing the trailing comma. For example "a #x #y z" gives "x,y", and text with no tags
     * gives "".
     */
    public String getAllTopic() {

        final String s = edtDes.getText().toString();
        String topics = "";
        //收集所有话题
        Pattern pattern = Pattern.compile("#[^# ]+");//"ff#12#sdffff # 3";
        Matcher matcher = pattern.matcher(s);
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        while (matcher.find()) {
            String group = matcher.group();
            topics += group.replace("#", "") + ",";
        }
        if (EmptyUtils.isNotEmpty(topics)) {
            topics = topics.substring(0, topics.length() - 1);
        }
        return topics;
    }

    //发布视频
    public void publicVideo(String api, String payPwd) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(intent_path);
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("intent_path", width + "/" + height);


        Map<String, Object> map = new HashMap<>();
        map.put("url", api);
        map.put("width", width);
        map.put("height", height);
        // The cover is the uploaded URL with a query that asks the Qiniu storage service for a
        // JPEG frame at offset 1.
        map.put("cover", api + "?vframe/jpg/offset/1");// 视频截帧作为封面
        map.put("topics", getAllTopic());
        map.put("intro", edtDes.getText().toString());
        // Free publishing sends no pay_password key at all.
        if (EmptyUtils.isNotEmpty(payPwd)) {
            map.put("pay_password", payPwd);
        }
        RetrofitClient.createApi(ApiStore.class).publicVideo(JsonPostUtil.getNormalBody(map)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager) {
            @Override
            protected void onSuccess(Object o) {
                showMessage("发布成功，待审核！");
                // Closes the record screen by broadcast, tells listeners to refresh the works list
                // and to handle the published video, then finishes this screen.
                finishRecord();
                EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                EventBus.getDefault().post(new KSEventBusBean.PublishVideo());
                finish();
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                if (progressDialog != null) progressDialog.dismiss();
                // Only code 1002 gets extra handling: a dialog whose right button opens
                // RealNameActivity. Other codes get only super.onFailure and the dialog dismissal.
                if (code == 1002) {
                    TipsDialog dialog = new TipsDialog(mActivity);
                    dialog.show();
                    dialog.setTitle("", "发布视频需要实名认证");
                    dialog.setLeft("取消");
                    dialog.setRight("去认证");
                    dialog.setListener(new TipsDialog.CommonListener() {
                        @Override
                        public void right() {
                            startNewActivity(RealNameActivity.class);
                        }

                        @Override
                        public void left() {

                        }
                    });
                }
            }
        });
    }


    //关闭发布及录制界面
    private void finishRecord() {
        Intent intent = new Intent();
        intent.setAction("com.nangch.broadcasereceiver.MYRECEIVER");
        sendBroadcast(intent);
    }


    /**
     * Holds only the most recently created dialog, because each showProgressDialog call overwrites
     * it.
     */
    private AlertDialog progressDialog;
    PayDialogManger manger;

    /**
     * Builds a non-cancelable dialog with a default hint and returns the hint view so the caller
     * can change its text. The spinner tint is applied only on API 21 and above.
     */
    public TextView showProgressDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(view);

        ProgressBar pb = view.findViewById(R.id.pb_loading);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setText("视频处理中");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pb.setIndeterminateTintList(ContextCompat.getColorStateList(this, R.color.price_color));
        }

        progressDialog = builder.create();
        progressDialog.show();
        return tv_hint;
    }

    /**
     * Shared across compression passes. Each pass overwrites it with a new timestamped name, and
     * onSuccess reads the field rather than a local copy.
     */
    private String currentOutputVideoPath;

    /**
     * Files under 10 MiB (10485760 bytes) go straight to the callback. Larger ones are compressed
     * into a new timestamped file, and the pass repeats once on that output if it is still over 5
     * MiB. An empty path or a failed compression never calls the callback, so publishing stops
     * there.
     */
    private void setCompress(final String inputVideoPath, final BaseCallback<String> callback) {
        if (EmptyUtils.isNotEmpty(inputVideoPath)) {
            // Files under 10 MiB call back synchronously with the path unchanged.
            if (FileUtils.getFileSizeForbyte(inputVideoPath) < 10 * 1024 * 1024) {
                // 小于10M 直接过
                callback.response(inputVideoPath);
            } else {
                showProgressDialog();

                // Builds a name such as outputVideoPath + "<millis>.mp4"; an existing file of that
                // name is deleted, otherwise the directory and an empty file are created. IO
                // errors are only printed, and compression is still attempted.
                currentOutputVideoPath = outputVideoPath + System.currentTimeMillis() + ".mp4";

                File currentOutputVideoFile = new File(currentOutputVideoPath);
                if (currentOutputVideoFile.exists()) {
                    currentOutputVideoFile.delete();
                } else {
                    try {
                        FileUtils.createOrExistsDir("/mnt/sdcard/videokit/");
                        currentOutputVideoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.e(TimeUtils.millis2String(System.currentTimeMillis()) + "开始时间");
                VideoCompress.compressVideoLow(inputVideoPath, currentOutputVideoFile.getAbsolutePath(), new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {
                        // The recompress branch runs only when the input was intent_path, so there
                        // are at most two compressions, and the next setCompress call still
                        // applies the 10 MiB shortcut. For a first output of 8 MiB, the recursive
                        // call finds it under 10 MiB and hands it straight to the callback. For a
                        // first output of 12 MiB, it is compressed again, and that second output
                        // goes to the callback whatever its size.
                        if (FileUtils.getFileSizeForbyte(currentOutputVideoPath) > 5 * 1024 * 1024 && inputVideoPath.equals(intent_path)) {
                            //压缩后还大于5M 二次压缩
                            if (progressDialog != null) progressDialog.dismiss();
                            setCompress(currentOutputVideoPath, callback);
                        } else {
                            //压缩后小于5M
                            if (progressDialog != null) progressDialog.dismiss();
                            callback.response(currentOutputVideoPath);
                            LogUtils.e(TimeUtils.millis2String(System.currentTimeMillis()) + "压缩前" + FileUtils.getFileSize(inputVideoPath) + "压缩后" + FileUtils.getFileSize(currentOutputVideoPath));
                        }

                    }

                    @Override
                    public void onFail() {
                        // Failure only dismisses the dialog; the callback is never called, so
                        // upload and publishing stop here.
                        if (progressDialog != null) progressDialog.dismiss();
                    }

                    @Override
                    public void onProgress(float percent) {

                    }
                });

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needsave) {
            File edfile = new File(Config.RECORD_FILE_PATH);
            edfile.delete();
            if (!isSave) {
                edfile = new File(Config.EDITED_FILE_PATH);
                edfile.delete();
            }
        }
    }

    /**
     * Directory prefix for compressed outputs; assigned at construction, so it is set before
     * setCompress can run.
     */
    public String outputVideoPath = "/mnt/sdcard/videokit/";

}
