/*
 * Shows the ad-removal product and the device's current ad-free period, and starts payment through
 * DeleteAdPresenter. onCreate binds the views, creates the presenter with this activity as its
 * view and calls init(). The DeleteAdView callbacks initProduction and initDeviceInfo fill the
 * labels and store the product that pay() later hands to payDeleteAd. The payment hint sheet opens
 * by itself only on the first visit, which is tracked in shared preferences, and again whenever
 * its hint view is tapped.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lanrafen.R;
import com.lanrafen.bean.Device;
import com.lanrafen.bean.Production;
import com.lanrafen.data.DeviceData;
import com.lanrafen.ui.presenter.DeleteAdPresenter;
import com.lanrafen.utils.DateUtil;
import com.lanrafen.utils.SharePreferencesUtils;

import java.util.Date;
import java.util.Map;

/**
 * 去广告
 */
public class DeleteAdActivity extends BaseActivity implements DeleteAdPresenter.DeleteAdView {

    /**
     * Created in onCreate with this activity as its view, so the presenter can call the
     * DeleteAdView methods below.
     */
    private DeleteAdPresenter deleteAdPresenter;
    /**
     * Set by initProduction and null until then; pay() passes whatever is stored at the moment of
     * the tap.
     */
    private Production production;
    private Device device;

    @BindView(R.id.tv_device_id) TextView tv_device_id;
    @BindView(R.id.tv_production_name) TextView tv_production_name;
    @BindView(R.id.tv_amount) TextView tv_amount;
    @BindView(R.id.tv_current_status) TextView tv_current_status;
    @BindView(R.id.tv_past_date) TextView tv_past_date;

    public static Intent getInitIntent(Context context) {
        Intent intent = new Intent(context, DeleteAdActivity.class);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_ad);
        ButterKnife.bind(this);
        setBack();
        setTitle(getString(R.string.delete_ad));
        deleteAdPresenter = new DeleteAdPresenter(this);
        deleteAdPresenter.init();

        initView();
    }

    private void initView() {
        // The flag is written before the sheet is shown, so later openings skip the automatic hint
        // even if this one is closed at once.
        if (SharePreferencesUtils.isFirstOpenDeleteAdActivity()) {
            SharePreferencesUtils.setDeleteAdActivityOpen();
            paymentHint();
        }
    }

    @OnClick(R.id.tv_pay) void pay() {
        deleteAdPresenter.payDeleteAd(this, production);
    }

    @Override
    public void initProduction(Production p) {
        this.production = p;
        tv_production_name.setText(p.getName());
        tv_amount.setText("¥" + p.getAmountAndroid());
        // For a device that already has the ad VIP status, the new expiry counts the product's
        // validity days from the current ad-free end date; otherwise it counts them from today.
        if (DeviceData.isAdVip()) {
            tv_past_date.setText(DateUtil.simpleFormatDays(DateUtil.getDelayDays(DeviceData.getCurrentDeviceInfo().getDeleteAdDate(), p.getValidityDays())));
        } else {
            tv_past_date.setText(DateUtil.simpleFormatDays(DateUtil.getDelayDays(new Date(), p.getValidityDays())));
        }
    }

    @Override
    public void initDeviceInfo(Device d) {
        this.device = d;
        tv_device_id.setText(d.getDeviceId());
        if (DeviceData.isAdVip()) {
            // The label is cleared first, then the begin date, the separator and the end date are
            // appended, giving "begin至end".
            tv_current_status.setText("");
            tv_current_status.append(DateUtil.simpleFormatDays(DeviceData.getCurrentDeviceInfo().getDeleteAdDateBegin()));
            tv_current_status.append("至");
            tv_current_status.append(DateUtil.simpleFormatDays(DeviceData.getCurrentDeviceInfo().getDeleteAdDate()));
        } else {
            tv_current_status.setText("无");
        }
    }

    @Override
    public void alipayResult(Map<String, String> resultMap) {

        // Only the status string "9000" shows the thank-you toast; any other status, or a missing
        // key, is ignored without a message.
        String resultStatus = resultMap.get("resultStatus");
        if ("9000".equals(resultStatus)) {
            ToastUtils.showShort(R.string.thank_for_pay);
        }
    }

    /**
     * Also called directly from initView on the first visit, so this is not only a click handler.
     */
    @OnClick(R.id.tv_pay_hint) void paymentHint() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_pay_hint);
        bottomSheetDialog.show();
    }

}
