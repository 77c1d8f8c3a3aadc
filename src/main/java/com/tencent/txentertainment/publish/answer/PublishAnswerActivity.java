/*
 * Hosts the answer-writing screen and picks one of four fragment modes from the launching intent:
 * publish to a question, edit an answer, the tm mode with an id and title, or the eve-ask mode.
 * The activity owns the bottom toolbar (picture, topic, film, publish). It enforces per-kind
 * limits by counting children in the fragment's containers before delegating to the fragment or
 * opening a search screen. The toolbar shows only while the soft keyboard is up, a one-time tip
 * points at the film button, and the final send is triggered once a PublishAnswerEvent reports
 * every upload done.
 */
package com.tencent.txentertainment.publish.answer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.picker.ImagePicker;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.PublishAnswerEvent;
import com.tencent.txentertainment.searchpage.MutipleSearchItemListActivity;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DialogUtils;
import com.tencent.utils.KeyboardChangeListener;
import com.tencent.utils.PreferenceUtils;
import com.tencent.view.CustomToast;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发布回答
 */



public class PublishAnswerActivity extends BaseActivity implements View.OnClickListener, KeyboardChangeListener.OnKeyboardChangeListener
{
    /**
     * Checked in onClick against the fragment's container child counts: at most 5 topic tags and 1
     * film tag.
     */
    private static final int ADD_TOPIC_TAG_LIMIT = 5;
    private static final int ADD_YSZ_TAG_LIMIT = 1;

    /**
     * Not final because onCreate lowers it to 1 for the tm and eve-ask modes; publish and edit
     * keep 9.
     */
    private int ADD_PIC_LIMIT = 9;

    private static final String TAG = PublishAnswerActivity.class.getSimpleName();

    private RelativeLayout mRlBottom;
    private IconFontTextView mIftPic;
    private IconFontTextView mIftTopic;
    private IconFontTextView mIftFilm;
    private TextView mTvPublish;
    /**
     * Together these gate showTips, so the tip pops only while the window has focus and the
     * activity has not been stopped.
     */
    private boolean hasFoucus;
    private boolean isStop;

    public static final String INTENT_NAME_QUESTION_ID = "questionId";
    public static final String INTENT_NAME_ANSWER_ID = "answerId";
    public static final String INTENT_NAME_TM_ID = "tmId";
    public static final String INTENT_NAME_TM_TITLE = "tmTitle";
    public static final String INTENT_NAME_FROM_EVE_ASK_BOOLEAN = "fromEveAsk";

    private String mTmId;
    private String mTitle;

