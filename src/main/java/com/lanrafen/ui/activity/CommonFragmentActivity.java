/*
 * Hosts any layout with a back button and a title. getInitIntent packs the layout id and title
 * into the intent, and onCreate inflates that layout, falling back to R.layout.activity_taobai
 * when no id was passed.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanrafen.R;

/**
 * 公共展示容器
 */
public class CommonFragmentActivity extends BaseActivity {

    public static Intent getInitIntent(Context context,int layoutId,String title){

        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra("layoutId",layoutId);
        intent.putExtra("title",title);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra("layoutId", R.layout.activity_taobai));
        setBack();
        setTitle(getIntent().getStringExtra("title"));
    }
}
