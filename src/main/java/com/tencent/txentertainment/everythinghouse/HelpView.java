/*
 * Renders one entry of a question-and-answer feed and binds a QAInfo to it. setData reads the
 * QAInfo from data[0], an optional list position from data[1] and an optional page-source string
 * from data[2]. It then fills the shared parts (author line, question text, tags, image grid, film
 * row), and either the answer-type parts (sheet, short video, answer text, like bar) or the
 * question-type parts (answer count, "let me answer"). Every instance shares one static TXPlayer,
 * and the static playingPosition records which list position holds it, so only one item plays at a
 * time. The style methods only change visibility and text layout, so callers run them after
 * setData, as setDataAndCollapse does, because setData resets several of the same views.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.net.RequestError;
import com.tencent.parser.ContentParser;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.textVeiwUtil.ClickTextView;
import com.tencent.textVeiwUtil.TextLinkifier;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.model.LikeAction;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.SheetViewHolder;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.question.QuestionDetailActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.searchpage.SearchActivity;
import com.tencent.txentertainment.shortvideo.PlaybackController;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.txentertainment.uicomponent.mediaplayer.VideoFullScreenActivity;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ViewUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DurationUtils;
import com.tencent.view.ColorClickSpan;
import com.tencent.view.CustomToast;
import com.tencent.view.RoundImageView;
import com.tencent.view.ThrottleClickListener;
import com.tencent.view.ninegrid.ImageInfo;
import com.tencent.view.ninegrid.NineGridView;
import com.tencent.view.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Help问答列表项
 */
public class HelpView extends FrameLayout implements DataBindable{
    // 内容，答案1个 + (题目/问题)
    TextView answerNameView;
    /**
     * Holds the question text. setQstClick turns the links in it into clickable spans, and tapping
     * elsewhere in it opens the question detail screen.
     */
    ClickTextView questionView;
    ClickTextView answerView;
    TextView recommentView;
    TextView tagsView;
    public ImageView ivAnswer;
    View answerListLayout;
    TextView answerNumView;
    TextView letMeAnswerView;
    View replayMarkLayout;
    TextView replayNumView;

    // 表单
    View sheetLayout;
    /**
     * Wraps the embedded sheet row, so setSheetData can reuse SheetViewHolder's binding and click
     * handling instead of filling the row by hand.
     */
    SheetViewHolder sheetItemHolder;
    View sheetItemView;
    // 短视频
    View videoLayout;
    RoundImageView videoCoverView;
    ImageView videoPlayButton;
    TextView videoViewNumView;
    TextView videoDurationView;
    /**
     * The container inside this item that the shared player is added to when this item's play
     * button is tapped.
     */
    ViewGroup playerHolder;
    /**
     * One player for the whole process, shared by every HelpView. The first instance creates it in
     * initPlayer, and it moves between items' playerHolder containers as different items start
     * playing.
     */
    static TXPlayer sharedPlayer;
    /**
     * The adapter position of the item that currently holds the shared player. The play click sets
     * it from playPosition, and stopPlayer or stopPlayerOnScroll reset it.
     */
    static int playingPosition = -1; // -1表示没有在播放

    // 电影条目
    FilmItemView filmItemView;

    // 图片
    NineGridView nineGridView;

    // 底部
    ImageView filmCoverView;
    TextView filmNameView;
    TextView filmTypeView;
    RelativeLayout filmLayout;
    TextView createTimeView;
    TextView markNumView;
    IconFontTextView likeIcon;

    // 内容容器
    View rootView;
    View listHeadLayout;
    View contentLayout;
    View noNetLayout;

    // 其他内容标签
    View imageTagHolder;
    IconFontTextView imageTagPicIcon;
    IconFontTextView imageTagTiaoMuIcon;
    IconFontTextView imageTagTopicIcon;

    // 赞
    View markLayout;

    /**
     * Taken from data[1] in setData. It defaults to 0 and keeps its earlier value when a later
     * setData call passes fewer than two arguments.
     */
    int playPosition;

    /**
     * The item bound most recently. Click listeners read this field when they fire, so they act on
     * whatever item is bound at that moment.
     */
    QAInfo qaInfo;
    // 页面来源
    String pageSource = "21";

