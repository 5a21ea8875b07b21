/*
 * Inflates the layout picked by the "page" argument that newInstance stores. Only the final index
 * gets a tap listener here; earlier pages get none.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrono.firstp2p.R;

/**
 * One page of the first-start guide; a tap on the last page leaves for the main tabs.
 */
public class GuideFragment extends Fragment {

    /**
     * Array order is page order; adding a layout makes the new last entry the one that takes the
     * tap.
     */
    static final int[] PAGE_LAYOUTS = { R.layout.fragment_guide_1, R.layout.fragment_guide_2,
            R.layout.fragment_guide_3, R.layout.fragment_guide_4 };

    public static GuideFragment newInstance(int page) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page outside 0 to 3 throws ArrayIndexOutOfBoundsException here.
        int page = getArguments().getInt("page");
        View view = inflater.inflate(PAGE_LAYOUTS[page], container, false);
        if (page == PAGE_LAYOUTS.length - 1) {
            view.setOnClickListener(new ToMainClickListener(this));
        }
        return view;
    }
}
