/*
 * A four-item bottom bar inflated from layout_main_bottom, where each of the first four children
 * of ll_bottom is an item holding text and an icon. A tap reports the item's index, 0 to 3, to the
 * listener. The bar does not restyle itself on a tap, so the host calls setSelectedItemId to
 * highlight the chosen index.
 */
package com.lanrafen.ui.widget;

import android.content.Context;
import android.graphics.drawable.VectorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrafen.R;

import java.util.ArrayList;
import java.util.List;

public class MyBottomNavigationView extends LinearLayout {
    OnNavigationItemSelectedListener mSelectedListener;
    List<LinearLayout> bottomViewList = new ArrayList<>();

    public MyBottomNavigationView(Context context) {
        super(context);
        initView();
    }

    public MyBottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyBottomNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this LinearLayout and returns
        // this, so findViewById searches the new children.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_bottom, this);
        LinearLayout mainBottomLayout = contentView.findViewById(R.id.ll_bottom);
        // The count is fixed at 4. ll_bottom must have at least four LinearLayout children, or the
        // cast or the listener call fails; any extra children are ignored.
        for (int i = 0; i < 4; i++) {
            LinearLayout layout = (LinearLayout) mainBottomLayout.getChildAt(i);
            // The lambda needs an effectively final copy of the loop index to report the right
            // position.
            int finalI = i;
            layout.setOnClickListener(v -> {
                if (mSelectedListener != null) {
                    mSelectedListener.onNavigationItemSelected(finalI);
                }
            });
            bottomViewList.add(layout);
        }
    }

    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        mSelectedListener = listener;
    }

    /**
     * For example, id 2 turns item 2 blue and items 0, 1 and 3 black. An id outside 0 to 3 matches
     * nothing, so every item is shown as unselected.
     */
    public void setSelectedItemId(int id) {
        for (int i = 0; i < bottomViewList.size(); i++) {
            LinearLayout layout = bottomViewList.get(i);
            if (id==i) {
                setItemSelectStyle(layout);
            } else {
                setItemUnSelectStyle(layout);
            }
        }
    }

    /**
     * Each ImageView child must hold a VectorDrawable, or the cast throws; other child types are
     * left untouched.
     */
    private void setItemSelectStyle(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(getResources().getColor(R.color.common_blue));
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                VectorDrawable vectorDrawable = (VectorDrawable) imageView.getDrawable();
                vectorDrawable.setTint(getResources().getColor(R.color.common_blue));
            }
        }
    }

    /**
     * Text size matches the selected style, so only the colour changes and the layout does not
     * shift between states.
     */
    private void setItemUnSelectStyle(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                VectorDrawable vectorDrawable = (VectorDrawable) imageView.getDrawable();
                vectorDrawable.setTint(getResources().getColor(R.color.text_color_black));
            }
        }
    }

    public interface OnNavigationItemSelectedListener {
        void onNavigationItemSelected(int index);
    }
}
