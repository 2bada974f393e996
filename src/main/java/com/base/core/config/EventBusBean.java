package com.base.core.config;

/** Base type of the EventBus events the UI bases receive in onEvent. */
public class EventBusBean {
}
