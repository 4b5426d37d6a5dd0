package com.android.commonlibs.rx;

import com.android.commonlibs.net.Result;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for API calls.
 */
public class RxSchedulersHelper {

    /**
     * For an API answer of data type T: subscribes on the I/O scheduler and delivers the answer on
     * the main thread.
     */
    public static <T> ObservableTransformer<Result<T>, Result<T>> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
