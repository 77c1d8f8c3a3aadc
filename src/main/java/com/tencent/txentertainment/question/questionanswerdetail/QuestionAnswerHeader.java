/*
 * Builds the header of an answer detail screen. It inflates a layout, wires the edit and delete
 * actions once at construction, and fills the views each time bindData receives a QAInfo. bindData
 * stores the item in the shared bean field, which the edit, delete, tag and like handlers read at
 * click time; edit and delete check it for null. Tags become clickable spans that open a search.
 * The like icon updates the count and colors before the request returns. A successful delete posts
 * the answer id on the EventBus and finishes the hosting Activity.
 */
package com.tencent.txentertainment.question.questionanswerdetail;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.everythinghouse.HelpView;
import com.tencent.txentertainment.model.LikeAction;
import com.tencent.txentertainment.model.NameHolder;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.resolver.response.QuestionAnswerDeleteResponse;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.searchpage.SearchActivity;
import com.tencent.utils.DialogUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.ColorClickSpan;
import com.tencent.view.CustomToast;
import com.tencent.view.ThrottleClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;

public class QuestionAnswerHeader extends FrameLayout implements View.OnClickListener {
    /**
     * Last item passed to bindData, null until the first non-null bind. The handlers read it when
     * clicked rather than capturing it, so replacing it redirects later edit, delete, tag and like
     * actions.
     */
    public QAInfo bean;
    private TextView tagText;
    private Context context;
    private HelpView helpView;
    private TextView likeCountText, timeText, deleteText, editText, nameText;
    private LinearLayout tagContainer;
    private ImageView avatarImage;
    private IconFontTextView likeIcon;
    private RelativeLayout editArea;
    /**
     * Sends the delete request; its outcome arrives in deleteCallback.
     */
    private QuestionAnswerDetailModel deleteRequester;
    /**
     * One messager is reused for every like or unlike request made from this header.
     */
    OpYszMessager likeRequester = new OpYszMessager();


