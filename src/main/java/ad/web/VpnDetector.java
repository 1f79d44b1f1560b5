/*
 * Reports whether a VPN appears active, with one method per API range. Up to API 23 it scans
 * ConnectivityManager networks for one that has the VPN transport and lacks NOT_VPN. Above that it
 * collects the names of interfaces that are up and checks for tun0. Any throwable is logged and
 * the result is false.
 */
package ad.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VpnDetector {
    public static boolean isVpnActive(Context context) {
        // The bound is inclusive: API 23 uses the network scan and API 24 uses the interface
        // check.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    for (Network network : manager.getAllNetworks()) {
                        // A network that gives no capabilities (one just gone) is skipped; any
                        // exception is caught and treated as no VPN.
                        NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network);
                        if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
                            return true;
                        }
                    }
                }

            } catch (Throwable t) {
                // The fixed text is passed as the tag and the stack trace as the message.
                Log.e("Failed collecting ivc data", Log.getStackTraceString(t));
            }
            return false;
        } else {
            List<String> interfaceNameList = new ArrayList<>();
            try {
                // If getNetworkInterfaces returns null, Collections.list throws, the catch below
                // handles it, and the result is false.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    // Interfaces that are down are ignored. Only the exact name tun0 matches, so
                    // names such as tun1 or ppp0 do not count.
                    if (networkInterface.isUp()) {
                        interfaceNameList.add(networkInterface.getName());
                    }
                }
                /*Match the tunnel interface "tun0" among the active interfaces.*/
                return interfaceNameList.contains("tun0");
            } catch (Throwable t) {
                Log.e("Failed collecting ivc data", Log.getStackTraceString(t));
                return false;
            }
        }
    }
}
