package com.mirenor.librarys.download.bean;

/**
 * Id, name and nesting depth shared by the document tree rows.
 */
public interface TreeDepth {

    String getId();

    String getName();

    int getDepth();

}
