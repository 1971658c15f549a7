package com.GF.framework.observable;

/**
 * Generated injection for LoginObservable, whose class is not part of this program: nothing to set.
 */
public class LoginObservable$$Autowired {
    public static void initAutowired() {
    }
}
