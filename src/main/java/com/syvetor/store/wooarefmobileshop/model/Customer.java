/*
 * Customer as JSON: id, email and username keep their own names, and the two name parts use
 * snake_case keys.
 */
package com.syvetor.store.wooarefmobileshop.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Customer {

    public int id;
    public String email, username;
    @JsonProperty("first_name")
    public String firstName;
    @JsonProperty("last_name")
    public String lastName;
}
