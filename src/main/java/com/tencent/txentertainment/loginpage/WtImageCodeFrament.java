/*
 * Shows an image code that the user must type in, inside the login activity. When the view is
 * created, the fragment takes the current bitmap from the hosting WtLoginActivity and gives the
 * refresh and submit views click listeners that are built around this fragment. Later,
 * setImageBitmap lets the activity swap in a new image and clear the typed answer.
 */
package com.tencent.txentertainment.loginpage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.uicomponent.ClearableEditText;

public class WtImageCodeFrament extends WtBaseLoginFrament {

    ClearableEditText mInputEditText;
    private ImageView mImageCodeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container's layout params are not applied;
        // the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.wt_imagecode_fragment, null);

        mInputEditText = (ClearableEditText) rootView.findViewById(R.id.editor_input);
        mImageCodeView = (ImageView) rootView.findViewById(R.id.image_code);
        // The cast requires the host to be WtLoginActivity, and throws ClassCastException
        // otherwise; the view shows whatever bitmap the activity holds at this moment.
        mImageCodeView.setImageBitmap(((WtLoginActivity)getActivity()).getCurrentImageCode());
        View refreshView = rootView.findViewById(R.id.refresh_textview);
        refreshView.setOnClickListener(new RefreshImageClickListener(this));
        View submit = rootView.findViewById(R.id.submit_image_code);
        submit.setOnClickListener(new SubmitImageCodeClickListener(this));

        return rootView;
    }


    public void setImageBitmap(Bitmap bitmap) {
        // Before onCreateView has run, the views are null and the call is ignored; the bitmap is
        // not kept here.
        if (mImageCodeView != null) {
            mImageCodeView.setImageBitmap(bitmap);
            // Clears the previous answer so that it is not submitted against the new image.
            mInputEditText.setText("");
        }
    }
}
