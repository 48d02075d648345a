/** Stand-in for androidx.annotation.Nullable under its shrunk name k.q0_2. */
package k;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface q0_2 {
}
