/*
 * Resource-check dialog whose layout, dialog_pan_resourcecheck, must provide the two reason radio
 * buttons that the base class binds.
 */
package com.tencent.txentertainment.webview.resourcecheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;

public class PanResourceCheckDialog extends AbsResourceCheckDialog {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_pan_resourcecheck,container);
    }

}
