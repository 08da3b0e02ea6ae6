/*
 * Carries parent, video_url, _t and a raw byte array named video, each with a plain getter and
 * setter.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class VideoParams implements Serializable {
  private String parent;
  private String video_url;
  /**
   * getVideo returns this same array, so writes into it alter the bytes held here.
   */
  private byte[] video;
  private String _t;

  public byte[] getVideo() {
    return video;
  }

  public void setVideo(byte[] video) {
    this.video = video;
  }

  public String get_t() {
    return _t;
  }

  public void set_t(String _t) {
    this._t = _t;
  }

  public String getParent() {
    return parent;
  }

  public void setParent(String parent) {
    this.parent = parent;
  }

  public String getVideo_url() {
    return video_url;
  }

  public void setVideo_url(String video_url) {
    this.video_url = video_url;
  }
}
