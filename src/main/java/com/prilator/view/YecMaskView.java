/*
 * Full-width dialog that shows a remotely loaded image with up to two optional buttons described
 * by a DialogModel. Calling show runs the dialog's first-time onCreate, which sets the layout and
 * starts the Glide image load, then hides the dialog again while the image is not ready. When
 * Glide delivers the drawable, the callback marks the image ready, sets it and shows the dialog
 * through the base class. Each button that has text is made visible and closes the dialog on tap,
 * and it also routes its app URL if one is set.
 */
package com.prilator.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.prilator.android.R;
import com.prilator.model.DialogModel;
import com.prilator.util.ScreenUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

public class YecMaskView extends AlertDialog {

    private Activity context;

    private DialogModel maskImage;

    /**
     * Set only by the Glide callback; show reads it to decide whether to hide the dialog right
     * after showing it.
     */
    private boolean isPicReady = false;

    public YecMaskView(Activity context, int theme, DialogModel image) {
        super(context, theme);
        this.context = context;
        this.maskImage = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_mask_yec);

        Window dialogWindow = this.getWindow();
        // Width matches the screen and height wraps the content.
        dialogWindow.setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView(){

        final ImageView ivMask = (ImageView) findViewById(R.id.id_iv_mask);
        ViewGroup cancelLayout = (ViewGroup) findViewById(R.id.layout_cancel);
        ViewGroup updateLayout = (ViewGroup) findViewById(R.id.layout_update);

        TextView cancelText = (TextView) findViewById(R.id.tv_cancel);
        TextView updateText = (TextView) findViewById(R.id.tv_update);

        Glide.with(context).load(maskImage.getContent()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                isPicReady = true;
                ivMask.setImageDrawable(resource);
                // Calls the base show directly, skipping this class's override, so the now-ready
                // dialog is not hidden again.
                YecMaskView.super.show();
            }
        });

        if(StringUtils.isNotEmpty(maskImage.getBtnLeftTxt())){
            cancelText.setText(maskImage.getBtnLeftTxt());
            cancelLayout.setVisibility(View.VISIBLE);
            if(StringUtils.isNotEmpty(maskImage.getBtnLeftUrlApp())){
                cancelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        UrlRouter.routeUrl(context, maskImage.getBtnLeftUrlApp());
                    }
                });
            }else {
                // Without a left URL the dismiss listener is set on the text view rather than on
                // the whole layout as in the other branches, so only taps on the text close the
                // dialog.
                cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }

        if(StringUtils.isNotEmpty(maskImage.getBtnRightTxt())){
            updateText.setText(maskImage.getBtnRightTxt());
            updateLayout.setVisibility(View.VISIBLE);
            if(StringUtils.isNotEmpty(maskImage.getBtnRightUrlApp())){
                updateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        UrlRouter.routeUrl(context, maskImage.getBtnRightUrlApp());
                    }
                });
            }else {
                updateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }

    }

    @Override
    public void show() {
        // The base show must run first, since it triggers onCreate and with it the image request
        // that later sets isPicReady.
        super.show();
        // stay hidden until the image has loaded; the Glide callback shows the dialog
        if (!isPicReady) super.hide();
    }
}
