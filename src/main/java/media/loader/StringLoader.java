package media.loader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.Options;

/**
 * Turns a String model into a Uri and delegates to the Uri loader. buildLoadData returns null when
 * the string is empty or no Uri loader accepts the result.
 */
public class StringLoader<Data> implements ModelLoader<String, Data> {
  private final ModelLoader<Uri, Data> uriLoader;

  public StringLoader(ModelLoader<Uri, Data> uriLoader) {
    this.uriLoader = uriLoader;
  }

  /**
   * Null only for empty input; any other string yields a Uri.
   */
  @Nullable
  private static Uri parseUri(String model) {
    Uri uri;

    if (TextUtils.isEmpty(model)) {
      return null;
    } else if (model.charAt(0) == '/') {
      uri = toFileUri(model);
    } else {
      uri = Uri.parse(model);
      String scheme = uri.getScheme();
      // A string without a scheme, such as images/a.png, is also read as a file path.
      if (scheme == null) {
        uri = toFileUri(model);
      }
    }

    return uri;
  }

  @Override
  public LoadData<Data> buildLoadData(
          @NonNull String model, int width, int height, @NonNull Options options) {
    Uri uri = parseUri(model);
    // Null tells Glide this loader cannot serve the model, so it tries other loaders.
    if (uri == null || !uriLoader.handles(uri)) {
      return null;
    }
    return uriLoader.buildLoadData(uri, width, height, options);
  }

  private static Uri toFileUri(String path) {
    return Uri.fromFile(new File(path));
  }

  /**
   * Always true because the real filtering happens in buildLoadData, which may return null.
   */
  @Override
  public boolean handles(@NonNull String model) {
    return true;
  }

  /**
   * Factory for loading {@link InputStream}s from Strings.
   *
   * <p>Strings starting with '/' or without a scheme are treated as file paths.
   */
  public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {

    @Override
    @NonNull
    public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory registry) {
      // The Uri loader comes from the registry, so which strings load depends on what is
      // registered for Uri and the data type.
      return new StringLoader<>(registry.build(Uri.class, InputStream.class));
    }
  }

  /**
   * Factory for loading {@link android.os.ParcelFileDescriptor}s from Strings.
   *
   * <p>Strings starting with '/' or without a scheme are treated as file paths.
   */
  public static class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<String, ParcelFileDescriptor> {
    @NonNull
    @Override
    public ModelLoader<String, ParcelFileDescriptor> build(@NonNull MultiModelLoaderFactory registry) {
      // Same as the stream factory, for file descriptors.
      return new StringLoader<>(registry.build(Uri.class, ParcelFileDescriptor.class));
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from Strings.
   *
   * <p>Strings starting with '/' or without a scheme are treated as file paths.
   */
  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory<String, AssetFileDescriptor> {
    @Override
    public ModelLoader<String, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory registry) {
      // Same as the stream factory, for asset file descriptors.
      return new StringLoader<>(registry.build(Uri.class, AssetFileDescriptor.class));
    }
  }
}
