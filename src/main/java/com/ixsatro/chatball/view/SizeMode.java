/*
 * Enum with no constants, used as a holder for five mode numbers, 1 to 5, which modes() hands out
 * as an array.
 */
package com.ixsatro.chatball.view;

enum SizeMode {
    ;
    public static final int modeOne = 1;
    private static int modeTwo = 2;
    private static int modeThree = 3;
    public static final int modeFour = 4;
    public static final int modeFive = 5;
    private static final int[] allModes;

    static {
        allModes = new int[]{modeOne, modeTwo, modeThree, modeFour, modeFive};
    }

    public static int[] modes() {
        // Returns a copy, so callers cannot change allModes.
        return (int[]) allModes.clone();
    }
}
