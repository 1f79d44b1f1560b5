package media.loader;

import android.net.Uri;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

/**
 * A very simple loader for converting {@link Uri} containing an http/https scheme into
 * {@link LoadData} for retrieval.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Matched exactly against Uri.getScheme(), so only the lowercase spellings "http" and "https"
   * are handled.
   */
  private static final Set<String> SCHEMES = Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList("http", "https")));

  private final ModelLoader<GlideUrl, Data> urlLoader;

  public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                      @NonNull Options options) {
    // The full Uri string is rewrapped as a GlideUrl. Width, height and options pass through
    // unchanged.
    GlideUrl model = new GlideUrl(uri.toString());
    return urlLoader.buildLoadData(model, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SCHEMES.contains(uri.getScheme());
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
      return new HttpUriLoader<>(registry.build(GlideUrl.class, InputStream.class));
    }
  }
}
