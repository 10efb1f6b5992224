// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.cache;

/**
 * How a request uses the cache kept by {@link com.lzy.okgo.db.CacheManager}.
 */
public enum CacheMode {
    /** No cache: always the network, nothing stored. */
    DEFAULT,
    /** No cache: always the network, nothing stored. */
    NO_CACHE,
    /** A valid cached copy is delivered to onCacheSuccess and the network is skipped; otherwise the network. */
    IF_NONE_CACHE_REQUEST,
    /** A valid cached copy goes to onCacheSuccess first, then the network result follows. */
    FIRST_CACHE_THEN_REQUEST
}
