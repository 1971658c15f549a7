/*
 * Answers whether the screen is landscape right now, reading the context's current configuration
 * on each call rather than keeping a value.
 */
package sdk.proxy.component;

import android.content.res.Configuration;

import com.dratetor.router.component.ExtendServiceComponent;

public class ScreenToolComponent extends ExtendServiceComponent {
    /** True when the screen is landscape. */
    public boolean screenOrientation() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
