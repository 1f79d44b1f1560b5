/*
 * Sends the login and user-info requests for HCLoginMainAc and hands each answer back to the
 * screen. Both go through request, which widens the typed answer to BaseModel, applies
 * RxSchedulers.ignoreCode and subscribes with a ResultSubscriber. An answer reaches the caller's
 * callback in onNext, and a failure reaches onError in onNetError. Both steps check getV first, so
 * anything arriving after the screen has called detachV is dropped.
 */
package com.bralazo.caseapp.presenter;

import com.bralazo.caseapp.activity.HCLoginMainAc;
import com.bralazo.caseapp.bean.BaseModel;
import com.bralazo.caseapp.bean.InitBody;
import com.bralazo.caseapp.bean.LoginBody;
import com.bralazo.caseapp.netutils.ApiService;
import com.bralazo.caseapp.netutils.NetError;

import app.network2.RequestEncryptor;
import app.network2.ResultSubscriber;
import app.network2.RxSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Login's two backend steps: login, answered to onSuccess, then user info, answered to
 * onUgSuccess; either failure goes to onError. Answers whose code is not 0 are failures.
 */
public class LoginPresenter extends XPresent<HCLoginMainAc> {

    public void login(LoginBody loginBody) {
        request(ApiService.get().login(RequestEncryptor.toJsonBody(loginBody)), model -> getV().onSuccess(model));
    }

    public void fetchUserInfo(InitBody initBody) {
        request(ApiService.get().userInfo(RequestEncryptor.toJsonBody(initBody)), model -> getV().onUgSuccess(model));
    }

    /**
     * The cast lets both calls share one subscriber type; it cannot fail, because UserInfoBaseBean
     * extends BaseModel.
     */
    private void request(Flowable<? extends BaseModel> call, Consumer<BaseModel> onModel) {
        call.cast(BaseModel.class)
                .compose(RxSchedulers.ignoreCode())
                .subscribe(new ResultSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            // Consumer.accept declares Throwable, so an exception thrown inside
                            // the screen's callback is rethrown unchecked from onNext.
                            try {
                                onModel.accept(model);
                            } catch (Throwable e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }

                    @Override
                    protected void onNetError(NetError error) {
                        if (getV() != null) {
                            getV().onError(error);
                        }
                    }
                });
    }
}
