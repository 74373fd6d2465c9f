/*
 * Empty response type with no fields to read.
 */
package com.calberen.response;

public class DummyResponse {
}
