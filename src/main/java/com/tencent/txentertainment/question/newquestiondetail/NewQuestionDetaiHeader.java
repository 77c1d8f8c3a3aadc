/*
 * Header view for the question detail screen. It shows the question text with clickable links, a
 * help view set to a compact, truncated but expanded style, the answer and same-question counts,
 * and a sort selector. Tapping the sort area opens a two-row popup. Choosing a row updates
 * currentSortType, rewrites the button label through setCommentSorted, and then notifies
 * sortClickListener if one is set. Both constructors run init, which looks up every child view, so
 * the data setters can be called in any order after construction.
 */
package com.tencent.txentertainment.question.newquestiondetail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.parser.ContentParser;
import com.tencent.text.IconFontTextView;
import com.tencent.textVeiwUtil.TextLinkifier;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.everythinghouse.HelpView;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class NewQuestionDetaiHeader extends FrameLayout {
    /**
     * Kept so the popup and its adapter can be inflated later, outside init.
     */
    private Context context;
    private TextView questionText;
    private TextView askCountText;
    private IconFontTextView sortIcon;
    private TextView answerNumText;
    private HelpView helpView;
    private TextView sortButton = null;
    private LinearLayout sortArea;

    //当前选项列表的排序类型
    public int currentSortType = 0;
    /**
     * Optional; when it is null, a sort choice still updates the label and currentSortType but
     * nothing else is notified.
     */
    public OnSortClickListener sortClickListener = null;

    public NewQuestionDetaiHeader(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NewQuestionDetaiHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without a parent and then attached with addView, so the layout's root gets this
        // FrameLayout's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.question_new_detail_header, null);
        questionText = (TextView) view.findViewById(R.id.mTvQuestion);
        askCountText = (TextView) view.findViewById(R.id.mTvAskCnt);
        sortIcon = (IconFontTextView) view.findViewById(R.id.mIft);
        answerNumText = (TextView) view.findViewById(R.id.tv_question_detail_answer_num);
        helpView = (HelpView) view.findViewById(R.id.header_help_view);
        // These style calls run once, before setData binds any content to the help view.
        helpView.applyCompactStyle();
        helpView.hideUserBar();
        helpView.applyTruncatedStyle();
        helpView.expandContent();
        sortButton = (TextView) view.findViewById(R.id.tv_question_detail_select_btn);
        sortArea = (LinearLayout) view.findViewById(R.id.ll_reply_sort_area);
        this.addView(view);

        // Wired only after every child has been looked up, because the listener acts on sortArea.
        bindSortClick();
    }

    private void bindSortClick() {
        sortArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortPopup();
            }
        });
    }

    /**
     * 显示排序弹出列表
     */
    private void showSortPopup() {
        // Row order matters: the click handler maps position 0 to time sort and any other position
        // to like sort, so these labels must stay in this order.
        final List popupList = new ArrayList();
        popupList.add("时间排序");
        popupList.add("点赞排序");

        View localView = LayoutInflater.from(context).inflate(R.layout.rl_content_detail_select_channel, null);
        final ListView lv = (ListView) localView.findViewById(R.id.lv_epi_select_channel);
        SortAdapter sAdapter = new SortAdapter(context, popupList);
        lv.setAdapter(sAdapter);
        sAdapter.notifyDataSetChanged();
        // getLocationOnScreen fills this with the sort area's screen x and y.
        int[] location = new int[2];

        //根据手机分辨率从DP转成PX
        sortArea.getLocationOnScreen(location);
        // Negated so that subtracting it below moves the popup down. At density 3, 22dp is 66px,
        // so a sort area at y=500 puts the popup at y=566.
        int sortWindowTop = (int) -DensityUtils.dip2px(AppContext.getContext(),22);
        // A zero offset lines the popup's left edge up with the sort area's left edge.
        int sortWindowRight = (int) DensityUtils.dip2px(AppContext.getContext(),0);
        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(localView);

        final ViewGroup.LayoutParams vp = lv.getLayoutParams();

        // The popup takes its width and height from the list's layout params, as declared in the
        // inflated layout.
        popupWindow.setHeight(vp.height);
        popupWindow.setWidth(vp.width);
        lv.setLayoutParams(vp);
        popupWindow.setFocusable(true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(sortArea, Gravity.NO_GRAVITY, location[0] + sortWindowRight, location[1] - sortWindowTop);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (position == 0) {
                    currentSortType = QuestionListPresenter.SORT_TYPE_TIME;
                } else {
                    currentSortType = QuestionListPresenter.SORT_TYPE_PRISE;
                }
                // The label is refreshed before the listener runs, so a listener that reads
                // currentSortType or the button text sees the new choice.
                setCommentSorted(currentSortType);
                if (sortClickListener != null) {
                    sortClickListener.onSortSelected(currentSortType);
                }
            }
        });
    }

    /**
     * 设置回答排序文字
     */
    public void setCommentSorted(int sortType) {
        // Any value other than SORT_TYPE_TIME shows the like-sort label.
        if (QuestionListPresenter.SORT_TYPE_TIME == sortType) {
            sortButton.setText("时间排序");
        } else {
            sortButton.setText("点赞排序");
        }
    }

    public void setCommentNum(int size) {
        if (answerNumText != null) {
            // For example, a size of 12 shows "12个回答".
            answerNumText.setText(size + "个回答");
        }
    }

    public void setData(QAInfo qaInfo) {
        if (qaInfo != null) {
            // The parsed content is linkified from its string form, so any spans ContentParser
            // produced are lost before the links are added.
            CharSequence questionContent = ContentParser.parse(qaInfo.question);
            questionContent = TextLinkifier.linkify(AppContext.getContext(), questionContent.toString(), questionText, new TextLinkifier.OnLinkClickListener() {

                @Override
                public void onLinkClick(String str) {
                    // Each link tap is reported with the question's id and answer before
                    // navigation.
                    ReportHelper.reportClickComment(String.valueOf(32), qaInfo.id, qaInfo.answer, "5");
                    // Links that WebviewHelper.isBaiduPanLink accepts open through
                    // WebviewActivity.launchBaiDuPan with the question text passed along; every
                    // other link opens in BiKanH5WebviewActivity.
                    if (WebviewHelper.isBaiduPanLink(str)) {
                        WebviewActivity.launchBaiDuPan(AppContext.getContext(), str, "", qaInfo.question, "");
                    } else {
                        BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(), str);
                    }
                }
            });
            questionText.setText(questionContent);
            questionText.setClickable(false);
            questionText.setFocusable(false);
            helpView.setData(qaInfo);
        }
    }

    public void setAnswerSize(int size) {
        if (askCountText != null && sortIcon != null) {
            // A count of 0 hides the label and the icon with INVISIBLE, which keeps their space so
            // the row does not shift; a count of 3 reads "3同问".
            askCountText.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
            sortIcon.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
            askCountText.setText(size + "同问");
        }
    }

    /**
     * 排序按钮回调
     */
    public interface OnSortClickListener {
        void onSortSelected(int sortType);
    }

    /**
     * Plain-text adapter for the sort popup. getItemId is 0 for every row, so the click handler
     * relies on position alone.
     */
    class SortAdapter extends BaseAdapter {
        private Context context;
        private List<String> items;
        private LayoutInflater inflater;

        public SortAdapter(Context context, List<String> data) {
            this.context = context;
            this.items = data;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Each row is inflated once and then reused through the ViewHolder kept in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.top_popup_item, null);
                holder.text = ((TextView) convertView.findViewById(R.id.popup_tv));
                holder.icon = ((ImageView) convertView.findViewById(R.id.ivHead));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String cinfo = (String) getItem(position);
            holder.text.setText(cinfo);

            // The row icon is always hidden, but INVISIBLE keeps its space so the text stays in
            // place.
            holder.icon.setVisibility(View.INVISIBLE);

            return convertView;
        }

        private class ViewHolder {
            TextView text;
            ImageView icon;
        }
    }
}
