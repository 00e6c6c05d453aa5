/*
 * Non-cancelable dialog offering either a VIP purchase or a single-book purchase for one textbook.
 * onCreate fetches the product detail for bookId on an io thread. On the main thread the result is
 * stored in production and used to fill the cover image and price text. The subscription handle is
 * kept so the request is disposed when the dialog leaves the window, and the single-book button
 * only proceeds once production has arrived.
 */
package com.lanrafen.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Production;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.ProductionService;
import com.lanrafen.ui.Navigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class Go2ByTextbookDialog extends Dialog {
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_pay_single_book)
    TextView tv_pay_single_book;
    private Activity mActivity;
    private String bookId;
    private ProductionService productionService;
    /**
     * Null until the detail request returns; go2singleProduction checks it before use.
     */
    private Production production;
    /**
     * Captured in doOnSubscribe, before any result arrives, so onDetachedFromWindow can cancel
     * even a request still in flight.
     */
    private Disposable detailDisposable;


    private Go2ByTextbookDialog(@NonNull Activity activity, String bookId) {
        super(activity);
        this.mActivity = activity;
        this.bookId = bookId;
    }

    public static Go2ByTextbookDialog showDialog(Activity activity, String bookId) {
        Go2ByTextbookDialog go2ByTextbookDialog = new Go2ByTextbookDialog(activity, bookId);
        go2ByTextbookDialog.show();
        return go2ByTextbookDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_2_buy_textbook);
        ButterKnife.bind(this, this);
        setCancelable(false);
        productionService = HttpServiceGenerator.createService(ProductionService.class);
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread, because initView touches views.
        productionService.getProductionDetail(bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                detailDisposable = d;
            }
        }).subscribe(new SimpleObserver2() {
            @Override
            public void onNext(Object o) {
                // The observer is untyped, so the emission is cast to ApiResult<Production> before
                // its data is read.
                production = ((ApiResult<Production>) o).getData();
                initView();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null if no subscription happened; disposing stops onNext from calling initView after the
        // dialog is detached.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
    }

    private void initView() {
        Glide.with(getContext()).load(production.getCoverImageUrl()).into(iv_cover);
        // The price text is the currency sign, then getAmountAndroid's value, then a fixed suffix;
        // for example, an amount of 12 gives "¥12" followed by that suffix.
        tv_pay_single_book.setText("¥" + production.getAmountAndroid() + "单本购买");
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }

    @OnClick(R.id.tv_pay_vip)
    void go2BuyVip() {
        Navigator.go2VipInfoActivity(mActivity);
        dismiss();
    }

    @OnClick(R.id.tv_pay_single_book)
    void go2singleProduction() {
        // Tapped before the detail arrives: a wait toast is shown and the dialog stays open.
        if (production == null) {
            ToastUtils.showShort("正在获取商品信息,请稍后");
            return;
        }
        // Passes the loaded Production to the order confirmation screen, then closes.
        Navigator.go2ConfirmOrderActivity(mActivity, production);
        dismiss();
    }
}
