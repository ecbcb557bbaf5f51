// Stand-in for MagicIndicator's IPagerIndicator (not served): the indicator drawn under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** The title at position is now the selected one. */
    void onPageSelected(int position);

    /** Bounds of every title, in the indicator's own coordinates, after each layout. */
    void onTitleBoundsProvided(List<Rect> titleBounds);
}
