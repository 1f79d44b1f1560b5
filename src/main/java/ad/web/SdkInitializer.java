/*
 * Runs SDK start-up in two stages. initWithAppKey rejects repeat or empty-key calls, installs the
 * crash handler, schedules periodic error-log upload and stores the key. It then checks WebView
 * support and fetches the advertising id before calling initSdk. initSdk resolves the host, sends
 * the init request, decrypts and decompresses the body, and parses it into an InitConfig. On
 * success it stores the config, registers receivers, loads resources, schedules the next init and
 * preloads placements. state moves from idle to loading to enabled or error, and each failure
 * branch shown reports through ListenerRelay.onInitFailed.
 */
package ad.web;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.nio.ByteBuffer;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import error.AdError;
import tech.sylelin.sdk.code.NetworkChangeReceiver;
import tech.sylelin.sdk.code.PackageReceiver;
import tech.sylelin.sdk.handler.work.ExceptionWorker;

public class SdkInitializer {

    private static final int STATE_IDLE = 1;
    private static final int STATE_LOADING = 2;
    static final int STATE_ENABLE = 3;
    private static final int STATE_ERROR = 4;

    public int state = STATE_IDLE;
    public final Application appContext;
    /**
     * Records whether PackageReceiver is registered, so a later init does not register it a second
     * time.
     */
    private boolean packageReceiverRegistered;


    public SdkInitializer() {
        Sdk sdk = Sdk.getInstance();
        appContext = sdk.getApplication();
    }

    public static class InstanceHolder {
        public static final SdkInitializer INSTANCE = new SdkInitializer();
    }

