/*
 * Shows one book page as an image with tappable frame regions laid over it. The page comes in
 * through the fragment arguments and is read in onActivityCreated. Glide then loads its image, and
 * once the bitmap arrives its height is scaled to the screen width. renderFrame then places one
 * FrameView per Frame inside fl_container at positions proportional to that size. Taps on frames
 * and on the page background go to the host activity through BookPageFragmentListener, which also
 * supplies the book and the frame-hint setting. An EventBus subscription, held between
 * onCreateView and onDestroyView, strokes the frame named by each MusicStartMessageEvent.
 */
package com.lanrafen.ui.fragment;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.BookSettingConfig;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.Page;
import com.lanrafen.messageEvent.MusicStartMessageEvent;
import com.lanrafen.ui.widget.FrameView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookPageFragment extends Fragment implements FrameView.OnFrameClickListener{
    /**
     * Null until onActivityCreated reads it from the arguments, so renderFrame can run only after
     * that.
     */
    Page page;
    @BindView(R.id.iv_page)
    ImageView iv_page;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    Book book;
    /**
     * Assigned only when the host activity implements the interface. The click and render paths
     * call it without a null check, so the host must implement it.
     */
    private BookPageFragmentListener bookPageFragmentListener;
    /**
     * Holds the FrameViews built by the last renderFrame call, so hint and stroke changes can
     * reach them later.
     */
    List<FrameView> frameViewList=new ArrayList<>();
    Unbinder unbinder;

    /**
     * Contract the host activity provides: the book, the frame-hint setting, and handlers for page
     * and frame taps.
     */
    public interface BookPageFragmentListener{
        Book getBook();
        void onViewPagerClick();
        void onFrameClick(Frame frame);
        BookSettingConfig getBookSettingConfig();
    }

    /**
     * Stores the page in the arguments bundle under "page", which Android restores when it
     * recreates the fragment. onActivityCreated reads the same key.
     */
    public static  BookPageFragment newInstance(Page page){
        BookPageFragment  fragment=new BookPageFragment ();
        Bundle bundle=new Bundle();
        bundle.putParcelable("page",page);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onFrameClick(FrameView frameView) {
        bookPageFragmentListener.onFrameClick(frameView.getFrame());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the activity rather than the passed context, so a host that implements the
        // interface only on another object is not picked up.
        if (getActivity() instanceof BookPageFragmentListener) {
            bookPageFragmentListener = (BookPageFragmentListener) getActivity();
            book=bookPageFragmentListener.getBook();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_book_page,container,false);
        unbinder=ButterKnife.bind(this,view);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        page=getArguments().getParcelable("page");
        // With DiskCacheStrategy.NONE the bitmap is not written to Glide's disk cache.
        RequestOptions requestOptions=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        // Prefers the local file and falls back to the page URL. SIZE_ORIGINAL keeps the bitmap at
        // its real pixel size, which the scaling below depends on.
        Glide.with(getActivity()).asBitmap().load(page.getLocalPath()==null?page.getPageUrl():page.getLocalPath()).apply(requestOptions).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The load can finish after onDestroyView has unbound the views; in that case
                // nothing is drawn and no frames are built.
                if(iv_page!=null) {
                    iv_page.setImageBitmap(bitmap);
                    int height=bitmap.getHeight();
                    int width=bitmap.getWidth();
                    double screenWidth=ScreenUtils.getScreenWidth();
                    // Scales the page to fill the screen width. Example: screen 1080 and bitmap
                    // 720x1280 give ratio 1.5 and renderViewHeight 1920.
                    double ratio=screenWidth/width;
                    int renderViewHeight= (int) (height*ratio);
                    renderFrame(screenWidth,renderViewHeight);
                }
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder!=null) {
            unbinder.unbind();
        }
        // Pairs with the register call in onCreateView; the two must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Treats each frame's left, right, top and bottom as fractions of the rendered page. Example:
     * a frame 0.25–0.75 across and 0.1–0.3 down, on 1080x1920, becomes 540x384 at leftMargin 270
     * and topMargin 192. Casts truncate toward zero.
     */
    public void renderFrame(double renderViewWidth,int renderViewHeight){
        frameViewList.clear();
        for (Frame frame : page.getFrameList()) {
            double frameWidth=renderViewWidth*(frame.getRight()-frame.getLeft());
            double frameHeight=renderViewHeight*(frame.getBottom()-frame.getTop());

            double deltaY=renderViewHeight*frame.getTop();
            double deltaX=renderViewWidth*frame.getLeft();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) frameWidth, (int) frameHeight);
            layoutParams.topMargin= (int) deltaY;
            layoutParams.leftMargin= (int) deltaX;
            FrameView frameView=new FrameView (getContext(),frame,this);
            frameView.setLayoutParams(layoutParams);
            // Each new frame takes the host's current hint setting; later changes arrive through
            // onShowFrameHintChange.
            frameView.setBackgroundHint(bookPageFragmentListener.getBookSettingConfig().isShowFrameHint());
            // The view is added only while fl_container is bound, but it is recorded in
            // frameViewList either way.
            if(fl_container!=null) {
                fl_container.addView(frameView);
            }
            frameViewList.add(frameView);
        }

    }

    @OnClick(R.id.rl_page)
    void onRlContainerClick(){
        bookPageFragmentListener.onViewPagerClick();
    }

    /**
     * Changes the hint on frames already built, without re-rendering.
     */
    public void onShowFrameHintChange(boolean showFrameHint){
        for (FrameView frameView : frameViewList) {
            frameView.setBackgroundHint(showFrameHint);
        }
    }

    /**
     * Strokes every frame equal to the event's frame and clears the stroke on the rest, so only
     * the matching frame stays highlighted.
     */
    @Subscribe
    public void onVoiceStart(MusicStartMessageEvent event){
        for (FrameView frameView : frameViewList) {
            if(frameView.getFrame().equals(event.getMusicMessageEvent().getFrame())){
               frameView.setFrameViewStroke(true);
            }else{
                frameView.setFrameViewStroke(false);
            }
        }
    }
}
