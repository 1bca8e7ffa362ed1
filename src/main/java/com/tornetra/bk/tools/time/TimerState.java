/*
 * Enumerates the timer states START, PAUSE and FINISH, in that declaration order.
 */
package com.tornetra.bk.tools.time;

public enum TimerState {
    START, PAUSE, FINISH
}
