package com.galdeto.base.event;

/**
 * Posted when the "announce time" switch changes.
 */
public class SpeekTimeChangeEvent {
}
