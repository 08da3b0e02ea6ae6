/*
 * Read-only from Java: a list of ListBean entries, each holding one ImagesBean with a single
 * String b. With no setters anywhere, values arrive only through direct field writes. A null list
 * or images must be checked before chaining getters.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class AdvertiseBannerParams implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Message
    public static class ListBean implements Serializable {
        private ImagesBean images;

        public ImagesBean getImages() {
            return images;
        }

        @Message
        public static class ImagesBean implements Serializable {
            private String b;

            public String getB() {
                return b;
            }
        }
    }
}
