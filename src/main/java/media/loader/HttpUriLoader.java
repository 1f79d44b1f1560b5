package media.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import media.core.Options;

/**
 * A very simple loader for converting {@link Uri} containing an http/https scheme into
 * {@link LoadData} for retrieval.
 */
public class HttpUriLoader<Data> implements PlacementCache<Uri, Data> {
  /**
   * Matched exactly against Uri.getScheme(), so only the lowercase spellings "http" and "https"
   * are handled.
   */
  private static final Set<String> SCHEMES = Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList("http", "https")));

  private final PlacementCache<UrlModel, Data> urlLoader;

  public HttpUriLoader(PlacementCache<UrlModel, Data> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                      @NonNull Options options) {
    // The full Uri string is rewrapped as a UrlModel. Width, height and options pass through
    // unchanged.
    UrlModel model = new UrlModel(uri.toString());
    return urlLoader.buildLoadData(model, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SCHEMES.contains(uri.getScheme());
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    @NonNull
    @Override
    public PlacementCache<Uri, InputStream> build(ModelLoaderRegistry registry) {
      return new HttpUriLoader<>(registry.buildLoader(UrlModel.class, InputStream.class));
    }
  }
}
