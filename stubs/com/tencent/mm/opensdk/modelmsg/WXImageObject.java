// Stand-in for the WeChat open SDK's WXImageObject (SDK not available): a shared image, by path or as PNG bytes.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;
    public String imagePath;

    public WXImageObject() {
    }

    public WXImageObject(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            imageData = out.toByteArray();
        }
    }

    public void setImagePath(String path) {
        imagePath = path;
    }
}
