/*
 * Empty event class with no fields; it carries nothing beyond its type.
 */
package com.github.valrolio.giraffe.event;

public class BaseEvent {
}
