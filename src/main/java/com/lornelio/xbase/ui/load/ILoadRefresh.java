/*
 * Callback that DefaultLoadView calls when its failure message is tapped to retry.
 */
package com.lornelio.xbase.ui.load;

public interface ILoadRefresh {
    void onRefresh();
}
