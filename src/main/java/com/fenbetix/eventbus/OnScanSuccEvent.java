package com.fenbetix.eventbus;

/**
 * A barcode was scanned for an order: the decoded text and the order's id.
 */
public class OnScanSuccEvent {
    private final String barCode;
    private final String orderId;

    /**
     * Both values are stored as given, and null is not checked.
     */
    public OnScanSuccEvent(String barCode, String orderId) {
        this.barCode = barCode;
        this.orderId = orderId;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getOrderId() {
        return orderId;
    }
}
