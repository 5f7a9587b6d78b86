package com.github.valrolio.giraffe.event;

/**
 * Posted by CoreApp once every manager has started.
 */
public class AppInitEvent {
}
