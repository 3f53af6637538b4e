package com.lidroid.xutils.http.client;

/** Stand-in for xUtils 2's HttpRequest (HTTP client): the request methods the app sends. */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
