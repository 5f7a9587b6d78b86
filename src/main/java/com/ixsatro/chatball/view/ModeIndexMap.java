/*
 * Fills two static int tables at class load that map mode positions to small ordinals, one from
 * SizeMode constants and one from AxisMode constants. Each entry is written inside its own try, so
 * a NoSuchFieldError for one constant leaves that slot at 0 while the others still fill.
 */
package com.ixsatro.chatball.view;

final class ModeIndexMap {
    static final int[] firstModeIndex;
    static final int[] secondModeIndex;

    static {
        // Calling modes() first makes SizeMode initialize before its constants are read.
        SizeMode.modes();
        // Five slots: positions 0, 3 and 4 get 1, 2 and 3, and positions 1 and 2 stay 0.
        firstModeIndex = new int[5];
        try {
            int mode = SizeMode.modeOne;
            firstModeIndex[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            int mode = SizeMode.modeFour;
            firstModeIndex[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            int mode = SizeMode.modeFive;
            firstModeIndex[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        AxisMode.modes();
        // Four slots, filled with 1 to 4 in order.
        secondModeIndex = new int[4];

        try {
            int mode = AxisMode.modeOne;
            secondModeIndex[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            int mode = AxisMode.modeTwo;
            secondModeIndex[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            int mode = AxisMode.modeThree;
            secondModeIndex[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            int mode = AxisMode.modeFour;
            secondModeIndex[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
