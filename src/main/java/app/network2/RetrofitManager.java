/*
 * Process-wide store of Retrofit instances keyed by base URL. getInstance returns the lazily
 * created singleton, and getRetrofit returns the cached Retrofit for a URL or builds one with Gson
 * conversion and RxJava 3 call adapters. Every Retrofit shares one lazily built OkHttpClient. That
 * client has a disk cache, a per-call timing listener, four interceptors and a static dispatcher.
 * Building the client reads the cache directory through AppContextProvider, so a context must be
 * available before the first getRetrofit call.
 */
package app.network2;

import app.device.AppContextProvider;
import app.device.DebugLog;

import okhttp3.logging.HttpLoggingInterceptor;

import interceptor.InnerInterceptor;
import interceptor.OuterInterceptor;

import java.io.File;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import logger.Level;
import logger.LogStorage;
import logger.LoggingInterceptor;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * The dispatcher is shared by the client and its limits are raised in the static block. With
     * 1000 requests overall and per host, queuing inside the dispatcher only begins past that
     * count.
     */
    static Dispatcher dispatcher = new Dispatcher();
    private static volatile RetrofitManager instance;
    /**
     * Keys are held weakly, so an entry can vanish once its URL string is no longer strongly
     * reachable. getRetrofit then builds a fresh Retrofit for that URL.
     */
    private WeakHashMap<String, Retrofit> retrofits = new WeakHashMap<>();

    static {
        dispatcher.setMaxRequests(1000);
        dispatcher.setMaxRequestsPerHost(1000);
    }

    private RetrofitManager() {
    }

    private static volatile OkHttpClient httpClient;


    /**
     * Double-checked locking on the volatile field, so the client is built once and then reused by
     * every Retrofit this class creates.
     */
    private static OkHttpClient createHttpClient() {
        if (httpClient == null) {
            synchronized (RetrofitManager.class) {
                if (httpClient == null) {
                    OkHttpClient.Builder httpClientBuilder = new OkHttpClient()
                            .newBuilder();
                    File cacheLoc = AppContextProvider.getContext().getApplicationContext().getCacheDir();
                    cacheLoc = new File(cacheLoc, "cache");

                    // Responses are cached in the "cache" subdirectory of the app cache directory,
                    // up to 10 MiB.
                    Cache cache = new Cache(cacheLoc, 10 * 1024 * 1024);

                    DebugLog.d("getHttpClient: "+cacheLoc.getAbsolutePath());
                    HttpLoggingInterceptor.Level httpLoggingInterceptorLevel = HttpLoggingInterceptor.Level.BODY;
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> {
                        log(message);
                    });
                    httpLoggingInterceptor.setLevel(httpLoggingInterceptorLevel);

                    // Interceptors run in the order they are added: Outer, Inner, the custom
                    // logger, then the BODY-level logger that feeds log(). Connect and read time
                    // out after 15 s and write after 30 s.
                    httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .cache(cache)
                            .eventListenerFactory(TimingEventListener.FACTORY)
                            .addInterceptor(new OuterInterceptor()).addInterceptor(new InnerInterceptor())
                            .addInterceptor(new LoggingInterceptor.Builder()
                                    .loggable(false)
                                    .setLevel(Level.BASIC)
                                    .priority(4)
                                    .requestTag("Request")
                                    .responseTag("Response")
                                    .addHeader("log-header", "I am the log request header.")
                                    .build()
                            ).addInterceptor(httpLoggingInterceptor)
                            .dispatcher(dispatcher)
                            .retryOnConnectionFailure(true);


                    httpClient = httpClientBuilder.build();
                }
            }

        }

        return httpClient;
    }

    /**
     * Double-checked lazy singleton guarded by the class lock; the volatile field makes the
     * finished object visible to other threads.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null)
                    instance = new RetrofitManager();
            }
        }

        return instance;
    }

    /**
     * Synchronized on the instance, so two threads asking for the same new URL cannot both build
     * one. After storing the new Retrofit, the method calls itself once to return the stored
     * entry.
     */
    public synchronized Retrofit getRetrofit(final String baseUrl) {

        Retrofit cached = retrofits.get(baseUrl);
        if (cached != null)
            return cached;

        Retrofit.Builder builder = new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofits.put(baseUrl, builder.build());

        return getRetrofit(baseUrl);
    }

    private static void log(String message) {
        LogStorage.print("HttpUtils ----> Message:" + message);
    }
}
