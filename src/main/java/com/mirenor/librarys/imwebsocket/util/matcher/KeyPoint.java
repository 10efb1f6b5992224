/*
 * Holds one matched range as two ints with Lombok accessors; end minus start is the match length,
 * e.g. start 3 and end 7 cover four characters, 3 through 6.
 */
package com.mirenor.librarys.imwebsocket.util.matcher;

import java.io.Serializable;

import lombok.Data;

/**
 * One match of a keyword in a text: start inclusive, end exclusive (Matcher.start()/end()). Kept
 * in ChatBean.points, so it is Serializable like the bean.
 */
@Data
public class KeyPoint implements Serializable {

    private static final long serialVersionUID = -3386315512637734911L;

    private int start;
    private int end;

    public KeyPoint() {
    }

    public KeyPoint(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
