package com.lornelio.xbase.tools;

/**
 * Guards a submit against running twice: getCommitLock() takes the lock and answers false while
 * it is already taken.
 */
public class CommitLock {
    private boolean locked;

    public synchronized boolean getCommitLock() {
        if (locked) return false;
        locked = true;
        return true;
    }

    public synchronized void setCommitUnLock() {
        locked = false;
    }
}
