package com.GF.framework;

/**
 * Generated injection for YCBasic, whose class is not part of this program: nothing to set.
 */
public class YCBasic$$Autowired {
    public static void initAutowired() {
    }
}
