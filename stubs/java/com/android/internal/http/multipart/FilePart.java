package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileNotFoundException;

/** Stand-in for Android's hidden FilePart: a file field, written by commons-httpclient 3.1's FilePart. */
public class FilePart extends org.apache.commons.httpclient.methods.multipart.FilePart implements Part {

    public FilePart(String name, File file) throws FileNotFoundException {
        super(name, file);
    }
}
