/*
 * Carries no data; receivers react to the type alone.
 */
package com.obveren.radish.entity.eventbus;

public class MainNewEvent {
}
