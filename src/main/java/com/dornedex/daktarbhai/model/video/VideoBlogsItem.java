/*
 * Holds one video blog entry: its link, titles and intros, tag, thumbnail, publish times, id and
 * featured flag. Every field has a getter and a setter, so a caller can read a parsed item or
 * patch and build one by hand. No value is validated or parsed.
 */
package com.dornedex.daktarbhai.model.video;

import androidx.annotation.Keep;

@Keep
public class VideoBlogsItem{

	private boolean featured;

	private String video_link;

	/**
	 * intro, titleBn and introBn are typed Object, so whatever the JSON holds is kept untyped and
	 * callers must check the runtime type before casting.
	 */
	private Object intro;

	private Object titleBn;

	/**
	 * Both publish times stay raw strings; converting them to dates is left to the caller.
	 */
	private String published_datetime;

	private Object introBn;

	/**
	 * Defaults to 0 when the value is absent.
	 */
	private int id;

	private String tag;

	private String title;

	private String published_at;

	private String thumbnail_image;

	public boolean isFeatured(){
		return featured;
	}

	public String getVideoLink(){
		return video_link;
	}

	public Object getIntro(){
		return intro;
	}

	public Object getTitleBn(){
		return titleBn;
	}

	public String getPublishedDatetime(){
		return published_datetime;
	}

	public Object getIntroBn(){
		return introBn;
	}

	public int getId(){
		return id;
	}

	public String getTag(){
		return tag;
	}

	public String getTitle(){
		return title;
	}

	public String getPublishedAt(){
		return published_at;
	}

	public String getThumbnailImage(){
		return thumbnail_image;
	}

	public void setFeatured(boolean featured){
		this.featured = featured;
	}

	public void setVideoLink(String video_link){
		this.video_link = video_link;
	}

	public void setIntro(Object intro){
		this.intro = intro;
	}

	public void setTitleBn(Object titleBn){
		this.titleBn = titleBn;
	}

	public void setPublishedDatetime(String published_datetime){
		this.published_datetime = published_datetime;
	}

	public void setIntroBn(Object introBn){
		this.introBn = introBn;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setTag(String tag){
		this.tag = tag;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setPublishedAt(String published_at){
		this.published_at = published_at;
	}

	public void setThumbnailImage(String thumbnail_image){
		this.thumbnail_image = thumbnail_image;
	}

	@Override
	public String toString() {
		// Every value, booleans and ints included, is wrapped in single quotes, and titleBn and
		// introBn print under the labels title_bn and intro_bn.
		return "VideoBlogsItem{" +
				"featured = '" + featured + '\'' + 
				",video_link = '" + video_link + '\'' + 
				",intro = '" + intro + '\'' + 
				",title_bn = '" + titleBn + '\'' + 
				",published_datetime = '" + published_datetime + '\'' + 
				",intro_bn = '" + introBn + '\'' + 
				",id = '" + id + '\'' + 
				",tag = '" + tag + '\'' + 
				",title = '" + title + '\'' + 
				",published_at = '" + published_at + '\'' + 
				",thumbnail_image = '" + thumbnail_image + '\'' + 
				"}";
	}
}
