package com.talvirio.hj.pay.event;

/**
 * Posted after a dining (group-buy, auction, flash-sale) order is paid, so order lists reload.
 */
public class PayDineOrderEvent {
}
