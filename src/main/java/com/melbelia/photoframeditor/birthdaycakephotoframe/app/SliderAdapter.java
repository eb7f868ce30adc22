/*
 * Backs a ViewPager with one CENTER_CROP ImageView per SliderItem, built fresh each time a page is
 * instantiated and removed when the pager destroys that page. The ImageView doubles as the page's
 * key object, which is what lets isViewFromObject and destroyItem work without any lookup.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe.app;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melbelia.photoframeditor.birthdaycakephotoframe.slider.SliderItem;

import java.util.ArrayList;

/**
 * Shows each slider item's image as one page.
 */
public class SliderAdapter extends PagerAdapter {

	private final Context context;
	private final ArrayList<SliderItem> items;

	public SliderAdapter(Context context, ArrayList<SliderItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the very ImageView it added to the
		// container.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(items.get(position).imageResource);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key is the view added in instantiateItem, so it can be cast and removed directly.
		container.removeView((View) object);
	}
}
