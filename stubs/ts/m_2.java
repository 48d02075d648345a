/** Stand-in for org.jetbrains.annotations.Nullable under its shrunk name ts.m_2. */
package ts;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface m_2 {
}
