/*
 * A pager page that shows one photo, whose path travels as a string argument from newInstance to
 * onCreateView. onCreateView inflates the photo layout and adds a full-size, fit-centre ImageView
 * to its root. Glide then loads the path as a web address when toUrl recognises an http or https
 * prefix, and otherwise as a local file. A null or empty path leaves the page as the bare layout.
 */
package com.prilator.android.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.databinding.VpPhotoViewBinding;

import java.io.File;

/**
 * One page of the photo pager: the photo fitted on black (vp_photo_view). The photo is a local
 * file, or a web address that came wrapped in a File (whose path keeps a single slash after
 * "http:").
 */
public class PhotoFragment extends Fragment {

    private static final String ARG_PATH = "path";

    public static PhotoFragment newInstance(File file) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        // A null file is stored as a null path, which onCreateView treats like an empty one and
        // then loads nothing.
        args.putString(ARG_PATH, file == null ? null : file.getPath());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VpPhotoViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.vp_photo_view, container, false);
        // The binding exposes only its root, so the image view is created here and added to that
        // root, which the cast below takes to be a ViewGroup.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((ViewGroup) binding.getRoot()).addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String path = getArguments() == null ? null : getArguments().getString(ARG_PATH);
        // An empty string would be neither a URL nor a usable file, so it is skipped like null.
        if (path != null && path.length() > 0) {
            String url = toUrl(path);
            if (url != null) {
                Glide.with(this).load(url).fitCenter().into(imageView);
            } else {
                Glide.with(this).load(new File(path)).fitCenter().into(imageView);
            }
        }
        return binding.getRoot();
    }

    /**
     * "http:/host/a.jpg" (a URL that went through File) and "http://host/a.jpg" both give the
     * URL; a local path gives null.
     */
    private static String toUrl(String path) {
        String lower = path.toLowerCase();
        for (String scheme : new String[]{"https:", "http:"}) {
            if (lower.startsWith(scheme)) {
                String rest = path.substring(scheme.length());
                while (rest.startsWith("/")) {
                    rest = rest.substring(1);
                }
                return scheme + "//" + rest;
            }
        }
        return null;
    }
}
