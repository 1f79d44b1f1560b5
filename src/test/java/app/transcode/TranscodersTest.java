/*
 * Checks transcoders that turn a bitmap into PNG bytes or a BitmapDrawable,
 * DrawableBytesTranscoder's choice of target by drawable type, and UnitTranscoder's pass-through.
 * Native graphics mode makes PNG encoding and decoding produce real pixels, so colours can be
 * checked after a round trip.
 */
package app.transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranscodersTest {
    /**
     * These bytes feed the GifDrawable built below, and the GIF path of DrawableBytesTranscoder
     * must hand them back unchanged.
     */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    private static Bitmap redSquare() {
        // Every pixel is red, so any single pixel read after decoding can be checked.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void bitmapBecomesBytesAndDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        Resource<byte[]> png = new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100)
                .transcode(BitmapResource.obtain(redSquare(), new BitmapPoolAdapter()), new Options());
        Bitmap decoded = BitmapFactory.decodeByteArray(png.get(), 0, png.get().length);
        // Decoding the bytes back to red shows the transcoder wrote a real PNG.
        assertEquals(Color.RED, decoded.getPixel(2, 2));

        Bitmap bitmap = redSquare();
        Resource<BitmapDrawable> drawable = new BitmapDrawableTranscoder(context.getResources())
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());
        // The drawable wraps the very bitmap it was given.
        assertSame(bitmap, drawable.get().getBitmap());
    }

    @Test
    public void drawableBytesDispatchOnTheDrawableType() {
        Context context = RuntimeEnvironment.getApplication();
        // The dispatcher is given a bitmap transcoder and a GIF transcoder and picks one by the
        // drawable's type.
        DrawableBytesTranscoder transcoder = new DrawableBytesTranscoder(new BitmapPoolAdapter(),
                new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100), new GifBytesTranscoder());
        Resource<byte[]> fromBitmap = transcoder.transcode(
                new SimpleResource<>(new BitmapDrawable(context.getResources(), redSquare())), new Options());
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(fromBitmap.get(), 0, fromBitmap.get().length).getPixel(0, 0));

        Resource<byte[]> fromGif = transcoder.transcode(new SimpleResource<>(gif(context)), new Options());
        // For a GIF drawable the result is the exact source bytes.
        assertArrayEquals(GIF, fromGif.get());

        // A ColorDrawable matches neither type, so the result is null.
        assertNull(transcoder.transcode(new SimpleResource<>(new ColorDrawable(Color.BLUE)), new Options()));
    }

    @Test
    public void unitTranscoderHandsBackItsInput() {
        Resource<String> resource = new SimpleResource<>("same");
        // The unit transcoder returns the same resource object.
        assertSame(resource, UnitTranscoder.<String>get().transcode(resource, new Options()));
    }

    private static Drawable gif(Context context) {
        ByteBuffer buffer = ByteBuffer.wrap(GIF);
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        // The header is parsed from the buffer before the decoder gets both header and buffer; the
        // drawable then takes the decoder and a red bitmap as its first frame.
        decoder.setData(new GifHeaderParser().setData(buffer).parseHeader(), buffer);
        return new GifDrawable(context, decoder, UnitTransformation.get(), 1, 1, redSquare());
    }
}
