// Stand-in for the afinal library's FinalBitmap (not served): shows pictures from URLs by handing on to Glide 3.
package com.prilator.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class FinalBitmap {

    private final Context context;
    private int loadingImage;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /** The drawable shown while a picture loads (and when it fails). */
    public FinalBitmap configLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    /** Loads url into the view (Glide caches it in memory and on disk). */
    public void display(ImageView imageView, String url) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (loadingImage != 0) {
            request = request.placeholder(loadingImage).error(loadingImage);
        }
        request.into(imageView);
    }
}
