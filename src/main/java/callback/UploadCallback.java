package callback;

import com.bralazo.caseapp.netutils.NetError;

/**
 * A screen's answer to a backend request: the parsed model, or the failure.
 */
public interface UploadCallback {
    /**
     * The model arrives as Object, so each implementor casts it to the bean it expects.
     */
    void onSuccess(Object o);

    void onError(NetError error);
}
