package com.calberen.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * OpenBSD-style bcrypt ("$2a$"), used by ApiClient for the session cookie: gensalt makes a salt
 * string "$2a$NN$" + 22 characters, and hashpw returns that salt followed by the 31-character
 * hash.
 * <p>
 * Blowfish starts from the hexadecimal digits of pi (the P array, then the four S boxes); they
 * are computed once when the class loads instead of being listed here.
 */
public class KeyPage {

    private static final int BCRYPT_SALT_LEN = 16;

    private static final int BLOWFISH_NUM_ROUNDS = 16;
    private static final int P_LENGTH = BLOWFISH_NUM_ROUNDS + 2;
    private static final int S_LENGTH = 4 * 256;

    private static final int[] P_ORIG;
    private static final int[] S_ORIG;

    /**
     * "OrpheanBeholderScryDoubt", the text bcrypt encrypts 64 times with the derived key.
     */
    private static final int[] BF_CRYPT_CIPHERTEXT = {
            0x4f727068, 0x65616e42, 0x65686f6c, 0x64657253, 0x63727944, 0x6f756274
    };

    private static final char[] BASE64_CODE = "./ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

    private static final byte[] INDEX_64 = new byte[128];

    static {
        int[] piWords = piFractionWords(P_LENGTH + S_LENGTH);
        P_ORIG = new int[P_LENGTH];
        S_ORIG = new int[S_LENGTH];
        System.arraycopy(piWords, 0, P_ORIG, 0, P_LENGTH);
        System.arraycopy(piWords, P_LENGTH, S_ORIG, 0, S_LENGTH);

        for (int i = 0; i < INDEX_64.length; i++) {
            INDEX_64[i] = -1;
        }
        for (int i = 0; i < BASE64_CODE.length; i++) {
            INDEX_64[BASE64_CODE[i]] = (byte) i;
        }
    }

    private int[] P;
    private int[] S;

    /**
     * A fresh random salt for 2^logRounds rounds; logRounds must be 4..31.
     */
    public static String gensalt(int logRounds) {
        if (logRounds < 4 || logRounds > 31) {
            throw new IllegalArgumentException("Bad number of rounds");
        }
        byte[] rnd = new byte[BCRYPT_SALT_LEN];
        new SecureRandom().nextBytes(rnd);

        StringBuilder salt = new StringBuilder();
        salt.append("$2a$");
        if (logRounds < 10) {
            salt.append('0');
        }
        salt.append(logRounds);
        salt.append('$');
        encodeBase64(rnd, rnd.length, salt);
        return salt.toString();
    }

    /**
     * Hashes the password with a salt from gensalt (or a previous hash, whose salt part is used).
     */
    public static String hashpw(String password, String salt) {
        if (salt == null || salt.length() < 28 || salt.charAt(0) != '$' || salt.charAt(1) != '2') {
            throw new IllegalArgumentException("Invalid salt");
        }
        char minor = 0;
        int off;
        if (salt.charAt(2) == '$') {
            off = 3;
        } else {
            minor = salt.charAt(2);
            if (minor != 'a' || salt.charAt(3) != '$') {
                throw new IllegalArgumentException("Invalid salt revision");
            }
            off = 4;
        }
        if (salt.charAt(off + 2) > '$') {
            throw new IllegalArgumentException("Missing salt rounds");
        }
        int rounds = Integer.parseInt(salt.substring(off, off + 2));
        if (rounds < 4 || rounds > 31) {
            throw new IllegalArgumentException("Bad number of rounds");
        }
        String realSalt = salt.substring(off + 3, off + 25);

        byte[] passwordBytes;
        try {
            passwordBytes = (password + (minor >= 'a' ? "\000" : "")).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError("UTF-8 is not supported");
        }
        byte[] saltBytes = decodeBase64(realSalt, BCRYPT_SALT_LEN);

        KeyPage keyPage = new KeyPage();
        byte[] hashed = keyPage.cryptRaw(passwordBytes, saltBytes, rounds);

        StringBuilder result = new StringBuilder();
        result.append("$2");
        if (minor >= 'a') {
            result.append(minor);
        }
        result.append('$');
        if (rounds < 10) {
            result.append('0');
        }
        result.append(rounds);
        result.append('$');
        encodeBase64(saltBytes, saltBytes.length, result);
        encodeBase64(hashed, BF_CRYPT_CIPHERTEXT.length * 4 - 1, result);
        return result.toString();
    }

