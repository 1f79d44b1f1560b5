package ad.web;

/**
 * The preference key under which a downloaded file's size is kept.
 */
public class FileKeys {
    public static String keyFor(String url) {
        // Example: "img/a.png" gives the key "file_size_img/a.png".
        return "file_size_" + url;
    }
}
