// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeResult (AMap search SDK): only a type here,
// since the app asks for addresses of points synchronously.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
