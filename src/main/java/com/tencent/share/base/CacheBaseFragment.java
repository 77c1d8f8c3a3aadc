/*
 * Keeps the inflated root view across view re-creation. The first onCreateView inflates
 * getResourceId and hands the view to the subclass hook for setup. Later calls detach the same
 * view from its old parent and return it. findViewById and finish are small helpers over that root
 * and the host activity.
 */
package com.tencent.share.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseFragment;

/**
 * 缓存根 View 的 Fragment：布局只在第一次 onCreateView 时加载，之后复用同一个 View。
 */
public abstract class CacheBaseFragment extends BaseFragment {

    /**
     * Outlives onDestroyView, so view state set up in the hook persists for as long as the
     * fragment instance lives.
     */
    private View mRootView;

    protected abstract int getResourceId();

    protected abstract void onCreateView(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view still attached to a previous container is removed from it first, because a
        // view can have only one parent and adding it again would throw.
        if (mRootView == null) {
            mRootView = inflater.inflate(getResourceId(), container, false);
            // The subclass setup hook runs only here, once per fragment instance, not on each
            // re-creation.
            onCreateView(mRootView, savedInstanceState);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * Returns null before the first onCreateView.
     */
    protected View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    protected void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
