// Stand-in for the Easemob chat SDK 2.x (com.easemob): connection state of the logged-in client.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    /** -1014: the same account logged in on another client. */
    void onDisconnected(int error);
}
