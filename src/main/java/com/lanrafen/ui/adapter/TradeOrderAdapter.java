/*
 * Fills each trade order row of the cell_trade_order_2 layout with the order's trade number,
 * payment platform number, amount, payment time, product name, payment mode and cover image.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.TradeOrderDetail;
import com.lanrafen.utils.DateUtil;

import java.util.List;

public class TradeOrderAdapter extends BaseQuickAdapter<TradeOrderDetail, BaseViewHolder> {

    public TradeOrderAdapter(@Nullable List<TradeOrderDetail> data) {
        super(R.layout.cell_trade_order_2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TradeOrderDetail item) {
        helper.setText(R.id.tv_trade_no, item.getTradeNo());
        helper.setText(R.id.tv_pay_platform, item.getPayPlatformTradeNo());
        // Puts the currency sign and a space in front of the real amount, which is appended as the
        // getter returns it, with no number formatting.
        helper.setText(R.id.tv_trade_amount, "\u00A5 " + item.getRealAmount());
        // The raw pay time is turned into display text by DateUtil before it reaches the view.
        helper.setText(R.id.tv_pay_time, DateUtil.simpleFormatDaysHourMinuteSeconds(item.getPayTime()));
        helper.setText(R.id.tv_production_name, item.getProductionName());
        helper.setText(R.id.tv_pay_mode, item.getPayMode());

        Glide.with(helper.itemView.getContext())
                .load(item.getCoverImageUrl())
                .into((ImageView) helper.getView(R.id.iv_cover));
    }
}
