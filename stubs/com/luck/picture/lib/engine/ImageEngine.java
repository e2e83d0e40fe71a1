// Stand-in for PictureSelector 2 (com.luck.picture.lib), which is not served: the image loader a picker may be given.
// The system's picker draws its own thumbnails, so nothing is asked of it here.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
