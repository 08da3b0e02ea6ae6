/*
 * Empty marker class that carries no data; its type alone is the event.
 */
package com.obveren.radish.entity.eventbus;

public class SetBigTextSize {//字体设置，大
}
