package com.obveren.radish.entity.params.msg;

import java.io.Serializable;

/**
 * chat/send：发送一条私信
 * type "0" text (cnt), "1" image (m0 = image URL), "2" voice (audio URL, duration in seconds),
 * "3" video (video URL). The message goes to the user "to"; identifier names the conversation when
 * it is already known.
 */
public class MsgSendParams implements Serializable {
    private String _t;
    private String to;
    private String identifier;
    private String type;
    private String cnt;
    private String m0;
    private String audio;
    private String duration;
    private String video;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getM0() {
        return m0;
    }

    public void setM0(String m0) {
        this.m0 = m0;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
