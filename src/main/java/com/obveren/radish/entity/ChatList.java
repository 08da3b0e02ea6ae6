/*
 * LitePal model with no fields; all it has comes from DataSupport.
 */
package com.obveren.radish.entity;

import org.litepal.crud.DataSupport;

public class ChatList extends DataSupport {
}