    public QuestionAnswerHeader(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public QuestionAnswerHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The edit and delete listeners are set once here. They consult bean when clicked, so they
     * follow whatever item was bound most recently.
     */
    private void initView(Context context) {
        this.context = context;
        // The layout is inflated with a null root, so nothing is attached until addView at the end
        // of this method.
        View layout = LayoutInflater.from(context).inflate(R.layout.question_answer_detail_header, null);
        helpView = (HelpView) layout.findViewById(R.id.hv_answer_detail);
        timeText = (TextView) layout.findViewById(R.id.tv_answer_time_text);
        likeCountText = (TextView) layout.findViewById(R.id.tvLikeNum);
        likeIcon = (IconFontTextView) layout.findViewById(R.id.icLike2);
        avatarImage = (ImageView) layout.findViewById(R.id.ivAnswerHear);
        nameText = (TextView) layout.findViewById(R.id.tvAnswerNameA);
        editText = (TextView) layout.findViewById(R.id.tvEdit);
        deleteText = (TextView) layout.findViewById(R.id.tvDelete);
        editArea = (RelativeLayout) layout.findViewById(R.id.rlEditArea);
        tagContainer = (LinearLayout) layout.findViewById(R.id.ll_tag_hold);
        tagText = (TextView) layout.findViewById(R.id.tv_answer_tag);
        deleteRequester = new QuestionAnswerDetailModel();
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing needs both a bound item and an Activity context to start the publish
                // screen; otherwise the click is ignored.
                if (bean != null && context instanceof Activity) {
                    PublishAnswerActivity.actionStartForEdit((Activity) context, bean.id);
                    ReportEvents.QuestionReport.reportEditAnswer(bean.id, bean.question);
                }
            }
        });
        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    // The confirmation dialog opens only for an Activity context. bean is checked
                    // again on confirmation because it may still be null, in which case a toast is
                    // shown instead of sending the request.
                    DialogUtils.showSingleButtonDialog(((Activity) context), "确定要删除吗?", new DialogUtils.DialogCallback() {
                        @Override
                        public void onPositive() {
                            if (bean == null) {
                                CustomToast.makeText(context, "系统异常，删除失败", Toast.LENGTH_SHORT).show();
                            } else {
                                deleteRequester.deleteAnswer(bean.id, deleteCallback);
                            }

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
            }
        });


        // Without this the inflated tree would never appear, because inflate was given no parent.
        addView(layout);
    }

    /**
     * A null argument leaves the previous state untouched. Each call replaces bean, rebuilds the
     * tag text and sets the avatar and like listeners again, so repeated binds replace handlers
     * instead of stacking them.
     */
    public void bindData(final QAInfo qaInfo) {
        if (qaInfo != null) {
            this.bean = qaInfo;
            if (helpView != null) {
                // type is written on the caller's object before HelpView reads it, so the passed
                // QAInfo itself is modified.
                qaInfo.type = 2;
                helpView.setData(qaInfo, 0, "23");
                helpView.applyCompactStyle();
                helpView.setTextContentClickListener(null);

                // The listener HelpView put on the avatar is cleared and replaced by a throttled
                // one that reports the click with source 23 and from-type 5, then opens the
                // author's profile.
                helpView.ivAnswer.setOnClickListener(null);
                helpView.ivAnswer.setOnClickListener(new ThrottleClickListener() {
                    @Override
                    protected void onThrottledClick(View view) {
                        FromTypeBean fromTypeBean = new FromTypeBean();
                        fromTypeBean.setFromName(qaInfo.answer);
                        fromTypeBean.setFromType(5);
                        fromTypeBean.setFromId(qaInfo.id);
                        ReportEvents.UserReport.reportClickUser(String.valueOf(23), String.valueOf(qaInfo.user_id), qaInfo.nick_name, fromTypeBean, 0);
                        OtherPcActivity.actionStart(AppContext.getContext(), qaInfo.user_id);
                    }
                });
            }
            // A null list hides the tag row and clears its text; an empty non-null list keeps the
            // row visible with empty text.
            if (qaInfo.tag_related != null) {
                tagContainer.setVisibility(VISIBLE);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                Iterator<String> iterator = qaInfo.tag_related.iterator();
                while (iterator.hasNext()) {
                    final String tag = iterator.next();
                    // Start offset of this tag, so its span covers exactly its own text, trailing
                    // space included.
                    final int oldLength = stringBuilder.length();
                    ColorClickSpan clickableSpan = new ColorClickSpan(AppContext.getContext(), "#4f81c1");
                    // Tags under 20 characters are kept whole; longer ones keep 17 characters plus
                    // an ellipsis, so a 25-character tag shows as 20 characters between the
                    // hashes.
                    String tagShow = "#" + (tag.length() < 20 ? tag : tag.substring(0, 17) + "...") + "# ";
                    clickableSpan.setClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Searches from the currently resumed activity, not this view's
                            // context, and passes the full tag rather than the shortened display
                            // text.
                            SearchActivity.actionStart(BaseActivity.getOnResumeActivity(), tag, 99);
                            if (bean != null) {
                                ReportHelper.reportClickTagsWithSource(String.valueOf(23),
                                        bean.id, bean.question, 5, tag);
                            }
                        }
                    });
                    stringBuilder.append(tagShow);
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text appended at
                    // its end, so the next tag gets a span of its own.
                    stringBuilder.setSpan(clickableSpan, oldLength, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tagText.setText(stringBuilder);
                // LinkMovementMethod lets the spans receive touches; a highlight color of 0
                // removes the pressed background.
                tagText.setMovementMethod(LinkMovementMethod.getInstance());
                tagText.setHighlightColor(0);
            } else {
                tagContainer.setVisibility(GONE);
                tagText.setText("");
            }

            // Only for the current user's own answer does the edit area keep the visibility set by
            // the layout; for anyone else it is hidden.
            if (qaInfo.user_id == GlobalInfo.mUserId) {
                avatarImage.setVisibility(GONE);
                nameText.setVisibility(GONE);
                timeText.setVisibility(VISIBLE);
            } else {
                avatarImage.setVisibility(GONE);
                nameText.setVisibility(GONE);
                timeText.setVisibility(VISIBLE);
                editArea.setVisibility(GONE);
            }
            // Loads the small-sized avatar URL as a circle, falling back to the default head
            // drawable.
            ImageLoader.loadCircleImage(AppContext.getContext(), PhotosUrlUtils.getSizedUrl(qaInfo.headimg_url, PhotosUrlUtils.Size.SMALL), avatarImage, R.drawable.default_head_circle);
            nameText.setText(qaInfo.nick_name);
            timeText.setText(qaInfo.create_time);
            likeCountText.setText("" + qaInfo.like_num);


            // Only liked == 1 draws the solid icon and highlight color; any other value shows the
            // hollow icon and the off color.
            if (qaInfo.liked == 1) {
                likeIcon.setText(context.getResources().getString(R.string.fg_hand_solid));
                likeIcon.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                likeCountText.setTextColor(context.getResources().getColor(R.color.iftv_prise));
            } else {
                likeIcon.setText(context.getResources().getString(R.string.fg_hand_hollow));
                likeIcon.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                likeCountText.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
            }

            // Built on every bind. It captures this qaInfo, while the count and request id come
            // from bean; after this bind both refer to the same object.
            final View.OnClickListener likeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Liking one's own answer is refused with a toast, and no request is sent.
                    if (qaInfo.user_id == GlobalInfo.mUserId) {
                        CustomToast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.login_disable), Toast.LENGTH_SHORT).show();
                    } else {
                        // The icon, color, count and bean are flipped before the request is sent.
                        // onError restores the previous state. For example,
                        // like_num 5 shows 4 on unlike and 6 on like.
                        if (qaInfo.liked == 1) {
                            qaInfo.liked = 0;
                            likeIcon.setText(context.getResources().getString(R.string.fg_hand_hollow));
                            likeIcon.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                            likeCountText.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                            // num keeps the count from before the click, so onError can put back
                            // exactly that value.
                            final int num = bean.like_num;
                            likeCountText.setText("" + (num - 1));
                            bean.like_num = (num - 1);
                            likeRequester.sendRequest(new MessageListener() {
                                @Override
                                public void onResponse(JsonMessageRequest request, Object tag, Object response) {
                                    // Success only broadcasts a LikeAction, because the view
                                    // already shows the new state.
                                    EventBus.getDefault().post(new LikeAction(LikeAction.ACTION_TYPE_UNLIKE));
                                }

                                @Override
                                public void onError(JsonMessageRequest request, RequestError error) {
                                    qaInfo.liked = 1;
                                    bean.like_num = num;
                                    likeIcon.setText(context.getResources().getString(R.string.fg_hand_solid));
                                    likeIcon.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                                    likeCountText.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                                    likeCountText.setText("" + num);
                                }
                            }, bean.id, OpYszMessager.OpType.UNPRAISE, OpYszMessager.ContentType.QA_ANSWER);


                        } else {
                            qaInfo.liked = 1;
                            likeIcon.setText(context.getResources().getString(R.string.fg_hand_solid));
                            likeIcon.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                            likeCountText.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                            final int num = bean.like_num;
                            likeCountText.setText("" + (num + 1));
                            bean.like_num = (num + 1);
                            likeRequester.sendRequest(new MessageListener() {
                                @Override
                                public void onResponse(JsonMessageRequest request, Object tag, Object response) {
                                    EventBus.getDefault().post(new LikeAction(LikeAction.ACTION_TYPE_LIKE));
                                    // ismine is filled in just before reporting. Given the
                                    // own-answer check above, it comes out 0 unless mUserId
                                    // changed in the meantime.
                                    qaInfo.ismine = qaInfo.user_id == GlobalInfo.mUserId ? 1 : 0;
                                    ReportEvents.QuestionReport.reportLikeAnswer(qaInfo);
                                }

                                @Override
                                public void onError(JsonMessageRequest request, RequestError error) {
                                    qaInfo.liked = 0;
                                    bean.like_num = num;
                                    likeIcon.setText(context.getResources().getString(R.string.fg_hand_hollow));
                                    likeIcon.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                                    likeCountText.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                                    likeCountText.setText("" + num);
                                }
                            }, bean.id, OpYszMessager.OpType.PRAISE, OpYszMessager.ContentType.QA_ANSWER);
                        }
                    }
                }
            };
            // Replaces any listener left from an earlier bind.
            likeIcon.setOnClickListener(likeClickListener);
        }


    }

    /**
     * Takes a TextView's text and, when it has at least 3 characters, drops the first and last, so
     * "#abc#" becomes "abc"; shorter text is used whole. A non-empty result starts a search with
     * mode 99, but only for an Activity context, and is reported when an item is bound.
     */
    @Override
    public void onClick(View view) {
        String content = "";
        if (view instanceof TextView) {
            content = ((TextView) view).getText().toString();
            if (content.length() >= 3) {
                content = content.substring(1, content.length() - 1);
            }
        }
        if (!StringUtils.isEmpty(content) && context instanceof Activity) {
            SearchActivity.actionStart((Activity) context, content, 99);
            if (bean != null) {
                ReportHelper.reportClickTagsWithSource(String.valueOf(23),
                        bean.id, bean.question, 5, content);
            }
        }
    }


    /**
     * On success the NameHolder with the deleted id is posted before the Activity finishes, so
     * subscribers receive it before the screen closes. A success flag with a null response takes
     * the failure branch.
     */
    private QuestionAnswerDetailModel.DeleteCallback deleteCallback = new QuestionAnswerDetailModel.DeleteCallback() {
        @Override
        public void onResult(boolean success, QuestionAnswerDeleteResponse deleteResponse) {
            if (success && deleteResponse != null) {
                if (context instanceof Activity) {
                    CustomToast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    if (bean != null) {
                        ReportEvents.QuestionReport.reportDeleteAnswer(bean.id, bean.question);
                        EventBus.getDefault().post(new NameHolder(bean.id));
                    }
                    ((Activity) context).finish();
                }
            } else {
                CustomToast.makeText(context, "问题删除失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
