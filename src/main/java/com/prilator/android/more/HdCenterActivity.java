/*
 * Binds the layout, sets the top-bar title and marks the left tab header as selected so the screen
 * starts on that tab.
 */
package com.prilator.android.more;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityHdCenterBinding;

public class HdCenterActivity extends BaseActivity {
    public ActivityHdCenterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hd_center);
        applyStatusBarColor();
        onPrepare();
    }

    @Override
    protected void onPrepare() {
        binding.includeTopBar.titleText.setText(getString(R.string.title_hd_center));
        // Selecting the view makes any selector drawables or colors on it show their chosen state.
        binding.leftTabTitleLayout.setSelected(true);
    }
}
