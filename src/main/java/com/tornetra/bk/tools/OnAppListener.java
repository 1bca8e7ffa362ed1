package com.tornetra.bk.tools;

public interface OnAppListener {

    /**
     * A view, popup or dialog reports to its host: code names the event, values carry its data.
     */
    interface OnViewChangeListener {
        void onCallback(int code, Object... values);
    }
}
