/*
 * Carries the string _t, an id, an ImageBean and a raw byte array, each exposed through a getter
 * and setter that do no checking.
 */
package com.obveren.radish.entity.params;

import com.obveren.radish.entity.ImageBean;

import java.io.Serializable;

public class AvatarParams implements Serializable {
  private String _t;
  private String id;
  private ImageBean images;
  /**
   * getImage returns this same array, so writes into it change the bytes held here.
   */
  private byte[] image;

  public ImageBean getImages() {
    return images;
  }

  public void setImages(ImageBean images) {
    this.images = images;
  }

  public byte[] getImage() {
    return image;
  }

  public void setImage(byte[] image) {
    this.image = image;
  }

  public String get_t() {
    return _t;
  }

  public void set_t(String _t) {
    this._t = _t;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

}
