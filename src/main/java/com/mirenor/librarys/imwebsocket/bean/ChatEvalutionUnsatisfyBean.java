/*
 * Serializable pair of a name and an integer id, with Lombok-generated accessors and equality.
 */
package com.mirenor.librarys.imwebsocket.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ChatEvalutionUnsatisfyBean implements Serializable {
    private static final long serialVersionUID = 8865955802772242910L;
    private String name;
    private int id;
}
