/*
 * Empty event class; delivering an instance is the whole signal.
 */
package com.obveren.radish.entity.eventbus;

public class ReGetSiteEvent {
}
