// Stand-in for the HTTPDNS resolver MSDKDnsResolver (shrunk name "c"; SDK not available): hands the lookup
// on to InetAddress and answers "ipv4;ipv6" with the families found ("" when nothing resolves).
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver instance = new MSDKDnsResolver();
    private Context context;

    public static MSDKDnsResolver getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public String getAddrByName(String host) {
        String ipv4 = null;
        String ipv6 = null;
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (ipv4 == null && address instanceof Inet4Address) {
                    ipv4 = address.getHostAddress();
                } else if (ipv6 == null && address instanceof Inet6Address) {
                    ipv6 = address.getHostAddress();
                }
            }
        } catch (UnknownHostException e) {
            return "";
        }
        if (ipv4 != null && ipv6 != null) {
            return ipv4 + ";" + ipv6;
        }
        return ipv4 != null ? ipv4 : (ipv6 != null ? ipv6 : "");
    }
}
