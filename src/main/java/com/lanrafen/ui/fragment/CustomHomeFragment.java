/*
 * A HomeFragment subclass with its own factory; its onActivityCreated only calls the parent, so it
 * behaves as HomeFragment does.
 */
package com.lanrafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class CustomHomeFragment extends HomeFragment {
    public static CustomHomeFragment newInstance() {
        return new CustomHomeFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
