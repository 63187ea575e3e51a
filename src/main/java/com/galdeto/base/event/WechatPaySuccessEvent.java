package com.galdeto.base.event;

/**
 * Posted when a WeChat payment succeeds.
 */
public class WechatPaySuccessEvent {
}
