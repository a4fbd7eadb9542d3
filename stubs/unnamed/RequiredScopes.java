// Stands in for the billing library's product types.
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public class RequiredScopes {
    public static final Collection<String> ALL = Arrays.asList("inapp", "subs");
}
