/*
 * Empty marker class with no fields; receivers act on its type alone.
 */
package com.obveren.radish.entity.eventbus;

public class SetNormalTextSize {//字体设置，中
}
