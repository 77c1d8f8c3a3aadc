/*
 * Creates an OkHttp client limited to HTTP/1.1 whose host lookups are answered by an HTTPDNS
 * resolver. The system resolver is used instead whenever that answer yields no usable address.
 */
package com.tencent.txentertainment.apputils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class HttpClientFactory {
    public static OkHttpClient createHttpClient() {
        try {
            // Certificates and host names are checked by the platform defaults
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.protocols(Arrays.asList(Protocol.HTTP_1_1))
                    .dns(new Dns() {
                        @Override
                        public List<InetAddress> lookup(String host) throws UnknownHostException {
                            // A null host fails as an unknown host, the same way as any other
                            // failed lookup.
                            if (host == null) {
                                throw new UnknownHostException("host == null");
                            }
                            // HTTPDNS answers with the addresses separated by ';'
                            String result = com.tencent.msdk.dns.MSDKDnsResolver.getInstance().getAddrByName(host);
                            String[] addressStrings = result.split(";");

                            List<InetAddress> inetAddresses = new ArrayList<>();
                            for (int i = 0; i < addressStrings.length; i++) {
                                String addr = addressStrings[i];
                                // Empty or whitespace-only pieces, such as the middle one in
                                // "a;;b", are skipped instead of being parsed.
                                if (addr.trim().isEmpty()) {
                                    continue;
                                }
                                InetAddress address = InetAddress.getByName(addr);
                                if (!address.isAnyLocalAddress()) {
                                    inetAddresses.add(address);
                                }
                            }
                            // An empty answer, or one holding only blanks and wildcard addresses,
                            // falls back to normal system resolution.
                            if (inetAddresses.isEmpty()) {
                                return Dns.SYSTEM.lookup(host);
                            }
                            return inetAddresses;
                        }
                    });

            return builder.build();
        } catch (Exception e) {
            // Any exception during setup is rethrown unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
