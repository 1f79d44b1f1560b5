/*
 * Transformers for Flowable<BaseModel> streams, applied with compose. applySchedulers only
 * subscribes on the IO scheduler and delivers on the Android main thread. ignoreCode and requireOk
 * also flatMap each model: they pass it on when its code is 0 or 200 respectively, and otherwise
 * fail the stream with a NetError of code 5 carrying the model's message.
 */
package app.network2;

import com.bralazo.caseapp.bean.BaseModel;
import com.bralazo.caseapp.netutils.NetError;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxSchedulers {
    /**
     * Emits the single value and completes; an exception thrown from onNext is sent to onError.
     */
    private static <T> void emitValue(final T value, FlowableEmitter<T> e) throws Throwable {
        try {
            e.onNext(value);
            e.onComplete();
        } catch (Exception ex) {
            e.onError(ex);
        }
    }

    private static Publisher subscribeOn(Flowable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Accepts only code 0. For example, a model with code 3 and msg "x" becomes NetError("x", 5),
     * which ResultSubscriber passes through unchanged.
     */
    private static Publisher checkZeroCode(BaseModel base) throws Throwable {
        if (base.getCode() == 0) {

            return successOf(base);
        } else {

            return Flowable.error(new NetError(base.getMsg(), 5));
        }
    }

    private static Publisher flatMapZeroCode(Flowable<BaseModel> upstream) {
        // subscribeOn moves the upstream work and this check onto the IO scheduler, while
        // observeOn delivers the result or error on the main thread.
        return upstream.flatMap(model -> checkZeroCode(model)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same check as checkZeroCode, but only code 200 passes.
     */
    private static Publisher checkOkCode(BaseModel base) throws Throwable {
        if (200 == base.getCode()) {

            return successOf(base);
        } else {

            return Flowable.error(new NetError(base.getMsg(), 5));
        }
    }

    private static Publisher flatMapOkCode(Flowable<BaseModel> upstream) {
        return upstream.flatMap(model -> checkOkCode(model)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Wraps a value as a one-element Flowable that emits and completes on subscription, buffering
     * if downstream has no demand.
     */
    private static <T> Flowable<T> successOf(T value) {
        return Flowable.create(emitter -> emitValue(value, emitter),
                BackpressureStrategy.BUFFER);
    }

    public static <T> FlowableTransformer<BaseModel, BaseModel> applySchedulers() {
        return upstream -> subscribeOn(upstream);
    }

    public static <T> FlowableTransformer<BaseModel, BaseModel> ignoreCode() {
        return upstream -> flatMapZeroCode(upstream);
    }

    public static <T> FlowableTransformer<BaseModel, BaseModel> requireOk() {
        return upstream -> flatMapOkCode(upstream);
    }
}
