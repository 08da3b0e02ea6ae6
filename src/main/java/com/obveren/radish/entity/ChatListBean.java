/*
 * Serializable class with no fields or methods of its own.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

public class ChatListBean implements Serializable {
}
