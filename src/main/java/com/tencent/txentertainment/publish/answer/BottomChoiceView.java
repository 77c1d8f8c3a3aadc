/*
 * Declares a FrameLayout subclass whose two constructors only pass their arguments to the parent,
 * so it behaves as a plain frame.
 */
package com.tencent.txentertainment.publish.answer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomChoiceView extends FrameLayout {

    public BottomChoiceView(@NonNull Context context) {
        super(context);

    }

    public BottomChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }
}
