/*
 * Shows all series in a two-column grid and opens a series' course list when one is tapped. The
 * adapter exists from field initialisation, so onCreateView only attaches it to the freshly
 * inflated list. onActivityCreated requests the list from the server on an IO thread and hands the
 * result to the adapter on the main thread. The fragment itself is the adapter's click handler.
 */
package com.lanrafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrafen.R;
import com.lanrafen.bean.Series;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.SeriesService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.SeriesAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 系列课: the series grid of the series screen (layout activity_series); a series opens its
 * course list.
 */
public class SeriesFragment extends BaseFragment implements SeriesAdapter.OnItemClick {
    /**
     * Passing this makes the fragment receive onSeriesClick from the adapter.
     */
    private SeriesAdapter seriesAdapter = new SeriesAdapter(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series, container, false);
        RecyclerView rcv_series = view.findViewById(R.id.rcv_series);
        // Two columns per row.
        rcv_series.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcv_series.setAdapter(seriesAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request runs on an IO thread, and observeOn brings onNext back to the main thread,
        // where the adapter may touch views.
        HttpServiceGenerator.createService(SeriesService.class)
                .getSeriesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult<List<Series>>>() {
                    @Override
                    public void onNext(ApiResult<List<Series>> result) {
                        // The whole list replaces the adapter's data each time a result arrives.
                        seriesAdapter.setData(result.getData());
                    }
                });
    }

    @Override
    public void onSeriesClick(Series series) {
        // Both the series id and its name go to the next screen.
        Navigator.go2CourseListActivity(getContext(), series.getSeriesId(), series.getName());
    }
}
