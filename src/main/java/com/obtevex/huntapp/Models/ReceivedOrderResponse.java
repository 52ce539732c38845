/*
 * Reuses every field and accessor of PlacedOrderResponse unchanged, since Gson also fills
 * inherited fields.
 */
package com.obtevex.huntapp.Models;

public class ReceivedOrderResponse extends PlacedOrderResponse {
}
