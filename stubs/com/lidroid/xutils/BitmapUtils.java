// Stand-in for xUtils 2 (com.lidroid.xutils), which is not served: only what the app calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 在后台线程按 http(s) 地址或文件路径读图，解码后在主线程设到 ImageView 上；
 * 读不到或解不出时不动这个 View。列表里复用的 View 只接收它最后一次要的图。
 */
public class BitmapUtils {

    private final Map<ImageView, String> lastUri = new WeakHashMap<ImageView, String>();

    /**
     * The context is ignored, and nothing is cached in memory or on disk, so every display reads
     * and decodes the image again, unlike xUtils, which caches loaded bitmaps.
     */
    public BitmapUtils(Context context) {
    }

    public void display(final ImageView container, final String uri) {
        lastUri.put(container, uri);
        if (uri == null || uri.length() == 0) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(lastUri.get(container))) {
                            container.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap load(String uri) {
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            // 没有的文件不解码（Robolectric 的旧图形模式会给任何路径造一张假图）
            return new File(uri).isFile() ? BitmapFactory.decodeFile(uri) : null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            if (conn.getResponseCode() >= 300) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
