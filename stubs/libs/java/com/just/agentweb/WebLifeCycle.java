/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry): ties the WebView to the
 * activity's lifecycle.
 */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
