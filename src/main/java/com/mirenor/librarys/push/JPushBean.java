/*
 * Holds the alias, tags and mobile number for PushHelper.setData, with Lombok @Data supplying the
 * accessors and toString.
 */
package com.mirenor.librarys.push;

import java.util.Set;

import lombok.Data;

@Data
public class JPushBean {
    String alias;
    Set<String> tags;
    String mobile;


}
