/*
 * Wraps an OkHttp Cookie, which is not itself Serializable, so it can go through Java
 * serialization by way of custom writeObject and readObject. Writing reads from the cookie given
 * to the constructor, while reading rebuilds a new Cookie with Cookie.Builder. getCookies returns
 * the rebuilt cookie when there is one, otherwise the original.
 */
package com.tencent.txentertainment.apputils.httputil.cookieutil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 可序列化的Cookie包装类，用于持久化Cookie
 */
public class SerializableOkHttpCookies implements Serializable {

    private static final long serialVersionUID = 763618247875550322L;

    /**
     * Both cookie fields are transient because Cookie has no default serialization; writeObject
     * and readObject carry their contents by hand.
     */
    private final transient Cookie originalCookies;

    private transient Cookie decodedCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.originalCookies = cookies;
    }

    public Cookie getCookies() {
        Cookie clientCookies = originalCookies;
        if (decodedCookies != null) {
            clientCookies = decodedCookies;
        }

        return clientCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // This field order is the stream format: name, value, expiry, domain, path, then four
        // flags; readObject must read in exactly this order.
        out.writeObject(originalCookies.name());
        out.writeObject(originalCookies.value());
        out.writeLong(originalCookies.expiresAt());
        out.writeObject(originalCookies.domain());
        out.writeObject(originalCookies.path());
        out.writeBoolean(originalCookies.secure());
        out.writeBoolean(originalCookies.httpOnly());
        out.writeBoolean(originalCookies.hostOnly());
        out.writeBoolean(originalCookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        // The trailing persistent flag is left unread; calling expiresAt on the builder already
        // marks the rebuilt cookie persistent.
        boolean hostOnly = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // hostOnlyDomain limits the cookie to that exact host, while domain also matches
        // subdomains, so the original matching rule is restored.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        decodedCookies = builder.build();
    }

}
