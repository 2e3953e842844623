/*
 * Holds a category name with its sticker ids; the getter hands back the same list it was given,
 * with no copy.
 */
package com.taltano.logo.moban.entity;

import java.util.List;

/**
 * One sticker category: its name and its drawable ids.
 */
public class Scmodel {
    private final String name;
    private final List<Integer> imagelist;

    public Scmodel(String name, List<Integer> imagelist) {
        this.name = name;
        this.imagelist = imagelist;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getImagelist() {
        return imagelist;
    }
}
