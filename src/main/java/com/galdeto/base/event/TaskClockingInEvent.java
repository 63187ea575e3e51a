package com.galdeto.base.event;

/**
 * Posted after a successful clock-in; the task screens close.
 */
public class TaskClockingInEvent {
}
