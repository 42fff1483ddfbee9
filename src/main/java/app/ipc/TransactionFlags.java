/*
 * Holds one flag constant with a single bit set, so it can be combined with other flags by bitwise
 * OR.
 */
package app.ipc;

public final class TransactionFlags {
    /**
     * 1 << 26
     */
    public static final int FIRST_CUSTOM_FLAG = 67108864;
}
