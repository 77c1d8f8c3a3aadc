/*
 * Renders question, answer and reply feed items. feedData holds a QuestionFeedsBean, with types 1,
 * 4 and 5 handled, or an AnswerFeedsBean, with types 2 and 3 handled. Every bind and click path
 * branches on the class and then on the type. bindData shows the operator, the time and up to two
 * text lines. Types 1, 5 and 2 get a dark main line plus a visible second line quoting a question,
 * while types 4 and 3 hide the second line and show grey text. Missing or empty text is replaced
 * by one placeholder, which the files' own comment says marks deleted content. Container clicks
 * open the answer or question detail, and avatar and title clicks open the operator's page.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents.FeedsReport;
import com.tencent.txentertainment.bean.yszbean.AnswerFeedsBean;
import com.tencent.txentertainment.bean.yszbean.QuestionFeedsBean;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.utils.DateUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.RichTextView;

/**
 * 问题／回答／回复
 */
public class MessageFeedsQuestionReplyView extends BaseWidgetView implements
		View.OnClickListener {

	// message_feeds_question_reply模板
	private ImageView avatarView;
	private TextView msgTitleView;
	private TextView createTimeView;
	private RichTextView subTitleView;
	private RichTextView subSubTitleView;
	private RelativeLayout containerView;

	/**
	 * Last bound item, checked with instanceof before each cast; other kinds bind nothing and
	 * clicks ignore them.
	 */
	private Object feedData;

	public MessageFeedsQuestionReplyView(@NonNull Context context) {
		super(context);
	}

	public MessageFeedsQuestionReplyView(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindViews(Context context, View view) {
		msgTitleView = (TextView) view.findViewById(R.id.mTvMsgTitle);
		subTitleView = (RichTextView) view.findViewById(R.id.mTvMsgSubTitle);
		subSubTitleView = (RichTextView) view
				.findViewById(R.id.mTvMsgSubSubTitle);
		createTimeView = (TextView) view.findViewById(R.id.mTvCreateTime);
		avatarView = (ImageView) view.findViewById(R.id.mIvAvatar);
		// This lookup searches from this view itself, not from the view passed in as the other
		// lookups do.
		containerView = (RelativeLayout) findViewById(R.id.mRlContainer);
		msgTitleView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
	}

	@Override
	protected View getClickTarget() {
		return containerView;
	}

	@Override
	protected View.OnClickListener getOnClickLister() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (feedData instanceof QuestionFeedsBean) {
					QuestionFeedsBean questionFeedsBean = (QuestionFeedsBean) feedData;
					// Types 1 and 5 open the answer detail by answer_info.id and report
					// "click_answer". Type 4 opens the multi-answer question detail with the whole
					// question_info and reports "click_question". Navigation runs before the item
					// report, and a missing info object skips both.
					switch (questionFeedsBean.type) {
					case 1:
					case 5:
						if (questionFeedsBean.answer_info == null) {
							break;
						}
						QuestionAnswerDetailActivity.actionStart(context,
								questionFeedsBean.answer_info.id);
						FeedsReport.reportClickUserItem(
								"click_answer",
								questionFeedsBean.answer_info.id,
								questionFeedsBean.answer_info.answer,
								questionFeedsBean.type + "");
						break;
					case 4:
						if (questionFeedsBean.question_info == null) {
							break;
						}
						QuestionDetailMultiANSActivity.actionStart(context, questionFeedsBean.question_info);
						FeedsReport
								.reportClickUserItem(
										"click_question",
										questionFeedsBean.question_info
												.id, questionFeedsBean
												.question_info.answer,
										questionFeedsBean.type + "");
						break;
					}
					// Runs after the switch for every question type, including unhandled ones and
					// those whose info was missing.
					FeedsReport
							.reportClickPersonalFeeds(String.valueOf(questionFeedsBean.type));
				} else if (feedData instanceof AnswerFeedsBean) {
					AnswerFeedsBean answerFeedsBean = (AnswerFeedsBean) feedData;

					// Only types 2 and 3 navigate, both to the answer detail; every type still
					// gets the personal-feeds report.
					switch (answerFeedsBean.type) {
					case 2:
					case 3:
						if (answerFeedsBean.answer_info == null) {
							break;
						}
						QuestionAnswerDetailActivity.actionStart(context,
								answerFeedsBean.answer_info.id);
						FeedsReport.reportClickUserItem(
								"click_answer",
								answerFeedsBean.answer_info.id,
								answerFeedsBean.answer_info.answer,
								answerFeedsBean.type + "");
						break;
					}
					FeedsReport
							.reportClickPersonalFeeds(String.valueOf(answerFeedsBean.type));
				}
			}
		};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.message_feeds_question_reply;
	}

	@Override
	protected void bindData(Object data) {
		this.feedData = data;

		if (data instanceof QuestionFeedsBean) {
			QuestionFeedsBean bean = (QuestionFeedsBean) data;
			// Question items require operator_info, since the avatar and title read it here
			// without a check.
			ImageLoader.loadCircleImage(context, PhotosUrlUtils.getSizedUrl(bean.operator_info
					.headimg_url, PhotosUrlUtils.Size.SMALL), avatarView,
					R.drawable.default_head_circle);
			String name = String.format("%1$s %2$s", bean.operator_info
					.nick_name, bean.title);
			msgTitleView.setText(name);

			String date = DateUtils.getRelativeTimeMillis(DateUtils
					.parseTimestamp(bean.create_time));
			createTimeView.setText(date);

			// Types other than 1, 4 and 5 leave both text lines, their colour and their visibility
			// as previously bound.
			switch (bean.type) {
			case 1:
			case 5:
				if (bean.answer_info != null) {

					if (StringUtils.isEmpty(bean.answer_info.answer)) {
						subTitleView.setText("该内容已被删除╥﹏╥");
					} else {
						subTitleView
								.setText(bean.answer_info.answer);
					}

				} else {
					subTitleView.setText("该内容已被删除╥﹏╥");
				}
				// Colour and visibility are set on every bind because type 4 turns the main line
				// grey and hides the second line. Setting them again keeps a rebound view
				// consistent; "#333333" parses to an opaque dark grey.
				subTitleView.setTextColor(Color.parseColor("#333333"));
				subSubTitleView.setVisibility(View.VISIBLE);
				if (bean.question_info != null) {
					if (StringUtils.isEmpty(bean.question_info.question)) {
						subSubTitleView.setText("该内容已被删除╥﹏╥");
					} else {
						subSubTitleView.setText(bean.question_info
								.question);
					}
				} else {
					subSubTitleView.setText("该内容已被删除╥﹏╥");
				}
				break;
			case 4:
				subSubTitleView.setVisibility(View.GONE);
				subTitleView.setTextColor(Color.parseColor("#9E9E9E"));
				if (bean.question_info != null) {
					if (StringUtils.isEmpty(bean.question_info.question)) {
						subTitleView.setText("该内容已被删除╥﹏╥");
					} else {
						subTitleView.setText(bean.question_info.question);
					}
				} else {
					subTitleView.setText("该内容已被删除╥﹏╥");
				}

				break;
			}
		} else if (data instanceof AnswerFeedsBean) {
			AnswerFeedsBean bean = (AnswerFeedsBean) data;

			// For answer items, the avatar, the title and the time all depend on operator_info;
			// without it, all three keep their old content.
			if (bean.operator_info != null) {
				ImageLoader
						.loadCircleImage(context, PhotosUrlUtils.getSizedUrl(bean
								.operator_info.headimg_url,
								PhotosUrlUtils.Size.SMALL), avatarView,
								R.drawable.default_head_circle);
				String name = String.format("%1$s %2$s", bean
						.operator_info.nick_name, bean.title);
				msgTitleView.setText(name);

				String date = DateUtils.getRelativeTimeMillis(DateUtils
						.parseTimestamp(bean.create_time));
				createTimeView.setText(date);
			}

			switch (bean.type) {
			case 2:
				if (bean.reply_info != null) {
					// The reply text comes from getText(); an empty result falls back to the
					// placeholder, as does a missing reply_info.
					if (StringUtils.isEmpty(bean.reply_info.getText())) {
						subTitleView.setText("该内容已被删除╥﹏╥");
					} else {
						subTitleView.setText(bean.reply_info.getText());
					}
				} else {
					subTitleView.setText("该内容已被删除╥﹏╥");
				}
				subTitleView.setTextColor(Color.parseColor("#333333"));
				subSubTitleView.setVisibility(View.VISIBLE);
				if (bean.answer_info != null) {
					if (StringUtils.isEmpty(bean.answer_info.question)) {
						subSubTitleView.setText("该内容已被删除╥﹏╥");
					} else {
						subSubTitleView.setText(bean.answer_info
								.question);
					}
				} else {
					subSubTitleView.setText("该内容已被删除╥﹏╥");
				}
				break;
			case 3:
				// Type 3 mirrors question type 4: a single grey line, here showing the answer
				// text.
				subSubTitleView.setVisibility(View.GONE);
				subTitleView.setTextColor(Color.parseColor("#9E9E9E"));
				if (bean.answer_info != null) {
					if (StringUtils.isEmpty(bean.answer_info.answer)) {
						subTitleView.setText("该内容已被删除╥﹏╥");
					} else {
						subTitleView.setText(bean.answer_info.answer);
					}
				} else {
					subTitleView.setText("该内容已被删除╥﹏╥");
				}

				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mIvAvatar:
		case R.id.mTvMsgTitle:
			// 点击头像或title进入个人中心
			if (feedData instanceof QuestionFeedsBean) {
				QuestionFeedsBean bean = (QuestionFeedsBean) feedData;
				OtherPcActivity.actionStart(context, bean.operator_info
						.user_id);
				FeedsReport.reportClickUser(bean.type + "");
			} else if (feedData instanceof AnswerFeedsBean) {
				AnswerFeedsBean bean = (AnswerFeedsBean) feedData;
				if (bean.operator_info != null) {
					OtherPcActivity.actionStart(context, bean.operator_info
							.user_id);
				}
				FeedsReport.reportClickUser(bean.type + "");
			}

			break;
		}
	}
}
