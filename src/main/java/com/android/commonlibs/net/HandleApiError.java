/*
 * Turns request failures into toasts shown through the application Context. handleError covers
 * transport failures. An HttpException (a non-2xx response) shows net_error, any other IOException
 * shows net_time_out, and other throwables are only printed. handleApiError toasts the exception's
 * message unless the code is AUTH_TIMEOUT or the message is empty. It then passes the exception to
 * the application's ApiErrorCallback.
 */
package com.android.commonlibs.net;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.commonlibs.R;
import com.android.commonlibs.common.LogKw;
import com.android.commonlibs.core.BaseApplication;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 处理错误相关
 */
public class HandleApiError {

    /**
     * 对onError进行处理
     *
     * @param throwable 异常
     */
    public static void handleError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof HttpException) {
            Toast.makeText(BaseApplication.getContext()
                    , BaseApplication.getContext().getText(R.string.net_error)
                    , Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof IOException) {
            Toast.makeText(BaseApplication.getContext()
                    , BaseApplication.getContext().getText(R.string.net_time_out)
                    , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 对返回的错误进行处理
     *
     * @param apiErrorException 错误
     */
    public static void handleApiError(ApiErrorException apiErrorException) {
        // A null argument is logged and dropped, so the callback never receives null.
        if (apiErrorException == null) {
            LogKw.e("at handleApiError method ,the arguments is null,please check");
            return;
        }

        switch (apiErrorException.getErrorCode()) {
            // 授权超时不提示
            case ApiErrorCode.AUTH_TIMEOUT:
                break;

            default:
                if (!TextUtils.isEmpty(apiErrorException.getMessage())) {
                    Toast.makeText(BaseApplication.getContext()
                            , apiErrorException.getMessage()
                            , Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs for every code, AUTH_TIMEOUT included, so the callback learns of the error even
        // when no toast was shown.
        BaseApplication.getContext().getApiErrorCallback().onApiErrorHandler(apiErrorException);

    }


}
