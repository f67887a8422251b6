/*
 * Packages the app's resources with aapt, dumps the resulting resource table as text, and checks
 * that every field of each nested class of R appears in it with the same id, package, type and
 * name.
 */
package com.weldalor.SurvivalSolider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdOfRResolvesToTheResourceItNames() throws Exception {
        // The dump is only meaningful if packaging exited with 0.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.ap_").inheritIO().start().waitFor());
        Process dump = new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_").start();
        String table = new String(dump.getInputStream().readAllBytes(), "UTF-8");
        String pkg = R.class.getPackage().getName();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // For example, 0x7f020000 in drawable named icon gives "0x7f020000
                // com.weldalor.SurvivalSolider:drawable/icon:". The trailing colon keeps a name
                // from matching a longer one that starts with it.
                String entry = String.format("0x%08x %s:%s/%s:", field.getInt(null), pkg, type.getSimpleName(), field.getName());
                assertTrue(entry, table.contains(entry));
            }
        }
    }
}
