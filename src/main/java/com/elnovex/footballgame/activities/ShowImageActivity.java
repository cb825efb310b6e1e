/*
 * Full-screen pager of photos, each shown by an ImageDetailFragment, with a "current of total"
 * label. The photo list and starting index come from the intent. A saved instance state overrides
 * the index, so the page shown survives recreation. Each page change updates the label using the
 * adapter's count.
 */
package com.elnovex.footballgame.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.bean.PhotoBean;
import com.elnovex.footballgame.custom.HackyViewPager;
import com.elnovex.footballgame.fragments.ImageDetailFragment;

import java.util.List;

/**
 * 显示图片Activity
 */
public class ShowImageActivity extends FragmentActivity{

    /**
     * Bundle key under which onSaveInstanceState stores the current page.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Intent extra with the index to open at. It defaults to 0.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @ViewInject(R.id.viewpager_showimage)
    private HackyViewPager viewPager_showImage;
    
    @ViewInject(R.id.tv_showimage_num)
    private TextView tv_showimage_num;
    
    private List<PhotoBean> photos;

    private int pagerPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_showimage);
        ViewUtils.inject(this);
        // The photo list travels as a Serializable extra under "photo".
        photos = (List<PhotoBean>) this.getIntent().getSerializableExtra("photo");
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), photos);
        viewPager_showImage.setAdapter(mAdapter);

        // The label starts at page 1, whatever pagerPosition is. It changes only when
        // onPageSelected fires.
        final CharSequence indicator = getString(R.string.viewpager_indicator, 1, viewPager_showImage.getAdapter()
                .getCount());
        tv_showimage_num.setText(indicator);
        viewPager_showImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Pages are numbered from 0, so arg0 + 1 is shown. For example, the third of five
                // photos reads as 3 of 5.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, viewPager_showImage.getAdapter()
                        .getCount());
                tv_showimage_num.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // After recreation, the saved page wins over the index from the intent.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        viewPager_showImage.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, viewPager_showImage.getCurrentItem());
    }

    /**
     * Builds a fragment for each photo on demand. A FragmentStatePagerAdapter keeps state only for
     * pages near the current one, not every fragment.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<PhotoBean> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<PhotoBean> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A missing photo list gives an empty pager rather than a crash in getCount.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
        	// Filenames are paths on the host, so the fragment gets the full URL.
        	String url = fileList.get(position).getFilename();
            return ImageDetailFragment.newInstance("http://api.example" + url);
        }

    }

}
