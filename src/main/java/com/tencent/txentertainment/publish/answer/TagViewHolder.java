/*
 * Binds an existing tag item view as either a film tag or a topic tag, setting background, text
 * colour and text, and shortens names longer than 20 characters. Taps anywhere on the tag
 * container go to a single OnTagClickListener.
 */
package com.tencent.txentertainment.publish.answer;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;

/**
 * 标签容器
 */

public class TagViewHolder
{

    private IconFontTextView mIftFilm;
    private IconFontTextView mIftDel;
    private TextView mTvTagName;
    private RelativeLayout mTagContainer;

    /**
     * 标签点击时回调
     */
    public interface OnTagClickListener
    {
        void onTagClick();
    }

    private OnTagClickListener mListener;

    public void setOnTagClickListener(OnTagClickListener l)
    {
        this.mListener = l;
    }

    public TagViewHolder(View rootView)
    {
        mTagContainer = (RelativeLayout) rootView.findViewById(R.id.mRlTagContainer);
        mIftFilm = (IconFontTextView) rootView.findViewById(R.id.mIftFilm);
        mTvTagName = (TextView) rootView.findViewById(R.id.mTvTagName);
        mIftDel = (IconFontTextView) rootView.findViewById(R.id.mIftDel);
        mTagContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Precondition: the listener must be set before the first tap on the container.
                mListener.onTagClick();
            }
        });
    }


    /**
     * 影视标签
     */
    public void bindFilmTag(String tagName)
    {
        // Never touches the film icon's visibility, while bindTopicTag hides it; a holder bound as
        // a topic and then as a film keeps the icon hidden.
        mTagContainer.setBackgroundResource(R.drawable.publish_answer_film_tag_circle_bg);
        mTvTagName.setTextColor(Color.parseColor("#FF627F"));
        tagName  = truncateTagName(tagName);
        mTvTagName.setText(tagName);
    }

    /**
     * 话题标签
     */
    public void bindTopicTag(String tagName)
    {
        mIftFilm.setVisibility(View.GONE);
        mTagContainer.setBackgroundResource(R.drawable.publish_answer_topic_tag_circle_bg);
        mTvTagName.setTextColor(Color.parseColor("#6FA2D3"));
        tagName  = truncateTagName(tagName);
        // The # marks are added after truncation, so a long name shows as # plus its first 20
        // characters, "..." and a closing #.
        mTvTagName.setText("#" + tagName + "#");
    }

    private String truncateTagName(String tagName)
    {

        // Null, empty and names of 20 characters or fewer come back unchanged; a 25-character name
        // becomes its first 20 characters plus "...", 23 characters in all.
        if (!StringUtils.isEmpty(tagName) && tagName.length() > 20)
        {
            //从指定的位置开始到指定的位置结束截取字符串。
            tagName = tagName.substring(0, 20) + "...";
        }

        return tagName;
    }


}
