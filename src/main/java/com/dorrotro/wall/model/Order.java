/*
 * Holds the purchase fields that Gson reads from its JSON.
 */
package com.dorrotro.wall.model;

/** A purchase as its original JSON tells it; purchaseState 0 is paid. */
public class Order {
    public String orderId;
    public String productId;
    public int purchaseState;
}
