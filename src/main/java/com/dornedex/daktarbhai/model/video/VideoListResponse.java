/*
 * Carries a list of video blog items with a numeric status code and status text.
 */
package com.dornedex.daktarbhai.model.video;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class VideoListResponse{

	/**
	 * An int here, unlike the string codes of the plan responses, and 0 when absent.
	 */
	private int status_code;

	/**
	 * Null when the list never arrived, so check before iterating.
	 */
	private List<VideoBlogsItem> video_blogs;

	private String status;

	public int getStatusCode(){
		return status_code;
	}

	public List<VideoBlogsItem> getVideoBlogs(){
		return video_blogs;
	}

	public String getStatus(){
		return status;
	}

	public void setStatusCode(int status_code){
		this.status_code = status_code;
	}

	public void setVideoBlogs(List<VideoBlogsItem> video_blogs){
		this.video_blogs = video_blogs;
	}

	public void setStatus(String status){
		this.status = status;
	}

	@Override
	public String toString() {
		return "VideoListResponse{" +
				"status_code = '" + status_code + '\'' + 
				",video_blogs = '" + video_blogs + '\'' + 
				",status = '" + status + '\'' + 
				"}";
	}
}
