/*
 * Paints the page dots for an attached ViewPager and redraws whenever the pager selects a page.
 * Nothing is drawn until setViewPager has been given a pager with an adapter, and dot size comes
 * only from setRadius.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe.circleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;

/**
 * Draws one circle per page of a ViewPager in a centred row, the current page's filled and the
 * others as rings, and redraws when the page changes.
 */
public class CirclePageIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private float radius;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.blue));
	}

	public void setRadius(float radius) {
		this.radius = radius;
		// Ring thickness follows the radius: radius 6 gives a 2 px stroke.
		paint.setStrokeWidth(radius / 3);
		invalidate();
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
			}
		});
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float step = radius * 3;
		// Centres the row: with radius 6 the step is 18, so for 6 pages the first centre is at
		// width/2 - 45 and the last at width/2 + 45.
		float x = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
			// Drawing at radius minus half the stroke keeps a ring's outer edge at radius: radius
			// 6 draws a 5 px circle whose stroke spans 4 to 6, so a ring's centre stays empty.
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius - paint.getStrokeWidth() / 2, paint);
		}
	}
}
