package com.fenbetix.eventbus;

/**
 * Posted after an order was operated on (or pushed); the order list reloads.
 */
public class OnExpressageOperateEvent {
}
