/*
 * Lombok's @Data and @AllArgsConstructor generate accessors, equals and hashCode, toString, and a
 * constructor that takes name, then bitrate.
 */
package com.mirenor.librarys.record.http;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A definition the player can switch to or download at: its label (标清, 高清, 超清) and the
 * Polyv bitrate number (1 to 3).
 */
@Data
@AllArgsConstructor
public class DefinitionBean {

    private String name;
    private int bitrate;
}
