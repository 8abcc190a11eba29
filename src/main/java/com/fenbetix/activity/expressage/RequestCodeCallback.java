/*
 * Toasts the outcome of the verify-code request from RequestCodeClickListener on the owner's
 * detail screen. On success the result string is parsed by JsonResponse and its message is shown
 * whatever the status. On error the error text is shown.
 */
package com.fenbetix.activity.expressage;

import android.widget.Toast;

import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.widget.CustomToast;

class RequestCodeCallback implements StatusCallback{
	final RequestCodeClickListener owner;
	RequestCodeCallback(RequestCodeClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onSuccess(Object result) {
		JsonResponse resp = new JsonResponse(String.valueOf(result));
		CustomToast.makeText(owner.detail, resp.getMessage(),Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onError(String errorMessage) {
		CustomToast.makeText(owner.detail, errorMessage, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSessionExpired() {
		
	}
}
