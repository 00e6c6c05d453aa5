/*
 * A horizontal bar of up to two equal-width tabs, one for grade and one for publisher, each
 * opening a drop-down list in a PopupWindow under the tab. Each add method copies the given list
 * and builds display names in the same order. The first call creates the tab, its ListView, a
 * dimmed mask and the popup; later calls only refresh the adapter's names and checked index.
 * Picking a row looks up the item at that position, shows its name on the tab, marks it checked,
 * reports it through OnFilterListener and closes the popup. Tabs appear in the order the add
 * methods are first called.
 */
package com.lanrafen.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lanrafen.R;
import com.lanrafen.bean.Grade;
import com.lanrafen.bean.Publisher;
import com.lanrafen.ui.adapter.ListDropDownAdapter;

import java.util.ArrayList;
import java.util.List;

public class GradePublisherFilter extends LinearLayout {
    /**
     * Each tab is null until its add method first runs, and that null check decides between
     * building the tab and refreshing it.
     */
    TextView gradeTab;
    TextView publisherTab;

    PopupWindow publisherPopupWindow;
    PopupWindow gradePopupWindow;

    /**
     * These lists are kept in the same order as the adapters' name lists, so a row position
     * indexes the matching item directly.
     */
    List<Grade> mGradeList = new ArrayList<>();
    List<Publisher> mPublisherList = new ArrayList<>();

    ListDropDownAdapter gradeListAdapter;
    ListDropDownAdapter publisherAdapter;

    /**
     * It is called without a null check when a row is picked, so it must be set before the user
     * can choose.
     */
    OnFilterListener onFilterListener;

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public GradePublisherFilter(Context context) {
        super(context);
        initView(context);
    }

    public GradePublisherFilter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GradePublisherFilter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * selectPublisher must be non-null. indexOf returns the first matching alias, or -1 when the
     * alias is not in the list, and that value becomes the checked index.
     */
    public void addPublisherTab(List<Publisher> list, Publisher selectPublisher) {
        mPublisherList.clear();
        mPublisherList.addAll(list);
        List<String> publisherNameList = new ArrayList<>();
        for (Publisher publisher : mPublisherList) {
            publisherNameList.add(publisher.getAliasName());
        }
        if (publisherTab != null) {
            // This refresh path changes only the list; the tab text is not set to selectPublisher
            // and keeps its last value.
            publisherAdapter.setData(publisherNameList, publisherNameList.indexOf(selectPublisher.getAliasName()));
        } else {
            publisherTab = new TextView(getContext());
            publisherTab.setBackgroundColor(Color.WHITE);
            publisherTab.setSingleLine();
            publisherTab.setEllipsize(TextUtils.TruncateAt.END);
            publisherTab.setGravity(Gravity.CENTER);
            publisherTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Width 0 with weight 1 makes the tabs share the bar equally, so with both tabs
            // present each gets half.
            publisherTab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            publisherTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.drop_down_unselected_icon), null);
            publisherTab.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(12), SizeUtils.dp2px(5), SizeUtils.dp2px(12));
            publisherTab.setOnClickListener(v -> onPublisherTabClick());
            publisherTab.setText(selectPublisher.getAliasName());
            addView(publisherTab);

            LinearLayout publisherLayout = new LinearLayout(getContext());
            publisherLayout.setOrientation(LinearLayout.VERTICAL);
            publisherLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ListView publisherListView = new ListView(getContext());
            publisherListView.setDividerHeight(0);
            publisherAdapter = new ListDropDownAdapter(getContext());
            publisherAdapter.setData(publisherNameList, publisherNameList.indexOf(selectPublisher.getAliasName()));
            publisherListView.setAdapter(publisherAdapter);
            publisherListView.setOnItemClickListener((parent, view, position, id) -> {
                // The position maps straight into mPublisherList because publisherNameList was
                // built from it in the same order.
                Publisher publisher = mPublisherList.get(position);
                publisherTab.setText(publisher.getAliasName());
                publisherAdapter.setCheckItem(position);
                onFilterListener.onPublisherClick(publisher);
                publisherPopupWindow.dismiss();
            });
            // A semi-transparent grey mask sits under the list, and tapping it closes the popup
            // without changing the selection.
            View publisherMaskView = new View(getContext());
            publisherMaskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            publisherMaskView.setOnClickListener(v -> {
                publisherPopupWindow.dismiss();
            });
            publisherMaskView.setBackgroundColor(0x88888888);
            publisherLayout.addView(publisherListView);
            publisherLayout.addView(publisherMaskView);
            publisherPopupWindow = new PopupWindow(publisherLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            publisherPopupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * Works like addPublisherTab, but uses Grade names and the grade popup.
     */
    public void addGradeTab(List<Grade> list, Grade grade) {
        mGradeList.clear();
        mGradeList.addAll(list);
        List<String> gradeNameList = new ArrayList<>();
        for (Grade g : mGradeList) {
            gradeNameList.add(g.getName());
        }
        if (gradeTab != null) {
            // As with publishers, a refresh leaves the tab text unchanged.
            gradeListAdapter.setData(gradeNameList, gradeNameList.indexOf(grade.getName()));
        } else {
            gradeTab = new TextView(getContext());
            gradeTab.setBackgroundColor(Color.WHITE);
            gradeTab.setSingleLine();
            gradeTab.setEllipsize(TextUtils.TruncateAt.END);
            gradeTab.setGravity(Gravity.CENTER);
            gradeTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gradeTab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            gradeTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.drop_down_unselected_icon), null);
            gradeTab.setText(grade.getName());
            gradeTab.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(12), SizeUtils.dp2px(5), SizeUtils.dp2px(12));
            gradeTab.setOnClickListener(v -> onGradeTabClick());
            addView(gradeTab);


            LinearLayout gradeLayout = new LinearLayout(getContext());
            gradeLayout.setOrientation(LinearLayout.VERTICAL);
            gradeLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ListView gradeListView = new ListView(getContext());
            gradeListView.setDividerHeight(0);
            gradeListAdapter = new ListDropDownAdapter(getContext());
            gradeListAdapter.setData(gradeNameList, gradeNameList.indexOf(grade.getName()));
            gradeListView.setAdapter(gradeListAdapter);
            gradeListView.setOnItemClickListener((parent, view, position, id) -> {
                Grade gd = mGradeList.get(position);
                gradeTab.setText(gd.getName());
                gradeListAdapter.setCheckItem(position);
                onFilterListener.onGradeClick(gd);
                gradePopupWindow.dismiss();
            });
            View gradeMaskView = new View(getContext());
            gradeMaskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            gradeMaskView.setOnClickListener(v -> {
                gradePopupWindow.dismiss();
            });
            gradeMaskView.setBackgroundColor(0x88888888);
            gradeLayout.addView(gradeListView);
            gradeLayout.addView(gradeMaskView);
            gradePopupWindow = new PopupWindow(gradeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            gradePopupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * Switches the arrow to the selected icon and opens the popup anchored below the tab. Only the
     * tab's own listener calls this, so the popup already exists.
     */
    void onGradeTabClick() {
        gradeTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.drop_down_selected_icon), null);
        gradePopupWindow.showAsDropDown(gradeTab);
    }

    void onPublisherTabClick() {
        publisherTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.drop_down_selected_icon), null);
        publisherPopupWindow.showAsDropDown(publisherTab);
    }


    public interface OnFilterListener {
        void onGradeClick(Grade grade);
        void onPublisherClick(Publisher publisher);
    }

}
