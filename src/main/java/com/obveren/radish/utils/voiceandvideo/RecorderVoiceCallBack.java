/*
 * Reports either a finished result as a byte array or an argument-less error.
 */
package com.obveren.radish.utils.voiceandvideo;

public interface RecorderVoiceCallBack {
    void complete(byte[] data);
    void error();
}
