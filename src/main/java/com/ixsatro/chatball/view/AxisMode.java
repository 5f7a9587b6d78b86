package com.ixsatro.chatball.view;

/**
 * Has no enum constants. It only holds the int modes 1 to 4 (the second table of ModeIndexMap).
 */
enum AxisMode {
    ;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;
    public static final int modeFour = 4;
    private static final int[] allModes = new int[]{modeOne, modeTwo, modeThree, modeFour};

    public static int[] modes() {
        return (int[]) allModes.clone();
    }
}
