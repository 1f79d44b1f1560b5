/*
 * Declares the three backend POST calls as Retrofit Flowables, each taking a ready JSON body. get
 * builds an implementation against the base address in force when it is called.
 */
package com.bralazo.caseapp.netutils;

import com.bralazo.caseapp.bean.BaseModel;
import com.bralazo.caseapp.bean.UserInfoBaseBean;

import app.network2.RetrofitManager;
import config.AppConstants;
import io.reactivex.rxjava3.core.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls; bodies are JSON made by RequestEncryptor.
 */
public interface ApiService {
    @POST("api/login")
    Flowable<UserInfoBaseBean> login(@Body RequestBody loginBody);

    @POST("api/user/info")
    Flowable<UserInfoBaseBean> userInfo(@Body RequestBody initBody);

    @POST("api/events")
    Flowable<BaseModel> inAppEvents(@Body RequestBody inAppEventBody);

    /**
     * A new proxy is created on every call, taken from the Retrofit that RetrofitManager gives for
     * baseUrl() at that moment.
     */
    static ApiService get() {
        return RetrofitManager.getInstance().getRetrofit(AppConstants.baseUrl()).create(ApiService.class);
    }
}
