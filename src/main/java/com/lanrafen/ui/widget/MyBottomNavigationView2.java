/*
 * A RecyclerView bottom bar laid out as a one-row grid with one column per fragment, with its
 * items shown by BottomNavigationAdapter. setFragments creates the adapter, so it must run before
 * setOnNavigationItemSelectedListener and setSelectedItemId, which both use it.
 */
package com.lanrafen.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lanrafen.ui.adapter.BottomNavigationAdapter;
import com.lanrafen.ui.fragment.BaseMainTabFragment;

import java.util.ArrayList;

public class MyBottomNavigationView2 extends RecyclerView {
    OnNavigationItemSelectedListener mSelectedListener;
    ArrayList<BaseMainTabFragment> mFragments;
    BottomNavigationAdapter bottomNavigationAdapter;
    public MyBottomNavigationView2(Context context) {
        super(context);
        initView();
    }

    public MyBottomNavigationView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyBottomNavigationView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setFragments(ArrayList<BaseMainTabFragment> fragments){
        mFragments = fragments;
        // The span count equals the fragment count, so four fragments give four columns in one
        // row. An empty list gives 0, which GridLayoutManager rejects.
        setLayoutManager(new GridLayoutManager(getContext(), mFragments.size()));
        bottomNavigationAdapter = new BottomNavigationAdapter(fragments);
        setAdapter(bottomNavigationAdapter);
    }

    private void initView() {
    }

    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        mSelectedListener = listener;
        // Each call replaces the adapter's click listener, and the clicked position becomes the
        // reported index.
        bottomNavigationAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectedListener.onNavigationItemSelected(position);
        } );
    }

    public void setSelectedItemId(int id) {
        // Highlighting is left to the adapter, which is given the index as its current position.
        bottomNavigationAdapter.setCurrentPosition(id);
    }

    public interface OnNavigationItemSelectedListener {
        void onNavigationItemSelected(int index);
    }
}
