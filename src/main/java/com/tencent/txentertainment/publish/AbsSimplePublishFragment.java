/*
 * Base for simple text-publish fragments. onCreateView takes the subclass's own layout, finds its
 * edit box, forwards that box's three text-change callbacks to overridable hooks and fetches the
 * presenter. The default onTextChanged hook keeps mContent current, and send hands it with any
 * extras to the presenter only when canSend agrees.
 */
package com.tencent.txentertainment.publish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.app.BaseFragment;

/**
 * 抽象简易发布
 */

public abstract class AbsSimplePublishFragment extends BaseFragment {

    protected MessageLogger mIBasePublishPresenter;  // 发布实现类

    /**
     * Set to true by send once content is handed over; nothing in this class sets it back to
     * false.
     */
    protected Boolean isPublishing = false;     // 是否正在发布中

    protected EditText mEditText;   // 编辑框用于发送内容

    /**
     * Holds the untrimmed initial text after onCreateView, then the trimmed text after each edit.
     */
    protected String mContent;

    /**
     * 返回编辑框
     * @return 编辑框
     */
    protected abstract EditText getEditText(View view);

    protected abstract View getLayoutView();

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored because the subclass builds the whole view. A
        // null view leaves mEditText unset and is returned as it is.
        View view = getLayoutView();
        if (view != null) {
            mEditText = this.getEditText(view);
        }

        if (mEditText != null) {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    editTextBeforeTextChanged(s, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editTextOnTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    editTextAfterTextChanged(s);
                }
            });
            mContent = mEditText.getText().toString();
        }
        mIBasePublishPresenter = getIBasePublishPresenter();

        return view;
    }

    protected void editTextBeforeTextChanged(CharSequence s, int start, int count, int after) {}

    protected void editTextOnTextChanged(CharSequence s, int start, int before, int count) {
        // Subclasses that override this should call super or assign mContent themselves, or send
        // keeps sending stale text; for example "  hi " is stored as "hi".
        mContent = s.toString().trim();
    }

    protected void editTextAfterTextChanged(Editable s) {}

    protected abstract MessageLogger getIBasePublishPresenter();

    public void send(Object... extras) {
        // With a null presenter or a false canSend, send does nothing and leaves isPublishing
        // unchanged.
        if (mIBasePublishPresenter == null || !canSend()) {
            return;
        }
        mIBasePublishPresenter.showMessage(mContent, extras);
        isPublishing = true;
    }

    protected abstract boolean canSend();
}
