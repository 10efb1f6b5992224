/*
 * Stand-in for the Gensee SDK's VotePlayerGroup (com.gensee.vote), written for this project from
 * its callers: a vote of a live room (only passed to listener methods that just log).
 */
package com.gensee.vote;

public class VotePlayerGroup {
}
