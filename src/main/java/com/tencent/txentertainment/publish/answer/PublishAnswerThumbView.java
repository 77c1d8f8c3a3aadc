/*
 * Builds one picture thumbnail for the answer editor: a frame that inflates an item layout holding
 * the image and a cancel icon. loadImage fills the image from a URL through ImageLoader, and
 * cancel taps are forwarded to the registered delete listener.
 */
package com.tencent.txentertainment.publish.answer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;

public class PublishAnswerThumbView extends FrameLayout
{
    private Context mContext;
    public ImageView mIvImg;
    public ImageView mIvCancel;
    private OnDelClickListener mDelClickListener;

    public void setOnDelClickListener(OnDelClickListener listener)
    {
        mDelClickListener = listener;
    }


    public PublishAnswerThumbView(@NonNull Context context)
    {
        super(context);
        initView(context);
    }

    public PublishAnswerThumbView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {
        this.mContext = context;
        // Inflated without a parent and then added by addView, so the item layout becomes this
        // frame's only child.
        View thumbView = LayoutInflater.from(mContext).inflate(R.layout.publish_answer_thumb_item, null, false);
        mIvImg = (ImageView) thumbView.findViewById(R.id.mIvImg);
        mIvCancel = (ImageView) thumbView.findViewById(R.id.mIvCancel);
        mIvCancel.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Precondition: setOnDelClickListener must have been called before any tap on the
                // cancel icon.
                mDelClickListener.onDelete();
            }
        });
        addView(thumbView);
    }


    public void loadImage(String url)
    {
        // Passes the application context and the bg_default drawable to ImageLoader along with the
        // URL.
        ImageLoader.loadUrl(mIvImg, url, AppContext.getContext(), R.drawable.bg_default);
    }


    public interface OnDelClickListener
    {
        public void onDelete();
    }
}
