/*
 * Uploads one file with OkHttp and reports to a HeadResult. ossUploadHeader builds a PUT request
 * whose body is a ProgressBody. ProgressBody streams the file and posts progress while OkHttp
 * writes it. The response callback parses the JSON into OssAnswer and posts success or failure.
 * Every callback goes through postTaskSafely, so HeadResult never runs on OkHttp's threads, and
 * all uploads share one client and one Gson.
 */
package com.dalreto.yuedao.utils;

import com.dalreto.yuedao.MApplication;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 文件上传到对象存储
 * <p>
 * Sends a local file (video, voice clip) to the backend's object storage as
 * {@code PUT {base_url}oss/<unique name>} with the file bytes as the body. The backend answers
 * {@code {"code":200,"msg":"ok","data":"<url>"}}. The upload runs on OkHttp's background thread;
 * every HeadResult callback is delivered on the main thread.
 */
public class OssUpload {

    private static final String TAG = "OssUpload";
    /**
     * One client for every upload, so the uploads share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /**
     * Uploads the file at path under a new unique name that keeps the file's extension, for
     * example "3f2c…9a.mp4". Progress is reported at each whole percent; then either result(url,
     * name) or onFailed(code, message), where code is the backend's code, the HTTP status when the
     * answer isn't the backend's JSON, or -1 when the request didn't complete.
     */
    public static void ossUploadHeader(String path, HeadResult headResult) {
        File file = new File(path);
        // A random UUID without its dashes is 32 hex characters, and the original extension is
        // appended, so two uploads of the same file get different names.
        String finishName = UUID.randomUUID().toString().replace("-", "") + extensionOf(file.getName());
        String url = MApplication.getApp().getString(R.string.base_url) + "oss/" + finishName;
        Request request = new Request.Builder()
                .url(url)
                .put(new ProgressBody(file, headResult))
                .build();
        // enqueue returns at once; the file is read on OkHttp's thread when the body is written.
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "上传失败 " + e.getMessage());
                // e.getMessage() may be null, so String.valueOf turns it into the text "null"
                // rather than passing null on.
                postTaskSafely(() -> headResult.onFailed(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    // Gson returns null for an empty body, which leads to the HTTP status branch
                    // below.
                    OssAnswer answer = GSON.fromJson(body.string(), OssAnswer.class);
                    if (answer != null && answer.code == 200) {
                        postTaskSafely(() -> headResult.result(answer.data, finishName));
                    } else if (answer != null) {
                        postTaskSafely(() -> headResult.onFailed(answer.code, answer.msg));
                    } else {
                        postTaskSafely(() -> headResult.onFailed(response.code(), response.message()));
                    }
                } catch (JsonSyntaxException e) {
                    // A body that isn't JSON, such as an HTML error page, is also reported by its
                    // HTTP status.
                    postTaskSafely(() -> headResult.onFailed(response.code(), response.message()));
                }
            }
        });
    }

    /**
     * Runs the task on the main thread through the application's handler.
     */
    public static void postTaskSafely(Runnable task) {
        MApplication.getHandler().post(task);
    }

    /**
     * ".mp4" for "a.mp4"; empty when the name has no dot.
     */
    private static String extensionOf(String name) {
        int dot = name.lastIndexOf('.');
        // lastIndexOf keeps only the last part, so "clip.final.mp4" gives ".mp4".
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * The backend's answer: data is the stored file's URL.
     */
    private static class OssAnswer {
        /**
         * Gson fills these from the JSON fields of the same names, and code stays 0 if the JSON
         * has none.
         */
        int code;
        String msg;
        String data;
    }

    /**
     * Streams the file in 8 KiB pieces and reports progress whenever the whole percent changes.
     */
    private static class ProgressBody extends RequestBody {
        private final File file;
        private final HeadResult headResult;

        ProgressBody(File file, HeadResult headResult) {
            this.file = file;
            this.headResult = headResult;
        }

        @Override
        public MediaType contentType() {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return MediaType.parse(type != null ? type : "application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long written = 0;
            int lastPercent = -1;
            try (Source source = Okio.source(file)) {
                long read;
                // source.read moves up to 8192 bytes straight into the sink's buffer and returns
                // -1 at end of file.
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    // Flushing after each piece sends the bytes on before the count is taken, so
                    // progress follows what has left the buffer.
                    sink.flush();
                    written += read;
                    // written * 100 is done in long; for example, 40960 of 81920 bytes gives 50.
                    int percent = (int) (written * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // current copies written because the lambda needs an effectively final
                        // value.
                        long current = written;
                        postTaskSafely(() -> headResult.onProgress(current, total));
                    }
                }
            }
        }
    }

    public interface HeadResult {
        /**
         * url: where the backend serves the file; finishName: the name it was stored under.
         */
        void result(String url, String finishName);

        void onProgress(long currentSize, long totalSize);

        void onFailed(int code, String error);
    }
}
