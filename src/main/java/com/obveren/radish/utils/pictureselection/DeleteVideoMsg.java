/*
 * Empty marker event posted on EventBus to request deleting a viewed video.
 */
package com.obveren.radish.utils.pictureselection;

public class DeleteVideoMsg {
    public  DeleteVideoMsg(){}
}
