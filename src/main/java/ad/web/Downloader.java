/*
 * Downloads a URL into a file with HttpURLConnection and records the downloaded length in SdkPrefs
 * under a key derived from the URL. openConnection builds every connection with a 15 s connect
 * timeout and a 30 s read timeout. It bypasses any proxy unless a debug system property reads
 * "true".
 */
package ad.web;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class Downloader {


  public void download(File file, String url) {
    InputStream in = null;
    FileOutputStream out = null;
    HttpURLConnection urlConnection = null;
    try {
      urlConnection = openConnection(url);
      urlConnection.setInstanceFollowRedirects(true);
      urlConnection.setRequestMethod("GET");
      urlConnection.connect();
      // Only a 200 response writes the file; any other code leaves the file and the stored length
      // untouched.
      int respCode = urlConnection.getResponseCode();
      if (respCode == HttpURLConnection.HTTP_OK) {
        in = urlConnection.getInputStream();
        out = new FileOutputStream(file);
        FileText.copyStream(in, out);
        // Recorded after the copy finishes, so the stored length covers the whole body.
        SdkPrefs.putLong(FileKeys.keyFor(url), file.length());
      }
    } catch (Exception e) {
      Sdk.getInstance().getErrorHandler().recordException(e);
    }finally {
      // Runs in finally, so the path and current length are logged after failures as well.
      AdLog.error("downLoadFile  = " + file.getAbsolutePath() + " " + file.length());
      FileText.closeQuietly(in,out);
      FileText.disconnectQuietly(urlConnection);
    }
  }

  public static HttpURLConnection openConnection(String url) throws IOException{
    URL newUrl = new URL(url);
    // the system proxy is only used when this debug property is set
    boolean forceOpen = false;
    try {
      // SystemProperties is reached through reflection; any failure leaves forceOpen false, so the
      // connection skips the proxy.
      Class<?> classType = Class.forName("android.os.SystemProperties");
      Method getString = classType.getMethod("get", new Class[]{String.class,
          String.class});
      String res = (String) getString.invoke(null, new Object[]{
          "debug.spinlog.enable", ""});
      forceOpen = "true".equals(res);
    } catch (Exception e) {
      e.printStackTrace();
    }
    HttpURLConnection urlConnection;
    if (forceOpen) {
      urlConnection = (HttpURLConnection) newUrl.openConnection();
    } else {
      urlConnection = (HttpURLConnection) newUrl
          .openConnection(Proxy.NO_PROXY);
    }
    // Both timeouts are in milliseconds: 15000 is 15 s to connect, 30000 is 30 s per read.
    urlConnection.setConnectTimeout(15000);
    urlConnection.setReadTimeout(30000);
    return urlConnection;
  }

  public static class Holder{
    public final static Downloader instance = new Downloader();
  }

}
