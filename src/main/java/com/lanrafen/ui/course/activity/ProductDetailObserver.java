/*
 * Forwards each value delivered to onNext, cast to ApiResult, into the product detail activity's
 * onProductLoaded, which stores and renders the product.
 */
package com.lanrafen.ui.course.activity;

import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;

final class ProductDetailObserver implements SimpleObserver2 {
    private final CourseProductDetailActivity activity;

    ProductDetailObserver(CourseProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        activity.onProductLoaded((ApiResult)result);
    }
}
