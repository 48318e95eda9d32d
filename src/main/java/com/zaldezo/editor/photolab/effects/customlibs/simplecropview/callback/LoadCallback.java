/*
 * Receives the outcome of CropImageView.LoadRequest.execute: onSuccess once the image is shown,
 * onError with the exception.
 */
package com.zaldezo.editor.photolab.effects.customlibs.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
