/*
 * Read-only contract for a named string value, such as a request parameter.
 */
package com.calberen.model.network;

public interface NameValuePair {
    String getName();
    String getValue();
}
