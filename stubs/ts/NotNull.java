/** Stand-in for org.jetbrains.annotations.NotNull under the name ts.NotNull. */
package ts;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface NotNull {
}
