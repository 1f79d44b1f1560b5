/*
 * Converts a drawable resource to bytes by dispatching on its runtime type. Bitmap drawables go to
 * the bitmap transcoder and GIF drawables to the GIF transcoder; any other drawable yields null.
 * The two delegates are supplied by the caller, for example BitmapBytesTranscoder and
 * GifBytesTranscoder.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull  ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped in a pool-backed BitmapResource so that a delegate recycling
            // it, as BitmapBytesTranscoder does, returns it to the pool.
            return bitmapTranscoder.transcode(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                    options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(castToGif(toTranscode), options);
        } else {
            // A null result tells the caller that this drawable type, for example a plain color
            // drawable, has no byte form here.
            return null;
        }
    }

    @NonNull
    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> castToGif(@NonNull Resource<Drawable> toCast) {
        // Unchecked cast through the raw type; it is valid only because transcode has already
        // checked that get() returned a GifDrawable.
        return (Resource<GifDrawable>) (Resource) toCast;
    }
}
