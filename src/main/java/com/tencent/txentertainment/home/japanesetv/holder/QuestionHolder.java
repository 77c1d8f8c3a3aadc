/*
 * Holds up to two question-and-answer views and a footer area, and fills them from QAInfo data
 * tagged with the page id given at construction. The constructor adjusts the header row's padding
 * and then looks up the views. bindQuestion picks a view by slot index, and the static
 * resetHelpViews stops the player through HelpView itself.
 */
package com.tencent.txentertainment.home.japanesetv.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.everythinghouse.HelpView;
import com.tencent.txentertainment.home.support.ModuleViewHolder;

public class QuestionHolder extends ModuleViewHolder {

    public HelpView helpViewOne;

    public HelpView helpViewTwo;

    public View moreWrapper;
    
    String pageId = "";

    public QuestionHolder(View viewRoot,String pageId) {
        super(viewRoot);
        this.pageId = pageId;

        // When the header row exists, its paddings are logged, then its right padding is set equal
        // to its left and its bottom padding is removed.
        LinearLayout ll = (LinearLayout)viewRoot.findViewById(R.id.ll_channel_header_item);
        if(ll!=null) {
            LogUtil.debug("ChannelQuestionsVH", ll.getPaddingLeft() + "," + ll.getPaddingTop() + "," + ll.getRight() + "," + ll.getBottom());
            ll.setPadding(ll.getPaddingLeft(), ll.getPaddingTop(), ll.getPaddingLeft(), 0);
        }

        helpViewOne = (HelpView) viewRoot.findViewById(R.id.hv_question_one);
        helpViewTwo = (HelpView) viewRoot.findViewById(R.id.hv_question_two);

        moreWrapper = viewRoot.findViewById(R.id.ll_more_footer);
    }

    /**
     * Only slots 0 and 1 exist; a null QAInfo or any other index leaves both views untouched. A
     * slot is made visible after its data is set, and nothing here hides it again.
     */
    public void bindQuestion(int index,QAInfo qaInfo) {
        if(qaInfo!=null){
            HelpView helpViewItem = null;
            if(index==0){
                helpViewItem = helpViewOne;
            } else if(index==1){
                helpViewItem = helpViewTwo;
            }
            if(helpViewItem!=null){
                helpViewItem.setData(qaInfo,-1,pageId);
                helpViewItem.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void resetHelpViews(){
        HelpView.stopPlayer();
    }
}
