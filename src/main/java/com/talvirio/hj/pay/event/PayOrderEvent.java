package com.talvirio.hj.pay.event;

/**
 * Posted after a take-out order is paid, so order lists reload.
 */
public class PayOrderEvent {
}
