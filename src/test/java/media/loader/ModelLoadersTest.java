/*
 * Tests the image-loading pieces under Robolectric. String models go through the registry to a
 * file key or an HTTP key, the Uri loaders accept only their own schemes, and the identity loader
 * hands its model back. StreamEncoder copies a stream to a file and reports failure for a
 * directory. Each test builds its own objects; only the temporary folder rule is shared, and it
 * gives each test a new folder that is deleted afterwards.
 */
package media.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ModelLoadersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Repeats the registry from LibraryPartsExample. Index 0 is the String loader, which needs the
     * Uri and GlideUrl entries to reach a key.
     */
    @SuppressWarnings("unchecked")
    private ModelLoader<String, InputStream> stringLoader() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Registry registry = new Registry()
                .append(String.class, InputStream.class, new StringLoader.StreamFactory())
                .append(Uri.class, InputStream.class, new HttpUriLoader.Factory())
                .append(Uri.class, InputStream.class, new LocalUriLoader.StreamFactory(resolver))
                .append(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
        return (ModelLoader<String, InputStream>) (ModelLoader<?, ?>) registry.getModelLoaders("model").get(0);
    }

    @Test
    public void stringModelsReachTheLocalAndHttpLoaders() {
        ModelLoader<String, InputStream> loader = stringLoader();
        ModelLoader.LoadData<InputStream> local = loader.buildLoadData("/data/img.png", 10, 10, new Options());
        // A path with no scheme is keyed by its file Uri wrapped in an ObjectKey, so equality
        // rests on the wrapped Uris being equal.
        assertEquals(new ObjectKey(Uri.fromFile(new File("/data/img.png"))), local.sourceKey);
        ModelLoader.LoadData<InputStream> remote = loader.buildLoadData("https://cdn.example/a.png", 10, 10, new Options());
        // GlideUrl equality compares the address and headers, so a fresh GlideUrl for the same
        // string matches.
        assertEquals(new GlideUrl("https://cdn.example/a.png"), remote.sourceKey);
        // An empty string gives no load data at all, rather than a failing fetch.
        assertNull(loader.buildLoadData("", 10, 10, new Options()));
    }

    @Test
    public void uriLoadersHandleOnlyTheirSchemes() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        LocalUriLoader<InputStream> local = new LocalUriLoader<>(new LocalUriLoader.StreamFactory(resolver));
        // A null delegate is enough because only handles is called on it.
        HttpUriLoader<InputStream> http = new HttpUriLoader<>(null);
        // "img.png" parses to a Uri with a null scheme, and both loaders must refuse it rather
        // than fail.
        Uri noScheme = Uri.parse("img.png");
        assertFalse(local.handles(noScheme));
        assertFalse(http.handles(noScheme));
        assertTrue(local.handles(Uri.parse("content://media/1")));
        assertFalse(local.handles(Uri.parse("http://host/a")));
        assertTrue(http.handles(Uri.parse("https://host/a")));
    }

    @Test
    public void identityLoaderHandsBackTheModel() {
        // The factory is given null, and building still works; the loader answers with the model
        // itself.
        ModelLoader<String, String> loader = UnitModelLoader.Factory.<String>getInstance().build(null);
        ModelLoader.LoadData<String> data = loader.buildLoadData("model", 1, 1, new Options());
        AtomicReference<String> got = new AtomicReference<>();
        // The assertion right after this call depends on onDataReady running before loadData
        // returns. If it ran later, got would still be null.
        data.fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String value) {
                got.set(value);
            }

            @Override
            public void onLoadFailed(Exception e) {
            }
        });
        // assertSame checks that the fetched value is the same String instance, not an equal copy.
        assertSame("model", got.get());
    }

    @Test
    public void streamEncoderWritesTheStreamToAFile() throws Exception {
        // Each byte is its index cast to byte, so the pattern repeats every 256 bytes; index 300,
        // for example, holds 44. A dropped or shifted chunk shows up in the array comparison.
        byte[] bytes = new byte[100_000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        File file = folder.newFile();
        assertTrue(new StreamEncoder(new LruArrayPool()).encode(new ByteArrayInputStream(bytes), file, new Options()));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // The folder root is a directory, which cannot be opened as a file, so encode must return
        // false instead of throwing.
        assertFalse(new StreamEncoder(new LruArrayPool()).encode(new ByteArrayInputStream(bytes), folder.getRoot(), new Options()));
    }
}
