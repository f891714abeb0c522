/*
 * Lets the app load banner items into pages: Banner asks createImageView for each page's view,
 * then calls displayImage to fill it.
 */
package com.prilator.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one banner item in a page's ImageView; the app loads the image its own way.
 */
public abstract class ImageLoader {

    /**
     * path is the item from the list given to the banner's setImages.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * The view of one page: an ImageView that crops the image to fill the page.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Cropping keeps the image's aspect ratio while filling the whole page.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
