package com.galdeto.base.event;

/**
 * Posted after the user leaves a class; the home page reloads.
 */
public class ClassChangeEvent {
}
