/*
 * OkHttp event listener that records one line per call, holding a timeline of network events
 * stamped in seconds since the listener was created. The line is saved to LogStorage when the call
 * ends or fails. FACTORY makes one listener per call with a sequential id, the request URL and the
 * current time. Each overridden callback first calls the superclass and then recordEvent with its
 * own name, so the line reads like "url 7:0.000-callStart;0.004-dnsStart;...".
 */
package app.network2;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import logger.LogStorage;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TimingEventListener extends EventListener {
    private final long callId;
    private final long startNanos;
    /**
     * Grows for the whole call and is never cleared, so the saved text holds every event up to the
     * terminal one.
     */
    private StringBuilder log;

    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        // Shared by every listener the factory creates; starts at 1 and is thread-safe, so each
        // call gets a distinct id.
        final AtomicLong nextCallId = new AtomicLong(1L);

        @Override
        public EventListener create(Call call) {
            long callId = this.nextCallId.getAndIncrement();
            // The clock starts when the listener is created, so even callStart shows a small
            // nonzero offset.
            return new TimingEventListener(callId, call.request().url(), System.nanoTime());
        }
    };

    public TimingEventListener(long callId, HttpUrl url, long startNanos) {
        this.callId = callId;
        this.startNanos = startNanos;

        // The prefix is "<url> <id>:", which ties the saved timeline to its request.
        log = new StringBuilder().append(url.toString()).append(" ").append(callId).append(":");
    }

    private void recordEvent(String name) {
        long elapsedNanos = System.nanoTime() - startNanos;
        // Elapsed nanoseconds are shown as seconds with three decimals. For example, 12,345,678 ns
        // becomes "0.012-dnsStart;". The fixed locale keeps '.' as the decimal separator whatever
        // the device locale.
        log.append(String.format(Locale.CHINA, "%.3f-%s", elapsedNanos / 1000000000d, name)).append(";");

        // Only callEnd and callFailed trigger a save, so a call that never reaches either is not
        // written.
        if (name.equalsIgnoreCase("callEnd") ||
                name.equalsIgnoreCase("callFailed")) {
            LogStorage.save(log.toString());
        }
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // The difference between the secureConnectStart and secureConnectEnd stamps is the TLS
        // handshake time.
        recordEvent("secureConnectEnd");
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        recordEvent("secureConnectStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        recordEvent("responseHeadersEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        recordEvent("responseHeadersStart");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        recordEvent("requestBodyEnd");
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        recordEvent("requestBodyStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        recordEvent("requestHeadersEnd");
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        recordEvent("requestHeadersStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        recordEvent("responseBodyEnd");
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        recordEvent("responseBodyStart");
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        recordEvent("callStart");
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        recordEvent("callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // callFailed is terminal like callEnd, so a failed call still saves its timeline up to the
        // failure.
        recordEvent("callFailed");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        recordEvent("dnsStart");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // Together with dnsStart, this stamp brackets name resolution.
        recordEvent("dnsEnd");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordEvent("connectStart");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        recordEvent("connectEnd");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // connectFailed is not terminal: the line keeps growing, and is saved only if callEnd or
        // callFailed follows.
        recordEvent("connectFailed");
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        recordEvent("connectionAcquired");
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        recordEvent("connectionReleased");
    }
}
