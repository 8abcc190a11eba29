// Stand-in for xUtils 2 (com.lidroid.xutils), which is not served: only what the app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * 用 HttpURLConnection 在后台线程发请求，回调都投到主线程。
 * 都按 POST 发：UTF-8 表单，有文件参数时为 multipart/form-data。
 */
public class HttpUtils {

    private static final int TIMEOUT_MILLIS = 15 * 1000;

    /**
     * xUtils returns an HttpHandler that can cancel the request; this stub returns nothing, so a
     * started request cannot be cancelled.
     */
    public void send(final HttpMethod method, final String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Map<String, Object> body = params.snapshot();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(main, callBack, null, null);
                try {
                    HttpURLConnection conn = open(url);
                    writeBody(conn, body);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (receive(conn, out, main, callBack)) {
                        post(main, callBack, new ResponseInfo<String>(out.toString("UTF-8")), null);
                    }
                } catch (IOException e) {
                    post(main, callBack, null, e);
                }
            }
        }).start();
    }

    /** 把 url 的响应体写到 target（建好上级目录）；续传和改名两个开关不起作用，总是整文件写到 target。 */
    public void download(final String url, final String target, boolean autoResume,
                         boolean autoRename, final RequestCallBack<File> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(main, callBack, null, null);
                File file = new File(target);
                try {
                    HttpURLConnection conn = open(url);
                    File parent = file.getAbsoluteFile().getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    boolean ok;
                    OutputStream out = new FileOutputStream(file);
                    try {
                        ok = receive(conn, out, main, callBack);
                    } finally {
                        out.close();
                    }
                    if (ok) {
                        post(main, callBack, new ResponseInfo<File>(file), null);
                    }
                } catch (IOException e) {
                    post(main, callBack, null, e);
                }
            }
        }).start();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        return conn;
    }

    private static String formEncode(Map<String, Object> body) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private static void writeBody(HttpURLConnection conn, Map<String, Object> body) throws IOException {
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        boolean multipart = false;
        for (Object value : body.values()) {
            multipart |= value instanceof File;
        }
        if (!multipart) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(formEncode(body).getBytes("UTF-8"));
            out.close();
            return;
        }
        String boundary = UUID.randomUUID().toString();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        for (Map.Entry<String, Object> e : body.entrySet()) {
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey()).append('"');
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                head.append("; filename=\"").append(file.getName())
                        .append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    // No progress is reported while a file is sent, whereas xUtils calls onLoading
                    // with isUploading true during an upload.
                    copy(in, out, -1, null, null);
                } finally {
                    in.close();
                }
            } else {
                head.append("\r\n\r\n").append(String.valueOf(e.getValue()));
                out.write(head.toString().getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    /** 读状态码，>= 300 时投 onFailure 并返回 false；否则把响应体抄到 out。 */
    private static boolean receive(HttpURLConnection conn, OutputStream out, Handler main,
                                   RequestCallBack<?> callBack) throws IOException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            String msg = conn.getResponseMessage();
            post(main, callBack, null, new HttpException(code + " " + msg, null));
            conn.disconnect();
            return false;
        }
        InputStream in = conn.getInputStream();
        try {
            copy(in, out, conn.getContentLengthLong(), main, callBack);
        } finally {
            in.close();
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out, final long total, Handler main,
                             final RequestCallBack<?> callBack) throws IOException {
        byte[] buf = new byte[32 * 1024];
        long current = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            current += n;
            if (callBack != null) {
                final long done = current;
                // A progress call is posted for every buffer read, with no limit on how often;
                // xUtils spaces onLoading calls by the callback's rate.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onLoading(total, done, false);
                    }
                });
            }
        }
    }

    /** 主线程上：result 与 error 都为空时 onStart，否则 onSuccess 或 onFailure。 */
    private static <T> void post(Handler main, final RequestCallBack<T> callBack,
                                 final ResponseInfo<T> result, final Exception error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error instanceof HttpException) {
                    callBack.onFailure((HttpException) error, error.getMessage());
                } else if (error != null) {
                    callBack.onFailure(new HttpException(error.getMessage(), error), error.getMessage());
                } else if (result != null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onStart();
                }
            }
        });
    }
}
