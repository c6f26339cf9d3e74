/*
 * Shows a static layout with no logic of its own; newInstance builds it without arguments.
 */
package com.telnotec.androidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telnotec.androidapp.R;

public class InterviewFragment extends Fragment {

    public static InterviewFragment newInstance() {
        return new InterviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against the container without attaching to it, so the fragment manager adds the
        // view itself.
        return inflater.inflate(R.layout.fragment_mian_shi, container, false);
    }
}
