/*
 * Pairs an id with a name for a selectable item.
 */
package com.mirenor.librarys.base.bean.http;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelectedsBean implements Serializable {
    /**
     * These fields are public, so callers can read and change them without the accessors.
     */
    public String id;
    public String name;

    /**
     * Declaring the two-argument constructor removes the default one, so this keeps the bean
     * constructible empty.
     */
    public SelectedsBean() {

    }

    public SelectedsBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
