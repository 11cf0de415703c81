/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry): asked before a page gets
 * a permission (location, camera, microphone).
 */
package com.just.agentweb;

public interface PermissionInterceptor {
    /** Returns true to refuse the page the permissions, false to let the request go on. */
    boolean intercept(String url, String[] permissions, String action);
}
