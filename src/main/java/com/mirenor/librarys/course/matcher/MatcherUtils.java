/*
 * Finds each case-insensitive occurrence of a literal search string in content and returns it as a
 * start/end pair.
 */
package com.mirenor.librarys.course.matcher;

import com.mirenor.librarys.imwebsocket.util.matcher.KeyPoint;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatcherUtils {

    /**
     * 解析关键词在内容中出现的位置（忽略大小写）
     */
    public static List<KeyPoint> parseKeyPoint(String content, String search) {
        List<KeyPoint> list = new ArrayList<>();
        // 查找关键词的下标
        Pattern pattern = Pattern.compile(Pattern.quote(search.toLowerCase()));
        Matcher matcher = pattern.matcher(content.toLowerCase());
        // 存储每个关键词的下标
        while (matcher.find()) {
            KeyPoint position = new KeyPoint(matcher.start(), matcher.end());
            list.add(position);
        }
        return list;
    }
}
