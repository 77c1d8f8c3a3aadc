/*
 * Hosts the publish screen. onCreate adds a PublishFragment built from the intent's "type" extra,
 * makes the top bar open the image picker and makes the publish button call the fragment's
 * publishQuestion. A tap records mStart and disables the button. The outcome string arrives later
 * in handlePublishResult, which re-enables the button. After the delay it applies, that method
 * reports the upload time and closes the page on success, or closes the fragment's dialog and
 * shows a toast or message dialog on an error or sensitive words.
 */
package com.tencent.txentertainment.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.picker.ImagePicker;
import com.tencent.txentertainment.R;
import com.tencent.utils.DialogUtils;
import com.tencent.view.CustomToast;

import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishActivity extends BaseActivity {
    private static final String TAG = PublishActivity.class.getSimpleName();
    private PublishFragment mPublishFragment;
    public long mStart;

    /**
     * Puts the type under the key "type" and starts this screen with a right-to-left slide;
     * onCreate reads it back, defaulting to 0.
     */
    public static void actionStart(Activity context, int type) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        setSwipeBackEnable(false);
        mPublishFragment = PublishFragment.newInstance(getIntent().getIntExtra("type", 0));
        getSupportFragmentManager().beginTransaction().add(R.id.layout_publish, mPublishFragment)
                                   .commit();
        findViewById(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.pick(PublishActivity.this);
            }
        });

        mTvPublish = (TextView) findViewById(R.id.mTvPublish);
        // The button starts disabled and stays disabled until one of the public enable methods is
        // called.
        disablePublishBtn();

        mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 记录发布开始的时间
                mStart = System.currentTimeMillis();
                // 禁用发布按钮
                mTvPublish.setEnabled(false);
                mPublishFragment.publishQuestion();

            }
        });

    }

    /**
     * Runs on the main thread through EventBus, so it can touch views directly. It accepts any
     * String event, and any result other than the three known ones only re-enables the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePublishResult(final String result) {
        final long delay = 1500;
        LogUtil.debug("PublishFragment", "----结束发布-----");
        mTvPublish.setEnabled(true);
        // 确保结果至少在发布开始1.5秒后才处理
        final long now = System.currentTimeMillis();
        long d;
        // The delay is either zero or the full 1500 ms, never the remaining time. A result that
        // arrives 400 ms after the tap is handled about 1900 ms after it, while one that arrives
        // after 2000 ms is handled at once.
        if (now - mStart > delay) {
            d = 0;
        } else {
            d = delay;
        }
        LogUtil.debug(TAG, "delay: " + d);
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("publish_ok".equals(result)) {
                    LogUtil.info(TAG, "publish ok");
                    Properties properties = new Properties();
                    // now was captured when the result arrived, so the reported cost leaves out
                    // the posting delay.
                    properties.put("upload_time", now - mStart);
                    StatisticsReporter.report("upload_cost", properties);
                    CustomToast.makeText(PublishActivity.this, "发布成功", 0).show();
                    closePage();
                } else if ("error".equals(result)) {
                    LogUtil.info(TAG, "publish fail");
                    if (mPublishFragment != null) {
                        mPublishFragment.closeDialog();
                    }
                    // Re-enables the button without restoring the theme color, unlike
                    // enablePublishBtn.
                    PublishActivity.this.enablePublishBtnWithourColor();
                    CustomToast.makeText(PublishActivity.this, "发布失败", 0).show();
                } else if ("warn_words".equals(result)) {
                    // 内容包含敏感词
                    if (mPublishFragment != null) {
                        mPublishFragment.closeDialog();
                    }
                    PublishActivity.this.enablePublishBtnWithourColor();
                    DialogUtils.showMessageDialog(PublishActivity.this, "内容包含敏感词" + "\r\n" +
                                                                     "请重新编辑后发布");
                }
            }
        }, d);
    }

    private TextView mTvPublish;

    public void enablePublishBtn() {
        if (mTvPublish != null) {
            mTvPublish.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            mTvPublish.setEnabled(true);
        }
    }

    public void enablePublishBtnWithourColor() {
        if (mTvPublish != null) {
            mTvPublish.setEnabled(true);
        }
    }

    public void disablePublishBtn() {
        if (mTvPublish != null) {
            mTvPublish.setEnabled(false);
        }
    }

    /**
     * 关闭页面
     */
    private void closePage() {
        finish();
        // The exit animation is applied to whichever activity BaseActivity reports as resumed, not
        // to this one.
        BaseActivity.getOnResumeActivity().overridePendingTransition(0, R.anim.bom_out);
    }

    /**
     * 返回时使用退出动画
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same exit animation as closePage, so a back press and a successful publish leave the
        // screen the same way.
        BaseActivity.getOnResumeActivity().overridePendingTransition(0, R.anim.bom_out);
    }
}
