// Stand-in for MPAndroidChart (com.github.mikephil.charting): settings shared by chart components; kept, not drawn.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset, mYOffset, mTextSize = 10f;
    protected int mTextColor;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setXOffset(float xOffset) { mXOffset = xOffset; }

    public void setYOffset(float yOffset) { mYOffset = yOffset; }

    /**
     * Stored as given, whereas MPAndroidChart converts the size from dp and clamps it to 6–24.
     */
    public void setTextSize(float size) { mTextSize = size; }

    public void setTextColor(int color) { mTextColor = color; }
}
