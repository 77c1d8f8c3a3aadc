/*
 * Variant of ShareDialog that inflates the other share layout and finds its fragment under a
 * different id. ShareDialog calls these two hooks from initWindow and ensureShareFragment.
 */
package com.tencent.txentertainment.share;

import android.support.v4.app.FragmentActivity;

import com.tencent.oneshare.ShareFragment;
import com.tencent.txentertainment.R;

public class OtherShareDialog extends ShareDialog {
    public OtherShareDialog(FragmentActivity context) {
        super(context);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.oneshare_view_other);
    }

    @Override
    public ShareFragment findShareFragment() {
        return (ShareFragment) activity.getSupportFragmentManager().findFragmentById(R.id.share_fragment_other);
    }
}
