/*
 * Glide transcoder that compresses a bitmap resource into a byte array in the chosen format and
 * quality; the default is JPEG at quality 100.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }


    @Override
    @Nullable
    public Resource<byte[]> transcode(
            @NonNull Resource<Bitmap> toTranscode,
            @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Compresses into memory first, then recycles the source resource. After this the returned
        // bytes are all that remain, and the bitmap must not be used again.
        toTranscode.get().compress(format, quality, os);
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
