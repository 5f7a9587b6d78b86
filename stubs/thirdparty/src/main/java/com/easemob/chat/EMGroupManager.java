// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): groups of the logged-in user.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** The in-process service has chat rooms only, so there are no groups to load. */
    public void loadAllGroups() {
    }
}
