// Stand-in for the Polyv video SDK's definitions (com.easefun.polyvsdk), written for this project from its callers.
package com.easefun.polyvsdk;

/**
 * Definitions by number, as the app counts them: 1 standard (流畅), 3 super (超清).
 */
public enum PolyvBitRate {
    /**
     * The SDK's enum also has ziDong (0) and gaoQing (2), which this stub lacks.
     */
    liuChang(1),
    chaoQing(3);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
