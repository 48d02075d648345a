/** Stand-in for org.jetbrains.annotations.Nullable under the name ts.Nullable. */
package ts;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Nullable {
}
