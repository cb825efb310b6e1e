/*
 * Shows one image from a URL: newInstance stores the URL in the arguments bundle under "url", and
 * onCreateView reads it back and hands it to MyApplication's shared image loader for the layout's
 * image view.
 */
package com.elnovex.footballgame.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.MyApplication;

/**
 * 单张图片详情
 */
public class ImageDetailFragment extends Fragment {

	public static ImageDetailFragment newInstance(String imageUrl) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString("url", imageUrl);
		// Keeping the URL in the arguments rather than a field means it survives when the system
		// recreates the fragment through its no-argument constructor.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
		MyApplication.imageLoader.displayImage(getArguments().getString("url"), (ImageView) view.findViewById(R.id.image));
		return view;
	}
}
