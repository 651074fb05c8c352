/*
 * Requests a still frame of a video at a given second from a remote screenshot API and saves it as
 * a JPEG. The public snapshot overloads fill in a default save directory and an album flag, then
 * funnel into snapshot_t. snapshot_t validates the arguments, builds a signed parameter map and
 * enqueues the Retrofit call. ScreenshotCallBack receives the response asynchronously, decodes the
 * body into a Bitmap, writes it to a file path fixed before the request was sent, and reports the
 * outcome to the ScreenshotListener. RetrofitHelper is initialised in the constructor, so the API
 * client is set up before any snapshot call builds a request.
 */
package com.easefun.polyvsdk.sub.screenshot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.easefun.polyvsdk.sub.auxilliary.CheckThrows;
import com.easefun.polyvsdk.sub.auxilliary.IOUtil;
import com.easefun.polyvsdk.sub.auxilliary.MediaData;
import com.easefun.polyvsdk.sub.auxilliary.RetrofitHelper;
import com.easefun.polyvsdk.sub.auxilliary.SDCardUtil;
import com.easefun.polyvsdk.sub.auxilliary.cache.auxiliary.Md5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 保利威视视频截图
 */
public class PolyvScreenShot {

    //截图签名所用参数
    private static final String SNAPSHOT_STR = "polyvsnapshot";

    /**
     * The application context, not the one passed in, is kept, so the instance does not hold an
     * Activity. The callback also uses it to register saved files with the media database.
     */
    private Context context;

    public PolyvScreenShot(Context context) {
        this.context = context.getApplicationContext();
        RetrofitHelper.init(context);
    }

    /**
     * 获取指定保利威视提供的视频当前播放时间的截图
     * @param vid
     *       视频id
     * @param currenttime_second
     *       截图时间（秒）
     * @param bitrate
     *       视频清晰度
     * @param listener 
     *       回调
     */
    public Call<ResponseBody> snapshot(String vid, int bitrate, int currenttime_second, ScreenshotListener listener) {
        // The default directory comes from SDCardUtil.createPathPF, with the signing constant
        // passed as its argument.
        return snapshot(vid, bitrate, currenttime_second, listener, SDCardUtil.createPathPF(context, SNAPSHOT_STR));
    }

    /**
     * 同{@link #snapshot(String, int, int, ScreenshotListener)}，可指定保存路径
     * @param savePath
     *       保存目录，需保证有写权限
     */
    public Call<ResponseBody> snapshot(String vid, int bitrate, int currenttime_second, ScreenshotListener listener, String savePath) {
        // Passes update as false, so saved images are not added to the album.
        return snapshot(vid, bitrate, currenttime_second, listener, savePath, false);
    }

    /**
     * update参数含义：是否关联相册，true--加入相册，false--不关联相册
     */
    @Nullable
    public Call<ResponseBody> snapshot(final String vid, final int bitrate, final int currenttime_second, final ScreenshotListener listener, String savePath, boolean update) {
        // Any exception thrown by validation or setup goes to listener.fail instead of
        // propagating. In that case the caller gets null, so the returned call must be
        // null-checked before use.
        try {
            return snapshot_t(vid, bitrate, currenttime_second, listener, savePath, update);
        } catch (Exception e) {
            if (listener != null) {
                listener.fail(e);
            }
            return null;
        }
    }

    public Call<ResponseBody> snapshot_t(final String vid, final int bitrate, final int currenttime_second, final ScreenshotListener listener, String savePath, boolean update) throws Exception {
        // Each check throws on bad input, which ends the request before anything is sent. The
        // wrapper above turns that throw into a failure callback.
        CheckThrows.checkNotNull("vid", vid);
        CheckThrows.checkRange_lessequal0("bitrate", bitrate);
        CheckThrows.checkRange_less0("currenttime_second", currenttime_second);
        CheckThrows.checkNotNull("savePath", savePath);
        CheckThrows.checkNotFile("savePath", savePath);

        Map<String, Object> param = new HashMap<>();
        param.put("vid", vid);
        param.put("level", bitrate);
        param.put("second", currenttime_second);
        // The signature is the MD5 of vid, bitrate, second and the constant, concatenated in that
        // order. For example, vid "abc", bitrate 2 and second 15 hash the string
        // "abc215polyvsnapshot".
        param.put("sign", Md5Util.getMd5(vid + bitrate + currenttime_second + SNAPSHOT_STR));

        Call<ResponseBody> screenshot = RetrofitHelper.getPolyvGoApi().screenshot(param);
        // The kk pattern gives hours 1 to 24, so midnight prints as 24. Two snapshots of the same
        // vid within one second get the same name, and the later write overwrites the earlier
        // file.
        String substring = new SimpleDateFormat("yyyy-MM-dd_kk:mm:ss").format(new Date());
        String filePath = new File(savePath, vid + "_" + substring + ".jpg").getAbsolutePath();
        //异步执行请求
        screenshot.enqueue(new ScreenshotCallBack(update, filePath, listener));
        // The returned call can be cancelled by the caller. The result itself arrives only through
        // the listener.
        return screenshot;
    }

    public class ScreenshotCallBack implements Callback<ResponseBody> {

        private boolean update;
        private String filePath;
        private ScreenshotListener listener;

        public ScreenshotCallBack(boolean update, String filePath, ScreenshotListener listener) {
            this.update = update;
            this.filePath = filePath;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            //响应码
            int code = response.code();
            // Only 200 and 206 count as success. Any other code is routed through onFailure, so
            // the listener receives an Exception that names the code.
            if (code != 200 && code != 206) {
                onFailure(call, new Exception("response code is " + code));
                return;
            }
            FileOutputStream fileOutputStream = null;
            try {
                //响应体
                byte[] bytes = response.body().bytes();
                // decodeByteArray returns null when the body is not a decodable image.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    onFailure(call, new Exception("decode data fail, bitmap is null"));
                    return;
                }

                fileOutputStream = new FileOutputStream(filePath);
                boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);//压缩写入文件
                if (!compress) {
                    onFailure(call, new Exception("bitmap compress fail"));
                    return;
                }

                // success fires before the media update, so the listener gets the path before the
                // file is registered with the album.
                if (listener != null) {
                    listener.success(filePath);
                }
                if (update) {
                    MediaData.updateToMediaDatabase(context, filePath);
                }
            } catch (FileNotFoundException e) {//save异常
                onFailure(call, e);
            } catch (IOException e) {//读取或写入异常
                onFailure(call, e);
            } finally {
                // The finally block runs after every return in the try block, so the stream is
                // closed whenever it was opened.
                IOUtil.closeIO(fileOutputStream);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Rejected status codes, decode and write errors, and network errors that Retrofit
            // reports all end here.
            if (listener != null) {
                listener.fail(t);
            }
        }
    }

    public interface ScreenshotListener {
        void success(String filePath);

        void fail(Throwable t);
    }
}
