/*
 * Request naming a channel and a film for a comment list. Unlike most requests here, its fields
 * are private and are reached through getters and setters.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class GetCommentsListRequest extends IRequest {
	private String channel_id;
	private String film_id;
	/**
	 * Leaves both ids null until the setters are called.
	 */
	public GetCommentsListRequest() {
		
	}
	
	
	public String getChannel_id() {
		return channel_id;
	}
	
	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}
	
	public String getFilm_id() {
		return film_id;
	}
	
	public void setFilm_id(String film_id) {
		this.film_id = film_id;
	}
}
