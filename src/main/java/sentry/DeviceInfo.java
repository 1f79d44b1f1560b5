/*
 * Reads every device property from the provider once, in the constructor, into one JSON object.
 * toJson then returns that same object on each call rather than building a new one, so the values
 * describe the device at the moment the event was made.
 */
package sentry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device context of an event, read from the provider when the event is made.
 */
public class DeviceInfo implements JsonSerializable {
    private final JSONObject json = new JSONObject();

    public DeviceInfo(DeviceInfoProvider provider) {
        // A JSONException is turned unchecked, so a failed put stops construction instead of
        // leaving a half-filled object. org.json throws for a NaN or infinite double, so such a
        // reading from the provider ends up here.
        try {
            // Each put returns the same object, which lets the chain continue. A null reading
            // removes its key instead of writing null.
            json.put("name", provider.getDeviceName())
                    .put("model", provider.getDeviceModel())
                    .put("brand", provider.getDeviceBrand())
                    .put("manufacturer", provider.getManufacturer())
                    .put("model_id", provider.getBuildId())
                    .put("arch", provider.getCpuArchitecture())
                    .put("processor_count", provider.getCpuCount())
                    .put("simulator", provider.isEmulator())
                    .put("memory_size", provider.getTotalMemory())
                    .put("free_memory", provider.getFreeMemory())
                    .put("memory_class", provider.getMemoryClass())
                    .put("storage_size", provider.getTotalStorage())
                    .put("free_storage", provider.getFreeStorage())
                    .put("disk_size", provider.getDiskSize())
                    .put("battery_level", provider.getBatteryLevel())
                    .put("orientation", provider.getOrientation())
                    .put("screen_density", provider.getScreenDensity())
                    .put("tablet", provider.isTablet())
                    .put("network_type", provider.getNetworkType())
                    .put("ip_address", provider.getIpAddress())
                    .put("boot_time", provider.getBootTime())
                    .put("uptime", provider.getUptime())
                    .put("timezone", provider.getTimezone())
                    .put("language", provider.getLanguage())
                    .put("locale", provider.getLocale())
                    .put("device_id", provider.getDeviceId())
                    .put("user_agent", provider.getUserAgent());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() {
        // The object held since construction, not a copy, so a change made to it shows in every
        // later call.
        return json;
    }
}
