// Stand-in for the app's back end, which can't be had: a refusal ends a path's work early; the
// server answers it as the envelope {code, message} (HTTP status stays 200, as the app reads the
// code from the body).
package com.alvenex.gangrong.standin;

public class Refusal extends RuntimeException {
    public final int code;

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
