/*
 * Keeps a bounded in-memory trail of recent log events and sends a full event envelope for error
 * and fatal calls. Each log call builds an event of the matching kind, normalizes its category and
 * enqueues it; at ten entries the oldest is dropped first. log and captureFatal then pass the live
 * trail, including the event just added, to JsonUtils.dispatch together with device info and the
 * message. Info, debug and warn calls need their level's string form inside enabledLevels. Error,
 * fatal, breadcrumb and plain-message calls need only a non-empty enabledLevels.
 */
package sentry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BreadcrumbLogger implements Logger{
    /**
     * Cap on the trail length; enqueue evicts from the head to hold the queue at this size.
     */
    private static final int MAX_BREADCRUMBS = 10;
    @NonNull
    private final ConcurrentLinkedQueue<BaseEvent> breadcrumbs;
    @NonNull
    private final String tag;
    private final DeviceInfoProvider deviceInfo;
    /**
     * Level names held as one string and matched by substring; a value JsonUtils.isEmpty treats as
     * empty disables all logging.
     */
    private final String enabledLevels;

    public BreadcrumbLogger(@NonNull DeviceInfoProvider deviceInfoProvider, @NonNull String tag, String enabledLevels){
        this.breadcrumbs = new ConcurrentLinkedQueue<>();
        this.deviceInfo = deviceInfoProvider;
        this.tag = tag;
        this.enabledLevels = enabledLevels;
    }

    private void enqueue (@NonNull BaseEvent breadcrumb) {
        // With ten entries queued, the oldest is polled before the add, so the trail stays at ten.
        if (this.breadcrumbs.size() >= MAX_BREADCRUMBS)
            this.breadcrumbs.poll();
        this.breadcrumbs.add(breadcrumb);
    }

    @Override
    public void logLevel(String tag, String data, Throwable throwable, @NonNull Level level){
        // Every level goes through log. Even an info or debug level therefore queues an ErrorEvent
        // breadcrumb and dispatches an envelope carrying the given level.
        log(tag, data, throwable, level, null);
    }
    void logBreadcrumb(String tag, Map<String, String> data){
        if(!isEnabled())
            return;
        // The logger's own tag becomes the category and the tag argument becomes the message;
        // ScopedLogger.logMessage relies on this form.
        enqueue(new InfoEvent(normalizeName(this.tag)).setMessage(tag).addData(data));
    }

    @Override
    public void logInfo(@NonNull String tag, @NonNull String data) {
        if(!isLevelEnabled(Level.INFO))
            return;
        enqueue(new InfoEvent(normalizeName(tag)).setMessage(data));
    }

    void logInfoData(String tag, String data, Map<String, String> dataMap){
        if(!isLevelEnabled(Level.INFO))
            return;
        enqueue(new InfoEvent(normalizeName(tag)).setMessage(data).addData(dataMap));
    }

    @Override
    public void logDebug(@NonNull String tag, @NonNull String data) {
        if(!isLevelEnabled(Level.DEBUG))
            return;
        // Debug text starting with JSONObject is dropped without a breadcrumb; the other debug
        // variants apply the same filter.
        if(data != null && data.startsWith("JSONObject")){
            return;
        }
        enqueue(new DebugEvent(normalizeName(tag)).setMessage(data));
    }
    void logDebugData(@NonNull String tag, @NonNull String data, Map<String, String> dataMap){
        if(!isLevelEnabled(Level.DEBUG))
            return;
        if(data != null && data.startsWith("JSONObject")){
            return;
        }
        enqueue(new DebugEvent(normalizeName(tag)).setMessage(data).addData(dataMap));
    }
    @Override
    public void logDebugThrowable(String tag, String data, Throwable throwable){
        if(!isLevelEnabled(Level.DEBUG))
            return;
        if(data != null && data.startsWith("JSONObject")){
            return;
        }
        // The message is the data text, a dash separator, then throwable.toString().
        enqueue(new DebugEvent(normalizeName(tag)).setMessage(data + " - " + throwable.toString()));
    }
    void logDebugThrowableData(String tag, String data, Throwable throwable, Map<String, String> dataMap){
        if(!isLevelEnabled(Level.DEBUG))
            return;
        if(data != null && data.startsWith("JSONObject")){
            return;
        }
        enqueue(new DebugEvent(normalizeName(tag)).setMessage(data + " - " + throwable.toString()).addData(dataMap));
    }

    @Override
    public void logError(@NonNull String tag, @NonNull String data) {
        log(tag, data, null, Level.ERROR, null);
    }

    /**
     * The fatal event is queued before dispatch, so the envelope's breadcrumbs end with this
     * event.
     */
    void captureFatal(@NonNull String tag, @NonNull String data, Map<String, String> dataMap) {
        if(!isEnabled())
            return;
        enqueue(new BaseEvent(normalizeName(tag), Level.FATAL).setMessage(data).addData(dataMap));
        JsonUtils.dispatch(new EventEnvelope(this.deviceInfo, Level.FATAL, this.breadcrumbs, new FormattedMessage(data), null).withData(dataMap));
    }

    @Override
    public void logFatal(@NonNull String tag, @NonNull String data) {
        captureFatal(tag, data, null);
    }

    void log(String tag, String data, Throwable throwable, @NonNull Level level, @Nullable Map<String, String> logData) {
        if(!isEnabled())
            return;
        // The breadcrumb gets the data plus the throwable text, but the envelope's
        // FormattedMessage gets only data; the throwable travels separately in the envelope.
        StringBuilder message = new StringBuilder(data);
        if (throwable != null) {
            message.append(" - ")
                    .append(throwable.toString());
        }
        enqueue(new ErrorEvent(normalizeName(tag)).setMessage(message.toString()).addData(logData));
        // logData is null from unscoped callers and the scope map when called from ScopedLogger.
        JsonUtils.dispatch(new EventEnvelope(this.deviceInfo, level, this.breadcrumbs, new FormattedMessage(data), throwable).withData(logData));
    }

    @Override
    public void logWarn(@NonNull String tag, @NonNull String data) {
        if(!isLevelEnabled(Level.WARN))
            return;
        enqueue(new BaseEvent(normalizeName(tag), Level.WARN).setMessage(data));
    }

    public void logWarnData(@NonNull String tag, @NonNull String data, Map<String, String> dataMap) {
        if(!isLevelEnabled(Level.WARN))
            return;
        enqueue(new BaseEvent(normalizeName(tag), Level.WARN).setMessage(data).addData(dataMap));
    }

    @Override
    public void logErrorThrowable(String tag, String data, Throwable throwable) {
        log(tag, data, throwable, Level.ERROR, null);
    }

    @Override
    public void logWarnThrowable(String tag, String data, Throwable throwable){
        if(!isLevelEnabled(Level.WARN))
            return;
        enqueue(new BaseEvent(normalizeName(tag), Level.WARN)
                .setMessage(data + " - " +  throwable.toString()));
    }
    /**
     * The message is the throwable text only.
     */
    void logWarnThrowableData(String tag, Throwable throwable, Map<String, String> dataMap){
        if(!isLevelEnabled(Level.WARN))
            return;
        enqueue(new BaseEvent(normalizeName(tag), Level.WARN)
                .setMessage(throwable.toString())
                .addData(dataMap));
    }
    void logWarnThrowableMapped(String tag, String data, Throwable throwable, Map<String, String> dataMap){
        if(!isLevelEnabled(Level.WARN))
            return;
        enqueue(new BaseEvent(normalizeName(tag), Level.WARN)
                .setMessage(data + " - " +  throwable.toString())
                .addData(dataMap));
    }

    @Override
    public void logWarnThrowableOnly(String tag, Throwable throwable){
        if(!isLevelEnabled(Level.WARN))
            return;
        enqueue(new BaseEvent(normalizeName(tag), Level.WARN)
                .setMessage(throwable.toString()));
    }

    @Override
    public void logMessage(String message){
        // The category is this logger's own tag, not one supplied by the caller.
        if(!isEnabled())
            return;
        enqueue(new InfoEvent(normalizeName(this.tag)).setMessage(message));
    }

    @Override
    @NonNull
    public Logger withScope(TagMap scope){
        // The wrapper attaches the scope's map as data to each call and delegates back to this
        // logger.
        return new ScopedLogger(this, scope);
    }
    @NonNull
    public BreadcrumbLogger asLogger(){
        return this;
    }

    private boolean isLevelEnabled(Level level){
        if (JsonUtils.isEmpty(this.enabledLevels))
            return  false;
        // A plain substring test, so any enabledLevels text that contains the level's string form
        // enables that level.
        return this.enabledLevels.contains(level.toString());
    }
    // Lower-cases the name and turns whitespace into dots
    private static String normalizeName(@NonNull String tag){
        // Trims first, then replaces each whitespace character separately: " Net Work  Call"
        // becomes "net.work..call".
        return tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s",".");
    }
    private boolean isEnabled(){
        return !JsonUtils.isEmpty(this.enabledLevels);
    }
}
