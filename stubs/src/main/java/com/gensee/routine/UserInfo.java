/*
 * Stand-in for the Gensee SDK's UserInfo (com.gensee.routine), written for this project from its
 * callers: a user of a live room (only passed to listener methods the app leaves empty).
 */
package com.gensee.routine;

public class UserInfo {
}
