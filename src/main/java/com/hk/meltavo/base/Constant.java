/*
 * Holds a shared status bar height, -1 until some code assigns it.
 */
package com.hk.meltavo.base;

public class Constant {
    public static int StatusBarHeight = -1;
}
