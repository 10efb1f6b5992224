/*
 * Serializable evaluation record: an id, an integer score and a long timestamp, with Lombok
 * accessors.
 */
package com.mirenor.librarys.imwebsocket.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class EvaluationBean implements Serializable {
    private static final long serialVersionUID = 3854302429670065958L;
    private String evaluation_id;
    private int score;
    private long timestamp;
}
