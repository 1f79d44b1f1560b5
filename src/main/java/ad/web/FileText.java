/*
 * Helpers that read a whole file into a UTF-8 string, copy between streams, and close streams or
 * HTTP connections. Close and disconnect failures are printed instead of thrown.
 */
package ad.web;

import android.os.Build;
import android.os.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

public class FileText {
  
  /**
   * Returns null when the file is missing, the input can't be opened, or decoding fails. If a read
   * fails partway, the error is recorded, and the bytes copied so far are still decoded and
   * returned.
   */
  public static String readFileToString(File file) {
    ByteArrayOutputStream output = null;
    {
      if (!file.exists()) {
        output = null;
      } else {
        FileInputStream input = null;
        try {
          input = new FileInputStream(file);
          // The buffer is created only after the input opens. That is why an open failure leaves
          // output null and the method returns null.
          output = new ByteArrayOutputStream(1000);
          copyStream(input, output);
        } catch (Exception e) {
          Sdk.InstanceHolder.instance.getErrorHandler().recordException(e);
        } finally {
          closeQuietly(input, null);
        }
      }
    }
    if (output == null) {
      return null;
    } else {
      try {
        return output.toString("UTF-8");
      } catch (UnsupportedEncodingException e) {
        Sdk.InstanceHolder.instance.getErrorHandler().recordException(e);
      } finally {
        closeQuietly(null, output);
      }
      
      return null;
    }
  }
  
  /**
   * Neither stream is closed here. Below API 29 the data is copied through an 8 KB buffer and then
   * flushed. From 29 on it uses android.os.FileUtils.copy, which exists only from that API level.
   */
  public static void copyStream(InputStream input, OutputStream output) throws IOException {
    if (Build.VERSION.SDK_INT < 29) {
      int n = 0;
      final byte[] buffer = new byte[1024 * 8];
      while (-1 != (n = input.read(buffer))) {
        output.write(buffer, 0, n);
      }
      output.flush();
    } else {
      FileUtils.copy(input, output);
    }
  }
  
  public static void closeQuietly(InputStream input, OutputStream output) {
    if (null != input) {
      try {
        input.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    
    if (null != output) {
      try {
        output.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      
    }
  }
  
  public static void disconnectQuietly(HttpURLConnection connection) {
    if (null != connection) {
      try {
        connection.disconnect();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
