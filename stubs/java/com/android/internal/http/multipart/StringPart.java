package com.android.internal.http.multipart;

/** Stand-in for Android's hidden StringPart: a text field, written by commons-httpclient 3.1's StringPart. */
public class StringPart extends org.apache.commons.httpclient.methods.multipart.StringPart implements Part {

    public StringPart(String name, String value, String charset) {
        super(name, value, charset);
    }
}
