/** Stand-in for androidx.annotation.NonNull under its shrunk name k.o0_2. */
package k;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface o0_2 {
}
