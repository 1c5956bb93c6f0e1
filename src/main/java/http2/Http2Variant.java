/*
 * Names the header frame kinds, SPDY or HTTP/2, passed to Handler.headers.
 */
package http2;

public enum Http2Variant {
    SPDY_SYN_STREAM,
    SPDY_REPLY,
    SPDY_HEADERS,
    HTTP_20_HEADERS
}
