/*
 * Shows the magic wand game screen: onCreateView only inflates game_magic_wand_layout unattached,
 * with no state or listeners of its own.
 */
package com.teldalia.kt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalia.viva.kt.R;

public class GameMagicFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_magic_wand_layout, container, false);
    }

}
