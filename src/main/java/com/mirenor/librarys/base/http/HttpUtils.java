/*
 * Class with no members; it holds no state and no helper methods.
 */
package com.mirenor.librarys.base.http;

public class HttpUtils {
}
