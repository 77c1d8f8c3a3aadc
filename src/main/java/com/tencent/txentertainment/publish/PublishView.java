/*
 * Contract for the publish screen's view: inflating the layout, adding thumbnails, reacting to
 * text, handling upload success or failure, tracking compressed files for deletion and reading the
 * text.
 */
package com.tencent.txentertainment.publish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

public interface PublishView {

    View inflateView(LayoutInflater inflater, ViewGroup container);

    void addImageThumb();

    void onTextChange(CharSequence content);

    void afterUploadSuccess(String o, String s, File compressedFile, File file);

    void recordCompressedFile(File compressedFile);

    void deleteAllCompressedFile();

    String getEdieTextContent();

    void afterUploadFail(File originFile);

}
