/*
 * Routes push notifications. Each message carries level_1, a type code compared against the JUMP
 * constants, plus level_2, level_3 and id. Clicks take two steps: setMessageFromMap or
 * setMessageFromJson stores the fields in the singleton's shared MessageGroup and reports a click,
 * then a later handleJumpMessage opens the page chosen by level1 and resets the group, so a set
 * call must come before the handle call. Arrivals go through reportShowFromMap or
 * reportShowFromJson, which parse into a fresh local group, post a ChannelInfo on the default
 * EventBus and report arrival statistics without touching the stored click message.
 */
package com.tencent.txentertainment.xinge;

import com.tencent.app.AppContext;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.badge.BadgeManager;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.common.itemlist.ItemListActivity;
import com.tencent.txentertainment.model.ChannelInfo;
import com.tencent.txentertainment.everythinghouse.HotSetActivity;
import com.tencent.txentertainment.home.assist.BiKanAssistActivity;
import com.tencent.txentertainment.personalcenter.PcFragment;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;

import java.util.Map;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息处理中心<br>
 *     1. 收到推送消息后的跳转处理<br>
 *     2. 推送到达与点击的统计上报<br>
 */

public class XingeJumpDispatcher {
    /**
     * All codes are matched as strings against the payload's level_1. For several codes, level_2
     * supplies the numeric type passed to ReportHelper.openDetail.
     */
    public static final String JUMPSOURCEUPDATE = "1";//资源更新
    public static final String JUMPMAINPAGE_PERSON = "2";//跳转到主页个人中心
    public static final String JUMPSHEET = "3";//跳转到片单模块
    public static final String JUMPVIDEODETAIL = "4";//视频模块
    public static final String JUMPSMALLSECRETARY = "5";//小秘书模块
    public static final String JUMPSUBJECT = "6";//专题模块
    /**
     * Code 7 has no label of its own: dispatch opens the personal center like code 2, and the
     * statistics group it with codes 100 to 102.
     */
    public static final String JUMPMYQAFEED = "7";
    public static final String JUMPSOURCECOMPLAIN = "8";//投诉意见
    public static final String JUMPFOLLOWUPDATE_SINGLE = "9";//订阅的影视剧更新推送
    public static final String JUMPFOLLOWUPDATE_MULTI = "10";//订阅的影视剧更新推送
    public static final String JUMPEVERYTRINGHOUSEZAN = "100";//万事屋问答点赞
    public static final String JUMPEVERYTHINGHOUSECOMMENT = "101";//万事屋问答评论
    public static final String JUMPEVERYTHINGHOUSEREPLY = "102";//万事屋问答回复
    public static final String JUMPEVERYTHINGHOUSENEWREPLY = "103";//万事屋关注新回复推送

    /**
     * For codes 110 and 111, level2 selects the target: "4" opens an H5 page for the id, "5" opens
     * detail type 1, and any other value opens nothing.
     */
    public static final String JUMPMUSTSEEADDCONTENT = "110";//预告推送
    public static final String JUMPMUSTSEECONTENTBYEXAMINE = "111";//预告审核

    public static final String JUMPFOLLOWNEWSHEET = "120";
    public static final String JUMPFOLLOWNEWSHEET_MUTIL = "121";

    public static final String JUMPMOVIEDETAIL = "200"; // 跳转到影视剧详情页
    public static final String JUMPINFODETAIL = "201";//跳转到资讯详情页
    public static final String JUMPH5 = "202";//跳转到H5页面，全屏
    public static final String JUMPEVENYTHINGDQUESTIONDETAIL = "203";//跳转到问答页（多选页面）
    public static final String JUMPEVENYTHINGREPLYDETAIL = "204";//跳转到问答的回答详情页（回复详情页）
    public static final String JUMPEVENYTHINCOMPILATION = "205";//跳转到合辑页面
    private static String className = XingeJumpDispatcher.class.getSimpleName();
    /**
     * The single pending click message. Each set call overwrites only the fields present in its
     * payload.
     */
    private MessageGroup messageGroup = new MessageGroup();
    private static XingeJumpDispatcher instance = null;

    /**
     * Created on the first call and reused afterwards, so every caller reads and writes the same
     * pending message.
     */
    public static XingeJumpDispatcher getInstance() {
        if (instance == null) {
            instance = new XingeJumpDispatcher();
        }
        return instance;
    }

