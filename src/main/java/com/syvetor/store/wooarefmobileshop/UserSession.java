/*
 * Wraps the private preferences file user_session. A user counts as logged in when a user_id key
 * exists, whatever its value, and the customer is stored as a JSON string under customer.
 */
package com.syvetor.store.wooarefmobileshop;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class UserSession {

    private final SharedPreferences preferences;

    public UserSession(Context context) {
        preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public boolean userIsLoggedIn() {
        return preferences.contains("user_id");
    }

    public int getUserId() {
        // Gives 0 when no id is stored.
        return preferences.getInt("user_id", 0);
    }

    public void setCustomerJson(JSONObject customer) {
        preferences.edit().putString("customer", customer.toString()).apply();
    }
}
