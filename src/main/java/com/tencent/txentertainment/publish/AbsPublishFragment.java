/*
 * Base for publish fragments: subclasses supply the publishing implementation and a pre-upload
 * check over the text, image flag, comment id, plate and optional extras.
 */
package com.tencent.txentertainment.publish;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.app.BaseFragment;

/**
 * 抽象发布抽象类协议
 * @see PublishView
 */

public abstract class AbsPublishFragment extends BaseFragment{

    protected PublishView mIBasePublish;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so mIBasePublish is null until onCreate has run and
        // subclass code must not read it earlier.
        mIBasePublish = getBasePublishImpl();
    }

    /**
     * 上传前调用
     */
    protected abstract boolean beforeUpload(String content, boolean hasImages,
                                            int commentId, int plate, String... extras);

    /**
     * 获取发布实现
     */
    protected abstract PublishView getBasePublishImpl();
}
