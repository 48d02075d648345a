/** Stand-in for kotlin.jvm.internal.SourceDebugExtension under its shrunk name zo.s1_2. */
package zo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface s1_2 {
    String[] value();
}
