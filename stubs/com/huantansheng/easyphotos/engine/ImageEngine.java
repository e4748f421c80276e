// Stand-in for EasyPhotos' ImageEngine (com.huantansheng.easyphotos): the system picker shows the images, so it needs no methods.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
