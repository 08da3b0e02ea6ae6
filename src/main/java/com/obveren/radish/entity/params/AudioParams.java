/*
 * Carries _t, raw audio bytes and an audio_url, each with a getter and a setter. getAudio and
 * setAudio pass the same byte array reference, so editing the array after setting it changes what
 * this object holds.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

/**
 * upload/audio：上传一段语音，返回它的地址 audio_url
 */
public class AudioParams implements Serializable {
    private String _t;
    private byte[] audio;
    private String audio_url;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public byte[] getAudio() {
        return audio;
    }

    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}
