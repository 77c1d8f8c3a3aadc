/*
 * Lets the user write a question, attach a picked picture and choose a drama category, then
 * publishes it. A picked path goes into mFilePaths and the adapter. On publish, beforeUpload
 * checks the text and opens a loading dialog with a 15-second timeout. The image is then sent
 * as-is if it is a small GIF, or compressed by Luban first. It is uploaded with an md5 hash and
 * the user id, and the returned url goes with the text and mYszType to PublishRequester. Many
 * steps are routed through mIBasePublish, and the PublishView methods implemented here receive
 * them; the compressed copy is tracked in mCompressedImg and deleted on image removal or view
 * destroy.
 */
package com.tencent.txentertainment.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.log.LogUtil;
import com.tencent.picker.ImagePicker;
import com.tencent.app.AppContext;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.httputil.HttpHelper;
import com.tencent.txentertainment.bean.yszbean.YszTypeSelectEventBean;
import com.tencent.utils.ActivityLauncher;
import com.tencent.utils.DialogUtils;
import com.tencent.utils.DirManager;
import com.tencent.utils.FileUtils;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.PermissionChecker;
import com.tencent.utils.StringCodec;
import com.tencent.utils.dialog.LoadingDialog;
import com.tencent.view.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishFragment extends AbsPublishFragment implements PublishView {
    /**
     * Category values sent with the question; setTypeName picks one from the page type, and the
     * category selection event can replace it later.
     */
    public static final int YSZ_TYPE_ALL = 0;   //不限
    public static final int YSZ_TYPE_JPA = 1;   //日剧
    public static final int YSZ_TYPE_YM = 2;    //英美
    public static final int YSZ_TYPE_KOREA = 3; //韩国
    public static final int YSZ_TYPE_TAI = 4;   //泰国
    public static final int YSZ_TYPE_HK_TW = 5;  //港台
    public static final int YSZ_TYPE_FILM = 6;  //电影
    private static final String TAG = PublishFragment.class.getSimpleName();

    protected RecyclerView mRvAddImage;
    protected String mPhotoPath;//图片的path
    protected File mPhotoFile;//要上传的文件

    /**
     * Output of the latest successful compression, kept so it can be deleted when the image is
     * removed or the view is destroyed.
     */
    private File mCompressedImg;//压缩后的图片

    /**
     * Base of the upload endpoint, read from the manifest meta-data UPLOAD_ADDRESS with a fallback
     * default; getUploadUrl appends "/file/appUploadImg".
     */
    private String mUploadUrl = AppInfoUtils.getMetaData(AppContext.getContext(), "UPLOAD_ADDRESS", "http://upload.example");
    private PublishImageAdapter mImagePickerAdapter;
    /**
     * Picked image paths in display order; the click and delete callbacks use adapter positions as
     * indices into this list, so both must stay aligned.
     */
    private List<String> mFilePaths = new ArrayList<>();//上传图片的path
    protected Handler mHandler;
    private PublishActivity mPublishActivity;
    protected LoadingDialog mLoadingDialog;
    private PublishRequester mPublishModel;
    private PermissionChecker mPermissionUtils;
    private int mType;
    private LinearLayout mLlTypeSelect;
    private TextView mTvType;

    /**
     * Category sent by publishQuestion and afterUploadSuccess; set from the page type first, then
     * from YszTypeSelectEventBean.
     */
    private int mYszType = YSZ_TYPE_ALL;

    String[] proj = {"_data"};

    /**
     * Stores the page type under "type"; inflateView reads it back and passes it to setTypeName.
     */
    public static PublishFragment newInstance(int type) {
        PublishFragment fragment = new PublishFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        LogUtil.debug(TAG, "newInstance|type: " + type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the picker only when the tapped slot has no image: a null list, an empty list, or a
     * null path at that position. Tapping an existing image does nothing.
     */
    private ImageActionListener mICancelImg = new ImageActionListener() {
        @Override
        public void onImageClick(int position) {
            if (mFilePaths == null) {
                //直接选择图片
                linkPic();
            } else {
                if (mFilePaths.isEmpty() || mFilePaths.get(position) == null) {
                    //直接选择图片
                    linkPic();
                }
            }
        }

        @Override
        public void onImageDelete(final int position) {
            // After confirmation, clears the current photo so publishQuestion sends text only. It
            // removes the path and the adapter item at the same position to keep them aligned, and
            // deletes any compressed copy.
            DialogUtils.showSingleButtonDialog(getActivity(), "您确定要删除吗?", new DialogUtils.DialogCallback() {
                @Override
                public void onPositive() {
                    if (mFilePaths == null || mFilePaths.isEmpty()) {
                        return;
                    }
                    mPhotoPath = null;
                    mPhotoFile = null;
                    if (mFilePaths != null && !mFilePaths.isEmpty()) {
                        mFilePaths.remove(position);
                    }
                    // 更新RecycleView
                    mImagePickerAdapter.removeImage(position);
                    if (mCompressedImg != null && mCompressedImg.exists()) {
                        mCompressedImg.delete();
                        mCompressedImg = null;
                    }
                }

                @Override
                public void onNegative() {

                }
            });
        }
    };


    /**
     * 图片点击与删除的回调
     */

    public interface ImageActionListener {
        void onImageClick(int position);

        void onImageDelete(int position);
    }


    /**
     * Drops every picked path when image scaling fails; the adapter is not told here.
     */
    public void onZoomBitmapFail() {
        if (null == mFilePaths) {
            return;
        }
        mFilePaths.clear();
    }


    /**
     * Request code 1 ties this request to onRequestPermissionsResult, which launches the picker
     * once the permission is granted.
     */
    public void linkPic() {
        if (mPermissionUtils.lacksPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            ImagePicker.launchPicker(this);//调用系统相册
        }
    }

    @Override
    protected String getPageName() {
        return "PublishFragment";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The requester, permission checker and main-looper handler are created here, so they are
        // null until onCreateView has run.
        View view = mIBasePublish.inflateView(inflater, container);
        mPublishModel = new PublishRequester();
        mPermissionUtils = new PermissionChecker(mContext);
        mHandler = new Handler(Looper.getMainLooper());

        return view;
    }


    @Override
    protected PublishView getBasePublishImpl() {
        return this;
    }

    /**
     * Vertical list; protected so a subclass can supply a different layout manager.
     */
    protected RecyclerView.LayoutManager createRvLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_publish, container, false);
        mRvAddImage = (RecyclerView) view.findViewById(R.id.mRvAddImage);
        mTvType = (TextView) view.findViewById(R.id.mTvType);
        mLlTypeSelect = (LinearLayout) view.findViewById(R.id.mLlTypeSelect);
        mLlTypeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择剧集类型
                YszTypeSelectDialog.newInstance(mYszType).show(getChildFragmentManager(), "");
            }
        });
        // The adapter is attached only while the fragment is added to an activity; otherwise
        // mImagePickerAdapter stays null.
        if (isAdded()) {
            mRvAddImage.setLayoutManager(createRvLayoutManager());
            initRv();
        }

        //获取参数
        Bundle arguments = getArguments();
        mType = arguments.getInt("type");
        setTypeName(mType);

        return view;
    }

    /**
     * Maps the page type to a category and label: 0 gives YSZ_TYPE_ALL, 2 gives YSZ_TYPE_JPA, 7
     * gives YSZ_TYPE_FILM, and any other value falls back to YSZ_TYPE_ALL. For example,
     * newInstance(7) shows the film label and publishes with category 6.
     */
    private void setTypeName(int mType) {
        String typeName = "";
        switch (mType) {
            case 0:
                //全部
                mYszType = YSZ_TYPE_ALL;
                typeName = "不限";
                break;
            case 2:
                //日剧
                mYszType = YSZ_TYPE_JPA;
                typeName = "日剧";
                break;
            case 7:
                //电影
                mYszType = YSZ_TYPE_FILM;
                typeName = "电影";
                break;
            default:
                mYszType = YSZ_TYPE_ALL;
                typeName = "不限";
                break;
        }
        mTvType.setText(typeName);
    }

    /**
     * Keeps the host only when it is a PublishActivity; the publish-button calls and the
     * permission dialog use this reference.
     */
    public void processActivityCreated(FragmentActivity activity) {
        if (activity instanceof PublishActivity) {
            mPublishActivity = (PublishActivity) activity;
        }
    }

    private void initRv() {
        //图片
        mImagePickerAdapter = createRvAdapter();
        mRvAddImage.setAdapter(mImagePickerAdapter);
    }

    /**
     * Called from the adapter's text listener; a null text counts as length 0 before the host's
     * publish button is updated.
     */
    @Override
    public void onTextChange(CharSequence s) {
        int length = s == null ? 0 : s.toString().length();
        if (mPublishActivity != null) {
            if (length >= 0) {
                mPublishActivity.enablePublishBtn();
            } else {
                mPublishActivity.disablePublishBtn();
            }
        }
    }

    //创建图片列表的adapter
    private PublishImageAdapter createRvAdapter() {
        // The adapter gets the image callbacks and the value 2, and shows its header. Each edit of
        // its text is forwarded to onTextChange through mIBasePublish.
        PublishImageAdapter adapter = new PublishImageAdapter(mICancelImg, 2);
        adapter.showHeader();
        adapter.setTextChangeListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIBasePublish.onTextChange(s);
            }
        });
        return adapter;
    }

    //相册返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //显示一个图片
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the picker result. The picked path becomes the current photo; a
            // GIF over 3145728 bytes (3 × 1024 × 1024) shows a toast and is not added to the list.
            if (requestCode == 1) {
                mPhotoPath = ImagePicker.getPathFromResult(data, getActivity());
                mPhotoFile = new File(mPhotoPath);
                //判断是否是gif图片且大小是否超过3MB
                if (FileUtils.isGifFile(mPhotoFile) && FileUtils.isFileSizeExceeded(mPhotoFile, 3145728L)) {
                    CustomToast.makeText(mContext, "上传的gif图片大小不能超过3M！", Toast.LENGTH_SHORT).show();
                } else {
                    mIBasePublish.addImageThumb();
                }
            }
        }
    }

    @Override
    public void addImageThumb() {
        // Appends the current path and hands the whole list to the adapter.
        mFilePaths.add(mPhotoPath);
        mImagePickerAdapter.addImages(mFilePaths);
    }

    //申请权限
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.debug("permission222", "---onRequestPermissionsResult---");
        // Only code 1, from linkPic, is handled. If it is denied, a dialog offers the app's system
        // settings page, built from the package name.
        if (1 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.launchPicker(this);
            } else {
                DialogUtils.showTwoButtonDialogWithTitle(mPublishActivity, "权限获取", "必看日剧需要使用您的手机存储权限访问您的相册", "授予权限", new DialogUtils.DialogCallback() {
                    @Override
                    public void onPositive() {
                        //打开应用详情页开启权限
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.parse("package:" + mPublishActivity.getPackageName()));
                        ActivityLauncher.startIntent(mPublishActivity, localIntent);
                    }

                    @Override
                    public void onNegative() {
                    }
                });
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void publishQuestion() {
        LogUtil.debug("PublishFragment", "----开始发布---" + mPhotoPath);
        String content = mIBasePublish.getEdieTextContent();
        // Text must be 10 to 512 characters and the network reachable. The messages follow the
        // order beforeUpload indexes them: empty, offline, too short, too long, loading. On
        // failure the button is re-enabled without its color.
        if (!beforeUpload(content, true, 10, 512, "提问内容不能为空", "网络无法连接，请稍后重试", "问题字数不能少于10个", "问题字数不能超过512个", "正在提交，请稍候...")) {
            mPublishActivity.enablePublishBtnWithourColor();
            return;
        }
        // With no photo the question is sent with an empty picture URL; otherwise the image is
        // uploaded first and the question is sent from afterUploadSuccess.
        if (mPhotoFile == null) {
            mPublishModel.publishQuestion(content, "", mYszType);
        } else {
            LogUtil.debug("PublishFragment", "原始size: " + mPhotoFile.length());
            publishContentWithPicAndOther(content, mPhotoFile);
        }
    }

    /**
     * A file whose name ends in "gif" and is no larger than 3145728 bytes is uploaded unchanged.
     * Anything else goes through Luban with ignoreBy(100), writing into the image directory and
     * reporting on the listener.
     */
    protected void publishContentWithPicAndOther(final String content, final File imageFile) {
        //gif文件是否超过3M
        if (imageFile.getName().endsWith("gif") && !FileUtils.isFileSizeExceeded(imageFile, 3145728L)) {
            getUploadUrl(imageFile, imageFile, content);
        } else {
            //压缩图片
            Luban.with(getContext())
                    .load(imageFile)
                    .ignoreBy(100)
                    .setTargetDir(DirManager.getImageDir())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtil.debug("PublishFragment", "---开始压缩---");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed copy is recorded before upload so
                            // deleteAllCompressedFile can remove it. The original is passed as
                            // imageFile so afterUploadSuccess can tell the two apart.
                            mIBasePublish.recordCompressedFile(file);
                            LogUtil.debug("PublishFragment", "---结束压缩---" + file.length() / 1024L);
                            getUploadUrl(imageFile, file, content);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.error("PublishFragment", "---压缩图片失败---" + e);
                            // When compression fails, the current photo is uploaded uncompressed.
                            getUploadUrl(mPhotoFile, mPhotoFile, content);
                        }
                    }).launch();
        }

    }

    /**
     * 获取上传图片地址
     *
     * @param imageFile        压缩之前的图片
     * @param beforeUploadFile 待上传的图片
     * @param content          发布的文字内容
     */
    private void getUploadUrl(final File imageFile, final File beforeUploadFile, final String content) {
        LogUtil.debug("PublishFragment", "---开始上传图片---" + beforeUploadFile.getName());
        //上传图片
        String uid = String.valueOf(GlobalInfo.mUserId);
        // The hash is the md5 of a fixed prefix, the user id, the file name and the file's byte
        // length, joined with underscores; it is sent along with the uid.
        String hash = StringCodec.md5("YOUR_UPLOAD_SALT_" + uid + "_" + beforeUploadFile.getName() + "_" + beforeUploadFile.length());
        LogUtil.debug("PublishFragment", "hash: " + hash);
        // The result goes to afterUploadSuccess or afterUploadFail through mIBasePublish, carrying
        // both the pre-compression and the uploaded file.
        HttpHelper.uploadFile(mUploadUrl + "/file/appUploadImg", beforeUploadFile, new HttpHelper.HttpCallback() {
            @Override
            public void onSuccess(final String msg) {
                LogUtil.debug("PublishFragment", "---上传图片成功---" + beforeUploadFile.getName());
                mIBasePublish.afterUploadSuccess(content, msg, imageFile, beforeUploadFile
                );

            }

            @Override
            public void onFailure() {
                //上传失败
                LogUtil.debug("PublishFragment", "---上传图片失败---" + beforeUploadFile.getName());
                mIBasePublish.afterUploadFail(beforeUploadFile);
            }
        }, hash, uid);
    }


    //fragment生命周期
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        processActivityCreated(getActivity());
    }

    //fragment生命周期
    @Override
    public void onDestroyView() {
        // Removes pending timeout and failure runnables so they do not run against a destroyed
        // view. It then dismisses the loading dialog and deletes the compressed copy.
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        closeDialog();
        mIBasePublish.deleteAllCompressedFile();
    }

    public void uploadGif(File imageFile) {
    }

    @Override
    public void afterUploadSuccess(final String content, String result, File willUploadImg, File imageFile) {
        // Reads data.url from the upload response and publishes the question with it. A response
        // without those keys shows a toast and closes the dialog.
        try {
            JSONObject obj = new JSONObject(result);
            obj = obj.getJSONObject("data");
            String picUrl = obj.getString("url");
            LogUtil.debug("PublishFragment", "picUrl: " + picUrl);

            mPublishModel.publishQuestion(content, picUrl, mYszType);
        } catch (JSONException e) {
            CustomToast.makeText(getContext(), "上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
            closeDialog();
        } finally {
            // Deletes the uploaded file only when it is not a GIF and differs from the
            // pre-compression image, meaning the compressed copy. The gallery is refreshed only
            // after a successful delete.
            if (!imageFile.getName().endsWith("gif") && !imageFile.equals(willUploadImg)) {//非GIF文件且非原图
                if (imageFile.delete()) {//本地图片删除
                    ImagePicker.refreshMedia(mContext, imageFile);//通知图库更新
                }
            }
        }
    }

    @Override
    public void afterUploadFail(File compressedFile) {
        // Posted to the main-looper handler so the button, toast and dialog are touched on the
        // main thread whatever thread the upload callback uses.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPublishActivity != null) {
                    mPublishActivity.enablePublishBtn();
                }
                CustomToast.makeText(getContext(), "上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
                closeDialog();
            }
        });
    }

    @Override
    public void recordCompressedFile(File compressedFile) {
        // Only the latest compressed file is referenced; a new one replaces the old reference.
        mCompressedImg = compressedFile;

    }

    @Override
    public boolean beforeUpload(String content, boolean showLoading, int minLength, int maxLength, String... msgs) {
        // Checks run in order and stop at the first failure, each toasting one of msgs[0] to
        // msgs[3], so msgs needs at least five entries. For example, 5 characters while online
        // fails the minimum of 10 and shows msgs[2]. On success a non-cancelable dialog shows
        // msgs[4]. When showLoading is true, a 15000 ms timer then cancels requests and closes it.
        boolean canUpload = true;
        if (StringUtils.isEmpty(content)) {
            canUpload = false;
            CustomToast.makeText(getContext(), msgs[0], Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            canUpload = false;
            CustomToast.makeText(getContext(), msgs[1], Toast.LENGTH_SHORT).show();
        } else if (content.length() < minLength) {
            canUpload = false;
            CustomToast.makeText(getContext(), msgs[2], Toast.LENGTH_SHORT).show();
        } else if (content.length() > maxLength) {
            canUpload = false;
            CustomToast.makeText(getContext(), msgs[3], Toast.LENGTH_SHORT).show();
        }
        else {
            //正在提交等待的对话框
            mLoadingDialog = new LoadingDialog.Builder(mContext, msgs[4]).build();
            if (mLoadingDialog != null) {
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.show();
            }

            if (showLoading) {
                //网络超时
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPublishModel.cancelRequests();
                        CustomToast.makeText(getContext(), "网络超时，请稍后重试", Toast.LENGTH_SHORT).show();
                        closeDialog();
                    }
                }, 15000L);
            }
        }
        return canUpload;
    }

    //---------------------------删除压缩文件---------------------------------
    @Override
    public void deleteAllCompressedFile() {
        // The media store is refreshed only after an actual delete; the reference is cleared
        // either way, so a second call does nothing.
        if (mCompressedImg != null && mCompressedImg.exists()) {
            if (mCompressedImg.delete()) {
                ImagePicker.refreshMedia(mContext, mCompressedImg);
            }
            mCompressedImg = null;
        }
    }


    @Override
    public String getEdieTextContent() {
        return mImagePickerAdapter.getContent();
    }

    /**
     * Dismisses only a showing dialog and then nulls it, so repeated calls from the timeout,
     * failure and destroy paths do nothing extra.
     */
    public void closeDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Result of the category selection dialog; replaces both the shown label and the mYszType used
     * by the next publish.
     */
    @Subscribe
    public void onReceiveEventYszTypeSelect(YszTypeSelectEventBean args) {
        LogUtil.debug(TAG, "onReceiveEventYszTypeSelect|YszTypeSelectEventBean: " + args);
        mTvType.setText(args.typeText);
        mYszType = args.typeVal;
    }
}
