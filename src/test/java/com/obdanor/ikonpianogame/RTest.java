/*
 * Packages the manifest and resources with aapt, dumps the resulting resource table as text, and
 * asserts that every field of R's nested classes except styleable appears there with its id,
 * package, type and name.
 */
package com.obdanor.ikonpianogame;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {

    @Test
    public void packedTableHoldsEveryId() throws Exception {
        assertTrue(new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/res.ap_")
                .inheritIO().start().waitFor() == 0);
        // This dump runs only after packaging exited with 0.
        String table = new String(new ProcessBuilder("aapt", "dump", "resources", "target/res.ap_").start()
                .getInputStream().readAllBytes());
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                // For style fields, '_' becomes '.', so Theme_Dark is matched as Theme.Dark; for
                // other types the space replacement changes nothing.
                String line = String.format("0x%08x %s:%s/%s:", field.getInt(null), R.class.getPackageName(),
                        type.getSimpleName(), field.getName().replace(type == R.style.class ? '_' : ' ', '.'));
                assertTrue(line, table.contains(line));
            }
        }
    }
}
