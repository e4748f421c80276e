// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto): the largest file size and side of the saved image.
package com.jph.takephoto.compress;

public class CompressConfig {
    public int maxSize, maxPixel;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
