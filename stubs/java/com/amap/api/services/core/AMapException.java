// Stand-in for AMap's com.amap.api.services.core.AMapException (AMap search SDK): its success code, which
// the search callbacks of the stand-in always report.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
