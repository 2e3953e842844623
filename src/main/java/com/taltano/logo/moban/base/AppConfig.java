/*
 * One mutable static flag, false at start; tests set it and reset it.
 */
package com.taltano.logo.moban.base;

/**
 * Purchase state. Saving needs a purchase; nothing in the app sets canSave.
 */
public class AppConfig {
    public static boolean canSave = false;
}
