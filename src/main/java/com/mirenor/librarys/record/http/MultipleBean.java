/*
 * Lombok generates accessors, equals and hashCode, toString, and a constructor that takes the
 * label, then the speed factor.
 */
package com.mirenor.librarys.record.http;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A playback speed offered in the speed panel: its label (e.g. "1.2倍") and the factor.
 */
@Data
@AllArgsConstructor
public class MultipleBean {

    private String name;
    private float multiple;
}
