// Replacement of SimpleText (com.jaychang.st.OnTextClickListener), not the real library.
package com.jaychang.st;

public interface OnTextClickListener {
    void onClicked(CharSequence text, Range range, Object tag);
}
