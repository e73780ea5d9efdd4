package com.teldalia.kt.fragment;

import android.support.v4.app.Fragment;

/**
 * 投保页面
 */
public class InsuranceJoinFragment extends Fragment {
}