    public void initWithAppKey(String appKey) {
        AdLog.debug("Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);

        // Once enabled, a new call only repeats the success callback and does not contact the
        // server again.
        if (state == STATE_ENABLE) {
            ListenerRelay.onInitSuccess();
            return;
        }
        // A call made during loading gets no callback of its own; the result of the running
        // attempt is the only one reported.
        if (state == STATE_LOADING) {
            AdLog.debug("SDK has already in initData process, please waiting for this result");
            return;
        }
        // ERROR is not guarded above, so a later call with a valid key starts a new attempt.
        if (TextUtils.isEmpty(appKey)) {
            AdError adError = new AdError(10001,
                    "AppKey is empty, please check it");
            state = STATE_ERROR;
            ListenerRelay.onInitFailed(adError);
            return;
        }

        state = STATE_LOADING;
        CrashHandler crashHandler = CrashHandler.InstanceHolder.INSTANCE;
        try {
            // The old handler is kept only when it is not already the CrashHandler, so a second
            // init cannot make the handler chain to itself.
            if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            }
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 错误日志定期上传
        WorkConfig workConfig = WorkConfig.InstanceHolder.INSTANCE;
        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(ExceptionWorker.class, 15L, TimeUnit.MINUTES)
                .setConstraints(workConfig.constraints)
                .addTag("logcat_period")
                .setInitialDelay(1L, TimeUnit.MINUTES)
                .build();
        // REPLACE means each init swaps in a new request under the same unique name instead of
        // adding a second schedule.
        WorkManager.getInstance(workConfig.context)
                .enqueueUniquePeriodicWork("Logcat-Period", ExistingPeriodicWorkPolicy.REPLACE, request);

        // Rewritten on every call that gets this far, so it holds the time of the latest init
        // attempt.
        SdkPrefs.putLong("first_open", System.currentTimeMillis());

        Sdk.getInstance().setAppKey(appKey);

        // The check runs asynchronously, so initWithAppKey returns while state is still loading;
        // the result arrives through the callback.
        WebViewChecker.InstanceHolder.INSTANCE.checkWebViewAsync((success) -> {
            if (success) {
                AdIdProvider.InstanceHolder.instance.requestAdId(appContext, (gaid) -> onAdvertisingIdReady(gaid));
            } else {
                state = STATE_ERROR;
                AdError error = new AdError(10002, "WebView is not support on the device");
                ListenerRelay.onInitFailed(error);
            }
        });
    }

    /**
     * The id is saved before initSdk runs.
     */
    private void onAdvertisingIdReady(String adid) {
        SdkPrefs.putString("advertisingId", adid);
        NetworkChangeReceiver.Holder.INSTANCE.registerNetworkReceiver(appContext);
        initSdk();
    }

    public final void initSdk() {
        try {
            String host = RequestUtil.fetchOriginHeader();
            AdLog.debug("host : " + host);

            if (TextUtils.isEmpty(host)) {
                state = STATE_ERROR;
                AdError error = new AdError(108, "Get init host error");
                ListenerRelay.onInitFailed(error);
                return;
            }

            // The host must be set before sendInit builds the request.
            Sdk.getInstance().setServerHost(host);
            HttpResponse response = RequestUtil.sendInit();
            AdError invalid = ResponseValidator.validateInitResponse(response);
            if (invalid != null) {
                state = STATE_ERROR;
                ListenerRelay.onInitFailed(invalid);
                return;
            }

            // The last 16 bytes of the body are the IV
            byte[] raw = response.body;
            int tagLen = 16;
            byte[] iv = new byte[tagLen];
            // For a 1040-byte body, bytes 1024 to 1039 become the IV and bytes 0 to 1023 are
            // passed to doFinal.
            ByteBuffer.wrap(raw, raw.length - tagLen, tagLen).get(iv);

            SecretKey key = CryptoUtils.buildSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, CryptoUtils.createGcmSpec(iv, 0, tagLen));
            // If GCM authentication fails, doFinal throws and the catch below reports code 10003.
            byte[] cipherSrc = cipher.doFinal(raw, 0, raw.length - tagLen);
            // The payload is decompressed after decryption, so the server compresses it before
            // encrypting.
            byte[] plain = GzipUtil.decompress(cipherSrc);

            String responseText = new String(plain, Sdk.charset);
            AdLog.debug("responseStr = " + responseText);
            AdError parseError = ResponseValidator.parseInitResponse(responseText);
            if (parseError != null) {
                state = STATE_ERROR;
                ListenerRelay.onInitFailed(parseError);
                return;
            }

            InitConfig config = PlacementParser.parseInitData(responseText);
            AdError cfgError = ResponseValidator.validateInitConfig(config);
            if (cfgError != null) {
                state = STATE_ERROR;
                ListenerRelay.onInitFailed(cfgError);
                return;
            }

            // The config is stored before state turns enabled, so code that sees the enabled state
            // finds the config in place.
            Sdk.getInstance().placementConfig = config;
            state = STATE_ENABLE;
            NetworkChangeReceiver.Holder.INSTANCE.registerNetworkReceiver(appContext);
            PackageReceiver packageReceiver = PackageReceiver.InstanceHolder.INSTANCE;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            filter.addDataScheme("package");
            // The flag argument exists only from API 33 on. Older versions use the two-argument
            // form. A re-init keeps the one registration.
            if (!packageReceiverRegistered && Build.VERSION.SDK_INT >= 33) {
                appContext.registerReceiver(packageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else if (!packageReceiverRegistered) {
                appContext.registerReceiver(packageReceiver, filter);
            }
            // Set even on a re-init that skipped both branches; after the first success it is
            // always true.
            packageReceiverRegistered = true;
            ResourceLoader.InstanceHolder.INSTANCE.loadResources(config.getResources());
            // A nextInit of 0 or less, including a missing key, schedules no refresh.
            scheduleReinit(config.nextInit);
            WebViewPool.InstanceHolder.instance.preloadPlacements(config);
            ListenerRelay.onInitSuccess();
        } catch (Exception e) {
            state = STATE_ERROR;
            String msg = "SDK init exception" + " " + e.getMessage();
            AdError error = new AdError(10003, msg);
            ListenerRelay.onInitFailed(error);
            Sdk.getInstance().getErrorHandler().recordException(e);
        }
    }

    /**
     * For example, 60 runs restartInit once after 60 minutes; nothing is scheduled when the
     * background pool has no executor.
     */
    public final void scheduleReinit(int nextInterval) {
        if (nextInterval <= 0) {
            return;
        }
        ScheduledThreadPoolExecutor executor = Sdk.getInstance().getBackgroundPool().executor;
        if (executor != null) {
            executor.schedule(() -> restartInit(), nextInterval, TimeUnit.MINUTES);
        }
    }

    /**
     * Skips initWithAppKey's guards and goes straight to loading, so an enabled SDK is briefly
     * loading during a refresh. A successful refresh schedules the next one, which makes the
     * refresh repeat.
     */
    private void restartInit() {
        state = STATE_LOADING;
        initSdk();
    }
}
