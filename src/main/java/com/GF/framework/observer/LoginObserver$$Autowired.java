package com.GF.framework.observer;

/**
 * Generated injection for LoginObserver, whose class is not part of this program: nothing to set.
 */
public class LoginObserver$$Autowired {
    public static void initAutowired() {
    }
}
