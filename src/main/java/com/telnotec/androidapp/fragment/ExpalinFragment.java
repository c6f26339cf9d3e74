/*
 * Shows the fixed fragment_sen_lun layout with no arguments or state.
 */
package com.telnotec.androidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telnotec.androidapp.R;

public class ExpalinFragment extends Fragment {

    public static ExpalinFragment newInstance() {
        return new ExpalinFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_sen_lun, container, false);
    }


}
