package media.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

/**
 * Loads data from uris with a local scheme (file, content or android.resource).
 *
 * @param <Data> The type of data loaded for a uri.
 */
public class LocalUriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * The scheme must match exactly. A Uri with no scheme gives null, which is never in this set, so
   * handles returns false for it.
   */
  private static final Set<String> LOCAL_SCHEMES = Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT,
                  ContentResolver.SCHEME_ANDROID_RESOURCE)));

  /**
   * Supplies a fetcher for each Uri and fixes the data type. Each factory below passes itself as
   * the opener.
   */
  private final StreamOpener<Data> streamOpener;

  /**
   * Creates fetchers for uris.
   *
   * @param <Data> The type of data fetched by the fetchers returned from {@link #open(Uri)}.
   */
  public interface StreamOpener<Data> {
    /**
     * Returns a {@link DataFetcher} that fetches data for the given {@link Uri}.
     */
    DataFetcher<Data> open(Uri uri);
  }

  public LocalUriLoader(StreamOpener<Data> streamOpener) {
    this.streamOpener = streamOpener;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                      @NonNull Options options) {
    // Width, height and options are ignored here, so the key depends only on the Uri.
    return new LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri), streamOpener.open(uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return LOCAL_SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for loading {@link InputStream}s from local {@link Uri}s.
   */
  public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>,
          StreamOpener<InputStream> {
    private final ContentResolver resolver;

    public StreamFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public DataFetcher<InputStream> open(Uri uri) {
      return new StreamLocalUriFetcher(resolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
      // Each build returns a new loader, but all of them open Uris through this factory's
      // ContentResolver.
      return new LocalUriLoader<>(this);
    }
  }

  /**
   * Factory for loading {@link android.os.ParcelFileDescriptor}s from local {@link Uri}s.
   */
  public static class ParcelFileDescriptorFactory
          implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
          StreamOpener<ParcelFileDescriptor> {
    private final ContentResolver resolver;

    public ParcelFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> open(Uri uri) {
      return new FileDescriptorLocalUriFetcher(resolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory registry) {
      // Same pattern as the stream factory: this factory opens the descriptors through its own
      // resolver.
      return new LocalUriLoader<>(this);
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from local {@link Uri}s.
   */
  public static final class AssetFileDescriptorFactory implements
          ModelLoaderFactory<Uri, AssetFileDescriptor>, StreamOpener<AssetFileDescriptor> {
    private final ContentResolver resolver;

    public AssetFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> open(Uri uri) {
      return new AssetFileDescriptorLocalUriFetcher(resolver, uri);
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory registry) {
      // Same pattern again, producing asset file descriptors through this factory's resolver.
      return new LocalUriLoader<>(this);
    }
  }
}
