/*
 * Fills a RecyclerView with wallpaper images, native ad slots and, in layout mode 0, a looping
 * muted video header at position 0. getItemViewType picks the header type, onCreateViewHolder
 * inflates the matching holder, onViewAttachedToWindow stretches the header across every staggered
 * column, and onBindViewHolder sizes each card and then loads an image through Fresco or fills an
 * ad view through populateNativeAdView. Clicks go through the ImageListClickHandler in
 * clickHandler back to its activity, which opens the chosen image or shows an ad first. The caller
 * fills items and nativeAds, and nativeAdIndex links an item to an ad.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixvolix.wallpapper.R;
import com.ixvolix.wallpapper.view.ImageListActivity;
import com.ixvolix.wallpapper.view.VideoActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.common.ScreenUtils;
import d.e.b.d.f.a.d3;
import d.e.b.d.f.a.g3;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {
    /**
     * Card width and height in pixels, also the size Fresco decodes images down to.
     */
    public int itemHeight;
    public int itemWidth;
    public Context context;
    public List<ImageItem> items;
    /**
     * Loaded native ads, indexed by ImageItem.nativeAdIndex; an index not yet in range leaves that
     * slot's container empty.
     */
    public List<d.e.b.d.a.n.j> nativeAds;
    /**
     * 0 means a uniform grid with the video header at position 0; any other value gives even
     * positions three quarters of itemHeight, so the columns stagger.
     */
    public int layoutMode;
    /**
     * When true, the header video stops and suspends its player once a completion event arrives.
     */
    public boolean autoStopVideo;
    /**
     * Gates native ad rendering and the ad badge shown on non-premium images.
     */
    public boolean adsEnabled;
    /**
     * Clicks cast this to ImageListClickHandler, so another implementation throws; null makes
     * every row ignore clicks.
     */
    public ItemClickHandler clickHandler;

    public ImageListAdapter(Context context, int itemWidth, int itemHeight, boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.context = context;
        items = new ArrayList<>();
        nativeAds = new ArrayList<>();
    }


    /**
     * One row: an image by drawable resource id, or an ad slot when isNativeAd is set, pointing
     * into nativeAds by nativeAdIndex.
     */
    public static class ImageItem{
        public int imageResource;
        /**
         * When set, the image shows no badge and opens without the ad path.
         */
        public boolean isPremium;
        public boolean isNativeAd;
        public int nativeAdIndex;
    }
    /**
     * Declares no methods; it only types clickHandler, which bound rows cast to
     * ImageListClickHandler.
     */
    public interface ItemClickHandler{

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type 0 is the video header and occurs only at position 0 in layout mode 0; every other row,
     * ads included, is type 1 and uses ImageViewHolder.
     */
    @Override
    public int getItemViewType(int position){
        if(layoutMode == 0 && position == 0){
            return 0;
        }
        return 1;
    }

    /**
     * Full span makes the header cover all columns of a StaggeredGridLayoutManager; under other
     * layout managers the params are of another class and nothing changes.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder){
        super.onViewAttachedToWindow(holder);
        if(layoutMode == 0 && holder.getItemViewType() == 0){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if(layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
                ((StaggeredGridLayoutManager.LayoutParams)layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * Type 1 inflates the image row layout and any other type the video header layout, both with
     * no parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        if(viewType == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.item_img_list, null);
            return new ImageViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_type1, null);
        return new VideoViewHolder(view);
    }

    /**
     * Sets a new click listener on each bind, then draws the row as header video, native ad or
     * image. Each case resets the visibility of views the others change, because a holder is
     * recycled across cases.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position){
        // The position is captured when bound, so a later insert or removal shifts which item a
        // click opens until the row is rebound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemClickHandler handler = ImageListAdapter.this.clickHandler;
                if (handler != null) {
                    // Native ad rows fall through the checks below and do nothing on click.
                    ImageListClickHandler imageListClickHandler = (ImageListClickHandler) handler;
                    // The item is read from the activity's adapter, so this adapter must be the
                    // one the activity holds, or the item or index may not match.
                    ImageItem clickedItem = imageListClickHandler.activity.adapter.items.get(position);
                    if (!clickedItem.isNativeAd) {
                        // Outside layout mode 0, position 0 falls through and is handled like any
                        // image.
                        if (position == 0) {
                            ImageListActivity activity = imageListClickHandler.activity;
                            // the first item of the grid layout is the video header
                            if (activity.adapter.layoutMode == 0) {
                                Intent intent = new Intent(activity, VideoActivity.class);
                                imageListClickHandler.activity.startActivity(intent);
                                return;
                            }
                        }
                        // Items that are not premium go through the locked path unless the user has
                        // paid; premium items always open.
                        if (!clickedItem.isPremium && !imageListClickHandler.isPaid) {
                            ImageListActivity activity = imageListClickHandler.activity;
                            // The activity reads selectedIndex afterwards, so it is set before
                            // showAd or openSelectedImage runs.
                            activity.selectedIndex = position;
                            activity.showAd();
                        } else {
                            imageListClickHandler.activity.selectedIndex = position;
                            imageListClickHandler.activity.openSelectedImage();
                        }
                    }
                }
            }
        });

        ImageViewHolder imageHolder;
        UnifiedNativeAdView nativeAdView;
        // Both branches share the image and ad code; layout mode 0 only adds the video header at
        // position 0.
        if (layoutMode == 0) {
            if (position == 0) {

                final VideoViewHolder holder = (VideoViewHolder) viewHolder;
                // The thumbnail's params are resized to screen width and 211/375 of it, then
                // handed to the video view: a 1080 px width gives 1080*211/375 = 607 px.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.thumbnail.getLayoutParams();
                params.width = ScreenUtils.getScreenWidth(context);
                params.height = params.width * 211 / 375;
                Log.i("--->", "VideoView:" + params.height + ";width:" + params.width);
                // Plays a raw resource of this package, addressed by its id.
                String videoPath = "android.resource://" + context.getPackageName() + "/" + R.raw.aa;
                final VideoView videoView = holder.videoView;
                videoView.setLayoutParams(params);
                videoView.setVideoPath(videoPath);
                // When the player is ready it crops to fill, loops, starts and is muted right
                // after starting.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                        mediaPlayer.setVolume(0.0F, 0.0F);
                    }
                });
                // Runs on completion; only with autoStopVideo set does it stop playback and
                // suspend the player.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (ImageListAdapter.this.autoStopVideo && videoView != null) {
                            videoView.stopPlayback();
                            videoView.suspend();
                        }

                    }
                });
                // Returns before the shared tail, since the header holder has no badge view.
                return;
            }
            else {
                imageHolder = (ImageViewHolder) viewHolder;
                FrameLayout card = imageHolder.rootCard;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) card.getLayoutParams();
                layoutParams.width = itemWidth;
                // In this branch layoutMode is 0, so this always yields itemHeight.
                layoutParams.height = layoutMode == 0 || position % 2 != 0 ? itemHeight : itemHeight * 3 / 4;
                card.setLayoutParams(layoutParams);
                ImageItem imageItem = items.get(position);
                // A native ad item with ads disabled falls through and is drawn as an image from
                // its imageResource.
                if (imageItem.isNativeAd && adsEnabled) {
                    imageHolder.adImageView.setVisibility(View.GONE);
                    imageHolder.photo.setVisibility(View.GONE);
                    FrameLayout adContainer = imageHolder.adContainer;
                    adContainer.setVisibility(View.VISIBLE);
                    // A recycled holder drops the ad of the slot it showed before.
                    adContainer.removeAllViews();
                    int adIndex = imageItem.nativeAdIndex;
                    // An index past the loaded ads leaves the container visible but empty: with 2
                    // ads loaded, index 2 stays blank until a later bind finds more ads.
                    if(adIndex>=nativeAds.size()){
                        return;
                    }
                    nativeAdView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.item_native_ad, null);
                    populateNativeAdView(nativeAds.get(adIndex), nativeAdView);
                    // Added to the emptied container, so a holder shows only its current slot's ad.
                    adContainer.addView(nativeAdView);
                    return;
                }
                // Restores the photo and hides the ad container that an earlier ad bind of this
                // holder may have shown.
                imageHolder.photo.setVisibility(View.VISIBLE);
                imageHolder.adContainer.setVisibility(View.GONE);
                // Builds a Fresco resource URI from the drawable id.
                Uri uri = Uri.parse("res://app.example/" + imageItem.imageResource);
                SimpleDraweeView photo = imageHolder.photo;
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
                // ResizeOptions decodes the bitmap near card size instead of full resolution,
                // keeping memory per row small.
                requestBuilder.setResizeOptions(new ResizeOptions(itemWidth, itemHeight));
                ImageRequest imageRequest = requestBuilder.build();
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(imageRequest);
                // Passing the old controller lets Fresco reuse it when the holder is recycled.
                controllerBuilder.setOldController(photo.getController());
                controllerBuilder.setControllerListener(new BaseControllerListener<>());
                photo.setController(controllerBuilder.build());
                // Non-premium images get the badge while ads are on; returning skips the line that
                // hides it.
                if (!imageItem.isPremium && adsEnabled) {
                    imageHolder.adImageView.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }else{
            // With any layoutMode other than 0 heights alternate: with itemHeight 400, even
            // positions get 300 and odd ones 400.
            imageHolder = (ImageViewHolder) viewHolder;
            FrameLayout card = imageHolder.rootCard;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) card.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = layoutMode == 0 || position % 2 != 0 ? itemHeight : itemHeight * 3 / 4;
            card.setLayoutParams(layoutParams);
            ImageItem imageItem = items.get(position);
            if (imageItem.isNativeAd && adsEnabled) {
                imageHolder.adImageView.setVisibility(View.GONE);
                imageHolder.photo.setVisibility(View.GONE);
                FrameLayout adContainer = imageHolder.adContainer;
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                int adIndex = imageItem.nativeAdIndex;
                if(adIndex>=nativeAds.size()){
                    return;
                }
                nativeAdView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.item_native_ad, null);
                populateNativeAdView(nativeAds.get(adIndex), nativeAdView);
                adContainer.addView(nativeAdView);
                return;
            }
            imageHolder.photo.setVisibility(View.VISIBLE);
            imageHolder.adContainer.setVisibility(View.GONE);
            Uri uri = Uri.parse("res://app.example/" + imageItem.imageResource);
            SimpleDraweeView photo = imageHolder.photo;
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            requestBuilder.setResizeOptions(new ResizeOptions(itemWidth, itemHeight));
            ImageRequest imageRequest = requestBuilder.build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setImageRequest(imageRequest);
            controllerBuilder.setOldController(photo.getController());
            controllerBuilder.setControllerListener(new BaseControllerListener<>());
            photo.setController(controllerBuilder.build());
            if (!imageItem.isPremium && adsEnabled) {
                imageHolder.adImageView.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached for premium images or with ads off; hides a badge a recycled holder may still
        // show.
        imageHolder.adImageView.setVisibility(View.GONE);

    }

    /**
     * Registers each asset view of the inflated layout with the ad view, fills those the ad
     * provides and hides the rest, then sets the ad last. Missing text assets become INVISIBLE so
     * the layout keeps its space, and a missing icon becomes GONE. The ad must be a d3, or the
     * cast below throws.
     */
    public final void populateNativeAdView(d.e.b.d.a.n.j nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.d());
        MediaView mediaView = unifiedNativeAdView.getMediaView();
        // Media content is wrapped from adImpl.a.L0() when that is non-null; a null value or a
        // RemoteException leaves the media view with null content, and the exception goes to
        // d.d.j0.i.g.c.
        d3 adImpl = (d3) nativeAd;
        g3 mediaContent;
        try {
            if (adImpl.a.L0() != null) {
                mediaContent = new g3(adImpl.a.L0());
            } else {
                mediaContent = null;
            }
        } catch (RemoteException e) {
            d.d.j0.i.g.c("", e);
            mediaContent = null;
        }
        mediaView.setMediaContent(mediaContent);
        if (nativeAd.b() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.b());
            Log.i("ad","body"+nativeAd.b());
        }
        if (nativeAd.c() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.c());
            Log.i("ad",";action:"+nativeAd.c());
        }
        // The icon comes from adImpl.c; when it is null the view is GONE and takes no space.
        if (adImpl.c == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(adImpl.c.b);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.e() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.e());
            Log.i("ad",";getPrice:"+nativeAd.e());
        }
        if (nativeAd.g() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.g());
            Log.i("ad","getStore:"+nativeAd.g());
        }
        if (nativeAd.f() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            Log.i("ad","getStarRating:"+nativeAd.f().floatValue());
        }
        if (nativeAd.a() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.a());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            Log.i("ad","getAdvertiser:"+nativeAd.a());

        }
        // Set after all asset views are registered and filled, so the ad view holds its complete
        // assets when the ad is attached.
        unifiedNativeAdView.setNativeAd(nativeAd);
        // When the controller's a() returns true, a callback whose a() is empty is registered.
        d.e.b.d.a.k videoController = nativeAd.h();
        if (videoController.a()) {
            videoController.a(new d.e.b.d.a.k.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }

    /**
     * Image row views; one holder shows either a photo with an optional badge or a native ad in
     * adContainer, depending on the bound item.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView photo;
        public ImageView adImageView;
        /**
         * Resized on each bind through its FrameLayout params.
         */
        public CardView rootCard;
        public FrameLayout adContainer;

        public ImageViewHolder(View view){
            super(view);

            photo = view.findViewById(R.id.item_big_img);
            adImageView = view.findViewById(R.id.item_ad_img);
            rootCard = view.findViewById(R.id.item_root);
            adContainer = view.findViewById(R.id.ad_layout);
        }
    }

    /**
     * Header holder; thumbnail supplies the layout params that bind resizes and hands to
     * videoView.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public VideoView videoView;

        public VideoViewHolder(View view){
            super(view);
            thumbnail = view.findViewById(R.id.item_tp1_img);
            videoView = view.findViewById(R.id.item_vv);
        }
    }
}
