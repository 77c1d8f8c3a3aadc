/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it is focused
 * and holds text. The touch, text-change and focus listeners all call updateClearIcon to keep that
 * rule. Focus also moves the hint into the view's tag and restores it on blur. Every setText call
 * leaves the cursor at the end.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.txentertainment.R;

/**
 * @功能描述: 带有清除按钮的EditText
 */
public class ClearableEditText extends EditText {
    /**
     * Field initializers run after the superclass constructor and before init(), so the icon is
     * ready when init reads it.
     */
    final Drawable clearIcon = getResources().getDrawable(R.drawable.common_searchbar_clear);


    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        //初始化时就把光标移动到文本后面
        moveCursorToEnd();

        // setCompoundDrawables uses the bounds already on the drawable, so they are set here to
        // the icon's intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        //初始化清除按钮
        updateClearIcon();

        //初始化点击清除按钮位置
        setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Slot 2 is the right-hand drawable; taps count as clears only while the icon is
                // shown.
                if (getCompoundDrawables()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Hit test on x only: with width 600, right padding 20 and a 40-pixel
                        // icon, a release at x above 540 counts as a clear.
                        boolean isClearPressed = (event.getX() > (getWidth() - getPaddingRight() - clearIcon
                                .getIntrinsicWidth()));
                        if (isClearPressed) {
                            //清除EditText的内容
                            setText("");
                            // setText also runs the text watcher, which refreshes the icon as
                            // well; this call repeats that refresh.
                            updateClearIcon();
                        }
                    }
                }
                // Returning false lets EditText still handle the touch, so focus and cursor
                // placement work normally.
                return false;
            }
        });

        //设置输入框里面内容发生改变的监听
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });


        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                updateClearIcon();
                if (hasFocus) {
                    if (getHint() != null) {
                        String hint_text = getHint().toString();
                        // The hint is kept in the view tag so it can be restored; this overwrites
                        // any other tag set on the view.
                        setTag(hint_text);
                        setHint("");
                    }
                } else {
                    // If the field was never focused while it had a hint, the tag is null and the
                    // hint is left as it is.
                    if (getTag() != null) {
                        String hint_text = getTag().toString();
                        setHint(hint_text);
                    }
                }
            }
        });

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Runs after every setText, including the clear above, so the caret always ends after the
        // last character.
        moveCursorToEnd();
    }

    private void moveCursorToEnd() {
        setSelection(getText().length());
    }

    //更新是否显示清除按钮
    private void updateClearIcon() {
        // Hidden when the field is empty or unfocused, so the else branch means focused with text;
        // the other three drawables are carried over unchanged.
        if (getText().toString().equals("") || !isFocused()) { //设置清除按钮隐藏
            //表示：绘制于控件String的左（上、右、下）侧。
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        } else if (isFocused()) {   //设置清除按钮显示
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
        }
    }
}
