/*
 * Runs regex patterns over a text and records the start (inclusive) and end (exclusive) offsets of
 * every match as a KeyPoint.
 */
package com.mirenor.librarys.imwebsocket.util.matcher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatcherUtils {
    /**
     * 处理关键字变色末尾
     */
    public static List<KeyPoint> parseKeyPoint(String text, String pattern) {
        List<KeyPoint> kptList = new ArrayList<>();
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        while (m.find()) {
            KeyPoint kp = new KeyPoint(m.start(), m.end());
            kptList.add(kp);
        }
        return kptList;
    }

    /**
     * Patterns run one after another, so the list is grouped by pattern rather than sorted by
     * offset, and overlapping spans are all kept; e.g. patterns "ab" and "b" on "ab" give (0,2)
     * then (1,2).
     */
    public static List<KeyPoint> parseKeyPoint(String text, List<String> patterns) {
        List<KeyPoint> kptList = new ArrayList<>();
        for (String pattern : patterns) {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(text);
            while (m.find()) {
                KeyPoint kp = new KeyPoint(m.start(), m.end());
                kptList.add(kp);
            }
        }
        return kptList;
    }
}
