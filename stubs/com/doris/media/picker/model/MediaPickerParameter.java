package com.doris.media.picker.model;

/**
 * Stand-in for the media picker library (not served): what to pick; only images are picked here.
 */
public class MediaPickerParameter {
}
