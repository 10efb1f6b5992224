/*
 * Stand-in for the Gensee SDK's BroadCastMsg (com.gensee.entity), written for this project from its
 * callers: a broadcast message of a room (only passed to listener methods the app leaves empty).
 */
package com.gensee.entity;

public class BroadCastMsg {
}
