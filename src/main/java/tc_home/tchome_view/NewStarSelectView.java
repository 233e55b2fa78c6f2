package tc_home.tchome_view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The star-level row of the home search's star and price panel.
 */
public class NewStarSelectView extends StarSelectView {

    public NewStarSelectView(Context context) {
        super(context);
    }

    public NewStarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
