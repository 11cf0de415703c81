/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry): the web client settings
 * the app names.
 */
package com.just.agentweb;

public class DefaultWebClient {

    /** What to do with links that other apps would open (non-http schemes). */
    public enum OpenOtherPageWays {
        /** Open them in the other app. */
        DERECT,
        /** Ask the user first. */
        ASK,
        /** Never open them. */
        DISALLOW
    }
}
