/*
 * Guesses whether the app runs in an emulator by OR-ing five heuristics over system properties,
 * /proc/cpuinfo and android.os.Build fields. Evaluation short-circuits. As a result, the shell
 * call in checkEmulatorAndroidProperties runs only when the QEMU, product property and ABI checks
 * all return false.
 */
package ad.web;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class EmulatorDetector {

    public static boolean isEmulator() {
        return checkQEMU() || checkEmulatorProperties() || checkEmulatorCpu() || checkEmulatorAndroidProperties()
                || checkEmulatorFingerprint();
    }

    private static boolean checkQEMU() {
        String qemu = SystemProperties.get("ro.kernel.qemu", "");
        return "1".equals(qemu);
    }

    private static boolean checkEmulatorProperties() {
        String model = SystemProperties.get("ro.product.model", "");
        String manufacturer = SystemProperties.get("ro.product.manufacturer", "");
        String device = SystemProperties.get("ro.product.device", "");

        // Matching uses lowercase substrings, so a model "sdk_gphone64" or a device "generic_x86"
        // matches. Empty values are skipped.
        return (!TextUtils.isEmpty(model) && model.toLowerCase().contains("sdk"))
                || (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("unknown"))
                || (!TextUtils.isEmpty(device) && device.toLowerCase().contains("generic"));
    }

    private static boolean checkEmulatorCpu() {
        String abi = SystemProperties.get("ro.product.cpu.abi", "");
        // Any ABI containing "x86" counts, "x86_64" included.
        return !TextUtils.isEmpty(abi) && (abi.contains("x86"));
    }

    private static boolean checkEmulatorAndroidProperties() {

        String cpuInfo = null;
        String[] cmds = {"cat /proc/cpuinfo"};
        Process process = null;
        DataOutputStream os = null;
        BufferedReader reader = null;
        BufferedReader es = null;
        StringBuilder strBuilder = null;
        try {
            // Feeds "cat /proc/cpuinfo" and then "exit" to an sh process on stdin. It waits for
            // the shell to end before reading its output.
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String tmpCmd : cmds) {
                if (tmpCmd != null) {
                    os.write(tmpCmd.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();

            strBuilder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            es = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are concatenated with no separator, which only matters for the substring
                // test below.
                strBuilder.append(line);
            }
            // drain the error stream
            while ((es.readLine()) != null) {

            }
        } catch (IOException e) {
            // Failures are printed and swallowed. If one happens before strBuilder is created, the
            // method returns false.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed and the process destroyed on every path, including after a
            // failure.
            try {
                if (os != null)
                    os.close();
                if (reader != null)
                    reader.close();
                if (es != null)
                    es.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }

        if (strBuilder != null) {
            cpuInfo = strBuilder.toString();
        }

        // True when the CPU text contains "intel" or "amd" in any letter case.
        return !TextUtils.isEmpty(cpuInfo) && (cpuInfo.toLowerCase().contains("intel") || cpuInfo.toLowerCase().contains("amd"));
    }

    private static boolean checkEmulatorFingerprint()
    {
        // Because && binds tighter than ||, the QC_Reference_Phone board test counts only when the
        // manufacturer isn't Xiaomi. The first group needs all six sdk_gphone conditions together,
        // and any other clause alone is enough.
        return (Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                && Build.FINGERPRINT.endsWith(":user/release-keys")
                && Build.MANUFACTURER.equals("Google")
                && Build.PRODUCT.startsWith("sdk_gphone_")
                && Build.BRAND.equals("google")
                && Build.MODEL.startsWith("sdk_gphone_"))
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || "QC_Reference_Phone".equals( Build.BOARD )
                && !"Xiaomi".equalsIgnoreCase( Build.MANUFACTURER )
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HOST.startsWith("Build")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.equals("google_sdk");
    }
}
