/*
 * Data-free marker class whose type alone tells receivers what happened.
 */
package com.obveren.radish.entity.eventbus;

public class SetSmallTextSize {//字体设置，小
}
