package com.hk.meltavo;

import com.android.volley.toolbox.HurlStack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Volley's connections under Robolectric (robolectric.properties names it) go through the JDK's HttpURLConnection,
 * which sends a URL as written; Android's own percent-encodes what a URL can't hold (spaces, non-ASCII text, a
 * stray %), and the app's URLs rely on that. This encodes them the same way before the connection opens.
 */
@Implements(HurlStack.class)
public class AndroidUrls {

    @Implementation
    protected HttpURLConnection createConnection(URL url) throws IOException {
        String s = url.toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean escape = c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2));
            if (c > ' ' && c < 127 && c != '"' && c != '<' && c != '>' && (c != '%' || escape)) {
                out.append(c);
            } else {
                for (byte b : String.valueOf(c).getBytes(StandardCharsets.UTF_8)) {
                    out.append(String.format("%%%02X", b & 0xff));
                }
            }
        }
        return (HttpURLConnection) new URL(out.toString()).openConnection();
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
