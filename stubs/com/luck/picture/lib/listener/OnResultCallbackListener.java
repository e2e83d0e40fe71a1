// Stand-in for PictureSelector 2 (com.luck.picture.lib), which is not served: what a pick reports.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {

    void onResult(List<T> result);

    void onCancel();
}
