/*
 * Stand-in for the Gensee SDK's ServiceType (com.gensee.common), written for this project from its
 * callers: the kind of Gensee service a client joins.
 */
package com.gensee.common;

public enum ServiceType {
    WEBCAST,
    ST_CASTLINE
}
