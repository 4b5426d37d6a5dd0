/*
 * Uploads local files to Qiniu storage through one shared instance, after fetching an upload token
 * from the app's API. A single file is put once, and its callback gets the public URL, which is
 * the token URL plus the generated key. A list is uploaded one file at a time: each successful put
 * starts the next, and results collect in mImageResult. The outcome reaches MulitUploadCallback
 * through mHandler. The batch fields mCurrentPos, mImageResult and mUploadCallback are shared
 * across calls and are reset at the start of each batch.
 */
package com.android.jinwang.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.commonlibs.common.LogKw;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.QiniuToken;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QiniuUploadUtils {

    private UploadManager mUploadManager;

    private QiniuToken mQiniuToken;

    private int mCurrentPos;

    private MulitUploadCallback mUploadCallback;

    private List<String> mImageResult = new ArrayList<>();

    public UploadManager getUploadManager() {
        if (mUploadManager == null) {
            mUploadManager = newUploadManager();
        }
        return mUploadManager;
    }

    /** The upload host comes from the system property jinwang.upload_url (host:port) when set. */
    private static UploadManager newUploadManager() {
        String host = System.getProperty("jinwang.upload_url");
        // Without the property, the default UploadManager configuration is used. With it, every
        // upload goes to that fixed zone host.
        return host == null ? new UploadManager()
                : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).build());
    }

    private static String extOf(String path) {
        // Returns the extension with its dot, or "" when there is none: "a/b.jpg" gives ".jpg".
        int i = path.lastIndexOf(".");
        return i < 0 ? "" : path.substring(i);
    }

    public static QiniuUploadUtils getInstance() {
        return InstanceHolder.sQiniuUploadUtils;
    }

    private static class InstanceHolder {
        /**
         * Created on first use of the holder class, which class loading does exactly once.
         */
        static QiniuUploadUtils sQiniuUploadUtils = new QiniuUploadUtils();
    }

    private void upload(final List<String> imgPath, final QiniuToken data){
        if (mUploadManager == null) {
            mUploadManager = newUploadManager();
        }
        // An empty list reaches this branch on the first call and reports success with no URLs.
        if (mCurrentPos >= imgPath.size()) {
            mHandler.sendEmptyMessage(0);
            return;
        }
        // The position advances before the put, so the completion check already sees the next
        // index.
        String path = imgPath.get(mCurrentPos++);
        // Each object key is a random UUID plus the file's extension, so repeated uploads of one
        // file get distinct keys.
        mUploadManager.put(path, UUID.randomUUID() + extOf(path), data.getToken(), (key, info, response) -> {
            if (info.isOK()) {
                mImageResult.add(data.getUrl() + key);
                if(mCurrentPos < imgPath.size()) {
                    upload(imgPath, data);
                }else{
                    mHandler.sendEmptyMessage(0);
                }
            } else {
                // Any failed file ends the batch. No later files are tried, and the URLs gathered
                // so far are not reported.
                LogKw.e("upload failed -->" + info.toString());
                mHandler.sendEmptyMessage(-1);
            }
            Log.i("upload", key + ",\r\n "
                    + info + ",\r\n "
                    + response);
        }, null);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(mUploadCallback != null){
                if(msg.what == -1){
                    mUploadCallback.failed();
                }else if(msg.what == 0){
                    // The list passed is mImageResult itself, which the next batch clears.
                    mUploadCallback.success(mImageResult);
                }
            }
        }
    };

    private void upload(final QiniuToken data, String imgPath, final SingleUploadCallback callback){
        if (mUploadManager == null) {
            mUploadManager = newUploadManager();
        }
        mUploadManager.put(imgPath, UUID.randomUUID() + extOf(imgPath), data.getToken(), (key, info, response) -> {
            if (info.isOK()) {
                // The public URL is the token's URL prefix followed directly by the key.
                callback.success(data.getUrl() + key);
            } else {
                LogKw.e("upload failed -->" + info.toString());
                callback.failed();
            }
            Log.i("upload", key + ",\r\n "
                    + info + ",\r\n "
                    + response);
        }, null);
    }

    public void uplaodQiniu(String imgPath, SingleUploadCallback callback) {
        // A null path is only logged, and no callback fires.
        if (imgPath == null) {
            LogKw.e("upload imgPath is null");
        } else {
            ApiClient.getPublicApi().qiniuConfig()
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<QiniuToken>() {
                        @Override
                        protected void onApiSuccess(QiniuToken data, String msg) {
                            upload(data, imgPath, callback);
                        }
                    });
        }
    }

    public void uplaodQiniu(List<String> imgPath, MulitUploadCallback callback) {
        if (imgPath == null) {
            LogKw.e("upload imgPath is null");
        } else {
            ApiClient.getPublicApi().qiniuConfig()
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<QiniuToken>() {
                        @Override
                        protected void onApiSuccess(QiniuToken data, String msg) {
                            // State is reset only after the token arrives, right before the first
                            // put.
                            mQiniuToken = data;
                            mUploadCallback = callback;
                            mCurrentPos = 0;
                            mImageResult.clear();

                            upload(imgPath, mQiniuToken);
                        }
                    });
        }
    }

    public interface MulitUploadCallback{
        void success(List<String> result);
        void failed();
    }

    public interface SingleUploadCallback{
        void success(String result);
        void failed();
    }
}
