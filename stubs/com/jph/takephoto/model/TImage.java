// Stand-in for TakePhoto's TImage (com.jph.takephoto): the saved image file and, with compression on, its compressed copy.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath, compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed copy, null without compression. */
    public String getCompressPath() {
        return compressPath;
    }
}
