/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry): adds Java objects to the
 * page's JavaScript.
 */
package com.just.agentweb;

public interface JsInterfaceHolder {
    /** The object's @JavascriptInterface methods become window.<name>.<method> in the page. */
    JsInterfaceHolder addJavaObject(String name, Object object);
}
