/*
 * Copies an InputStream into a file through a byte buffer borrowed from a shared ArrayPool. It
 * returns true only when every byte was written and the file closed; an IOException is logged at
 * debug level and reported as false.
 */
package media.loader;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class StreamEncoder implements Encoder<InputStream> {

  private static final String TAG = "StreamEncoder";
  private final ArrayPool bytePool;

  public StreamEncoder(ArrayPool bytePool) {
    this.bytePool = bytePool;
  }

  @Override
  public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull Options options) {
    // The buffer goes back to the pool in the finally block, so neither success nor failure keeps
    // it.
    byte[] buffer = bytePool.get(65536, byte[].class);
    boolean success = false;
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      int read;
      while ((read = data.read(buffer)) != -1) {
        os.write(buffer, 0, read);
      }
      // Closing here, inside the try, means a failure during the final close lands in the catch
      // and success stays false.
      os.close();
      success = true;
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
      bytePool.put(buffer);
    }
    return success;
  }
}
