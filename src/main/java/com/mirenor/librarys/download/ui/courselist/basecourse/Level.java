/*
 * Int constants for the three course nesting levels; the @IntDef lets lint check annotated ints,
 * and source retention drops it at runtime.
 */
package com.mirenor.librarys.download.ui.courselist.basecourse;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc   : 课程的级别
 * </pre>
 */
@IntDef({Level.LEVEL_FIRST, Level.LEVEL_SECOND, Level.LEVEL_THIRD})
@Retention(RetentionPolicy.SOURCE)
public @interface Level {
    int LEVEL_FIRST = 0;

    int LEVEL_SECOND = 1;

    int LEVEL_THIRD = 2;

}
