package com.se7.android;

/**
 * These are menu resource ids (type 0x0d), entries 0 to 2, for MenuInflater.inflate.
 */
public final class R$menu {
    public static final int detail = 0x7f0d0000;
    public static final int main = 0x7f0d0001;
    public static final int resource = 0x7f0d0002;
}
