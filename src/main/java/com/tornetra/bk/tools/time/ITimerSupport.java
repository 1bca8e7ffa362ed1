/*
 * Declares start, pause, resume, stop and reset operations for a timer.
 */
package com.tornetra.bk.tools.time;

public interface ITimerSupport {

    void start();

    void pause();

    void resume();

    void stop();

    void reset();

}
