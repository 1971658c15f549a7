/*
 * Router component that reports the device model from Build.MODEL.
 */
package sdk.proxy.component;

import android.os.Build;

import com.dratetor.router.component.ExtendServiceComponent;

public class AppToolComponent extends ExtendServiceComponent {
    public String getModel() {
        return Build.MODEL;
    }
}
