/*
 * Shows the image named by the intent's "path" extra, loaded into the single view through the
 * app-wide bitmap loader.
 */
package com.fenbetix;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenbetix.activity.BaseActivity;
import com.fenbetix.app.FenbetixApp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 全屏显示一张图片（intent 的 "path"，一个图片地址）。
 */
public class ImageShower extends BaseActivity {

    @ViewInject(R.id.iv_image)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_image_shower);
        // Injection must follow setContentView, because the annotated view is looked up in the
        // inflated layout; before this call imageView is null.
        ViewUtils.inject(this);
        String path = getIntent().getStringExtra("path");
        FenbetixApp.getInstance().getBitmapUtils().display(imageView, path);
    }
}
