/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.obveren.radish.entity.eventbus;

public class SiteFragmentBean7 {
}