    XingeJumpDispatcher() {
        // Starts with no target, so a handleJumpMessage call that comes before any set call
        // matches no branch.
        messageGroup.reset();
    }

    /**
     * After one dispatch the group is cleared; a second call without a new set call sees level1
     * "", which matches no code, and opens nothing.
     */
    public void handleJumpMessage() {
        dealwithJumpMessage();
    }

    private void dealwithJumpMessage() {
        LogUtil.info(className, "DealwithJumpMessage:" + messageGroup.toString());
        try {
            if (messageGroup.level1.equals(JUMPSOURCEUPDATE)) {
                // Integer.valueOf throws NumberFormatException when level2 is not numeric. That
                // includes "", the value left when map input has no level_2. The catch below logs
                // the exception and nothing opens.
                ReportHelper.openDetail(AppContext.getContext(), Integer.valueOf(messageGroup.level2),
                                        messageGroup.messageId, "");
            } else if (messageGroup.level1.equals(JUMPMAINPAGE_PERSON)) {
                // Codes 2, 7, 100, 101, 102 and 121 all open the personal center with the same
                // argument 1.
                PcFragment.actionStart(AppContext.getContext(), 1);
            } else if (messageGroup.level1.equals(JUMPSHEET)) {
                // Codes 3 and 120 pass the fixed type 100 instead of reading level2.
                ReportHelper.openDetail(AppContext.getContext(), 100,
                                        messageGroup.messageId, "");
            } else if (messageGroup.level1.equals(JUMPVIDEODETAIL)) {
                ShortVideoActivity4Ani.actionStart(AppContext.getContext(), messageGroup.messageId);
            } else if (messageGroup.level1.equals(JUMPSMALLSECRETARY)) {
                BiKanAssistActivity.actionStart(AppContext.getContext());
            } else if (messageGroup.level1.equals(JUMPMYQAFEED)) {
                PcFragment.actionStart(AppContext.getContext(), 1);
            } else if (messageGroup.level1.equals(JUMPSOURCECOMPLAIN)) {
                ReportHelper.openDetail(AppContext.getContext(), Integer.valueOf(messageGroup.level2),
                                        messageGroup.messageId, "");
            } else if (messageGroup.level1.equals(JUMPFOLLOWUPDATE_SINGLE)) {
                ReportHelper.openDetail(AppContext.getContext(), Integer.valueOf(messageGroup.level2),
                        messageGroup.messageId, "");
            } else if (messageGroup.level1.equals(JUMPFOLLOWUPDATE_MULTI)) {
                // 跳转到追剧模块
                ItemListActivity.actionStart(AppContext.getContext(), null, "", new ModuleInfoBean(Long
                        .parseLong(messageGroup.messageId), 17), 7);
            } else if (messageGroup.level1.equals(JUMPEVERYTRINGHOUSEZAN)) {
                PcFragment.actionStart(AppContext.getContext(), 1);
            } else if (messageGroup.level1.equals(JUMPEVERYTHINGHOUSECOMMENT)) {
                PcFragment.actionStart(AppContext.getContext(), 1);
            } else if (messageGroup.level1.equals(JUMPEVERYTHINGHOUSEREPLY)) {
                PcFragment.actionStart(AppContext.getContext(), 1);
            } else if (messageGroup.level1.equals(JUMPEVERYTHINGHOUSENEWREPLY)) {
                QuestionAnswerDetailActivity.actionStart(AppContext.getContext(),
                                                         messageGroup.messageId);
            } else if (messageGroup.level1.equals(JUMPMUSTSEEADDCONTENT)) {
                // level2 is compared as a string, so "04" or " 4" would match neither branch.
                if (messageGroup.level2.equals("4")) {
                    BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(),messageGroup.messageId);
                }else if (messageGroup.level2.equals("5")) {
                    ReportHelper.openDetail(AppContext.getContext(), 1,
                            messageGroup.messageId, "");
                }
            }else if (messageGroup.level1.equals(JUMPMUSTSEECONTENTBYEXAMINE)){
                if (messageGroup.level2.equals("4")) {
                    BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(),messageGroup.messageId);
                }else if (messageGroup.level2.equals("5")) {
                    ReportHelper.openDetail(AppContext.getContext(), 1,
                            messageGroup.messageId, "");
                }
            }else if (messageGroup.level1.equals(JUMPFOLLOWNEWSHEET)) {//跳转到片单详情页
                ReportHelper.openDetail(AppContext.getContext(), 100,
                        messageGroup.messageId, "");
            }else if (messageGroup.level1.equals(JUMPFOLLOWNEWSHEET_MUTIL)) {//跳转到个人中心
                PcFragment.actionStart(AppContext.getContext(), 1);
            }else if(messageGroup.level1.equals(JUMPMOVIEDETAIL)){//跳转到影视剧详情
                ReportHelper.openDetail(AppContext.getContext(), Integer.valueOf(messageGroup.level2),
                        messageGroup.messageId, "");
            }else if (messageGroup.level1.equals(JUMPH5)){//跳转到全屏H5
                // The flag is the reverse of level3: "1" passes "0" and any other value passes
                // "1". JSON input with no level_3 defaults to "0", so it passes "1".
                if (messageGroup.level3.equals("1")){
                    BiKanH5WebviewActivity.launchBikanH5FullScreen(AppContext.getContext(), messageGroup.messageId, "0");
                }else {
                    BiKanH5WebviewActivity.launchBikanH5FullScreen(AppContext.getContext(), messageGroup.messageId, "1");
                }
            }else if (messageGroup.level1.equals(JUMPEVENYTHINGDQUESTIONDETAIL)){//问答多选页
                QuestionDetailMultiANSActivity.actionStart(AppContext.getContext(), messageGroup.messageId);
            }else  if (messageGroup.level1.equals(JUMPEVENYTHINGREPLYDETAIL)){//问答的回复详情页
                QuestionAnswerDetailActivity.actionStart(AppContext.getContext(), messageGroup.messageId);
            }else if (messageGroup.level1.equals(JUMPEVENYTHINCOMPILATION)){//跳转到合辑详情
                HotSetActivity.actionStart(AppContext.getContext(), messageGroup.messageId);
            }
        } catch (Exception e) {
            // Any exception from parsing or from launching a page is only logged, and the reset
            // below still runs.
            LogUtil.info(className, e.getMessage());
        }
        LogUtil.info(className, "Dealwith JumpMessage finish:");
        // The group is reset after every dispatch, whether it opened a page or failed, so each
        // stored message is opened at most once.
        messageGroup.reset();
    }

    /**
     * Every field starts as "" and is only ever given non-null values, so the equals comparisons
     * in dispatch and reporting never throw.
     */
    private static class MessageGroup {
        String level1 = "";
        String level2 = "";
        String level3 = "";
        String messageId = "";

        void reset() {
            level1 = "";
            level2 = "";
            level3 = "";
            messageId = "";
        }

        @Override public String toString() {
            return "MessageGroup{" +
                   "level_1='" + level1 + '\'' +
                   ", level_2='" + level2 + '\'' +
                   ", level_3='" + level3 + '\'' +
                   ", id='" + messageId + '\'' +
                   '}';
        }
    }

    /**
     * Keys missing from the map keep their previous values, because no reset happens first. Unlike
     * the JSON variant, missing level_2 and level_3 are not forced to "0". With null params,
     * nothing is stored and no click is reported.
     */
    public void setMessageFromMap(String channel, Map<String, String> params) {
        if (params != null) {
            String val;
            val = params.get("level_1");
            if (val != null) {
                messageGroup.level1 = val;
            }
            val = params.get("level_2");
            if (val != null) {
                messageGroup.level2 = val;
            }
            val = params.get("level_3");
            if (val != null) {
                messageGroup.level3 = val;
            }
            val = params.get("id");
            if (val != null) {
                messageGroup.messageId = val;
            }
            // reportClick reads the shared group rather than a parameter, so it must run after the
            // fields are stored.
            reportClick(channel);
            LogUtil.info(className, "mJumpMessageGroup:" + messageGroup.toString());
        }
    }

    public void setMessageFromJson(String channel, String msgContent) {
        LogUtil.info(className, "channel:" + channel + " " + msgContent);
        // Null or empty content returns before reportClick, so no click is counted for it.
        if (msgContent == null || msgContent.length() == 0) {
            return;
        }

        // If the JSON is malformed, fields assigned before the failure stay set, and the click is
        // still reported with whatever the group holds.
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            if (!jsonObject.isNull("level_1")) {
                messageGroup.level1 = jsonObject.getString("level_1");
            }
            if (!jsonObject.isNull("level_2")) {
                messageGroup.level2 = jsonObject.getString("level_2");
            } else {
                // A missing level_2 becomes "0", so the Integer.valueOf calls in dispatch get type
                // 0 instead of throwing.
                messageGroup.level2 = "0";
            }
            if (!jsonObject.isNull("level_3")) {
                messageGroup.level3 = jsonObject.getString("level_3");
            } else {
                messageGroup.level3 = "0";
            }
            if (!jsonObject.isNull("id")) {
                messageGroup.messageId = jsonObject.getString("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportClick(channel);
        LogUtil.info(className, "mJumpMessageGroup:" + messageGroup.toString());
    }

    public void reportShowFromMap(String channel, Map<String, String> params) {
        if (params != null) {
            String val;
            // This local group hides the field, so reporting an arrival never disturbs a pending
            // click message.
            MessageGroup messageGroup = new MessageGroup();
            val = params.get("level_1");
            if (val != null) {
                messageGroup.level1 = val;
            }
            val = params.get("level_2");
            if (val != null) {
                messageGroup.level2 = val;
            }
            val = params.get("level_3");
            if (val != null) {
                messageGroup.level3 = val;
            }
            val = params.get("id");
            if (val != null) {
                messageGroup.messageId = val;
            }
            // The ChannelInfo event is posted before the statistics and carries the channel and
            // level1, which is "" when the key is missing.
            EventBus.getDefault().post(new ChannelInfo(channel, messageGroup.level1));
            reportArrive(channel, messageGroup);
        }
    }

    public void reportShowFromJson(String channel, String msgContent) {
        LogUtil.info(className, "ReportToMTA_ShowContent:" + channel + " " + msgContent);
        // Only level_1, level_2 and id are read; level_3 is not needed, since arrival statistics
        // use only level1.
        MessageGroup messageGroup = new MessageGroup();
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            if (!jsonObject.isNull("level_1")) {
                messageGroup.level1 = jsonObject.getString("level_1");
            }
            if (!jsonObject.isNull("level_2")) {
                messageGroup.level2 = jsonObject.getString("level_2");
            } else {
                messageGroup.level2 = "0";
            }
            if (!jsonObject.isNull("id")) {
                messageGroup.messageId = jsonObject.getString("id");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing failed, the event and the arrival report still go out, with level1 "" so no
        // typed event is sent.
        EventBus.getDefault().post(new ChannelInfo(channel, messageGroup.level1));
        reportArrive(channel, messageGroup);
    }

    /**
     * 记录MTA数据，该函数会在消息到达时调用
     *
     * @param messageGroup
     */
    private void reportArrive(String channel, MessageGroup messageGroup) {
        if (messageGroup == null) {
            return;
        }
        // Each type code maps to at most one typed event. Codes 3, 4, 6 and 200 to 205 have no
        // branch and get only the generic count below.
        if (messageGroup.level1.equals(JUMPSOURCEUPDATE)) {
            // The badge is set to 1 only for code 1, and only when both a context and its content
            // resolver are available.
            if (AppContext.getContext() != null && AppContext.getContext().getContentResolver() != null) {
                BadgeManager.setBadge(AppContext.getContext(), 1);
            }
            StatisticsReporter.reportEvent("expose_update_push", null);
        } else if (messageGroup.level1.equals(JUMPMAINPAGE_PERSON)) {
            StatisticsReporter.reportEvent("expose_source_update_push", null);
        } else if (messageGroup.level1.equals(JUMPMYQAFEED) ||
                 messageGroup.level1.equals(JUMPEVERYTRINGHOUSEZAN) ||
                 messageGroup.level1.equals(JUMPEVERYTHINGHOUSECOMMENT) ||
                 messageGroup.level1.equals(JUMPEVERYTHINGHOUSEREPLY)) {
            StatisticsReporter.reportEvent("expose_wsw_push", null);
        } else if (messageGroup.level1.equals(JUMPFOLLOWUPDATE_SINGLE) ||
                 messageGroup.level1.equals(JUMPFOLLOWUPDATE_MULTI)) {
            StatisticsReporter.reportEvent("expose_followupdate_push", null);
        } else if (messageGroup.level1.equals(JUMPSMALLSECRETARY)) {
            StatisticsReporter.reportEvent("expose_bi_push", null);
        } else if (messageGroup.level1.equals(JUMPSOURCECOMPLAIN)) {
            StatisticsReporter.reportEvent("expose_feedback_push", null);
        } else if (messageGroup.level1.equals(JUMPEVERYTHINGHOUSENEWREPLY)) {
            StatisticsReporter.reportEvent("expose_follow_question_push", null);
        } else if (messageGroup.level1.equals(JUMPMUSTSEEADDCONTENT)) {
            StatisticsReporter.reportEvent("expose_prewatch_push", null);
        } else if (messageGroup.level1.equals(JUMPMUSTSEECONTENTBYEXAMINE)) {
            StatisticsReporter.reportEvent("expose_prewatch_done_push", null);
        }else if (messageGroup.level1.equals(JUMPFOLLOWNEWSHEET) || messageGroup.level1.equals(JUMPFOLLOWNEWSHEET_MUTIL)){
            StatisticsReporter.reportEvent("expose_follow_list_push", null);
        }

        // push_arrive_num is sent for every arrival, tagged with level1 and the channel, whether
        // or not a typed event was sent.
        Properties prop = new Properties();
        prop.put("level_1", messageGroup.level1);
        prop.put("channel_name", channel);
        StatisticsReporter.reportEvent("push_arrive_num", prop);
    }

    /**
     * 记录MTA数据，该函数会在消息点击时调用
     */
    private void reportClick(String channel) {
        // Uses the same mapping as reportArrive but with click_ event names, and it reads the
        // shared field group instead of a parameter.
        LogUtil.info(className, "ReportToMTA_Click");
        if (messageGroup.level1.equals(JUMPSOURCEUPDATE)) {
            StatisticsReporter.reportEvent("click_update_push", null);
        } else if (messageGroup.level1.equals(JUMPMAINPAGE_PERSON)) {
            StatisticsReporter.reportEvent("click_source_update_push", null);
        } else if (messageGroup.level1.equals(JUMPMYQAFEED) ||
                 messageGroup.level1.equals(JUMPEVERYTRINGHOUSEZAN) ||
                 messageGroup.level1.equals(JUMPEVERYTHINGHOUSECOMMENT) ||
                 messageGroup.level1.equals(JUMPEVERYTHINGHOUSEREPLY)) {
            StatisticsReporter.reportEvent("click_wsw_push", null);
        } else if (messageGroup.level1.equals(JUMPFOLLOWUPDATE_SINGLE) ||
                 messageGroup.level1.equals(JUMPFOLLOWUPDATE_MULTI)) {
            StatisticsReporter.reportEvent("click_followupdate_push", null);
        } else if (messageGroup.level1.equals(JUMPSMALLSECRETARY)) {
            StatisticsReporter.reportEvent("click_bi_push", null);
        } else if (messageGroup.level1.equals(JUMPSOURCECOMPLAIN)) {
            StatisticsReporter.reportEvent("click_feedback_push", null);
        } else if (messageGroup.level1.equals(JUMPMUSTSEEADDCONTENT)) {
            StatisticsReporter.reportEvent("click_prewatch_push", null);
        } else if (messageGroup.level1.equals(JUMPEVERYTHINGHOUSENEWREPLY)) {
            StatisticsReporter.reportEvent("click_follow_question_push", null);
        } else if (messageGroup.level1.equals(JUMPMUSTSEECONTENTBYEXAMINE)) {
            StatisticsReporter.reportEvent("click_prewatch_done_push", null);
        } else if (messageGroup.level1.equals(JUMPFOLLOWNEWSHEET) || messageGroup.level1.equals(JUMPFOLLOWNEWSHEET_MUTIL)){
            StatisticsReporter.reportEvent("click_follow_list_push", null);
        }
        // push_click_num is sent for every click report, including types with no event of their
        // own.
        Properties prop = new Properties();
        prop.put("level_1", messageGroup.level1);
        prop.put("channel_name", channel);
        StatisticsReporter.reportEvent("push_click_num", prop);
    }

}
