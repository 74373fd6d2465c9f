/*
 * An immutable implementation of NameValuePair: both fields are fixed at construction, and the
 * getters return them unchanged.
 */
package com.calberen.model.network;

/**
 * A request parameter: a name and its string value, both kept as given (either may be null).
 */
public class BasicNameValuePair implements NameValuePair {

    private final String name;

    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
