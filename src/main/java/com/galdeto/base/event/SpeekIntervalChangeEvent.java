package com.galdeto.base.event;

/**
 * Posted when the announcement interval changes.
 */
public class SpeekIntervalChangeEvent {
}
