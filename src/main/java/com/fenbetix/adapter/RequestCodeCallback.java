/*
 * Reply handler for a code request made from a list row: shows a short toast with the server
 * message or the error text on the activity reached through the parent chain.
 */
package com.fenbetix.adapter;

import android.widget.Toast;

import com.fenbetix.widget.CustomToast;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;

class RequestCodeCallback implements StatusCallback {

	final RequestCodeClickListener parent;
	
	RequestCodeCallback(RequestCodeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(Object t) {
		// The reply object is turned into a string and parsed as JSON to read its message.
		JsonResponse response = new JsonResponse(String.valueOf(t));
		CustomToast.makeText(this.parent.parent.adapter.activity, response.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(String errorMsg) {
		CustomToast.makeText(this.parent.parent.adapter.activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSessionExpired() {
		
	}

}
