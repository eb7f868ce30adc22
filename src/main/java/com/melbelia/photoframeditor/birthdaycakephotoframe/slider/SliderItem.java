package com.melbelia.photoframeditor.birthdaycakephotoframe.slider;

/**
 * One page of the home screen's slider: a title and an image resource.
 */
public class SliderItem {

	public final String title;

	public final int imageResource;

	/**
	 * Immutable; SliderAdapter shows only imageResource.
	 */
	public SliderItem(String title, int imageResource) {
		this.title = title;
		this.imageResource = imageResource;
	}
}