    public HelpView(@NonNull Context context) {
        this(context, null);
    }

    public HelpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // RecyclerView layout params of full width and wrapped height let the adapter return this
        // view directly as a list row.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        setupViews(context);
    }

    private void setupViews(Context context) {
        // With a null parent, the inflated root's layout_ attributes are not applied; addView then
        // gives it FrameLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.help_view, null);
        addView(rootView);

        // 两个状态切换的layout
        contentLayout = findViewById(R.id.llContent);
        noNetLayout = findViewById(R.id.llNoNet);

        // problem
        listHeadLayout = findViewById(R.id.rlListHead);
        ivAnswer = (ImageView)findViewById(R.id.ivAnswer);
        answerNameView = (TextView)findViewById(R.id.tvAnswerName);
        questionView = (ClickTextView)findViewById(R.id.tvQuestion);
        answerView = (ClickTextView)findViewById(R.id.tvAnswer);
        recommentView = (TextView)findViewById(R.id.recomment);
        answerListLayout = findViewById(R.id.llAnsNList);
        answerNumView = (TextView)findViewById(R.id.answerNum);
        letMeAnswerView = (TextView)findViewById(R.id.letMeAnswer);
        tagsView = (TextView)findViewById(R.id.tvTags);
        replayNumView = (TextView) findViewById(R.id.tvReplayNum);
        replayMarkLayout = findViewById(R.id.ll_Replay_Mark);


        sheetLayout = findViewById(R.id.rlSheet);
        videoLayout = findViewById(R.id.rlVideo);
        nineGridView = (NineGridView)findViewById(R.id.nineGrid);
        // The size used when exactly one image is shown: 150 dp, converted to pixels.
        nineGridView.setSingleImageSize((int)DensityUtils.toPx(AppContext.getContext(), 150f));
        // sheet
        sheetItemView = findViewById(R.id.sheet_item);
        sheetItemHolder = new SheetViewHolder(sheetItemView);
        // video
        videoCoverView = (RoundImageView)findViewById(R.id.ivShortVideoCover);
        videoPlayButton = (ImageView) findViewById(R.id.ivShortVideoPlayNow);
        videoViewNumView = (TextView) findViewById(R.id.tvShortVideoViewNum);
        videoDurationView = (TextView) findViewById(R.id.tvShortVideoLast);
        playerHolder = (ViewGroup) findViewById(R.id.fl_player_holder);

        // film
        filmItemView = (FilmItemView) findViewById(R.id.rlFilm);

        filmCoverView = (ImageView)findViewById(R.id.ivFilmCover);
        filmNameView = (TextView)findViewById(R.id.tvFilmName);
        filmTypeView = (TextView)findViewById(R.id.tvFilmType);
        filmLayout = (RelativeLayout)findViewById(R.id.rlFM);
        markLayout = findViewById(R.id.llMark);
        createTimeView = (TextView)findViewById(R.id.tvCreateTime);
        markNumView = (TextView)findViewById(R.id.tvQstMarkNum);
        likeIcon = (IconFontTextView)findViewById(R.id.icLike);

        // 其他标签
        imageTagHolder = findViewById(R.id.llImageTagHolder);
        imageTagPicIcon = (IconFontTextView)findViewById(R.id.iftvImageTagPic);
        imageTagTiaoMuIcon = (IconFontTextView)findViewById(R.id.iftvImageTagTiaoMu);
        imageTagTopicIcon = (IconFontTextView)findViewById(R.id.iftvImageTagTopic);

        // Creates the shared player only when no earlier instance has done so.
        initPlayer();
    }

    /**
     * data[0] must be a QAInfo, data[1] an Integer and data[2] a String, or the casts throw. For
     * example, setData(info, 4, "x") binds info, sets playPosition to 4 and pageSource to "x",
     * while setData(info) keeps the previous position and source. The no-network layout is hidden
     * first, so every bind shows content.
     */
    @Override
    public void setData(Object... data) {
        noNetLayout.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);

        qaInfo = (QAInfo)data[0];
        // The page source is optional. Without it, the previous value or the default "21" is used
        // in the reports.
        if (data.length > 2) {
            pageSource = (String)data[2];
        }
        // 是否显示列表头
        if (qaInfo.head) {
            listHeadLayout.setVisibility(VISIBLE);
        } else {
            listHeadLayout.setVisibility(GONE);
        }
        // Shared parts are bound first; then a type check decides which of the type-specific
        // sections are shown.
        setBaseData(qaInfo);
        setNineGridData(qaInfo.picture_url);
        setItemData(qaInfo.ysz_related);
        // Type 2 shows the answer-style layout, where the sheet and video appear only when their
        // lists are non-empty. Every other type hides those and shows the question-style answer
        // count and the "let me answer" entry.
        if (qaInfo.type == 2) {
            setSheetData(qaInfo.sheet_related, qaInfo);
            setVideoData(qaInfo.svideo_related);
            answerListLayout.setVisibility(GONE);
            answerNumView.setVisibility(GONE);
            letMeAnswerView.setVisibility(GONE);
            answerView.setVisibility(VISIBLE);
            markLayout.setVisibility(VISIBLE);
            // report
            ReportHelper.reportExposeWswFeeds(qaInfo.id, qaInfo.answer, pageSource, "2");
        } else {
            sheetLayout.setVisibility(GONE);
            videoLayout.setVisibility(GONE);
            answerListLayout.setVisibility(VISIBLE);
            answerNumView.setVisibility(VISIBLE);
            letMeAnswerView.setVisibility(VISIBLE);
            answerView.setVisibility(GONE);
            markLayout.setVisibility(GONE);
            // report
            ReportHelper.reportExposeWswFeeds(qaInfo.id, qaInfo.question, pageSource, "1");
        }

        // Read last, so the value is in place before any play button tap can use it through
        // playingPosition.
        if (data.length > 1) {
            playPosition = (int)data[1];
        }
    }

    /**
     * 定义 textContentClickListener 回调
     */
    private Boolean clickEnabled = true;
    /**
     * Callback fired by the truncated style when the reply/like row or the time text is tapped.
     */
    public interface TextContentClickListener {
        void onTextContentClick();
    }
    TextContentClickListener textContentClickListener = null;

    /**
     * Binds the parts common to both layouts. For type 1 it builds the "asked a question" header,
     * the answer count and the answer button. For any other type it builds the "answered" header,
     * the linkified answer text and the like state with its toggle. Avatar, time, recommendation
     * text, tags and the reply count are set for all types.
     */
    public void setBaseData(final QAInfo info) {

        setQstClick(info);

        String nameHtml = null;
        if (info.type == 1) {
            nameHtml = "<font color='#333333'>" + info.nick_name + "</font>提出了问题";

            answerNumView.setText(info.reply_num + "个回答");
            letMeAnswerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断是否是游客
                    if(GlobalInfo.getAuthType()!= AuthType.Tourist)
                        PublishAnswerActivity.actionStartForPublish(BaseActivity.getOnResumeActivity(), info.id);
                    else
                        LoginReceiver.sendLoginBroadcastWithText(true, false, "登录后才能回答", "赶紧登录吧");

                    // The last argument is 1 when the bound item's author is not the current user,
                    // and 0 when it is.
                    ReportHelper.reportWantAnswerClick(pageSource, info.id, info.question, qaInfo.user_id != GlobalInfo.mUserId ? 1 : 0);
                }
            });
        } else {
            nameHtml ="<font color='#333333'>" + info.nick_name + "</font>回答了问题";
            // The answer is parsed, normalized, then linkified. A tapped link is reported first,
            // then opened in WebviewActivity if it is a Baidu Pan link, or in the in-app H5 page
            // otherwise.
            SpannableStringBuilder clickableAnswer = TextLinkifier.linkify(AppContext.getContext(),
                    StringUtils.normalize(ContentParser.parse(info.answer)),
                    answerView, new TextLinkifier.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(String link) {
                            ReportHelper.reportClickComment(pageSource,
                                    qaInfo.id, qaInfo.answer,
                                    "5");
                            if (WebviewHelper.isBaiduPanLink(link)) {
                                WebviewActivity.launchBaiDuPan(AppContext.getContext(), link, "", info.answer, "");
                            } else {
                                BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(), link);
                            }
                        }
                    });
            answerView.setText(clickableAnswer);
            // The throttled listener guards against repeated fast taps. The detail screen opens
            // only while clickEnabled is true.
            answerView.setOnClickListener(new ThrottleClickListener() {
                @Override
                protected void onThrottledClick(View v) {
                    if (clickEnabled)
                    {
                        ReportHelper.reportClickAnswer(qaInfo.user_id == GlobalInfo.mUserId ? 0 : 1, qaInfo.answer, qaInfo.id, pageSource, qaInfo.nick_name, "" + qaInfo.user_id);
                        QuestionAnswerDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), info.id);
                    }
                }
            });
            markNumView.setText("" + info.like_num);
            // Only the value 1 counts as liked; any other value is drawn as not liked.
            if (info.liked == 1) { // 已赞
                likeIcon.setText(getResources().getString(R.string.fg_hand_solid));
                likeIcon.setTextColor(getResources().getColor(R.color.iftv_prise));
                markNumView.setTextColor(getResources().getColor(R.color.iftv_prise));
            } else { // 未赞
                likeIcon.setText(getResources().getString(R.string.fg_hand_hollow));
                likeIcon.setTextColor(getResources().getColor(R.color.content_btn_off_c));
                markNumView.setTextColor(getResources().getColor(R.color.content_btn_off_c));
            }

            // Three cases. Tapping the user's own answer shows a toast and sends nothing. Tapping
            // a liked answer unlikes it. Tapping any other answer likes it. Both requests update
            // the item and the view first.
            OnClickListener likeListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qaInfo.user_id == GlobalInfo.mUserId) {
                        CustomToast.makeText(AppContext.getContext(),
                                getResources().getString(R.string.login_disable),
                                Toast.LENGTH_SHORT).show();
                    } else if (qaInfo.liked == 1) {
                        // The local count and icon change before the request is sent. An error
                        // changes them back.
                        qaInfo.liked = 0;
                        qaInfo.like_num--;
                        // 取消赞
                        markNumView.setText("" + qaInfo.like_num);
                        markNumView.setTextColor(getResources().getColor(R.color.content_btn_off_c));
                        likeIcon.setText(getResources().getString(R.string.fg_hand_hollow));
                        likeIcon.setTextColor(getResources().getColor(R.color.content_btn_off_c));
                        // The callbacks revert the object they changed, held in target, and redraw
                        // only if this view still shows that object. For example, if A is liked
                        // and the view is rebound to B before the error arrives, A.liked goes back
                        // to 0 and B's display is left as it is.
                        final QAInfo target = qaInfo;
                        new OpYszMessager().sendRequest(new MessageListener() {
                            @Override
                            public void onError(JsonMessageRequest request, RequestError error) {
                                target.liked = 1;
                                target.like_num++;
                                if (target == qaInfo) refreshLikeView();
                            }
                            @Override
                            public void onResponse(final JsonMessageRequest request, final Object __, final Object ____) {
                                // A successful unlike posts a LikeAction on the default EventBus,
                                // so subscribers elsewhere can update.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LikeAction(LikeAction.ACTION_TYPE_UNLIKE));
                            }
                        }, qaInfo.id, OpYszMessager.OpType.UNPRAISE, OpYszMessager.ContentType.QA_ANSWER);
                    } else {
                        qaInfo.liked = 1;
                        qaInfo.like_num++;
                        // 赞
                        markNumView.setText("" + qaInfo.like_num);
                        markNumView.setTextColor(getResources().getColor(R.color.iftv_prise));
                        likeIcon.setText(getResources().getString(R.string.fg_hand_solid));
                        likeIcon.setTextColor(getResources().getColor(R.color.iftv_prise));
                        final QAInfo target = qaInfo;
                        new OpYszMessager().sendRequest(new MessageListener() {
                            @Override
                            public void onError(JsonMessageRequest request, RequestError error) {
                                target.liked = 0;
                                target.like_num--;
                                if (target == qaInfo) refreshLikeView();
                            }
                            @Override
                            public void onResponse(final JsonMessageRequest request, final Object __, final Object ____) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LikeAction(LikeAction.ACTION_TYPE_LIKE));
                            }
                        }, qaInfo.id, OpYszMessager.OpType.PRAISE, OpYszMessager.ContentType.QA_ANSWER);
                        // Reported only for likes; the unlike branch sends no report.
                        ReportHelper.reportLikeAnswer(pageSource, qaInfo.id, qaInfo.answer, "" + qaInfo.user_id, qaInfo.nick_name);
                    }
                }
            };

            // R.id.llMark is the same view held in markLayout, so the whole like row takes the
            // tap.
            findViewById(R.id.llMark).setOnClickListener(likeListener);

        }


        // The nick name is wrapped in a font tag, so Html.fromHtml draws it in that color ahead of
        // the fixed suffix text.
        answerNameView.setText(Html.fromHtml(nameHtml));
        // The avatar URL is resized to the small size and drawn as a circle, with the default head
        // image as the placeholder.
        ImageLoader.loadCircleImage(AppContext.getContext(),
                PhotosUrlUtils.getSizedUrl(info.headimg_url, PhotosUrlUtils.Size.SMALL),
                ivAnswer, R.drawable.default_head_circle);
        createTimeView.setText(StringUtils.formatTime(info.create_time));
        // Opens the author's profile. The report carries the question text for type 1 and the
        // answer text for other types.
        ivAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPcActivity.actionStart(AppContext.getContext(), info.user_id);
                ReportHelper.reportClickUserDetail(pageSource,
                        info.user_id + "",
                        info.nick_name,
                        qaInfo.id,
                        info.type == 1 ? info.question : info.answer,
                        info.type == 1 ? "17" : "5");

            }
        });

        // The recommendation line appears only when the text is neither null nor empty.
        if (!TextUtils.isEmpty(info.recomment)) {
            recommentView.setVisibility(VISIBLE);
            recommentView.setText(info.recomment);
        } else {
            recommentView.setVisibility(GONE);
        }

        if (info.tag_related != null && info.tag_related.size() > 0) {
            tagsView.setVisibility(VISIBLE);
            SpannableStringBuilder tagsBuilder = new SpannableStringBuilder();
            for (final String tag : info.tag_related) {
                // Tags of 20 or more characters are cut to 17 characters plus "...". A
                // 25-character tag therefore shows as 20 characters, while a 19-character tag is
                // kept whole.
                String displayTag = tag.length() < 20 ? tag : tag.substring(0, 17) + "...";
                // The start index is taken before appending, so the span covers the whole "#tag# "
                // piece, including the trailing space.
                int spanStart = tagsBuilder.length();
                ColorClickSpan tagSpan = new ColorClickSpan(AppContext.getContext(), "#4f81c1");
                String tagStr = "#" + displayTag + "# ";
                tagSpan.setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String sourceText = info.type == 1 ? info.question : info.answer;
                        sourceText = TextUtils.isEmpty(sourceText) ? "" : sourceText;

                        ReportHelper.reportClickTags(pageSource, info.id,
                                sourceText,
                                5, tag, qaInfo.type);
                        // Searches with the full tag, not the shortened display text.
                        SearchActivity.actionStart(BaseActivity.getOnResumeActivity(), tag, 99);
                    }
                });
                tagsBuilder.append(tagStr);
                tagsBuilder.setSpan(tagSpan, spanStart, tagsBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tagsView.setText(tagsBuilder);
            // LinkMovementMethod is needed for the ClickableSpan taps to reach their listeners. A
            // highlight color of 0 removes the tint on press.
            tagsView.setMovementMethod(LinkMovementMethod.getInstance());
            tagsView.setHighlightColor(0);
        } else {
            tagsView.setVisibility(GONE);
        }

        // The reply count is set for both types; it is shown in the row that applyTruncatedStyle
        // makes visible.
        replayNumView.setText("" + qaInfo.reply_num);

    }

    /**
     * Makes the question text clickable. A link tap reports the question text for type 1, or the
     * answer text otherwise, then opens the link the same way as links in the answer. A tap
     * elsewhere opens the question detail screen with a QuestionBean built from qaInfo.
     */
    private void setQstClick(final QAInfo info) {

        SpannableStringBuilder clickableText = TextLinkifier.linkify(AppContext.getContext(),
                ContentParser.parse(info.question),
                questionView, new TextLinkifier.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String link) {
                        if (info.type == 1) {
                            ReportHelper.reportClickComment(pageSource,
                                    qaInfo.id, qaInfo.question,
                                    "17");
                        } else {
                            ReportHelper.reportClickComment(pageSource,
                                    qaInfo.id, qaInfo.answer,
                                    "5");
                        }
                        if (WebviewHelper.isBaiduPanLink(link)) {
                            WebviewActivity.launchBaiDuPan(AppContext.getContext(), link, "", info.question, "");
                        } else {
                            BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(), link);
                        }
                    }
                });

        questionView.setText(clickableText);
        questionView.setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                QuestionBean hotResultBean = new QuestionBean(qaInfo);
                // The bean type is 0 when the current user wrote the item, and 1 otherwise.
                hotResultBean.type = qaInfo.user_id == GlobalInfo.mUserId ? 0 : 1;
                // 跳转问题详情
                QuestionDetailActivity.launchQuestionDetailActivity(BaseActivity.getOnResumeActivity(), hotResultBean);
                // The click report is sent only when question_id is non-empty, but the detail
                // screen opens in every case.
                if (!TextUtils.isEmpty(info.question_id))
                    ReportHelper.reportClickQuestion(qaInfo.user_id != GlobalInfo.mUserId ? 1 : 0, qaInfo.question, qaInfo.question_id, pageSource);
            }
        });
    }

    /**
     * Redraws the like count, icon and colors from qaInfo. The like-request error callbacks use it
     * after undoing their change.
     */
    private void refreshLikeView() {
        boolean liked = qaInfo.liked == 1;
        int color = getResources().getColor(liked ? R.color.iftv_prise : R.color.content_btn_off_c);
        markNumView.setText("" + qaInfo.like_num);
        markNumView.setTextColor(color);
        likeIcon.setText(getResources().getString(liked ? R.string.fg_hand_solid : R.string.fg_hand_hollow));
        likeIcon.setTextColor(color);
    }

    /**
     * Only the first film in the list is shown. Its click report and an exposure report are issued
     * on each bind that has at least one film.
     */
    public void setItemData(List<FilmInfo> filmInfoList) {
        if (filmInfoList != null && filmInfoList.size() > 0) {
            filmItemView.setVisibility(View.VISIBLE);
            final FilmInfoBean filmBean = new FilmInfoBean(filmInfoList.get(0));
            filmItemView.setData(filmBean);
            filmItemView.addClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportHelper.reportClickTiaomuDetail(pageSource,
                            qaInfo.id, qaInfo.question,
                            filmBean.movie_id,
                            filmBean.movie_title,
                            5,
                            qaInfo.type);

                }
            });

            ReportEvents.FilmReport.reportExposeTiaomu(filmBean, pageSource, qaInfo.id, 5, "");

        } else {
            filmItemView.setVisibility(View.GONE);
        }
    }

    /**
     * The qaInfo parameter hides the field of the same name. The click report reads
     * HelpView.this.qaInfo when the tap happens, while the exposure report takes its type and text
     * from the parameter. setData passes the field itself, so both are the same object there.
     */
    public void setSheetData(List<SheetInfo> sheetInfoList, QAInfo qaInfo) {

        if (sheetInfoList == null || sheetInfoList.size() == 0) {
            sheetLayout.setVisibility(GONE);
        } else {
            sheetLayout.setVisibility(VISIBLE);
            // Only the first sheet is bound, at holder position 0.
            final SheetInfoBean sheetInfoBean = new SheetInfoBean(sheetInfoList.get(0));
            sheetItemHolder.bindItem(0, sheetInfoBean);
            sheetItemHolder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {

                @Override
                public void onViewClick() {
                    ReportHelper.reportClickListWithType(pageSource,
                            HelpView.this.qaInfo.id,
                            HelpView.this.qaInfo.question,
                            sheetInfoBean.sheet_id,
                            sheetInfoBean.sheet_title,
                            5);
                }
            });
            ReportEvents.SheetReport.reportExposeSheet(sheetInfoBean, pageSource, this.qaInfo.id, 5, qaInfo.type == 1 ? qaInfo.question : qaInfo.answer);
        }
    }

    /**
     * With three or more images, the thumbnails use the small size; with one or two, they use the
     * middle size. Every full-size image uses the large size. For example, two URLs give two
     * middle thumbnails.
     */
    public void setNineGridData(final List<String> urls) {
        if (urls == null || urls.size() == 0) {
            nineGridView.setVisibility(GONE);
        } else {
            nineGridView.setVisibility(VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            int urlCount = urls.size();
            for (String url : urls) {
                ImageInfo info = new ImageInfo();

                if (urlCount >= 3)
                    info.setThumbnailUrl(PhotosUrlUtils.appendSizeSuffix(url, PhotosUrlUtils.Size.SMALL));
                else
                    info.setThumbnailUrl(PhotosUrlUtils.appendSizeSuffix(url, PhotosUrlUtils.Size.MIDDLE));
                info.setBigImageUrl(PhotosUrlUtils.appendSizeSuffix(url, PhotosUrlUtils.Size.LARGE));
                imageInfo.add(info);
            }
            // The adapter is built with whichever activity is resumed at bind time.
            nineGridView.setAdapter(new NineGridViewClickAdapter(BaseActivity.getOnResumeActivity(), imageInfo, new NineGridViewClickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The report uses the original URL at the tapped position, not the resized
                    // one.
                    ReportHelper.reportClickPic(pageSource, urls.get(position), qaInfo.id,
                            qaInfo.question, 5, qaInfo.type);
                }
            }));
        }
    }

    /**
     * Binds the first short video only. views_num must be non-null, because it is unboxed for the
     * view count.
     */
    public void setVideoData(List<ShortVideoInfo> shortVideoInfoList) {


        if (shortVideoInfoList == null || shortVideoInfoList.size() == 0) {
            videoLayout.setVisibility(GONE);
        } else {
            final ShortVideoInfo shortVideoInfo = shortVideoInfoList.get(0);
            videoLayout.setVisibility(VISIBLE);
            final String coverUrl = PhotosUrlUtils.appendSizeSuffix(shortVideoInfo.cover_url, PhotosUrlUtils.Size.LARGE);
            ImageLoader.loadUrl(videoCoverView, coverUrl,
                    AppContext.getContext(), R.drawable.bg_default_item);

            videoViewNumView.setText(DurationUtils.formatCount((long) shortVideoInfo.views_num.intValue()));
            // When duration is null the duration text is cleared.
            if (shortVideoInfo.duration != null)
                videoDurationView.setText(StringUtils.formatDuration(shortVideoInfo.duration.intValue()));
            else
                videoDurationView.setText("");
            videoPlayButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopping first takes the shared player out of whatever item held it. The
                    // player is then added to this item's holder, playingPosition is set to this
                    // item's position, and playback starts.
                    stopPlayer();
                    playingPosition = playPosition;
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ViewUtils.addViewToGroup(sharedPlayer, playerHolder, params);
                    sharedPlayer.playUrl("", coverUrl, shortVideoInfo.play_url);

                    ReportHelper.reportClickVideoWithSource(pageSource, qaInfo.id,
                            qaInfo.question, shortVideoInfo.svideo_id, 5);

                }
            });
        }
    }

    /**
     * The RecyclerView must use a LinearLayoutManager, or the cast throws. Playback stops when the
     * playing position falls outside the first-to-last visible range, where partly visible rows
     * count as visible. For example, if position 3 is playing and rows 5 to 9 are visible, it
     * stops and playingPosition becomes -1.
     */
    public static void stopPlayerOnScroll(RecyclerView recyclerView) {
        LogUtil.error("BUGFIX", "stop if need");
        if (sharedPlayer != null && playingPosition != -1) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisible = lm.findLastVisibleItemPosition();
            int firstVisible = lm.findFirstVisibleItemPosition();
            if (playingPosition > lastVisible || playingPosition < firstVisible) {
                LogUtil.error("BUGFIX", "stop When scroll change");
                sharedPlayer.stopAndSave();
                ViewUtils.detachView(sharedPlayer);
                sharedPlayer.hideReplayAndError();
                playingPosition = -1;
            }
        }

    }

    /**
     * Static, so lists and screens can stop playback without holding an item. It runs only once
     * the shared player exists.
     */
    public static void stopPlayer() {
        if (sharedPlayer != null) {
            sharedPlayer.stopAndSave();
            ViewUtils.detachView(sharedPlayer);
            sharedPlayer.hideReplayAndError();
            playingPosition = -1;
        }
    }

    /**
     * Built with the application context, so the shared player is not tied to the first activity
     * that creates an item.
     */
    private void initPlayer() {
        if (sharedPlayer == null) {
            sharedPlayer = new TXPlayer(AppContext.getContext());
            sharedPlayer.hideTopContainer();
            sharedPlayer.setController(new VideoFullScreenController());
        }
    }

    /**
     * On the full-screen tap, passes the playing URL and the current position to the full-screen
     * activity. The position is cast to int there.
     */
    static class VideoFullScreenController extends PlaybackController {
        @Override
        public void onFullScreenClick() {
            sharedPlayer.showFullScreenButton();
            VideoFullScreenActivity.actionStart(BaseActivity.getOnResumeActivity(), sharedPlayer.getPlayingUrl(), (int)sharedPlayer.getCurrentPos());
        }
    }

    /**
     * Turns the item into its detail form. The question is always hidden. When an item is bound,
     * the film area is hidden if ismine is 1, and the time text is hidden otherwise. The answer is
     * then shown in full and made selectable.
     */
    public void expandContent() {
        questionView.setVisibility(View.GONE);
        if(qaInfo != null)
        {
            if(qaInfo.ismine == 1){
                //隐藏电影项
                filmLayout.setVisibility(View.GONE);
            }else{
                //隐藏时间
                createTimeView.setVisibility(View.GONE);
            }

            answerView.setMaxLines(Integer.MAX_VALUE);
            answerView.setTextIsSelectable(true);
            findViewById(R.id.top_space).setVisibility(VISIBLE);
        }
    }

    /**
     * Compact form: shows the user bar and hides the header, question, film area, recommendation
     * and tags. The answer gets unlimited lines and a fixed dp text size.
     */
    public void applyCompactStyle() {
        findViewById(R.id.rl_helpview_user_bar).setVisibility(VISIBLE);
        listHeadLayout.setVisibility(GONE);
        questionView.setVisibility(GONE);
        filmLayout.setVisibility(GONE);
        questionView.setVisibility(GONE);
        recommentView.setVisibility(GONE);
        tagsView.setVisibility(GONE);
        answerView.setMaxLines(Integer.MAX_VALUE);
        findViewById(R.id.top_space).setVisibility(GONE);
        answerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.38f);
    }

    public void hideUserBar(){
        findViewById(R.id.rl_helpview_user_bar).setVisibility(GONE);
    }

    /**
     * The answer is limited to three lines, ending in an ellipsis. Taps on the reply/like row and
     * on the time text are forwarded to textContentClickListener, which is checked when the tap
     * happens, so it can be set after this call.
     */
    public void applyTruncatedStyle() {
        listHeadLayout.setVisibility(GONE);
        questionView.setVisibility(GONE);
        recommentView.setVisibility(GONE);
        answerView.setMaxLines(3);
        answerView.setEllipsize(TextUtils.TruncateAt.END);
        findViewById(R.id.top_space).setVisibility(GONE);
        replayMarkLayout.setVisibility(VISIBLE);
        replayMarkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textContentClickListener != null)
                    textContentClickListener.onTextContentClick();
            }
        });
        createTimeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textContentClickListener != null)
                    textContentClickListener.onTextContentClick();
            }
        });
        // 电影区域顶部留白
        filmLayout.setPadding(0, (int)DensityUtils.toPx(getContext(), 7.81f), 0, 0);
    }

    public TextContentClickListener getTextContentClickListener() {
        return textContentClickListener;
    }

    /**
     * Passing null also turns off the answer-text tap that opens the answer detail screen.
     */
    public void setTextContentClickListener(TextContentClickListener textContentClickListener) {
        this.textContentClickListener = textContentClickListener;
        if (textContentClickListener == null) {
            clickEnabled = false;
        }
    }

    /**
     * Binds and hides the image tags only when data[0] is a QAInfo; the truncated style is applied
     * in either case. Calling with other data therefore only restyles what is already bound.
     */
    public void setDataAndCollapse(final Object... data) {
        if (data != null && data[0] instanceof QAInfo) {
            imageTagHolder.setVisibility(GONE);
            setData(data);
        }
        applyTruncatedStyle();
    }
}
