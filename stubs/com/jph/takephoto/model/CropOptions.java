// Stand-in for TakePhoto's CropOptions (com.jph.takephoto): the aspect ratio the picked image is cut to.
package com.jph.takephoto.model;

public class CropOptions {
    public int aspectX, aspectY;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        // The stand-in always crops in code.
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