    /**
     * Each start helper sets one mode extra, since onCreate picks the mode from the first
     * non-empty extra in the order question id, answer id, tm id, eve-ask flag.
     */
    public static void actionStartForEveAsk(Activity activity)
    {
        Intent intent = new Intent(activity, PublishAnswerActivity.class);
        intent.putExtra(INTENT_NAME_FROM_EVE_ASK_BOOLEAN, true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void actionStartForTM(Activity activity, String tmId, String tmTitle)
    {
        LogUtil.debug(TAG, "actionStart|tmId: " + tmId);
        Intent intent = new Intent(activity, PublishAnswerActivity.class);
        intent.putExtra(INTENT_NAME_TM_ID, tmId);
        intent.putExtra(INTENT_NAME_TM_TITLE, tmTitle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void actionStartForEdit(Activity activity, String answerId)
    {
        LogUtil.debug(TAG, "actionStart|answerId: " + answerId);
        Intent intent = new Intent(activity, PublishAnswerActivity.class);
        intent.putExtra(INTENT_NAME_ANSWER_ID, answerId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void actionStartForPublish(Activity activity, String questionId)
    {
        LogUtil.debug(TAG, "actionStart|answerId: " + questionId);
        Intent intent = new Intent(activity, PublishAnswerActivity.class);
        intent.putExtra(INTENT_NAME_QUESTION_ID, questionId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private PublishAnswerFragment mPublishAnswerFragment;
    private String mQuestionid;
    private String mAnswerId;
    private boolean isEveAsk = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_answer);

        mRlBottom = (RelativeLayout) findViewById(R.id.mRlBottom);
        mIftPic = (IconFontTextView) findViewById(R.id.mIftPic);
        mIftPic.setOnClickListener(this);
        mIftTopic = (IconFontTextView) findViewById(R.id.mIftTopic);
        mIftTopic.setOnClickListener(this);
        mIftFilm = (IconFontTextView) findViewById(R.id.mIftFilm);
        mIftFilm.setOnClickListener(this);
        mTvPublish = (TextView) findViewById(R.id.mTvPublish);
        mTvPublish.setOnClickListener(this);

        // All extras are read, but the if-chain below lets only one decide the fragment; an intent
        // carrying both a question id and an answer id opens in publish mode.
        mQuestionid = getIntent().getStringExtra(INTENT_NAME_QUESTION_ID);
        mAnswerId = getIntent().getStringExtra(INTENT_NAME_ANSWER_ID);
        mTmId = getIntent().getStringExtra(INTENT_NAME_TM_ID);
        mTitle = getIntent().getStringExtra(INTENT_NAME_TM_TITLE);
        isEveAsk = getIntent().getBooleanExtra(INTENT_NAME_FROM_EVE_ASK_BOOLEAN, false);
        if (!StringUtils.isEmpty(mQuestionid)) {
            mPublishAnswerFragment = PublishAnswerFragment.newInstanceForPublish(mQuestionid);
        } else if (!StringUtils.isEmpty(mAnswerId)) {
            mPublishAnswerFragment = PublishAnswerFragment.newInstanceForEdit(mAnswerId);
        } else if (!StringUtils.isEmpty(mTmId)) {
            // The tm mode allows one picture and hides the film button, so no film tag can be
            // added there.
            ADD_PIC_LIMIT = 1;
            mPublishAnswerFragment = PublishAnswerFragment.newInstanceForTmAsk(mTmId, mTitle);
            mIftFilm.setVisibility(View.GONE);
        } else if (isEveAsk) {
            ADD_PIC_LIMIT = 1;
            mPublishAnswerFragment = PublishAnswerFragment.newInstanceForEveAsk(true);
        }

        // With no usable extra the fragment stays null and the page remains open with a toast;
        // onClick and onActivityResult both check for this null fragment.
        if (mPublishAnswerFragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_publish, mPublishAnswerFragment).commit();
        } else {
            CustomToast.makeText(this, "系统异常，请稍候重新进入", Toast.LENGTH_SHORT).show();
        }

        findViewById(R.id.ll_top).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the top area calls ImagePicker.release for this activity, the same call
                // made on back and in onDestroy.
                ImagePicker.release(PublishAnswerActivity.this);
            }
        });

        // The listener calls onKeyboardChange, which shows the bottom toolbar while the keyboard
        // is up and hides it otherwise.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setListener(this);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        this.hasFoucus = hasFocus;
    }

    @Override
    protected void onStop()
    {
        isStop = true;
        super.onStop();
    }

    private void showTips(View view)
    {
        // The tip appears at most once, because the FIRST_TIME_ANSWER preference defaults to true
        // and is cleared right after showing; it is skipped in the tm mode, where the film button
        // is hidden.
        if (PreferenceUtils.getBoolean(this, "FIRST_TIME_ANSWER", true) && hasFoucus && !isStop && TextUtils.isEmpty(mTmId)) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The popup sits 60dp left of and 40dp above the anchor's screen position; at 3x
            // density an anchor at (900, 1800) gives (900-180, 1800-120) = (720, 1680).
            int y = (int) DensityUtils.dpToPx(AppContext.getContext(), 40.0F);
            int offset = (int) DensityUtils.dpToPx(AppContext.getContext(), 60.0F);
            DialogUtils.showPopupAtLocation(this, "点击可插入相关\r\n影视作品哟~", mIftFilm, location[0] - offset, location[1] - y);
            PreferenceUtils.putBoolean(this, "FIRST_TIME_ANSWER", false);
        }
    }

    @Override
    protected String getPageName()
    {
        return "expose_page_36";
    }


    private KeyboardChangeListener mKeyboardChangeListener;
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight)
    {
        LogUtil.debug("PublishAnswerActivity", "keyboard isShow: " + isShow);
        mRlBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Runs 200 ms after every keyboard change, shown or hidden; showTips itself filters out
        // the cases where no tip should appear.
        getWindow().getDecorView().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                showTips(mIftFilm);
            }
        }, 200);
    }


    @Override
    public void onClick(View v)
    {
        if (null != mPublishAnswerFragment) {
            switch (v.getId()) {
                case R.id.mTvPublish:
                    // Disabled before handing off, so repeated taps cannot start a second publish
                    // until one of the enable methods below is called.
                    mTvPublish.setEnabled(false);
                    mPublishAnswerFragment.publishAnswer();
                    break;
                case R.id.mIftPic:
                    ReportHelper.reportClickTool(1);
                    // The picture count is the number of thumbnails already in the fragment's
                    // picture container; with a limit of 9, the tap after nine pictures shows the
                    // toast instead of opening the picker.
                    if (mPublishAnswerFragment.mAflPic.getChildCount() >= ADD_PIC_LIMIT) {
                        CustomToast.makeText(this, String.format(Locale.getDefault(), "最多支持添加%1$d张图片", ADD_PIC_LIMIT), Toast.LENGTH_SHORT).show();
                    } else {
                        mPublishAnswerFragment.linkPic();
                    }
                    break;
                case R.id.mIftTopic:
                    ReportHelper.reportClickTool(2);
                    if (mPublishAnswerFragment.mAflTopic.getChildCount() >= ADD_TOPIC_TAG_LIMIT) {
                        CustomToast.makeText(this, String.format(Locale.getDefault(), "最多支持添加%1$d个话题", ADD_TOPIC_TAG_LIMIT), Toast.LENGTH_SHORT).show();
                    } else {
                        // Opens the topic search with request code 1001 and passes the topic names
                        // already chosen.
                        MutipleSearchItemListActivity.actionStartForResult(this, "", 6, 1001,
                                mPublishAnswerFragment.mTopicTagNames);
                    }
                    break;
                case R.id.mIftFilm:
                    ReportHelper.reportClickTool(3);
                    if (mPublishAnswerFragment.mAflFilm.getChildCount() >= ADD_YSZ_TAG_LIMIT) {
                        CustomToast.makeText(this, String.format(Locale.getDefault(), "最多支持添加%1$d个影视标签", ADD_YSZ_TAG_LIMIT), Toast.LENGTH_SHORT).show();
                    } else {
                        // The film search is opened with request code 1005 and no current
                        // selection.
                        MutipleSearchItemListActivity.actionStartForResult(this, "", 2, 1005);
                    }
                    break;
            }
        }
    }

    /**
     * Restores the theme colour along with the enabled state, undoing disablePublishBtn.
     */
    public void enablePublishBtn()
    {
        if (mTvPublish != null) {
            mTvPublish.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            mTvPublish.setEnabled(true);
        }
    }

    /**
     * Re-enables the button but keeps its current colour, e.g. the grey set by disablePublishBtn.
     */
    public void enablePublishBtnWithoutColor()
    {
        if (mTvPublish != null) {
            mTvPublish.setEnabled(true);
        }
    }

    public void disablePublishBtn()
    {
        if (mTvPublish != null) {
            mTvPublish.setTextColor(Color.parseColor("#D1D1D1"));
            mTvPublish.setEnabled(false);
        }
    }

    /**
     * Handles each upload progress event and sends only when the fragment's expected upload count
     * equals the event's total and every file succeeded; 3 expected, total 3 with 2 successes
     * sends nothing, while 3/3/3 calls sendAnswer.
     */
    @Subscribe
    public void publishContent(PublishAnswerEvent event)
    {
        LogUtil.debug(TAG, "|totalUploadFile: " + event.totalUploadFile + " uploadSuccessTotal: " + event.uploadSuccessTotal);
        if (mPublishAnswerFragment.mUploadCnt == event.totalUploadFile && event.totalUploadFile == event.uploadSuccessTotal) {
            //上传成功，没有图片错误，则发送到服务器
            mPublishAnswerFragment.sendAnswer();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (mPublishAnswerFragment == null) {
            CustomToast.makeText(this, "页面异常，请重新进入页面", Toast.LENGTH_SHORT).show();
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Only request code 2001 is handled here; the result code then tells what came back: -4001
        // carries a topic, -4002 a film name with its id.
        if (requestCode == 2001) {
            if (data == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            if (resultCode == -4001) {
                String topicContent = data.getStringExtra("topic");
                if (!StringUtils.isEmpty(topicContent)) {
                    mPublishAnswerFragment.addTopicTag(topicContent);
                } else {
                    CustomToast.makeText(this, "标签添加出现异常", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == -4002) {
                String film = data.getStringExtra("film");
                String filmId = data.getStringExtra("film_id");
                // Both name and id are required; a film missing either one is reported with a
                // toast and not added.
                if (!StringUtils.isEmpty(film) && !StringUtils.isEmpty(filmId)) {
                    mPublishAnswerFragment.addFilmTag(film, filmId);
                } else {
                    CustomToast.makeText(this, "条目添加出现异常", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Every path, handled or not, still reaches the parent's onActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void back(View v)
    {
        // Leaving by the back control also releases the image picker, as onDestroy does.
        super.back(v);
        ImagePicker.release(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ImagePicker.release(this);
    }
}
