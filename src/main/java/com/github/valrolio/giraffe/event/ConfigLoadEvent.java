package com.github.valrolio.giraffe.event;

/**
 * Posted sticky by CoreApp once the app's properties have been loaded and configured.
 */
public class ConfigLoadEvent {
}
