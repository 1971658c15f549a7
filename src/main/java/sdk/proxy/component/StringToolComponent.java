/*
 * Gives router callers an emptiness check on text that treats null the same as the empty string.
 */
package sdk.proxy.component;

import com.dratetor.router.component.ExtendServiceComponent;

public class StringToolComponent extends ExtendServiceComponent {
    /** Null or "". */
    public boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
