package com.dratetor.router.model;

/**
 * One collection point: Eb the platform, Em the kind (1 click, 4 success).
 */
public class CollectInfo {
    private String eb;
    private String em;

    public void setEb(String eb) {
        this.eb = eb;
    }

    public void setEm(String em) {
        this.em = em;
    }

    @Override
    public String toString() {
        return "CollectInfo{eb=" + eb + ", em=" + em + "}";
    }
}
