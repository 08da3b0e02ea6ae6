// Stand-in for com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean (the A–Z index library's
// item base): an item names the text it is indexed by (getTarget); the index bar fills in that
// text's pinyin and its index letter. An item that needs no pinyin sets its own letter and keeps
// its place in the list. The sticky header of an item's group shows getSuspensionTag.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {

    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text the item is indexed and sorted by. */
    public abstract String getTarget();

    /** Whether the index letter comes from the pinyin of getTarget. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text of the sticky header over the item's group: its index letter. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
