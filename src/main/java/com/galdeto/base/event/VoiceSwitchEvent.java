package com.galdeto.base.event;

/**
 * Posted when voice announcements are switched on or off.
 */
public class VoiceSwitchEvent {
}
