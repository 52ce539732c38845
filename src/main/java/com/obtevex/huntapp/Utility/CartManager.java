/*
 * Stores the cart as a JSON array under the key "items". Each change reads the whole list, edits
 * it in memory and writes it back. Nothing is cached between calls, so separate CartManager
 * instances see the same stored cart. Lines merge by product id and are removed by list position.
 */
package com.obtevex.huntapp.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtevex.huntapp.Models.ProductDetailResponse;

import java.util.ArrayList;
import java.util.List;

/** The marketplace cart, kept on the device as JSON in the SharedPreferences file "cart". */
public class CartManager {
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public CartManager(Context context) {
        prefs = context.getSharedPreferences("cart", Context.MODE_PRIVATE);
    }

    public List<ProductDetailResponse> getCartItems() {
        // A missing key falls back to "[]", giving an empty list. Gson can also return null, which
        // the next line turns into an empty list.
        List<ProductDetailResponse> items = gson.fromJson(prefs.getString("items", "[]"),
                new TypeToken<List<ProductDetailResponse>>() {
                }.getType());
        return items == null ? new ArrayList<>() : items;
    }

    private void save(List<ProductDetailResponse> items) {
        // apply writes to disk later, but the in-memory preferences change at once, so the next
        // getCartItems already sees the edit.
        prefs.edit().putString("items", gson.toJson(items)).apply();
    }

    /** Adds the item's count to the line of the same product, or appends a new line. */
    public void addItemToCart(ProductDetailResponse item, Activity activity) {
        List<ProductDetailResponse> items = getCartItems();
        boolean found = false;
        for (ProductDetailResponse line : items) {
            // Lines with a null id never match, so an incoming item with a null id is always
            // appended as a new line.
            if (line.getId() != null && line.getId().equals(item.getId())) {
                // For example, an existing count of 2 plus an incoming 3 gives 5.
                line.setCount(line.getCount() + item.getCount());
                found = true;
                break;
            }
        }
        if (!found) {
            items.add(item);
        }
        save(items);
        // Dismisses the shared progress dialog once the cart is saved.
        CommandMethod.hideProgressDialog(activity);
    }

    /** One less of the line at position; the line goes at 0. */
    public void removeItemFromCart(int position) {
        List<ProductDetailResponse> items = getCartItems();
        if (position < 0 || position >= items.size()) {
            return;
        }
        ProductDetailResponse line = items.get(position);
        // A null count is treated like 1. A count of 3 becomes 2, and a count of 1 removes the
        // line.
        if (line.getCount() == null || line.getCount() <= 1) {
            items.remove(position);
        } else {
            line.setCount(line.getCount() - 1);
        }
        save(items);
    }

    /**
     * Drops the whole line whatever its count; an out-of-range position changes nothing.
     */
    public void removeAllFromCart(int position) {
        List<ProductDetailResponse> items = getCartItems();
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            save(items);
        }
    }
}
