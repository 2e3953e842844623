package com.doris.media.picker.result;

import java.util.List;

/**
 * Stand-in for the media picker library (not served): the picked file paths, empty when cancelled.
 */
public class MediaPickerResult {
    private final List<String> paths;

    public MediaPickerResult(List<String> paths) {
        this.paths = paths;
    }

    public boolean isPicker() {
        return !paths.isEmpty();
    }

    public String getFirstPath() {
        return paths.get(0);
    }
}
