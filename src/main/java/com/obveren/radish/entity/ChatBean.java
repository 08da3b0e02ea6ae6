/*
 * Serializable record of four strings, the shop and customer ids and two avatar strings, each with
 * a plain getter and setter; all are null until set.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

public class ChatBean implements Serializable {
    private String shopId;
    private String customerId;
    private String shopAvatar;
    private String consumerAvatar;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getShopAvatar() {
        return shopAvatar;
    }

    public void setShopAvatar(String shopAvatar) {
        this.shopAvatar = shopAvatar;
    }

    public String getConsumerAvatar() {
        return consumerAvatar;
    }

    public void setConsumerAvatar(String consumerAvatar) {
        this.consumerAvatar = consumerAvatar;
    }

}
