package com.android.internal.http.multipart;

import org.apache.commons.httpclient.util.EncodingUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for Android's hidden com.android.internal.http.multipart.Part (a part of a multipart/form-data body).
 * The parts are those of commons-httpclient 3.1 (org.apache.commons.httpclient.methods.multipart), which do the
 * writing; this type gathers the StringPart and FilePart here.
 */
public interface Part {

    static byte[] generateBoundary() {
        return EncodingUtil.getAsciiBytes("----" + UUID.randomUUID().toString().replace("-", ""));
    }

    static String getContentType(byte[] boundary) {
        return "multipart/form-data; boundary=" + EncodingUtil.getAsciiString(boundary);
    }

    static void sendParts(OutputStream out, Part[] parts, byte[] boundary) throws IOException {
        org.apache.commons.httpclient.methods.multipart.Part.sendParts(out, toCommons(parts), boundary);
    }

    static long getLengthOfParts(Part[] parts, byte[] boundary) throws IOException {
        return org.apache.commons.httpclient.methods.multipart.Part.getLengthOfParts(toCommons(parts), boundary);
    }

    private static org.apache.commons.httpclient.methods.multipart.Part[] toCommons(Part[] parts) {
        return Arrays.copyOf(parts, parts.length, org.apache.commons.httpclient.methods.multipart.Part[].class);
    }
}
