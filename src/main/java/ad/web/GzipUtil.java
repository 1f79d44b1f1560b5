/*
 * Gzip-compresses and decompresses byte arrays in memory. IO errors are reported to the SDK error
 * handler instead of being thrown. Both methods work entirely on ByteArray streams, and the result
 * is taken from the output buffer once the gzip stream has been handled.
 */
package ad.web;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {
    //压缩
    public static byte[] compress(byte[] data) {
        // In test mode the input array itself comes back unchanged.
        if (ConfigChecks.isTestMode()) {
            return data;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // close writes the gzip trailer into bos, so the bytes must be read only after this.
            gzip.close();
        } catch (IOException e) {
            Sdk.getInstance().getErrorHandler().recordException(e);
        }

        // If writing failed, whatever bytes bos holds are still returned.
        return bos.toByteArray();
    }

    /**
     * 解压
     *
     * @return 解压后的数据
     */
    public static byte[] decompress(byte[] data) {
        // Null or empty input yields null, not an empty array.
        if (null == data || data.length == 0) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        ByteArrayInputStream bais = null;
        GZIPInputStream gzip = null;
        byte[] buf;
        byte[] rt_data = null;
        try {  //  创建一个新的输出流
            bos = new ByteArrayOutputStream();
            //  创建一个 ByteArrayInputStream，使用 data 作为其缓冲区数组
            bais = new ByteArrayInputStream(data);
            //  使用默认缓冲区大小创建一个 GZIPInputStream
            gzip = new GZIPInputStream(bais);
            buf = new byte[1024];
            int num = -1;
            //  将未压缩数据读入一个字节数组
            while ((num = gzip.read(buf, 0, buf.length)) != -1) {

                bos.write(buf, 0, num);
            }

            gzip.close();

            bais.close();
            //  关闭此输出流并释放与此流有关的所有系统资源
            rt_data = bos.toByteArray();
            bos.flush();
            bos.close();

        } catch (Exception e) {
            try {

                Sdk.getInstance().getErrorHandler().recordException(e);
            } finally {
                try {
                    if (gzip != null) {
                        gzip.close();
                    }
                    if (bais != null) {
                        bais.close();
                    }
                    if (bos != null) {
                        rt_data = bos.toByteArray();
                        bos.flush();
                        bos.close();
                    }
                } catch (Exception e1) {
                    Sdk.getInstance().getErrorHandler().recordException(e1);
                }
            }
        } finally {
            // This runs on both paths and closes the streams again. Closing ByteArray streams more
            // than once has no effect.
            try {
                if (gzip != null) {
                    gzip.close();
                }
                if (bais != null) {
                    bais.close();
                }
                if (bos != null) {
                    bos.toByteArray();
                    bos.flush();
                    bos.close();
                }
            } catch (Exception e) {
                Sdk.getInstance().getErrorHandler().recordException(e);
            }
        }
        return rt_data;
    }
}
