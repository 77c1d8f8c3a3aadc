/*
 * Fragment for three jobs: writing a new answer to a question, editing an existing answer, and
 * asking a question, either tied to one item or from the general ask entry. Each job can carry
 * text, images, film tags and topic tags. The factory methods put one argument into the Bundle,
 * onCreateView reads it back, and in edit mode it fetches the old answer to refill the screen.
 * publishAnswer checks the text through the base class and starts one upload per pending local
 * image, or calls sendAnswer at once when there are none; each upload result adds to
 * mPublishAnswerUrls and posts a progress event. sendAnswer chooses the request by which id field
 * is set, and the view lists must stay in the same order as their FlowLayout children because
 * removals use a list index as the child index.
 */
package com.tencent.txentertainment.publish.answer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.view.FlowLayout;
import com.tencent.parser.ContentParser;
import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.picker.ImagePicker;
import com.tencent.mvp.callback.Listener.Observer;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.PublishAnswerEvent;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.contentdetail.house.ContentHouseMoreActivity;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.publish.PublishFragment;
import com.tencent.txentertainment.publish.PublishRequester;
import com.tencent.txentertainment.publish.PublishView;
import com.tencent.txentertainment.resolver.response.AnswerDetailResponse;
import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.utils.StringUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DialogUtils;
import com.tencent.utils.ImageUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布回答、编辑回答以及提问的fragment，支持文字、图片、影视标签和话题标签
 */
public class PublishAnswerFragment extends PublishFragment implements PublishView {

    private static final String TAG = PublishAnswerFragment.class.getSimpleName();

    /**
     * Tag value set on thumbnails built from URLs of an existing answer, whose images are already
     * on the server.
     */
    private static final int IMAGE_THUMB_VIEW_TYPE_REMOTE = 0;

    /**
     * Tag value set on thumbnails of images picked on the device; getLocalAnswerThumbPicViews
     * counts these to size an upload round when editing.
     */
    private static final int IMAGE_THUMB_VIEW_TYPE_LOCAL = 1;

    /**
     * These layouts hold the image thumbnails, film tag chips and topic tag chips. Their child
     * order is kept in step with mAnswerThumbPicViews, mFilmTagNames and mTopicTagNames, because
     * every removal reuses the list index as the child index.
     */
    public FlowLayout mAflPic;
    public FlowLayout mAflFilm;
    public FlowLayout mAflTopic;

    private EditText mEtContent;

    /**
     * Thumbnail views in the same order as the children of mAflPic; both are appended together and
     * removed at the same index.
     */
    private final List<PublishAnswerThumbView> mAnswerThumbPicViews = new ArrayList<>();

    /**
     * Links a local thumbnail view to its image file, so that deleting the thumbnail can find the
     * file and then, through uploadImgUrlMap, the URL that the upload returned.
     */
    private HashMap<View, File> thumbViewUploadImgMap = new HashMap<>();
    private HashMap<File, String> uploadImgUrlMap = new HashMap<>();


    /**
     * Topic tag strings that are sent with every request type and reported one by one in
     * sendAnswer.
     */
    public ArrayList<String> mTopicTagNames = new ArrayList<>();

    /**
     * Holds film ids, not titles: addFilmTag stores filmId here and keeps the title in
     * mTaReportItemMap.
     */
    private ArrayList<String> mFilmTagNames = new ArrayList<>();

    /**
     * Image URLs sent with the request. It holds remote URLs from the answer being edited plus
     * URLs returned by uploads. publishAnswer clears it outside edit mode, so only the current
     * round's uploads are sent.
     */
    private ArrayList<String> mPublishAnswerUrls = new ArrayList<>();

    /**
     * Set only in processActivityCreated when the host is a PublishAnswerActivity; the request
     * callbacks call finish and button methods on it.
     */
    private PublishAnswerActivity mPublishAnswerActivity;

    private AnswerRequestManager mAnswerModel;

    private PublishRequester mPublishModel;

    /**
     * Local image files added by addImageThumb and not yet removed; publishAnswer starts one
     * upload per entry.
     */
    private List<File> mWaitUploadFile = new ArrayList<>();
    /**
     * Compressed copies reported through recordCompressedFile, so deleteAllCompressedFile can
     * remove them from disk later.
     */
    private List<File> mCompressFiles = new ArrayList<>();

    /**
     * The four mode fields below are filled from the arguments in onCreateView. sendAnswer checks
     * them in the order question id, answer id, item id, then mIsEveAsk.
     */
    private String mAnswerId;

