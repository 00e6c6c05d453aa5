/*
 * Shows a list of Production items as selectable price cards in a RecyclerView and tracks one
 * selected index in checkPosition. setData replaces the list and preselects the first hot item, or
 * index 0 if none is hot. A tap on a row, or selectOneYearVipProduction, moves the selection,
 * notifies the registered IProductionSelect and redraws every row, after which getSelectProduction
 * reads the chosen item. setiProductionSelect must be called before any selection change, since
 * the callback is invoked without a null check.
 */
package com.lanrafen.ui.vip;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.bean.Production;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VipProductionAdapter extends RecyclerView.Adapter<VipProductionAdapter.MyHolder> {
    private IProductionSelect iProductionSelect;
    /**
     * Starts empty, so getItemCount returns 0 before setData. setData stores the caller's list
     * itself rather than a copy.
     */
    private List<Production> productionList = new ArrayList<>();
    private int checkPosition = 0;

    public void setiProductionSelect(IProductionSelect iProductionSelect) {
        this.iProductionSelect = iProductionSelect;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_vip, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return productionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Production production = productionList.get(position);
        holder.tv_name.setText(production.getName());
        holder.tv_price.setText("¥" + production.getAmountAndroid());
        // Amount and days enter BigDecimal through their string form. Validity days of zero makes
        // divide throw ArithmeticException.
        BigDecimal amountBd = new BigDecimal("" + production.getAmountAndroid());
        BigDecimal dayBd = new BigDecimal("" + production.getValidityDays());
        // Example: amount 198 over 365 days gives 0.5424..., which rounds half-down to two places
        // as 0.54. doubleValue prints 0.50 as 0.5.
        double perDataPrice = amountBd.divide(dayBd, 2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        holder.tv_price_per_day.setText("每天低至" + perDataPrice + "元");
        if (checkPosition == position) {
            holder.ll_bg.setBackgroundResource(R.drawable.bg_vip_check);
        } else {
            holder.ll_bg.setBackgroundResource(R.drawable.bg_vip_uncheck);
        }
        holder.iv_hot.setVisibility(production.isHot() ? View.VISIBLE : View.GONE);
        // The lambda captures position at bind time. It stays in step because every selection
        // change calls notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setOnClickListener(v -> onProductionSelected(position));
    }

    private void onProductionSelected(int position) {
        checkPosition = position;
        iProductionSelect.onProductionSelect();
        // A full refresh is needed because both the previously selected row and the new one change
        // background.
        notifyDataSetChanged();
    }

    public void selectOneYearVipProduction() {
        for (int i = 0; i < productionList.size(); i++) {
            Production production = productionList.get(i);
            // Matching 365 or 366 accepts a one-year plan in either year length. Only the first
            // match is selected; with no match, the selection is left as it was and the callback
            // is not called.
            if (production.getValidityDays() == 365 || production.getValidityDays() == 366) {
                onProductionSelected(i);
                break;
            }
        }
    }

    public void setData(List<Production> productionList) {
        this.productionList = productionList;
        // Resetting to 0 before the scan means a list with no hot item selects its first entry.
        checkPosition = 0;
        for (int i = 0; i < this.productionList.size(); i++) {
            if (this.productionList.get(i).isHot()) {
                checkPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public Production getSelectProduction() {
        // Throws IndexOutOfBoundsException when the list is empty, so data must be loaded first.
        return productionList.get(checkPosition);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_price_per_day)
        TextView tv_price_per_day;
        @BindView(R.id.iv_hot)
        ImageView iv_hot;
        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface IProductionSelect {
        void onProductionSelect();
    }
}
