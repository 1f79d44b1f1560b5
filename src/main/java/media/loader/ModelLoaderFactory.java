package media.loader;

/**
 * Glide's ModelLoaderFactory for this package's loaders, which hold nothing to tear down.
 */
public interface ModelLoaderFactory<T, Y> extends com.bumptech.glide.load.model.ModelLoaderFactory<T, Y> {
  /**
   * No-op default so the package's factories need not each override teardown.
   */
  @Override
  default void teardown() {
  }
}
