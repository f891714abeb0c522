/*
 * Shows one PhotoFragment per file in a fragment-state pager and lets pages be removed while the
 * pager is on screen.
 */
package com.prilator.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prilator.android.fragment.PhotoFragment;

import java.io.File;
import java.util.List;

/**
 * 查看原图
 */
public class PhotoViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<File> files;

    public PhotoViewPagerAdapter(FragmentManager fm, List<File> datas) {
        super(fm);
        this.files = datas;
    }

    @Override
    public Fragment getItem(int position) {

        return PhotoFragment.newInstance(files.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged,
        // so a removed file's fragment does not linger at a shifted position.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    /**
     * Removes the file from the list passed to the constructor, which this adapter shares; a
     * position at or past getCount is ignored.
     */
    public void removeItem(int position) {
        if (position < getCount()) {
            files.remove(position);
            notifyDataSetChanged();
        }
    }
}
