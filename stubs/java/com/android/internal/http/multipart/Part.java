package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stand-in for Android's hidden com.android.internal.http.multipart.Part (a part of a multipart/form-data body).
 * The parts are those of commons-httpclient 3.1 (org.apache.commons.httpclient.methods.multipart), which do the
 * writing; this type gathers the StringPart and FilePart here.
 */
public interface Part {

    static void sendParts(OutputStream out, Part[] parts, byte[] boundary) throws IOException {
        org.apache.commons.httpclient.methods.multipart.Part.sendParts(out, toCommons(parts), boundary);
    }

    private static org.apache.commons.httpclient.methods.multipart.Part[] toCommons(Part[] parts) {
        return Arrays.copyOf(parts, parts.length, org.apache.commons.httpclient.methods.multipart.Part[].class);
    }
}
