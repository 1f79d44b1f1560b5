package app.device;

import android.content.Context;

import com.bralazo.caseapp.bean.BaseModel;
import com.bralazo.caseapp.bean.InAppEvent2Body;
import com.bralazo.caseapp.bean.InAppEvent;
import com.bralazo.caseapp.netutils.ApiService;
import com.bralazo.caseapp.netutils.NetError;

import java.util.Collections;

import app.network2.RequestEncryptor;
import app.network2.ResultSubscriber;
import app.network2.RxSchedulers;

/**
 * Sends in-app events to the backend, one InAppEvent2Body per event with the common request
 * fields; a failed send is only logged.
 */
public final class EventReporter {
    private EventReporter() {
    }

    /** data is the event's JSON text, or null. */
    public static void logEvent(Context context, String event, String data) {
        // Each call sends a one-event list with freshly filled common fields, so every send has
        // its own request id.
        InAppEvent2Body body = CommonInfoUtils.fillCommonRequest(context, new InAppEvent2Body());
        body.setEvents(Collections.singletonList(new InAppEvent(event, data, System.currentTimeMillis())));
        // A successful answer is ignored.
        ApiService.get().inAppEvents(RequestEncryptor.toJsonBody(body))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                    }

                    @Override
                    protected void onNetError(NetError error) {
                        // A failed event is neither retried nor kept.
                        DebugLog.d("event " + event + " not sent: " + error.getMessage());
                    }
                });
    }
}
