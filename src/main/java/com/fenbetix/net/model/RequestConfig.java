/*
 * Groups what sending one HTTP request needs: the target URL, the xUtils HTTP method and its
 * RequestParams. It is a plain mutable bean with no defaults, so any field left unset stays null.
 */
package com.fenbetix.net.model;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 
 * @描述 :发送当前请求所需要的配置属性
 */
public class RequestConfig {
	private String url;
	private HttpRequest.HttpMethod method;
	private RequestParams params;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public HttpRequest.HttpMethod getMethod() {
		return method;
	}

	public void setMethod(HttpRequest.HttpMethod method) {
		this.method = method;
	}

	public RequestParams getParams() {
		return params;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

}
