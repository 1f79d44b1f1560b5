/*
 * Derives an AES key from the SDK's app key and wraps byte arrays in AES-GCM with a 128-bit tag,
 * skipping all crypto when ConfigChecks reports test mode. It also flattens multi-valued HTTP
 * headers into single strings. The key is rebuilt by buildSecretKey on every encrypt or decrypt
 * call. Both directions share createGcmSpec with a 16-byte IV.
 */
package ad.web;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
  
  /**
   * The key is always xorKey.length (32) bytes. App key bytes are XORed position by position with
   * the mask. A 10-byte app key fills bytes 0 to 9, and bytes 10 to 31 are copied from the mask.
   * An app key longer than 32 bytes is cut to its first 32 by the SecretKeySpec length.
   */
  public static SecretKey buildSecretKey() {
    String appKey = Sdk.InstanceHolder.instance.getAppKey();

    final byte[] keyBytes = appKey.getBytes(Sdk.charset);

    for(int i = 0, count = Math.min(xorKey.length, keyBytes.length); i < count; ++i) {
      keyBytes[i] = (byte)(keyBytes[i] ^ xorKey[i]);
    }

    byte[] key;
    if (keyBytes.length < xorKey.length) {
      key = new byte[xorKey.length];
      System.arraycopy(keyBytes, 0, key, 0, keyBytes.length);
      System.arraycopy(xorKey, keyBytes.length, key, keyBytes.length, xorKey.length - keyBytes.length);
    } else {
      key = keyBytes;
    }

    SecretKey secretKey = new SecretKeySpec(key, 0, xorKey.length, "AES");
    return secretKey;
  }

  /**
   * The tag length is fixed at 128 bits, and the IV is taken from iv[offset, offset + length).
   */
  public static AlgorithmParameterSpec createGcmSpec(byte[] iv, int offset, int length) {
    return new GCMParameterSpec(128, iv, offset, length);
  }

  // 32-byte XOR mask applied to the app key bytes
  public static final byte[] xorKey = new byte[32];

  /**
   * Returns null for null or empty input. Otherwise each non-empty key with a non-null list maps
   * to its values joined by "#": ["a","b","c"] becomes "a#b#c", a single value stays as is, and an
   * empty list gives "". Entries with a null or empty key, or a null list, are dropped.
   */
  public static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
    if (headers != null && !headers.isEmpty()) {
      Map<String, String> map = new HashMap<>();
      Iterator<Entry<String, List<String>>> iterator = headers.entrySet().iterator();

      while (iterator.hasNext()) {
        Entry<String, List<String>> entry = iterator.next();
        String key = entry.getKey();
        List<String> value = entry.getValue();
        if (!TextUtils.isEmpty(key)) {
          if (value != null) {
            int size = value.size();
            StringBuilder builder = new StringBuilder();
            if (size == 1) {
              builder.append(value.get(0));
            } else {
              for (int i = 0; i < size; ++i) {
                builder.append(value.get(i));
                if (i != size - 1) {
                  builder.append("#");
                }
              }
            }

            map.put(key, builder.toString());
          }
        }
      }

      return map;
    } else {
      return null;
    }
  }

  /**
   * Treats the last 16 bytes of src as the IV and decrypts everything before them, tag included. A
   * wrong key or altered data makes doFinal throw. If src is shorter than 16 bytes, wrap throws.
   */
  public static byte[] decrypt(byte[] src) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    if (ConfigChecks.isTestMode()) {
      return src;
    }
    else {
      final byte[] iv = new byte[16];
      ByteBuffer.wrap(src, src.length - 16, 16).get(iv);
      final SecretKey k = buildSecretKey();
      final byte[] sourceData = src;

      {
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, k, createGcmSpec(iv, 0, 16));
        final byte[] destData = cipher.doFinal(sourceData, 0, src.length - 16);
        return destData;
      }
    }
  }

  /**
   * The output is the ciphertext with its tag, followed by 20 bytes. Those bytes are four groups,
   * each made of 4 IV bytes and then one byte of r in big-endian order.
   */
  public static byte[] encrypt(byte[] src) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    if (ConfigChecks.isTestMode()) {
      return src;
    }
    else {
      ThreadLocalRandom tlr = ThreadLocalRandom.current();
      int r = tlr.nextInt(0, Integer.MAX_VALUE);

      byte[] keySuffix = ByteBuffer.allocate(Integer.BYTES).putInt(r).array();

      byte[] iv = new byte[16];
      // A fresh random IV is drawn on every call, since GCM must never reuse an IV under the same
      // key.
      new SecureRandom().nextBytes(iv);

      SecretKey k = buildSecretKey();

      {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, k, createGcmSpec(iv, 0, 16));
        byte[] data = cipher.doFinal(src);

        // Example: a 10-byte plaintext gives 26 bytes from doFinal (10 bytes plus a 16-byte tag).
        // Adding 16 and 4 gives a 46-byte buffer.
        ByteBuffer buffer = ByteBuffer.allocate(data.length + 16 + keySuffix.length);
        buffer.put(data);

        // interleave 4-byte IV chunks with the suffix bytes
        for (int i = 0; i < keySuffix.length; ++i) {
          buffer.put(iv, i * 4, 4);
          buffer.put(keySuffix[i]);
        }

        return buffer.array();
      }
    }
  }
}
