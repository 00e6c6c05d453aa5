/*
 * Popup that lists click-read modes in a vertical RecyclerView and reports the tapped row to an
 * optional listener. initListener builds the list from the bound recyclerView, so those views must
 * be bound before it runs. Tapping root closes the popup without a choice.
 */
package com.lanrafen.ui.widget.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.ui.adapter.ClickReadModeAdapter;

public class ClickReadModePopupWindow extends BaseClickReadModePopupWindow {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private OnClickReadModeListener mListener;

    public ClickReadModePopupWindow(Context context) {
        super(context);
    }


    @Override
    public void initListener() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(manager);
        final ClickReadModeAdapter adapter = new ClickReadModeAdapter(getBaseContext());

        // If a listener is set, it gets the position and the popup closes. In either case the
        // adapter then marks that row as current, and firstShowTips receives the position and
        // root.
        adapter.setOnItemClickListener(position -> {
            if (mListener != null) {
                mListener.clickReadMode(position);
                dissmiss();
            }
            // This runs even when no listener is set, so the row highlight still moves although
            // nothing is reported.
            adapter.setCurPosition(position);
            firstShowTips(position, root);
        });

        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.root)
    public void exit(){
        dissmiss();
    }

    public void setClickReadModeListener(OnClickReadModeListener listener) {
        mListener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.pop_click_read_mode;
    }


    public interface OnClickReadModeListener{

        void clickReadMode(int position);
        
    }
}
