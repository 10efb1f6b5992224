/*
 * Carries only a repeat-order flag, false by default; Lombok generates the accessors.
 */
package com.mirenor.librarys.course.bean;

import lombok.Data;

@Data
public class CpaJudgeRepetitionPayBean {

    private boolean hasRepeatOrder;

}
