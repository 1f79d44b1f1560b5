package ad.web;

import android.text.TextUtils;

import java.io.File;
import java.util.Set;

/**
 * Downloads the placements' resources into the SDK's files, each under its address's path, off
 * the main thread; a file already there at its recorded size is kept.
 */
public class ResourceLoader {
    public void loadResources(Set<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // Null and empty addresses are skipped before any task is queued.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // Each address gets its own pool task, so downloads run side by side.
            Sdk.getInstance().getBackgroundPool().execute(() -> load(url));
        }
    }

    private void load(String url) {
        File file = CacheFiles.resolveFile(url);
        if (file == null) {
            return;
        }
        long size = PrefsReader.getLongPref(FileKeys.keyFor(url));
        // A file is kept only when a positive size is recorded and the file's length matches it
        // exactly; anything else is downloaded again.
        if (size > 0 && file.isFile() && file.length() == size) {
            return;
        }
        File dir = file.getParentFile();
        // If a missing directory cannot be made, that is recorded and this address is skipped.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            Sdk.getInstance().getErrorHandler().recordException(new IllegalStateException("cannot create " + dir));
            return;
        }
        Downloader.Holder.instance.download(file, url);
    }

    public static class InstanceHolder {
        public static final ResourceLoader INSTANCE = new ResourceLoader();
    }
}
