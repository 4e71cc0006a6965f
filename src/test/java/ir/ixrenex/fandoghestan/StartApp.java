/*
 * Builds the launcher Activity_First_Screen with the backend up and prints which activity it
 * started for result. Reading .intent requires that it started one.
 */
package ir.ixrenex.fandoghestan;

import static org.robolectric.Shadows.shadowOf;

import ir.ixrenex.fandoghestan.FirstScreen.Activity_First_Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start command: the launcher activity in Robolectric, with the replacement backend up. */
public class StartApp extends WithBackend {
    @Test
    public void start() {
        Activity_First_Screen first = Robolectric.buildActivity(Activity_First_Screen.class).setup().get();
        System.out.println("Started " + first.getLocalClassName() + " with " + getClass().getSimpleName()
                + "; it starts " + shadowOf(first).getNextStartedActivityForResult().intent);
    }
}
