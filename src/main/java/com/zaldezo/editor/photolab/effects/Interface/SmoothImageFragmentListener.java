/*
 * Callbacks for a smoothing editor: two float progress changes, plus edit start and completion
 * notices.
 */
package com.zaldezo.editor.photolab.effects.Interface;

public interface SmoothImageFragmentListener {
    public void onSmoothChanged(float progress);
    public void onWhiteChanged(float progress);

    public void onEditStarted();

    public void OnEditCompleted();
}
