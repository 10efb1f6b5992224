/*
 * Stand-in for the Gensee SDK's LiveInfo (com.gensee.entity), written for this project from its
 * callers: a live room's info (only passed to a listener method the app leaves empty).
 */
package com.gensee.entity;

public class LiveInfo {
}
