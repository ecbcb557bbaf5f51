// Stand-in for the StatusBarHelper of the tticar status-bar library (not served): only the member
// the app calls, the status bar's height from the system's dimension.
package tticar.statusbar;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarHelper {

    public static int getStatusbarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
