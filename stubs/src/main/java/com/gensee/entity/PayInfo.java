/*
 * Stand-in for the Gensee SDK's PayInfo (com.gensee.entity), written for this project from its
 * callers: a payment request of a room (only passed to a listener method the app leaves empty).
 */
package com.gensee.entity;

public class PayInfo {
}
