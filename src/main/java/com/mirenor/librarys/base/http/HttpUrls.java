/*
 * Declares no members, so it adds no constants or methods.
 */
package com.mirenor.librarys.base.http;

public interface HttpUrls {
}
