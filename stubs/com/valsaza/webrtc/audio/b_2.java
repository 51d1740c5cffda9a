// Stand-in for the WebRTC plugin's audio-router listener lambda (its kind).
package com.valsaza.webrtc.audio;

public class b_2 {
    public final int a;

    public b_2(int kind) {
        this.a = kind;
    }
}
