/*
 * Makes an OkHttp Cookie serializable by writing its fields one by one in writeObject and
 * rebuilding a Cookie from them in readObject. The final field holds the wrapped cookie when the
 * object is constructed. A deserialized copy has that field null and keeps the rebuilt cookie in
 * clientCookies, and getCookies() returns whichever one is present.
 */
package org.ralvano.retrofit.library.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {

    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Reads the fields in exactly the order writeObject writes them: name, value, expiry, domain,
     * path, then four flags.
     */
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        String name = (String) inputStream.readObject();
        String object = (String) inputStream.readObject();
        long expiresAt = inputStream.readLong();
        String domain = (String) inputStream.readObject();
        String path = (String) inputStream.readObject();
        boolean secure = inputStream.readBoolean();
        boolean httpOnly = inputStream.readBoolean();
        boolean hostOnly = inputStream.readBoolean();
        // persistent flag is read but not applied
        inputStream.readBoolean();
        // expiresAt also marks the rebuilt cookie persistent, whatever the stored flag said.
        Cookie.Builder builder = new Cookie.Builder().name(name).value(object).expiresAt(expiresAt);
        // hostOnlyDomain restricts the cookie to that exact host, while domain lets subdomains
        // match too.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(cookies.name());
        stream.writeObject(cookies.value());
        stream.writeLong(cookies.expiresAt());
        stream.writeObject(cookies.domain());
        stream.writeObject(cookies.path());
        stream.writeBoolean(cookies.secure());
        stream.writeBoolean(cookies.httpOnly());
        stream.writeBoolean(cookies.hostOnly());
        stream.writeBoolean(cookies.persistent());

    }

    public Cookie getCookies() {
        Cookie cookies = this.cookies;
        if (clientCookies != null) {
            cookies = clientCookies;
        }
        return cookies;
    }
}
