/*
 * Two argument-free hooks, start and stop, for an implementer to receive.
 */
package com.obveren.radish.utils.voiceandvideo;

public interface PlayRecorderCallBack {
    void start();
    void stop();
}
