/*
 * Share fragment that forwards clicks on its content container to an optional OnSpaceClickListener
 * set by the host.
 */
package com.tencent.txentertainment.share;

import android.view.View;

import com.tencent.oneshare.ShareFragment;
import com.tencent.txentertainment.R;

public class SimpleShareFragment extends ShareFragment {

    private OnSpaceClickListener mOnSpaceClickOnListener;

    public void setOnSpaceClickOnListener(OnSpaceClickListener onSpaceClickOnListener) {
        this.mOnSpaceClickOnListener = onSpaceClickOnListener;
    }

    @Override
    protected void initView() {
        // The base initView runs first so the content view exists before the listener is attached.
        // With no listener set, clicks do nothing.
        super.initView();
        View contentView = findViewById(R.id.oneshare_contents);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSpaceClickOnListener != null) {
                    mOnSpaceClickOnListener.onSpaceClick();
                }
            }
        });
    }

    public interface OnSpaceClickListener {
        void onSpaceClick();
    }
}
