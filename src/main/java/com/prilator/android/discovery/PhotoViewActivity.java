/*
 * Shows a set of photo files in a full-screen pager, starting at a given index, with an "n/total"
 * title. The files and start index come from a serialized PhotoView extra. Deleting asks for
 * confirmation, removes the page from the adapter and posts a DelPhotoEvent with the same index,
 * so the screen holding the list can drop it too. Removing the only remaining photo closes the
 * screen.
 */
package com.prilator.android.discovery;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prilator.adapter.viewpager.PhotoViewPagerAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityPhotoViewBinding;
import com.prilator.eventbus.DelPhotoEvent;
import com.prilator.model.PhotoView;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.DialogPopupWindow;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewActivity extends FragmentActivity {
    public ActivityPhotoViewBinding binding;

    private PhotoView photoView;
    private PhotoViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        photoView = (PhotoView) getIntent().getSerializableExtra("photoView");
        // A missing extra or an empty file list closes the screen before layout, so initViews
        // never sees an empty list.
        if (photoView == null || StringUtils.isEmptyList(photoView.getFiles())) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_view);

        StatusBarUtil.setStatusBarColor(this, Color.BLACK);
        initViews();
    }

    private void initViews() {
        // The title is 1-based: position 0 of 3 files shows "1/3".
        binding.tvTitle.setText((photoView.getPosition() + 1) + "/" + photoView.getFiles().size());
        binding.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
        pagerAdapter = new PhotoViewPagerAdapter(getSupportFragmentManager(), photoView.getFiles());
        binding.vpPhoto.setAdapter(pagerAdapter);
        binding.vpPhoto.setCurrentItem(photoView.getPosition());
        binding.vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (photoView != null && pagerAdapter != null) {
                    // The title uses the adapter count rather than photoView's list, so the total
                    // follows deletions.
                    binding.tvTitle.setText((binding.vpPhoto.getCurrentItem() + 1) + "/" + pagerAdapter.getCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showDeleteDialog() {
        final DialogPopupWindow dialog = new DialogPopupWindow(this, "确认删除图片？");
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = binding.vpPhoto.getCurrentItem();
                dialog.dismiss();
                // The index is checked against the file list before removing.
                if (pagerAdapter != null && position < photoView.getFiles().size()) {
                    pagerAdapter.removeItem(position);
                    EventBus.getDefault().post(new DelPhotoEvent(position));
                    // If the last page was deleted, the index steps back one. Deleting index 2 of
                    // 3 leaves count 2, so position becomes 1 and the title reads "2/2". Deleting
                    // the only photo turns 0 into -1, which closes the screen.
                    if (position == pagerAdapter.getCount()) {
                        position--;
                    }
                    if (position < 0) {
                        finish();
                    } else {
                        binding.tvTitle.setText((position + 1) + "/" + pagerAdapter.getCount());
                        binding.vpPhoto.setCurrentItem(position);
                    }
                }
            }
        });
        dialog.showPopupWindow();
    }

    public void clickBack(View view) {
        super.onBackPressed();
    }
}
