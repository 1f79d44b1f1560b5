package ad.web;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;

public class CacheFiles {

  /**
   * Places the URI's path component under the app's files directory, so "img/a.png" becomes
   * filesDir/img/a.png. Returns null for an empty uri, or when canonical paths show the result
   * escaping that directory, as "../../x" would.
   */
  public static File resolveFile(String uri) {
    if (TextUtils.isEmpty(uri)) {
      return null;
    }
    Sdk sdk = Sdk.InstanceHolder.instance;
    // files directory path is resolved lazily and cached on the SDK instance
    if (sdk.filesDirPath == null) {
      sdk.filesDirPath = sdk.getApplication().getFilesDir().getPath();
    }
    File file = new File(sdk.filesDirPath, URI.create(uri).getPath());
    if (!isInside(new File(sdk.filesDirPath), file)) {
      return null;
    }
    return file;
  }

  private static boolean isInside(File base, File file) {
    try {
      String basePath = base.getCanonicalPath();
      String filePath = file.getCanonicalPath();
      // The trailing separator keeps a sibling such as ".../files2" from matching the base
      // ".../files". An IOException counts as outside.
      String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      return filePath.equals(basePath) || filePath.startsWith(prefix);
    } catch (IOException e) {
      return false;
    }
  }
}
