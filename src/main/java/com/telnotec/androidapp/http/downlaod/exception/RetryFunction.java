/*
 * Retry policy for RxJava's retryWhen that pairs each upstream error with a count starting at 1.
 * Connection, socket-timeout and timeout errors within the retry limit are answered with a delayed
 * timer, which triggers resubscription. Any other error, or one past the limit, is re-emitted and
 * ends the sequence. The delay grows linearly with the count, starting at retryDelayMillis and
 * adding retryIncrementMillis per attempt.
 */
package com.telnotec.androidapp.http.downlaod.exception;

import com.telnotec.androidapp.utils.LogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryFunction implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private int                                                     maxRetries          = 3;//最大重试次数
    private long                                                    retryDelayMillis    = 3000;//延迟retryDelayMillis重试
    private long                                                    retryIncrementMillis=3000;//每次增加一个 retryIncrementMillis
    //无参构造函数配置默认重试次数（3次）和默认重试间隔（3000ms）
    public RetryFunction() {
    }

    /**
     * Leaves retryIncrementMillis at its 3000 ms default.
     */
    public RetryFunction(int maxRetries, long retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }
    public RetryFunction(int maxRetries, long retryDelayMillis,long retryIncrementMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryIncrementMillis=retryIncrementMillis;
    }

    /**
     * Zipping with range(1, maxRetries + 1) numbers the errors 1 to maxRetries + 1. With the
     * default of 3, errors 1 to 3 may be retried, and the fourth is the last one the range can
     * pair.
     */
    @Override
    public Observable<?> call(Observable<? extends Throwable> errorObservable) {
        // errorObservable:是一个全面的进行异常事件的发射源
        // 把遇到的异常和重试次数（从1开始）组合后交给Func2处理
        return errorObservable.zipWith(Observable.range(1, maxRetries+1), new Func2<Throwable, Integer, RetryInfo>() {

            @Override
            public RetryInfo call(Throwable throwable, Integer retryCount) {
                return new RetryInfo(throwable, retryCount);
            }
        }).flatMap(new Func1<RetryInfo, Observable<?>>() {

            @Override
            public Observable<?> call(RetryInfo retryInfo) {
                // The count check admits counts up to maxRetries only; with maxRetries 0 the first
                // error is re-emitted at once.
                if ((retryInfo.throwable instanceof ConnectException
                        || retryInfo.throwable instanceof SocketTimeoutException
                        || retryInfo.throwable instanceof TimeoutException)
                        && retryInfo.retryCount < maxRetries+1 ) {
                    // 遇到（ConnectException“网络不可用”, SocketTimeoutException“链接超时”, TimeoutException）
                    // 这几种错误会进行重试
                    // 返回一个延时发射的Observable，每次重试的间隔按 retryIncrementMillis 递增（eg：第一次3s，第二次6s，第三次9s）
                    LogUtils.logError("tag","retry---->"+retryInfo.retryCount);
                    // With a delay of 1000 and an increment of 500, the third retry waits 1000 + 2
                    // * 500 = 2000 ms.
                    return Observable.timer(retryDelayMillis + (retryInfo.retryCount - 1) * retryIncrementMillis,
                            TimeUnit.MILLISECONDS);
                }
                //其他异常或超过最大重试次数时直接抛出给用户
                return Observable.error(retryInfo.throwable);
            }
        });

    }

    /**
     * Holds one error together with the attempt number it was zipped with.
     */
    private class RetryInfo {
        private int       retryCount;
        private Throwable throwable;

        public RetryInfo(Throwable throwable, int retryCount) {
            this.retryCount = retryCount;
            this.throwable = throwable;
        }
    }

}
