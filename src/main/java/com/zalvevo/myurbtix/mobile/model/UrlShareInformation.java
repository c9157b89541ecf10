/*
 * Immutable holder for the link, title, description and image link of something to be shared; it
 * only stores and returns what its constructor was given.
 */
package com.zalvevo.myurbtix.mobile.model;

public class UrlShareInformation {

	private final String shareUrl;
	private final String title;
	private final String description;
	private final String imageUrl;

	public UrlShareInformation(String shareUrl, String title, String description, String imageUrl) {
		this.shareUrl = shareUrl;
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

}
