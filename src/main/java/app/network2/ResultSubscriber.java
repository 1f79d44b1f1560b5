/*
 * Base RxJava subscriber that turns every non-null stream error into a NetError and passes it to
 * the subclass's onNetError; completion does nothing.
 */
package app.network2;

import com.bralazo.caseapp.netutils.NetError;

import retrofit2.HttpException;

import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

public abstract class ResultSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable t) {
        // A null throwable is dropped, and onNetError is not called.
        if (t != null) {
            NetError netError = null;

            if (t instanceof NetError) {
                netError = (NetError) t;
            } else {
                String message = "Please check the network connection.";
                if (t instanceof HttpException) {
                    message = "Request exception, please Re-enter.";
                }

                netError = new NetError(message, 5);
            }

            onNetError(netError);


        }


    }


    protected abstract void onNetError(final NetError error);

    @Override
    public void onComplete() {

    }
}