    private byte[] cryptRaw(byte[] password, byte[] salt, int logRounds) {
        int[] cdata = BF_CRYPT_CIPHERTEXT.clone();
        int clen = cdata.length;
        long rounds = 1L << logRounds;

        P = P_ORIG.clone();
        S = S_ORIG.clone();
        eksKey(salt, password);
        for (long i = 0; i < rounds; i++) {
            key(password);
            key(salt);
        }

        for (int i = 0; i < 64; i++) {
            for (int j = 0; j < (clen >> 1); j++) {
                encipher(cdata, j << 1);
            }
        }

        byte[] ret = new byte[clen * 4];
        for (int i = 0, j = 0; i < clen; i++) {
            ret[j++] = (byte) ((cdata[i] >> 24) & 0xff);
            ret[j++] = (byte) ((cdata[i] >> 16) & 0xff);
            ret[j++] = (byte) ((cdata[i] >> 8) & 0xff);
            ret[j++] = (byte) (cdata[i] & 0xff);
        }
        return ret;
    }

    private void encipher(int[] lr, int off) {
        int l = lr[off];
        int r = lr[off + 1];
        int n;

        l ^= P[0];
        for (int i = 0; i <= BLOWFISH_NUM_ROUNDS - 2; ) {
            n = S[(l >> 24) & 0xff];
            n += S[0x100 | ((l >> 16) & 0xff)];
            n ^= S[0x200 | ((l >> 8) & 0xff)];
            n += S[0x300 | (l & 0xff)];
            r ^= n ^ P[++i];

            n = S[(r >> 24) & 0xff];
            n += S[0x100 | ((r >> 16) & 0xff)];
            n ^= S[0x200 | ((r >> 8) & 0xff)];
            n += S[0x300 | (r & 0xff)];
            l ^= n ^ P[++i];
        }
        lr[off] = r ^ P[BLOWFISH_NUM_ROUNDS + 1];
        lr[off + 1] = l;
    }

    /**
     * The next four bytes of data as a big-endian word, wrapping around at the end. offp[0] is
     * advanced past them.
     */
    private static int streamToWord(byte[] data, int[] offp) {
        int word = 0;
        int off = offp[0];
        for (int i = 0; i < 4; i++) {
            word = (word << 8) | (data[off] & 0xff);
            off = (off + 1) % data.length;
        }
        offp[0] = off;
        return word;
    }

    private void key(byte[] key) {
        int[] koffp = {0};
        int[] lr = {0, 0};

        for (int i = 0; i < P.length; i++) {
            P[i] = P[i] ^ streamToWord(key, koffp);
        }
        for (int i = 0; i < P.length; i += 2) {
            encipher(lr, 0);
            P[i] = lr[0];
            P[i + 1] = lr[1];
        }
        for (int i = 0; i < S.length; i += 2) {
            encipher(lr, 0);
            S[i] = lr[0];
            S[i + 1] = lr[1];
        }
    }

    /**
     * The expensive key schedule: like key, but also mixes the salt into every block.
     */
    private void eksKey(byte[] data, byte[] key) {
        int[] koffp = {0};
        int[] doffp = {0};
        int[] lr = {0, 0};

        for (int i = 0; i < P.length; i++) {
            P[i] = P[i] ^ streamToWord(key, koffp);
        }
        for (int i = 0; i < P.length; i += 2) {
            lr[0] ^= streamToWord(data, doffp);
            lr[1] ^= streamToWord(data, doffp);
            encipher(lr, 0);
            P[i] = lr[0];
            P[i + 1] = lr[1];
        }
        for (int i = 0; i < S.length; i += 2) {
            lr[0] ^= streamToWord(data, doffp);
            lr[1] ^= streamToWord(data, doffp);
            encipher(lr, 0);
            S[i] = lr[0];
            S[i + 1] = lr[1];
        }
    }

