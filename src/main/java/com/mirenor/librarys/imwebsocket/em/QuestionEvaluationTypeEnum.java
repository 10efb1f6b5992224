package com.mirenor.librarys.imwebsocket.em;

/**
 * 问答的评价 0：未评价， 1：差评,2:好评，3：超级好评
 */

public enum QuestionEvaluationTypeEnum {
    /**
     * Ordinals 0 to 3 match the codes in the comment above, so reordering would shift every
     * evaluation value.
     */
    未评价,差评,好评,超级好评;
}
