/*
 * Builds one page of the reader and routes touches on it. onCreateView reads the page from the
 * arguments and loads its image at full size with Glide; when the bitmap arrives, renderFrame lays
 * a FrameView2 over each frame, scaled to screen width. Position i in frameViewList is frame i of
 * the page, so clicks are reported to the listener by index. showABTips keeps two indexes as a
 * small state machine and, once both are set, makes the host activity play that range of frames.
 * The listener must be set before the image arrives, and the host must be SomeReadActivity for AB
 * repeat.
 */
package com.lanrafen.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lanrafen.R;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.Page;
import com.lanrafen.bean.SomeReadSetting;
import com.lanrafen.ui.activity.SomeReadActivity;
import com.lanrafen.ui.widget.CropFrameView2;
import com.lanrafen.ui.widget.FrameView2;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the new reader: the page image with a FrameView2 over each frame (placed as in
 * BookPageFragment; views in the same order as the page's frames), the crop view of the zoom tip,
 * and the A/B marks of AB repeat. Taps and long presses go to the listener (the activity).
 */
public class SomeReadFragment extends Fragment implements FrameView2.OnFrameClickListener {
    private Page page;
    private BookPageFragmentListener bookPageFragmentListener;
    private FrameLayout fl_container;
    private ImageView iv_page;
    private CropFrameView2 cropView;
    private Bitmap bgBitmap;
    /**
     * Same order as page.getFrameList(); onFrameLongClick and showABTips pick frames by an index
     * found in this list.
     */
    private final List<FrameView2> frameViewList = new ArrayList<>();
    private TextView tvA;
    private TextView tvB;
    /**
     * -1 means unset: both unset is idle, only A set waits for B, and both set means a range is
     * looping.
     */
    private int aPosition = -1;
    private int bPosition = -1;

    public interface BookPageFragmentListener {
        /**
         * position is the tapped view's index, which is -1 if the view is no longer in the list.
         */
        void onFrameClick(Bitmap bitmap, List<FrameView2> frameViews, int position);

        void onFrameLongClick(FrameView2 frameView, Frame frame, Bitmap bitmap, int position);

        SomeReadSetting getBookSetting();
    }

    /**
     * The page travels in the arguments, so it is restored when the system re-creates the
     * fragment.
     */
    public static SomeReadFragment newInstance(Page page) {
        SomeReadFragment fragment = new SomeReadFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setBookPageFragmentListener(BookPageFragmentListener listener) {
        this.bookPageFragmentListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_some_read, container, false);
        fl_container = view.findViewById(R.id.fl_container);
        iv_page = view.findViewById(R.id.iv_page);
        cropView = view.findViewById(R.id.crop_view);
        tvA = view.findViewById(R.id.tv_a);
        tvB = view.findViewById(R.id.tv_b);
        page = getArguments().getParcelable("page");
        // With no disk cache, each view creation decodes the image again from its path or URL.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        // A local path is preferred when present; SIZE_ORIGINAL keeps the bitmap's real size so
        // its width and height give the aspect ratio.
        Glide.with(this).asBitmap().load(page.getLocalPath() == null ? page.getPageUrl() : page.getLocalPath()).apply(requestOptions).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // iv_page is null after onDestroyView, so a load finishing after the view is gone
                // is ignored.
                if (iv_page == null) {
                    return;
                }
                bgBitmap = bitmap;
                iv_page.setImageBitmap(bitmap);
                double screenWidth = ScreenUtils.getScreenWidth();
                // The height keeps the image's aspect ratio at screen width: a 1000 x 1500 bitmap
                // on a 1080-pixel screen gives 1500 * 1080 / 1000 = 1620.
                renderFrame(screenWidth, (int) (bitmap.getHeight() * screenWidth / bitmap.getWidth()));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells a pending image callback that the view no longer exists.
        iv_page = null;
    }

    /**
     * Old frame views are removed first, so rendering again does not stack duplicates.
     */
    private void renderFrame(double renderViewWidth, int renderViewHeight) {
        for (FrameView2 frameView : frameViewList) {
            fl_container.removeView(frameView);
        }
        frameViewList.clear();
        // Reads the setting without a null check, so the listener must already be set.
        boolean showCanReadArea = bookPageFragmentListener.getBookSetting().isShowCanReadArea();
        for (Frame frame : page.getFrameList()) {
            // Frame edges are fractions of the page: left 0.1 and right 0.5 at width 1080 give a
            // view 432 wide with leftMargin 108.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    (int) (renderViewWidth * (frame.getRight() - frame.getLeft())),
                    (int) (renderViewHeight * (frame.getBottom() - frame.getTop())));
            layoutParams.topMargin = (int) (renderViewHeight * frame.getTop());
            layoutParams.leftMargin = (int) (renderViewWidth * frame.getLeft());
            FrameView2 frameView = new FrameView2(getContext());
            frameView.setLayoutParams(layoutParams);
            frameView.setOnFrameClickListener(this);
            frameView.setBackgroundColor(showCanReadArea ? FrameView2.BgColor.BLUE : FrameView2.BgColor.WHITE);
            // Inserting at the crop view's index puts each frame view just below it, keeping the
            // crop view drawn on top.
            fl_container.addView(frameView, fl_container.indexOfChild(cropView));
            frameViewList.add(frameView);
        }
    }

    @Override
    public void onFrameClick(FrameView2 view) {
        // Reports the index so the listener can match the view with its frame.
        bookPageFragmentListener.onFrameClick(bgBitmap, frameViewList, frameViewList.indexOf(view));
    }

    @Override
    public void onFrameLongClick(FrameView2 view) {
        int position = frameViewList.indexOf(view);
        // The same index picks the Frame, relying on both lists sharing one order.
        bookPageFragmentListener.onFrameLongClick(view, page.getFrameList().get(position), bgBitmap, position);
    }

    /**
     * Returns the live list, so callers see later re-renders.
     */
    public List<FrameView2> getFrameViewList() {
        return frameViewList;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public CropFrameView2 getCropView() {
        return cropView;
    }

    /**
     * Hides the readable areas again (all frames back to no background).
     */
    public void resetCurPage() {
        for (FrameView2 frameView : frameViewList) {
            frameView.setBackgroundColor(FrameView2.BgColor.WHITE);
        }
    }

    /**
     * Opposite of resetCurPage: every frame gets the blue background.
     */
    public void setcurPage2Blue() {
        for (FrameView2 frameView : frameViewList) {
            frameView.setBackgroundColor(FrameView2.BgColor.BLUE);
        }
    }

    /**
     * AB repeat: the first tap marks A, the second B, and the frames from A to B then play in a
     * loop; a further tap starts a new A.
     */
    public void showABTips(FrameView2 frameView, int position) {
        // True when no A exists yet or when a range is already complete, so either case starts
        // over from a new A.
        if (aPosition < 0 || bPosition >= 0) {
            hideABTips();
            aPosition = position;
            placeMark(tvA, frameView);
            return;
        }
        // Second tap: B is set, and the range between A and B starts playing.
        bPosition = position;
        placeMark(tvB, frameView);
        // Handles B before A: with A = 5 and B = 2, from is 2 and to is 6, covering frames 2 to 5.
        int from = Math.min(aPosition, bPosition);
        // to is exclusive for subList; the copies detach the played range from the live lists, and
        // the cast needs the host to be SomeReadActivity.
        int to = Math.max(aPosition, bPosition) + 1;
        ((SomeReadActivity) getActivity()).playAudio(bgBitmap, new ArrayList<>(page.getFrameList().subList(from, to)),
                3, 0, new ArrayList<>(frameViewList.subList(from, to)));
    }

    /**
     * Moves a mark to the frame view's top-left corner; both views must carry FrameLayout params,
     * or the casts throw.
     */
    private void placeMark(TextView mark, FrameView2 frameView) {
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frameView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mark.getLayoutParams();
        layoutParams.leftMargin = frameParams.leftMargin;
        layoutParams.topMargin = frameParams.topMargin;
        mark.setLayoutParams(layoutParams);
        mark.setVisibility(View.VISIBLE);
    }

    public void hideABTips() {
        aPosition = -1;
        bPosition = -1;
        // The marks exist only after onCreateView, so before that only the indexes are reset.
        if (tvA != null) {
            tvA.setVisibility(View.GONE);
            tvB.setVisibility(View.GONE);
        }
    }

    public boolean isABShow() {
        // True only while a full A-to-B range is set.
        return aPosition >= 0 && bPosition >= 0;
    }
}
