/*
 * Stand-in for Play services' Result (sign-in is an outside service, not rebuilt; the served
 * play-services libraries need the Play services app, which the host lacks): the outcome of an
 * API call, with its status.
 */
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
