/*
 * CHECKVALID_IN_DEBUG is a compile-time constant, so the compiler inlines it wherever it is
 * referenced.
 */
package com.meltevik.control;

public class QPBuildConfig {
    public static final boolean CHECKVALID_IN_DEBUG = true;
}
