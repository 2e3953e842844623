package com.doris.media.picker.model;

/**
 * Stand-in for the media picker library (not served): one media file by its path.
 */
public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
