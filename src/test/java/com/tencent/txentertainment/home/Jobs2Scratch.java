package com.tencent.txentertainment.home;

import android.content.Intent;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
public class Jobs2Scratch {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        android.app.Activity a = AppTestSupport.launch(com.tencent.txentertainment.home.wonderful.WonderfulActivity.class,
            new Intent().putExtra("module_id", "1061506482232265013"));
        dump(a.getWindow().getDecorView(), "");
    }

    static void shot(android.app.Activity a, String name) {
        try {
            android.view.View root = a.getWindow().getDecorView();
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(b));
            java.io.FileOutputStream out = new java.io.FileOutputStream("/work/build/jobs2-" + name + ".png");
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    static void dump(android.view.View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
            + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "")
            + (v instanceof android.support.v7.widget.RecyclerView ? " items=" + (((android.support.v7.widget.RecyclerView) v).getAdapter() == null ? -1 : ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount()) : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
