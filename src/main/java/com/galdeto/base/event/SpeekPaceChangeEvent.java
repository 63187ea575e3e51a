package com.galdeto.base.event;

/**
 * Posted when the "announce pace" switch changes.
 */
public class SpeekPaceChangeEvent {
}
