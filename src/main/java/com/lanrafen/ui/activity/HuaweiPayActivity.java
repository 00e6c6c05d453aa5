/*
 * Activity without its own layout that runs an in-app purchase. onCreate reads the Production
 * extra and asks PayPresenter to start the purchase, and onActivityResult interprets the result
 * and finishes on every path. For request code 6666 it parses the purchase result with the Iap
 * client: return code 0 passes the purchase data to huaweiNotify, 60051 triggers a check of owned
 * purchases, and other codes do nothing. For request code 8888, a response code of 0 posts a
 * PaySuccessMessageEvent on the EventBus.
 */
package com.lanrafen.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import android.support.annotation.Nullable;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.lanrafen.bean.Production;
import com.lanrafen.messageEvent.PaySuccessMessageEvent;
import com.lanrafen.ui.presenter.PayPresenter;

import org.greenrobot.eventbus.EventBus;

public class HuaweiPayActivity extends Activity {

    PayPresenter payPresenter = new PayPresenter();
    private Production production;

    /**
     * The product travels as a Parcelable extra, which onCreate reads back under the same key.
     */
    public static Intent getCallingIntent(Context context, Production production){
        Intent intent = new Intent(context, HuaweiPayActivity.class);
        intent.putExtra("production", production);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        production = getIntent().getParcelableExtra("production");
        payPresenter.huaweiApi(this, production);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 6666) {

            // A missing result intent is logged, and the screen closes without further handling.
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                finish();
                return;
            }

            final PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            switch(purchaseResultInfo.getReturnCode()) {
                case 60051:
                    payPresenter.huaweiCheckObtainOwnedPurchased(this);
                    break;
                case 0:
                    String mInAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String mInAppPurchaseDataSignature = purchaseResultInfo.getInAppDataSignature();
                    payPresenter.huaweiNotify(this, mInAppPurchaseData);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 8888 && IapClientHelper.parseRespCodeFromIntent(data) == 0) {
            EventBus.getDefault().post(new PaySuccessMessageEvent());
        }
        finish();
    }
}
