// Stand-in for MagicIndicator's FragmentContainerHelper (not served): drives page selection of indicators that have no ViewPager.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> magicIndicators = new ArrayList<>();

    public FragmentContainerHelper(MagicIndicator... magicIndicators) {
        if (magicIndicators != null) {
            this.magicIndicators.addAll(Arrays.asList(magicIndicators));
        }
    }

    /** Selects the page at selectedIndex in every attached indicator. */
    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator indicator : magicIndicators) {
            if (indicator != null) {
                indicator.onPageSelected(selectedIndex);
            }
        }
    }
}
