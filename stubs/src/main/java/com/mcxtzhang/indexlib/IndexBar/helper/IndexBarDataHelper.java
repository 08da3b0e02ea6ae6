// Stand-in for the A–Z index library's data helper (com.mcxtzhang.indexlib.IndexBar.helper):
// turns each item's target into pinyin (pinyin4j, first reading of each character), takes its
// first letter A–Z as the index letter ("#" for anything else) and sorts items by letter ("#"
// last) and then pinyin. Items that need no pinyin keep their own letter and their place.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBarDataHelper {

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public IndexBarDataHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Fills in pinyin and index letters, then sorts the list in place. */
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        convert(datas);
        sort(datas);
    }

    /** Fills in the pinyin and the index letter of every item that needs pinyin. */
    public void convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean == null || !bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
    }

    /** Sorts the items that need pinyin among the places they hold; the others stay put. */
    @SuppressWarnings("unchecked")
    public void sort(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return;
        }
        List<BaseIndexPinyinBean> list = (List<BaseIndexPinyinBean>) datas;
        List<Integer> slots = new ArrayList<>();
        List<BaseIndexPinyinBean> movable = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BaseIndexPinyinBean bean = list.get(i);
            if (bean != null && bean.isNeedToPinyin()) {
                slots.add(i);
                movable.add(bean);
            }
        }
        Collections.sort(movable, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                String ta = a.getBaseIndexTag() == null ? "#" : a.getBaseIndexTag();
                String tb = b.getBaseIndexTag() == null ? "#" : b.getBaseIndexTag();
                if (!ta.equals(tb)) {
                    if ("#".equals(ta)) {
                        return 1;
                    }
                    if ("#".equals(tb)) {
                        return -1;
                    }
                    return ta.compareTo(tb);
                }
                String pa = a.getBaseIndexPinyin() == null ? "" : a.getBaseIndexPinyin();
                String pb = b.getBaseIndexPinyin() == null ? "" : b.getBaseIndexPinyin();
                return pa.compareTo(pb);
            }
        });
        for (int i = 0; i < slots.size(); i++) {
            list.set(slots.get(i), movable.get(i));
        }
    }

    /** The index letters in list order, each once. */
    public List<String> getIndexTags(List<? extends BaseIndexPinyinBean> datas) {
        List<String> tags = new ArrayList<>();
        if (datas == null) {
            return tags;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean == null ? null : bean.getBaseIndexTag();
            if (tag != null && !tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return tags;
    }

    private String toPinyin(String target) {
        if (target == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < target.length(); i++) {
            char c = target.charAt(i);
            String[] readings = null;
            if (c >= 0x3400 && c <= 0x9FFF) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    readings = null;
                }
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
