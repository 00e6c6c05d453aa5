// Replacement of MZBannerView's holder factory (com.zhouwei.mzbanner, not served): one new holder a page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
