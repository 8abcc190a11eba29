/*
 * Plays the logo_anim animation resource on a given view, inflating a fresh Animation object on
 * each call.
 */
package com.fenbetix.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenbetix.R;

/**
 * 
 * @描述 :动画生成帮助类
 */
public class AnimationHelper {
	
	public static void startLogoAnimation(Context context, View view){
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.logo_anim);
		view.startAnimation(animation);
	}

}
