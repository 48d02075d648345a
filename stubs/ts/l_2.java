/** Stand-in for org.jetbrains.annotations.NotNull under its shrunk name ts.l_2. */
package ts;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface l_2 {
}