    private String mQuestionId;

    private String mTmId;

    private String mTmTile;

    private boolean mIsEveAsk;


    /**
     * Edit mode: fills the text, thumbnails and tags from the fetched answer. A response with no
     * qa_info shows a system-error toast; a request failure closes the dialog and shows a
     * fetch-failure toast.
     */
    private Observer<AnswerDetailResponse> getAnswerDetailCallback = new Observer<AnswerDetailResponse>() {

        @Override
        public void onValue(AnswerDetailResponse response) {
            if (response != null) {
                QAInfo detailQaInfo = response.qa_info;
                LogUtil.debug(TAG, "\u62c9\u53d6\u7684\u56de\u7b54\u8be6\u60c5: " + detailQaInfo);
                if (detailQaInfo == null) {
                    CustomToast.makeText(mContext, "系统异常，请稍候再试", Toast.LENGTH_SHORT).show();
                } else {
                    addAnswerContent(detailQaInfo.answer);
                    addThumbByUrl(detailQaInfo.picture_url);
                    // Each film entry is wrapped in FilmInfoBean to get its title and id.
                    // addFilmTag also appends "#title#" to the text box, so these markers land
                    // after the restored answer text.
                    if (detailQaInfo.ysz_related != null && !detailQaInfo.ysz_related.isEmpty()) {
                        for (FilmInfo filminfo : detailQaInfo.ysz_related) {
                            FilmInfoBean filmInfoBean = new FilmInfoBean(filminfo);
                            addFilmTag(filmInfoBean.movie_title, filmInfoBean.movie_id);
                        }
                    }
                    // Topic tags go through addTopicTag, which rejects a repeat of an existing tag
                    // with a toast rather than adding it twice.
                    if (detailQaInfo.tag_related != null && !detailQaInfo.tag_related.isEmpty()) {
                        for (String tag : detailQaInfo.tag_related) {
                            addTopicTag(tag);

                        }
                    }

                }


            }
        }

        @Override
        public void onEvent(RequestError errorCode) {
            closeDialog();
            CustomToast.makeText(mContext, "获取回答内容失败，请稍候再试", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * New-answer success posts the plain string "answer_ok" on the default EventBus and closes the
     * host activity; a failure goes to dealErrorCode, which re-enables the publish button.
     */
    private Observer<IResponse> mPublishAnswerCallback = new Observer<IResponse>() {
        @Override
        public void onValue(IResponse response) {
            closeDialog();
            EventBus.getDefault().post(new String("answer_ok"));
            mPublishAnswerActivity.finish();

        }

        @Override
        public void onEvent(RequestError code) {
            dealErrorCode(code);
        }
    };

    /**
     * Ask success posts "ask_ok". When the question was tied to an item, it opens
     * ContentHouseMoreActivity for that item id before closing the host.
     */
    private Observer<IResponse> mAskCallback = new Observer<IResponse>() {
        @Override
        public void onValue(IResponse response) {
            closeDialog();
            EventBus.getDefault().post(new String("ask_ok"));
            if (!TextUtils.isEmpty(mTmId)) {
                ContentHouseMoreActivity.actionStart(mPublishAnswerActivity, mTmId, "我参与的问题");
            }
            mPublishAnswerActivity.finish();

        }

        @Override
        public void onEvent(RequestError code) {
            dealErrorCode(code);
        }
    };

    /**
     * Edit success posts "edit_ok" and closes the host; failures share dealErrorCode with the
     * other request callbacks.
     */
    private Observer<IResponse> mEditAnswerCallback = new Observer<IResponse>() {
        @Override
        public void onValue(IResponse response) {
            closeDialog();
            EventBus.getDefault().post(new String("edit_ok"));
            mPublishAnswerActivity.finish();

        }

        @Override
        public void onEvent(RequestError code) {
            dealErrorCode(code);
        }
    };

    /**
     * Number of upload callbacks in the current round, counting both success and failure;
     * publishAnswer resets it to 0.
     */
    public int mUploadCnt;

    /**
     * Number of images expected in the current round, set by publishAnswer and returned in the
     * progress event.
     */
    private int mToalUploadFile = 0;

    /**
     * 影视标签id -> 影视名称，发送时用于上报
     */
    private HashMap<String, String> mTaReportItemMap = new HashMap<>();

    /**
     * Each factory method stores exactly one argument. The fragment must be built through one of
     * them so that getArguments() is non-null when onCreateView reads it.
     */
    public static PublishAnswerFragment newInstanceForEveAsk(boolean isEveAsk) {
        PublishAnswerFragment fragment = new PublishAnswerFragment();
        Bundle args = new Bundle();
        args.putBoolean("fromEveAsk", isEveAsk);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title is later put in front of the question text as "#title#", and the id becomes the
     * only item id sent with the question.
     */
    public static PublishAnswerFragment newInstanceForTmAsk(String tmId, String tmTitle) {
        PublishAnswerFragment fragment = new PublishAnswerFragment();
        Bundle args = new Bundle();
        args.putString("tmTitle", tmTitle);
        args.putString("tmId", tmId);
        fragment.setArguments(args);
        return fragment;
    }


    public static PublishAnswerFragment newInstanceForEdit(String answerId) {
        PublishAnswerFragment fragment = new PublishAnswerFragment();
        Bundle args = new Bundle();
        args.putString("answerId", answerId);
        fragment.setArguments(args);
        return fragment;
    }

    public static PublishAnswerFragment newInstanceForPublish(String questionId) {
        PublishAnswerFragment fragment = new PublishAnswerFragment();
        Bundle args = new Bundle();
        args.putString("questionId", questionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two specific server error codes each get a blocking message dialog, and any other code gets
     * a short toast. In every case with a non-null code, the progress dialog closes and the
     * publish button is enabled again so the user can retry.
     */
    private void dealErrorCode(RequestError code) {
        if (code != null) {
            if (code.getErrorCode() == 1008001) {
                DialogUtils.showMessageDialog(getActivity(), "内容包含敏感词\r\n请重新编辑后发布");
            } else if (code.getErrorCode() == 1009001) {
                DialogUtils.showMessageDialog(getActivity(), "应版权方要求，本硬盘严禁分享非法外部下载链接\r\n请重新编辑后发布");
            } else {
                CustomToast.makeText(mContext, "系统异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
            closeDialog();
            mPublishAnswerActivity.enablePublishBtnWithoutColor();
        }
    }

    /**
     * Stored answers are decoded with ContentParser.decode, which pairs with ContentParser.encode
     * used when sending.
     */
    private void addAnswerContent(String answerContent) {
        if (mEtContent != null) {
            LogUtil.debug("publishFragment", ContentParser.decode(answerContent));
            mEtContent.setText(ContentParser.decode(answerContent));
        }

    }


    /**
     * Builds thumbnails for images that are already uploaded. Their URLs go straight into
     * mPublishAnswerUrls, so they are sent without another upload. The view shows the small-size
     * variant from appendSizeSuffix, but the list keeps the original URL. Deleting one removes its
     * URL by value and its view by list index.
     */
    private void addThumbByUrl(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        mPublishAnswerUrls.addAll(urls);
        LogUtil.error(TAG, "addThumbByUrl|" + mPublishAnswerUrls);
        for (final String url : urls) {
            final PublishAnswerThumbView thumbView = new PublishAnswerThumbView(mContext);
            thumbView.setTag(IMAGE_THUMB_VIEW_TYPE_REMOTE);
            mAnswerThumbPicViews.add(thumbView);
            thumbView.setOnDelClickListener(new PublishAnswerThumbView.OnDelClickListener() {
                @Override
                public void onDelete() {
                    mPublishAnswerUrls.remove(url);
                    int removeIndex = getPicTagViewIndex(mAnswerThumbPicViews, thumbView);
                    mAnswerThumbPicViews.remove(removeIndex);
                    mAflPic.removeViewAt(removeIndex);
                }
            });

            String appendedUrl = PhotosUrlUtils.appendSizeSuffix(url, PhotosUrlUtils.Size.SMALL);
            thumbView.loadImage(appendedUrl);
            mAflPic.addView(thumbView);

        }

    }

    /**
     * Hands the base class this fragment as its PublishView implementation.
     */
    @Override
    protected PublishView getBasePublishImpl() {
        return this;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The soft keyboard for the text field is raised through mHandler after a 250 ms delay
        // rather than during onResume itself.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImagePicker.showSoftInput(mContext, mEtContent);
            }
        }, 250);

    }


    /**
     * Inflates through mIBasePublish and wires the text watcher to onTextChange. It reads the mode
     * arguments and, in edit mode, starts the answer-detail fetch, so restored content arrives
     * after the view already exists. Ask modes replace the hint with one giving the 10-character
     * minimum that publishAnswer enforces.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.debug(TAG, "----onCreateView----" );
        View view = mIBasePublish.inflateView(inflater, container);
        mEtContent = (EditText) view.findViewById(R.id.mEtContent);
        mEtContent.setHint("请输入你的答案");
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAflPic = (FlowLayout) view.findViewById(R.id.mAflPic);
        mAflFilm = (FlowLayout) view.findViewById(R.id.mAflFilm);
        mAflTopic = (FlowLayout) view.findViewById(R.id.mAflTopic);
        mAnswerId = getArguments().getString("answerId");
        mQuestionId = getArguments().getString("questionId");
        mTmId = getArguments().getString("tmId");
        mTmTile = getArguments().getString("tmTitle");
        mIsEveAsk = getArguments().getBoolean("fromEveAsk", false);


        mAnswerModel = new AnswerRequestManager();
        mPublishModel = new PublishRequester();
        if (!StringUtils.isEmpty(mAnswerId)) {
            mAnswerModel.getAnswerDetail(getAnswerDetailCallback, mAnswerId);
        }

        if (mIsEveAsk || !TextUtils.isEmpty(mTmId)) {
            mEtContent.setHint("请输入你的问题，不少于10字");
        }

        return view;
    }

    /**
     * Finds the position of a tag name by equals, returning -1 when it is absent; callers pass the
     * result straight to removeViewAt.
     */
    private int getTagViewIndex(List<String> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the position of a view by identity, not equals; when the view is absent it returns 0.
     */
    private int getPicTagViewIndex(List<PublishAnswerThumbView> list, View view) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == view) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_publish_answer, container, false);
    }

    @Override
    public void processActivityCreated(FragmentActivity activity) {
        if (activity instanceof PublishAnswerActivity) {
            mPublishAnswerActivity = (PublishAnswerActivity) activity;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on every text edit through the watcher. A null sequence counts as length 0, and nothing
     * happens until the host activity is set.
     */
    @Override
    public void onTextChange(CharSequence s) {
        int length = s == null ? 0 : s.toString().length();
        if (mPublishAnswerActivity != null) {
            if (length >= 0) {
                mPublishAnswerActivity.enablePublishBtn();
            } else {
                mPublishAnswerActivity.disablePublishBtn();
            }
        }
    }

    /**
     * Undoes one local thumbnail. Its file mapping is always removed, but its uploaded URL and
     * pending-upload entry are dropped only when the file still exists on disk. The view is then
     * removed from the list. It is removed from mAflPic only when isViewDel is true; addImageThumb
     * passes false because the view was never added to the layout.
     */
    private void clearThumbviewInfo(PublishAnswerThumbView thumbView, boolean isViewDel) {
        File file = thumbViewUploadImgMap.remove(thumbView);
        if (file != null && file.exists()) {
            String url = uploadImgUrlMap.get(file);
            if (!StringUtils.isEmpty(url) && mPublishAnswerUrls.contains(url)) {
                mPublishAnswerUrls.remove(url);
            }
            if (mWaitUploadFile.contains(file)) {
                mWaitUploadFile.remove(file);
            }
        }
        int removeIndex = getPicTagViewIndex(mAnswerThumbPicViews, thumbView);
        mAnswerThumbPicViews.remove(removeIndex);
        if (isViewDel) {
            mAflPic.removeViewAt(removeIndex);
        }
    }

    /**
     * Uses mPhotoFile and mPhotoPath, which the base class must set before this call. The file is
     * queued and mapped before decoding, so a failed decode can be rolled back through
     * clearThumbviewInfo.
     */
    @Override
    public void addImageThumb() {
        LogUtil.info("PublishAnswerFragment", "---addImageThumb---" + mPhotoPath);
        mWaitUploadFile.add(mPhotoFile);
        LogUtil.info(TAG, "添加后的待上传列表长度为： " + mWaitUploadFile.size());
        final PublishAnswerThumbView thumbView = new PublishAnswerThumbView(mContext);
        thumbView.setTag(IMAGE_THUMB_VIEW_TYPE_LOCAL);
        mAnswerThumbPicViews.add(thumbView);
        thumbViewUploadImgMap.put(thumbView, mPhotoFile);
        thumbView.setOnDelClickListener(new PublishAnswerThumbView.OnDelClickListener() {
            @Override
            public void onDelete() {
                clearThumbviewInfo(thumbView, true);
            }
        });

        // Decodes a bitmap sampled to fit 75 dp by 75 dp; at a density of 3.0 that comes to 225 by
        // 225 pixels.
        final Bitmap bitmap = ImagePicker.decodeSampledBitmap(mPhotoPath, (int) DensityUtils.dip2px(mContext, 75.0F), (int) DensityUtils.dip2px(mContext, 75.0F));

        if (bitmap == null) {
            clearThumbviewInfo(thumbView, false);
            // Removes the file again in case clearThumbviewInfo skipped it because the file no
            // longer exists on disk.
            mWaitUploadFile.remove(mPhotoFile);
            CustomToast.makeText(mContext, "添加图片失败，请换张图片重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The thumbnail is turned by the EXIF rotation angle so it displays upright; at 0 degrees
        // the decoded bitmap is used as is.
        int degree = ImageUtils.readExifRotation(mPhotoPath);
        LogUtil.debug("PublishFragment", "degree: " + degree);
        Bitmap rotatedBitmap = degree != 0 ? ImageUtils.rotateBitmap(bitmap, degree) : bitmap;

        thumbView.mIvImg.setImageBitmap(rotatedBitmap);
        mAflPic.addView(thumbView);
        thumbViewUploadImgMap.put(thumbView, mPhotoFile);

    }

    /**
     * Deletes each recorded compressed copy that still exists and tells ImagePicker about each
     * successful deletion.
     */
    @Override
    public void deleteAllCompressedFile() {
        for (File file : mCompressFiles) {
            if (file != null && file.exists()) {
                if (file.delete()) {
                    LogUtil.debug(TAG, "删除" + file.getName() + "成功");
                    ImagePicker.notifyFileDeleted(mContext, file);
                }

            }
        }
    }

    @Override
    public void recordCompressedFile(File file) {
        mCompressFiles.add(file);
        LogUtil.debug(TAG, "当前压缩图片列表长度|" + mCompressFiles.size());
    }

    @Override
    public void afterUploadSuccess(String fileName, String result, final File file, File compressedFile) {
        try {
            mUploadCnt++;
            LogUtil.debug(TAG, "afterUploadSuccess|" + "fileName: " + compressedFile.getName() + "|content: " + fileName);
            JSONObject obj = new JSONObject(result);
            String url = obj.getJSONObject("data").getString("url");
            if (!mPublishAnswerUrls.contains(url)) {
                mPublishAnswerUrls.add(url);
                LogUtil.error(TAG, "afterUploadSuccess|" + mPublishAnswerUrls);
            }
            uploadImgUrlMap.put(file, url);
            PublishAnswerEvent in_event = new PublishAnswerEvent();
            in_event.uploadSuccessTotal = getUploadSuccessTotal();
            in_event.totalUploadFile = getToalUploadFile();
            EventBus.getDefault().post(in_event);

        } catch (JSONException e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPublishAnswerActivity.enablePublishBtnWithoutColor();
                    CustomToast.makeText(getContext(), "图片上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    closeDialog();
                }
            });
        }
    }

    @Override
    public void afterUploadFail(final File file) {
        // The failure is counted and shown on the handler thread, so mUploadCnt also rises on
        // failures.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPublishAnswerActivity.enablePublishBtnWithoutColor();
                mUploadCnt++;
                LogUtil.error(TAG, "图片上传失败|" + "fileName: " + file.getName());
                CustomToast.makeText(getContext(), "图片上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
                closeDialog();
            }
        });

    }

    @Override
    public void uploadGif(File file) {

    }

    @Override
    public String getEdieTextContent() {
        return mEtContent.getText().toString();
    }

    /**
     * Counts thumbnails whose tag is IMAGE_THUMB_VIEW_TYPE_LOCAL; each view's tag must be an
     * Integer for the cast to work.
     */
    private int getLocalAnswerThumbPicViews() {
        int count = 0;
        for (PublishAnswerThumbView v : mAnswerThumbPicViews) {
            if ((int) v.getTag() == IMAGE_THUMB_VIEW_TYPE_LOCAL) {
                count++;
            }

        }
        return count;
    }

    /**
     * Starts one publish round. In edit mode only local thumbnails need uploading, because remote
     * URLs are already in the list. For example, 2 remote images plus 1 new one gives a total of
     * 1. In other modes every thumbnail is local, and the URL list is cleared so that only this
     * round's results are sent.
     */
    public void publishAnswer() {
        if (!StringUtils.isEmpty(mAnswerId)) {
            mToalUploadFile = getLocalAnswerThumbPicViews();
        } else {
            mToalUploadFile = mAnswerThumbPicViews.size();
            mPublishAnswerUrls.clear();
        }
        mUploadCnt = 0;
        LogUtil.debug(TAG, "本次要上传的总的图片数： " + mToalUploadFile);

        // askType is 1 for both ask modes and 0 for answers. It picks the minimum length passed to
        // beforeUpload (0 or 10), with a maximum of 3000 in both cases, and the empty-content
        // message.
        int askType = (TextUtils.isEmpty(mTmId) && !mIsEveAsk) ? 0 : 1;

        String content = mIBasePublish.getEdieTextContent();
        if (!beforeUpload(content, false, askType == 0 ? 0 : 10, 3000,
                askType == 0 ? "回答内容不能为空" : "提问内容不能为空",
                "网络无法连接，请稍后重试",
                "提问字数不能少于10个",
                "回答字数字数不能超过3000个",
                "正在提交，请稍候...")) {
            mPublishAnswerActivity.enablePublishBtnWithoutColor();
            return;
        }

        // With pending files, each one is passed to the base class for upload, and sending waits
        // on those uploads; with none, sendAnswer runs at once.
        if (!mWaitUploadFile.isEmpty()) {
            for (File file : mWaitUploadFile) {
                publishContentWithPicAndOther(content, file);
            }
        } else {
            sendAnswer();
        }
    }

    /**
     * Reports each film tag (id with title) and each topic tag, then sends one request chosen by
     * mode. Text is always sent through ContentParser.encode. When no mode field is set, only an
     * error toast is shown.
     */
    public void sendAnswer() {
        for (String tiaomuId : mTaReportItemMap.keySet()) {
            ReportHelper.reportAnswerWithTiaomu(tiaomuId, mTaReportItemMap.get(tiaomuId));
        }
        for (String tag : mTopicTagNames) {
            ReportHelper.reportAnswerWithTags(tag);
        }
        if (!StringUtils.isEmpty(mQuestionId)) {
            ReportHelper.reportMyAnswerSend(getEdieTextContent(), mQuestionId, mAnswerId, 0);
            LogUtil.info(TAG, "发布回答|params: " + String.format(Locale.getDefault(), "问题id%1$s|回答内容%2$s|图片url%3$s|影视综标签%4$s|话题标签%5$s",
                    mQuestionId, ContentParser.encode(getEdieTextContent()), mPublishAnswerUrls, mFilmTagNames, mTopicTagNames));
            mAnswerModel.publishAnswer(mPublishAnswerCallback, mQuestionId, ContentParser.encode(getEdieTextContent()), mPublishAnswerUrls, mFilmTagNames, mTopicTagNames);
        } else if (!StringUtils.isEmpty(mAnswerId)) {
            ReportHelper.reportMyAnswerSend(getEdieTextContent(), mQuestionId, mAnswerId, 1);
            LogUtil.info(TAG, "编辑回答|params: " + String.format(Locale.getDefault(), "回答id%1$s|回答内容%2$s|图片url%3$s|影视综标签%4$s|话题标签%5$s",
                    mAnswerId, getEdieTextContent(), mPublishAnswerUrls, mFilmTagNames, mTopicTagNames));
            mAnswerModel.editAnswer(mEditAnswerCallback, mAnswerId, ContentParser.encode(getEdieTextContent()), mPublishAnswerUrls, mFilmTagNames, mTopicTagNames);
        } else if (!StringUtils.isEmpty(mTmId)) {
            // Example in item mode: title "Foo" and text "why?" are sent as "#Foo#why?". Only the
            // first image URL is sent, or "" when there is none.
            String publishContent;
            ArrayList<String> tiaomuIds = new ArrayList<>();
            tiaomuIds.add(mTmId);
            if (StringUtils.isEmpty(mTmTile)) {
                publishContent = getEdieTextContent();
            } else {
                publishContent = "#" + mTmTile + "#" + getEdieTextContent();
            }
            mPublishModel.publishWithImages(mAskCallback,ContentParser.encode(publishContent),mPublishAnswerUrls.size()>0 ? mPublishAnswerUrls.get(0): "",0,tiaomuIds,mTopicTagNames);

        } else if (mIsEveAsk) {
            // General ask: the film ids from mFilmTagNames take the place of the single item id,
            // and again only the first image URL is sent.
            mPublishModel.publishWithImages(mAskCallback,ContentParser.encode(getEdieTextContent()),mPublishAnswerUrls.size()>0 ? mPublishAnswerUrls.get(0): "",0,mFilmTagNames,mTopicTagNames);


        } else {
            CustomToast.makeText(mContext, "页面获取参数异常，请退出重新进入页面", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * In edit mode progress counts upload callbacks, because mPublishAnswerUrls also holds the old
     * remote URLs. Otherwise it is the size of the URL list, which publishAnswer cleared at the
     * start of the round.
     */
    public int getUploadSuccessTotal() {
        int count;
        if (!StringUtils.isEmpty(mAnswerId)) {
            count = this.mUploadCnt;
        } else {
            count = mPublishAnswerUrls.size();
        }
        LogUtil.debug(TAG, "上传成功的图片数: " + count);
        return count;
    }

    public int getToalUploadFile() {
        LogUtil.debug(TAG, "本次要上传的总的图片数: " + mToalUploadFile);
        return mToalUploadFile;
    }

    /**
     * Rejects an empty tag or an exact duplicate with a toast. The chip view carries the tag as
     * its view tag, and tapping it removes the name from the list and the chip at the index the
     * name had.
     */
    public void addTopicTag(final String tag) {
        if (!StringUtils.isEmpty(tag)) {
            for (String s : mTopicTagNames) {
                if (s.equals(tag)) {
                    CustomToast.makeText(mContext, "请不要重复添加标签", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            final View topicTagView = LayoutInflater.from(mContext).inflate(R.layout.publish_answer_tag, null, false);
            topicTagView.setTag(tag);
            mTopicTagNames.add(tag);
            TagViewHolder topicTagViewHolder = new TagViewHolder(topicTagView);
            topicTagViewHolder.bindTopicTag(tag);
            topicTagViewHolder.setOnTagClickListener(new TagViewHolder.OnTagClickListener() {
                @Override
                public void onTagClick() {
                    int removeIndex = getTagViewIndex(mTopicTagNames, (String) topicTagView.getTag());
                    mTopicTagNames.remove(tag);
                    mAflTopic.removeViewAt(removeIndex);
                }
            });
            mAflTopic.addView(topicTagView);
        } else {
            CustomToast.makeText(mContext, "话题名称不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The empty check uses the title, but duplicates are matched by id. The title is kept in
     * mTaReportItemMap for reporting, and "#title#" is appended to the text box. Tapping the chip
     * removes the view at the id's index, then the id and its title.
     */
    public void addFilmTag(final String filmTitle, final String filmId) {
        if (!StringUtils.isEmpty(filmTitle)) {
            for (String s : mFilmTagNames) {
                if (s.equals(filmId)) {
                    CustomToast.makeText(mContext, "请不要重复添加标签", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            View filmTagView = LayoutInflater.from(mContext).inflate(R.layout.publish_answer_tag, null, false);
            filmTagView.setTag(filmId);
            mFilmTagNames.add(filmId);
            mTaReportItemMap.put(filmId, filmTitle);
            TagViewHolder filmTagViewHolder = new TagViewHolder(filmTagView);
            filmTagViewHolder.bindFilmTag(filmTitle);
            filmTagViewHolder.setOnTagClickListener(new TagViewHolder.OnTagClickListener() {
                @Override
                public void onTagClick() {
                    int removeIndex = getTagViewIndex(mFilmTagNames, filmId);
                    mAflFilm.removeViewAt(removeIndex);
                    mFilmTagNames.remove(filmId);
                    mTaReportItemMap.remove(filmId);
                }
            });
            mAflFilm.addView(filmTagView);
            mEtContent.append("#" + filmTitle + "#");
        } else {
            CustomToast.makeText(mContext, "影视剧名称不能为空", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Empties the URL and tag lists when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPublishAnswerUrls.clear();
        mTopicTagNames.clear();
        mFilmTagNames.clear();
    }


    /**
     * EventBus handler run on the main thread: a failed login change closes the progress dialog,
     * and a successful one leaves it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginStatus(LoginChangeEvent event) {
        LogUtil.info(TAG, "getLoginStatus|" + "LoginChangeEvent: " + event.isLoginChangeSuccess);
        if (!event.isLoginChangeSuccess) {
            closeDialog();
        }
    }
}
