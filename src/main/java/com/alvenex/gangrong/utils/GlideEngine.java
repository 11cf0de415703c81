/*
 * Adapts PictureSelector's ImageEngine to Glide, with each method handing the url to Glide bound
 * to the given context. The grid and folder methods resize and crop. The preview method decodes to
 * a Bitmap so it can choose between the ordinary ImageView and the subsampling view. Callers get
 * the shared instance from createGlideEngine.
 */
package com.alvenex.gangrong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading done with Glide. One shared instance.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created by createGlideEngine; null until its first call.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under the class lock stops two first callers from each building one.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a very long picture goes into longImageView (which can be scrolled and zoomed),
     * any other into imageView. callback hears when loading starts and ends.
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap makes setResource receive a Bitmap whose width and height can be measured
        // before a view is chosen; the target is built on imageView, so Glide's placeholder and
        // error drawables go there.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(android.graphics.drawable.Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                // The indicator shown in onLoadStarted is also turned off when loading fails.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // A null longImageView forces the ordinary path even for a long picture;
                // MediaUtils.isLongImg decides from the decoded width and height.
                boolean isLong = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (isLong) {
                    // Only one of the two views is left visible: the long view gets the bitmap
                    // with quick scale and zoom on, and the ordinary view is hidden.
                    imageView.setVisibility(View.GONE);
                    longImageView.setVisibility(View.VISIBLE);
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setImage(ImageSource.bitmap(resource));
                } else {
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * Album cover in the folder list: square, centre-cropped.
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Asks Glide for a 180 by 180 pixel result, cropped from the centre so the cover fills the
        // square.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    /**
     * Thumbnail in the picture grid: square, centre-cropped.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Same as the folder cover, but at 200 by 200 pixels.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
