/*
 * Plain data holder with an empty constructor and an all-field one, plus a getter and setter per
 * field; nothing is checked or derived. The all-field constructor takes its arguments in the order
 * the fields are declared, and FavTest relies on that order when it saves rows.
 */
package com.dalvomex.coupon.model;

/**
 * One coupon as the feed and the favourites table hold it; dates are "yyyy-MM-dd HH:mm:ss" strings.
 */
public class Status {
	private String id;
	private String text;
	private String created_at;
	private String start_date;
	private String end_date;
	private String image;
	/**
	 * URL of the small image that list rows show; image holds the full one, which the detail
	 * screen loads and its email attaches.
	 */
	private String image_thumb;
	/**
	 * Short brand key such as "mc" or "dq", kept as given; the tests use it to tell brands apart
	 * on the detail screen.
	 */
	private String parent;

	public Status() {
	}

	/**
	 * Stores every argument as passed, nulls included.
	 */
	public Status(String id, String text, String created_at, String start_date, String end_date,
			String image, String image_thumb, String parent) {
		this.id = id;
		this.text = text;
		this.created_at = created_at;
		this.start_date = start_date;
		this.end_date = end_date;
		this.image = image;
		this.image_thumb = image_thumb;
		this.parent = parent;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage_thumb() {
		return image_thumb;
	}

	public void setImage_thumb(String image_thumb) {
		this.image_thumb = image_thumb;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}
}
