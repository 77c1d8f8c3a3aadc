package com.tencent.txentertainment.everythinghouse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchJ4Test {
    @Test
    public void dump() {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.ll_tabbar_everything).performClick();
        AppTestSupport.settle();
        dump(main.getWindow().getDecorView(), "");
    }

    void dump(View v, String ind) {
        String extra = v instanceof RecyclerView ? " items=" + ((RecyclerView) v).getAdapter().getItemCount() : "";
        System.out.println("OUT " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup && ind.length() < 40) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
        }
    }
}
