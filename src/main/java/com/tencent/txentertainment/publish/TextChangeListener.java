/*
 * Callback with TextWatcher.onTextChanged's arguments, forwarded from EditHeaderAdapter's header
 * field.
 */
package com.tencent.txentertainment.publish;

/**
 * 文本变化监听
 */
public interface TextChangeListener {

    void onTextChanged(CharSequence s, int start, int before, int count);
}
