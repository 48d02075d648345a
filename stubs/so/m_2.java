/** Stand-in for kotlin.io.FilesKt (FilesKt__FileReadWriteKt) under its shrunk name so.m_2. */
package so;

import java.io.File;
import java.nio.charset.Charset;
import kotlin.io.FilesKt;

public final class m_2 {
    private m_2() {
    }

    /** readText */
    public static String C(File file, Charset charset) {
        return FilesKt.readText(file, charset);
    }

    /** writeText */
    public static void J(File file, String text, Charset charset) {
        FilesKt.writeText(file, text, charset);
    }
}
