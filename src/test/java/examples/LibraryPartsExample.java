/*
 * Builds several image-loading parts by hand and prints what each returns. It puts string, Uri and
 * GlideUrl loaders in a Registry and asks it for load data, then writes a stream to a temporary
 * file. It transcodes an 8x8 green bitmap and two drawables to bytes, builds a keyframe from a
 * minimal Lottie composition, and sets an out-of-range paint alpha. Native graphics mode runs real
 * bitmap compression, so the PNG byte counts are real.
 */
package examples;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import anim.keyframe.Keyframe;
import app.graphics.CompatPaint;
import app.transcode.BitmapBytesTranscoder;
import app.transcode.BitmapDrawableTranscoder;
import app.transcode.DrawableBytesTranscoder;
import app.transcode.GifBytesTranscoder;
import app.transcode.UnitTranscoder;
import media.loader.StringLoader;
import media.loader.HttpUriLoader;
import media.loader.LocalUriLoader;
import media.loader.StreamEncoder;

/** Runs the library parts on input it makes and prints what comes back (see README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPartsExample {
    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // The String entry is listed first, so it is the first loader for a String model.
        // ModelLoadersTest shows that a path ends up keyed by its file Uri and an https address by
        // a GlideUrl, which is why the Uri and GlideUrl entries are registered too.
        Registry registry = new Registry()
                .append(String.class, InputStream.class, new StringLoader.StreamFactory())
                .append(Uri.class, InputStream.class, new HttpUriLoader.Factory())
                .append(Uri.class, InputStream.class, new LocalUriLoader.StreamFactory(RuntimeEnvironment.getApplication().getContentResolver()))
                .append(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
        // getModelLoaders returns loaders whose data type is a wildcard, so reaching InputStream
        // takes this unchecked double cast. Index 0 is the first registered loader that handles
        // the model.
        ModelLoader<String, InputStream> loader = (ModelLoader<String, InputStream>) (ModelLoader<?, ?>) registry.getModelLoaders("m").get(0);
        for (String model : new String[]{"/sdcard/photo.jpg", "https://cdn.example/banner.png"}) {
            // The source key printed is a file-Uri key for the path and a GlideUrl for the https
            // address.
            System.out.println("LoadData for " + model + ": key " + loader.buildLoadData(model, 100, 100, new Options()).sourceKey);
        }

        File file = File.createTempFile("encoded", ".bin");
        // The input is 1234 zero bytes, so the expected output is a 1234-byte file and true.
        boolean written = new StreamEncoder(new LruArrayPool()).encode(new ByteArrayInputStream(new byte[1234]), file, new Options());
        System.out.println("stream encoder wrote " + file.length() + " bytes: " + written);

        // For PNG the quality argument of Bitmap.compress has no effect, because the format is
        // lossless.
        BitmapBytesTranscoder toBytes = new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100);
        // BitmapPoolAdapter keeps no bitmaps. Each transcode is given its own green() bitmap, so
        // no two resources share one.
        System.out.println("bitmap to bytes: " + toBytes.transcode(BitmapResource.obtain(green(), new BitmapPoolAdapter()), new Options()).get().length + " PNG bytes");
        System.out.println("bitmap to drawable: " + new BitmapDrawableTranscoder(RuntimeEnvironment.getApplication().getResources())
                .transcode(BitmapResource.obtain(green(), new BitmapPoolAdapter()), new Options()).get());
        // The bitmap transcoder is passed in, so a BitmapDrawable's bytes should match what
        // toBytes produces for the same bitmap.
        DrawableBytesTranscoder drawables = new DrawableBytesTranscoder(new BitmapPoolAdapter(), toBytes, new GifBytesTranscoder());
        System.out.println("bitmap drawable to bytes: " + drawables.transcode(new SimpleResource<>(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), green())), new Options()).get().length);
        // The result is printed without get(), so this line works whether or not a resource comes
        // back for a ColorDrawable.
        System.out.println("color drawable to bytes: " + drawables.transcode(new SimpleResource<>(new ColorDrawable(Color.RED)), new Options()));
        // The same resource value is expected back, so this prints "same".
        System.out.println("identity: " + UnitTranscoder.get().transcode(new SimpleResource<>("same"), new Options()).get());

        // The JSON sets a frame rate of 30, in point 0, out point 60 and a 10x10 size, with no
        // layers. A null cache key means the composition is not cached.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
        // The arguments are start value 0, end value 1, no interpolator, and frames 15 to 45.
        // Against the 0–60 span of the composition, those frames sit a quarter and three quarters
        // of the way through.
        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 1f, null, 15f, 45f);
        System.out.println("keyframe 15-45 of 0-60: progress " + keyframe.getStartProgress() + " to " + keyframe.getEndProgress());

        CompatPaint paint = new CompatPaint();
        // 400 lies outside the 0–255 alpha range; the print shows what CompatPaint keeps.
        paint.setAlpha(400);
        System.out.println("CompatPaint alpha after setAlpha(400): " + paint.getAlpha());
    }

    /**
     * Gives a fresh 8x8 ARGB_8888 bitmap on each call, filled with opaque green.
     */
    private static Bitmap green() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        return bitmap;
    }
}
