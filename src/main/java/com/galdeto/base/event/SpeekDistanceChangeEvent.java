package com.galdeto.base.event;

/**
 * Posted when the "announce distance" switch changes.
 */
public class SpeekDistanceChangeEvent {
}
