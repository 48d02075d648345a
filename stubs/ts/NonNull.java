/** Stand-in for androidx.annotation.NonNull under the name ts.NonNull. */
package ts;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface NonNull {
}
