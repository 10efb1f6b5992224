package com.mirenor.librarys.imwebsocket.em;

/**
 * 问答的典型状态
 * 0：待抢答， 1：问题超时，2：通话中，3 ：问题结束，4智能未解决，5 智能已解决，
 * 6 智能问题已结束未解决，7 智能问题未结束未评价
 */

public enum QuestionTypeEnum {
    /**
     * Ordinals 0 to 7 follow the numbered states above, and a new state must go at the end to keep
     * them.
     */
    待抢答, 问题超时, 通话中, 问题已结束, 智能未解决, 智能已解决, 智能已结束未解决, 智能未结束未评价;
}
