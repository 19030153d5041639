package in.call.hold;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import in.call.hold.watchvideoearnmoney.MainAppController;

/**
 * Robolectric makes a new application for every test, but MainAppController keeps the first
 * context it was given. Tests call fresh() first so that the preferences are this test's own.
 */
public final class AppReset {

    private AppReset() {
    }

    public static void fresh() {
        ReflectionHelpers.setStaticField(MainAppController.class, "context", null);
        RuntimeEnvironment.getApplication().onCreate();
    }
}