    /**
     * bcrypt's base64 (its own alphabet, no padding) of the first len bytes.
     */
    private static void encodeBase64(byte[] d, int len, StringBuilder rs) {
        int off = 0;
        int c1;
        int c2;
        while (off < len) {
            c1 = d[off++] & 0xff;
            rs.append(BASE64_CODE[(c1 >> 2) & 0x3f]);
            c1 = (c1 & 0x03) << 4;
            if (off >= len) {
                rs.append(BASE64_CODE[c1 & 0x3f]);
                break;
            }
            c2 = d[off++] & 0xff;
            c1 |= (c2 >> 4) & 0x0f;
            rs.append(BASE64_CODE[c1 & 0x3f]);
            c1 = (c2 & 0x0f) << 2;
            if (off >= len) {
                rs.append(BASE64_CODE[c1 & 0x3f]);
                break;
            }
            c2 = d[off++] & 0xff;
            c1 |= (c2 >> 6) & 0x03;
            rs.append(BASE64_CODE[c1 & 0x3f]);
            rs.append(BASE64_CODE[c2 & 0x3f]);
        }
    }

    private static int char64(char x) {
        if (x >= INDEX_64.length) {
            return -1;
        }
        return INDEX_64[x];
    }

    /**
     * Decodes at most maxLen bytes of bcrypt base64.
     */
    private static byte[] decodeBase64(String s, int maxLen) {
        byte[] out = new byte[maxLen];
        int off = 0;
        int slen = s.length();
        int olen = 0;
        int c1, c2, c3, c4;
        while (off < slen - 1 && olen < maxLen) {
            c1 = char64(s.charAt(off++));
            c2 = char64(s.charAt(off++));
            if (c1 == -1 || c2 == -1) {
                break;
            }
            out[olen] = (byte) ((c1 << 2) | ((c2 & 0x30) >> 4));
            if (++olen >= maxLen || off >= slen) {
                break;
            }
            c3 = char64(s.charAt(off++));
            if (c3 == -1) {
                break;
            }
            out[olen] = (byte) (((c2 & 0x0f) << 4) | ((c3 & 0x3c) >> 2));
            if (++olen >= maxLen || off >= slen) {
                break;
            }
            c4 = char64(s.charAt(off++));
            out[olen] = (byte) (((c3 & 0x03) << 6) | c4);
            ++olen;
        }
        if (olen < maxLen) {
            byte[] shorter = new byte[olen];
            System.arraycopy(out, 0, shorter, 0, olen);
            return shorter;
        }
        return out;
    }

    /**
     * The first count 32-bit words of the fractional part of pi in hexadecimal, from Machin's
     * formula pi = 16 atan(1/5) - 4 atan(1/239) in fixed point with 64 guard bits.
     */
    private static int[] piFractionWords(int count) {
        int bits = count * 32;
        int guard = 64;
        BigInteger scale = BigInteger.ONE.shiftLeft(bits + guard);
        BigInteger pi = arctanInverse(5, scale).shiftLeft(4).subtract(arctanInverse(239, scale).shiftLeft(2));
        BigInteger fraction = pi.shiftRight(guard).subtract(BigInteger.valueOf(3).shiftLeft(bits));

        int[] words = new int[count];
        BigInteger mask = BigInteger.valueOf(0xffffffffL);
        for (int i = 0; i < count; i++) {
            words[i] = fraction.shiftRight(bits - 32 * (i + 1)).and(mask).intValue();
        }
        return words;
    }

    /**
     * atan(1/x) * scale, summing the series 1/x - 1/(3x^3) + 1/(5x^5) - ...
     */
    private static BigInteger arctanInverse(int x, BigInteger scale) {
        BigInteger xSquared = BigInteger.valueOf((long) x * x);
        BigInteger term = scale.divide(BigInteger.valueOf(x));
        BigInteger sum = term;
        int k = 1;
        while (term.signum() != 0) {
            term = term.divide(xSquared);
            BigInteger part = term.divide(BigInteger.valueOf(2L * k + 1));
            sum = (k % 2 == 1) ? sum.subtract(part) : sum.add(part);
            k++;
        }
        return sum;
    }
}
