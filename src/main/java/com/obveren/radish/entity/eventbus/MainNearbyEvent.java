/*
 * Event with no fields; only its type carries meaning to receivers.
 */
package com.obveren.radish.entity.eventbus;

public class MainNearbyEvent {
}
