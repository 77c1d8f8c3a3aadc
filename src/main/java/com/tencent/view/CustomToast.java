/*
 * Wraps a Toast that shows its text in the eplay_toast layout's textView1, centered on the screen;
 * makeText builds the wrapper and show displays it.
 */
package com.tencent.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.R;

public class CustomToast {

    private Toast toast;

    private CustomToast(Context context, CharSequence text, int duration) {
        // Inflated with no parent, so the layout params on the layout's root element are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.eplay_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        textView.setText(text);
        toast = new Toast(context);
        // Centered with zero offsets, which replaces the default position near the bottom of the
        // screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);

    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return new CustomToast(context, text, duration);
    }

    public void show() {
        if (toast != null) {
            toast.show();
        }
    }
}
