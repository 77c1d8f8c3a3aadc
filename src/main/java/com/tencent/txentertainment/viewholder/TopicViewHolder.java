/*
 * Shows one topic row of a search result with an add button that is both the click view and the
 * row's state indicator. bindData puts a SearchItemBean's name on the row, and tapping the button
 * posts a TopicMsgEvent carrying that name on the default EventBus. Callers switch the button
 * between its add and added looks with showAddButton and showAddedButton.
 */
package com.tencent.txentertainment.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.bean.TopicMsgEvent;

import org.greenrobot.eventbus.EventBus;

public class TopicViewHolder extends ClickableViewHolder {
    private RelativeLayout topicRoot;
    private TextView topicName;
    private TextView addButton;
    public View mDiver;

    private final static String TAG = TopicViewHolder.class.getSimpleName();

    public TopicViewHolder(View itemView) {
        super(itemView);
        topicRoot= (RelativeLayout) itemView.findViewById(R.id.mRlRoot);
        topicName= (TextView) itemView.findViewById(R.id.mTvTopic);
        mDiver=itemView.findViewById(R.id.mDiver);
        addButton=(TextView)itemView.findViewById(R.id.mTvDesc);
    }

    /**
     * Restores the enabled add look; showAddedButton reverses each of the same four settings.
     */
    public void showAddButton(){
        // The null check allows layouts without R.id.mTvDesc, where findViewById returns null.
        if(addButton!=null){
            addButton.setEnabled(true);
            addButton.setText("添加");
            addButton.setTextColor(Color.parseColor("#ff637f"));
            addButton.setBackgroundResource(R.drawable.red_ysz_item_add_btn_circle);
        }
    }

    public void showAddedButton() {
        if(addButton!=null){
            // A disabled button no longer passes taps to its click listener, so an added topic
            // cannot be posted again from this row.
            addButton.setEnabled(false);
            addButton.setText("已添加");
            addButton.setTextColor(Color.parseColor("#9E9E9E"));
            addButton.setBackgroundResource(R.drawable.grey_ysz_item_add_btn_circle);
        }
    }

    @Override
    protected void bindData(int position, Object data) {
        // Other data leaves the previous name on a recycled row.
        if (data instanceof SearchItemBean) {
            SearchItemBean topic = (SearchItemBean) data;
            topicName.setText(topic.name);
        }
    }

    @Override
    protected View getClickView() {
        // The button, not the whole row, is the click target.
        return addButton;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return (new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, Object data) {
                if (data instanceof SearchItemBean) {
                    SearchItemBean topic = (SearchItemBean) data;
                    LogUtil.debug(TAG, "话题onItemClickListener|data: " + topic.name);
                    //event bus
                    TopicMsgEvent event = new TopicMsgEvent();
                    event.topic=topic.name;
                    // Subscribers on the default EventBus receive the topic name; nothing here
                    // changes the button's look after posting.
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * Layout the adapter must inflate for this holder; the constructor's ids must exist in it.
     */
    public static int getLayoutRes() {
        return R.layout.viewholder_search_result_topic_item;
    }
}
