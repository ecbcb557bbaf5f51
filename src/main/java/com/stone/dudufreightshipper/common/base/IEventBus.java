package com.stone.dudufreightshipper.common.base;

/**
 * Marker: the base classes register a component that implements it with EventBus while it lives.
 */
public interface IEventBus {
}
