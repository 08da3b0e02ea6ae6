/*
 * Process-wide cache that maps a video path to a string. A bounded LruCache is checked first, and
 * a map of soft references serves as a fallback that can outlive LRU eviction until the garbage
 * collector clears it. newIntence creates the single instance lazily, without synchronization.
 * putStringTime writes to both levels, and getStringTime copies a soft-reference hit back into the
 * LRU.
 */
package com.obveren.radish.utils.videocache;

import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class TimeCompress {
    private LruCache<String, String> lruCache;
    private HashMap<String, SoftReference<String>> map;
    private static TimeCompress timeCompress;

    private TimeCompress() {
        //设置最大缓存空间为最大内存的1/8
        long maxMemory = Runtime.getRuntime().maxMemory();
        // LruCache counts entries by default, since sizeOf returns 1, so this caps the entry count
        // rather than bytes; for example, 256 MB of max memory gives 33554432 entries.
        int maxSize = (int) (maxMemory / 8);
        lruCache = new LruCache<String, String>(maxSize);
        //创建软引用hashmap
        map = new LinkedHashMap<String, SoftReference<String>>();
    }

    public static TimeCompress newIntence() {
        if (timeCompress == null) {
            timeCompress = new TimeCompress();
        }
        return timeCompress;
    }

    /**
     * @param videoPath 视频路径
     * @return 缓存的字符串，未命中时为null
     */
    public String getStringTime(String videoPath) {
        String stringTime = null;
        // A null path returns null without touching either cache.
        if (videoPath != null) {
            //从内存缓存中获取
            stringTime = lruCache.get(videoPath);
            if (stringTime == null) {
                //获取软引用(内存缓存未命中)
                SoftReference<String> soft = map.get(videoPath);
                if (soft != null) {
                    //从软引用中获取(软引用命中)
                    stringTime = soft.get();
                    if (stringTime != null) {
                        //软引用中检索到数据,重新放到内存缓存中
                        lruCache.put(videoPath, stringTime);
                    }
                }
            }
        }
        return stringTime;
    }

    public void putStringTime(String videoPath, String stringTime) {
        //添加进内存缓存中
        lruCache.put(videoPath, stringTime);
        //创建软引用,添加进hashmap中
        SoftReference<String> softReference = new SoftReference<String>(stringTime);
        // The map holds one entry per path, so putting the same path again replaces both its LRU
        // value and its soft reference.
        map.put(videoPath, softReference);
    }

}
