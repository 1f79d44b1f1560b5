package media.loader;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Simple model loader for loading data directly as the model provided.
 *
 * @param <Model> The type of the data that will be loaded directly.
 */
public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {
  /**
   * One stateless instance serves every model type. The unchecked cast in getInstance holds
   * because the class keeps no type-specific state.
   */
  private static final UnitModelLoader<?> instance = new UnitModelLoader<>();

  /**
   * In general, use getInstance instead.
   *
   * @see #getInstance
   */
  @Deprecated
  public UnitModelLoader() {
    // Do nothing.
  }

  /**
   * Returns the shared instance of UnitModelLoader.
   */
  public static <T> UnitModelLoader<T> getInstance() {
    return (UnitModelLoader<T>) instance;
  }

  @Override
  public boolean handles(@NonNull Model model) {
    // Accepts every model; nothing is fetched, so no model can fail here.
    return true;
  }

  /**
   * The ObjectKey relies on the model's equals and hashCode, so models equal by those share a
   * cache entry.
   */
  @Override
  public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                       @NonNull Options options) {
    // The model is both the basis of the cache key and the data itself, so nothing is actually
    // loaded.
    return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
  }

  /**
   * A null object data fetcher that will simply pass on the model it was constructed with as data.
   *
   * @param <Data> The type of data that will be "fetched" (in this case the data is the same
   *               as the model).
   */
  private static class IdentityDataFetcher<Data> implements DataFetcher<Data> {
    /**
     * getDataClass calls getClass on this, so the model must not be null.
     */
    private final Data data;

    IdentityDataFetcher(Data data) {
      this.data = data;
    }

    @Override
    public void loadData(
            @NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {

      // Delivers the data synchronously on the calling thread, which is why cleanup and cancel
      // have nothing to do.
      callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      // Reports the runtime class of the model, which may be a subclass of the declared Data type.
      return (Class<Data>) data.getClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      // LOCAL: the data comes from the device, never the network.
      return DataSource.LOCAL;
    }
  }

  /**
   * The factory for producing a UnitModelLoader for a Model type that returns data with the same type
   * as the model.
   *
   * @param <Model> The type of model and data.
   */
  public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
    /**
     * Shared for the same reason as the loader instance, and build always returns that one shared
     * loader.
     */
    private static final Factory<?> instance = new Factory<>();

    /**
     * In general, use getInstance instead.
     *
     * @see #getInstance
     */
    @Deprecated
    public Factory() {
      // Do nothing.
    }

    /** Returns a singleton instance of the factory. */
    public static <T> Factory<T> getInstance() {
      return (Factory<T>) instance;
    }

    @NonNull
    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory registry) {
      // Always the shared loader; the registry is not consulted.
      return UnitModelLoader.getInstance();
    }
  }
}
