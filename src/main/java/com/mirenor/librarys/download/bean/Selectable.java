package com.mirenor.librarys.download.bean;

/**
 * Lets list rows of any kind report whether they are checked.
 */
public interface Selectable {

    boolean isSelected();

}
