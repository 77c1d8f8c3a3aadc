/*
 * Shows a fixed layout with no state, data or listeners.
 */
package com.tencent.txentertainment.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;

public class OffShelfFragment extends Fragment {

    /**
     * A public no-argument constructor lets the framework re-create the fragment when restoring
     * state.
     */
    public OffShelfFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_off_shelf, container, false);

        return view;
    }

}
