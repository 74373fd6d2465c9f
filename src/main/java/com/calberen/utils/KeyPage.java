/*
 * Thin static pass-throughs to jBCrypt's BCrypt. gensalt builds a salt for the given log2 cost,
 * and hashpw hashes a password with such a salt.
 */
package com.calberen.utils;

import org.mindrot.jbcrypt.BCrypt;

/**
 * OpenBSD-style bcrypt ("$2a$"), used by ApiClient for the session cookie: the served jBCrypt
 * library's gensalt and hashpw.
 */
public class KeyPage {

    public static String gensalt(int logRounds) {
        return BCrypt.gensalt(logRounds);
    }

    public static String hashpw(String password, String salt) {
        return BCrypt.hashpw(password, salt);
    }
}
