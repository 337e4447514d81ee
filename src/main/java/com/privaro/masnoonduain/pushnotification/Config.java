/*
 * Global mutable strings, empty by default, that any code can read or overwrite.
 */
package com.privaro.masnoonduain.pushnotification;

public class Config {
    public static String title = "";
    public static String content = "";
    public static String imageUrl = "";
    public static String gameUrl = "";
}
