/*
 * Shows the textbook list screen: inflates its layout, calls the base class's setBack and sets a
 * fixed title.
 */
package com.lanrafen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanrafen.R;

public class BookListActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        setBack();
        setTitle("课本点读");
    }
}
